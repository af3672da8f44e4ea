package com.obraren.muthoot.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.android.keystore.EncryptionUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first screen of a fresh install: log in against the stand-in server (seed users fos1001, fos1002, fos1003 inactive). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class LoginActivityTest {

    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIn.startProviders(app);
        StandIn.server();
        // storage allowed, as the user answers the system's question at the first start
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in and waits for the alert that answers (a new dialog other than the loading one); gives its message. */
    private static String refused(LoginActivity login, String user, String password) {
        // Kept so that the wait below can tell a new alert from one left by an earlier attempt.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        logIn(login, user, password);
        // ProgressDialog is itself an AlertDialog, so without this check the loading dialog would
        // end the wait early.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void logInStoresTheUserAndOpensSetPin() {
        LoginActivity login = open();
        logIn(login, "fos1001", "Fos@1001");
        // peek leaves the intent queued for getNextStartedActivity in the next line.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(SetPINActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("1001", SharedPreferencesUtil.getPreferences(app, "fosID", ""));
        // The user name is stored encrypted, so it is decrypted before comparing.
        assertEquals("fos1001", EncryptionUtils.decrypt(app, SharedPreferencesUtil.getPreferences(app, "username", "")));
        // The password goes to GetUserName as typed.
        assertTrue(StandIn.server().received("GetUserName").contains("\"password\":\"Fos@1001\""));
    }

    @Test
    public void emptyUserIdOrPasswordIsRefused() {
        LoginActivity login = open();
        logIn(login, "", "Fos@1001");
        assertEquals("Enter Login Id", ShadowToast.getTextOfLatestToast());
        logIn(login, "fos1001", "");
        assertEquals("Enter edtPassword", ShadowToast.getTextOfLatestToast());
        // Neither empty field starts any screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordMessagesMountWithTheAttempts() {
        LoginActivity login = open();
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            messages.add(refused(login, "fos1001", "wrong"));
            // Each refusal is dismissed and the looper idled, so the next attempt begins with no
            // alert pending.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        String invalid = app.getString(R.string.alert_login_user);
        // Three plain refusals come first, then a warning on the fourth, then the invalid-user
        // message on the fifth.
        assertEquals(List.of(invalid, invalid, invalid, app.getString(R.string.more_attempt), app.getString(R.string.invalid_user)), messages);
        assertNull(shadowOf(login).getNextStartedActivity());
        // fos1003 gives the right password but is inactive, and gets its own message.
        assertEquals(app.getString(R.string.inactive_user), refused(login, "fos1003", "Fos@1003"));
    }

    @Test
    public void rememberMeKeepsTheUserIdForTheNextStart() {
        LoginActivity login = open();
        ((CheckBox) login.findViewById(R.id.rememberme)).setChecked(false);
        refused(login, "fos1002", "wrong");
        // A new screen shows what was saved; with remember-me cleared, that is nothing.
        assertEquals("", ((EditText) open().findViewById(R.id.edtUserName)).getText().toString());

        LoginActivity again = open();
        // The box is checked again on a new screen even after being cleared. A failed attempt with
        // it checked still keeps the user id.
        assertTrue(((CheckBox) again.findViewById(R.id.rememberme)).isChecked());
        refused(again, "fos1002", "wrong");
        assertEquals("fos1002", ((EditText) open().findViewById(R.id.edtUserName)).getText().toString());
    }

    @Test
    public void tipsLinkOpensTheUserManual() {
        LoginActivity login = open();
        login.findViewById(R.id.btn_TipsForUsingApp).performClick();
        Intent manual = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals("http://docs.example/usermanual.aspx", manual.getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        LoginActivity login = open();
        login.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.exit_app), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes on the exit question starts the home screen and finishes the login.
        assertTrue(shadowOf(login).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(login.isFinishing());
    }
}
