/*
 * Holds one follow-up record tied to an enquiry. It covers the schedule, action and purpose,
 * response and comments, lost-sale details, the four prev values, sync status, and finance-consent
 * and document fields. Most String getters return "" for null so display and comparison code can
 * skip null checks. The consent, OTP and cutomerMInter getters return the raw value, null
 * included, and the int fields read 0 until set.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

public class FollowUpBean {

    /**
     * Local numeric id. It is 0 until set, so 0 cannot be told apart from an id that was never
     * assigned.
     */
    private int followUpId;

    /**
     * enquiryId and enquiryServerId are separate keys. Both getters return "" when the value is
     * null, so callers see an empty string, not null, for a missing id.
     */
    private String enquiryId;

    private String timestamp;

    /**
     * Follow Up Due Date
     */
    private String followUpDate;

    private String followUpResponse;

    /*
    * Follow Up Action Items
    * */
    private String followUpAction;

    private String followUpPurpose;

    private String followUpComments;

    /**
     * Held as an int here, while the dashboard bean stores its follow-up number as a String.
     */
    private int followUpNumber;

    private String enquiryServerId;

    /**
     * followUpStatus, followUpClosedStatus and followUpNumber are ints returned as they are. Only
     * the String getters apply the null-to-"" rule.
     */
    private int followUpStatus;
    /**
     * Held as text rather than a flag. getSyncStatus returns "" when it was never set, so checking
     * for "" covers both an unset value and an empty one.
     */
    private String syncStatus;
    private String followUpTime;

    public String getFollowUpTime() {
        return (followUpTime != null) ? followUpTime : "";
    }

    public void setFollowUpTime(String followUpTime) {
        this.followUpTime = followUpTime;
    }

    public String getEnquiryServerId() {
        return (enquiryServerId != null) ? enquiryServerId : "";
    }

    public void setEnquiryServerId(String enquiryServerId) {
        this.enquiryServerId = enquiryServerId;
    }

    /**
     * field to determine the status of follow
     */
    private int followUpClosedStatus;

    private String followUpType;

    private String cutomerMInter;

    public String getInterestedPurchaseDate() {
        return (interestedPurchaseDate != null) ? interestedPurchaseDate : " ";
    }

    public void setInterestedPurchaseDate(String interestedPurchaseDate) {
        this.interestedPurchaseDate = interestedPurchaseDate;
    }

    private String interestedPurchaseDate;

    private String lostReason;

    private String lostRemarks;

    private String lostMake;

    private String lostModel;

    public String getCutomerMInter() {
        return cutomerMInter;
    }

    public void setCutomerMInter(String cutomerMInter) {
        this.cutomerMInter = cutomerMInter;
    }

    public String getFollowUpType() {
        return (followUpType != null) ? followUpType : "";
    }

    public void setFollowUpType(String followUpType) {
        this.followUpType = followUpType;
    }

    /**
     * The four prev fields pair with the current action, date, purpose and time fields and are set
     * separately from them. Their getters also return "" for null.
     */
    private String prevAction;

    private String prevDate;

    private String prevPurpose;

    private String prevTime;

    /**
     * Stored as a String with no parsing or format check, so its format is whatever the caller
     * passed to setTimestamp.
     */
    public String getTimestamp() {
        return (timestamp != null) ? timestamp : "";
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getEnquiryId() {
        return (enquiryId != null) ? enquiryId : "";
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public int getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(int followUpId) {
        this.followUpId = followUpId;
    }

    public String getFollowUpDate() {
        return (followUpDate != null) ? followUpDate : "";
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getFollowUpResponse() {
        return (followUpResponse != null) ? followUpResponse : "";
    }

    public void setFollowUpResponse(String followUpResponse) {
        this.followUpResponse = followUpResponse;
    }

    public String getFollowUpAction() {
        return (followUpAction != null) ? followUpAction : "";
    }

    public void setFollowUpAction(String followUpAction) {
        this.followUpAction = followUpAction;
    }

    public String getFollowUpPurpose() {
        return (followUpPurpose != null) ? followUpPurpose : "";
    }

    public void setFollowUpPurpose(String followUpPurpose) {
        this.followUpPurpose = followUpPurpose;
    }

    public String getFollowUpComments() {
        return (followUpComments != null) ? followUpComments : "";
    }

    public void setFollowUpComments(String followUpComments) {
        this.followUpComments = followUpComments;
    }

    public int getFollowUpNumber() {
        return followUpNumber;
    }

    public void setFollowUpNumber(int followUpNumber) {
        this.followUpNumber = followUpNumber;
    }

    public int getFollowUpStatus() {
        return followUpStatus;
    }

    public void setFollowUpStatus(int followUpStatus) {
        this.followUpStatus = followUpStatus;
    }

    public int getFollowUpClosedStatus() {
        return followUpClosedStatus;
    }

    public void setFollowUpClosedStatus(int followUpClosedStatus) {
        this.followUpClosedStatus = followUpClosedStatus;
    }

    public String getLostReason() {
        return (lostReason != null) ? lostReason : "";
    }

    public void setLostReason(String lostReason) {
        this.lostReason = lostReason;
    }

    public String getLostRemarks() {
        return (lostRemarks != null) ? lostRemarks : "";
    }

    public void setLostRemarks(String lostRemarks) {
        this.lostRemarks = lostRemarks;
    }

    public String getLostMake() {
        return (lostMake != null) ? lostMake : "";
    }

    public void setLostMake(String lostMake) {
        this.lostMake = lostMake;
    }

    public String getLostModel() {
        return (lostModel != null) ? lostModel : "";
    }

    public void setLostModel(String lostModel) {
        this.lostModel = lostModel;
    }

    public String getSyncStatus() {
        return (syncStatus != null) ? syncStatus : "";
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getPrevAction() {
        return (prevAction != null) ? prevAction : "";
    }

    public void setPrevAction(String prevAction) {
        this.prevAction = prevAction;
    }

    public String getPrevDate() {
        return (prevDate != null) ? prevDate : "";
    }

    public void setPrevDate(String prevDate) {
        this.prevDate = prevDate;
    }

    public String getPrevPurpose() {
        return (prevPurpose != null) ? prevPurpose : "";
    }

    public void setPrevPurpose(String prevPurpose) {
        this.prevPurpose = prevPurpose;
    }

    public String getPrevTime() {
        return (prevTime != null) ? prevTime : "";
    }

    public void setPrevTime(String prevTime) {
        this.prevTime = prevTime;
    }

    /**
     * From here on the consent fields, otpVerfied and the document fields use plain getters with
     * no null guard, so callers must handle null themselves.
     */
    private String consentFinance;

    public String getConsentFinance() {
        return consentFinance;
    }

    public void setConsentFinance(String consentFinance) {
        this.consentFinance = consentFinance;
    }

    private String consentDate;

    public String getConsentDate() {
        return consentDate;
    }

    public void setConsentDate(String consentDate) {
        this.consentDate = consentDate;
    }

    private String otpVerfied;

    public String getOtpVerfied() {
        return otpVerfied;
    }

    public void setOtpVerfied(String otpVerfied) {
        this.otpVerfied = otpVerfied;
    }

    private String consentdocType;

    public String getConsentdocType() {
        return consentdocType;
    }

    public void setConsentdocType(String consentdocType) {
        this.consentdocType = consentdocType;
    }

    private String consentdocNumber;

    public String getConsentdocNumber() {
        return consentdocNumber;
    }

    public void setConsentdocNumber(String consentdocNumber) {
        this.consentdocNumber = consentdocNumber;
    }

    /**
     * A second document type and number pair beside consentdocType and consentdocNumber. The two
     * pairs are independent, and nothing here keeps them consistent with each other.
     */
    private String consentDocTypeTwo;

    public String getConsentDocTypeTwo() {
        return consentDocTypeTwo;
    }

    public void setConsentDocTypeTwo(String consentDocTypeTwo) {
        this.consentDocTypeTwo = consentDocTypeTwo;
    }

    private String consentDocNumberTwo;

    public String getConsentDocNumberTwo() {
        return consentDocNumberTwo;
    }

    public void setConsentDocNumberTwo(String consentDocNumberTwo) {
        this.consentDocNumberTwo = consentDocNumberTwo;
    }
}
