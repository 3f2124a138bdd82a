/*
 * Lists purchase methods by name, with a hook mark on the chosen one; the choice is fixed by the
 * position passed to the constructor. getView inflates a new row on every call and ignores
 * convertView, so it needs no holder or reset step.
 */
package com.velbetix.app.android.bll.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailBuyWayEntity;

import java.util.List;

/**
 * 车辆详情界面==》购买方式适配器
 * 
 */
public class CarsBuyWayAdapter extends BaseAdapter
{
    /** 上下文 */
    private Context context;

    /** 购买方式集合 */
    private List<CarsDetailBuyWayEntity> buyWays;

    private int selectedPosition;// 选中的位置

    public CarsBuyWayAdapter(Context context, List<CarsDetailBuyWayEntity> buyWays, int selectedPosition) {
        this.context = context;
        this.buyWays = buyWays;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount()
    {
        return buyWays.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null for every position; rows read buyWays directly.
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
        convertView = View.inflate(context, R.layout.listview_item_carsway, null);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_list_item_carsway);
        ImageView hookView = (ImageView) convertView.findViewById(R.id.iv_list_item_carsdetail_way_hook);
        nameView.setText(buyWays.get(position).getName());
        // The hook shows on the selected position. It also shows on the only row when the list has
        // exactly one entry, whatever selectedPosition holds; for example, one method with
        // selectedPosition -1 still appears checked.
        if (selectedPosition == position) {
            hookView.setVisibility(View.VISIBLE);
        }
        else if (buyWays.size() == 1) {
            hookView.setVisibility(View.VISIBLE);
        }
        else {
            hookView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
