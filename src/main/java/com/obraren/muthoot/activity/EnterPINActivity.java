/*
 * Gates entry to MainActivity behind a four-digit PIN that is checked against a stored, encrypted
 * PIN, with wrong entries counted in private preferences and answered by a timed lockout. A
 * correct PIN clears that record and forwards any notification text from the launching intent.
 * While the screen is resumed, one receiver handles two local broadcasts. On registration it
 * subscribes to a messaging topic, and on a push message it raises a shared flag and shows a
 * toast.
 */
package com.obraren.muthoot.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.controller.ApiConstant;

import com.google.firebase.messaging.FirebaseMessaging;
import com.obraren.muthoot.R;
import com.obraren.muthoot.android.keystore.EncryptionUtils;
import com.obraren.muthoot.pinlock.IndicatorDots;
import com.obraren.muthoot.pinlock.PinLockListener;
import com.obraren.muthoot.pinlock.PinLockView;
import com.obraren.muthoot.pushnotification.util.NotificationUtils;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class EnterPINActivity extends AppCompatActivity {

    public static final String TAG = "PinLockView";
    /**
     * notificationMessage holds the "fcm_body" extra read in onCreate and is passed on to
     * MainActivity after a correct PIN.
     */
    String notificationMessage, message;

    private PinLockView mPinLockView;
    private IndicatorDots mIndicatorDots;

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * The preferences file keeps "failed", the count of wrong PINs since the last success, and
     * "locked_until", an epoch-millisecond time before which entries are refused; both outlive the
     * activity and are wiped together on success.
     */
    private static final String ATTEMPT_PREFS = "pin_attempts";
    /**
     * Failures one to four only show a toast; the fifth and each later one set a lockout of
     * LOCKOUT_MS, doubled once for every failure past the fifth.
     */
    private static final int FREE_ATTEMPTS = 5;
    private static final long LOCKOUT_MS = 30000L;

    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            SharedPreferences attempts = getSharedPreferences(ATTEMPT_PREFS, Context.MODE_PRIVATE);
            // A locked entry is refused before any decryption and is not counted, so retrying
            // during a lockout does not extend it.
            if (System.currentTimeMillis() < attempts.getLong("locked_until", 0L)) {
                CommonUtils.toastMessage(getApplicationContext(), "Too many attempts. Try again later.");
                return;
            }
            // The stored PIN sits encrypted under the "pin" preference key and is decrypted on
            // every attempt just for this comparison.
            String decryptedPIN = EncryptionUtils.decrypt(getApplicationContext(),
                    SharedPreferencesUtil.getPreferences(getApplicationContext(), "pin", ""));
            if (pin.equalsIgnoreCase(decryptedPIN)) {
                // clear() drops both the failure count and any lockout; commit() writes
                // synchronously before the screen is left.
                attempts.edit().clear().commit();
                Bundle bundle = new Bundle();
                bundle.putString("fcm_body", notificationMessage);
                Intent intent = new Intent(getApplication(), MainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes the PIN screen from the back stack, so Back from MainActivity
                // does not return here.
                finish();
            } else {
                // A wrong PIN shows a toast. After several failures, further tries are blocked
                // for a growing delay.
                int failed = attempts.getInt("failed", 0) + 1;
                SharedPreferences.Editor editor = attempts.edit().putInt("failed", failed);
                if (failed >= FREE_ATTEMPTS) {
                    // With the 30000 ms base, failure 5 locks for 30 s, failure 6 for 60 s and
                    // failure 7 for 120 s; the shift is capped at 10, so from failure 15 on every
                    // lockout is 30000 × 1024 ms, about 8.5 hours.
                    editor.putLong("locked_until", System.currentTimeMillis()
                            + LOCKOUT_MS * (1L << Math.min(failed - FREE_ATTEMPTS, 10)));
                }
                editor.commit();
                CommonUtils.toastMessage(getApplicationContext(), getString(R.string.wrong_pin));
            }
            Log.d(TAG, "Pin complete");
        }

        @Override
        public void onEmpty() {
            Log.d(TAG, "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Log.d(TAG, "Pin changed, new length " + pinLength);
        }
    };


    @Override
    protected void onPause() {
        // One unregister call removes the receiver from both filters it was registered with in
        // onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The receiver is created in onCreate, which runs before onResume, and is only registered
        // between here and onPause, so broadcasts are handled only while this screen is in the
        // foreground.
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }


    // Fetches reg id from shared preferences
    // and logs it
    private void displayFirebaseRegId() {
        // Mode 0 opens the "ah_firebase" preferences privately; regId is null when nothing has
        // been stored, and that null is what gets logged.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);

        if (!TextUtils.isEmpty(regId))
            return;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.enter_pin_activity);

        mPinLockView = findViewById(R.id.pin_lock_view);
        mIndicatorDots = findViewById(R.id.indicator_dots);

        mPinLockView.attachIndicatorDots(mIndicatorDots);
        mPinLockView.setPinLockListener(mPinLockListener);

        // onComplete fires once the fourth digit is entered.
        mPinLockView.setPinLength(4);
        mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));

        mIndicatorDots.setIndicatorType(2);

        // Extras are optional; without them notificationMessage stays null and MainActivity
        // receives a null "fcm_body".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            notificationMessage = extras.getString("fcm_body");
            CommonUtils.toastMessage(getApplicationContext(),"Notification: "+notificationMessage);
        }

        // The receiver dispatches on the intent action, matching the two filters registered in
        // onResume.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // successfully registered
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // Runs after the topic subscription call, logging the registration id saved in
                    // preferences.
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");

                    // IS_NOTIFICATION is a static flag left for other screens to read; it is only
                    // ever set to true here.
                    ApiConstant.IS_NOTIFICATION = true;
                    CommonUtils.toastMessage(getApplicationContext(), "Notification: "+message);
                }
            }
        };

    }
}
