/*
 * Wraps a single model code, which Gson writes as a nested object with one DMSModelCode key and
 * omits while null.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedModel {

    @SerializedName("DMSModelCode")
    @Expose
    private String dMSModelCode;

    public String getDMSModelCode() {
        return dMSModelCode;
    }

    public void setDMSModelCode(String dMSModelCode) {
        this.dMSModelCode = dMSModelCode;
    }


}
