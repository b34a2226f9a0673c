/*
 * Seeds the copied database with five enquiries and their follow-ups, two orders and a stored
 * performance JSON, then builds the main screen. It checks the dashboard's counts and charts
 * against numbers worked out from that seed. Follow-up dates are relative to the day of the run
 * through day(), so the expected counts hold on any run. text and halfChart read the displayed
 * values, and the second test steps the date bar forward and back.
 */
package ma.mahindra.pocketworldmix;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.fragments.FragmentDashboard;
import ma.mahindra.pocketworldmix.fragments.FragmentFollowupListing;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard, the main screen once master data is synced: local follow-ups, performance and orders. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Two model groups; the DSC columns sum to 5+3=8 bookings and 4+2=6 retails, as the first test
     * expects.
     */
    private static final String PERFORMANCE = "{\"AsOnDate\":\"17-12-2026\",\"empPerfromanceDetails\":["
            + "{\"modelGrp \":\"XUV\",\"noOFBookingsAOTop \":14,\"noOFBookingsDSC \":5,\"noOFRetailsAOTop \":11,\"noOFRetailsDSC \":4},"
            + "{\"modelGrp \":\"SCORPIO\",\"noOFBookingsAOTop \":9,\"noOFBookingsDSC \":3,\"noOFRetailsAOTop \":8,\"noOFRetailsDSC \":2}]}";

    private Context context;
    private AppCompatActivity main;

    @Before
    public void setUp() throws Exception {
        context = AppTestSupport.copiedDatabase();
        MPWSharedPref prefs = new MPWSharedPref(context);
        prefs.setDeviceIMEI("354812090011223");
        prefs.setFirstTimeUser(false);
        // Marked synced before the activity is built at the end of setUp.
        prefs.setMaterSyncCompleted(true);
        SQLiteDatabase db = MPWApplicationDB.getInstance(context).getWritableDatabase();
        // Personal: P1 today with its test drive done, P2 today, P3 missed yesterday, P1 tomorrow.
        enquiry(db, "E1", "P1", "P", "Y", "", day(0));
        enquiry(db, "E2", "P2", "P", "N", "", day(0));
        enquiry(db, "E3", "P3", "P", "N", "", day(-1));
        enquiry(db, "E4", "P1", "P", "N", "", day(1));
        // Commercial, not yet qualified, finance consent given: today.
        enquiry(db, "E5", "", "C", "N", "Y", day(0));
        otf(db, "O1");
        otf(db, "O2");
        new KVPairOperation(context).insertKeyValuePair("mpw_dsc_performance", PERFORMANCE);
        // Built last, after every seeded row exists.
        main = Robolectric.buildActivity(MPWMainActivity.class).setup().get();
    }

    /**
     * Today shifted by offset days, in yyyy-MM-dd form; -1 gives yesterday's date and 1
     * tomorrow's.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * Inserts one enquiry row with sync_status Y and one open follow-up for it, with status and
     * closed status 0 and action F, on the given date.
     */
    private static void enquiry(SQLiteDatabase db, String id, String qual, String segment, String testDrive,
                                String consent, String followUpDate) {
        ContentValues enquiry = new ContentValues();
        enquiry.put("enquiry_id", id);
        enquiry.put("current_qual", qual);
        enquiry.put("enquiry_segment", segment);
        enquiry.put("test_drive_completed", testDrive);
        enquiry.put("consent_finance", consent);
        enquiry.put("sync_status", "Y");
        db.insert("APP_ENQUIRY_TABLE", null, enquiry);
        ContentValues followUp = new ContentValues();
        followUp.put("enquiry_id", id);
        followUp.put("follow_up_date", followUpDate);
        followUp.put("follow_up_status", 0);
        followUp.put("follow_up_closed_status", 0);
        followUp.put("follow_action", "F");
        db.insert("APP_FOLLOWUP_TABLE", null, followUp);
    }

    /**
     * One order row with a promised delivery ten days ahead; the two calls in setUp make the order
     * count 2.
     */
    private static void otf(SQLiteDatabase db, String id) {
        ContentValues order = new ContentValues();
        order.put("enquiry_id", id);
        order.put("customer_name", "Customer " + id);
        order.put("promised_delivery_date", day(10));
        db.insert("APP_OTF_DETAILS_TABLE", null, order);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Lists the chart1 slices as label=value, with the value cut to an int, in the data set's
     * order.
     */
    private List<String> halfChart() {
        List<String> slices = new ArrayList<>();
        for (PieEntry entry : ((PieChart) main.findViewById(R.id.chart1)).getData().getDataSet().getEntries()) {
            slices.add(entry.getLabel() + "=" + (int) entry.getValue());
        }
        return slices;
    }

    @Test
    public void showsTheDaysFollowUpsTestDrivesPerformanceAndOrdersAndATileOpensItsList() throws Exception {
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentDashboard);
        // Waits for the order count to show 2 before reading the other tiles.
        AppTestSupport.waitUntil(() -> text(R.id.tv_total_otf_count).equals("2"));

        // Today's follow-ups are E1, E2 and E5, so 3; E3 from yesterday is the one missed.
        assertEquals("3", text(R.id.id_tv_followup_count));
        assertEquals("1", text(R.id.id_tv_missed_followup_count));
        // E5 has an empty qualification and counts as UQ, E2 as P2 and E1 as P1; P3 is 0 because
        // E3 is dated yesterday, and E4, dated tomorrow, is not counted.
        assertEquals("[UQ=1, P3=0, P2=1, P1=1]", halfChart().toString());
        // The four personal enquiries are E1 to E4; only E1 has its test drive done, leaving 3
        // pending, and 1 of 4 gives the 25% centre text.
        assertEquals("4", text(R.id.id_tv_total_enquiry_count));
        assertEquals("1", text(R.id.tv_test_drive_completed_count));
        assertEquals("3", text(R.id.tv_test_drive_pending_count));
        assertEquals("25%", ((PieChart) main.findViewById(R.id.total_enq_chart)).getCenterText().toString());
        // E5 is the one commercial enquiry, and the one with finance consent Y.
        assertEquals("1", text(R.id.id_tv_total_enquiry_count_com));
        assertEquals("1", text(R.id.id_tv_ficonsent_given_count));
        assertEquals("1", text(R.id.id_tv_f2f_given_count));

        assertEquals("DSC PERFORMANCE (17-12-2026)", text(R.id.tv_dsc_performance));
        assertEquals("8", text(R.id.tv_total_booking_count));
        assertEquals("6", text(R.id.tv_total_retail_count));
        // One bar-chart row per model group in PERFORMANCE.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_dsc_performance_bar_chart)).getAdapter().getItemCount());

        // Tapping the P1 tile replaces the dashboard with the follow-up list, whose arguments
        // carry P1 as qualification_type.
        main.findViewById(R.id.linear_p1).performClick();
        AppTestSupport.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof FragmentFollowupListing);
        Fragment list = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        assertEquals("P1", list.getArguments().getString("qualification_type"));
    }

    @Test
    public void theDateBarMovesTheDayCountedAndBackStopsAtToday() throws Exception {
        AppTestSupport.waitUntil(() -> text(R.id.id_tv_followup_count).equals("3"));
        // At today the back button is disabled.
        assertTrue(!main.findViewById(R.id.id_lay_back_button).isEnabled());

        // Next moves to tomorrow, where only E4, a P1 enquiry, has a follow-up.
        main.findViewById(R.id.id_lay_next_button).performClick();
        AppTestSupport.waitUntil(() -> text(R.id.id_tv_followup_count).equals("1"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The day label shows tomorrow as dd MMM followed by a comma and a space.
        assertEquals(new SimpleDateFormat("dd MMM").format(tomorrow.getTime()) + ", ", text(R.id.id_tv_day_month));
        assertEquals("[UQ=0, P3=0, P2=0, P1=1]", halfChart().toString());
        assertTrue(main.findViewById(R.id.id_lay_back_button).isEnabled());

        // Back returns to today's count of 3 and disables itself again.
        main.findViewById(R.id.id_lay_back_button).performClick();
        AppTestSupport.waitUntil(() -> text(R.id.id_tv_followup_count).equals("3"));
        assertTrue(!main.findViewById(R.id.id_lay_back_button).isEnabled());
    }
}
