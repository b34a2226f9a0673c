/*
 * Collects one enquiry's details: customer contact, address, email, type, age and occupation;
 * product group, variant, colour and seating; and date, source, type, enquiry id and the
 * consultant, location and parent codes. Every value is a String with no annotation and no check,
 * so any field may be null or hold any text. With no @SerializedName, a reflective serializer such
 * as Gson uses the field names as keys, so renaming a capitalized field changes that output.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

public class CustFeedbackAppPushEnquiryBean {

    private String CustomerContact;

    /**
     * The date is kept as text in whatever format the caller supplies, and nothing parses it.
     */
    private String Date;

    private String SalesGenieEnquiryId;

    private String Source;

    private String Type;

    private String ProductColour;

    private String ProductVariant;

    private String ProductGroup;

    private String ProductSeating;

    private String CustomerAddress;

    private String CustomerType;

    private String CustomerEmail;

    /**
     * Age is also a String, so "35" and "thirty-five" are accepted alike, and callers must parse
     * it themselves.
     */
    private String CustomerAge;

    private String CustomerOccupation;

    private String SalesConsultantCode;

    private String LocationCode;

    private String ParentCode;

    public String getCustomerContact ()
    {
        return CustomerContact;
    }

    /**
     * The setters up to setType name their parameter exactly like the field and so need this.; the
     * later ones take a lower-case parameter and assign the field directly. Both forms store the
     * argument unchanged.
     */
    public void setCustomerContact (String CustomerContact)
    {
        this.CustomerContact = CustomerContact;
    }

    public String getDate ()
    {
        return Date;
    }

    public void setDate (String Date)
    {
        this.Date = Date;
    }

    public String getSalesGenieEnquiryId ()
    {
        return SalesGenieEnquiryId;
    }

    public void setSalesGenieEnquiryId (String SalesGenieEnquiryId)
    {
        this.SalesGenieEnquiryId = SalesGenieEnquiryId;
    }

    public String getSource ()
    {
        return Source;
    }

    public void setSource (String Source)
    {
        this.Source = Source;
    }

    public String getType ()
    {
        return Type;
    }

    public void setType (String Type)
    {
        this.Type = Type;
    }

    public String getProductColour() {
        return ProductColour;
    }

    public void setProductColour(String productColour) {
        ProductColour = productColour;
    }

    public String getProductVariant() {
        return ProductVariant;
    }

    public void setProductVariant(String productVariant) {
        ProductVariant = productVariant;
    }

    public String getProductGroup() {
        return ProductGroup;
    }

    public void setProductGroup(String productGroup) {
        ProductGroup = productGroup;
    }

    public String getProductSeating() {
        return ProductSeating;
    }

    public void setProductSeating(String productSeating) {
        ProductSeating = productSeating;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }

    public String getCustomerAge() {
        return CustomerAge;
    }

    public void setCustomerAge(String customerAge) {
        CustomerAge = customerAge;
    }

    public String getCustomerOccupation() {
        return CustomerOccupation;
    }

    public void setCustomerOccupation(String customerOccupation) {
        CustomerOccupation = customerOccupation;
    }

    public String getSalesConsultantCode() {
        return SalesConsultantCode;
    }

    public void setSalesConsultantCode(String salesConsultantCode) {
        SalesConsultantCode = salesConsultantCode;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(String locationCode) {
        LocationCode = locationCode;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }
}
