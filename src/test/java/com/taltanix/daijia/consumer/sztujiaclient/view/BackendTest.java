/*
 * Gives the view tests a shared backend lifecycle and helpers that drive the main looper, where
 * Robolectric holds posted work until idle is called. Each test gets a new BackendStub before it
 * and a stop after it. await polls for replies that the app handles on other threads.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.BackendStub;

/**
 * Runs each test against a fresh stand-in backend seeded from stubs/seed.json.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStub(Paths.get("stubs/seed.json")).start();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Runs whatever work the test left queued on the main looper once the backend is down.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the debounced listeners take the next click. */
    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Lets the Api's threads answer until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, so about five seconds plus idle time, running posted
        // main-thread callbacks between sleeps. The final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void logIn() {
        // Writes the keys the app's screens read as logged in and agreed, in the same em file.
        // apply() updates the in-memory preferences at once, so later reads see them.
        RuntimeEnvironment.getApplication().getSharedPreferences("em", Context.MODE_PRIVATE).edit()
                .putBoolean("login", true).putString("phone", "13800000001").putBoolean("isAgreed", true).apply();
    }
}
