/*
 * Holds one entry of the "CorporateDetails" JSON array, which both CreateQuotationFormBean and
 * GetQuotationdetailBean carry as a list of these objects. Gson fills each private field from the
 * JSON key named in its @SerializedName. The getters and setters only read and write those fields,
 * with no checks or conversion. Every value, including the amount keys and the VALD_FROM and
 * VALD_TO keys, stays a String, so callers do any numeric or date parsing themselves.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance, or a list of them, be written with Java
 * serialization; every field is a String, so nothing in this class stops that from working.
 */
public class CorporateDetail implements Serializable {

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("SCHEM_AMNT")
    @Expose
    private String sCHEMAMNT;
    @SerializedName("SCHEM_CD")
    @Expose
    private String sCHEMCD;
    @SerializedName("SCHEM_NAME")
    @Expose
    private String sCHEMNAME;
    @SerializedName("SCHEM_TAX")
    @Expose
    private String sCHEMTAX;
    @SerializedName("SCHEM_TYPE")
    @Expose
    private String sCHEMTYPE;
    @SerializedName("SCHEM_TYPE_DESC")
    @Expose
    private String sCHEMTYPEDESC;
    @SerializedName("VALD_FROM")
    @Expose
    private String vALDFROM;
    @SerializedName("VALD_TO")
    @Expose
    private String vALDTO;

    /**
     * Unlike the SCHEM_ and VALD_ keys, this key has no underscore. Gson matches key names
     * exactly, so renaming the Java field is harmless, but any change to the annotation string
     * breaks the mapping for this value.
     */
    @SerializedName("CORPORATECATEGORY")
    @Expose
    private String corporateCategory;

    public String getSCHEMAMNT() {
        return sCHEMAMNT;
    }

    public void setSCHEMAMNT(String sCHEMAMNT) {
        this.sCHEMAMNT = sCHEMAMNT;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCorporateCategory() {
        return corporateCategory;
    }

    public void setCorporateCategory(String corporateCategory) {
        this.corporateCategory = corporateCategory;
    }
}
