/*
 * Drives the message center screen against the local API server. A logged-in user sees messages
 * ten at a time, and pulling up past the last row fetches the rest. Confirming delete-all empties
 * the list on screen and on the server, a failed delete keeps the rows, and a data-less success
 * shows the empty text. openLoaded logs in as user 1 and waits for the first page. deleteAll
 * depends on that loaded screen, because it taps the title-bar icon and then OK in the latest
 * dialog.
 */
package com.velbetix.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velbetix.app.android.activity.msgcenter.MsgCenterActivity;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.Host;

public class MsgCenterTest extends AppTest {
    /**
     * The screen under test; tests that relaunch the screen reassign it, and list() reads from it
     * on each call.
     */
    private MsgCenterActivity center;

    private ListView list() {
        return (ListView) center.findViewById(R.id.lv_msgcenter);
    }

    private void openLoaded() {
        loggedIn(1, "test", false);
        center = Host.launch(MsgCenterActivity.class, new Intent()).get();
        // Both conditions are needed because the list view exists before the first page arrives;
        // the wait holds until the page of exactly ten rows is in the adapter.
        Host.waitUntil(() -> list().getAdapter() != null && list().getCount() == 10);
    }

    private void deleteAll() {
        tap(center, R.id.iv_right);
        // Clicks OK on whichever dialog was shown last, so the tap above must already have opened
        // the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
    }

    @Test
    public void loggedOutUserIsSentToLogInAndTheScreenClosesIfStillLoggedOut() {
        ActivityController<MsgCenterActivity> controller = Host.launch(MsgCenterActivity.class, new Intent());
        waitStarted(StoreLoginActivity.class);
        // Cycling through restart and resume without any login having happened is what makes the
        // screen finish itself.
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void messagesLoadTenAtATimeAndPullUpAddsTheNextPage() {
        openLoaded();
        View row = list().getAdapter().getView(0, null, list());
        assertEquals("订单消息12", ((TextView) row.findViewById(R.id.tv_item_message_detail_type)).getText().toString());
        assertEquals("2015-06-12 10:00", ((TextView) row.findViewById(R.id.tv_item_message_detail_time)).getText().toString());
        assertTrue(shown(center, R.id.iv_right));
        // Moving to the tenth row puts the list at its end, so the drag below, at x 100 from y 400
        // up to y 100, counts as a pull-up.
        list().setSelection(9);
        Host.settle(50);
        View pull = center.findViewById(R.id.pull_lv_msgcenter);
        drag(pull, 100, 400, 100, 100);
        // The second page adds two rows, 12 in all.
        Host.waitUntil(() -> list().getCount() == 12);
    }

    @Test
    public void deletingAllAfterConfirmingEmptiesTheList() throws Exception {
        openLoaded();
        deleteAll();
        waitToast(string(R.string.text_toast_msgcenter_delete_succ));
        assertEquals(0, list().getCount());
        assertTrue(Host.texts(center.getWindow().getDecorView()).contains(string(R.string.text_tv_msgcenter_nomsg)));
        // The server has none left either.
        center.finish();
        // A fresh launch reloads from the server, so the empty text here shows the deletion was
        // not only local.
        center = Host.launch(MsgCenterActivity.class, new Intent()).get();
        Host.waitUntil(() -> Host.texts(center.getWindow().getDecorView()).contains(string(R.string.text_tv_msgcenter_nomsg)));
        assertFalse(shown(center, R.id.iv_right));
    }

    @Test
    public void aSuccessWithoutDataShowsNoMessages() throws Exception {
        loggedIn(1, "test", false);
        answerEveryRequestWith(SUCCESS_WITHOUT_DATA);
        center = Host.launch(MsgCenterActivity.class, new Intent()).get();
        Host.waitUntil(() -> Host.texts(center.getWindow().getDecorView()).contains(string(R.string.text_tv_msgcenter_nomsg)));
    }

    @Test
    public void failedDeleteKeepsTheMessages() {
        openLoaded();
        ApiServer.stop();
        deleteAll();
        // With the server stopped, the toast is the delete-error text followed directly by the
        // network-error text.
        waitToast(string(R.string.text_toast_msgcenter_delete_erro) + string(R.string.network_error));
        assertEquals(10, list().getCount());
    }
}
