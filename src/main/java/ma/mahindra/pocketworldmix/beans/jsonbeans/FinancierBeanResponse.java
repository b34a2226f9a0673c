package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the FI details update. The success flag is text, "1" or "0", and the getter keeps the
 * "Succesful" spelling its callers use.
 */
public class FinancierBeanResponse {

    /**
     * Read from IsSuccessful, or from the key spelled like the getter.
     */
    @SerializedName(value = "IsSuccessful", alternate = {"IsSuccesful"})
    @Expose
    private String isSuccesful;

    @SerializedName(value = "message", alternate = {"Message"})
    @Expose
    private String message;

    public String getIsSuccesful() {
        return isSuccesful;
    }

    public String getMessage() {
        return message;
    }
}
