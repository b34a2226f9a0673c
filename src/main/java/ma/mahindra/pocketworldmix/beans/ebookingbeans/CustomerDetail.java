/*
 * Plain Gson bean that maps one customer JSON object to private fields and back. Each field's
 * SerializedName fixes its JSON key, and Expose marks it for Gson setups that include only
 * annotated fields. No getter or setter checks, trims or converts anything, so every field holds
 * exactly what was set or parsed, and null when its key was absent.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Customer section of a booking. It goes to the server inside the CustomerDetails list and is kept
 * locally as Gson text in the customerdetails column; tehsil and district hold codes.
 */
public class CustomerDetail {

    /**
     * The keys are matched exactly and differ in style (CustomerAddress1 but Address2, Mobileno).
     * Renaming a Java field leaves its key as it is, while changing a key stops older stored Gson
     * text from filling that field.
     */
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("CustomerType")
    @Expose
    private String customerType;
    @SerializedName("CorporateName")
    @Expose
    private String corporateName;
    @SerializedName("CorporateType")
    @Expose
    private String corporateType;
    @SerializedName("CorporateCode")
    @Expose
    private String corporateCode;
    @SerializedName("CustomerAddress1")
    @Expose
    private String customerAddress1;
    @SerializedName("Address2")
    @Expose
    private String address2;
    @SerializedName("Address3")
    @Expose
    private String address3;
    /**
     * Pincode, landline and mobile number are Strings, so leading zeros and any formatting survive
     * the round trip.
     */
    @SerializedName("Pincode")
    @Expose
    private String pincode;
    @SerializedName("Tehsil")
    @Expose
    private String tehsil;
    @SerializedName("District")
    @Expose
    private String district;
    @SerializedName("Landline")
    @Expose
    private String landline;
    @SerializedName("Mobileno")
    @Expose
    private String mobileno;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * corporateName and corporateCode have setters but no getters in this class; Gson still reads
     * and writes both fields directly through reflection when the bean is serialized.
     */
    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getCorporateType() {
        return corporateType;
    }

    public void setCorporateType(String corporateType) {
        this.corporateType = corporateType;
    }

    public void setCorporateCode(String corporateCode) {
        this.corporateCode = corporateCode;
    }

    public String getCustomerAddress1() {
        return customerAddress1;
    }

    public void setCustomerAddress1(String customerAddress1) {
        this.customerAddress1 = customerAddress1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getTehsil() {
        return tehsil;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLandline() {
        return landline;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }
}
