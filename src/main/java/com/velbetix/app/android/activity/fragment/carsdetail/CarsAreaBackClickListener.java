/*
 * Undoes the province tap: it hides the back button and hides the type list. It shows the area
 * container, city list and side bar again, and runs the second pair of fade animations on the
 * container and the type list.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import android.view.View;

class CarsAreaBackClickListener implements android.view.View.OnClickListener {
	final CarsAreaListFragment fragment;

	CarsAreaBackClickListener(CarsAreaListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.backButton.setVisibility(View.INVISIBLE);
		fragment.areaContainer.setAnimation(fragment.fadeInAnim2);
		fragment.typeListView.setAnimation(fragment.fadeOutAnim2);
		fragment.areaContainer.setVisibility(View.VISIBLE);
		fragment.typeListView.setVisibility(View.GONE);
		fragment.cityListView.setVisibility(View.VISIBLE);
		fragment.sideBar.setVisibility(View.VISIBLE);
		fragment.fadeInAnim2.start();
		fragment.fadeOutAnim2.start();
	}
}
