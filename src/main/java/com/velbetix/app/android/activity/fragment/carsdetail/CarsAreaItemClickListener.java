/*
 * Handles a row tap in the fragment's drawer list and publishes the choice on the default EventBus
 * under a tag string. While areas are showing, the tap finishes the city choice begun by the
 * province listener, which set cityKey and provinceId. Otherwise pageTag decides whether the row
 * is a type, colour, dealer or buy way, and the matching index field records the position.
 * Choosing a dealer also resets the buy way, and picks it automatically when the dealer offers
 * exactly one.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import android.view.View;
import android.widget.AdapterView;

import com.velbetix.app.android.bll.net.model.response.entity.CarsDealerData;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailBuyWayEntity;
import com.velbetix.app.android.tool.ToastUtil;

import org.simple.eventbus.EventBus;

class CarsAreaItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CarsAreaListFragment fragment;

	CarsAreaItemClickListener(CarsAreaListFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.showingAreas) {
			fragment.backButton.setVisibility(View.INVISIBLE);
			// cityKey still holds the province name set by the province listener, so for province
			// A and area B the key becomes "A  B", with two spaces between them.
			fragment.cityKey = fragment.cityKey + "  " + fragment.areaList.get(position).getName();
			System.out.println("city:" + fragment.cityKey);
			fragment.cityData.setCityName(fragment.cityKey);
			fragment.cityData.setCityID(fragment.areaList.get(position).getId());
			fragment.cityData.setProvinceId(fragment.provinceId);
			// Subscribers to this tag get cityData carrying the combined name, the area id and the
			// province id.
			EventBus.getDefault().post(fragment.cityData, "choose_carsarea_data");
			fragment.drawerLayout.closeDrawers();
		} else {
			fragment.drawerLayout.closeDrawers();
			// pageTag is dereferenced here, so it must be non-null in this branch. A tag matching
			// none of the four closes the drawer and posts nothing.
			if (fragment.pageTag.equals("change_page_carstype")) {
				fragment.styleIndex = position;
				EventBus.getDefault().post(fragment.styleList.get(position), "choose_carstype_data");
			} else if (fragment.pageTag.equals("change_page_carscolor")) {
				EventBus.getDefault().post(fragment.colorList.get(position), "choose_carscolor_data");
				fragment.colorIndex = position;
			} else if (fragment.pageTag.equals("change_page_carsdealer")) {
				fragment.dealerIndex = position;
				// -1 clears any earlier buy-way choice, because the new dealer's payment list
				// replaces buyWayList.
				fragment.buyWayIndex = -1;
				fragment.buyWayList = fragment.dealerList.get(position)
						.getPayTypeList();
				// A new object is built on every dealer tap, so an object already posted to
				// subscribers is not changed by a later tap.
				fragment.dealerData = new CarsDealerData();
				fragment.dealerData.setName(fragment.dealerList.get(position)
						.getName());
				fragment.dealerData.setProductId(fragment.dealerList.get(position)
						.getProductId());
				fragment.dealerData.setProductName(fragment.dealerList.get(position)
						.getProductName());
				fragment.dealerData.setProjectId(fragment.dealerList.get(position)
						.getProjectId());
				fragment.dealerData.setDealerId(fragment.dealerList.get(position)
						.getId());
				fragment.dealerData.setReferPrice(fragment.dealerList.get(position)
						.getReferPrice());
				fragment.dealerData.setMarketPrice(fragment.dealerList.get(position)
						.getMarketPrice());
				fragment.dealerData.setBasePrice(fragment.dealerList.get(position)
						.getBasePrice());
				fragment.dealerData.setMallAppMarketPrice(fragment.dealerList
						.get(position).getMallAppMarketPrice());
				fragment.dealerData.setMallAppReferPrice(fragment.dealerList
						.get(position).getMallAppReferPrice());
				fragment.dealerData.setNoDeposit(fragment.dealerList.get(position)
						.getNoDeposit());
				EventBus.getDefault().post(fragment.dealerData, "choose_carsdealer_data");
				// With exactly one payment type there is nothing to choose, so index 0 is selected
				// and posted. With a null, empty or longer list, buyWayIndex stays -1.
				if (fragment.buyWayList != null
						&& fragment.buyWayList.size() == 1) {
					fragment.buyWayIndex = 0;
					EventBus.getDefault().post(fragment.buyWayList.get(0), "choose_carspaytype_data");
				}
			} else if (fragment.pageTag.equals("change_page_carsway")) {
				fragment.buyWayIndex = position;
				CarsDetailBuyWayEntity buyWay = fragment.buyWayList
						.get(position);
				// Only a buy way whose code is "1" is posted directly; any other code shows a
				// toast instead and goes through the loop below.
				if ("1".equals(buyWay.getCode())) {
					EventBus.getDefault().post(buyWay,
							"choose_carspaytype_data");
				} else {
					ToastUtil
							.show(
									fragment.context,
									"\u8BE5\u7248\u672C\u5360\u4E0D\u652F\u6301\u60A8\u9009\u62E9\u7684\u8D2D\u8F66\u65B9\u5F0F\uFF0C\u8BF7\u5347\u7EA7\u81F3\u6700\u65B0\u7248\u672C\uFF01",
									1);
					// Fall back to the buy ways this version supports
					if (fragment.buyWayList.size() > 1) {
						// Each entry with code "1" is posted in list order, so a list with two
						// such entries produces two events. A list of one entry posts nothing
						// here.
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
