/*
 * When a province row is tapped while areas are showing, the list switches to that province's
 * cities. The area container fades out, the type list fades in, and the back button appears.
 * areaList is refilled with the province's children and a new adapter is bound over it. The
 * province name and id are kept in cityKey and provinceId, which the item listener reads when a
 * city is then tapped.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import android.view.View;
import android.widget.AdapterView;

import com.velbetix.app.android.bll.adapter.CityDataAdapter;

class CarsAreaProvinceClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CarsAreaListFragment fragment;

	CarsAreaProvinceClickListener(CarsAreaListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.showingAreas) {
			fragment.areaContainer.setAnimation(fragment.fadeOutAnim);
			fragment.typeListView.setAnimation(fragment.fadeInAnim);
			fragment.cityListView.setVisibility(View.GONE);
			fragment.areaContainer.setVisibility(View.GONE);
			fragment.sideBar.setVisibility(View.GONE);
			fragment.typeListView.setVisibility(View.VISIBLE);
			fragment.fadeInAnim.start();
			fragment.fadeOutAnim.start();
			fragment.backButton.setVisibility(View.VISIBLE);
			fragment.titleView.setText("\u9009\u62E9\u57CE\u5E02");
			// areaList is cleared and refilled in place, so the list the item listener indexes by
			// position is the one now shown.
			fragment.areaList.clear();
			fragment.areaList
					.addAll(fragment.provinceEntities.get(position).getProvince().getChildrenList());
			fragment.cityAdapter = new CityDataAdapter(fragment.context,
					fragment.areaList, fragment.cityData);
			fragment.typeListView.setAdapter(fragment.cityAdapter);
			fragment.cityKey = fragment.provinceEntities.get(position).getProvince().getName();
			fragment.provinceId = fragment.provinceEntities.get(position).getProvince().getId();
		}
	}
}
