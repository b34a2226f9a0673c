/*
 * Groups a product's colour, model variant, model group and seating as strings with plain getters
 * and setters, with no validation or conversion. A new instance has every field null until its
 * setter is called.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

public class ProductInformation {

	private String colour;

	private String modelVariant;

	private String modelgroup;


	private String seating;

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}

	public String getModelVariant() {
		return modelVariant;
	}

	public void setModelVariant(String modelVariant) {
		this.modelVariant = modelVariant;
	}

	public String getModelgroup() {
		return modelgroup;
	}

	public void setModelgroup(String modelgroup) {
		this.modelgroup = modelgroup;
	}

	public String getSeating() {
		return seating;
	}

	public void setSeating(String seating) {
		this.seating = seating;
	}

}
