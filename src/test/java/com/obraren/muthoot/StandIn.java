package com.obraren.muthoot;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.navigation.NavigationView;
import com.obraren.muthoot.activity.MainActivity;
import com.obraren.muthoot.android.keystore.EncryptionUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server, started once per test JVM on a free loopback port, and the setting that points the app at it. */
public final class StandIn {
    private static StubServer server;
    private static File uploads;

    private StandIn() {
    }

    /**
     * The null check and the start happen under the class lock, so only one server is started and
     * every later call returns it.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                uploads = Files.createTempDirectory("uploads").toFile();
                // Port 0 asks for a free port. port() reads back the one chosen.
                server = StubServer.start(0, uploads);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Set only after the start succeeds. If start throws, server stays null and the
            // property unset, so the next call tries again.
            System.setProperty("muthoot.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    public static File uploads() {
        server();
        return uploads;
    }

    /** Chooses the drawer item, as the user does from the app's drawer. */
    public static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
    }

    /** Measures and lays out a list tall enough to hold every row, as if each were scrolled to. */
    public static void layOut(View list) {
        // Both sizes are EXACTLY, so the list is 20000 px tall whatever its content. Rows that far
        // down get views as if scrolled to.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Idles the main looper while the server answers, until the condition holds (at most 20 s). */
    public static void await(BooleanSupplier condition) {
        // A wall-clock deadline. Between 20 ms sleeps the main looper is idled, so callbacks
        // posted there (see MainThreadRetrofit) run on this thread.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs anything the final answer posted before the condition is checked once
        // more. On time-out the assertion fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** What log-in (user fos1001 of the seed) and the PIN screen leave behind, for tests that start past them. */
    public static void signIn(Context context) {
        server();
        // fosID is stored as plain text. The user name and PIN go through EncryptionUtils.
        SharedPreferencesUtil.savePreferences(context, "fosID", "1001");
        SharedPreferencesUtil.savePreferences(context, "username", EncryptionUtils.encrypt(context, "fos1001"));
        SharedPreferencesUtil.savePreferences(context, "pin", EncryptionUtils.encrypt(context, "1234"));
    }

    /** The host's camera app: resolves ACTION_IMAGE_CAPTURE, with the camera and storage permissions granted. */
    public static void installCamera(Context context) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.Capture";
        // Intent resolution ignores extras, so a capture intent carrying EXTRA_OUTPUT still finds
        // this activity.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs on every install because each test gets new storage folders (see
        // forgetFileProviderRoots).
        forgetFileProviderRoots();
    }

    /** A JPEG picture of the given size (noise, so it compresses poorly). */
    public static byte[] jpeg(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Seeded with the width, so the same size always gives the same bytes and runs repeat.
        java.util.Random random = new java.util.Random(width);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, random.nextInt());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The camera answers the capture intent the activity started: a photo in its EXTRA_OUTPUT, then RESULT_OK. */
    public static void answerCamera(Activity activity, Intent capture) {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            // the file the app's FileProvider gives out under that content: URI (opening it through the resolver needs java.io opened to reflection)
            Method strategy = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
            strategy.setAccessible(true);
            // getPathStrategy is static, hence the null receiver. The authority is taken from the
            // URI the app put in the intent.
            Object paths = strategy.invoke(null, activity, output.getAuthority());
            Method fileFor = paths.getClass().getMethod("getFileForUri", Uri.class);
            fileFor.setAccessible(true);
            // The picture is in place before the result is delivered, so the app finds it when it
            // reacts.
            Files.write(((File) fileFor.invoke(paths, output)).toPath(), jpeg(640, 480));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // RESULT_OK with no data intent. The photo exists only in the EXTRA_OUTPUT file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // Runs the result handling posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What Android does as the app's process starts and Robolectric leaves out: creates the manifest's content providers,
     * highest initOrder first (FirebaseInitProvider starts Firebase from the google-services values). Call it first.
     */
    public static void startProviders(Context context) throws Exception {
        com.google.firebase.FirebaseApp.clearInstancesForTest(); // a new process: no Firebase app of an earlier test
        android.content.pm.ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA).providers;
        // Descending initOrder: a provider with initOrder 100 is created before one with 0.
        java.util.Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (android.content.pm.ProviderInfo p : providers)
            org.robolectric.Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
    }

    /** Robolectric gives each test new storage folders, but FileProvider keeps the roots it resolved first (a static cache): forget them. */
    private static void forgetFileProviderRoots() {
        try {
            // sCache is a private static field found by name. If it is not there, this throws
            // IllegalStateException.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
