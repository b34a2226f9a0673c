package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One test drive slot of a day. Times are "HH:mm:ss" text, the start date begins with
 * "yyyy-MM-dd", and status "B" marks a booked slot ("A" is free).
 */
public class SlotDuration {

    @SerializedName("fromTime")
    @Expose
    private String fromTime;
    @SerializedName("toTime")
    @Expose
    private String toTime;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("slotFromDate")
    @Expose
    private String slotFromDate;

    public String getFromTime() {
        return fromTime;
    }

    /**
     * The setters serve ApplicationUtils.getCurrentSlot, which builds a slot without a reply.
     */
    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSlotFromDate() {
        return slotFromDate;
    }

    public void setSlotFromDate(String slotFromDate) {
        this.slotFromDate = slotFromDate;
    }
}
