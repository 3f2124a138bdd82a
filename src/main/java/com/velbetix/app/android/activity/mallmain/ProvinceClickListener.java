/*
 * Handles a tap on a province: it highlights the row, refills allAreas with that province's
 * cities, remembers the province id and name for AreaClickListener, and opens the city drawer. The
 * area adapter is created on the first tap and only notified on later ones.
 */
package com.velbetix.app.android.activity.mallmain;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velbetix.app.android.bll.adapter.AllAreaAdapter;

class ProvinceClickListener implements OnItemClickListener {

    final CityChoiceActivity activity;

    ProvinceClickListener(CityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.provinceAdapter.setSelectedPosition(position);
        activity.provinceAdapter.notifyDataSetChanged();

        // The list is refilled in place rather than replaced, since the adapter was built from
        // this same object.
        activity.allAreas.clear();
        activity.allAreas.addAll(activity.provinces.get(position).getProvince().getChildrenList());

        activity.selectedProvinceId = activity.provinces.get(position).getProvince().getId();
        activity.selectedProvinceName = activity.provinces.get(position).getProvince().getName();

        if (activity.areaAdapter == null) {
            activity.areaAdapter = new AllAreaAdapter(activity, activity.allAreas, activity.fromIntent);
            activity.cityListView.setAdapter(activity.areaAdapter);
        } else {
            activity.areaAdapter.notifyDataSetChanged();

            try {
                // Only later taps scroll back to the first city, and only when the province has
                // one.
                if (activity.allAreas.size() > 0) {
                    activity.cityListView.setSelection(0);
                }
            } catch (Exception e) {
            }
        }

        activity.drawerLayout.openDrawer(activity.cityListView);
    }

}
