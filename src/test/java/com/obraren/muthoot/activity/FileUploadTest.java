/*
 * Tests the upload of pending files by MainActivity's sync menu item and by FileUploadService.
 * Results are checked in StandIn's upload folder and request log. Each test writes pictures into
 * the external-storage folders the app scans and queues KYC pictures as tbl_Attachment rows
 * through DbManager. It also produces a crash log by calling the default handler. Retrofit
 * delivers answers on the main looper through MainThreadRetrofit, so await's idling brings them
 * in. setUp clears static state left by earlier tests, and stopUploadTimer stops timer threads
 * started during the test.
 */
package com.obraren.muthoot.activity;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import androidx.core.app.JobIntentService;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.db.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upload of pending files: the menu's sync in MainActivity and FileUploadService, against the stand-in's upload server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class FileUploadTest {
    private Context context;
    private MainActivity main;
    private File multi, temp;
    /**
     * This snapshot is taken when JUnit creates the instance for each test, so only threads
     * started after it count as this test's.
     */
    private final Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());

    @Before
    public void setUp() throws Exception {
        // JobIntentService keeps the JobScheduler of the first test's application; each test has its own
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The field is private and static, hence reflection. If it is missing, getDeclaredField
        // throws and setUp fails.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        context = RuntimeEnvironment.getApplication();
        StandIn.signIn(context);
        // the platform's crash handling, which the app's crash logger hands on to, would end the process
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
        // The order matters. crash() calls whatever default handler is current and expects a log,
        // so the app's crash logger must be installed after the empty handler, wrapping it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        multi = new File(Environment.getExternalStorageDirectory(), "Muthoot_Multi_Images");
        temp = new File(Environment.getExternalStorageDirectory(), "Muthoot_Multi_ImagesTemp");
    }

    @After
    @SuppressWarnings("deprecation")
    public void stopUploadTimer() {
        // FileUploadService's timer repeats every 2 minutes for the life of the process; it must not reach later tests
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // "Timer-" is the default name prefix of java.util.Timer threads; threads present
            // before the test are left alone.
            if (t.getName().startsWith("Timer-") && !threads.contains(t)) {
                t.setUncaughtExceptionHandler((thread, e) -> { });
                // stop makes the thread throw ThreadDeath; the empty handler keeps that from
                // reaching any other handler.
                t.stop();
            }
        }
    }

    @Test
    public void syncUploadsPendingFilesAndCompressesLargeOnesFirst() throws Exception {
        File large = write(new File(multi, "5101_OI_sync^_1.jpg"), StandIn.jpeg(1600, 1200));
        // The noisy 1600x1200 picture must reach at least 1 MiB (1,048,576 bytes), the size at
        // which the test expects compression instead of upload.
        assertTrue(large.length() >= 1024 * 1024);
        File kyc = write(new File(temp, "POI_1001_sync^_2.jpg"), StandIn.jpeg(64, 48));
        attach("1001_sync", kyc);
        File crashLog = crash();

        shadowOf(main).clickMenuItem(R.id.sync_data);
        // Uploaded rows leave tbl_Attachment and the uploaded crash log is removed from the
        // device, so both conditions mark the end of the first sync.
        StandIn.await(() -> attachments() == 0 && !crashLog.exists());
        assertTrue(new File(StandIn.uploads(), "CrashReport/" + crashLog.getName()).isFile());
        assertTrue(uploaded(kyc));
        assertTrue(StandIn.server().received("InsertFileName_New").contains("\"CaseId\":\"1001_sync\""));
        // The first sync only shrinks the large picture below 1 MiB and leaves it in place. The
        // second sync uploads it and deletes the local file.
        assertFalse(uploaded(large));
        assertTrue(large.length() < 1024 * 1024);

        shadowOf(main).clickMenuItem(R.id.sync_data);
        StandIn.await(() -> !large.exists());
        assertTrue(uploaded(large));
    }

    @Test
    public void uploadServiceStartedByTheAppSendsEveryPendingAttachment() throws Exception {
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        // The app's start has already scheduled a job for FileUploadService before any work is
        // enqueued here.
        assertEquals(FileUploadService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        File poi = write(new File(temp, "POI_1001_service^_1.jpg"), StandIn.jpeg(64, 48));
        File poa = write(new File(temp, "POA_1001_service^_2.jpg"), StandIn.jpeg(64, 48));
        attach("1001_service", poi);
        attach("1001_service", poa);
        File signature = write(new File(Environment.getExternalStorageDirectory(), "Muthoot_Images/SIGNATURE/5101_SIGN_service.jpg"), StandIn.jpeg(64, 48));
        File crashLog = crash();

        // the host runs the enqueued work
        Robolectric.buildService(FileUploadService.class).create().get().onHandleWork(new Intent(context, FileUploadService.class));
        // The test waits until both KYC pictures are on the server and the signature and crash log
        // are gone from the device.
        StandIn.await(() -> uploaded(poi) && uploaded(poa) && !signature.exists() && !crashLog.exists());
        assertTrue(new File(StandIn.uploads(), "MUTHOOT_SIGNATURE/" + signature.getName()).isFile());
        assertTrue(new File(StandIn.uploads(), "CrashReport/" + crashLog.getName()).isFile());
    }

    @Test
    public void whatTheServerRefusesStaysPending() throws Exception {
        // A zero-byte picture is expected to stay on the device, not uploaded.
        File empty = write(new File(multi, "5101_BS_empty^_1.jpg"), new byte[0]);
        File kyc = write(new File(temp, "POI_refused^_1.jpg"), StandIn.jpeg(64, 48));
        // The row gets an empty case id; the server is expected to refuse its insert.
        attach("", kyc);

        shadowOf(main).clickMenuItem(R.id.sync_data);
        // String.valueOf keeps the check from throwing if received returns null before the request
        // arrives.
        StandIn.await(() -> String.valueOf(StandIn.server().received("InsertFileName_New")).contains(kyc.getName()));
        assertTrue(uploaded(kyc));
        // The picture file reaches the server, but its refused row stays in tbl_Attachment, so
        // exactly one row is left.
        assertEquals(1, attachments());
        assertTrue(empty.exists());
        assertFalse(uploaded(empty));
    }

    private static File write(File file, byte[] data) throws Exception {
        // mkdirs creates the nested folders; its result is not checked, since Files.write fails
        // anyway if the folder is missing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }

    /** The log that the app's crash handler writes for an uncaught exception. */
    private static File crash() {
        // Calls the current default handler directly, as if the exception had escaped this thread;
        // nothing is actually thrown.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        File[] logs = new File(Environment.getExternalStorageDirectory(), "Muthoot_Images/CRASH_LOGS").listFiles();
        // Exactly one log is expected per test. listFiles returns null if the folder does not
        // exist, which would fail here with a NullPointerException.
        assertEquals(1, logs.length);
        return logs[0];
    }

    /** A KYC picture queued for upload, as the applicant screens queue it. */
    private void attach(String randomNo, File file) {
        // createInstance must run before getInstance.
        DbManager.createInstance(context);
        DbManager db = DbManager.getInstance();
        db.open();
        db.add_tbl_Attachment("tbl_Attachment", randomNo, file.getPath(), "1");
        // Closing releases this connection before the app opens its own.
        db.close();
    }

    /** Rows left in tbl_Attachment (read on a connection of its own, the app's uploads use theirs). */
    private int attachments() {
        // The count is read on a separate read-only connection; try-with-resources closes it after
        // the count.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("brisk_master.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return (int) android.database.DatabaseUtils.queryNumEntries(db, "tbl_Attachment");
        }
    }

    private static boolean uploaded(File file) {
        // The upload server stores pictures under MUTHOOT_IMAGES by file name, so a file counts as
        // uploaded once it exists there.
        return new File(StandIn.uploads(), "MUTHOOT_IMAGES/" + file.getName()).isFile();
    }
}
