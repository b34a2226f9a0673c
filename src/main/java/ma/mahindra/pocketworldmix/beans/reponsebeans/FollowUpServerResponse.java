package ma.mahindra.pocketworldmix.beans.reponsebeans;

/**
 * Reply to a follow-up upload. Callers test the message against "SUCCESS" and check it for null
 * first, so the getter passes null through.
 */
public class FollowUpServerResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
