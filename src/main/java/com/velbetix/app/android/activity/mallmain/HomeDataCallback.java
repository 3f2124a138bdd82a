/*
 * Applies the home page response to MallMainActivity. A success with any non-empty list replaces
 * all four lists (banners, hot, inlet and outlet cars), redraws the views and marks data as
 * loaded. Other outcomes show an error view before the first load and only a toast after it. The
 * order flag, city cache version and account URLs are stored whenever data is present, and every
 * path ends the loading and pull-to-refresh states.
 */
package com.velbetix.app.android.activity.mallmain;

import android.text.TextUtils;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.bll.net.NetworkTask.ResponseCallback;
import com.velbetix.app.android.bll.net.model.response.RspCarSourceTotalEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;

class HomeDataCallback implements ResponseCallback {

    final MallMainActivity activity;

    HomeDataCallback(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        RspCarSourceTotalEntity response = YicheMallApplication.responseParser.parseCarSourceTotal(json);
        String code = "";
        String description = "";
        if (response != null) {
            code = response.getCode();
            description = response.getDescription();
        }

        // When parsing returns null, code stays "", so the error branch runs and response is never
        // dereferenced.
        if ("0".equals(code)) {
            // The lists are replaced only if data came and at least one of the four is non-empty,
            // so an empty response keeps data shown earlier.
            if (response.getData() != null && ((response.getData().getBannerList() != null && response.getData().getBannerList().size() > 0) || (response.getData().getHotCarList() != null && response.getData().getHotCarList().size() > 0) || (response.getData().getInletCarList() != null && response.getData().getInletCarList().size() > 0) || (response.getData().getOutletCarList() != null && response.getData().getOutletCarList().size() > 0))) {
                // Each list is cleared before it is filled, so a list sent as null in an otherwise
                // non-empty response ends up empty rather than keeping its old items.
                activity.banners.clear();
                if (response.getData().getBannerList() != null) {
                    activity.banners.addAll(response.getData().getBannerList());
                }

                activity.hotCars.clear();
                if (response.getData().getHotCarList() != null) {
                    activity.hotCars.addAll(response.getData().getHotCarList());
                }

                activity.inletCars.clear();
                if (response.getData().getInletCarList() != null) {
                    activity.inletCars.addAll(response.getData().getInletCarList());
                }

                activity.outletCars.clear();
                if (response.getData().getOutletCarList() != null) {
                    activity.outletCars.addAll(response.getData().getOutletCarList());
                }

                // Views are redrawn only after all four lists are refilled. hasLoadedData is set
                // only here, and it later decides between the error view and a toast.
                activity.refreshAllViews();

                activity.hasLoadedData = true;
                activity.refreshErrorView.hide();
            } else {
                // 第一次加载
                if (!activity.hasLoadedData) {
                    activity.refreshErrorView.showError();
                } else {
                    // 刷新的时候
                    ToastUtil.show(activity, activity.getString(R.string.text_toast_server_error), Toast.LENGTH_SHORT);
                }
            }

            // Runs whether or not the lists were replaced, so the order flag, city cache version
            // and URLs update even when the list data counts as a server error.
            if (response.getData() != null) {
                boolean hasOrder = response.getData().getHasNotCompleteOrder();
                PreferenceUtil.put(activity, AppConstants.hasOrderKey, hasOrder);
                activity.updateCarTracking("");

                activity.cityCacheVersion = response.getData().getCityCacheVersion();
                PreferenceUtil.put(activity, AppConstants.loginUrlKey, response.getData().getYiCheLoginUrl());
                PreferenceUtil.put(activity, AppConstants.registerUrlKey, response.getData().getRegisterUrl());
                PreferenceUtil.put(activity, AppConstants.findPasswordUrlKey, response.getData().getFindPasswordUrl());
                PreferenceUtil.put(activity, AppConstants.registeredReturnUrlKey, response.getData().getRegisteredReturnUrl());
            }

        } else {
            // The description is toasted only when it is non-empty, while the error view depends
            // only on hasLoadedData.
            if (!TextUtils.isEmpty(description)) {
                ToastUtil.show(activity, description, Toast.LENGTH_SHORT);
            }
            if (!activity.hasLoadedData) {
                activity.refreshErrorView.showError();
            }
        }

        // Reached on every success path, so the loading view and both pull-to-refresh indicators
        // are reset however the response turned out.
        activity.loadingView.dismiss();
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onError(String error) {
        activity.loadingView.dismiss();
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();

        // Before the first successful load, the full network error view appears; after it, the old
        // data stays on screen and only the toast below reports the failure.
        if (!activity.hasLoadedData) {
            activity.networkErrorView.show();
        }

        // Each of the three known error codes picks its own network message; any other value shows
        // the generic text_error string.
        if (AppConstants.resultCode10001.equals(error)) {
            ToastUtil.show(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
        } else if (AppConstants.resultCode10000.equals(error)) {
            ToastUtil.show(activity, activity.getString(R.string.network_unusual), Toast.LENGTH_SHORT);
        } else if (AppConstants.resultCode10002.equals(error)) {
            ToastUtil.show(activity, activity.getString(R.string.network_timerout), Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(activity, activity.getString(R.string.text_error), Toast.LENGTH_SHORT);
        }
    }
}
