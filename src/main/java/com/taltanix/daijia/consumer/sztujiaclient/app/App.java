/*
 * Returns the private SharedPreferences file named app, looked up on every call through the
 * context Application stores. It therefore needs Application.onCreate to have run.
 */
package com.taltanix.daijia.consumer.sztujiaclient.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings, kept apart from each user's own preferences.
 */
public class App {

    private static final App instance = new App();

    public static App me() {
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return Application.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }
}
