/*
 * Backs a pinned-header list of provinces grouped by their letter. Each row shows the province
 * name, and the first row of each letter group also shows the letter; the selected position gets a
 * grey background. The PinnedSectionAdapter methods tell the list whether the floating header is
 * hidden, visible or being pushed up at the end of a group, and fill that header with the item's
 * letter. Groups are found by comparing neighbouring items, so the list must be ordered with equal
 * letters next to each other.
 */
package com.velbetix.app.android.bll.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.ProvinceEntity;
import com.velbetix.app.android.view.PinnedHeaderListView;

import java.util.List;

/**
 * 城选切换(省份)列表的Adapter
 * 
 */
public class ProvinceAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionAdapter
{

    private Context context;
    private LayoutInflater inflater;

    /** 省份集合 */
    private List<ProvinceEntity> provinces;
    /**
     * -1 means no row is selected, since positions start at 0. setSelectedPosition only assigns
     * this field; it does not refresh the list.
     */
    private int selectedPosition = -1;// 选中的位置

    /**
     * 构造函数
     * 
     * @param context
     * @param provinces
     */
    public ProvinceAdapter(Context context, List<ProvinceEntity> provinces)
    {
        this.context = context;
        this.provinces = provinces;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ProvinceViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_province, null);
            holder = new ProvinceViewHolder();

            holder.letterView = (TextView) convertView.findViewById(R.id.tv_provinceitem_letter);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_provinceitem_name);

            convertView.setTag(holder);
        }
        else {
            // A recycled row may have shown a letter header, so the header is hidden and the name
            // cleared before binding.
            holder = (ProvinceViewHolder) convertView.getTag();
            holder.letterView.setVisibility(View.GONE);
            holder.nameView.setText("");
        }

        ProvinceEntity province = (ProvinceEntity) getItem(position);
        holder.nameView.setText(province.getProvince().getName());
        // A new listener is attached on every bind, and its onClick is empty, so taps on the
        // letter have no effect.
        holder.letterView.setOnClickListener(new ProvinceClickListener(this));

        // The letter appears only where a new group begins; for example, with letters A, A, B it
        // appears on rows 0 and 2.
        if (isSectionStart(position)) {
            holder.letterView.setText(province.getLetter());
            holder.letterView.setVisibility(View.VISIBLE);
        }
        else {
            holder.letterView.setVisibility(View.GONE);
        }

        // Only the selected row is grey, and every other row is set back to white so recycled rows
        // lose an old highlight.
        if (selectedPosition == position) {
            holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.maingrayline));
        }
        else {
            holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.mainwhite));
        }
        return convertView;
    }

    @Override
    public int getCount()
    {
        // A null province list counts as empty.
        return provinces != null ? provinces.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null past the end instead of throwing. isSectionEnd relies on this for the last
        // row, whose next item does not exist.
        return (provinces != null && position < getCount()) ? provinces.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * 0：不显示头部；1：显示头部；2：当前项是分组的最后一项
     */
    @Override
    public int getPinnedState(int position) {
        // Example with letters A, A, B: position 1 ends group A and returns STATE_PUSHED_UP,
        // position 0 returns STATE_VISIBLE, and position 2 has no next item, so it also returns
        // STATE_VISIBLE.
        if (getCount() == 0 || position < 0)
            return STATE_GONE;

        if (isSectionEnd(position)) {
            return STATE_PUSHED_UP;
        }
        else
            return STATE_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View view, int position, int alpha) {
        ProvinceEntity item = (ProvinceEntity) getItem(position);
        String letter = item.getLetter();
        // A null or empty letter leaves the header showing its previous text.
        if (!TextUtils.isEmpty(letter)) {
            TextView headerTextView = (TextView) view.findViewById(R.id.tv_header_citychoice);
            headerTextView.setText(letter);
        }
    }

    /**
     * 判断索引,开始
     */
    private boolean isSectionStart(int position)
    {
        // Position 0 always starts a group.
        if (position == 0) {
            return true;
        }
        else if (position < 0) {
            return false;
        }
        else {
            ProvinceEntity province = (ProvinceEntity) getItem(position);
            ProvinceEntity previous = (ProvinceEntity) getItem(position - 1);

            // A missing entry or a missing letter counts as no group boundary.
            if (province == null || previous == null)
                return false;

            String letter = province.getLetter();
            String previousLetter = previous.getLetter();

            if (previousLetter == null || letter == null)
                return false;
            // A group starts where the letter differs from the previous one; for example, B after
            // A gives true, and A after A gives false.
            return !letter.equals(previousLetter);
        }
    }

    /**
     * 判断索引,结束
     */
    private boolean isSectionEnd(int position)
    {
        // Reports true when the next item's letter differs. The last item has no next item, so it
        // returns false.
        ProvinceEntity province = (ProvinceEntity) getItem(position);
        ProvinceEntity next = (ProvinceEntity) getItem(position + 1);

        if (province == null || next == null)
            return false;

        String letter = province.getLetter();
        String nextLetter = next.getLetter();

        if (letter == null || nextLetter == null)
            return false;
        return !letter.equals(nextLetter);
    }

    /**
     * 根据首字母搜索出具体的位置
     * 
     * @param letter
     * @return
     */
    public int findPositionByLetter(String letter)
    {
        // Linear scan that returns the first index whose letter equals the argument exactly, or -1
        // when none matches.
        for (int i = 0; i < getCount(); i++) {
            String provinceLetter = provinces.get(i).getLetter();
            if (provinceLetter.equals(letter)) {

                return i;
            }
        }
        return -1;
    }

    /**
     * 利用ViewHolder实现View的重用
     */
    static class ProvinceViewHolder
    {
        private TextView letterView;
        private TextView nameView;
    }

    /**
     * 设置选中的position
     * 
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition)
    {
        // Takes effect on the next getView calls; the caller must refresh the list to repaint the
        // rows.
        this.selectedPosition = selectedPosition;
    }

}
