/*
 * Holds one entry of the "ExchangeLoyaltyDetails" JSON array carried by CreateQuotationFormBean
 * and GetQuotationdetailBean. Gson binds each String field to the key in its @SerializedName, and
 * the accessors only read and write those fields.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExchangeLoyaltyDetail implements Serializable {

    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The amount key here is "SCHEM_AMT", not the "SCHEM_AMNT" used in CorporateDetail, so code
     * reading both types cannot use one key list. The value stays a String with no parsing.
     */
    @SerializedName("SCHEM_AMT")
    @Expose
    private String sCHEMAMT;
    @SerializedName("SCHEM_NAME")
    @Expose
    private String sCHEMNAME;
    @SerializedName("SCHEM_SK")
    @Expose
    private String sCHEMSK;
    @SerializedName("SCHEM_TAX")
    @Expose
    private String sCHEMTAX;
    @SerializedName("SCHEM_TYPE")
    @Expose
    private String sCHEMTYPE;

    public String getSCHEMAMT() {
        return sCHEMAMT;
    }

    public void setSCHEMAMT(String sCHEMAMT) {
        this.sCHEMAMT = sCHEMAMT;
    }

    public String getSCHEMNAME() {
        return sCHEMNAME;
    }

    public void setSCHEMNAME(String sCHEMNAME) {
        this.sCHEMNAME = sCHEMNAME;
    }

    public String getSCHEMSK() {
        return sCHEMSK;
    }

    public void setSCHEMSK(String sCHEMSK) {
        this.sCHEMSK = sCHEMSK;
    }

    public String getSCHEMTAX() {
        return sCHEMTAX;
    }

    public void setSCHEMTAX(String sCHEMTAX) {
        this.sCHEMTAX = sCHEMTAX;
    }

    public String getSCHEMTYPE() {
        return sCHEMTYPE;
    }

    public void setSCHEMTYPE(String sCHEMTYPE) {
        this.sCHEMTYPE = sCHEMTYPE;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
