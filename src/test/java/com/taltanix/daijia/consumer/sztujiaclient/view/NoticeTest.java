/*
 * Pages through notices in MessageNotifiActionActivity, whose presenter fills an XListView. It
 * covers load more through the footer, refresh through a pull gesture, and the empty and
 * unreachable-server cases. The footer count shows whether more pages remain; the page size and
 * notice count come from stubs/seed.json.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.taltanix.daijia.consumer.sztujiaclient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import stubs.BackendStub;

public class NoticeTest extends BackendTest {

    private static void afterDelay() {
        // One second of looper time lets delayed main-thread work run before the reply is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pagesLoadMoreAndRefreshWithoutDuplicates() throws Exception {
        MessageNotifiActionActivity activity = Robolectric.setupActivity(MessageNotifiActionActivity.class);
        // The first page holds two notices, and the footer appears because more remain.
        await(() -> activity.xListView.getFooterViewsCount() == 1);
        assertEquals(2, activity.presenter.adapter.getCount());
        assertEquals(View.GONE, activity.no_msg.getVisibility());

        ListAdapter withFooter = activity.xListView.getAdapter();
        // The footer is the last adapter position. Clicking its view runs startLoadMore.
        click(withFooter.getView(withFooter.getCount() - 1, null, activity.xListView));
        afterDelay();
        await(() -> activity.xListView.getFooterViewsCount() == 0);
        // Three notices in all, and the footer is removed once the last page has arrived.
        assertEquals(3, activity.presenter.activeNoticeInfos.size());

        // Down at y 10 and a move to y 400 give a 390-pixel delta, which is 216 pixels of header
        // after dividing by 1.8, past the 120 needed. The up event then calls onRefresh.
        activity.xListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        activity.xListView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 400, 0));
        activity.xListView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 400, 0));
        afterDelay();
        await(() -> activity.xListView.getFooterViewsCount() == 1);
        // Refresh replaces the list with the first page again, so two notices, not five, shows
        // there are no duplicates.
        assertEquals(2, activity.presenter.activeNoticeInfos.size());

        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
        // Back finishes the screen with the slide_left_in enter transition.
        assertEquals(R.anim.slide_left_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void noNoticesShowsNoMsg() throws Exception {
        backend.stop();
        Path seed = Files.createTempFile("seed", ".json");
        Files.writeString(seed, Files.readString(Paths.get("stubs/seed.json"))
                .replaceAll("(?s)\"notices\": \\[.*?],", "\"notices\": [],"));
        backend = new BackendStub(seed).start();
        MessageNotifiActionActivity activity = Robolectric.setupActivity(MessageNotifiActionActivity.class);
        await(() -> activity.no_msg.getVisibility() == View.VISIBLE);
    }

    @Test
    public void unreachableServerShowsTheConnectionError() throws Exception {
        backend.stop();
        // With no backend running the request fails, which shows conn_error and the no-messages
        // view.
        MessageNotifiActionActivity activity = Robolectric.setupActivity(MessageNotifiActionActivity.class);
        await(() -> activity.getString(R.string.conn_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.no_msg.getVisibility());
    }
}
