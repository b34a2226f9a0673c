package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

/**
 * One test drive cancellation reason, read by Gson from the CancelReason array and kept in
 * MASTER_TEST_DRIVE_CANCELLATION_REASON under the same names. Every value, the active flag
 * included, is kept as text.
 */
public class TDCancelReasonBean {

    @SerializedName("CancelBookingReasonId")
    private String CancelBookingReasonId;

    @SerializedName("Reason")
    private String Reason;

    /**
     * The column is isActive; the key is also accepted as IsActive.
     */
    @SerializedName(value = "isActive", alternate = {"IsActive"})
    private String IsActive;

    @SerializedName("Role")
    private String Role;

    public String getCancelBookingReasonId() {
        return CancelBookingReasonId;
    }

    public void setCancelBookingReasonId(String cancelBookingReasonId) {
        CancelBookingReasonId = cancelBookingReasonId;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }
}
