/*
 * Signs in through the form against the server from AppTestSupport.server(), with a context from
 * freshDatabaseHelper. A correct password is followed through every visible effect: stored
 * preferences, the device registration the server records, the database file and an image copied
 * into app storage, and a second SignInActivity forwarding straight to the main screen. A wrong
 * password must show the server's message, store no device id and start nothing. signIn only fills
 * the form and clicks; each test waits for the result itself.
 */
package ma.mahindra.pocketworldmix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import dealerserver.DealerServer;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.SignInActivity;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in against the dealer back-end stand-in, from the launcher's screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private DealerServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        context = AppTestSupport.freshDatabaseHelper();
    }

    private Activity signIn(String user, String password) {
        // A fresh activity for each call, so state from an earlier sign-in screen is never reused.
        Activity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_sign_in).performClick();
        return activity;
    }

    @Test
    public void rightPasswordStoresTheDeviceRegistersItCopiesTheDatabaseAndOpensTheMainScreen() throws Exception {
        Activity activity = signIn("dsc01", "Showroom@2019");
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MPWMainActivity.class.getName(), next.getComponent().getClassName());
        MPWSharedPref prefs = new MPWSharedPref(context);
        // The same device id the other tests store directly, here written by the sign-in flow
        // itself.
        assertEquals("354812090011223", prefs.getDeviceIMEI());
        assertEquals("dsc01", prefs.getUserName());
        assertTrue(prefs.getUserRegisteredFCM());
        boolean registered = false;
        // Iterates the registrations while holding the state object's lock, so code that locks the
        // same object cannot change the list mid-read.
        synchronized (server.state()) {
            for (JsonObject registration : server.state().registrations) {
                // |= keeps the flag true once any registration carries the device id.
                registered |= registration.get("USERID").getAsString().equals("354812090011223");
            }
        }
        assertTrue(registered);
        // The database file is in place after sign-in, together with at least the one vehicle
        // image in imageDir.
        assertTrue(context.getDatabasePath("MPW.db").exists());
        assertTrue(new File(context.getDir("imageDir", Context.MODE_PRIVATE), "novehicle9_1.png").exists());

        // With a stored sign-in, a new SignInActivity forwards straight to MPWMainActivity.
        Activity reopened = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals(MPWMainActivity.class.getName(),
                shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNoDevice() throws Exception {
        Activity activity = signIn("dsc01", "wrong");
        // The snackbar's text view exists only once the failed response has been handled.
        AppTestSupport.waitUntil(() -> activity.findViewById(R.id.snackbar_text) != null);

        assertEquals("Invalid user name or password",
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // An empty device id shows that nothing was stored for a failed sign-in.
        assertEquals("", new MPWSharedPref(context).getDeviceIMEI());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
