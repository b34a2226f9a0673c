/*
 * Holds one vehicle record as six text fields: make code and description, model group code, model
 * code and description, and an enquiry id. Setters store values unchanged, and every field is null
 * until set.
 */
package ma.mahindra.pocketworldmix.mastersync;

public class OwnedVehileBean {

    private String MakeCode, ModelGroupCode;

    /**
     * enquiryId sits beside the vehicle fields, and nothing in the class requires it, or any other
     * field, to be set before use.
     */
    private String MakeDesc, ModelDesc, ModelCode, enquiryId;

    public String getMakeCode() {
        return MakeCode;
    }

    public void setMakeCode(String MakeCode) {
        this.MakeCode = MakeCode;
    }

    public String getModelGroupCode() {
        return ModelGroupCode;
    }

    public void setModelGroupCode(String ModelGroupCode) {
        this.ModelGroupCode = ModelGroupCode;
    }

    public String getMakeDesc() {
        return MakeDesc;
    }

    public void setMakeDesc(String MakeDesc) {
        this.MakeDesc = MakeDesc;
    }

    public String getModelDesc() {
        return ModelDesc;
    }

    public void setModelDesc(String ModelDesc) {
        this.ModelDesc = ModelDesc;
    }

    public String getModelCode() {
        return ModelCode;
    }

    public void setModelCode(String ModelCode) {
        this.ModelCode = ModelCode;
    }

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }
}
