/*
 * Exercises the main screen's settings actions under Robolectric: logout in its draft, empty and
 * offline cases, the two links, and the update check run on resume. setUp starts the server, takes
 * a context with a copied database, marks the device as signed in by storing a device id and
 * clearing the first-time flag, and stores a key-value note. Each test seeds its local rows first
 * and then calls openSettings. assertSignedOut gathers every check that defines a finished logout,
 * including that the note is gone. localEnquiry is static because SyncAllTest seeds its rows with
 * it too.
 */
package ma.mahindra.pocketworldmix;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import dealerserver.EnquiryStore;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.SignInActivity;
import ma.mahindra.pocketworldmix.dashboard.UpdateApplicationActivity;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings' logout, the companion app and update links, and the update check on resume. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActionsTest {

    private Context context;
    /**
     * Kept so a test can drive the lifecycle later, as the resume test does with pause().resume().
     */
    private ActivityController<MPWMainActivity> controller;
    private AppCompatActivity main;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        // The server is started before any activity exists, so a logout that uploads has a server
        // to reach.
        AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI("354812090011223");
        prefs.setFirstTimeUser(false);
        db = MPWApplicationDB.getInstance(context).getWritableDatabase();
        // assertSignedOut expects this key to be removed, which shows that logout empties the
        // key-value store.
        new KVPairOperation(context).insertKeyValuePair("mpw_dsc_note", "kept until logout");
    }

    private void openSettings() {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked at once.
        controller = Robolectric.buildActivity(MPWMainActivity.class).setup();
        main = controller.get();
    }

    /** A local enquiry: a draft, or one complete and waiting for upload. */
    static void localEnquiry(SQLiteDatabase db, String id, String name, boolean draft) {
        ContentValues enquiry = new ContentValues();
        enquiry.put("enquiry_id", id);
        // Only "Y" marks a draft; a complete enquiry is stored as "N".
        enquiry.put("enquiry_draft_status", draft ? "Y" : "N");
        // "N" marks the row as not yet uploaded, which is what a logout or Sync All looks for.
        enquiry.put("sync_status", "N");
        // Left empty for the server number; SyncAllTest expects it to be filled with an "ENQ"
        // number after upload.
        enquiry.put("enquiry_mob_no", "");
        enquiry.put("cust_name", name);
        enquiry.put("cust_contact", "9876501234");
        enquiry.put("cust_area_locality_line_f", "12 Station Road");
        enquiry.put("enquiry_type", "TEL");
        enquiry.put("enquiry_source", "NEWS");
        enquiry.put("model_group", "XUV500");
        // A draft leaves these two answers empty while a complete enquiry fills them, which is the
        // only difference between the two kinds besides the draft flag.
        enquiry.put("who_drives", draft ? "" : "Self");
        enquiry.put("kms_travelled_daily", draft ? "" : "40");
        db.insert("APP_ENQUIRY_TABLE", null, enquiry);
    }

    private int rows(String table) {
        // The table name is joined into the SQL, so only fixed names are passed.
        // try-with-resources closes the cursor even if an assertion fails.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private boolean serverHolds(String customer) {
        // Scans every enquiry the running EnquiryStore holds for user dsc01 and matches on
        // customer.fullname, so every stored enquiry is expected to carry that field.
        for (EnquiryStore.Enquiry enquiry : EnquiryStore.running().enquiriesOf("dsc01")) {
            if (enquiry.data.getAsJsonObject("customer").get("fullname").getAsString().equals(customer)) {
                return true;
            }
        }
        return false;
    }

    private void assertSignedOut() {
        // A finished logout opens SignInActivity, finishes the main screen, clears the device id
        // in both the preferences and the static IMEI_CODE, empties the enquiry table and removes
        // the stored note.
        assertEquals(SignInActivity.class.getName(), AppTestSupport.nextScreen(main));
        assertTrue(main.isFinishing());
        assertEquals("", new MPWSharedPref(context).getDeviceIMEI());
        assertEquals("", MPWMainActivity.IMEI_CODE);
        assertEquals(0, rows("APP_ENQUIRY_TABLE"));
        assertNull(new KVPairOperation(context).getValueForKey("mpw_dsc_note"));
    }

    @Test
    public void logoutWithADraftAsksFirstThenUploadsThePendingEnquiryAndSignsOut() throws Exception {
        // One draft and one complete enquiry, so logout has something to ask about and something
        // to upload.
        localEnquiry(db, "101", "Draft Customer", true);
        localEnquiry(db, "102", "Anita Deshpande", false);
        openSettings();

        // With a draft present, the first click only opens a confirmation dialog.
        main.findViewById(R.id.tv_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels: both rows stay and the main screen stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, rows("APP_ENQUIRY_TABLE"));
        assertFalse(main.isFinishing());

        main.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> main.isFinishing());
        // Only the complete enquiry reaches the server; the draft is not sent, yet assertSignedOut
        // still finds the local table empty, so the draft is dropped.
        assertTrue(serverHolds("Anita Deshpande"));
        assertFalse(serverHolds("Draft Customer"));
        assertSignedOut();
    }

    @Test
    public void logoutWithNothingPendingSignsOutAtOnce() throws Exception {
        openSettings();
        // With no local enquiries, one click signs out at once, with no dialog and no wait.
        main.findViewById(R.id.tv_logout).performClick();
        assertSignedOut();
    }

    @Test
    public void logoutWithPendingDataOfflineStaysSignedIn() throws Exception {
        localEnquiry(db, "103", "Offline Customer", false);
        openSettings();
        // A null active network in Robolectric's ConnectivityManager shadow makes the device look
        // offline.
        shadowOf(context.getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        main.findViewById(R.id.tv_logout).performClick();
        AppTestSupport.waitUntil(() -> true);
        // Pending data with no network blocks the logout: the screen stays open, the device id is
        // kept and the one row remains.
        assertFalse(main.isFinishing());
        assertEquals("354812090011223", new MPWSharedPref(context).getDeviceIMEI());
        assertEquals(1, rows("APP_ENQUIRY_TABLE"));
    }

    @Test
    public void companionAppAndUpdatePageOpenInTheStoreAndBrowser() throws Exception {
        openSettings();
        // With the companion package not installed, the click opens the store's details page for
        // that package through an ACTION_VIEW intent.
        main.findViewById(R.id.tv_open_inst_xmrt).performClick();
        // getNextStartedActivity pops intents in the order they were started, so each click is
        // checked right after it.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.store.app.che.mnm", store.getDataString());

        // The update link opens the download page in a browser, again through ACTION_VIEW.
        main.findViewById(R.id.tv_update_version).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://downloads-portal.example/SalesGenie/LatestApp.htm", browser.getDataString());
    }

    @Test
    public void anInstalledCompanionAppIsOpened() throws Exception {
        // Installs the companion package in the shadow package manager and registers a launcher
        // activity for it, so a lookup of that package's launch intent can resolve.
        android.content.pm.PackageInfo xmart = new android.content.pm.PackageInfo();
        xmart.packageName = "com.store.app.che.mnm";
        shadowOf(context.getPackageManager()).installPackage(xmart);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.store.app.che.mnm");
        android.content.pm.ResolveInfo entry = new android.content.pm.ResolveInfo();
        entry.activityInfo = new android.content.pm.ActivityInfo();
        entry.activityInfo.packageName = "com.store.app.che.mnm";
        entry.activityInfo.name = "com.store.app.che.mnm.Home";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, entry);
        openSettings();

        main.findViewById(R.id.tv_open_inst_xmrt).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // With the package present, the click starts that package instead of the store page.
        assertEquals("com.store.app.che.mnm", opened.getComponent().getPackageName());
    }

    @Test
    public void aRequiredUpdateFoundWhileOpenSendsToTheUpdateScreenOnResume() throws Exception {
        openSettings();
        // The flag is set only after the screen is open, so it can act only on the next resume.
        new MPWSharedPref(context).setUpdateApplicationFlag(true);
        // pause().resume() runs onResume again, and that is where the flag is read.
        controller.pause().resume();
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateApplicationActivity.class.getName(), update.getComponent().getClassName());
        // The default of true makes this fail when the extra is missing, so FLAG must be present
        // and false.
        assertFalse(update.getBooleanExtra("FLAG", true));
        assertTrue(main.isFinishing());
    }
}
