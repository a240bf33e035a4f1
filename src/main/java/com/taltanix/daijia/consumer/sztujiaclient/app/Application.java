/*
 * Stores the running instance in a static field during onCreate, so getContext can supply a
 * Context to code such as Api and App.
 */
package com.taltanix.daijia.consumer.sztujiaclient.app;

import android.content.Context;

/**
 * The manifest's application; keeps itself for code that has no Context at hand.
 */
public class Application extends android.app.Application {

    private static Application context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
