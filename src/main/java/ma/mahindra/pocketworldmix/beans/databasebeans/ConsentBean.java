/*
 * Holds four consent strings (date, document number, document type and a finance value) and passes
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor read
 * and write the fields by position, so both must keep the same order: date, doc number, doc type,
 * finance. CREATOR is the hook the platform calls to rebuild an instance from a parcel.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsentBean implements Parcelable {

    private String ConsentDate;
    private String ConsentDocNo;
    private String ConsentDocType;
    private String ConsentFinance;

    /**
     * Reads the fields in the same order writeToParcel writes them. If either side is reordered,
     * values land in the wrong fields with no error. A null written by writeString comes back as
     * null from readString.
     */
    public ConsentBean(Parcel in) {
        ConsentDate = in.readString();
        ConsentDocNo = in.readString();
        ConsentDocType = in.readString();
        ConsentFinance = in.readString();
    }

    /**
     * Empty instance for callers that fill it through the setters; every field starts as null.
     */
    public ConsentBean() {
    }

    public String getConsentDate() {
        return ConsentDate;
    }

    public void setConsentDate(String consentDate) {
        ConsentDate = consentDate;
    }

    public String getConsentDocNo() {
        return ConsentDocNo;
    }

    public void setConsentDocNo(String consentDocNo) {
        ConsentDocNo = consentDocNo;
    }

    public String getConsentDocType() {
        return ConsentDocType;
    }

    public void setConsentDocType(String consentDocType) {
        ConsentDocType = consentDocType;
    }

    public String getConsentFinance() {
        return ConsentFinance;
    }

    public void setConsentFinance(String consentFinance) {
        ConsentFinance = consentFinance;
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ConsentDate);
        dest.writeString(ConsentDocNo);
        dest.writeString(ConsentDocType);
        dest.writeString(ConsentFinance);
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<ConsentBean> CREATOR = new Parcelable.Creator<ConsentBean>() {
        public ConsentBean createFromParcel(Parcel in) {
            return new ConsentBean(in);
        }

        public ConsentBean[] newArray(int size) {
            return new ConsentBean[size];
        }
    };
}
