/*
 * Runs the app once under Robolectric against StubServer. It starts SplashActivity, waits up to 30
 * seconds for it to start the next screen, and builds MainActivity from that intent. After letting
 * three seconds pass, it walks the window's view tree, printing every visible non-empty text, and
 * draws the decor view into a PNG file.
 */
package com.cyberix.rahihijaziurducalender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.nio.file.Path;

/**
 * The start command (README): the stand-in server on a data folder, then SplashActivity as a
 * user's tap starts it, on to MainActivity; prints the texts on the screen and writes a
 * screenshot to target/start-screenshot.png. Not one of the tests (its name matches no pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start();
        // No fresh databases are created here, so the run starts from whatever the data folder
        // holds.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("SplashActivity started; waiting for it to open the main screen");
        StubServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30_000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Splash started: " + next);
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StubServer.waitFor(() -> false, 3_000);
        View root = main.getWindow().getDecorView();
        System.out.println("MainActivity shows:");
        print(root);
        // Bitmap.createBitmap rejects a width or height of 0, so each size is at least 1 even if
        // the view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, and the absolute form is
        // printed.
        Path png = Path.of("target/start-screenshot.png").toAbsolutePath();
        try (FileOutputStream out = new FileOutputStream(png.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Prints in depth-first order. A view that is not VISIBLE returns at once, so a hidden
     * container hides all its children too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
