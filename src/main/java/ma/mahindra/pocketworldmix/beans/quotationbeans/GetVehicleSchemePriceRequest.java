/*
 * Holds the five string parameters of a scheme-price request, which Gson writes out under
 * capitalised JSON keys through the SerializedName annotations. Callers fill it through the
 * setters before serialising it. Nothing is checked or defaulted, so any field left unset stays
 * null, and with Gson's default settings it is left out of the JSON.
 */
package ma.mahindra.pocketworldmix.beans.quotationbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVehicleSchemePriceRequest {
    /**
     * The JSON key differs from the field name only in letter case. Gson matches keys by exact
     * case, so renaming the field is harmless, but editing the annotation string changes the wire
     * format.
     */
    @SerializedName("Parentcode")
    @Expose
    private String parentcode;
    @SerializedName("Modelcode")
    @Expose
    private String modelcode;
    @SerializedName("Locationcode")
    @Expose
    private String locationcode;
    @SerializedName("Pricetype")
    @Expose
    private String pricetype;
    @SerializedName("Saletype")
    @Expose
    private String saletype;

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getModelcode() {
        return modelcode;
    }

    public void setModelcode(String modelcode) {
        this.modelcode = modelcode;
    }

    public String getLocationcode() {
        return locationcode;
    }

    public void setLocationcode(String locationcode) {
        this.locationcode = locationcode;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public String getSaletype() {
        return saletype;
    }

    public void setSaletype(String saletype) {
        this.saletype = saletype;
    }

}
