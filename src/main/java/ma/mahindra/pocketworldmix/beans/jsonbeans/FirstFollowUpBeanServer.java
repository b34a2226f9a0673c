/*
 * Holds the first follow-up of an enquiry, linking a local enquiryId and a serverEnquiryId with
 * dates, response type, purpose, action, comments, an OTP flag and a sync status, all as Strings.
 * The interested-area value is the one exception. It is held as Object and returned as JSON text,
 * re-encoded by a new Gson instance on every read.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.Gson;

public class FirstFollowUpBeanServer {

    private String id;
    private String enquiryId;
    private String serverEnquiryId;
    private String interestedPurchaseDate;
    private String followupDate;
    private String followUpResponseType;
    private String followupPurpose;
    private String followupActionType;
    private String comments;
    private String otpvarified;
    /**
     * Typed as Object so it can hold whatever arrives. The setter stores a String, while Gson
     * filling this field from a JSON array or object would store a List or Map that it builds
     * itself.
     */
    private Object CustInterestedarea;
    private String syncStatus;



    public String getSyncStatus() {return syncStatus;}

    public void setSyncStatus(String syncStatus) {this.syncStatus = syncStatus;}

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getServerEnquiryId() {
        return serverEnquiryId;
    }

    public void setServerEnquiryId(String serverEnquiryId) {
        this.serverEnquiryId = serverEnquiryId;
    }

    public String getFollowUpResponseType() {
        return followUpResponseType;
    }

    public void setFollowUpResponseType(String followUpResponseType) {
        this.followUpResponseType = followUpResponseType;
    }

    public String getFollowupDate() {
        return followupDate;
    }

    public void setFollowupDate(String followupDate) {
        this.followupDate = followupDate;
    }

    public String getInterestedPurchaseDate() {
        return interestedPurchaseDate;
    }

    public void setInterestedPurchaseDate(String interestedPurchaseDate) {
        this.interestedPurchaseDate = interestedPurchaseDate;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getFollowupPurpose() {
        return followupPurpose;
    }

    public void setFollowupPurpose(String followupPurpose) {
        this.followupPurpose = followupPurpose;
    }

    public String getFollowupActionType() {
        return followupActionType;
    }

    public void setFollowupActionType(String followupActionType) {
        this.followupActionType = followupActionType;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getOtpvarified() {
        return otpvarified;
    }

    public void setOtpvarified(String otpVarified) {
        this.otpvarified = otpVarified;
    }
    /**
     * Encodes the stored value with Gson on each call. A stored String abc comes back quoted as
     * "abc". A list parsed from [1,2] comes back as [1.0,2.0], because Gson reads untyped numbers
     * as doubles. A null field gives the text null rather than a null reference.
     */
    public String getCustInterestedarea() {

        Gson gson = new Gson();
        String interestedArea = gson.toJson(CustInterestedarea);

        return interestedArea;
    }

    /**
     * Because the getter re-encodes, feeding its result back into this setter quotes the text
     * again: abc reads back as "abc", and after one such round trip it reads back as "\"abc\"".
     */
    public void setCustInterestedarea(String custInterestedarea) {
        CustInterestedarea = custInterestedarea;
    }
}
