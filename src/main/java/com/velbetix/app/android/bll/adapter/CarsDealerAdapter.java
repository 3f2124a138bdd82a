/*
 * Lists dealers by name, with a hook on the selected one. Rows are recycled through a holder tag,
 * and a recycled row is cleared before binding. The selected index is fixed at construction. A
 * single-dealer list always shows its one row as checked.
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
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailDealerEntity;

import java.util.List;

/**
 * 车辆详情界面==》地区产商适配器
 * 
 */
public class CarsDealerAdapter extends BaseAdapter
{
    /** 上下文 */
    private Context context;

    /** 经销商集合 */
    List<CarsDetailDealerEntity> dealers;

    /**
     * Index of the row that shows the hook. It is fixed at construction, and it is ignored when
     * the list has exactly one dealer.
     */
    private int selectedPosition;// 选中的位置

    public CarsDealerAdapter(Context context, List<CarsDetailDealerEntity> dealers, int selectedPosition) {
        this.context = context;
        this.dealers = dealers;
        this.selectedPosition = selectedPosition;

    }

    @Override
    public int getCount()
    {
        return dealers.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null for every position; rows read dealers directly.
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
        CarsDealerViewHolder holder = null;
        if (convertView == null) {
            holder = new CarsDealerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_carsdealer, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_list_item_carsdealer);
            holder.hookView = (ImageView) convertView.findViewById(R.id.iv_list_item_carsdetail_dealer_hook);
            convertView.setTag(holder);
        }
        else {
            holder = (CarsDealerViewHolder) convertView.getTag();
            holder.nameView.setText("");
            holder.hookView.setVisibility(View.GONE);
        }
        holder.nameView.setText(dealers.get(position).getName());
        // Same rule as the buy-way list. The hook shows on selectedPosition, or on the only row of
        // a one-entry list; for example, one dealer with selectedPosition 5 is still checked.
        if (selectedPosition == position) {
            holder.hookView.setVisibility(View.VISIBLE);
        }
        else if (dealers.size() == 1) {
            holder.hookView.setVisibility(View.VISIBLE);
        }
        else {
            holder.hookView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * CarsDealerViewHolder的内部类
     */
    class CarsDealerViewHolder
    {
        private TextView nameView;
        private ImageView hookView;
    }
}
