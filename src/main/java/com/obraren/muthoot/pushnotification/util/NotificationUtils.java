/*
 * Each call posts the message under one fixed id, so a newer message replaces the one already
 * shown instead of being added next to it. On Android O and later, the channel is created on every
 * call before posting, because a notification needs an existing channel. The two static helpers
 * are independent of the instance: one tests whether any of this app's processes is in the
 * foreground, and the other removes every notification the app has posted.
 */
package com.obraren.muthoot.pushnotification.util;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.List;

/**
 * Shows push messages in the notification area; a tap opens the given intent.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "push_notification";
    /**
     * Because this id is fixed, only the latest message stays visible.
     */
    private static final int NOTIFICATION_ID = 100;

    private final Context mContext;

    public NotificationUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Posts the message with its title. timeStamp, in milliseconds, sets the notification time
     * when it is a number. imageUrl is not fetched: the message is shown as text only.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_CANCEL_CURRENT replaces the earlier PendingIntent with request code 0, so a tap
        // delivers the newest extras. Since Android 12, the mutability flag is required.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        try {
            // A numeric string such as "1500" is used as milliseconds. Null or text throws
            // NumberFormatException, and then the current time is used.
            builder.setWhen(Long.parseLong(timeStamp));
        } catch (NumberFormatException e) {
            builder.setWhen(System.currentTimeMillis());
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * True when none of this app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            // A null process list is read as being in the background.
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only IMPORTANCE_FOREGROUND counts, so an app that is only visible is reported as
            // being in the background.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String packageName : process.pkgList) {
                    if (packageName.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Removes all of this app's notifications.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
