/*
 * Holds the model variant reply: a success flag, a message, a message code and a record count as
 * strings, and a ModelVarientBean list.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class MasterVarientMakeModelDetails {

    private String message;

    private String IsSuccessful;

    /**
     * Reached under its own name, unlike the owned beans, which expose the same field name as
     * getOwnedVehicles or getOwnedMakeModelDetails.
     */
    private ArrayList<ModelVarientBean> MasterMakeModelDetails;

    private String messagecode;

    /**
     * The count is kept as a string, and nothing in this class checks it against the list size.
     */
    private String NoOfRecords;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsSuccessful ()
    {
        return IsSuccessful;
    }

    public void setIsSuccessful (String IsSuccessful)
    {
        this.IsSuccessful = IsSuccessful;
    }

    public ArrayList<ModelVarientBean> getMasterMakeModelDetails ()
    {
        return MasterMakeModelDetails;
    }

    public void setMasterMakeModelDetails (ArrayList<ModelVarientBean> MasterMakeModelDetails)
    {
        this.MasterMakeModelDetails = MasterMakeModelDetails;
    }

    public String getMessagecode ()
    {
        return messagecode;
    }

    public void setMessagecode (String messagecode)
    {
        this.messagecode = messagecode;
    }

    public String getNoOfRecords ()
    {
        return NoOfRecords;
    }

    public void setNoOfRecords (String NoOfRecords)
    {
        this.NoOfRecords = NoOfRecords;
    }

}
