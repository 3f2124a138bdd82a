/*
 * Retry click handler for the city choice screen: hides the error dialog, shows the loading
 * dialog, then reloads the city data.
 */
package com.velbetix.app.android.activity.mallmain;

import android.view.View;

/**
 * 加载失败点击
 *
 */
class CityChoiceClickListener implements View.OnClickListener{

	final CityChoiceActivity activity;
	
	CityChoiceClickListener(CityChoiceActivity owner){
		activity = owner;
	}
	
	@Override
	public void onClick(View view) {
		
		activity.errorDialog.hide();
		activity.loadingDialog.show();
		activity.loadCityData();
	}

}
