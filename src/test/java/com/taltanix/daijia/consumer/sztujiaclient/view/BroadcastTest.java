/*
 * Sends the app's push broadcasts to a screen in front. Through push, each test checks that a push
 * raises an alert with its message and that OK opens the right screen with the order's extras
 * passed on. Where a notice push leads depends on the em preferences: not agreed, agreed but
 * logged out, or logged in. Broadcasts from another package raise no dialog, and the order screens
 * and MyOrderActivity handle some pushes themselves.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltanix.daijia.consumer.sztujiaclient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BroadcastTest extends BackendTest {

    /** Sends a push broadcast, checks its dialog and presses OK; returns what the screen in front opens. */
    private static Intent push(Activity front, Intent broadcast) {
        front.sendBroadcast(broadcast.putExtra("title", "Push").putExtra("message", "Pushed message"));
        idle();
        // The cast to the support AlertDialog is needed for getButton below.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pushed message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // getNextStartedActivity removes the intent it returns, so each push sees only what its
        // own OK opened; null means nothing was started.
        return shadowOf(front).getNextStartedActivity();
    }

    @Test
    public void noticePushesLeadToAgreementLoginOrMessages() {
        // WalletActivity is used as a plain screen in front, unlike the order screens further
        // down.
        Activity front = Robolectric.setupActivity(WalletActivity.class);
        // With isAgreed still unset, the notice leads to AgreementActivity.
        Intent opened = push(front, new Intent(BaseActivity.NEW_NOTICE_ARRIVED));
        assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());
        front.getSharedPreferences("em", 0).edit().putBoolean("isAgreed", true).apply();
        opened = push(front, new Intent(BaseActivity.NEW_NOTICE_ARRIVED));
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        logIn();
        opened = push(front, new Intent(BaseActivity.NEW_NOTICE_ARRIVED));
        assertEquals(MessageNotifiActionActivity.class.getName(), opened.getComponent().getClassName());
        // NEW_NOTICE_ARRIVED passes the message extra as true, and NEW_ACTIVITY_ARRIVED passes it
        // as false.
        assertTrue(opened.getBooleanExtra("message", false));
        opened = push(front, new Intent(BaseActivity.NEW_ACTIVITY_ARRIVED));
        assertEquals(MessageNotifiActionActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(!opened.getBooleanExtra("message", true));
    }

    @Test
    public void orderPushesOpenTheirOrderScreens() {
        Activity front = Robolectric.setupActivity(WalletActivity.class);
        String[] actions = {BaseActivity.ORDER_ACCEPT, BaseActivity.ORDER_ARRIVE, BaseActivity.ORDER_CONFIRM, BaseActivity.ORDER_FINISHED};
        // Matched to actions by index: accept and arrive share OrderDetailRunning, confirm opens
        // PostPaid and finished opens OrderDetailReview.
        Class<?>[] screens = {OrderDetailRunning.class, OrderDetailRunning.class, PostPaid.class, OrderDetailReview.class};
        for (int i = 0; i < actions.length; i++) {
            // orderId 2 and orderType 1 must reach the opened screen unchanged for every action.
            Intent opened = push(front, new Intent(actions[i]).putExtra("orderId", 2L).putExtra("orderType", 1));
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(2L, opened.getLongExtra("orderId", 0));
            assertEquals(1, opened.getIntExtra("orderType", -1));
        }
        // Cancel carries a serviceType, not an order id, and opens the order list for that
        // service.
        Intent opened = push(front, new Intent(BaseActivity.ORDER_CANCEL).putExtra("serviceType", "zhuanche"));
        assertEquals(MyOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("zhuanche", opened.getStringExtra("serviceType"));
    }

    @Test
    public void pushesFromAnotherAppAreIgnored() throws Exception {
        Activity front = Robolectric.setupActivity(WalletActivity.class);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(front.getPackageManager()).installPackage(other);
        // Sent from another package's context with a full title and message, so only the sender
        // can account for the missing dialog.
        front.createPackageContext(other.packageName, 0).sendBroadcast(new Intent(BaseActivity.ORDER_ACCEPT)
                .putExtra("orderId", 2L).putExtra("title", "Push").putExtra("message", "Pushed message"));
        idle();
        // Nothing was shown in this test, so the latest dialog is still null.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void orderAcceptReplacesTheOrderScreenInFront() {
        // An order screen for order 1 is already in front.
        OrderDetailRunning running = Robolectric.buildActivity(OrderDetailRunning.class,
                new Intent().putExtra("orderId", 1L)).setup().get();
        Intent opened = push(running, new Intent(BaseActivity.ORDER_ACCEPT).putExtra("orderId", 2L).putExtra("orderType", 1));
        // The accept for order 2 finishes the screen in front and opens a new one rather than
        // reusing it.
        assertTrue(running.isFinishing());
        assertEquals(2L, opened.getLongExtra("orderId", 0));
    }

    @Test
    public void orderCancelRefreshesMyOrdersInFront() throws Exception {
        // Logged in, so MyOrderActivity loads this phone's orders, four of them.
        logIn();
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.order_list);
        await(() -> list.getCount() == 4);
        ((ArrayAdapter<?>) list.getAdapter()).clear();
        // Here OK starts no activity; the list reloads in place instead.
        assertNull(push(orders, new Intent(BaseActivity.ORDER_CANCEL)));
        await(() -> list.getCount() == 4);
    }
}
