/*
 * Opens HotSellCarsActivity with inletCarExtraKey under hotCarOrInletCarKey.
 * HotSellCarsClickListener opens the same screen and passes hotCarExtraKey instead.
 */
package com.velbetix.app.android.activity.mallmain;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.velbetix.app.android.activity.sellcars.HotSellCarsActivity;
import com.velbetix.app.android.tool.AppConstants;

class HotSellCarsMoreListener implements OnClickListener {

    final MallMainActivity activity;

    HotSellCarsMoreListener(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // This extra is the only difference between the intents built by the two listeners.
        intent.putExtra(AppConstants.hotCarOrInletCarKey, AppConstants.inletCarExtraKey);
        intent.setClass(activity, HotSellCarsActivity.class);
        activity.startActivity(intent);
    }
}
