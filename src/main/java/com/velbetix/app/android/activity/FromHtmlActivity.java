/*
 * Handles a view intent opened from a web link. It registers a ComeToForegroundReceiver for the
 * from-HTML action, reads the carid query parameter and finishes at once. In onDestroy it
 * broadcasts that value under the same action so another component can pick it up.
 */
package com.velbetix.app.android.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.velbetix.app.android.R;
import com.velbetix.app.android.broadcast.ComeToForegroundReceiver;
import com.velbetix.app.android.tool.AppConstants;

public class FromHtmlActivity extends BaseActivity {
	private ComeToForegroundReceiver foregroundReceiver;
	private String carId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		foregroundReceiver = new ComeToForegroundReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConstants.fromHtmlAction);
		registerReceiver(foregroundReceiver, filter);
		loadCarIdFromIntent();
		// Finishing inside onCreate shows no screen and leads straight to onDestroy, where the
		// broadcast is sent.
		finish();
	}
	public void loadCarIdFromIntent(){
		Intent nowIntent = getIntent();
		String action = nowIntent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = nowIntent.getData();
			if (uri != null) {
				carId= uri.getQueryParameter("carid");
				System.out.println(carId);
				
			}
		}
	}
	@Override
	protected void onDestroy() {
		Intent intent=new Intent();
		intent.setAction(AppConstants.fromHtmlAction);
		// carId stays null when the intent is not ACTION_VIEW, has no data URI or lacks the carid
		// parameter, and it is then sent as null.
		intent.putExtra(AppConstants.htmlCardIdKey, carId);
		sendBroadcast(intent);
		super.onDestroy();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_fromhtml_lly;
	}
}
