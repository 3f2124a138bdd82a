/*
 * Tests the main mall screen: the index load (banners, hot and imported car grids, outlet brand
 * pages), the taps that start other screens, pull-to-refresh, error handling, and the sliding
 * menu. open() stores the current version name before launching, and openLoaded() also waits for
 * the hot car grid. The screen updates its city, user row and tracking button from EventBus posts
 * by tag, which the tests send straight to the default bus. menu() finds the sliding menu by
 * climbing from the content layout, and swipes and back presses are checked against it.
 */
package com.velbetix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.velbetix.app.android.activity.cartracking.CarTrackingActivity;
import com.velbetix.app.android.activity.mallmain.CityChoiceActivity;
import com.velbetix.app.android.activity.mallmain.MallMainActivity;
import com.velbetix.app.android.activity.msgcenter.MsgCenterActivity;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.activity.myorder.MyOrderActivity;
import com.velbetix.app.android.activity.sellcars.CarSourceDetailActivity;
import com.velbetix.app.android.activity.sellcars.HotSellCarsActivity;
import com.velbetix.app.android.activity.settings.SettingsActivity;
import com.velbetix.app.android.activity.webview.WebViewActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.view.slidingmenu.SlidingMenu;

import org.junit.Test;
import org.simple.eventbus.EventBus;

import standin.ApiServer;
import standin.Host;

public class MallMainTest extends AppTest {
    private MallMainActivity main;

    private void open() {
        // Stores the app's version name under "appversion" before each launch.
        PreferenceUtil.putString(app(), "appversion", DensityUtil.getVersionName(app()));
        main = Host.launch(MallMainActivity.class, new Intent()).get();
    }

    private void openLoaded() {
        open();
        // A hot car grid with items shows that the index response has arrived.
        Host.waitUntil(() -> ((GridView) main.findViewById(R.id.gridview_hotcar)).getCount() > 0);
    }

    private GridView grid(int id) {
        return (GridView) main.findViewById(id);
    }

    private String cellText(int gridId, int position, int textId) {
        GridView grid = grid(gridId);
        // Cells are built from the adapter directly, so the check works whether or not the grid
        // has laid them out.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(textId)).getText().toString();
    }

    private SlidingMenu menu() {
        // Climbs parents from the content layout until it reaches a SlidingMenu. That only stops
        // if a SlidingMenu is above it.
        View view = main.findViewById(R.id.ll_mallmain_main);
        while (!(view instanceof SlidingMenu)) {
            view = (View) view.getParent();
        }
        return (SlidingMenu) view;
    }

    private static void touch(View view, int action, float x, float y) {
        // A single event with equal down and event times, at the given point.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void indexShowsBannersCarGridsAndOutletBrands() {
        open();
        Host.waitUntil(() -> grid(R.id.gridview_hotcar).getCount() > 0);
        // The loading dialog is gone once the index has loaded.
        assertFalse(shown(main, R.id.dialog_view));
        ViewPager banner = (ViewPager) main.findViewById(R.id.asv_banner_poster_pager);
        // The banner pager holds 5 pages but there are 3 dots. It starts on page 1, with dot 1
        // enabled and dot 0 not.
        assertEquals(5, banner.getAdapter().getCount());
        assertEquals(1, banner.getCurrentItem());
        ViewGroup dots = (ViewGroup) main.findViewById(R.id.ll_banner_points);
        assertEquals(3, dots.getChildCount());
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());
        assertEquals(4, grid(R.id.gridview_hotcar).getCount());
        assertEquals("朗逸", cellText(R.id.gridview_hotcar, 0, R.id.tv_hotcargridviewitem_carname));
        assertEquals("10.98万起", cellText(R.id.gridview_hotcar, 0, R.id.tv_hotcargridviewitem_price));
        assertEquals(3, grid(R.id.gridview_inletcar).getCount());
        assertEquals("途观", cellText(R.id.gridview_inletcar, 0, R.id.tv_inletcargridviewitem_name));
        ViewPager outlet = (ViewPager) main.findViewById(R.id.viewpager_outletcar);
        assertEquals(2, outlet.getAdapter().getCount());
        ViewGroup outletDots = (ViewGroup) main.findViewById(R.id.ll_outletcar_points);
        assertEquals(2, outletDots.getChildCount());
        outlet.setCurrentItem(1, false);
        Host.settle(0);
        // Leaving the first outlet page clears the flag the sliding menu keeps for it.
        assertFalse(menu().getIsFirstPositionFlag());
    }

    @Test
    public void bannerTapOpensItsPage() {
        openLoaded();
        View banner = main.findViewById(R.id.asv_banner_poster_pager);
        touch(banner, MotionEvent.ACTION_DOWN, 50, 20);
        // A down and an up only 2 px apart make a tap on the banner, not a swipe.
        touch(banner, MotionEvent.ACTION_UP, 52, 22);
        Intent web = waitStarted(WebViewActivity.class);
        assertEquals("http://localhost:8765/page/activity?id=1", web.getStringExtra(AppConstants.webUrlKey));
        assertEquals("新车团购季", web.getStringExtra(AppConstants.bannerTitleKey));
    }

    @Test
    public void outletLogoTapOpensTheBrandPage() {
        openLoaded();
        ViewPager outlet = (ViewPager) main.findViewById(R.id.viewpager_outletcar);
        // The pager adds its page views after layout, so wait for them first.
        Host.waitUntil(() -> outlet.getChildCount() > 0);
        View page = outlet.getChildAt(0);
        page.findViewById(R.id.iv_outletcar_iv2).performClick();
        Intent web = waitStarted(WebViewActivity.class);
        assertEquals("http://localhost:8765/page/brand?id=2", web.getStringExtra(AppConstants.webUrlKey));
        assertEquals("丰田", web.getStringExtra(AppConstants.outletCarMasterBrandNameKey));
    }

    @Test
    public void carTapsOpenTheDetailAndHeadersOpenTheirLists() {
        openLoaded();
        GridView hot = grid(R.id.gridview_hotcar);
        // Hot item 0 carries a style id and item 1 a model id. Inlet item 2 carries model id 15.
        hot.performItemClick(null, 0, 0);
        assertEquals(1001, waitStarted(CarSourceDetailActivity.class).getIntExtra(AppConstants.carIdKey, 0));
        hot.performItemClick(null, 1, 0);
        assertEquals(2, waitStarted(CarSourceDetailActivity.class).getIntExtra(AppConstants.modelIdKey, 0));
        grid(R.id.gridview_inletcar).performItemClick(null, 2, 0);
        assertEquals(15, waitStarted(CarSourceDetailActivity.class).getIntExtra(AppConstants.modelIdKey, 0));
        tap(main, R.id.ll_main_hotcar);
        assertEquals(AppConstants.hotCarExtraKey,
                waitStarted(HotSellCarsActivity.class).getStringExtra(AppConstants.hotCarOrInletCarKey));
        tap(main, R.id.ll_main_inletcar);
        assertEquals(AppConstants.inletCarExtraKey,
                waitStarted(HotSellCarsActivity.class).getStringExtra(AppConstants.hotCarOrInletCarKey));
    }

    @Test
    public void pullDownRefreshesTheIndex() {
        openLoaded();
        tap(main, R.id.ll_mallmain_citychoice);
        // The chooser intent carries the city cache version from the last index response, so it
        // shows which index is current.
        assertEquals("1", waitStarted(CityChoiceActivity.class).getStringExtra(AppConstants.cityCacheVersionKey));
        server.setCityCacheVersion("2");
        View pull = main.findViewById(R.id.pull_refresh_mainmall);
        // A downward drag of 400 px pulls the index to refresh.
        drag(pull, 100, 100, 100, 500);
        // Only a new index request brings the new version.
        Host.waitUntil(() -> {
            // Each poll taps the city row once and reads one started intent, until one carries the
            // new version.
            main.findViewById(R.id.ll_mallmain_citychoice).performClick();
            Intent next = Host.nextStarted();
            return next != null && "2".equals(next.getStringExtra(AppConstants.cityCacheVersionKey));
        });
    }

    @Test
    public void noServerShowsTheNoNetworkViewWhoseRetryLoads() {
        ApiServer.stop();
        // Both the server and the network are down, so the first load fails with a toast and the
        // no-network view.
        offline();
        open();
        Host.waitUntil(() -> shown(main, R.id.no_networklly));
        assertEquals(string(R.string.network_error), toast());
        online();
        startServerAgain();
        tap(main, R.id.no_networklly);
        // The retry loads the index, with its 4 hot cars.
        Host.waitUntil(() -> grid(R.id.gridview_hotcar).getCount() == 4);
        assertFalse(shown(main, R.id.no_networklly));
    }

    @Test
    public void anIndexWithoutDataShowsTheErrorView() throws Exception {
        answerEveryRequestWith(SUCCESS_WITHOUT_DATA);
        open();
        Host.waitUntil(() -> shown(main, R.id.no_networklly));
        // The loading dialog is dismissed even when the index has no data.
        assertFalse(shown(main, R.id.dialog_view));
    }

    private void startServerAgain() {
        try {
            // Wraps the checked exception for a test method that declares none.
            server = ApiServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void menuOpensFromTheTitleIconAndItsItemsOpenTheirScreens() {
        openLoaded();
        tap(main, R.id.iv_left);
        assertTrue(menu().isMenuShowing());
        // Tapping the main content closes the open menu.
        tap(main, R.id.ll_mallmain_main);
        assertFalse(menu().isMenuShowing());
        // With no saved city, the city label shows the default display name.
        assertEquals(AppConstants.defaultCityDisplayName, text(main, R.id.tv_mallmain_city));
        int[] items = {R.id.ll_mallmain_unlogin, R.id.ll_mallmain_myorder, R.id.ll_mallmain_msgcenter,
                R.id.ll_mallmain_settings, R.id.ll_mallmain_citychoice};
        Class<?>[] screens = {StoreLoginActivity.class, MyOrderActivity.class, MsgCenterActivity.class,
                SettingsActivity.class, CityChoiceActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The menu is opened again before each item tap.
            tap(main, R.id.iv_left);
            tap(main, items[i]);
            // The intent is read at once, without a wait, since tap has already settled.
            assertEquals(screens[i].getName(), Host.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void swipeRightOpensTheMenuButNotOnTheBanner() {
        openLoaded();
        View root = menu();
        View banner = main.findViewById(R.id.asv_banner_poster_pager);
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        int[] rootAt = new int[2];
        root.getLocationInWindow(rootAt);
        // The banner's top relative to the menu, plus 20 px, is a height inside the banner.
        float y = at[1] - rootAt[1] + 20;
        // A rightward drag over the banner leaves the menu closed.
        drag(root, 10, (int) y, 250, (int) y);
        assertFalse(menu().isMenuShowing());
        // The same drag at y 300 opens the menu.
        drag(root, 10, 300, 250, 300);
        assertTrue(menu().isMenuShowing());
    }

    @Test
    public void trackingButtonFollowsUnfinishedOrdersAndOpensCarTracking() {
        openLoaded();
        // With no user logged in, the tracking button stays hidden.
        assertFalse(shown(main, R.id.tv_right));
        main.finish();
        // The index for user 2, who has an unfinished order, turns the button on.
        loggedIn(2, "zhangsan", false);
        // The index returned for user 2 turns the tracking button on.
        openLoaded();
        Host.waitUntil(() -> shown(main, R.id.tv_right));
        tap(main, R.id.tv_right);
        // The tracking screen is started with its jump flag true.
        assertTrue(waitStarted(CarTrackingActivity.class).getBooleanExtra(AppConstants.isJumpKey, false));
        PreferenceUtil.putBoolean(app(), AppConstants.hasOrderKey, false);
        // With the saved flag cleared, this tag makes the screen hide the button.
        EventBus.getDefault().post("SettingsActivity", "refreshMallMainCarTracking");
        Host.waitUntil(() -> !shown(main, R.id.tv_right));
    }

    @Test
    public void cityAndUserRowFollowTheirEvents() {
        openLoaded();
        PreferenceUtil.putString(app(), AppConstants.defaultCityNameKey, "上海");
        // The post makes the screen reread the city name from preferences, not from the event.
        EventBus.getDefault().post("CityChoiceActivity", "refreshMallMainCity");
        Host.waitUntil(() -> "上海".equals(text(main, R.id.tv_mallmain_city)));
        loggedIn(1, "test", false);
        EventBus.getDefault().post("StoreLoginActivity", "refreshMallMainData");
        Host.waitUntil(() -> "test".equals(text(main, R.id.main_userNameId)));
        // Logged in, the row hides its right arrow.
        assertFalse(shown(main, R.id.iv_slidingmenu_user_rightarrow));
        // User id 0 with an empty name is logged out, so the row shows the unlogged text.
        loggedIn(0, "", false);
        EventBus.getDefault().post("SettingsActivity", "refreshMallMainData");
        Host.waitUntil(() -> string(R.string.text_slidingmenu_mallmain_unlogin).equals(text(main, R.id.main_userNameId)));
    }

    @Test
    public void backClosesTheMenuThenAsksForASecondPress() {
        openLoaded();
        tap(main, R.id.iv_left);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only closes the open menu.
        main.dispatchKeyEvent(back);
        assertFalse(menu().isMenuShowing());
        assertFalse(main.isFinishing());
        // The second back shows the press-again toast and keeps the screen.
        main.dispatchKeyEvent(back);
        assertEquals(string(R.string.two_back), toast());
        assertFalse(main.isFinishing());
        // The third back follows right after the toast, so the screen finishes.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
