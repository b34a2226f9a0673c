/*
 * Holds the Mitra details reply: a success flag and a record count as strings, plus a list of
 * MitraDetails records.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MasterMitraDetailsBean {
    private String IsSuccessfull;

    /**
     * Gson maps this list to the key "Mitra Details", space included, rather than to the field
     * name.
     */
    @SerializedName("Mitra Details")
    private ArrayList<MitraDetails> mitraDetails;

    /**
     * The count stays a string, so a caller must parse it before using it as a number.
     */
    private String NoOfRecords;

    public String getIsSuccessfull ()
    {
        return IsSuccessfull;
    }

    public void setIsSuccessfull (String IsSuccessfull)
    {
        this.IsSuccessfull = IsSuccessfull;
    }

    public ArrayList<MitraDetails> getMitraDetails() {
        return mitraDetails;
    }

    public void setMitraDetails(ArrayList<MitraDetails> mitraDetails) {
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
