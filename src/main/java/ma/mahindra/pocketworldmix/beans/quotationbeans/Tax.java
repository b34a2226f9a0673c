/*
 * Holds one entry of the Tax list from the price reply, with the same JSON keys as the other
 * charge lines. Gson fills the fields, and all getters but one return them raw. The primary-tax
 * indicator differs: its field and accessors use another spelling, and its getter reports "Y" when
 * no value is stored. Code that handles charge lines generically must call getpRIMARY_TAX_IND here
 * rather than getPRIMRYTAXIND.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tax implements Serializable {
    @SerializedName("CALC_TYPE")
    @Expose
    private String cALCTYPE;
    @SerializedName("CALC_TYPE_DESC")
    @Expose
    private String cALCTYPEDESC;
    @SerializedName("CHARG_AMNT")
    @Expose
    private String cHARGAMNT;
    @SerializedName("CHARG_CD")
    @Expose
    private String cHARGCD;
    @SerializedName("CHARG_DESC")
    @Expose
    private String cHARGDESC;
    @SerializedName("CHARG_RATE")
    @Expose
    private String cHARGRATE;
    @SerializedName("CHARG_TYPE")
    @Expose
    private String cHARGTYPE;
    @SerializedName("CM_CHARG_SK")
    @Expose
    private String cMCHARGSK;
    @SerializedName("ORDR_SRL")
    @Expose
    private String oRDRSRL;
    /**
     * The field name differs from the key spelling, but the annotation still binds it to
     * PRIMRY_TAX_IND. The JSON wire format therefore matches the other charge-line classes.
     */
    @SerializedName("PRIMRY_TAX_IND")
    @Expose
    private String pRIMARY_TAX_IND;
    @SerializedName("TAX_CHARG_IND")
    @Expose
    private String tAXCHARGIND;

    public String getCALCTYPE() {
        return cALCTYPE;
    }

    public void setCALCTYPE(String cALCTYPE) {
        this.cALCTYPE = cALCTYPE;
    }

    public String getCALCTYPEDESC() {
        return cALCTYPEDESC;
    }

    public void setCALCTYPEDESC(String cALCTYPEDESC) {
        this.cALCTYPEDESC = cALCTYPEDESC;
    }

    public String getCHARGAMNT() {
        return cHARGAMNT;
    }

    public void setCHARGAMNT(String cHARGAMNT) {
        this.cHARGAMNT = cHARGAMNT;
    }

    public String getCHARGCD() {
        return cHARGCD;
    }

    public void setCHARGCD(String cHARGCD) {
        this.cHARGCD = cHARGCD;
    }

    public String getCHARGDESC() {
        return cHARGDESC;
    }

    public void setCHARGDESC(String cHARGDESC) {
        this.cHARGDESC = cHARGDESC;
    }

    public String getCHARGRATE() {
        return cHARGRATE;
    }

    public void setCHARGRATE(String cHARGRATE) {
        this.cHARGRATE = cHARGRATE;
    }

    public String getCHARGTYPE() {
        return cHARGTYPE;
    }

    public void setCHARGTYPE(String cHARGTYPE) {
        this.cHARGTYPE = cHARGTYPE;
    }

    public String getCMCHARGSK() {
        return cMCHARGSK;
    }

    public void setCMCHARGSK(String cMCHARGSK) {
        this.cMCHARGSK = cMCHARGSK;
    }

    public String getORDRSRL() {
        return oRDRSRL;
    }

    public void setORDRSRL(String oRDRSRL) {
        this.oRDRSRL = oRDRSRL;
    }

    public String getTAXCHARGIND() {
        return tAXCHARGIND;
    }

    public void setTAXCHARGIND(String tAXCHARGIND) {
        this.tAXCHARGIND = tAXCHARGIND;
    }

    /**
     * Returns "Y" when the key was absent or null. For example, {"CHARG_CD":"X"} gives "Y" here,
     * while an explicit "N" comes back unchanged. An empty string is not null, so it is returned
     * as an empty string.
     */
    public String getpRIMARY_TAX_IND() {
        return pRIMARY_TAX_IND != null ? pRIMARY_TAX_IND : "Y";
    }

    /**
     * Storing null here does not clear the indicator as callers see it, because the getter reports
     * "Y" again.
     */
    public void setpRIMARY_TAX_IND(String pRIMARY_TAX_IND) {
        this.pRIMARY_TAX_IND = pRIMARY_TAX_IND;
    }
}
