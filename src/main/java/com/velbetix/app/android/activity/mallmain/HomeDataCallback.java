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

/**
 * Handles the home index response; hasLoadedData decides between a full error view on the first
 * load and a toast on later refreshes.
 */
class HomeDataCallback implements ResponseCallback {

    final MallMainActivity activity;

    HomeDataCallback(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        RspCarSourceTotalEntity obj = YicheMallApplication.netManager.parseCarSourceTotal(object);
        String code = "";
        String description = "";
        if (obj != null) {
            code = obj.getCode();
            description = obj.getDescription();
        }

        // When parsing returns null, code stays "", so the error branch runs and obj is never
        // dereferenced.
        if ("0".equals(code)) {
            // The lists are replaced only if data came and at least one of the four is non-empty,
            // so an empty response keeps data shown earlier.
            if (obj.getData() != null && ((obj.getData().getBannerList() != null && obj.getData().getBannerList().size() > 0) || (obj.getData().getHotCarList() != null && obj.getData().getHotCarList().size() > 0) || (obj.getData().getInletCarList() != null && obj.getData().getInletCarList().size() > 0) || (obj.getData().getOutletCarList() != null && obj.getData().getOutletCarList().size() > 0))) {
                if (obj.getData() != null) {
                    // Each list is cleared even when its new value is null, so a missing section
                    // is shown empty.
                    activity.banners.clear();
                    if (obj.getData().getBannerList() != null) {
                        activity.banners.addAll(obj.getData().getBannerList());
                    }

                    activity.hotCars.clear();
                    if (obj.getData().getHotCarList() != null) {
                        activity.hotCars.addAll(obj.getData().getHotCarList());
                    }

                    activity.inletCars.clear();
                    if (obj.getData().getInletCarList() != null) {
                        activity.inletCars.addAll(obj.getData().getInletCarList());
                    }

                    activity.outletCars.clear();
                    if (obj.getData().getOutletCarList() != null) {
                        activity.outletCars.addAll(obj.getData().getOutletCarList());
                    }

                    activity.refreshAllViews();

                    // Set after the views refresh, so later failures toast instead of covering
                    // loaded content.
                    activity.hasLoadedData = true;
                    activity.refreshErrorView.hide();
                }
            } else {
                // 第一次加载
                if (!activity.hasLoadedData) {
                    activity.refreshErrorView.showError();
                } else {
                    // 刷新的时候
                    ToastUtil.show(activity, activity.getString(R.string.text_toast_server_error), Toast.LENGTH_SHORT);
                }
            }

            // The order flag, city version and login URLs are saved whenever data is present, even
            // if all four lists were empty.
            if (obj.getData() != null) {
                boolean hasOrder = obj.getData().getHasNotCompleteOrder();
                PreferenceUtil.put(activity, AppConstants.hasOrderKey, hasOrder);
                activity.updateCarTracking("");

                activity.selectedCity = obj.getData().getCityCacheVersion();
                PreferenceUtil.put(activity, AppConstants.loginUrlKey, obj.getData().getYiCheLoginUrl());
                PreferenceUtil.put(activity, AppConstants.registerUrlKey, obj.getData().getRegisterUrl());
                PreferenceUtil.put(activity, AppConstants.findPasswordUrlKey, obj.getData().getFindPasswordUrl());
                PreferenceUtil.put(activity, AppConstants.registeredReturnUrlKey, obj.getData().getRegisteredReturnUrl());
            }

        } else {
            if (!TextUtils.isEmpty(description)) {
                ToastUtil.show(activity, description, Toast.LENGTH_SHORT);
            }
            if (!activity.hasLoadedData) {
                activity.refreshErrorView.showError();
            }
        }

        // The loading view and both refresh states are ended on every path, success or failure, so
        // the spinners never stay running.
        activity.loadingView.dismiss();
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onError(String error) {
        activity.loadingView.dismiss();
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();

        // The full network error view appears only before any data has loaded; after that, the
        // toast alone reports the failure.
        if (!activity.hasLoadedData) {
            activity.networkErrorView.show();
        }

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
