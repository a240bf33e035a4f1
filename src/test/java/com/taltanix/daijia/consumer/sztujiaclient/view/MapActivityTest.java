/*
 * Drives MapActivity through its service tabs, order placing, fare request, panel rows, drawer and
 * contacts permission, using the fields and views it exposes to the package. start() builds it
 * with the launcher intent. Orders placed here are read back through OrderDetailRunning from
 * BackendStub, so the expected numbers and fares come from stubs/seed.json.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.taltanix.daijia.consumer.sztujiaclient.R;
import com.taltanix.daijia.consumer.sztujiaclient.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

public class MapActivityTest extends BackendTest {

    private MapActivity start() {
        // The launcher intent gives MapActivity the same action and categories as when it is
        // opened from the home screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (MapActivity) Robolectric.buildActivity(MapActivity.class, launcher).setup().get();
    }

    @Test
    public void startBindsViewsAndShowsTabs() {
        MapActivity activity = start();
        // Five tabs, indexed 0 to 4; the tests below use 2 for freight and 4 for zuche.
        assertEquals(5, activity.noScrollContainer.getChildCount());
        assertEquals("daijia", activity.currentServiceType);
        assertTrue(activity.get_price_again != null && activity.drawer != null);
    }

    /** Each tab's order, typed as findOnOrder counts (zuche as zhuanche), opens and loads in OrderDetailRunning. */
    @Test
    public void useCarPlacesOrdersThatOrderDetailRunningLoads() throws Exception {
        // Logged in; otherwise ensure opens LoginActivity instead of placing the order.
        logIn();
        MapActivity activity = start();
        activity.tv_out_set_place.setText("Futian");
        activity.tv_to_place.setText("Nanshan");
        // The expected orderType for each tab index; tab 4 expects 1, the same as tab 1.
        int[] orderTypes = {0, 1, 2, 3, 1};
        for (int tab = 0; tab < orderTypes.length; tab++) {
            click(activity.noScrollContainer.getChildAt(tab));
            click(activity.ensure);
            // Placing the order goes over the network, so the activity start is awaited. peek
            // leaves the intent in place for getNextStartedActivity to take.
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent order = shadowOf(activity).getNextStartedActivity();
            assertEquals(orderTypes[tab], order.getIntExtra("orderType", -1));
            // Each returned intent opens a fresh OrderDetailRunning, which loads the order through
            // the findOne path for its type.
            TextView detail = Robolectric.buildActivity(OrderDetailRunning.class, order).setup().get().findViewById(R.id.order_detail);
            // The seed holds four orders and each new id is the count plus one, so tab 0 gives
            // SZ000005 and tab 3 gives SZ000008.
            String number = String.format("SZ%06d", 5 + tab);
            await(() -> detail.getText().toString().startsWith("No. " + number));
        }
    }

    @Test
    public void useCarRefusesEmptyStart() {
        MapActivity activity = start();
        activity.tv_to_place.setText("Nanshan");
        click(activity.ensure);
        // Only the destination is set, so the empty start is refused in the app before any
        // request; the toast is the app's own string.
        assertEquals(activity.getString(R.string.empty_place), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void useCarWhenLoggedOutOpensLogin() {
        MapActivity activity = start();
        activity.tv_out_set_place.setText("Futian");
        activity.tv_to_place.setText("Nanshan");
        // Not logged in, so ensure opens login instead of placing an order.
        click(activity.ensure);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSelectTheirServiceType() {
        MapActivity activity = start();
        View zuche = activity.noScrollContainer.getChildAt(4);
        // Checks the listener's type as well as what it does.
        assertTrue(shadowOf(zuche).getOnClickListener() instanceof MapActivity.ZucheTabListener);
        click(zuche);
        assertEquals("zuche", activity.currentServiceType);
        // Choosing zuche hides the map web view; choosing freight shows it again.
        assertEquals(View.GONE, activity.map_webView.getVisibility());
        click(activity.noScrollContainer.getChildAt(2));
        assertEquals("freight", activity.currentServiceType);
        assertTrue(activity.isFreight && !activity.isPaotui);
        assertEquals(View.VISIBLE, activity.map_webView.getVisibility());
        // The selected tab's text turns white, and the tab left behind goes back to black_bg.
        assertEquals(activity.getColor(R.color.white), tabText(activity, 2).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black_bg), tabText(activity, 4).getCurrentTextColor());
    }

    private static TextView tabText(MapActivity activity, int index) {
        return activity.noScrollContainer.getChildAt(index).findViewById(R.id.service_type);
    }

    @Test
    public void panelRowsSetTimeShowMoreAndCloseTheAdvert() {
        MapActivity activity = start();
        click(activity.rl_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker as a user would before OK, so time_tv ends in the zero-padded
        // 08:30.
        picker.updateTime(8, 30);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.time_tv.getText().toString().endsWith(" 08:30"));
        // rl_more toggles: the first click shows the phone and ban_ci rows, the second hides them.
        click(activity.rl_more);
        assertEquals(View.VISIBLE, activity.rl_phone.getVisibility());
        assertEquals(View.VISIBLE, activity.rl_ban_ci.getVisibility());
        click(activity.rl_more);
        assertEquals(View.GONE, activity.rl_phone.getVisibility());
        click(activity.findViewById(R.id.advert_close));
        assertEquals(View.GONE, activity.advert_layout.getVisibility());
    }

    @Test
    public void getAgainShowsTheServersFare() throws Exception {
        MapActivity activity = start();
        click(activity.noScrollContainer.getChildAt(1));
        activity.get_price_again.performClick(); // no idle yet: the reply could land before the check
        // The loading container shows as soon as the click lands and hides once the reply is in.
        assertEquals(View.VISIBLE, activity.loading_cash_container.getVisibility());
        // 56 is the fare the seed file gives for tab 1's service type.
        await(() -> activity.total_money.getText().toString().equals("56"));
        assertEquals(View.GONE, activity.loading_cash_container.getVisibility());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MapActivity activity = start();
        // Ids and screens are paired by index. drawer_head opens login while logged out.
        int[] items = {R.id.drawer_wallet, R.id.drawer_journey, R.id.drawer_recharge, R.id.drawer_coupon,
                R.id.drawer_invite, R.id.drawer_invoice, R.id.drawer_message, R.id.drawer_settings,
                R.id.drawer_enterprise, R.id.drawer_head};
        Class<?>[] screens = {WalletActivity.class, MyOrderActivity.class, RechargeActivity.class, CouponsActivity.class,
                InviteActivity.class, InvoiceActivity.class, MessageNotifiActionActivity.class, SettingsActivity.class,
                EnterpriseActivity.class, LoginActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(activity.findViewById(items[i]));
            // Each start is taken off as it is checked, so every item is matched only against its
            // own start.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        logIn();
        click(activity.findViewById(R.id.drawer_head));
        // Once logged in, the head item opens PersonalActivity instead.
        assertEquals(PersonalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Checks the shared title bar on WalletActivity: its title text, and its back button
        // finishing the screen.
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        assertEquals(wallet.getString(R.string.drawer_wallet), ((TextView) wallet.findViewById(R.id.title)).getText().toString());
        click(wallet.findViewById(R.id.back));
        assertTrue(wallet.isFinishing());
    }

    /** getContacts through myCheckPermission's four outcomes, then the picked number. */
    @Test
    public void getContactsAsksForPermissionThenPicksANumber() {
        MapActivity activity = start();
        View contacts = activity.findViewById(R.id.imv_contacts);
        String permission = Manifest.permission.READ_CONTACTS;
        // While a rationale is due, the first click only shows a snackbar, and the permission is
        // requested when its action is clicked.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        click(contacts);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        clickSnackbarAction(activity);
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        // With no rationale and the flag unset, the click sets notFirstLocPer1.
        assertFalse(App.me().getSharedPreferences().getBoolean("notFirstLocPer1", false));
        click(contacts);
        assertTrue(App.me().getSharedPreferences().getBoolean("notFirstLocPer1", false));
        // With the flag set and still no rationale, the snackbar action opens the app's settings
        // page instead of asking again.
        click(contacts);
        clickSnackbarAction(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Once the permission is granted, the click goes straight to the contact picker for a
        // result.
        shadowOf(activity.getApplication()).grantPermissions(permission);
        click(contacts);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cursor is served for the URI returned in the result, so the activity reads the NUMBER
        // column from it.
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursor.setResults(new Object[][]{{"13912345678"}});
        shadowOf(activity.getContentResolver()).setCursor(contact, cursor);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("13912345678", activity.et_phone.getText().toString());
    }

    /**
     * Clicks the snackbar action, then lets five seconds of looper time pass so the snackbar is
     * gone before the next step.
     */
    private static void clickSnackbarAction(Activity activity) {
        click(activity.findViewById(R.id.snackbar_action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
