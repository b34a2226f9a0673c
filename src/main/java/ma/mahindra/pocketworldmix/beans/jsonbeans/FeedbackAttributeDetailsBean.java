/*
 * Pairs a numeric attribute serial number with a text reply, set through either constructor or the
 * setters.
 */
package ma.mahindra.pocketworldmix.beans.jsonbeans;

public class FeedbackAttributeDetailsBean {
    private int AttributeSerialNo;
    private String AttributeReply;

    public FeedbackAttributeDetailsBean() {
    }

    public FeedbackAttributeDetailsBean(int AttributeSerialNo, String AttributeReply) {
        this.AttributeSerialNo = AttributeSerialNo;
        this.AttributeReply = AttributeReply;
    }

    public int getAttributeSerialNo() {
        return AttributeSerialNo;
    }

    public void setAttributeSerialNo(int AttributeSerialNo) {
        this.AttributeSerialNo = AttributeSerialNo;
    }

    public String getAttributeReply() {
        // Turns a null reply into an empty string on read, but the field keeps null, so
        // field-based serialization still sees null.
        return AttributeReply != null ? AttributeReply : "";
    }

    public void setAttributeReply(String AttributeReply) {
        this.AttributeReply = AttributeReply;
    }
}
