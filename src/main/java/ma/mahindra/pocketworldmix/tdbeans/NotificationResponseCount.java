package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the notification count call. The count is kept as text and stored as it is in the
 * preferences for the drawer badge.
 */
public class NotificationResponseCount {

    @SerializedName(value = "NotificationCount", alternate = {"NOTIFICATION_COUNT"})
    @Expose
    private String notificationCount;

    public String getNotificationCount() {
        return notificationCount;
    }
}
