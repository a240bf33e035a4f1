/*
 * Checks two behaviours of the app's activities, using AgreementActivity: the crash handler they
 * install and the in-screen snack bar.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.taltanix.daijia.consumer.sztujiaclient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseActivityTest extends BackendTest {

    @Test
    public void crashHandlerRecordsTheCrashThenHandsItOnOnce() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // The recording handler goes in first, so any handler the activities install wraps it, and
        // the test can see what gets handed on.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        try {
            AgreementActivity activity = Robolectric.setupActivity(AgreementActivity.class);
            // A second activity is set up so that the single-entry check shows the crash is handed
            // on once, not once per activity.
            Robolectric.setupActivity(LoginActivity.class);
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), handedOn);
            // The crash log is read from the activity's files directory; only the message text is
            // checked.
            assertTrue(new String(Files.readAllBytes(new File(activity.getFilesDir(), "crash.log").toPath())).contains("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void snackBarHidesWhenClicked() {
        AgreementActivity activity = Robolectric.setupActivity(AgreementActivity.class);
        activity.snackBarShow("Saved");
        idle();
        View container = activity.findViewById(R.id.snackContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        click(activity.findViewById(R.id.snackButton));
        // Five seconds of looper time let any delayed hide or animation finish before the
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, container.getVisibility());
    }
}
