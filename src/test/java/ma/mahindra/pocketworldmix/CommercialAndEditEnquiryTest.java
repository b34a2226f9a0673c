/*
 * Drives the enquiry screens under Robolectric against a running DealerServer, then checks what
 * the server's EnquiryStore received and what the local database holds. setUp copies the asset
 * database. The first time through, it runs a real master sync and a DSC profile fetch and caches
 * the resulting database and images in a temp folder; later tests copy that cache back instead of
 * syncing again. Each test opens a form with the clicks a user makes and fills its pages with the
 * helpers statically imported from EnquiryTest. It then saves and waits for the success dialog
 * fragment before asserting, with query reading single values straight from the app database.
 */
package ma.mahindra.pocketworldmix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

import dealerserver.DealerServer;
import dealerserver.EnquiryStore;
import ma.mahindra.pocketworldmix.asynctasks.AsyncTaskGetDSCProfile;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dialog.EnquirySaveSuccessDialog;
import ma.mahindra.pocketworldmix.fragments.CommercialEnquiryFragmentFormSecond;
import ma.mahindra.pocketworldmix.fragments.CommercialEnquiryFragmentFormThrid;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormEditFinance;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormInsuranceList;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormSecond;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormThrid;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFromFirst;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static ma.mahindra.pocketworldmix.EnquiryTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new commercial enquiry, editing an enquiry, and its finance and insurance details, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommercialAndEditEnquiryTest {

    /**
     * Device id written to preferences and to MPWMainActivity.IMEI_CODE, and passed as the
     * argument of the profile task.
     */
    private static final String IMEI = "354812090011223";
    /** The database and images after one master sync, copied into each test's fresh app folders. */
    private static Path syncedDb;
    private static Path syncedImages;

    /**
     * Obtained again in every setUp from server(), which starts it with the data and keystore
     * paths taken from system properties.
     */
    private DealerServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // Replaces MPW.db with the asset copy and drops the cached singletons, so each test starts
        // from that file.
        context = AppTestSupport.copiedDatabase();
        // Sets the device id and clears the first-time flag before any activity is built below.
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI(IMEI);
        prefs.setFirstTimeUser(false);
        File db = context.getDatabasePath("MPW.db");
        File images = context.getDir("imageDir", Context.MODE_PRIVATE);
        // Only while no cached sync exists, so the first test to run pays for the full master sync
        // and later ones reuse its result.
        if (syncedDb == null) {
            AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
            // Starts the master sync from the main screen; the next line accepts the confirmation
            // dialog it shows.
            main.findViewById(R.id.tv_master_sync).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the looper until the sync-completed preference turns true; waitUntil throws an
            // AssertionError after 30 seconds.
            AppTestSupport.waitUntil(prefs::isMaterSyncCompleted);
            new AsyncTaskGetDSCProfile(main).execute(IMEI);
            // The profile is stored in the background, so this waits until a value exists under
            // the mpw_dsc_profile key.
            AppTestSupport.waitUntil(() -> new KVPairOperation(context).getValueForKey("mpw_dsc_profile") != null);
            // Closes the helper so every write is in the file before it is copied.
            MPWApplicationDB.getInstance(context).close();
            Path keep = Files.createTempDirectory("synced");
            syncedDb = Files.copy(db.toPath(), keep.resolve("MPW.db"));
            syncedImages = Files.createDirectories(keep.resolve("images"));
            // Each image left in imageDir after the sync is copied, so later tests get the same
            // pictures as the first.
            for (File image : images.listFiles()) {
                Files.copy(image.toPath(), syncedImages.resolve(image.getName()));
            }
            // Drops the helper singleton closed above, so the tests open the database through a
            // new helper.
            context = AppTestSupport.freshDatabaseHelper();
        } else {
            // REPLACE_EXISTING is needed because copiedDatabase has just written the asset copy at
            // this path.
            Files.copy(syncedDb, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
            for (File image : syncedImages.toFile().listFiles()) {
                Files.copy(image.toPath(), new File(images, image.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The cached files carry no preferences, so the sync-completed flag is set again by
            // hand.
            prefs.setMaterSyncCompleted(true);
        }
        // Set after either branch, so every test has the same static device id.
        MPWMainActivity.IMEI_CODE = IMEI;
    }

    // ---- steps through the screens ----

    /** Opens the commercial form as the user does: the main screen's FAB, then "commercial" in the bottom sheet. */
    private EnquiryFormActivity openCommercialForm() throws Exception {
        AppCompatActivity main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        // A condition that is already true makes waitUntil idle the main looper once for 50 ms and
        // return, letting the screen's posted work run.
        AppTestSupport.waitUntil(() -> true);
        main.findViewById(R.id.fab_newEnquiry).performClick();
        // The bottom sheet is the latest dialog; its commercial button starts the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_seg_comm).performClick();
        // Robolectric only records started activities, so the intent is checked and then used to
        // build the form by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EnquiryFormActivity.class.getName(), next.getComponent().getClassName());
        EnquiryFormActivity form = Robolectric.buildActivity(EnquiryFormActivity.class, next).setup().get();
        AppTestSupport.waitUntil(() -> true);
        return form;
    }

    /**
     * A personal enquiry made and sent through the form (step 1 once sent), opened in its follow-up record, whose edit
     * menu starts the form as returned. iBuy is the enquiry's iBuy flag as the enquiry download stores it.
     */
    private EnquiryFormActivity editFromRecord(String mobile, String iBuy) throws Exception {
        EnquiryFormActivity created = openPersonalForm();
        fillPageOne(created, "Asha Patil", mobile);
        next(created, FragmentEnquiryFormSecond.class);
        fillPageTwo(created);
        next(created, FragmentEnquiryFormThrid.class);
        page(created).findViewById(R.id.fab_save).performClick();
        AppTestSupport.waitUntil(() -> created.getSupportFragmentManager().findFragmentByTag("EnquirySaveSuccessDialog") != null);
        // The id is found by the mobile number just saved, which is why each caller passes a
        // different number.
        String id = query("SELECT enquiry_id FROM APP_ENQUIRY_TABLE WHERE cust_contact='" + mobile + "'");
        // Bind arguments let iBuy be null, so the no-flag case stores a real NULL rather than a
        // string.
        MPWApplicationDB.getInstance(context).getWritableDatabase().execSQL(
                "UPDATE APP_ENQUIRY_TABLE SET iBuyFlag = ? WHERE enquiry_id = ?", new Object[]{iBuy, id});
        Bundle values = new Bundle();
        // The record screen is given the enquiry number read from the same row.
        values.putString("enquiry_mob_no", query("SELECT enquiry_mob_no FROM APP_ENQUIRY_TABLE WHERE enquiry_id='" + id + "'"));
        values.putBoolean("NOTIFYFLAG", true);
        Intent intent = new Intent(context, FollowUpDetailsActivity.class).putExtra("bundle_values", values);
        FollowUpDetailsActivity record = Robolectric.buildActivity(FollowUpDetailsActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> true);
        shadowOf(record).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(record).getNextStartedActivity();
        assertEquals(EnquiryFormActivity.class.getName(), edit.getComponent().getClassName());
        EnquiryFormActivity form = Robolectric.buildActivity(EnquiryFormActivity.class, edit).setup().get();
        // Waits until the edit form has attached a page to content_main, which callers then
        // inspect.
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentById(R.id.content_main) != null);
        return form;
    }

    // ---- tests ----

    @Test
    public void newCommercialEnquiryIsSentWithTheCommercialDetails() throws Exception {
        EnquiryFormActivity form = openCommercialForm();
        View page = page(form);
        // Page one is filled in screen order; the model and brand pickers open as dialog fragments
        // found by their tags.
        tapItem(page.findViewById(R.id.rv_enquiry_type), "Walk-in");
        select(page.findViewById(R.id.spinner_enquiry_source), 1);
        page.findViewById(R.id.iv_intstveh_img).performClick();
        tapText(dialogView(form, "InterestedModelDialogVertical"), "Bolero Pik-Up");
        select(page.findViewById(R.id.spinner_varient), 1);
        layout(page.findViewById(R.id.rv_seating_capacity));
        select(page.findViewById(R.id.spinner_interested_color), 1);
        page.findViewById(R.id.iv_owndveh_img).performClick();
        tapItemIn(dialogView(form, "OwnedModelBrandsDialogVertical"), 0);
        tapItem(page.findViewById(R.id.rv_cutomer_age), 0);
        ((EditText) page.findViewById(R.id.et_full_name)).setText("Ravi Jadhav");
        ((EditText) page.findViewById(R.id.et_mobile_number)).setText("9890022002");
        ((EditText) page.findViewById(R.id.et_pin_code)).setText("411001");
        select(page.findViewById(R.id.spinner_tehsil), 1);
        select(page.findViewById(R.id.spinner_district), 1);
        next(form, CommercialEnquiryFragmentFormSecond.class);

        page = page(form);
        // The campaign row is not always shown, so its spinner is filled only when the row is
        // visible.
        if (page.findViewById(R.id.linear_campaign_event).getVisibility() == View.VISIBLE) {
            select(page.findViewById(R.id.spinner_compaign_name_event), 1);
        }
        tapItem(page.findViewById(R.id.rv_intended_date_purchase), 1);
        page.findViewById(R.id.iv_consdr_img).performClick();
        tapItemIn(dialogView(form, "OtherConsiderationDialogVertical"), 1);
        select(page.findViewById(R.id.spinner_other_model), 1);
        ((EditText) page.findViewById(R.id.et_email_address)).setText("ravi.jadhav@mail.example");
        ((EditText) page.findViewById(R.id.et_address_line1)).setText("4 Market Yard, Gultekdi");
        tapItem(page.findViewById(R.id.rv_load_carry), 0);
        tapItem(page.findViewById(R.id.rv_usage_area), 0);
        tapItem(page.findViewById(R.id.rv_app_type), 0);
        select(page.findViewById(R.id.spinner_application_opts), 1);
        tapItem(page.findViewById(R.id.rv_finance), 0);
        ((EditText) page.findViewById(R.id.et_down_payment)).setText("150000");
        tapItem(page.findViewById(R.id.rv_kms_travel_daily), 0);
        next(form, CommercialEnquiryFragmentFormThrid.class);
        page(form).findViewById(R.id.fab_save).performClick();
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("EnquirySaveSuccessDialog") != null);

        // Finds the enquiry the server received by its mobile number.
        EnquiryStore.Enquiry sent = EnquiryStore.running().duplicateOf("9890022002", "", "");
        assertNotNull(sent);
        // The chosen model reaches the server as its model group code.
        assertEquals("BLPU", sent.data.getAsJsonObject("product").get("modelgroup").getAsString());
        // The local row holds the number the server returned, and the next check shows it is no
        // longer a draft.
        assertEquals(sent.number, query("SELECT enquiry_mob_no FROM APP_ENQUIRY_TABLE WHERE cust_contact='9890022002'"));
        assertEquals("N", query("SELECT enquiry_draft_status FROM APP_ENQUIRY_TABLE WHERE cust_contact='9890022002'"));
    }

    @Test
    public void theOwnedBrandPickerOpenWhenTheFormIsRecreatedCloses() throws Exception {
        // Reuses the commercial form's intent to build a second form whose controller can recreate
        // it.
        Intent intent = openCommercialForm().getIntent();
        org.robolectric.android.controller.ActivityController<EnquiryFormActivity> controller =
                Robolectric.buildActivity(EnquiryFormActivity.class, intent).setup();
        AppTestSupport.waitUntil(() -> true);
        page(controller.get()).findViewById(R.id.iv_owndveh_img).performClick();
        AppTestSupport.waitUntil(() -> controller.get().getSupportFragmentManager()
                .findFragmentByTag("OwnedModelBrandsDialogVertical") != null);
        // Recreating an activity normally restores an open dialog fragment; here the picker must
        // be gone afterwards.
        controller.recreate();
        AppTestSupport.waitUntil(() -> true);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("OwnedModelBrandsDialogVertical"));
    }

    @Test
    public void editFromTheRecordKeepsTheCustomerLockedAndSendsTheUpdate() throws Exception {
        // The edit opens on page one with the name and pin code fields disabled.
        EnquiryFormActivity form = editFromRecord("9890033003", "N");
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentEnquiryFromFirst);
        View page = page(form);
        assertFalse(page.findViewById(R.id.et_full_name).isEnabled());
        assertFalse(page.findViewById(R.id.et_pin_code).isEnabled());
        next(form, FragmentEnquiryFormSecond.class);
        ((EditText) page(form).findViewById(R.id.et_email_address)).setText("asha.p@mail.example");
        next(form, FragmentEnquiryFormThrid.class);
        // Counted before saving, so the equal count after the send shows the edit updated the
        // existing enquiry instead of adding one.
        int held = EnquiryStore.running().enquiriesOf("dsc01").size();
        page(form).findViewById(R.id.fab_save).performClick();
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("EnquirySaveSuccessDialog") != null);

        EnquiryStore.Enquiry sent = EnquiryStore.running().duplicateOf("9890033003", "", "");
        assertEquals(held, EnquiryStore.running().enquiriesOf("dsc01").size());
        // The new email reaches the server under customer.emailId.
        assertEquals("asha.p@mail.example", sent.data.getAsJsonObject("customer").get("emailId").getAsString());
    }

    @Test
    public void anEnquiryDownloadedWithoutAnIBuyFlagIsEditedAndSent() throws Exception {
        // With a NULL iBuy flag the edit still goes through every page and saves.
        EnquiryFormActivity form = editFromRecord("9890055005", null);
        next(form, FragmentEnquiryFormSecond.class);
        next(form, FragmentEnquiryFormThrid.class);
        page(form).findViewById(R.id.fab_save).performClick();
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("EnquirySaveSuccessDialog") != null);
    }

    @Test
    public void financeAndInsuranceOfAnIBuyEditGoUpWithTheUpdateAndAreMarkedSent() throws Exception {
        // iBuy comes with the enquiry download (insertAllEnquiryDataOneByOne): seeded on the sent enquiry's row.
        EnquiryFormActivity form = editFromRecord("9890044004", "Y");
        next(form, FragmentEnquiryFormSecond.class);
        next(form, FragmentEnquiryFormEditFinance.class);
        // fabAdd opens the finance dialog, which is found by its tag.
        page(form).findViewById(R.id.fabAdd).performClick();
        View finance = dialogView(form, "dialog");
        select(finance.findViewById(R.id.spFinancer), 1);
        finance.findViewById(R.id.rbOffline).performClick();
        ((EditText) finance.findViewById(R.id.etAmountOffered)).setText("600000");
        finance.findViewById(R.id.rbYes).performClick();
        ((EditText) finance.findViewById(R.id.etROI)).setText(".");
        finance.findViewById(R.id.btnAdd).performClick();
        assertEquals("0", query("SELECT COUNT(*) FROM APP_FINANCE_DETAILS_TABLE"));
        ((EditText) finance.findViewById(R.id.etROI)).setText("9.5");
        finance.findViewById(R.id.btnAdd).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertEquals("1", query("SELECT COUNT(*) FROM APP_FINANCE_DETAILS_TABLE WHERE fd_status='OFF'"));
        next(form, FragmentEnquiryFormInsuranceList.class);
        page(form).findViewById(R.id.fabAdd).performClick();
        View insurance = dialogView(form, "dialog");
        select(insurance.findViewById(R.id.spInsurer), 1);
        ((EditText) insurance.findViewById(R.id.etIdvValue)).setText("850000");
        ((EditText) insurance.findViewById(R.id.etTenure)).setText("1");
        insurance.findViewById(R.id.btnInsAdd).performClick();
        AppTestSupport.waitUntil(() -> true);
        next(form, FragmentEnquiryFormThrid.class);
        page(form).findViewById(R.id.fab_save).performClick();
        AppTestSupport.waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("EnquirySaveSuccessDialog") != null);

        EnquiryStore.Enquiry sent = EnquiryStore.running().duplicateOf("9890044004", "", "");
        // Exactly one finance entry and one insurance entry go up with the update, carrying the
        // amounts typed in.
        assertEquals(1, sent.financeDetails.size());
        assertEquals(1, sent.insuranceDetails.size());
        assertTrue(sent.financeDetails.toString().contains("600000"));
        assertTrue(sent.insuranceDetails.toString().contains("850000"));
        // After the send, both local rows are marked ON.
        assertEquals("ON", query("SELECT fd_status FROM APP_FINANCE_DETAILS_TABLE"));
        assertEquals("ON", query("SELECT id_status FROM APP_INSURANCE_DETAILS_TABLE"));
    }

    // ---- helpers ----

    private String query(String sql) {
        // Returns the first column of the first row as text, or null when there are no rows; the
        // try block closes the cursor, and callers build the SQL with values from the tests.
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
