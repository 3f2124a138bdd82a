/*
 * Opens CarSourceDetailActivity for the tapped inlet car. It sends the car id when that is
 * positive, falls back to the model id when that is positive, and otherwise shows a data error
 * toast.
 */
package com.velbetix.app.android.activity.mallmain;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.sellcars.CarSourceDetailActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.ToastUtil;

class InletCarClickListener implements OnItemClickListener {

    final MallMainActivity activity;

    InletCarClickListener(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes activity.inletCars directly, so the rows must match that list one
        // to one. Example: carId 7 sends carIdKey 7 and ignores the model id.
        if (activity.inletCars.get(position).getCarId() > 0) {
            intent.putExtra(AppConstants.carIdKey, activity.inletCars.get(position).getCarId());
            intent.setClass(activity, CarSourceDetailActivity.class);
            activity.startActivity(intent);
        } else if (activity.inletCars.get(position).getModelId() > 0) {
            intent.putExtra(AppConstants.modelIdKey, activity.inletCars.get(position).getModelId());
            intent.setClass(activity, CarSourceDetailActivity.class);
            activity.startActivity(intent);
        } else {
            // Ids of zero or below count as missing, so no screen opens.
            ToastUtil.show(activity, activity.getString(R.string.text_toast_data_error), Toast.LENGTH_SHORT);
        }
    }
}
