/*
 * Maps a JSON object with three status keys, "IsSuccessful", "MessageCode" and "MessageText", plus
 * a "Quotationdetails" array. Gson turns each entry of that array into a GetQuotationdetailBean.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetQuotationdetailsResponse {
    /**
     * Held as a String rather than a boolean, so callers compare its text. Gson leaves it null if
     * the key is absent.
     */
    @SerializedName("IsSuccessful")
    @Expose
    private String isSuccessful;
    @SerializedName("MessageCode")
    @Expose
    private String messageCode;
    @SerializedName("MessageText")
    @Expose
    private String messageText;
    /**
     * Stays null when the key is missing, and the getter returns the stored list itself, so check
     * for null before reading entries.
     */
    @SerializedName("Quotationdetails")
    @Expose
    private ArrayList<GetQuotationdetailBean> quotationdetails = null;

    public String getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(String isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public ArrayList<GetQuotationdetailBean> getQuotationdetails() {
        return quotationdetails;
    }

    public void setQuotationdetails(ArrayList<GetQuotationdetailBean> quotationdetails) {
        this.quotationdetails = quotationdetails;
    }

}
