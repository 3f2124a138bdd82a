/*
 * Consumes the release of a leftward swipe of at least dp15Spacing pixels, so the view's own
 * handling of that up event does not run; every other event passes through. The down x is kept in
 * leftSwipeDownX.
 */
package com.velbetix.app.android.activity.mallmain;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class LeftSwipeTouchListener implements OnTouchListener {

    final MallMainActivity activity;

    LeftSwipeTouchListener(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.leftSwipeDownX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at 200 and up at 150 with dp15Spacing 30 give a difference of 50,
                // so the event is consumed; a rightward move never is.
                if (activity.leftSwipeDownX > event.getX()) {
                    int difference = Math.abs(activity.leftSwipeDownX - (int) event.getX());
                    if (difference >= activity.dp15Spacing) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

}
