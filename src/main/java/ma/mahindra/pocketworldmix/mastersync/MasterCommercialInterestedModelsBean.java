/*
 * Holds the reply to the commercial interested models request: a success flag, a record count and
 * the vehicle list. MasterSyncCommInitiater inserts that list into local storage only when the
 * flag is "1".
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class MasterCommercialInterestedModelsBean {

    private String TotalNoOfRecords;

    private String IsSuccessful;

    /**
     * This list is the one handed to the insert task in step 1 of the master sync.
     */
    private ArrayList<VehicleMasterData> VehicleMasterData;

    public String getTotalNoOfRecords ()
    {
        return TotalNoOfRecords;
    }

    public void setTotalNoOfRecords (String TotalNoOfRecords)
    {
        this.TotalNoOfRecords = TotalNoOfRecords;
    }

    public String getIsSuccessful ()
    {
        return IsSuccessful;
    }

    public void setIsSuccessful (String IsSuccessful)
    {
        this.IsSuccessful = IsSuccessful;
    }

    public ArrayList<VehicleMasterData> getVehicleMasterData ()
    {
        return VehicleMasterData;
    }

    public void setVehicleMasterData (ArrayList<VehicleMasterData> VehicleMasterData)
    {
        this.VehicleMasterData = VehicleMasterData;
    }

    @Override
    public String toString()
    {
        // The list is printed through ArrayList's own toString, which calls toString on each
        // element.
        return "ClassPojo [TotalNoOfRecords = "+TotalNoOfRecords+", IsSuccessful = "+IsSuccessful+", VehicleMasterData = "+VehicleMasterData+"]";
    }
}
