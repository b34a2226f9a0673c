package ma.mahindra.pocketworldmix.utils;

/**
 * App-wide flags and time constants. The two flags keep Sync All and the background auto sync
 * from running at the same time; they live only in memory, so a new process starts with both
 * false.
 */
public class ApplicationConstants {

    /**
     * True while the Sync All chain (or one of its upload phases) is running. Volatile because
     * the auto sync service reads it on its worker thread.
     */
    public static volatile boolean isSyncAllRunning = false;

    /**
     * True while the auto sync service is uploading; Sync All refuses to start meanwhile.
     */
    public static volatile boolean isAutoSyncServiceRunningGlobal = false;

    /**
     * Durations in milliseconds.
     */
    public interface CONSTANTS {

        long ONEMINUTE_MILLISECONDS = 60L * 1000L;

        long ONEDAY_MILLISECONDS = 24L * 60L * ONEMINUTE_MILLISECONDS;
    }
}
