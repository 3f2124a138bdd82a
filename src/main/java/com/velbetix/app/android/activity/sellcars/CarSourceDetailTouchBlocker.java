/*
 * Swallows every touch on the view it is attached to: onTouch returns true for each event, so the
 * view's own touch handling never runs.
 */
package com.velbetix.app.android.activity.sellcars;

import android.view.MotionEvent;
import android.view.View;

class CarSourceDetailTouchBlocker implements View.OnTouchListener {
    final CarSourceDetailActivity activity;

    CarSourceDetailTouchBlocker(CarSourceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
