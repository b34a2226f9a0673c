/*
 * Carries a request body for Gson to serialise, with nested SelectedDealer, SelectedModel,
 * SelectedDateTime and Customer objects plus several String identifiers. Callers fill it through
 * the setters before serialising. Under Gson's default settings serializeNulls is off, so any
 * field left null is left out of the JSON.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RescheduleTDRequest {


    @SerializedName("SelectedDealer")
    @Expose
    private SelectedDealer selectedDealer;
    @SerializedName("SelectedModel")
    @Expose
    private SelectedModel selectedModel;
    /**
     * The BookersRole key appears in this request but not in TDBookRequestBean.
     */
    @SerializedName("BookersRole")
    @Expose
    private String bookersRole;
    @SerializedName("SelectedDateTime")
    @Expose
    private SelectedDateTime selectedDateTime;
    /**
     * Customer is written as a nested JSON object under the Customer key, using that type's own
     * field mapping.
     */
    @SerializedName("Customer")
    @Expose
    private Customer customer;
    /**
     * This is a boxed Boolean, so it stays null and is dropped from the JSON unless set. Its key
     * starts with a lowercase i, unlike the IsRechedule key in TDBookRequestBean, and Gson matches
     * keys case-sensitively.
     */
    @SerializedName("isRechedule")
    @Expose
    private Boolean isRechedule;
    @SerializedName("ConsultantsName")
    @Expose
    private String consultantsName;
    @SerializedName("ConsultantsContact")
    @Expose
    private String consultantsContact;
    /**
     * MileID and UserID are independent keys, and each must be set on its own.
     */
    @SerializedName("MileID")
    @Expose
    private String mileID;
    @SerializedName("UserID")
    @Expose
    private String userID;

    public SelectedModel getSelectedModel() {
        return selectedModel;
    }

    public void setSelectedModel(SelectedModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    public SelectedDealer getSelectedDealer() {
        return selectedDealer;
    }

    public void setSelectedDealer(SelectedDealer selectedDealer) {
        this.selectedDealer = selectedDealer;
    }

    public String getBookersRole() {
        return bookersRole;
    }

    public void setBookersRole(String bookersRole) {
        this.bookersRole = bookersRole;
    }

    public SelectedDateTime getSelectedDateTime() {
        return selectedDateTime;
    }

    public void setSelectedDateTime(SelectedDateTime selectedDateTime) {
        this.selectedDateTime = selectedDateTime;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Boolean getIsRechedule() {
        return isRechedule;
    }

    public void setIsRechedule(Boolean isRechedule) {
        this.isRechedule = isRechedule;
    }

    public String getConsultantsName() {
        return consultantsName;
    }

    public void setConsultantsName(String consultantsName) {
        this.consultantsName = consultantsName;
    }

    public String getConsultantsContact() {
        return consultantsContact;
    }

    public void setConsultantsContact(String consultantsContact) {
        this.consultantsContact = consultantsContact;
    }

    public String getMileID() {
        return mileID;
    }

    public void setMileID(String mileID) {
        this.mileID = mileID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }


}
