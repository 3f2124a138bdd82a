/*
 * Feeds a list of provinces to a ListView, grouping rows under letter headers and marking one
 * province with a check image. getView shows a row's letter only on the first row whose letter
 * matches that row's section, using getSectionForPosition and getPositionForSection. For this
 * reason the list must already be ordered by letter, or a group's header can appear on a row that
 * is not at its top. The checked province comes from the CityData passed in when it carries a
 * non-zero province id, and otherwise from a stored default province id. setProvinces swaps the
 * backing list and redraws.
 */
package com.velbetix.app.android.bll.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.CityData;
import com.velbetix.app.android.bll.net.model.response.entity.ProvinceEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;

import java.util.List;

public class CarsAreaProvinceAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Every getter reads this list directly, so it must be non-null from construction on and after
     * each setProvinces call.
     */
    private List<ProvinceEntity> provinces = null;
    private Context context;
    /**
     * Selection source for the check image. When it is null or its province id is 0, getView falls
     * back to the stored default province id.
     */
    private CityData cityData;

    public CarsAreaProvinceAdapter(Context context, List<ProvinceEntity> provinces, CityData cityData) {
        this.cityData = cityData;
        this.context = context;
        this.provinces = provinces;
    }

    /**
     * Replaces the backing list and notifies the view, so it asks again for the count and rebinds
     * the visible rows.
     */
    public void setProvinces(List<ProvinceEntity> provinces) {
        this.provinces = provinces;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ProvinceEntity pro = provinces.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_detail_province, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_provinceitem_name);
            holder.letterView = (TextView) convertView.findViewById(R.id.tv_provinceitem_letter);
            holder.checkView = (ImageView) convertView.findViewById(R.id.iv_list_item_carsdetail_province_hook);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The check image is hidden on reuse because the branches below only ever make it
            // visible. Without this reset, a recycled row would keep the check of the row it
            // showed before.
            holder.checkView.setVisibility(View.GONE);
        }

        // The section is the character code of the row letter's first character. For example,
        // letter "B" gives 66, and the row shows its header only if it is the first row whose
        // uppercased letter starts with code 66.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(pro.getLetter());
        } else {
            holder.letterView.setVisibility(View.GONE);
        }

        // Setting a click listener makes the letter header clickable, so taps on it are consumed
        // there and do nothing instead of reaching the row.
        holder.letterView.setOnClickListener(new NoOpClickListener(this));

        holder.nameView.setText(provinces.get(position).getProvince().getName());
        // An explicit selection wins. For example, with a province id of 12, only rows whose
        // province id is 12 get the check.
        if (cityData != null && cityData.getProvinceId() != 0) {
            if (provinces.get(position).getProvince().getId() == cityData.getProvinceId()) {
                holder.checkView.setVisibility(View.VISIBLE);
            }
        } else {
            // Read from preferences on every bind when no selection was passed. A missing key
            // yields 0.
            int defaultProvinceId = PreferenceUtil.getInt(context, AppConstants.defaultProvinceIdKey, 0);
            if (defaultProvinceId == provinces.get(position).getProvince().getId()) {
                holder.checkView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;

    }

    static final class ViewHolder {
        TextView nameView;
        TextView letterView;
        ImageView checkView;
    }

    /**
     * Returns the raw character code rather than an index into getSections, and
     * getPositionForSection compares against that same kind of code.
     */
    @Override
    public int getSectionForPosition(int position) {
        return provinces.get(position).getLetter().charAt(0);
    }

    /**
     * Linear scan from the top that returns the first matching row, or -1 when no row matches.
     * getView runs it once for each row it binds.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (provinces.get(i).getLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the first character after trimming, uppercases it, and returns it when it is A–Z and
     * "#" otherwise. For example, " beijing" gives "B". The input needs at least one non-space
     * character.
     */
    private String toSectionLetter(String chinese) {
        String temp = chinese.trim().substring(0, 1).toUpperCase();
        if (temp.matches("[A-Z]"))
            return temp;
        else
            return "#";
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
