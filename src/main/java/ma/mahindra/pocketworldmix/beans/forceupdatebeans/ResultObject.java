/*
 * Carries one app version record (package name, version code, release date and number,
 * previous-version validity, force-update and beta flags, download link, status), which Gson maps
 * from JSON by the upper-case keys in @SerializedName. Every field has @Expose, so the mapping
 * still holds when Gson is built to skip unexposed fields. The accessors are named after the JSON
 * keys with underscores dropped but read and write the camel-case fields, so a changed key needs
 * only its annotation edited.
 */
package ma.mahindra.pocketworldmix.beans.forceupdatebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultObject implements Serializable{

    /**
     * A fixed value, so Java serialization can still read stored instances after compatible field
     * changes.
     */
    private final static long serialVersionUID = -5136061123665599573L;

    @SerializedName("PACKAGE_NAME")
    @Expose
    private String packageName;

    /**
     * The numbers and flags are boxed, so a key missing from the JSON leaves them null, and an
     * expression like if (getFORCEUPDATE()) then throws a NullPointerException.
     */
    @SerializedName("VERSION_CODE")
    @Expose
    private Integer versionCode;

    /**
     * Dates stay as the raw JSON strings, and nothing here parses them or checks their format.
     */
    @SerializedName("RELEASE_DATE")
    @Expose
    private String releaseDate;

    @SerializedName("RELEASE_NO")
    @Expose
    private Integer releaseNo;

    @SerializedName("PRE_VER_VALIDITY")
    @Expose
    private String preVerValidity;

    @SerializedName("FORCE_UPDATE")
    @Expose
    private Boolean forceUpdate;

    @SerializedName("DOWNLOADLINK")
    @Expose
    private String downloadLink;

    @SerializedName("STATUS")
    @Expose
    private String status;

    @SerializedName("BETA")
    @Expose
    private Boolean beta;


    public String getPACKAGENAME() {
        return packageName;
    }

    public void setPACKAGENAME(String packageName) {
        this.packageName = packageName;
    }


    public Integer getVERSIONCODE() {
        return versionCode;
    }

    public void setVERSIONCODE(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getRELEASEDATE() {
        return releaseDate;
    }

    public void setRELEASEDATE(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public Integer getRELEASENO() {
        return releaseNo;
    }

    public void setRELEASENO(Integer releaseNo) {
        this.releaseNo = releaseNo;
    }

    public String getSTATUS() {
        return status;
    }

    public void setSTATUS(String status) {
        this.status = status;
    }

    public Boolean getBETA() {
        return beta;
    }

    public void setBETA(Boolean beta) {
        this.beta = beta;
    }

    public String getPREVERVALIDITY() {
        return preVerValidity;
    }

    public void setPREVERVALIDITY(String preVerValidity) {
        this.preVerValidity = preVerValidity;
    }

    public Boolean getFORCEUPDATE() {
        return forceUpdate;
    }

    public void setFORCEUPDATE(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDOWNLOADLINK() {
        return downloadLink;
    }

    public void setDOWNLOADLINK(String downloadLink) {
        this.downloadLink = downloadLink;
    }
}
