/*
 * Plain holder for one enquiry row on a dashboard: id, current qualification, display text, test
 * drive status, finance consent, FI flag, segment and the long counter f2fcount. Three getters
 * (consent finance, FI done, segment) turn null into "" so callers can compare or show them
 * without a null check. All other getters return whatever was set, null included.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

public class DashboardBean {

    private String enquiryId;
    private String curEnqQual;
    private String display;
    private String testDriveStatus;
    private String ConsentFinance;
    private String FIDone;
    private String Segment;
    /**
     * Primitive long, so it reads 0 until it is set; 0 therefore also stands for a value that was
     * never assigned.
     */
    private long f2fcount;

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getCurEnqQual() {
        return curEnqQual;
    }

    public void setCurEnqQual(String curEnqQual) {
        this.curEnqQual = curEnqQual;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getTestDriveStatus() {
        return testDriveStatus;
    }

    public void setTestDriveStatus(String testDriveStatus) {
        this.testDriveStatus = testDriveStatus;
    }

    public String getConsentFinance() {
        return (ConsentFinance!=null)?ConsentFinance:"";
    }

    public void setConsentFinance(String consentFinance) {
        ConsentFinance = consentFinance;
    }

    public String getFIDone() {
        return (FIDone!=null)?FIDone:"";
    }

    public void setFIDone(String FIDone) {
        this.FIDone = FIDone;
    }

    public long getF2fcount() {
        return f2fcount;
    }

    public void setF2fcount(long f2fcount) {
        this.f2fcount = f2fcount;
    }

    /**
     * The getter and setter are named EnquirySegment while the field is Segment. Reading with
     * nothing set gives "" rather than null.
     */
    public String getEnquirySegment() {
        return (Segment!=null)?Segment:"";
    }

    public void setEnquirySegment(String segment) {
        Segment = segment;
    }
}
