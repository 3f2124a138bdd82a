/*
 * Opens HotSellCarsActivity with hotCarExtraKey under hotCarOrInletCarKey. HotSellCarsMoreListener
 * opens the same screen and passes inletCarExtraKey instead.
 */
package com.velbetix.app.android.activity.mallmain;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.velbetix.app.android.activity.sellcars.HotSellCarsActivity;
import com.velbetix.app.android.tool.AppConstants;

class HotSellCarsClickListener implements OnClickListener {

    final MallMainActivity activity;

    HotSellCarsClickListener(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // This extra is the only difference between the intents built by the two listeners.
        intent.putExtra(AppConstants.hotCarOrInletCarKey, AppConstants.hotCarExtraKey);
        intent.setClass(activity, HotSellCarsActivity.class);
        activity.startActivity(intent);
    }
}
