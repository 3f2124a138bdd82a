/*
 * Handles the dealer list response for the chosen city, color and car. When exactly one dealer
 * comes back, it fills the dealer, price and order fields. When that dealer also has exactly one
 * payment type, it fills the buy way and switches the buy button's background. With several
 * dealers, the list is only stored on the fragment so the user can choose.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.ResponseParser;
import com.velbetix.app.android.bll.net.NetworkTask.ResponseCallback;
import com.velbetix.app.android.bll.net.model.response.RspCarsStyleDealerEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailBuyWayEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailDealerEntity;

import org.json.JSONObject;

class DealerResponseCallback implements ResponseCallback {

    final CarSourceDetailFragment fragment;

    DealerResponseCallback(CarSourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        fragment.loadingView.dismiss();
        RspCarsStyleDealerEntity dealerResponse = (new ResponseParser())
                .parseCarsStyleDealer(jsonObject);
        // A null response, data or dealer list leaves everything unchanged except the loading
        // view.
        if (dealerResponse != null && dealerResponse.getData() != null
                && dealerResponse.getData().getDealerList() != null) {
            fragment.dealerList = dealerResponse.getData().getDealerList();
            if (fragment.dealerList.size() > 0) {
                // a single dealer is selected automatically
                if (fragment.dealerList.size() == 1) {
                    // The chosen dealer and buy way are set directly rather than through the
                    // picker, so the picker's dealer and buy-way indexes go back to no row.
                    fragment.areaListFragment.resetDealerAndBuyWayIndex();
                    CarsDetailDealerEntity dealerEntity = fragment.dealerList
                            .get(0);
                    fragment.dealerText.setTextColor(fragment.context.getResources().getColor(
                            R.color.carsdetail_carname_color));
                    fragment.dealerText.setText(dealerEntity.getName());
                    // The order takes its dealer, product, project, base price and deposit fields
                    // from this one dealer.
                    fragment.orderData.setCarsdealer(dealerEntity.getName());
                    fragment.orderData.setProductId(dealerEntity.getProductId());
                    fragment.orderData.setProductName(dealerEntity.getProductName());
                    fragment.orderData.setProjectId(dealerEntity.getProjectId());
                    fragment.orderData.setDealerId(dealerEntity.getId());
                    fragment.orderData.setBaseprice(dealerEntity.getBasePrice());
                    fragment.orderData.setNoDeposit(dealerEntity.getNoDeposit());
                    // The dealer's own price strings replace the style-level prices that
                    // StyleDetailCallback wrote into these views.
                    fragment.scPriceText.setText(dealerEntity.getMallAppReferPrice());
                    fragment.zdPriceText.setText(dealerEntity.getMallAppMarketPrice());
                    // Handing over the payment types lets the buy-way page build its list later. A
                    // null list is passed through as it is.
                    fragment.areaListFragment.setBuyWayList(fragment.dealerList.get(0)
                            .getPayTypeList());
                    // The buy way is picked automatically only when there is exactly one payment
                    // type. The payment amount is also stored as the order's deposit price.
                    if (fragment.dealerList.get(0).getPayTypeList() != null
                            && fragment.dealerList.get(0).getPayTypeList().size() == 1) {
                        CarsDetailBuyWayEntity way = fragment.dealerList
                                .get(0).getPayTypeList().get(0);
                        if (way != null) {
                            fragment.wayText.setTextColor(fragment.context.getResources()
                                    .getColor(R.color.mainred));
                            // Shows the name, a space, the amount formatted by `priceFormat` and
                            // the currency suffix.
                            fragment.wayText.setText(way.getName()
                                    + " "
                                    + fragment.priceFormat.format(way
                                            .getAmount()) + "元");
                            fragment.orderData.setCarsdjprice(way
                                    .getAmount());
                            fragment.orderData.setCarsway(way
                                    .getName());
                            fragment.orderData
                                    .setPaymentAmount(way
                                            .getAmount());
                            // This background marks the buy button as ready. StyleResponseCallback
                            // switches it back when a new style is picked.
                            fragment.buyButton.setBackgroundResource(R.drawable.btn_carsdetail_enter_click);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onError(String errorMsg) {
        fragment.loadingView.dismiss();
        fragment.handleNetError(errorMsg);
    }
}
