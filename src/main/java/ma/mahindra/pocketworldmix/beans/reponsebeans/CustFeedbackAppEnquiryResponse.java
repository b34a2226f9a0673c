package ma.mahindra.pocketworldmix.beans.reponsebeans;

/**
 * Reply of the feedback service after an enquiry push. Its status is only logged. The field name
 * is capitalised because Gson uses it as the key Status.
 */
public class CustFeedbackAppEnquiryResponse {

    private String Status;

    public String getStatus() {
        return Status;
    }
}
