/*
 * Gathers everything recorded for one enquiry into one mutable object: identifiers, customer
 * contact and profile, model choice, exchange vehicle, finance, consent, address and evaluation
 * values, plus the list of FollowUpDataBean records made against it. Every value except that list
 * and the ConsentBean is a String with no parsing or checks, so numbers, dates and flags keep
 * whatever text the caller set. Most getters return the field as it is and may give null. The
 * three address lines, the pin code and ConsentDocType instead turn null into an empty string. No
 * call order is required, and any field may be set or read at any time.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

import java.util.ArrayList;

public class FollowUpDetails {

    /**
     * Kept apart from enquiryServerId. The class never relates the two, so each one is set and
     * read on its own.
     */
    private String enquiryId;

    private String enquiryType;

    private String enquirySource;

    private String enquiryServerId;

    /**
     * Stored as text, and this class applies no format or clock to it.
     */
    private String timeStamp;

    private String custFullName;

    private String custContact;

    private String custEmailId;

    private String customerType;

    /**
     * Age is a String like the other numeric-looking values here. Any arithmetic needs parsing by
     * the caller, and that parsing can fail on empty or non-numeric text.
     */
    private String customerAge;

    private String occupationType;

    private String enquirySegment;

    private String modelGroup;

    private String modelVariant;

    private String modelColor;

    private String reasonForPurchase;

    private String campaignCode;

    private String referredBy;

    /**
     * From here on many field names start with a capital letter. Their setters assign without this
     * because the lowercase parameter name does not hide the field.
     */
    private String FamilySize;

    private String Gender;

    /**
     * The three address lines and the pin code are the only customer fields whose getters replace
     * null with an empty string.
     */
    private String addressLine1;

    private String addressLine2;

    private String addressLine3;

    private String followUpPinCode;

    private String KmsTravelledDaily;

    private String Usage;

    private String WhoDrives;

    private String MitraID;

    /**
     * The exchange-vehicle values (make, model, previous owners, kms, year) are free text. Nothing
     * in this class ties them to exchangeStatus.
     */
    private String Makeforexchange;

    private String Modelforexchange;

    private String NoofPreviousowners;

    private String KmsDriven;

    private String YearofMFG;

    private String FleetSize;

    private String LoadCarried;

    private String UsageArea;

    private String VehicleType;

    private String Type;

    private String Application;

    private String ApplicationOther;

    /**
     * Finance, DownPayment and LoanAmount are all strings, so any amount must be parsed before it
     * can be compared or summed.
     */
    private String Finance;

    private String DownPayment;

    private String ValueAddedProduct;

    private String VAPDescription;

    private String OnlineBookingRef;

    private String exchangeStatus;

    private String interestedPurchaseDate;

    /**
     * Despite the is prefix this is a String, not a boolean. A check must compare text, and null
     * means the value was never set.
     */
    private String isTestDriveCompleted;

    /**
     * The field is named followUpDataBean but is reached only through getFirstFollowUps and
     * setFirstFollowUps. It stays null until a list is set.
     */
    private ArrayList<FollowUpDataBean> followUpDataBean;

    private String Tehsil;

    private String District;

    private String State;

    private String CorpType;

    private String CorpCode;

    private String PersonaType;

    /**
     * The only field typed as ConsentBean. It stays null until setFollowUpConsentBean is called.
     */
    private ConsentBean followUpConsentBean;

    private String ConsentDocType;

    private String ConsentFinance;

    private String ConsentDocNo;

    private String FiDone;

    private String LoanAmount;

    private String CorpCompName;

    /**
     * The accessors for the three customer remark fields sit above their field declarations. A
     * method body may use a field declared later in the class, so this order changes nothing.
     */
    public String getCustConcernPoints() {
        return custConcernPoints;
    }

    public void setCustConcernPoints(String custConcernPoints) {
        this.custConcernPoints = custConcernPoints;
    }

    private String custConcernPoints;

    public String getCustDelightPoints() {
        return custDelightPoints;
    }

    public void setCustDelightPoints(String custDelightPoints) {
        this.custDelightPoints = custDelightPoints;
    }

    private String custDelightPoints;

    public String getCustOtherRemarks() {
        return custOtherRemarks;
    }

    public void setCustOtherRemarks(String custOtherRemarks) {
        this.custOtherRemarks = custOtherRemarks;
    }

    private String custOtherRemarks;

    /**
     * The evaluation values, including the amount and IbuyFlag, are stored as plain strings with
     * no link to the exchange fields above.
     */
    private String EvaluationDate;

    private String EvaluationID;

    private String EvaluationStatus;

    private String EvaluatorName;

    private String AmountWithoutCommision;

    private String IbuyFlag;

    public String getEnquiryId() {

        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {

        this.enquiryId = enquiryId;
    }

    public String getEnquiryType() {

        return enquiryType;
    }

    public void setEnquiryType(String enquiryType) {

        this.enquiryType = enquiryType;
    }

    public String getEnquirySource() {

        return enquirySource;
    }

    public void setEnquirySource(String enquirySource) {

        this.enquirySource = enquirySource;
    }

    public String getEnquiryServerId() {

        return enquiryServerId;
    }

    public void setEnquiryServerId(String enquiryServerId) {

        this.enquiryServerId = enquiryServerId;
    }

    public String getTimeStamp() {

        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {

        this.timeStamp = timeStamp;
    }

    public String getReasonForPurchase() {

        return reasonForPurchase;
    }

    public void setReasonForPurchase(String reasonForPurchase) {

        this.reasonForPurchase = reasonForPurchase;
    }

    public String getCustFullName() {

        return custFullName;
    }

    public void setCustFullName(String custFullName) {

        this.custFullName = custFullName;
    }

    public String getCustContact() {

        return custContact;
    }

    public void setCustContact(String custContact) {

        this.custContact = custContact;
    }

    public String getCustEmailId() {

        return custEmailId;
    }

    public void setCustEmailId(String custEmailId) {

        this.custEmailId = custEmailId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getOccupationType() {
        return occupationType;
    }

    public void setOccupationType(String occupationType) {
        this.occupationType = occupationType;
    }

    public String getModelGroup() {
        return modelGroup;
    }

    public void setModelGroup(String modelGroup) {
        this.modelGroup = modelGroup;
    }

    public String getModelVariant() {
        return modelVariant;
    }

    public void setModelVariant(String modelVariant) {
        this.modelVariant = modelVariant;
    }

    public String getModelColor() {
        return modelColor;
    }

    public void setModelColor(String modelColor) {
        this.modelColor = modelColor;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public String getReferredBy() {
        return referredBy;
    }

    public void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }

    public String getExchangeStatus() {

        return exchangeStatus;
    }

    public void setExchangeStatus(String exchangeStatus) {

        this.exchangeStatus = exchangeStatus;
    }

    public String getInterestedPurchaseDate() {

        return interestedPurchaseDate;
    }

    public void setInterestedPurchaseDate(String interestedPurchaseDate) {

        this.interestedPurchaseDate = interestedPurchaseDate;
    }

    public String getIsTestDriveCompleted() {

        return isTestDriveCompleted;
    }

    public void setIsTestDriveCompleted(String isTestDriveCompleted) {

        this.isTestDriveCompleted = isTestDriveCompleted;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object. Returns null if no list was ever set.
     */
    public ArrayList<FollowUpDataBean> getFirstFollowUps() {
        return followUpDataBean;
    }

    /**
     * Keeps the given list reference as it is, so later changes the caller makes to that list are
     * seen here too.
     */
    public void setFirstFollowUps(ArrayList<FollowUpDataBean> followUpDataBean) {
        this.followUpDataBean = followUpDataBean;
    }

    public String getCustomerAge() {

        return customerAge;
    }

    public void setCustomerAge(String customerAge) {

        this.customerAge = customerAge;
    }

    public String getAddressLine1() {
        return (addressLine1 != null) ? addressLine1 : "";
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return (addressLine2 != null) ? addressLine2 : "";
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return (addressLine3 != null) ? addressLine3 : "";
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    /**
     * Returns an empty string when unset, so a length or isEmpty check on the result cannot hit a
     * null.
     */
    public String getFollowUpPinCode() {
        return (followUpPinCode != null) ? followUpPinCode : "";
    }

    public void setFollowUpPinCode(String followUpPinCode) {
        this.followUpPinCode = followUpPinCode;
    }

    /**
     * Family size is kept as text, so a value like "4" must be parsed before use as a number.
     */
    public String getFamilySize() {
        return FamilySize;
    }

    public void setFamilySize(String familySize) {
        FamilySize = familySize;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    /**
     * Kms per day is text as well. An empty or non-numeric value only fails when a caller tries to
     * parse it.
     */
    public String getKmsTravelledDaily() {
        return KmsTravelledDaily;
    }

    public void setKmsTravelledDaily(String kmsTravelledDaily) {
        KmsTravelledDaily = kmsTravelledDaily;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String usage) {
        Usage = usage;
    }

    public String getWhoDrives() {
        return WhoDrives;
    }

    public void setWhoDrives(String whoDrives) {
        WhoDrives = whoDrives;
    }


    public String getEnquirySegment() {
        return enquirySegment;
    }

    public void setEnquirySegment(String enquirySegment) {
        this.enquirySegment = enquirySegment;
    }

    public String getMitraID() {
        return MitraID;
    }

    public void setMitraID(String mitraID) {
        MitraID = mitraID;
    }

    public String getMakeforexchange() {
        return Makeforexchange;
    }

    public void setMakeforexchange(String makeforexchange) {
        Makeforexchange = makeforexchange;
    }

    public String getModelforexchange() {
        return Modelforexchange;
    }

    public void setModelforexchange(String modelforexchange) {
        Modelforexchange = modelforexchange;
    }

    public String getNoofPreviousowners() {
        return NoofPreviousowners;
    }

    public void setNoofPreviousowners(String noofPreviousowners) {
        NoofPreviousowners = noofPreviousowners;
    }

    public String getKmsDriven() {
        return KmsDriven;
    }

    public void setKmsDriven(String kmsDriven) {
        KmsDriven = kmsDriven;
    }

    public String getYearofMFG() {
        return YearofMFG;
    }

    public void setYearofMFG(String yearofMFG) {
        YearofMFG = yearofMFG;
    }

    public String getFleetSize() {
        return FleetSize;
    }

    public void setFleetSize(String fleetSize) {
        FleetSize = fleetSize;
    }

    public String getLoadCarried() {
        return LoadCarried;
    }

    public void setLoadCarried(String loadCarried) {
        LoadCarried = loadCarried;
    }

    public String getUsageArea() {
        return UsageArea;
    }

    public void setUsageArea(String usageArea) {
        UsageArea = usageArea;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    /**
     * Type and VehicleType are separate fields with their own accessors. Setting one does not
     * touch the other.
     */
    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getApplication() {
        return Application;
    }

    public void setApplication(String application) {
        Application = application;
    }

    public String getApplicationOther() {
        return ApplicationOther;
    }

    public void setApplicationOther(String applicationOther) {
        ApplicationOther = applicationOther;
    }

    public String getFinance() {
        return Finance;
    }

    public void setFinance(String finance) {
        Finance = finance;
    }

    public String getDownPayment() {
        return DownPayment;
    }

    public void setDownPayment(String downPayment) {
        DownPayment = downPayment;
    }

    public String getValueAddedProduct() {
        return ValueAddedProduct;
    }

    public void setValueAddedProduct(String valueAddedProduct) {
        ValueAddedProduct = valueAddedProduct;
    }

    public String getVAPDescription() {
        return VAPDescription;
    }

    /**
     * The parameter has the same name as the field, so this is needed here. Without it the
     * assignment would write the parameter to itself and the field would stay unchanged.
     */
    public void setVAPDescription(String VAPDescription) {
        this.VAPDescription = VAPDescription;
    }

    public String getOnlineBookingRef() {
        return OnlineBookingRef;
    }

    public void setOnlineBookingRef(String onlineBookingRef) {
        OnlineBookingRef = onlineBookingRef;
    }

    public String getTehsil() {
        return Tehsil;
    }

    public void setTehsil(String tehsil) {
        Tehsil = tehsil;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCorpType() {
        return CorpType;
    }

    public void setCorpType(String corpType) {
        CorpType = corpType;
    }

    public String getCorpCode() {
        return CorpCode;
    }

    public void setCorpCode(String corpCode) {
        CorpCode = corpCode;
    }

    /**
     * Returns an empty string when unset, unlike ConsentFinance and ConsentDocNo, which return
     * null.
     */
    public String getConsentDocType() {
        return (ConsentDocType != null) ? ConsentDocType : "";
    }

    public void setConsentDocType(String consentDocType) {
        ConsentDocType = consentDocType;
    }

    public String getConsentFinance() {
        return ConsentFinance;
    }

    public void setConsentFinance(String consentFinance) {
        ConsentFinance = consentFinance;
    }

    public String getConsentDocNo() {
        return ConsentDocNo;
    }

    public void setConsentDocNo(String consentDocNo) {
        ConsentDocNo = consentDocNo;
    }

    public String getFiDone() {
        return FiDone;
    }

    public void setFiDone(String fiDone) {
        FiDone = fiDone;
    }

    public String getLoanAmount() {
        return LoanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        LoanAmount = loanAmount;
    }

    /**
     * Returns the stored ConsentBean reference itself, or null if none was set.
     */
    public ConsentBean getFollowUpConsentBean() {
        return followUpConsentBean;
    }

    public void setFollowUpConsentBean(ConsentBean followUpConsentBean) {
        this.followUpConsentBean = followUpConsentBean;
    }

    public String getPersonaType() {
        return PersonaType;
    }

    public void setPersonaType(String personaType) {
        PersonaType = personaType;
    }


    public String getCorpCompName() {
        return CorpCompName;
    }

    public void setCorpCompName(String corpCompName) {
        CorpCompName = corpCompName;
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

    /**
     * The amount is stored as text, so any sum or comparison needs parsing first.
     */
    public String getAmountWithoutCommision() {
        return AmountWithoutCommision;
    }

    public void setAmountWithoutCommision(String amountWithoutCommision) {
        AmountWithoutCommision = amountWithoutCommision;
    }

    /**
     * Kept as a String, not a boolean, so its values are whatever text was stored and null means
     * unset.
     */
    public String getIbuyFlag() {
        return IbuyFlag;
    }

    public void setIbuyFlag(String ibuyFlag) {
        IbuyFlag = ibuyFlag;
    }
}
