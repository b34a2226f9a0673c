/*
 * Carries a vehicle's insurance values as strings. They are filled either by Gson from JSON, using
 * the keys in each @SerializedName, or by the setters. The class implements Parcelable so it can
 * be passed in an Android Intent or Bundle. writeToParcel writes nine fields with writeValue, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order. The two
 * sequences must keep the same order and length, or values shift into the wrong fields on reading.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuranceDetails implements Parcelable {


    @Expose
    @SerializedName("insurerName")
    private String insurerName;

    @Expose
    @SerializedName("registrationLocation")
    private String registrationLocation;

    /**
     * The JSON key IDVvalue differs in case from the field iDVvalue, and the annotation is what
     * maps one to the other.
     */
    @Expose
    @SerializedName("IDVvalue")
    private String iDVvalue;

    @Expose
    @SerializedName("Addons")
    private String addons;

    @Expose
    @SerializedName("premiumAmountPayable")
    private String premiumAmountPayable;

    @Expose
    @SerializedName("premiumDiscount")
    private String premiumDiscount;

    @Expose
    @SerializedName("insuranceTenure")
    private String insuranceTenure;

    @Expose
    @SerializedName("insuranceStatus")
    private String insuranceStatus;

    private String ID_status;

    @Expose
    @SerializedName("EBMinsuranceApplicationID")
    private String eBMinsuranceApplicationID;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<InsuranceDetails> CREATOR = new Creator<InsuranceDetails>() {
        @Override
        public InsuranceDetails createFromParcel(Parcel source) {
            return new InsuranceDetails(source);
        }

        @Override
        public InsuranceDetails[] newArray(int size) {
            return new InsuranceDetails[size];
        }
    };

    /**
     * Reads with readValue in exactly the order writeToParcel writes. Because writeValue tags each
     * entry, a null field comes back as null.
     */
    protected InsuranceDetails(Parcel in) {
        this.insurerName = (String) in.readValue(String.class.getClassLoader());
        this.registrationLocation = (String) in.readValue(String.class.getClassLoader());
        this.iDVvalue = (String) in.readValue(String.class.getClassLoader());
        this.addons = (String) in.readValue(String.class.getClassLoader());
        this.premiumAmountPayable = (String) in.readValue(String.class.getClassLoader());
        this.premiumDiscount = (String) in.readValue(String.class.getClassLoader());
        this.insuranceTenure = (String) in.readValue(String.class.getClassLoader());
        this.insuranceStatus = (String) in.readValue(String.class.getClassLoader());
        this.eBMinsuranceApplicationID = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * The no-argument constructor used when building from setters. Gson also uses a no-argument
     * constructor when one exists.
     */
    public InsuranceDetails() {
    }

    public String getInsurerName() {
        return insurerName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public String getRegistrationLocation() {
        return registrationLocation;
    }

    public void setRegistrationLocation(String registrationLocation) {
        this.registrationLocation = registrationLocation;
    }

    public String getIDVvalue() {
        return iDVvalue;
    }

    public void setIDVvalue(String iDVvalue) {
        this.iDVvalue = iDVvalue;
    }

    public String getAddons() {
        return addons;
    }

    public void setAddons(String addons) {
        this.addons = addons;
    }

    public String getPremiumAmountPayable() {
        return premiumAmountPayable;
    }

    public void setPremiumAmountPayable(String premiumAmountPayable) {
        this.premiumAmountPayable = premiumAmountPayable;
    }

    public String getPremiumDiscount() {
        return premiumDiscount;
    }

    public void setPremiumDiscount(String premiumDiscount) {
        this.premiumDiscount = premiumDiscount;
    }

    public String getInsuranceTenure() {
        return insuranceTenure;
    }

    public void setInsuranceTenure(String insuranceTenure) {
        this.insuranceTenure = insuranceTenure;
    }

    public String getInsuranceStatus() {
        return insuranceStatus;
    }

    public void setInsuranceStatus(String insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public String getEBMinsuranceApplicationID() {
        return eBMinsuranceApplicationID;
    }

    public void setEBMinsuranceApplicationID(String eBMinsuranceApplicationID) {
        this.eBMinsuranceApplicationID = eBMinsuranceApplicationID;
    }

    public String getID_status() {
        return ID_status;
    }

    public void setID_status(String ID_status) {
        this.ID_status = ID_status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with the Parcel constructor above. Adding a
        // field means adding it at the same position in both places.
        dest.writeValue(this.insurerName);
        dest.writeValue(this.registrationLocation);
        dest.writeValue(this.iDVvalue);
        dest.writeValue(this.addons);
        dest.writeValue(this.premiumAmountPayable);
        dest.writeValue(this.premiumDiscount);
        dest.writeValue(this.insuranceTenure);
        dest.writeValue(this.insuranceStatus);
        dest.writeValue(this.eBMinsuranceApplicationID);
    }
}
