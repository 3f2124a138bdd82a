/*
 * Shows car colour options. Each row has a name, a rounded swatch painted from the entry's colour
 * string, and a hook on the row at selectedPosition. Rows are recycled through a holder tag. A
 * recycled row has its name, hook and swatch cleared first, because getView sets the swatch and
 * the hook only when they are needed.
 */
package com.velbetix.app.android.bll.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailColorEntity;
import com.velbetix.app.android.view.imageview.RoundAngleImageView;

import java.util.List;

/**
 * 车型列表颜色的Adapter
 * 
 */
public class CarsColorAdapter extends BaseAdapter
{
    /** 上下文 */
    private Context context;

    /** 颜色分类的集合 */
    private List<CarsDetailColorEntity> colors;

    /**
     * Index of the row that shows the hook. It is fixed at construction, and a value outside the
     * list marks no row.
     */
    private int selectedPosition;// 选中的位置

    public CarsColorAdapter(Context context, List<CarsDetailColorEntity> colors, int selectedPosition) {
        this.context = context;
        this.colors = colors;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount()
    {
        return colors.size();
    }

    @Override
    public Object getItem(int position)
    {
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
        CarsColorViewHolder holder = null;
        if (convertView == null) {
            holder = new CarsColorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_carscolor, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_list_item_carsdetail_color);
            holder.colorView = (RoundAngleImageView) convertView.findViewById(R.id.iv_list_item_carsdetail_color);
            holder.hookView = (ImageView) convertView.findViewById(R.id.iv_list_item_carsdetail_color_hook);

            convertView.setTag(holder);
        }
        else {
            // Clearing is required here: the swatch is painted only for non-empty values and the
            // hook is only ever made visible. Without the reset, a recycled row would keep its
            // previous colour and check.
            holder = (CarsColorViewHolder) convertView.getTag();
            holder.nameView.setText("");
            holder.hookView.setVisibility(View.GONE);
            holder.colorView.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.nameView.setText(colors.get(position).getName());

        // An empty value skips painting, so the row shows no colour. A null value
        // still goes to parseColor and throws, as does an invalid color string.
        if (!"".equals(colors.get(position).getValue())) {
            // Color.parseColor takes strings such as #RRGGBB or #AARRGGBB; for example, "#FF0000"
            // paints the swatch red.
            holder.colorView.setBackgroundColor(Color.parseColor(colors.get(position).getValue()));
        }
        // Only the matching row sets the hook to visible. Other rows keep the GONE state from the
        // reset or whatever the freshly inflated layout defines.
        if (position == selectedPosition) {
            holder.hookView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * CarsColorViewHolder的内部类
     */
    class CarsColorViewHolder
    {
        private TextView nameView;
        private RoundAngleImageView colorView;
        private ImageView hookView;
    }

}
