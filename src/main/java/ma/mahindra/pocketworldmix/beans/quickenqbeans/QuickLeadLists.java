/*
 * Wraps a server reply that carries a success flag, a message, a message code and a list of
 * QuickLeadDetails. Read with Gson, the list comes from the JSON key "quickLeadDetails", and the
 * other fields use their own capitalised names as keys. The success flag and message getters
 * return empty strings in place of null, while the message code and the list can be null when the
 * reply omits them.
 */
package ma.mahindra.pocketworldmix.beans.quickenqbeans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuickLeadLists {


    private String IsSuccessful;

    private String Message;

    private String MessageCode;


    /**
     * Maps the JSON key "quickLeadDetails" onto this field whose Java name differs; without the
     * annotation Gson would look for "quickLeadDetailsArrayList".
     */
    @SerializedName("quickLeadDetails")
    private ArrayList<QuickLeadDetails> quickLeadDetailsArrayList;

    public ArrayList<QuickLeadDetails> getQuickLeadDetailsArrayList() {
        return quickLeadDetailsArrayList;
    }

    public void setQuickLeadDetailsArrayList(ArrayList<QuickLeadDetails> quickLeadDetailsArrayList) {
        this.quickLeadDetailsArrayList = quickLeadDetailsArrayList;
    }

    public String getIsSuccessful() {
        // Empty when absent, so callers can test the flag as text without a null check.
        return IsSuccessful!=null?IsSuccessful:"";
    }

    public void setIsSuccessful(String IsSuccessful) {
        this.IsSuccessful = IsSuccessful;
    }

    public String getMessage() {
        return Message!=null?Message:"";
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessageCode() {
        return MessageCode;
    }

    public void setMessageCode(String MessageCode) {
        this.MessageCode = MessageCode;
    }


    @Override
    public String toString() {
        // Prints the raw fields, so absent values show as null and not as the empty strings the
        // getters give.
        return "ClassPojo [IsSuccessful = " + IsSuccessful + ", Message = " + Message + ", MessageCode = " + MessageCode + ", quickLeadDetails = " + quickLeadDetailsArrayList + "]";
    }
}
