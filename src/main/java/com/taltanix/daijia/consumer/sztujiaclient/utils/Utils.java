/*
 * Reports the front activity's class name from AppManager's top entry, so it knows only about
 * activities that were added there.
 */
package com.taltanix.daijia.consumer.sztujiaclient.utils;

import android.app.Activity;
import android.content.Context;

import com.taltanix.daijia.consumer.sztujiaclient.adapter.AppManager;

public class Utils {

    /**
     * The class name of the activity in front, "" when there is none.
     */
    public static String getCurrentActivityName(Context context) {
        Activity current = AppManager.getAppManager().currentActivity();
        return current == null ? "" : current.getClass().getName();
    }
}
