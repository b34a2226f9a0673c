/*
 * Carries one order's summary: customer, enquiry, model, location, status and delivery fields
 * mapped to JSON keys through Gson annotations, plus a list of follow-up records. Three more
 * fields, followupCount, displayStatus and nextFollowupDateTime, have no annotations, and other
 * code can set them through their setters. Implementing Serializable lets the bean travel in Java
 * serialized form, which also requires the list's elements to be serializable.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetOTFDetailsBean implements Serializable {

	@SerializedName("CustomerName")
	@Expose
	private String customerName;
	@SerializedName("EnquiryDate")
	@Expose
	private String enquiryDate;
	@SerializedName("EnquiryID")
	@Expose
	private String enquiryID;
	@SerializedName("Location")
	@Expose
	private String location;
	@SerializedName("Modelgroup")
	@Expose
	private String modelgroup;
	@SerializedName("OrderDate")
	@Expose
	private String orderDate;
	@SerializedName("Orderid")
	@Expose
	private String orderid;
	@SerializedName("Orderstatus")
	@Expose
	private String orderstatus;

	@SerializedName("Parent")
	@Expose
	private String parent;

	@SerializedName("ChassisNo")
	@Expose
	private String chassisNo;

	@SerializedName("EmailAddress")
	@Expose
	private String emailAddress;

	@SerializedName("MobileNumber")
	@Expose
	private String mobileNumber;

	@SerializedName("ModelCode")
	@Expose
	private String modelCode;

	@SerializedName("OemModelCode")
	@Expose
	private String oemModelCode;

	@SerializedName("PromisedDeliveryDate")
	@Expose
	private String promisedDeliveryDate;

	/**
	 * These three fields carry no Gson annotations. A Gson built with
	 * excludeFieldsWithoutExposeAnnotation would skip them, leaving followupCount at 0 and the two
	 * strings null unless their setters are called.
	 */
	private int followupCount;
	private String displayStatus;
	private String nextFollowupDateTime;


	/**
	 * Initialised to null, so getFollowupDetails returns null rather than an empty list when
	 * neither the JSON nor a setter supplied one. Callers that iterate it must check for null
	 * first.
	 */
	@SerializedName("followupDetails")
	@Expose
	private ArrayList<GetFollowUpOTFDetailsBean> followupDetails = null;

	/**
	 * Leaves every field at its default: null strings, followupCount 0 and a null list. Gson uses
	 * a no-argument constructor like this one when it builds instances.
	 */
	public GetOTFDetailsBean(){

	}

	/**
	 * Sets only the nine listed strings and the follow-up list. chassisNo, emailAddress,
	 * mobileNumber, modelCode, oemModelCode, promisedDeliveryDate and the three unannotated fields
	 * stay null or 0. The list is stored by reference, so later changes the caller makes to it
	 * show through this bean.
	 */
	public GetOTFDetailsBean(String customerName, String enquiryDate, String enquiryID, String location, String modelgroup, String orderDate, String orderid, String orderstatus, String parent, ArrayList<GetFollowUpOTFDetailsBean> followupDetails) {
		this.customerName = customerName;
		this.enquiryDate = enquiryDate;
		this.enquiryID = enquiryID;
		this.location = location;
		this.modelgroup = modelgroup;
		this.orderDate = orderDate;
		this.orderid = orderid;
		this.orderstatus = orderstatus;
		this.parent = parent;
		this.followupDetails = followupDetails;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getEnquiryDate() {
		return enquiryDate;
	}

	public void setEnquiryDate(String enquiryDate) {
		this.enquiryDate = enquiryDate;
	}

	public String getEnquiryID() {
		return enquiryID;
	}

	public void setEnquiryID(String enquiryID) {
		this.enquiryID = enquiryID;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getModelgroup() {
		return modelgroup;
	}

	public void setModelgroup(String modelgroup) {
		this.modelgroup = modelgroup;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries through the result changes
	 * this bean's contents.
	 */
	public ArrayList<GetFollowUpOTFDetailsBean> getFollowupDetails() {
		return followupDetails;
	}

	public void setFollowupDetails(ArrayList<GetFollowUpOTFDetailsBean> followupDetails) {
		this.followupDetails = followupDetails;
	}

	public String getChassisNo() {
		return chassisNo;
	}

	public void setChassisNo(String chassisNo) {
		this.chassisNo = chassisNo;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getOemModelCode() {
		return oemModelCode;
	}

	public void setOemModelCode(String oemModelCode) {
		this.oemModelCode = oemModelCode;
	}

	public String getPromisedDeliveryDate() {
		return promisedDeliveryDate;
	}

	public void setPromisedDeliveryDate(String promisedDeliveryDate) {
		this.promisedDeliveryDate = promisedDeliveryDate;
	}

	/**
	 * Unlike every other field here, followupCount is an int, so an unset value reads as 0 rather
	 * than null.
	 */
	public int getFollowupCount() {
		return followupCount;
	}

	public void setFollowupCount(int followupCount) {
		this.followupCount = followupCount;
	}

	public String getDisplayStatus() {
		return displayStatus;
	}

	public void setDisplayStatus(String displayStatus) {
		this.displayStatus = displayStatus;
	}

	public String getNextFollowupDateTime() {
		return nextFollowupDateTime;
	}

	public void setNextFollowupDateTime(String nextFollowupDateTime) {
		this.nextFollowupDateTime = nextFollowupDateTime;
	}
}
