/*
 * Binds orders to list rows showing id, status, brand and model, style, colour, a formatted amount
 * and a picture. Rows whose order status is 1 or 2 also show a pay button. Pressing the button
 * sends the row position through a PayClickListener to the OnPayClickListener given at
 * construction, and the owner then resolves the order from its own list. Recycled rows are blanked
 * and their pay button hidden before rebinding.
 */
package com.velbetix.app.android.bll.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.OrderListEntity;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderListEntity> orders;
    /**
     * Two fixed decimals. For example, 1234.5 becomes "1234.50", and getView then appends the
     * currency character.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Package-private so PayClickListener can reach it when a pay button is pressed.
     */
    OnPayClickListener listener;

    public OrderListAdapter(Context context, List<OrderListEntity> orders, OnPayClickListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_myorders, null);
            holder = new ViewHolder();
            holder.orderIdView = (TextView) convertView.findViewById(R.id.tv_myorders_item_orderid);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_myorders_item_orderstatus);
            holder.brandModelView = (TextView) convertView.findViewById(R.id.tv_myorders_item_brandnameandmodelname);
            holder.styleView = (TextView) convertView.findViewById(R.id.tv_myorders_item_stylename);
            holder.colorView = (TextView) convertView.findViewById(R.id.tv_myorders_item_colorname);
            holder.payAmountView = (TextView) convertView.findViewById(R.id.tv_myorders_item_payamount);
            holder.carImageView = (ImageView) convertView.findViewById(R.id.iv_myorders_item_carpic);
            holder.payButton = (Button) convertView.findViewById(R.id.bt_myorders_item_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.orderIdView.setText("");
            holder.statusView.setText("");
            holder.brandModelView.setText("");
            holder.styleView.setText("");
            holder.colorView.setText("");
            holder.payAmountView.setText("");
            // INVISIBLE keeps the button's space, so row layout does not shift between payable
            // rows and other rows.
            holder.payButton.setVisibility(View.INVISIBLE);
            holder.carImageView.setImageBitmap(null);
        }
        // Skips binding entirely when the list is empty, leaving the row blank.
        if (orders.size() > 0) {
            // Concatenating with an empty string makes the id plain text for setText.
            holder.orderIdView.setText("" + orders.get(position).getOrderId());
            holder.brandModelView.setText(orders.get(position).getBrandName() + " " + orders.get(position).getModelName());
            holder.styleView.setText(orders.get(position).getStyleName());
            holder.colorView.setText(orders.get(position).getColorName());
            holder.payAmountView.setText(priceFormat.format(orders.get(position).getPayAmount()) + "元");
            holder.statusView.setText(orders.get(position).getOrderStatusName());
            Glide.with(context).load(orders.get(position).getModelImgUrl()).centerCrop().placeholder(R.drawable.public_nopic_car_small).into(holder.carImageView);
            int orderStatus = orders.get(position).getOrderStatus();
            // Only statuses 1 and 2 reveal the button. For other statuses a recycled row keeps the
            // hidden state set above.
            if (orderStatus == 2 || orderStatus == 1) {
                holder.payButton.setVisibility(View.VISIBLE);
                // A new listener is created on each bind, so it always carries this row's position
                // rather than the position of a row shown earlier.
                holder.payButton.setOnClickListener(new PayClickListener(this, position));
            }
        }
        return convertView;
    }


    static class ViewHolder {
        private TextView orderIdView;
        private TextView statusView;
        private TextView brandModelView;
        private TextView styleView;
        private TextView colorView;
        private TextView payAmountView;
        private ImageView carImageView;
        private Button payButton;
    }

    /**
     * Callback for pay presses. The position is an index into the list the adapter was built with.
     */
    public interface OnPayClickListener {
        void onPayClick(int position);
    }
}
