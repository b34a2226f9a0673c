/*
 * Carries the loyalty section of an e-booking record for Gson: seven String fields, each bound to
 * a capitalised JSON key by @SerializedName and exposed through a plain getter and setter with no
 * checks or conversion.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Loyaltydetail {

    /**
     * Any key absent from the JSON leaves its field null, and the setters likewise accept null
     * without complaint.
     */
    @SerializedName("OldCustomerName")
    @Expose
    private String oldCustomerName;
    @SerializedName("Relation")
    @Expose
    private String relation;
    @SerializedName("OldVehMake")
    @Expose
    private String oldVehMake;
    @SerializedName("OldVehModel")
    @Expose
    private String oldVehModel;
    /**
     * ModelYear and PriceOffered are kept as text, so a year or a price must be parsed by the
     * caller, and a malformed value passes through this class unnoticed.
     */
    @SerializedName("ModelYear")
    @Expose
    private String modelYear;
    @SerializedName("RegistrationNo")
    @Expose
    private String registrationNo;
    @SerializedName("PriceOffered")
    @Expose
    private String priceOffered;

    public String getOldCustomerName() {
        return oldCustomerName;
    }

    public void setOldCustomerName(String oldCustomerName) {
        this.oldCustomerName = oldCustomerName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getOldVehMake() {
        return oldVehMake;
    }

    public void setOldVehMake(String oldVehMake) {
        this.oldVehMake = oldVehMake;
    }

    public String getOldVehModel() {
        return oldVehModel;
    }

    public void setOldVehModel(String oldVehModel) {
        this.oldVehModel = oldVehModel;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getPriceOffered() {
        return priceOffered;
    }

    public void setPriceOffered(String priceOffered) {
        this.priceOffered = priceOffered;
    }

}
