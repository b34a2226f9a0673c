/*
 * Holds a customer's name, contact number, three address lines, email and profile fields as plain
 * text, moved to and from JSON by Gson through the fields, with one getter and one setter for each
 * field.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

/**
 * Customer part of an enquiry, sent and received under the "customer" key. Gson uses the field
 * names as the JSON keys, so a rename changes the payload.
 */
public class CustomerDetails {

    /**
     * Every field starts as null, and Gson leaves a field null when its key is absent from the
     * JSON it reads.
     */
    private String fullname;
    private String contactnumber;
    private String address1;
    private String address2;
    private String address3;
    /**
     * emailId, customerType and the occupation fields are mixed-case, while fullname and
     * contactnumber are all lower-case; each key is the field name exactly, so keep every spelling
     * as it stands.
     */
    private String emailId;
    private String customerType;
    private String occupationType;
    private String occupationSubType;
    /**
     * This is text rather than a boolean, so whatever value the JSON carries is kept as it is.
     */
    private String firsttimeuser;
    private String ageGroup;

    public String getFullname() {
        return fullname;
    }

    /**
     * Each setter stores the value as given, including null or blank, with no trimming or checks.
     */
    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getOccupationType() {
        return occupationType;
    }

    public void setOccupationType(String occupationType) {
        this.occupationType = occupationType;
    }

    public String getOccupationSubType() {
        return occupationSubType;
    }

    public void setOccupationSubType(String occupationSubType) {
        this.occupationSubType = occupationSubType;
    }

    public String getFirsttimeuser() {
        return firsttimeuser;
    }

    public void setFirsttimeuser(String firsttimeuser) {
        this.firsttimeuser = firsttimeuser;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }
}
