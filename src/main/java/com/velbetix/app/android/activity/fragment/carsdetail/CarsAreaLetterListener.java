/*
 * Scrolls the province list to the first row for the touched side-bar letter, using only its first
 * character. When the adapter returns -1, no row has that letter and the list stays where it is.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import com.velbetix.app.android.view.SideBar;

class CarsAreaLetterListener implements SideBar.OnTouchingLetterChangedListener {
	final CarsAreaListFragment fragment;

	CarsAreaLetterListener(CarsAreaListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLetterChanged(String letter) {
		int position = fragment.provinceAdapter.getPositionForSection(letter.charAt(0));
		if (position != -1) {
			fragment.cityListView.setSelection(position);
		}
	}
}
