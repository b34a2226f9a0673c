/*
 * Holds one entry of the ShieldDetails list of the price reply, using the same eleven string
 * fields and JSON keys as OtherCharge, RSADetail and Tax. Gson creates it because of the list it
 * sits in. It stores each value exactly as sent, and every getter returns it unchanged, so missing
 * keys read as null.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with a computed serialVersionUID, so the stored form depends on the exact field
 * set. Renaming or adding a field breaks reading of copies written before.
 */
public class ShieldDetail implements Serializable {
    @SerializedName("CALC_TYPE")
    @Expose
    private String cALCTYPE;
    @SerializedName("CALC_TYPE_DESC")
    @Expose
    private String cALCTYPEDESC;
    /**
     * Amount and rate are strings. A JSON value of 2499.00 arrives as "2499.00", trailing zeros
     * included, because Gson keeps the literal text.
     */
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
     * Returns null when the key is absent. Only Tax substitutes a default for this indicator.
     */
    @SerializedName("PRIMRY_TAX_IND")
    @Expose
    private String pRIMRYTAXIND;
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

    public String getPRIMRYTAXIND() {
        return pRIMRYTAXIND;
    }

    public void setPRIMRYTAXIND(String pRIMRYTAXIND) {
        this.pRIMRYTAXIND = pRIMRYTAXIND;
    }

    public String getTAXCHARGIND() {
        return tAXCHARGIND;
    }

    public void setTAXCHARGIND(String tAXCHARGIND) {
        this.tAXCHARGIND = tAXCHARGIND;
    }
}
