/*
 * On each touch-down while the outlet car pager is away from its first page, clears the sliding
 * menu's first-position flag; on page 0 the flag is left as it is.
 */
package com.velbetix.app.android.activity.mallmain;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class FirstPositionTouchListener implements OnTouchListener {

    final MallMainActivity activity;

    FirstPositionTouchListener(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.outletCarPager.getCurrentItem() != 0) {
                if (activity.slidingMenu.getIsFirstPositionFlag()) {
                    activity.slidingMenu.setIsFirstPositionFlag(false);
                }
            }
        }
        // Returning false keeps the event unconsumed, so the pager still handles it.
        return false;
    }

}
