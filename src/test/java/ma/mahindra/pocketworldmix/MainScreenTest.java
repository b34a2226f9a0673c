/*
 * Drives the main activity's first launch on a copied database where only a device identifier is
 * stored. The test builds the activity and checks the welcome dialog, the cleared first-time flag,
 * the Settings fragment in content_main and a ten-item drawer. It then taps the toolbar's image
 * buttons and expects a snackbar whose action offers to start the sync.
 */
package ma.mahindra.pocketworldmix;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dialog.IMEIWelcomeDialog;
import ma.mahindra.pocketworldmix.fragments.FragmentSettings;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main screen as it opens after the first sign-in, before master data is synced. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Comes from copiedDatabase; it is used to write the preferences before launch and to read
     * them back afterwards.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = AppTestSupport.copiedDatabase();
        // Only the identifier is written here; the first-time and master-sync flags are left
        // untouched.
        new MPWSharedPref(context).setDeviceIMEI("354812090011223");
    }

    @Test
    public void firstRunWelcomesOpensOnSettingsListsTenItemsAndAsksForMasterSync() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        // The condition is always true, so this wait ends at its first check.
        AppTestSupport.waitUntil(() -> true);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(IMEIWelcomeDialog.class.getSimpleName()));
        // Building the activity has already cleared the first-time flag.
        assertFalse(new MPWSharedPref(context).isFirstTimeUser());
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertTrue(content instanceof FragmentSettings);
        RecyclerView drawer = activity.findViewById(R.id.rv_drawer_recycler);
        assertEquals(10, drawer.getAdapter().getItemCount());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton among the toolbar's children, since no view id is used to reach
        // the navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The snackbar is shown after the click returns, so its action view is polled for before
        // its text is read.
        AppTestSupport.waitUntil(() -> activity.findViewById(R.id.snackbar_action) != null);
        assertEquals("Start Sync", ((TextView) activity.findViewById(R.id.snackbar_action)).getText().toString());
    }
}
