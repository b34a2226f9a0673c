/*
 * Holds one generic master record: description, code, segment, usage area and its code, release
 * number, model group, question number, active flag, two corporate category fields and a selection
 * flag. A record fills only the fields its master needs. The rest stay null, or 0 for QuestionNo.
 */
package ma.mahindra.pocketworldmix.mastersync;

public class MasterRecordBean {

    /**
     * Selection state, false by default; it is read through isSelected() and changed through
     * setSelected.
     */
    private boolean isSelected;
    private String Description;
    private String Code;
    private String Segment;
    private String UsageAreaCode;
    private String UsageArea;
    private String ReleaseNo;
    private String ModelGroup;
    /**
     * A primitive int, so a record built without a question number reports 0 rather than null.
     */
    private int QuestionNo;
    private String Activeflag;
    private String CorporateCategory1;
    private String CorporateCategorytype;

    //for Questionnaire masters
    public MasterRecordBean(int questionNo, String label, String releaseNo) {
        // Sets only the question number, the label and the release number; every other field keeps
        // its default.
        super();
        QuestionNo = questionNo;
        Description = label;
        ReleaseNo = releaseNo;
    }

    /**
     * Leaves every field at its default so the setters can fill the record.
     */
    public MasterRecordBean() {
        super();
    }

    public String getDescription() {
        return Description;
    }

    /**
     * The label parameter is stored as Description, the same field the questionnaire constructor
     * fills from its label argument.
     */
    public void setDescription(String label) {
        Description = label;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getSegment() {
        return Segment;
    }

    public void setSegment(String segment) {
        Segment = segment;
    }

    public String getUsageAreaCode() {
        return UsageAreaCode;
    }

    public void setUsageAreaCode(String usageAreaCode) {
        UsageAreaCode = usageAreaCode;
    }

    public String getUsageArea() {
        return UsageArea;
    }

    public void setUsageArea(String usageArea) {
        UsageArea = usageArea;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getModelGroup() {
        return ModelGroup;
    }

    public void setModelGroup(String modelGroup) {
        ModelGroup = modelGroup;
    }

    public String getReleaseNo() {
        return ReleaseNo;
    }

    public void setReleaseNo(String releaseNo) {
        ReleaseNo = releaseNo;
    }

    public int getQuestionNo() {
        return QuestionNo;
    }

    public void setQuestionNo(int questionNo) {
        QuestionNo = questionNo;
    }

    public String getActiveflag() {
        return Activeflag;
    }

    public void setActiveflag(String activeflag) {
        Activeflag = activeflag;
    }

    public String getCorporateCategory1() {
        return CorporateCategory1;
    }

    public void setCorporateCategory1(String corporateCategory1) {
        CorporateCategory1 = corporateCategory1;
    }

    public String getCorporateCategorytype() {
        return CorporateCategorytype;
    }

    public void setCorporateCategorytype(String corporateCategorytype) {
        CorporateCategorytype = corporateCategorytype;
    }
}
