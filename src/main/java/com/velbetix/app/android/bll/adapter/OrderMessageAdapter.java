/*
 * Binds message records to list rows showing the add time, the title and the message text. Rows
 * are reused through a ViewHolder tag, and a recycled row has all three texts blanked before the
 * new record is written in.
 */
package com.velbetix.app.android.bll.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.OrderMessageEntity;

import java.util.List;

public class OrderMessageAdapter extends BaseAdapter {

    private Context context;
    private List<OrderMessageEntity> messages;

    public OrderMessageAdapter(Context context, List<OrderMessageEntity> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the message record.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_msgcenter, null);
            holder = new ViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_message_detail_time);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_item_message_detail_type);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_item_message_detail_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Blanks all three texts so a recycled row never shows the previous message, even if
            // the next record is not bound.
            holder.timeView.setText("");
            holder.typeView.setText("");
            holder.contentView.setText("");
        }
        // When the list is empty, nothing is bound and the row stays blank.
        if (messages.size() > 0) {
            holder.timeView.setText(messages.get(position).getAddTime());
            holder.typeView.setText(messages.get(position).getTitle());
            holder.contentView.setText(messages.get(position).getMessage());
        }
        return convertView;
    }

    /**
     * Caches the three TextViews on the row tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        private TextView timeView;
        private TextView typeView;
        private TextView contentView;
    }
}
