/*
 * Maps one completed booking record from JSON into string fields named by their SerializedName
 * keys, read and written through plain getters and setters. Its keys and accessor names match
 * CancelledBooking one for one, and Bookings keeps a list of these under CompletedBooking. Values
 * are stored exactly as received, and nothing converts the date, time or status text.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedBooking {
    @SerializedName("DMSDealerCode")
    @Expose
    private String dMSDealerCode;
    @SerializedName("BookingCode")
    @Expose
    private String bookingCode;
    @SerializedName("EnquiryCode")
    @Expose
    private String enquiryCode;
    @SerializedName("VehicleNumber")
    @Expose
    private String vehicleNumber;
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
    /**
     * Status is free text here. No set of allowed values is enforced, so any comparison against it
     * happens in calling code.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("DMSModelCode")
    @Expose
    private String dMSModelCode;
    @SerializedName("ModelCode")
    @Expose
    private String modelCode;

    /**
     * Returns the Remark field, which is declared after this method. Java resolves field names
     * across the whole class body.
     */
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        // Assigns to the capitalised field Remark. The parameter remark differs only in case, and
        // Java treats the two as distinct names.
        Remark = remark;
    }

    /**
     * Gson matches this field by the key given in SerializedName, not by the Java field name.
     */
    @SerializedName("Remark")
    @Expose
    private String Remark;

    @SerializedName("LocationType")
    @Expose
    private String locationType;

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
     * The getter and setter for DMSModelCode keep a lowercase d after get and set, unlike
     * getDMSDealerCode. Callers must use them exactly as spelled.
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
