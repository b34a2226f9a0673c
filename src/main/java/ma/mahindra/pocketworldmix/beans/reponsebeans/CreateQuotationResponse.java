package ma.mahindra.pocketworldmix.beans.reponsebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to creating a quotation. The success flag is text ("1" or "0"), and the reference number
 * names the saved quotation and its PDF. Any key missing from the reply leaves its getter null.
 */
public class CreateQuotationResponse {

    @SerializedName("IsSuccessful")
    @Expose
    private String isSuccessful;

    @SerializedName("QuotRefNo")
    @Expose
    private String quotRefNo;

    @SerializedName(value = "message", alternate = {"Message"})
    @Expose
    private String message;

    public String getIsSuccessful() {
        return isSuccessful;
    }

    public String getQuotRefNo() {
        return quotRefNo;
    }

    public String getMessage() {
        return message;
    }
}
