/*
 * Describes a quotation form as a Gson-mapped object: header codes, the pricing figures, seven
 * nested lists of detail entries, and a group of add-on, membership-fee and party-name fields.
 * Each field is bound to the exact JSON key in its @SerializedName, so Java names may differ from
 * the wire names, as rSADetails does for "RSADetails". Instances are filled through the setters or
 * by Gson. The getters return the stored values unchanged, with no validation, defaults or derived
 * totals. All scalar values, prices and tax figures included, are Strings, so any arithmetic or
 * formatting happens outside this class.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Does not implement Serializable, even though the CorporateDetail and ExchangeLoyaltyDetail
 * entries it holds do. It therefore cannot go where Java serialization is required, while Gson
 * mapping works without it.
 */
public class CreateQuotationFormBean {
    @SerializedName("ParentCode")
    @Expose
    private String parentCode;
    @SerializedName("LocationCode")
    @Expose
    private String locationCode;
    @SerializedName("EnquiryNo")
    @Expose
    private String enquiryNo;
    @SerializedName("PricingType")
    @Expose
    private String pricingType;

    @SerializedName("Saletype")
    @Expose
    private String saletype;
    @SerializedName("Modelcode")
    @Expose
    private String modelcode;
    /**
     * The price and total keys hold text exactly as received or set. Nothing here checks that
     * TotlQuotnAmnt agrees with SellingPrice, TotlDiscntAmnt or TotlChargAmnt.
     */
    @SerializedName("ExShowRoomPrice")
    @Expose
    private String exShowRoomPrice;
    @SerializedName("SellingPrice")
    @Expose
    private String sellingPrice;
    @SerializedName("TotlDiscntAmnt")
    @Expose
    private String totlDiscntAmnt;
    @SerializedName("TotlChargAmnt")
    @Expose
    private String totlChargAmnt;
    @SerializedName("TotlQuotnAmnt")
    @Expose
    private String totlQuotnAmnt;
    /**
     * The list fields start as null, and Gson leaves a list null when its key is absent, so
     * callers must null-check before iterating; an empty JSON array gives an empty list instead.
     * On output, Gson by default omits null fields, so an unset list becomes a missing key rather
     * than [].
     */
    @SerializedName("CorporateDetails")
    @Expose
    private ArrayList<CorporateDetail> corporateDetails = null;
    @SerializedName("ExchangeLoyaltyDetails")
    @Expose
    private ArrayList<ExchangeLoyaltyDetail> exchangeLoyaltyDetails = null;
    @SerializedName("OtherCharges")
    @Expose
    private ArrayList<OtherCharge> otherCharges = null;
    /**
     * The field name rSADetails differs from the key "RSADetails". Gson goes by the annotation, so
     * the getter name getrSADetails has no effect on the JSON.
     */
    @SerializedName("RSADetails")
    @Expose
    private ArrayList<RSADetail> rSADetails = null;
    @SerializedName("SchemeDetails")
    @Expose
    private ArrayList<SchemeDetail> schemeDetails = null;
    @SerializedName("ShieldDetails")
    @Expose
    private ArrayList<ShieldDetail> shieldDetails = null;
    @SerializedName("Tax")
    @Expose
    private ArrayList<Tax> tax = null;
    /**
     * The key is "Forwardcalcflag" with no space, whereas GetQuotationdetailBean reads
     * "Forwardcalc flag". The two classes therefore do not exchange this value under the same key.
     */
    @SerializedName("Forwardcalcflag")
    @Expose
    private String forwardCalcFlag;

    @SerializedName("AddOns")
    @Expose
    private String addOns;
    @SerializedName("OnRoadPrice")
    @Expose
    private String onRoadPrice;

    /**
     * These four keys contain a literal plus sign, which is legal in a JSON key. Gson writes and
     * reads them character for character, so the strings must be kept exactly as they are.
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

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getEnquiryNo() {
        return enquiryNo;
    }

    public void setEnquiryNo(String enquiryNo) {
        this.enquiryNo = enquiryNo;
    }

    public String getPricingType() {
        return pricingType;
    }

    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }

    public String getSaletype() {
        return saletype;
    }

    public void setSaletype(String saletype) {
        this.saletype = saletype;
    }

    public String getModelcode() {
        return modelcode;
    }

    public void setModelcode(String modelcode) {
        this.modelcode = modelcode;
    }

    public String getExShowRoomPrice() {
        return exShowRoomPrice;
    }

    public void setExShowRoomPrice(String exShowRoomPrice) {
        this.exShowRoomPrice = exShowRoomPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getTotlDiscntAmnt() {
        return totlDiscntAmnt;
    }

    public void setTotlDiscntAmnt(String totlDiscntAmnt) {
        this.totlDiscntAmnt = totlDiscntAmnt;
    }

    public String getTotlChargAmnt() {
        return totlChargAmnt;
    }

    public void setTotlChargAmnt(String totlChargAmnt) {
        this.totlChargAmnt = totlChargAmnt;
    }

    public String getTotlQuotnAmnt() {
        return totlQuotnAmnt;
    }

    public void setTotlQuotnAmnt(String totlQuotnAmnt) {
        this.totlQuotnAmnt = totlQuotnAmnt;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it show up in this
     * object and in any later serialization; the other list getters behave the same way.
     */
    public ArrayList<CorporateDetail> getCorporateDetails() {
        return corporateDetails;
    }

    /**
     * Stores the given reference as is. Passing null clears the list, and Gson's default then
     * leaves the key out of the output.
     */
    public void setCorporateDetails(ArrayList<CorporateDetail> corporateDetails) {
        this.corporateDetails = corporateDetails;
    }

    public ArrayList<ExchangeLoyaltyDetail> getExchangeLoyaltyDetails() {
        return exchangeLoyaltyDetails;
    }

    public void setExchangeLoyaltyDetails(ArrayList<ExchangeLoyaltyDetail> exchangeLoyaltyDetails) {
        this.exchangeLoyaltyDetails = exchangeLoyaltyDetails;
    }

    public ArrayList<OtherCharge> getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(ArrayList<OtherCharge> otherCharges) {
        this.otherCharges = otherCharges;
    }

    public ArrayList<RSADetail> getrSADetails() {
        return rSADetails;
    }

    public void setrSADetails(ArrayList<RSADetail> rSADetails) {
        this.rSADetails = rSADetails;
    }

    public ArrayList<SchemeDetail> getSchemeDetails() {
        return schemeDetails;
    }

    public void setSchemeDetails(ArrayList<SchemeDetail> schemeDetails) {
        this.schemeDetails = schemeDetails;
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

    public String getForwardCalcFlag() {
        return forwardCalcFlag;
    }

    public void setForwardCalcFlag(String forwardCalcFlag) {
        this.forwardCalcFlag = forwardCalcFlag;
    }


    public String getAddOns() {
        return addOns;
    }

    public void setAddOns(String addOns) {
        this.addOns = addOns;
    }

    public String getOnRoadPrice() {
        return onRoadPrice;
    }

    public void setOnRoadPrice(String onRoadPrice) {
        this.onRoadPrice = onRoadPrice;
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
}
