/*
 * Drives the whole app once inside Robolectric and records what a user would see. `launch` starts
 * the stub server first, because the app talks to it from its first screen. It then builds the
 * main activity and, after `settle` has let queued and background work land, handles any consent
 * dialog. Next it keeps building each activity that the current one starts and then finishes.
 * `show` pictures the consent dialog and the last screen reached, numbering them through the
 * shared `screen` counter, and `printTexts` walks each view tree for its visible texts.
 */
package com.zd.kuntaibao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zd.kuntaibao.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric: runs the server stand-in on port 8080 (where
 * assets/settings.properties points the app), launches the manifest's launcher activity with the
 * manifest's Application, and for each screen it reaches prints the texts it shows and writes a
 * PNG of it under target/. On a first start it answers the consent dialog with "同意" (as the user
 * would) and follows the app to the next screen. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * Incremented before each picture, so the first screen shown is written as screen-1.png and
     * the next as screen-2.png.
     */
    private int screen = 0;

    @Test
    public void launch() throws Exception {
        // Port and broker can be overridden with -Dserver.port and -Dmqtt.broker; `start()`
        // returns the server, so it is ready before any activity is built.
        StubServer server = new StubServer(Integer.getInteger("server.port", 8080), System.getProperty("mqtt.broker", "tcp://127.0.0.1:1883")).start();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs the main looper repeatedly so responses from the server, delivered on other
            // threads, reach the UI before the dialog is looked for.
            settle();
            // Null when the app has shown no dialog at all, which the check below covers.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show("consent dialog", dialog.getWindow().getDecorView());
                View agree = dialog.findViewById(R.id.dialog_haode);
                // If the dialog has no view with this id, nothing is clicked and the loop below
                // simply finds no started activity.
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
            // Taking the intent consumes it from the shadow, so each started activity is followed
            // once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null) {
                // `asSubclass` throws ClassCastException if the started component is not an
                // Activity, which aborts the run instead of building a wrong class.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
                settle();
                // The chain is followed only while the new screen finishes itself, as a launch or
                // redirect screen does; a screen that stays open ends the loop and is the one
                // pictured.
                next = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
            }
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        } finally {
            // In `finally` so the port is released even when building a screen throws.
            server.stop();
        }
    }

    /**
     * Fifty rounds of idle plus a 20 ms sleep, about one second in all, give background threads
     * time to post their results, which the next idle then runs.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void show(String name, View root) throws Exception {
        screen++;
        System.out.println("== screen " + screen + ": " + name);
        printTexts(root);
        // A view that was never laid out reports 0, so a 1080×1920 canvas is used instead of
        // failing on a zero-size bitmap.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled first so areas the views leave undrawn come out white instead of transparent in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Relative path: the target directory must already exist under the working directory, or
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/screen-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + file.getPath() + ")");
    }

    private static void printTexts(View view) {
        // GONE and INVISIBLE views are skipped together with all their children, so hidden texts
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            // An empty field falls back to its hint in brackets, so a blank input with hint "手机号"
            // prints as "[手机号]".
            if (text.isEmpty() && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                // Newlines become spaces so each text stays on one output line.
                System.out.println("   " + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
