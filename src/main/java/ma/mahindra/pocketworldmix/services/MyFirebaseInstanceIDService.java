/*
 * Receives Firebase Cloud Messaging events: a refreshed token is saved in MPWSharedPref and passed
 * to sendRegistrationToServer, and each incoming message goes through onMessageReceived. A
 * notification payload is handed to handleNotification, which reacts only while the app is in the
 * foreground, and a data payload goes to handleDataMessage. handleDataMessage parses the JSON text
 * under "message", raises the stored notification count, broadcasts a drawer refresh and posts a
 * notification whose tap opens NotificationDetailsActivity with the parsed fields. The
 * notificationID field is written by handleDataMessage and read by the two show methods, so it
 * must be set before they run.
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

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
  private static final String TAG = "MyFirebaseInstanceIDService";
    Context context;
    private NotificationUtils notificationUtils;

    private MPWSharedPref mpwSharedPref;
    /**
     * Set from NOTIFICATION_ID in handleDataMessage and read by both show methods as the
     * notification id; a data message without a "message" key leaves the value from the previous
     * message handled by this instance, or 0 if there was none.
     */
    public int notificationID;
    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);
        storeRegIdInPref(token);
        sendRegistrationToServer(token);
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(TAG, "From: " + remoteMessage.getFrom());
        // Created here on every message because handleDataMessage reads and writes the
        // notification count through this field.
        mpwSharedPref=new MPWSharedPref(getApplicationContext());
        if (remoteMessage == null)
            return;
        // Notification and data payloads are checked separately, so a message carrying both goes
        // through both handlers.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage.getNotification().getBody());
        }
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            String json = remoteMessage.getData().toString();

            // Errors escaping handleDataMessage are logged here, so one bad payload does not end
            // message handling.
            try {
                handleDataMessage(remoteMessage);

            } catch (Exception e) {
                Log.e(TAG, "Exception on Message Recived: " + e.getMessage());
            }
        }
    }



    /**
     * Only writes the token to the log; no network call is made here.
     */
    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "sendRegistrationToServer: " + token);
    }

    /**
     * Overwrites any stored registration id with the newest token.
     */
    private void storeRegIdInPref(String token) {
        mpwSharedPref = new MPWSharedPref(getApplicationContext());
        mpwSharedPref.setFirebaseRegID(token);

    }

    private void handleNotification(String message) {
        // In the foreground the body is sent as a local "pushNotification" broadcast with the text
        // under "message", and a sound is played; in the background this method does nothing.
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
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

            // The payload Map is copied into a JSONObject; the "message" value is JSON text parsed
            // below, and if it is not valid JSON the JSONException below is logged and nothing is
            // shown.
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
                // NOTIFICATION_ID, TITLE, NOTIFICATION_DETAILS, VALIDATE_DATE and HTML_URL are
                // required: getInt and getString throw JSONException when a key is missing, which
                // skips the counter, the broadcast and the notification below. The keys read after
                // them are optional and keep their empty defaults when absent.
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
                if (message.has("NOTIFICATION_BODY")) {
                    // The NOTIFICATION_BODY value is kept in sectionID and later sent as the
                    // DETAILS extra, while TITLE goes into Ldetails.
                    sectionID = message.getString("NOTIFICATION_BODY");
                }
                if (message.has("PUBLISH_DATE")) {
                    Lpdate = message.getString("PUBLISH_DATE");
                }

                if (message.has("VIDEO_LINK")) {
                    lurl = message.getString("VIDEO_LINK");
                }
                // The source label is a fixed value and is set only when a "message" object is
                // present.
                lsource="Acme";
                if (message.has("AttachmentCount")) {
                    attacementCount = message.getInt("AttachmentCount");
                }
                // Both counts are taken from the payload as given and are not derived from the
                // sizes of the lists parsed below.
                if (message.has("ImageListCount")) {
                    imageCount = message.getInt("ImageListCount");
                }
                if (message.has("ImageList")) {
                    // Each array element must be a JSON object or getJSONObject throws; a missing
                    // Name, Type or Link becomes an empty string through optString.
                    JSONArray jsonArray = message.getJSONArray("ImageList");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject Iobject = jsonArray.getJSONObject(index);
                        String name = Iobject.optString("Name").toString();
                        String type = Iobject.optString("Type").toString();
                        String link = Iobject.optString("Link").toString();
                        imageLists.add(new ImageList(name,type,link));
                    }

                }
                if (message.has("AttachmentList")) {
                    // Parsed the same way as the image list, giving one AttachmentList per element
                    // in array order.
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
            // The stored count is a string: an empty value starts the count at 1, otherwise one is
            // added, e.g. "4" becomes "5"; a non-numeric value makes parseInt throw, which the
            // outer catch logs before any notification is shown.
            String allNotificationCount = mpwSharedPref.getAllNotificationCount();

            int papupCount;
            if (allNotificationCount.equals("")) {
                papupCount = 1;
            } else {
                papupCount = (Integer.parseInt(allNotificationCount)) + 1;
            }
            mpwSharedPref.setAllNotificationCount("" + papupCount);


            // Tells listeners in the app to reload the drawer counter once the stored count has
            // changed.
            Intent notificationReceivedBroadCastIntent = new Intent("drawerCounterRefreshReceiver");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(notificationReceivedBroadCastIntent);



            // The Intent and extras are built the same way in the foreground and in the
            // background, and both branches end in posting a notification.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // Tapping the notification opens NotificationDetailsActivity with the parsed
                // fields; the Bundle is merged into the Intent extras by putExtras, and
                // NOTIFICATION_ID ends up in both places with the same value.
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

                // An empty HTML_URL value gives a text-only notification; any other value is
                // passed on as the image URL.
                if (TextUtils.isEmpty(urltofetch)) {
                    showNotificationMessage(getApplicationContext(), Ldetails, Lbody, Lexpdate, resultIntent);
                } else {
                    // image is present, show notification with image
                    showNotificationMessageWithBigImage(getApplicationContext(), Ldetails, Lbody, Lexpdate, resultIntent, urltofetch);
                }

            } else {
                // Background branch with the same extras as above, so the details screen receives
                // identical data either way.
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
            // JSON errors all come from parsing, which runs before the counter update, so the
            // count and the drawer stay unchanged.
            Log.e(TAG, "Json Exception: handleDataMessage -" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: handleDataMessage -" + e.getMessage());

        }

    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        // A new NotificationUtils is made on each call and kept in the field; NEW_TASK is needed
        // to start an activity from a service context, and CLEAR_TASK makes the details screen
        // open in a fresh task.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(notificationID,title, message, timeStamp, intent);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // Uses the same flags as the text-only path; imageUrl is the HTML_URL value.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(notificationID,title, message, timeStamp, intent, imageUrl);
    }


}
