/*
 * Lists car styles by name, with a hook on the row at the constructor's selectedPosition. Rows are
 * recycled through a holder tag, and a recycled row has its name and hook cleared before binding.
 */
package com.velbetix.app.android.bll.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.CarsStyle;

import java.util.List;

/**
 * 车辆详情界面==》车辆样式适配器
 * 
 */
public class CarsStyleAdapter extends BaseAdapter
{
    /** 上下文 */
    private Context context;

    /** 车型集合 */
    private List<CarsStyle> styles;

    private int selectedPosition;// 选中的位置

    public CarsStyleAdapter(Context context, List<CarsStyle> styles, int selectedPosition) {
        this.context = context;
        this.styles = styles;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount()
    {
        return styles.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null for every position; rows read styles directly.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CarsStyleViewHolder holder = null;
        if (convertView == null) {
            holder = new CarsStyleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_carslist, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_carslist);
            holder.hookView = (ImageView) convertView.findViewById(R.id.iv_list_item_carsdetail_type_hook);

            convertView.setTag(holder);
        }
        else {
            holder = (CarsStyleViewHolder) convertView.getTag();
            holder.nameView.setText("");
            holder.hookView.setVisibility(View.GONE);
        }

        holder.nameView.setText(styles.get(position).getName());
        // Unlike the dealer and buy-way lists, a single entry is not checked automatically. Only
        // selectedPosition gets the hook, so with a value of -1 no row is marked.
        if (position == selectedPosition) {
            holder.hookView.setVisibility(View.VISIBLE);
        }
        else {
            holder.hookView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * CarsStyleViewHolder的内部类
     */
    class CarsStyleViewHolder
    {
        private TextView nameView;
        private ImageView hookView;
    }

}
