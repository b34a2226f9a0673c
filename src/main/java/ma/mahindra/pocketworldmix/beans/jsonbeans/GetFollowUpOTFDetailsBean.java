/*
 * Holds one follow-up record, tied to an order id and an enquiry id, with the follow-up that took
 * place and the one planned next. Each field with @Expose also has a @SerializedName giving a
 * capitalised key. The Code fields, syncStatus, followupID, parent and location have neither, so a
 * Gson set to drop unexposed fields leaves them out, while a default Gson writes them under their
 * field names. As every field is a String and the class is Serializable, the whole object,
 * unannotated fields included, can go through Java serialization.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetFollowUpOTFDetailsBean implements Serializable {

    @Expose
    @SerializedName("ActualFollowupresponse")
    private String actualFollowupresponse;
    private String actualFollowupresponseCode;
    @Expose
    @SerializedName("ActualPurpose")
    private String actualPurpose;
    private String actualPurposeCode;
    @Expose
    @SerializedName("Actualaction")
    private String actualaction;
    private String actualactionCode;
    @Expose
    @SerializedName("Actualfollowupdatetime")
    private String actualfollowupdatetime;
    @Expose
    @SerializedName("Actualremarks")
    private String actualremarks;
    @Expose
    @SerializedName("Followuptype")
    private String followuptype;
    private String followuptypeCode;
    @Expose
    @SerializedName("Nextaction")
    private String nextaction;
    private String nextactionCode;
    @Expose
    @SerializedName("Nextfollowupdatetime")
    private String nextfollowupdatetime;
    @Expose
    @SerializedName("Nextfollowuppurpose")
    private String nextfollowuppurpose;
    private String nextfollowuppurposeCode;
    @Expose
    @SerializedName("Nextfollowupremarks")
    private String nextfollowupremarks;

    /**
     * orderid and enquiryID are exposed but not taken by the ten-argument constructor, so they
     * need their setters.
     */
    @Expose
    @SerializedName("Orderid")
    private String orderid;
    @Expose
    @SerializedName("EnquiryID")
    private String enquiryID;
    /**
     * These four carry no annotations and are not set by either constructor; they stay null until
     * a setter or a default Gson reading matching keys fills them.
     */
    private String syncStatus;
    private String followupID;
    private String parent;
    private String location;

    /**
     * Leaves every field null; Gson builds the object through this constructor before filling
     * fields from JSON.
     */
    public GetFollowUpOTFDetailsBean() {
    }

    /**
     * Fills only the ten descriptive text fields, in this order: actual response, purpose, action,
     * date-time and remarks, then follow-up type, next action, next date-time, purpose and
     * remarks. The codes, ids, status and location stay null. All arguments are Strings, so two
     * swapped arguments still compile.
     */
    public GetFollowUpOTFDetailsBean(String actualFollowupresponse, String actualPurpose, String actualaction, String actualfollowupdatetime, String actualremarks, String followuptype, String nextaction, String nextfollowupdatetime, String nextfollowuppurpose, String nextfollowupremarks) {
        this.actualFollowupresponse = actualFollowupresponse;
        this.actualPurpose = actualPurpose;
        this.actualaction = actualaction;
        this.actualfollowupdatetime = actualfollowupdatetime;
        this.actualremarks = actualremarks;
        this.followuptype = followuptype;
        this.nextaction = nextaction;
        this.nextfollowupdatetime = nextfollowupdatetime;
        this.nextfollowuppurpose = nextfollowuppurpose;
        this.nextfollowupremarks = nextfollowupremarks;
    }

    public String getActualFollowupresponse() {
        return actualFollowupresponse;
    }

    public void setActualFollowupresponse(String actualFollowupresponse) {
        this.actualFollowupresponse = actualFollowupresponse;
    }

    public String getActualPurpose() {
        return actualPurpose;
    }

    public void setActualPurpose(String actualPurpose) {
        this.actualPurpose = actualPurpose;
    }

    public String getActualaction() {
        return actualaction;
    }

    public void setActualaction(String actualaction) {
        this.actualaction = actualaction;
    }

    public String getActualfollowupdatetime() {
        return actualfollowupdatetime;
    }

    public void setActualfollowupdatetime(String actualfollowupdatetime) {
        this.actualfollowupdatetime = actualfollowupdatetime;
    }

    public String getActualremarks() {
        return actualremarks;
    }

    public void setActualremarks(String actualremarks) {
        this.actualremarks = actualremarks;
    }

    public String getFollowuptype() {
        return followuptype;
    }

    public void setFollowuptype(String followuptype) {
        this.followuptype = followuptype;
    }

    public String getNextaction() {
        return nextaction;
    }

    public void setNextaction(String nextaction) {
        this.nextaction = nextaction;
    }

    public String getNextfollowupdatetime() {
        return nextfollowupdatetime;
    }

    public void setNextfollowupdatetime(String nextfollowupdatetime) {
        this.nextfollowupdatetime = nextfollowupdatetime;
    }

    public String getNextfollowuppurpose() {
        return nextfollowuppurpose;
    }

    public void setNextfollowuppurpose(String nextfollowuppurpose) {
        this.nextfollowuppurpose = nextfollowuppurpose;
    }

    public String getNextfollowupremarks() {
        return nextfollowupremarks;
    }

    public void setNextfollowupremarks(String nextfollowupremarks) {
        this.nextfollowupremarks = nextfollowupremarks;
    }

    public String getEnquiryID() {
        return enquiryID;
    }

    public void setEnquiryID(String enquiryID) {
        this.enquiryID = enquiryID;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getFollowupID() {
        return followupID;
    }

    public void setFollowupID(String followupID) {
        this.followupID = followupID;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The six Code accessors below store text apart from their paired fields; setting a
     * description never updates its code, or the other way round.
     */
    public String getFollowuptypeCode() {
        return followuptypeCode;
    }

    public void setFollowuptypeCode(String followuptypeCode) {
        this.followuptypeCode = followuptypeCode;
    }

    public String getActualactionCode() {
        return actualactionCode;
    }

    public void setActualactionCode(String actualactionCode) {
        this.actualactionCode = actualactionCode;
    }

    public String getActualPurposeCode() {
        return actualPurposeCode;
    }

    public void setActualPurposeCode(String actualPurposeCode) {
        this.actualPurposeCode = actualPurposeCode;
    }

    public String getNextactionCode() {
        return nextactionCode;
    }

    public void setNextactionCode(String nextactionCode) {
        this.nextactionCode = nextactionCode;
    }

    public String getNextfollowuppurposeCode() {
        return nextfollowuppurposeCode;
    }

    public void setNextfollowuppurposeCode(String nextfollowuppurposeCode) {
        this.nextfollowuppurposeCode = nextfollowuppurposeCode;
    }

    /**
     * Like the other codes, this can hold a value that differs from actualFollowupresponse, as
     * nothing here keeps the two aligned.
     */
    public String getActualFollowupresponseCode() {
        return actualFollowupresponseCode;
    }

    public void setActualFollowupresponseCode(String actualFollowupresponseCode) {
        this.actualFollowupresponseCode = actualFollowupresponseCode;
    }
}
