/*
 * Handles the car style detail response. It fills prices, name, picture, the first color and the
 * order fields of `CarSourceDetailFragment`. It then looks for the fragment's current city in the
 * returned regions. On a match it continues with `requestColorCities` for the first color, passing
 * on `requestType`. Otherwise it asks the user to pick an area, and any missing data posts
 * "show_cancel_view" on the EventBus.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import android.view.View;

import com.bumptech.glide.Glide;
import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.ResponseParser;
import com.velbetix.app.android.bll.net.model.response.entity.AllArea;
import com.velbetix.app.android.bll.net.model.response.entity.AllLetterAndProvinceList;
import com.velbetix.app.android.bll.net.NetworkTask.ResponseCallback;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class StyleDetailCallback implements ResponseCallback {

    final CarSourceDetailFragment fragment;
    /**
     * Not used here except to be passed unchanged to `requestColorCities`.
     */
    private final int requestType;

    StyleDetailCallback(CarSourceDetailFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        ResponseParser parser = new ResponseParser();
        fragment.detailResponse = parser.parseCarsDetail(jsonObject);
        // A failed parse hides the loading view and posts the cancel-view event with the same
        // string as both event and tag.
        if (fragment.detailResponse == null || fragment.detailResponse.getData() == null) {
            fragment.loadingView.dismiss();
            EventBus.getDefault().post("show_cancel_view", "show_cancel_view");
        } else {
            // A new style detail clears the picker's color, dealer and buy-way indexes, so nothing
            // from the earlier style stays highlighted.
            fragment.areaListFragment.resetAllIndexes();
            fragment.rootLayout.setVisibility(View.VISIBLE);
            if (fragment.detailResponse.getData().getActivityContent() != null) {
                // Semicolons become line breaks, so "a;b" shows as two lines.
                fragment.contentText.setText(fragment.detailResponse.getData().getActivityContent()
                        .replace(";", "\n"));
            }
            // These reads assume `getStyleDto()` is present whenever `getData()` is.
            fragment.scPriceText.setText(fragment.priceFormat.format(fragment.detailResponse.getData().getStyleDto().getReferPrice())
                + "万元起");
            fragment.zdPriceText.setText(fragment.priceFormat.format(fragment.detailResponse.getData().getStyleDto().getNowMsrp())
                + "万元起");
            String carName = fragment.detailResponse.getData().getStyleDto().getBrandName()
                    + " " + fragment.detailResponse.getData().getStyleDto().getModelName();
            fragment.nameText.setText(carName);
            // Glide is given the application context, so this image load is tied to the
            // application rather than to this fragment.
            Glide.with(
                    fragment.context.getApplicationContext())
                    .load(fragment.detailResponse.getData().getStyleDto().getLogo()).centerCrop().placeholder(R.drawable.public_nopic_car_big).into(fragment.carPicView);
            fragment.areaText.setTextColor(fragment.context.getResources().getColor(
                    R.color.carsdetail_carname_color));
            fragment.colorText.setTextColor(fragment.context.getResources().getColor(
                    R.color.carsdetail_carname_color));
            // The first color becomes the default, so the color list must have at least one entry.
            String carColor = fragment.detailResponse.getData().getColorList().get(0)
                    .getName();
            fragment.colorText.setText(carColor);
            fragment.selectedColor = fragment.detailResponse.getData().getColorList().get(0);
            // `selectedStyle` must already be set, which StyleResponseCallback does before it
            // requests this detail.
            fragment.orderData.setCarstype(fragment.selectedStyle.getName());
            fragment.orderData.setCarsname(fragment.detailResponse.getData().getStyleDto().getName());
            fragment.orderData.setCarstotalprice(fragment.detailResponse.getData().getStyleDto().getReferPrice());
            fragment.orderData.setCarscolor(carColor);
            fragment.orderData.setColorId(fragment.detailResponse.getData().getColorList().get(0).getModelColorId());
            fragment.orderData.setImgUrl(fragment.detailResponse.getData().getStyleDto().getLogo());
            fragment.orderData.setName(fragment.detailResponse.getData().getStyleDto().getModelName());
            fragment.orderData.setBrandName(fragment.detailResponse.getData().getStyleDto().getBrandName());
            fragment.orderData.setSalesInfo(fragment.detailResponse.getData().getActivityContent());
            fragment.provinceGroups = fragment.detailResponse.getData().getRegion();
            if (fragment.provinceGroups != null && fragment.provinceGroups.size() > 0) {
                boolean matched = false;

                // every province of every group is searched for the current city
                for (AllLetterAndProvinceList group : fragment.provinceGroups) {
                    for (AllArea province : group.getProvinceList()) {
                        for (AllArea city : province.getChildrenList()) {
                            // Only the city id is compared. If the id appears more than once, the
                            // last match sets the names.
                            if (fragment.cityId == city.getId()) {
                                fragment.areaName = province.getName();
                                fragment.cityName = city.getName();
                                matched = true;
                            }
                        }
                    }
                }
                // On a match the loading view stays up while the color cities request runs.
                if (matched) {
                    fragment.areaText.setText(fragment.areaName + " " + fragment.cityName);
                    fragment.dealerList = fragment.detailResponse.getData().getDealerList();
                    fragment.orderData.setCarsarea(fragment.areaName + " " + fragment.cityName);
                    fragment.orderData.setCityId(fragment.cityId);
                    fragment.orderData.setProvinceId(fragment.provinceId);
                    fragment.requestColorCities(fragment.detailResponse.getData().getColorList()
                            .get(0).getModelColorId(), requestType);
                } else {
                    fragment.orderData.setCarsarea(null);
                    fragment.loadingView.dismiss();
                    fragment.areaText.setTextColor(fragment.context.getResources().getColor(
                            R.color.carsdetail_no_color));
                    fragment.areaText.setText("请选择所在地区");
                    fragment.areaListFragment.clearCitySelection();
                }

            } else {
                fragment.loadingView.dismiss();
                EventBus.getDefault().post("show_cancel_view", "show_cancel_view");
            }
            // Share content is set up once detail data exists, whether or not the city matched.
            fragment.shareCar();
        }

    }

    @Override
    public void onError(String errorMsg) {
        fragment.loadingView.dismiss();
        fragment.handleNetError(errorMsg);
    }
}
