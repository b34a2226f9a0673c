/*
 * Describes one extra charge line of an e-booking record for Gson, using the same seven JSON keys
 * as Tax, all stored as Strings behind plain accessors with no conversion.
 */
package ma.mahindra.pocketworldmix.beans.ebookingbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtherCharge {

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
     * The field is spelled taxrate while the key is TaxRate; the annotation alone fixes the JSON
     * name, so renaming the field is harmless but editing the annotation breaks binding.
     */
    @SerializedName("TaxRate")
    @Expose
    private String taxrate;
    /**
     * Unlike the other keys this one starts lower-case, taxChargesk, and must be kept exactly so
     * for Gson's case-sensitive match.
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
