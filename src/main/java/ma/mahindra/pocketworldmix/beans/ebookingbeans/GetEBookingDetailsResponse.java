/*
 * Top-level reply for an e-booking details request as Gson reads it: three status text fields sit
 * beside a list of EBookingDetail records under the eBookingDetails key.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetEBookingDetailsResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("messagecode")
    @Expose
    private String messagecode;
    /**
     * The success flag is a String, not a boolean, so it has to be compared as text.
     */
    @SerializedName("IsSuccessful")
    @Expose
    private String isSuccessful;
    /**
     * Stays null when the reply has no eBookingDetails key, so callers must null-check before
     * iterating.
     */
    @SerializedName("eBookingDetails")
    @Expose
    private ArrayList<EBookingDetail> eBookingDetails = null;

    public String getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(String isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this response.
     */
    public ArrayList<EBookingDetail> getEBookingDetails() {
        return eBookingDetails;
    }

    public void setEBookingDetails(ArrayList<EBookingDetail> eBookingDetails) {
        this.eBookingDetails = eBookingDetails;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessagecode() {
        return messagecode;
    }

    public void setMessagecode(String messagecode) {
        this.messagecode = messagecode;
    }
}
