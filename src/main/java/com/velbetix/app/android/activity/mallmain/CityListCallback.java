/*
 * Handles the all-city response for the city choice screen. On success it caches the data and its
 * city cache version, hides the error view, stores the letter groups in allLetters and starts an
 * ArrangeDataTask on the thread pool. On failure it dismisses the loading view and shows the error
 * view with a toast.
 */
package com.velbetix.app.android.activity.mallmain;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.bll.net.NetworkTask.ResponseCallback;
import com.velbetix.app.android.bll.net.model.response.RspGetAllCityEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;

class CityListCallback implements ResponseCallback {

    final CityChoiceActivity activity;

    CityListCallback(CityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        RspGetAllCityEntity response = YicheMallApplication.responseParser.parseGetAllCity(json);
        String code = "";
        String description = "";
        if (response != null) {
            code = response.getCode();
            description = response.getDescription();
        }

        // When parsing returns null, code stays "", so this falls into the error branch and
        // getData() is never called on a null response; a success without data is an error too.
        if ("0".equals(code) && response.getData() != null) {
            activity.cacheData = response.getData();
            activity.cityCacheVersion = response.getData().getCityCacheVersion();
            activity.errorDialog.hide();

            activity.allLetters = response.getData().getAllCity();

            // A new task is created each time because an AsyncTask instance can run only once;
            // executeOnExecutor runs it on the thread pool rather than the serial default.
            activity.task = activity.new ArrangeDataTask();
            activity.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
        } else {
            // The server's description is shown only if it has text; the error view appears either
            // way.
            if (!TextUtils.isEmpty(description)) {
                ToastUtil.show(activity, description, Toast.LENGTH_SHORT);
            }
            activity.loadingView.dismiss();
            activity.errorDialog.showError();
        }
    }

    @Override
    public void onError(String error) {
        activity.loadingView.dismiss();
        // As on a server error, the error view offers a retry.
        activity.errorDialog.showError();
        // Each of the three known error codes picks its own network message; any other value falls
        // back to the generic text_error string.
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
