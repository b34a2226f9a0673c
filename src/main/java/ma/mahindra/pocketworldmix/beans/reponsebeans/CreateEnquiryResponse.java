/*
 * Carries the result of creating an enquiry as plain string fields with getters and setters. Only
 * getMessage replaces null with an empty string; every other getter can return null.
 */
package ma.mahindra.pocketworldmix.beans.reponsebeans;

public class CreateEnquiryResponse {

    private String code;
    private String enquiryId;
    private String currentEnquiryQualification;
    private String followupDate;
    private String initalEnquiryQualification;
    private String message;
    /**
     * Unlike the others, this field name starts with a capital letter, so the setter assigns it
     * without this because the parameter name differs in case.
     */
    private String PersonaType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEnquiryId() {
        return enquiryId;
    }

    public void setEnquiryId(String enquiryId) {
        this.enquiryId = enquiryId;
    }

    public String getCurrentEnquiryQualification() {
        return currentEnquiryQualification;
    }

    public void setCurrentEnquiryQualification(String currentEnquiryQualification) {
        this.currentEnquiryQualification = currentEnquiryQualification;
    }

    public String getFollowupDate() {
        return followupDate;
    }

    public void setFollowupDate(String followupDate) {
        this.followupDate = followupDate;
    }

    public String getInitalEnquiryQualification() {
        return initalEnquiryQualification;
    }

    public void setInitalEnquiryQualification(String initalEnquiryQualification) {
        this.initalEnquiryQualification = initalEnquiryQualification;
    }

    public String getMessage() {
        // An empty string instead of null lets callers show or compare the message without a null
        // check.
        return message!=null?message:"";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPersonaType() {
        return PersonaType;
    }

    public void setPersonaType(String personaType) {
        PersonaType = personaType;
    }
}
