/*
 * Describes one tax line of an e-booking record for Gson with seven String fields and plain
 * accessors; its keys and layout match OtherCharge, so the two classes read the same JSON shape.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tax {

    @SerializedName("TaxType")
    @Expose
    private String taxType;
    @SerializedName("TaxCode")
    @Expose
    private String taxCode;
    @SerializedName("TaxDesc")
    @Expose
    private String taxDesc;
    @SerializedName("RateType")
    @Expose
    private String rateType;
    /**
     * TaxRate and TaxAmount arrive as text; no arithmetic happens here, so the caller parses them
     * and handles null when a key is missing.
     */
    @SerializedName("TaxRate")
    @Expose
    private String taxrate;
    /**
     * The key taxChargesk begins lower-case, unlike its neighbours, and Gson binds it only if the
     * payload uses that exact case.
     */
    @SerializedName("taxChargesk")
    @Expose
    private String taxChargesk;
    @SerializedName("TaxAmount")
    @Expose
    private String taxAmount;

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getTaxDesc() {
        return taxDesc;
    }

    public void setTaxDesc(String taxDesc) {
        this.taxDesc = taxDesc;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getTaxrate() {
        return taxrate;
    }

    public void setTaxrate(String taxrate) {
        this.taxrate = taxrate;
    }

    public String getTaxChargesk() {
        return taxChargesk;
    }

    public void setTaxChargesk(String taxChargesk) {
        this.taxChargesk = taxChargesk;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

}
