/*
 * Binds car records to list rows that show a picture, a model name and a reference price. Both the
 * picture size and the name text size are derived from the screen width given at construction.
 * getView reuses rows through a ViewHolder stored as the view tag, and loads each picture with
 * Glide, showing a placeholder until the image arrives.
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
import com.velbetix.app.android.bll.net.model.response.entity.CarsInfoEntitiy;

import java.text.DecimalFormat;
import java.util.List;

public class CarsListAdapter extends BaseAdapter {

    private Context context;
    private List<CarsInfoEntitiy> cars;
    /**
     * Pixel width used both for the text-size buckets and for the picture size. It is fixed at
     * construction.
     */
    private int screenWidth;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public CarsListAdapter(Context context, List<CarsInfoEntitiy> cars, int screenWidth) {
        this.context = context;
        this.cars = cars;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_hotsellcars, parent, false);
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_list_item_cars_pic);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_list_item_cars_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_list_item_cars_price);
            holder.marketPriceView = (TextView) convertView.findViewById(R.id.tv_list_item_cars_scj);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Blanks the name and price so a recycled row never shows the previous car's text.
            // This matters for the name, which is only set below when it is non-null.
            holder.nameView.setText("");
            holder.priceView.setText("");
        }
        // Buckets: 1080 and up gives 13sp, 720 to 1079 gives 12sp, and below 720 gives 11sp.
        if (screenWidth >= 1080) {
            holder.nameView.setTextSize(13f);
        } else if (screenWidth >= 720) {
            holder.nameView.setTextSize(12f);
        } else if (screenWidth < 720) {
            holder.nameView.setTextSize(11f);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.picView.getLayoutParams();
        // Half the screen minus a 1/25 gap, using integer math. For example, 1080 gives 540 − 43 =
        // 497 wide and 497 / 1.5 = 331 high after truncation. The existing params object is
        // changed in place.
        int wh = screenWidth / 2 - (screenWidth / 25);
        layoutParams.width = wh;
        layoutParams.height = (int) (wh / 1.5);

        String carName = cars.get(position).getModelName();
        if (carName != null) {
            holder.nameView.setText(carName);
        }
        holder.priceView.setText(cars.get(position).getMallAppReferPrice());
        // Glide binds the request to the ImageView, so a reused row's earlier load is replaced by
        // this one.
        Glide.with(context).load(cars.get(position).getImgUrl()).centerCrop().placeholder(R.drawable.public_nopic_car_middle).into(holder.picView);
        return convertView;
    }

    class ViewHolder {
        private ImageView picView;
        private TextView nameView;
        private TextView priceView;
        private TextView marketPriceView;
    }
}
