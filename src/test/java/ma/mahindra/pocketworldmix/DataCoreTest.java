/*
 * Runs under Robolectric against the database that AppTestSupport.copiedDatabase provides before
 * every test. The first two tests write through BackgroundQueriesForCUD, block on
 * AppTestSupport.await, and then read the rows back with EnquiryQueries or MasterSyncQueries, so
 * the writer and the readers must agree on table names, column names and codes. The last two tests
 * check the schema. The shipped file must be at version 21 and answer queries on later columns.
 * The helper's onCreate, and onUpgrade from 14 and from 17, must produce the same column sets as
 * the shipped file.
 */
package ma.mahindra.pocketworldmix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.adapters.draftadapters.DraftRecyclerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.mastersync.MasterAllSyncListsBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's data core on the database the first sign-in copies from assets/MPW.db. */
@RunWith(RobolectricTestRunner.class)
public class DataCoreTest {

    /**
     * Replaced in setUp before every test, so a row inserted by one test is not in the database
     * another test reads.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = AppTestSupport.copiedDatabase();
    }

    @Test
    public void enquirySavedThroughTheBackgroundTaskIsReadBackAsDraftAndAsFollowUpRecord() throws Exception {
        FlatEnquiryBean enquiry = new FlatEnquiryBean();
        enquiry.setEnquiryId("101");
        enquiry.setCustFullName("Asha Patil");
        enquiry.setCustContact("9876543210");
        enquiry.setModelGroup("XUV");
        enquiry.setPinCode("411001");
        enquiry.setFirstTimeUser("N");
        enquiry.setEnquiryDraftStatus("Y");
        enquiry.setSyncStatus("N");
        enquiry.setEnquiryType("WLK");

        // The task is awaited, so the row is on disk before the queries below read it. A row id
        // above zero is taken as proof of the insert.
        long row = AppTestSupport.await(new BackgroundQueriesForCUD<FlatEnquiryBean>(context, "insert",
                "APP_ENQUIRY_TABLE", enquiry, null, null).execute("101"));
        assertTrue(row > 0);

        EnquiryQueries queries = new EnquiryQueries(context);
        // The single draft found here is the row inserted above, which carries draft status "Y"
        // and sync status "N".
        List<DraftRecyclerAdapter.DraftBean> drafts = queries.getDraftDetails();
        assertEquals(1, drafts.size());
        assertEquals("Asha Patil", drafts.get(0).getCustName());
        assertEquals("411001", drafts.get(0).getPincode());
        assertEquals(1, queries.getDraftCount());

        // The same row is read through a second query path, by the enquiry id passed to execute
        // above.
        FlatEnquiryBean record = queries.getEnquiryDataByEnquiryID("101");
        assertEquals("Asha Patil", record.getCustFullName());
        assertEquals("9876543210", record.getCustContact());
        assertEquals("XUV", record.getModelGroup());
    }

    @Test
    public void masterRowsWrittenAsMasterSyncWritesThemAreReadAsTheEnquiryFormReadsThem() throws Exception {
        // Gson maps each master name to a list holding a record count and the Code/Description
        // pairs, the shape that master sync receives.
        MasterAllSyncListsBean masters = new Gson().fromJson("{\"AgeMaster\":[{\"NoOfMasterRecord\":\"2\","
                + "\"MasterRecord\":[{\"Code\":\"A1\",\"Description\":\"18-25\"},{\"Code\":\"A2\",\"Description\":\"26-35\"}]}]}",
                MasterAllSyncListsBean.class);

        // This uses the GET_ALL_MASTER table name with an empty argument, the way master sync
        // stores all masters in one call.
        AppTestSupport.await(new BackgroundQueriesForCUD<MasterAllSyncListsBean>(context, "insert", "GET_ALL_MASTER",
                masters, null, null).execute(""));

        FlatEnquiryBean enquiry = new FlatEnquiryBean();
        enquiry.setAgeGroup("A2");
        // The age group is set to "A2", so the reader marks the record with that code as selected.
        // Records come back in insertion order, so "A2" is at index 1 and "18-25" is at index 0.
        ArrayList<MasterRecordBean> ages = new MasterSyncQueries<>(context).getCustomerAgeBean(enquiry);
        assertEquals(2, ages.size());
        assertEquals("18-25", ages.get(0).getDescription());
        assertTrue(ages.get(1).isSelected());
    }

    @Test
    public void everyTableTheQueriesNameExistsWithTheColumnsOnlyUpgradesAdd() {
        // The singleton helper opens the copied shipped file, which must already be at version 21.
        SQLiteDatabase db = MPWApplicationDB.getInstance(context).getReadableDatabase();
        assertEquals(21, db.getVersion());
        String[] queries = {
                "SELECT iBuyFlag, evaluation_status, amount_without_commission FROM APP_ENQUIRY_TABLE",
                "SELECT modelvariantcd, colorcd FROM APP_QUICK_ENQUIRY",
                "SELECT forward_flag, iBuyFlag_qd, ex_Showroom_price FROM APP_QUOTATION_DETAIL_TABLE",
                "SELECT fuelType FROM MODELGROUP_VARIENT",
                "SELECT TEHSIL_CODENEW FROM MASTER_PINCODE",
                "SELECT corp_cat FROM MASTER_CORPORATE_DETAILS",
                "SELECT order_id, promised_delivery_date FROM APP_OTF_DETAILS_TABLE",
                "SELECT follow_up_id, next_follow_up_date, sync_status FROM APP_FOLLOWUP_OTF_DETAILS_TABLE"};
        for (String sql : queries) {
            // Each query only has to compile. rawQuery throws SQLiteException on an unknown table
            // or column, so closing the cursor without reading it is enough.
            db.rawQuery(sql, null).close();
        }
        // The shipped file must carry exactly two follow-up type codes.
        try (Cursor seeded = db.rawQuery("SELECT Code FROM MASTER_FOLLOWP_TYPE", null)) {
            assertEquals(2, seeded.getCount());
        }
    }

    /** Columns added after a version, as {version, table, column}: an older database lacks them. */
    private static final String[][] LATER_COLUMNS = {
            {"15", "APP_TEST_DRIVE_BOOKING_LIST", "test_drive_booking_remark"}, {"15", "APP_ENQUIRY_TABLE", "testbestbookingremark"},
            {"15", "APP_QUICK_ENQUIRY", "testbestbookingremark"}, {"16", "APP_QUOTATION_DETAIL_TABLE", "forward_flag"},
            {"16", "APP_QUOTATION_DETAIL_TABLE", "add_ons"}, {"16", "APP_E_BOOKING_TABLE", "forwardcalculationflag"},
            {"17", "APP_ENQUIRY_TABLE", "evaluation_date"}, {"17", "APP_ENQUIRY_TABLE", "evaluation_id"},
            {"17", "APP_ENQUIRY_TABLE", "evaluation_status"}, {"17", "APP_ENQUIRY_TABLE", "evaluator_name"},
            {"18", "APP_ENQUIRY_TABLE", "amount_without_commission"},
            {"19", "APP_QUOTATION_DETAIL_TABLE", "purpleclubmembershipfee"}, {"19", "APP_QUOTATION_DETAIL_TABLE", "purpleclubmembershipfeeinctax"},
            {"19", "APP_QUOTATION_DETAIL_TABLE", "purpleclubmembershipfeetaxamount"},
            {"19", "APP_QUOTATION_DETAIL_TABLE", "purpleclubmembershipfeetaxpercent"},
            {"20", "APP_QUOTATION_DETAIL_TABLE", "iBuyFlag_qd"}, {"20", "APP_QUOTATION_DETAIL_TABLE", "insurername"},
            {"20", "APP_QUOTATION_DETAIL_TABLE", "financername"}, {"20", "APP_QUOTATION_DETAIL_TABLE", "ex_Showroom_price"},
            {"20", "APP_ENQUIRY_TABLE", "iBuyFlag"}, {"21", "MODELGROUP_VARIENT", "fuelType"},
            {"21", "APP_QUICK_ENQUIRY", "modelvariantcd"}, {"21", "APP_QUICK_ENQUIRY", "colorcd"}};

    private static java.util.Set<String> columns(SQLiteDatabase db, String table) {
        java.util.Set<String> names = new java.util.TreeSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(1));
            }
        }
        return names;
    }

    @Test
    public void aFreshInstallAndUpgradesFrom14And17HaveEveryColumnOfTheShippedDatabase() {
        MPWApplicationDB helper = MPWApplicationDB.getInstance(context);
        SQLiteDatabase shipped = helper.getReadableDatabase();
        // create(null) gives an in-memory database, and onCreate builds it as a fresh install
        // would.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        helper.onCreate(fresh);
        // Only the tables named in LATER_COLUMNS are compared, with no duplicates.
        java.util.Set<String> tables = new java.util.TreeSet<>();
        for (String[] later : LATER_COLUMNS) {
            tables.add(later[1]);
        }
        for (String table : tables) {
            assertEquals(table, columns(shipped, table), columns(fresh, table));
        }
        // Each pass builds a full schema and then drops every column tagged above the starting
        // version to rebuild an older database. From 14 this drops all 23 entries. From 17 it
        // drops the 13 entries tagged 18 to 21, while the four evaluation columns of 17 stay.
        // onUpgrade must then add back exactly what was dropped.
        for (int from : new int[]{14, 17}) {
            SQLiteDatabase old = SQLiteDatabase.create(null);
            helper.onCreate(old);
            for (String[] later : LATER_COLUMNS) {
                if (Integer.parseInt(later[0]) > from) {
                    // This needs an SQLite that supports ALTER TABLE DROP COLUMN.
                    old.execSQL("ALTER TABLE " + later[1] + " DROP COLUMN " + later[2]);
                }
            }
            helper.onUpgrade(old, from, 21);
            for (String table : tables) {
                // The message prefixes the starting version, so a failure names both the upgrade
                // path and the table.
                assertEquals(from + " " + table, columns(shipped, table), columns(old, table));
            }
        }
    }
}
