/*
 * Jumps the province list to the first province under the letter touched on the side bar.
 */
package com.velbetix.app.android.activity.mallmain;

import com.velbetix.app.android.view.SideBar.OnTouchingLetterChangedListener;

class CitySideBarListener implements OnTouchingLetterChangedListener {

    final CityChoiceActivity activity;

    CitySideBarListener(CityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String s) {

        // 该字母首次出现的位置
        int position = activity.provinceAdapter.findPositionByLetter(s);
        // A result of -1 means no province has that letter, so the list stays where it is.
        if (position != -1) {
            activity.provinceListView.setSelection(position);
        }
    }
}
