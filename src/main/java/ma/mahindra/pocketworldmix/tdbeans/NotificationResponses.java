/*
 * Outermost wrapper of the notification response: the MainList key holds one NotificationResponse
 * per category, and each holds its own notification list. The list is null if MainList is missing.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponses {

    @SerializedName("MainList")
    @Expose
    private List<NotificationResponse> list_MainCategory = null;

    public List<NotificationResponse> getList_MainCategory() {
        return list_MainCategory;
    }

    public void setList_MainCategory(List<NotificationResponse> list_MainCategory) {
        this.list_MainCategory = list_MainCategory;
    }

}
