/*
 * Holds one quotation from the "Quotationdetails" array of GetQuotationdetailsResponse. It carries
 * identifiers and codes, price and amount figures, six nested detail lists, and the same
 * membership-fee, add-on and party-name group that CreateQuotationFormBean has. Gson binds each
 * field to the exact key in its @SerializedName. Several keys differ in spelling or case from the
 * matching keys in CreateQuotationFormBean, so JSON written for one class does not fully fill the
 * other. Every scalar, the date and flags included, is a String, and the accessors store and
 * return values without conversion or checks.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, but serializing an instance also writes its OtherCharge, ShieldDetail,
 * Tax and RSADetail lists. Java serialization therefore succeeds only if those element types are
 * serializable as well.
 */
public class GetQuotationdetailBean implements Serializable {
    @SerializedName("QuotationID")
    @Expose
    private String quotationID;
    @SerializedName("EnquiryNo")
    @Expose
    private String enquiryNo;
    @SerializedName("PricingType")
    @Expose
    private String pricingType;
    @SerializedName("Saletype")
    @Expose
    private String saletype;
    @SerializedName("Saletypedescription")
    @Expose
    private String saletypedescription;
    /**
     * These amount keys, together with "TotalChargeAmount", have no same-spelled counterparts in
     * CreateQuotationFormBean, which uses "TotlDiscntAmnt" and "TotlChargAmnt" instead.
     */
    @SerializedName("ProformInvoiceAmount")
    @Expose
    private String proformInvoiceAmount;
    @SerializedName("ProformDiscountAmount")
    @Expose
    private String proformDiscountAmount;
    @SerializedName("TotalChargeAmount")
    @Expose
    private String totalChargeAmount;
    /**
     * The JSON key is "ibuyFlag", while the field and its accessors use ibuyFlagQd. Renaming the
     * field is harmless, but changing the annotation string is not.
     */
    @SerializedName("ibuyFlag")
    @Expose
    private String ibuyFlagQd;
    @SerializedName("SellingPrice")
    @Expose
    private String sellingPrice;
    /**
     * List fields default to null and stay null when Gson finds no matching key, so callers must
     * check for null. The getters hand back the stored list itself, so mutating it changes this
     * object.
     */
    @SerializedName("OtherCharges")
    @Expose
    private ArrayList<OtherCharge> otherCharges = null;
    @SerializedName("ShieldDetails")
    @Expose
    private ArrayList<ShieldDetail> shieldDetails = null;
    @SerializedName("Tax")
    @Expose
    private ArrayList<Tax> tax = null;
    @SerializedName("CorporateDetails")
    @Expose
    private ArrayList<CorporateDetail> corporateDetails = null;
    @SerializedName("ExchangeLoyaltyDetails")
    @Expose
    private ArrayList<ExchangeLoyaltyDetail> exchangeLoyaltyDetails = null;
    /**
     * The key "RSADetails" matches CreateQuotationFormBean, but here the field is rsaDetails with
     * getter getRsaDetails, not getrSADetails. Code reading both classes must use the two
     * different accessor names.
     */
    @SerializedName("RSADetails")
    @Expose
    private ArrayList<RSADetail> rsaDetails = null;

    /**
     * The date arrives as a String in whatever format the JSON holds; nothing here parses or
     * validates it.
     */
    @SerializedName("QuotationDate")
    @Expose
    private String quotationDate;

    /**
     * This key contains a space, "Forwardcalc flag", unlike "Forwardcalcflag" in
     * CreateQuotationFormBean. Because Gson matches keys exactly, JSON using the other spelling
     * leaves forwardFlag null.
     */
    @SerializedName("Forwardcalc flag")
    @Expose
    private String forwardFlag;

    /**
     * "Parentcode" and "Locationcode" use a lower-case c, while CreateQuotationFormBean uses
     * "ParentCode" and "LocationCode". Gson keys are case-sensitive, so the two forms are not
     * interchangeable.
     */
    @SerializedName("Parentcode")
    @Expose
    private String parentcode;
    @SerializedName("Locationcode")
    @Expose
    private String locationcode;


    @SerializedName("AddOns")
    @Expose
    private String addOns;


    /**
     * These are the same four plus-sign keys as in CreateQuotationFormBean, so these values match
     * between the two classes under identical names.
     */
    @SerializedName("PurpleClub+MembershipFees")
    @Expose
    private String purpleClubMembershipFee;
    @SerializedName("PurpleClub+MembershipFeesIncTax")
    @Expose
    private String purpleClubMembershipFeeIncTax;
    @SerializedName("PurpleClub+MembershipFeestaxPercent")
    @Expose
    private String purpleClubMembershipFeeTaxPercent;
    @SerializedName("PurpleClub+MembershipFeestaxamount")
    @Expose
    private String purpleClubMembershipFeeTaxAmount;


    @SerializedName("FinancierName")
    @Expose
    private String financierName;
    @SerializedName("InsurerName")
    @Expose
    private String insurerName;

    /**
     * The key "exshowroomPrice" differs in case from "ExShowRoomPrice" in CreateQuotationFormBean,
     * so a value written under one is not read into the other.
     */
    @SerializedName("exshowroomPrice")
    @Expose
    private String exShowPrice;

    public String getEnquiryNo() {
        return enquiryNo;
    }

    public void setEnquiryNo(String enquiryNo) {
        this.enquiryNo = enquiryNo;
    }

    public String getLocationcode() {
        return locationcode;
    }

    public void setLocationcode(String locationcode) {
        this.locationcode = locationcode;
    }

    public ArrayList<OtherCharge> getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(ArrayList<OtherCharge> otherCharges) {
        this.otherCharges = otherCharges;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getPricingType() {
        return pricingType;
    }

    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }

    public String getProformDiscountAmount() {
        return proformDiscountAmount;
    }

    public void setProformDiscountAmount(String proformDiscountAmount) {
        this.proformDiscountAmount = proformDiscountAmount;
    }

    public String getProformInvoiceAmount() {
        return proformInvoiceAmount;
    }

    public void setProformInvoiceAmount(String proformInvoiceAmount) {
        this.proformInvoiceAmount = proformInvoiceAmount;
    }

    public String getQuotationID() {
        return quotationID;
    }

    public void setQuotationID(String quotationID) {
        this.quotationID = quotationID;
    }

    public String getSaletype() {
        return saletype;
    }

    public void setSaletype(String saletype) {
        this.saletype = saletype;
    }

    public String getSaletypedescription() {
        return saletypedescription;
    }

    public void setSaletypedescription(String saletypedescription) {
        this.saletypedescription = saletypedescription;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public ArrayList<ShieldDetail> getShieldDetails() {
        return shieldDetails;
    }

    public void setShieldDetails(ArrayList<ShieldDetail> shieldDetails) {
        this.shieldDetails = shieldDetails;
    }

    public ArrayList<Tax> getTax() {
        return tax;
    }

    public void setTax(ArrayList<Tax> tax) {
        this.tax = tax;
    }

    public String getTotalChargeAmount() {
        return totalChargeAmount;
    }

    public void setTotalChargeAmount(String totalChargeAmount) {
        this.totalChargeAmount = totalChargeAmount;
    }

    public String getQuotationDate() {
        return quotationDate;
    }

    public void setQuotationDate(String quotationDate) {
        this.quotationDate = quotationDate;
    }

    public ArrayList<CorporateDetail> getCorporateDetails() {
        return corporateDetails;
    }

    public void setCorporateDetails(ArrayList<CorporateDetail> corporateDetails) {
        this.corporateDetails = corporateDetails;
    }

    public ArrayList<ExchangeLoyaltyDetail> getExchangeLoyaltyDetails() {
        return exchangeLoyaltyDetails;
    }

    public void setExchangeLoyaltyDetails(ArrayList<ExchangeLoyaltyDetail> exchangeLoyaltyDetails) {
        this.exchangeLoyaltyDetails = exchangeLoyaltyDetails;
    }

    public ArrayList<RSADetail> getRsaDetails() {
        return rsaDetails;
    }

    public void setRsaDetails(ArrayList<RSADetail> rsaDetails) {
        this.rsaDetails = rsaDetails;
    }

    public String getForwardFlag() {
        return forwardFlag;
    }

    public void setForwardFlag(String forwardFlag) {
        this.forwardFlag = forwardFlag;
    }

    public String getAddOns() {
        return addOns;
    }

    public void setAddOns(String addOns) {
        this.addOns = addOns;
    }

    public String getPurpleClubMembershipFee() {
        return purpleClubMembershipFee;
    }

    public void setPurpleClubMembershipFee(String purpleClubMembershipFee) {
        this.purpleClubMembershipFee = purpleClubMembershipFee;
    }

    public String getPurpleClubMembershipFeeIncTax() {
        return purpleClubMembershipFeeIncTax;
    }

    public void setPurpleClubMembershipFeeIncTax(String purpleClubMembershipFeeIncTax) {
        this.purpleClubMembershipFeeIncTax = purpleClubMembershipFeeIncTax;
    }

    public String getPurpleClubMembershipFeeTaxPercent() {
        return purpleClubMembershipFeeTaxPercent;
    }

    public void setPurpleClubMembershipFeeTaxPercent(String purpleClubMembershipFeeTaxPercent) {
        this.purpleClubMembershipFeeTaxPercent = purpleClubMembershipFeeTaxPercent;
    }

    public String getPurpleClubMembershipFeeTaxAmount() {
        return purpleClubMembershipFeeTaxAmount;
    }

    public void setPurpleClubMembershipFeeTaxAmount(String purpleClubMembershipFeeTaxAmount) {
        this.purpleClubMembershipFeeTaxAmount = purpleClubMembershipFeeTaxAmount;
    }

    public String getFinancierName() {
        return financierName;
    }

    public void setFinancierName(String financierName) {
        this.financierName = financierName;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public String getExShowPrice() {
        return exShowPrice;
    }

    public void setExShowPrice(String exShowPrice) {
        this.exShowPrice = exShowPrice;
    }

    public String getIbuyFlagQd() {
        return ibuyFlagQd;
    }

    public void setIbuyFlagQd(String ibuyFlagQd) {
        this.ibuyFlagQd = ibuyFlagQd;
    }
}
