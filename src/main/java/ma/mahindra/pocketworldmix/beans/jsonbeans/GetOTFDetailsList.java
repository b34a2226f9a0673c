package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the open OTF details call: a text success flag ("1"), a message ("Success") and the
 * orders. The list stays null when its key is missing.
 */
public class GetOTFDetailsList {

    @SerializedName("IsSuccessful")
    @Expose
    private String isSuccessful;

    @SerializedName(value = "message", alternate = {"Message"})
    @Expose
    private String message;

    /**
     * Gson fills this with an ArrayList, which is what the caller casts it to.
     */
    @SerializedName(value = "OtfDetails", alternate = {"otfDetails", "OTFDetails"})
    @Expose
    private List<GetOTFDetailsBean> otfDetails = null;

    public String getIsSuccessful() {
        return isSuccessful;
    }

    public String getMessage() {
        return message;
    }

    public List<GetOTFDetailsBean> getOtfDetails() {
        return otfDetails;
    }
}
