/*
 * Handles the start button on the last guide page. It opens the order-tracking screen only when
 * the user is logged in and the stored has-order flag is true, and the mall main screen in every
 * other case. Either way it forwards the guide's card id extra and then finishes the guide.
 */
package com.velbetix.app.android.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.velbetix.app.android.activity.cartracking.CarTrackingActivity;
import com.velbetix.app.android.activity.mallmain.MallMainActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;

class GuideStartClickListener implements OnClickListener {
	final Guide_Activity.GuidePagerAdapter guideAdapter;
	
	GuideStartClickListener(Guide_Activity.GuidePagerAdapter adapter){
		guideAdapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The flag defaults to false when it was never stored, so a logged-in user with no saved
		// flag goes to MallMainActivity.
		boolean hasOrder = PreferenceUtil.getBoolean(guideAdapter.guideActivity,AppConstants.hasOrderKey,false);
		if(DensityUtil.isLoggedIn(guideAdapter.guideActivity)){
			if(hasOrder){
				Intent intent=new Intent(guideAdapter.guideActivity,CarTrackingActivity.class);
				intent.putExtra(AppConstants.htmlCardIdKey, guideAdapter.guideActivity.intentExtra);
				guideAdapter.guideActivity.startActivity(intent);
			}else{
				Intent intent=new Intent(guideAdapter.guideActivity,MallMainActivity.class);
				intent.putExtra(AppConstants.htmlCardIdKey, guideAdapter.guideActivity.intentExtra);
				guideAdapter.guideActivity.startActivity(intent);
			}
			
		}else{
			Intent intent=new Intent(guideAdapter.guideActivity,MallMainActivity.class);
			intent.putExtra(AppConstants.htmlCardIdKey, guideAdapter.guideActivity.intentExtra);
			guideAdapter.guideActivity.startActivity(intent);
		 }
		
		// Finishing the guide after starting the next screen removes it from the back stack.
		guideAdapter.guideActivity.finish();
	}
}
