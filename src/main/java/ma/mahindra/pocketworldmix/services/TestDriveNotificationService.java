/*
 * Posts one test-drive reminder notification for each intent. The text comes from string resources
 * plus the customer name, model code and start-time extras. The NOTIFICATION_FLAG_KEY extra picks
 * which extra sentence, if any, is appended. Tapping the notification opens
 * FollowUpDetailsActivity with the enquiry ID in a "bundle_values" bundle. Intents are handled one
 * at a time on the IntentService worker thread.
 */
package ma.mahindra.pocketworldmix.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.utils.RandomString;

public class TestDriveNotificationService extends IntentService {

    /**
     * Static, so IDs keep rising across intents and service instances while the process lives.
     */
    private static int NOTIFICATION_ID;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    Notification notification;
    /**
     * Holds the flag of the intent currently being handled and is overwritten on each call.
     */
    String notif_flag = "";

    /**
     * Extra key that callers use for the reminder flag; the values this code checks are "SAME" and
     * "PREVIOUS".
     */
    public static String NOTIFICATION_FLAG_KEY = "notification_flag_key";

    public TestDriveNotificationService() {
        super("TestDriveNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The ID comes from wall time and is always above the previous ID, so reminders
        // handled close together each get their own notification.
        NOTIFICATION_ID = Math.max(NOTIFICATION_ID + 1, (int) System.currentTimeMillis());

        String custName = intent.getStringExtra("cust_name");
        String enquiry_mob_no = intent.getStringExtra("test_drive_booking_enquiry_id");
        String modelCode = intent.getStringExtra("test_drive_booking_model_code");
        String TD_from_time = intent.getStringExtra("test_drive_booking_from_time");
        intent.getStringExtra("test_drive_booking_date");
        intent.getStringExtra("test_drive_booking_to_time");
        // Callers must supply this extra, because equals is called on it directly below and a null
        // flag would throw NullPointerException.
        notif_flag = intent.getStringExtra(NOTIFICATION_FLAG_KEY);

        String notificationAdditionalContent = "";

        String notificationDefaultString = getResources().getString(R.string.TD_notification);

        // "SAME" appends the TD_notification_before_2 text and "PREVIOUS" appends the
        // TD_notification_for_5 text. Any other value leaves the suffix empty.
        if (notif_flag.equals("SAME")){
            String additionalContent = getResources().getString(R.string.TD_notification_before_2);
            notificationAdditionalContent = additionalContent;
        } else if (notif_flag.equals("PREVIOUS")){
            String additionalContent1 = getResources().getString(R.string.TD_notification_for_5);
            notificationAdditionalContent = additionalContent1;
        }

        // Example: default text "X", customer "A", model "M", time "10:00" and an unmatched flag
        // give "X A of M at 10:00 ", which ends in a space.
        String msg = notificationDefaultString + " " + custName + " of "
                + modelCode + " at " + TD_from_time + " " + notificationAdditionalContent;

        Context context = getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notifyIntent = new Intent(TestDriveNotificationService.this, FollowUpDetailsActivity.class);
        notifyIntent.putExtra("NOTIFYFLAG", true);

        Bundle bundle = new Bundle();
        // Unlike the follow-up reminder, this bundle carries no follow_date.
        bundle.putString("enquiry_mob_no", enquiry_mob_no);
        bundle.putBoolean("NOTIFYFLAG", true);
        notifyIntent.putExtra("bundle_values", bundle);

        // FLAG_UPDATE_CURRENT would overwrite extras when a request code repeats. The code is
        // parsed as an int from a RandomString value so that it differs per call.
        pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(new RandomString(5).nextString()), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Resources res = this.getResources();
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

        // We build the Notification object.
        notification = new NotificationCompat.Builder(this)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.app_icon_tranceparant)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.app_icon_tranceparant))
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSound(soundUri)
                .setContentTitle(notificationDefaultString)
                .setContentText("Customer : " + modelCode)
                .setContentText("Customer : " + custName)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroupSummary(true)
                .setGroup("TestDrive")
                .build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;

        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_ID, notification);

        Log.i("notif", "Notifications sent.");
    }

}
