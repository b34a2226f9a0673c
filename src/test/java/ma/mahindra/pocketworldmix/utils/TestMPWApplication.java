package ma.mahindra.pocketworldmix.utils;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * The application as Robolectric starts it for the tests (it picks this class by its name). A device
 * creates the manifest's content providers before the application's onCreate; Robolectric does not,
 * so this does it for the one provider the manifest declares, which initialises Firebase.
 */
public class TestMPWApplication extends MPWApplication {

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "ma.mahindra.pocketworldmix.firebaseinitprovider");
        super.onCreate();
    }
}
