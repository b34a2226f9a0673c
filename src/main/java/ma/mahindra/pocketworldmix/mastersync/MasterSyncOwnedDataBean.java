/*
 * Holds the owned vehicle reply: the owned vehicle list, an update date, a record count, a
 * message, a message code and a success flag, all but the list as strings.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

/**
 * Bean for master sync of owned vehicle sets
 */
public class MasterSyncOwnedDataBean {
    /**
     * Reached through getOwnedVehicles and setOwnedVehicles. A field-based parser such as Gson
     * matches this field name, not the accessor names.
     */
    private ArrayList<OwnedVehileBean> MasterMakeModelDetails;

    private String MasterUpdateDate;
    private String NoOfRecords;
    private String message;
    private String messagecode;
    private String IsSuccessful;

    /**
     * These accessors rename their fields: server message is message, server message code is
     * messagecode, total data size is NoOfRecords, and last update date is MasterUpdateDate.
     */
    public String getServerMessage() {
        return message;
    }

    public void setServerMessage(String message) {
        this.message =message;
    }

    public String getTotalDataSize() {
        return NoOfRecords;
    }

    public void setTotalDataSize(String totalDataSize) {
        this.NoOfRecords = totalDataSize;
    }

    public String getServerMessageCode() {
        return messagecode;
    }

    public void setServerMessageCode(String serverMessageCode) {
        this.messagecode = serverMessageCode;
    }

    public String getIsSuccessful() {
        return IsSuccessful;
    }

    public void setIsSuccessful(String isSuccessful) {
        this.IsSuccessful = isSuccessful;
    }

    public String getLastUpdateDate() {
        return MasterUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.MasterUpdateDate = lastUpdateDate;
    }

    public ArrayList<OwnedVehileBean> getOwnedVehicles() {
        return MasterMakeModelDetails;
    }

    public void setOwnedVehicles(ArrayList<OwnedVehileBean> ownedVehicleSets) {
        this.MasterMakeModelDetails = ownedVehicleSets;
    }

}
