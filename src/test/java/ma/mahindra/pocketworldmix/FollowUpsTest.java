package ma.mahindra.pocketworldmix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.List;
import java.util.Locale;

import dealerserver.DealerServer;
import dealerserver.EnquiryStore;
import dealerserver.FollowUpRoutes;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dialog.FollowUpResponseDialog;
import ma.mahindra.pocketworldmix.dialog.OTPDialog;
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

    private Context context;
    private AppCompatActivity main;

    @Before
    public void setUp() throws Exception {
        DealerServer server = AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI("354812090011223");
        prefs.setFirstTimeUser(false);
        MPWApplication.setOTPofFollowUp(null);
        // The consultant's profile, as the app stores it after sign-in.
        AppTestSupport.await(new BackgroundQueriesForCUD<>(context, "insert", "APP_KVPAIR_TABLE", null, null, null)
                .execute("mpw_dsc_profile", server.state().userById("dsc01").get("profile").toString()));
        main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        main.findViewById(R.id.tv_master_sync).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
        search.setQuery("", false);

        list.getView().findViewById(R.id.id_lay_next_button).performClick();
        AppTestSupport.waitUntil(() -> rows(list) == 1);
        assertEquals("Meera Shah", rowText(list, 0, R.id.id_tv_customer_name));

        row(list, 0).findViewById(R.id.id_lay_followup_forms_list_item_container).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FollowUpDetailsActivity.class.getName(), next.getComponent().getClassName());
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

        AppTestSupport.waitUntil(() -> "Y".equals(value("SELECT sync_status FROM APP_FOLLOWUP_TABLE WHERE follow_up_number = 2")));
        EnquiryStore.Enquiry onServer = EnquiryStore.running().find(number);
        synchronized (EnquiryStore.running()) {
            assertEquals(2, onServer.followups.size());
            assertEquals("10", onServer.followups.get(0).getAsJsonObject().get("followUpResponseType").getAsString());
        }
        assertEquals("1", value("SELECT follow_up_status FROM APP_FOLLOWUP_TABLE WHERE follow_up_number = 1"));
    }

    @Test
    public void faceToFaceActionOfACommercialEnquiryAsksForTheOtpSentBySms() throws Exception {
        enquiry("501", "Kiran Rao", "9898989898", "C", day(0), "N");
        openResponseDialog();
        OTPDialog otp = (OTPDialog) dialogFragment(OTPDialog.class);
        otp.getView().findViewById(R.id.btnOTPConfirm).performClick();
        AppTestSupport.waitUntil(() -> !FollowUpRoutes.messagesTo("9898989898").isEmpty());
        String sms = FollowUpRoutes.messagesTo("9898989898").get(0).text;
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
            assertEquals("500000", data.get("LoanAmount").getAsString());
        }
        AppTestSupport.waitUntil(() -> record.findViewById(R.id.tv_update_fi_details).getVisibility() == View.GONE);
    }

    /**
     * An enquiry with its first follow-up: on the server's store, then in the local database through the app's
     * own queries (as the enquiry download writes them). Returns the server enquiry number.
     */
    private String enquiry(String id, String name, String mobile, String segment, String date, String consent)
            throws Exception {
        JsonObject request = new JsonObject();
        JsonObject customer = new JsonObject();
        customer.addProperty("fullname", name);
        customer.addProperty("contactnumber", mobile);
        request.add("customer", customer);
        request.addProperty("Segment", segment);
        String number = EnquiryStore.running().create("dsc01", request).number;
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
        enquiry.setModelGroup("C".equals(segment) ? "BLPU" : "XUV5");
        enquiry.setEnquirySegment(segment);
        enquiry.setCurrentEnquiryQualification("P2");
        enquiry.setConsentFinance(consent);
        enquiry.setEnquiryDraftStatus("N");
        enquiry.setSyncStatus("Y");
        enquiry.setEnquiryType("WLK");
        AppTestSupport.await(new BackgroundQueriesForCUD<FlatEnquiryBean>(context, "insert_all_enquiries",
                "APP_ENQUIRY_TABLE", enquiry, null, null).execute(id));

        FollowUpBean followUp = new FollowUpBean();
        followUp.setEnquiryId(id);
        followUp.setEnquiryServerId(number);
        followUp.setFollowUpNumber(1);
        followUp.setFollowUpDate(date);
        followUp.setFollowUpTime("11:30:00");
        followUp.setFollowUpAction("C".equals(segment) ? "F" : "T");
        followUp.setFollowUpPurpose("N");
        followUp.setFollowUpType("PL");
        followUp.setSyncStatus("Y");
        ArrayList<FollowUpBean> followUps = new ArrayList<>();
        followUps.add(followUp);
        AppTestSupport.await(new BackgroundQueriesForCUD<FollowUpBean>(context, "bulk_insert", "APP_FOLLOWUP_TABLE",
                null, null, followUps).execute(id));
        return number;
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    /** Opens the follow-up list from the drawer, as the user does. */
    private FragmentFollowupListing openList() throws Exception {
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        drawer.findViewHolderForAdapterPosition(4).itemView.performClick();
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_main)
                instanceof FragmentFollowupListing);
        return (FragmentFollowupListing) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Opens the only listed follow-up's record with the intent its list row starts. */
    private FollowUpDetailsActivity openRecord() throws Exception {
        FragmentFollowupListing list = openList();
        AppTestSupport.waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.id_lay_followup_forms_list_item_container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(FollowUpDetailsActivity.class, intent).setup().get();
    }

    /** Opens the response dialog from the only listed follow-up's details icon. */
    private FollowUpResponseDialog openResponseDialog() throws Exception {
        FragmentFollowupListing list = openList();
        AppTestSupport.waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.id_img_follow_up_details_icon).performClick();
        AppTestSupport.waitUntil(() -> list.getChildFragmentManager().findFragmentByTag("FollowUpResponseDialog") != null);
        return (FollowUpResponseDialog) list.getChildFragmentManager().findFragmentByTag("FollowUpResponseDialog");
    }

    private Fragment dialogFragment(Class<?> type) throws Exception {
        FragmentFollowupListing list = (FragmentFollowupListing) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        AppTestSupport.waitUntil(() -> list.getChildFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return list.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private static RecyclerView listView(FragmentFollowupListing list) {
        RecyclerView view = list.getView().findViewById(R.id.id_rv_followup_enquiries);
        view.measure(0, 0);
        view.layout(0, 0, 600, 3000);
        return view;
    }

    private static int rows(FragmentFollowupListing list) {
        return listView(list).getAdapter().getItemCount();
    }

    private static View row(FragmentFollowupListing list, int position) {
        return listView(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(FragmentFollowupListing list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString().trim();
    }

    private static String text(AppCompatActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private String value(String sql) {
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
