/*
 * Holds one follow-up record as plain mutable fields, each with a getter and a setter. Nothing is
 * checked or converted, so dates, times and text stay exactly as the caller stored them. A list of
 * these records is held by FollowUpDetails.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

public class FollowUpDataBean {

    /**
     * This is a primitive int, so an id that was never set reads as 0 rather than null. Callers
     * cannot tell an unset id from a stored 0.
     */
    private int id;

    /**
     * Time and date are kept as two separate strings with no format enforced here. Any parsing or
     * combining of them falls to the caller.
     */
    private String followupTime;

    private String followupDate;

    private String interestedPurchaseDate;

    /**
     * Also a primitive int, so it reads 0 until setFollowUpNumber is called.
     */
    private int followUpNumber;

    private String followupPurpose;

    private String followUpResponseType;

    private String followupActionType;

    private String comments;

    private String customer_mean_interest;

    public String getFollowupTime() {

        return followupTime;
    }

    public void setFollowupTime(String followupTime) {

        this.followupTime = followupTime;
    }

    public String getFollowupDate() {

        return followupDate;
    }

    public void setFollowupDate(String followupDate) {

        this.followupDate = followupDate;
    }

    public String getInterestedPurchaseDate() {

        return interestedPurchaseDate;
    }

    public void setInterestedPurchaseDate(String interestedPurchaseDate) {

        this.interestedPurchaseDate = interestedPurchaseDate;
    }


    public int getId() {

        return id;
    }

    public void setId(int id) {

        this.id = id;
    }

    public int getFollowUpNumber() {

        return followUpNumber;
    }

    public void setFollowUpNumber(int followUpNumber) {

        this.followUpNumber = followUpNumber;
    }

    public String getFollowupPurpose() {

        return followupPurpose;
    }

    public void setFollowupPurpose(String followupPurpose) {

        this.followupPurpose = followupPurpose;
    }

    public String getFollowUpResponseType() {

        return followUpResponseType;
    }

    public void setFollowUpResponseType(String followUpResponseType) {

        this.followUpResponseType = followUpResponseType;
    }

    public String getFollowupActionType() {

        return followupActionType;
    }

    public void setFollowupActionType(String followupActionType) {

        this.followupActionType = followupActionType;
    }

    public String getComments() {

        return comments;
    }

    public void setComments(String comments) {

        this.comments = comments;
    }

    /**
     * The getter and setter keep the field's underscored name. Renaming the field or either method
     * changes the public names that callers use.
     */
    public String getCustomer_mean_interest() {
        return customer_mean_interest;
    }

    public void setCustomer_mean_interest(String customer_mean_interest) {
        this.customer_mean_interest = customer_mean_interest;
    }
}
