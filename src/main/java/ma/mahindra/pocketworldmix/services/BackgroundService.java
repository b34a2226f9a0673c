/*
 * Runs as a started service that, on each start, arms a one-shot timer for 11:00 of the current
 * day. When that timer fires during the 11:00 minute, it asks BackgroundQueries to read the
 * APP_QUICK_ENQUIRY records and posts one notification per returned lead. The timer field is
 * shared by onStartCommand and onDestroy, so a restart or a stop cancels any pending task.
 */
package ma.mahindra.pocketworldmix.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;

public class BackgroundService extends Service {
    /**
     * Assigned in onCreate; every later log call in this class reads it.
     */
    private String LOG_TAG = null;
    /**
     * Holds the single pending 11:00 check; it is replaced on every start and cancelled in
     * onDestroy.
     */
    private Timer timer;

    @Override
    public void onCreate() {
        super.onCreate();

        LOG_TAG = "app_name";
        Log.i(LOG_TAG, "service created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(LOG_TAG,"In onStartCommand");

        // Builds today's date at 11:00:00; milliseconds are left as they were at the moment of the
        // call, so the trigger lands within that second.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date date = calendar.getTime();

        // Each onStartCommand replaces the previous Timer, so only the latest start arms a task.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        Log.i(LOG_TAG, "In onStartCommand");
        // With a Date, Timer runs the task once; if 11:00 today has already passed it runs at
        // once, and the hour and minute check then skips the fetch unless the clock still reads
        // 11:00, e.g. a start at 11:00:40 fetches while a start at 14:20 does not.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 11 && Calendar.getInstance().get(Calendar.MINUTE) == 0) {
                    Log.i(LOG_TAG, "In onStartCommand");
                    getAllQuickEnquiryFromServer();
                }
            }
        }, date);
        // START_STICKY makes the system recreate the service after it is killed and call
        // onStartCommand again with a null intent, which arms a new timer.
        return START_STICKY;
    }

    /**
     * Receives the rows read by BackgroundQueries; it expects an ArrayList of QuickLeadDetails,
     * and a null list posts nothing.
     */
    CallBackInterface callBackInterfaceToFetchListFromDB=new CallBackInterface() {
        @Override
        public void readList(List list) {
        if (list !=null) {
            ArrayList<QuickLeadDetails> quickenqList = (ArrayList<QuickLeadDetails>) list;
            // Ids count up from 0 on each call, e.g. three leads get 0, 1 and 2; because
            // NotificationManager replaces a notification that has the same id, a later run
            // overwrites the earlier notifications that share those ids.
            int notificationId=0;
            for (QuickLeadDetails quickLeadDetails:quickenqList){
                sendNotification(quickLeadDetails.getLeadId(),notificationId);
                notificationId=notificationId+1;
            }

        }
        }
    };

    /**
     * Only logs the server list; the second log line is written only when the list is not null.
     */
    IServerConnnectionResponseInterface getAllQuickEnquiryResponseInterface = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList responceString, String MethodName) {
            Log.e("Responces", "" + responceString);
            if (responceString != null) {
                Log.e("Responces", "   1" + responceString);
            }

        }
    };
    /**
     * Starts the read of APP_QUICK_ENQUIRY rows and hands in callBackInterfaceToFetchListFromDB,
     * whose readList turns those rows into notifications.
     */
    public void getAllQuickEnquiryFromServer() {
        Log.i(LOG_TAG,"In onStartCommand");
        Log.i(LOG_TAG,"In onStartCommand");
        new BackgroundQueries(getApplicationContext().getApplicationContext(), "read", "APP_QUICK_ENQUIRY",callBackInterfaceToFetchListFromDB).execute("");
    }
    /**
     * Posts one notification naming the lead id on the "notification_id" channel; nid picks the
     * slot, so equal ids replace each other.
     */
    private void sendNotification(String quickEnqID,int nid) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = "notification_id";
        Notification notification = new NotificationCompat.Builder(getBaseContext(), channelId)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle("Quick Enquiry")
                .setContentText(quickEnqID+" Quick Enquiry is pending. Please submit the Long Enquiry Form")
                .setDefaults(Notification.DEFAULT_SOUND)
                .build();
        // From Android 8.0 a notification is shown only on a registered channel, so the channel is
        // created before notify; creating it again with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Sales Genie",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
        mNotificationManager.notify(nid,notification);

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(LOG_TAG, "In onBind");
        // Returning null means clients cannot bind; the service runs only through start requests.
        return null;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i(LOG_TAG, "In onTaskRemoved");
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a pending 11:00 task from running after the service is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
        Log.i(LOG_TAG, "In onDestroyed");
    }
}
