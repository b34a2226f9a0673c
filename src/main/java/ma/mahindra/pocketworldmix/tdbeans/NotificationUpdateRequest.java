/*
 * Carries the user id, FCMid and one notification id as a JSON request body. The two-argument
 * constructor sets only the user and FCM fields, so the notification id stays 0 unless
 * setNotificationID is called.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationUpdateRequest {

    @SerializedName("USER_ID")
    @Expose
    private String userID;
    @SerializedName("FCMid")
    @Expose
    private String fcmID;
    /**
     * An int, unlike the String in NotificationRequest, so this key goes out as a JSON number and
     * defaults to 0.
     */
    @SerializedName("NOTIFICATION_ID")
    @Expose
    private int notificationID;


    public NotificationUpdateRequest() {

    }

    public NotificationUpdateRequest(String userID, String fcmID) {
        this.userID = userID;
        this.fcmID = fcmID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFcmID() {
        return fcmID;
    }

    public void setFcmID(String fcmID) {
        this.fcmID = fcmID;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }
}
