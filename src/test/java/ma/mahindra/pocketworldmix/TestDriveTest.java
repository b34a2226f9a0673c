package ma.mahindra.pocketworldmix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import dealerserver.DealerServer;
import dealerserver.EnquiryStore;
import dealerserver.TestDriveStore;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.SheduleTestDriveActivity;
import ma.mahindra.pocketworldmix.dashboard.TestDriveConfirmationActivity;
import ma.mahindra.pocketworldmix.dashboard.TestDriveActivity;
import ma.mahindra.pocketworldmix.dashboard.DisplayLocationActivity;
import ma.mahindra.pocketworldmix.fragments.TestDriveThankGreetings;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test drives: scheduling, rescheduling and cancelling bookings, feedback and its list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TestDriveTest {

    private DealerServer server;
    private Context context;
    private MPWMainActivity main;
    /** The enquiry's server number (the stand-in holds it) and its local id. */
    private String serverEnquiry;
    private static final String LOCAL_ENQUIRY = "501";

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI("354812090011223");
        prefs.setFirstTimeUser(false);
        // Set by the full sync's GetTDVehicle step when the dealer has demo vehicles (its chain is not this test's).
        prefs.setIsTDFeatureApplciable(true);
        main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        main.findViewById(R.id.tv_sync_dscprofile).performClick();
        KVPairOperation kv = new KVPairOperation(context);
        AppTestSupport.waitUntil(() -> kv.getValueForKey("mpw_dsc_profile") != null);
        main.findViewById(R.id.tv_master_sync).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> text(main, R.id.snackbar_text).equals("MasterSync Completed."));
        addEnquiry();
    }

    /** An XUV500 enquiry the stand-in holds and the app has stored, with its first follow-up. */
    private void addEnquiry() throws Exception {
        JsonObject request = JsonParser.parseString("{\"enquiryType\":\"WLK\",\"interestedPurchaseDate\":\"1M\","
                + "\"customer\":{\"fullname\":\"Asha Patil\",\"contactnumber\":\"9876543210\"},"
                + "\"product\":{\"modelgroup\":\"XUV5\"}}").getAsJsonObject();
        serverEnquiry = EnquiryStore.running().create("dsc01", request).number;
        FlatEnquiryBean enquiry = new FlatEnquiryBean();
        enquiry.setEnquiryId(LOCAL_ENQUIRY);
        enquiry.setEnquiryServerId(serverEnquiry);
        enquiry.setCustFullName("Asha Patil");
        enquiry.setCustContact("9876543210");
        enquiry.setModelGroup("XUV5");
        enquiry.setEnquirySegment("A");
        enquiry.setPinCode("411001");
        enquiry.setAddressLine1("12 Prabhat Road");
        enquiry.setFirstTimeUser("N");
        enquiry.setEnquiryDraftStatus("N");
        enquiry.setSyncStatus("Y");
        enquiry.setEnquiryType("WLK");
        enquiry.setCurrentEnquiryQualification("P2");
        AppTestSupport.await(new BackgroundQueriesForCUD<FlatEnquiryBean>(context, "insert", "APP_ENQUIRY_TABLE",
                enquiry, null, null).execute(LOCAL_ENQUIRY));
        FollowUpBean followUp = new FollowUpBean();
        followUp.setEnquiryId(LOCAL_ENQUIRY);
        followUp.setEnquiryServerId(serverEnquiry);
        followUp.setFollowUpDate("20/12/2026");
        followUp.setFollowUpTime("11:00");
        followUp.setFollowUpNumber(1);
        followUp.setSyncStatus("Y");
        ArrayList<FollowUpBean> followUps = new ArrayList<>();
        followUps.add(followUp);
        AppTestSupport.await(new BackgroundQueriesForCUD<FollowUpBean>(context, "bulk_insert", "APP_FOLLOWUP_TABLE",
                null, null, followUps).execute(serverEnquiry));
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The enquiry's record, opened as the app reopens it (server number in bundle_values). */
    private FollowUpDetailsActivity openRecord() throws Exception {
        Bundle values = new Bundle();
        values.putString("enquiry_mob_no", serverEnquiry);
        values.putString("follow_date", "20/12/2026");
        values.putBoolean("NOTIFYFLAG", true);
        Intent intent = new Intent(context, FollowUpDetailsActivity.class).putExtra("bundle_values", values);
        FollowUpDetailsActivity record = Robolectric.buildActivity(FollowUpDetailsActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> text(record, R.id.tv_user_name).equals("ASHA PATIL"));
        return record;
    }

    /** Starts the screen the activity opened, with its intent. */
    private static <A extends Activity> A follow(Activity from, Class<A> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().equals(screen.getName()))) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " not opened", next);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Showroom, the first vehicle of the enquiry's model, and its slots. */
    private SheduleTestDriveActivity scheduleAtShowroom(Activity from) throws Exception {
        SheduleTestDriveActivity schedule = follow(from, SheduleTestDriveActivity.class);
        Spinner vehicles = schedule.findViewById(R.id.vehicle_spinner);
        AppTestSupport.waitUntil(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() > 1);
        AppTestSupport.waitUntil(() -> !new MPWSharedPref(context).getShowRoomAddressDetails().isEmpty());
        RecyclerView types = schedule.findViewById(R.id.rv_location_type);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 200);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        vehicles.setSelection(1);
        ViewGroup slots = schedule.findViewById(R.id.laout_slots);
        AppTestSupport.waitUntil(() -> slots.getChildCount() > 0);
        return schedule;
    }

    /** Tomorrow's first free slot. */
    private static View freeSlotTomorrow(Activity schedule) {
        ViewGroup tomorrow = (ViewGroup) ((ViewGroup) schedule.findViewById(R.id.laout_slots)).getChildAt(1);
        for (int i = 0; i < tomorrow.getChildCount(); i++) {
            if (String.valueOf(tomorrow.getChildAt(i).getTag()).startsWith("A,")) {
                return tomorrow.getChildAt(i);
            }
        }
        throw new AssertionError("no free slot tomorrow");
    }

    private int bookingRows(String status) {
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_enquiry_id=? "
                        + "AND test_drive_booking_status=?", new String[]{serverEnquiry, status})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Books tomorrow's first free showroom slot from the record; returns the confirmation screen. */
    private TestDriveConfirmationActivity bookTomorrow(FollowUpDetailsActivity record) throws Exception {
        record.findViewById(R.id.tv_schd_new_td).performClick();
        SheduleTestDriveActivity schedule = scheduleAtShowroom(record);
        freeSlotTomorrow(schedule).performClick();
        schedule.findViewById(R.id.txt_book).performClick();
        TestDriveConfirmationActivity confirm = follow(schedule, TestDriveConfirmationActivity.class);
        confirm.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null);
        return confirm;
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString();
    }

    @Test
    public void schedulingFromTheRecordBooksAFreeSlotAndStoresTheBooking() throws Exception {
        TestDriveConfirmationActivity confirm = bookTomorrow(openRecord());
        String message = dialogMessage();
        assertTrue(message, message.startsWith("Test drive booked successfully.\nBooking code: TDBK"));
        TestDriveStore.Booking booking = TestDriveStore.running().find(message.substring(message.indexOf("TDBK")));
        assertEquals(serverEnquiry, booking.enquiryCode);
        assertEquals("MH12TD1001", booking.vehicle.get("VehicleNumber").getAsString());
        assertTrue(booking.address, booking.address.startsWith("Sahyadri Motors,14 Moledina Road"));
        assertEquals(1, bookingRows("Upcoming"));

        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertEquals(FollowUpDetailsActivity.class.getName(), AppTestSupport.nextScreen(confirm));
    }

    @Test
    public void bookingWithoutASlotIsRefusedAndABookedSlotIsNoLongerFree() throws Exception {
        FollowUpDetailsActivity record = openRecord();
        bookTomorrow(record);
        String code = dialogMessage().substring(dialogMessage().indexOf("TDBK"));
        TestDriveStore.Booking booking = TestDriveStore.running().find(code);

        record.findViewById(R.id.tv_schd_new_td).performClick();
        SheduleTestDriveActivity schedule = scheduleAtShowroom(record);
        schedule.findViewById(R.id.txt_book).performClick();
        AppTestSupport.waitUntil(() -> text(schedule, R.id.snackbar_text).equals("Please select slot for booking!!!"));
        assertEquals(null, AppTestSupport.nextScreen(schedule));

        ViewGroup tomorrow = (ViewGroup) ((ViewGroup) schedule.findViewById(R.id.laout_slots)).getChildAt(1);
        View taken = null;
        for (int i = 0; i < tomorrow.getChildCount(); i++) {
            if (((TextView) tomorrow.getChildAt(i)).getText().toString().equals(booking.start.toString())) {
                taken = tomorrow.getChildAt(i);
            }
        }
        assertEquals("B,1", taken.getTag());
        taken.performClick();
        assertEquals("This slot is already booked!!!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookedTestDriveShowsItsPlaceAndCancellingItRefreshesTheBookings() throws Exception {
        FollowUpDetailsActivity record = openRecord();
        bookTomorrow(record);
        String code = dialogMessage().substring(dialogMessage().indexOf("TDBK"));
        record = openRecord();
        RecyclerView booked = record.findViewById(R.id.rv_booked_test_drive_details_list);
        AppTestSupport.waitUntil(() -> booked.getAdapter() != null && booked.getAdapter().getItemCount() == 1);
        booked.measure(0, 0);
        booked.layout(0, 0, 1000, 1000);
        View row = booked.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(code, ((TextView) row.findViewById(R.id.txt_bookibg_code)).getText().toString());

        row.findViewById(R.id.img_map).performClick();
        Intent map = shadowOf(record).getNextStartedActivity();
        assertEquals(DisplayLocationActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getStringExtra("Address").startsWith("Sahyadri Motors,14 Moledina Road"));

        row.findViewById(R.id.btn_cancel).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((Spinner) reasons.findViewById(R.id.sp_cancel_reasons)).setSelection(1);
        reasons.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.waitUntil(() -> bookingRows("Cancelled") == 1);
        assertEquals("Customer not available", TestDriveStore.running().find(code).cancelReason);
        assertEquals(0, bookingRows("Upcoming"));
        assertEquals(context.getString(R.string.cancel_td_succesfull_messge), dialogMessage());
    }

    @Test
    public void feedbackFromTheRecordIsSavedThenSentAndMarkedSent() throws Exception {
        FollowUpDetailsActivity record = openRecord();
        record.findViewById(R.id.tv_add_new_td).performClick();
        AppTestSupport.waitUntil(() -> true);
        androidx.fragment.app.DialogFragment models = (androidx.fragment.app.DialogFragment)
                record.getSupportFragmentManager().findFragmentByTag("NewTestDriveDialog");
        models.getView().findViewById(R.id.tv_take_feedback).performClick();

        TestDriveActivity feedback = follow(record, TestDriveActivity.class);
        feedback.findViewById(R.id.btn_start_feedback).performClick();
        AppTestSupport.waitUntil(() -> feedback.findViewById(R.id.rv_feedback_summary) != null);
        RecyclerView questions = feedback.findViewById(R.id.rv_feedback_summary);
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 5000);
        for (int i = 0; i < questions.getAdapter().getItemCount(); i++) {
            questions.findViewHolderForAdapterPosition(i).itemView.findViewById(i == 0 ? R.id.radio_excellent
                    : R.id.radio_good).performClick();
        }
        feedback.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.waitUntil(() -> feedback.getSupportFragmentManager().findFragmentById(R.id.content_main)
                instanceof TestDriveThankGreetings);
        AppTestSupport.waitUntil(() -> "Y".equals(feedbackColumn("sync_status")));
        assertEquals("EX", feedbackColumn("overallRating"));
        JsonObject sent = EnquiryStore.running().find(serverEnquiry).testDriveFeedback.get(0).getAsJsonObject();
        assertEquals(serverEnquiry, sent.get("enquiryid").getAsString());
        assertEquals(4, sent.getAsJsonArray("AttributeDetails").size());
    }

    private String feedbackColumn(String column) {
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM APP_TEST_DRIVE WHERE enquiryid=?", new String[]{LOCAL_ENQUIRY})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
