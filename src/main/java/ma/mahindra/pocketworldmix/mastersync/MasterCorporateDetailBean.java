/*
 * Holds the corporate details reply: a success flag and a record count, both as strings, and a
 * list of CorporateDetails records.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MasterCorporateDetailBean {
    private String IsSuccessfull;

    private String NoOfRecords;

    /**
     * Gson reads and writes this list under the key "Corporate Details". That key contains a
     * space, so it cannot be spelled as a Java field name.
     */
    @SerializedName("Corporate Details")
    private ArrayList<CorporateDetails> corporateDetailsArrayList;

    public String getIsSuccessfull ()
    {
        return IsSuccessfull;
    }

    public void setIsSuccessfull (String IsSuccessfull)
    {
        this.IsSuccessfull = IsSuccessfull;
    }

    public String getNoOfRecords ()
    {
        return NoOfRecords;
    }

    public void setNoOfRecords (String NoOfRecords)
    {
        this.NoOfRecords = NoOfRecords;
    }

    public ArrayList<CorporateDetails> getCorporateDetailsArrayList() {
        return corporateDetailsArrayList;
    }

    public void setCorporateDetailsArrayList(ArrayList<CorporateDetails> corporateDetailsArrayList) {
        this.corporateDetailsArrayList = corporateDetailsArrayList;
    }
}
