/*
 * Sync-type name constants plus a callback reporting whether a sync succeeded, with its status
 * message.
 */
package ma.mahindra.pocketworldmix.interfaces;

public interface ISyncInterface {
    String FOLLOW_UP_SYNC = "follow_up_sync";
    String ENQUIRY_SYNC = "enquiry_sync";
    String TEST_DRIVE_SYNC = "test_drive_sync";
    String ALL_SYNC = "all_sync";

    void onSyncStatusResponse(boolean success, String syncStatusMessage);
}
