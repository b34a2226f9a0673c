/*
 * Holds one enquiry as Gson maps it to and from the server's JSON. Each field's JSON key is its
 * own name unless a @SerializedName gives another, so the capitalised field names are the keys.
 * Every scalar is a String, dates and amounts included, so nothing here parses or checks values.
 * Nested parts such as customer, product, follow-ups, test drives, exchange, evaluator, finance
 * and insurance are other bean types held by reference. With no constructor or initialiser, every
 * field, lists included, is null until a setter or the parser fills it, and getters hand back the
 * stored object itself.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.dialog.SetParameter;

//Bean used for all enquiries naming convention as per the XRM/server
public class GetEnquiryFormBean {
    /**
     * Kept as text, so the identifier may be in any format the server uses; the class never reads
     * it except through getEnquiryId.
     */
    private String enquiryId;
    private String enquirySource;
    private String enquiryType;
    private String currentEnquiryQualification;
    private String initalEnquiryQualification;
    private String interestedPurchaseDate;
    private String reasonForPurchase;
    private String pincode;
    private String referredBy;
    private String referredContactNo;
    /**
     * The field has the same name as its element type; in a type position the name means the
     * class, elsewhere the field, and the JSON key is "ConsiderationSet".
     */
    private ArrayList<ConsiderationSet> ConsiderationSet;
    private ArrayList<OwnedDetails> OwnedDetails;
    /**
     * Serialised under the lower-case key "followups", unlike the capitalised list keys around it.
     */
    private ArrayList<FirstFollowUpBeanServer> followups;
    private String firsttimeuser;
    private String CampaignCode;

    private String exchange;

    /**
     * The JSON key is "customer", but the accessors are getCustomerDetails and setCustomerDetails,
     * so searching by key won't find them.
     */
    private CustomerDetails customer;

    //Product Info
    private ProductInformation product;


    /**
     * Date and both status fields are plain text; whatever format arrives is stored unchanged and
     * nothing here compares or orders them.
     */
    private String enquiryDate;
    private String enquirySyncStatus;
    private String enquiryLocalStatus;

    /**
     * Lower-case key "testDriveFeedback", separate from the TestDriveDetails list further down;
     * the two are never linked in this class.
     */
    private ArrayList<TestDriveServerBean> testDriveFeedback;

    /**
     * These profile answers are Strings even where they look numeric, such as family size or daily
     * kilometres, so a caller needing a number must parse them and handle null.
     */
    private String FamilySize;
    private String Gender;
    private String KmsTravelledDaily;
    private String Usage;
    private String WhoDrives;
    /**
     * The key is "Segment", but the accessors are getEnquirySegment and setEnquirySegment.
     */
    private String Segment;

    @SerializedName("EvaluationID")
    private String EvaluationID;
    @SerializedName("EvaluatorName")
    private String EvaluatorName;
    @SerializedName("EvaluationDate")
    private String EvaluationDate;
    @SerializedName("EvaluationStatus")
    private String EvaluationStatus;


    /**
     * Mitra name and id are stored side by side with nothing here keeping them consistent; setting
     * one leaves the other as it was.
     */
    private String MitraName;
    private String MitraID;

    /**
     * State, district and tehsil are independent Strings; no field ties one to another.
     */
    private String State;
    private String District;
    private String Tehsil;

    /**
     * Exchange make and model sit beside the EnqExchangeDetails list and the exchange flag;
     * nothing here syncs these flat values with the list entries.
     */
    private String Makeforexchange;
    private String Modelforexchange;
    private String ConsentFinance;
    private String ConsentDate;

    private String NoofPreviousowners;
    private String KmsDriven;
    private String YearofMFG;

    private String ConsentDocNo;
    private String ConsentDocType;
    private String NumbrOfCarsOwned;

    /**
     * Finance, down payment and loan amount are text, so any arithmetic needs parsing first; an
     * absent key leaves null, not zero.
     */
    private String Finance;
    private String DownPayment;
    private String FIDone;
    private String LoanAmount;
    private String QuickLeadId;

    /**
     * The corporate fields and the online booking reference are separate Strings with no check
     * that a code matches its type or company name.
     */
    private String CorpType;
    private String CorpCode;
    private String CorpCompName;
    private String OnlineBookingRef;
    

    private String PersonaType;
    private String FleetSize;
    /**
     * The key contains brackets, which a Java name can't, so the annotation maps it; the accessors
     * are getLoadCarried and setLoadCarried.
     */
    @SerializedName("LoadCarried(Kg)")
    private String LoadCarriedKg;
    private String UsageArea;
    private String VehicleType;
    private String Type;
    private String Application;
    /**
     * The hyphenated key is mapped onto ApplicationOther the same way.
     */
    @SerializedName("Application-Other")
    private String ApplicationOther;
    private String ValueAddedProduct;
    private String VAPDescription;

    /**
     * Both lists share their names with their element types, as ConsiderationSet does, and both
     * are null until set.
     */
    private ArrayList<TestDriveDetails> TestDriveDetails;
    private ArrayList<EnqExchangeDetails> EnqExchangeDetails;


    /**
     * Holds whatever text the server sends, not a boolean, and is null when the key is absent.
     */
    private String isTestDriveCompleted;

    //Weblink for enquiry form
    @SerializedName("weblink")
    private String weblink;
    private String CustDelightPoints;
    private String CustConcernPoints;
    private String CustOtherRemarks;
    /**
     * The mixed-case key "CustInterestedarea" must match exactly; elements are SetParameter
     * objects.
     */
    @SerializedName("CustInterestedarea")
    private ArrayList<SetParameter> CustInterestedarea;
    /**
     * Underscored key matched by the accessors getCrm_remarks and setCrm_remarks.
     */
    @SerializedName("crm_remarks")
    private String crm_remarks;

    //Exchnage Evaluator Details
    @SerializedName("VRDetails")
    private ArrayList<VRDetailsBean> VRDetails;

    /**
     * The amount is text, so no rounding or currency handling happens here.
     */
    @SerializedName("AmountWithoutCommision")
    private String AmountWithoutCommision;

    /**
     * These two fields use List rather than ArrayList and start lower case, so only the
     * annotations give the capitalised keys "FinanceDetails" and "InsuranceDetails".
     */
    @SerializedName("FinanceDetails")
    private List<FinanceDetails> financeDetails;

    @SerializedName("InsuranceDetails")
    private List<InsuranceDetails> insuranceDetails;

    /**
     * The key "IbuyFlag" differs in case from the field iBuyFlag; the accessors are getiBuyFlag
     * and setiBuyFlag.
     */
    @SerializedName("IbuyFlag")
    private String iBuyFlag;

    public String getCustConcernPoints() {
        return CustConcernPoints;
    }

    public void setCustConcernPoints(String custConcernPoints) {
        CustConcernPoints = custConcernPoints;
    }

    public String getCustDelightPoints() {
        return CustDelightPoints;
    }

    public void setCustDelightPoints(String custDelightPoints) {
        CustDelightPoints = custDelightPoints;
    }

    public String getCustOtherRemarks() {
        return CustOtherRemarks;
    }

    public void setCustOtherRemarks(String custOtherRemarks) {
        CustOtherRemarks = custOtherRemarks;
    }

    /**
     * Returns the stored list, not a copy, so adding to it changes this bean; it is null when no
     * follow-ups were set or parsed.
     */
    public ArrayList<FirstFollowUpBeanServer> getFollowups() {
        return followups;
    }

    public void setFollowups(ArrayList<FirstFollowUpBeanServer> followups) {
        this.followups = followups;
    }

    public String getIsTestDriveCompleted() {
        return isTestDriveCompleted;
    }

    public void setIsTestDriveCompleted(String isTestDriveCompleted) {
        this.isTestDriveCompleted = isTestDriveCompleted;
    }

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getInitalEnquiryQualification() {
        return initalEnquiryQualification;
    }

    public void setInitalEnquiryQualification(String initalEnquiryQualification) {
        this.initalEnquiryQualification = initalEnquiryQualification;
    }

    public String getInterestedPurchaseDate() {
        return interestedPurchaseDate;
    }

    public void setInterestedPurchaseDate(String interestedPurchaseDate) {
        this.interestedPurchaseDate = interestedPurchaseDate;
    }

    public String getEnquirySource() {
        return enquirySource;
    }

    public void setEnquirySource(String enquirySource) {
        this.enquirySource = enquirySource;
    }

    public String getReferredContactNo() {
        return referredContactNo;
    }

    public void setReferredContactNo(String referredContactNo) {
        this.referredContactNo = referredContactNo;
    }

    public String getReferredBy() {
        return referredBy;
    }

    public void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getReasonForPurchase() {
        return reasonForPurchase;
    }

    public void setReasonForPurchase(String reasonForPurchase) {
        this.reasonForPurchase = reasonForPurchase;
    }

    public String getFirsttimeuser() {
        return firsttimeuser;
    }

    public void setFirsttimeuser(String firsttimeuser) {
        this.firsttimeuser = firsttimeuser;
    }

    public String getCampaignCode() {
        return CampaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        CampaignCode = campaignCode;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getCurrentEnquiryQualification() {
        return currentEnquiryQualification;
    }

    public void setCurrentEnquiryQualification(String currentEnquiryQualification) {
        this.currentEnquiryQualification = currentEnquiryQualification;
    }

    public String getEnquiryType() {
        return enquiryType;
    }

    public void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }

    public ArrayList<ConsiderationSet> getConsiderationSet() {
        return ConsiderationSet;
    }

    public void setConsiderationSet(ArrayList<ConsiderationSet> considerationSet) {
        ConsiderationSet = considerationSet;
    }

    public ArrayList<OwnedDetails> getOwnedDetails() {
        return OwnedDetails;
    }

    public void setOwnedDetails(ArrayList<OwnedDetails> ownedDetails) {
        OwnedDetails = ownedDetails;
    }

    /**
     * Named after the type rather than the field: returns product, which Gson writes under the key
     * "product".
     */
    public ProductInformation getProductInformation() {
        return product;
    }

    public void setProductInformation(ProductInformation product) {
        this.product = product;
    }

    public CustomerDetails getCustomerDetails() {
        return customer;
    }

    public void setCustomerDetails(CustomerDetails customer) {
        this.customer = customer;
    }

    public String getEnquiryDate() {
        return enquiryDate;
    }

    /**
     * Stores the date text exactly as given.
     */
    public void setEnquiryDate(String enqiuryDate) {
        this.enquiryDate = enqiuryDate;
    }

    public String getEnquirySyncStatus() {
        return enquirySyncStatus;
    }

    public void setEnquirySyncStatus(String enqurySyncStatus) {
        this.enquirySyncStatus = enqurySyncStatus;
    }

    public String getEnquiryLocalStatus() {
        return enquiryLocalStatus;
    }

    public void setEnquiryLocalStatus(String enqiuryLocalStatus) {
        this.enquiryLocalStatus = enqiuryLocalStatus;
    }

    @Override
    public String toString() {
        // Joins the two fields with no separator, so source "A" and type "B" give "AB"; a null
        // field prints as the text "null", and both unset give "nullnull".
        return enquirySource + enquiryType;
    }

    public ArrayList<TestDriveServerBean> getTestDriveFeedback() {
        return testDriveFeedback;
    }

    public void setTestDriveFeedback(ArrayList<TestDriveServerBean> testDriveFeedback) {
        this.testDriveFeedback = testDriveFeedback;
    }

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
        return Segment;
    }

    public void setEnquirySegment(String segment) {
        Segment = segment;
    }

    public String getMitraID() {
        return MitraID;
    }

    public void setMitraID(String mitraID) {
        MitraID = mitraID;
    }

    public String getMitraName() {
        return MitraName;
    }

    public void setMitraName(String mitraName) {
        MitraName = mitraName;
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

    /**
     * Returns LoadCarriedKg, whose key is "LoadCarried(Kg)".
     */
    public String getLoadCarried() {
        return LoadCarriedKg;
    }

    public void setLoadCarried(String loadCarried) {
        LoadCarriedKg = loadCarried;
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

    public void setVAPDescription(String VAPDescription) {
        this.VAPDescription = VAPDescription;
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

    public String getCorpCompName() {
        return CorpCompName;
    }

    public void setCorpCompName(String corpCompName) {
        CorpCompName = corpCompName;
    }

    public String getOnlineBookingRef() {
        return OnlineBookingRef;
    }

    public void setOnlineBookingRef(String onlineBookingRef) {
        OnlineBookingRef = onlineBookingRef;
    }

    /**
     * Same list object on each call; null until set.
     */
    public ArrayList<TestDriveDetails> getTestDriveDetails() {
        return TestDriveDetails;
    }

    public void setTestDriveDetails(ArrayList<TestDriveDetails> testDriveDetails) {
        TestDriveDetails = testDriveDetails;
    }

    public ArrayList<EnqExchangeDetails> getEnqExchangeDetails() {
        return EnqExchangeDetails;
    }

    public void setEnqExchangeDetails(ArrayList<EnqExchangeDetails> enqExchangeDetails) {
        EnqExchangeDetails = enqExchangeDetails;
    }

    public String getConsentFinance() {
        return ConsentFinance;
    }

    public void setConsentFinance(String consentFinance) {
        ConsentFinance = consentFinance;
    }

    public String getConsentDate() {
        return ConsentDate;
    }

    public void setConsentDate(String consentDate) {
        ConsentDate = consentDate;
    }

    public String getConsentDocNo() {
        return ConsentDocNo;
    }

    public void setConsentDocNo(String consentDocNo) {
        ConsentDocNo = consentDocNo;
    }

    public String getConsentDocType() {
        return ConsentDocType;
    }

    public void setConsentDocType(String consentDocType) {
        ConsentDocType = consentDocType;
    }

    public String getLoanAmount() {
        return LoanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        LoanAmount = loanAmount;
    }

    public String getFIDone() {
        return FIDone;
    }

    public void setFIDone(String FIDone) {
        this.FIDone = FIDone;
    }

    public String getQuickLeadId() {
        return QuickLeadId;
    }

    public void setQuickLeadId(String quickLeadId) {
        QuickLeadId = quickLeadId;
    }

    public String getNumbrOfCarsOwned() {
        return NumbrOfCarsOwned;
    }

    public void setNumbrOfCarsOwned(String numbrOfCarsOwned) {
        NumbrOfCarsOwned = numbrOfCarsOwned;
    }

    public String getPersonaType() {
        return PersonaType;
    }

    public void setPersonaType(String personaType) {
        PersonaType = personaType;
    }

    /**
     * Returns the evaluator list by reference; callers that iterate must check for null first.
     */
    public ArrayList<VRDetailsBean> getVRDetails() {
        return VRDetails;
    }

    public void setVRDetails(ArrayList<VRDetailsBean> VRDetails) {
        this.VRDetails = VRDetails;
    }

    /**
     * The stored list itself; clearing it clears the bean's data.
     */
    public ArrayList<SetParameter> getCustInterestedarea() {
        return CustInterestedarea;
    }

    public void setCustInterestedarea(ArrayList<SetParameter> custInterestedarea) {
        CustInterestedarea = custInterestedarea;
    }

    public String getWeblink() {
        return weblink;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
    }

    public String getCrm_remarks() {
        return crm_remarks;
    }

    public void setCrm_remarks(String crm_remarks) {
        this.crm_remarks = crm_remarks;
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
     * Returns the raw text; no commission is worked out in this class.
     */
    public String getAmountWithoutCommision() {
        return AmountWithoutCommision;
    }

    public void setAmountWithoutCommision(String amountWithoutCommision) {
        AmountWithoutCommision = amountWithoutCommision;
    }

    /**
     * Null when the JSON has no "FinanceDetails" key; an empty array in the JSON gives an empty
     * list.
     */
    public List<FinanceDetails> getFinanceDetails() {
        return financeDetails;
    }

    public void setFinanceDetails(List<FinanceDetails> financeDetails) {
        this.financeDetails = financeDetails;
    }

    /**
     * Same rule as finance: null if the key is missing, empty if the array is empty.
     */
    public List<InsuranceDetails> getInsuranceDetails() {
        return insuranceDetails;
    }

    public void setInsuranceDetails(List<InsuranceDetails> insuranceDetails) {
        this.insuranceDetails = insuranceDetails;
    }

    public String getiBuyFlag() {
        return iBuyFlag;
    }

    /**
     * Stores the flag text, which Gson writes back under "IbuyFlag".
     */
    public void setiBuyFlag(String iBuyFlag) {
        this.iBuyFlag = iBuyFlag;
    }
}
