package ma.mahindra.pocketworldmix.beans.forceupdatebeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the app details call; each ResultObject describes one released version. The list is
 * null when the key is missing, so check it before reading its size.
 */
public class VersionCheckResponse {

    @SerializedName("ResultObject")
    @Expose
    private List<ResultObject> resultObject = null;

    public List<ResultObject> getResultObject() {
        return resultObject;
    }
}
