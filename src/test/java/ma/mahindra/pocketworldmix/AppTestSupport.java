package ma.mahindra.pocketworldmix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dealerserver.DealerServer;
import ma.mahindra.pocketworldmix.mastersync.MasterSyncCommInitiater;
import ma.mahindra.pocketworldmix.mastersync.MasterSyncInitiater;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the copied database, a fresh helper singleton, and waiting for tasks. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Copies assets/MPW.db into the databases folder, as the first sign-in does, with a fresh helper. */
    public static Context copiedDatabase() throws Exception {
        Context context = freshDatabaseHelper();
        File db = context.getDatabasePath("MPW.db");
        db.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("MPW.db")) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return context;
    }

    /** Drops the singletons that an earlier test's application and screens left behind. */
    public static Context freshDatabaseHelper() throws Exception {
        clear(MPWApplicationDB.class, "mpwApplicationDB");
        clear(MasterSyncInitiater.class, "masterSyncInitiater");
        clear(MasterSyncCommInitiater.class, "masterSyncCommInitiater");
        clear(LocalBroadcastManager.class, "mInstance");
        // An earlier test's snackbar, whose timeout went with its looper, would hold back the next one.
        clear(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager");
        ApplicationConstants.isSyncAllRunning = false;
        ApplicationConstants.isAutoSyncServiceRunningGlobal = false;
        return context();
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field instance = owner.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The dealer back-end stand-in, started once for all tests. */
    public static DealerServer server() throws Exception {
        return DealerServer.start(System.getProperty("dealer.data"), System.getProperty("dealer.keystore"));
    }

    /** The class of the next screen the activity opened (permission requests aside), or null. */
    public static String nextScreen(Activity activity) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds (background threads and servers answer meanwhile),
     * moving its clock on with real time so that delayed posts run too.
     */
    public static void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(50);
        }
    }

    /** Waits for an AsyncTask's background work, then runs its onPostExecute on the main looper. */
    public static <R> R await(AsyncTask<?, ?, R> task) throws Exception {
        R result = task.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }
}
