/*
 * Wraps an insurance master response: success status, location code and parent group as strings,
 * plus the list of InsuranceDetail rows.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InsuranceDetailsBeans {

	/**
	 * A String, not a boolean, so success checks compare text.
	 */
	@SerializedName("IsSuccessfull")
	private String isSuccessfull;
	@SerializedName("LocationCode")
	private String locationCode;
	@SerializedName("ParentGroup")
	private String parentGroup;
	/**
	 * Stays null when the JSON has no "InsuranceDetails" key, so callers must check before
	 * iterating.
	 */
	@SerializedName("InsuranceDetails")
	private ArrayList<InsuranceDetail> insuranceDetails = null;

	public ArrayList<InsuranceDetail> getInsuranceDetails() {
		return insuranceDetails;
	}

	public void setInsuranceDetails(ArrayList<InsuranceDetail> insuranceDetails) {
		this.insuranceDetails = insuranceDetails;
	}

	public String getIsSuccessfull() {
		return isSuccessfull;
	}

	public void setIsSuccessfull(String isSuccessfull) {
		this.isSuccessfull = isSuccessfull;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public String getParentGroup() {
		return parentGroup;
	}

	public void setParentGroup(String parentGroup) {
		this.parentGroup = parentGroup;
	}

}
