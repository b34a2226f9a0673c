/*
 * Holds a terms-and-conditions text together with the parent group, document type and location
 * code it belongs to. Each field is mapped to a capitalised JSON key through Gson's
 * @SerializedName.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TANDCBeans implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java deserialization of stored instances working after
	 * compatible edits to the class. Changing the value makes previously serialized objects
	 * unreadable.
	 */
	private static final long serialVersionUID = 8353829244847176523L;

	@SerializedName("Termsandconditions")
	@Expose
	private String termsandconditions;

	@SerializedName("Parentgroup")
	@Expose
	private String parntgroup;

	@SerializedName("DocType")
	@Expose
	private String docType;

	@SerializedName("Locationcode")
	@Expose
	private String locationcode;



	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getLocationcode() {
		return locationcode;
	}

	public void setLocationcode(String locationcode) {
		this.locationcode = locationcode;
	}

	public String getParntgroup() {
		return parntgroup;
	}

	public void setParntgroup(String parntgroup) {
		this.parntgroup = parntgroup;
	}

	public String getTermsandconditions() {
		return termsandconditions;
	}

	public void setTermsandconditions(String termsandconditions) {
		this.termsandconditions = termsandconditions;
	}


}
