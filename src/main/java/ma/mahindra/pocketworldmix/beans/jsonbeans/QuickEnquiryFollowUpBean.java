/*
 * Holds one follow-up on a quick lead: parent, lead and location ids, the current and next
 * follow-up date-times, remarks for each, and an assigned employee code. All values are strings
 * with one getter and setter each, and nothing is checked or converted, so date-time formats are
 * whatever the caller sets.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

public class QuickEnquiryFollowUpBean {
	/**
	 * Field names start with a capital letter while setter parameters start lower-case. The
	 * parameter names must stay distinct from the field names in case for the assignments to reach
	 * the fields.
	 */
	private String Parentid;

	private String QuickleadID;

	private String Locationid;

	private String Followupdatetime;

	private String NextFollowupDatetime;

	private String Remarks;

	private String Nextfollowupremarks;

	private String Assignedtoemployeecode;


	public String getQuickleadID() {
		return QuickleadID;
	}

	public void setQuickleadID(String quickleadID) {
		this.QuickleadID = quickleadID;
	}

	public String getParentid() {
		return Parentid;
	}

	public void setParentid(String parentid) {
		this.Parentid = parentid;
	}

	public String getLocationid() {
		return Locationid;
	}

	public void setLocationid(String locationid) {
		this.Locationid = locationid;
	}

	public String getFollowupdatetime() {
		return Followupdatetime;
	}

	public void setFollowupdatetime(String followupdatetime) {
		this.Followupdatetime = followupdatetime;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		this.Remarks = remarks;
	}

	public String getNextFollowupDatetime() {
		return NextFollowupDatetime;
	}

	public void setNextFollowupDatetime(String nextFollowupDatetime) {
		this.NextFollowupDatetime = nextFollowupDatetime;
	}

	public String getNextfollowupremarks() {
		return Nextfollowupremarks;
	}

	public void setNextfollowupremarks(String nextfollowupremarks) {
		this.Nextfollowupremarks = nextfollowupremarks;
	}

	public String getAssignedtoemployeecode() {
		return Assignedtoemployeecode;
	}

	public void setAssignedtoemployeecode(String assignedtoemployeecode) {
		this.Assignedtoemployeecode = assignedtoemployeecode;
	}

}
