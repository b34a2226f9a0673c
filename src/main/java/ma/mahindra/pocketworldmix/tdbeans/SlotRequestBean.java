package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body asking for the free test drive slots of one model at one dealer, optionally for one
 * vehicle.
 */
public class SlotRequestBean {

    @SerializedName("ModelCode")
    @Expose
    private String modelCode;
    @SerializedName("DealerCode")
    @Expose
    private String dealerCode;
    @SerializedName("VehicleNumber")
    @Expose
    private String vehicleNumber;

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
