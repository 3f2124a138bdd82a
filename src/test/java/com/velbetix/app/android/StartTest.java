package com.velbetix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.velbetix.app.android.activity.FromHtmlActivity;
import com.velbetix.app.android.activity.Guide_Activity;
import com.velbetix.app.android.activity.Splash_Activity;
import com.velbetix.app.android.activity.cartracking.CarTrackingActivity;
import com.velbetix.app.android.activity.mallmain.CityChoiceActivity;
import com.velbetix.app.android.activity.mallmain.MallMainActivity;
import com.velbetix.app.android.activity.sellcars.CarSourceDetailActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Host;

public class StartTest extends AppTest {

    private static void launchSplash() {
        Host.launch(Splash_Activity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Stores the current version name under "appversion", so the splash screen treats the run as a
     * later start. The first-start test expects this same value to be saved once the guide has
     * run.
     */
    private static void laterStart() {
        PreferenceUtil.putString(app(), "appversion", DensityUtil.getVersionName(app()));
    }

    @Test
    public void firstStartShowsTheGuideWhoseStartButtonOpensTheMainPageAndCityChoice() {
        launchSplash();
        // 201 is the default city id, and it must already be stored as soon as the splash screen
        // runs.
        assertEquals(201, PreferenceUtil.getInt(app(), AppConstants.defaultCityIdKey, 0));
        Activity guide = Host.follow(waitStarted(Guide_Activity.class));
        ViewPager pages = (ViewPager) guide.findViewById(R.id.image_slide_page);
        assertEquals(4, pages.getAdapter().getCount());
        // The guide has 4 pages, and the start button is tapped on the last one, index 3.
        pages.setCurrentItem(3, false);
        tap(guide, R.id.bt_guide);
        assertTrue(guide.isFinishing());
        Activity main = Host.follow(waitStarted(MallMainActivity.class));
        Intent city = waitStarted(CityChoiceActivity.class);
        assertTrue(city.getBooleanExtra(AppConstants.isFromNewInstallKey, false));
        assertEquals(DensityUtil.getVersionName(app()), PreferenceUtil.getString(main, "appversion", ""));
    }

    @Test
    public void laterStartGoesStraightToTheMainPage() {
        laterStart();
        launchSplash();
        waitStarted(MallMainActivity.class);
    }

    @Test
    public void loggedInUserWithAnUnfinishedOrderGoesToCarTracking() {
        laterStart();
        loggedIn(2, "zhangsan", true);
        launchSplash();
        waitStarted(CarTrackingActivity.class);
    }

    @Test
    public void webLinkOpensTheCarSourceDetailThroughTheMainPage() {
        laterStart();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velbetixmall://car/detail?carid=1001"));
        ActivityController<FromHtmlActivity> fromHtml = Robolectric.buildActivity(FromHtmlActivity.class, link).setup();
        // FromHtmlActivity finishes during setup and hands the link's carid to the main page as
        // the string "1001". It is destroyed before the next started activity is checked.
        assertTrue(fromHtml.get().isFinishing());
        fromHtml.destroy();
        Intent main = waitStarted(MallMainActivity.class);
        assertEquals("1001", main.getStringExtra(AppConstants.htmlCardIdKey));
        Host.follow(main);
        Intent detail = waitStarted(CarSourceDetailActivity.class);
        // The main page passes the id on under carIdKey as an int, so "1001" from the link arrives
        // as 1001.
        assertEquals(1001, detail.getIntExtra(AppConstants.carIdKey, 0));
    }
}
