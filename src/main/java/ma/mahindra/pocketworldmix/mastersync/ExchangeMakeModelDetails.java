/*
 * Holds one make-and-model entry with codes, descriptions, a sort order, an enquiry id and a
 * selection flag, each as a plain property.
 */
package ma.mahindra.pocketworldmix.mastersync;

public class ExchangeMakeModelDetails {
	public String getMakeCode() {
		return MakeCode;
	}

	public void setMakeCode(String makeCode) {
		MakeCode = makeCode;
	}

	private String MakeCode;
	/**
	 * Held as text, so ordering by it as a string puts "10" before "9".
	 */
	private String sortOrder;
	private String Make;

	private boolean isSelected;

	public String getEnquiryId() {
		return enquiryId;
	}

	public void setEnquiryId(String enquiryId) {
		this.enquiryId = enquiryId;
	}

	private String enquiryId;


	public String getSortOrder ()
	{
		return sortOrder;
	}

	public void setSortOrder (String sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	private String ModelDesc;

	private String ModelCode;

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

	/**
	 * Lists only the five make and model fields; enquiryId and isSelected are left out of the
	 * text.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [MakeCode = "+MakeCode+", sortOrder = "+sortOrder+", ModelDesc = "+ModelDesc+", ModelCode = "+ModelCode+", Make = "+Make+"]";
	}

}
