/*
 * Receives a result that Gson fills with a success flag, error details and an EnquiryFormate under
 * the Bookings key.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TDBookedDetails {

    /**
     * ErrorCode and ErrorMsg are typed as Object, so their runtime type follows the JSON value,
     * for example a String, a Double or null.
     */
    @SerializedName("ErrorCode")
    @Expose
    private Object errorCode;
    @SerializedName("ErrorMsg")
    @Expose
    private Object errorMsg;
    /**
     * This is boxed, so it is null when the key is absent; check for null before unboxing.
     */
    @SerializedName("IsSuccessful")
    @Expose
    private Boolean isSuccessful;
    @SerializedName("Bookings")
    @Expose
    private EnquiryFormate bookings;

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public EnquiryFormate getBookings() {
        return bookings;
    }

    public void setBookings(EnquiryFormate bookings) {
        this.bookings = bookings;
    }
}
