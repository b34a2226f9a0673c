/*
 * Holds one follow-up report as Strings plus a SetParameter list. It covers the follow-up that
 * took place (actual date, action, purpose, last response type) and what comes next (likely
 * purchase, next type, date, action, purpose, remarks). It also covers loss details (reason, make,
 * model, remark) and consent details with up to two document type/number pairs. Each accessor
 * reads or writes one field with no checks, and the enquiry id is reachable through two accessor
 * pairs over the same field. With no serialization annotations, a field-based mapper uses the
 * declared names as keys.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

import java.util.List;

import ma.mahindra.pocketworldmix.dialog.SetParameter;

public class FollowUpServerBean {
    private String enquiryId;
    private String actualfollowupdate;
    private String actualaction;
    private String actualpurpose;
    /**
     * Unlike EnquiryFormBean, whose getter turns this kind of list into text, here the list itself
     * is returned and stored by reference, so edits made through the returned list change this
     * bean.
     */
    private List<SetParameter> CustInterestedarea;
    /**
     * Field names mix capitalised forms (LastfollowUpResponseType, Nextfollowuptype,
     * CustInterestedarea) with lower-case ones; under Gson's default naming each key is the name
     * exactly as declared, so changing a name's case changes its key.
     */
    private String LastfollowUpResponseType;
    private String likelypurchase;
    private String Nextfollowuptype;
    private String nextfollowupdate;
    private String nextaction;
    private String nextpurpose;
    private String nextremarks;
    /**
     * The lost fields are independent of the next-follow-up fields; nothing here clears one group
     * when the other is filled, so the caller decides which group the report carries.
     */
    private String lostreason;
    private String lostmake;
    private String lostmodel;
    private String lostremark;
    /**
     * Consent values include up to two document type/number pairs, each set on its own; nothing
     * ties a type to its number or requires the first pair before the second.
     */
    private String consentFinance;
    private String consentDate;
    /**
     * Named otpVerfied here, while FirstFollowUpBeanServer uses otpvarified, so code moving this
     * value between the two beans has to map the names by hand.
     */
    private String otpVerfied;
    private String consentdocType;
    private String consentdocNumber;
    private String consentDocTypeTwo;
    private String consentDocNumberTwo;

    /**
     * getEnquiryid/setEnquiryid and getEnquiryId/setEnquiryId all use the single enquiryId field,
     * so a value set through either pair is returned by both. Bean introspection would still
     * report two properties, enquiryid and enquiryId, for this one stored value.
     */
    public String getEnquiryid() {
        return enquiryId;
    }

    public void setEnquiryid(String enquiryid) {
        this.enquiryId = enquiryid;
    }

    public String getActualfollowupdate() {
        return actualfollowupdate;
    }

    public void setActualfollowupdate(String actualfollowupdate) {
        this.actualfollowupdate = actualfollowupdate;
    }

    public String getActualaction() {
        return actualaction;
    }

    public void setActualaction(String actualaction) {
        this.actualaction = actualaction;
    }
    public List<SetParameter> getCustInterestedarea() {
        return CustInterestedarea;
    }

    public void setCustInterestedarea(List<SetParameter> custInterestedarea) {
        CustInterestedarea = custInterestedarea;
    }

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getActualpurpose() {
        return actualpurpose;
    }

    public void setActualpurpose(String actualpurpose) {
        this.actualpurpose = actualpurpose;
    }

    public String getLastfollowUpResponseType() {
        return LastfollowUpResponseType;
    }

    public void setLastfollowUpResponseType(String lastfollowUpResponseType) {
        LastfollowUpResponseType = lastfollowUpResponseType;
    }

    public String getLikelypurchase() {
        return likelypurchase;
    }

    public void setLikelypurchase(String likelypurchase) {
        this.likelypurchase = likelypurchase;
    }

    public String getNextfollowuptype() {
        return Nextfollowuptype;
    }

    public void setNextfollowuptype(String nextfollowuptype) {
        Nextfollowuptype = nextfollowuptype;
    }

    public String getNextfollowupdate() {
        return nextfollowupdate;
    }

    public void setNextfollowupdate(String nextfollowupdate) {
        this.nextfollowupdate = nextfollowupdate;
    }

    public String getNextaction() {
        return nextaction;
    }

    public void setNextaction(String nextaction) {
        this.nextaction = nextaction;
    }

    public String getNextpurpose() {
        return nextpurpose;
    }

    public void setNextpurpose(String nextpurpose) {
        this.nextpurpose = nextpurpose;
    }

    public String getNextremarks() {
        return nextremarks;
    }

    public void setNextremarks(String nextremarks) {
        this.nextremarks = nextremarks;
    }

    public String getLostreason() {
        return lostreason;
    }

    public void setLostreason(String lostreason) {
        this.lostreason = lostreason;
    }

    public String getLostmake() {
        return lostmake;
    }

    public void setLostmake(String lostmake) {
        this.lostmake = lostmake;
    }

    public String getLostmodel() {
        return lostmodel;
    }

    public void setLostmodel(String lostmodel) {
        this.lostmodel = lostmodel;
    }

    public String getLostremark() {
        return lostremark;
    }

    public void setLostremark(String lostremark) {
        this.lostremark = lostremark;
    }

    public String getConsentFinance() {
        return consentFinance;
    }

    public void setConsentFinance(String consentFinance) {
        this.consentFinance = consentFinance;
    }

    public String getConsentDate() {
        return consentDate;
    }

    public void setConsentDate(String consentDate) {
        this.consentDate = consentDate;
    }

    public String getOtpVerfied() {
        return otpVerfied;
    }

    public void setOtpVerfied(String otpVerfied) {
        this.otpVerfied = otpVerfied;
    }

    public String getConsentdocType() {
        return consentdocType;
    }

    public void setConsentdocType(String consentdocType) {
        this.consentdocType = consentdocType;
    }

    public String getConsentdocNumber() {
        return consentdocNumber;
    }

    public void setConsentdocNumber(String consentdocNumber) {
        this.consentdocNumber = consentdocNumber;
    }

    public String getConsentDocTypeTwo() {
        return consentDocTypeTwo;
    }

    public void setConsentDocTypeTwo(String consentDocTypeTwo) {
        this.consentDocTypeTwo = consentDocTypeTwo;
    }

    public String getConsentDocNumberTwo() {
        return consentDocNumberTwo;
    }

    public void setConsentDocNumberTwo(String consentDocNumberTwo) {
        this.consentDocNumberTwo = consentDocNumberTwo;
    }
}
