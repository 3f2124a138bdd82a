/*
 * Consumes every touch on the view it is attached to until the fragment has a car style selected.
 * Returning true stops the view's own handling; once a style is set, returning false lets touches
 * through.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import android.view.MotionEvent;
import android.view.View;

class DisableTouchListener implements View.OnTouchListener {

    final CarSourceDetailFragment fragment;

    DisableTouchListener(CarSourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(!fragment.hasStyleSelected)
            return true;
        else
            return false;
    }
}
