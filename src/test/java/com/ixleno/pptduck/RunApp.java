/*
 * Runs one Robolectric test as a plain Java program. It starts a stub server and launches the
 * app's launcher activity. After letting the main looper run for about three seconds, it saves a
 * PNG of the window and prints the visible texts. main runs the Screen class through JUnitCore,
 * prints each failure's stack trace and exits with 0 only on success.
 */
package com.ixleno.pptduck;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleno.pptduck.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import pptserver.StubServer;

/** Starts the app under Robolectric: server stand-in, launcher activity, a PNG of the window, the texts on screen. */
public final class RunApp {

    public static void main(String[] args) {
        // JUnitCore lets the Robolectric test run from a main method without a build tool's test
        // runner.
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {
        @Test
        public void run() throws Exception {
            StubServer server = StubServer.start(0, null);
            try {
                // The server address is saved before the activity is built, so it is already
                // stored when the app starts up.
                SPUtils.put("server_url", server.url());
                Application app = RuntimeEnvironment.getApplication();
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                // asSubclass throws ClassCastException if the manifest's launcher class is not an
                // Activity.
                Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, launch).setup().get();
                // Thirty rounds of idling and 100 ms sleeps give background work about three
                // seconds of real time to post its results.
                for (int i = 0; i < 30; i++) {
                    TestSupport.idle();
                    Thread.sleep(100);
                }
                View decor = activity.getWindow().getDecorView();
                // The size comes from the layout done by setup(); a zero width or height would
                // make createBitmap throw IllegalArgumentException.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                // The path comes from the system property app.png and defaults to target/app.png,
                // relative to the working directory.
                File png = new File(System.getProperty("app.png", "target/app.png"));
                // getAbsoluteFile is needed because a bare relative name has a null parent, which
                // would fail here.
                png.getAbsoluteFile().getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screen of " + type.getName() + " saved to " + png.getAbsolutePath());
                printTexts(decor);
            } finally {
                // Stopped in finally, so the server's port is released even when launching or
                // drawing throws.
                server.stop();
            }
        }

        private static void printTexts(View view) {
            // A view that is not shown, or is fully clipped off screen, is skipped together with
            // all its children.
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            // Only non-empty TextViews are printed; a TextView is never searched further, and
            // other views that are not groups are ignored.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
