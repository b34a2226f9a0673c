/*
 * Posts one follow-up reminder notification for each intent the service receives. The text is
 * built from the customer name, contact number, enquiry ID and follow-up time extras.
 * IntentService runs onHandleIntent on its worker thread, one intent at a time, so the static
 * NOTIFICATION_ID is advanced by one caller at a time. Tapping the notification opens
 * FollowUpDetailsActivity with the enquiry ID and follow-up date in a "bundle_values" bundle.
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

public class NotificationService extends IntentService {

    /**
     * Static, so the last ID carries over between intents and service instances while the process
     * lives; it starts at 0.
     */
    private static int NOTIFICATION_ID;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    Notification notification;

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The ID comes from wall time and is always above the previous ID, so reminders
        // handled close together each get their own notification.
        NOTIFICATION_ID = Math.max(NOTIFICATION_ID + 1, (int) System.currentTimeMillis());

        String cust_name  = intent.getStringExtra("cust_name");
        String cust_contact  = intent.getStringExtra("cust_contact");
        String follow_date  = intent.getStringExtra("follow_date");
        String enquiry_mob_no  = intent.getStringExtra("enquiry_mob_no");
        // Default title, replaced only when the intent carries a "title" extra.
        String title  = "SalesGenie";

        if(intent.hasExtra("title")){
            title  = intent.getStringExtra("title");
        }

        // getStringExtra returns null for a missing extra, and string concatenation writes it as
        // the text "null".
        String msg ="Customer : "+cust_name+"\nEnquiryID : "+enquiry_mob_no+
                "\nContact No : "+cust_contact+"\nFollowup Time : "+
                follow_date;

        Context context = getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notifyIntent = new Intent(NotificationService.this, FollowUpDetailsActivity.class);
        // NOTIFYFLAG is set both on the intent and inside the bundle, so the activity can read it
        // from either place.
        notifyIntent.putExtra("NOTIFYFLAG",true);

        Bundle bundle = new Bundle();
        bundle.putString("enquiry_mob_no",enquiry_mob_no);
        bundle.putString("follow_date",follow_date);
        bundle.putBoolean("NOTIFYFLAG",true);
        notifyIntent.putExtra("bundle_values", bundle);

        // FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with the same
        // request code. A request code that differs per call keeps each earlier notification
        // pointing at its own enquiry. The code is parsed as an int from a RandomString value.
        pendingIntent=PendingIntent.getActivity(context, Integer.parseInt(new RandomString(5).nextString()),notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Resources res = this.getResources();
        // The sound is the default alarm tone, not the notification tone.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

        // We build the Notification object.
        notification = new NotificationCompat.Builder(this)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.app_icon_tranceparant)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.app_icon_tranceparant))
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSound(soundUri)
                .setContentTitle(title)
                .setContentText("Customer : "+cust_name+" EnquiryID : "+enquiry_mob_no)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroupSummary(true)
                .setGroup("SalesGenie")
                .build();

        // These bits are ORed into the built Notification after build(). Auto-cancel removes the
        // notification when it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;

        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with an ID that is not already showing adds a new entry; posting with a reused
        // ID would replace that entry.
        notificationManager.notify(NOTIFICATION_ID, notification);
        Log.i("notif", "Notifications sent.");
    }

}
