package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One test drive vehicle of a dealer: its model group code, the DMS model code sent when booking,
 * the registration number, fuel and transmission.
 */
public class VehicleListBean {

    @SerializedName("ModelCode")
    @Expose
    private String modelCode;
    @SerializedName("DMSModelCode")
    @Expose
    private String dMSModelCode;
    @SerializedName("VehicleNumber")
    @Expose
    private String vehicleNumber;
    @SerializedName("FuelType")
    @Expose
    private String fuelType;
    @SerializedName("TransmissionType")
    @Expose
    private String transmissionType;

    public String getModelCode() {
        return modelCode;
    }

    public String getDMSModelCode() {
        return dMSModelCode;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getTransmissionType() {
        return transmissionType;
    }
}
