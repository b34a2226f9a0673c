/*
 * Holds the four lists of booking records that Gson fills from one JSON object, one list per key:
 * UpcomingBooking, PendingBooking, CompletedBooking and CancelledBooking. The class only stores
 * and returns those lists and does no filtering or sorting. EnquiryFormate embeds two of these
 * objects.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bookings {
    /**
     * Starts as null and stays null when its key is absent from the JSON, so callers should
     * null-check the list before iterating it. The same holds for the other three lists.
     */
    @SerializedName("UpcomingBooking")
    @Expose
    private List<UpcomingBooking> upcomingBooking = null;
    @SerializedName("PendingBooking")
    @Expose
    private List<PendingBooking> pendingBooking = null;
    @SerializedName("CompletedBooking")
    @Expose
    private List<CompletedBooking> completedBooking = null;
    @SerializedName("CancelledBooking")
    @Expose
    private List<CancelledBooking> cancelledBooking = null;

    public List<UpcomingBooking> getUpcomingBooking() {
        return upcomingBooking;
    }

    public void setUpcomingBooking(List<UpcomingBooking> upcomingBooking) {
        this.upcomingBooking = upcomingBooking;
    }

    public List<PendingBooking> getPendingBooking() {
        return pendingBooking;
    }

    public void setPendingBooking(List<PendingBooking> pendingBooking) {
        this.pendingBooking = pendingBooking;
    }

    public List<CompletedBooking> getCompletedBooking() {
        return completedBooking;
    }

    public void setCompletedBooking(List<CompletedBooking> completedBooking) {
        this.completedBooking = completedBooking;
    }

    public List<CancelledBooking> getCancelledBooking() {
        return cancelledBooking;
    }

    public void setCancelledBooking(List<CancelledBooking> cancelledBooking) {
        this.cancelledBooking = cancelledBooking;
    }
}
