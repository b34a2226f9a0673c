package ma.mahindra.pocketworldmix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ma.mahindra.pocketworldmix.services.NotificationService;

/**
 * Fires when a follow-up reminder alarm (set 30 minutes before the follow-up by FragmentSettings
 * and FragmentQuickEnquiryList) goes off, and hands the enquiry fields of the alarm to
 * NotificationService, which posts the reminder.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, NotificationService.class);
        serviceIntent.putExtra("cust_name", intent.getStringExtra("cust_name"));
        serviceIntent.putExtra("enquiry_mob_no", intent.getStringExtra("enquiry_mob_no"));
        serviceIntent.putExtra("cust_contact", intent.getStringExtra("cust_contact"));
        serviceIntent.putExtra("follow_date", intent.getStringExtra("follow_date"));
        context.startService(serviceIntent);
    }
}
