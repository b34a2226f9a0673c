/*
 * Holds one make-and-model entry, with names and codes for make, model and model group, together
 * with an enquiry id and a selection flag; every field is a plain property.
 */
package ma.mahindra.pocketworldmix.mastersync;

public class ConsiderMakeModelDetailsBean {
	private String ModelGroup;

	private String Make;

	/**
	 * Starts false, so a new bean counts as unselected until setSelected(true) is called.
	 */
	private boolean isSelected;

	public String getEnquiryId() {
		return enquiryId;
	}

	public void setEnquiryId(String enquiryId) {
		this.enquiryId = enquiryId;
	}

	/**
	 * Declared after its accessors; Java field order does not affect them.
	 */
	private String enquiryId;

	private String MakeCode;

	public String getMakeCode() {
		return MakeCode;
	}

	public void setMakeCode(String makeCode) {
		MakeCode = makeCode;
	}

	private String ModelCode;

	private String ModelDesc;

	public String getModelGroup() {
		return ModelGroup;
	}

	public void setModelGroup(String modelGroup) {
		ModelGroup = modelGroup;
	}

	public String getModelDesc() {
		return ModelDesc;
	}

	public void setModelDesc(String modelDesc) {
		ModelDesc = modelDesc;
	}

	public String getModelCode() {
		return ModelCode;
	}

	public void setModelCode(String modelCode) {
		ModelCode = modelCode;
	}

	public String getMake() {
		return Make;
	}

	public void setMake(String make) {
		Make = make;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
