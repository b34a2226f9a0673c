/*
 * Holds five strings named for a vehicle's previous owners, purchase year, maker and model codes,
 * and mileage. Because all of them are Strings, counts, years and mileage are never parsed or
 * range-checked here, and each may be null.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

public class EnqExchangeDetails {

    private String NoOfPrevOwners;
    private String VehiclePurchsYear;
    private String VehicleMfgCode;
    private String VehicleModlCode;
    private String Mileage;

    public String getNoOfPrevOwners() {
        return NoOfPrevOwners;
    }

    public void setNoOfPrevOwners(String noOfPrevOwners) {
        NoOfPrevOwners = noOfPrevOwners;
    }

    public String getVehiclePurchsYear() {
        return VehiclePurchsYear;
    }

    public void setVehiclePurchsYear(String vehiclePurchsYear) {
        VehiclePurchsYear = vehiclePurchsYear;
    }

    public String getVehicleMfgCode() {
        return VehicleMfgCode;
    }

    public void setVehicleMfgCode(String vehicleMfgCode) {
        VehicleMfgCode = vehicleMfgCode;
    }

    public String getVehicleModlCode() {
        return VehicleModlCode;
    }

    public void setVehicleModlCode(String vehicleModlCode) {
        VehicleModlCode = vehicleModlCode;
    }

    public String getMileage() {
        return Mileage;
    }

    public void setMileage(String mileage) {
        Mileage = mileage;
    }

    @Override
    public String toString() {
        // Labels the text "ClassPojo" instead of the class name and prints null for any unset
        // field, for example ClassPojo [NoOfPrevOwners = 2, VehiclePurchsYear = null, ...].
        return "ClassPojo [NoOfPrevOwners = " + NoOfPrevOwners + ", VehiclePurchsYear = " + VehiclePurchsYear + ", VehicleMfgCode = " + VehicleMfgCode + ", VehicleModlCode = " + VehicleModlCode + ", Mileage = " + Mileage + "]";
    }

}
