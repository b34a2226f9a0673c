/*
 * Handles incoming Firebase Cloud Messaging messages, with no token handling. onMessageReceived
 * passes a notification payload to handleNotification, which broadcasts it and plays a sound only
 * while the app is in the foreground, and passes a data payload to handleDataMessage. That method
 * parses the JSON text under the "message" key, raises the notification count held in
 * MPWSharedPref, broadcasts a drawer refresh and posts a notification that opens
 * NotificationDetailsActivity. The parsed id travels through the notificationID field, which the
 * two show methods read after handleDataMessage sets it.
 */
package ma.mahindra.pocketworldmix.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.dashboard.NotificationDetailsActivity;
import ma.mahindra.pocketworldmix.tdbeans.AttachmentList;
import ma.mahindra.pocketworldmix.tdbeans.ImageList;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.NotificationUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";



    private NotificationUtils notificationUtils;

    /**
     * Shared between handleDataMessage, which sets it, and the show methods, which read it; it
     * keeps its last value, 0 at first, when a payload has no "message" key.
     */
    public int notificationID;
   /**
    * Created again in each onMessageReceived before handleDataMessage uses it to read and store
    * the notification count.
    */
   MPWSharedPref mpwSharedPref;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        mpwSharedPref = new MPWSharedPref(getApplicationContext());

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            // Logging here keeps a failure in handleDataMessage from propagating out of the
            // messaging callback.
            try {


                String json = remoteMessage.getData().toString();

                handleDataMessage(remoteMessage);

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    private void handleNotification(String message) {
        // Acts only in the foreground: the body is broadcast locally as "pushNotification" with
        // the extra "message", and a sound plays; when the app is in the background nothing
        // happens here.
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            // play notification sound
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
        }
    }

    private void handleDataMessage(RemoteMessage remoteMessage) {

        Log.e(TAG, "push json: " + remoteMessage.getData().toString());
        try {
            // The data Map is copied into a JSONObject; the "message" value is JSON text parsed
            // below, and when it is not valid JSON, the error is logged below and nothing is shown.
            JSONObject json = new JSONObject(remoteMessage.getData());

            String Ldetails="";
           String Lpdate="";
            String Lexpdate="";
            String homeDomain="";
            String sectionID="";
            String sectionName="";
            String Lbody="";
            String urltofetch="";
            String lsource="";
            String lurl="";

            ArrayList<ImageList> imageLists = new ArrayList<>();
            ArrayList<AttachmentList> attachmentLists = new ArrayList<>();
            int attacementCount = 0;
            int imageCount = 0;


            if (json.has("message")) {

                JSONObject message = new JSONObject(json.getString("message"));
                // The five keys read without has() are mandatory; a missing one throws
                // JSONException, so the counter, the broadcast and the notification are all
                // skipped, e.g. a payload lacking HTML_URL posts nothing.
                notificationID = message.getInt("NOTIFICATION_ID");
                Ldetails = message.getString("TITLE");
                Lbody= message.getString("NOTIFICATION_DETAILS");
                Lexpdate = message.getString("VALIDATE_DATE");
                urltofetch = message.getString("HTML_URL");
                if (message.has("CATEGORY_ID")) {
                    homeDomain = message.getString("CATEGORY_ID");
                }
                if (message.has("NAMECATEGORY")) {
                    sectionName = message.getString("NAMECATEGORY");
                }
                // sectionID receives the NOTIFICATION_BODY value and reaches
                // NotificationDetailsActivity under the DETAILS key.
                if (message.has("NOTIFICATION_BODY")) {
                    sectionID = message.getString("NOTIFICATION_BODY");
                }
                if (message.has("PUBLISH_DATE")) {
                    Lpdate = message.getString("PUBLISH_DATE");
                }

                // Absent optional keys keep the empty-string defaults set above.
                if (message.has("VIDEO_LINK")) {
                    lurl = message.getString("VIDEO_LINK");
                }
                lsource="Acme";
                // Counts are copied as sent and do not depend on the ImageList and AttachmentList
                // arrays parsed below.
                if (message.has("AttachmentCount")) {
                    attacementCount = message.getInt("AttachmentCount");
                }
                if (message.has("ImageListCount")) {
                    imageCount = message.getInt("ImageListCount");
                }
                if (message.has("ImageList")) {
                    JSONArray jsonArray = message.getJSONArray("ImageList");
                    // Builds one ImageList per element in array order; a non-object element
                    // throws, and a missing Name, Type or Link field becomes an empty string.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject Iobject = jsonArray.getJSONObject(index);
                        String name = Iobject.optString("Name").toString();
                        String type = Iobject.optString("Type").toString();
                        String link = Iobject.optString("Link").toString();
                        imageLists.add(new ImageList(name,type,link));
                    }

                }
                // Follows the same parsing rule as ImageList and produces AttachmentList entries.
                if (message.has("AttachmentList")) {
                    JSONArray jsonArray = message.getJSONArray("AttachmentList");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject Iobject = jsonArray.getJSONObject(index);
                        String name = Iobject.optString("Name").toString();
                        String type = Iobject.optString("Type").toString();
                        String link = Iobject.optString("Link").toString();

                        attachmentLists.add(new AttachmentList(name,type,link));
                    }

                }

            }

            // The count is stored as text: empty gives 1 and "9" gives 10; a non-numeric stored
            // value throws NumberFormatException, which the generic catch logs, so the count stays
            // unchanged and no notification is shown.
            String allNotificationCount = mpwSharedPref.getAllNotificationCount();
            int papupCount = allNotificationCount.equals("") ? 1 : (Integer.parseInt(allNotificationCount)) + 1;
            mpwSharedPref.setAllNotificationCount("" + papupCount);


            //for notification update
            Intent notificationReceivedBroadCastIntent = new Intent("drawerCounterRefreshReceiver");
            // Sent after the count is saved, so the new count is already stored when the refresh
            // broadcast goes out.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(notificationReceivedBroadCastIntent);


            // Both branches build identical extras and post a notification.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // The Intent carries the lists and some fields directly and the rest in a Bundle
                // merged by putExtras; NOTIFICATION_ID is written in both places with the same
                // value.
                Intent resultIntent = new Intent(getApplicationContext(), NotificationDetailsActivity.class);

                Bundle bundle = new Bundle();
                bundle.putInt("NOTIFICATION_ID", notificationID);
                bundle.putString("URL", urltofetch);
                bundle.putBoolean("READ_FLAG", false);
                bundle.putString("CATEGORY_ID", homeDomain);
                bundle.putString("CATEGORY_NAME", sectionName);
                bundle.putString("VIEW", "Panel");
                bundle.putString("VIDEO_lINK", lurl);
                bundle.putString("SOURCE", lsource);
                bundle.putString("EXPIRY_DATE", Lexpdate);
                bundle.putString("PUBLISH_DATE", Lpdate);
                bundle.putString("DETAILS", sectionID);
                bundle.putString("TITLE", Ldetails);
                bundle.putInt("ATTACHEMENT_COUNT", attacementCount);
                bundle.putInt("IMAGE_COUNT", imageCount);



                resultIntent.putExtra("ImageListExtra", imageLists);
                resultIntent.putExtra("AttachementListExtra", attachmentLists);
                resultIntent.putExtra("NOTIFICATION_ID", notificationID);
                resultIntent.putExtra("message", Lbody);
                resultIntent.putExtra("NOTIFICATION_TITLE", Ldetails);

                resultIntent.putExtras(bundle);

                // HTML_URL decides the style: empty gives text only, otherwise it is used as the
                // image URL.
                if (TextUtils.isEmpty(urltofetch)) {
                    showNotificationMessage(getApplicationContext(), Ldetails, Lbody, Lexpdate, resultIntent);
                } else {
                    // image is present, show notification with image
                    showNotificationMessageWithBigImage(getApplicationContext(), Ldetails, Lbody, Lexpdate, resultIntent, urltofetch);
                }

            } else {
                Intent resultIntent = new Intent(getApplicationContext(), NotificationDetailsActivity.class);

                Bundle bundle = new Bundle();
                bundle.putInt("NOTIFICATION_ID", notificationID);
                bundle.putString("URL", urltofetch);
                bundle.putBoolean("READ_FLAG", false);
                bundle.putString("CATEGORY_ID", homeDomain);
                bundle.putString("CATEGORY_NAME", sectionName);
                bundle.putString("VIEW", "Panel");
                bundle.putString("VIDEO_lINK", lurl);
                bundle.putString("SOURCE", lsource);
                bundle.putString("EXPIRY_DATE", Lexpdate);
                bundle.putString("PUBLISH_DATE", Lpdate);
                bundle.putString("DETAILS", sectionID);
                bundle.putString("TITLE", Ldetails);
                bundle.putInt("ATTACHEMENT_COUNT", attacementCount);
                bundle.putInt("IMAGE_COUNT", imageCount);



                resultIntent.putExtra("ImageListExtra", imageLists);
                resultIntent.putExtra("AttachementListExtra", attachmentLists);
                resultIntent.putExtra("NOTIFICATION_ID", notificationID);
                resultIntent.putExtra("message", Lbody);
                resultIntent.putExtra("NOTIFICATION_TITLE", Ldetails);

                resultIntent.putExtras(bundle);

                if (TextUtils.isEmpty(urltofetch)) {
                    showNotificationMessage(getApplicationContext(), Ldetails, Lbody, Lexpdate, resultIntent);
                } else {
                    // image is present, show notification with image
                    showNotificationMessageWithBigImage(getApplicationContext(), Ldetails, Lbody, Lexpdate, resultIntent, urltofetch);
                }

            }

        } catch (JSONException e) {
            // JSON errors arise only while parsing, before the count is changed, so nothing is
            // stored, broadcast or shown.
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }


    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        // NEW_TASK lets a service start the activity, and CLEAR_TASK clears any existing task for
        // it so the details screen opens fresh; the id comes from the notificationID field.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(notificationID,title, message, timeStamp, intent);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // Same as the text-only path, but it also passes the image URL taken from HTML_URL.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(notificationID,title, message, timeStamp, intent, imageUrl);
    }




}
