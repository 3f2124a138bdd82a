/*
 * Binds imported-car records to grid cells with an image, a model name and a price. The cell
 * geometry (width, image height, top and bottom margins) is supplied separately through
 * setItemLayout and reapplied on every bind. Until setItemLayout is called those values are 0, and
 * getView applies them as they are. The text size is fixed at construction, with a non-positive
 * value replaced by 11. Cells are reused through a ViewHolder tag, and pictures are loaded with
 * Glide behind a placeholder.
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
import com.velbetix.app.android.bll.net.model.response.entity.InletCarEntity;

import java.util.List;

public class InletCarAdapter extends BaseAdapter {

    private Context context;
    private List<InletCarEntity> inletCars;
    private float textSize;
    /**
     * Layout values in pixels, shared by all cells. They are written only by setItemLayout.
     */
    private int itemWidth, itemHeight, topMargin, bottomMargin;

    public InletCarAdapter(Context context, List<InletCarEntity> inletCars, float textSize) {
        this.context = context;
        this.inletCars = inletCars;
        this.textSize = textSize;
        // A size of 0 or below falls back to 11.
        if (textSize <= 0) {
            this.textSize = 11f;
        }
    }

    /**
     * Stores geometry for later binds without redrawing. The caller triggers a refresh if the grid
     * is already visible.
     */
    public void setItemLayout(int w, int h, int top, int bottom) {
        itemWidth = w;
        itemHeight = h;
        topMargin = top;
        bottomMargin = bottom;
    }

    @Override
    public int getCount() {
        return inletCars.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_inletcar, parent, false);
            holderView = new ViewHolder();
            holderView.imageView = (ImageView) convertView.findViewById(R.id.iv_inletcargridviewitem_img);
            holderView.nameView = (TextView) convertView.findViewById(R.id.tv_inletcargridviewitem_name);
            holderView.priceView = (TextView) convertView.findViewById(R.id.tv_inletcargridviewitem_price);
            convertView.setTag(holderView);
        } else {
            holderView = (ViewHolder) convertView.getTag();
            // Resets the image and both texts, so a reused cell does not flash the previous car
            // while its new image loads.
            holderView.imageView.setImageBitmap(null);
            holderView.nameView.setText("");
            holderView.priceView.setText("");
        }

        // The image gets the top margin and the full width and height. The price below gets the
        // bottom margin. Together they pad the cell vertically.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holderView.imageView.getLayoutParams();
        params.topMargin = topMargin;
        params.width = itemWidth;
        params.height = itemHeight;
        holderView.imageView.setLayoutParams(params);

        // The name is limited to the image width so long model names stay within the cell.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holderView.nameView.getLayoutParams();
        params1.width = itemWidth;
        holderView.nameView.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holderView.priceView.getLayoutParams();
        params2.bottomMargin = bottomMargin;
        params2.width = itemWidth;
        holderView.priceView.setLayoutParams(params2);

        holderView.nameView.setText(inletCars.get(position).getModelName());
        holderView.nameView.setTextSize(textSize);
        holderView.priceView.setText(inletCars.get(position).getMallAppReferPrice());
        // The load is tied to the ImageView, so Glide replaces any earlier request on a reused
        // cell.
        Glide.with(context).load(inletCars.get(position).getImgUrl()).centerCrop().placeholder(R.drawable.public_nopic_car_middle).into(holderView.imageView);

        return convertView;

    }

    private static class ViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
    }

}
