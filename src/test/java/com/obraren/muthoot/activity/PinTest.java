/*
 * Tests the PIN screens under Robolectric. SetPINActivity checks both entries, then stores the PIN
 * encrypted under the preference "pin" and moves on to MainActivity. When StandIn.signIn has run
 * first, LoginActivity finishes at once and starts EnterPINActivity. On that screen the keypad
 * accepts 1234 and refuses 4321. Each test starts from RuntimeEnvironment's application after
 * StandIn.startProviders.
 */
package com.obraren.muthoot.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting the PIN after log-in (SetPINActivity), and the PIN asked at each later start (EnterPINActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class PinTest {

    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIn.startProviders(app);
    }

    /**
     * Fills both fields, then presses submit; the outcome is read from the latest toast and the
     * started intents.
     */
    private static void setPin(SetPINActivity screen, String pin, String again) {
        ((EditText) screen.findViewById(R.id.edtEnterPIN)).setText(pin);
        ((EditText) screen.findViewById(R.id.edtReEnterPIN)).setText(again);
        screen.findViewById(R.id.btnSetPINSubmit).performClick();
    }

    /** Taps the digits on the PinLockView keypad. */
    static void type(EnterPINActivity screen, String digits) {
        RecyclerView keypad = screen.findViewById(R.id.pin_lock_view);
        // The keypad has no child key views until it is measured and laid out; without this,
        // getChildCount is 0 and no digit would be pressed.
        keypad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        keypad.layout(0, 0, 1080, 2000);
        for (char digit : digits.toCharArray()) {
            // Keys are matched by their label text; a digit with no visible key is silently
            // skipped, which would make the PIN short.
            for (int i = 0; i < keypad.getChildCount(); i++) {
                TextView key = (TextView) keypad.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
        // Lets the main-thread work posted by the key presses run before the test reads toasts or
        // intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start with a PIN stored: the launcher (LoginActivity) hands over to EnterPINActivity. */
    private static EnterPINActivity enterPinScreen() {
        // setup() runs the activity up to resumed; with a stored PIN the launcher is already
        // finishing by then.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EnterPINActivity.class.getName(), next.getComponent().getClassName());
        // The new screen is built from the very intent LoginActivity started, so any extras it
        // carries reach EnterPINActivity.
        return Robolectric.buildActivity(EnterPINActivity.class, next).setup().get();
    }

    @Test
    public void equalPinsAreStoredEncryptedAndOpenTheMainScreen() {
        SetPINActivity screen = Robolectric.buildActivity(SetPINActivity.class).setup().get();
        setPin(screen, "2468", "2468");

        String stored = SharedPreferencesUtil.getPreferences(app, "pin", "");
        // The stored value must differ from the typed PIN, yet decrypt back to it.
        assertNotEquals("2468", stored);
        assertEquals("2468", EncryptionUtils.decrypt(app, stored));
        assertEquals(app.getString(R.string.pin_success), ShadowToast.getTextOfLatestToast());
        // A valid PIN opens MainActivity and closes this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pinsThatDifferOrAreShortAreRefused() {
        SetPINActivity screen = Robolectric.buildActivity(SetPINActivity.class).setup().get();
        setPin(screen, "2468", "2469");
        assertEquals(app.getString(R.string.pin_not_match), ShadowToast.getTextOfLatestToast());
        // Three digits are refused with the length message even though both entries match.
        setPin(screen, "246", "246");
        assertEquals(app.getString(R.string.enter_for_digint_pin), ShadowToast.getTextOfLatestToast());
        // "2468" against an empty confirmation shows the length message, not pin_not_match, so the
        // length of both fields is checked before they are compared.
        setPin(screen, "2468", "");
        assertEquals(app.getString(R.string.enter_for_digint_pin), ShadowToast.getTextOfLatestToast());
        // Even after a back press the screen is not finishing, as asserted below.
        screen.onBackPressed();

        // A null default is passed so that "nothing stored" reads as null, not as an empty string.
        assertNull(SharedPreferencesUtil.getPreferences(app, "pin", null));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void nextStartAsksForThePinAndTheRightOneOpensTheMainScreen() {
        StandIn.signIn(app);
        EnterPINActivity screen = enterPinScreen();
        type(screen, "1234");

        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A normal start carries no fcm_body extra to MainActivity.
        assertNull(main.getStringExtra("fcm_body"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPinIsRefused() {
        StandIn.signIn(app);
        EnterPINActivity screen = enterPinScreen();
        type(screen, "4321");

        assertEquals(app.getString(R.string.wrong_pin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A wrong PIN keeps the user on this screen, with no next activity.
        assertFalse(screen.isFinishing());
    }
}
