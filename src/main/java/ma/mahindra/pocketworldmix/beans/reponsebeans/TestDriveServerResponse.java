package ma.mahindra.pocketworldmix.beans.reponsebeans;

/**
 * Reply to a test drive feedback upload. The sync callers test the message against "SUCCESSFUL",
 * while the feedback screen tests IsSuccessful == 1. Gson keys are the field names.
 */
public class TestDriveServerResponse {

    /**
     * A primitive, so it stays 0 when the reply has no IsSuccessful key.
     */
    private int IsSuccessful;
    private String message;
    private String ServerEnqNo;

    public int getIsSuccessful() {
        return IsSuccessful;
    }

    public String getMessage() {
        return message;
    }

    public String getServerEnqNo() {
        return ServerEnqNo;
    }
}
