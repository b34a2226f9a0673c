/*
 * Holds one entry of the SchemeDetails list from the price reply. Gson fills its nine string
 * fields from upper-case keys, and every getter returns the value unchanged, including null for
 * absent keys. Unlike the charge-line classes, it does not implement Serializable.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Because it is not Serializable, Java serialization of an object graph that holds it throws
 * NotSerializableException.
 */
public class SchemeDetail {
    /**
     * The amount stays text. A JSON number such as 5000 is stored as "5000", and callers convert
     * it before doing any arithmetic.
     */
    @SerializedName("SCHEM_AMNT")
    @Expose
    private String sCHEMAMNT;
    @SerializedName("SCHEM_BASE")
    @Expose
    private String sCHEMBASE;
    @SerializedName("SCHEM_BASE_DESC")
    @Expose
    private String sCHEMBASEDESC;
    @SerializedName("SCHEM_CD")
    @Expose
    private String sCHEMCD;
    @SerializedName("SCHEM_NAME")
    @Expose
    private String sCHEMNAME;
    @SerializedName("SCHEM_TYPE")
    @Expose
    private String sCHEMTYPE;
    @SerializedName("SCHEM_TYPE_DESC")
    @Expose
    private String sCHEMTYPEDESC;
    /**
     * Both validity bounds are kept as raw strings with no parsing or format check. Comparing them
     * as strings only orders them correctly if the reply uses a fixed-width,
     * most-significant-first layout.
     */
    @SerializedName("VALD_FROM")
    @Expose
    private String vALDFROM;
    @SerializedName("VALD_TO")
    @Expose
    private String vALDTO;

    public String getSCHEMAMNT() {
        return sCHEMAMNT;
    }

    public void setSCHEMAMNT(String sCHEMAMNT) {
        this.sCHEMAMNT = sCHEMAMNT;
    }

    public String getSCHEMBASE() {
        return sCHEMBASE;
    }

    public void setSCHEMBASE(String sCHEMBASE) {
        this.sCHEMBASE = sCHEMBASE;
    }

    public String getSCHEMBASEDESC() {
        return sCHEMBASEDESC;
    }

    public void setSCHEMBASEDESC(String sCHEMBASEDESC) {
        this.sCHEMBASEDESC = sCHEMBASEDESC;
    }

    public String getSCHEMCD() {
        return sCHEMCD;
    }

    public void setSCHEMCD(String sCHEMCD) {
        this.sCHEMCD = sCHEMCD;
    }

    public String getSCHEMNAME() {
        return sCHEMNAME;
    }

    public void setSCHEMNAME(String sCHEMNAME) {
        this.sCHEMNAME = sCHEMNAME;
    }

    public String getSCHEMTYPE() {
        return sCHEMTYPE;
    }

    public void setSCHEMTYPE(String sCHEMTYPE) {
        this.sCHEMTYPE = sCHEMTYPE;
    }

    public String getSCHEMTYPEDESC() {
        return sCHEMTYPEDESC;
    }

    public void setSCHEMTYPEDESC(String sCHEMTYPEDESC) {
        this.sCHEMTYPEDESC = sCHEMTYPEDESC;
    }

    public String getVALDFROM() {
        return vALDFROM;
    }

    public void setVALDFROM(String vALDFROM) {
        this.vALDFROM = vALDFROM;
    }

    public String getVALDTO() {
        return vALDTO;
    }

    public void setVALDTO(String vALDTO) {
        this.vALDTO = vALDTO;
    }
}
