/*
 * Exercises a logged-in user's order screens against the local API server. These are My orders
 * paging and reload, the order detail actions (cancel, refund and call), the single-order tracking
 * timeline, and the car tracking pager. Users 2, 3 and 9 have different orders on the server, so
 * each test logs in as the user whose data fits. openDetail launches a detail and waits until the
 * requested id is shown. confirm clicks OK in the latest dialog and runs pending work, so it must
 * follow the tap that opens that dialog. One test links two screens: a cancel on the detail screen
 * must update a paused tracking screen once it resumes.
 */
package com.velbetix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velbetix.app.android.activity.cartracking.CarTrackingActivity;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.activity.myorder.GeneratedOrderDetailActivity;
import com.velbetix.app.android.activity.myorder.MyOrderActivity;
import com.velbetix.app.android.activity.myorder.SingleOrderTrackingActivity;
import com.velbetix.app.android.activity.sellcars.OrderPayActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.Host;

public class OrdersTest extends AppTest {

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row from the adapter with no recycled view, so the position does not have
        // to be on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // Settles right after the click so the work the OK button starts is run before the caller
        // goes on.
        Host.settle(0);
    }

    private static GeneratedOrderDetailActivity openDetail(int orderId) {
        GeneratedOrderDetailActivity detail = Host.launch(GeneratedOrderDetailActivity.class,
                new Intent().putExtra("orderid_data", orderId)).get();
        // Waits on the id text because the detail loads after launch and the view starts without
        // the order.
        Host.waitUntil(() -> text(detail, R.id.tv_generatedorderdetail_orderid).contains(String.valueOf(orderId)));
        return detail;
    }

    @Test
    public void myOrdersNeedsLogInAndClosesWhenTheUserComesBackLoggedOut() {
        ActivityController<MyOrderActivity> orders = Host.launch(MyOrderActivity.class, new Intent());
        waitStarted(StoreLoginActivity.class);
        // Returning without having logged in makes My orders finish itself.
        orders.pause().stop().restart().start().resume();
        assertTrue(orders.get().isFinishing());
    }

    @Test
    public void myOrdersPagesAddsOnPullUpAndReloadsOnPullDown() {
        loggedIn(3, "lisi", true);
        MyOrderActivity orders = Host.launch(MyOrderActivity.class, new Intent()).get();
        ListView list = list(orders, R.id.lv_myorders);
        // The first page holds ten orders, and row 0 is 4012, the highest id.
        Host.waitUntil(() -> list.getAdapter() != null && list.getCount() == 10);
        assertTrue(rowText(list, 0, R.id.tv_myorders_item_orderid).contains("4012"));
        assertEquals("待支付定金", rowText(list, 0, R.id.tv_myorders_item_orderstatus));
        // Only the row whose status is the deposit-awaiting text shows its pay button; the next
        // row keeps it INVISIBLE.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.bt_myorders_item_pay).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.bt_myorders_item_pay).getVisibility());
        View pull = orders.findViewById(R.id.pull_lv_myorders);
        list.setSelection(9);
        Host.settle(50);
        // Dragging from y 400 up to y 100 at the list end is a pull-up, which adds two more, 12 in
        // all.
        drag(pull, 100, 400, 100, 100);
        Host.waitUntil(() -> list.getCount() == 12);
        list.setSelection(0);
        Host.settle(50);
        // Dragging down from y 100 to y 500 at the top is a pull-down, which reloads only the
        // first page, so the count falls back to 10.
        drag(pull, 100, 100, 100, 500);
        Host.waitUntil(() -> list.getCount() == 10);
        list.getAdapter().getView(0, null, list).findViewById(R.id.bt_myorders_item_pay).performClick();
        Intent pay = waitStarted(OrderPayActivity.class);
        assertEquals(4012, pay.getIntExtra("orderid", 0));
        // The row's pay button passes the order id and its amount of 1000.0.
        assertEquals(1000.0, pay.getDoubleExtra("payamount", 0), 0);
        // Position 3 opens order 4009, three below 4012, as the rows run in descending id order.
        list.performItemClick(null, 3, 0);
        assertEquals(4009, waitStarted(GeneratedOrderDetailActivity.class).getIntExtra("orderid_data", 0));
    }

    @Test
    public void noOrdersShowsTheEmptyText() {
        loggedIn(9, "nobody", false);
        MyOrderActivity orders = Host.launch(MyOrderActivity.class, new Intent()).get();
        Host.waitUntil(() -> Host.texts(orders.getWindow().getDecorView()).contains(string(R.string.text_tv_myorder_noorder)));
    }

    @Test
    public void noServerShowsTheErrorViewWhoseRetryLoads() throws Exception {
        ApiServer.stop();
        loggedIn(3, "lisi", true);
        MyOrderActivity orders = Host.launch(MyOrderActivity.class, new Intent()).get();
        // With the server stopped, the no_networklly view replaces the list.
        Host.waitUntil(() -> shown(orders, R.id.no_networklly));
        // The server is restarted and kept in the inherited server field before the tap, so the
        // retry has something to reach.
        server = ApiServer.start();
        tap(orders, R.id.no_networklly);
        ListView list = list(orders, R.id.lv_myorders);
        Host.waitUntil(() -> list.getCount() == 10);
        assertFalse(shown(orders, R.id.no_networklly));
    }

    @Test
    public void successAnswersWithoutDataLeaveTheOrderScreensEmptyOrAsTheyWere() throws Exception {
        loggedIn(2, "zhangsan", true);
        GeneratedOrderDetailActivity loaded = openDetail(5002);
        // From here every request gets a success code without data, including the cancel sent
        // below.
        answerEveryRequestWith(SUCCESS_WITHOUT_DATA);
        tap(loaded, R.id.btn_generatedorderdetail_cancel);
        confirm();
        Host.settle(500);
        // A data-less reply to cancel leaves the already loaded detail showing its order.
        assertTrue(text(loaded, R.id.tv_generatedorderdetail_orderid).contains("5002"));
        Activity detail = Host.launch(GeneratedOrderDetailActivity.class, new Intent().putExtra("orderid_data", 5002)).get();
        Activity orders = Host.launch(MyOrderActivity.class, new Intent()).get();
        Activity tracking = Host.launch(CarTrackingActivity.class, new Intent()).get();
        // All three fresh screens must reach their empty or error text; the detail's text is a
        // literal from the screen, not a resource.
        Host.waitUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("订单数据错误")
                && Host.texts(orders.getWindow().getDecorView()).contains(string(R.string.text_tv_myorder_noorder))
                && Host.texts(tracking.getWindow().getDecorView()).contains(string(R.string.text_tv_cartracking_nocar)));
    }

    @Test
    public void cancellingAPayableOrderChangesItsStatusAndTheTrackingFlag() {
        loggedIn(2, "zhangsan", true);
        GeneratedOrderDetailActivity detail = openDetail(5002);
        assertTrue(text(detail, R.id.tv_generatedorderdetail_brandnameandmodelname).contains("朗逸"));
        assertTrue(shown(detail, R.id.btn_generatedorderdetail_cancel));
        assertTrue(shown(detail, R.id.btn_generatedorderdetail_pay));
        tap(detail, R.id.btn_generatedorderdetail_cancel);
        confirm();
        // After cancelling, the call button takes the place of the cancel button.
        Host.waitUntil(() -> shown(detail, R.id.btn_generatedorderdetail_call));
        assertFalse(shown(detail, R.id.btn_generatedorderdetail_cancel));
        // Read with a default of true, so the check passes only if false was actually written.
        assertFalse(PreferenceUtil.getBoolean(app(), AppConstants.hasOrderKey, true));
    }

    @Test
    public void refundAndCallDialTheServicePhone() {
        loggedIn(3, "lisi", true);
        GeneratedOrderDetailActivity paid = openDetail(4011);
        assertFalse(shown(paid, R.id.btn_generatedorderdetail_cancel));
        tap(paid, R.id.btn_generatedorderdetail_refund);
        confirm();
        // Confirming the refund dialog starts ACTION_DIAL with the service number.
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-123-123", dial.getDataString());
        // Order 4010 has a call button, which dials the same number without a confirmation dialog.
        GeneratedOrderDetailActivity done = openDetail(4010);
        tap(done, R.id.btn_generatedorderdetail_call);
        assertEquals("tel:4000-123-123", Host.nextStarted().getDataString());
    }

    @Test
    public void orderTrackingShowsTheLogTimelineWithTheCurrentStep() {
        loggedIn(3, "lisi", true);
        GeneratedOrderDetailActivity detail = openDetail(4010);
        tap(detail, R.id.layout_goto_cartracking);
        // Follows the started intent to the tracking activity so its log list can be read.
        Activity tracking = Host.follow(waitStarted(SingleOrderTrackingActivity.class));
        ListView logs = list(tracking, R.id.lv_cartracking_statelist);
        assertEquals(3, logs.getCount());
        assertEquals("订单已提交，客服电话4000-123-123", rowText(logs, 0, R.id.tv_cartracking_log_content));
        View current = logs.getAdapter().getView(2, null, logs);
        // Only the last of the three logs is current and shows the arrow; the first keeps it
        // INVISIBLE.
        assertEquals(View.VISIBLE, current.findViewById(R.id.iv_indicate_arrow).getVisibility());
        assertEquals(View.INVISIBLE, logs.getAdapter().getView(0, null, logs).findViewById(R.id.iv_indicate_arrow).getVisibility());
        CharSequence first = ((TextView) logs.getAdapter().getView(0, null, logs).findViewById(R.id.tv_cartracking_log_content)).getText();
        URLSpan[] links = ((Spanned) first).getSpans(0, first.length(), URLSpan.class);
        // The first log's text carries a link span whose URL is the service-call command string.
        assertEquals(string(R.string.cmd_service_phone_call), links[0].getURL());
    }

    @Test
    public void carTrackingShowsCardsFetchesMorePagesAndLinksThePayableLog() {
        loggedIn(3, "lisi", true);
        CarTrackingActivity tracking = Host.launch(CarTrackingActivity.class, new Intent()).get();
        ViewPager pager = (ViewPager) tracking.findViewById(R.id.viewpager_cartracking);
        // The pager holds the first page of 10 cards while the indicator already counts the total
        // of 12.
        Host.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
        assertEquals("1/12", text(tracking, R.id.tv_cartracking_indicator));
        // The current log of the payable first card opens payment.
        ListView logs = (ListView) pager.getChildAt(0).findViewById(R.id.lv_cartracking_statelist);
        logs.performItemClick(null, 0, 0);
        // Clicking row 0 passes order 4012 to the pay screen.
        assertEquals(4012, waitStarted(OrderPayActivity.class).getIntExtra("orderid", 0));
        // Going back and forth before the next page came fetches it once.
        pager.setCurrentItem(6, false);
        pager.setCurrentItem(5, false);
        pager.setCurrentItem(6, false);
        Host.waitUntil(() -> pager.getAdapter().getCount() == 12);
        // The settle gives any second fetch time to add cards, and the count must still be 12
        // afterwards.
        Host.settle(500);
        assertEquals(12, pager.getAdapter().getCount());
        // The indicator is one-based: index 6 shows as 7 of 12.
        assertEquals("7/12", text(tracking, R.id.tv_cartracking_indicator));
        // The right title action opens the mall main screen and closes tracking.
        tap(tracking, R.id.tv_right);
        waitStarted(com.velbetix.app.android.activity.mallmain.MallMainActivity.class);
        assertTrue(tracking.isFinishing());
    }

    @Test
    public void aReloadedOrderDetailUpdatesTheCurrentCarTrackingCard() {
        loggedIn(2, "zhangsan", true);
        ActivityController<CarTrackingActivity> tracking = Host.launch(CarTrackingActivity.class, new Intent());
        ViewPager pager = (ViewPager) tracking.get().findViewById(R.id.viewpager_cartracking);
        // User 2 has a single order, so the pager shows one card.
        Host.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // Paused while the detail screen cancels the order, so the card can only change when
        // tracking resumes.
        tracking.pause();
        GeneratedOrderDetailActivity detail = openDetail(5002);
        tap(detail, R.id.btn_generatedorderdetail_cancel);
        confirm();
        Host.waitUntil(() -> shown(detail, R.id.btn_generatedorderdetail_call));
        tracking.resume();
        // After the cancel, the card's log list grows to two entries.
        Host.waitUntil(() -> ((ListView) pager.getChildAt(0).findViewById(R.id.lv_cartracking_statelist)).getCount() == 2);
        // The cancelled order's current log no longer opens payment.
        ((ListView) pager.getChildAt(0).findViewById(R.id.lv_cartracking_statelist)).performItemClick(null, 1, 0);
        Host.settle(50);
        // Nothing starts from the cancelled order's current log.
        assertEquals(null, Host.nextStarted());
    }
}
