/*
 * Holds eight text fields that Gson maps by their SerializedName keys, with one plain getter and
 * setter per field and no checks, so null or empty values pass through unchanged.
 */
package ma.mahindra.pocketworldmix.tdbeans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Customer block of a test drive booking or reschedule request, nested under "Customer". DOB
 * carries whatever age text the follow-up holds; every value is sent as given.
 */
public class Customer {

    /**
     * Keys are case-sensitive and have no alternates, so a reply spelling a key differently leaves
     * that field null.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Address")
    @Expose
    private String address;
    /**
     * The JSON key stays "DOB" whatever this field is called, because Gson takes the name from the
     * annotation.
     */
    @SerializedName("DOB")
    @Expose
    private String dOB;
    @SerializedName("Contact")
    @Expose
    private String contact;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Gender")
    @Expose
    private String gender;
    /**
     * Kept as text, so any leading zeros are sent exactly as given.
     */
    @SerializedName("Pin")
    @Expose
    private String pin;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Gson reads and writes the field directly, not through these accessors, so renaming them does
     * not change the JSON.
     */
    public String getDOB() {
        return dOB;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
