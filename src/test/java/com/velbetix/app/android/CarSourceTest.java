/*
 * Drives the hot and imported car lists and the car source detail screen against the ApiServer's
 * data. Each detail test first saves a default province and city with city(...), then opens the
 * detail by style id or model id and waits for its content layout. Every picker fills one shared
 * drawer list. Text checks go through waitText because each choice reloads in the background. The
 * detail and controller fields hold the screen last opened by openDetail, and the helpers read
 * that screen, so openDetail must run before them.
 */
package com.velbetix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.activity.sellcars.CarSourceDetailActivity;
import com.velbetix.app.android.activity.sellcars.HotSellCarsActivity;
import com.velbetix.app.android.activity.sellcars.OrderInfoActivity;
import com.velbetix.app.android.bll.net.model.response.entity.OnceOrderData;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simple.eventbus.EventBus;

import standin.ApiServer;
import standin.Host;

public class CarSourceTest extends AppTest {
    /**
     * Every helper reads from this screen. It is reassigned after a recreate, because the
     * controller then holds a new instance.
     */
    private CarSourceDetailActivity detail;
    private ActivityController<CarSourceDetailActivity> controller;

    /**
     * Package-private so other tests in this package can set the saved area that the detail screen
     * starts from.
     */
    static void city(int provinceId, String province, int cityId, String city) {
        PreferenceUtil.putInt(app(), AppConstants.defaultProvinceIdKey, provinceId);
        PreferenceUtil.putString(app(), AppConstants.defaultProvinceNameKey, province);
        PreferenceUtil.putInt(app(), AppConstants.defaultCityIdKey, cityId);
        PreferenceUtil.putString(app(), AppConstants.defaultCityNameKey, city);
    }

    private void openDetail(String key, int id) {
        // The extra key chooses how the screen loads: carIdKey carries a style id and modelIdKey a
        // model id.
        controller = Host.launch(CarSourceDetailActivity.class, new Intent().putExtra(key, id));
        detail = controller.get();
        // The content layout shows only after the first load, so text read after this wait comes
        // from loaded data.
        Host.waitUntil(() -> shown(detail, R.id.ll_fragment_carsdetail));
    }

    private boolean buyEnabled() {
        // The enabled state is judged by the drawable the buy button's background was created
        // from, not by isEnabled.
        return shadowOf(detail.findViewById(R.id.bt_fragment_carsdeatil_buy).getBackground()).getCreatedFromResId()
                == R.drawable.btn_carsdetail_enter_click;
    }

    private ListView drawerList() {
        // The dealer, buy way, colour, style and city pickers all fill this one list.
        return (ListView) detail.findViewById(R.id.lv_fragment_carstypelist_one);
    }

    /** Opens a picker row and taps the row of the drawer list. */
    private void pick(int rowId, int position) {
        tap(detail, rowId);
        // The list is filled after the tap, so wait until its adapter has a row at the requested
        // position.
        Host.waitUntil(() -> drawerList().getAdapter() != null && drawerList().getAdapter().getCount() > position);
        // A null view and id 0: only the position matters to the item listener.
        drawerList().performItemClick(null, position, 0);
        Host.settle(0);
    }

    private void pickArea(int province, int city) {
        tap(detail, R.id.ll_fragment_carsdetail_cartrea);
        ((ListView) detail.findViewById(R.id.lv_fragment_carscitylist)).performItemClick(null, province, 0);
        Host.settle(0);
        drawerList().performItemClick(null, city, 0);
        Host.settle(0);
    }

    private void waitText(int id, String expected) {
        try {
            // On timeout, assertEquals reports the actual text instead of a bare timeout error.
            Host.waitUntil(() -> expected.equals(text(detail, id)));
        } catch (AssertionError e) {
            assertEquals(expected, text(detail, id));
        }
    }

    // ---- car lists

    @Test
    public void hotListPagesTenAtATimeAndOpensTheDetail() {
        HotSellCarsActivity list = Host.launch(HotSellCarsActivity.class,
                new Intent().putExtra(AppConstants.hotCarOrInletCarKey, AppConstants.hotCarExtraKey)).get();
        GridView grid = (GridView) list.findViewById(R.id.lv_hotsellcars);
        // The first page holds 10 items.
        Host.waitUntil(() -> grid.getCount() == 10);
        assertEquals(string(R.string.text_hotcar_mallmain_title), text(list, R.id.tv_title));
        View pull = list.findViewById(R.id.pull_lv_hotsellcars);
        // Selecting the last item puts the grid at its end, where a pull up loads the next page.
        grid.setSelection(9);
        Host.settle(50);
        // An upward drag from y 400 to 100, sent as 15 moves of 20 px.
        drag(pull, 100, 400, 100, 100);
        // The second page adds the remaining 2 items, for 12 in all.
        Host.waitUntil(() -> grid.getCount() == 12);
        grid.setSelection(11);
        Host.settle(50);
        drag(pull, 100, 400, 100, 100);
        // A third pull gets nothing back: the no-more-data toast shows and the count stays 12.
        waitToast("没有更多数据了");
        assertEquals(12, grid.getCount());
        // Item 0 carries a style id and item 1 a model id, so each starts the detail screen with a
        // different extra.
        grid.performItemClick(null, 0, 0);
        assertEquals(1001, waitStarted(CarSourceDetailActivity.class).getIntExtra(AppConstants.carIdKey, 0));
        grid.performItemClick(null, 1, 0);
        assertEquals(2, waitStarted(CarSourceDetailActivity.class).getIntExtra(AppConstants.modelIdKey, 0));
    }

    @Test
    public void inletListShowsTheInletModelsAndOfflineTheNoNetworkView() {
        HotSellCarsActivity list = Host.launch(HotSellCarsActivity.class,
                new Intent().putExtra(AppConstants.hotCarOrInletCarKey, AppConstants.inletCarExtraKey)).get();
        GridView grid = (GridView) list.findViewById(R.id.lv_hotsellcars);
        Host.waitUntil(() -> grid.getCount() == 3);
        assertEquals(string(R.string.text_inletcar_mallmain_title), text(list, R.id.tv_title));
        offline();
        // The screen is launched while offline, so it shows the no-network view instead of
        // loading.
        HotSellCarsActivity offlineList = Host.launch(HotSellCarsActivity.class,
                new Intent().putExtra(AppConstants.hotCarOrInletCarKey, AppConstants.inletCarExtraKey)).get();
        assertTrue(shown(offlineList, R.id.no_networklly));
        online();
        // Once the connection is back, tapping that view retries and the three items arrive.
        tap(offlineList, R.id.no_networklly);
        Host.waitUntil(() -> ((GridView) offlineList.findViewById(R.id.lv_hotsellcars)).getCount() == 3);
    }

    // ---- car source detail

    @Test
    public void carIdLoadsStyleDetailColourCitiesAndTheOnlyDealerWithItsOnlyBuyWay() {
        city(2, "北京", 201, "北京");
        openDetail(AppConstants.carIdKey, 1001);
        assertEquals("大众 朗逸", text(detail, R.id.tv_fragment_carsdetail_name));
        assertEquals("白色", text(detail, R.id.tv_frgment_carsdetail_carcolor));
        assertEquals("到店赠送保养两次\n购车送全车贴膜", text(detail, R.id.tv_frgment_carsdetail_content));
        // The saved city is one of the style's regions, so the area row starts filled.
        assertEquals("北京 北京", text(detail, R.id.tv_fragment_carsdetail_cartrea));
        // Beijing has a single dealer, which is chosen automatically along with its only buy way.
        waitText(R.id.tv_frgment_carsdetail_cardealer, "北京朗逸4S店");
        waitText(R.id.tv_frgment_carsdetail_carway, "定金 2000.00元");
        assertEquals("10.38万", text(detail, R.id.tv_fragment_carsdetil_sc_price));
        assertTrue(buyEnabled());
        // Recreated, as on rotation, it loads the car again and still closes with the others.
        controller.recreate();
        // recreate hands out a new activity, so detail is read again before the wait.
        detail = controller.get();
        waitText(R.id.tv_frgment_carsdetail_cardealer, "北京朗逸4S店");
        // Posting to the all_close tag finishes the recreated instance, which shows it registered
        // on the bus again.
        EventBus.getDefault().post("result", "all_close");
        Host.waitUntil(detail::isFinishing);
    }

    @Test
    public void modelIdLoadsItsFirstStyleAndAnUnknownCarCloses() {
        city(2, "北京", 201, "北京");
        openDetail(AppConstants.modelIdKey, 2);
        assertEquals("丰田 卡罗拉", text(detail, R.id.tv_fragment_carsdetail_name));
        assertEquals("11.98万元起", text(detail, R.id.tv_fragment_carsdetil_sc_price));
        assertEquals("12.48万元起", text(detail, R.id.tv_fragment_carsdetil_zd_price));
        // Only Guangzhou sells it, so the saved city is not offered.
        assertEquals("请选择所在地区", text(detail, R.id.tv_fragment_carsdetail_cartrea));
        // An id the server does not know makes the screen finish itself.
        CarSourceDetailActivity unknown = Host.launch(CarSourceDetailActivity.class,
                new Intent().putExtra(AppConstants.carIdKey, 999)).get();
        Host.waitUntil(unknown::isFinishing);
    }

    @Test
    public void pickersChangeWhatTheOrderCarries() {
        city(3, "上海", 301, "上海");
        openDetail(AppConstants.carIdKey, 1001);
        assertEquals("上海 上海", text(detail, R.id.tv_fragment_carsdetail_cartrea));
        // Two dealers in Shanghai: none is picked, and the buy way needs a dealer first.
        tap(detail, R.id.ll_frgment_carsdetail_carway);
        // The toast is read right after the tap, with no wait, because the tap's check runs before
        // the settle returns.
        assertEquals("请先选择经销商", toast());
        // Dealer row 1 in the Shanghai list.
        pick(R.id.ll_frgment_carsdetail_cardealer, 1);
        waitText(R.id.tv_frgment_carsdetail_cardealer, "上海徐汇大众店");
        pick(R.id.ll_frgment_carsdetail_carway, 1);
        waitText(R.id.tv_frgment_carsdetail_carway, "全款预付 10000.00元");
        assertTrue(buyEnabled());
        // Another dealer drops the buy way of the first; its unsupported way is refused.
        pick(R.id.ll_frgment_carsdetail_cardealer, 0);
        waitText(R.id.tv_frgment_carsdetail_cardealer, "上海浦东大众店");
        // Switching dealer clears the buy way and disables buying until a new way is picked.
        assertEquals("请选择购车方式", text(detail, R.id.tv_frgment_carsdetail_carway));
        assertFalse(buyEnabled());
        pick(R.id.ll_frgment_carsdetail_carway, 0);
        waitText(R.id.tv_frgment_carsdetail_carway, "定金 1000.00元");
        // Colour: black is sold in Shanghai only by one dealer.
        pick(R.id.ll_frgment_carsdetail_carcolor, 1);
        // Picking black keeps only the dealer that sells it in Shanghai.
        waitText(R.id.tv_frgment_carsdetail_carcolor, "黑色");
        waitText(R.id.tv_frgment_carsdetail_cardealer, "上海徐汇大众店");
        // Area: Beijing (B) is the first province of the style's regions.
        pickArea(0, 0);
        // The picker writes two spaces between province and city, while the row filled from the
        // saved city has one.
        waitText(R.id.tv_fragment_carsdetail_cartrea, "北京  北京");
        // The new area picks its single dealer and that dealer's only buy way again.
        waitText(R.id.tv_frgment_carsdetail_cardealer, "北京朗逸4S店");
        waitText(R.id.tv_frgment_carsdetail_carway, "定金 2000.00元");
        // Style: the second style reloads the detail.
        pick(R.id.ll_frgment_carsdetail_cartype, 1);
        // The second style's detail brings a new price into the zd price row.
        waitText(R.id.tv_fragment_carsdetail_cartype, "2015款 1.6L 自动豪华型");
        waitText(R.id.tv_fragment_carsdetil_zd_price, "13.98万");
    }

    @Test
    public void shareOpensThePanelAndTheListenerReportsTheOutcome() {
        city(2, "北京", 201, "北京");
        openDetail(AppConstants.carIdKey, 1001);
        // The share icon in the title bar opens the share panel.
        tap(detail, R.id.iv_right);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(panel);
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
        // The content set for WEIXIN carries the style's name at the end of its title and a share
        // page URL holding style id 1001.
        assertTrue(service.contents.get(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN).title.endsWith(":朗逸2015款 1.6L 自动舒适型"));
        assertEquals("http://localhost:8765/page/share?styleid=1001",
                service.contents.get(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN).targetUrl);
        // Clicking panel item 0 runs the share, and the listener reports success with a toast.
        shadowOf(panel).clickOnItem(0);
        waitToast("分享成功");
    }

    @Test
    public void buyChecksEachChoiceThenOpensTheOrder() {
        city(2, "北京", 201, "北京");
        openDetail(AppConstants.modelIdKey, 2);
        // The saved Beijing area is not offered for this model, so buy asks for an area first.
        tap(detail, R.id.bt_fragment_carsdeatil_buy);
        assertEquals(string(R.string.cars_detial_choose_area), toast());
        // The first screen is destroyed before the next openDetail replaces it.
        controller.pause().stop().destroy();
        city(3, "上海", 301, "上海");
        openDetail(AppConstants.carIdKey, 1001);
        tap(detail, R.id.bt_fragment_carsdeatil_buy);
        assertEquals(string(R.string.cars_detial_choose_dealer), toast());
        // Shanghai has two dealers and none is preselected, so buy asks for a dealer first.
        pick(R.id.ll_frgment_carsdetail_cardealer, 0);
        waitText(R.id.tv_frgment_carsdetail_cardealer, "上海浦东大众店");
        tap(detail, R.id.bt_fragment_carsdeatil_buy);
        assertEquals(string(R.string.cars_detial_choose_waytype), toast());
        tap(detail, R.id.ll_frgment_carsdetail_cardealer);
        // Buy way row 1 of the Pudong dealer is the deposit of 1000.
        pick(R.id.ll_frgment_carsdetail_carway, 1);
        waitText(R.id.tv_frgment_carsdetail_carway, "定金 1000.00元");
        // Logged out: log-in first, then the order carries on.
        tap(detail, R.id.bt_fragment_carsdeatil_buy);
        // With no user id saved, buy opens the log-in screen.
        waitStarted(StoreLoginActivity.class);
        loggedIn(1, "test", false);
        // After the session is written, the restart and resume let the screen carry the pending
        // order on to the order screen.
        controller.pause().stop().restart().start().resume();
        Intent order = waitStarted(OrderInfoActivity.class);
        // The order is passed as a serializable extra and holds each choice: style 1001, city 301,
        // dealer 2 and payment 1000.
        OnceOrderData data = (OnceOrderData) order.getSerializableExtra("orderinfodata");
        assertEquals(1001, data.getCarId());
        assertEquals(301, data.getCityId());
        assertEquals(2, data.getDealerId());
        assertEquals(1000.0, data.getPaymentAmount(), 0);
    }
}
