/*
 * Holds the consideration set reply: a make and model list, an update date, a record count and a
 * success flag, all but the list as strings.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

/**
 * Bean for master sync of consideration sets
 */
public class MasterSyncConsiderationDataBean {
    private ArrayList<ConsiderMakeModelDetailsBean>  ConsiderMakeModelDetails;

    private String MasterUpdateDate;
    private String NoOfRecords;

    private String IsSuccessfull;

    public String getIsSuccessfull ()
    {
        return IsSuccessfull;
    }

    public void setIsSuccessfull (String IsSuccessful)
    {
        this.IsSuccessfull = IsSuccessful;
    }

    /**
     * The accessor names differ from the fields they touch: consideration sets use
     * ConsiderMakeModelDetails, last update date uses MasterUpdateDate, and total data size uses
     * NoOfRecords. When Gson reads the reply, the field names, not these accessor names, set the
     * expected keys.
     */
    public ArrayList<ConsiderMakeModelDetailsBean> getConsiderationSets ()
    {
        return ConsiderMakeModelDetails;
    }

    public void setConsiderationSets (ArrayList<ConsiderMakeModelDetailsBean> considerationSets)
    {
        this.ConsiderMakeModelDetails = considerationSets;
    }

    public String getLastUpdateDate ()
    {
        return MasterUpdateDate;
    }

    public void setLastUpdateDate (String lastUpdateDate)
    {
        this.MasterUpdateDate = lastUpdateDate;
    }

    public String getTotalDataSize ()
    {
        return NoOfRecords;
    }

    public void setTotalDataSize(String totalDataSize)
    {
        this.NoOfRecords = totalDataSize;
    }

}
