package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the slot request: one Slots entry per day. The quick-to-normal enquiry conversion reads
 * the same reply shape and uses only the success flag.
 */
public class SlotAvailabilityDetails {

    /**
     * Boxed, so it is null when the key is missing; callers unbox it directly and would throw.
     */
    @SerializedName("IsSuccessful")
    @Expose
    private Boolean isSuccessful;
    /**
     * Typed as Object so Gson accepts a string, number or null; callers call toString on it.
     */
    @SerializedName("ErrorMsg")
    @Expose
    private Object errorMsg;
    @SerializedName("List")
    @Expose
    private List<Slots> list = null;

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public List<Slots> getList() {
        return list;
    }
}
