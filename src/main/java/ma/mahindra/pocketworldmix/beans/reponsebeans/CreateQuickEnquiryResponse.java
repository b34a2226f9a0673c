/*
 * Carries the reply to a quick enquiry: a numeric success flag and code, a lead id and two message
 * fields. Message2 is filled from the lowercase key message through @SerializedName, while Message
 * keeps its own field name, so the two can hold different texts. The string getters return an
 * empty string for null.
 */
package ma.mahindra.pocketworldmix.beans.reponsebeans;

import com.google.gson.annotations.SerializedName;

public class CreateQuickEnquiryResponse {

    /**
     * As primitives, these stay 0 when the reply omits their keys.
     */
    private int IsSuccessful;
    private String Message;
    private int MessageCode;
    private String quickLeadId;

    @SerializedName("message")
    private String Message2;

    public int getIsSuccessful() {
        return IsSuccessful;
    }

    public void setIsSuccessful(int isSuccessful) {
        IsSuccessful = isSuccessful;
    }

    public String getMessage() {
        return Message!=null?Message:"";
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getMessagecode() {
        return MessageCode;
    }

    public void setMessagecode(int messagecode) {
        this.MessageCode = messagecode;
    }

    public String getQuickLeadId() {
        return quickLeadId!=null?quickLeadId:"";
    }

    public void setQuickLeadId(String quickLeadId) {
        this.quickLeadId = quickLeadId;
    }

    public String getMessage2() {
        return Message2!=null?Message2:"";
    }
}
