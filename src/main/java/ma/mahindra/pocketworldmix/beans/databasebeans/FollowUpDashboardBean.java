/*
 * Gathers what one follow-up card needs in a single object. It holds customer contact and address,
 * enquiry ids and qualification, model group, colour and variant, the follow-up schedule and
 * action, test drive and finance flags, a nested ConsentBean, and evaluation and exchange details.
 * It has no behaviour beyond getters and setters. Only the address lines, segment, consent
 * finance, FI done, pin code and current qualification getters turn null into ""; the others,
 * including the nested bean, can return null.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

/**
 * Bean for a follow up entry shown on the DashBoard Screen.
 */
public class FollowUpDashboardBean {

    /**
     * Customer Details
     */
    private String custName;
    private String custEmailId;
    private String custContact;

    private String enquiryId;

    /**
     * Kept beside enquiryId. Unlike the getter in FollowUpBean, getEnquiryServerId here returns
     * null as it is.
     */
    private String enquiryServerId;


    /**
     * This variable will determine the enquiry quality at the time of enquiry creation.
     */
    private String initialEnquiryQual;

    /**
     * currentEnquiryQual goes through a null-to-"" getter while initialEnquiryQual does not.
     * Comparing the two therefore needs a null check on the initial value.
     */
    private String currentEnquiryQual;

    private String modelGroup;

    private String modelColor;

    private String modelVarient;

    public String getFollowUpNumber() {
        return followUpNumber;
    }

    public void setFollowUpNumber(String followUpNumber) {
        this.followUpNumber = followUpNumber;
    }

    /**
     * A String here but an int in FollowUpBean, so copying between them needs a conversion. For
     * example, Integer.parseInt("3") gives 3 and String.valueOf(3) gives "3". Text that is not a
     * number makes parseInt throw NumberFormatException.
     */
    private String followUpNumber;

    /**
     * Date at which the customer is intersted in purchasing the vehicle.
     **/
    private String interestedPurchaseDate;

    /**
     * Read and written through getTestbookingremark and setTestbookingremark, whose names differ
     * from the field. Those accessors have no null guard.
     */
    private String testbestbookingremark;

    private String followUpPinCode;

    private String status;

    /**
     * int, so it reads 0 until setFollowUpId is called.
     */
    private int followUpId;

    private String followUpResponse;

    /*
    * Follow Up Action Items
    * */
    private String followUpAction;

    private String followUpPurpose;

    /**
     * followUpDateTime and followUpTimeTime are two separate strings. Nothing here keeps them in
     * step, so setting one leaves the other as it was.
     */
    private String followUpDateTime;

    private String display;

    private String timeStamp;

    public String getIsTestDriveCompleted() {
        return isTestDriveCompleted;
    }

    public void setIsTestDriveCompleted(String isTestDriveCompleted) {
        this.isTestDriveCompleted = isTestDriveCompleted;
    }

    /**
     * Held as a String, not a boolean, and returned without a null guard.
     */
    private String isTestDriveCompleted;

    /**
     * Nested ConsentBean, null until setFollowUpConsentBean is called. The getter returns the held
     * reference itself, so changes made through it show up in this object.
     */
    private ConsentBean followUpConsentBean;

    public String getAddressLine1() {
        return (addressLine1 != null) ? addressLine1 : "";
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    /**
     * Each address getter returns "" for null. Joining the three lines with spaces, for example
     * "12 Main St" + " " + "" + " " + "", therefore never produces the text "null", but it can
     * leave trailing spaces.
     */
    private String addressLine1;

    public String getAddressLine2() {
        return (addressLine2 != null) ? addressLine2 : "";
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    private String addressLine2;

    public String getAddressLine3() {
        return (addressLine3 != null) ? addressLine3 : "";
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    private String addressLine3;

    public String getFollowUpTimeTime() {
        return followUpTimeTime;
    }

    public void setFollowUpTimeTime(String followUpTimeTime) {
        this.followUpTimeTime = followUpTimeTime;
    }

    private String followUpTimeTime;

    private String enquirySegment;

    private String ConsentFinance;

    private String FIDone;

    /**
     * The evaluation and exchange values, AmountWithoutCommision included, are Strings with
     * unguarded getters. The amount is kept as text, so any arithmetic on it needs parsing first.
     */
    private String EvaluationStatus;
    private String EvaluationID;
    private String EvaluationDate;
    private String EvaluatorName;
    private String AmountWithoutCommision;
    private String IbuyFlag;
    private String exchangeStatus;

    public String getEnquirySegment() {
        return (enquirySegment != null) ? enquirySegment : "";
    }

    public void setEnquirySegment(String enquirySegment) {
        this.enquirySegment = enquirySegment;
    }

    public String getConsentFinance() {
        return (ConsentFinance != null) ? ConsentFinance : "";
    }

    public void setConsentFinance(String consentFinance) {
        ConsentFinance = consentFinance;
    }

    public String getFIDone() {
        return (FIDone != null) ? FIDone : "";
    }

    public void setFIDone(String FIDone) {
        this.FIDone = FIDone;
    }

    public String getTestbookingremark() {
        return testbestbookingremark;
    }

    public void setTestbookingremark(String testbestbookingremark) {
        this.testbestbookingremark = testbestbookingremark;
    }

    /**
     * Returns "" for null, so a length or isEmpty check works without a separate null test.
     */
    public String getFollowUpPinCode() {
        return (followUpPinCode != null) ? followUpPinCode : "";
    }

    public void setFollowUpPinCode(String followUpPinCode) {
        this.followUpPinCode = followUpPinCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getEnquiryServerId() {
        return enquiryServerId;
    }

    public void setEnquiryServerId(String enquiryServerId) {
        this.enquiryServerId = enquiryServerId;
    }

    public String getInitialEnquiryQual() {
        return initialEnquiryQual;
    }

    public void setInitialEnquiryQual(String initialEnquiryQual) {
        this.initialEnquiryQual = initialEnquiryQual;
    }

    public String getCurrentEnquiryQual() {
        return (currentEnquiryQual != null) ? currentEnquiryQual : "";
    }

    public void setCurrentEnquiryQual(String currentEnquiryQual) {
        this.currentEnquiryQual = currentEnquiryQual;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustEmailId() {
        return custEmailId;
    }

    public void setCustEmailId(String custEmailId) {
        this.custEmailId = custEmailId;
    }

    public String getCustContact() {
        return custContact;
    }

    public void setCustContact(String custContact) {
        this.custContact = custContact;
    }

    public String getModelGroup() {
        return modelGroup;
    }

    public void setModelGroup(String modelGroup) {
        this.modelGroup = modelGroup;
    }

    public String getModelColor() {
        return modelColor;
    }

    public void setModelColor(String modelColor) {
        this.modelColor = modelColor;
    }

    public String getModelVarient() {
        return modelVarient;
    }

    public void setModelVarient(String modelVarient) {
        this.modelVarient = modelVarient;
    }

    public String getInterestedPurchaseDate() {
        return interestedPurchaseDate;
    }

    public void setInterestedPurchaseDate(String interestedPurchaseDate) {
        this.interestedPurchaseDate = interestedPurchaseDate;
    }

    public int getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(int followUpId) {
        this.followUpId = followUpId;
    }

    public String getFollowUpResponse() {
        return followUpResponse;
    }

    public void setFollowUpResponse(String followUpResponse) {
        this.followUpResponse = followUpResponse;
    }

    public String getFollowUpAction() {
        return followUpAction;
    }

    public void setFollowUpAction(String followUpAction) {
        this.followUpAction = followUpAction;
    }

    public String getFollowUpPurpose() {
        return followUpPurpose;
    }

    public void setFollowUpPurpose(String followUpPurpose) {
        this.followUpPurpose = followUpPurpose;
    }

    public String getFollowUpDateTime() {
        return followUpDateTime;
    }

    public void setFollowUpDateTime(String followUpDateTime) {
        this.followUpDateTime = followUpDateTime;
    }

    public ConsentBean getFollowUpConsentBean() {
        return followUpConsentBean;
    }

    /**
     * Stores the reference it receives without making a copy, so later changes to that ConsentBean
     * are visible through this object.
     */
    public void setFollowUpConsentBean(ConsentBean consentBean) {
        this.followUpConsentBean = consentBean;
    }

    public String getEvaluationDate() {
        return EvaluationDate;
    }

    public void setEvaluationDate(String evaluationDate) {
        EvaluationDate = evaluationDate;
    }

    public String getEvaluationID() {
        return EvaluationID;
    }

    public void setEvaluationID(String evaluationID) {
        EvaluationID = evaluationID;
    }

    public String getEvaluationStatus() {
        return EvaluationStatus;
    }

    public void setEvaluationStatus(String evaluationStatus) {
        EvaluationStatus = evaluationStatus;
    }

    public String getEvaluatorName() {
        return EvaluatorName;
    }

    public void setEvaluatorName(String evaluatorName) {
        EvaluatorName = evaluatorName;
    }
    public String getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(String exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public String getAmountWithoutCommision() {
        return AmountWithoutCommision;
    }

    public void setAmountWithoutCommision(String amountWithoutCommision) {
        AmountWithoutCommision = amountWithoutCommision;
    }

    public String getIbuyFlag() {
        return IbuyFlag;
    }

    public void setIbuyFlag(String ibuyFlag) {
        IbuyFlag = ibuyFlag;
    }
}
