/*
 * Carries the fields of a cancellation request as a flat set of strings, each written under the
 * JSON key given in its SerializedName. Callers fill it through the setters before handing it to
 * Gson. Nothing here checks that any field is set or well formed.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelTDRequest {
    /**
     * Any field left unset stays null. Gson omits null fields when serializing by default, so that
     * key then does not appear in the request body at all.
     */
    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;
    /**
     * The JSON key is spelled ReasonId, while the field and accessors use reasonID. Only the key
     * appears in the JSON.
     */
    @SerializedName("ReasonId")
    @Expose
    private String reasonID;
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("CancelledBy")
    @Expose
    private String cancelledBy;
    @SerializedName("ModificationSource")
    @Expose
    private String modificationSource;
    /**
     * Kept as plain text, so the caller must produce whatever date and time format the receiver
     * expects.
     */
    @SerializedName("FetchDateTime")
    @Expose
    private String fetchDateTime;
    @SerializedName("CancelledBySCMileID")
    @Expose
    private String cancelledBySCMileID;
    @SerializedName("CancelledBySCName")
    @Expose
    private String cancelledBySCName;

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public String getReasonID() {
        return reasonID;
    }

    public void setReasonID(String reasonID) {
        this.reasonID = reasonID;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCancelledBy() {
        return cancelledBy;
    }

    public void setCancelledBy(String cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    public String getModificationSource() {
        return modificationSource;
    }

    public void setModificationSource(String modificationSource) {
        this.modificationSource = modificationSource;
    }

    public String getFetchDateTime() {
        return fetchDateTime;
    }

    public void setFetchDateTime(String fetchDateTime) {
        this.fetchDateTime = fetchDateTime;
    }

    public String getCancelledBySCMileID() {
        return cancelledBySCMileID;
    }

    public void setCancelledBySCMileID(String cancelledBySCMileID) {
        this.cancelledBySCMileID = cancelledBySCMileID;
    }

    public String getCancelledBySCName() {
        return cancelledBySCName;
    }

    public void setCancelledBySCName(String cancelledBySCName) {
        this.cancelledBySCName = cancelledBySCName;
    }
}
