/*
 * Reads and writes follow-up records in an SQLite database: enquiry follow-ups in
 * APP_FOLLOWUP_TABLE, order follow-ups in APP_FOLLOWUP_OTF_DETAILS_TABLE, and follow-up fields of
 * APP_QUICK_ENQUIRY. Each public method calls openDatabase, which caches one writable handle in
 * mSqLiteDatabase; closeDatabase has no statements, so nested calls share that handle and its open
 * transaction. Writers look a key up, then update or insert; readers join follow-ups to enquiry or
 * order tables and copy cursor rows into beans. Rows with sync_status 'N' are read back by the two
 * server readers and re-marked by the sync-status updaters. Most methods catch every exception and
 * return 0, empty lists or partly filled beans.
 */
package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import ma.mahindra.pocketworldmix.beans.databasebeans.ConsentBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.DashboardBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDashboardBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDataBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFollowUpBean;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

/**
 * The type parameter is used only by the methods taking T or ArrayList<T>, which cast it to
 * FollowUpBean or GetOTFDetailsBean inside their try blocks; a value of another type makes the
 * cast throw ClassCastException, which those methods catch and report as 0. The other methods take
 * concrete bean types and ignore T, so an instance of any parameterization works for them.
 */
public class FollowUpQueries<T> {
    /**
     * Held only to pass to MPWApplicationDB.getInstance when the database is first opened.
     */
    private Context mContext;
    /**
     * Null until the first openDatabase call, then reused by every later call on this instance.
     * Because the bulk methods begin a transaction on this same handle and then call the
     * single-row writers, those nested writes run inside the caller's transaction rather than on a
     * separate connection.
     */
    private SQLiteDatabase mSqLiteDatabase;
    /**
     * Only ever incremented, by the two bulk methods, and never reset, so the value they return is
     * a running total for this instance. Example: a first bulk call with 3 nonzero row results
     * returns 3; a second call on the same object with 2 more returns 5, whichever of the two bulk
     * methods is used.
     */
    int syncedDataCount = 0;

    /**
     * Stores the context only; no storage is touched until a query method runs.
     */
    public FollowUpQueries(Context context) {
        mContext = context;
    }

    /**
     * Lazily obtains a writable database from the shared helper the first time any method runs. A
     * SQLException from the helper is not caught here; most callers invoke this inside their try
     * blocks, but the two bulk methods call it before theirs, so there it reaches the caller as an
     * exception.
     */
    private void openDatabase() throws SQLException {
        // The null test makes nested calls share one connection: a writer called from a bulk
        // method finds the handle already set and writes through the connection that owns the open
        // transaction.
        if (mSqLiteDatabase == null) {
            mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).getWritableDatabase();
        }
    }

    /**
     * Called from the finally blocks of most methods but has no statements, so the cached handle
     * stays open and mSqLiteDatabase keeps its value between calls; any close logic placed here
     * would also run inside the bulk methods' loops, in the middle of their transactions.
     */
    private void closeDatabase() {
    }

    /**
     * Check whether it is the first follow-up of the enquiry.
     *
     * @param enquiryMobNum enquiry id
     * @return true when no follow-up exists for the enquiry
     */
    public boolean checkForFirstFollowUp(String enquiryMobNum) {
        // Starts as false and is only changed inside the try, so any exception, including a failed
        // query, leaves the answer as not-first.
        boolean isFirstFollowUp = false;
        try {
            String queryString = null;
            openDatabase();
            queryString = "SELECT * FROM APP_FOLLOWUP_TABLE WHERE enquiry_id = ?";
            // String.valueOf on a String argument turns null into the four-character text null, so
            // a null id is bound as that text rather than SQL NULL and matches only a row storing
            // that text; many lookups below wrap their arguments the same way.
            Cursor cursor = mSqLiteDatabase.rawQuery(queryString, new String[]{String.valueOf(enquiryMobNum)});
            // Any matching row means a follow-up already exists; SELECT * fetches every column but
            // only the count is used. Example: an enquiry with two stored follow-ups gives a count
            // of 2 and returns false, one with none returns true.
            if (cursor != null && cursor.getCount() > 0) {
                isFirstFollowUp = false;
            } else {
                isFirstFollowUp = true;
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return isFirstFollowUp;
    }

    /**
     * Insert FollowUp Data, or update the row of the same enquiry.
     *
     * @param object FollowUpBean
     * @return inserted row id or number of updated rows, 0 on failure.
     */
    public long insertFollowUpData(T object, String enquiryMobNum) {
        // The result is the update count when a row for the enquiry exists, otherwise the result
        // of insert, which is the new row id or -1 when SQLite rejects the row; the initial 0
        // survives only when an exception occurs.
        long status = 0;
        try {
            openDatabase();
            // The cast is inside the try, so passing anything but a FollowUpBean ends in the catch
            // and returns 0 without touching the table.
            FollowUpBean followUpBean = (FollowUpBean) object;
            ContentValues contentValues = new ContentValues();
            // enquiry_id comes from the argument while enquiry_mob_no comes from the bean's server
            // id; getFollowupDetailsData joins on the first column and getFollowupDetailsDataById
            // on the second, so each reader finds this row only through the column it joins on.
            contentValues.put("enquiry_id", enquiryMobNum);
            contentValues.put("enquiry_mob_no", followUpBean.getEnquiryServerId());
            contentValues.put("follow_purpose", followUpBean.getFollowUpPurpose());// FollowUp Purpose
            contentValues.put("follow_action", followUpBean.getFollowUpAction());// FollowUp Action Value
            contentValues.put("follow_type", followUpBean.getFollowUpType());// FollowUp Type
            contentValues.put("follow_response", followUpBean.getFollowUpResponse());// FollowUp Response
            contentValues.put("follow_up_comments", followUpBean.getFollowUpComments());// FollowUp Comments
            contentValues.put("follow_up_date", followUpBean.getFollowUpDate());// FollowUp Date
            contentValues.put("follow_up_time", followUpBean.getFollowUpTime());// FollowUp Time
            contentValues.put("follow_up_number", followUpBean.getFollowUpNumber());// FollowUp Number
            // follow_up_status and follow_up_closed_status decide list visibility: the dashboard
            // and enquiry-list queries below, apart from getAllTDDetailsData, keep only rows where
            // both equal 0.
            contentValues.put("follow_up_status", followUpBean.getFollowUpStatus());
            contentValues.put("prev_follow_up_action", followUpBean.getPrevAction());
            contentValues.put("prev_follow_up_purpose", followUpBean.getPrevPurpose());
            contentValues.put("prev_follow_up_date", followUpBean.getPrevDate());
            contentValues.put("prev_follow_up_time", followUpBean.getPrevTime());
            contentValues.put("interested_purchase_date", followUpBean.getInterestedPurchaseDate()); // Interested Purchase Date
            contentValues.put("follow_up_lost_make", followUpBean.getLostMake()); // Follow Up Lost Make
            contentValues.put("follow_up_lost_model", followUpBean.getLostModel()); // Follow Up Lost Model
            contentValues.put("follow_up_lost_reason", followUpBean.getLostReason()); // Follow Up Lost Reason
            contentValues.put("follow_up_lost_remark", followUpBean.getLostRemarks());
            contentValues.put("follow_up_closed_status", followUpBean.getFollowUpClosedStatus()); // FollowUp Close Status
            // A value of 'N' makes getServerFollowUpData and getCountOfFollowUpToBeSYNC pick this
            // row up; updateSyncStatus changes it later.
            contentValues.put("sync_status", followUpBean.getSyncStatus()); // Sync Status
            contentValues.put("customer_mean_interest", followUpBean.getCutomerMInter());

            // Check whether enquiry is already exists or not.
            Cursor cursor = mSqLiteDatabase.query("APP_FOLLOWUP_TABLE", new String[]{"enquiry_id"}, "enquiry_id = ?", new String[]{enquiryMobNum}, null, null, null);
            // The lookup is by enquiry, not by follow-up, and the update uses the same WHERE
            // clause, so every follow-up row of that enquiry is rewritten with these values and
            // the count of all of them is returned. Example: an enquiry with three stored
            // follow-ups gets all three overwritten and the method returns 3; an enquiry with none
            // gets one new row and its row id is returned.
            if (cursor != null && cursor.getCount() > 0) {
                // enquiry is updated and count of updated rows is returned.
                status = mSqLiteDatabase.update("APP_FOLLOWUP_TABLE", contentValues, "enquiry_id = ?", new String[]{enquiryMobNum});
            } else {
                // enquiry is inserted and row id is returned.
                status = mSqLiteDatabase.insert("APP_FOLLOWUP_TABLE", null, contentValues);
            }
            cursor.close();
        } catch (Exception ex) {
            // Any exception, from the cast, the lookup or the write, is printed and reported as 0.
            status = 0;
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return status;
    }

    /**
     * Same column mapping as insertFollowUpData plus the consent and OTP columns, but keyed on
     * follow_up_id: an existing follow-up with that id is updated in place, otherwise a new row is
     * inserted. enquiry_id here comes from the bean rather than from an argument. Returns the
     * updated-row count, the new row id (-1 if SQLite rejects it) or 0 after an exception;
     * bulkInsertFollowUpData counts every nonzero result.
     */
    public long insertorUpdateFollowUpData(FollowUpBean object, String followUpID) {
        long status = 0;
        try {
            openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("enquiry_id", object.getEnquiryId());
            contentValues.put("customer_mean_interest", object.getCutomerMInter());
            contentValues.put("enquiry_mob_no", object.getEnquiryServerId());
            contentValues.put("follow_purpose", object.getFollowUpPurpose());// FollowUp Purpose
            contentValues.put("follow_action", object.getFollowUpAction());// FollowUp Action Value
            contentValues.put("follow_type", object.getFollowUpType());// FollowUp Type
            contentValues.put("follow_response", object.getFollowUpResponse());// FollowUp Response
            contentValues.put("follow_up_comments", object.getFollowUpComments());// FollowUp Comments
            contentValues.put("follow_up_date", object.getFollowUpDate());// FollowUp Date
            contentValues.put("follow_up_time", object.getFollowUpTime());// FollowUp Time
            contentValues.put("follow_up_number", object.getFollowUpNumber());// FollowUp Number
            contentValues.put("follow_up_status", object.getFollowUpStatus());
            contentValues.put("interested_purchase_date", object.getInterestedPurchaseDate()); // Interested Purchase Date
            contentValues.put("follow_up_lost_make", object.getLostMake()); // Follow Up Lost Make
            contentValues.put("follow_up_lost_model", object.getLostModel()); // Follow Up Lost Model
            contentValues.put("follow_up_lost_reason", object.getLostReason()); // Follow Up Lost Reason
            contentValues.put("prev_follow_up_action", object.getPrevAction());
            contentValues.put("prev_follow_up_purpose", object.getPrevPurpose());
            contentValues.put("prev_follow_up_date", object.getPrevDate());
            contentValues.put("prev_follow_up_time", object.getPrevTime());
            contentValues.put("follow_up_lost_reason", object.getLostReason());
            contentValues.put("follow_up_lost_remark", object.getLostRemarks());
            contentValues.put("follow_up_closed_status", object.getFollowUpClosedStatus()); // FollowUp Close Status
            contentValues.put("sync_status", object.getSyncStatus()); // Sync Status

            // These seven consent and OTP columns are the ones getServerFollowUpData reads back
            // into its beans, so a column added here needs a matching read there to appear in
            // them.
            contentValues.put("consent_finance",object.getConsentFinance());
            contentValues.put("consent_doctype",object.getConsentdocType());
            contentValues.put("consent_docnumber",object.getConsentdocNumber());
            contentValues.put("consent_date",object.getConsentDate());
            contentValues.put("otp_verified",object.getOtpVerfied());
            contentValues.put("consent_doctype_two",object.getConsentDocTypeTwo());
            contentValues.put("consent_docnumber_two",object.getConsentDocNumberTwo());
            contentValues.put("customer_mean_interest",object.getCutomerMInter());

            // Check whether the follow-up already exists or not.
            Cursor cursor = mSqLiteDatabase.query("APP_FOLLOWUP_TABLE", new String[]{"follow_up_id"}, "follow_up_id = ?", new String[]{followUpID}, null, null, null);
            // moveToFirst is true only when the lookup returned a row, so it doubles as the
            // existence test; a follow_up_id that matches nothing leads to an insert.
            if (cursor != null && cursor.moveToFirst()) {
                // follow-up is updated and count of updated rows is returned.
                status = mSqLiteDatabase.update("APP_FOLLOWUP_TABLE", contentValues, "follow_up_id = ?", new String[]{followUpID});
            } else {
                // follow-up is inserted and row id is returned.
                status = mSqLiteDatabase.insert("APP_FOLLOWUP_TABLE", null, contentValues);
            }
            if (cursor != null) cursor.close();
        } catch (Exception ex) {
            // Because the exception is swallowed here, a bulk caller's transaction is not
            // interrupted: the failed row yields 0, is not counted, and the remaining rows are
            // still written and committed.
            status = 0;
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return status;
    }

    /**
     * Get the latest FollowUp Id of an enquiry.
     * @param enquiryMobNum enquiry id
     * @return follow-up id, or an empty string when none is found
     */
    public String getUpdateFollowUpID(String enquiryMobNum) {
        // Keeps its initial value when the enquiry has no follow-ups or the query throws.
        String followUpID = "";
        try {
            openDatabase();
            // Descending order puts the largest follow_up_id first, and only that first row is
            // read, so the row with the highest id wins. Example: ids 4, 9 and 12 stored for one
            // enquiry return 12.
            String queryString = "select follow_up_id from APP_FOLLOWUP_TABLE" +
                    " where enquiry_id=? ORDER BY follow_up_id DESC";
            Cursor cursor = mSqLiteDatabase.rawQuery(queryString, new String[]{String.valueOf(enquiryMobNum)});
            if (cursor != null && cursor.moveToFirst()) {
                followUpID = cursor.getString(cursor.getColumnIndex("follow_up_id"));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return followUpID;
    }

    /***
     * This method returns the count of followups where Sync status = 'N'.
     * @return count of unsynced follow-ups
     */
    public int getCountOfFollowUpToBeSYNC() {
        // Stays 0 when no row is unsynced or the query throws.
        int followUpsIDs = 0;
        try {
            openDatabase();
            // SELECT * loads every column of each unsynced row although only the row count is
            // used; the rows are the same ones getServerFollowUpData maps at the same moment.
            String queryString = "select * from APP_FOLLOWUP_TABLE where sync_status='N'";
            Cursor cursor = mSqLiteDatabase.rawQuery(queryString, null);
            // moveToFirst fails on an empty cursor, leaving the count at 0; otherwise getCount
            // gives the full number of matching rows, not just the first.
            if (cursor != null && cursor.moveToFirst()) {
                followUpsIDs = cursor.getCount();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return followUpsIDs;
    }

    /**
     * This method returns the follow-ups whose sync status is 'N'.
     *
     * @return list of unsynced follow-ups
     */
    public ArrayList<FollowUpBean> getServerFollowUpData() {
        // Stays empty when no row has sync_status 'N'; after an exception it holds only the beans
        // mapped before the failing row.
        ArrayList<FollowUpBean> arrayListFollowupBean = new ArrayList<>();
        Cursor cursorFollowUpData = null;
        try {
            openDatabase();
            String queryString = "select * from APP_FOLLOWUP_TABLE where sync_status='N'";
            cursorFollowUpData = mSqLiteDatabase.rawQuery(queryString, null);
            cursorFollowUpData.moveToFirst();
            // The do-while reads the current row before moving, so it must only start when the
            // cursor has at least one row, which getCount guards.
            if (cursorFollowUpData != null && cursorFollowUpData.getCount() > 0) {
                do {
                    FollowUpBean followUpBean = new FollowUpBean();
                    followUpBean.setEnquiryServerId(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("enquiry_mob_no")));
                    // follow_up_id and follow_up_number are read as text and parsed with
                    // Integer.valueOf; a null or non-numeric value throws NumberFormatException,
                    // the catch ends the loop, and every later unsynced row is left out of this
                    // call's result.
                    followUpBean.setFollowUpId(Integer.valueOf(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_id"))));
                    followUpBean.setEnquiryId(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("enquiry_id")));
                    followUpBean.setFollowUpNumber(Integer.valueOf(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_number"))));
                    followUpBean.setPrevAction(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("prev_follow_up_action")));
                    followUpBean.setPrevDate(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("prev_follow_up_date")));
                    followUpBean.setPrevTime(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("prev_follow_up_time")));
                    followUpBean.setPrevPurpose(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("prev_follow_up_purpose")));
                    followUpBean.setFollowUpResponse(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_response")));
                    followUpBean.setFollowUpAction(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_action")));
                    followUpBean.setFollowUpDate(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_date")));
                    followUpBean.setFollowUpTime(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_time")));
                    followUpBean.setFollowUpPurpose(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_purpose")));
                    followUpBean.setInterestedPurchaseDate(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("interested_purchase_date")));
                    followUpBean.setFollowUpType(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_type")));
                    followUpBean.setLostMake(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_lost_make")));
                    followUpBean.setLostModel(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_lost_model")));
                    followUpBean.setLostRemarks(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_lost_remark")));
                    followUpBean.setLostReason(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_lost_reason")));
                    followUpBean.setFollowUpComments(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_comments")));
                    followUpBean.setConsentFinance(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("consent_finance")));
                    followUpBean.setConsentdocType(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("consent_doctype")));
                    followUpBean.setConsentDate(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("consent_date")));
                    followUpBean.setConsentdocNumber(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("consent_docnumber")));
                    followUpBean.setOtpVerfied(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("otp_verified")));
                    followUpBean.setConsentDocTypeTwo(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("consent_doctype_two")));
                    followUpBean.setConsentDocNumberTwo(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("consent_docnumber_two")));
                    followUpBean.setCutomerMInter(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("customer_mean_interest")));
                    arrayListFollowupBean.add(followUpBean);
                } while (cursorFollowUpData.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closing here releases the cursor even when a row fails to map partway through the
            // loop.
            if (cursorFollowUpData != null) {
                cursorFollowUpData.close();
            }
            closeDatabase();
        }
        return arrayListFollowupBean;
    }

    /**
     * This method returns FollowUpDetails with data fetched from APP_ENQUIRY_TABLE and APP_FOLLOWUP_TABLE,
     * joined on the enquiry id.
     *
     * @param enquiryMobNum enquiry id
     * @return FollowUpDetails
     */
    public FollowUpDetails getFollowupDetailsData(String enquiryMobNum) {
        // A fresh bean is returned in every case; when the enquiry has no follow-ups, or the query
        // fails before any row, it carries only the defaults FollowUpDetails gives its fields.
        FollowUpDetails followUpDetails = new FollowUpDetails();
        try {
            openDatabase();
            // Collects one FollowUpDataBean per joined row, in the order the cursor returns them.
            ArrayList<FollowUpDataBean> firstFollowUps = new ArrayList<>();
            // An inner join, so only an enquiry with at least one follow-up sharing its enquiry_id
            // produces rows, one row per follow-up; the enquiry columns repeat on each row because
            // the WHERE pins a single enquiry_id.
            String enquiryJoinFollowQuery = "select ENQ.enquiry_id,ENQ.enquiry_mob_no" +
                    ",ENQ.enquiry_segment,ENQ.purchase_reason" +
                    ",ENQ.pincode,ENQ.cust_name" +
                    ",ENQ.cust_contact,ENQ.cust_email_id" +
                    ",ENQ.cust_type,ENQ.test_drive_completed" +
                    ",ENQ.model_group,ENQ.model_color" +
                    ",ENQ.model_variant,ENQ.timestamp" +
                    ",ENQ.enquiry_type,ENQ.enquiry_source" +
                    ",ENQ.occ_type,ENQ.campaign_code" +
                    ",ENQ.refer_by,ENQ.exchange_status" +
                    ",ENQ.interested_purchase_date,ENQ.age_group" +
                    ",ENQ.cust_area_locality_line_f,ENQ.cust_area_locality_line_s" +
                    ",ENQ.cust_area_locality_line_t,ENQ.custConcernPoints" +
                    ",ENQ.custDelightPoints,ENQ.custOtherRemarks" +
                    ",ENQ.gender,ENQ.who_drives" +
                    ",ENQ.usage,ENQ.kms_travelled_daily" +
                    ",ENQ.familysize,ENQ.exchangemake" +
                    ",ENQ.exchangemodel,ENQ.noofprevowners" +
                    ",ENQ.kmsdriven,ENQ.yearofmfg" +
                    ",ENQ.fleetsize,ENQ.loadcarried" +
                    ",ENQ.usagearea,ENQ.vehicletype" +
                    ",ENQ.type,ENQ.application" +
                    ",ENQ.applicationother,ENQ.finance" +
                    ",ENQ.downpayment,ENQ.vaproduct" +
                    ",ENQ.vapdescription,ENQ.onlinebookingref" +
                    ",ENQ.loanamount,ENQ.fidone" +
                    ",ENQ.evaluation_status,ENQ.amount_without_commission" +
                    ",ENQ.iBuyFlag" +
                    ",ENQ.mitraid" +
                    ",ENQ.tehsil" +
                    ",ENQ.district" +
                    ",ENQ.state" +
                    ",ENQ.corptype" +
                    ",ENQ.corpcode" +
                    ",ENQ.corpcompname" +
                    ",ENQ.consent_finance" +
                    ",ENQ.consent_doctype" +
                    ",ENQ.consent_docnumber" +
                    ",ENQ.consent_date" +
                    ",ENQ.persona_type" +
                    ",FL.follow_up_id,FL.follow_up_date" +
                    ",FL.follow_up_time" +
                    ",FL.follow_response" +
                    ",FL.follow_action,FL.follow_purpose" +
                    ",FL.follow_up_number" +
                    ",FL.customer_mean_interest" +
                    ",FL.follow_up_comments" +
                    " from APP_ENQUIRY_TABLE ENQ " +
                    " Inner Join APP_FOLLOWUP_TABLE FL On ENQ.enquiry_id = FL.enquiry_id" +
                    " Where ENQ.enquiry_id = ?";
            // Only the SQL text with its placeholder is printed; the bound enquiry id is not part
            // of the output.
            System.out.println("Query genersted is**********" + enquiryJoinFollowQuery);
            Cursor cursorFollowUps = mSqLiteDatabase.rawQuery(enquiryJoinFollowQuery, new String[]{String.valueOf(enquiryMobNum)});
            // With zero rows the whole mapping block, including setFirstFollowUps, is skipped.
            if (cursorFollowUps != null && cursorFollowUps.getCount() > 0) {
                cursorFollowUps.moveToFirst();
                do {
                    // Enquiry-level fields are copied only from the first row, since every row of
                    // this result describes the same enquiry; later rows contribute only their
                    // follow-up columns.
                    if (cursorFollowUps.isFirst()) {
                        FollowUpDataBean followUpDataBean1;
                        // iBuyFlag is selected by this query but not by the one in
                        // getFollowupDetailsDataById, which therefore never sets it.
                        followUpDetails.setIbuyFlag(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("iBuyFlag")));
                        followUpDetails.setEnquiryId(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_id")));
                        followUpDetails.setEnquiryServerId(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_mob_no")));
                        followUpDetails.setEnquirySegment(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_segment")));
                        followUpDetails.setEnquiryType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_type")));
                        followUpDetails.setEnquirySource(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_source")));
                        followUpDetails.setReasonForPurchase(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("purchase_reason")));
                        followUpDetails.setCustFullName(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_name")));
                        followUpDetails.setCustEmailId(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_email_id")));
                        followUpDetails.setCustContact(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_contact")));
                        followUpDetails.setCustomerType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_type")));
                        followUpDetails.setCustomerAge(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("age_group")));
                        followUpDetails.setOccupationType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("occ_type")));
                        followUpDetails.setInterestedPurchaseDate(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("interested_purchase_date")));
                        followUpDetails.setIsTestDriveCompleted(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("test_drive_completed")));
                        followUpDetails.setModelGroup(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("model_group")));
                        followUpDetails.setModelVariant(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("model_variant")));
                        followUpDetails.setModelColor(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("model_color")));
                        followUpDetails.setCampaignCode(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("campaign_code")));
                        followUpDetails.setReferredBy(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("refer_by")));
                        followUpDetails.setExchangeStatus(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("exchange_status")));
                        followUpDetails.setTimeStamp(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("timestamp")));
                        followUpDetails.setAddressLine1(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_area_locality_line_f")));
                        followUpDetails.setAddressLine2(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_area_locality_line_s")));
                        followUpDetails.setAddressLine3(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_area_locality_line_t")));
                        followUpDetails.setEvaluationStatus(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("evaluation_status")));
                        followUpDetails.setAmountWithoutCommision(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("amount_without_commission")));
                        followUpDetails.setCustConcernPoints(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("custConcernPoints")));
                        followUpDetails.setCustDelightPoints(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("custDelightPoints")));
                        followUpDetails.setCustOtherRemarks(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("custOtherRemarks")));
                        followUpDetails.setKmsTravelledDaily(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("kms_travelled_daily")));
                        followUpDetails.setUsage(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("usage")));
                        followUpDetails.setWhoDrives(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("who_drives")));
                        followUpDetails.setGender(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("gender")));
                        followUpDetails.setFamilySize(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("familysize")));
                        followUpDetails.setFollowUpPinCode(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("pincode")));// FollowUp Pin code
                        followUpDetails.setMakeforexchange(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("exchangemake")));// Make for exchange
                        followUpDetails.setModelforexchange(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("exchangemodel")));// Model for exchange
                        followUpDetails.setNoofPreviousowners(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("noofprevowners")));// no of previous owners
                        followUpDetails.setKmsDriven(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("kmsdriven")));// kms driven
                        followUpDetails.setYearofMFG(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("yearofmfg")));// Vehicle Manufactured Year
                        followUpDetails.setFleetSize(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("fleetsize")));
                        followUpDetails.setLoadCarried(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("loadcarried")));
                        followUpDetails.setUsageArea(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("usagearea")));
                        followUpDetails.setVehicleType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("vehicletype")));
                        followUpDetails.setType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("type")));
                        followUpDetails.setApplication(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("application")));
                        followUpDetails.setApplicationOther(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("applicationother")));
                        followUpDetails.setFinance(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("finance")));
                        followUpDetails.setDownPayment(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("downpayment")));
                        followUpDetails.setValueAddedProduct(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("vaproduct")));
                        followUpDetails.setVAPDescription(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("vapdescription")));
                        followUpDetails.setOnlineBookingRef(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("onlinebookingref")));
                        followUpDetails.setMitraID(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("mitraid")));
                        followUpDetails.setTehsil(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("tehsil")));
                        followUpDetails.setState(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("state")));
                        followUpDetails.setDistrict(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("district")));
                        followUpDetails.setConsentFinance(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_finance")));
                        followUpDetails.setConsentDocType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_doctype")));
                        followUpDetails.setConsentDocNo(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_docnumber")));
                        followUpDetails.setCorpCode(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("corpcode")));
                        followUpDetails.setCorpType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("corptype")));
                        followUpDetails.setCorpCompName(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("corpcompname")));
                        followUpDetails.setFiDone(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("fidone")));
                        followUpDetails.setLoanAmount(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("loanamount")));
                        followUpDetails.setPersonaType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("persona_type")));

                        // The consent finance, doc type and doc number are set both directly on
                        // followUpDetails and inside this ConsentBean, while consent_date reaches
                        // only the bean, so code needing the date has to go through the consent
                        // bean.
                        ConsentBean consentBean = new ConsentBean();
                        consentBean.setConsentDate(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_date")));
                        consentBean.setConsentFinance(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_finance")));
                        consentBean.setConsentDocType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_doctype")));
                        consentBean.setConsentDocNo(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_docnumber")));
                        followUpDetails.setFollowUpConsentBean(consentBean);
                        // Adding Follow up data in arraylist.
                        followUpDataBean1 = new FollowUpDataBean();
                        followUpDataBean1.setId(cursorFollowUps.getInt(cursorFollowUps.getColumnIndex("follow_up_id")));
                        followUpDataBean1.setFollowupDate(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_date")));
                        followUpDataBean1.setFollowupPurpose(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_purpose")));
                        followUpDataBean1.setFollowupActionType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_action")));
                        followUpDataBean1.setFollowUpNumber(cursorFollowUps.getInt(cursorFollowUps.getColumnIndex("follow_up_number")));
                        followUpDataBean1.setComments(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_comments")));
                        followUpDataBean1.setFollowupTime(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_time")));
                        followUpDataBean1.setFollowUpResponseType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_response")));
                        followUpDataBean1.setCustomer_mean_interest(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("customer_mean_interest")));
                        firstFollowUps.add(followUpDataBean1);
                    } else {
                        // Builds the same nine follow-up fields as the first-row branch, without
                        // touching the enquiry-level fields.
                        FollowUpDataBean followUpDataBean = new FollowUpDataBean();
                        followUpDataBean.setId(cursorFollowUps.getInt(cursorFollowUps.getColumnIndex("follow_up_id")));
                        followUpDataBean.setFollowupDate(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_date")));
                        followUpDataBean.setFollowupPurpose(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_purpose")));
                        followUpDataBean.setFollowupActionType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_action")));
                        followUpDataBean.setFollowUpNumber(cursorFollowUps.getInt(cursorFollowUps.getColumnIndex("follow_up_number")));
                        followUpDataBean.setComments(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_comments")));
                        followUpDataBean.setFollowupTime(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_time")));
                        followUpDataBean.setFollowUpResponseType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_response")));
                        followUpDataBean.setCustomer_mean_interest(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("customer_mean_interest")));
                        firstFollowUps.add(followUpDataBean);
                    }
                } while (cursorFollowUps.moveToNext());
                // Set only after the loop completes; an exception midway leaves the list unset on
                // the returned bean even though some rows were read.
                followUpDetails.setFirstFollowUps(firstFollowUps);
            }
            cursorFollowUps.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return followUpDetails;
    }

    /**
     * This method returns FollowUpDetails with data fetched from APP_ENQUIRY_TABLE and APP_FOLLOWUP_TABLE,
     * joined on the enquiry mob no.
     *
     * @param enquiryMobNum enquiry mob no
     * @return FollowUpDetails
     */
    public FollowUpDetails getFollowupDetailsDataById(String enquiryMobNum) {
        // Returns a fresh bean; with no matching rows, or on an exception before the first row,
        // only its defaults remain.
        FollowUpDetails followUpDetails = new FollowUpDetails();
        try {
            openDatabase();
            ArrayList<FollowUpDataBean> firstFollowUps = new ArrayList<>();
            // Same columns and mapping as getFollowupDetailsData except that iBuyFlag is not
            // selected, but the join and the filter both use enquiry_mob_no, so follow-ups are
            // found through the value the writers store from the bean's server id rather than
            // through the local enquiry_id.
            String enquiryJoinFollowQuery = "select ENQ.enquiry_id,ENQ.enquiry_mob_no" +
                    ",ENQ.enquiry_segment,ENQ.purchase_reason" +
                    ",ENQ.pincode,ENQ.cust_name" +
                    ",ENQ.cust_contact,ENQ.cust_email_id" +
                    ",ENQ.cust_type,ENQ.test_drive_completed" +
                    ",ENQ.model_group,ENQ.model_color" +
                    ",ENQ.model_variant,ENQ.timestamp" +
                    ",ENQ.enquiry_type,ENQ.enquiry_source" +
                    ",ENQ.occ_type,ENQ.campaign_code" +
                    ",ENQ.refer_by,ENQ.exchange_status" +
                    ",ENQ.interested_purchase_date,ENQ.age_group" +
                    ",ENQ.cust_area_locality_line_f,ENQ.cust_area_locality_line_s" +
                    ",ENQ.cust_area_locality_line_t,ENQ.custConcernPoints" +
                    ",ENQ.custDelightPoints,ENQ.custOtherRemarks" +
                    ",ENQ.gender,ENQ.who_drives" +
                    ",ENQ.usage,ENQ.kms_travelled_daily" +
                    ",ENQ.familysize,ENQ.exchangemake" +
                    ",ENQ.exchangemodel,ENQ.noofprevowners" +
                    ",ENQ.kmsdriven,ENQ.yearofmfg" +
                    ",ENQ.fleetsize,ENQ.loadcarried" +
                    ",ENQ.usagearea,ENQ.vehicletype" +
                    ",ENQ.type,ENQ.application" +
                    ",ENQ.applicationother,ENQ.finance" +
                    ",ENQ.downpayment,ENQ.vaproduct" +
                    ",ENQ.vapdescription,ENQ.onlinebookingref" +
                    ",ENQ.loanamount,ENQ.fidone" +
                    ",ENQ.evaluation_status,ENQ.amount_without_commission" +
                    ",ENQ.mitraid" +
                    ",ENQ.tehsil" +
                    ",ENQ.district" +
                    ",ENQ.state" +
                    ",ENQ.corptype" +
                    ",ENQ.corpcode" +
                    ",ENQ.corpcompname" +
                    ",ENQ.consent_finance" +
                    ",ENQ.consent_doctype" +
                    ",ENQ.consent_docnumber" +
                    ",ENQ.consent_date" +
                    ",ENQ.persona_type" +
                    ",FL.follow_up_id,FL.follow_up_date" +
                    ",FL.follow_up_time" +
                    ",FL.follow_response" +
                    ",FL.follow_action" +
                    ",FL.follow_purpose" +
                    ",FL.follow_up_number" +
                    ",FL.customer_mean_interest" +
                    ",FL.follow_up_comments" +
                    " from APP_ENQUIRY_TABLE ENQ " +
                    " Inner Join APP_FOLLOWUP_TABLE FL On ENQ.enquiry_mob_no = FL.enquiry_mob_no" +
                    " Where ENQ.enquiry_mob_no = ?";
            System.out.println("Query genersted is**********" + enquiryJoinFollowQuery);
            Cursor cursorFollowUps = mSqLiteDatabase.rawQuery(enquiryJoinFollowQuery, new String[]{String.valueOf(enquiryMobNum)});
            // Zero rows skip mapping entirely, leaving the follow-up list unset.
            if (cursorFollowUps != null && cursorFollowUps.getCount() > 0) {
                cursorFollowUps.moveToFirst();
                do {
                    // The first row fills the enquiry fields and the consent bean; every row, the
                    // first included, adds one follow-up bean, so the list length equals the
                    // number of joined rows.
                    if (cursorFollowUps.isFirst()) {
                        FollowUpDataBean followUpDataBean1;
                        followUpDetails.setEnquiryId(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_id")));
                        followUpDetails.setEnquiryServerId(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_mob_no")));
                        followUpDetails.setEnquirySegment(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_segment")));
                        followUpDetails.setEnquiryType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_type")));
                        followUpDetails.setEnquirySource(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("enquiry_source")));
                        followUpDetails.setReasonForPurchase(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("purchase_reason")));
                        followUpDetails.setCustFullName(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_name")));
                        followUpDetails.setCustEmailId(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_email_id")));
                        followUpDetails.setCustContact(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_contact")));
                        followUpDetails.setCustomerType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_type")));
                        followUpDetails.setCustomerAge(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("age_group")));
                        followUpDetails.setOccupationType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("occ_type")));
                        followUpDetails.setInterestedPurchaseDate(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("interested_purchase_date")));
                        followUpDetails.setIsTestDriveCompleted(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("test_drive_completed")));
                        followUpDetails.setModelGroup(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("model_group")));
                        followUpDetails.setModelVariant(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("model_variant")));
                        followUpDetails.setModelColor(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("model_color")));
                        followUpDetails.setCampaignCode(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("campaign_code")));
                        followUpDetails.setReferredBy(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("refer_by")));
                        followUpDetails.setExchangeStatus(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("exchange_status")));
                        followUpDetails.setTimeStamp(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("timestamp")));
                        followUpDetails.setAddressLine1(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_area_locality_line_f")));
                        followUpDetails.setAddressLine2(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_area_locality_line_s")));
                        followUpDetails.setAddressLine3(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("cust_area_locality_line_t")));
                        followUpDetails.setEvaluationStatus(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("evaluation_status")));
                        followUpDetails.setAmountWithoutCommision(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("amount_without_commission")));
                        followUpDetails.setCustConcernPoints(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("custConcernPoints")));
                        followUpDetails.setCustDelightPoints(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("custDelightPoints")));
                        followUpDetails.setCustOtherRemarks(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("custOtherRemarks")));
                        followUpDetails.setKmsTravelledDaily(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("kms_travelled_daily")));
                        followUpDetails.setUsage(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("usage")));
                        followUpDetails.setWhoDrives(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("who_drives")));
                        followUpDetails.setGender(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("gender")));
                        followUpDetails.setFamilySize(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("familysize")));
                        followUpDetails.setFollowUpPinCode(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("pincode")));// FollowUp Pin code
                        followUpDetails.setMakeforexchange(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("exchangemake")));// Make for exchange
                        followUpDetails.setModelforexchange(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("exchangemodel")));// Model for exchange
                        followUpDetails.setNoofPreviousowners(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("noofprevowners")));// no of previous owners
                        followUpDetails.setKmsDriven(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("kmsdriven")));// kms driven
                        followUpDetails.setYearofMFG(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("yearofmfg")));// Vehicle Manufactured Year
                        followUpDetails.setFleetSize(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("fleetsize")));
                        followUpDetails.setLoadCarried(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("loadcarried")));
                        followUpDetails.setUsageArea(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("usagearea")));
                        followUpDetails.setVehicleType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("vehicletype")));
                        followUpDetails.setType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("type")));
                        followUpDetails.setApplication(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("application")));
                        followUpDetails.setApplicationOther(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("applicationother")));
                        followUpDetails.setFinance(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("finance")));
                        followUpDetails.setDownPayment(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("downpayment")));
                        followUpDetails.setValueAddedProduct(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("vaproduct")));
                        followUpDetails.setVAPDescription(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("vapdescription")));
                        followUpDetails.setOnlineBookingRef(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("onlinebookingref")));
                        followUpDetails.setMitraID(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("mitraid")));
                        followUpDetails.setTehsil(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("tehsil")));
                        followUpDetails.setState(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("state")));
                        followUpDetails.setDistrict(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("district")));
                        followUpDetails.setConsentFinance(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_finance")));
                        followUpDetails.setConsentDocType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_doctype")));
                        followUpDetails.setConsentDocNo(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_docnumber")));
                        followUpDetails.setCorpCode(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("corpcode")));
                        followUpDetails.setCorpType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("corptype")));
                        followUpDetails.setCorpCompName(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("corpcompname")));
                        followUpDetails.setFiDone(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("fidone")));
                        followUpDetails.setLoanAmount(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("loanamount")));
                        followUpDetails.setPersonaType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("persona_type")));

                        ConsentBean consentBean = new ConsentBean();
                        consentBean.setConsentDate(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_date")));
                        consentBean.setConsentFinance(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_finance")));
                        consentBean.setConsentDocType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_doctype")));
                        consentBean.setConsentDocNo(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("consent_docnumber")));
                        // As in getFollowupDetailsData, consent_date is stored only in this
                        // consent bean.
                        followUpDetails.setFollowUpConsentBean(consentBean);
                        // Adding Follow up data in arraylist.
                        followUpDataBean1 = new FollowUpDataBean();
                        followUpDataBean1.setId(cursorFollowUps.getInt(cursorFollowUps.getColumnIndex("follow_up_id")));
                        followUpDataBean1.setFollowupDate(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_date")));
                        followUpDataBean1.setFollowupPurpose(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_purpose")));
                        followUpDataBean1.setFollowupActionType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_action")));
                        followUpDataBean1.setFollowUpNumber(cursorFollowUps.getInt(cursorFollowUps.getColumnIndex("follow_up_number")));
                        followUpDataBean1.setComments(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_comments")));
                        followUpDataBean1.setFollowupTime(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_time")));
                        followUpDataBean1.setFollowUpResponseType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_response")));
                        followUpDataBean1.setCustomer_mean_interest(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("customer_mean_interest")));
                        firstFollowUps.add(followUpDataBean1);
                    } else {
                        FollowUpDataBean followUpDataBean = new FollowUpDataBean();
                        followUpDataBean.setId(cursorFollowUps.getInt(cursorFollowUps.getColumnIndex("follow_up_id")));
                        followUpDataBean.setFollowupDate(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_date")));
                        followUpDataBean.setFollowupPurpose(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_purpose")));
                        followUpDataBean.setFollowupActionType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_action")));
                        followUpDataBean.setFollowUpNumber(cursorFollowUps.getInt(cursorFollowUps.getColumnIndex("follow_up_number")));
                        followUpDataBean.setComments(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_comments")));
                        followUpDataBean.setFollowupTime(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_up_time")));
                        followUpDataBean.setFollowUpResponseType(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("follow_response")));
                        followUpDataBean.setCustomer_mean_interest(cursorFollowUps.getString(cursorFollowUps.getColumnIndex("customer_mean_interest")));
                        firstFollowUps.add(followUpDataBean);
                    }
                } while (cursorFollowUps.moveToNext());
                // Reached only when the loop finishes; an exception during mapping leaves the list
                // unset.
                followUpDetails.setFirstFollowUps(firstFollowUps);
            }
            cursorFollowUps.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return followUpDetails;
    }

    /*
    *   THIS QUERY FETCHES MISSED AND CURRENT ENQ DATA FROM ENQUIRY_TABLE AND FOLLOWUP_TABLE
    * */
    public ArrayList<DashboardBean> getDashboardData(String missBeforeDate, String currentDate) {
        // One bean per enquiry with an open follow-up, each carrying a Current or Missed label and
        // its count of follow-ups with action 'F'; after an exception the list holds only the
        // beans built before it.
        ArrayList<DashboardBean> arrayListDashboardBeans = new ArrayList<>();
        try {
            openDatabase();
            // Keeps follow-ups whose follow_up_closed_status and follow_up_status are both 0, of
            // enquiries whose sync_status is 'Y', and GROUP BY leaves one row per enquiry; SQLite
            // fills the ungrouped follow_up_date from one row of each group, so the label reflects
            // that row rather than a chosen one.
            String queryString = "select " +
                    "ENQ.enquiry_id,ENQ.current_qual" +
                    ",ENQ.test_drive_completed,ENQ.enquiry_segment" +
                    ",ENQ.consent_finance,ENQ.fidone" +
                    ", Case " + "When (follow_up_date)=(?) Then 'Current' " + "When (follow_up_date) < (?) Then 'Missed' " + "End status_display " +
                    "from APP_ENQUIRY_TABLE ENQ " +
                    " Inner Join APP_FOLLOWUP_TABLE FL On ENQ.enquiry_id = FL.enquiry_id" +
                    " Where FL.follow_up_closed_status = 0 and FL.follow_up_status = 0 and ENQ.sync_status = 'Y' GROUP BY ENQ.enquiry_id";
            System.out.println("*********** getDashboardData query : \n" + queryString);
            // Bindings follow placeholder order: the first ? in the CASE receives currentDate, the
            // second missBeforeDate. Example: a follow-up date equal to currentDate gives
            // 'Current'; one earlier than missBeforeDate gives 'Missed'; a date between the two,
            // or after currentDate, matches neither branch and status_display is NULL. SQLite
            // compares text values character by character, so both sides need one format that
            // sorts in calendar order.
            Cursor cursorDashboardData = mSqLiteDatabase.rawQuery(queryString, new String[]{String.valueOf(currentDate), String.valueOf(missBeforeDate)});
            if (cursorDashboardData != null && cursorDashboardData.getCount() > 0) {
                cursorDashboardData.moveToFirst();
                do {
                    DashboardBean dashboardBean = new DashboardBean();
                    dashboardBean.setEnquiryId(cursorDashboardData.getString(cursorDashboardData.getColumnIndex("enquiry_id")));
                    dashboardBean.setCurEnqQual(cursorDashboardData.getString(cursorDashboardData.getColumnIndex("current_qual")));
                    // Can be null when the CASE matched no branch, so the bean's display value is
                    // not always one of the two labels.
                    dashboardBean.setDisplay(cursorDashboardData.getString(cursorDashboardData.getColumnIndex("status_display")));
                    dashboardBean.setTestDriveStatus(cursorDashboardData.getString(cursorDashboardData.getColumnIndex("test_drive_completed")));
                    dashboardBean.setEnquirySegment(cursorDashboardData.getString(cursorDashboardData.getColumnIndex("enquiry_segment")));
                    dashboardBean.setConsentFinance(cursorDashboardData.getString(cursorDashboardData.getColumnIndex("consent_finance")));
                    dashboardBean.setFIDone(cursorDashboardData.getString(cursorDashboardData.getColumnIndex("fidone")));
                    // COUNT F2F
                    String queryStringForF2FCount = "SELECT COUNT(*) FROM APP_FOLLOWUP_TABLE WHERE enquiry_id = ? AND follow_action  = 'F'";
                    System.out.println("*********** queryStringForF2FCount query : \n" + queryStringForF2FCount);
                    // A statement is compiled, bound and closed for every enquiry row, so the
                    // method runs one extra query per enquiry; simpleQueryForLong returns the
                    // single COUNT(*) value, 0 when the enquiry has no follow-up with action 'F'.
                    SQLiteStatement statement = mSqLiteDatabase.compileStatement(queryStringForF2FCount);
                    // Parameter indexes start at 1; String.valueOf keeps bindString from receiving
                    // null, which it rejects, so a null id is bound as the text null and counts 0
                    // unless a row stores that text.
                    statement.bindString(1, String.valueOf(dashboardBean.getEnquiryId()));
                    long count = statement.simpleQueryForLong();
                    statement.close();
                    dashboardBean.setF2fcount(count);
                    Log.d("my_data", "Count: " + count);
                    Log.d("my_data", "Querry: " + queryStringForF2FCount);
                    arrayListDashboardBeans.add(dashboardBean);
                } while (cursorDashboardData.moveToNext());
            }
            if (cursorDashboardData != null) {
                cursorDashboardData.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return arrayListDashboardBeans;
    }

    /**
     * Same row selection and Current/Missed labelling as getDashboardData, but copies the full
     * enquiry and follow-up columns into FollowUpDashboardBean and runs no per-enquiry count.
     */
    public ArrayList<FollowUpDashboardBean> getFollowupDashboardData(String missBeforeDate, String currentDate) {
        ArrayList<FollowUpDashboardBean> followUpDashboardBeanArrayList = new ArrayList<>();
        try {
            openDatabase();
            // The CASE placeholders again take currentDate then missBeforeDate, and GROUP BY keeps
            // one row per enquiry, with the follow-up columns taken from one row of the group.
            String queryString = "select " +
                    "ENQ.enquiry_id,ENQ.enquiry_mob_no," +
                    "ENQ.enquiry_segment," +
                    "ENQ.initial_qual,ENQ.current_qual," +
                    "ENQ.cust_name,ENQ.cust_contact," +
                    "ENQ.cust_email_id,ENQ.cust_area_locality_line_f," +
                    "ENQ.cust_area_locality_line_s,ENQ.cust_area_locality_line_t," +
                    "ENQ.test_drive_completed,ENQ.timestamp," +
                    "ENQ.model_group,ENQ.model_color," +
                    "ENQ.model_variant,ENQ.interested_purchase_date," +
                    "ENQ.pincode,ENQ.consent_finance," +
                    "ENQ.consent_doctype,ENQ.consent_docnumber," +
                    "ENQ.consent_date,ENQ.fidone," +
                    "ENQ.testbestbookingremark,ENQ.evaluation_status" +
                    "," + "ENQ.amount_without_commission" + "," + "ENQ.exchange_status" +
                    "," + "ENQ.iBuyFlag" +
                    "," + "FL.follow_up_id,FL.follow_up_date," +
                    "FL.follow_up_time,FL.follow_response," +
                    "FL.follow_action,FL.follow_purpose," +
                    "FL.follow_up_number," +
                    " Case " + "When (follow_up_date)=(?) Then 'Current' " + "When (follow_up_date) < (?) Then 'Missed' " + "End status_display " +
                    "from APP_ENQUIRY_TABLE ENQ " +
                    " Inner Join APP_FOLLOWUP_TABLE FL On ENQ.enquiry_id = FL.enquiry_id" +
                    " Where FL.follow_up_closed_status = 0 and FL.follow_up_status = 0 and ENQ.sync_status = 'Y' GROUP BY ENQ.enquiry_id";
            System.out.println("*********** FOLLOW UP DASHBOARD DATA QUERY : \n" + queryString);
            Cursor cursorFollowupData = mSqLiteDatabase.rawQuery(queryString, new String[]{String.valueOf(currentDate), String.valueOf(missBeforeDate)});
            // moveToFirst combines the empty check and the positioning: it is false on zero rows,
            // so the do-while never reads an invalid row.
            if (cursorFollowupData != null && cursorFollowupData.moveToFirst()) {
                do {
                    FollowUpDashboardBean followUpDashboardBean = new FollowUpDashboardBean();
                    followUpDashboardBean.setIbuyFlag(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("iBuyFlag")));
                    followUpDashboardBean.setEnquiryId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_id")));
                    followUpDashboardBean.setEnquiryServerId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_mob_no")));
                    followUpDashboardBean.setEnquirySegment(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_segment")));
                    followUpDashboardBean.setCurrentEnquiryQual(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("current_qual")));
                    followUpDashboardBean.setInitialEnquiryQual(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("initial_qual")));
                    followUpDashboardBean.setInterestedPurchaseDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("interested_purchase_date")));
                    followUpDashboardBean.setCustName(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_name")));
                    followUpDashboardBean.setCustEmailId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_email_id")));
                    followUpDashboardBean.setAddressLine1(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_f")));
                    followUpDashboardBean.setAddressLine2(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_s")));
                    followUpDashboardBean.setAddressLine3(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_t")));
                    followUpDashboardBean.setCustContact(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_contact")));
                    followUpDashboardBean.setIsTestDriveCompleted(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("test_drive_completed")));
                    followUpDashboardBean.setModelGroup(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_group")));
                    followUpDashboardBean.setModelVarient(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_variant")));
                    followUpDashboardBean.setModelColor(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_color")));
                    // follow_up_id and the other follow-up columns come from whichever follow-up
                    // row SQLite kept for the group, so with several open follow-ups the one shown
                    // is not picked by date or by id.
                    followUpDashboardBean.setFollowUpId(cursorFollowupData.getInt(cursorFollowupData.getColumnIndex("follow_up_id")));
                    followUpDashboardBean.setFollowUpDateTime(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_date")));
                    followUpDashboardBean.setFollowUpTimeTime(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_time")));
                    followUpDashboardBean.setEvaluationStatus(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("evaluation_status")));
                    followUpDashboardBean.setAmountWithoutCommision(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("amount_without_commission")));
                    followUpDashboardBean.setExchangeStatus(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("exchange_status")));
                    followUpDashboardBean.setFollowUpPurpose(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_purpose")));
                    followUpDashboardBean.setFollowUpResponse(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_response")));
                    followUpDashboardBean.setFollowUpAction(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_action")));
                    // follow_up_number is read as text here, while the detail readers read the
                    // same column with getInt.
                    followUpDashboardBean.setFollowUpNumber(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_number")));
                    // Null when neither CASE branch applied.
                    followUpDashboardBean.setDisplay(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("status_display")));
                    followUpDashboardBean.setTimeStamp(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("timestamp")));
                    followUpDashboardBean.setFollowUpPinCode(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("pincode")));// FollowUp Pin code
                    followUpDashboardBean.setConsentFinance(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_finance")));
                    followUpDashboardBean.setFIDone(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("fidone")));
                    followUpDashboardBean.setTestbookingremark(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("testbestbookingremark")));
                    // Consent values go both into the bean's own consent-finance field and into a
                    // ConsentBean, as in the detail readers.
                    ConsentBean consentBean = new ConsentBean();
                    consentBean.setConsentDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_date")));
                    consentBean.setConsentFinance(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_finance")));
                    consentBean.setConsentDocType(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_doctype")));
                    consentBean.setConsentDocNo(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_docnumber")));
                    followUpDashboardBean.setFollowUpConsentBean(consentBean);
                    followUpDashboardBeanArrayList.add(followUpDashboardBean);
                } while (cursorFollowupData.moveToNext());
            }
            if (cursorFollowupData != null) {
                cursorFollowupData.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return followUpDashboardBeanArrayList;
    }

    /**
     * Lists open follow-ups of synced enquiries outside segment 'C', one per enquiry, without a
     * Current/Missed label since no dates are passed; getTotalCommercialEnquiresData covers
     * segment 'C'.
     */
    public ArrayList<FollowUpDashboardBean> getTotalEnquiresData() {
        ArrayList<FollowUpDashboardBean> followUpDashboardBeanArrayList = new ArrayList<>();
        try {
            openDatabase();
            // Segment 'C' rows are excluded by enquiry_segment != 'C'; in SQL a NULL segment also
            // fails that comparison, so enquiries with no segment are left out too.
            String queryString = "select " +
                    "ENQ.enquiry_id,ENQ.enquiry_mob_no," +
                    "ENQ.enquiry_segment," +
                    "ENQ.initial_qual,ENQ.current_qual," +
                    "ENQ.cust_name,ENQ.cust_contact," +
                    "ENQ.cust_email_id,ENQ.test_drive_completed," +
                    "ENQ.timestamp,ENQ.model_group," +
                    "ENQ.model_color," +
                    "ENQ.model_variant,ENQ.interested_purchase_date," +
                    "ENQ.pincode,ENQ.consent_finance," +
                    "ENQ.consent_doctype,ENQ.consent_docnumber," +
                    "ENQ.consent_date,ENQ.fidone," +
                    "ENQ.testbestbookingremark," +
                    "ENQ.cust_area_locality_line_f,ENQ.cust_area_locality_line_s," +
                    "ENQ.cust_area_locality_line_t," +
                    "ENQ.evaluation_status," +
                    "ENQ.amount_without_commission" + "," + "ENQ.exchange_status" +
                    "," + "ENQ.iBuyFlag" +
                    "," + "FL.follow_up_id,FL.follow_up_date," +
                    "FL.follow_up_time,FL.follow_response," +
                    "FL.follow_action,FL.follow_purpose," +
                    "FL.follow_up_number" +
                    " from APP_ENQUIRY_TABLE ENQ" +
                    " Inner Join APP_FOLLOWUP_TABLE FL On ENQ.enquiry_id = FL.enquiry_id" +
                    " Where FL.follow_up_closed_status = 0 and FL.follow_up_status = 0 and ENQ.sync_status = 'Y' and " + "ENQ.enquiry_segment != 'C' GROUP BY ENQ.enquiry_id";
            System.out.println("*********** ALL ENQUIRES DATA QUERY : \n" + queryString);
            // The query has no placeholders, so no bind arguments are passed.
            Cursor cursorFollowupData = mSqLiteDatabase.rawQuery(queryString, null);
            if (cursorFollowupData != null && cursorFollowupData.moveToFirst()) {
                do {
                    FollowUpDashboardBean followUpDashboardBean = new FollowUpDashboardBean();
                    followUpDashboardBean.setIbuyFlag(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("iBuyFlag")));
                    followUpDashboardBean.setEnquiryId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_id")));
                    followUpDashboardBean.setEnquirySegment(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_segment")));
                    followUpDashboardBean.setEnquiryServerId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_mob_no")));
                    followUpDashboardBean.setCurrentEnquiryQual(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("current_qual")));
                    followUpDashboardBean.setInitialEnquiryQual(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("initial_qual")));
                    followUpDashboardBean.setInterestedPurchaseDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("interested_purchase_date")));
                    followUpDashboardBean.setCustName(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_name")));
                    followUpDashboardBean.setCustEmailId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_email_id")));
                    followUpDashboardBean.setCustContact(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_contact")));
                    followUpDashboardBean.setIsTestDriveCompleted(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("test_drive_completed")));
                    followUpDashboardBean.setModelGroup(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_group")));
                    followUpDashboardBean.setModelVarient(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_variant")));
                    followUpDashboardBean.setModelColor(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_color")));
                    followUpDashboardBean.setFollowUpId(cursorFollowupData.getInt(cursorFollowupData.getColumnIndex("follow_up_id")));
                    followUpDashboardBean.setFollowUpDateTime(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_date")));
                    followUpDashboardBean.setFollowUpTimeTime(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_time")));
                    followUpDashboardBean.setFollowUpPurpose(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_purpose")));
                    followUpDashboardBean.setFollowUpResponse(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_response")));
                    followUpDashboardBean.setFollowUpAction(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_action")));
                    followUpDashboardBean.setFollowUpNumber(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_number")));
                    followUpDashboardBean.setTimeStamp(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("timestamp")));
                    followUpDashboardBean.setFollowUpPinCode(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("pincode")));// FollowUp Pin code
                    followUpDashboardBean.setConsentFinance(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_finance")));
                    followUpDashboardBean.setFIDone(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("fidone")));
                    followUpDashboardBean.setTestbookingremark(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("testbestbookingremark")));
                    followUpDashboardBean.setAddressLine1(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_f")));
                    followUpDashboardBean.setAddressLine2(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_s")));
                    followUpDashboardBean.setAddressLine3(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_t")));
                    followUpDashboardBean.setEvaluationStatus(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("evaluation_status")));
                    followUpDashboardBean.setAmountWithoutCommision(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("amount_without_commission")));
                    followUpDashboardBean.setExchangeStatus(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("exchange_status")));
                    followUpDashboardBean.setFIDone(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("fidone")));
                    ConsentBean consentBean = new ConsentBean();
                    consentBean.setConsentDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_date")));
                    consentBean.setConsentFinance(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_finance")));
                    consentBean.setConsentDocType(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_doctype")));
                    consentBean.setConsentDocNo(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_docnumber")));
                    followUpDashboardBean.setFollowUpConsentBean(consentBean);
                    followUpDashboardBeanArrayList.add(followUpDashboardBean);
                } while (cursorFollowupData.moveToNext());
            }
            if (cursorFollowupData != null) {
                cursorFollowupData.close();
            }
            // remove duplicates
            Set<FollowUpDashboardBean> hsFollowUpDashboardBean = new HashSet<>();
            // The set drops beans that FollowUpDashboardBean's equals and hashCode treat as equal;
            // with the default identity methods nothing is dropped. Rebuilding the list from a
            // HashSet loses the query's row order, so callers receive the entries in hash order.
            hsFollowUpDashboardBean.addAll(followUpDashboardBeanArrayList);
            followUpDashboardBeanArrayList.clear();
            followUpDashboardBeanArrayList.addAll(hsFollowUpDashboardBean);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return followUpDashboardBeanArrayList;
    }

    /**
     * Bulk Insert Follow Up Data. The last follow-up gets status 0, all others status 1.
     *
     * @param followUpsDataList FollowUpBean as List.
     * @param enquiryMobNum Mob Number.
     * @return accumulated count of synced follow-ups, 0 on failure.
     */
    public long bulkInsertFollowUpData(ArrayList<T> followUpsDataList, String enquiryMobNum) {
        // Opening and beginning the transaction happen before the try, so a failure there reaches
        // the caller as an exception rather than 0, and endTransaction is not called for a
        // transaction that never began.
        openDatabase();
        mSqLiteDatabase.beginTransaction();
        try {
            // Statuses are assigned by position: every element but the last gets 1 and the last
            // gets 0, so only the last of the batch stays eligible for the dashboard queries,
            // which require 0. Example: four beans get 1, 1, 1, 0. An empty list skips the loop,
            // commits an empty transaction and returns the current total.
            for (int i = 0; i < followUpsDataList.size(); i++) {
                FollowUpBean followUpBean = (FollowUpBean) followUpsDataList.get(i);
                if (i == (followUpsDataList.size() - 1)) {
                    followUpBean.setFollowUpStatus(0);
                } else {
                    followUpBean.setFollowUpStatus(1);
                }
                // Each bean goes through insertorUpdateFollowUpData, which reuses the cached
                // handle and so writes inside this transaction; its own closeDatabase call has no
                // statements and leaves the transaction open.
                long row_id = insertorUpdateFollowUpData(followUpBean, "");
                // Nonzero results are added to the instance-wide total rather than to a per-call
                // count.
                if (row_id != 0) {
                    this.syncedDataCount++;
                }
            }
            // Success is marked only after every bean has been handed over; endTransaction in the
            // finally commits when this mark is set and rolls back otherwise. A cast failure on
            // any element jumps to the catch, returns 0 and rolls back the rows of this call,
            // though syncedDataCount keeps the increments made before it.
            mSqLiteDatabase.setTransactionSuccessful();
            return syncedDataCount;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            mSqLiteDatabase.endTransaction();
            closeDatabase();
        }
    }

    /**
     * Delete Particular follow up data.
     *
     * @param enquiryMobNum EnquiryId (Not follow ups).
     */
    public void deleteFollowupByEnquiryID(String enquiryMobNum) {
        // Removes every follow-up of the given enquiry from APP_FOLLOWUP_TABLE; the deleted-row
        // count from delete is discarded and failures are only printed.
        try {
            openDatabase();
            Log.v("FollowUpQuiereis", "******** DELETING FOLLOWUP FROM DB ******* " + enquiryMobNum);
            System.out.println();
            mSqLiteDatabase.delete("APP_FOLLOWUP_TABLE", "enquiry_id = ?", new String[]{String.valueOf(enquiryMobNum)});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Delete all Follow up data.
     */
    public void deleteAllFollowUpSyncedData() {
        // Empties APP_FOLLOWUP_TABLE whatever each row's sync_status, including rows still marked
        // 'N'.
        try {
            openDatabase();
            String enquiriesQuery = "DELETE FROM APP_FOLLOWUP_TABLE";
            mSqLiteDatabase.execSQL(enquiriesQuery);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
    }


    // Update Sync Status
    public long updateSyncStatus(String followUpId, String mSyncStatus) {
        // Returns the number of rows whose follow_up_id matched, 0 when none did or an exception
        // occurred; no existence check is needed because update simply affects zero rows.
        long rowId = 0;
        try {
            openDatabase();
            ContentValues cv = new ContentValues();
            cv.put("sync_status", mSyncStatus);
            rowId = (long) mSqLiteDatabase.update("APP_FOLLOWUP_TABLE", cv, "follow_up_id = ?", new String[]{followUpId});
        } catch (Exception ex) {
            ex.printStackTrace();
            rowId = 0;
        } finally {
            closeDatabase();
        }
        return rowId;
    }

    /**
     * Updates action, purpose, date, time, status and customer interest of an existing follow-up.
     *
     * @return number of updated rows, 0 when the follow-up does not exist
     */

    public long updateCurFollowUpData(String followUpID, String mAction, String mPurpose, String mDate, String mTime, int mStatus, String mCustInterest) {
        // Unlike insertorUpdateFollowUpData, a missing follow-up is not inserted: the update runs
        // only after the lookup finds the id, and 0 is returned otherwise.
        long rowId = 0;
        try {
            openDatabase();
            ContentValues cv = new ContentValues();
            cv.put("follow_action", mAction);// FollowUp Action
            cv.put("follow_purpose", mPurpose);// FollowUp Purpose
            cv.put("follow_up_date", mDate);// FollowUp Date
            cv.put("follow_up_time", mTime);// FollowUp Time
            // A status of 0 keeps the follow-up eligible for the dashboard queries, which require
            // follow_up_status = 0; any other value removes it from them.
            cv.put("follow_up_status", mStatus); // FollowUp Status
            // Only these six columns change; sync_status is left as it was, so marking the edited
            // row unsynced takes a separate updateSyncStatus call.
            cv.put("customer_mean_interest", mCustInterest);

            Cursor cursor = mSqLiteDatabase.query("APP_FOLLOWUP_TABLE", new String[]{"follow_up_id"}, "follow_up_id = ?", new String[]{followUpID}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // follow-up is updated and count of updated rows is returned.
                rowId = (long) mSqLiteDatabase.update("APP_FOLLOWUP_TABLE", cv, "follow_up_id = ?", new String[]{followUpID});
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            rowId = 0;
        } finally {
            closeDatabase();
        }
        return rowId;
    }

    /**
     * Lists open follow-ups of synced enquiries, narrowed by dashboardName to commercial segment
     * 'C' in one of three ways, compared ignoring case. Any other name adds no segment filter and
     * no grouping, so every open follow-up row of synced enquiries is listed. A null name throws
     * inside the try and yields an empty list.
     */
    public ArrayList<FollowUpDashboardBean> getTotalCommercialEnquiresData(String dashboardName) {
        ArrayList<FollowUpDashboardBean> followUpDashboardBeanArrayList = new ArrayList<>();
        try {
            openDatabase();
            StringBuilder queryString = new StringBuilder();
            queryString.append("select ");
            queryString.append("ENQ.enquiry_id,ENQ.enquiry_mob_no,");
            queryString.append("ENQ.enquiry_segment,");
            queryString.append("ENQ.initial_qual,ENQ.current_qual,");
            queryString.append("ENQ.cust_name,ENQ.cust_contact,");
            queryString.append("ENQ.cust_email_id,");
            queryString.append("ENQ.test_drive_completed,");
            queryString.append("ENQ.timestamp,ENQ.model_group,");
            queryString.append("ENQ.model_color,");
            queryString.append("ENQ.model_variant,ENQ.interested_purchase_date,");
            queryString.append("ENQ.pincode,ENQ.consent_finance,");
            queryString.append("ENQ.consent_doctype,ENQ.consent_docnumber,");
            queryString.append("ENQ.consent_date,ENQ.fidone,");
            queryString.append("ENQ.cust_area_locality_line_f,ENQ.cust_area_locality_line_s,");
            queryString.append("ENQ.cust_area_locality_line_t,");
            queryString.append("ENQ.evaluation_status,");
            queryString.append("ENQ.amount_without_commission").append(",").append("ENQ.exchange_status");
            queryString.append(",").append("ENQ.iBuyFlag");
            queryString.append(",").append("FL.follow_up_id,FL.follow_up_date,");
            queryString.append("FL.follow_up_time,FL.follow_response,");
            queryString.append("FL.follow_action,FL.follow_purpose,");
            queryString.append("FL.follow_up_number");
            queryString.append(" from APP_ENQUIRY_TABLE ENQ");
            queryString.append(" Inner Join APP_FOLLOWUP_TABLE FL On ENQ.enquiry_id = FL.enquiry_id");
            // Base filter shared by all branches: follow-ups with closed status 0 and status 0, of
            // enquiries whose sync_status is 'Y'.
            queryString.append(" Where FL.follow_up_closed_status = 0 and FL.follow_up_status = 0 and ENQ.sync_status = 'Y'");

            // Plain commercial list: segment 'C' with GROUP BY, so one row per enquiry.
            if (dashboardName.equalsIgnoreCase("filter_by_commercial_enq")) {
                queryString.append(" AND ENQ.enquiry_segment = 'C' ");
                queryString.append("GROUP BY ENQ.enquiry_id");
            } else if (dashboardName.equalsIgnoreCase("filter_by_commercial_enq_ftf_given")) {
                queryString.append(" AND ENQ.enquiry_segment = 'C'");
                queryString.append(" AND ENQ.enquiry_mob_no IN ");
                queryString.append("(select DISTINCT(enquiry_mob_no) from APP_FOLLOWUP_TABLE");
                queryString.append(" where follow_action = 'F')");
            } else if (dashboardName.equalsIgnoreCase("filter_by_commercial_enq_ftf_pending")) {
                queryString.append(" AND ENQ.enquiry_segment = 'C'");
                queryString.append(" AND ENQ.enquiry_mob_no NOT IN ");
                queryString.append("(select DISTINCT(enquiry_mob_no) from APP_FOLLOWUP_TABLE");
                queryString.append(" where follow_action = 'F')");
            }
            System.out.println("*********** ALL COMMERCIAL ENQUIRES DATA QUERY : \n" + queryString);
            // The query is built only from fixed strings, so no bind arguments are passed.
            Cursor cursorFollowupData = mSqLiteDatabase.rawQuery(queryString.toString(), null);
            if (cursorFollowupData != null && cursorFollowupData.moveToFirst()) {
                do {
                    FollowUpDashboardBean followUpDashboardBean = new FollowUpDashboardBean();
                    followUpDashboardBean.setIbuyFlag(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("iBuyFlag")));
                    followUpDashboardBean.setEnquiryId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_id")));
                    followUpDashboardBean.setEnquirySegment(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_segment")));
                    followUpDashboardBean.setEnquiryServerId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_mob_no")));
                    followUpDashboardBean.setCurrentEnquiryQual(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("current_qual")));
                    followUpDashboardBean.setInitialEnquiryQual(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("initial_qual")));
                    followUpDashboardBean.setInterestedPurchaseDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("interested_purchase_date")));
                    followUpDashboardBean.setCustName(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_name")));
                    followUpDashboardBean.setCustEmailId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_email_id")));
                    followUpDashboardBean.setCustContact(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_contact")));
                    followUpDashboardBean.setIsTestDriveCompleted(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("test_drive_completed")));
                    followUpDashboardBean.setModelGroup(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_group")));
                    followUpDashboardBean.setModelVarient(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_variant")));
                    followUpDashboardBean.setModelColor(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_color")));
                    followUpDashboardBean.setFollowUpId(cursorFollowupData.getInt(cursorFollowupData.getColumnIndex("follow_up_id")));
                    followUpDashboardBean.setFollowUpDateTime(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_date")));
                    followUpDashboardBean.setFollowUpTimeTime(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_time")));
                    followUpDashboardBean.setFollowUpPurpose(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_purpose")));
                    followUpDashboardBean.setFollowUpResponse(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_response")));
                    followUpDashboardBean.setFollowUpAction(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_action")));
                    followUpDashboardBean.setFollowUpNumber(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_number")));
                    followUpDashboardBean.setTimeStamp(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("timestamp")));
                    followUpDashboardBean.setFollowUpPinCode(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("pincode")));// FollowUp Pin code
                    followUpDashboardBean.setConsentFinance(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_finance")));
                    followUpDashboardBean.setFIDone(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("fidone")));
                    followUpDashboardBean.setAddressLine1(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_f")));
                    followUpDashboardBean.setAddressLine2(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_s")));
                    followUpDashboardBean.setAddressLine3(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_t")));
                    followUpDashboardBean.setEvaluationStatus(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("evaluation_status")));
                    followUpDashboardBean.setAmountWithoutCommision(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("amount_without_commission")));
                    followUpDashboardBean.setExchangeStatus(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("exchange_status")));
                    followUpDashboardBean.setFIDone(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("fidone")));
                    ConsentBean consentBean = new ConsentBean();
                    consentBean.setConsentDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_date")));
                    consentBean.setConsentFinance(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_finance")));
                    consentBean.setConsentDocType(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_doctype")));
                    consentBean.setConsentDocNo(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_docnumber")));
                    followUpDashboardBean.setFollowUpConsentBean(consentBean);
                    followUpDashboardBeanArrayList.add(followUpDashboardBean);
                } while (cursorFollowupData.moveToNext());
            }
            if (cursorFollowupData != null) {
                cursorFollowupData.close();
            }
            // remove duplicates
            Set<FollowUpDashboardBean> hsFollowUpDashboardBean = new HashSet<>();
            // Same de-duplication as getTotalEnquiresData: it depends on the bean's equals and
            // hashCode and discards the query order.
            hsFollowUpDashboardBean.addAll(followUpDashboardBeanArrayList);
            followUpDashboardBeanArrayList.clear();
            followUpDashboardBeanArrayList.addAll(hsFollowUpDashboardBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return followUpDashboardBeanArrayList;
    }

    /**
     * Lists follow-ups of enquiries whose enquiry_mob_no appears in APP_TEST_DRIVE_BOOKING_LIST
     * with the given booking status. mStatus serves twice: it is bound as that booking status and
     * also compared with the three commercial filter names, so a filter name is also used as the
     * status value. Unlike the other list queries, no open-follow-up or sync filter is applied.
     */
    public ArrayList<FollowUpDashboardBean> getAllTDDetailsData(String mStatus) {
        ArrayList<FollowUpDashboardBean> followUpDashboardBeanArrayList = new ArrayList<>();
        try {
            openDatabase();
            StringBuilder queryString = new StringBuilder();
            queryString.append("select ");
            queryString.append("ENQ.enquiry_id,ENQ.enquiry_mob_no,");
            queryString.append("ENQ.enquiry_segment,");
            queryString.append("ENQ.initial_qual,ENQ.current_qual,");
            queryString.append("ENQ.cust_name,ENQ.cust_contact,");
            queryString.append("ENQ.cust_email_id,");
            queryString.append("ENQ.test_drive_completed,");
            queryString.append("ENQ.timestamp,ENQ.model_group,");
            queryString.append("ENQ.model_color,");
            queryString.append("ENQ.model_variant,ENQ.interested_purchase_date,");
            queryString.append("ENQ.pincode,ENQ.consent_finance,");
            queryString.append("ENQ.consent_doctype,ENQ.consent_docnumber,");
            queryString.append("ENQ.consent_date,ENQ.fidone,");
            queryString.append("ENQ.cust_area_locality_line_f,ENQ.cust_area_locality_line_s,");
            queryString.append("ENQ.cust_area_locality_line_t,");
            queryString.append("FL.follow_up_id,FL.follow_up_date,");
            queryString.append("FL.follow_up_time,FL.follow_response,");
            queryString.append("FL.follow_action,FL.follow_purpose,");
            queryString.append("FL.follow_up_number");
            queryString.append(" from APP_ENQUIRY_TABLE ENQ");
            // The join is on enquiry_id, while the booking filter below compares FL.enquiry_mob_no
            // with test_drive_booking_enquiry_id.
            queryString.append(" Inner Join APP_FOLLOWUP_TABLE FL On ENQ.enquiry_id = FL.enquiry_id");
            queryString.append(" Where ");
            queryString.append("FL.enquiry_mob_no IN ");
            queryString.append(" (select distinct test_drive_booking_enquiry_id from APP_TEST_DRIVE_BOOKING_LIST Where test_drive_booking_status=?)");

            // For any mStatus other than the three names, no segment filter or GROUP BY is added,
            // so an enquiry yields one row per matching follow-up until the set below merges equal
            // beans.
            if (mStatus.equalsIgnoreCase("filter_by_commercial_enq")) {
                queryString.append(" AND ENQ.enquiry_segment = 'C' ");
                queryString.append("GROUP BY ENQ.enquiry_id");
            } else if (mStatus.equalsIgnoreCase("filter_by_commercial_enq_ftf_given")) {
                queryString.append(" AND ENQ.enquiry_segment = 'C'");
                queryString.append(" AND ENQ.enquiry_mob_no IN ");
                queryString.append("(select DISTINCT(enquiry_mob_no) from APP_FOLLOWUP_TABLE");
                queryString.append(" where follow_action = 'F')");
            } else if (mStatus.equalsIgnoreCase("filter_by_commercial_enq_ftf_pending")) {
                queryString.append(" AND ENQ.enquiry_segment = 'C'");
                queryString.append(" AND ENQ.enquiry_mob_no NOT IN ");
                queryString.append("(select DISTINCT(enquiry_mob_no) from APP_FOLLOWUP_TABLE");
                queryString.append(" where follow_action = 'F')");
            }
            System.out.println("*********** ALL COMMERCIAL ENQUIRES DATA QUERY : \n" + queryString);
            // The single placeholder is the booking-status subquery, bound to mStatus.
            Cursor cursorFollowupData = mSqLiteDatabase.rawQuery(queryString.toString(), new String[]{String.valueOf(mStatus)});
            if (cursorFollowupData != null && cursorFollowupData.moveToFirst()) {
                do {
                    FollowUpDashboardBean followUpDashboardBean = new FollowUpDashboardBean();
                    // This query selects neither iBuyFlag, evaluation_status,
                    // amount_without_commission nor exchange_status, so those bean fields stay
                    // unset here.
                    followUpDashboardBean.setEnquiryId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_id")));
                    followUpDashboardBean.setEnquirySegment(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_segment")));
                    followUpDashboardBean.setEnquiryServerId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_mob_no")));
                    followUpDashboardBean.setCurrentEnquiryQual(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("current_qual")));
                    followUpDashboardBean.setInitialEnquiryQual(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("initial_qual")));
                    followUpDashboardBean.setInterestedPurchaseDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("interested_purchase_date")));
                    followUpDashboardBean.setCustName(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_name")));
                    followUpDashboardBean.setCustEmailId(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_email_id")));
                    followUpDashboardBean.setCustContact(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_contact")));
                    followUpDashboardBean.setIsTestDriveCompleted(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("test_drive_completed")));
                    followUpDashboardBean.setModelGroup(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_group")));
                    followUpDashboardBean.setModelVarient(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_variant")));
                    followUpDashboardBean.setModelColor(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_color")));
                    followUpDashboardBean.setFollowUpId(cursorFollowupData.getInt(cursorFollowupData.getColumnIndex("follow_up_id")));
                    followUpDashboardBean.setFollowUpDateTime(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_date")));
                    followUpDashboardBean.setFollowUpTimeTime(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_time")));
                    followUpDashboardBean.setFollowUpPurpose(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_purpose")));
                    followUpDashboardBean.setFollowUpResponse(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_response")));
                    followUpDashboardBean.setFollowUpAction(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_action")));
                    followUpDashboardBean.setFollowUpNumber(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("follow_up_number")));
                    followUpDashboardBean.setTimeStamp(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("timestamp")));
                    followUpDashboardBean.setFollowUpPinCode(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("pincode")));// FollowUp Pin code
                    followUpDashboardBean.setConsentFinance(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_finance")));
                    followUpDashboardBean.setFIDone(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("fidone")));
                    followUpDashboardBean.setAddressLine1(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_f")));
                    followUpDashboardBean.setAddressLine2(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_s")));
                    followUpDashboardBean.setAddressLine3(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("cust_area_locality_line_t")));
                    followUpDashboardBean.setFIDone(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("fidone")));
                    ConsentBean consentBean = new ConsentBean();
                    consentBean.setConsentDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_date")));
                    consentBean.setConsentFinance(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_finance")));
                    consentBean.setConsentDocType(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_doctype")));
                    consentBean.setConsentDocNo(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("consent_docnumber")));
                    followUpDashboardBean.setFollowUpConsentBean(consentBean);
                    followUpDashboardBeanArrayList.add(followUpDashboardBean);
                } while (cursorFollowupData.moveToNext());
            }
            if (cursorFollowupData != null) {
                cursorFollowupData.close();
            }
            // remove duplicates
            Set<FollowUpDashboardBean> hsFollowUpDashboardBean = new HashSet<>();
            // Same hash-based de-duplication as the other list readers, with the same loss of row
            // order.
            hsFollowUpDashboardBean.addAll(followUpDashboardBeanArrayList);
            followUpDashboardBeanArrayList.clear();
            followUpDashboardBeanArrayList.addAll(hsFollowUpDashboardBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return followUpDashboardBeanArrayList;
    }

    /**
     * Writes every follow-up of one order, taking the enquiry id and order id from the parent
     * GetOTFDetailsBean, inside a single transaction on the cached handle. Returns the running
     * syncedDataCount, shared with bulkInsertFollowUpData, or 0 when the cast or the list access
     * throws, in which case this call's rows are rolled back; a null follow-up list throws on
     * size() and ends the same way.
     */
    public long bulkInsertFollowUpOTFDetailsData(T object, String enquiryMobNum) {
        openDatabase();
        mSqLiteDatabase.beginTransaction();
        try {
            GetOTFDetailsBean otfDetailsBean = (GetOTFDetailsBean) object;
            // Each element goes to insertorUpdateFollowUpOTFDetailsData with an empty follow-up
            // id, and that call writes inside this transaction because it reuses the same handle.
            for (int i = 0; i < otfDetailsBean.getFollowupDetails().size();i++) {
                long row_id = insertorUpdateFollowUpOTFDetailsData(otfDetailsBean.getFollowupDetails().get(i),otfDetailsBean.getEnquiryID(),otfDetailsBean.getOrderid(), "");
                if (row_id != 0) {
                    this.syncedDataCount++;
                }
            }
            // Commit mark; endTransaction in the finally commits only when this line was reached.
            mSqLiteDatabase.setTransactionSuccessful();
            return syncedDataCount;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            mSqLiteDatabase.endTransaction();
            closeDatabase();
        }
    }

    /**
     * Maps one order follow-up into APP_FOLLOWUP_OTF_DETAILS_TABLE, passing its date-times through
     * SalesGenieDateUtils, then updates the row with the given follow_up_id or inserts a new one.
     * Returns the updated-row count, the new row id (-1 if SQLite rejects the insert) or 0 after
     * an exception.
     */
    public long insertorUpdateFollowUpOTFDetailsData(GetFollowUpOTFDetailsBean object, String enquiryId, String order_id, String followUpID) {
        long status = 0;
        try {
            openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("enquiry_id", enquiryId);
            contentValues.put("order_id", order_id);
            contentValues.put("actual_follow_up_response", object.getActualFollowupresponse());
            contentValues.put("actual_purpose", object.getActualPurpose());
            contentValues.put("actual_action", object.getActualaction());
            contentValues.put("actual_remarks", object.getActualremarks());
            contentValues.put("actual_follow_up_date_time", SalesGenieDateUtils.getFormattedDateTimeCode(object.getActualfollowupdatetime(), "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
            contentValues.put("follow_up_type", object.getFollowuptype());
            contentValues.put("next_action", object.getNextaction());
            // This raw value does not reach the table: ContentValues keeps one value per key, so
            // the later put of the reformatted string replaces it.
            contentValues.put("next_follow_up_date_time", object.getNextfollowupdatetime());
            contentValues.put("next_follow_up_purpose", object.getNextfollowuppurpose());
            contentValues.put("next_follow_up_remarks", object.getNextfollowupremarks());
            contentValues.put("follow_up_type_code", object.getFollowuptypeCode());
            contentValues.put("actual_action_code", object.getActualactionCode());
            contentValues.put("actual_purpose_code", object.getActualPurposeCode());
            contentValues.put("next_action_code", object.getNextactionCode());
            contentValues.put("next_follow_up_purpose_code", object.getNextfollowuppurposeCode());
            contentValues.put("actual_follow_up_response_code", object.getActualFollowupresponseCode());
            String formattedFollowUpDateTime = SalesGenieDateUtils.getFormattedDateTimeCode(object.getNextfollowupdatetime(), "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            contentValues.put("next_follow_up_date_time", formattedFollowUpDateTime);
            // The reformatted string is split on spaces into a date part and a time part. Example:
            // a value shaped like yyyy-MM-dd HH:mm:ss yields two pieces, filling
            // next_follow_up_date and next_follow_up_time; a value without a space fills only the
            // date column. A null result from the formatter makes split throw, so nothing is
            // written and 0 is returned.
            String followUpDateTime[] = formattedFollowUpDateTime.split(" ");
            if (followUpDateTime != null && followUpDateTime.length > 0) {
                contentValues.put("next_follow_up_date", followUpDateTime[0]);
                if (followUpDateTime != null && followUpDateTime.length > 1) {
                    contentValues.put("next_follow_up_time", followUpDateTime[1]);
                }
            }


            // Only an incoming 'N', in either case, keeps the row unsynced; null, empty or any
            // other value stores 'Y'. Example: a bean with sync status n is stored as N, one with
            // no sync status is stored as Y.
            if (object.getSyncStatus() != null && !object.getSyncStatus().equalsIgnoreCase("") && object.getSyncStatus().equalsIgnoreCase("N")) {
                contentValues.put("sync_status", "N");
            } else {
                contentValues.put("sync_status", "Y");
            }
            // Existence is checked by follow_up_id in the order follow-up table; moveToFirst is
            // false when nothing matches, which leads to an insert.
            Cursor cursor = mSqLiteDatabase.query("APP_FOLLOWUP_OTF_DETAILS_TABLE", new String[]{"follow_up_id"}, "follow_up_id = ?", new String[]{followUpID}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                status = mSqLiteDatabase.update("APP_FOLLOWUP_OTF_DETAILS_TABLE", contentValues, "follow_up_id = ?", new String[]{followUpID});
            } else {
                status = mSqLiteDatabase.insert("APP_FOLLOWUP_OTF_DETAILS_TABLE", null, contentValues);
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            status = 0;
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return status;
    }

    /**
     * Builds one GetOTFDetailsBean per enquiry in APP_OTF_DETAILS_TABLE, with a follow-up count, a
     * Current/Missed label and the list of follow-ups stored for its order id; after an exception
     * the list holds only the beans finished before it.
     */
    public ArrayList<GetOTFDetailsBean> getOTFListDashboardData(String missBeforeDate, String currentDate) {
        ArrayList<GetOTFDetailsBean> orderList = new ArrayList<>();
        try {
            openDatabase();
            // A LEFT JOIN keeps enquiries that have no order follow-ups, with their FL columns
            // NULL; GROUP BY reduces each enquiry to one row, and followup_count is a correlated
            // subquery counting follow-up rows with the same enquiry_id. Sorting is by
            // next_follow_up_date_time descending, and SQLite orders NULL below every value, so
            // enquiries without follow-ups come last.
            String queryString = "select " +
                    "ENQ.enquiry_id,ENQ.customer_name," +
                    "ENQ.chassis_no,ENQ.email_address," +
                    "ENQ.model_group,ENQ.order_status," +
                    "ENQ.parent,ENQ.location," +
                    "ENQ.order_date,ENQ.enquiry_date," +
                    "ENQ.order_id,ENQ.mobile_number," +
                    "ENQ.model_code,ENQ.oem_model_code," +
                    "ENQ.promised_delivery_date," +
                    "FL.follow_up_id,FL.next_follow_up_purpose," +
                    "FL.next_follow_up_date_time," +
                    "(SELECT COUNT(APP_FOLLOWUP_OTF_DETAILS_TABLE.enquiry_id) " +
                    "FROM APP_FOLLOWUP_OTF_DETAILS_TABLE WHERE APP_FOLLOWUP_OTF_DETAILS_TABLE.enquiry_id=ENQ.enquiry_id) followup_count" +

                    ", Case " + "When (next_follow_up_date)>=(?) Then 'Current' " +
                    "When (next_follow_up_date) < (?) Then 'Missed' " +
                    "When (ENQ.promised_delivery_date)>=(?) Then 'Current' " +
                    "When (ENQ.promised_delivery_date) < (?) Then 'Missed' " +
                    " End status_display " +
                    "from APP_OTF_DETAILS_TABLE ENQ " +
                    " LEFT Join APP_FOLLOWUP_OTF_DETAILS_TABLE FL On ENQ.enquiry_id = FL.enquiry_id" +
                    " GROUP BY ENQ.enquiry_id" +
                    " ORDER BY next_follow_up_date_time DESC";
            System.out.println("*********** FOLLOW UP DASHBOARD DATA QUERY : \n" + queryString);
            // Four placeholders, bound in CASE order as currentDate, missBeforeDate, currentDate,
            // missBeforeDate. The first two judge next_follow_up_date: on or after currentDate is
            // Current, before missBeforeDate is Missed. If neither holds, including when there is
            // no follow-up and the date is NULL, the promised delivery date is judged the same
            // way; failing that, status_display is NULL. Example: a next date between
            // missBeforeDate and currentDate falls through to the delivery date.
            Cursor cursorFollowupData = mSqLiteDatabase.rawQuery(queryString, new String[]{String.valueOf(currentDate), String.valueOf(missBeforeDate),
                    String.valueOf(currentDate), String.valueOf(missBeforeDate)});
            if (cursorFollowupData != null && cursorFollowupData.moveToFirst()) {
                do {
                    GetOTFDetailsBean orderBean = new GetOTFDetailsBean();
                    orderBean.setEnquiryID(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_id")));
                    orderBean.setChassisNo(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("chassis_no")));
                    orderBean.setCustomerName(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("customer_name")));
                    orderBean.setEmailAddress(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("email_address")));
                    orderBean.setModelgroup(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_group")));
                    orderBean.setOrderstatus(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("order_status")));
                    orderBean.setParent(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("parent")));
                    orderBean.setLocation(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("location")));
                    orderBean.setOrderDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("order_date")));
                    orderBean.setEnquiryDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("enquiry_date")));
                    orderBean.setOrderid(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("order_id")));
                    orderBean.setMobileNumber(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("mobile_number")));
                    orderBean.setModelCode(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("model_code")));
                    orderBean.setOemModelCode(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("oem_model_code")));
                    orderBean.setPromisedDeliveryDate(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("promised_delivery_date")));
                    // followup_count counts by enquiry_id, while the follow-up list built below is
                    // keyed on order_id.
                    orderBean.setFollowupCount(cursorFollowupData.getInt(cursorFollowupData.getColumnIndex("followup_count")));
                    orderBean.setDisplayStatus(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("status_display")));
                    orderBean.setNextFollowupDateTime(cursorFollowupData.getString(cursorFollowupData.getColumnIndex("next_follow_up_date_time")));
                    // A fresh list per order, so follow-ups from one order bean never carry into
                    // the next.
                    ArrayList<GetFollowUpOTFDetailsBean> arrayFollowuplist = new ArrayList<>();
                    String queryString1 = "select * " +
                            "FROM APP_FOLLOWUP_OTF_DETAILS_TABLE" +
                            " WHERE APP_FOLLOWUP_OTF_DETAILS_TABLE.order_id=?";
                    // One extra query per order: every APP_FOLLOWUP_OTF_DETAILS_TABLE row with
                    // this order_id becomes a GetFollowUpOTFDetailsBean; a null order id is bound
                    // as the text null.
                    Cursor cursorFollowupData1 = mSqLiteDatabase.rawQuery(queryString1, new String[]{String.valueOf(orderBean.getOrderid())});
                    if (cursorFollowupData1 != null && cursorFollowupData1.moveToFirst()) {
                        do {
                            GetFollowUpOTFDetailsBean followUpOTFDetailsBean = new GetFollowUpOTFDetailsBean();
                            followUpOTFDetailsBean.setEnquiryID(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("enquiry_id")));
                            followUpOTFDetailsBean.setOrderid(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("order_id")));
                            followUpOTFDetailsBean.setActualFollowupresponse(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("actual_follow_up_response")));
                            followUpOTFDetailsBean.setActualPurpose(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("actual_purpose")));
                            followUpOTFDetailsBean.setActualaction(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("actual_action")));
                            followUpOTFDetailsBean.setActualremarks(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("actual_remarks")));
                            followUpOTFDetailsBean.setActualfollowupdatetime(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("actual_follow_up_date_time")));
                            followUpOTFDetailsBean.setFollowuptype(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("follow_up_type")));
                            followUpOTFDetailsBean.setNextaction(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("next_action")));
                            followUpOTFDetailsBean.setNextfollowupdatetime(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("next_follow_up_date_time")));
                            followUpOTFDetailsBean.setNextfollowupremarks(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("next_follow_up_remarks")));
                            followUpOTFDetailsBean.setNextfollowuppurpose(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("next_follow_up_purpose")));
                            followUpOTFDetailsBean.setSyncStatus(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("sync_status")));
                            followUpOTFDetailsBean.setFollowupID(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("follow_up_id")));
                            followUpOTFDetailsBean.setFollowuptypeCode(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("follow_up_type_code")));
                            followUpOTFDetailsBean.setActualactionCode(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("actual_action_code")));
                            followUpOTFDetailsBean.setActualPurposeCode(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("actual_purpose_code")));
                            followUpOTFDetailsBean.setNextactionCode(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("next_action_code")));
                            followUpOTFDetailsBean.setNextfollowuppurposeCode(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("next_follow_up_purpose_code")));
                            followUpOTFDetailsBean.setActualFollowupresponseCode(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("actual_follow_up_response_code")));
                            arrayFollowuplist.add(followUpOTFDetailsBean);
                        } while (cursorFollowupData1.moveToNext());
                    }
                    // Closed per order so nested cursors do not pile up across the outer loop.
                    if (cursorFollowupData1 != null) {
                        cursorFollowupData1.close();
                    }
                    // Attached even when empty, so each order bean added by this method carries a
                    // list object.
                    orderBean.setFollowupDetails(arrayFollowuplist);
                    orderList.add(orderBean);
                } while (cursorFollowupData.moveToNext());
            }
            if (cursorFollowupData != null) {
                cursorFollowupData.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return orderList;
    }

    // Update Follow Up Sync Status

    public long updateOTFFollowUpSyncStatus(String followUpId, String mSyncStatus) {
        // Mirrors updateSyncStatus for APP_FOLLOWUP_OTF_DETAILS_TABLE: returns how many rows had
        // this follow_up_id, 0 for none or on an exception.
        long rowId = 0;
        try {
            openDatabase();
            ContentValues cv = new ContentValues();
            cv.put("sync_status", mSyncStatus);
            rowId = (long) mSqLiteDatabase.update("APP_FOLLOWUP_OTF_DETAILS_TABLE", cv, "follow_up_id = ?", new String[]{followUpId});
        } catch (Exception ex) {
            ex.printStackTrace();
            rowId = 0;
        } finally {
            closeDatabase();
        }
        return rowId;
    }
    /**
     * Collects order follow-ups whose sync_status is 'N' and adds the parent and location of their
     * order from APP_OTF_DETAILS_TABLE. Empty when nothing is unsynced; after an exception the
     * beans built so far are returned.
     */
    public ArrayList<GetFollowUpOTFDetailsBean> getOTFServerFollowUpData() {
        ArrayList<GetFollowUpOTFDetailsBean> arrayListFollowupBean = new ArrayList<>();
        try {
            openDatabase();
            String queryString = "select * from APP_FOLLOWUP_OTF_DETAILS_TABLE where sync_status='N'";
            Cursor cursorFollowUpData = mSqLiteDatabase.rawQuery(queryString, null);
            cursorFollowUpData.moveToFirst();
            // getCount guards the do-while, which reads the current row before advancing.
            if (cursorFollowUpData != null && cursorFollowUpData.getCount() > 0) {
                do {
                    // One bean per unsynced row; the order lookup below fills further fields of
                    // this same bean.
                    GetFollowUpOTFDetailsBean followUpOTFDetailsBean = new GetFollowUpOTFDetailsBean();
                    followUpOTFDetailsBean.setOrderid(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("order_id")));
                    followUpOTFDetailsBean.setEnquiryID(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("enquiry_id")));
                    followUpOTFDetailsBean.setOrderid(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("order_id")));
                    followUpOTFDetailsBean.setActualFollowupresponse(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("actual_follow_up_response")));
                    followUpOTFDetailsBean.setActualPurpose(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("actual_purpose")));
                    followUpOTFDetailsBean.setActualaction(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("actual_action")));
                    followUpOTFDetailsBean.setActualremarks(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("actual_remarks")));
                    followUpOTFDetailsBean.setActualfollowupdatetime(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("actual_follow_up_date_time")));
                    followUpOTFDetailsBean.setFollowuptype(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_type")));
                    followUpOTFDetailsBean.setNextaction(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("next_action")));
                    followUpOTFDetailsBean.setNextfollowupdatetime(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("next_follow_up_date_time")));
                    followUpOTFDetailsBean.setNextfollowupremarks(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("next_follow_up_remarks")));
                    followUpOTFDetailsBean.setNextfollowuppurpose(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("next_follow_up_purpose")));
                    followUpOTFDetailsBean.setSyncStatus(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("sync_status")));
                    followUpOTFDetailsBean.setFollowupID(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_id")));
                    followUpOTFDetailsBean.setFollowuptypeCode(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("follow_up_type_code")));
                    followUpOTFDetailsBean.setActualactionCode(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("actual_action_code")));
                    followUpOTFDetailsBean.setActualPurposeCode(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("actual_purpose_code")));
                    followUpOTFDetailsBean.setNextactionCode(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("next_action_code")));
                    followUpOTFDetailsBean.setNextfollowuppurposeCode(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("next_follow_up_purpose_code")));
                    followUpOTFDetailsBean.setActualFollowupresponseCode(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("actual_follow_up_response_code")));
                    String queryString1 = "select * " +
                            "FROM APP_OTF_DETAILS_TABLE" +
                            " WHERE APP_OTF_DETAILS_TABLE.order_id=?";
                    // Looks up the order by this row's order_id; a null order id is bound as the
                    // text null and finds only a row storing that text, leaving parent and
                    // location unset otherwise.
                    Cursor cursorFollowupData1 = mSqLiteDatabase.rawQuery(queryString1, new String[]{String.valueOf(cursorFollowUpData.getString(cursorFollowUpData.getColumnIndex("order_id")))});
                    if (cursorFollowupData1 != null && cursorFollowupData1.moveToFirst()) {
                        // Each matching order row overwrites the two fields, so with several rows
                        // for one order_id the last row read wins; with none, both stay unset.
                        do {
                            followUpOTFDetailsBean.setParent(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("parent")));
                            followUpOTFDetailsBean.setLocation(cursorFollowupData1.getString(cursorFollowupData1.getColumnIndex("location")));
                        } while (cursorFollowupData1.moveToNext());
                    }
                    if (cursorFollowupData1 != null) {
                        cursorFollowupData1.close();
                    }
                    arrayListFollowupBean.add(followUpOTFDetailsBean);
                } while (cursorFollowUpData.moveToNext());
            }
            if (cursorFollowUpData != null) {
                cursorFollowUpData.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return arrayListFollowupBean;
    }


    /**
     * Deletes by follow_up_id from APP_FOLLOWUP_OTF_DETAILS_TABLE only; enquiry follow-ups in
     * APP_FOLLOWUP_TABLE are removed by deleteFollowupByEnquiryID instead. The deleted count is
     * discarded.
     */
    public void deleteFollowupByFollowUpID(String followUpID) {
        try {
            openDatabase();
            Log.v("FollowUpQuiereis", "******** DELETING FOLLOWUP FROM DB ******* " + followUpID);
            System.out.println();
            mSqLiteDatabase.delete("APP_FOLLOWUP_OTF_DETAILS_TABLE", "follow_up_id = ?", new String[]{String.valueOf(followUpID)});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
    }
    /**
     * Updates the follow-up fields of one APP_QUICK_ENQUIRY row identified by quick_lead_id; no
     * row is inserted when the id is unknown. Returns the number of updated rows, or 0 when the id
     * is unknown or an exception occurs.
     */
    public long updateFollowUpQuickEnquiryData(QuickEnquiryFollowUpBean object, String quickLeadId, String followupStatus) {
        long status = 0;
        try {
            openDatabase();
            ContentValues contentValues = new ContentValues();
            // The status comes from the argument, not from the bean.
            contentValues.put("followup_status", followupStatus);
            contentValues.put("remarks", object.getRemarks());
            contentValues.put("followup_date_time", object.getFollowupdatetime());
            contentValues.put("next_followup_remarks", object.getNextfollowupremarks());
            // The three next-follow-up columns are written only when the bean has a non-null,
            // non-empty next date-time; otherwise their stored values stay as they were.
            if (object.getNextFollowupDatetime() != null && !object.getNextFollowupDatetime().equalsIgnoreCase("")) {
                String mformatteddate = SalesGenieDateUtils.getFormattedDateTimeCode(object.getNextFollowupDatetime(), "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                // The raw input string goes into next_followup_date_time, while the separate date
                // and time columns are cut from the formatter's output, not from this raw value.
                contentValues.put("next_followup_date_time", object.getNextFollowupDatetime());
                // Split on spaces: the first piece fills next_followup_date, the second
                // next_followup_time, and with no space only the date column is set. A null
                // formatter result makes split throw and the method return 0.
                String dateTime[] = mformatteddate.split(" ");
                if (dateTime != null && dateTime.length > 0) {
                    contentValues.put("next_followup_date", dateTime[0]);
                }
                if (dateTime != null && dateTime.length > 1) {
                    contentValues.put("next_followup_time", dateTime[1]);
                }
            }
            // The lookup only decides whether to update; an unknown quick_lead_id leaves status at
            // 0.
            Cursor cursor = mSqLiteDatabase.query("APP_QUICK_ENQUIRY", new String[]{"quick_lead_id"}, "quick_lead_id = ?", new String[]{quickLeadId}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                status = mSqLiteDatabase.update("APP_QUICK_ENQUIRY", contentValues, "quick_lead_id = ?", new String[]{quickLeadId});
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            status = 0;
            ex.printStackTrace();
        } finally {
            closeDatabase();
        }
        return status;
    }

}
