/*
 * Carries one finance record as strings: financer, type, amounts opted and offered, rate, tenure,
 * pre-approval, loan status and application id. These nine fields carry @SerializedName and
 * @Expose, so Gson maps them to the given JSON keys. A Gson built with
 * excludeFieldsWithoutExposeAnnotation includes them and skips fdStatus. The Parcelable side
 * writes the same nine fields with writeValue and reads them back with readValue, in the same
 * order.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinanceDetails implements Parcelable {

    @SerializedName("financerName")
    @Expose
    private String financerName;
    /**
     * The JSON key is FinanceType with a capital F, unlike the field name. Gson matches on this
     * string, so renaming the field leaves the JSON unchanged, but editing this value changes
     * which key is read and written.
     */
    @SerializedName("FinanceType")
    @Expose
    private String financeType;
    @SerializedName("loanAmountOpted")
    @Expose
    private String loanAmountOpted;
    @SerializedName("loanAmountOffered")
    @Expose
    private String loanAmountOffered;
    @SerializedName("rateOfInterest")
    @Expose
    private String rateOfInterest;
    @SerializedName("tenure")
    @Expose
    private String tenure;
    @SerializedName("isPreapproved")
    @Expose
    private String isPreapproved;
    @SerializedName("loanStatus")
    @Expose
    private String loanStatus;
    @SerializedName("loanApplicationID")
    @Expose
    private String loanApplicationID;
    private String fdStatus;

    /**
     * Each readValue returns what the matching writeValue stored, including null, and is then cast
     * to String. The nine reads must follow writeToParcel's order exactly, or values shift into
     * the wrong fields. The constructor is protected, so outside code builds instances from a
     * parcel through CREATOR.
     */
    protected FinanceDetails(Parcel in) {
        financerName = (String) in.readValue(String.class.getClassLoader());
        financeType = (String) in.readValue(String.class.getClassLoader());
        loanAmountOpted = (String) in.readValue(String.class.getClassLoader());
        loanAmountOffered = (String) in.readValue(String.class.getClassLoader());
        rateOfInterest = (String) in.readValue(String.class.getClassLoader());
        tenure = (String) in.readValue(String.class.getClassLoader());
        isPreapproved = (String) in.readValue(String.class.getClassLoader());
        loanStatus = (String) in.readValue(String.class.getClassLoader());
        loanApplicationID = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No-argument constructor, used by code that fills the fields through setters. Gson can also
     * use it before setting fields by reflection.
     */
    public FinanceDetails() {
    }

    public String getFinancerName() {
        return financerName;
    }

    public void setFinancerName(String financerName) {
        this.financerName = financerName;
    }

    public String getFinanceType() {
        return financeType;
    }

    public void setFinanceType(String financeType) {
        this.financeType = financeType;
    }

    public String getLoanAmountOpted() {
        return loanAmountOpted;
    }

    public void setLoanAmountOpted(String loanAmountOpted) {
        this.loanAmountOpted = loanAmountOpted;
    }

    public String getLoanAmountOffered() {
        return loanAmountOffered;
    }

    public void setLoanAmountOffered(String loanAmountOffered) {
        this.loanAmountOffered = loanAmountOffered;
    }

    public String getRateOfInterest() {
        return rateOfInterest;
    }

    public void setRateOfInterest(String rateOfInterest) {
        this.rateOfInterest = rateOfInterest;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getIsPreapproved() {
        return isPreapproved;
    }

    public void setIsPreapproved(String isPreapproved) {
        this.isPreapproved = isPreapproved;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getLoanApplicationID() {
        return loanApplicationID;
    }

    public void setLoanApplicationID(String loanApplicationID) {
        this.loanApplicationID = loanApplicationID;
    }

    public String getFdStatus() {
        return fdStatus;
    }

    public void setFdStatus(String status) {
        this.fdStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(financerName);
        dest.writeValue(financeType);
        dest.writeValue(loanAmountOpted);
        dest.writeValue(loanAmountOffered);
        dest.writeValue(rateOfInterest);
        dest.writeValue(tenure);
        dest.writeValue(isPreapproved);
        dest.writeValue(loanStatus);
        dest.writeValue(loanApplicationID);
    }

    /**
     * Platform entry point that rebuilds instances through the protected constructor. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<FinanceDetails> CREATOR = new Parcelable.Creator<FinanceDetails>() {
        public FinanceDetails createFromParcel(Parcel in) {
            return new FinanceDetails(in);
        }

        public FinanceDetails[] newArray(int size) {
            return new FinanceDetails[size];
        }
    };
}
