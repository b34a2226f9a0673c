package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body that registers a device for notifications: the user (the IMEI), the FCM token, a
 * user name and the app version text ("SG_V_" plus the version name).
 */
public class AddUserRequest {

    @SerializedName("USERID")
    @Expose
    private String userID;
    @SerializedName("FCMid")
    @Expose
    private String fcmID;
    @SerializedName("USER_NAME")
    @Expose
    private String userName;
    @SerializedName("VERSION")
    @Expose
    private String version;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setFcmID(String fcmID) {
        this.fcmID = fcmID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
