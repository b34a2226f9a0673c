/*
 * Carries one financier record for an enquiry as Strings, and Gson maps each field to the JSON key
 * given in its @SerializedName. All nine fields carry @Expose, so a Gson built to skip unexposed
 * fields still writes and reads every one of them. The accessors copy values in and out unchanged.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinancierBean {

    @Expose
    @SerializedName("EnquiryID")
    private String enquiryID;
    @Expose
    @SerializedName("FIdonedate")
    private String fIdonedate;
    @Expose
    @SerializedName("FIDone")
    private String fIDone;
    @Expose
    @SerializedName("FinancierCode")
    private String financierCode;
    /**
     * The key here is spelled "Downpayemnt" and the one for locationcd "Loctaioncd". JSON written
     * or read through this class uses these exact strings, so renaming the fields leaves the keys
     * unchanged, while editing these annotation strings changes them.
     */
    @Expose
    @SerializedName("Downpayemnt")
    private String downpayment;
    @Expose
    @SerializedName("Financeamount")
    private String financeamount;
    @Expose
    @SerializedName("SyncFlag")
    private String syncFlag;
    @Expose
    @SerializedName("Loctaioncd")
    private String locationcd;

    public String getEnquiryID() {
        return enquiryID;
    }

    public void setEnquiryID(String enquiryID) {
        this.enquiryID = enquiryID;
    }

    public String getParentgroup() {
        return parentgroup;
    }

    public void setParentgroup(String parentgroup) {
        this.parentgroup = parentgroup;
    }

    /**
     * Keys such as "Parentgroup" and "EnquiryID" differ in case from their field names, so raw
     * JSON has to be matched against the annotation strings, not the Java names.
     */
    @Expose
    @SerializedName("Parentgroup")
    private String parentgroup;

    public String getLocationcd() {
        return locationcd;
    }

    public void setLocationcd(String locationcd) {
        this.locationcd = locationcd;
    }


    public String getFIdonedate() {
        return fIdonedate;
    }

    public void setFIdonedate(String fIdonedate) {
        this.fIdonedate = fIdonedate;
    }

    public String getFIDone() {
        return fIDone;
    }

    public void setFIDone(String fIDone) {
        this.fIDone = fIDone;
    }

    public String getFinancierCode() {
        return financierCode;
    }

    public void setFinancierCode(String financierCode) {
        this.financierCode = financierCode;
    }

    public String getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
    }

    public String getFinanceamount() {
        return financeamount;
    }

    public void setFinanceamount(String financeamount) {
        this.financeamount = financeamount;
    }

    public String getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }
}
