/*
 * Lists the cities of a province, with a check flag on the current choice. If no CityData was
 * given, or its province id is 0, the flag follows the default city id saved in preferences.
 * Otherwise it marks the row whose id equals cityData's city id. Rows are recycled through a
 * holder tag, and the flag is reset to invisible first, because getView only ever makes it
 * visible.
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
import com.velbetix.app.android.bll.net.model.response.entity.CityData;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;

import java.util.List;

/**
 * 其他城市列表的数据Adapter
 * 
 */
public class CityDataAdapter extends BaseAdapter
{
    /** 上下文 */
    private Context context;

    /** 城市集合 */
    private List<AllArea> areas;

    private CityData cityData;

    /**
     * 构造函数
     * 
     * @param context
     * @param areas
     */
    public CityDataAdapter(Context context, List<AllArea> areas, CityData cityData)
    {
        this.context = context;
        this.areas = areas;
        this.cityData = cityData;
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
        CityDataViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_city, parent, false);
            holder = new CityDataViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_citychoice_name);
            holder.flagView = (ImageView) convertView.findViewById(R.id.iv_citychoice_flag);
            convertView.setTag(holder);
        }
        else {
            // The reset is required because the branches below only set the flag to visible. A
            // recycled row would otherwise stay flagged.
            holder = (CityDataViewHolder) convertView.getTag();
            holder.nameView.setText("");
            holder.flagView.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(areas.get(position).getName());
        //省份为空时，显示默认选中的城市
        if (cityData == null || cityData!=null && cityData.getProvinceId() == 0) {
            // The preference is read for each row, so a default saved while the list is showing
            // appears on the next bind. With nothing saved, the fallback 0 matches only an area
            // whose id is 0.
            if (PreferenceUtil.getInt(context, AppConstants.defaultCityIdKey,0) == areas
                    .get(position).getId()) {
                holder.flagView.setVisibility(View.VISIBLE);
            }
        }else if (areas.get(position).getId() == cityData.getCityID()) {
            holder.flagView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 利用ViewHolder实现View的重用
     */
    static class CityDataViewHolder
    {
        private TextView nameView;
        private ImageView flagView;
    }
}
