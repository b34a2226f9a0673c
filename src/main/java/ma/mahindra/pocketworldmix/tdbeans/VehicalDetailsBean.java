/*
 * Holds one dealer code under the DealerCode JSON key, set either through the constructor or the
 * setter.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicalDetailsBean {


    @SerializedName("DealerCode")
    @Expose
    private String dealerCode;


    /**
     * Gson can create the instance through this no-argument constructor, while the one-argument
     * form below sets the code directly.
     */
    public VehicalDetailsBean() {
    }

    public VehicalDetailsBean(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }
}
