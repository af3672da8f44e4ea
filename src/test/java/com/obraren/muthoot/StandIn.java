package com.obraren.muthoot;

import android.content.Context;
import android.os.Looper;

import com.obraren.muthoot.android.keystore.EncryptionUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server, started once per test JVM on a free loopback port, and the setting that points the app at it. */
public final class StandIn {
    private static StubServer server;
    private static File uploads;

    private StandIn() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                uploads = Files.createTempDirectory("uploads").toFile();
                server = StubServer.start(0, uploads);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("muthoot.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    public static File uploads() {
        server();
        return uploads;
    }

    /** Idles the main looper while the server answers, until the condition holds (at most 20 s). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** What log-in (user fos1001 of the seed) and the PIN screen leave behind, for tests that start past them. */
    public static void signIn(Context context) {
        server();
        SharedPreferencesUtil.savePreferences(context, "fosID", "1001");
        SharedPreferencesUtil.savePreferences(context, "username", EncryptionUtils.encrypt(context, "fos1001"));
        SharedPreferencesUtil.savePreferences(context, "pin", EncryptionUtils.encrypt(context, "1234"));
    }
}
