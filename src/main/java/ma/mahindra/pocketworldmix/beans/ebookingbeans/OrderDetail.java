/*
 * Models the order section of an e-booking record that Gson fills from JSON. It has eleven String
 * fields, each bound to its exact key by @SerializedName. They are read and written only through
 * matching getters and setters that do no validation.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetail {

    @SerializedName("RegistrationBy")
    @Expose
    private String registrationBy;
    @SerializedName("RegistrationType")
    @Expose
    private String registrationType;
    @SerializedName("InsuranceBy")
    @Expose
    private String insuranceBy;
    @SerializedName("InsuranceType")
    @Expose
    private String insuranceType;
    @SerializedName("InsurerName")
    @Expose
    private String insurerName;
    /**
     * The key is Modelcode with a lower-case c; Gson matches keys case-sensitively, so the
     * annotation must keep this spelling for the value to bind.
     */
    @SerializedName("Modelcode")
    @Expose
    private String modelcode;
    @SerializedName("ShieldType")
    @Expose
    private String shieldType;
    @SerializedName("RSAType")
    @Expose
    private String rSAType;
    /**
     * Both delivery dates are held as the raw string from the payload; no date format is checked
     * or parsed here, so callers must parse them before comparing.
     */
    @SerializedName("CustomerExpectedDeliveryDate")
    @Expose
    private String customerExpectedDeliveryDate;
    /**
     * The key spelling CommitedDeliveryDate must stay exactly as written in the annotation, or
     * Gson will leave this field null.
     */
    @SerializedName("CommitedDeliveryDate")
    @Expose
    private String commitedDeliveryDate;
    @SerializedName("DeliveryLocation")
    @Expose
    private String deliveryLocation;

    public String getRegistrationBy() {
        return registrationBy;
    }

    public void setRegistrationBy(String registrationBy) {
        this.registrationBy = registrationBy;
    }

    public String getRegistrationType() {
        return registrationType;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public String getInsuranceBy() {
        return insuranceBy;
    }

    public void setInsuranceBy(String insuranceBy) {
        this.insuranceBy = insuranceBy;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public String getModelcode() {
        return modelcode;
    }

    public void setModelcode(String modelcode) {
        this.modelcode = modelcode;
    }

    public String getShieldType() {
        return shieldType;
    }

    public void setShieldType(String shieldType) {
        this.shieldType = shieldType;
    }

    public String getRSAType() {
        return rSAType;
    }

    public void setRSAType(String rSAType) {
        this.rSAType = rSAType;
    }

    public String getCustomerExpectedDeliveryDate() {
        return customerExpectedDeliveryDate;
    }

    public void setCustomerExpectedDeliveryDate(String customerExpectedDeliveryDate) {
        this.customerExpectedDeliveryDate = customerExpectedDeliveryDate;
    }

    public String getCommitedDeliveryDate() {
        return commitedDeliveryDate;
    }

    public void setCommitedDeliveryDate(String commitedDeliveryDate) {
        this.commitedDeliveryDate = commitedDeliveryDate;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(String deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

}
