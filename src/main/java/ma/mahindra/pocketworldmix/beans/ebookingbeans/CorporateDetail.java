/*
 * Carries two string fields for the corporate part of a booking. Gson maps them to the JSON keys
 * named in @SerializedName, so renaming the Java fields does not change the JSON.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CorporateDetail {

    @SerializedName("Corporatecategory")
    @Expose
    private String corporatecategory;
    /**
     * The amount is kept as text, so this class does no number parsing or format check.
     */
    @SerializedName("CorpSchmeAmount")
    @Expose
    private String corpSchmeAmount;

    /**
     * @return The corporatecategory
     */
    public String getCorporatecategory() {
        return corporatecategory;
    }

    /**
     * @param corporatecategory The Corporatecategory
     */
    public void setCorporatecategory(String corporatecategory) {
        this.corporatecategory = corporatecategory;
    }

    /**
     * @return The corpSchmeAmount
     */
    public String getCorpSchmeAmount() {
        return corpSchmeAmount;
    }

    /**
     * @param corpSchmeAmount The CorpSchmeAmount
     */
    public void setCorpSchmeAmount(String corpSchmeAmount) {
        this.corpSchmeAmount = corpSchmeAmount;
    }

}
