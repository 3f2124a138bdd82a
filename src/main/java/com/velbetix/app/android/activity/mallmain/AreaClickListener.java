/*
 * Handles a tap on a city in the city choice list: it stores the chosen city and its province in
 * preferences, tells subscribers the city changed, and closes the screen.
 */
package com.velbetix.app.android.activity.mallmain;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;

import org.simple.eventbus.EventBus;

class AreaClickListener implements OnItemClickListener {

    final CityChoiceActivity activity;

    AreaClickListener(CityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null entry skips saving and the event, but the screen still closes below, so the
        // earlier default city stays in place.
        if (activity.allAreas.get(position) != null) {
            PreferenceUtil.put(activity, AppConstants.defaultCityIdKey, activity.allAreas.get(position).getId());
            PreferenceUtil.put(activity, AppConstants.defaultCityNameKey, activity.allAreas.get(position).getName());

            // The province id and name come from ProvinceClickListener, so a province must have
            // been chosen first.
            PreferenceUtil.put(activity, AppConstants.defaultProvinceIdKey, activity.selectedProvinceId);
            PreferenceUtil.put(activity, AppConstants.defaultProvinceNameKey, activity.selectedProvinceName);

            // Posts the string as the event under the tag refreshMallMainCity, so only subscribers
            // registered for that tag are notified.
            EventBus.getDefault().post("CityChoiceActivity", "refreshMallMainCity");
        }

        activity.finish();
    }

}
