/*
 * Splits a response into two Bookings groups, read from the keys Normal_E_Bookings and
 * Quick_E_Bookings. Each group holds its own upcoming, pending, completed and cancelled lists.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnquiryFormate {
    @SerializedName("Normal_E_Bookings")
    @Expose
    private Bookings normalEBooking;
    /**
     * Either group is null when its key is missing from the JSON.
     */
    @SerializedName("Quick_E_Bookings")
    @Expose
    private Bookings quickEBookin;

    public Bookings getNormalEBooking() {
        return normalEBooking;
    }

    public void setNormalEBooking(Bookings normalEBooking) {
        this.normalEBooking = normalEBooking;
    }

    public Bookings getQuickEBookin() {
        return quickEBookin;
    }

    public void setQuickEBookin(Bookings quickEBookin) {
        this.quickEBookin = quickEBookin;
    }
}
