/*
 * Holds the vehicle model attributes of an enquiry (color, variant, group, seating) as strings.
 * Gson fills it from the JSON object that EnquiryDetails reads under the key "modeldetails", and
 * it is Parcelable so it can travel inside EnquiryDetails. writeToParcel and the protected Parcel
 * constructor both use the order modelColor, modelVariant, modelgroup, seating, and they must stay
 * aligned.
 */
package ma.mahindra.pocketworldmix.beans.enquiryPop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelDetails implements Parcelable {
    /**
     * Android uses this static CREATOR to rebuild the object; EnquiryDetails reaches it through
     * readValue when it restores its modelDetails field.
     */
    public static final Parcelable.Creator<ModelDetails> CREATOR = new Parcelable.Creator<ModelDetails>() {
        @Override
        public ModelDetails createFromParcel(Parcel source) {
            return new ModelDetails(source);
        }

        @Override
        public ModelDetails[] newArray(int size) {
            return new ModelDetails[size];
        }
    };
    @Expose
    @SerializedName("modelColor")
    private String modelColor;
    @Expose
    @SerializedName("modelVariant")
    private String modelVariant;
    /**
     * Parsed from the all-lowercase key "modelgroup", which differs from the "modelGroup" key
     * GetEnquiryDetailsRequest writes.
     */
    @Expose
    @SerializedName("modelgroup")
    private String modelgroup;
    @Expose
    @SerializedName("seating")
    private String seating;

    /**
     * Reads the four strings in the order writeToParcel wrote them; since all four are Strings, a
     * wrong order would scramble values without raising an error.
     */
    protected ModelDetails(Parcel in) {
        this.modelColor = (String) in.readValue(String.class.getClassLoader());
        this.modelVariant = (String) in.readValue(String.class.getClassLoader());
        this.modelgroup = (String) in.readValue(String.class.getClassLoader());
        this.seating = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     */
    public ModelDetails() {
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

    /**
     * Zero because only strings are written, never file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each string so that nulls are preserved across the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.modelColor);
        dest.writeValue(this.modelVariant);
        dest.writeValue(this.modelgroup);
        dest.writeValue(this.seating);
    }
}
