/*
 * Holds one insurer row (party code, description and active indicator) as strings.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

public class InsuranceDetail {

	@SerializedName("InsurancePartycode")
	private String insurancePartycode;

	@SerializedName("InsurancePartyDescription")
	private String insurancePartyDescription;

	@SerializedName("ActiveInd")
	private String activeInd;

	public String getActiveInd() {
		return activeInd;
	}

	public void setActiveInd(String activeInd) {
		this.activeInd = activeInd;
	}

	public String getInsurancePartyDescription() {
		return insurancePartyDescription;
	}

	public void setInsurancePartyDescription(String insurancePartyDescription) {
		this.insurancePartyDescription = insurancePartyDescription;
	}

	public String getInsurancePartycode() {
		return insurancePartycode;
	}

	public void setInsurancePartycode(String insurancePartycode) {
		this.insurancePartycode = insurancePartycode;
	}
}
