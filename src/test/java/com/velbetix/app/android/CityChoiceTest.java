/*
 * Tests the province-and-city chooser. The screen is opened with a cache version and a first-start
 * flag, and the tests wait until its six provinces load. Provinces come from the network, or from
 * the cache while the version stays the same. Tapping a province opens a drawer of its cities, and
 * drawerOpen steps that drawer's animation before reading it. Picking a city writes it to
 * preferences, and an open main screen shows it. The tests also cover the letter side bar, the
 * back key, the close cross and the error view with its retry.
 */
package com.velbetix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.velbetix.app.android.activity.mallmain.CityChoiceActivity;
import com.velbetix.app.android.activity.mallmain.MallMainActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import standin.ApiServer;
import standin.Host;

public class CityChoiceTest extends AppTest {
    private CityChoiceActivity city;

    private void open(String version, boolean firstStart) {
        // The version in the intent is compared with the saved one to choose between cache and
        // network. The first-start flag decides whether the saved city is ticked.
        Intent intent = new Intent().putExtra(AppConstants.cityCacheVersionKey, version)
                .putExtra(AppConstants.isFromNewInstallKey, firstStart);
        city = Host.launch(CityChoiceActivity.class, intent).get();
    }

    private ListView provinces() {
        return (ListView) city.findViewById(R.id.lv_citychoice_province);
    }

    private void waitProvinces() {
        // Six is the province count in the server's city data.
        Host.waitUntil(() -> provinces().getAdapter() != null && provinces().getCount() == 6);
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) city.findViewById(R.id.dl_citychoice_drawerlayout);
    }

    private boolean drawerOpen() {
        // Forty rounds of computeScroll with a 16 ms settle, about 640 ms in all, let the drawer
        // animation finish before its state is read.
        for (int i = 0; i < 40; i++) {
            drawer().computeScroll();
            Host.settle(16);
        }
        return drawer().isDrawerOpen(city.findViewById(R.id.lv_citychoice_citylist));
    }

    private void pickProvince(int position) {
        provinces().performItemClick(null, position, 0);
        Host.settle(0);
    }

    @Test
    public void networkLoadIsCachedAndReadWhileTheVersionStaysTheSame() throws Exception {
        open("1", false);
        waitProvinces();
        // The saved version is written after a network load, so this shows the first open went to
        // the server.
        Host.waitUntil(() -> "1".equals(PreferenceUtil.getString(app(), AppConstants.cityCacheVersionKey, "")));
        city.finish();
        // With the server stopped, the second open can only fill from the cache.
        ApiServer.stop();
        open("1", false);
        waitProvinces();
        city.finish();
        // A new version on the server sends the screen to the network again.
        server = ApiServer.start();
        server.setCityCacheVersion("2");
        // The intent's version 2 differs from the saved 1, so the screen fetches again and saves
        // 2.
        open("2", false);
        Host.waitUntil(() -> "2".equals(PreferenceUtil.getString(app(), AppConstants.cityCacheVersionKey, "")));
        waitProvinces();
    }

    @Test
    @Config(qualifiers = "h160dp")
    public void touchingALetterJumpsToItsFirstProvince() {
        open("1", false);
        waitProvinces();
        View sideBar = city.findViewById(R.id.sidrbar_citychoice_index);
        Host.waitUntil(() -> sideBar.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // Six letters A B G H S Z: the fifth slice is S.
        float y = sideBar.getHeight() * 4.5f / 6;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Province index 4 is the first one under S.
        Host.waitUntil(() -> provinces().getFirstVisiblePosition() == 4);
    }

    @Test
    public void provinceOpensItsCitiesAndACitySavesTheChoiceForTheMainPage() {
        // Stores the app's current version name under "appversion" before the main screen starts,
        // as MallMainTest.open does.
        PreferenceUtil.putString(app(), "appversion", DensityUtil.getVersionName(app()));
        MallMainActivity main = Host.launch(MallMainActivity.class, new Intent()).get();
        // City 201 is saved as the current city, so its row in the first province is ticked.
        PreferenceUtil.putInt(app(), AppConstants.defaultCityIdKey, 201);
        open("1", false);
        waitProvinces();
        pickProvince(1);
        assertTrue(drawerOpen());
        ListView cities = (ListView) city.findViewById(R.id.lv_citychoice_citylist);
        // Row 0 is built straight from the adapter, so the check does not depend on the list's
        // layout.
        View beijing = cities.getAdapter().getView(0, null, cities);
        assertTrue(beijing.findViewById(R.id.iv_citychoice_flag).getVisibility() == View.VISIBLE);
        // Back with the drawer open closes only the drawer and keeps the screen.
        city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(drawerOpen());
        assertFalse(city.isFinishing());
        pickProvince(2);
        assertTrue(drawerOpen());
        assertEquals(2, cities.getAdapter().getCount());
        // Row 1 of the third province's two cities: it saves ids 1902 and 19 with their names and
        // finishes the screen.
        cities.performItemClick(null, 1, 0);
        assertTrue(city.isFinishing());
        assertEquals(1902, PreferenceUtil.getInt(app(), AppConstants.defaultCityIdKey, 0));
        assertEquals("深圳", PreferenceUtil.getString(app(), AppConstants.defaultCityNameKey, ""));
        assertEquals(19, PreferenceUtil.getInt(app(), AppConstants.defaultProvinceIdKey, 0));
        assertEquals("广东", PreferenceUtil.getString(app(), AppConstants.defaultProvinceNameKey, ""));
        // The main screen opened earlier updates its city label from the choice.
        Host.waitUntil(() -> "深圳".equals(text(main, R.id.tv_mallmain_city)));
    }

    @Test
    public void firstStartTicksNoCityAndTheCrossClosesUnchanged() {
        open("1", true);
        waitProvinces();
        pickProvince(1);
        ListView cities = (ListView) city.findViewById(R.id.lv_citychoice_citylist);
        // On first start the city row is not ticked.
        assertTrue(cities.getAdapter().getView(0, null, cities).findViewById(R.id.iv_citychoice_flag).getVisibility() != View.VISIBLE);
        tap(city, R.id.iv_right);
        assertTrue(city.isFinishing());
        // The cross finishes the screen without saving, so the city id stays at the default 0.
        assertEquals(0, PreferenceUtil.getInt(app(), AppConstants.defaultCityIdKey, 0));
    }

    @Test
    public void noServerShowsTheErrorViewWhoseRetryLoads() throws Exception {
        ApiServer.stop();
        open("1", false);
        // With the server stopped, the load fails and the error view shows.
        Host.waitUntil(() -> shown(city, R.id.no_networklly));
        server = ApiServer.start();
        tap(city, R.id.no_networklly);
        waitProvinces();
        // After a successful retry the error view is hidden again.
        assertFalse(shown(city, R.id.no_networklly));
    }

    @Test
    public void aSuccessWithoutDataShowsTheErrorView() throws Exception {
        // Every request gets a success with no data, which the screen treats as an error.
        answerEveryRequestWith(SUCCESS_WITHOUT_DATA);
        open("1", false);
        Host.waitUntil(() -> shown(city, R.id.no_networklly));
    }
}
