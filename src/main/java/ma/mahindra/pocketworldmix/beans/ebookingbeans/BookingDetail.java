package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for one booking payment entry. Every field is text, so amounts and dates are not
 * checked or parsed here.
 */
public class BookingDetail {

    @SerializedName("BookingAmount")
    @Expose
    private String bookingAmount;
    @SerializedName("ModeofPayment")
    @Expose
    private String modeofPayment;
    @SerializedName("ChequeDetails")
    @Expose
    private String chequeDetails;
    @SerializedName("AmountReceived")
    @Expose
    private String amountReceived;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("DrawnOn")
    @Expose
    private String drawnOn;
    /**
     * The field is named dDDate so that the accessors come out as getDDDate and setDDDate. Gson
     * still reads it from the "DDDate" key.
     */
    @SerializedName("DDDate")
    @Expose
    private String dDDate;

    /**
     * @return The bookingAmount
     */
    public String getBookingAmount() {
        return bookingAmount;
    }

    /**
     * @param bookingAmount The BookingAmount
     */
    public void setBookingAmount(String bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    /**
     * @return The modeofPayment
     */
    public String getModeofPayment() {
        return modeofPayment;
    }

    /**
     * @param modeofPayment The ModeofPayment
     */
    public void setModeofPayment(String modeofPayment) {
        this.modeofPayment = modeofPayment;
    }

    /**
     * @return The chequeDetails
     */
    public String getChequeDetails() {
        return chequeDetails;
    }

    /**
     * @param chequeDetails The ChequeDetails
     */
    public void setChequeDetails(String chequeDetails) {
        this.chequeDetails = chequeDetails;
    }

    /**
     * @return The amountReceived
     */
    public String getAmountReceived() {
        return amountReceived;
    }

    /**
     * @param amountReceived The AmountReceived
     */
    public void setAmountReceived(String amountReceived) {
        this.amountReceived = amountReceived;
    }

    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date The Date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return The drawnOn
     */
    public String getDrawnOn() {
        return drawnOn;
    }

    /**
     * @param drawnOn The DrawnOn
     */
    public void setDrawnOn(String drawnOn) {
        this.drawnOn = drawnOn;
    }

    /**
     * @return The dDDate
     */
    public String getDDDate() {
        return dDDate;
    }

    /**
     * @param dDDate The DDDate
     */
    public void setDDDate(String dDDate) {
        this.dDDate = dDDate;
    }

}
