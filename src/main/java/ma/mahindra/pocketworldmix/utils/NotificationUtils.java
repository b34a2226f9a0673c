package ma.mahindra.pocketworldmix.utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ma.mahindra.pocketworldmix.R;

/**
 * Posts the push notifications received from FCM and answers whether the app is in the
 * foreground.
 */
public class NotificationUtils {

    private static final String LOG_TAG = "NotificationUtils";
    private static final String CHANNEL_ID = "push_notifications";
    private static final String CHANNEL_NAME = "Sales Genie";
    /**
     * Formats the timestamp of a push may come in; anything else shows the posting time.
     */
    private static final String[] TIMESTAMP_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"};
    private static final int CONNECT_TIMEOUT_MILLIS = 15 * 1000;

    private final Context mContext;

    public NotificationUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Shows a text notification that opens the given intent.
     *
     * @param notificationId id; a later notification with the same id replaces this one
     * @param title          title line
     * @param message        body text
     * @param timeStamp      time shown on the notification, see {@link #TIMESTAMP_FORMATS}
     * @param intent         started when the notification is tapped
     */
    public void showNotificationMessage(int notificationId, String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(notificationId, title, message, timeStamp, intent, null);
    }

    /**
     * Shows a notification that opens the given intent, with the picture at imageUrl expanded
     * below the text when it can be downloaded. The download blocks, so call this off the main
     * thread when imageUrl is set (FCM delivers messages on a background thread).
     */
    public void showNotificationMessage(int notificationId, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        String text = message != null ? message : "";
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(getTimeMilliSec(timeStamp))
                .setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        Bitmap picture = TextUtils.isEmpty(imageUrl) ? null : getBitmapFromURL(imageUrl);
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(title)
                    .setSummaryText(text)
                    .bigPicture(picture));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        }

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Plays the default notification sound once.
     */
    public void playNotificationSound() {
        try {
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, sound);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Cannot play notification sound: " + e.getMessage());
        }
    }

    /**
     * Returns true unless one of this app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || process.pkgList == null) {
                continue;
            }
            for (String activePackage : process.pkgList) {
                if (activePackage.equals(packageName)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes every notification this app has posted.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Returns the time in the timestamp, or now when it is empty or in no known format.
     */
    private static long getTimeMilliSec(String timeStamp) {
        if (!TextUtils.isEmpty(timeStamp)) {
            for (String format : TIMESTAMP_FORMATS) {
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.ENGLISH);
                parser.setLenient(false);
                try {
                    Date date = parser.parse(timeStamp.trim());
                    if (date != null) {
                        return date.getTime();
                    }
                } catch (ParseException e) {
                    // try the next format
                }
            }
        }
        return System.currentTimeMillis();
    }

    /**
     * Downloads the picture, or returns null when it cannot be read.
     */
    private static Bitmap getBitmapFromURL(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
            connection.setReadTimeout(CONNECT_TIMEOUT_MILLIS);
            connection.setDoInput(true);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Cannot load notification picture: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
