/*
 * Holds the campaign master reply: a record count and a success flag as strings, and the
 * CampaignDetailsBean list.
 */
package ma.mahindra.pocketworldmix.mastersync;

import java.util.ArrayList;

public class MasterSyncCampaignDataBean {
    /**
     * Kept as a string, so a caller must parse it before using it as a number.
     */
    private String NoOfRecords;

    /**
     * Spelled IsSuccessful with one l, unlike the IsSuccessfull field in several of the other
     * reply beans.
     */
    private String IsSuccessful;

    private ArrayList<CampaignDetailsBean> CampaignMasterData;

    public String getIsSuccessful ()
    {
        return IsSuccessful;
    }

    public void setIsSuccessful (String IsSuccessful)
    {
        this.IsSuccessful = IsSuccessful;
    }

    public ArrayList<CampaignDetailsBean> getCampaignMasterData ()
    {
        return CampaignMasterData;
    }

    public void setCampaignMasterData (ArrayList<CampaignDetailsBean> CampaignMasterData)
    {
        this.CampaignMasterData = CampaignMasterData;
    }

    public String getNoOfRecords() {
        return NoOfRecords;
    }

    public void setNoOfRecords(String noOfRecords) {
        NoOfRecords = noOfRecords;
    }
}
