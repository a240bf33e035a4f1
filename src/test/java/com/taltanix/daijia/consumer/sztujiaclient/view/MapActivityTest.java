package com.taltanix.daijia.consumer.sztujiaclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.taltanix.daijia.consumer.sztujiaclient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MapActivityTest extends BackendTest {

    private MapActivity start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (MapActivity) Robolectric.buildActivity(MapActivity.class, launcher).setup().get();
    }

    @Test
    public void startBindsViewsAndShowsTabs() {
        MapActivity activity = start();
        assertEquals(5, activity.noScrollContainer.getChildCount());
        assertEquals("daijia", activity.currentServiceType);
        assertTrue(activity.get_price_again != null && activity.drawer != null);
    }

    @Test
    public void useCarPlacesOrderThatOrderDetailRunningLoads() throws Exception {
        logIn();
        MapActivity activity = start();
        click(activity.noScrollContainer.getChildAt(3));
        activity.tv_out_set_place.setText("Futian");
        activity.tv_to_place.setText("Nanshan");
        click(activity.ensure);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, order.getIntExtra("orderType", -1));
        OrderDetailRunning running = Robolectric.buildActivity(OrderDetailRunning.class, order).setup().get();
        TextView detail = running.findViewById(R.id.order_detail);
        await(() -> detail.getText().toString().contains("SZ000005"));
    }

    @Test
    public void useCarRefusesEmptyStart() {
        MapActivity activity = start();
        activity.tv_to_place.setText("Nanshan");
        click(activity.ensure);
        assertEquals(activity.getString(R.string.empty_place), ShadowToast.getTextOfLatestToast());
    }
}
