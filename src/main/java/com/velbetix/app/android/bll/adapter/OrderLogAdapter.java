/*
 * Binds order tracking log entries to timeline rows that show content, time, connecting lines and
 * an arrow on the current entry. When the content contains the fixed phone number, that part of
 * the text becomes a tel: link, and LinkMovementMethod makes it tappable. The first and last rows
 * get a visible top line in different colours. The current entry is drawn in a highlight colour
 * and the other entries in grey. Recycled rows are reset to default line and arrow visibility
 * before binding.
 */
package com.velbetix.app.android.bll.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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

import java.util.ArrayList;

public class OrderLogAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrderLogEntity> logs;

    public OrderLogAdapter(Context context, ArrayList<OrderLogEntity> logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_orderlog, null);
            holder = new ViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_cartracking_log_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_cartracking_log_time);
            holder.lineView = convertView.findViewById(R.id.view_line);
            holder.topLineView = convertView.findViewById(R.id.view_top_line);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_indicate_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Restores the defaults every row starts from: bottom line visible, top line and arrow
            // invisible. The branches below only switch them on.
            holder.contentView.setText("");
            holder.timeView.setText("");
            holder.lineView.setVisibility(View.VISIBLE);
            holder.topLineView.setVisibility(View.INVISIBLE);
            holder.arrowView.setVisibility(View.INVISIBLE);
        }
        if (logs.size() > 0) {
            String content = logs.get(position).getContent();

            // When this phone number appears anywhere in the text it is made a tappable tel: link.
            String phone = "4000-123-123";
            // indexOf gives -1 when the number is absent, and the link branch is then skipped.
            int associateIndex = logs.get(position).getContent().indexOf(phone);
            // Exclusive end of the span. For example, a match at index 5 with a 12-character
            // number covers 5 to 17.
            int telIndex = associateIndex + phone.length();
            if (associateIndex >= 0) {
                SpannableString spannableString = new SpannableString(logs.get(position).getContent());
                URLSpan span = new URLSpan("tel:" + phone);
                // Exclusive on both ends, so text inserted at either edge of the number does not
                // join the link.
                spannableString.setSpan(span, associateIndex, telIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentView.setText(spannableString);
                // Without a movement method, TextView does not deliver taps to the URLSpan and the
                // link would not open.
                holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.contentView.setText(logs.get(position).getContent());
            }
            holder.timeView.setText(logs.get(position).getCreateTime());
            // The first row's top line is white.
            if (position == 0) {
                holder.topLineView.setVisibility(View.VISIBLE);
                holder.topLineView.setBackgroundColor(context.getResources().getColor(R.color.mainwhite));
            }
            // The last row's top line is grey, but only when there are at least two rows. A single
            // row hits just the first-row branch and stays white.
            if (position == logs.size() - 1 && logs.size() > 1) {
                holder.topLineView.setVisibility(View.VISIBLE);
                holder.topLineView.setBackgroundColor(context.getResources().getColor(R.color.grey));
            }

            // Text colour is set in both branches so a recycled row never keeps the highlight. The
            // arrow was already hidden by the reset.
            if (logs.get(position).isIsCurrent()) {
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.contentView.setTextColor(context.getResources().getColor(R.color.cartracking_text_color));
                holder.timeView.setTextColor(context.getResources().getColor(R.color.cartracking_text_color));

            } else {
                holder.contentView.setTextColor(context.getResources().getColor(R.color.textgray));
                holder.timeView.setTextColor(context.getResources().getColor(R.color.textgray));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView contentView;
        private TextView timeView;
        private View lineView;
        private View topLineView;
        private ImageView arrowView;
    }
}
