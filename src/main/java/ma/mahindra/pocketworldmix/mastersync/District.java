/*
 * Holds one district row: state code, district code, active status and name, each bound by
 * @SerializedName to a JSON key containing spaces.
 */
package ma.mahindra.pocketworldmix.mastersync;

import com.google.gson.annotations.SerializedName;

public class District {
	@SerializedName("State Code")
	private String StateCode;

	public String getStateCode() {
		return StateCode;
	}

	public void setStateCode(String stateCode) {
		StateCode = stateCode;
	}

	public String getDistrictCode() {
		return DistrictCode;
	}

	public void setDistrictCode(String districtCode) {
		DistrictCode = districtCode;
	}

	public String getActiveStatus() {
		return ActiveStatus;
	}

	public void setActiveStatus(String activeStatus) {
		ActiveStatus = activeStatus;
	}

	public String getDistrictName() {
		return DistrictName;
	}

	public void setDistrictName(String districtName) {
		DistrictName = districtName;
	}

	/**
	 * Gson binds these fields through their annotations, so their position below the accessors
	 * does not matter.
	 */
	@SerializedName("District Code")
	private String DistrictCode;
	@SerializedName("Active Status")
	private String ActiveStatus;

	@SerializedName("District Name")
	private String DistrictName;
}
