package com.velbetix.app.android.activity.fragment.carsdetail;

import com.velbetix.app.android.view.SideBar;

class CarsAreaLetterListener implements SideBar.OnTouchingLetterChangedListener {
	final CarsAreaListFragment fragment;

	CarsAreaLetterListener(CarsAreaListFragment carsarealistfragment) {
		fragment = carsarealistfragment;
	}

	@Override
	public void onLetterChanged(String s) {
		// Only the first character of the touched label is used; -1 means no entry starts with
		// that letter and the list is left where it is.
		int i = fragment.provinceAdapter.getPositionForSection(s.charAt(0));
		if (i != -1) {
			fragment.cityListView.setSelection(i);
			return;
		}
	}
}
