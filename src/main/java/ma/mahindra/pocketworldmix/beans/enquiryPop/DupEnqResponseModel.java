/*
 * Holds the server's answer to a duplicate-enquiry lookup, mapped from JSON by Gson through the
 * @SerializedName keys, and carries it between Android components as a Parcelable. The nested
 * EnquiryDetails travels inside it, and that object in turn holds a ModelDetails. The Parcel round
 * trip works only while writeToParcel and the protected Parcel constructor handle the seven fields
 * in the same order: isSuccessful, status, message, messageCode, mileId, scName, enquiryDetails.
 * That order differs from the order the fields are declared in, so add any new field to both
 * methods at the same position.
 */
package ma.mahindra.pocketworldmix.beans.enquiryPop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DupEnqResponseModel implements Parcelable {
    /**
     * Android calls this creator to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR; newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DupEnqResponseModel> CREATOR = new Parcelable.Creator<DupEnqResponseModel>() {
        @Override
        public DupEnqResponseModel createFromParcel(Parcel source) {
            return new DupEnqResponseModel(source);
        }

        @Override
        public DupEnqResponseModel[] newArray(int size) {
            return new DupEnqResponseModel[size];
        }
    };
    @Expose
    @SerializedName("IsSuccessful")
    private String isSuccessful;
    @Expose
    @SerializedName("MessageCode")
    private String messageCode;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * The JSON key is spelled exactly "enquryDetails" and must match the server payload; the Java
     * field name can change freely without affecting parsing.
     */
    @Expose
    @SerializedName("enquryDetails")
    private EnquiryDetails enquiryDetails;
    @Expose
    @SerializedName("scName")
    private String scName;
    @Expose
    @SerializedName("mileId")
    private String mileId;

    /**
     * Reads values back in exactly the order writeToParcel wrote them; swapping two lines here
     * would silently put one string into the wrong field rather than fail, because every field in
     * that part is a String.
     */
    protected DupEnqResponseModel(Parcel in) {
        this.isSuccessful = (String) in.readValue(String.class.getClassLoader());
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.message= (String) in.readValue(String.class.getClassLoader());
        this.messageCode = (String) in.readValue(String.class.getClassLoader());
        this.mileId = (String) in.readValue(String.class.getClassLoader());
        this.scName = (String) in.readValue(String.class.getClassLoader());
        // readValue reads the class tag written by writeValue and uses this class loader to locate
        // EnquiryDetails.CREATOR, so a null nested object comes back as null.
        this.enquiryDetails = (EnquiryDetails) in.readValue(EnquiryDetails.class.getClassLoader());
    }


    /**
     * No args constructor for use in serialization
     *
     */
    public DupEnqResponseModel() {
    }



    /**
     *
     * @return
     * The isSuccessful
     */
    public String getIsSuccessful() {
        return isSuccessful;
    }

    /**
     *
     * @param isSuccessful
     * The IsSuccessful
     */
    public void setIsSuccessful(String isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @param message
     * The Message
     */
    public void setMessage(String message) {
        this.message = message;
    }


    /**
     *
     * @return
     * The messageCode
     */
    public String getMessageCode() {
        return messageCode;
    }

    /**
     *
     * @param messageCode
     * The MessageCode
     */
    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }


    /**
     *
     * @return
     * The enquiryDetails
     */
    public EnquiryDetails getEnquiryDetails() {
        return enquiryDetails;
    }

    /**
     *
     * @param enquiryDetails
     * The enquryDetails
     */
    public void setEnquiryDetails(EnquiryDetails enquiryDetails) {
        this.enquiryDetails = enquiryDetails;
    }

    public String getScName() {
        return scName;
    }

    public void setScName(String scName) {
        this.scName = scName;
    }

    public String getMileId() {
        return mileId;
    }

    public void setMileId(String mileId) {
        this.mileId = mileId;
    }
    /**
     * Zero declares that the parcel holds no file descriptors, which is true because every field
     * is a String or a Parcelable bean.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue writes a type tag before each value, so null strings and a null enquiryDetails
     * survive the round trip; the order here defines the layout that the Parcel constructor must
     * mirror.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.isSuccessful);
        dest.writeValue(this.status);
        dest.writeValue(this.message);
        dest.writeValue(this.messageCode);
        dest.writeValue(this.mileId);
        dest.writeValue(this.scName);
        dest.writeValue(this.enquiryDetails);
    }
}
