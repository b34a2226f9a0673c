/*
 * Holds one follow-up record of an order as plain string fields, each with a getter and setter, so
 * a JSON mapper or other code can fill and read it. Only Orderid and ActualPurpose carry Gson
 * annotations; the remaining fields have none and are matched by their own names.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFollowUpOTFDetailsServerBean {

	/*follow up details of order*/

	@SerializedName("Order id")
	@Expose
	private String Orderid;



	private String Parentid;


	private String Locationid;


	private String Actualaction;

	private String Actualfollowupdate;


	@SerializedName("Actual Purpose")
	@Expose
	private String ActualPurpose;

	private String Nextaction;

	private String Nextfollowupdate;

	private String Nextfollowuppurpose;

	private String Nextfollowupremarks;

	private String ActualFollowupresponse;


	private String Actualremarks;

	private String Followuptype;

	public String getOrderid() {
		return Orderid;
	}

	public void setOrderid(String orderid) {
		this.Orderid = orderid;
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

	public String getActualaction() {
		return Actualaction;
	}

	public void setActualaction(String actualaction) {
		this.Actualaction = actualaction;
	}


	public String getActualfollowupdate() {
		return Actualfollowupdate;
	}

	public void setActualfollowupdate(String actualfollowupdate) {
		this.Actualfollowupdate = actualfollowupdate;
	}

	public String getActualPurpose() {
		return ActualPurpose;
	}

	public void setActualPurpose(String actualPurpose) {
		this.ActualPurpose = actualPurpose;
	}

	public String getNextaction() {
		return Nextaction;
	}

	public void setNextaction(String nextaction) {
		this.Nextaction = nextaction;
	}

	public String getNextfollowupdate() {
		return Nextfollowupdate;
	}

	public void setNextfollowupdate(String nextfollowupdate) {
		this.Nextfollowupdate = nextfollowupdate;
	}

	public String getNextfollowuppurpose() {
		return Nextfollowuppurpose;
	}

	public void setNextfollowuppurpose(String nextfollowuppurpose) {
		this.Nextfollowuppurpose = nextfollowuppurpose;
	}

	public String getNextfollowupremarks() {
		return Nextfollowupremarks;
	}

	public void setNextfollowupremarks(String nextfollowupremarks) {
		this.Nextfollowupremarks = nextfollowupremarks;
	}

	public String getActualFollowupresponse() {
		return ActualFollowupresponse;
	}

	public void setActualFollowupresponse(String actualFollowupresponse) {
		this.ActualFollowupresponse = actualFollowupresponse;
	}

	public String getActualremarks() {
		return Actualremarks;
	}

	public void setActualremarks(String actualremarks) {
		this.Actualremarks = actualremarks;
	}

	public String getFollowuptype() {
		return Followuptype;
	}

	public void setFollowuptype(String followuptype) {
		this.Followuptype = followuptype;
	}

}
