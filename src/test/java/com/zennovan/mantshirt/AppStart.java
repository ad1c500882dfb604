/*
 * Drives the app as a launch would and provides pieces other tests reuse. These are a started
 * dashboard whose background start-up has finished, a bounded poll that keeps the main looper
 * running, and a window capture saved as a PNG.
 */
package com.zennovan.mantshirt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as the phone's launcher does: the manifest's MAIN/LAUNCHER activity, through
 * that intent. Waits for the first-start work and writes the screen to target/start-screen.png.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The launcher's intent for this app, resolved from the manifest.
     */
    static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Starts the launcher activity and waits until the first-start thread has finished and its
     * posts to the UI thread have run.
     */
    static ZRDashboardActivity launch() throws Exception {
        Intent intent = launchIntent();
        // The class name comes from the manifest, so the test follows whichever activity is the
        // launcher; the cast on return assumes it is the dashboard.
        Class<?> activityClass = Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the dashboard's start-up thread is
        // already running when the loop below looks for it.
        Activity activity = Robolectric.buildActivity(activityClass.asSubclass(Activity.class), intent)
                .setup().get();
        // Joining every live DashboardThread waits for its work; what it posts to the UI stays
        // queued on the paused main looper until idle runs it.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DashboardThread) {
                thread.join();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (ZRDashboardActivity) activity;
    }

    /**
     * Lets background work and the UI thread run until done holds, for five seconds at most.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 25 ms make the five-second cap. The condition is checked before each
        // sleep, and on timeout the loop just stops so the caller's assertion reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Draws the activity's window into a PNG.
     */
    static File screenshot(Activity activity, String name) throws IOException {
        // Runs pending UI work first, so the drawing is current.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView().getRootView();
        // Needs a laid-out root, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there.
        File file = new File("target", name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void start() throws Exception {
        ZRDashboardActivity dashboard = launch();
        File png = screenshot(dashboard, "start-screen.png");
        System.out.println("The dashboard's screen: " + png.getAbsolutePath());
    }
}
