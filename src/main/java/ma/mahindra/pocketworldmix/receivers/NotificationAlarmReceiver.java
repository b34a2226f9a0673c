package ma.mahindra.pocketworldmix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ma.mahindra.pocketworldmix.services.TestDriveNotificationService;

/**
 * Fires when a test-drive booking reminder alarm set by FragmentSettings goes off, and hands the
 * booking fields and the SAME/PREVIOUS flag of the alarm to TestDriveNotificationService, which
 * posts the reminder.
 */
public class NotificationAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, TestDriveNotificationService.class);
        serviceIntent.putExtra("cust_name", intent.getStringExtra("cust_name"));
        serviceIntent.putExtra("test_drive_booking_enquiry_id", intent.getStringExtra("test_drive_booking_enquiry_id"));
        serviceIntent.putExtra("test_drive_booking_model_code", intent.getStringExtra("test_drive_booking_model_code"));
        serviceIntent.putExtra("test_drive_booking_from_time", intent.getStringExtra("test_drive_booking_from_time"));
        serviceIntent.putExtra("test_drive_booking_to_time", intent.getStringExtra("test_drive_booking_to_time"));
        serviceIntent.putExtra("test_drive_booking_date", intent.getStringExtra("test_drive_booking_date"));
        serviceIntent.putExtra(TestDriveNotificationService.NOTIFICATION_FLAG_KEY,
                intent.getStringExtra(TestDriveNotificationService.NOTIFICATION_FLAG_KEY));
        context.startService(serviceIntent);
    }
}
