/*
 * Holds one Mitra record: type, parent code, name, code and active status, all as strings.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

public class MitraDetails {
    @SerializedName("Mitra Type")
    private String MitraType;

    @SerializedName("Parent Code")
    private String ParentCode;

    @SerializedName("Mitra Name")
    private String MitraName;

    @SerializedName("Mitra Code")
    private String MitraCode;

    /**
     * The status is kept as the raw string from the reply, and no values are checked in this
     * class.
     */
    @SerializedName("Active inactive status")
    private String ActiveInactiveStatus;

    public String getMitraType() {
        return MitraType;
    }

    public void setMitraType(String mitraType) {
        MitraType = mitraType;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public String getMitraName() {
        return MitraName;
    }

    public void setMitraName(String mitraName) {
        MitraName = mitraName;
    }

    public String getMitraCode() {
        return MitraCode;
    }

    public void setMitraCode(String mitraCode) {
        MitraCode = mitraCode;
    }

    public String getActiveInactiveStatus() {
        return ActiveInactiveStatus;
    }

    public void setActiveInactiveStatus(String activeInactiveStatus) {
        ActiveInactiveStatus = activeInactiveStatus;
    }
}
