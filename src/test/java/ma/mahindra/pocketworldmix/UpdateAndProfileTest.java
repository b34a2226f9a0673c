/*
 * Robolectric tests that drive the update-check screen and the main screen against the server
 * state from AppTestSupport. They check which screen opens next, the update-needed flag in shared
 * preferences, and the profile and performance JSON saved in the key-value store. setUp writes the
 * preferences before any activity is built. checkVersion starts the update screen and waits for
 * either result. The version test changes the server's version entry in place and puts it back in
 * finally, so later tests see the original.
 */
package ma.mahindra.pocketworldmix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import dealerserver.DealerServer;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.UpdateApplicationActivity;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check and the consultant's profile and performance, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndProfileTest {

    private DealerServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // The context returned here is the one that every preference and key-value read below goes
        // through.
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI("354812090011223");
        prefs.setFirstTimeUser(false);
    }

    private Activity checkVersion() throws Exception {
        Intent intent = new Intent(context, UpdateApplicationActivity.class).putExtra("FLAG", true);
        Activity activity = Robolectric.buildActivity(UpdateApplicationActivity.class, intent).setup().get();
        // The check runs in the background, so this waits for either result: the activity
        // finishing and moving on, or an alert dialog appearing.
        AppTestSupport.waitUntil(() -> activity.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return activity;
    }

    @Test
    public void theSameVersionAsTheServersOpensTheMainScreen() throws Exception {
        Activity activity = checkVersion();
        assertEquals(MPWMainActivity.class.getName(), AppTestSupport.nextScreen(activity));
        assertFalse(new MPWSharedPref(context).isApplicationNeedToBeUpdated());
    }

    @Test
    public void aNewerVersionPastItsValidityIsRequiredAndTheAppGoesNoFurther() throws Exception {
        JsonObject version = server.state().appVersion(context.getPackageName());
        // addProperty below changes the server's own object, so a deep copy is kept to restore it
        // afterwards.
        JsonObject held = version.deepCopy();
        // A version code of 2 with a validity date already past makes the update mandatory.
        version.addProperty("VERSION_CODE", 2);
        version.addProperty("PRE_VER_VALIDITY", "01-12-2026");
        try {
            Activity activity = checkVersion();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Download Now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            // A dialog that cannot be cancelled, plus no next activity, means the user cannot get
            // past this screen.
            assertFalse(shadowOf(dialog).isCancelable());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(new MPWSharedPref(context).isApplicationNeedToBeUpdated());

            // Because the preference flag is now set, a newly built main screen finishes at once
            // and sends the user back to the update screen.
            Activity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
            assertTrue(main.isFinishing());
            assertEquals(UpdateApplicationActivity.class.getName(), AppTestSupport.nextScreen(main));
        } finally {
            // This puts the saved copy back at index 0 of appVersions, replacing the changed
            // entry.
            server.state().appVersions.set(0, held);
        }
    }

    @Test
    public void syncingTheProfileStoresTheSignedInConsultantsProfileThenPerformance() throws Exception {
        Activity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        main.findViewById(R.id.tv_sync_dscprofile).performClick();
        KVPairOperation kv = new KVPairOperation(context);
        // The profile is stored in the background after the click, so the test waits until the key
        // exists.
        AppTestSupport.waitUntil(() -> kv.getValueForKey("mpw_dsc_profile") != null);
        assertEquals("Ravi Kulkarni", new JSONObject(kv.getValueForKey("mpw_dsc_profile")).getString("DSCName"));

        // Building a second main screen after the profile is stored is what this test expects to
        // trigger the performance fetch.
        Robolectric.buildActivity(MPWMainActivity.class).setup();
        AppTestSupport.waitUntil(() -> kv.getValueForKey("mpw_dsc_performance") != null);
        JSONObject performance = new JSONObject(kv.getValueForKey("mpw_dsc_performance"));
        assertNotNull(performance.getJSONArray("empPerfromanceDetails"));
        assertEquals("17-12-2026", performance.getString("AsOnDate"));
    }
}
