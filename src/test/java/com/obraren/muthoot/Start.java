/*
 * Launches the app as the platform would and records its first screen. start() prints the server
 * port and creates the content providers. It then resolves the launcher activity from the package
 * manager's launch intent, builds it through setup, and runs pending main-looper work once. After
 * that it measures, lays out and draws the decor view into a display-sized bitmap saved as PNG.
 * printTexts walks the shown view tree depth first, printing non-empty texts and, for empty
 * EditTexts, their hints.
 */
package com.obraren.muthoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (not part of the test run): starts the stand-in server, points the app at it, and starts the app
 * in Robolectric as Android would (the Application of the manifest, its content providers, then its MAIN/LAUNCHER
 * activity). Saves the first screen as target/start.png and prints its visible texts.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: http://127.0.0.1:" + StandIn.server().port());
        Context context = RuntimeEnvironment.getApplication();
        // Providers are created before any activity, matching a device where they exist from
        // process start.
        StandIn.startProviders(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName throws if the launcher class is not on the test classpath, and asSubclass
        // throws if it is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The condition is already true, so await does no polling and only idles the main looper
        // once, running whatever the launch posted.
        StandIn.await(() -> true);

        View root = activity.getWindow().getDecorView();
        DisplayMetrics size = context.getResources().getDisplayMetrics();
        // Exact specs at display size treat the decor view as a full screen; layout must follow
        // measure and precede draw, or nothing is drawn in place.
        root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("First screen: " + activity.getClass().getName() + " (" + png.getAbsolutePath() + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
