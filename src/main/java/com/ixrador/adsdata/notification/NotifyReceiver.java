/*
 * Decides on each alarm whether to post the notification. It parses the saved config and returns
 * quietly on any parse failure. It then compares the configured hour with the device's current
 * hour. Only on a match does it build a notification that opens the splash in a fresh task.
 */
package com.ixrador.adsdata.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixrador.adsdata.activity.SplashActivity;
import com.ixrador.micannouncement.microphone.R;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.prefs.shared.PrefsHelper;

/**
 * The hourly alarm that SplashActivity schedules. It reads the last config response (the process
 * may have been gone since splash) and, when show_notification is 1 and the hour of the day is
 * notification_time ("HH" or "HH:mm"), posts notification_title / notification_text; tapping it
 * opens the app.
 */
public class NotifyReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "daily_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject ads;
        int hour;
        try {
            // The stored response is nested as data, then ads_data. A missing or non-JSON value
            // throws JSONException and ends here with no notification.
            ads = new JSONObject(PrefsHelper.getString(context, "RESPONSE", "")).getJSONObject("data").getJSONObject("ads_data");
            // Only the hour is used: "20:30" splits to "20" and gives 20, while "7" gives 7. A
            // missing or non-numeric time throws NumberFormatException.
            hour = Integer.parseInt(ads.optString("notification_time").split(":")[0].trim());
        } catch (JSONException | NumberFormatException e) {
            return;
        }
        // The hour is read in the device's local time zone. With notification_time 20, a post only
        // happens on an alarm that fires between 20:00 and 20:59.
        if (ads.optInt("show_notification") != 1 || hour != Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            return;
        }

        Intent open = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK drops
        // whatever task the app already had.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_UPDATE_CURRENT refreshes an existing pending intent with request code 0.
        // FLAG_IMMUTABLE keeps the intent from being changed by whoever fires it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from Android O on. Creating a channel that already exists leaves it as it
        // is, so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.app_icon)
                .setContentTitle(ads.optString("notification_title"))
                .setContentText(ads.optString("notification_text"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The notification id is always 1, so a new post replaces an earlier one that is still
        // showing.
        manager.notify(1, builder.build());
    }
}
