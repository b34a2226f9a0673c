/*
 * Describes one existing enquiry inside a duplicate-enquiry response: its id, date, type, customer
 * name, segment, mobile number and a nested ModelDetails. Gson fills it from JSON by the
 * @SerializedName keys, and the Parcelable implementation lets it travel inside
 * DupEnqResponseModel between Android components. writeToParcel and the protected Parcel
 * constructor both use declaration order, ending with modelDetails. Both must change together
 * whenever a field is added or moved. All values are plain strings exactly as received, with no
 * parsing or checks, so enquiryDate, for example, keeps whatever text format the server sends.
 */
package ma.mahindra.pocketworldmix.beans.enquiryPop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnquiryDetails implements Parcelable {
    /**
     * Required by the Parcelable contract; DupEnqResponseModel's Parcel constructor reaches this
     * creator through readValue when it restores its nested enquiryDetails.
     */
    public static final Parcelable.Creator<EnquiryDetails> CREATOR = new Parcelable.Creator<EnquiryDetails>() {
        @Override
        public EnquiryDetails createFromParcel(Parcel source) {
            return new EnquiryDetails(source);
        }

        @Override
        public EnquiryDetails[] newArray(int size) {
            return new EnquiryDetails[size];
        }
    };
    @Expose
    @SerializedName("enquiryId")
    private String enquiryId;
    @Expose
    @SerializedName("enquiryDate")
    private String enquiryDate;
    @Expose
    @SerializedName("enquiryType")
    private String enquiryType;
    @Expose
    @SerializedName("customerName")
    private String customerName;
    @Expose
    @SerializedName("segment")
    private String segment;
    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;
    /**
     * The JSON key is all lowercase, "modeldetails", while the Java field is camel case; only the
     * annotation value has to match the payload.
     */
    @Expose
    @SerializedName("modeldetails")
    private ModelDetails modelDetails;

    /**
     * Restores the fields in the same sequence writeToParcel wrote them; a mismatch shifts strings
     * into the wrong fields without any exception, because the first six values are all Strings.
     */
    protected EnquiryDetails(Parcel in) {
        this.enquiryId = (String) in.readValue(String.class.getClassLoader());
        this.enquiryDate = (String) in.readValue(String.class.getClassLoader());
        this.enquiryType = (String) in.readValue(String.class.getClassLoader());
        this.customerName = (String) in.readValue(String.class.getClassLoader());
        this.segment = (String) in.readValue(String.class.getClassLoader());
        this.mobileNumber = (String) in.readValue(String.class.getClassLoader());
        // The nested object is read through its type tag and ModelDetails.CREATOR; if null was
        // written, null is restored.
        this.modelDetails = (ModelDetails) in.readValue(ModelDetails.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     */
    public EnquiryDetails() {
    }

    /**
     * @return The enquiryId
     */
    public String getEnquiryId() {
        return enquiryId;
    }

    /**
     * @param enquiryId The enquiryId
     */
    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    /**
     * @return The enquiryDate
     */
    public String getEnquiryDate() {
        return enquiryDate;
    }

    /**
     * @param enquiryDate The enquiryDate
     */
    public void setEnquiryDate(String enquiryDate) {
        this.enquiryDate = enquiryDate;
    }

    /**
     * @return The enquiryType
     */
    public String getEnquiryType() {
        return enquiryType;
    }

    /**
     * @param enquiryType The enquiryType
     */
    public void setEnquiryType(String enquiryType) {
        this.enquiryType = enquiryType;
    }

    /**
     * @return The customerName
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * @param customerName The customerName
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * @return The segment
     */
    public String getSegment() {
        return segment;
    }

    /**
     * @param segment The segment
     */
    public void setSegment(String segment) {
        this.segment = segment;
    }

    /**
     * @return The mobileNumber
     */
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * @param mobileNumber The mobileNumber
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * @return The modelDetails
     */
    public ModelDetails getModelDetails() {
        return modelDetails;
    }

    /**
     * @param modelDetails The modeldetails
     */
    public void setModelDetails(ModelDetails modelDetails) {
        this.modelDetails = modelDetails;
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue adds a type tag, which keeps nulls distinct and lets the nested ModelDetails
     * be rebuilt by class name on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.enquiryId);
        dest.writeValue(this.enquiryDate);
        dest.writeValue(this.enquiryType);
        dest.writeValue(this.customerName);
        dest.writeValue(this.segment);
        dest.writeValue(this.mobileNumber);
        dest.writeValue(this.modelDetails);
    }
}
