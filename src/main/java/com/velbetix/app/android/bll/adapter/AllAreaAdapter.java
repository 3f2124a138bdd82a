/*
 * Feeds a list view of areas, one row per AllArea with its name and a check mark. The constructor
 * reads the saved default city id from preferences, and getView shows the mark on the row whose id
 * equals it, unless hideCheckmark was passed as true. Rows reuse their inflated views through a
 * holder kept as the view's tag, and a reused row is reset before it is filled.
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
import com.velbetix.app.android.bll.net.model.response.entity.AllArea;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;

import java.util.List;

/**
 * 多个城市Adapter
 * 
 */
public class AllAreaAdapter extends BaseAdapter
{
    /** 上下文 */
    private Context context;

    /** 城市集合 */
    private List<AllArea> areas;

    /** Adapter是否需要隐藏选中的状态标志 */
    private boolean hideCheckmark;

    /** 保存选中城市的ID */
    private int selectedCityId = AppConstants.defaultCityId;// 默认城市id

    /**
     * 构造函数
     * 
     * @param context
     * @param areas
     */
    public AllAreaAdapter(Context context, List<AllArea> areas, boolean hideCheckmark)
    {
        this.context = context;
        this.areas = areas;
        // The stored default city overrides the field initializer; defaultCityId applies only when
        // nothing has been saved.
        this.selectedCityId = PreferenceUtil.getInt(context, AppConstants.defaultCityIdKey,
                AppConstants.defaultCityId);
        this.hideCheckmark = hideCheckmark;
    }

    @Override
    public int getCount()
    {
        return areas.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position boxed as an Integer, not the AllArea at that position.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AllAreaViewHolder holder = null;
        // No row to recycle: inflate against the parent with attachToRoot false, so the parent's
        // layout params apply while the list still adds the view itself, then cache the child
        // views in a holder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_city, parent, false);
            holder = new AllAreaViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_citychoice_name);
            holder.flagView = (ImageView) convertView.findViewById(R.id.iv_citychoice_flag);

            convertView.setTag(holder);
        }
        else {
            holder = (AllAreaViewHolder) convertView.getTag();
            holder.nameView.setText("");
            holder.flagView.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(areas.get(position).getName());

        // Each branch sets the mark explicitly, so a reused row never keeps its old state. For
        // example, with a saved id of 3, only the row whose area id is 3 shows the mark.
        if (hideCheckmark) {// 需要隐藏选中的状态标志，不显示
            holder.flagView.setVisibility(View.INVISIBLE);
        }
        else if (selectedCityId == areas.get(position).getId()) {// 默认显示选中的
            holder.flagView.setVisibility(View.VISIBLE);
        }
        else {
            holder.flagView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * 利用ViewHolder实现View的重用
     */
    static class AllAreaViewHolder
    {
        private TextView nameView;
        private ImageView flagView;
    }

}
