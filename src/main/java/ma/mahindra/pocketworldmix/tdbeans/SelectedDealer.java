/*
 * Wraps a single dealer code, which Gson writes as a nested object with one DMSDealerCode key and
 * omits while null.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedDealer {


    @SerializedName("DMSDealerCode")
    @Expose
    private String dMSDealerCode;

    public String getDMSDealerCode() {
        return dMSDealerCode;
    }

    public void setDMSDealerCode(String dMSDealerCode) {
        this.dMSDealerCode = dMSDealerCode;
    }

}
