/*
 * Holds the sort key and filter choices for the follow-up list as mutable state shared by whoever
 * holds the instance. The string constants give display labels and their short codes for each
 * filter group. Callers then add or remove those values in the five list fields, each a Vector, or
 * set the single-valued boolean and string filters. The list getters return the live list, so a
 * caller can change it directly. The clear methods swap in a new empty Vector, so a list fetched
 * earlier keeps its old contents and is no longer linked to the config. isFilterActivated changes
 * only through its setter; adding or removing items never updates it.
 */
package ma.mahindra.pocketworldmix.beans.followup;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class FollowUpFilterConfig {

    /**
     * Possible sortBy values; two of them are full display phrases rather than upper-case keys, so
     * comparisons must use the exact text.
     */
    public static final String SORT_BY_DATE = "DATE";
    public static final String SORT_BY_ALPHABETS = "ALPHABETS";
    public static final String SORT_BY_TEST_DRIVE_PENDING = "Test Drive Pending";
    public static final String SORT_BY_TEST_DRIVE_COMPLETE = "Test Drive Completed";
    public static final String SORT_BY_NO_OF_FOLLOWUPS = "FOLLOWUPS";

    /**
     * Display labels for FI consent, paired by position with the codes in the next group: Blank,
     * Yes and No.
     */
    public static final String SORT_BY_FI_CONSENT_BLANK = "Blank";
    public static final String SORT_BY_FI_CONSENT_YES = "Yes";
    public static final String SORT_BY_FI_CONSENT_NO = "No";

    public static final String SORT_BY_FI_CONSENT_BLANK_CODE = "";
    public static final String SORT_BY_FI_CONSENT_YES_CODE = "Y";
    public static final String SORT_BY_FI_CONSENT_NO_CODE = "N";


    /**
     * FI done codes; "N" is also the FI consent "No" code and the negotiation action code, so a
     * code only has meaning together with the list it is stored in.
     */
    public static final String SORT_BY_FI_DONE_PVE_CODE = "P";
    public static final String SORT_BY_FI_DONE_NVE_CODE = "N";
    public static final String SORT_BY_FI_DONE_NOTDONE_CODE = "ND";


    /**
     * Follow-up action labels, paired by position with the single-letter codes below.
     */
    public static final String FOLLOW_ACTION_UP_TEST_DRIVE = "Test Drive";
    public static final String FOLLOW_ACTION_UP_BOOKING = "Booking";
    public static final String FOLLOW_ACTION_UP_NEGOTIATION = "Negotiation";
    public static final String FOLLOW_ACTION_UP_DOCUMENTATION = "Documentation";

    public static final String FOLLOW_ACTION_UP_TEST_DRIVE_CODE = "T";
    public static final String FOLLOW_ACTION_UP_BOOKING_CODE = "B";
    public static final String FOLLOW_ACTION_UP_NEGOTIATION_CODE = "N";
    public static final String FOLLOW_ACTION_UP_DOCUMENTATION_CODE = "D";

    /**
     * Filter keys as lowercase identifiers, kept separate from the sort and code values above.
     */
    public static final String FILTER_BY_COMMERCIAL_ENQ = "filter_by_commercial_enq";
    public static final String FILTER_BY_COMMERCIAL_ENQ_F2F_GIVEN = "filter_by_commercial_enq_ftf_given";
    public static final String FILTER_BY_COMMERCIAL_ENQ_F2F_PENDING = "filter_by_commercial_enq_ftf_pending";

    public static final String FILTER_BY_TD_STATUS = "filter_by_td_status";

    /**
     * Possible values for the single string filterByLeadQualificationType; only one type can be
     * chosen at a time, unlike the list filters.
     */
    public static final String FILTER_BY_LEAD_QUALIFIATION_TYPE_P1 = "P1";
    public static final String FILTER_BY_LEAD_QUALIFIATION_TYPE_P2 = "P2";
    public static final String FILTER_BY_LEAD_QUALIFIATION_TYPE_P3 = "P3";
    public static final String FILTER_BY_LEAD_QUALIFIATION_TYPE_UQ = "UQ";


    /**
     * Starts as an empty string rather than null, so calling equals on it needs no null check
     * before a sort is set.
     */
    private String sortBy = "";

    /**
     * Vector synchronizes each of its own calls, on top of the synchronized methods below that
     * guard the add and remove helpers.
     */
    private List<String> filterByModelList = new Vector<>();
    private List<String> filterByTestDriveList = new Vector<>();
    private List<String> filterByFollowUpActionList = new Vector<>();
    private List<String> filterByFiConsent = new Vector<>();
    private List<String> filterByFiDone = new Vector<>();

    private boolean filterByMissedFollowUp = false;
    private boolean fiterByOwnOnline = false;
    private String filterByPincode = "";
    private String filterByLeadQualificationType = "";

    /**
     * Not derived from the lists or flags; it holds only what setFilterActivated last stored.
     */
    private boolean isFilterActivated = false;

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes go straight into this config.
     */
    public synchronized List<String> getFilterByModelList() {
        return filterByModelList;
    }

    /**
     * Stores the caller's list as given, so it may no longer be a Vector, and later add and remove
     * calls act on that caller-owned list.
     */
    public synchronized void setFilterByModelList(List<String> filterByModelList) {
        this.filterByModelList = filterByModelList;
    }

    /**
     * Removes every entry equal to item, not just the first: [A, B, A] with item A becomes [B]. A
     * null element in the list would throw a NullPointerException at next().toString().
     */
    public synchronized void removeItemFromFilterByModelList(String item) {
        ListIterator<String> listIterator = this.filterByModelList.listIterator();
        while (listIterator.hasNext()) {
            if (listIterator.next().toString().equals(item)) {
                listIterator.remove();
            }
        }
    }

    /**
     * Duplicates are allowed; adding A twice leaves two entries, and a single remove call then
     * deletes both.
     */
    public synchronized void addItemInFilterByModelList(String item) {
        this.filterByModelList.add(item);
    }

    public synchronized List<String> getFilterByTestDriveList() {
        return filterByTestDriveList;
    }

    public synchronized void setFilterByTestDriveList(List<String> filterByTestDriveList) {
        this.filterByTestDriveList = filterByTestDriveList;
    }

    /**
     * Returns the live follow-up action list; callers can change it directly.
     */
    public synchronized List<String> getFilterByFollowUpActionList() {
        return filterByFollowUpActionList;
    }

    /**
     * Appends without a duplicate check, in the same way as the model list helper.
     */
    public synchronized void addItemInFilterByTestDriveList(String item) {
        this.filterByTestDriveList.add(item);
    }

    /**
     * Walks the whole list with a ListIterator so that removing inside the loop is allowed; every
     * match is deleted.
     */
    public synchronized void removeItemFromFilterByTestDriveList(String item) {
        ListIterator<String> listIterator = this.filterByTestDriveList.listIterator();
        while (listIterator.hasNext()) {
            if (listIterator.next().toString().equals(item)) {
                listIterator.remove();
            }
        }
    }

    /**
     * Expected to receive the action codes or labels above, but any string is accepted.
     */
    public synchronized void addItemInFilterByFollowUpAction(String item) {
        this.filterByFollowUpActionList.add(item);
    }

    public synchronized void removeItemFromFilterByFollowUpAction(String item) {
        ListIterator<String> listIterator = this.filterByFollowUpActionList.listIterator();
        while (listIterator.hasNext()) {
            if (listIterator.next().toString().equals(item)) {
                listIterator.remove();
            }
        }
    }

    /**
     * Appends an FI consent value; nothing checks it against the consent constants.
     */
    public synchronized void addItemInFilterByFiConsent(String item) {
        this.filterByFiConsent.add(item);
    }

    /**
     * Deletes every occurrence of item from the FI consent list, as in the other remove helpers.
     */
    public synchronized void removeItemFromFilterByFiConsent(String item) {
        ListIterator<String> listIterator = this.filterByFiConsent.listIterator();
        while (listIterator.hasNext()) {
            if (listIterator.next().toString().equals(item)) {
                listIterator.remove();
            }
        }
    }

    /**
     * Appends an FI done value; duplicates accumulate until a remove or clear.
     */
    public synchronized void addItemInFilterByFiDone(String item) {
        this.filterByFiDone.add(item);
    }

    /**
     * Removes all matches in one pass through the iterator.
     */
    public synchronized void removeItemFromFilterByFiDone(String item) {
        ListIterator<String> listIterator = this.filterByFiDone.listIterator();
        while (listIterator.hasNext()) {
            if (listIterator.next().toString().equals(item)) {
                listIterator.remove();
            }
        }
    }

    /**
     * These scalar accessors are not synchronized, unlike the list helpers.
     */
    public boolean isFilterByMissedFollowUp() {
        return filterByMissedFollowUp;
    }

    public void setFilterByMissedFollowUp(boolean filterByMissedFollowUp) {
        this.filterByMissedFollowUp = filterByMissedFollowUp;
    }

    public boolean isFiterByOwnOnline() {
        return fiterByOwnOnline;
    }

    public void setFiterByOwnOnline(boolean fiterByOwnOnline) {
        this.fiterByOwnOnline = fiterByOwnOnline;
    }
    public String getFilterByPincode() {
        return filterByPincode;
    }

    public void setFilterByPincode(String filterByPincode) {
        this.filterByPincode = filterByPincode;
    }

    public String getFilterByLeadQualificationType() {
        return filterByLeadQualificationType;
    }

    public void setFilterByLeadQualificationType(String filterByLeadQualificationType) {
        this.filterByLeadQualificationType = filterByLeadQualificationType;
    }

    /**
     * Replaces the reference instead of calling clear(), so a list returned earlier by a getter
     * keeps its items and stops being tied to this config. This method is not synchronized.
     */
    public void clearModelList() {
        this.filterByModelList = new Vector<>();
    }

    public void clearTestDriverList() {
        this.filterByTestDriveList = new Vector<>();
    }

    public void clearFollowUpActionList() {
        this.filterByFollowUpActionList = new Vector<>();
    }

    public void clearFiConsentList() {
        this.filterByFiConsent = new Vector<>();
    }

    public void clearFiDoneList() {
        this.filterByFiDone = new Vector<>();
    }

    /**
     * Lists every field, including isFilterActivated and the FI lists, which is handy for logging
     * the full filter state.
     */
    @Override
    public String toString() {
        return "FollowUpFilterConfig{" +
                "sortBy='" + sortBy + '\'' +
                ", filterByModelList=" + filterByModelList +
                ", filterByTestDriveList=" + filterByTestDriveList +
                ", filterByFollowUpActionList=" + filterByFollowUpActionList +
                ", filterByMissedFollowUp=" + filterByMissedFollowUp +
                ", filterByPincode='" + filterByPincode + '\'' +
                ", filterByFiConsent='" + filterByFiConsent + '\'' +
                ", filterByFiDone='" + filterByFiDone + '\'' +
                ", filterByLeadQualificationType='" + filterByLeadQualificationType + '\'' +
                ", isFilterActivated=" + isFilterActivated +
                ", fiterByOwnOnline=" + fiterByOwnOnline +
                '}';
    }

    public boolean isFilterActivated() {
        return isFilterActivated;
    }

    public void setFilterActivated(boolean filterActivated) {
        isFilterActivated = filterActivated;
    }

    /**
     * Unlike the other list getters this one is not synchronized, but it still returns the live
     * list.
     */
    public List<String> getFilterByFiConsent() {
        return filterByFiConsent;
    }

    public List<String> getFilterByFiDone() {
        return filterByFiDone;
    }


}
