/*
 * Describes a JSON body for creating a booking: location and enquiry codes, lists of nested detail
 * objects for customer, order, finance, loyalty, exchange and corporate data, lists of charges,
 * taxes, schemes and booking entries, string price fields, and three employee or consultant
 * fields. Each field carries a @SerializedName key, so Gson reads and writes the capitalised JSON
 * names whatever the Java names are. The class holds no logic, and its getters and setters store
 * and return references directly, so a list given to a setter is the same list that is later
 * serialized.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateBookingRequest {

    /**
     * Gson matches keys case-sensitively, so the mixed capitalisation of names such as Parentcode,
     * Locationcode and Saletype must match the JSON exactly.
     */
    @SerializedName("Parentcode")
    @Expose
    private String parentcode;
    @SerializedName("Locationcode")
    @Expose
    private String locationcode;
    @SerializedName("EnquiryNo")
    @Expose
    private String enquiryNo;
    /**
     * All list fields start as null rather than empty; a default Gson leaves null fields out of
     * its output, so an unset list is omitted instead of being sent as [].
     */
    @SerializedName("CustomerDetails")
    @Expose
    private List<CustomerDetail> customerDetails = null;
    @SerializedName("OrderDetails")
    @Expose
    private List<OrderDetail> orderDetails = null;
    @SerializedName("FinanceDetails")
    @Expose
    private List<FinanceDetail> financeDetails = null;
    @SerializedName("Loyaltydetails")
    @Expose
    private List<Loyaltydetail> loyaltydetails = null;
    @SerializedName("Exchangedetails")
    @Expose
    private List<Exchangedetail> exchangedetails = null;
    @SerializedName("CorporateDetails")
    @Expose
    private List<CorporateDetail> corporateDetails = null;
    @SerializedName("PricingType")
    @Expose
    private String pricingType;
    @SerializedName("Saletype")
    @Expose
    private String saletype;
    /**
     * Selling price, discount and net price are strings, so the bean does no arithmetic or format
     * check, and whatever text is set is sent as is.
     */
    @SerializedName("SellingPrice")
    @Expose
    private String sellingPrice;
    @SerializedName("Discount")
    @Expose
    private String discount;
    @SerializedName("OtherCharges")
    @Expose
    private List<OtherCharge> otherCharges = null;
    /**
     * The single key Tax holds a list, and each element is serialized as its own object inside the
     * JSON array.
     */
    @SerializedName("Tax")
    @Expose
    private List<Tax> tax = null;
    @SerializedName("SchemeDetails")
    @Expose
    private List<SchemeDetail> schemeDetails = null;
    @SerializedName("NetPriceTobePaid")
    @Expose
    private String netPriceTobePaid;
    /**
     * A list here, so one request can carry several BookingDetail entries.
     */
    @SerializedName("BookingDetails")
    @Expose
    private List<BookingDetail> bookingDetails = null;
    /**
     * Gson reads the field directly, so the JSON key stays SCDMSemployeecode whatever the
     * accessors are called; getSCDMSemployeecode and setSCDMSemployeecode do not affect the JSON.
     */
    @SerializedName("SCDMSemployeecode")
    @Expose
    private String sCDMSemployeecode;
    @SerializedName("OtConsultantName")
    @Expose
    private String otConsultantName;
    @SerializedName("OtConsultantPhn")
    @Expose
    private String otConsultantPhn;

    /**
     * @return The parentcode
     */
    public String getParentcode() {
        return parentcode;
    }

    /**
     * @param parentcode The Parentcode
     */
    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    /**
     * @return The locationcode
     */
    public String getLocationcode() {
        return locationcode;
    }

    /**
     * @param locationcode The Locationcode
     */
    public void setLocationcode(String locationcode) {
        this.locationcode = locationcode;
    }

    /**
     * @return The enquiryNo
     */
    public String getEnquiryNo() {
        return enquiryNo;
    }

    /**
     * @param enquiryNo The EnquiryNo
     */
    public void setEnquiryNo(String enquiryNo) {
        this.enquiryNo = enquiryNo;
    }

    /**
     * @return The customerDetails
     */
    public List<CustomerDetail> getCustomerDetails() {
        // Returns the stored list itself, which is null if no setter was called.
        return customerDetails;
    }

    /**
     * @param customerDetails The CustomerDetails
     */
    public void setCustomerDetails(List<CustomerDetail> customerDetails) {
        // Keeps the caller's list reference, so adding to that list afterwards also changes what
        // this request serializes.
        this.customerDetails = customerDetails;
    }

    /**
     * @return The orderDetails
     */
    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    /**
     * @param orderDetails The OrderDetails
     */
    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * @return The financeDetails
     */
    public List<FinanceDetail> getFinanceDetails() {
        return financeDetails;
    }

    /**
     * @param financeDetails The FinanceDetails
     */
    public void setFinanceDetails(List<FinanceDetail> financeDetails) {
        this.financeDetails = financeDetails;
    }

    /**
     * @return The loyaltydetails
     */
    public List<Loyaltydetail> getLoyaltydetails() {
        return loyaltydetails;
    }

    /**
     * @param loyaltydetails The Loyaltydetails
     */
    public void setLoyaltydetails(List<Loyaltydetail> loyaltydetails) {
        this.loyaltydetails = loyaltydetails;
    }

    /**
     * @return The exchangedetails
     */
    public List<Exchangedetail> getExchangedetails() {
        return exchangedetails;
    }

    /**
     * @param exchangedetails The Exchangedetails
     */
    public void setExchangedetails(List<Exchangedetail> exchangedetails) {
        this.exchangedetails = exchangedetails;
    }

    /**
     * @return The corporateDetails
     */
    public List<CorporateDetail> getCorporateDetails() {
        return corporateDetails;
    }

    /**
     * @param corporateDetails The CorporateDetails
     */
    public void setCorporateDetails(List<CorporateDetail> corporateDetails) {
        this.corporateDetails = corporateDetails;
    }

    /**
     * @return The pricingType
     */
    public String getPricingType() {
        return pricingType;
    }

    /**
     * @param pricingType The PricingType
     */
    public void setPricingType(String pricingType) {
        this.pricingType = pricingType;
    }

    /**
     * @return The saletype
     */
    public String getSaletype() {
        return saletype;
    }

    /**
     * @param saletype The Saletype
     */
    public void setSaletype(String saletype) {
        this.saletype = saletype;
    }

    /**
     * @return The sellingPrice
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    /**
     * @param sellingPrice The SellingPrice
     */
    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * @return The discount
     */
    public String getDiscount() {
        return discount;
    }

    /**
     * @param discount The Discount
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * @return The otherCharges
     */
    public List<OtherCharge> getOtherCharges() {
        return otherCharges;
    }

    /**
     * @param otherCharges The OtherCharges
     */
    public void setOtherCharges(List<OtherCharge> otherCharges) {
        this.otherCharges = otherCharges;
    }

    /**
     * @return The tax
     */
    public List<Tax> getTax() {
        return tax;
    }

    /**
     * @param tax The Tax
     */
    public void setTax(List<Tax> tax) {
        this.tax = tax;
    }

    /**
     * @return The schemeDetails
     */
    public List<SchemeDetail> getSchemeDetails() {
        return schemeDetails;
    }

    /**
     * @param schemeDetails The SchemeDetails
     */
    public void setSchemeDetails(List<SchemeDetail> schemeDetails) {
        this.schemeDetails = schemeDetails;
    }

    /**
     * @return The netPriceTobePaid
     */
    public String getNetPriceTobePaid() {
        return netPriceTobePaid;
    }

    /**
     * @param netPriceTobePaid The NetPriceTobePaid
     */
    public void setNetPriceTobePaid(String netPriceTobePaid) {
        this.netPriceTobePaid = netPriceTobePaid;
    }

    /**
     * @return The bookingDetails
     */
    public List<BookingDetail> getBookingDetails() {
        return bookingDetails;
    }

    /**
     * @param bookingDetails The BookingDetails
     */
    public void setBookingDetails(List<BookingDetail> bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    public String getSCDMSemployeecode() {
        return sCDMSemployeecode;
    }

    public void setSCDMSemployeecode(String sCDMSemployeecode) {
        this.sCDMSemployeecode = sCDMSemployeecode;
    }

    /**
     * @return The OtConsultantName
     */

    public String getOtConsultantName() {
        return otConsultantName;
    }

    /**
     * @param otConsultantName The OtConsultantName
     */
    public void setOtConsultantName(String otConsultantName) {
        this.otConsultantName = otConsultantName;
    }

    /**
     * @return The OtConsultantPhn
     */
    public String getOtConsultantPhn() {
        return otConsultantPhn;
    }

    /**
     * @param otConsultantPhn The OtConsultantPhn
     */
    public void setOtConsultantPhn(String otConsultantPhn) {
        this.otConsultantPhn = otConsultantPhn;
    }
}
