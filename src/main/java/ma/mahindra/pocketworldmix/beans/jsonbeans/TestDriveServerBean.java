/*
 * Gathers a test drive's server-side values as one bean with a getter and setter for each field.
 * These cover the given id, type and experience fields, a record count and overall rating, a list
 * of feedback attribute details, and the enquiry id, date, feedback id, route, release number and
 * imeino. Every scalar is a string, including NoOfRecords and OverallRating, so callers convert
 * them themselves.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import java.util.ArrayList;

public class TestDriveServerBean {

	/**
	 * Capitalised fields sit next to lower-case ones such as enquiryid, so any field-based JSON
	 * mapping keeps each name's exact casing as the key.
	 */
	private String TestDriveGivenID;

	private String ExpTDgiven;

	private String KindOfTDgiven;

	private String ExpTestDriveGiven;

	private String TestDriveGivenType;

	private String NoOfRecords;

	private String OverallRating;


	/**
	 * Stays null until setAttributeDetails is called. The setter stores the given list by
	 * reference and the getter returns it directly, so changes made through either side are
	 * shared.
	 */
	private ArrayList<FeedbackAttributeDetailsBean> AttributeDetails;

	private String enquiryid;
	private String testdrivedate;
	private String testdrivefeedbackid;

	private String route;
	private String releaseno;

	private String imeino;


	public String getImeino() {
		return imeino;
	}

	public void setImeino(String imeino) {
		this.imeino = imeino;
	}


	public String getTestdrivefeedbackid() {
		return testdrivefeedbackid;
	}

	public void setTestdrivefeedbackid(String testdrivefeedbackid) {
		this.testdrivefeedbackid = testdrivefeedbackid;
	}

	public String getTestdrivedate() {
		return testdrivedate;
	}

	public void setTestdrivedate(String testdrivedate) {
		this.testdrivedate = testdrivedate;
	}

	public String getEnquiryid() {
		return enquiryid;
	}

	public void setEnquiryid(String enquiryid) {
		this.enquiryid = enquiryid;
	}


	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getReleaseno() {
		return releaseno;
	}

	public void setReleaseno(String releaseno) {
		this.releaseno = releaseno;
	}




	public String getOverallRating() {
		return OverallRating;
	}

	/**
	 * The setters for OverallRating, NoOfRecords and TestDriveGivenID assign without this. and
	 * rely on the parameter's lower-case first letter to keep it distinct from the capitalised
	 * field.
	 */
	public void setOverallRating(String overallRating) {
		OverallRating = overallRating;
	}


	public String getNoOfRecords() {
		return NoOfRecords;
	}

	public void setNoOfRecords(String noOfRecords) {
		NoOfRecords = noOfRecords;
	}

	public ArrayList<FeedbackAttributeDetailsBean> getAttributeDetails() {
		return AttributeDetails;
	}

	public void setAttributeDetails(ArrayList<FeedbackAttributeDetailsBean> attributeDetails) {
		this.AttributeDetails = attributeDetails;
	}

	public String getTestDriveGivenID() {
		return TestDriveGivenID;
	}

	public void setTestDriveGivenID(String testDriveGivenID) {
		TestDriveGivenID = testDriveGivenID;
	}


	public String getExpTDgiven() {
		return ExpTDgiven;
	}

	public void setExpTDgiven(String expTDgiven) {
		this.ExpTDgiven = expTDgiven;
	}

	public String getKindOfTDgiven() {
		return KindOfTDgiven;
	}

	public void setKindOfTDgiven(String kindOfTDgiven) {
		this.KindOfTDgiven = kindOfTDgiven;
	}

	public String getExpTestDriveGiven() {
		return ExpTestDriveGiven;
	}

	public void setExpTestDriveGiven(String expTestDriveGiven) {
		this.ExpTestDriveGiven = expTestDriveGiven;
	}

	public String getTestDriveGivenType() {
		return TestDriveGivenType;
	}

	public void setTestDriveGivenType(String testDriveGivenType) {
		this.TestDriveGivenType = testDriveGivenType;
	}

}
