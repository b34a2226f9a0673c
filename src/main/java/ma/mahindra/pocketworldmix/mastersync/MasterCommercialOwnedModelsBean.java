/*
 * Holds the commercial owned models reply: a make and model list, an update date string and a
 * record count string. It has no success flag, so step 2 of the master sync decides by whether the
 * list is null or empty.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class MasterCommercialOwnedModelsBean {

    private ArrayList<OwnedMakeModelDetails> MasterMakeModelDetails;

    private String MasterUpdateDate;

    private String NoOfRecords;

    /**
     * Returns the MasterMakeModelDetails field even though the accessor carries a different name.
     */
    public ArrayList<OwnedMakeModelDetails> getOwnedMakeModelDetails ()
    {
        return MasterMakeModelDetails;
    }

    public void setOwnedMakeModelDetails (ArrayList<OwnedMakeModelDetails> MasterMakeModelDetails)
    {
        this.MasterMakeModelDetails = MasterMakeModelDetails;
    }

    public String getMasterUpdateDate ()
    {
        return MasterUpdateDate;
    }

    public void setMasterUpdateDate (String MasterUpdateDate)
    {
        this.MasterUpdateDate = MasterUpdateDate;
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
