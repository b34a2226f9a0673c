/*
 * Receives the scheme-price reply, which Gson fills from JSON by mapping each capitalised key onto
 * a field. The reply holds seven lists of line items and several price and status strings. Prices
 * stay as strings, so any arithmetic needs parsing by the caller. Two getters return an empty
 * string in place of null, so status checks can call equals without a null test. Every other
 * getter returns the raw field, null included.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetVehicleSchemePriceResponse {
    /**
     * Each list starts null and stays null when its key is missing from the reply, so callers must
     * test for null before iterating. An empty JSON array yields an empty ArrayList instead.
     */
    @SerializedName("CorporateDetails")
    @Expose
    private ArrayList<CorporateDetail> corporateDetails = null;
    @SerializedName("ExchangeLoyaltyDetails")
    @Expose
    private ArrayList<ExchangeLoyaltyDetail> exchangeLoyaltyDetails = null;
    /**
     * Both price fields arrive as JSON text. A numeric JSON value is read as its literal, so
     * 1250000.00 becomes the string "1250000.00" with no rounding.
     */
    @SerializedName("ExShowRoomPrice")
    @Expose
    private String exShowRoomPrice;
    /**
     * Kept as text rather than a boolean. Its getter maps a missing value to an empty string, so
     * comparing getIsSuccessful() against an expected literal never throws.
     */
    @SerializedName("IsSuccessful")
    @Expose
    private String isSuccessful;
    @SerializedName("MessageCode")
    @Expose
    private String messageCode;
    @SerializedName("MessageText")
    @Expose
    private String messageText;
    @SerializedName("OtherCharges")
    @Expose
    private ArrayList<OtherCharge> otherCharges = null;
    @SerializedName("RSADetails")
    @Expose
    private ArrayList<RSADetail> rSADetails = null;
    @SerializedName("SchemeDetails")
    @Expose
    private ArrayList<SchemeDetail> schemeDetails = null;
    @SerializedName("Sellingprice")
    @Expose
    private String sellingprice;
    @SerializedName("ShieldDetails")
    @Expose
    private ArrayList<ShieldDetail> shieldDetails = null;
    @SerializedName("Tax")
    @Expose
    private ArrayList<Tax> tax = null;
    /**
     * These sit under lowercase keys, which are distinct from MessageText and MessageCode above
     * because Gson matches key case exactly. A reply may fill either pair, or both, and the others
     * stay null.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("messagecode")
    @Expose
    private String messagecode;
    /**
     * The plus sign belongs to the JSON key itself, so these four membership-fee fields are filled
     * only when the reply uses that exact spelling. Otherwise they stay null.
     */
    @SerializedName("PurpleClub+MembershipFees")
    @Expose
    private String purpleClubMembershipFee;
    @SerializedName("PurpleClub+MembershipFeesIncTax")
    @Expose
    private String purpleClubMembershipFeeIncTax;
    @SerializedName("PurpleClub+MembershipFeestaxPercent")
    @Expose
    private String purpleClubMembershipFeePercent;
    @SerializedName("PurpleClub+MembershipFeestaxamount")
    @Expose
    private String purpleClubMembershipFeeTaxAmount;


    public ArrayList<CorporateDetail> getCorporateDetails() {
        return corporateDetails;
    }

    public void setCorporateDetails(ArrayList<CorporateDetail> corporateDetails) {
        this.corporateDetails = corporateDetails;
    }

    public String getExShowRoomPrice() {
        return exShowRoomPrice;
    }

    public void setExShowRoomPrice(String exShowRoomPrice) {
        this.exShowRoomPrice = exShowRoomPrice;
    }

    public ArrayList<ExchangeLoyaltyDetail> getExchangeLoyaltyDetails() {
        return exchangeLoyaltyDetails;
    }

    public void setExchangeLoyaltyDetails(ArrayList<ExchangeLoyaltyDetail> exchangeLoyaltyDetails) {
        this.exchangeLoyaltyDetails = exchangeLoyaltyDetails;
    }

    public String getIsSuccessful() {
        return isSuccessful != null ? isSuccessful : "";
    }

    public void setIsSuccessful(String isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public ArrayList<OtherCharge> getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(ArrayList<OtherCharge> otherCharges) {
        this.otherCharges = otherCharges;
    }

    /**
     * The accessor names spell RSA in capitals while the field starts lowercase. Gson reads the
     * field and its annotation, not these method names.
     */
    public ArrayList<RSADetail> getRSADetails() {
        return rSADetails;
    }

    public void setRSADetails(ArrayList<RSADetail> rSADetails) {
        this.rSADetails = rSADetails;
    }

    public ArrayList<SchemeDetail> getSchemeDetails() {
        return schemeDetails;
    }

    public void setSchemeDetails(ArrayList<SchemeDetail> schemeDetails) {
        this.schemeDetails = schemeDetails;
    }

    public String getSellingprice() {
        return sellingprice;
    }

    public void setSellingprice(String sellingprice) {
        this.sellingprice = sellingprice;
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

    /**
     * Returns an empty string in place of null, as getIsSuccessful does, so callers can show or
     * compare the text directly.
     */
    public String getMessage() {
        return message != null ? message : "";
    }

    /**
     * There is no setter, so this field is filled only by Gson from the messagecode key. It
     * returns null when that key is absent.
     */
    public String getMessagecode() {
        return messagecode;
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

    public String getPurpleClubMembershipFeePercent() {
        return purpleClubMembershipFeePercent;
    }

    public void setPurpleClubMembershipFeePercent(String purpleClubMembershipFeePercent) {
        this.purpleClubMembershipFeePercent = purpleClubMembershipFeePercent;
    }

    public String getPurpleClubMembershipFeeTaxAmount() {
        return purpleClubMembershipFeeTaxAmount;
    }

    public void setPurpleClubMembershipFeeTaxAmount(String purpleClubMembershipFeeTaxAmount) {
        this.purpleClubMembershipFeeTaxAmount = purpleClubMembershipFeeTaxAmount;
    }

}
