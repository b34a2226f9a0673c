/*
 * Maps one tehsil entry from JSON through Gson: its code, a district code, its name and an active
 * status, all held as text.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

public class Tehsil {

    /**
     * Pincode reads the same "Tehsil Code" key, so this is the field to compare against a
     * pincode's tehsil code.
     */
    @SerializedName("Tehsil Code")
    private String TehsilCode;

    @SerializedName("District Code")
    private String DistrictCode;

    @SerializedName("Tehsil Name")
    private String TehsilName;


    @SerializedName("Active Status")
    private String ActiveStatus;

    public String getTehsilCode() {
        return TehsilCode;
    }

    public void setTehsilCode(String tehsilCode) {
        TehsilCode = tehsilCode;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getTehsilName() {
        return TehsilName;
    }

    public void setTehsilName(String tehsilName) {
        TehsilName = tehsilName;
    }

    public String getActiveStatus() {
        return ActiveStatus;
    }

    public void setActiveStatus(String activeStatus) {
        ActiveStatus = activeStatus;
    }
}
