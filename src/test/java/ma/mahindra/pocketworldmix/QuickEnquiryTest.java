/*
 * Robolectric tests that drive the quick-enquiry (lead) screens of the main activity against the
 * in-process dealer server and its QuickLeadStore and EnquiryStore, checking both the server's
 * records and the local SQLite tables. Before each test a database is prepared: the first test in
 * the JVM runs a real master sync through Settings and saves the database and image files to a
 * temp directory, whose path is kept in a system property. Every test, the first included, then
 * copies those files into its own database. The consultant profile is stored, the main activity is
 * built and the static model picker is cleared. The helpers open the drawer, fill and submit the
 * form, pull to refresh, read back rows and swipe them. Each test chains them in the order a user
 * would.
 */
package ma.mahindra.pocketworldmix;

import android.app.Dialog;
import android.content.Intent;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.Collections;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFollowUpBean;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import android.os.SystemClock;
import android.view.MotionEvent;
import dealerserver.DealerServer;
import dealerserver.EnquiryStore;
import ma.mahindra.pocketworldmix.dialog.InterestedModelDialogVertical;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormSecond;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormThrid;
import dealerserver.QuickLeadStore;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.fragments.FragmentQuickEnquiryForm;
import ma.mahindra.pocketworldmix.fragments.FragmentQuickEnquiryList;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Quick enquiries (leads) from the drawer, against the back-end stand-in's quick-lead endpoints. */
@RunWith(RobolectricTestRunner.class)
public class QuickEnquiryTest {

    /**
     * Written to the preferences as the device IMEI and used to find the server's user whose
     * profile is stored under mpw_dsc_profile.
     */
    private static final String IMEI = "354812090011223";
    /** Where the first test keeps the master-synced database, so later tests skip the sync. */
    private static final String SYNCED = "quickenquirytest.synced";

    /**
     * Taken from AppTestSupport; the lead and enquiry stores reached through running() keep the
     * leads of earlier tests, so assertions look for named leads rather than counts.
     */
    private DealerServer server;
    /**
     * Returned by syncedDatabase; every local query opens MPWApplicationDB with it.
     */
    private Context context;
    private AppCompatActivity main;

    @Before
    public void setUp() throws Exception {
        // The server comes first because syncedDatabase may run a master sync and the profile
        // lookup below reads its state.
        server = AppTestSupport.server();
        context = syncedDatabase();
        // The profile is the server's user record for this IMEI, stored as its JSON text; the
        // mobile-length test deletes this pair again before opening the list.
        new KVPairOperation(context).insertKeyValuePair("mpw_dsc_profile",
                server.state().userByImei(IMEI).get("profile").toString());
        // Built only after the database, preferences and profile are in place.
        main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        // Clears a picker left from before this test, before the first screen can open one.
        forgetModelPicker();
    }

    /** The model picker is kept in a static field; one left added to an earlier test's screen would not show. */
    @After
    public void forgetModelPicker() throws Exception {
        // The field is static, so reflection reaches it and set(null, null) clears it without an
        // instance.
        java.lang.reflect.Field picker = InterestedModelDialogVertical.class.getDeclaredField("interestedModelDialogVertical");
        picker.setAccessible(true);
        picker.set(null, null);
    }

    /** A database after a full master sync: synced once through Settings, then copied for each test. */
    private Context syncedDatabase() throws Exception {
        Context context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        // The IMEI and first-time flag are set before any activity is built, including the one
        // that runs the master sync.
        prefs.setDeviceIMEI(IMEI);
        prefs.setFirstTimeUser(false);
        // The system property lives as long as the JVM, so only the first test that gets here
        // syncs; every later test finds the path and goes straight to the copies below.
        File saved = System.getProperty(SYNCED) == null ? null : new File(System.getProperty(SYNCED));
        if (saved == null) {
            AppCompatActivity first = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
            // Starts a master sync from the main screen and confirms it with the positive button
            // of the dialog that follows.
            first.findViewById(R.id.tv_master_sync).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Blocks until the sync sets the completion flag in the preferences.
            AppTestSupport.waitUntil(prefs::isMaterSyncCompleted);
            // Closes the database singleton so its files are complete on disk before they are
            // copied.
            MPWApplicationDB.getInstance(context).close();
            saved = Files.createTempDirectory("synced").toFile();
            // Copies every file in the database directory, so any side files next to MPW.db go
            // too.
            copy(context.getDatabasePath("MPW.db").getParentFile(), new File(saved, "db"));
            copy(context.getDir("imageDir", Context.MODE_PRIVATE), new File(saved, "images"));
            System.setProperty(SYNCED, saved.getPath());
            AppTestSupport.freshDatabaseHelper();
        }
        // Runs on every test, the syncing one included, overwriting this test's database files
        // with the saved ones.
        copy(new File(saved, "db"), context.getDatabasePath("MPW.db").getParentFile());
        copy(new File(saved, "images"), context.getDir("imageDir", Context.MODE_PRIVATE));
        // Only the database and image files are saved and copied, so the completion flag is set
        // again in this test's preferences.
        prefs.setMaterSyncCompleted(true);
        return context;
    }

    /**
     * Copies only the files directly inside from, replacing any of the same name; from must be an
     * existing directory or listFiles gives null and the loop fails.
     */
    private static void copy(File from, File to) throws Exception {
        to.mkdirs();
        for (File file : from.listFiles()) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- steps through the screens

    private FragmentQuickEnquiryList openList() throws Exception {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; the navigation icon that opens the drawer
        // is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        // The drawer is measured and laid out by hand with a 600 by 2000 box so that its rows
        // exist as children and have view holders.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        // Adapter position 3, the fourth drawer entry, is the one that opens the quick-enquiry
        // list.
        drawer.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Waits for both the list fragment and the end of its first refresh, so callers start from
        // a settled list.
        AppTestSupport.waitUntil(() -> content() instanceof FragmentQuickEnquiryList
                && !((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        return (FragmentQuickEnquiryList) content();
    }

    /**
     * The fragment currently shown in the main content area; the helpers compare its class to tell
     * which screen is open.
     */
    private Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Opens the form from the list's button and fills every field a lead needs. */
    private void fillNewLead(String name, String mobile) throws Exception {
        main.findViewById(R.id.fab_quick_enquiry).performClick();
        AppTestSupport.waitUntil(() -> content() instanceof FragmentQuickEnquiryForm);
        // clickRow matches on a case-insensitive prefix, so "Walk" picks the first row whose text
        // starts with it.
        clickRow(R.id.rv_enquiry_segment, "Personal");
        clickRow(R.id.rv_enquiry_type, "Walk");
        choose(R.id.spinner_enquiry_source, "Unplanned Activity");
        main.findViewById(R.id.iv_intstveh_img).performClick();
        // The latest dialog alone is not enough; the wait also needs the model list inside it, so
        // an unrelated dialog is not used.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_enquiry_int_in_model) != null);
        Dialog models = ShadowDialog.getLatestDialog();
        // The XUV500 row is what the first test later finds on the server as model group "XUV5".
        clickRow((RecyclerView) models.findViewById(R.id.rv_enquiry_int_in_model), "XUV500");
        clickRow(R.id.rv_intended_date_purchase, "Within a month");
        text(R.id.et_full_name, name);
        text(R.id.et_mobile_number, mobile);
        text(R.id.et_pin_code, "411001");
        text(R.id.et_email_address, "asha@mail.example");
        // Every field set here is one a new lead needs, according to the method's own comment.
        text(R.id.et_next_follow_remarks, "Wants a weekend call");
    }

    /** Picks the spinner's entry with the description, as a user does from its drop-down. */
    private void choose(int spinnerId, String description) throws Exception {
        Spinner spinner = main.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares the description of each CodeDescriptionBean entry, not its code or
            // position.
            if (((CodeDescriptionBean) spinner.getItemAtPosition(i)).getDescription().equals(description)) {
                spinner.setSelection(i);
                // The condition is already true, so this only gives the work waitUntil does before
                // its first check a chance to run after the selection.
                AppTestSupport.waitUntil(() -> true);
                return;
            }
        }
        // Reached only when no entry's description matched exactly.
        throw new AssertionError("No entry " + description);
    }

    private void text(int id, String value) {
        ((EditText) main.findViewById(id)).setText(value);
    }

    private void clickRow(int recyclerId, String text) throws Exception {
        clickRow((RecyclerView) main.findViewById(recyclerId), text);
    }

    /** Taps the row of the list that shows the text (the start of a row's text is enough). */
    private void clickRow(RecyclerView list, String text) throws Exception {
        // Waits for at least one row. Only rows attached as children are searched, so a row that
        // is not laid out is never found.
        AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (String shown : texts(row, new ArrayList<>())) {
                seen.add(shown);
                // Case-insensitive prefix match: "ROHAN DESAI" matches a row showing "ROHAN DESAI"
                // and also one showing "Rohan Desai Jr".
                if (shown.toLowerCase().startsWith(text.toLowerCase())) {
                    // The first match wins, in child order and then in the order texts were
                    // collected within the row.
                    row.performClick();
                    AppTestSupport.waitUntil(() -> true);
                    return;
                }
            }
        }
        // The message lists every text seen, to show what the rows held.
        throw new AssertionError("No row " + text + " in " + seen);
    }

    /**
     * Depth-first walk collecting the text of each TextView, EditText and button included;
     * TextViews are leaves here, since only ViewGroups are walked into.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Waits for the condition; a timeout reports what the screen last told the user. */
    private void await(java.util.function.BooleanSupplier condition) throws Exception {
        // Collects each distinct snackbar text seen while polling, in the order first seen, since
        // a snackbar can change before the timeout.
        List<String> told = new ArrayList<>();
        try {
            AppTestSupport.waitUntil(() -> {
                if (!snackbar().isEmpty() && !told.contains(snackbar())) {
                    told.add(snackbar());
                }
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            // Replaces the timeout error with one naming every snackbar seen and the latest toast.
            throw new AssertionError("snackbars: " + told + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private String snackbar() {
        // Looked up under the main activity, so only a snackbar attached there is read; with none
        // shown the result is an empty string.
        TextView view = main.findViewById(R.id.snackbar_text);
        return view == null ? "" : view.getText().toString();
    }

    private List<String> localLeads(String column) {
        List<String> values = new ArrayList<>();
        // Rows ordered by enquiry_id, so index 0 is the lowest id; the first test takes its new
        // lead from there.
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT " + column + " FROM APP_QUICK_ENQUIRY ORDER BY enquiry_id", null)) {
            while (cursor.moveToNext()) {
                // Each value is read as a string, whatever the column's type.
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** A lead the consultant created earlier on another device, held by the back end. */
    private QuickLeadStore.Lead leadOnServer(String name, String mobile) {
        // The fields use the same codes the form sends; the first test shows the XUV500 row
        // arriving as "XUV5".
        JsonObject lead = new JsonObject();
        lead.addProperty("customerName", name);
        lead.addProperty("mobileNumber", mobile);
        lead.addProperty("email", "lead@mail.example");
        lead.addProperty("pinCode", "411001");
        lead.addProperty("enquiryType", "WLK");
        lead.addProperty("enquirySource", "UP");
        lead.addProperty("modelgroup", "XUV5");
        lead.addProperty("likelyPurchase", "M");
        // Created for consultant dsc01. The returned lead's id is the quick_lead_id the device
        // stores after a refresh.
        return QuickLeadStore.running().create("dsc01", lead);
    }

    /**
     * Pulls the list down, as the user does, and waits until the list shows the leads named (the back end keeps
     * the leads of earlier tests too).
     */
    private void refresh(FragmentQuickEnquiryList list, String... names) throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        // The refresh is started by calling the fragment directly, so the indicator is turned on
        // here as a pull would turn it.
        swipe.setRefreshing(true);
        list.callRefreshQuickEnquirySync();
        // containsAll lets leads from earlier tests be shown as well; the wait ends only when the
        // indicator is off and every named lead is in the list.
        await(() -> !swipe.isRefreshing() && shownLeadNames().containsAll(Arrays.asList(names)));
    }

    private RecyclerView leadList() {
        RecyclerView list = main.findViewById(R.id.rv_quickenquiry_list);
        // Laid out with a 3000-pixel height so more rows are attached; shownLeadNames and rowOf
        // see only rows inside that height.
        list.measure(0, 0);
        list.layout(0, 0, 600, 3000);
        return list;
    }

    private List<String> shownLeadNames() {
        List<String> names = new ArrayList<>();
        RecyclerView list = leadList();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The list shows names in upper case, so tests pass "VIKRAM SHINDE" for a lead created
            // as "Vikram Shinde".
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_customer_name)).getText().toString());
        }
        return names;
    }

    /** Opens the list's row of the lead (after a refresh brought it down). */
    private void openLead(String name) throws Exception {
        // Uses clickRow's case-insensitive prefix match on the shown text.
        clickRow(leadList(), name);
        AppTestSupport.waitUntil(() -> content() instanceof FragmentQuickEnquiryForm);
    }

    private String localLead(String leadId, String column) {
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT " + column + " FROM APP_QUICK_ENQUIRY WHERE quick_lead_id = ?", new String[]{leadId})) {
            // Null when no row has this lead id; tests use that to show a lead was deleted.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Scrolls the lead's row into the screen and drags it from its right side to the list's left edge, as a
     * finger swipes it away.
     */
    private void swipeLeft(String name) throws Exception {
        RecyclerView list = leadList();
        // rowOf matches the full name exactly, unlike clickRow's prefix match.
        int position = list.getChildAdapterPosition(rowOf(list, name));
        list.scrollToPosition(position);
        list.requestLayout();
        // Waits until the scroll has given the position a view holder and no layout is pending, so
        // the row's bounds below are current.
        AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long down = SystemClock.uptimeMillis();
        // Starts 10 pixels inside the row's right edge, at its vertical middle.
        float x = row.getRight() - 10;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth of the way to the left edge: with x at 590 the
            // moves land at 531, 472 and so on, down to 0.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - x * i / 10, y, 0));
        }
        // Lifts at x 0, 110 ms after the press, finishing the drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // The swipe is expected to end with a confirmation AlertDialog, which the caller answers.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_customer_name)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + name + " in " + shownLeadNames());
    }

    /**
     * Reads the conversion record the device keeps for a lead that became an enquiry; null when
     * the lead has no record.
     */
    private String convertedStatus(String leadId, String column) {
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM APP_QUICKE_TO_NORMALE_STATUS WHERE quick_lead_id = ?", new String[]{leadId})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    // ---- jobs

    @Test
    public void aNewLeadIsSavedSentAndGivenItsLeadIdThenATestDriveIsOffered() throws Exception {
        openList();
        fillNewLead("Asha Patil", "9876501234");
        main.findViewById(R.id.tv_submit).performClick();
        // The success toast marks the end of both the local save and the upload.
        await(() -> "QuickLead Generated Successfully.".equals(ShadowToast.getTextOfLatestToast()));

        // The lowest enquiry_id row is this lead, and its stored quick_lead_id is the id the
        // server gave it.
        QuickLeadStore.Lead lead = QuickLeadStore.running().find(localLeads("quick_lead_id").get(0));
        assertEquals("Asha Patil", lead.data.get("customerName").getAsString());
        assertEquals("XUV5", lead.data.get("modelgroup").getAsString());
        // "Y" in sync_status marks the row as sent.
        assertEquals("Y", localLeads("sync_status").get(0));

        // After the save, the latest dialog is the offer of a test drive.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.schd_test_drive_message),
                ((TextView) offer.findViewById(R.id.txt_msg)).getText().toString());
        offer.findViewById(R.id.btn_ok).performClick();
        // Robolectric records the intent instead of starting the activity; the lead id travels in
        // the "EnqueryId" extra.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("ma.mahindra.pocketworldmix.dashboard.SheduleTestDriveActivity", next.getComponent().getClassName());
        assertEquals(lead.id, next.getStringExtra("EnqueryId"));
    }

    @Test
    public void refreshUploadsUnsentLeadsAndFollowUpsThenListsTheConsultantsLeadsForSearch() throws Exception {
        // Created before the first refresh so the device downloads it and can then hold a
        // follow-up against its id.
        QuickLeadStore.Lead known = leadOnServer("Vikram Shinde", "9876500001");
        FragmentQuickEnquiryList list = openList();
        refresh(list, "VIKRAM SHINDE");

        // Kept on the device while offline: a new lead, and a response to the known one.
        QuickLeadDetails unsent = new QuickLeadDetails();
        unsent.setCustomerName("Neha Kale");
        unsent.setMobileNumber("9876500002");
        unsent.setEnquiryType("TEL");
        unsent.setEnquirySource("UP");
        unsent.setModelGroup("SCR");
        // Stored with sync status "N" so the next refresh has it to upload.
        unsent.setSyncStatus("N");
        unsent.setEnquiryDraftStatus("Y");
        // Written straight into the local table, as a lead saved while offline would be.
        new EnquiryQueries<QuickLeadDetails>(context).insertQuickEnquiryData(unsent, "9");
        QuickEnquiryFollowUpBean response = new QuickEnquiryFollowUpBean();
        response.setRemarks("Called back");
        response.setNextFollowupDatetime("20/01/2027 11:30:00");
        // The follow-up is stored against the known lead with status "N", waiting to be sent.
        new FollowUpQueries(context).updateFollowUpQuickEnquiryData(response, known.id, "N");

        refresh(list, "VIKRAM SHINDE", "NEHA KALE");
        QuickLeadStore.Lead uploaded = null;
        // Finds the uploaded lead among dsc01's open leads by name; if several match, the loop
        // keeps the last.
        for (QuickLeadStore.Lead lead : QuickLeadStore.running().openLeadsOf("dsc01")) {
            uploaded = lead.data.get("customerName").getAsString().equals("Neha Kale") ? lead : uploaded;
        }
        assertNotNull(uploaded);
        assertEquals("Called back", known.lastFollowup().get("Remarks").getAsString());
        // After the upload the local follow-up status turns to "Y".
        assertEquals("Y", localLead(known.id, "followup_status"));
        assertEquals("Y", localLead(uploaded.id, "sync_status"));

        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // The unfiltered count, used to check that clearing the query restores the full list.
        int leads = leadList().getAdapter().getItemCount();
        // Query "neha" matches one lead, the empty query brings all leads back, and "zzq" matches
        // none.
        search.setQuery("neha", false);
        AppTestSupport.waitUntil(() -> leadList().getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("NEHA KALE"), shownLeadNames());
        search.setQuery("", false);
        AppTestSupport.waitUntil(() -> leadList().getAdapter().getItemCount() == leads);
        search.setQuery("zzq", false);
        AppTestSupport.waitUntil(() -> leadList().getAdapter().getItemCount() == 0);
    }

    @Test
    public void anOpenedLeadIsLockedAndTakesAResponseOrBecomesAnEnquiry() throws Exception {
        QuickLeadStore.Lead lead = leadOnServer("Rohan Desai", "9876500003");
        refresh(openList(), "ROHAN DESAI");
        openLead("ROHAN DESAI");
        // An opened lead's name field is disabled, and the lead id label shows the server's id.
        assertFalse(main.findViewById(R.id.et_full_name).isEnabled());
        assertEquals(lead.id, ((TextView) main.findViewById(R.id.tvQEId)).getText().toString());

        main.findViewById(R.id.tv_add_response).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.linear_save) != null);
        Dialog response = ShadowDialog.getLatestDialog();
        ((EditText) response.findViewById(R.id.et_comment)).setText("Visited the showroom");
        response.findViewById(R.id.linear_save).performClick();
        // The dialog closes only after the save, so the server's last follow-up can be checked
        // right after.
        await(() -> !response.isShowing());
        assertEquals("Visited the showroom", lead.lastFollowup().get("Remarks").getAsString());
        assertEquals("Y", localLead(lead.id, "followup_status"));

        main.findViewById(R.id.tv_create_enquiry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EnquiryFormActivity.class.getName(), next.getComponent().getClassName());
        // The new enquiry form gets a FlatEnquiryBean carrying the lead id and the name as stored,
        // in mixed case.
        FlatEnquiryBean enquiry = next.getParcelableExtra("QUICK_ENQUIRY");
        assertEquals(lead.id, enquiry.getQuickLeadId());
        assertEquals("Rohan Desai", enquiry.getCustFullName());
    }

    @Test
    public void closingALeadNeedsALostRemarkThenClosesItOnTheServerAndDropsTheRow() throws Exception {
        QuickLeadStore.Lead lead = leadOnServer("Kiran More", "9876500004");
        refresh(openList(), "KIRAN MORE");
        openLead("KIRAN MORE");
        main.findViewById(R.id.tv_close).performClick();
        // The first tap, with no lost remark, must be refused with the snackbar below.
        main.findViewById(R.id.tv_lost_quick_enquiry).performClick();
        AppTestSupport.waitUntil(() -> !snackbar().isEmpty());
        assertEquals("Enter Lost Remark.", snackbar());

        text(R.id.et_lost_remark, "Bought elsewhere");
        main.findViewById(R.id.tv_lost_quick_enquiry).performClick();
        // The close is confirmed by its toast; the server then holds the remark and the local row
        // is gone.
        await(() -> "QuickLead Closed Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Bought elsewhere", lead.lostRemark);
        assertNull(localLead(lead.id, "quick_lead_id"));
    }

    @Test
    public void theFormChecksTheMobileNumbersLengthBeforeTheProfileIsStored() throws Exception {
        // With the profile removed, the form still rejects a nine-digit mobile number and reports
        // the digit count.
        new KVPairOperation(context).deleteKVPair("mpw_dsc_profile");
        openList();
        fillNewLead("Asha Patil", "987650123");
        main.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.waitUntil(() -> !snackbar().isEmpty());
        assertEquals("Please enter valid mobile number. You have entered 9 digit.", snackbar());
        // Nothing was saved locally.
        assertTrue(localLeads("quick_lead_id").isEmpty());
    }

    @Test
    public void swipingARowAwayAsksThenDeletesTheLocalLead() throws Exception {
        QuickLeadStore.Lead lead = leadOnServer("Sunil Jadhav", "9876500005");
        refresh(openList(), "SUNIL JADHAV");
        swipeLeft("SUNIL JADHAV");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms deletion of the swiped row.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> !shownLeadNames().contains("SUNIL JADHAV"));
        assertNull(localLead(lead.id, "quick_lead_id"));
        // Deleting by swipe removes only the local row; the server lead stays open.
        assertTrue(lead.isOpen());
    }

    @Test
    public void anEnquiryMadeFromALeadIsReportedAsItsConversion() throws Exception {
        QuickLeadStore.Lead lead = leadOnServer("Meera Joshi", "9876500006");
        // She called in, meaning to buy within 3 months; she then walks in, and now means to buy within a month.
        lead.data.addProperty("enquiryType", "TEL");
        // Changed on the server before the refresh, so the device downloads the new values.
        lead.data.addProperty("likelyPurchase", "3M");
        refresh(openList(), "MEERA JOSHI");
        openLead("MEERA JOSHI");
        main.findViewById(R.id.tv_create_enquiry).performClick();
        // The activity is built from the recorded intent, so the form opens with the lead's data
        // as the app would pass it.
        EnquiryFormActivity form = Robolectric.buildActivity(EnquiryFormActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.waitUntil(() -> true);
        EnquiryTest.fillPageOne(form, "Meera Joshi", "9876500006");
        EnquiryTest.next(form, FragmentEnquiryFormSecond.class);
        EnquiryTest.fillPageTwo(form);
        EnquiryTest.next(form, FragmentEnquiryFormThrid.class);
        EnquiryTest.page(form).findViewById(R.id.fab_save).performClick();
        // The conversion status turning "Y" marks that the device reported the new enquiry against
        // the lead.
        AppTestSupport.waitUntil(() -> "Y".equals(convertedStatus(lead.id, "status")));

        // Finds the saved enquiry by the lead's mobile number.
        EnquiryStore.Enquiry enquiry = EnquiryStore.running().duplicateOf("9876500006", "", "");
        assertEquals(enquiry.number, lead.enquiryNumber);
        // The same enquiry number is held by the server's lead and by the local conversion record.
        assertEquals(enquiry.number, convertedStatus(lead.id, "enquiry_id"));
    }
}
