/*
 * Handles the car style list response. It picks one style, resets the dealer and buy-way parts of
 * the order, and starts the style detail request, which StyleDetailCallback handles. Missing data,
 * an empty list or no matching style posts "show_cancel_view" on the EventBus.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.ResponseParser;
import com.velbetix.app.android.bll.net.NetworkTask.ResponseCallback;
import com.velbetix.app.android.bll.net.model.response.RspCarsStyleEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsStyle;
import com.velbetix.app.android.tool.AppConstants;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class StyleResponseCallback implements ResponseCallback {

    final CarSourceDetailFragment fragment;

    StyleResponseCallback(CarSourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Dismissed first, so the loading view goes away on every success path.
        // StyleDetailCallback handles the loading view for the next request.
        fragment.loadingView.dismiss();
        RspCarsStyleEntity styleResponse = (new ResponseParser()).parseCarsStyle(jsonObject);
        if(styleResponse == null || styleResponse.getData() == null || styleResponse.getData().getCarsStyleList() == null){
            EventBus.getDefault().post("show_cancel_view", "show_cancel_view");
            return;
        } else{
            fragment.styleList = styleResponse.getData().getCarsStyleList();
            if (fragment.styleList == null || fragment.styleList.size() <= 0) {
                EventBus.getDefault().post("show_cancel_view", "show_cancel_view");
                return;
            }
            CarsStyle selectedModel = null;
            // `carIdMode` works only once. It is cleared here, so later responses fall back to the
            // first style. If `carIdArg` appears more than once, the last match wins. If it is
            // absent, `selectedModel` stays null and the cancel view is shown.
            if (fragment.carIdMode) {
                fragment.carIdMode = false;
                for (int i = 0; i < fragment.styleList.size(); i++) {
                    if (fragment.styleList.get(i).getId() == fragment.carIdArg) {
                        selectedModel = fragment.styleList.get(i);
                        // Records the matching row so the style list adapter highlights this style
                        // the next time it is built.
                        fragment.areaListFragment.setStyleIndex(i);
                    }
                }
            } else {
                selectedModel = fragment.styleList.get(0);
            }

            if (selectedModel != null) {
                AppConstants.styleChosen = true;
                fragment.selectedStyle = selectedModel;
                fragment.orderData.setCarId(selectedModel.getId());
                // Dealer and buy way depend on the style, so both are cleared and the buy button
                // goes back to its not-ready background.
                fragment.orderData.setCarsdealer(null);
                fragment.orderData.setCarsway(null);
                fragment.buyButton.setBackgroundResource(R.drawable.btn_carsdetail_no_click);
                fragment.carTypeText.setTextColor(fragment.context.getResources().getColor(R.color.carsdetail_carname_color));
                fragment.carTypeText.setText(selectedModel.getName());
                fragment.dealerText.setTextColor(fragment.context.getResources()
                            .getColor(R.color.carsdetail_no_color));
                fragment.wayText.setTextColor(fragment.context.getResources()
                            .getColor(R.color.carsdetail_no_color));
                fragment.dealerText.setText("请选择经销商");
                fragment.wayText.setText("请选择购车方式");
                // From here on, DisableTouchListener lets touches through.
                fragment.hasStyleSelected = true;
                // The detail request uses the fragment's current city id, which
                // StyleDetailCallback then looks for in the returned regions.
                fragment.requestStyleDetail(selectedModel.getId(), fragment.cityId);
            }
            else{
                EventBus.getDefault().post("show_cancel_view", "show_cancel_view");
            }
        }   
    }

    @Override
    public void onError(String errorMsg) {
        // The loading view is dismissed before the shared handler runs, the same as the other
        // callbacks do.
        fragment.loadingView.dismiss();
        fragment.handleNetError(errorMsg);
    }
}
