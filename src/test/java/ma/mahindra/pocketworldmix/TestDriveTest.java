/*
 * Covers test drives end to end through the app's screens against the server. setUp signs the
 * device in, syncs the consultant profile and then the master data, and stores one enquiry on both
 * the server and the device. Tests navigate by taking the intent each screen starts and building
 * the next screen from it (follow). openRecord, scheduleAtShowroom, freeSlot and book chain into a
 * confirmed booking. bookingRows, feedbackColumn, reminders and TestDriveStore lookups then read
 * the results from the local database, the scheduled alarms and the server. Several tests reopen
 * the record to reload its lists after a change.
 */
package ma.mahindra.pocketworldmix;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dealerserver.DealerServer;
import dealerserver.EnquiryStore;
import dealerserver.TestDriveStore;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.SheduleTestDriveActivity;
import ma.mahindra.pocketworldmix.dashboard.TestDriveConfirmationActivity;
import ma.mahindra.pocketworldmix.dashboard.TestDriveActivity;
import ma.mahindra.pocketworldmix.dashboard.DisplayLocationActivity;
import ma.mahindra.pocketworldmix.dashboard.SearchMapLocationActivity;
import ma.mahindra.pocketworldmix.fragments.TestDriveThankGreetings;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;
import ma.mahindra.pocketworldmix.receivers.NotificationAlarmReceiver;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test drives: scheduling, rescheduling and cancelling bookings, reminders, feedback and its list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TestDriveTest {

    private DealerServer server;
    private Context context;
    private MPWMainActivity main;
    /** The enquiry's server number (the stand-in holds it) and its local id. */
    private String serverEnquiry;
    /**
     * The device-side id the enquiry and its test-drive feedback are stored under.
     */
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
        // The profile sync is started and awaited before master sync begins.
        main.findViewById(R.id.tv_sync_dscprofile).performClick();
        KVPairOperation kv = new KVPairOperation(context);
        AppTestSupport.waitUntil(() -> kv.getValueForKey("mpw_dsc_profile") != null);
        main.findViewById(R.id.tv_master_sync).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The snackbar text is the only completion signal used here.
        AppTestSupport.waitUntil(() -> text(main, R.id.snackbar_text).equals("MasterSync Completed."));
        addEnquiry();
    }

    /** An XUV500 enquiry the stand-in holds and the app has stored, with its first follow-up. */
    private void addEnquiry() throws Exception {
        JsonObject request = JsonParser.parseString("{\"enquiryType\":\"WLK\",\"interestedPurchaseDate\":\"1M\","
                + "\"customer\":{\"fullname\":\"Asha Patil\",\"contactnumber\":\"9876543210\"},"
                + "\"product\":{\"modelgroup\":\"XUV5\"}}").getAsJsonObject();
        serverEnquiry = EnquiryStore.running().create("dsc01", request).number;
        // The local copy carries both the local id and the server number, and is marked synced so
        // it counts as already on the server.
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
        // The insert runs as a background task; await holds the test until it has finished.
        AppTestSupport.await(new BackgroundQueriesForCUD<FlatEnquiryBean>(context, "insert", "APP_ENQUIRY_TABLE",
                enquiry, null, null).execute(LOCAL_ENQUIRY));
        FollowUpBean followUp = new FollowUpBean();
        followUp.setEnquiryId(LOCAL_ENQUIRY);
        followUp.setEnquiryServerId(serverEnquiry);
        // openRecord passes this same follow-up date in its bundle.
        followUp.setFollowUpDate("20/12/2026");
        followUp.setFollowUpTime("11:00");
        followUp.setFollowUpNumber(1);
        followUp.setSyncStatus("Y");
        ArrayList<FollowUpBean> followUps = new ArrayList<>();
        followUps.add(followUp);
        // A bulk insert takes the list and no single bean, the reverse of the insert above.
        AppTestSupport.await(new BackgroundQueriesForCUD<FollowUpBean>(context, "bulk_insert", "APP_FOLLOWUP_TABLE",
                null, null, followUps).execute(serverEnquiry));
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns an empty string while the view is absent, so waitUntil conditions can poll
        // before the screen has built it.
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
        // The name field shows the customer name in capitals only once the record has loaded.
        AppTestSupport.waitUntil(() -> text(record, R.id.tv_user_name).equals("ASHA PATIL"));
        return record;
    }

    /** Starts the screen the activity opened, with its intent. */
    private static <A extends Activity> A follow(Activity from, Class<A> screen) {
        // Pops started intents until one targets the wanted screen; intents without a component or
        // for other screens are dropped on the way, so they cannot be read later.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().equals(screen.getName()))) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " not opened", next);
        // The screen is built with the very intent that was started, so it gets the same extras.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Showroom, the first vehicle of the enquiry's model, and its slots. */
    private SheduleTestDriveActivity scheduleAtShowroom(Activity from) throws Exception {
        SheduleTestDriveActivity schedule = follow(from, SheduleTestDriveActivity.class);
        Spinner vehicles = schedule.findViewById(R.id.vehicle_spinner);
        // Waits for more than one vehicle entry and for the showroom address, since both load in
        // the background.
        AppTestSupport.waitUntil(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() > 1);
        AppTestSupport.waitUntil(() -> !new MPWSharedPref(context).getShowRoomAddressDetails().isEmpty());
        RecyclerView types = schedule.findViewById(R.id.rv_location_type);
        // RecyclerViews are not laid out on their own here; measuring and laying out creates the
        // view holders that findViewHolderForAdapterPosition returns.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 200);
        // Position 0 of the location types is the showroom; the home test picks position 1.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Entry 1 is the first vehicle; slots load only after a vehicle is chosen.
        vehicles.setSelection(1);
        ViewGroup slots = schedule.findViewById(R.id.laout_slots);
        AppTestSupport.waitUntil(() -> slots.getChildCount() > 0);
        return schedule;
    }

    /** Tomorrow's first free slot. */
    private static View freeSlotTomorrow(Activity schedule) {
        return freeSlot(schedule, 1);
    }

    /** The first free slot of the day so many days from today. */
    private static View freeSlot(Activity schedule, int day) {
        // Each child of the slot container is one day, counted from today at index 0, so 1 is
        // tomorrow.
        ViewGroup tomorrow = (ViewGroup) ((ViewGroup) schedule.findViewById(R.id.laout_slots)).getChildAt(day);
        for (int i = 0; i < tomorrow.getChildCount(); i++) {
            // Slot tags begin "A," for a free slot; a booked one carries "B,", as the booked-slot
            // test checks.
            if (String.valueOf(tomorrow.getChildAt(i).getTag()).startsWith("A,")) {
                return tomorrow.getChildAt(i);
            }
        }
        // The message says tomorrow even when another day was asked for.
        throw new AssertionError("no free slot tomorrow");
    }

    private int bookingRows(String status) {
        // Counts the booking rows for this enquiry with the given status, such as "Upcoming" or
        // "Cancelled".
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_enquiry_id=? "
                        + "AND test_drive_booking_status=?", new String[]{serverEnquiry, status})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Books tomorrow's first free showroom slot from the record; returns the confirmation screen. */
    private TestDriveConfirmationActivity bookTomorrow(FollowUpDetailsActivity record) throws Exception {
        return book(record, 1);
    }

    /** Books the first free showroom slot so many days from today. */
    private TestDriveConfirmationActivity book(FollowUpDetailsActivity record, int day) throws Exception {
        record.findViewById(R.id.tv_schd_new_td).performClick();
        SheduleTestDriveActivity schedule = scheduleAtShowroom(record);
        freeSlot(schedule, day).performClick();
        schedule.findViewById(R.id.txt_book).performClick();
        TestDriveConfirmationActivity confirm = follow(schedule, TestDriveConfirmationActivity.class);
        confirm.findViewById(R.id.btn_confirm).performClick();
        // The result dialog is shown once the server replies; its txt_message view is what
        // dialogMessage reads.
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
        // The booking code runs from "TDBK" to the end of the message, and that is how every test
        // pulls it out.
        assertTrue(message, message.startsWith("Test drive booked successfully.\nBooking code: TDBK"));
        TestDriveStore.Booking booking = TestDriveStore.running().find(message.substring(message.indexOf("TDBK")));
        assertEquals(serverEnquiry, booking.enquiryCode);
        // The first vehicle of the enquiry's model at the consultant's showroom, and the
        // showroom's address as the place.
        assertEquals("MH12TD1001", booking.vehicle.get("VehicleNumber").getAsString());
        assertTrue(booking.address, booking.address.startsWith("Sahyadri Motors,14 Moledina Road"));
        assertEquals(1, bookingRows("Upcoming"));

        // OK on the result dialog returns to the enquiry record.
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
        // Booking with no slot picked shows a snackbar and starts no screen.
        schedule.findViewById(R.id.txt_book).performClick();
        AppTestSupport.waitUntil(() -> text(schedule, R.id.snackbar_text).equals("Please select slot for booking!!!"));
        assertEquals(null, AppTestSupport.nextScreen(schedule));

        ViewGroup tomorrow = (ViewGroup) ((ViewGroup) schedule.findViewById(R.id.laout_slots)).getChildAt(1);
        View taken = null;
        for (int i = 0; i < tomorrow.getChildCount(); i++) {
            // Finds tomorrow's slot whose label equals the booking's start time;
            // LocalTime.toString turns 10:00 into "10:00".
            if (((TextView) tomorrow.getChildAt(i)).getText().toString().equals(booking.start.toString())) {
                taken = tomorrow.getChildAt(i);
            }
        }
        // "B,1" marks that slot as booked, and clicking it only shows a toast.
        assertEquals("B,1", taken.getTag());
        taken.performClick();
        assertEquals("This slot is already booked!!!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookedTestDriveShowsItsPlaceAndCancellingItRefreshesTheBookings() throws Exception {
        FollowUpDetailsActivity record = openRecord();
        bookTomorrow(record);
        String code = dialogMessage().substring(dialogMessage().indexOf("TDBK"));
        // Reopened so the booked list is loaded afresh, now with the new booking.
        record = openRecord();
        RecyclerView booked = record.findViewById(R.id.rv_booked_test_drive_details_list);
        AppTestSupport.waitUntil(() -> booked.getAdapter() != null && booked.getAdapter().getItemCount() == 1);
        booked.measure(0, 0);
        booked.layout(0, 0, 1000, 1000);
        View row = booked.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(code, ((TextView) row.findViewById(R.id.txt_bookibg_code)).getText().toString());

        // The map icon opens DisplayLocationActivity with the booking's address.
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
        // Cancelling moves the local row from "Upcoming" to "Cancelled" rather than leaving both.
        assertEquals(0, bookingRows("Upcoming"));
        assertEquals(context.getString(R.string.cancel_td_succesfull_messge), dialogMessage());
    }

    /** From the record's new-test-drive action to the rating page of the first model with questions. */
    private TestDriveActivity openFeedback(FollowUpDetailsActivity record) throws Exception {
        // The new-test-drive action shows a dialog fragment under the tag "NewTestDriveDialog";
        // its take-feedback item opens TestDriveActivity.
        record.findViewById(R.id.tv_add_new_td).performClick();
        AppTestSupport.waitUntil(() -> true);
        androidx.fragment.app.DialogFragment models = (androidx.fragment.app.DialogFragment)
                record.getSupportFragmentManager().findFragmentByTag("NewTestDriveDialog");
        models.getView().findViewById(R.id.tv_take_feedback).performClick();

        TestDriveActivity feedback = follow(record, TestDriveActivity.class);
        feedback.findViewById(R.id.btn_start_feedback).performClick();
        // The question list exists only after the start button has been pressed.
        AppTestSupport.waitUntil(() -> feedback.findViewById(R.id.rv_feedback_summary) != null);
        return feedback;
    }

    /** Rates the overall row excellent and every question good, and submits. */
    private static void rateAndSubmit(TestDriveActivity feedback) throws Exception {
        RecyclerView questions = feedback.findViewById(R.id.rv_feedback_summary);
        questions.measure(0, 0);
        // A tall layout so every question row gets a view holder; row 0 is the overall rating.
        questions.layout(0, 0, 1000, 5000);
        for (int i = 0; i < questions.getAdapter().getItemCount(); i++) {
            questions.findViewHolderForAdapterPosition(i).itemView.findViewById(i == 0 ? R.id.radio_excellent
                    : R.id.radio_good).performClick();
        }
        feedback.findViewById(R.id.tv_submit).performClick();
        // The thank-you fragment replacing the content shows the feedback was accepted on the
        // device.
        AppTestSupport.waitUntil(() -> feedback.getSupportFragmentManager().findFragmentById(R.id.content_main)
                instanceof TestDriveThankGreetings);
    }

    @Test
    public void feedbackFromTheRecordIsSavedThenSentAndMarkedSent() throws Exception {
        rateAndSubmit(openFeedback(openRecord()));
        // The local row turns "Y" once the feedback has been sent, and "EX" is the stored code for
        // an excellent overall rating.
        AppTestSupport.waitUntil(() -> "Y".equals(feedbackColumn("sync_status")));
        assertEquals("EX", feedbackColumn("overallRating"));
        JsonObject sent = EnquiryStore.running().find(serverEnquiry).testDriveFeedback.get(0).getAsJsonObject();
        assertEquals(serverEnquiry, sent.get("enquiryid").getAsString());
        // The server receives the feedback under the enquiry's server number, with four attribute
        // entries.
        assertEquals(4, sent.getAsJsonArray("AttributeDetails").size());
    }

    private String feedbackColumn(String column) {
        // The column name is joined into the SQL, so only fixed names are passed; null means no
        // feedback row exists.
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM APP_TEST_DRIVE WHERE enquiryid=?", new String[]{LOCAL_ENQUIRY})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void theDrawersTestDrivesListShowsRecordedFeedbackSearchesAndFilters() throws Exception {
        // One feedback comes through the screens and two are seeded directly, giving three rows in
        // the list.
        rateAndSubmit(openFeedback(openRecord()));
        feedbackOf("502", "Meera Joshi", "411001", "01/01/2020");
        feedbackOf("503", "Rohan Deshmukh", "411038", "02/01/2020");
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_recycler);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 2000);
        // Drawer item 5 opens the test-drive listing.
        drawer.findViewHolderForAdapterPosition(5).itemView.performClick();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.rv_test_drive_listing) != null);
        RecyclerView list = main.findViewById(R.id.rv_test_drive_listing);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Asha Patil", ((TextView) row.findViewById(R.id.tv_test_drive_name)).getText().toString());
        assertEquals("Enquiry No. " + serverEnquiry,
                ((TextView) row.findViewById(R.id.tv_test_drive_enq_no)).getText().toString());
        assertEquals("XUV500", ((TextView) row.findViewById(R.id.id_tv_vehicle_status)).getText().toString());
        // The stored "EX" rating is shown as "Truly Exceptional".
        assertEquals("Truly Exceptional", ((TextView) row.findViewById(R.id.tv_test_drive_feed_back)).getText().toString());

        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // The search ignores case, so a lower-case query matches one seeded name.
        search.setQuery("meera", false);
        assertEquals(java.util.Arrays.asList("Meera Joshi"), shownNames(list));
        search.setQuery("", false);
        assertEquals(3, list.getAdapter().getItemCount());

        // The chosen filter applies, and is handed back to the dialog when it opens again.
        androidx.fragment.app.Fragment listing = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ma.mahindra.pocketworldmix.fragments.FragmentTestDriveListing)
                .findFirst().get();
        androidx.fragment.app.DialogFragment filter = openFilter(listing);
        // Date sort together with a pin code keeps the two enquiries sharing that pin code, in
        // date order.
        filter.getView().findViewById(R.id.id_lay_date_sort).performClick();
        ((TextView) filter.getView().findViewById(R.id.id_edit_pincode)).setText("411001");
        filter.getView().findViewById(R.id.id_lay_save_container).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertEquals(java.util.Arrays.asList("Meera Joshi", "Asha Patil"), shownNames(list));
        // A search then looks only among the filtered rows, in their order ("a" is in all three names).
        search.setQuery("a", false);
        assertEquals(java.util.Arrays.asList("Meera Joshi", "Asha Patil"), shownNames(list));
        // Reopening the filter shows the pin code and the highlighted date sort chosen before.
        filter = openFilter(listing);
        assertEquals("411001", ((TextView) filter.getView().findViewById(R.id.id_edit_pincode)).getText().toString());
        assertEquals(context.getResources().getColor(R.color.colorBlue),
                ((TextView) filter.getView().findViewById(R.id.id_tv_date_sort)).getCurrentTextColor());
    }

    /** Another enquiry with a recorded feedback for the same vehicle, stored as the feedback screen stores one. */
    private void feedbackOf(String enquiryId, String name, String pinCode, String date) throws Exception {
        FlatEnquiryBean enquiry = new FlatEnquiryBean();
        enquiry.setEnquiryId(enquiryId);
        enquiry.setCustFullName(name);
        enquiry.setPinCode(pinCode);
        AppTestSupport.await(new BackgroundQueriesForCUD<FlatEnquiryBean>(context, "insert", "APP_ENQUIRY_TABLE",
                enquiry, null, null).execute(enquiryId));
        TestDriveDBBean feedback = new TestDriveDBBean();
        feedback.setEnquiryid(enquiryId);
        feedback.setTestdrivefeedbackid("1");
        // The release number is copied from the feedback saved through the screens, so this must
        // run after that feedback exists; otherwise it is null.
        feedback.setReleaseno(feedbackColumn("releaseno"));
        feedback.setTestdrivedate(date);
        feedback.setOverallRating("GO");
        feedback.setAttributeDetails(new ArrayList<>());
        // Written straight through TestDriveQueries with a "GO" rating and no attributes,
        // bypassing the rating screen.
        new TestDriveQueries<>(context).insertTestDriveFeedBack(feedback);
    }

    private static List<String> shownNames(RecyclerView list) {
        // Laid out again on each call, because the adapter's rows change after a search or a
        // filter.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_test_drive_name)).getText().toString());
        }
        return names;
    }

    private androidx.fragment.app.DialogFragment openFilter(androidx.fragment.app.Fragment listing) throws Exception {
        // The filter dialog is added to the listing fragment's child manager, not the activity's,
        // so it is looked up there.
        shadowOf(main).clickMenuItem(R.id.action_filter);
        AppTestSupport.waitUntil(() -> listing.getChildFragmentManager().findFragmentByTag(
                "DraftListFilterDialogFragment") != null);
        androidx.fragment.app.DialogFragment filter = (androidx.fragment.app.DialogFragment)
                listing.getChildFragmentManager().findFragmentByTag("DraftListFilterDialogFragment");
        // The dialog's views exist only once its view has been created, which happens after it is
        // added.
        AppTestSupport.waitUntil(() -> filter.getView() != null);
        return filter;
    }

    /** The record reopened, with its one booked test drive laid out; returns that row. */
    private View bookedRow(FollowUpDetailsActivity[] record) throws Exception {
        record[0] = openRecord();
        RecyclerView booked = record[0].findViewById(R.id.rv_booked_test_drive_details_list);
        AppTestSupport.waitUntil(() -> booked.getAdapter() != null && booked.getAdapter().getItemCount() == 1);
        booked.measure(0, 0);
        booked.layout(0, 0, 1000, 1000);
        return booked.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void reschedulingABookedTestDriveMovesTheSameBooking() throws Exception {
        FollowUpDetailsActivity[] record = {openRecord()};
        bookTomorrow(record[0]);
        String code = dialogMessage().substring(dialogMessage().indexOf("TDBK"));
        java.time.LocalDate before = TestDriveStore.running().find(code).date;

        bookedRow(record).findViewById(R.id.btn_reschedule).performClick();
        // Rescheduling asks for confirmation first; OK opens the schedule screen with
        // RESCHEDULE_FLAG set.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        SheduleTestDriveActivity schedule = scheduleAtShowroom(record[0]);
        assertTrue(schedule.getIntent().getBooleanExtra("RESCHEDULE_FLAG", false));
        // Day 2 instead of day 1, so a booking made for tomorrow moves by exactly one day.
        freeSlot(schedule, 2).performClick();
        schedule.findViewById(R.id.txt_book).performClick();
        TestDriveConfirmationActivity confirm = follow(schedule, TestDriveConfirmationActivity.class);
        confirm.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null
                && dialogMessage().startsWith("Test drive rescheduled successfully."));
        // The same booking code now carries the later date, and there is still only one upcoming
        // row.
        assertEquals(before.plusDays(1), TestDriveStore.running().find(code).date);
        assertEquals(1, bookingRows("Upcoming"));
    }

    @Test
    public void leavingTheRatingPageEarlyAsksFirstAndSendsNothing() throws Exception {
        TestDriveActivity feedback = openFeedback(openRecord());
        // Back on the rating page opens the exit dialog in the activity's fragment manager.
        feedback.onBackPressed();
        AppTestSupport.waitUntil(() -> feedback.getSupportFragmentManager().findFragmentByTag("FeedbackExitDialog") != null);
        androidx.fragment.app.DialogFragment exit = (androidx.fragment.app.DialogFragment)
                feedback.getSupportFragmentManager().findFragmentByTag("FeedbackExitDialog");
        // Cancel closes the dialog and keeps the page open.
        exit.getView().findViewById(R.id.linear_cancel).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertTrue(!feedback.isFinishing());
        assertEquals(null, feedback.getSupportFragmentManager().findFragmentByTag("FeedbackExitDialog"));

        // The close icon opens the same dialog, this time from the summary fragment's child
        // manager.
        feedback.findViewById(R.id.iv_close).performClick();
        androidx.fragment.app.Fragment summary = feedback.getSupportFragmentManager().findFragmentById(R.id.content_main);
        AppTestSupport.waitUntil(() -> summary.getChildFragmentManager().findFragmentByTag("FeedbackExitDialog") != null);
        ((androidx.fragment.app.DialogFragment) summary.getChildFragmentManager().findFragmentByTag("FeedbackExitDialog"))
                .getView().findViewById(R.id.linear_generate).performClick();
        assertTrue(feedback.isFinishing());
        // A null rating means no local feedback row was written, and the server received nothing.
        assertEquals(null, feedbackColumn("overallRating"));
        assertEquals(0, EnquiryStore.running().find(serverEnquiry).testDriveFeedback.size());
    }

    /** The test-drive reminders set for the enquiry. */
    private int reminders() {
        int count = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Counts only alarms for NotificationAlarmReceiver that carry this enquiry's server
            // number.
            if (NotificationAlarmReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && serverEnquiry.equals(intent.getStringExtra("test_drive_booking_enquiry_id"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void cancellingABookingRemovesTheReminderTheSyncSetForIt() throws Exception {
        FollowUpDetailsActivity[] record = {openRecord()};
        // The booking is made two days ahead, then the list is reloaded and Sync All sets its
        // reminder.
        book(record[0], 2);
        View row = bookedRow(record);
        main.findViewById(R.id.tv_sync_all).performClick();
        AppTestSupport.waitUntil(() -> reminders() == 1);

        row.findViewById(R.id.btn_cancel).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The last reason, "Others", takes the consultant's own words.
        Spinner reason = reasons.findViewById(R.id.sp_cancel_reasons);
        // Choosing the last reason makes the free-text field visible; the typed text is sent as
        // the reason.
        reason.setSelection(reason.getCount() - 1);
        AppTestSupport.waitUntil(() -> reasons.findViewById(R.id.til_reason).getVisibility() == View.VISIBLE);
        ((TextView) reasons.findViewById(R.id.et_reasons)).setText("Customer is travelling");
        reasons.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.waitUntil(() -> bookingRows("Cancelled") == 1);
        assertEquals("Customer is travelling", TestDriveStore.running().find(
                ((TextView) row.findViewById(R.id.txt_bookibg_code)).getText().toString()).cancelReason);
        // Cancelling removes the reminder, yet the receiver's component state stays default rather
        // than disabled.
        assertEquals(0, reminders());
        // Later reminders still reach their receiver.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, NotificationAlarmReceiver.class)));
    }

    /**
     * The platform geocoder as a device with a geocoding service answers: one place for the name asked, in Pune.
     * (Robolectric's own ShadowGeocoder answers only the listener form of a name search.)
     */
    @Implements(Geocoder.class)
    public static class PuneGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder present lets the app search by name at all.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            Address place = new Address(java.util.Locale.getDefault());
            place.setAddressLine(0, name + ", Pune, Maharashtra 411004");
            place.setLatitude(18.5147);
            place.setLongitude(73.8364);
            return java.util.Collections.singletonList(place);
        }
    }

    @Test
    @Config(shadows = PuneGeocoder.class)
    public void aHomeTestDriveTakesTheAddressPickedOnTheMap() throws Exception {
        FollowUpDetailsActivity record = openRecord();
        record.findViewById(R.id.tv_schd_new_td).performClick();
        SheduleTestDriveActivity schedule = follow(record, SheduleTestDriveActivity.class);
        Spinner vehicles = schedule.findViewById(R.id.vehicle_spinner);
        AppTestSupport.waitUntil(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() > 1);
        RecyclerView types = schedule.findViewById(R.id.rv_location_type);
        types.measure(0, 0);
        types.layout(0, 0, 1000, 200);
        // Position 1 of the location types is home, which needs an address picked on the map.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        // With GPS enabled, tapping the location field opens the place picker.
        shadowOf(context.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        schedule.findViewById(R.id.edt_loc).performClick();

        SearchMapLocationActivity picker = follow(schedule, SearchMapLocationActivity.class);
        RecyclerView places = picker.findViewById(R.id.rv_place_suggestions);
        // The single suggestion is the geocoder's answer for the enquiry's address line.
        AppTestSupport.waitUntil(() -> places.getAdapter().getItemCount() == 1);
        places.measure(0, 0);
        places.layout(0, 0, 1000, 500);
        places.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_location).performClick();
        assertTrue(picker.isFinishing());
        // The picker was built apart from the schedule screen, so the schedule's pause and resume
        // are driven by hand; the chosen place appears in the field after resume.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(schedule);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(schedule);
        assertEquals("12 Prabhat Road, Pune, Maharashtra 411004", text(schedule, R.id.edt_loc));

        vehicles.setSelection(1);
        ViewGroup slots = schedule.findViewById(R.id.laout_slots);
        AppTestSupport.waitUntil(() -> slots.getChildCount() > 0);
        freeSlot(schedule, 1).performClick();
        schedule.findViewById(R.id.txt_book).performClick();
        TestDriveConfirmationActivity confirm = follow(schedule, TestDriveConfirmationActivity.class);
        // The coordinates reach the confirmation screen unchanged from the geocoder's answer.
        assertEquals(18.5147, confirm.getIntent().getDoubleExtra("Lat", 0), 1e-6);
        assertEquals(73.8364, confirm.getIntent().getDoubleExtra("Long", 0), 1e-6);
        confirm.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null);
        TestDriveStore.Booking booking = TestDriveStore.running().find(dialogMessage().substring(dialogMessage().indexOf("TDBK")));
        // The server booking stores the picked address with location type "Home".
        assertEquals("12 Prabhat Road, Pune, Maharashtra 411004", booking.address);
        assertEquals("Home", booking.locationType);
    }
}
