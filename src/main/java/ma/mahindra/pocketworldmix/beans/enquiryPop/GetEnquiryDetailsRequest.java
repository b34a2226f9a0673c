/*
 * Holds the request body sent to look up enquiry details for a customer at a location, serialized
 * to JSON by Gson through the @SerializedName keys. It is not Parcelable and has no constructor
 * beyond the implicit one, so every field starts as null until a setter fills it. It carries the
 * same model attributes as ModelDetails (color, variant, group, seating) plus segment, location
 * and parent codes and the customer's mobile number.
 */
package ma.mahindra.pocketworldmix.beans.enquiryPop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEnquiryDetailsRequest {

    @Expose
    @SerializedName("locationCode")
    private String locationCode;
    @Expose
    @SerializedName("parentCode")
    private String parentCode;
    @Expose
    @SerializedName("customerMobileNo")
    private String customerMobileNo;
    @Expose
    @SerializedName("modelColor")
    private String modelColor;
    @Expose
    @SerializedName("modelVariant")
    private String modelVariant;
    /**
     * The JSON key here is camel case, "modelGroup", while ModelDetails reads its group from the
     * all-lowercase key "modelgroup"; the two annotations are separate and must each match their
     * own payload.
     */
    @Expose
    @SerializedName("modelGroup")
    private String modelgroup;
    @Expose
    @SerializedName("seating")
    private String seating;
    /**
     * segment has no javadoc, unlike the other fields, but it is serialized the same way as the
     * rest, under the key "segment".
     */
    @Expose
    @SerializedName("segment")
    private String segment;

    /**
     * @return The locationCode
     */
    public String getLocationCode() {
        return locationCode;
    }

    /**
     * @param locationCode The locationCode
     */
    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    /**
     * @return The parentCode
     */
    public String getParentCode() {
        return parentCode;
    }

    /**
     * @param parentCode The parentCode
     */
    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * @return The customerMobileNo
     */
    public String getCustomerMobileNo() {
        return customerMobileNo;
    }

    /**
     * @param customerMobileNo The customerMobileNo
     */
    public void setCustomerMobileNo(String customerMobileNo) {
        this.customerMobileNo = customerMobileNo;
    }

    /**
     * @return The modelColor
     */
    public String getModelColor() {
        return modelColor;
    }

    /**
     * @param modelColor The modelColor
     */
    public void setModelColor(String modelColor) {
        this.modelColor = modelColor;
    }

    /**
     * @return The modelVariant
     */
    public String getModelVariant() {
        return modelVariant;
    }

    /**
     * @param modelVariant The modelVariant
     */
    public void setModelVariant(String modelVariant) {
        this.modelVariant = modelVariant;
    }

    /**
     * @return The modelgroup
     */
    public String getModelgroup() {
        return modelgroup;
    }

    /**
     * @param modelgroup The modelgroup
     */
    public void setModelgroup(String modelgroup) {
        this.modelgroup = modelgroup;
    }

    /**
     * @return The seating
     */
    public String getSeating() {
        return seating;
    }

    /**
     * @param seating The seating
     */
    public void setSeating(String seating) {
        this.seating = seating;
    }


    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }
    
}
