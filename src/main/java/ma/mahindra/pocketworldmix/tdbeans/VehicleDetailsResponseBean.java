package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing a dealer's test drive vehicles. A successful reply with vehicles and no error
 * turns the test drive feature on.
 */
public class VehicleDetailsResponseBean {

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
    private List<VehicleListBean> list = null;

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public List<VehicleListBean> getList() {
        return list;
    }
}
