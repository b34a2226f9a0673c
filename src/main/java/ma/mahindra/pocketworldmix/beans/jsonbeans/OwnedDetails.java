/*
 * Pairs a make and a model string. Because it declares only a two-argument constructor, Java
 * supplies no no-argument constructor.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

public class OwnedDetails {

	private String Make;

	private String Model;

	public OwnedDetails(String make, String model){
		this.Make = make;
		this.Model = model;
	}


	public String getModel() {
		return Model;
	}

	public void setModel(String model) {
		Model = model;
	}

	public String getMake() {
		return Make;
	}

	public void setMake(String make) {
		Make = make;
	}

}
