/*
 * Maps one state entry from JSON through Gson, keeping its code, name and active status as text.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

public class State {

    @SerializedName("State Code")
    private String StateCode;

    @SerializedName("Active Status")
    private String ActiveStatus;

    @SerializedName("State Name")
    private String StateName;

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getActiveStatus() {
        return ActiveStatus;
    }

    public void setActiveStatus(String activeStatus) {
        ActiveStatus = activeStatus;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
