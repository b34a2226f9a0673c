/*
 * Runs the master data sync from the Settings screen against a DealerServer and checks what lands
 * in the database and on screen. setUp stores a device identifier and marks the first run as done,
 * so the activity opens with the tv_master_sync and tv_master_sync_com entries reachable. Each
 * test starts a sync by clicking one of these entries and confirming the dialog, then waits on
 * snackbar text or preference flags. Some tests empty a server master list or make a server path
 * fail; these changes are undone in finally blocks, because the server object is reached through
 * AppTestSupport rather than created here.
 */
package ma.mahindra.pocketworldmix;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dealerserver.DealerServer;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.PinCodeBean;
import ma.mahindra.pocketworldmix.fragments.FragmentDashboard;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.mastersync.CampaignDetailsBean;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Master data sync from the Settings screen, against the back-end stand-in's master data. */
@RunWith(RobolectricTestRunner.class)
public class MasterSyncTest {

    /**
     * The server path that the failure test makes fail; the same string is used to add it to
     * failingPaths and to remove it again.
     */
    private static final String CONSIDER_MASTER = "/dms_prod/BOPIntegration/GetAllConsiderMaster";

    private DealerServer server;
    private Context context;
    /**
     * Not final: one test finishes this activity and replaces it with a freshly built one, and
     * snackbar() then reads from the new one.
     */
    private AppCompatActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI("354812090011223");
        // Clearing the first-time flag means the test starts past the first-run welcome.
        prefs.setFirstTimeUser(false);
        main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
    }

    /**
     * Returns "" when the view is absent, so polling conditions can call equals on the result
     * before any snackbar exists.
     */
    private String snackbar(int id) {
        TextView view = main.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Works only while tv_master_sync is on screen, which is right after setUp or after the drawer
     * has brought Settings back.
     */
    private void startFromSettings() throws Exception {
        main.findViewById(R.id.tv_master_sync).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void fullSyncFromSettingsFillsTheFormsListsAndUnlocksTheDrawer() throws Exception {
        startFromSettings();
        // The sync finishes asynchronously, so the completion text is polled for before the stored
        // flag and tables are read.
        AppTestSupport.waitUntil(() -> snackbar(R.id.snackbar_text).equals("MasterSync Completed."));
        assertTrue(new MPWSharedPref(context).isMaterSyncCompleted());

        // Reads the synced tables through the app's own query class, so the check follows the
        // app's queries rather than raw SQL.
        MasterSyncQueries<?> masters = new MasterSyncQueries<>(context);
        List<String> models = new ArrayList<>();
        for (InterestedInModelRecylerAdapter.InterestedInModelBean model : masters.getInterestedModelBean()) {
            models.add(model.getModelName());
        }
        assertTrue(models.toString(), models.contains("XUV500"));
        FlatEnquiryBean walkIn = new FlatEnquiryBean();
        walkIn.setEnquiryType("WLK");
        assertFalse(masters.getEnquirySourceBeanByTypeNew(walkIn).isEmpty());
        // One pin code should be found with its state code, and the next one should not be found.
        // The district codes of the found one then lead to a non-empty tehsil list.
        PinCodeBean pin = masters.isPincodeValid("411001");
        assertTrue(pin.getIsValidPinCode());
        assertEquals("MH", pin.getStateCode());
        assertFalse(masters.isPincodeValid("422303").getIsValidPinCode());
        ArrayList<CodeDescriptionBean> tehsils = masters.getTehsilBeanNew(pin.getDistrictCodes());
        assertFalse(tehsils.isEmpty());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppTestSupport.waitUntil(() -> true);
        // After a completed sync, the same toolbar tap must not bring up a master sync prompt.
        assertFalse(snackbar(R.id.snackbar_text).contains("master sync"));
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        // A RecyclerView binds view holders only after layout, so it is measured and laid out by
        // hand. Without this, findViewHolderForAdapterPosition returns null.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        // Drawer position 1 should open FragmentDashboard, which is possible only once the sync
        // has completed.
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentDashboard);
    }

    @Test
    public void aSyncStartedFromTheReopenedAppReportsOnTheOpenScreen() throws Exception {
        startFromSettings();
        AppTestSupport.waitUntil(() -> snackbar(R.id.snackbar_text).equals("MasterSync Completed."));
        // Finishing the activity and building a new one stands for reopening the app. The
        // completed-sync flag carries over through the preferences.
        main.finish();
        main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        // Drawer position 8 brings back the screen that holds tv_master_sync; the wait below
        // checks for it before startFromSettings clicks it.
        drawer.findViewHolderForAdapterPosition(8).itemView.performClick();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.tv_master_sync) != null);
        startFromSettings();
        AppTestSupport.waitUntil(() -> snackbar(R.id.snackbar_text).equals("MasterSync Completed."));
    }

    @Test
    public void aFailingStepStopsTheChainAndReTryFinishesIt() throws Exception {
        // With this path failing, the chain should stop at that step and offer "Re-Try" as the
        // snackbar action.
        server.state().failingPaths.add(CONSIDER_MASTER);
        try {
            startFromSettings();
            AppTestSupport.waitUntil(() -> snackbar(R.id.snackbar_action).equals("Re-Try"));
        } finally {
            // The path is removed in finally, so the retry below can succeed and the failure does
            // not outlast the test.
            server.state().failingPaths.remove(CONSIDER_MASTER);
        }
        assertFalse(new MPWSharedPref(context).isMaterSyncCompleted());
        // Steps before the failing one have already stored their data (more than one car brand),
        // while MASTER_CONSIDERATION_MAKE_MODEL stays empty and the completed flag stays unset.
        assertTrue(new MasterSyncQueries<>(context).getCarBrandYouOwnBeanArrayList().size() > 1);
        assertEquals(0, count("MASTER_CONSIDERATION_MAKE_MODEL"));

        // Tapping the retry action must finish the chain: the flag is set and the table is filled.
        main.findViewById(R.id.snackbar_action).performClick();
        AppTestSupport.waitUntil(() -> new MPWSharedPref(context).isMaterSyncCompleted()
                && snackbar(R.id.snackbar_text).equals("MasterSync Completed."));
        assertTrue(count("MASTER_CONSIDERATION_MAKE_MODEL") > 0);
    }

    @Test
    public void commercialSyncFillsTheCommercialModels() throws Exception {
        main.findViewById(R.id.tv_master_sync_com).performClick();
        View yes = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        yes.performClick();
        AppTestSupport.waitUntil(() -> snackbar(R.id.snackbar_text).equals("MasterSync Completed."));
        List<String> models = new ArrayList<>();
        for (InterestedInModelRecylerAdapter.InterestedInModelBean model : new MasterSyncQueries<>(context).getInterestedModelBeanCommercial()) {
            models.add(model.getModelCode());
        }
        // The commercial sync is checked by model code in its own model list and by rows in
        // MASTER_EXCHANGE_MAKE_MODEL.
        assertTrue(models.toString(), models.contains("BLPU"));
        assertTrue(count("MASTER_EXCHANGE_MAKE_MODEL") > 0);
    }

    @Test
    public void syncsFinishWhenTheDealerHasNoCampaignsOrNoOwnedCommercialModels() throws Exception {
        // masters.put returns the array it replaces, and that array is kept so finally can put it
        // back.
        JsonArray campaigns = server.state().masters.put("campaigns", new JsonArray());
        try {
            startFromSettings();
            AppTestSupport.waitUntil(() -> new MPWSharedPref(context).isMaterSyncCompleted());
        } finally {
            server.state().masters.put("campaigns", campaigns);
        }

        // Emptying the table first means the wait below is satisfied only by rows that this
        // commercial sync writes, not by ones left from the full sync above.
        MPWApplicationDB.getInstance(context).getWritableDatabase().execSQL("DELETE FROM MASTER_EXCHANGE_MAKE_MODEL");
        JsonArray owned = server.state().masters.put("commercial-owned-models", new JsonArray());
        try {
            main.findViewById(R.id.tv_master_sync_com).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestSupport.waitUntil(() -> count("MASTER_EXCHANGE_MAKE_MODEL") > 0);
        } finally {
            server.state().masters.put("commercial-owned-models", owned);
        }
    }

    @Test
    public void campaignRefreshRefillsTheCampaignTable() throws Exception {
        // The table is emptied so that a count above zero proves the refresh wrote it.
        MPWApplicationDB.getInstance(context).getWritableDatabase().execSQL("DELETE FROM MASTER_CAMPAIGN_EVENT");
        main.findViewById(R.id.tv_sync_comp).performClick();
        AppTestSupport.waitUntil(() -> count("MASTER_CAMPAIGN_EVENT") > 0);
        List<String> codes = new ArrayList<>();
        for (CampaignDetailsBean campaign : new MasterSyncQueries<>(context).getCampaignEventMasterBean()) {
            codes.add(campaign.getEventcd());
        }
        assertTrue(codes.toString(), codes.contains("EVT2612"));
        // The second code is the first with an extra trailing letter. The refresh must store the
        // first code and not the second.
        assertFalse(codes.toString(), codes.contains("EVT2612K"));
    }

    /**
     * Table names are concatenated into the SQL, so only the fixed names used in these tests go
     * here. COUNT(*) always yields one row, and try-with-resources closes the cursor.
     */
    private int count(String table) {
        try (android.database.Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
