/*
 * Holds one quick lead or enquiry entry: customer contact, model and variant, exchange interest,
 * follow-up schedule, remarks and sync state, all stored as strings. When a QuickLeadLists is read
 * with Gson, each element is filled by matching JSON keys to these field names, so renaming a
 * field changes the key it reads. Five getters return an empty string in place of null, for draft
 * status, sync status, lead id, model group and segment, and the rest return whatever was stored.
 * Fields are declared at several places in the class, and toString prints only part of them.
 */
package ma.mahindra.pocketworldmix.beans.quickenqbeans;

public class QuickLeadDetails {

    /**
     * Capitalised field name; as a Gson key it has to match exactly.
     */
    private String Eventcode;
    private String enquiryId;
    private String enquiryDraftStatus;
    private String pinCode;
    private String interestedPurchaseDate;
    private String syncStatus;
    private String timestamp;
    private String customerName;
    private String email;
    private String enquirySource;
    private String leadId;
    private String modelGroup;
    private String leadStatus;
    private String mobileNumber;
    private String employeeCode;
    private String likelyPurchase;

    public String getEventcode() {
        return Eventcode;
    }

    public void setEventcode(String eventcode) {
        Eventcode = eventcode;
    }

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getEnquiryDraftStatus() {
        // Returns an empty string when unset, so callers can compare the status without a null
        // check.
        return enquiryDraftStatus!=null? enquiryDraftStatus:"";
    }

    public void setEnquiryDraftStatus(String enquiryDraftStatus) {
        this.enquiryDraftStatus = enquiryDraftStatus;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getInterestedPurchaseDate() {
        return interestedPurchaseDate;
    }

    public void setInterestedPurchaseDate(String interestedPurchaseDate) {
        this.interestedPurchaseDate = interestedPurchaseDate;
    }

    public String getSyncStatus() {
        // Returns an empty string when unset, so an entry with no sync state can be compared as
        // text without a null check.
        return syncStatus!=null? syncStatus:"";
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnquirySource() {
        return enquirySource;
    }

    public void setEnquirySource(String enquirySource) {
        this.enquirySource = enquirySource;
    }

    public String getLeadId() {
        // Returns an empty string when no lead id was received.
        return leadId!=null?leadId:"";
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getModelGroup() {
        // Returns an empty string when no model group was received.
        return modelGroup!=null?modelGroup:"";
    }

    public void setModelGroup(String modelGroup) {
        this.modelGroup = modelGroup;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEnquiryType() {
        return enquiryType;
    }

    public void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }

    /**
     * Declared after its accessors; placement has no effect on Java or on Gson field mapping.
     */
    private String enquiryType;

    public String getEnquirySegment() {
        // Returns an empty string when no segment was received.
        return enquirySegment!=null?enquirySegment:"";
    }

    public void setEnquirySegment(String enquirySegment) {
        this.enquirySegment = enquirySegment;
    }

    private String enquirySegment;

    /**
     * Includes customer, lead, model, employee, purchase, type and variant fields but not ids,
     * dates, remarks, exchange or sync fields. Unset fields print as null, even where their
     * getters would return an empty string.
     */
    @Override
    public String toString() {
        return "QuickLeadDetails{" +
                "customerName='" + customerName + '\'' +
                ", email='" + email + '\'' +
                ", enquirySource='" + enquirySource + '\'' +
                ", leadId='" + leadId + '\'' +
                ", modelGroup='" + modelGroup + '\'' +
                ", leadStatus='" + leadStatus + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", employeeCode='" + employeeCode + '\'' +
                ", likelyPurchase='" + likelyPurchase + '\'' +
                ", enquiryType='" + enquiryType + '\'' +
                ", modelVariant='" + modelVariant + '\'' +
                '}';
    }

    public String getLikelyPurchase() {
        return likelyPurchase;
    }

    public void setLikelyPurchase(String likelyPurchase) {
        this.likelyPurchase = likelyPurchase;
    }

    public String getExchangeMake() {
        return exchangeMake;
    }

    public void setExchangeMake(String exchangeMake) {
        this.exchangeMake = exchangeMake;
    }

    public String getExchangeModel() {
        return exchangeModel;
    }

    public void setExchangeModel(String exchangeModel) {
        this.exchangeModel = exchangeModel;
    }

    public String getFollowupDateTime() {
        return followupDateTime;
    }

    public void setFollowupDateTime(String followupDateTime) {
        this.followupDateTime = followupDateTime;
    }

    public String getInterstedInExchange() {
        return interstedInExchange;
    }

    public void setInterstedInExchange(String interstedInExchange) {
        this.interstedInExchange = interstedInExchange;
    }

    public String getNextFollowupDatetime() {
        return nextFollowupDatetime;
    }

    public void setNextFollowupDatetime(String nextFollowupDatetime) {
        this.nextFollowupDatetime = nextFollowupDatetime;
    }

    public String getNextFollowupRemarks() {
        return nextFollowupRemarks;
    }

    public void setNextFollowupRemarks(String nextFollowupRemarks) {
        this.nextFollowupRemarks = nextFollowupRemarks;
    }

    public String getQuickLeadDateTime() {
        return quickLeadDateTime;
    }

    public void setQuickLeadDateTime(String quickLeadDateTime) {
        this.quickLeadDateTime = quickLeadDateTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The lower-case accessor names differ from the usual getX pattern. The field is still read
     * and written directly by Gson.
     */
    public String gettestbestbookingremark() {
        return testbestbookingremark;
    }

    public void settestbestbookingremark(String testbestbookingremark) {
        this.testbestbookingremark = testbestbookingremark;
    }

    private String exchangeMake;
    private String exchangeModel;
    private String followupDateTime;
    private String interstedInExchange;
    private String nextFollowupDatetime;
    private String nextFollowupRemarks;
    private String quickLeadDateTime;
    private String remarks;

    /**
     * The model variant accessors are named Modelvariantcd but read and write the modelVariant
     * field.
     */
    public String getModelvariantcd() {
        return modelVariant;
    }

    public void setModelvariantcd(String snc) {
        this.modelVariant = snc;
    }

    public String getColourcd() {
        return colourCd;
    }

    public void setColourcd(String colourCd) {
        this.colourCd = colourCd;
    }

    private String modelVariant;
    private String colourCd;
    private String testbestbookingremark;


}
