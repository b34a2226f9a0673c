package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a notification registration. Callers treat only the exact message
 * "Registered successfully" as success.
 */
public class AddUserResponse {

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
