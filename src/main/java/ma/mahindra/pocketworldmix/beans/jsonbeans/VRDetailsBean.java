/*
 * Holds one VR record as fifteen string fields plus a list of accessories. Gson fills the fields
 * from the JSON keys named in each @SerializedName, and @Expose marks them for a Gson instance
 * that requires it. Android moves the bean between components through Parcelable. CREATOR rebuilds
 * it through the protected Parcel constructor, which must read values in exactly the order
 * writeToParcel writes them: the typed accessory list first, then the fifteen strings in a fixed
 * order.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VRDetailsBean implements Parcelable {
    @SerializedName("ModelGroupCode")
    @Expose
    private String modelGroupCode;
    @SerializedName("ModelGroupDescription")
    @Expose
    private String modelGroupDescription;
    @SerializedName("VariantCode")
    @Expose
    private String variantCode;
    @SerializedName("VariantDescription")
    @Expose
    private String variantDescription;
    @SerializedName("ColorCodeDescription")
    @Expose
    private String colorCodeDescription;
    @SerializedName("ParentCode")
    @Expose
    private String parentCode;
    @SerializedName("LocationCode")
    @Expose
    private String locationCode;
    @SerializedName("EnquiryID")
    @Expose
    private String enquiryID;
    /**
     * Creation and modification dates are kept as raw strings; nothing here parses or checks their
     * format, so they stay in whatever form the JSON supplied.
     */
    @SerializedName("VRDemoDateCreated")
    @Expose
    private String vRDemoDateCreated;
    @SerializedName("VRDemoDateModified")
    @Expose
    private String vRDemoDateModified;
    /**
     * Seat capacity is stored as a String, not a number, so callers must parse it themselves and
     * handle empty or non-numeric values.
     */
    @SerializedName("SeatCapacity")
    @Expose
    private String seatCapacity;
    @SerializedName("VRReferenceNo")
    @Expose
    private String vRReferenceNo;
    @SerializedName("VRModelColour")
    @Expose
    private String vRModelColour;
    @SerializedName("VRModelBOM")
    @Expose
    private String vRModelBOM;
    @SerializedName("SalesManCode")
    @Expose
    private String salesManCode;
    /**
     * Stays null until Gson finds the AccessoriesDetails key or a parcel supplies a list. A null
     * list survives a parcel round trip as null, because writeTypedList records a missing list and
     * createTypedArrayList returns null for it.
     */
    @SerializedName("AccessoriesDetails")
    @Expose
    private List<AccessoriesPOJO> accessoriesDetails = null;
    /**
     * Android requires Parcelable classes to expose a public static field named CREATOR. The
     * system calls it to turn parcel data back into beans and to allocate typed arrays.
     */
    public final static Parcelable.Creator<VRDetailsBean> CREATOR = new Creator<VRDetailsBean>() {


        @SuppressWarnings({
                "unchecked"
        })
        public VRDetailsBean createFromParcel(Parcel in) {
            return new VRDetailsBean(in);
        }

        // Returns an array of the requested length whose slots are all null; the system fills them
        // afterwards.
        public VRDetailsBean[] newArray(int size) {
            return (new VRDetailsBean[size]);
        }

    };

    /**
     * Reads values strictly in the order writeToParcel wrote them. Every value after the list is a
     * string, so swapping two reads gives no error and silently puts one field's value into
     * another, for example a variant code into the description.
     */
    protected VRDetailsBean(Parcel in) {
        // Each accessory is rebuilt by AccessoriesPOJO.CREATOR, so that class's own read and write
        // order must also stay in step.
        this.accessoriesDetails = in.createTypedArrayList(AccessoriesPOJO.CREATOR);
        this.colorCodeDescription = in.readString();
        this.enquiryID = in.readString();
        this.locationCode = in.readString();
        this.modelGroupCode = in.readString();
        this.modelGroupDescription = in.readString();
        this.parentCode = in.readString();
        this.salesManCode = in.readString();
        this.seatCapacity = in.readString();
        this.vRDemoDateCreated = in.readString();
        this.vRDemoDateModified = in.readString();
        this.vRModelBOM = in.readString();
        this.vRModelColour = in.readString();
        this.vRReferenceNo = in.readString();
        this.variantCode = in.readString();
        this.variantDescription = in.readString();
    }

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size and then each element through its own writeToParcel. Any field
        // added to the bean must be written here and read at the same position in the constructor.
        dest.writeTypedList(accessoriesDetails);
        dest.writeString(colorCodeDescription);
        dest.writeString(enquiryID);
        dest.writeString(locationCode);
        dest.writeString(modelGroupCode);
        dest.writeString(modelGroupDescription);
        dest.writeString(parentCode);
        dest.writeString(salesManCode);
        dest.writeString(seatCapacity);
        dest.writeString(vRDemoDateCreated);
        dest.writeString(vRDemoDateModified);
        dest.writeString(vRModelBOM);
        dest.writeString(vRModelColour);
        dest.writeString(vRReferenceNo);
        dest.writeString(variantCode);
        dest.writeString(variantDescription);
    }

    public String getModelGroupCode() {
        return modelGroupCode;
    }

    public void setModelGroupCode(String modelGroupCode) {
        this.modelGroupCode = modelGroupCode;
    }

    public String getModelGroupDescription() {
        return modelGroupDescription;
    }

    public void setModelGroupDescription(String modelGroupDescription) {
        this.modelGroupDescription = modelGroupDescription;
    }

    public String getVariantCode() {
        return variantCode;
    }

    public void setVariantCode(String variantCode) {
        this.variantCode = variantCode;
    }

    public String getVariantDescription() {
        return variantDescription;
    }

    public void setVariantDescription(String variantDescription) {
        this.variantDescription = variantDescription;
    }

    public String getColorCodeDescription() {
        return colorCodeDescription;
    }

    public void setColorCodeDescription(String colorCodeDescription) {
        this.colorCodeDescription = colorCodeDescription;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getEnquiryID() {
        return enquiryID;
    }

    public void setEnquiryID(String enquiryID) {
        this.enquiryID = enquiryID;
    }

    public String getVRDemoDateCreated() {
        return vRDemoDateCreated;
    }

    public void setVRDemoDateCreated(String vRDemoDateCreated) {
        this.vRDemoDateCreated = vRDemoDateCreated;
    }

    public String getVRDemoDateModified() {
        return vRDemoDateModified;
    }

    public void setVRDemoDateModified(String vRDemoDateModified) {
        this.vRDemoDateModified = vRDemoDateModified;
    }

    public String getSeatCapacity() {
        return seatCapacity;
    }

    public void setSeatCapacity(String seatCapacity) {
        this.seatCapacity = seatCapacity;
    }

    public String getVRReferenceNo() {
        return vRReferenceNo;
    }

    public void setVRReferenceNo(String vRReferenceNo) {
        this.vRReferenceNo = vRReferenceNo;
    }

    public String getVRModelColour() {
        return vRModelColour;
    }

    public void setVRModelColour(String vRModelColour) {
        this.vRModelColour = vRModelColour;
    }

    public String getVRModelBOM() {
        return vRModelBOM;
    }

    public void setVRModelBOM(String vRModelBOM) {
        this.vRModelBOM = vRModelBOM;
    }

    public String getSalesManCode() {
        return salesManCode;
    }

    public void setSalesManCode(String salesManCode) {
        this.salesManCode = salesManCode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * bean.
     */
    public List<AccessoriesPOJO> getAccessoriesDetails() {
        return accessoriesDetails;
    }

    /**
     * Keeps the caller's list reference as given; null is accepted and is written to a parcel as
     * an absent list.
     */
    public void setAccessoriesDetails(List<AccessoriesPOJO> accessoriesDetails) {
        this.accessoriesDetails = accessoriesDetails;
    }

}
