/*
 * Holds the reply to a booking request as Gson fills it from JSON. Each field is read from the key
 * in its @SerializedName annotation, so the Java names differ from the wire keys. Every value, the
 * success flag included, is kept as a string, and the getters and setters only pass values
 * through.
 */
package ma.mahindra.pocketworldmix.beans.reponsebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBookingResponse {

    /**
     * The success flag arrives as text, so callers compare strings rather than booleans; a reply
     * without this key leaves it null.
     */
    @SerializedName("IsSuccessful")
    @Expose
    private String isSuccessful;
    @SerializedName("messagecode")
    @Expose
    private String messageCode;
    /**
     * Filled from the lowercase key message but read through getMessagetext.
     */
    @SerializedName("message")
    @Expose
    private String messagetext;
    @SerializedName("eBookingNo")
    @Expose
    private String eBookingNo;

    /**
     *
     * @return
     * The isSuccessful
     */
    public String getIsSuccessful() {
        return isSuccessful;
    }

    /**
     *
     * @param isSuccessful
     * The IsSuccessful
     */
    public void setIsSuccessful(String isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     *
     * @return
     * The messageCode
     */
    public String getMessageCode() {
        return messageCode;
    }

    /**
     *
     * @param messageCode
     * The messagecode
     */
    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    /**
     *
     * @return
     * The messagetext
     */
    public String getMessagetext() {
        return messagetext;
    }

    /**
     *
     * @param messagetext
     * The messagetext
     */
    public void setMessagetext(String messagetext) {
        this.messagetext = messagetext;
    }

    /**
     *
     * @return
     * The eBookingNo
     */
    public String getEBookingNo() {
        return eBookingNo;
    }

    /**
     *
     * @param eBookingNo
     * The eBookingNo
     */
    public void setEBookingNo(String eBookingNo) {
        this.eBookingNo = eBookingNo;
    }
}
