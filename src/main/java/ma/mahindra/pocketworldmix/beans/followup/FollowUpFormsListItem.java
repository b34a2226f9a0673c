/*
 * Holds one row of a follow-up list: customer and lead details, the follow-up's number, purpose
 * and date, a missed flag, and test-drive and vehicle fields. Besides plain accessors, the class
 * only has a field-by-field copy in clone and a readable toString. It keeps no rules of its own,
 * so any field may be null except the primitive missed flag, which starts as false.
 */
package ma.mahindra.pocketworldmix.beans.followup;

import java.util.Date;

@SuppressWarnings("CloneDoesntCallSuperClone")
public class FollowUpFormsListItem implements Cloneable {

    private String leadQualification;

    private String customerName;

    private String customerMobile;

    /**
     * Boxed, so it stays null until set, and a caller that unboxes it to an int throws on that
     * null.
     */
    private Integer followUpNumber;

    private String followUpPurpose;

    /**
     * Exposed as the property "missed" through isMissed() and setMissed(), while the field keeps
     * the "is" prefix.
     */
    private boolean isMissed;

    private String testDriveStatus;

    private String testDrivedVehicle;

    private String vehicleInterestedIn;

    /**
     * A mutable Date that the getter and setter pass in and out as the same object, so a caller
     * who changes the returned Date also changes this item.
     */
    private Date followUpDate;

    private String customerPincode;

    private String enquiryNumber;

    public String getTestDrivedVehicle() {
        return testDrivedVehicle;
    }

    public void setTestDrivedVehicle(String testDrivedVehicle) {
        this.testDrivedVehicle = testDrivedVehicle;
    }

    public String getEnquiryNumber() {
        return enquiryNumber;
    }

    public void setEnquiryNumber(String enquiryNumber) {
        this.enquiryNumber = enquiryNumber;
    }

    public String getCustomerPincode() {
        return customerPincode;
    }

    public void setCustomerPincode(String customerPincode) {
        this.customerPincode = customerPincode;
    }

    public Date getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(Date followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getLeadQualification() {
        return leadQualification;
    }

    public void setLeadQualification(String leadQualification) {
        this.leadQualification = leadQualification;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public Integer getFollowUpNumber() {
        return followUpNumber;
    }

    public void setFollowUpNumber(Integer followUpNumber) {
        this.followUpNumber = followUpNumber;
    }

    public String getFollowUpPurpose() {
        return followUpPurpose;
    }

    public void setFollowUpPurpose(String followUpPurpose) {
        this.followUpPurpose = followUpPurpose;
    }

    public boolean isMissed() {
        return isMissed;
    }

    public void setMissed(boolean missed) {
        isMissed = missed;
    }

    public String getTestDriveStatus() {
        return testDriveStatus;
    }

    public void setTestDriveStatus(String testDriveStatus) {
        this.testDriveStatus = testDriveStatus;
    }

    public String getVehicleInterestedIn() {
        return vehicleInterestedIn;
    }

    public void setVehicleInterestedIn(String vehicleInterestedIn) {
        this.vehicleInterestedIn = vehicleInterestedIn;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds the copy with new and the setters instead of super.clone(), which is why the
        // class suppresses that warning. CloneNotSupportedException is declared but never thrown
        // here. Any new field must be copied here too, or copies lose it.
        FollowUpFormsListItem followUpFormsListItem = new FollowUpFormsListItem();
        followUpFormsListItem.setLeadQualification(this.leadQualification);
        followUpFormsListItem.setCustomerName(this.customerName);
        followUpFormsListItem.setCustomerMobile(this.customerMobile);
        followUpFormsListItem.setFollowUpNumber(this.followUpNumber);
        followUpFormsListItem.setFollowUpPurpose(this.followUpPurpose);
        followUpFormsListItem.setMissed(this.isMissed);
        followUpFormsListItem.setTestDriveStatus(this.testDriveStatus);
        followUpFormsListItem.setVehicleInterestedIn(this.vehicleInterestedIn);
        // The copy and the original end up holding the same Date object. The strings and the
        // Integer are immutable, so sharing them has no such effect.
        followUpFormsListItem.setFollowUpDate(this.followUpDate);
        followUpFormsListItem.setCustomerPincode(this.customerPincode);
        followUpFormsListItem.setEnquiryNumber(this.enquiryNumber);
        followUpFormsListItem.setTestDrivedVehicle(this.testDrivedVehicle);
        return followUpFormsListItem;
    }

    @Override
    public String toString() {
        // Quotes the string fields and leaves the Integer, boolean and Date bare. A null field
        // prints as null, so an unset name gives customerName='null'. The order follows clone, not
        // the declarations.
        return "FollowUpFormsListItem{" +
                "leadQualification='" + leadQualification + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", followUpNumber=" + followUpNumber +
                ", followUpPurpose='" + followUpPurpose + '\'' +
                ", isMissed=" + isMissed +
                ", testDriveStatus='" + testDriveStatus + '\'' +
                ", vehicleInterestedIn='" + vehicleInterestedIn + '\'' +
                ", followUpDate=" + followUpDate +
                ", customerPincode='" + customerPincode + '\'' +
                ", enquiryNumber='" + enquiryNumber + '\'' +
                ", testDrivedVehicle='" + testDrivedVehicle + '\'' +
                '}';
    }
}
