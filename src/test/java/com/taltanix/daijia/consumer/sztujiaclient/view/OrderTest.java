/*
 * Opens order screens with orderId and orderType extras and checks that each loads through
 * BackendStub; it also covers the order list, login and agreement screens. open builds any
 * OrderDetailRunning subclass with both extras, so PostPaid and OrderDetailReview are read through
 * the same order_detail view.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltanix.daijia.consumer.sztujiaclient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends BackendTest {

    private static OrderDetailRunning open(Class<? extends OrderDetailRunning> screen, long orderId, int orderType) {
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("orderType", orderType);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The stand-in answers each findOne URL only for orders of that URL's type. */
    @Test
    public void eachOrderTypeLoadsThroughItsOwnUrl() throws Exception {
        // The type index picks the screen, and the order id is type + 1. For example, type 2 opens
        // order 3 in OrderDetailReview and expects SZ000003.
        Class<?>[] screens = {OrderDetailRunning.class, PostPaid.class, OrderDetailReview.class, OrderDetailRunning.class};
        for (int type = 0; type < 4; type++) {
            @SuppressWarnings("unchecked")
            TextView detail = open((Class<? extends OrderDetailRunning>) screens[type], type + 1, type).findViewById(R.id.order_detail);
            String number = "SZ00000" + (type + 1);
            await(() -> detail.getText().toString().startsWith("No. " + number));
        }
    }

    @Test
    public void unknownOrderShowsTheServersErrorAndHidesTheHud() throws Exception {
        // Order 99 isn't in the seed, so the server replies with code 1 and No such order.
        OrderDetailRunning running = open(OrderDetailRunning.class, 99, 0);
        // The progress dialog already exists right after setup, before any reply.
        assertTrue(running.dialog != null);
        await(() -> "No such order".equals(ShadowToast.getTextOfLatestToast()));
        // The failure path hides the dialog as well as showing the message.
        assertFalse(running.dialog.isShowing());
    }

    @Test
    public void myOrdersListsThePhonesOrdersOfTheService() throws Exception {
        logIn();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("serviceType", "freight")).setup().get();
        ListView list = orders.findViewById(R.id.order_list);
        await(() -> list.getCount() == 1);
        assertTrue(list.getItemAtPosition(0).toString().startsWith("No. SZ000003"));
    }

    @Test
    public void loginRefusesAnEmptyPhoneThenSavesTheLogin() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText phone = login.findViewById(R.id.login_phone);
        // An empty phone is refused in the app with empty_phone, before any request.
        click(login.findViewById(R.id.login_button));
        assertEquals(login.getString(R.string.empty_phone), ShadowToast.getTextOfLatestToast());
        phone.setText("13900000000");
        click(login.findViewById(R.id.login_button));
        // An unknown number reaches the server, and its error message is shown as the toast.
        await(() -> "Unknown phone number 13900000000".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13800000001");
        click(login.findViewById(R.id.login_button));
        // A seeded member finishes the screen and stores login and phone in the screen's
        // preferences.
        await(login::isFinishing);
        assertTrue(login.getMyPreferences().getBoolean("login", false));
        assertEquals("13800000001", login.getMyPreferences().getString("phone", ""));
    }

    @Test
    public void agreeingSavesIsAgreed() {
        AgreementActivity agreement = Robolectric.setupActivity(AgreementActivity.class);
        // Agreeing finishes the screen and records isAgreed.
        click(agreement.findViewById(R.id.agree));
        assertTrue(agreement.isFinishing());
        assertTrue(agreement.getMyPreferences().getBoolean("isAgreed", false));
    }
}
