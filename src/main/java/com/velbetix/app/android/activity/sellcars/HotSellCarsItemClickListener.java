/*
 * Opens the car-source detail screen for a tapped row of the activity's cars list. The row's car
 * id is passed when it is positive, otherwise its model id when that is positive.
 */
package com.velbetix.app.android.activity.sellcars;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.ToastUtil;

/**
 * ItemClick回调
 */
class HotSellCarsItemClickListener implements AdapterView.OnItemClickListener {
	final HotSellCarsActivity activity;

	HotSellCarsItemClickListener(HotSellCarsActivity activity) {
		this.activity = activity;
	}

	//选项点击回调
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The intent is built before the id checks but is started only in the two id branches.
		Intent intent = new Intent(activity, CarSourceDetailActivity.class);
		// 传递车源ID
		if (activity.cars.get(position).getCarId() > 0) {
			intent.putExtra(AppConstants.carIdKey,
					activity.cars.get(position).getCarId());
			activity.startActivity(intent);
		} else if (activity.cars.get(position).getModelId() > 0) {
			// 传递车型ID
			intent.putExtra(AppConstants.modelIdKey,
					activity.cars.get(position).getModelId());
			activity.startActivity(intent);
		} else {
			// Neither id is above zero (e.g. both 0), so no screen opens and only a data-error
			// toast shows.
			ToastUtil
					.show(activity.getApplicationContext(),
							activity.getString(R.string.text_toast_data_error),
                            Toast.LENGTH_SHORT);
		}
	}

}
