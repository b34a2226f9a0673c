/*
 * Holds a quick lead's id, its enquiry id and a status as strings. It implements Parcelable so it
 * can be passed between Android components.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickLeadBean implements Parcelable {
    private String quickLeadId;

    private String enquiryId;

    private String status;


    /**
     * Reads the three strings in the same order writeToParcel writes them. Changing one order
     * without the other would swap values between fields.
     */
    public QuickLeadBean(Parcel in) {
        quickLeadId = in.readString();
        enquiryId = in.readString();
        status = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance. newArray just allocates an array of
     * nulls.
     */
    public static final Creator<QuickLeadBean> CREATOR = new Creator<QuickLeadBean>() {
        @Override
        public QuickLeadBean createFromParcel(Parcel in) {
            return new QuickLeadBean(in);
        }

        @Override
        public QuickLeadBean[] newArray(int size) {
            return new QuickLeadBean[size];
        }
    };

    public QuickLeadBean() {

    }

    public String getQuickLeadId() {
        return quickLeadId;
    }

    public void setQuickLeadId(String quickLeadId) {
        this.quickLeadId = quickLeadId;
    }

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(quickLeadId);
        parcel.writeString(enquiryId);
        parcel.writeString(status);
    }
}
