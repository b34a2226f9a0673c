package ma.mahindra.pocketworldmix;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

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
        Context context = context();
        File db = context.getDatabasePath("MPW.db");
        db.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("MPW.db")) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Field instance = MPWApplicationDB.class.getDeclaredField("mpwApplicationDB");
        instance.setAccessible(true);
        instance.set(null, null);
        return context;
    }

    /** Waits for an AsyncTask's background work, then runs its onPostExecute on the main looper. */
    public static <R> R await(AsyncTask<?, ?, R> task) throws Exception {
        R result = task.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }
}
