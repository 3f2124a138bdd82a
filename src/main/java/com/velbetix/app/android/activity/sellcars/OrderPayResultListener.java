/*
 * Receives payment outcomes for OrderPayActivity and resets its paying flag on each one. Status
 * 9000 posts PaySucc and either opens the generated order detail and then finishes, or just
 * finishes when the screen came from order detail. Coming from order info also posts all_close.
 * Any other status, a cancellation or a failure dismisses the loading dialog, with a toast for
 * 8000 or for the failure message.
 */
package com.velbetix.app.android.activity.sellcars;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.myorder.GeneratedOrderDetailActivity;
import com.velbetix.app.android.activity.myorder.MyOrderActivity;
import com.velbetix.app.android.tool.PayHelper;
import com.velbetix.app.android.tool.ToastUtil;

import org.simple.eventbus.EventBus;

class OrderPayResultListener implements PayHelper.PayCallback {
	final OrderPayActivity activity;

	OrderPayResultListener(OrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPaySuccess(String resultStatus) {
		activity.paying = false;
		// Only "9000" counts as a paid order; "8000" is a payment still being confirmed.
		if (TextUtils.equals(resultStatus, "9000")) {
			EventBus.getDefault().post("result", "PaySucc");
			if (!activity.fromOrderDetail) {
				Intent intent = new Intent(activity,
						GeneratedOrderDetailActivity.class);
				// The order id and the fromOrderInfo flag are forwarded under the keys the detail
				// screen reads.
				intent.putExtra(MyOrderActivity.orderIdExtraKey, activity.orderId);
				intent.putExtra(GeneratedOrderDetailActivity.isFromOrderInfoKey, activity.fromOrderInfo);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.finish();
			}
			if (activity.fromOrderInfo)
				EventBus.getDefault().post("result",
						"all_close");
		} else {
			// Only non-9000 statuses dismiss the dialog here; on 9000 it is left up while the
			// activity finishes.
			activity.loadingDialog.dismiss();
			if (TextUtils.equals(resultStatus, "8000"))
				ToastUtil.show(activity.getApplicationContext(),
						activity.getString(R.string.text_pay_confirming), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onPayCancel(String message) {
		activity.paying = false;
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onPayFailure(String message) {
		activity.paying = false;
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity.getApplicationContext(), message,
				Toast.LENGTH_SHORT);
	}

}
