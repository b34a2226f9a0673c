/*
 * Wraps a response that carries a success flag, a record count and a list of ModelWiseCustomerBean
 * entries; Gson fills the list from the "CustInterestedarea" key.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.beans.ModelWiseCustomerBean;

class ModelWiseCustomer {

    private String IsSuccessfull;

    private String NoOfRecords;

    /**
     * getCostomerDetails and setMitraDetails read and write this same field, so a list stored
     * through one name is returned through the other.
     */
    @SerializedName("CustInterestedarea")
    private ArrayList<ModelWiseCustomerBean> mitraDetails;

    public String getIsSuccessfull ()
    {
        return IsSuccessfull;
    }

    public void setIsSuccessfull (String IsSuccessfull)
    {
        this.IsSuccessfull = IsSuccessfull;
    }

    public ArrayList<ModelWiseCustomerBean> getCostomerDetails ()
    {
        return mitraDetails;
    }

    public void setMitraDetails (ArrayList<ModelWiseCustomerBean> mitraDetails)
    {
        this.mitraDetails = mitraDetails;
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
