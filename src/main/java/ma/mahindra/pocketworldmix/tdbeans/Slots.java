/*
 * Groups a day label and a month label with that day's list of SlotDuration entries, as Gson reads
 * them from JSON.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Slots {


    @SerializedName("slotDay")
    @Expose
    private String slotDay;
    @SerializedName("slotMonth")
    @Expose
    private String slotMonth;
    /**
     * The JSON key slots maps to list_durationSlot, which is reached through getSlots and
     * setSlots. If the key is absent the list stays null, so check it before iterating; an empty
     * JSON array gives an empty list instead.
     */
    @SerializedName("slots")
    @Expose
    private List<SlotDuration> list_durationSlot = null;

    public String getSlotDay() {
        return slotDay;
    }

    public void setSlotDay(String slotDay) {
        this.slotDay = slotDay;
    }

    public String getSlotMonth() {
        return slotMonth;
    }

    public void setSlotMonth(String slotMonth) {
        this.slotMonth = slotMonth;
    }

    public List<SlotDuration> getSlots() {
        return list_durationSlot;
    }

    public void setSlots(List<SlotDuration> list_durationSlot) {
        this.list_durationSlot = list_durationSlot;
    }

}
