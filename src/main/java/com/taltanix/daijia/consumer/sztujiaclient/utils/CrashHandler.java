/*
 * Constructing one installs it as the default handler for every thread. Each uncaught exception is
 * then appended to the log with a timestamp and the thread name before the earlier handler runs.
 */
package com.taltanix.daijia.consumer.sztujiaclient.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Records an uncaught exception in the app's files (crash.log), then hands it on to the handler it
 * replaced. A new one takes the place of an earlier CrashHandler rather than wrapping it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Unwrapping an existing CrashHandler keeps previous pointing at the handler that was
        // there first. A second instance therefore does not write each crash twice.
        previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Opened in append mode, so entries from earlier crashes stay. A failed write is swallowed
        // so that the earlier handler still runs.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            writer.println(DateFormatUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + " " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
