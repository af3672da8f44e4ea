package com.obraren.muthoot.pushnotification.service;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.EnterPINActivity;
import com.obraren.muthoot.pushnotification.util.NotificationUtils;

/**
 * Receives push messages: keeps the device token in the preferences "ah_firebase" under "regId"
 * and announces it ("registrationComplete"); announces each message ("pushNotification") to the
 * open screens and posts it in the notification area, where a tap opens the PIN screen with the
 * message as "fcm_body".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Mode 0 is MODE_PRIVATE. The token is stored before the broadcast, so receivers can also
        // read it from the preferences.
        getApplicationContext().getSharedPreferences("ah_firebase", 0).edit().putString("regId", token).apply();

        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        // A local broadcast reaches only receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("message");
        // Title and body from a notification payload take precedence over the "title" and
        // "message" data fields.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            message = remoteMessage.getNotification().getBody();
        }
        // Only the title gets a fallback. A null message is still broadcast, but NotificationUtils
        // posts nothing for it.
        if (title == null) {
            title = getString(R.string.app_name);
        }

        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        Intent resultIntent = new Intent(getApplicationContext(), EnterPINActivity.class);
        resultIntent.putExtra("fcm_body", message);
        // The tap starts the PIN screen in a new task, clearing any screens left open.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The sent time, in milliseconds, is passed as text and parsed back into the notification
        // time.
        new NotificationUtils(getApplicationContext()).showNotificationMessage(title, message,
                String.valueOf(remoteMessage.getSentTime()), resultIntent, remoteMessage.getData().get("image"));
    }
}
