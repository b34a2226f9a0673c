package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One place suggestion for the test drive location search; the list shows its description text.
 */
public class ModelPlacesSuggestions {

    /**
     * Read from the key description, as in a places autocomplete prediction.
     */
    @SerializedName("description")
    @Expose
    private String placeDescription;

    public String getPlaceDescription() {
        return placeDescription;
    }
}
