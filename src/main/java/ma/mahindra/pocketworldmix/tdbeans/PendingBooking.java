/*
 * Holds one booking record that Gson reads from JSON. Each private String field is bound to a
 * capitalised JSON key through @SerializedName and has a plain getter and setter. Every field is a
 * String, including the date and times, so nothing here parses or validates them. Any value, or
 * null, passes through as received.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the fields by reflection through the implicit no-argument constructor, so any key
 * missing from the JSON leaves its field null. Check each getter's result for null before using
 * it.
 */
public class PendingBooking {


    /**
     * Gson ignores the Java field name and matches only the annotation string, including case.
     * Renaming the field changes nothing, but editing the string changes which JSON key is read.
     */
    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;
    @SerializedName("EnquiryCode")
    @Expose
    private String enquiryCode;
    @SerializedName("VehicleNumber")
    @Expose
    private String vehicleNumber;
    @SerializedName("DMSDealerCode")
    @Expose
    private String dMSDealerCode;
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("EndTime")
    @Expose
    private String endTime;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("DMSModelCode")
    @Expose
    private String dMSModelCode;

    /**
     * ModelCode and DMSModelCode are separate keys held in separate fields, so setting one leaves
     * the other unchanged.
     */
    @SerializedName("ModelCode")
    @Expose
    private String modelCode;

    @SerializedName("LocationType")
    @Expose
    private String locationType;

    /**
     * Remark is the one field here named with a capital letter. Its getter and setter still read
     * and write it, and the annotation alone fixes the JSON key.
     */
    @SerializedName("Remark")
    @Expose
    private String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDMSDealerCode() {
        return dMSDealerCode;
    }

    public void setDMSDealerCode(String dMSDealerCode) {
        this.dMSDealerCode = dMSDealerCode;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public String getEnquiryCode() {
        return enquiryCode;
    }

    public void setEnquiryCode(String enquiryCode) {
        this.enquiryCode = enquiryCode;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Call these accessors as spelled, with a lowercase d. Their spelling has no effect on the
     * JSON key.
     */
    public String getdMSModelCode() {
        return dMSModelCode;
    }

    public void setdMSModelCode(String dMSModelCode) {
        this.dMSModelCode = dMSModelCode;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

}
