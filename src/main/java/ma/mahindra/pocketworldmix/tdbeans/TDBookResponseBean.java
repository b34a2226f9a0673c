/*
 * Receives the outcome of a booking call as Gson parses it: a success flag, an error code and
 * message, and a booking code.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TDBookResponseBean {


    /**
     * Because this is typed as Object, Gson picks the Java type from the JSON value. A string
     * stays a String, but a number such as 42 arrives as the Double 42.0 by default, so check the
     * type before casting.
     */
    @SerializedName("BookingCode")
    @Expose
    private Object bookingCode;
    @SerializedName("ErrorCode")
    @Expose
    private String errorCode;
    @SerializedName("ErrorMsg")
    @Expose
    private String errorMsg;
    /**
     * This is boxed, so it is null when the key is missing, and unboxing it directly would throw.
     */
    @SerializedName("IsSuccessful")
    @Expose
    private Boolean isSuccessful;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public Object getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(Object bookingCode) {
        this.bookingCode = bookingCode;
    }




}
