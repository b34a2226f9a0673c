/*
 * Holds one corporate record as strings: code, description, type code, type, active status and
 * category.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

public class CorporateDetails {
    @SerializedName("Corp code")
    private String Corpcode;
    @SerializedName("Corp code desc")
    private String Corpcodedesc;
    @SerializedName("Corp Type Code")
    private String CorpTypeCode;

    @SerializedName("Corp Type")
    private String CorpType;
    @SerializedName("Active inactive status")
    private String Activeinactivestatus;

    public String getCorpcode() {
        return Corpcode;
    }

    public void setCorpcode(String corpcode) {
        Corpcode = corpcode;
    }

    public String getCorpcodedesc() {
        return Corpcodedesc;
    }

    public void setCorpcodedesc(String corpcodedesc) {
        Corpcodedesc = corpcodedesc;
    }

    public String getCorpType() {
        return CorpType;
    }

    public void setCorpType(String corpType) {
        CorpType = corpType;
    }

    public String getActiveinactivestatus() {
        return Activeinactivestatus;
    }

    public void setActiveinactivestatus(String activeinactivestatus) {
        Activeinactivestatus = activeinactivestatus;
    }

    public String getCorpTypeCode() {
        return CorpTypeCode;
    }

    public void setCorpTypeCode(String corpTypeCode) {
        CorpTypeCode = corpTypeCode;
    }

    /**
     * This key must match the incoming JSON character for character, or the field stays null.
     */
    @SerializedName("Corp catgory")
    private String corpCatgory;
    public String getCorpCatgory() {
        return corpCatgory;
    }

    public void setCorpCatgory(String corpCatgory) {
        this.corpCatgory = corpCatgory;
    }
}
