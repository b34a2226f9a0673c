/*
 * Gson bean for model-wise customer data, used both as the reply wrapper (the
 * ModelWiseCustomerData list and the IsSuccessfull flag) and as each entry in that list (Slno,
 * ModelGroupCode, desc, descvalue, ActiveInd, ManualEntry). Fields with @SerializedName map those
 * JSON keys; the unannotated ones use their field names as keys. With a Gson set to
 * excludeFieldsWithoutExposeAnnotation, only the @Expose fields would be read. seleted holds
 * selection state for the entry.
 */
package ma.mahindra.pocketworldmix.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelWiseCustomerBean {



    /**
     * Boxed, so it is null until set or read from JSON; selected() treats null as not selected.
     */
    private Boolean seleted;

    /**
     * Entries are of this same class, so each entry also carries unused wrapper fields.
     */
    private ArrayList<ModelWiseCustomerBean> ModelWiseCustomerData ;

    private String IsSuccessfull;

    /**
     * May return null; selected() gives a plain boolean.
     */
    public Boolean getSeleted() {
        return seleted;
    }

    public void setSeleted(Boolean seleted) {
        this.seleted = seleted;
    }

    public ArrayList<ModelWiseCustomerBean> getModelWiseCustomerData() {
        return ModelWiseCustomerData;
    }

    public void setModelWiseCustomerData(ArrayList<ModelWiseCustomerBean> modelWiseCustomerData) {
        ModelWiseCustomerData = modelWiseCustomerData;
    }

    public String getIsSuccessfull() {
        return IsSuccessfull;
    }

    public void setIsSuccessfull(String isSuccessfull) {
        IsSuccessfull = isSuccessfull;
    }

    /**
     * True only when seleted is Boolean.TRUE; null and false both give false.
     */
    public boolean selected(){
        return Boolean.TRUE.equals(seleted);
    }

    @SerializedName("Slno")
    @Expose
    private String slno;

  public String getSlno() {
    return slno;
  }

  public void setSlno(String slno) {
    this.slno = slno;
  }

    public String getModelGroupCode() {
        return modelGroupCode;
    }

    public void setModelGroupCode(String modelGroupCode) {
        this.modelGroupCode = modelGroupCode;
    }

    @SerializedName("ModelGroupCode")
    @Expose
    private String modelGroupCode;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @SerializedName("desc")
    @Expose
    private String desc;

    public String getDescvalue() {
        return descvalue;
    }

    public void setDescvalue(String descvalue) {
        this.descvalue = descvalue;
    }

    @SerializedName("descvalue")
    @Expose
    private String descvalue;

    public String getActiveInd() {
        return activeInd;
    }

    public void setActiveInd(String activeInd) {
        this.activeInd = activeInd;
    }

    @SerializedName("ActiveInd")
    @Expose
    private String activeInd;

    public String getManualEntry() {
        return manualEntry;
    }

    public void setManualEntry(String manualEntry) {
        this.manualEntry = manualEntry;
    }

    @SerializedName("ManualEntry")
    @Expose
    private String manualEntry;





}
