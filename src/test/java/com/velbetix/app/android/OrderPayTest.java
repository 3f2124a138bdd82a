/*
 * Covers ordering a car from the order information screen through payment. OrderInfoActivity shows
 * the OnceOrderData passed under "orderinfodata" and checks the buyer's name and phone. It then
 * sends a logged-out user to log in, or for a logged-in user creates the order and opens
 * OrderPayActivity with the new id and amount. PayTask.answerForTest chooses the pay result, and
 * the After hook resets it so each test starts from the failing answer. A successful payment is
 * checked through the PaySucc EventBus tag, caught by this test's own subscriber, and through the
 * order detail screen opened next.
 */
package com.velbetix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.activity.myorder.GeneratedOrderDetailActivity;
import com.velbetix.app.android.activity.myorder.MyOrderActivity;
import com.velbetix.app.android.activity.sellcars.OrderInfoActivity;
import com.velbetix.app.android.activity.sellcars.OrderPayActivity;
import com.velbetix.app.android.activity.sellcars.SalesInfoActivity;
import com.velbetix.app.android.bll.net.model.response.entity.OnceOrderData;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import standin.Host;

public class OrderPayTest extends AppTest {
    private OrderInfoActivity info;
    /**
     * Last value posted with the PaySucc tag; it can only be set while this test object is
     * registered with the default EventBus.
     */
    private String paySucc;

    @After
    public void unpaidAgain() {
        // Null is the answer under which a pay tap shows the failure toast, which the unpaid test
        // relies on.
        PayTask.answerForTest(null);
    }

    /** The order the car detail hands on for the Beijing dealer of style 1001 in white. */
    private static OnceOrderData order() {
        OnceOrderData data = new OnceOrderData();
        data.setBrandName("大众");
        data.setName("朗逸");
        data.setCarstype("2015款 1.6L 自动舒适型");
        data.setCarscolor("白色");
        data.setCarsarea("北京 北京");
        data.setCarsdealer("北京朗逸4S店");
        data.setCarId(1001);
        data.setColorId(1);
        data.setCityId(201);
        data.setProvinceId(2);
        data.setDealerId(1);
        // Worked value: 100000 + 1001 gives 101001; the second pay test uses 300000 + 1001 =
        // 301001 for its dealer.
        data.setProductId(100000 + 1001);
        data.setProjectId(1);
        data.setBaseprice(103800);
        data.setCarsdjprice(2000);
        // The pay screen receives the payment amount as payamount, as the second test checks with
        // 10000.
        data.setPaymentAmount(2000);
        data.setCarsway("定金");
        data.setSalesInfo("到店赠送保养两次;购车送全车贴膜");
        return data;
    }

    private void openInfo() {
        info = Host.launch(OrderInfoActivity.class, new Intent().putExtra("orderinfodata", order())).get();
    }

    private void fill(String name, String phone) {
        ((EditText) info.findViewById(R.id.et_orderinfo_name)).setText(name);
        ((EditText) info.findViewById(R.id.et_orderinfo_phone)).setText(phone);
        // Sets both fields and taps pay, so each call runs the whole validation once and ends in
        // either a toast or a started activity.
        tap(info, R.id.bt_orderinfo_pay);
    }

    @Test
    public void orderInformationShowsTheOrderAndChecksNameAndPhone() {
        openInfo();
        assertEquals("大众 朗逸", text(info, R.id.tv_orderinfo_carsname));
        assertEquals("北京朗逸4S店", text(info, R.id.tv_orderinfo_carsdealer));
        tap(info, R.id.ll_orderinfo_salesinfo);
        assertEquals("到店赠送保养两次;购车送全车贴膜", waitStarted(SalesInfoActivity.class).getStringExtra("sales_info"));
        // A whitespace-only name counts as missing. The checks run in order: name first, then an
        // empty phone, then a phone too short to be valid, like the five digits below.
        fill(" ", "13800000000");
        assertEquals(string(R.string.cars_order_info_inputname), toast());
        fill("张三", "");
        assertEquals(string(R.string.cars_order_info_inputphone), toast());
        fill("张三", "12345");
        assertEquals(string(R.string.cars_order_info_inputsure_phone), toast());
        fill("张三", "13800000000");
        // Valid input with nobody logged in leads to the login screen instead of creating an
        // order.
        waitStarted(StoreLoginActivity.class);
    }

    @Test
    public void payingAnOrderCreatesItForTheUserAndOpensPayment() {
        loggedIn(1, "test", false);
        // The Shanghai Xuhui dealer's full prepayment, as the car detail hands it on.
        OnceOrderData data = order();
        data.setCarsdealer("上海徐汇大众店");
        data.setCityId(301);
        data.setProvinceId(3);
        data.setDealerId(3);
        data.setProductId(300000 + 1001);
        data.setBaseprice(101800);
        data.setCarsdjprice(10000);
        data.setPaymentAmount(10000);
        data.setCarsway("全款预付");
        info = Host.launch(OrderInfoActivity.class, new Intent().putExtra("orderinfodata", data)).get();
        fill("张三", "13800000000");
        Intent pay = waitStarted(OrderPayActivity.class);
        // The server assigns 6001 to the new order, and the pay screen gets it together with the
        // 10000 amount as a double.
        assertEquals(6001, pay.getIntExtra("orderid", 0));
        assertEquals(10000.0, pay.getDoubleExtra("payamount", 0), 0);
        // Creating the order also stores the hasOrderKey flag as true.
        assertTrue(PreferenceUtil.getBoolean(app(), AppConstants.hasOrderKey, false));
        // My orders now lists it first.
        MyOrderActivity orders = Host.launch(MyOrderActivity.class, new Intent()).get();
        Host.waitUntil(() -> orders.findViewById(R.id.lv_myorders) != null
                && ((android.widget.ListView) orders.findViewById(R.id.lv_myorders)).getCount() == 2);
        android.widget.ListView list = (android.widget.ListView) orders.findViewById(R.id.lv_myorders);
        assertEquals("6001", ((android.widget.TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_myorders_item_orderid)).getText().toString().replaceAll("\\D", ""));
        // Its detail shows the amounts the order information showed, and its buy way.
        GeneratedOrderDetailActivity detail = Host.launch(GeneratedOrderDetailActivity.class,
                new Intent().putExtra("orderid_data", 6001)).get();
        Host.waitUntil(() -> text(detail, R.id.tv_generatedorderdetail_orderid).contains("6001"));
        // Compares displayed text rather than numbers, so both screens must format the total,
        // deposit and remaining amounts the same way.
        assertEquals(text(info, R.id.tv_orderinfo_cars_totalprice), text(detail, R.id.tv_generatedorderdetail_totalamount));
        assertEquals(text(info, R.id.tv_orderinfo_cars_djprice), text(detail, R.id.tv_generatedorderdetail_payamount));
        assertEquals(text(info, R.id.tv_orderinfo_cars_ddprice), text(detail, R.id.tv_generatedorderdetail_remainamount));
        assertEquals("全款预付订单", text(detail, R.id.tv_generatedorderdetail_paytype));
    }

    private OrderPayActivity openPay(int orderId, boolean fromOrderInfo) {
        Intent intent = new Intent().putExtra("orderid", orderId).putExtra("payamount", 2000.0)
                .putExtra("isfromorderinfo", fromOrderInfo);
        return Host.launch(OrderPayActivity.class, intent).get();
    }

    @Test
    public void unpaidAnswerShowsTheFailureAndLetsThePayerTryAgain() {
        loggedIn(2, "zhangsan", true);
        OrderPayActivity pay = openPay(5002, false);
        // The 2000.0 from the intent is shown with two decimals and a unit suffix.
        assertEquals("2000.00\u5143", text(pay, R.id.tv_orderpay_price));
        tap(pay, R.id.ll_orderpay_pay);
        waitToast(string(R.string.text_pay_failure));
        // After a failure the dialog_view cover is hidden and the screen stays open for another
        // try.
        assertFalse(shown(pay, R.id.dialog_view));
        assertFalse(pay.isFinishing());
        // A payment still being confirmed says so and takes the cover away.
        PayTask.answerForTest("8000");
        tap(pay, R.id.ll_orderpay_pay);
        waitToast(string(R.string.text_pay_confirming));
        assertFalse(shown(pay, R.id.dialog_view));
        // An order that is not the user's is refused by the server.
        OrderPayActivity other = openPay(5001, false);
        tap(other, R.id.ll_orderpay_pay);
        // This message comes from the server reply, not from a string resource, so it is compared
        // as a literal.
        waitToast("订单不存在或不能支付");
    }

    @Subscriber(tag = "PaySucc")
    private void onPaySucc(String result) {
        paySucc = result;
    }

    @Test
    public void paidAnswerPostsPaySuccAndOpensTheOrderDetail() {
        loggedIn(2, "zhangsan", true);
        PayTask.answerForTest("9000");
        // Registered before the pay screen opens so the post cannot be missed, and unregistered in
        // finally so later tests do not keep this subscriber.
        EventBus.getDefault().register(this);
        try {
            OrderPayActivity pay = openPay(5002, true);
            tap(pay, R.id.ll_orderpay_pay);
            Intent detail = waitStarted(GeneratedOrderDetailActivity.class);
            // The detail screen is opened for the same order id that was paid.
            assertEquals(5002, detail.getIntExtra("orderid_data", 0));
            Host.waitUntil(() -> "result".equals(paySucc));
            assertTrue(pay.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void backAfterANewOrderGoesToMyOrders() {
        loggedIn(2, "zhangsan", true);
        OrderPayActivity pay = openPay(5002, true);
        // Back is sent straight to onKeyDown; with "isfromorderinfo" true it leads to My orders
        // and closes the pay screen.
        pay.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        waitStarted(MyOrderActivity.class);
        assertTrue(pay.isFinishing());
    }
}
