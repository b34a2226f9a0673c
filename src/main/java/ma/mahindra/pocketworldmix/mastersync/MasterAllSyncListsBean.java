package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MasterAllSyncListsBean {

	// Corporate category list
	@Expose
	@SerializedName("Corporate category list")
	private ArrayList<MasterRecordBean> CorporateCategoryList;
	/**
	 * Count kept as text, so it must be parsed before any arithmetic, e.g. "12" to 12.
	 */
	private String NoOfMasterToBeSynch;
	private String MasterUpdateDate;

	private ArrayList<MasterClassTypeBean> TestDriveFeedbackRating;
	private ArrayList<MasterClassTypeBean> CurrentFollowUpActionType;
	private ArrayList<MasterClassTypeBean> CurrentFollowUpPurpose;
	private ArrayList<MasterClassTypeBean> LikelyPurchase;
	private ArrayList<MasterClassTypeBean> UsageArea;
	private ArrayList<MasterClassTypeBean> LostDetailsReason;
	/**
	 * A separate key from LikelyPurchase, starting lower-case, and exposed as
	 * getFollowUpLikelyPurchaseDate.
	 */
	private ArrayList<MasterClassTypeBean> followupLikelyPurchase;
	private ArrayList<MasterClassTypeBean> prospectApplication;
	/**
	 * Exposed as getCustomerType and setCustomerType.
	 */
	private ArrayList<MasterClassTypeBean> CustomerTypeMaster;
	/**
	 * Exposed as getCustomerAgeGroup and setCustomerAgeGroup.
	 */
	private ArrayList<MasterClassTypeBean> AgeMaster;
	private ArrayList<MasterClassTypeBean> PurposeMaster;
	private ArrayList<MasterClassTypeBean> ResponseMaster;

	/**
	 * Exposed as getEnquirySource and setEnquirySource.
	 */
	private ArrayList<MasterClassTypeBean> LeadSource;
	private ArrayList<MasterClassTypeBean> FinancerDetails;

	/**
	 * Filled from the JSON key "Noofpeopleinfamily", not from the field name.
	 */
	@SerializedName("Noofpeopleinfamily")
	private ArrayList<MasterClassTypeBean> FamilySizeMaster;

	/**
	 * Filled from the JSON key "Noofcarsowned".
	 */
	@SerializedName("Noofcarsowned")
	private ArrayList<MasterClassTypeBean> NoOfCarsOwnedMaster;
	private ArrayList<MasterClassTypeBean> PERSONA_MST;

	public ArrayList<MasterClassTypeBean> getCustomerType() {
		return CustomerTypeMaster;
	}

	public void setCustomerType(ArrayList<MasterClassTypeBean> customerType) {
		CustomerTypeMaster = customerType;
	}

	/**
	 * Reads CurrentFollowUpPurpose; getFollowUpActionType likewise reads
	 * CurrentFollowUpActionType.
	 */
	public ArrayList<MasterClassTypeBean> getFollowUpPurpose() {
		return CurrentFollowUpPurpose;
	}

	public void setFollowUpPurpose(ArrayList<MasterClassTypeBean> currentFollowUpPurpose) {
		CurrentFollowUpPurpose = currentFollowUpPurpose;
	}

	public ArrayList<MasterClassTypeBean> getEnquirySource() {
		return LeadSource;
	}

	public void setEnquirySource(ArrayList<MasterClassTypeBean> enquirySource) {
		LeadSource = enquirySource;
	}

	public ArrayList<MasterClassTypeBean> getFollowUpLikelyPurchaseDate() {
		return followupLikelyPurchase;
	}

	public void setFollowUpLikelyPurchaseDate(ArrayList<MasterClassTypeBean> followUpLikelyPurchaseDate) {
		this.followupLikelyPurchase = followUpLikelyPurchaseDate;
	}

	public ArrayList<MasterClassTypeBean> getLikelyPurchase() {
		return LikelyPurchase;
	}

	public void setLikelyPurchase(ArrayList<MasterClassTypeBean> likelyPurchase) {
		LikelyPurchase = likelyPurchase;
	}

	public ArrayList<MasterClassTypeBean> getCustomerAgeGroup() {
		return AgeMaster;
	}

	public void setCustomerAgeGroup(ArrayList<MasterClassTypeBean> customerAgeGroup) {
		AgeMaster = customerAgeGroup;
	}

	public ArrayList<MasterClassTypeBean> getFollowUpActionType() {
		return CurrentFollowUpActionType;
	}

	public void setFollowUpActionType(ArrayList<MasterClassTypeBean> followUpActionType) {
		CurrentFollowUpActionType = followUpActionType;
	}

	public ArrayList<MasterClassTypeBean> getTestDriveFeedbackRating() {
		return TestDriveFeedbackRating;
	}

	public void setTestDriveFeedbackRating(ArrayList<MasterClassTypeBean> testDriveFeedbackRating) {
		TestDriveFeedbackRating = testDriveFeedbackRating;
	}

	/**
	 * Returns the master count string unparsed, or null if the JSON had no NoOfMasterToBeSynch
	 * key.
	 */
	public String getTotalDataSize() {
		return NoOfMasterToBeSynch;
	}

	public void setTotalDataSize(String totalDataSize) {
		NoOfMasterToBeSynch = totalDataSize;
	}

	public String getLastUpdateDate() {
		return MasterUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		MasterUpdateDate = lastUpdateDate;
	}

	public ArrayList<MasterClassTypeBean> getLostDetailsReason() {
		return LostDetailsReason;
	}

	public void setLostDetailsReason(ArrayList<MasterClassTypeBean> lostDetailsReason) {
		LostDetailsReason = lostDetailsReason;
	}

	public ArrayList<MasterClassTypeBean> getUsageArea() {
		return UsageArea;
	}

	public void setUsageArea(ArrayList<MasterClassTypeBean> usageArea) {
		UsageArea = usageArea;
	}

	public ArrayList<MasterClassTypeBean> getProspectApplication() {
		return prospectApplication;
	}

	public void setProspectApplication(ArrayList<MasterClassTypeBean> prospectApplication) {
		this.prospectApplication = prospectApplication;
	}

	public ArrayList<MasterClassTypeBean> getPurposeMaster() {
		return PurposeMaster;
	}

	public void setPurposeMaster(ArrayList<MasterClassTypeBean> purposeMaster) {
		PurposeMaster = purposeMaster;
	}

	public ArrayList<MasterClassTypeBean> getResponseMaster() {
		return ResponseMaster;
	}

	public void setResponseMaster(ArrayList<MasterClassTypeBean> responseMaster) {
		ResponseMaster = responseMaster;
	}

	public ArrayList<MasterClassTypeBean> getFinancerDetails() {
		return FinancerDetails;
	}

	/**
	 * The parameter name differs, but this writes FinancerDetails.
	 */
	public void setFinancerDetails(ArrayList<MasterClassTypeBean> financerMaster) {
		FinancerDetails = financerMaster;
	}

	public ArrayList<MasterClassTypeBean> getFamilySizeMaster() {
		return FamilySizeMaster;
	}

	public void setFamilySizeMaster(ArrayList<MasterClassTypeBean> familySizeMaster) {
		FamilySizeMaster = familySizeMaster;
	}

	public ArrayList<MasterClassTypeBean> getNoOfCarsOwnedMaster() {
		return NoOfCarsOwnedMaster;
	}

	public void setNoOfCarsOwnedMaster(ArrayList<MasterClassTypeBean> noOfCarsMaster) {
		NoOfCarsOwnedMaster = noOfCarsMaster;
	}

	public ArrayList<MasterClassTypeBean> getPERSONA_MST() {
		return PERSONA_MST;
	}

	public void setPERSONA_MST(ArrayList<MasterClassTypeBean> PERSONA_MST) {
		this.PERSONA_MST = PERSONA_MST;
	}

	public ArrayList<MasterRecordBean> getCorporateCategoryList() {
		return CorporateCategoryList;
	}

	public void setCorporateCategoryList(ArrayList<MasterRecordBean> corporateCategoryList) {
		CorporateCategoryList = corporateCategoryList;
	}
}
