package com.velbetix.app.android.activity.myorder;

import android.text.TextUtils;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.model.response.RspOrderListEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;

/**
 * Handles one order-list response; isLoadMore decides whether the new page is appended to or
 * replaces activity.orders.
 */
class MyOrderListCallback implements NetworkTask.ResponseCallback {
    final MyOrderActivity activity;
    private final boolean isLoadMore;


    MyOrderListCallback (MyOrderActivity activity, boolean isLoadMore){
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Both refresh indicators are completed on every response, whichever gesture started the
        // request.
        activity.loadingView.dismiss();
        activity.refreshView.onFooterRefreshComplete();
        activity.refreshView.onHeaderRefreshComplete();
        String code = "";
        String description = "";
        RspOrderListEntity orderListEntity = YicheMallApplication.responseParser.parseOrderList(response);
        if (null != orderListEntity) {
            code = orderListEntity.getCode();
            description = orderListEntity.getDescription();
        }
        // Code stays "" when parsing returns null, so a null entity always falls to the error
        // branch, as does a success without data.
        if ("0".equals(code) && orderListEntity.getData() != null) { // 获取订单列表成功
            // When isLoadMore is false the list is cleared first, so the response replaces the
            // current orders; when true it is appended.
            if (!isLoadMore) {
                activity.orders.clear();
            }
            if (orderListEntity.getData().getOrderList() != null) {
                // A non-empty page sets hasLoadedOrders, which later suppresses the full-screen
                // error view in onError.
                if (orderListEntity.getData().getOrderList().size() > 0) {
                    activity.hasLoadedOrders = true;
                }
                activity.orders.addAll(orderListEntity.getData().getOrderList());
            }
        } else { // 返回信息不正确
            if (!TextUtils.isEmpty(description)) {
                ToastUtil.show(activity, description, Toast.LENGTH_SHORT);
            }
        }
        // The empty state is decided from the merged list, so a failed request with orders already
        // shown keeps them visible.
        if (activity.orders.size() == 0) { // 当还没有订单信息的时候，显示订单为空的提示
            activity.emptyStateView.setTip(activity.getString(R.string.text_tv_myorder_noorder), true);
            activity.emptyStateView.showTip();
        } else {
            activity.emptyStateView.hide();
        }

        activity.showOrders(); // 显示订单列表
    }

    @Override
    public void onError(String errorCode) {
        // The list is shown before the toast so previously loaded orders stay on screen after a
        // failure.
        activity.showOrders(); // 显示订单列表
        activity.loadingView.dismiss();
        activity.refreshView.onFooterRefreshComplete();
        activity.refreshView.onHeaderRefreshComplete();
        if (AppConstants.resultCode10001.equals(errorCode)) { // 没有网络
            ToastUtil.show(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
        } else if (AppConstants.resultCode10000.equals(errorCode)) { // 网络异常
            ToastUtil.show(activity, activity.getString(R.string.network_unusual), Toast.LENGTH_SHORT);
        } else if (AppConstants.resultCode10002.equals(errorCode)) { // 请求超时
            ToastUtil.show(activity, activity.getString(R.string.network_timerout), Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(activity, activity.getString(R.string.text_error), Toast.LENGTH_SHORT);
        }
        // The full-screen error appears only if no page has ever returned orders.
        if (!activity.hasLoadedOrders) {
            activity.networkErrorView.showError();
        }

    }
}
