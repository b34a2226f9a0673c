/*
 * Builds the JSON body for a notification request: a user id and FCMid, the Skip and Take numbers,
 * a category id and a notification id. The two-argument constructor fills only the user and FCM
 * fields, and the rest are set through setters.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationRequest {

    @SerializedName("USER_ID")
    @Expose
    private String userID;
    @SerializedName("FCMid")
    @Expose
    private String fcmID;
    /**
     * Skip and Take are primitive ints, so they are written as 0 when never set. Unset String
     * fields stay null, and Gson omits them by default.
     */
    @SerializedName("Skip")
    @Expose
    private int skipID;
    @SerializedName("Take")
    @Expose
    private int takeCount;
    @SerializedName("CATAGORY_ID")
    @Expose
    private String categoryID;

    /**
     * Sent as a string under NOTIFICATION_ID here, whereas NotificationUpdateRequest sends the
     * same key as an int.
     */
    @SerializedName("NOTIFICATION_ID")
    @Expose
    private String notificationID;

    public NotificationRequest(){

    }

    public NotificationRequest(String userID, String fcmID) {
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

    public int getSkipID() {
        return skipID;
    }

    public void setSkipID(int skipID) {
        this.skipID = skipID;
    }

    public int getTakeCount() {
        return takeCount;
    }

    public void setTakeCount(int takeCount) {
        this.takeCount = takeCount;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(String notificationID) {
        this.notificationID = notificationID;
    }
}
