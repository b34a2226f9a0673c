/*
 * Drives the app's follow-up screens end to end under Robolectric, with a DealerServer running in
 * the same process and a copied local database. Each test first seeds enquiries through the
 * enquiry helper, which writes them both to the server's EnquiryStore and to the local tables. It
 * then works the real UI: drawer, list rows, dialogs and started intents. It checks the results in
 * three places: widgets, the local SQLite rows read through value, and the server's enquiry
 * records, which are read only while holding the store's lock. setUp always leaves the main
 * activity open after a completed master sync, so every test starts from that state.
 */
package ma.mahindra.pocketworldmix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import dealerserver.DealerServer;
import dealerserver.EnquiryStore;
import dealerserver.FollowUpRoutes;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.VRDetailsBean;
import ma.mahindra.pocketworldmix.dashboard.CreateBookingActivity;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.QuotationCreationActivity;
import ma.mahindra.pocketworldmix.dashboard.SheduleTestDriveActivity;
import ma.mahindra.pocketworldmix.dashboard.TestDriveActivity;
import ma.mahindra.pocketworldmix.dashboard.VRDetailsDescriptionActivity;
import ma.mahindra.pocketworldmix.dashboard.VRDetailsListActivity;
import ma.mahindra.pocketworldmix.dialog.FollowUpResponseDialog;
import ma.mahindra.pocketworldmix.dialog.FollowupListFilterDialogFragment;
import ma.mahindra.pocketworldmix.dialog.OTPDialog;
import ma.mahindra.pocketworldmix.fragments.FragmentDashboard;
import ma.mahindra.pocketworldmix.fragments.FragmentFollowupListing;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.utils.MPWApplication;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow-ups after sign-in and master sync, against the back-end stand-in: list, record, response, FI done. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpsTest {

    /**
     * Application context whose database was copied for this test; setUp sets it again before each
     * test, and every helper that reads or writes data uses it.
     */
    private Context context;
    /**
     * The main screen that every list, dashboard and settings helper navigates through; dialogs
     * shown from the follow-up list are found through its fragments.
     */
    private AppCompatActivity main;

    @Before
    public void setUp() throws Exception {
        DealerServer server = AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI("354812090011223");
        prefs.setFirstTimeUser(false);
        // The follow-up OTP is held statically on MPWApplication, so it is cleared here; otherwise
        // a code confirmed in one test would still be there for the next.
        MPWApplication.setOTPofFollowUp(null);
        // The consultant's profile, as the app stores it after sign-in.
        AppTestSupport.await(new BackgroundQueriesForCUD<>(context, "insert", "APP_KVPAIR_TABLE", null, null, null)
                .execute("mpw_dsc_profile", server.state().userById("dsc01").get("profile").toString()));
        main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        // Master sync asks for confirmation, so the positive button of the latest dialog is tapped
        // right after the sync item.
        main.findViewById(R.id.tv_master_sync).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sync runs in the background; the preference flag is the only completion signal the
        // test waits on.
        AppTestSupport.waitUntil(() -> new MPWSharedPref(context).isMaterSyncCompleted());
    }

    @Test
    public void drawerListsTodaysAndMissedFollowUpsSearchesAndChangesDay() throws Exception {
        enquiry("201", "Asha Patil", "9876543210", "P", day(0), "N");
        enquiry("202", "Ravi Kumar", "9823456710", "P", day(-2), "N");
        enquiry("203", "Meera Shah", "9812345670", "P", day(1), "N");
        FragmentFollowupListing list = openList();
        AppTestSupport.waitUntil(() -> rows(list) == 2);

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("ravi", false);
        AppTestSupport.waitUntil(() -> rows(list) == 1);
        assertEquals("Ravi Kumar", rowText(list, 0, R.id.id_tv_customer_name));
        // The query is cleared before changing day so the search does not also filter the next
        // day's rows.
        search.setQuery("", false);

        list.getView().findViewById(R.id.id_lay_next_button).performClick();
        AppTestSupport.waitUntil(() -> rows(list) == 1);
        assertEquals("Meera Shah", rowText(list, 0, R.id.id_tv_customer_name));

        row(list, 0).findViewById(R.id.id_lay_followup_forms_list_item_container).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FollowUpDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the local enquiry id passed to the helper, not the server's enquiry
        // number.
        assertEquals("203", next.getStringExtra("enquiry_id"));
        assertTrue(next.getBundleExtra("bundle_values").getInt("follow_up_id") > 0);
    }

    @Test
    public void recordShowsTheEnquiryAndItsFollowUpsAndDialsTheCustomer() throws Exception {
        enquiry("301", "Asha Patil", "9876543210", "P", day(0), "N");
        FollowUpDetailsActivity record = openRecord();
        AppTestSupport.waitUntil(() -> text(record, R.id.tv_user_name).contains("ASHA PATIL"));
        assertTrue(text(record, R.id.id_tv_mobile_number).contains("9876543210"));

        record.findViewById(R.id.id_img_call_icon).performClick();
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // started intents in order.
        Intent dial = shadowOf(record).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
    }

    @Test
    public void responseSchedulesTheNextFollowUpOnTheServerAndMarksItSent() throws Exception {
        String number = enquiry("401", "Asha Patil", "9876543210", "P", day(0), "N");
        FollowUpResponseDialog dialog = openResponseDialog();
        Spinner type = dialog.getView().findViewById(R.id.spinner_response_type);
        type.setSelection(1);
        AppTestSupport.waitUntil(() -> true);
        dialog.getView().findViewById(R.id.linear_save).performClick();

        // The wait targets row 2 because the save creates the next follow-up; row 1 is the seeded
        // one.
        AppTestSupport.waitUntil(() -> "Y".equals(value("SELECT sync_status FROM APP_FOLLOWUP_TABLE WHERE follow_up_number = 2")));
        EnquiryStore.Enquiry onServer = EnquiryStore.running().find(number);
        // Server threads change the store's lists, so they are read only while holding its lock.
        synchronized (EnquiryStore.running()) {
            assertEquals(2, onServer.followups.size());
            assertEquals("10", onServer.followups.get(0).getAsJsonObject().get("followUpResponseType").getAsString());
        }
        // The answered first follow-up gets status 1 locally once the response is saved.
        assertEquals("1", value("SELECT follow_up_status FROM APP_FOLLOWUP_TABLE WHERE follow_up_number = 1"));
    }

    @Test
    public void faceToFaceActionOfACommercialEnquiryAsksForTheOtpSentBySms() throws Exception {
        enquiry("501", "Kiran Rao", "9898989898", "C", day(0), "N");
        openResponseDialog();
        OTPDialog otp = (OTPDialog) dialogFragment(OTPDialog.class);
        // The first confirm tap, with the field still empty, is what sends the SMS the code is
        // taken from.
        otp.getView().findViewById(R.id.btnOTPConfirm).performClick();
        AppTestSupport.waitUntil(() -> !FollowUpRoutes.messagesTo("9898989898").isEmpty());
        String sms = FollowUpRoutes.messagesTo("9898989898").get(0).text;
        // Keeps the token after "reference number " and before the next space. If the pattern does
        // not match, replaceAll returns the whole message, and the final assertion then fails.
        String code = sms.replaceAll(".*reference number (\\S+) .*", "$1");

        ((EditText) otp.getView().findViewById(R.id.etOtp)).setText(code);
        otp.getView().findViewById(R.id.btnOTPConfirm).performClick();
        assertEquals(code, MPWApplication.getOTPofFollowUp());
    }

    @Test
    public void responseDialogRefusesToSaveWithoutAResponseType() throws Exception {
        enquiry("601", "Asha Patil", "9876543210", "P", day(0), "N");
        FollowUpResponseDialog dialog = openResponseDialog();
        dialog.getView().findViewById(R.id.linear_save).performClick();
        assertEquals("Please select response type", ShadowToast.getTextOfLatestToast());
        assertEquals("0", value("SELECT COUNT(*) FROM APP_FOLLOWUP_TABLE WHERE sync_status = 'N'"));
    }

    @Test
    public void fiDoneUpdateIsSentAndTheRecordShowsIt() throws Exception {
        String number = enquiry("701", "Kiran Rao", "9898989898", "C", day(0), "Y");
        FollowUpDetailsActivity record = openRecord();
        AppTestSupport.waitUntil(() -> record.findViewById(R.id.tv_update_fi_details).getVisibility() == View.VISIBLE);
        record.findViewById(R.id.tv_update_fi_details).performClick();
        AppTestSupport.waitUntil(() -> record.getSupportFragmentManager().findFragmentByTag("FIDoneUpdateDialog") != null);
        View fi = ((DialogFragment) record.getSupportFragmentManager().findFragmentByTag("FIDoneUpdateDialog")).getView();
        ((Spinner) fi.findViewById(R.id.spinner_fi_done)).setSelection(1);
        ((Spinner) fi.findViewById(R.id.spinner_fi_done_not_positive)).setSelection(2);
        AppTestSupport.waitUntil(() -> true);
        ((EditText) fi.findViewById(R.id.et_loan_amt)).setText("500000");
        ((EditText) fi.findViewById(R.id.et_down_payment)).setText("150000");
        fi.findViewById(R.id.btnSubmit).performClick();

        AppTestSupport.waitUntil(() -> "Yes".equals(value("SELECT sync_flag FROM APP_FI_DONE_TABLE")));
        synchronized (EnquiryStore.running()) {
            JsonObject data = EnquiryStore.running().find(number).data;
            assertEquals("P", data.get("FIDone").getAsString());
            // The entered loan amount reaches the server unchanged as a string.
            assertEquals("500000", data.get("LoanAmount").getAsString());
        }
        AppTestSupport.waitUntil(() -> record.findViewById(R.id.tv_update_fi_details).getVisibility() == View.GONE);
    }

    @Test
    public void responseClosesTheLeadWithItsLostReasonOnTheServer() throws Exception {
        String number = enquiry("402", "Asha Patil", "9876543210", "P", day(0), "N");
        FollowUpResponseDialog dialog = openResponseDialog();
        ((Spinner) dialog.getView().findViewById(R.id.spinner_response_type)).setSelection(4);
        AppTestSupport.waitUntil(() -> true);
        assertEquals("CLOSE LEAD", text(dialog.getView(), R.id.btn_save_closelead));
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText("Bought a rival SUV");
        dialog.getView().findViewById(R.id.linear_save).performClick();

        AppTestSupport.waitUntil(() -> "Y".equals(value("SELECT sync_status FROM APP_FOLLOWUP_TABLE WHERE follow_up_number = 1")));
        synchronized (EnquiryStore.running()) {
            EnquiryStore.Enquiry onServer = EnquiryStore.running().find(number);
            assertEquals(1, onServer.followups.size());
            JsonObject closed = onServer.followups.get(0).getAsJsonObject();
            assertEquals("Y", closed.get("closed").getAsString());
            assertEquals("25", closed.get("lostReason").getAsString());
            assertEquals("Bought a rival SUV", closed.get("lostRemark").getAsString());
        }
        assertEquals("1", value("SELECT follow_up_closed_status FROM APP_FOLLOWUP_TABLE WHERE follow_up_number = 1"));
        // The response dialog belonged to the list's child fragment manager, so the list fragment
        // itself is still the one in content_main.
        FragmentFollowupListing list = (FragmentFollowupListing) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        AppTestSupport.waitUntil(() -> rows(list) == 0);
    }

    @Test
    public void syncAllBringsBackTheOpenLeadsOnlyWithTheFiConsentTheirResponsesGave() throws Exception {
        String closed = enquiry("404", "Nisha Gokhale", "9876543211", "P", day(0), "N");
        FollowUpResponseDialog dialog = openResponseDialog();
        ((Spinner) dialog.getView().findViewById(R.id.spinner_response_type)).setSelection(4);
        AppTestSupport.waitUntil(() -> true);
        dialog.getView().findViewById(R.id.linear_save).performClick();
        AppTestSupport.waitUntil(() -> {
            synchronized (EnquiryStore.running()) {
                return EnquiryStore.running().find(closed).isClosed();
            }
        });

        String consented = enquiry("702", "Sameer Kulkarni", "9898989897", "C", day(0), "N");
        FollowUpResponseDialog response = openResponseDialog();
        ((Switch) response.getView().findViewById(R.id.switch_fi_consent)).setChecked(true);
        RecyclerView documents = response.getView().findViewById(R.id.rv_consent_doc_checks);
        // Robolectric does no layout pass of its own; without measure and layout the recycler has
        // no view holders, and the lookup returns null.
        documents.measure(0, 0);
        documents.layout(0, 0, 1000, 2000);
        documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        ((Spinner) response.getView().findViewById(R.id.spinner_response_type)).setSelection(1);
        AppTestSupport.waitUntil(() -> true);
        response.getView().findViewById(R.id.linear_save).performClick();
        // Two follow-ups on the server means the response was saved there and the next follow-up
        // was scheduled.
        AppTestSupport.waitUntil(() -> {
            synchronized (EnquiryStore.running()) {
                return EnquiryStore.running().find(consented).followups.size() == 2;
            }
        });

        syncAll();
        assertEquals("Y", value("SELECT consent_finance FROM APP_ENQUIRY_TABLE WHERE cust_name = ?", "Sameer Kulkarni"));
        // Sync All replaces the sent enquiries with the download's: the closed lead is not among them.
        assertEquals("0", value("SELECT COUNT(*) FROM APP_ENQUIRY_TABLE WHERE cust_name = ?", "Nisha Gokhale"));
    }

    @Test
    public void responseSavedOfflineWaitsForSyncAll() throws Exception {
        String number = enquiry("403", "Asha Patil", "9876543210", "P", day(0), "N");
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // The original network info is kept so it can be put back before Sync All.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FollowUpResponseDialog dialog = openResponseDialog();
        ((Spinner) dialog.getView().findViewById(R.id.spinner_response_type)).setSelection(1);
        AppTestSupport.waitUntil(() -> true);
        dialog.getView().findViewById(R.id.linear_save).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertEquals("N", value("SELECT sync_status FROM APP_FOLLOWUP_TABLE WHERE follow_up_number = 2"));
        synchronized (EnquiryStore.running()) {
            assertEquals(1, EnquiryStore.running().find(number).followups.size());
        }

        shadowOf(connectivity).setActiveNetworkInfo(network);
        syncAll();
        synchronized (EnquiryStore.running()) {
            assertEquals(2, EnquiryStore.running().find(number).followups.size());
            JsonObject answered = EnquiryStore.running().find(number).followups.get(0).getAsJsonObject();
            assertEquals("10", answered.get("followUpResponseType").getAsString());
        }
        assertEquals("0", value("SELECT COUNT(*) FROM APP_FOLLOWUP_TABLE WHERE sync_status = 'N'"));
    }

    @Test
    public void filterDialogKeepsTheMissedFollowUpsAndSortsThemByName() throws Exception {
        enquiry("211", "Asha Patil", "9876543210", "P", day(0), "N");
        enquiry("212", "Ravi Kumar", "9823456710", "P", day(-2), "N");
        enquiry("213", "Bina Das", "9812345670", "P", day(-1), "N");
        FragmentFollowupListing list = openList();
        AppTestSupport.waitUntil(() -> rows(list) == 3);

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        DialogFragment filter = (DialogFragment) dialogFragment(FollowupListFilterDialogFragment.class);
        filter.getView().findViewById(R.id.id_lay_missed_followup_container).performClick();
        filter.getView().findViewById(R.id.id_lay_alphabetical_sort).performClick();
        filter.getView().findViewById(R.id.id_lay_save_container).performClick();

        AppTestSupport.waitUntil(() -> rows(list) == 2);
        assertEquals("Bina Das", rowText(list, 0, R.id.id_tv_customer_name));
        assertEquals("Ravi Kumar", rowText(list, 1, R.id.id_tv_customer_name));
    }

    @Test
    public void dashboardCardsOpenTheFollowUpsTheyCount() throws Exception {
        enquiry("221", "Asha Patil", "9876543210", "P", day(0), "N");
        enquiry("222", "Ravi Kumar", "9823456710", "P", day(-2), "N");
        enquiry("223", "Kiran Rao", "9898989898", "C", day(0), "Y");

        assertEquals("[Ravi Kumar]", names(card(R.id.card_missed_followup)));
        assertEquals("[Kiran Rao]", names(card(R.id.id_tv_ficonsent_given_count)));
        assertEquals("[Asha Patil, Ravi Kumar]", names(card(R.id.id_tv_total_enquiry_count)));
    }

    @Test
    public void recordTextsAndMailsTheCustomer() throws Exception {
        enquiry("302", "Asha Patil", "9876543210", "P", day(0), "N", e -> e.setCustEmailId("asha@example.com"));
        FollowUpDetailsActivity record = openRecord();
        AppTestSupport.waitUntil(() -> text(record, R.id.id_tv_email).contains("asha@example.com"));

        record.findViewById(R.id.id_img_message).performClick();
        Intent sms = shadowOf(record).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("9876543210", sms.getStringExtra("address"));

        Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Registers an activity for a mailto: SENDTO intent so that a package manager lookup for
        // it finds one; this is done before the email icon is tapped.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(mailto, mailApp);
        record.findViewById(R.id.id_img_email).performClick();
        Intent mail = shadowOf(record).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("asha@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void recordShowsThePersonaAndTheVrDetails() throws Exception {
        VRDetailsBean vr = new Gson().fromJson("{\"VRReferenceNo\":\"VR-77\",\"ModelGroupCode\":\"XUV5\","
                + "\"VariantDescription\":\"W8\",\"SalesManCode\":\"E1\",\"VRDemoDateCreated\":\"01/12/2026\",\"AccessoriesDetails\":[]}",
                VRDetailsBean.class);
        enquiry("303", "Asha Patil", "9876543210", "P", day(0), "N", e -> {
            e.setPersonaType("P2");
            e.setVRDetails(new ArrayList<>(Collections.singletonList(vr)));
        });
        FollowUpDetailsActivity record = openRecord();
        AppTestSupport.waitUntil(() -> record.findViewById(R.id.img_persona_type).getVisibility() == View.VISIBLE);

        record.findViewById(R.id.img_persona_type).performClick();
        AppTestSupport.waitUntil(() -> record.getSupportFragmentManager().findFragmentByTag("PersonaTypeDetailsDialog") != null);
        AlertDialog persona = (AlertDialog) ((DialogFragment) record.getSupportFragmentManager()
                .findFragmentByTag("PersonaTypeDetailsDialog")).getDialog();
        assertEquals("Young Achiever", ((TextView) persona.findViewById(android.R.id.message)).getText().toString());

        record.findViewById(R.id.card_vr_details).performClick();
        Intent vrList = shadowOf(record).getNextStartedActivity();
        assertEquals(VRDetailsListActivity.class.getName(), vrList.getComponent().getClassName());
        // Started intents are only recorded, so the next screen is built from the recorded intent
        // to carry on through the flow.
        VRDetailsListActivity list = Robolectric.buildActivity(VRDetailsListActivity.class, vrList).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_vr_details);
        rows.measure(0, 0);
        // Laying out the recycler creates the view holder that the first-row tap needs.
        rows.layout(0, 0, 600, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent description = shadowOf(list).getNextStartedActivity();
        assertEquals(VRDetailsDescriptionActivity.class.getName(), description.getComponent().getClassName());
        VRDetailsDescriptionActivity shown = Robolectric.buildActivity(VRDetailsDescriptionActivity.class, description)
                .setup().get();
        assertEquals("VR-77", text(shown, R.id.tv_vr_reference_no_1));
    }

    @Test
    public void recordActionsOpenTheirScreensWithTheEnquiry() throws Exception {
        new MPWSharedPref(context).setIsTDFeatureApplciable(true);
        String number = enquiry("304", "Asha Patil", "9876543210", "P", day(0), "N");
        FollowUpDetailsActivity record = openRecord();
        AppTestSupport.waitUntil(() -> text(record, R.id.tv_user_name).contains("ASHA PATIL"));

        shadowOf(record).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(record).getNextStartedActivity();
        assertEquals(EnquiryFormActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("304", edit.getStringExtra("enquiry_id"));
        assertTrue(edit.getBooleanExtra("activity_open_status", false));

        record.findViewById(R.id.fab_create_quotation).performClick();
        Intent quotation = shadowOf(record).getNextStartedActivity();
        assertEquals(QuotationCreationActivity.class.getName(), quotation.getComponent().getClassName());
        assertEquals(number, quotation.getBundleExtra("bundle_values").getString("ENQUIRY_SERVER_ID"));
        assertEquals("N", quotation.getBundleExtra("bundle_values").getString("EXIST_STATUS"));

        record.findViewById(R.id.fab_create_booking).performClick();
        Intent booking = shadowOf(record).getNextStartedActivity();
        assertEquals(CreateBookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(number, booking.getBundleExtra("bundle_values").getString("ENQUIRY_SERVER_ID"));
        assertEquals("XUV5", booking.getBundleExtra("bundle_values").getString("MODEL_CODE"));

        record.findViewById(R.id.tv_schd_new_td).performClick();
        Intent testDrive = shadowOf(record).getNextStartedActivity();
        assertEquals(SheduleTestDriveActivity.class.getName(), testDrive.getComponent().getClassName());
        assertEquals(number, testDrive.getStringExtra("EnqueryId"));
        assertEquals("9876543210", testDrive.getStringExtra("Contact"));

        record.findViewById(R.id.tv_add_new_td).performClick();
        AppTestSupport.waitUntil(() -> record.getSupportFragmentManager().findFragmentByTag("NewTestDriveDialog") != null);
        ((DialogFragment) record.getSupportFragmentManager().findFragmentByTag("NewTestDriveDialog")).getView()
                .findViewById(R.id.tv_take_feedback).performClick();
        Intent feedback = shadowOf(record).getNextStartedActivity();
        assertEquals(TestDriveActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("XUV5", feedback.getStringExtra("selectedModelCode"));
        assertEquals(number, feedback.getStringExtra("server_enquiry_id"));
    }

    /**
     * An enquiry with its first follow-up: on the server's store, then in the local database through the app's
     * own queries (as the enquiry download writes them). Returns the server enquiry number.
     */
    private String enquiry(String id, String name, String mobile, String segment, String date, String consent)
            throws Exception {
        // Seeds with no extra fields by passing a callback that does nothing.
        return enquiry(id, name, mobile, segment, date, consent, enquiry -> { });
    }

    /** As above, with more of the enquiry's local fields set by {@code more}. */
    private String enquiry(String id, String name, String mobile, String segment, String date, String consent,
                           Consumer<FlatEnquiryBean> more) throws Exception {
        JsonObject request = new JsonObject();
        JsonObject customer = new JsonObject();
        customer.addProperty("fullname", name);
        customer.addProperty("contactnumber", mobile);
        request.add("customer", customer);
        request.addProperty("Segment", segment);
        // The server creates the enquiry and assigns the number that links it to the local rows
        // seeded below.
        String number = EnquiryStore.running().create("dsc01", request).number;
        // The first follow-up is added to the server record under the store's lock, dated the same
        // as the local one.
        synchronized (EnquiryStore.running()) {
            JsonObject first = new JsonObject();
            first.addProperty("id", "1");
            first.addProperty("followupDate", date);
            EnquiryStore.running().find(number).followups.add(first);
        }

        FlatEnquiryBean enquiry = new FlatEnquiryBean();
        enquiry.setEnquiryServerId(number);
        enquiry.setCustFullName(name);
        enquiry.setCustContact(mobile);
        // Segment C gets a different model group; the booking and feedback checks rely on XUV5 for
        // segment P enquiries.
        enquiry.setModelGroup("C".equals(segment) ? "BLPU" : "XUV5");
        enquiry.setEnquirySegment(segment);
        enquiry.setCurrentEnquiryQualification("P2");
        enquiry.setConsentFinance(consent);
        enquiry.setEnquiryDraftStatus("N");
        // Sync status Y marks the enquiry as already on the server, as a downloaded enquiry would
        // be.
        enquiry.setSyncStatus("Y");
        enquiry.setEnquiryType("WLK");
        // Applied after every field above, so the callback can override any of them.
        more.accept(enquiry);
        // The task runs in the background, and await blocks until the insert is done; the local
        // enquiry id is passed to execute.
        AppTestSupport.await(new BackgroundQueriesForCUD<FlatEnquiryBean>(context, "insert_all_enquiries",
                "APP_ENQUIRY_TABLE", enquiry, null, null).execute(id));

        FollowUpBean followUp = new FollowUpBean();
        followUp.setEnquiryId(id);
        followUp.setEnquiryServerId(number);
        followUp.setFollowUpNumber(1);
        followUp.setFollowUpDate(date);
        followUp.setFollowUpTime("11:30:00");
        // Segment C follow-ups get action F, which is the case that leads the response flow to the
        // OTP dialog; others get T.
        followUp.setFollowUpAction("C".equals(segment) ? "F" : "T");
        followUp.setFollowUpPurpose("N");
        followUp.setFollowUpType("PL");
        // Seeded already synced, so any row with status N can only come from a test's own save.
        followUp.setSyncStatus("Y");
        ArrayList<FollowUpBean> followUps = new ArrayList<>();
        followUps.add(followUp);
        AppTestSupport.await(new BackgroundQueriesForCUD<FollowUpBean>(context, "bulk_insert", "APP_FOLLOWUP_TABLE",
                null, null, followUps).execute(id));
        return number;
    }

    private static String day(int offset) {
        // Calendar.add rolls across months and years, so an offset of -2 on the first of a month
        // gives a date in the previous month. The English locale keeps the digits ASCII whatever
        // the default locale is.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    /** Taps the drawer's item at the position (1 dashboard, 4 follow-ups, 8 settings). */
    private void drawer(int position) {
        // The drawer must be measured and laid out before a view holder exists at the position;
        // without that the lookup returns null.
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Runs Settings' Sync All and waits for the end of its chain (enquiries, quick enquiries, test drives), which
     * fetches the terms and conditions last.
     */
    private void syncAll() throws Exception {
        // Clearing the terms lets the final wait detect the fetch at the end of Sync All; a value
        // left from the master sync would otherwise end the wait at once.
        new MPWSharedPref(context).setTANDC("");
        drawer(8);
        // The settings screen is swapped in asynchronously, so its button may not exist straight
        // after the drawer tap.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.tv_sync_all) != null);
        main.findViewById(R.id.tv_sync_all).performClick();
        AppTestSupport.waitUntil(() -> !new MPWSharedPref(context).getTANDC().isEmpty());
    }

    /** Opens the follow-up list from the drawer, as the user does. */
    private FragmentFollowupListing openList() throws Exception {
        drawer(4);
        // The drawer tap replaces the content fragment asynchronously, so the helper waits until
        // the listing is in place.
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_main)
                instanceof FragmentFollowupListing);
        return (FragmentFollowupListing) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Opens the only listed follow-up's record with the intent its list row starts. */
    private FollowUpDetailsActivity openRecord() throws Exception {
        FragmentFollowupListing list = openList();
        // Requires exactly one listed row. Callers seed only one follow-up for today, or close the
        // others first.
        AppTestSupport.waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.id_lay_followup_forms_list_item_container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Builds the details activity from the intent the row tap recorded, the same way the real
        // tap would start it.
        return Robolectric.buildActivity(FollowUpDetailsActivity.class, intent).setup().get();
    }

    /** Opens the response dialog from the only listed follow-up's details icon. */
    private FollowUpResponseDialog openResponseDialog() throws Exception {
        FragmentFollowupListing list = openList();
        AppTestSupport.waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.id_img_follow_up_details_icon).performClick();
        // The response dialog is added to the list's child fragment manager under a fixed tag.
        AppTestSupport.waitUntil(() -> list.getChildFragmentManager().findFragmentByTag("FollowUpResponseDialog") != null);
        return (FollowUpResponseDialog) list.getChildFragmentManager().findFragmentByTag("FollowUpResponseDialog");
    }

    private Fragment dialogFragment(Class<?> type) throws Exception {
        // Looks only in the child fragments of the current list, under a tag equal to the dialog
        // class's simple name; a dialog tagged any other way is never found.
        FragmentFollowupListing list = (FragmentFollowupListing) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        AppTestSupport.waitUntil(() -> list.getChildFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return list.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Opens the dashboard from the drawer and taps the card, returning the follow-up list it opens. */
    private FragmentFollowupListing card(int id) throws Exception {
        drawer(1);
        // Waits for both the dashboard fragment and the card view, since the fragment can be
        // attached before its layout holds the card.
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_main)
                instanceof FragmentDashboard && main.findViewById(id) != null);
        main.findViewById(id).performClick();
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_main)
                instanceof FragmentFollowupListing);
        FragmentFollowupListing list = (FragmentFollowupListing) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        // Waits for at least one row, so a card whose list stays empty makes this wait fail rather
        // than return an empty list.
        AppTestSupport.waitUntil(() -> list.getView() != null && rows(list) > 0);
        return list;
    }

    /** The customer names the list shows, sorted. */
    private static String names(FragmentFollowupListing list) {
        // Reads every row's name through rowText and sorts the names so the comparison does not
        // depend on list order; the text is formatted like List.toString, for example "[A, B]".
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            names.add(rowText(list, i, R.id.id_tv_customer_name));
        }
        Collections.sort(names);
        return names.toString();
    }

    private static String text(View parent, int id) {
        // Casts and reads directly, so a missing view throws; the activity overload below returns
        // an empty string instead.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static RecyclerView listView(FragmentFollowupListing list) {
        // Lays out each time it is called. The 3000-pixel height lets every seeded row bind a view
        // holder; rows that fall below it would have none.
        RecyclerView view = list.getView().findViewById(R.id.id_rv_followup_enquiries);
        view.measure(0, 0);
        view.layout(0, 0, 600, 3000);
        return view;
    }

    private static int rows(FragmentFollowupListing list) {
        // Counts the adapter's items, not the bound views, so it reflects filtering even before
        // layout.
        return listView(list).getAdapter().getItemCount();
    }

    private static View row(FragmentFollowupListing list, int position) {
        return listView(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(FragmentFollowupListing list, int position, int id) {
        // Trimmed because the row text can carry surrounding whitespace.
        return ((TextView) row(list, position).findViewById(id)).getText().toString().trim();
    }

    private static String text(AppCompatActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns an empty string for a missing view, so conditions passed to waitUntil can poll
        // before the layout has the view.
        return view == null ? "" : view.getText().toString();
    }

    private String value(String sql, String... args) {
        // Returns the first column of the first row as a string, or null when there are no rows;
        // COUNT queries therefore yield strings such as "0". The cursor is closed by
        // try-with-resources.
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
