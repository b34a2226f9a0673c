/*
 * Holds one make-and-model entry as plain text: make code and description, model code and
 * description, segment and a sort order. Each value is stored and returned unchanged and is null
 * until set.
 */
package ma.mahindra.pocketworldmix.mastersync;

public class OwnedMakeModelDetails {

    /**
     * sortOrder is a String, so ordering entries by it without parsing is lexical and places "10"
     * before "2".
     */
    private String MakeCode,sortOrder;

    private String ModelDesc;

    private String ModelCode;

    private String MakeDesc,Segment;

    public String getMakeCode() {
        return MakeCode;
    }

    public void setMakeCode(String MakeCode) {
        this.MakeCode = MakeCode;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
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

    public String getMakeDesc() {
        return MakeDesc;
    }

    public void setMakeDesc(String MakeDesc) {
        this.MakeDesc = MakeDesc;
    }

    public String getSegment() {
        return Segment;
    }

    public void setSegment(String Segment) {
        this.Segment = Segment;
    }
}
