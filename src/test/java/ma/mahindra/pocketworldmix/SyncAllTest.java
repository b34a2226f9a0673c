/*
 * Drives the Sync All action against the server. setUp marks the device signed in as
 * SettingsActionsTest does. The main test seeds the server with an enquiry whose follow-up is two
 * days ahead, a quick lead and a test-drive booking on that day. It seeds the device with a
 * pending enquiry plus a test-drive row and an FI row linked to the server enquiry. It then clicks
 * Sync All, waits on two preference markers, and checks the database, the screen, the preferences
 * and both kinds of alarms. The second test shows that Sync All is refused while the static
 * auto-sync flag is set; tearDown clears that flag.
 */
package ma.mahindra.pocketworldmix;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import dealerserver.EnquiryStore;
import dealerserver.QuickLeadStore;
import dealerserver.SalesStore;
import dealerserver.TestDriveStore;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.receivers.AlarmReceiver;
import ma.mahindra.pocketworldmix.receivers.NotificationAlarmReceiver;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings' Sync All against the back-end stand-in, with pending data on the device and enquiries on the server. */
@RunWith(RobolectricTestRunner.class)
public class SyncAllTest {

    private Context context;
    private AppCompatActivity main;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI("354812090011223");
        prefs.setFirstTimeUser(false);
        db = MPWApplicationDB.getInstance(context).getWritableDatabase();
    }

    @After
    public void tearDown() {
        // The flag is static, so it outlives the test; clearing it keeps later tests from seeing a
        // running auto sync.
        ApplicationConstants.isAutoSyncServiceRunningGlobal = false;
    }

    private String cell(String sql, String... args) {
        // Returns the first column of the first row, or null when no row matches; args fill the ?
        // placeholders in order.
        try (Cursor cursor = MPWApplicationDB.getInstance(context).getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void syncAllUploadsThePendingDataThenShowsWhatTheServerHoldsWithItsReminders() throws Exception {
        // The follow-up day is today plus two days, sent in the server's dd/MM/yyyy form with an
        // 11:00 time.
        Calendar followUp = Calendar.getInstance();
        followUp.add(Calendar.DAY_OF_YEAR, 2);
        String serverDate = new SimpleDateFormat("dd/MM/yyyy").format(followUp.getTime());
        JsonObject request = JsonParser.parseString("{\"enquiryType\":\"WLK\",\"enquirySource\":\"SHOW\","
                + "\"customer\":{\"fullname\":\"Server Customer\",\"contactnumber\":\"9988776655\"},"
                + "\"product\":{\"modelgroup\":\"SCORPIO\"},\"firstfollowup\":{\"followupDate\":\"" + serverDate
                + " 11:00:00\",\"followupPurpose\":\"CALL\"}}").getAsJsonObject();
        // The number the server assigns links every device row seeded below to this enquiry.
        String serverNumber = EnquiryStore.running().create("dsc01", request).number;
        SettingsActionsTest.localEnquiry(db, "201", "Local Customer", false);
        // An unsynced test-drive row filed under the server number, so Sync All has it to upload.
        ContentValues testDrive = new ContentValues();
        testDrive.put("enquiryid", "9");
        testDrive.put("ServerEnqNo", serverNumber);
        testDrive.put("sync_status", "N");
        db.insert("APP_TEST_DRIVE", null, testDrive);
        // An FI row in status "P" with sync_flag "No", also waiting for upload.
        ContentValues fiDone = new ContentValues();
        fiDone.put("enquiry_id", serverNumber);
        fiDone.put("fi_done_status", "P");
        fiDone.put("sync_flag", "No");
        db.insert("APP_FI_DONE_TABLE", null, fiDone);
        // The quick lead's server id is expected to reach the local APP_QUICK_ENQUIRY row by that
        // customer's name.
        String lead = QuickLeadStore.running().create("dsc01", JsonParser.parseString("{\"customerName\":\"Quick Customer\","
                + "\"mobileNumber\":\"9811122233\",\"modelgroup\":\"XUV5\"}").getAsJsonObject()).id;
        String booked = bookTestDrive(serverNumber, followUp);
        main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();

        main.findViewById(R.id.tv_sync_all).performClick();
        MPWSharedPref prefs = new MPWSharedPref(context);
        // The two conditions mark different steps of the sync: notifications naming the server
        // enquiry, and terms text being filled.
        AppTestSupport.waitUntil(() -> prefs.getJsonArrayOfNotifications().toString().contains(serverNumber));
        AppTestSupport.waitUntil(() -> !prefs.getTANDC().isEmpty());
        assertEquals(lead, cell("SELECT quick_lead_id FROM APP_QUICK_ENQUIRY WHERE cust_name = 'Quick Customer'"));
        // The sales agent's name comes from the dealer profile the sync downloads.
        assertEquals("Ravi Kulkarni", ((TextView) main.findViewById(R.id.tv_dealer_sales_agent)).getText().toString());
        assertTrue(new KVPairOperation(context).getValueForKey("mpw_dsc_performance").contains("SCORPIO"));
        assertTrue(prefs.getIsTDFeatureApplciable());
        // Counts distinct enquiry ids among the open orders for dsc01, so with three orders on two
        // enquiries the local order table must hold 2 rows.
        java.util.Set<String> orderEnquiries = new java.util.HashSet<>();
        for (JsonObject order : SalesStore.running().of(SalesStore.running().openOrders, "dsc01")) {
            orderEnquiries.add(order.get("EnquiryID").getAsString());
        }
        assertEquals(String.valueOf(orderEnquiries.size()), cell("SELECT COUNT(*) FROM APP_OTF_DETAILS_TABLE"));
        // The notification count is stored as text and must be digits only.
        assertTrue(prefs.getAllNotificationCount().matches("\\d+"));
        assertEquals(serverNumber, cell("SELECT test_drive_booking_enquiry_id FROM APP_TEST_DRIVE_BOOKING_LIST"
                + " WHERE test_drive_booking_code = ?", booked));
        assertTrue(prefs.getTANDC(), prefs.getTANDC().length() > 20);

        // The enquiry pulled from the server is stored locally as already synced.
        assertEquals("Y", cell("SELECT sync_status FROM APP_ENQUIRY_TABLE WHERE cust_name = 'Server Customer'"));
        String uploaded = cell("SELECT enquiry_mob_no FROM APP_ENQUIRY_TABLE WHERE cust_name = 'Local Customer'");
        // The uploaded local enquiry now carries a server number beginning "ENQ".
        assertTrue(uploaded, uploaded.startsWith("ENQ"));
        assertEquals("0", cell("SELECT COUNT(*) FROM APP_ENQUIRY_TABLE WHERE sync_status = 'N'"));
        // Follow-ups are filed under the local id, and the date arrives as dd/MM/yyyy but is
        // stored as yyyy-MM-dd.
        String localId = cell("SELECT enquiry_id FROM APP_ENQUIRY_TABLE WHERE cust_name = 'Server Customer'");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(followUp.getTime()),
                cell("SELECT follow_up_date FROM APP_FOLLOWUP_TABLE WHERE enquiry_id = ?", localId));
        assertTrue(((TextView) main.findViewById(R.id.tv_last_synced_at)).getText().toString().startsWith("Last synced on"));

        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        boolean reminded = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            android.content.Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (AlarmReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && "Server Customer".equals(intent.getStringExtra("cust_name"))) {
                // The follow-up reminder fires at 10:30 on the follow-up day, while the server
                // gave 11:00 as the follow-up time.
                Calendar at = (Calendar) followUp.clone();
                at.set(Calendar.HOUR_OF_DAY, 10);
                at.set(Calendar.MINUTE, 30);
                at.set(Calendar.SECOND, 0);
                at.set(Calendar.MILLISECOND, 0);
                assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());
                reminded = true;
            }
        }
        assertTrue(reminded);
        boolean testDriveReminded = false;
        // The checks run inside the loop for every NotificationAlarmReceiver alarm, so the booking
        // seeded above must be the only one scheduled.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            android.content.Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (NotificationAlarmReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                assertEquals(serverNumber, intent.getStringExtra("test_drive_booking_enquiry_id"));
                assertEquals("Server Customer", intent.getStringExtra("cust_name"));
                // The test-drive reminder fires at 17:00 on the day before the booking: a booking
                // on day N triggers on day N−1 at 17:00.
                Calendar at = (Calendar) followUp.clone();
                at.add(Calendar.DAY_OF_YEAR, -1);
                at.set(Calendar.HOUR_OF_DAY, 17);
                at.set(Calendar.MINUTE, 0);
                at.set(Calendar.SECOND, 0);
                at.set(Calendar.MILLISECOND, 0);
                assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());
                testDriveReminded = true;
            }
        }
        assertTrue(testDriveReminded);
    }

    /** A quick test drive booked at the consultant's showroom on the day given, for the enquiry. */
    private static String bookTestDrive(String enquiry, Calendar day) {
        TestDriveStore store = TestDriveStore.running();
        // add files the booking under a dealer location code; its dealer entry supplies the
        // vehicle below.
        TestDriveStore.Booking booking = store.add("D1001_L01");
        booking.enquiryCode = enquiry;
        booking.quick = true;
        booking.vehicle = store.dealer("D1001_L01").getAsJsonArray("vehicles").get(0).getAsJsonObject();
        // Calendar months count from 0 and LocalDate months from 1, hence the +1.
        booking.date = java.time.LocalDate.of(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH));
        // A 10:00 to 10:30 slot on the follow-up day.
        booking.start = java.time.LocalTime.of(10, 0);
        booking.end = java.time.LocalTime.of(10, 30);
        booking.address = "Showroom";
        booking.locationType = "Showroom";
        booking.customerName = "Server Customer";
        return booking.code;
    }

    @Test
    public void syncAllIsRefusedWhileAutoSyncRuns() throws Exception {
        // A pending enquiry gives Sync All something it would upload.
        SettingsActionsTest.localEnquiry(db, "202", "Waiting Customer", false);
        main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
        // Set after the screen is built, so the check on this flag happens at the click.
        ApplicationConstants.isAutoSyncServiceRunningGlobal = true;
        main.findViewById(R.id.tv_sync_all).performClick();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.snackbar_text) != null);
        assertEquals("Auto Sync Is Running. Please Try After Sometime.",
                ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        // The enquiry keeps status "N", which shows that nothing was uploaded.
        assertEquals("N", cell("SELECT sync_status FROM APP_ENQUIRY_TABLE WHERE cust_name = 'Waiting Customer'"));
    }
}
