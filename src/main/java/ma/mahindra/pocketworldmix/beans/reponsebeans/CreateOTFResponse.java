package ma.mahindra.pocketworldmix.beans.reponsebeans;

/**
 * Reply to an OTF follow-up upload. Only the message is read; "SUCCESS" in any case means the
 * follow-up was accepted. Gson reads it from the key message, the field name.
 */
public class CreateOTFResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
