/*
 * Holds one shared Stack of activities that callers add and remove. currentActivity peeks at the
 * most recently added one, and Utils.getCurrentActivityName reports that activity's class name.
 */
package com.taltanix.daijia.consumer.sztujiaclient.adapter;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of live activities, the newest on top.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // An empty stack gives null here, where lastElement would throw.
        return activities.isEmpty() ? null : activities.lastElement();
    }
}
