/*
 * Holds one e-booking record parsed from or written to JSON through Gson. Alongside the codes and
 * prices it has its own booking ID, booking date and a forward-calculation flag. Customer, order,
 * finance, loyalty, exchange, corporate and booking details are single nested objects, while other
 * charges, taxes and schemes are ArrayLists. There is no logic: each accessor reads or replaces
 * one field by reference, and any section missing from the JSON stays null.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EBookingDetail {

    @SerializedName("Parentcode")
    @Expose
    private String parentcode;
    /**
     * The accessors are getEBookingID and setEBookingID here, but geteBookingDate and
     * seteBookingDate for the date. Gson maps fields rather than accessors, so the JSON keys stay
     * eBookingID and eBookingDate either way.
     */
    @SerializedName("eBookingID")
    @Expose
    private String eBookingID;
    @SerializedName("eBookingDate")
    @Expose
    private String eBookingDate;

    /**
     * These accessors come before the field they use, which Java allows; Gson takes the key from
     * the annotation on the field below.
     */
    public String getForwardCalculationFlag() {
        return ForwardCalculationFlag;
    }

    public void setForwardCalculationFlag(String forwardCalculationFlag) {
        ForwardCalculationFlag = forwardCalculationFlag;
    }

    /**
     * Kept as a string, and the class does not parse or check its value.
     */
    @SerializedName("ForwardCalculationFlag")
    @Expose
    private String ForwardCalculationFlag;


    @SerializedName("Locationcode")
    @Expose
    private String locationcode;
    @SerializedName("EnquiryNo")
    @Expose
    private String enquiryNo;
    /**
     * Each detail section here is one object rather than a list, so the JSON at these keys must be
     * an object; an array at one of these keys makes Gson fail to parse.
     */
    @SerializedName("CustomerDetails")
    @Expose
    private CustomerDetail customerDetails;
    @SerializedName("OrderDetails")
    @Expose
    private OrderDetail orderDetails;
    @SerializedName("FinanceDetails")
    @Expose
    private FinanceDetail financeDetails;
    @SerializedName("Loyaltydetails")
    @Expose
    private Loyaltydetail loyaltydetails;
    @SerializedName("Exchangedetails")
    @Expose
    private Exchangedetail exchangedetails;
    @SerializedName("CorporateDetails")
    @Expose
    private CorporateDetail corporateDetails;
    @SerializedName("PricingType")
    @Expose
    private String pricingType;
    @SerializedName("Saletype")
    @Expose
    private String saletype;
    @SerializedName("SellingPrice")
    @Expose
    private String sellingPrice;
    @SerializedName("Discount")
    @Expose
    private String discount;
    /**
     * The charge, tax and scheme sections stay lists typed as ArrayList, so they can hold several
     * entries, and they stay null rather than empty when the key is missing from the JSON.
     */
    @SerializedName("OtherCharges")
    @Expose
    private ArrayList<OtherCharge> otherCharges;
    /**
     * The explicit null gives the same start value that the other reference fields get by default.
     */
    @SerializedName("Tax")
    @Expose
    private ArrayList<Tax> tax = null;
    @SerializedName("SchemeDetails")
    @Expose
    private ArrayList<SchemeDetail> schemeDetails;
    @SerializedName("NetPriceTobePaid")
    @Expose
    private String netPriceTobePaid;
    /**
     * A single BookingDetail object here, so JSON that holds an array at BookingDetails does not
     * parse into this class.
     */
    @SerializedName("BookingDetails")
    @Expose
    private BookingDetail bookingDetails;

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
     * @return The eBookingID
     */
    public String getEBookingID() {
        return eBookingID;
    }

    /**
     * @param eBookingID The eBookingID
     */

    public void setEBookingID(String eBookingID) {
        this.eBookingID = eBookingID;
    }

    /**
     * @return The eBookingDate
     */
    public String geteBookingDate() {
        return eBookingDate;
    }

    /**
     * @param eBookingDate The eBookingDate
     */
    public void seteBookingDate(String eBookingDate) {
        this.eBookingDate = eBookingDate;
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
    public CustomerDetail getCustomerDetails() {
        // Returns the nested object itself, which is null if the JSON lacked the key or held null
        // there.
        return customerDetails;
    }

    /**
     * @param customerDetails The CustomerDetails
     */
    public void setCustomerDetails(CustomerDetail customerDetails) {
        this.customerDetails = customerDetails;
    }

    /**
     * @return The orderDetails
     */
    public OrderDetail getOrderDetails() {
        return orderDetails;
    }

    /**
     * @param orderDetails The OrderDetails
     */
    public void setOrderDetails(OrderDetail orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * @return The financeDetails
     */
    public FinanceDetail getFinanceDetails() {
        return financeDetails;
    }

    /**
     * @param financeDetails The FinanceDetails
     */
    public void setFinanceDetails(FinanceDetail financeDetails) {
        this.financeDetails = financeDetails;
    }

    /**
     * @return The loyaltydetails
     */
    public Loyaltydetail getLoyaltydetails() {
        return loyaltydetails;
    }

    /**
     * @param loyaltydetails The Loyaltydetails
     */
    public void setLoyaltydetails(Loyaltydetail loyaltydetails) {
        this.loyaltydetails = loyaltydetails;
    }

    /**
     * @return The exchangedetails
     */
    public Exchangedetail getExchangedetails() {
        return exchangedetails;
    }

    /**
     * @param exchangedetails The Exchangedetails
     */
    public void setExchangedetails(Exchangedetail exchangedetails) {
        this.exchangedetails = exchangedetails;
    }

    /**
     * @return The corporateDetails
     */
    public CorporateDetail getCorporateDetails() {
        return corporateDetails;
    }

    /**
     * @param corporateDetails The CorporateDetails
     */
    public void setCorporateDetails(CorporateDetail corporateDetails) {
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
     * Returns the stored ArrayList, so a caller must check for null before iterating; a missing
     * OtherCharges key leaves it null.
     */
    public ArrayList<OtherCharge> getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(ArrayList<OtherCharge> otherCharges) {
        this.otherCharges = otherCharges;
    }

    public ArrayList<Tax> getTax() {
        return tax;
    }

    /**
     * Stores the caller's list, so later edits to that list show up in this object and in its
     * serialized form.
     */
    public void setTax(ArrayList<Tax> tax) {
        this.tax = tax;
    }

    public ArrayList<SchemeDetail> getSchemeDetails() {
        return schemeDetails;
    }

    public void setSchemeDetails(ArrayList<SchemeDetail> schemeDetails) {
        this.schemeDetails = schemeDetails;
    }

    /**
     * Net price is only stored; nothing in the class derives it from selling price, discount,
     * charges or tax.
     */
    public String getNetPriceTobePaid() {
        return netPriceTobePaid;
    }

    public void setNetPriceTobePaid(String netPriceTobePaid) {
        this.netPriceTobePaid = netPriceTobePaid;
    }

    public BookingDetail getBookingDetails() {
        return bookingDetails;
    }

    /**
     * Replaces the whole nested object, so any earlier BookingDetail held here is no longer
     * referenced by this bean.
     */
    public void setBookingDetails(BookingDetail bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

}
