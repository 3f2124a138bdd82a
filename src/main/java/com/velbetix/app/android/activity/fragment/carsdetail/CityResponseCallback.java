/*
 * Handles the region list response and matches the order's saved province and city ids against it,
 * which fills in or clears the area and dealer fields of `CarSourceDetailFragment`. Whether or not
 * a match is found, it then asks the fragment for dealers for the order's city, color and car. A
 * network error goes to the fragment's shared error handler.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.ResponseParser;
import com.velbetix.app.android.bll.net.NetworkTask.ResponseCallback;
import com.velbetix.app.android.bll.net.model.response.RspGetAllCityDetailEntity;

import org.json.JSONObject;

class CityResponseCallback implements ResponseCallback {

    final CarSourceDetailFragment fragment;

    CityResponseCallback(CarSourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The loading view is dismissed before parsing, so it goes away on every success path,
        // including an unparsable response.
        fragment.loadingView.dismiss();
        RspGetAllCityDetailEntity cityResponse = (new ResponseParser())
                .parseGetAllCityDetail(jsonObject);
        boolean matched;
        // If the response or its data is null, the area and dealer fields are left as they were.
        // The dealer request below still runs.
        if (cityResponse != null && cityResponse.getData() != null) {
            fragment.provinceGroups = cityResponse.getData();
            matched = false;
            // Ids of 0 or less never match. `matched` becomes true only when both the province and
            // one of its cities match. A province match alone sets `areaName` but leaves `matched`
            // false.
            for (int i = 0; i < fragment.provinceGroups.size(); i++) {
                for (int j = 0; j < fragment.provinceGroups.get(i).getProvinceList()
                        .size(); j++) {
                    if (fragment.orderData.getProvinceId() > 0
                            && fragment.orderData.getProvinceId() == fragment.provinceGroups
                                    .get(i).getProvinceList().get(j).getId()) {
                        fragment.areaName = fragment.provinceGroups.get(i).getProvinceList()
                                .get(j).getName();
                        for (int k = 0; k < fragment.provinceGroups.get(i)
                                .getProvinceList().get(j).getChildrenList()
                                .size(); k++) {
                            if (fragment.orderData.getCityId() > 0
                                    && fragment.orderData.getCityId() == fragment.provinceGroups
                                            .get(i).getProvinceList().get(j)
                                            .getChildrenList().get(k).getId()) {
                                fragment.cityName = fragment.provinceGroups.get(i)
                                        .getProvinceList().get(j)
                                        .getChildrenList().get(k).getName();
                                // The picker's selection is synced to the order's ids, so the area
                                // list highlights the same province and city.
                                fragment.areaListFragment.setCitySelection(
                                        fragment.orderData.getProvinceId(),
                                        fragment.orderData.getCityId());
                                matched = true;
                            }
                        }
                    }
                }
            }
            if (matched) {
                // Province and city are joined with a space, for example province "P" and city "C"
                // give "P C".
                fragment.orderData.setCarsarea(fragment.areaName + " " + fragment.cityName);
                fragment.areaText.setTextColor(fragment.context.getResources().getColor(
                        R.color.carsdetail_carname_color));
                fragment.areaText.setText(fragment.orderData.getCarsarea());
            } else {
                fragment.areaText.setTextColor(fragment.context.getResources().getColor(
                        R.color.carsdetail_no_color));
                fragment.dealerText.setTextColor(fragment.context.getResources().getColor(
                        R.color.carsdetail_no_color));
                fragment.dealerText.setText("请选择经销商");
                fragment.areaText.setText("请选择所在地区");
                fragment.orderData.setCarsdealer(null);
                fragment.orderData.setCarsarea(null);
                fragment.areaListFragment.clearCitySelection();
            }
        }
        // Runs on every successful response, with whatever city id the order still holds.
        fragment.requestDealers(fragment.orderData.getCityId(), fragment.orderData.getColorId(),
                fragment.orderData.getCarId());
    }

    @Override
    public void onError(String errorMsg) {
        fragment.loadingView.dismiss();
        fragment.handleNetError(errorMsg);
    }
}
