/*
 * Boots the manifest's launcher activity under Robolectric with native graphics, against a
 * BackendStub on a free local port. It then prints the texts on screen and saves a PNG of it. The
 * backend starts before the activity, so requests made during setup already reach it, and it stops
 * only after the picture is written.
 */
package com.taltanix.daijia.consumer.sztujiaclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import stubs.BackendStub;

/**
 * The start, not a test: runs the app as its host does, under Robolectric, against the stand-in
 * backend seeded from stubs/seed.json. It opens the manifest's MAIN/LAUNCHER activity, prints the
 * texts it shows (hints in brackets) and writes the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub backend = new BackendStub(Paths.get("stubs/seed.json")).start();
        Context app = RuntimeEnvironment.getApplication();
        // The class started follows the manifest's launcher entry, not a name fixed here. A
        // package with no launcher activity gives null, and the next line then fails.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible before its decor
        // view is read.
        View screen = Robolectric.buildActivity(main, launcher).setup().get().getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.stop();
    }

    /**
     * Visits the view tree depth first, in child order. Each shown TextView prints its text, or
     * its hint in brackets when the text is empty. EditTexts count, since they are TextViews.
     * isShown also checks ancestors, so nothing under a hidden parent prints.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                System.out.println(text.getText());
            } else if (text.getHint() != null) {
                System.out.println("[" + text.getHint() + "]");
            }
        }
        // The loop condition repeats the instanceof test, so a leaf view ends the loop before any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
