/*
 * Drives the enquiry screens under Robolectric by tapping views the way a user does. Outcomes are
 * read from the app database, from EnquiryStore on the server side, from the snackbar text, and
 * from the values FirebaseDatabase records. Only the first setUp in the JVM runs the full master
 * sync and DSC profile fetch; it snapshots the database and images into static paths, and every
 * later setUp copies them back instead of syncing again. The step helpers chain screen by screen:
 * openPersonalForm, fillPageOne, next, fillPageTwo, then save. Each step depends on layout() so
 * RecyclerView rows exist before they are tapped, and on AppTestSupport.waitUntil so background
 * results land before the next step. Static fields of app classes outlive activities, so setUp
 * clears them for each test.
 */
package ma.mahindra.pocketworldmix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import dealerserver.DealerServer;
import dealerserver.EnquiryStore;
import ma.mahindra.pocketworldmix.asynctasks.AsyncTaskGetDSCProfile;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dialog.DuplicateEnquiryPopUpDailog;
import ma.mahindra.pocketworldmix.dialog.EnquirySaveSuccessDialog;
import ma.mahindra.pocketworldmix.fragments.FragmentDraft;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormSecond;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormThrid;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFromFirst;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.FirebaseDbUtil;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal and commercial enquiries, drafts and the duplicate check, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

    /**
     * Written into the preferences and into MPWMainActivity.IMEI_CODE. It is also the value the
     * server's user record is looked up by in the refused-send test.
     */
    private static final String IMEI = "354812090011223";
    /** The database and images after one master sync, copied into each test's fresh app folders. */
    private static Path syncedDb;
    /**
     * Together with syncedDb, stays null until the first setUp finishes a sync. Both then stay set
     * for the rest of the JVM.
     */
    private static Path syncedImages;

    /**
     * The server whose state the refused-send test changes and restores.
     */
    private DealerServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI(IMEI);
        prefs.setFirstTimeUser(false);
        File db = context.getDatabasePath("MPW.db");
        File images = context.getDir("imageDir", Context.MODE_PRIVATE);
        // Only the first test in the JVM reaches this branch, because syncedDb is static and set
        // at the end of it.
        if (syncedDb == null) {
            AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
            // Master sync starts from the main screen's button and runs only after its
            // confirmation dialog's positive button is pressed.
            main.findViewById(R.id.tv_master_sync).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestSupport.waitUntil(prefs::isMaterSyncCompleted);
            // The profile fetch runs after the sync. Its result is awaited through the key-value
            // store entry it writes.
            new AsyncTaskGetDSCProfile(main).execute(IMEI);
            AppTestSupport.waitUntil(() -> new KVPairOperation(context).getValueForKey("mpw_dsc_profile") != null);
            // The helper is closed before the file is copied, so the snapshot is taken from a
            // closed database.
            MPWApplicationDB.getInstance(context).close();
            Path keep = Files.createTempDirectory("synced");
            // The temporary folder is new, so the copy without REPLACE_EXISTING cannot clash with
            // an existing file.
            syncedDb = Files.copy(db.toPath(), keep.resolve("MPW.db"));
            syncedImages = Files.createDirectories(keep.resolve("images"));
            for (File image : images.listFiles()) {
                Files.copy(image.toPath(), syncedImages.resolve(image.getName()));
            }
            // The singleton was closed above, so the test continues on the helper
            // AppTestSupport.freshDatabaseHelper returns.
            context = AppTestSupport.freshDatabaseHelper();
        } else {
            // Overwrites the database that copiedDatabase put in place with the synced snapshot.
            // Images are handled the same way.
            Files.copy(syncedDb, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
            for (File image : syncedImages.toFile().listFiles()) {
                Files.copy(image.toPath(), new File(images, image.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The sync branch gets this flag from the sync itself. A restored snapshot has to set
            // it by hand.
            prefs.setMaterSyncCompleted(true);
        }
        // These statics survive between tests. Clearing them keeps a dialog or draft fragment from
        // an earlier test from being found by waits that check for non-null.
        MPWMainActivity.IMEI_CODE = IMEI;
        DuplicateEnquiryPopUpDailog.duplicateEnquiryPopUpDailog = null;
        FragmentDraft.mFragmentDraft = null;
    }

    // ---- steps through the screens ----

    /** Opens the personal form as the user does: the main screen's FAB, then "personal" in the bottom sheet. */
    static EnquiryFormActivity openPersonalForm() throws Exception {
        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> true);
        main.findViewById(R.id.fab_newEnquiry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_seg_persnl).performClick();
        // Robolectric records the started intent rather than launching it. The form is then built
        // from that same intent, so its extras reach the activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EnquiryFormActivity.class.getName(), next.getComponent().getClassName());
        EnquiryFormActivity form = Robolectric.buildActivity(EnquiryFormActivity.class, next).setup().get();
        AppTestSupport.waitUntil(() -> true);
        return form;
    }

    /** Fills page one (walk-in, XUV500 W7, red, first car, the given customer, pin 411001). */
    static void fillPageOne(EnquiryFormActivity form, String name, String mobile) throws Exception {
        View page = page(form);
        // Rows are matched by shown text, trimmed and case-insensitively.
        tapItem(page.findViewById(R.id.rv_enquiry_type), "Walk-in");
        select(page.findViewById(R.id.spinner_enquiry_source), 1);
        page.findViewById(R.id.iv_intstveh_img).performClick();
        // The model picker is a dialog fragment looked up by its tag, and the model is matched by
        // its shown text.
        tapText(dialogView(form, "InterestedModelDialogVertical"), "XUV500");
        select(page.findViewById(R.id.spinner_varient), 1);
        layout(page.findViewById(R.id.rv_seating_capacity)); // its single seating shows selected
        select(page.findViewById(R.id.spinner_interested_color), 1);
        page.findViewById(R.id.iv_owndveh_img).performClick();
        // Takes the first brand in the owned-vehicle dialog, whatever it is.
        tapItemIn(dialogView(form, "OwnedModelBrandsDialogVertical"), 0);
        select(page.findViewById(R.id.spinner_occupation_type), 1);
        tapItem(page.findViewById(R.id.rv_cutomer_age), 0);
        ((EditText) page.findViewById(R.id.et_full_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_mobile_number)).setText(mobile);
        tapItem(page.findViewById(R.id.rv_gender), 0);
        ((EditText) page.findViewById(R.id.et_pin_code)).setText("411001");
        select(page.findViewById(R.id.spinner_tehsil), 1);
        select(page.findViewById(R.id.spinner_district), 1);
    }

    static void fillPageTwo(EnquiryFormActivity form) throws Exception {
        View page = page(form);
        // The campaign spinner is filled only while its block is visible. Selecting in a hidden
        // block is skipped.
        if (page.findViewById(R.id.linear_campaign_event).getVisibility() == View.VISIBLE) {
            select(page.findViewById(R.id.spinner_compaign_name_event), 1);
        }
        tapItem(page.findViewById(R.id.rv_intended_date_purchase), 1);
        page.findViewById(R.id.iv_consdr_img).performClick();
        // Takes the second entry of the other-consideration dialog's list.
        tapItemIn(dialogView(form, "OtherConsiderationDialogVertical"), 1);
        select(page.findViewById(R.id.spinner_other_model), 1);
        ((EditText) page.findViewById(R.id.et_email_address)).setText("asha.patil@mail.example");
        ((EditText) page.findViewById(R.id.et_address_line1)).setText("12 FC Road, Shivajinagar");
    }

    /**
     * Waits until either the expected page is in content_main or a snackbar shows text. The
     * assertion then turns a validation message into a failure that shows the message itself.
     */
    static void next(EnquiryFormActivity form, Class<? extends Fragment> nextPage) throws Exception {
        page(form).findViewById(R.id.fab_next).performClick();
        AppTestSupport.waitUntil(() -> nextPage.isInstance(form.getSupportFragmentManager().findFragmentById(R.id.content_main))
                || !snackbar(form).isEmpty());
        assertEquals("", snackbar(form));
    }

    // ---- tests ----

    @Test
    public void newPersonalEnquiryIsSentAndGetsTheServerNumber() throws Exception {
        EnquiryFormActivity form = openPersonalForm();
        fillPageOne(form, "Asha Patil", "9890011001");
        next(form, FragmentEnquiryFormSecond.class);
        fillPageTwo(form);
        next(form, FragmentEnquiryFormThrid.class);
        page(form).findViewById(R.id.fab_save).performClick();
        // The save counts as done once the success dialog fragment is present under its tag.
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("EnquirySaveSuccessDialog") != null);

        // Looks the enquiry up on the server by mobile number, with the other two criteria empty.
        EnquiryStore.Enquiry sent = EnquiryStore.running().duplicateOf("9890011001", "", "");
        assertNotNull(sent);
        // The model was picked by the shown text "XUV500", but the server must receive the code
        // "XUV5".
        assertEquals("XUV5", sent.data.getAsJsonObject("product").get("modelgroup").getAsString());
        // After a successful send, the local row holds the server's enquiry number and is no
        // longer a draft. One follow-up row is created, and a feedback push is recorded for that
        // number.
        assertEquals(sent.number, query("SELECT enquiry_mob_no FROM APP_ENQUIRY_TABLE WHERE cust_contact='9890011001'"));
        assertEquals("N", query("SELECT enquiry_draft_status FROM APP_ENQUIRY_TABLE WHERE cust_contact='9890011001'"));
        assertEquals("1", query("SELECT COUNT(*) FROM APP_FOLLOWUP_TABLE"));
        assertNotNull(EnquiryStore.running().feedbackPush(sent.number));
    }


    @Test
    public void anXuv300KeepsAtMostThreeInterestAreas() throws Exception {
        EnquiryFormActivity form = openPersonalForm();
        fillPageOne(form, "Asha Patil", "9890011051");
        View page = page(form);
        page.findViewById(R.id.iv_intstveh_img).performClick();
        // Switches the model to XUV300 after page one has been filled with XUV500. The variant,
        // seating and colour are then picked again for the new model.
        tapText(dialogView(form, "InterestedModelDialogVertical"), "XUV300");
        select(page.findViewById(R.id.spinner_varient), 1);
        layout(page.findViewById(R.id.rv_seating_capacity));
        select(page.findViewById(R.id.spinner_interested_color), 1);
        next(form, FragmentEnquiryFormSecond.class);
        fillPageTwo(form);
        next(form, FragmentEnquiryFormThrid.class);
        RecyclerView areas = page(form).findViewById(R.id.custome_interst);
        layout(areas);
        // The fourth, "Others", is refused.
        for (int i = 0; i < 4; i++) {
            areas.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_customer).performClick();
        }
        page(form).findViewById(R.id.fab_save).performClick();
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("EnquirySaveSuccessDialog") != null);
        String stored = query("SELECT customer_interested_area FROM APP_ENQUIRY_TABLE WHERE cust_contact='9890011051'");
        // The column holds a JSON array, and its size must be 3. The stored text is the assertion
        // message, so a failure shows what was saved.
        assertEquals(stored, 3, com.google.gson.JsonParser.parseString(stored).getAsJsonArray().size());
    }

    @Test
    public void aMobileNumberThatIsNotTenDigitsIsRefusedOnPageOne() throws Exception {
        EnquiryFormActivity form = openPersonalForm();
        // An eight-digit number is used here. Next is pressed directly rather than through next(),
        // which would fail on any snackbar.
        fillPageOne(form, "Asha Patil", "98900110");
        page(form).findViewById(R.id.fab_next).performClick();
        AppTestSupport.waitUntil(() -> !snackbar(form).isEmpty());

        assertEquals("Please enter valid mobile number. You have entered 8 digit.", snackbar(form));
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentEnquiryFromFirst);
    }

    @Test
    public void draftsListResumeDeleteAndFilter() throws Exception {
        // Two drafts are made, each stopped on page two. They use different names and numbers so
        // rows and database counts can tell them apart.
        saveAfterPageOne("Ravi Kulkarni", "9890011021");
        saveAfterPageOne("Asha Patil", "9890011022");
        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        RecyclerView drafts = openDrafts(main);
        assertEquals(2, drafts.getAdapter().getItemCount());

        click(rowOf(drafts, "Ravi Kulkarni").findViewById(R.id.card_draft));
        Intent resume = shadowOf(main).getNextStartedActivity();
        // Intents without a component are skipped until the explicit intent for the form is
        // reached.
        while (resume.getComponent() == null) {
            resume = shadowOf(main).getNextStartedActivity();
        }
        EnquiryFormActivity form = Robolectric.buildActivity(EnquiryFormActivity.class, resume).setup().get();
        // A draft that got past page one resumes on page two.
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentEnquiryFormSecond);
        assertEquals("9890011021", form.mFlatEnquiryBean.getCustContact());

        shadowOf(main).clickMenuItem(R.id.action_filter);
        View filter = filterDialog();
        // Alphabetical sort puts the second draft's name first, although it was saved second.
        filter.findViewById(R.id.id_lay_alphabetical_sort).performClick();
        filter.findViewById(R.id.id_lay_save_container).performClick();
        layout(drafts);
        assertEquals("Asha Patil", ((TextView) drafts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        shadowOf(main).clickMenuItem(R.id.action_filter);
        ((EditText) filterDialog().findViewById(R.id.id_edit_pincode)).setText("400001");
        filterDialog().findViewById(R.id.id_lay_save_container).performClick();
        assertEquals(0, drafts.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, FragmentDraft.mFragmentDraft.getView().findViewById(R.id.tv_no_data).getVisibility());

        // Reloading from the database swaps the adapter. The wait is on that swap, and the count
        // of 0 shows the pin filter still applies to the reloaded list.
        RecyclerView.Adapter<?> filtered = drafts.getAdapter();
        FragmentDraft.mFragmentDraft.getDraftListFromDB(context);
        AppTestSupport.waitUntil(() -> drafts.getAdapter() != filtered);
        assertEquals(0, drafts.getAdapter().getItemCount());
        shadowOf(main).clickMenuItem(R.id.action_filter);
        // Reset clears the filter, so both drafts show again.
        filterDialog().findViewById(R.id.id_tv_reset).performClick();
        filterDialog().findViewById(R.id.id_lay_save_container).performClick();
        assertEquals(2, drafts.getAdapter().getItemCount());
        click(rowOf(drafts, "Asha Patil").findViewById(R.id.iv_dlt_draft));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> drafts.getAdapter().getItemCount() == 1);
        // Deleting from the list removes the row from APP_ENQUIRY_TABLE, not just from the
        // adapter.
        assertEquals("0", query("SELECT COUNT(*) FROM APP_ENQUIRY_TABLE WHERE cust_contact='9890011022'"));
    }

    @Test
    public void aSecondEnquiryForTheSameMobileOpensTheDuplicateDialog() throws Exception {
        EnquiryFormActivity first = openPersonalForm();
        fillPageOne(first, "Meera Joshi", "9890011031");
        next(first, FragmentEnquiryFormSecond.class);
        fillPageTwo(first);
        next(first, FragmentEnquiryFormThrid.class);
        page(first).findViewById(R.id.fab_save).performClick();
        AppTestSupport.waitUntil(() -> first.getSupportFragmentManager().findFragmentByTag("EnquirySaveSuccessDialog") != null);
        // The first enquiry's server number, which the duplicate dialog must show.
        String number = EnquiryStore.running().duplicateOf("9890011031", "", "").number;

        EnquiryFormActivity form = openPersonalForm();
        fillPageOne(form, "Meera Joshi", "9890011031");
        // Next is pressed directly, because the duplicate dialog appears instead of page two, and
        // next() would wait for page two.
        page(form).findViewById(R.id.fab_next).performClick();
        View dialog = dialogView(form, "DuplicateEnquiryPopUpDailog");
        assertEquals(number, ((TextView) dialog.findViewById(R.id.tvEnqId)).getText().toString());
        // the same consultant's walk-in against a new walk-in: create new, or know more
        Button createNew = dialog.findViewById(R.id.btnCreateNew);
        assertEquals("Create New", createNew.getText().toString());
        assertEquals("Know More", ((Button) dialog.findViewById(R.id.btnKnowMore)).getText().toString());
        createNew.performClick();
        // Choosing Create New continues to page two despite the match.
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentEnquiryFormSecond);
    }

    @Test
    public void aRefusedSendKeepsTheDraftWithTheServersMessage() throws Exception {
        EnquiryFormActivity form = openPersonalForm();
        fillPageOne(form, "Kiran Deshmukh", "9890011041");
        next(form, FragmentEnquiryFormSecond.class);
        fillPageTwo(form);
        next(form, FragmentEnquiryFormThrid.class);
        // the back end has meanwhile moved the consultant to another device
        JsonObject user = server.state().userByImei(IMEI);
        // With the server's user now holding another IMEI, the save from this device is refused.
        user.addProperty("imei", "354812090099999");
        try {
            page(form).findViewById(R.id.fab_save).performClick();
            AppTestSupport.waitUntil(() -> !snackbar(form).isEmpty());
        } finally {
            // Restored in finally, so the server user is back on the test IMEI even if the wait
            // times out.
            user.addProperty("imei", IMEI);
        }
        String refusal = "Unknown device: please sign in again";
        assertEquals(refusal, snackbar(form));
        // A refused send stores the server's message on the row and leaves the enquiry number
        // empty, so the row stays a draft.
        assertEquals(refusal, query("SELECT message FROM APP_ENQUIRY_TABLE WHERE cust_contact='9890011041'"));
        assertEquals("", query("SELECT enquiry_mob_no FROM APP_ENQUIRY_TABLE WHERE cust_contact='9890011041'"));

        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        RecyclerView drafts = openDrafts(main);
        View row = rowOf(drafts, "Kiran Deshmukh");
        // Draft rows that carry a stored message show an error icon. Tapping it opens a dialog
        // with that message.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_error_msg).getVisibility());
        row.findViewById(R.id.iv_error_msg).performClick();
        assertEquals(refusal, ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        Map<String, Object> recorded = FirebaseDatabase.getInstance().getValues();
        Map<?, ?> report = null;
        // Failed uploads are recorded under the failed-uploads node, then this IMEI, then one
        // child per entry. The entry whose input contains this mobile number is the one checked;
        // if several match, the last one wins.
        for (Map.Entry<String, Object> entry : recorded.entrySet()) {
            if (entry.getKey().startsWith(FirebaseDbUtil.NODE_FAILED_ENQUIRY_UPLOADS + "/" + IMEI + "/")
                    && String.valueOf(((Map<?, ?>) entry.getValue()).get("input")).contains("9890011041")) {
                report = (Map<?, ?>) entry.getValue();
            }
        }
        assertNotNull(report);
        assertEquals(refusal, report.get("response"));
        // The report names the personal create-enquiry service as the call that failed.
        assertTrue(String.valueOf(report.get("webServiceName")).endsWith("/MPWPersonal/createEnquiry"));
    }

    // ---- helpers ----

    /** Starts a personal enquiry and leaves it as a draft after page one. */
    private void saveAfterPageOne(String name, String mobile) throws Exception {
        EnquiryFormActivity form = openPersonalForm();
        fillPageOne(form, name, mobile);
        next(form, FragmentEnquiryFormSecond.class);
        // The draft already exists once page two is reached. finish only closes the form.
        form.finish();
    }

    /** Opens the drawer's "Drafts" and waits for its list. */
    private RecyclerView openDrafts(AppCompatActivity main) throws Exception {
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        layout(drawer);
        // Drawer position 6 is Drafts. This depends on the drawer's item order.
        drawer.findViewHolderForAdapterPosition(6).itemView.performClick();
        // The fragment, its view and the list's adapter are all set in turn, so the wait checks
        // each one before the list is used.
        AppTestSupport.waitUntil(() -> FragmentDraft.mFragmentDraft != null && FragmentDraft.mFragmentDraft.getView() != null
                && ((RecyclerView) FragmentDraft.mFragmentDraft.getView().findViewById(R.id.rv_draft)).getAdapter() != null);
        RecyclerView drafts = FragmentDraft.mFragmentDraft.getView().findViewById(R.id.rv_draft);
        layout(drafts);
        return drafts;
    }

    /** The row of the list that shows the customer's name. */
    private static View rowOf(RecyclerView list, String name) {
        // Laid out first, so every row has a view holder. findViewHolderForAdapterPosition returns
        // null for rows not laid out.
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (findText(row, name) != null) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    private static View filterDialog() throws Exception {
        // The filter dialog belongs to the draft fragment's child manager, not the activity's.
        AppTestSupport.waitUntil(() -> FragmentDraft.mFragmentDraft.getChildFragmentManager().findFragmentByTag("DraftListFilterDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) FragmentDraft.mFragmentDraft.getChildFragmentManager().findFragmentByTag("DraftListFilterDialogFragment");
        View view = dialog.getDialog().getWindow().getDecorView();
        layout(view);
        return view;
    }

    static String snackbar(AppCompatActivity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Gives "" when no snackbar is on screen, so callers can test for emptiness without a null
        // check.
        return text == null ? "" : text.getText().toString();
    }

    private String query(String sql) {
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(sql, null)) {
            // Returns the first column of the first row as text, or null when the query returns no
            // rows.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    static View page(EnquiryFormActivity form) {
        // Whatever page is currently in content_main. It is laid out so its lists have bound rows.
        View view = form.getSupportFragmentManager().findFragmentById(R.id.content_main).getView();
        layout(view);
        return view;
    }

    static void layout(View view) {
        // An exact size of 4000 by 20000 lets lists bind enough rows for the positions the tests
        // tap.
        view.measure(makeMeasureSpec(4000, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        view.layout(0, 0, 4000, 20000);
    }

    static View dialogView(EnquiryFormActivity form, String tag) throws Exception {
        // Dialog fragments may be added after the tap returns, so this waits for the tag before
        // reading the dialog's window.
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag);
        View view = dialog.getDialog().getWindow().getDecorView();
        layout(view);
        return view;
    }

    /** Picks a spinner entry as the user does. */
    static void select(Spinner spinner, int position) throws Exception {
        // setSelection alone may not reach the listener in time. The listener is therefore called
        // directly with the same position and id, so dependent spinners are filled before the next
        // step.
        spinner.setSelection(position);
        if (spinner.getOnItemSelectedListener() != null) spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position,
                spinner.getItemIdAtPosition(position));
        AppTestSupport.waitUntil(() -> true);
    }

    static void tapItem(RecyclerView list, int position) throws Exception {
        layout(list);
        // Rows are clicked through click(), so a tap on a row without its own listener goes to the
        // right view.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the row of the list that shows the description of the code (or the code itself). */
    static void tapItem(RecyclerView list, String text) throws Exception {
        layout(list);
        tapText(list, text);
    }

    static void tapItemIn(View dialog, int position) throws Exception {
        tapItem(firstList(dialog), position);
    }

    /**
     * Depth-first, returning the first RecyclerView found, or null if there is none. tapItemIn
     * would then fail.
     */
    static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with the missing text in the message when no view shows it.
     */
    static void tapText(View root, String text) throws Exception {
        View found = findText(root, text);
        assertNotNull("no view shows " + text, found);
        click(found);
    }

    /**
     * Depth-first search for the first TextView whose trimmed text matches, ignoring case. A code
     * and its description only match if the view shows exactly that text.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable view that holds it, or the first clickable view it holds. */
    static void click(View view) throws Exception {
        View target = view;
        // Climbs from the view to the nearest ancestor with a click listener, and stops at the
        // root with null.
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        // A RecyclerView found while climbing would click the list, not a row. In that case, and
        // when nothing was found, the search turns downward from the original view instead.
        if (target == null || target instanceof RecyclerView) {
            target = clickableIn(view);
        }
        assertNotNull("nothing clickable at " + view, target);
        target.performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    /**
     * Depth-first, returning the view itself or the first descendant that has a click listener, or
     * null if there is none.
     */
    static View clickableIn(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
