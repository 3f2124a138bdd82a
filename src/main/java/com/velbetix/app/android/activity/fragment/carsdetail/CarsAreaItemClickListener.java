package com.velbetix.app.android.activity.fragment.carsdetail;

import android.view.View;
import android.widget.AdapterView;

import com.velbetix.app.android.bll.net.model.response.entity.AllArea;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDealerData;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailBuyWayEntity;
import com.velbetix.app.android.tool.ToastUtil;

import org.simple.eventbus.EventBus;

class CarsAreaItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CarsAreaListFragment fragment;

	CarsAreaItemClickListener(CarsAreaListFragment carsarealistfragment) {
		fragment = carsarealistfragment;
	}

	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Area mode builds "province  city", joined by two spaces, and posts it; every other mode
		// closes the drawer and posts the tapped row under the event named for the page tag.
		if (fragment.showingAreas) {
			fragment.backButton.setVisibility(View.INVISIBLE);
			fragment.cityKey = (new StringBuilder(String
					.valueOf(fragment.cityKey))).append("  ")
					.append(((AllArea) fragment.areaList.get(i)).getName()).toString();
			System.out.println((new StringBuilder("city:"))
					.append(fragment.cityKey).toString());
			fragment.cityData.setCityName(fragment.cityKey);
			fragment.cityData.setCityID(((AllArea) fragment.areaList.get(i)).getId());
			fragment.cityData.setProvinceId(fragment.provinceId);
			EventBus.getDefault().post(fragment.cityData, "choose_carsarea_data");
			fragment.drawerLayout.closeDrawers();
		} else {
			fragment.drawerLayout.closeDrawers();
			// Only these four page tags are handled; any other tag closes the drawer and posts
			// nothing.
			if (fragment.pageTag.equals("change_page_carstype")) {
				fragment.styleIndex = i;
				EventBus.getDefault().post(fragment.styleList.get(i), "choose_carstype_data");
			} else if (fragment.pageTag.equals("change_page_carscolor")) {
				EventBus.getDefault().post(fragment.colorList.get(i), "choose_carscolor_data");
				fragment.colorIndex = i;
			} else if (fragment.pageTag.equals("change_page_carsdealer")) {
				fragment.dealerIndex = i;
				fragment.buyWayIndex = -1;
				// Kept so the buy-way page can list the buy ways of this dealer; it can be null.
				fragment.buyWayList = fragment.dealerList.get(i)
						.getPayTypeList();
				fragment.dealerData = new CarsDealerData();
				fragment.dealerData.setName(fragment.dealerList.get(i)
						.getName());
				fragment.dealerData.setProductId(fragment.dealerList.get(i)
						.getProductId());
				fragment.dealerData.setProductName(fragment.dealerList.get(i)
						.getProductName());
				fragment.dealerData.setProjectId(fragment.dealerList.get(i)
						.getProjectId());
				fragment.dealerData.setDealerId(fragment.dealerList.get(i)
						.getId());
				fragment.dealerData.setReferPrice(fragment.dealerList.get(i)
						.getReferPrice());
				fragment.dealerData.setMarketPrice(fragment.dealerList.get(i)
						.getMarketPrice());
				fragment.dealerData.setBasePrice(fragment.dealerList.get(i)
						.getBasePrice());
				fragment.dealerData.setMallAppMarketPrice(fragment.dealerList
						.get(i).getMallAppMarketPrice());
				fragment.dealerData.setMallAppReferPrice(fragment.dealerList
						.get(i).getMallAppReferPrice());
				fragment.dealerData.setNoDeposit(fragment.dealerList.get(i)
						.getNoDeposit());
				EventBus.getDefault().post(fragment.dealerData, "choose_carsdealer_data");
				// With exactly one buy way there is nothing left to choose, so it is picked and
				// posted straight away.
				if (fragment.buyWayList != null
						&& fragment.buyWayList.size() == 1) {
					fragment.buyWayIndex = 0;
					EventBus.getDefault().post(fragment.buyWayList.get(0), "choose_carspaytype_data");
				}
			} else if (fragment.pageTag.equals("change_page_carsway")) {
				fragment.buyWayIndex = i;
				CarsDetailBuyWayEntity carsdetailbuywayentity = fragment.buyWayList
						.get(i);
				// Only code "1" gets posted; any other code shows a toast and posts nothing for
				// the tapped row.
				if ("1".equals(carsdetailbuywayentity.getCode())) {
					EventBus.getDefault().post(carsdetailbuywayentity,
							"choose_carspaytype_data");
				} else {
					ToastUtil
							.show(
									fragment.context,
									"\u8BE5\u7248\u672C\u5360\u4E0D\u652F\u6301\u60A8\u9009\u62E9\u7684\u8D2D\u8F66\u65B9\u5F0F\uFF0C\u8BF7\u5347\u7EA7\u81F3\u6700\u65B0\u7248\u672C\uFF01",
									1);
					// Fall back to the buy ways this version supports
					if (fragment.buyWayList.size() > 1) {
						// Every buy way with code "1" is posted, not just the first, so listeners
						// may get more than one event.
						for (int j = 0; j < fragment.buyWayList.size(); j++) {
							if ("1".equals(fragment.buyWayList.get(j).getCode()))
								EventBus.getDefault().post(
										fragment.buyWayList.get(j),
										"choose_carspaytype_data");
						}
					}
				}
			}
		}
	}
}
