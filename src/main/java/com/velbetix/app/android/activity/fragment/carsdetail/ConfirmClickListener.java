/*
 * On click, opens the share panel over the fragment's context, which must be an Activity for the
 * cast to succeed. It then registers the fragment's `shareListener` so share results come back to
 * it.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import android.app.Activity;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final CarSourceDetailFragment fragment;

    ConfirmClickListener(CarSourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.socialService.openShare((Activity) this.fragment.context, false);
        this.fragment.socialService.registerListener(this.fragment.shareListener);
    }
}
