/*
 * Holds one enquiry as a flat set of mostly String fields plus nested objects for the customer,
 * product, first follow-up, owned vehicles, consideration set, finance and insurance details, and
 * a list of SetParameter entries. Every accessor reads or writes one field with no validation or
 * conversion, except getCustInterestedarea, which renders its list as text. Four fields carry Gson
 * @SerializedName, so the class is mapped to JSON field by field. Under Gson's default naming, a
 * field's declared name, or its annotation string, is the JSON key, and accessor names play no
 * part in that mapping. No field is initialised, so anything never set stays null.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.dialog.SetParameter;

public class EnquiryFormBean {

    /**
     * Fields whose names suggest counts, dates or amounts (KmsDriven, DownPayment,
     * interestedPurchaseDate and the like) are still plain Strings, so nothing here parses them or
     * checks ranges; callers needing numbers or dates must convert them and handle null or
     * malformed text themselves.
     */
    private String enquiryId;
    private String reasonForPurchase;
    private String referredBy;
    private String referredContactNo;
    private String pincode;
    private String enquirySource;
    private String initalEnquiryQualification;
    private String currentEnquiryQualification;
    private String interestedPurchaseDate;
    /**
     * Capitalised field names such as QuickLeadId become capitalised JSON keys under Gson's
     * default naming, so renaming a field to lowerCamel form changes the key both when writing and
     * when reading.
     */
    private String QuickLeadId;
    private String weblink;
    private String isTestDriveCompleted;
    private String CustConcernPoints;
    private String CustDelightPoints;
    private String CustOtherRemarks;
    private String VehicleType;
    private String Application;
    private String Finance;
    private String DownPayment;
    private String VAPDescription;
    private String CorpType;
    private String CorpCode;
    private String CorpCompName;
    private String OnlineBookingRef;
    private String Type;
    private String Makeforexchange;
    private String Modelforexchange;
    private String NoofPreviousowners;
    private String KmsDriven;
    private String YearofMFG;
    private String AppVersion;
    /**
     * The JSON key is "Segment", taken from the annotation, so this field and its accessors can be
     * renamed without changing the payload.
     */
    @SerializedName("Segment")
    private String enquirySegment;
    private String mobEnqNo;
    private String FleetSize;
    private String UsageArea;
    private String CampaignCode;


    /**
     * Parentheses cannot appear in a Java identifier, so the key has to come from the annotation;
     * the hyphen in "Application-Other" below is handled the same way.
     */
    @SerializedName("LoadCarried(Kg)")
    private String LoadCarriedKg;
    @SerializedName("Application-Other")
    private String ApplicationOther;


    /**
     * The key "Ownership(Application)" differs from both the field name and
     * get/setApplicationType, so code that looks for this value in raw JSON must use the
     * annotation string.
     */
    @SerializedName("Ownership(Application)")
    private String ApplicationType;

    private String FamilySize;
    private String Gender;
    private String KmsTravelledDaily;
    private String ValueAddedProduct;
    private String WhoDrives;
    private String Usage;
    private String NumbrOfCarsOwned;
    /**
     * Stored as a list but read back through getCustInterestedarea as one String; Gson reads the
     * field itself, so the payload carries a JSON array while the getter gives List.toString text.
     */
    private List<SetParameter> CustInterestedarea;
    private String exchange;
    private String firsttimeuser;
    private String enquiryType;
    /**
     * These lists are passed through the accessors by reference with no copy, so adding to or
     * removing from a list returned by the getter changes this bean's content.
     */
    private ArrayList<OwnedDetails> OwnedDetails;
    private ArrayList<ConsiderationSet> ConsiderationSet;
    private FirstFollowUpBeanServer firstfollowup;


    /**
     * Its JSON key is "product", from this field name, even though the accessors are named
     * get/setProductInformation.
     */
    private ProductInformation product;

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

    public String getIsTestDriveCompleted() {
        return isTestDriveCompleted;
    }

    public void setIsTestDriveCompleted(String isTestDriveCompleted) {
        this.isTestDriveCompleted = isTestDriveCompleted;
    }

    /**
     * Its JSON key is "customer", from this field name, not from get/setCustomerDetails; it is
     * declared among the methods, which has no effect on how it is accessed.
     */
    private CustomerDetails customer;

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
    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }
    public String getMobEnqNo() {
        return mobEnqNo;
    }

    public void setMobEnqNo(String mobEnqNo) {
        this.mobEnqNo = mobEnqNo;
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

    public FirstFollowUpBeanServer getFirstfollowup() {
        return firstfollowup;
    }

    public void setFirstfollowup(FirstFollowUpBeanServer firstfollowup) {
        this.firstfollowup = firstfollowup;
    }

    public ArrayList<ma.mahindra.pocketworldmix.beans.jsonbeans.OwnedDetails> getOwnedDetails() {
        return OwnedDetails;
    }

    public void setOwnedDetails(ArrayList<ma.mahindra.pocketworldmix.beans.jsonbeans.OwnedDetails> ownedDetails) {
        OwnedDetails = ownedDetails;
    }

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
        return enquirySegment;
    }

    public void setEnquirySegment(String enquirySegment) {
        this.enquirySegment = enquirySegment;
    }

    public String getApplicationOther() {
        return ApplicationOther;
    }

    public void setApplicationOther(String applicationOther) {
        ApplicationOther = applicationOther;
    }

    public String getApplicationType() {
        return ApplicationType;
    }

    public void setApplicationType(String applicationType) {
        ApplicationType = applicationType;
    }

    /**
     * MitraID and MitraName are stored separately; setting one neither checks nor clears the
     * other.
     */
    private String MitraID;



    private String MitraName;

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

    /**
     * Tehsil, District and State are held independently of pincode, and nothing here keeps these
     * location values consistent with one another.
     */
    private String Tehsil;
    private String District;
    private String State;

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

    /**
     * The make, model, previous-owner, kilometre and year values stay independent of the exchange
     * field above; nothing clears them when exchange changes, so callers decide whether to send
     * them.
     */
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

    public String getLoadCarriedKg() {
        return LoadCarriedKg;
    }

    public void setLoadCarriedKg(String loadCarriedKg) {
        LoadCarriedKg = loadCarriedKg;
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


    public String getApplication() {
        return Application;
    }

    public void setApplication(String application) {
        Application = application;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }



    /**
     * FIDone and LoanAmount are separate from Finance, DownPayment and the FinanceDetails object
     * below; filling one of these does not fill the others.
     */
    private String FIDone;

    public String getFIDone() {
        return FIDone;
    }

    public void setFIDone(String FIDone) {
        this.FIDone = FIDone;
    }
    private String LoanAmount;

    public String getLoanAmount() {
        return LoanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        LoanAmount = loanAmount;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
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
    /**
     * Returns null when no list was set, otherwise List.toString, which joins the elements' own
     * toString results with a comma and a space inside square brackets. Two elements whose
     * toString give A and B yield "[A, B]", and an empty list yields "[]". The result is JSON only
     * if SetParameter.toString happens to produce JSON.
     */
    public String getCustInterestedarea() {
        return CustInterestedarea == null ? null : CustInterestedarea.toString();
    }

    /**
     * Takes a List while the matching getter returns a String, so the value cannot be copied with
     * setCustInterestedarea(getCustInterestedarea()); keep the list reference yourself if you need
     * it again.
     */
    public void setCustInterestedarea(List<SetParameter> custInterestedarea) {
        CustInterestedarea = custInterestedarea;
    }
    public String getCampaignCode() {
        return CampaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        CampaignCode = campaignCode;
    }
    public String getWeblink() {
        return weblink;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
    }
    private String IbuyFlag;

    public String getIbuyFlag() {
        return IbuyFlag;
    }

    public void setIbuyFlag(String ibuyFlag) {
        IbuyFlag = ibuyFlag;
    }

    /**
     * Declared with the fully qualified databasebeans types that the accessors below reach through
     * the imports; both objects are held by reference, so the caller and this bean share any later
     * changes to them.
     */
    private ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails FinanceDetails;
    private ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails InsuranceDetails;

    public FinanceDetails getFinanceDetails() {
        return FinanceDetails;
    }

    public void setFinanceDetails(FinanceDetails financeDetails) {
        FinanceDetails = financeDetails;
    }

    public InsuranceDetails getInsuranceDetails() {
        return InsuranceDetails;
    }

    public void setInsuranceDetails(InsuranceDetails insuranceDetails) {
        InsuranceDetails = insuranceDetails;
    }
}
