/*
 * Wraps one accessory code so Gson can read it under the key AccessoryCode and Android components
 * can pass it as a Parcelable.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessoriesPOJO implements Parcelable
{
    @SerializedName("AccessoryCode")
    @Expose
    private String accessoryCode;

    public AccessoriesPOJO(String accessoryCode) {
        this.accessoryCode = accessoryCode;
    }

    /**
     * Reads back the single string that writeToParcel writes. Both methods must keep the same
     * fields in the same order, or values land in the wrong field.
     */
    protected AccessoriesPOJO(Parcel in) {
        this.accessoryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessoryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getAccessoryCode() {
        return accessoryCode;
    }

    public void setAccessoryCode(String accessoryCode) {
        this.accessoryCode = accessoryCode;
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel and to make typed arrays
     * of them.
     */
    public static final Creator<AccessoriesPOJO> CREATOR = new Creator<AccessoriesPOJO>() {
        @Override
        public AccessoriesPOJO createFromParcel(Parcel in) {
            return new AccessoriesPOJO(in);
        }

        @Override
        public AccessoriesPOJO[] newArray(int size) {
            return new AccessoriesPOJO[size];
        }
    };
}
