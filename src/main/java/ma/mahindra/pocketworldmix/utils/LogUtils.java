package ma.mahindra.pocketworldmix.utils;

import android.util.Log;

/**
 * Logging shortcuts under the application's tag.
 */
public class LogUtils {

    private static final String TAG = "PocketWorld";

    private LogUtils() {
    }

    /**
     * Logs the message at error level.
     */
    public static void LOGE(String message) {
        Log.e(TAG, message != null ? message : "null");
    }
}
