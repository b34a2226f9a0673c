package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for the old vehicle offered in exchange. Model year and offered price are strings
 * and are not checked.
 */
public class Exchangedetail {

    @SerializedName("OldCustomerName")
    @Expose
    private String oldCustomerName;
    /**
     * Holds the link between the old owner and the buyer as free text. This class puts no limit on
     * its values.
     */
    @SerializedName("Relation")
    @Expose
    private String relation;
    @SerializedName("OldVehMake")
    @Expose
    private String oldVehMake;
    @SerializedName("OldVehModel")
    @Expose
    private String oldVehModel;
    @SerializedName("ModelYear")
    @Expose
    private String modelYear;
    @SerializedName("RegistrationNo")
    @Expose
    private String registrationNo;
    @SerializedName("PriceOffered")
    @Expose
    private String priceOffered;

    /**
     * @return The oldCustomerName
     */
    public String getOldCustomerName() {
        return oldCustomerName;
    }

    /**
     * @param oldCustomerName The OldCustomerName
     */
    public void setOldCustomerName(String oldCustomerName) {
        this.oldCustomerName = oldCustomerName;
    }

    /**
     * @return The relation
     */
    public String getRelation() {
        return relation;
    }

    /**
     * @param relation The Relation
     */
    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * @return The oldVehMake
     */
    public String getOldVehMake() {
        return oldVehMake;
    }

    /**
     * @param oldVehMake The OldVehMake
     */
    public void setOldVehMake(String oldVehMake) {
        this.oldVehMake = oldVehMake;
    }

    /**
     * @return The oldVehModel
     */
    public String getOldVehModel() {
        return oldVehModel;
    }

    /**
     * @param oldVehModel The OldVehModel
     */
    public void setOldVehModel(String oldVehModel) {
        this.oldVehModel = oldVehModel;
    }

    /**
     * @return The modelYear
     */
    public String getModelYear() {
        return modelYear;
    }

    /**
     * @param modelYear The ModelYear
     */
    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    /**
     * @return The registrationNo
     */
    public String getRegistrationNo() {
        return registrationNo;
    }

    /**
     * @param registrationNo The RegistrationNo
     */
    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    /**
     * @return The priceOffered
     */
    public String getPriceOffered() {
        return priceOffered;
    }

    /**
     * @param priceOffered The PriceOffered
     */
    public void setPriceOffered(String priceOffered) {
        this.priceOffered = priceOffered;
    }

}
