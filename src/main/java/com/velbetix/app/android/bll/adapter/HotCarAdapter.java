/*
 * Binds hot-car records to grid cells that show an image, a model name and a price. Cell sizes and
 * margins come from values the caller stores with setItemLayout. Until it is called they are 0,
 * and getView applies those zero widths and heights to the cell's children. The name text size
 * comes from the constructor, with 11 used when the given value is not positive. Rows are reused
 * through a ViewHolder tag and images load through Glide with a placeholder.
 */
package com.velbetix.app.android.bll.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.HotCarEntity;

import java.util.List;

public class HotCarAdapter extends BaseAdapter {
    private Context context;
    private List<HotCarEntity> hotCars;
    /**
     * Pixel sizes shared by every cell. The image takes width, height and top margin, the name
     * takes width, and the price takes width and bottom margin.
     */
    private int itemWidth, itemHeight, topMargin, bottomMargin;
    private float textSize;

    public HotCarAdapter(Context context, List<HotCarEntity> hotCars, float textSize) {
        this.context = context;
        this.hotCars = hotCars;
        this.textSize = textSize;
        // Zero or negative sizes would make the name unreadable, so 11 is used instead.
        if (textSize <= 0) {
            this.textSize = 11f;
        }
    }

    @Override
    public int getCount() {
        return hotCars.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the record. Callers look the record up in their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the values. Cells already drawn pick them up the next time they are bound.
     */
    public void setItemLayout(int w, int h, int mTop, int mBottom) {
        itemWidth = w;
        itemHeight = h;
        topMargin = mTop;
        bottomMargin = mBottom;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_hotcar, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_hotcargridviewitem_img);
            holder.carNameView = (TextView) convertView.findViewById(R.id.tv_hotcargridviewitem_carname);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_hotcargridviewitem_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Clears the image, name and price of a recycled cell so stale content does not show
            // while Glide loads the new picture.
            holder.imageView.setImageBitmap(null);
            holder.carNameView.setText("");
            holder.priceView.setText("");
        }

        // Each child's params are changed and then set back, so the new sizes take effect on this
        // bind.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.imageView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.carNameView.getLayoutParams();
        layoutParams1.width = itemWidth;
        holder.carNameView.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.priceView.getLayoutParams();
        layoutParams2.bottomMargin = bottomMargin;
        layoutParams2.width = itemWidth;
        holder.priceView.setLayoutParams(layoutParams2);

        holder.carNameView.setText(hotCars.get(position).getModelName());
        // Applied on every bind so reused cells always carry the configured size.
        holder.carNameView.setTextSize(textSize);
        holder.priceView.setText(hotCars.get(position).getMallAppReferPrice());
        Glide.with(context).load(hotCars.get(position).getImgUrl()).centerCrop().placeholder(R.drawable.public_nopic_car_middle).into(holder.imageView);

        return convertView;
    }

    private static class ViewHolder {
        private ImageView imageView;
        private TextView carNameView;
        private TextView priceView;
    }

}
