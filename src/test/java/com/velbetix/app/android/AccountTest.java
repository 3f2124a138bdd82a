/*
 * Robolectric tests of the account screens: login, the main page's user row after login, the
 * register and forgot-password web pages, the general web page, settings, feedback and the help
 * page. Each test launches activities through Host, drives them with taps and web client
 * callbacks, and checks toasts, preferences, started intents and visible views. AppTest helpers
 * such as tap, toast, waitStarted, offline and loggedIn set up and observe state, and
 * Host.waitUntil covers results that arrive after the call returns.
 */
package com.velbetix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;
import com.velbetix.app.android.activity.mallmain.MallMainActivity;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.activity.sellcars.CarSourceDetailActivity;
import com.velbetix.app.android.activity.settings.FeedBackActivity;
import com.velbetix.app.android.activity.settings.NeedKnowActivity;
import com.velbetix.app.android.activity.settings.SettingsActivity;
import com.velbetix.app.android.activity.webview.LoginWebViewActivity;
import com.velbetix.app.android.activity.webview.WebViewActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.ApiServer;
import standin.Host;

public class AccountTest extends AppTest {

    /**
     * Launches a fresh login screen per call, fills both fields and taps the login button,
     * returning the screen so callers can check whether it finished.
     */
    private static StoreLoginActivity login(String name, String password) {
        StoreLoginActivity login = Host.launch(StoreLoginActivity.class, new Intent()).get();
        ((EditText) login.findViewById(R.id.login_editId)).setText(name);
        ((EditText) login.findViewById(R.id.login_pw_editId)).setText(password);
        tap(login, R.id.login_BtnId);
        return login;
    }

    private static MallMainActivity mainLoaded() {
        // The current version name goes under appversion before launch; the method returns once a
        // register URL is in preferences.
        PreferenceUtil.putString(app(), "appversion", DensityUtil.getVersionName(app()));
        MallMainActivity main = Host.launch(MallMainActivity.class, new Intent()).get();
        Host.waitUntil(() -> PreferenceUtil.getString(app(), AppConstants.registerUrlKey, null) != null);
        return main;
    }

    @Test
    public void logInChecksItsInputAndTheServersAnswer() throws Exception {
        // Both empty-field checks answer with their tip toasts; a wrong password shows the
        // server's message and keeps the screen open.
        login("", "123456");
        assertEquals(string(R.string.text_login_null_tip_text), toast());
        login("test", "");
        assertEquals(string(R.string.text_login_pw_null_tip_text), toast());
        StoreLoginActivity wrong = login("test", "wrong");
        waitToast("密码错误");
        assertFalse(wrong.isFinishing());
        // With the API server stopped, login shows the network error and leaves the user logged
        // out.
        ApiServer.stop();
        login("test", "123456");
        waitToast(string(R.string.network_error));
        assertFalse(DensityUtil.isLoggedIn(app()));
        // A success answer carrying no data shows its message but neither logs in nor closes the
        // screen.
        answerEveryRequestWith(SUCCESS_WITHOUT_DATA);
        StoreLoginActivity noData = login("test", "123456");
        waitToast("成功");
        assertFalse(noData.isFinishing());
        assertFalse(DensityUtil.isLoggedIn(app()));
    }

    @Test
    public void logInUpdatesTheMainPagesUserRowAndTrackingButton() {
        // The main screen is loaded first so its user row and tracking button can be watched
        // updating after login.
        MallMainActivity main = mainLoaded();
        StoreLoginActivity login = login("zhangsan", "abc&123");
        Host.waitUntil(login::isFinishing);
        // For this account the test expects user id 2 and the has-order flag set.
        assertEquals(2, PreferenceUtil.getInt(app(), AppConstants.useridKey, 0));
        assertTrue(PreferenceUtil.getBoolean(app(), AppConstants.hasOrderKey, false));
        Host.waitUntil(() -> "zhangsan".equals(text(main, R.id.main_userNameId)));
        Host.waitUntil(() -> shown(main, R.id.tv_right));
    }

    @Test
    public void registerAndForgotPasswordPagesCloseOnTheirReturnUrls() {
        mainLoaded();
        StoreLoginActivity login = Host.launch(StoreLoginActivity.class, new Intent()).get();
        // The register link opens the web login screen on the register page.
        tap(login, R.id.register_tvId);
        LoginWebViewActivity register = (LoginWebViewActivity) Host.follow(waitStarted(LoginWebViewActivity.class));
        WebView web = (WebView) register.findViewById(R.id.webViewId);
        assertEquals("http://localhost:8765/page/register", shadowOf(web).getLastLoadedUrl());
        // A link to the feedback page asks to call, then dials.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.carsite.example/wap2.0/feedback/");
        // Confirming the dialog starts a dial intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(Intent.ACTION_DIAL, Host.nextStarted().getAction());
        // Back goes back through the page's history first.
        shadowOf(web).setCanGoBack(true);
        register.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(register.isFinishing());
        // The register screen finishes once the page moves to the home URL carrying its done
        // parameter.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:8765/page/home?done=1");
        assertTrue(register.isFinishing());
        tap(login, R.id.forget_tvId);
        LoginWebViewActivity forgot = (LoginWebViewActivity) Host.follow(waitStarted(LoginWebViewActivity.class));
        WebView forgotWeb = (WebView) forgot.findViewById(R.id.webViewId);
        assertEquals("http://localhost:8765/page/findpassword", shadowOf(forgotWeb).getLastLoadedUrl());
        // The forgot-password screen ignores the register URL and finishes on the login URL.
        shadowOf(forgotWeb).getWebViewClient().shouldOverrideUrlLoading(forgotWeb, "http://localhost:8765/page/register");
        assertFalse(forgot.isFinishing());
        shadowOf(forgotWeb).getWebViewClient().shouldOverrideUrlLoading(forgotWeb, "http://localhost:8765/page/login");
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void webPageShowsItsTitleAndUrlAndBackGoesThroughHistory() {
        Activity page = Host.launch(WebViewActivity.class, new Intent()
                .putExtra(AppConstants.webUrlKey, "http://localhost:8765/page/brand?id=2")
                .putExtra(AppConstants.outletCarMasterBrandNameKey, "丰田")).get();
        // The title comes from the brand name extra.
        assertEquals("丰田", text(page, R.id.tv_title));
        WebView web = (WebView) page.findViewById(R.id.webViewId);
        assertEquals("http://localhost:8765/page/brand?id=2", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // A link with the jump marker opens the car detail, whatever other pairs it has.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:8765/page/brand?from=ycmappjump");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:8765/page/brand?share&ycmappjump=1&carid=1001");
        // 0 is the fallback when the car id extra is absent, so 1001 shows it was read from the
        // carid pair.
        assertEquals(1001, waitStarted(CarSourceDetailActivity.class).getIntExtra(AppConstants.carIdKey, 0));
    }

    @Test
    public void settingsRowsOpenTheirScreensAndExitLogsOut() {
        SettingsActivity loggedOut = Host.launch(SettingsActivity.class, new Intent()).get();
        // Logged out, the exit button is hidden.
        assertFalse(shown(loggedOut, R.id.btn_settings_safeexit));
        // The main screen is loaded before logging in, so its user row can be watched returning to
        // the logged-out text after exit.
        MallMainActivity main = mainLoaded();
        loggedIn(1, "test", false);
        SettingsActivity settings = Host.launch(SettingsActivity.class, new Intent()).get();
        assertEquals("V1.0", text(settings, R.id.tv_settings_currentversion));
        tap(settings, R.id.layout_settings_servicephone);
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data equals the service phone string resource.
        assertEquals(string(R.string.cmd_service_phone_call), dial.getDataString());
        tap(settings, R.id.layout_settings_feedback);
        waitStarted(FeedBackActivity.class);
        tap(settings, R.id.layout_settings_needknow);
        waitStarted(NeedKnowActivity.class);
        // Exiting finishes settings, logs out and toasts the logout message.
        tap(settings, R.id.btn_settings_safeexit);
        assertTrue(settings.isFinishing());
        assertFalse(DensityUtil.isLoggedIn(app()));
        assertEquals(string(R.string.logout_success), toast());
        Host.waitUntil(() -> string(R.string.text_slidingmenu_mallmain_unlogin).equals(text(main, R.id.main_userNameId)));
    }

    @Test
    public void feedbackGoesThroughTheFeedbackServiceThenTheScreenCloses() {
        ActivityController<FeedBackActivity> gate = Host.launch(FeedBackActivity.class, new Intent());
        // Opening feedback logged out starts the login screen; coming back through a full stop and
        // restart while still logged out finishes feedback.
        waitStarted(StoreLoginActivity.class);
        gate.pause().stop().restart().start().resume();
        assertTrue(gate.get().isFinishing());
        loggedIn(1, "test", false);
        FeedBackActivity feedback = Host.launch(FeedBackActivity.class, new Intent()).get();
        // An empty submit shows the empty-feedback toast.
        tap(feedback, R.id.btn_submit);
        assertEquals(string(R.string.text_toast_feedback), toast());
        // Offline, submitting shows the network error.
        offline();
        ((EditText) feedback.findViewById(R.id.feedbackId)).setText("希望增加更多车型");
        tap(feedback, R.id.btn_submit);
        assertEquals(string(R.string.network_error), toast());
        online();
        tap(feedback, R.id.btn_submit);
        // Back online, a submit ends in a dialog; the last reply in FeedbackAgent's default
        // conversation holds the text and is marked sent, and the contact's username is the
        // logged-in name.
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<Reply> replies = new FeedbackAgent(feedback).getDefaultConversation().replies;
        assertEquals("希望增加更多车型", replies.get(replies.size() - 1).content);
        assertTrue(replies.get(replies.size() - 1).sent);
        assertEquals("test", new FeedbackAgent(feedback).getUserInfo().getContact().get("username"));
        Host.waitUntil(feedback::isFinishing);
    }

    @Test
    public void helpPageLoadsAndOfflineItsNoNetworkViewRetries() {
        NeedKnowActivity help = Host.launch(NeedKnowActivity.class, new Intent()).get();
        WebView web = (WebView) help.findViewById(R.id.webViewId);
        // Online, the help screen loads the help URL.
        assertEquals(AppConstants.helpUrl, shadowOf(web).getLastLoadedUrl());
        offline();
        NeedKnowActivity offlineHelp = Host.launch(NeedKnowActivity.class, new Intent()).get();
        WebView offlineWeb = (WebView) offlineHelp.findViewById(R.id.webViewId);
        // Offline, a fresh help screen shows the no-network view and loads nothing.
        assertTrue(shown(offlineHelp, R.id.no_networklly));
        assertEquals(null, shadowOf(offlineWeb).getLastLoadedUrl());
        online();
        // Tapping that view once back online hides it and loads the help URL.
        tap(offlineHelp, R.id.no_networklly);
        assertFalse(shown(offlineHelp, R.id.no_networklly));
        assertEquals(AppConstants.helpUrl, shadowOf(offlineWeb).getLastLoadedUrl());
    }

    @Test
    public void eachWebScreensProgressBarComesBackForTheNextPageAfterALoadHidesIt() {
        Activity[] pages = {
                Host.launch(WebViewActivity.class, new Intent().putExtra(AppConstants.webUrlKey, AppConstants.helpUrl)).get(),
                Host.launch(LoginWebViewActivity.class, new Intent()).get(),
                Host.launch(NeedKnowActivity.class, new Intent()).get()};
        // For each screen, progress 100 hides the bar and a later 30 shows it again; the class
        // name in the message tells which screen failed.
        for (Activity page : pages) {
            WebView web = (WebView) page.findViewById(R.id.webViewId);
            View bar = page.findViewById(R.id.myProgressBar);
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            assertEquals(View.GONE, bar.getVisibility());
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
            assertEquals(page.getClass().getSimpleName(), View.VISIBLE, bar.getVisibility());
        }
    }
}
