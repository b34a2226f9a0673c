/*
 * Groups notifications under one category: the CATAGORY_ID and NAMECATEGORY keys give the
 * category, and the List key holds its NotificationList entries. NotificationResponses carries a
 * list of these under MainList.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {
    @SerializedName("CATAGORY_ID")
    @Expose
    private String categoryID;

    @SerializedName("NAMECATEGORY")
    @Expose
    private String nAMECATEGORY;

    /**
     * Stays null when the List key is absent, so check it before iterating or sorting.
     */
    @SerializedName("List")
    @Expose
    private List<NotificationList> list = null;

    public String getNAMECATEGORY() {
        return nAMECATEGORY;
    }

    public void setNAMECATEGORY(String nAMECATEGORY) {
        this.nAMECATEGORY = nAMECATEGORY;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public List<NotificationList> getList() {
        return list;
    }

    public void setList(List<NotificationList> list) {
        this.list = list;
    }
}
