/*
 * Maps one cancelled booking record from JSON into string fields, one per SerializedName key, and
 * exposes them through getters and setters. It has the same keys and accessors as
 * CompletedBooking, so code that reads either type can use the same calls. Bookings holds a list
 * of these under CancelledBooking. No value is parsed or checked: dates, times and codes stay as
 * the text the JSON supplied.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelledBooking {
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
    /**
     * BookingDate, StartTime and EndTime arrive as separate strings. Combining or comparing them
     * is left to callers.
     */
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
    @SerializedName("ModelCode")
    @Expose
    private String modelCode;

    /**
     * Reads the Remark field declared just below. A field's position in the class body does not
     * affect the methods that use it.
     */
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        // The capital R names the field, and the lowercase parameter is a different identifier, so
        // no this qualifier is needed.
        Remark = remark;
    }

    /**
     * Unlike the other fields, this field name starts with a capital letter. Gson reads it by its
     * SerializedName key, so the field name's spelling has no effect on the JSON.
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
     * The accessors for DMSModelCode are spelled getdMSModelCode and setdMSModelCode, while the
     * DMSDealerCode accessors are spelled getDMSDealerCode and setDMSDealerCode. Callers must use
     * each spelling exactly as declared.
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
