/*
 * Base class for the screen tests below. Before each test it starts the ApiServer the app talks
 * to. After each test it stops any fixed-reply server and empties the default EventBus subscriber
 * list. Subclasses drive screens through static helpers: they write preferences, switch the
 * shadowed connectivity state, find the shown view with an id, tap or drag it, and wait through
 * Host for a toast or a started activity. The looper is paused, so the helpers that act call
 * Host.settle to run posted work before the next step.
 */
package com.velbetix.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.ApiServer;
import standin.Host;

/**
 * Base of the app's tests: a fresh stand-in server state for each test, and the steps a user takes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    /**
     * A reply with code 0 and no data part, used to check how a screen treats a success that
     * carries nothing to show.
     */
    protected static final String SUCCESS_WITHOUT_DATA = "{\"Code\":\"0\",\"Description\":\"成功\"}";
    protected ApiServer server;
    /**
     * Set only by answerEveryRequestWith and null otherwise, which is how stopFixedServer knows
     * whether there is anything to stop.
     */
    private HttpServer fixedServer;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    /** In place of the stand-in server, one that gives every request this reply. */
    protected void answerEveryRequestWith(String reply) throws Exception {
        // The ApiServer must stop first, because the fixed server binds the same port on
        // 127.0.0.1.
        ApiServer.stop();
        fixedServer = HttpServer.create(new InetSocketAddress("127.0.0.1", ApiServer.PORT), 0);
        // The context path "/" matches every request path, so the app gets status 200 and the same
        // body whatever it calls.
        fixedServer.createContext("/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, since the reply may
            // hold non-ASCII text.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fixedServer.start();
    }

    @After
    public void stopFixedServer() {
        if (fixedServer != null) {
            // A delay of 0 stops the server without waiting for open exchanges to finish.
            fixedServer.stop(0);
        }
    }

    /** Screens of an earlier test stay registered on the process-wide bus; a new test starts without them. */
    @After
    public void clearBus() throws Exception {
        // The bus keeps its registrations in a private field, so it is read by reflection and the
        // list is emptied in place. getDeclaredField throws NoSuchFieldException if no such field
        // exists, and that fails the teardown.
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state a successful log-in leaves. */
    protected static void loggedIn(int userId, String name, boolean hasOrder) {
        // Writes the three keys a session consists of. Tests use user id 0 with an empty name to
        // stand for logged out.
        PreferenceUtil.putInt(app(), AppConstants.useridKey, userId);
        PreferenceUtil.putString(app(), AppConstants.usernameKey, name);
        PreferenceUtil.putBoolean(app(), AppConstants.hasOrderKey, hasOrder);
    }

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the connectivity manager reports when nothing is
        // connected.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static void online() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, which undoes offline().
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The shown view with this id, where several have it (as two retry views can), else the first. */
    private static View find(Activity activity, int id) {
        // The search visits only views whose ancestors are all shown. The findViewById fallback
        // may return a hidden view, or null.
        View shown = shownIn(activity.getWindow().getDecorView(), id);
        return shown != null ? shown : activity.findViewById(id);
    }

    private static View shownIn(View view, int id) {
        // A hidden view hides its whole subtree, so the search stops here without visiting the
        // children.
        if (!view.isShown()) {
            return null;
        }
        // Pre-order: a matching parent wins over its children, and earlier children win over later
        // ones.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownIn(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void tap(Activity activity, int id) {
        // If find returns null, performClick throws NullPointerException rather than the
        // AssertionError below.
        View view = find(activity, id);
        // Settling first lets pending layout and posted work run before the click.
        Host.settle(0);
        // performClick returns false when the view has no click listener, so a view the app left
        // without a handler fails with its resource name.
        if (!view.performClick()) {
            throw new AssertionError("not clickable: " + activity.getResources().getResourceEntryName(id));
        }
        // Settling afterwards processes what the click caused, such as requests or started
        // activities.
        Host.settle(0);
    }

    /** A finger put down at the first point, moved in 20 px steps to the second, and lifted. */
    protected static void drag(View view, int fromX, int fromY, int toX, int toY) {
        // Every event uses this time as both its down time and its event time, so no time passes
        // during the gesture.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // The longer axis distance divided by 20, with integer division. A 300 px drag gives 15
        // moves. A drag under 20 px gives no moves, only down and up.
        int steps = Math.max(Math.abs(toX - fromX), Math.abs(toY - fromY)) / 20;
        for (int i = 1; i <= steps; i++) {
            // Move i lies i/steps of the way along the drag. From y 400 to 100 in 15 steps, the
            // first move is at 400 + (-300)*1/15 = 380.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
        Host.settle(0);
    }

    protected static String text(Activity activity, int id) {
        // Unlike shown, this uses findViewById, so where ids repeat it reads the first view in
        // tree order even if that view is hidden.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        View view = find(activity, id);
        // isShown is checked again because the fallback in find can return a hidden view.
        return view != null && view.isShown();
    }

    protected static String toast() {
        // Only the latest toast is read, so a toast with the awaited text shown before the wait
        // began also satisfies waitToast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with this text. */
    protected static void waitToast(String text) {
        Host.waitUntil(() -> text.equals(toast()));
    }

    protected static String string(int id) {
        return app().getString(id);
    }

    /** Waits until the app starts an activity of this type, and returns its intent. */
    protected static Intent waitStarted(Class<? extends Activity> type) {
        // A one-element array, so the lambda can hand its result out.
        Intent[] found = new Intent[1];
        Host.waitUntil(() -> {
            Intent next;
            // Each poll drains every intent queued so far. If several match, the last one is kept,
            // and the intents that do not match are consumed and lost to later callers.
            while ((next = Host.nextStarted()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            // found[0] survives between polls, so a match from an earlier poll still ends the
            // wait.
            return found[0] != null;
        });
        return found[0];
    }
}
