/*
 * Keeps the sort and filter choices for a list of drafts: a sort key, two string lists of selected
 * models and test-drive entries, a missed-follow-up flag, a pincode and a lead-qualification type,
 * plus a separate activated flag. The public constants are not referenced by any member here, and
 * no setter checks its input against them. Both lists start as empty Vectors and change through
 * add, remove, set and clear methods. The add, remove, get and set methods for the lists are
 * synchronized on the instance.
 */
package ma.mahindra.pocketworldmix.beans.draft;

import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class DraftFilterConfig {


    public static final String SORT_BY_DATE = "DATE";
    public static final String SORT_BY_NO_OF_FOLLOWUPS = "FOLLOWUPS";
    public static final String SORT_BY_ALPHABETS = "ALPHABETS";

    public static final String FILTER_BY_LEAD_QUALIFIATION_TYPE_UQ = "UQ";
    public static final String FILTER_BY_LEAD_QUALIFIATION_TYPE_P1 = "P1";
    public static final String FILTER_BY_LEAD_QUALIFIATION_TYPE_P2 = "P2";
    public static final String FILTER_BY_LEAD_QUALIFIATION_TYPE_P3 = "P3";
    public static final String SORT_BY_TEST_DRIVE_PENDING = "Test Drive Pending";
    public static final String SORT_BY_TEST_DRIVE_COMPLETE = "Test Drive Completed";


    /**
     * String filters start as "" rather than null, so their getters and toString show empty text
     * before any setter runs.
     */
    private String sortBy = "";
    private List<String> filterByModelList = new Vector<String>();
    private List<String> filterByTestDriveList = new Vector<String>();

    private boolean filterByMissedFollowUp = false;
    private String filterByPincode = "";
    private String filterByLeadQualificationType = "";

    /**
     * Changed only by setFilterActivated; setting or clearing the other filters leaves it as it
     * was.
     */
    private boolean isFilterActivated = false;

    /**
     * @return the sortBy
     */
    public String getSortBy() {
        return sortBy;
    }

    /**
     * @param sortBy the sortBy to set
     */
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * @return the filterByModelList
     */
    synchronized public List<String> getFilterByModelList() {
        // Returns the live list, not a copy, so a caller's changes go straight into this
        // configuration; the synchronized modifier guards only this read, not later use of the
        // list.
        return filterByModelList;
    }

    /**
     * @param filterByModelList the filterByModelList to set
     */
    synchronized public void setFilterByModelList(List<String> filterByModelList) {
        // Stores the given list itself, so later add and remove calls act on it; that list must
        // support add and removal through its iterator.
        this.filterByModelList = filterByModelList;
    }

    /**
     * Removes every entry equal to the argument, duplicates included, and keeps all others; for
     * example, [A, B, A] with A gives [B]. A null argument removes nothing, and a null entry in
     * the list makes toString throw NullPointerException.
     */
    synchronized public void removeItemFromFilterByModelList(String itemToRetain) {
        ListIterator<String> iterator = filterByModelList.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().toString().equals(itemToRetain)) {
                iterator.remove();
            }
        }
    }

    /**
     * Appends without checking for an existing equal entry, so the same model can appear twice,
     * and a later removal with that value deletes both copies.
     */
    synchronized public void addItemInFilterByModelList(String itemToAdd) {
        filterByModelList.add(itemToAdd);
    }

    /**
     * @return the filterByTestDriveList
     */
    synchronized public List<String> getFilterByTestDriveList() {
        return filterByTestDriveList;
    }

    /**
     * @param filterByTestDriveList the filterByTestDriveList to set
     */
    synchronized public void setFilterByTestDriveList(List<String> filterByTestDriveList) {
        this.filterByTestDriveList = filterByTestDriveList;
    }

    synchronized public void addItemInFilterByTestDriveList(String itemToAdd) {
        filterByTestDriveList.add(itemToAdd);
    }

    /**
     * Same removal as for the model list: every entry equal to the argument is dropped, and the
     * others keep their order.
     */
    synchronized public void removeItemFromFilterByTestDriveList(String itemToRetain) {
        ListIterator<String> iterator = filterByTestDriveList.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().toString().equals(itemToRetain)) {
                iterator.remove();
            }
        }
    }

    /**
     * @return the filterByMissedFollowUp
     */
    public boolean isFilterByMissedFollowUp() {
        return filterByMissedFollowUp;
    }

    /**
     * @param filterByMissedFollowUp the filterByMissedFollowUp to set
     */
    public void setFilterByMissedFollowUp(boolean filterByMissedFollowUp) {
        this.filterByMissedFollowUp = filterByMissedFollowUp;
    }

    /**
     * @return the filterByPincode
     */
    public String getFilterByPincode() {
        return filterByPincode;
    }

    /**
     * @param filterByPincode the filterByPincode to set
     */
    public void setFilterByPincode(String filterByPincode) {
        this.filterByPincode = filterByPincode;
    }

    /**
     * @return the filterByLeadQualificationType
     */
    public String getFilterByLeadQualificationType() {
        return filterByLeadQualificationType;
    }

    /**
     * @param filterByLeadQualificationType the filterByLeadQualificationType to set
     */
    public void setFilterByLeadQualificationType(String filterByLeadQualificationType) {
        this.filterByLeadQualificationType = filterByLeadQualificationType;
    }

    /**
     * Replaces the list with a new empty Vector rather than clearing it, so a list obtained
     * earlier from the getter still holds its old entries.
     */
    public void clearModelList() {
        this.filterByModelList = new Vector<String>();
    }

    /**
     * Same as clearModelList: it swaps in a fresh Vector, so earlier references to the test-drive
     * list keep their old contents.
     */
    public void clearTestDriverList() {
        this.filterByTestDriveList = new Vector<String>();
    }


    @Override
    public String toString() {
        // Includes both lists' contents and the activated flag, so one call shows the whole filter
        // state.
        return "DraftFilterConfig{" +
                "sortBy='" + sortBy + '\'' +
                ", filterByModelList=" + filterByModelList +
                ", filterByTestDriveList=" + filterByTestDriveList +
                ", filterByMissedFollowUp=" + filterByMissedFollowUp +
                ", filterByPincode='" + filterByPincode + '\'' +
                ", filterByLeadQualificationType='" + filterByLeadQualificationType + '\'' +
                ", isFilterActivated=" + isFilterActivated +
                '}';
    }


    public boolean isFilterActivated() {
        return isFilterActivated;
    }

    public void setFilterActivated(boolean filterActivated) {
        this.isFilterActivated = filterActivated;
    }
}
