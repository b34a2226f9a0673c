package ma.mahindra.pocketworldmix.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.util.Calendar;

import ma.mahindra.pocketworldmix.R;

/**
 * Schedules one daily reminder broadcast and posts its notification. The alarm, its PendingIntent
 * and the notification all share request code 100, so each new call replaces the earlier one.
 */
public class NotificationScheduler {

	public final static String TAG = "NotificationScheduler";

	public final static int DAILY_REMINDER_REQUEST_CODE = 100; // The request
																// code

	// This method should be called to set the daily alarm time.
	// It accepts hour and minute.
	public static void setReminder(Context context, Class<?> cls, int hour,
			int minutes) {
		// Get the current time
		Calendar calendar = Calendar.getInstance();
		// Only hour, minute and second are set, so the milliseconds of the current moment are
		// kept.
		Calendar setCalendar = Calendar.getInstance();
		setCalendar.set(Calendar.HOUR_OF_DAY, hour);
		setCalendar.set(Calendar.MINUTE, minutes);
		setCalendar.set(Calendar.SECOND, 0);

		// Disables the receiver and drops any existing alarm before a new one is scheduled.
		cancelReminder(context, cls); // Disable Receiver while we set the alarm
										// time.
		// Check we aren't setting it in the past which would trigger it to fire
		// instantly.
		if (setCalendar.before(calendar)) {
			// The time has already passed today, so schedule it for tomorrow.
			setCalendar.add(Calendar.DATE, 1);
		}
		// Enable a receiver.
		ComponentName receiver = new ComponentName(context, cls);
		PackageManager pm = context.getPackageManager();
		// The receiver has to be re-enabled here, because cancelReminder disabled it just above.
		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
		// Create the pending intent that will start our BroadcastReceiver
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context,
				DAILY_REMINDER_REQUEST_CODE, new Intent(context, cls),
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Set the alarm!
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Inexact repeating alarms may be delayed or batched by the system, so the reminder time
		// is approximate. RTC_WAKEUP wakes the device.
		am.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				setCalendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, alarmIntent);
	}

	// This method will simply disable the receiver
	public static void cancelReminder(Context context, Class<?> cls) {
		// Disable a receiver
		ComponentName receiver = new ComponentName(context, cls);
		PackageManager pm = context.getPackageManager();
		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
		// This Intent must match the one used in setReminder, with the same class and request
		// code, or cancel() will not find the alarm.
		Intent intent1 = new Intent(context, cls);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				DAILY_REMINDER_REQUEST_CODE, intent1,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);

		// Also cancels the PendingIntent itself so that no stale token remains.
		pendingIntent.cancel();
	}

	public static void showNotification(Context context, Class<?> cls,
			String title, String content) {
		Uri soundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		Intent notificationIntent = new Intent(context, cls);
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity rather than
		// stacking a new one on top.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// This ensures that navigating backward from the Activity leads out of
		// your app to the Home screen.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(cls);

		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(notificationIntent);
		PendingIntent notificationPendingIntent = stackBuilder
				.getPendingIntent(DAILY_REMINDER_REQUEST_CODE,
						PendingIntent.FLAG_UPDATE_CURRENT);

		// This builder is created without a channel ID, so on Android 8.0 and later the
		// notification may not be shown.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);

		Notification notification = builder.setContentTitle(title)
				.setContentText(content).setAutoCancel(true)
				.setSound(soundUri).setSmallIcon(R.drawable.app_icon)
				.setContentIntent(notificationPendingIntent).build();

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// A fixed notification ID means each new reminder replaces the one already shown.
		notificationManager.notify(DAILY_REMINDER_REQUEST_CODE, notification);
	}

}
