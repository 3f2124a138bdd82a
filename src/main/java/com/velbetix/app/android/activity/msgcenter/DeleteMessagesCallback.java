/*
 * Handles the reply to the message-center delete request. Both outcomes dismiss the loading
 * overlay shown by deleteMessages and end by redrawing the list through refreshList. A reply with
 * code "0" clears every locally held message; any other reply leaves the list as it was and shows
 * a failure toast.
 */
package com.velbetix.app.android.activity.msgcenter;

import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.model.response.RspDeleteMessageEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;

class DeleteMessagesCallback implements NetworkTask.ResponseCallback{
	final MsgCenterActivity activity;
	DeleteMessagesCallback(MsgCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObject) {
		
		activity.loadingDialog.dismiss();
		RspDeleteMessageEntity deleteMessageEntity = YicheMallApplication.responseParser
				.parseDeleteMessage(jsonObject);
		// Empty defaults make an unparsable reply take the failure branch, with nothing appended
		// to the failure text.
		String code = "";
		String description = "";
		
		if (deleteMessageEntity != null)
		{
			code = deleteMessageEntity.getCode();
			description = deleteMessageEntity.getDescription();
		}
		
		if(code.equals("0")){
			ToastUtil.show(activity,
					activity.getString(R.string.text_toast_msgcenter_delete_succ),
					Toast.LENGTH_SHORT);
			// The request carries only the user id, so success empties the whole shared list that
			// the adapter shows.
			activity.messages.clear();
		}else{
			ToastUtil.show(activity,
					activity.getString(R.string.text_toast_msgcenter_delete_erro) +
					description,
					Toast.LENGTH_SHORT);
		}
		
		// After a success the list is always empty, so the no-messages tip and image appear; after
		// a failure they appear only if nothing was loaded.
		if(activity.messages.size() ==0){
			activity.emptyView.setTip(activity.getString(R.string.text_tv_msgcenter_nomsg), true);
			activity.emptyView.showTip();
			activity.emptyView.setImage(R.drawable.no_msg);		
		}else{
			activity.emptyView.hide();
		}
		activity.refreshList();
	}

	@Override
	public void onError(String errorCode) {
		
		activity.loadingDialog.dismiss();
		activity.refreshList();
		String description = activity.getString(R.string.text_toast_msgcenter_delete_erro);
		// Three known codes add a matching network message to the delete-failed text; any other
		// code adds the generic error text.
		if (AppConstants.resultCode10001.equals(errorCode)) {
			ToastUtil.show(activity,
					description +
					activity.getString(R.string.network_error),
					Toast.LENGTH_SHORT);
		} else if (AppConstants.resultCode10000.equals(errorCode)) {
			ToastUtil.show(activity,
					description +
					activity.getString(R.string.network_unusual),
					Toast.LENGTH_SHORT);
		} else if (AppConstants.resultCode10002.equals(errorCode)) {
			ToastUtil.show(activity,
					description +
					activity.getString(R.string.network_timerout),
					Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity,
					description +
					activity.getString(R.string.text_error),
					Toast.LENGTH_SHORT);
		}
	}

}
