/*
 * Holds one campaign record as three strings (active flag, event code and event name), each with a
 * plain getter and setter.
 */
package ma.mahindra.pocketworldmix.mastersync;

public class CampaignDetailsBean {
    /**
     * Kept as text, so flag checks compare strings.
     */
    private String activeflg;
    private String eventcd;
    private String eventname;

    public String getActiveflg() {
        return activeflg;
    }

    public void setActiveflg(String activeflg) {
        this.activeflg = activeflg;
    }

    public String getEventcd() {
        return eventcd;
    }

    public void setEventcd(String eventcd) {
        this.eventcd = eventcd;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }
}
