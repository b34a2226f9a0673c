/*
 * Carries a booking request body for Gson to serialise. It combines nested SelectedDealer,
 * SelectedModel, SelectedDateTime and Customer objects with consultant, user and booking
 * identifiers. Callers set each part through the setters and then serialise. Under Gson's default
 * settings any null object or String is left out, while the primitive reschedule flag is always
 * written.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TDBookRequestBean {


    @SerializedName("SelectedDealer")
    @Expose
    private SelectedDealer selectedDealer;
    @SerializedName("SelectedModel")
    @Expose
    private SelectedModel selectedModel;
    @SerializedName("SelectedDateTime")
    @Expose
    private SelectedDateTime selectedDateTime;
    @SerializedName("Customer")
    @Expose
    private Customer customer;
    @SerializedName("ConsultantsName")
    @Expose
    private String consultantsName;
    @SerializedName("ConsultantsContact")
    @Expose
    private String consultantsContact;
    /**
     * The field is milID with accessors getMilID and setMilID, but its JSON key is MileID.
     * RescheduleTDRequest uses that same key for its mileID field.
     */
    @SerializedName("MileID")
    @Expose
    private String milID;
    @SerializedName("UserID")
    @Expose
    private String userID;
    /**
     * This top-level ModificationSource is a different field from the one inside SelectedDateTime.
     */
    @SerializedName("ModificationSource")
    @Expose
    private String modificationSource;

    /**
     * This is a primitive boolean under the IsRechedule key, so an unset value is written as false
     * rather than left out. RescheduleTDRequest instead uses a boxed Boolean under the lowercase
     * isRechedule key, and Gson treats the two keys as different.
     */
    @SerializedName("IsRechedule")
    @Expose
    private boolean IsReschedule;




    /**
     * SelectedDateTime also has a BookingCode field. The two are set separately, so either, both
     * or neither may be filled.
     */
    @SerializedName("BookingCode")
    @Expose
    private String BookingCode;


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

    public String getMilID() {
        return milID;
    }

    public void setMilID(String milID) {
        this.milID = milID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getModificationSource() {
        return modificationSource;
    }

    public void setModificationSource(String modificationSource) {
        this.modificationSource = modificationSource;
    }

    public boolean getIsReschedule() {
        return IsReschedule;
    }


    public void setIsReschedule(boolean isReschedule) {
        IsReschedule = isReschedule;
    }


    public String getBookingCode() {
        return BookingCode;
    }

    public void setBookingCode(String bookingCode) {
        this.BookingCode = bookingCode;
    }

}
