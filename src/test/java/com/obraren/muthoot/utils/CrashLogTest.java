/*
 * Checks that an uncaught exception on another thread, after MainActivity is set up, is written to
 * a log file named after the signed-in user. The default handler is replaced by a no-op before the
 * activity installs its own, so the crash ends there instead of stopping the test run.
 * restoreHandler puts back the handler held in before after each test.
 */
package com.obraren.muthoot.utils;

import android.os.Environment;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A crash after MainActivity has started leaves its stack trace in Muthoot_Images/CRASH_LOGS. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class CrashLogTest {
    /**
     * Taken when the test instance is created, before the test changes the handler.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void crashIsLoggedUnderTheUser() throws Exception {
        // the platform's own handler, which the app's hands the crash on to
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        // Signing in supplies the user id that starts the log file's name.
        StandIn.signIn(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("Scheme list was empty");
        });
        crashing.start();
        // join returns only after the thread's uncaught exception has been handled, so the log
        // exists when the folder is listed.
        crashing.join();

        File[] logs = new File(Environment.getExternalStorageDirectory(), "Muthoot_Images/CRASH_LOGS").listFiles();
        assertEquals(1, logs.length);
        // The name is the user id, then a four-digit number and five two-digit numbers, all joined
        // by underscores, ending in .txt.
        assertTrue(logs[0].getName(), logs[0].getName().matches("1001_\\d{4}(_\\d\\d){5}\\.txt"));
        String log = new String(Files.readAllBytes(logs[0].toPath()));
        // The log begins as a stack trace does, with the exception's class and message.
        assertTrue(log, log.startsWith("java.lang.IllegalStateException: Scheme list was empty"));
    }
}
