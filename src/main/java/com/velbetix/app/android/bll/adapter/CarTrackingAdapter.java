/*
 * Renders an order's tracking log as a timeline list, one row per OrderLogEntity with its content
 * and creation time. Each bind first resets a reused row to the normal grey style. It then links
 * the service phone text inside the content to a fixed URI and draws a top line segment on the
 * first row, and on the last row when there are two or more. The current entry gets an arrow and
 * either a blue-to-grey pay style or a focus style. Colours and paddings are resolved once in the
 * constructor and reused by every getView call.
 */
package com.velbetix.app.android.bll.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.OrderLogEntity;

import java.util.List;

/**
 * 订单跟踪记录的Adapter
 * 
 */
public class CarTrackingAdapter extends BaseAdapter
{
    Context context;
    boolean showPayAction;
    int orderPosition;
    List<OrderLogEntity> logs;

    /**
     * Colour state list used for both the content and the time text of the current entry when the
     * pay action is shown.
     */
    ColorStateList activeTextColor;

    /**
     * Paddings in pixels: 15dp for the top, right and bottom, and 18dp for the left edge. They are
     * converted once so every bind applies the same values.
     */
    int padding;
    int leftPadding;

    public CarTrackingAdapter(Context context, int orderPosition, List<OrderLogEntity> logs, boolean showPayAction) {
        this.orderPosition = orderPosition;
        this.logs = logs;
        this.context = context;
        this.showPayAction = showPayAction;
        activeTextColor = context.getResources().getColorStateList(
                R.color.cartracking_listview_textcolor_blue2grey);

        padding = com.velbetix.app.android.tool.DensityUtil.dip2px(context,
                15.0F);
        leftPadding = com.velbetix.app.android.tool.DensityUtil.dip2px(context,
                18.0F);

    }

    @Override
    public int getCount()
    {
        return logs.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null for every position; getView reads each row's entry straight from logs.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CarTrackingViewHolder holder = null;
        if (convertView == null) {
            holder = new CarTrackingViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_cartracking, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_cartracking_log_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_cartracking_log_time);
            holder.lineView = convertView.findViewById(R.id.view_line);
            holder.topLineView = convertView.findViewById(R.id.view_top_line);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_indicate_arrow);
            convertView.setTag(holder);
        }
        else {
            // A reused row may still carry the current-entry style from its previous binding.
            // Text, lines, arrow, colours, background and padding are therefore put back to the
            // normal state before binding.
            holder = (CarTrackingViewHolder) convertView.getTag();
            holder.contentView.setText("");
            holder.timeView.setText("");
            holder.lineView.setVisibility(View.VISIBLE);
            holder.topLineView.setVisibility(View.INVISIBLE);
            holder.arrowView.setVisibility(View.INVISIBLE);

            holder.contentView.setTextColor(context.getResources()
                    .getColor(R.color.textgray));
            holder.contentView
                    .setBackgroundResource(R.drawable.cartracking_content_bg_normal);
            holder.contentView.setPadding(leftPadding, padding, padding, padding);
            holder.timeView.setTextColor(context.getResources().getColor( R.color.textgray));
        }
        String text = logs.get(position).getContent();
        // phoneString is the visible text to look for, and uri is the link target handed to the
        // URLSpan.
        String phoneString = context.getString(R.string.text_service_phone);
        String uri = context.getString(R.string.cmd_service_phone_call);
        // The link is added wherever the phone text appears, the very start included.
        int start = text.indexOf(phoneString);
        if(start >= 0){
            // Only the first occurrence is linked, since indexOf finds one. For example, phone
            // text at index 10 with length 8 gives a span over 10 to 18. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge out of the link.
            int end = start + phoneString.length();
            SpannableString spannableString = new SpannableString(text);
            URLSpan urlSpan = new URLSpan(uri); 
            spannableString.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentView.setText(spannableString);
            // LinkMovementMethod is what makes the URLSpan respond to taps.
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            holder.contentView.setText(text);
        }

        // The first row shows its top line segment painted white.
        if (position == 0) {
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.topLineView.setBackgroundColor(context.getResources().getColor(R.color.mainwhite));
        }

        // The last row shows the segment in grey, but only when there are at least two rows. With
        // a single row, the white setting from the first-row branch stands.
        if (position == logs.size() - 1 && logs.size() > 1) {
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.topLineView.setBackgroundColor(context.getResources().getColor(R.color.grey));
        }
        // Current entry: the arrow appears and the style depends on showPayAction. When it is set,
        // a coloured pay prompt is appended after two spaces; this happens after the content text
        // is set, so the prompt is not overwritten.
        if (logs.get(position).isIsCurrent()) {
            holder.arrowView.setVisibility(View.VISIBLE);
            if (showPayAction) {
                holder.contentView.setTextColor(activeTextColor);
                holder.contentView.setBackgroundResource(R.drawable.cartracking_listview_textviewbg_blue2grey);
                holder.contentView.setPadding(leftPadding, padding, padding, padding);
                holder.timeView.setTextColor(activeTextColor);
            }
            else {
                holder.contentView.setTextColor(context.getResources().getColor(R.color.cartracking_text_color));
                holder.timeView.setTextColor(context.getResources().getColor(R.color.cartracking_text_color));
                holder.contentView
                        .setBackgroundResource(R.drawable.cartracking_content_bg_focus);
                holder.contentView.setPadding(leftPadding, padding, padding, padding);
            }

            if (showPayAction) {
                holder.contentView.append("  ");
                holder.contentView.append(Html.fromHtml("<font color='#FEB016'>点击立即支付</font>"));
            }
        }
        else {
            // Non-current rows get the same normal grey style that the reset applies to reused
            // rows.
            holder.contentView.setTextColor(context.getResources()
                    .getColor(R.color.textgray));
            holder.contentView
                    .setBackgroundResource(R.drawable.cartracking_content_bg_normal);
            holder.contentView.setPadding(leftPadding, padding, padding, padding);
            holder.timeView.setTextColor(context.getResources().getColor( R.color.textgray));
        }
        // The creation time is set last for every row, replacing the text cleared by the reset.
        holder.timeView.setText(logs.get(position).getCreateTime());

        return convertView;
    }

    /**
     * 利用holder实现view的重用
     */
    static class CarTrackingViewHolder
    {
        private TextView contentView, timeView;
        private View lineView, topLineView;
        private ImageView arrowView;
    }

}
