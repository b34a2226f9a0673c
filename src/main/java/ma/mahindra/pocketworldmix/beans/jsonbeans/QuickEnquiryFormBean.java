/*
 * Collects the values of a quick enquiry form as strings: parent, location and event codes;
 * customer name, email, mobile number and pin code; the enquiry's source, type and verification
 * type; model group, variant and colour code; likely purchase; upload and follow-up date-times;
 * and remarks. Each field has one getter and setter and nothing is validated, so empty or null
 * values pass through unchanged.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

public class QuickEnquiryFormBean {

	private String Parentcode;

	private String Locationcode;

	private String Eventcode;

	private String customerName;

	private String email;

	private String enquirySource;

	/**
	 * This field's accessors are getModelGroup and setModelGroup, with a capital G. A mapper that
	 * derives property names from accessors therefore sees modelGroup, while one that reads fields
	 * directly sees modelgroup.
	 */
	private String modelgroup;

	private String mobileNumber;

	private String enquiryType;

	private String pinCode;

	private String uploadDate;

	private String likelyPurchase;

	private String followupDateTime;

	private String remarks;

	/**
	 * This field and the three codes at the top start with a capital letter, unlike the others, so
	 * a field-based mapper would use that exact casing as the key.
	 */
	private String EnquiryVerificationType;

	/**
	 * Its accessors are getColourcd and setColourcd, whose lower-case d differs from the field's
	 * colourCd. Accessor-based and field-based mapping therefore produce different property names.
	 */
	private String colourCd;

	private String modelVariant;

	public String getEnquiryVerificationType() {
		return EnquiryVerificationType;
	}

	public void setEnquiryVerificationType(String enquiryVerificationType) {
		this.EnquiryVerificationType = enquiryVerificationType;
	}

	public String getParentcode() {
		return Parentcode;
	}

	public void setParentcode(String parentcode) {
		this.Parentcode = parentcode;
	}

	public String getLocationcode() {
		return Locationcode;
	}

	public void setLocationcode(String locationcode) {
		this.Locationcode = locationcode;
	}

	public String getEventcode() {
		return Eventcode;
	}

	public void setEventcode(String eventcode) {
		this.Eventcode = eventcode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEnquirySource() {
		return enquirySource;
	}

	public void setEnquirySource(String enquirySource) {
		this.enquirySource = enquirySource;
	}

	public String getModelGroup() {
		return modelgroup;
	}

	public void setModelGroup(String modelgroup) {
		this.modelgroup = modelgroup;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getEnquiryType() {
		return enquiryType;
	}

	public void setEnquiryType(String enquiryType) {
		this.enquiryType = enquiryType;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public String getUploadDate() {
		return uploadDate;
	}

	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}

	public String getLikelyPurchase() {
		return likelyPurchase;
	}

	public void setLikelyPurchase(String likelyPurchase) {
		this.likelyPurchase = likelyPurchase;
	}

	public String getFollowupDateTime() {
		return followupDateTime;
	}

	public void setFollowupDateTime(String followupDateTime) {
		this.followupDateTime = followupDateTime;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getModelVariant() {
		return modelVariant;
	}

	public void setModelVariant(String modelVariant) {
		this.modelVariant = modelVariant;
	}

	public String getColourcd() {
		return colourCd;
	}

	public void setColourcd(String colourcd) {
		this.colourCd = colourcd;
	}


}
