/*
 * Describes a chosen slot and related booking details, which Gson writes as the nested
 * SelectedDateTime object inside TDBookRequestBean and RescheduleTDRequest. The date and times are
 * plain Strings passed through unchanged. A name-and-id pair is kept for scheduling and another
 * for rescheduling. Fields are reached only through getters and setters, and nothing here checks
 * that the values agree with each other.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedDateTime {

    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("EndTime")
    @Expose
    private String endTime;
    @SerializedName("VehicleNumber")
    @Expose
    private String vehicleNumber;
    @SerializedName("EnquiryCode")
    @Expose
    private String enquiryCode;
    @SerializedName("LocationType")
    @Expose
    private String locationType;
    /**
     * This is a primitive boolean, so it defaults to false and is always written to the JSON. The
     * String fields, by contrast, are omitted while null under Gson's default settings.
     */
    @SerializedName("IsQuickEnquiry")
    @Expose
    private boolean isQuickEnquiry;
    /**
     * TDBookRequestBean also has a top-level ModificationSource under the same key. The two are
     * separate fields, and setting one does not set the other.
     */
    @SerializedName("ModificationSource")
    @Expose
    private String modificationSource;

    /**
     * The scheduling pair and the rescheduling pair are independent fields. Nothing in this class
     * copies one pair into the other.
     */
    @SerializedName("ScheduleBySCName")
    @Expose
    private String scheduleBySCName;


    @SerializedName("ScheduleBySCMileID")
    @Expose
    private String scheduleBySCMileID;


    @SerializedName("ReScheduledBySCName")
    @Expose
    private String reScheduledBySCName;


    @SerializedName("ReScheduledBySCMileID")
    @Expose
    private String reScheduledBySCMileID;

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getEnquiryCode() {
        return enquiryCode;
    }

    public void setEnquiryCode(String enquiryCode) {
        this.enquiryCode = enquiryCode;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }


    /**
     * BookingCode is declared after the accessors above, but Gson serialises it like any other
     * field because it reads fields wherever they are declared.
     */
    @SerializedName("BookingCode")
    @Expose
    private String BookingCode;

    public String getBookingCode() {
        return BookingCode;
    }

    public void setBookingCode(String bookingCode) {
        BookingCode = bookingCode;
    }

    /**
     * Gson ignores these accessors and uses the field with its IsQuickEnquiry key, so renaming the
     * methods does not change the JSON.
     */
    public boolean isQuickEnquiry() {
        return isQuickEnquiry;
    }

    public void setQuickEnquiry(boolean quickEnquiry) {
        isQuickEnquiry = quickEnquiry;
    }

    public String getModificationSource() {
        return modificationSource;
    }

    public void setModificationSource(String modificationSource) {
        this.modificationSource = modificationSource;
    }

    public String getScheduleBySCName() {
        return scheduleBySCName;
    }

    public void setScheduleBySCName(String scheduleBySCName) {
        this.scheduleBySCName = scheduleBySCName;
    }

    public String getScheduleBySCMileID() {
        return scheduleBySCMileID;
    }

    public void setScheduleBySCMileID(String scheduleBySCMileID) {
        this.scheduleBySCMileID = scheduleBySCMileID;
    }

    public String getReScheduledBySCName() {
        return reScheduledBySCName;
    }

    public void setReScheduledBySCName(String reScheduledBySCName) {
        this.reScheduledBySCName = reScheduledBySCName;
    }

    public String getReScheduledBySCMileID() {
        return reScheduledBySCMileID;
    }

    public void setReScheduledBySCMileID(String reScheduledBySCMileID) {
        this.reScheduledBySCMileID = reScheduledBySCMileID;
    }
}
