/*
 * Holds one test-drive feedback record as plain fields with getters and setters, and has no logic
 * beyond null defaults in four getters. Route, release number and overall rating read back as an
 * empty string when unset, and sync status reads back as "N", so those getters never return null
 * even while the stored field is null. Every other getter returns the stored value as is, so it
 * may return null.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.beans.jsonbeans.FeedbackAttributeDetailsBean;

public class TestDriveDBBean {

    private String enquiryid;
    /**
     * Primitive int, so it reads as 0 until set, while the String fields start as null.
     */
    private int NoOfRecords;
    /**
     * The getter and setter hand this list over by reference, so changes a caller makes through
     * either one are seen by the bean.
     */
    private ArrayList<FeedbackAttributeDetailsBean> AttributeDetails;
    private String OverallRating;
    private String releaseno;
    private String route;
    private String ServerEnqNo;
    private String testdrivedate;
    private String syncStatus;
    private String imeino;
    private String testdrivefeedbackid;
    private String ExpTDgiven;
    private String KindOfTDgiven;


    public String getImeino() {
        return imeino;
    }

    public void setImeino(String imeino) {
        this.imeino = imeino;
    }

    public String getTestdrivedate() {
        return testdrivedate;
    }

    public void setTestdrivedate(String testdrivedate) {
        this.testdrivedate = testdrivedate;
    }

    public String getServerEnqNo() {
        return ServerEnqNo;
    }

    public void setServerEnqNo(String serverEnqNo) {
        ServerEnqNo = serverEnqNo;
    }

    /**
     * Returns "" instead of null, so callers can compare or concatenate without a null check; the
     * field itself stays null until a non-null value is set.
     */
    public String getRoute() {
        if (route != null)
            return route;
        return "";
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getReleaseno() {
        if (releaseno != null)
            return releaseno;
        return "";
    }

    public void setReleaseno(String releaseno) {
        this.releaseno = releaseno;
    }

    public String getOverallRating() {
        if (OverallRating != null)
            return OverallRating;
        return "";
    }

    public void setOverallRating(String overallRating) {
        OverallRating = overallRating;
    }

    public ArrayList<FeedbackAttributeDetailsBean> getAttributeDetails() {
        return AttributeDetails;
    }

    public void setAttributeDetails(
            ArrayList<FeedbackAttributeDetailsBean> attributeDetails) {
        AttributeDetails = attributeDetails;
    }

    public int getNoOfRecords() {
        return NoOfRecords;
    }

    public void setNoOfRecords(int noOfRecords) {
        NoOfRecords = noOfRecords;
    }

    public String getEnquiryid() {
        return enquiryid;
    }

    public void setEnquiryid(String enquiryid) {
        this.enquiryid = enquiryid;
    }

    /**
     * An unset status reads as "N", whether the setter was never called or was called with null;
     * this read does not write "N" back into the field.
     */
    public String getSyncStatus() {
        if (syncStatus != null)
            return syncStatus;
        return "N";
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getTestdrivefeedbackid() {
        return testdrivefeedbackid;
    }

    public void setTestdrivefeedbackid(String testdrivefeedbackid) {
        this.testdrivefeedbackid = testdrivefeedbackid;
    }

    public String getExpTDgiven() {
        return ExpTDgiven;
    }

    public void setExpTDgiven(String expTDgiven) {
        ExpTDgiven = expTDgiven;
    }

    public String getKindOfTDgiven() {
        return KindOfTDgiven;
    }

    public void setKindOfTDgiven(String kindOfTDgiven) {
        KindOfTDgiven = kindOfTDgiven;
    }
}
