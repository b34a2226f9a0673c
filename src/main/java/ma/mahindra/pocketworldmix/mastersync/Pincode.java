/*
 * Maps one pincode entry from JSON through Gson, linking a pincode to district and tehsil codes
 * plus an active status.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

public class Pincode {

    private String Pincode;

    @SerializedName("District Code")
    private String DistrictCode;

    @SerializedName("Tehsil Code")
    private String TehsilCode;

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

    @SerializedName("Active Status")
    private String ActiveStatus;



    public String getActiveStatus() {
        return ActiveStatus;
    }

    public void setActiveStatus(String activeStatus) {
        ActiveStatus = activeStatus;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }
}
