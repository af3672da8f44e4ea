/*
 * Opens the main screen for a signed-in user and checks what it loads and where its menus lead.
 * Each test runs against the server StandIn provides, with Retrofit calls kept on the main thread.
 * StandIn.await polls until the asynchronous loads have landed. The dashboard fills a
 * target-against-actual table and compares the installed version with the server's. The toolbar
 * and drawer lead to the notification history, the search report, log-out and system intents. A
 * push message is followed from the messaging service through the posted notification and the PIN
 * screen back into the history. Some tests set a server endpoint to fail and set it back in
 * finally so later tests are unaffected.
 */
package com.obraren.muthoot.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.fragments.NotificationHistoryFragment;
import com.obraren.muthoot.fragments.ReportFragment;
import com.obraren.muthoot.pushnotification.service.MyFirebaseMessagingService;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the app opens it after the PIN (user fos1001 signed in): drawer, menu, dashboard, notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class MainActivityTest {

    /**
     * Set anew before each test, and used for preferences, the package manager and intents started
     * from outside an activity.
     */
    private Application app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Providers are started before sign-in so that the sign-in can store its preferences.
        StandIn.startProviders(app);
        // Signs in as the user whose id, 1001, later shows up in the server requests.
        StandIn.signIn(app);
    }

    /**
     * setup runs create, start and resume, so the screen begins its loads as soon as this returns.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Row 0 of the table is its header, so the loop starts at 1 and reads only data rows.
     */
    private static List<String> rows(MainActivity main) {
        TableLayout table = main.findViewById(R.id.tlActualVsTarget);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            StringBuilder text = new StringBuilder();
            // Joins a row's cells with " | " and puts no separator before the first cell.
            for (int j = 0; j < row.getChildCount(); j++) text.append(j == 0 ? "" : " | ").append(((TextView) row.getChildAt(j)).getText());
            rows.add(text.toString());
        }
        return rows;
    }

    /**
     * YearMonth.now() makes the expected month names follow the clock, and the English locale
     * keeps them from depending on the machine's locale.
     */
    private static String month(int ago) {
        return YearMonth.now().minusMonths(ago).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
    }

    @Test
    public void dashboardShowsTheUsersTargetAgainstActual() {
        MainActivity main = open();
        // Opening the main screen has to initialise Firebase for this application.
        assertFalse(FirebaseApp.getApps(app).isEmpty());
        // Waits until the table has at least one data row beyond its header.
        StandIn.await(() -> main.findViewById(R.id.tlActualVsTarget) != null
                && ((TableLayout) main.findViewById(R.id.tlActualVsTarget)).getChildCount() > 1);

        // The title carries the version code and version name, 1 and 1.0, in the form the screen
        // builds.
        assertEquals("Dashboard(V1 -1.0)", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("fos1001", ((TextView) header.findViewById(R.id.txtLoginUser)).getText().toString());
        assertEquals("VersionCode: 1,VersionName: 1.0", ((TextView) header.findViewById(R.id.txtVersionCode)).getText().toString());
        // The request body is the form-encoded user id of the signed-in user.
        assertEquals("userid=1001", StandIn.server().received("GetTargetVsActual"));
        // Last month met its target (11 against 10) and the current month did not (4 against 12).
        assertEquals("[" + month(1) + " | 10 | 11 | Achieved, " + month(0) + " | 12 | 4 | Not Achieved]", rows(main).toString());
        // Two responses logged with status 200 mean both the dashboard and the version check have
        // answered before the dialog state is read.
        StandIn.await(() -> ShadowLog.getLogsForTag("NetworkRawResponseresp").stream().filter(log -> log.msg.endsWith("*200")).count() == 2);
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no update asked: the server has the installed version", last instanceof ProgressDialog && !last.isShowing());
    }

    @Test
    public void newerVersionOnTheServerAsksForTheUpdate() {
        // The installed version code is lowered before the screen opens, so the server's version
        // comes out newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = open();
        // Waits past the loading ProgressDialog for the update dialog proper.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version (1.0) of the app is available. Please update to continue.", shadowOf(dialog).getMessage().toString());
        // The update dialog cannot be dismissed, which leaves updating as the only way on.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so it is drained before reading what was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://downloads.example/PDA_VerificationVersion", download.getDataString());
        // After sending the user to the download, the screen finishes itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationMenuShowsTheUsersHistory() throws Exception {
        MainActivity main = open();
        RecyclerView list = notifications(main);

        assertEquals("Notifications", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        // The history is asked for with an empty status and the signed-in user's id.
        assertEquals("Status=&userId=1001", StandIn.server().received("GetNotificationHistory"));
        // This user's history holds two notifications.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("Harish Menon", ((TextView) first.findViewById(R.id.txtCustomerName)).getText().toString());
        assertEquals("Loan approved\nDisbursal pending", ((TextView) first.findViewById(R.id.txtRemark)).getText().toString());
        assertEquals("CREDIT SCORE : 760", ((TextView) first.findViewById(R.id.txtScoreTitle)).getText().toString());
        // The first notification has no co-applicant, so its co-applicant block is hidden; the
        // second shows it.
        assertEquals(View.GONE, first.findViewById(R.id.llCoApplicant).getVisibility());
        assertEquals("CREDIT SCORE : 688", ((TextView) second.findViewById(R.id.txtScoreTitle1)).getText().toString());
        // Each gauge is set to the score shown in its title: 760 for the applicant on the first
        // card and 688 for the co-applicant on the second.
        assertEquals(760f, gauge(first, R.id.pointerSpeedometer), 0f);
        assertEquals(688f, gauge(second, R.id.pointerSpeedometer1), 0f);
        assertEquals(View.VISIBLE, second.findViewById(R.id.llCoApplicant).getVisibility());
    }

    @Test
    public void notificationWithoutScoresIsListedWithItsGaugesAtZero() throws Exception {
        // Switching the stored FOS id to 1002 makes the history come back for a user whose
        // notification carries no scores.
        SharedPreferencesUtil.savePreferences(app, "fosID", "1002");
        View card = notifications(open()).getChildAt(0);
        assertEquals("LD4101", ((TextView) card.findViewById(R.id.txtLeadNo)).getText().toString());
        // With no scores the gauges are still drawn and sit at 0 instead of the card being left
        // out.
        assertEquals(0f, gauge(card, R.id.pointerSpeedometer), 0f);
        assertEquals(0f, gauge(card, R.id.pointerSpeedometer1), 0f);
    }

    /** Opens the notification history from the toolbar's menu and lays its list out. */
    private static RecyclerView notifications(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The menu is filled after the screen opens, so the item is waited for before it is used.
        StandIn.await(() -> toolbar.getMenu().findItem(R.id.notification) != null);
        toolbar.getMenu().performIdentifierAction(R.id.notification, 0);
        // The fragment and then its adapter come in asynchronously, and both must be there before
        // the list is read.
        StandIn.await(() -> main.findViewById(R.id.rvNotificationHistory) != null
                && ((RecyclerView) main.findViewById(R.id.rvNotificationHistory)).getAdapter() != null);
        RecyclerView list = main.findViewById(R.id.rvNotificationHistory);
        // A RecyclerView has no child views until it is laid out, so the child counts above depend
        // on this step.
        StandIn.layOut(list);
        return list;
    }

    /** The score a credit-score gauge points at. */
    private static float gauge(View card, int id) throws Exception {
        // The gauge's value is read from its private field "speed" through reflection;
        // getDeclaredField throws if the library has no such field.
        Field speed = PointerSpeedometer.class.getDeclaredField("speed");
        speed.setAccessible(true);
        return speed.getFloat(card.findViewById(id));
    }

    @Test
    public void logOutClearsPinAndUser() {
        MainActivity main = open();
        // Choosing log-out from the drawer only asks first; nothing is cleared until the positive
        // button.
        StandIn.drawer(main, R.id.log_out);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit the app?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted before the preferences are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(SharedPreferencesUtil.getPreferences(app, "pin", null));
        assertNull(SharedPreferencesUtil.getPreferences(app, "username", null));
        // Leaving goes to the home screen through a CATEGORY_HOME intent.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the PIN and user cleared, a new login screen stays open instead of finishing
        // straight away.
        assertFalse("the next start asks to log in again", login.isFinishing());
    }

    @Test
    public void shareRateHelpAndPermissionStartTheirIntents() {
        MainActivity main = open();
        StandIn.drawer(main, R.id.share_app);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the app's store details path for its own package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.obraren.muthoot"));
        StandIn.drawer(main, R.id.rate_app);
        assertEquals("market://details?id=com.obraren.muthoot", shadowOf(main).getNextStartedActivity().getDataString());

        StandIn.drawer(main, R.id.app_permission);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.obraren.muthoot", settings.getDataString());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.help, 0);
        // Help from the toolbar opens the same app-details settings page as the drawer's
        // permission item.
        assertEquals(settings.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void floatingButtonOpensTheSearch() {
        MainActivity main = open();
        // The click's fragment transaction is posted, so the looper is drained before the fragment
        // is looked up.
        main.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by its class name as its tag.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ReportFragment.class.getName()));
        assertEquals(app.getString(R.string.report), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void pushMessageReachesTheScreenAndTheNotificationWhoseTapOpensTheHistory() throws Exception {
        MainActivity main = open();
        Bundle data = new Bundle();
        data.putString("title", "Case update");
        data.putString("message", "LD5014 final approved");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A new token is stored under regId in the ah_firebase preferences, as the assertion below
        // reads back.
        service.onNewToken("token-1");
        // The message is built from a data-only bundle, so title and message reach the service as
        // data fields.
        service.onMessageReceived(new RemoteMessage(data));
        // Draining the looper lets the toast and the notification the service posts appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notification: LD5014 final approved", ShadowToast.getTextOfLatestToast());
        assertEquals("token-1", app.getSharedPreferences("ah_firebase", 0).getString("regId", null));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the one message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Case update", shadowOf(notification).getContentTitle().toString());
        assertEquals("LD5014 final approved", shadowOf(notification).getContentText().toString());

        // The notification's PendingIntent starts its activity from the application, which is why
        // the started intent is read from the app's shadow.
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        // Tapping the notification lands on the PIN screen instead of going straight to the
        // history.
        EnterPINActivity pin = Robolectric.buildActivity(EnterPINActivity.class, tap).setup().get();
        // Once the right PIN is typed, the screen passes the message body on in the intent it
        // starts.
        PinTest.type(pin, "1234");
        Intent next = shadowOf(pin).getNextStartedActivity();
        assertEquals("LD5014 final approved", next.getStringExtra("fcm_body"));
        MainActivity history = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A main screen started with fcm_body opens the notification history instead of the
        // dashboard.
        assertNotNull(history.getSupportFragmentManager().findFragmentByTag(NotificationHistoryFragment.class.getName()));
        assertEquals("Notifications", ((Toolbar) history.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void serverFailureLeavesTheDashboardEmptyAndTheLoadingCancelable() {
        // Only the dashboard's endpoint is failed, so the other loads the screen makes still
        // succeed.
        StandIn.server().down("GetTargetVsActual", true);
        try {
            MainActivity main = open();
            // A response logged with status 500 shows the failed call has come back before the
            // screen is checked.
            StandIn.await(() -> ShadowLog.getLogsForTag("NetworkRawResponseresp").stream().anyMatch(log -> log.msg.endsWith("*500")));

            assertTrue(rows(main).isEmpty());
            // On failure the no-data message stays hidden as well; the table is just left empty.
            assertEquals(View.GONE, main.findViewById(R.id.txtNoData).getVisibility());
            AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
            // The loading dialog is still up after the failure.
            assertTrue(loading instanceof ProgressDialog && loading.isShowing());
            // Back can dismiss the loading dialog, and doing so leaves the screen open.
            loading.onBackPressed();
            assertFalse(loading.isShowing());
            assertFalse(main.isFinishing());
        } finally {
            StandIn.server().down("GetTargetVsActual", false);
        }
    }
}
