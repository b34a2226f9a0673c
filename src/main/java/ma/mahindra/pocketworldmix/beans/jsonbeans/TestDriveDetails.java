/*
 * Holds one test-drive entry as strings: model group, variant, place, start and end dates, a given
 * flag, a not-taken reason, a serial number and an id. toString renders all of these fields.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

public class TestDriveDetails {

	private String TestDriveModelGrp;

	private String Place;

	private String VariantCode;

	private String TDNotTakenReason;

	private String TDGivenFlag;

	private String TDEndDate;

	private String TDStartDate;

	private String SrNo;

	private String TestDriveGivenID;

	public String getTestDriveModelGrp() {
		return TestDriveModelGrp;
	}

	public void setTestDriveModelGrp(String testDriveModelGrp) {
		TestDriveModelGrp = testDriveModelGrp;
	}

	public String getPlace() {
		return Place;
	}

	public void setPlace(String place) {
		Place = place;
	}

	public String getVariantCode() {
		return VariantCode;
	}

	public void setVariantCode(String variantCode) {
		VariantCode = variantCode;
	}

	public String getTDNotTakenReason() {
		return TDNotTakenReason;
	}

	/**
	 * Each setter here assigns without this. because its parameter differs from the field in the
	 * case of its first letter. Renaming a parameter to match its field exactly would turn the
	 * assignment into a self-assignment and drop the value.
	 */
	public void setTDNotTakenReason(String tDNotTakenReason) {
		TDNotTakenReason = tDNotTakenReason;
	}

	public String getTDGivenFlag() {
		return TDGivenFlag;
	}

	public void setTDGivenFlag(String tDGivenFlag) {
		TDGivenFlag = tDGivenFlag;
	}

	public String getTDEndDate() {
		return TDEndDate;
	}

	public void setTDEndDate(String tDEndDate) {
		TDEndDate = tDEndDate;
	}

	public String getTDStartDate() {
		return TDStartDate;
	}

	public void setTDStartDate(String tDStartDate) {
		TDStartDate = tDStartDate;
	}

	public String getSrNo() {
		return SrNo;
	}

	public void setSrNo(String srNo) {
		SrNo = srNo;
	}

	public String getTestDriveGivenID() {
		return TestDriveGivenID;
	}

	public void setTestDriveGivenID(String testDriveGivenID) {
		TestDriveGivenID = testDriveGivenID;
	}

	@Override
	public String toString() {
		// The text starts with the fixed label ClassPojo rather than the class name, and any null
		// field prints as the word null.
		return "ClassPojo [TestDriveModelGrp = "
				+ TestDriveModelGrp
				+ ", Place = "
				+ Place
				+ ", VariantCode = "
				+ VariantCode
				+ ", TDNotTakenReason = "
				+ TDNotTakenReason
				+ ", TDGivenFlag = "
				+ TDGivenFlag
				+ ", TDEndDate = "
				+ TDEndDate
				+ ", TDStartDate = "
				+ TDStartDate
				+ ", SrNo = "
				+ SrNo
				+ ", TestDriveGivenID = "
				+ TestDriveGivenID
				+ "]";
	}

}
