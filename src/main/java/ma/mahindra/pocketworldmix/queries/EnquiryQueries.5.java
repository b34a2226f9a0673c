package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import ma.mahindra.pocketworldmix.beans.databasebeans.ConsentBean;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

/**
 * Generic DAO whose methods cast T to the type they need: a single QuickLeadDetails for
 * insertQuickEnquiryData, an ArrayList of QuickLeadDetails for insertAllQuickEnquiryData. Passing
 * anything else throws ClassCastException, which the catch blocks turn into a 0 return.
 */
public class EnquiryQueries<T> {
	private SQLiteDatabase mSqLiteDatabase;

	public long insertQuickEnquiryData(T quickEnquiryLead, String quickEventCode) {
		ContentValues quickEnquiryValues;
		try {
			// Unlike the other methods, this one also reopens a database handle that exists but is
			// closed.
			if (mSqLiteDatabase == null || mSqLiteDatabase.isOpen() != true) {
				openDatabase();
			}

			QuickLeadDetails quickLead = (QuickLeadDetails) quickEnquiryLead;

			quickEnquiryValues = new ContentValues();
			quickEnquiryValues.put("enquiry_id", quickEventCode);
			quickEnquiryValues.put("enquiry_type",
					quickLead.getEnquiryType());
			quickEnquiryValues.put("enquiry_source",
					quickLead.getEnquirySource());
			quickEnquiryValues.put("quick_lead_id",
					quickLead.getLeadId());
			quickEnquiryValues.put("cust_name",
					quickLead.getCustomerName());
			quickEnquiryValues.put("cust_contact",
					quickLead.getMobileNumber());
			quickEnquiryValues.put("cust_email_id",
					quickLead.getEmail());
			quickEnquiryValues.put("pincode", quickLead.getPinCode());
			quickEnquiryValues.put("interested_purchase_date",
					quickLead.getInterestedPurchaseDate());
			quickEnquiryValues.put("model_group",
					quickLead.getModelGroup());
			quickEnquiryValues.put("timestamp",
					quickLead.getTimestamp());
			quickEnquiryValues.put("sync_status",
					quickLead.getSyncStatus());
			quickEnquiryValues.put("enquiry_draft_status",
					quickLead.getEnquiryDraftStatus());
			quickEnquiryValues.put("quick_event_code",
					quickLead.getEventcode());
			quickEnquiryValues.put("remarks",
					quickLead.getRemarks());
			// These are defaults that the follow-up block below overwrites when a follow-up
			// datetime is present. The put order matters because a later put on the same key
			// replaces the earlier one.
			quickEnquiryValues.put("followup_date_time", "");
			quickEnquiryValues.put("followup_status", "Y");
			quickEnquiryValues.put("modelvariantcd",
					quickLead.getModelvariantcd());
			quickEnquiryValues.put("colorcd",
					quickLead.getColourcd());
			// The raw follow-up string, in dd/MM/yyyy HH:mm:ss, is stored as is in both follow-up
			// datetime columns. Only the converted yyyy-MM-dd HH:mm:ss form is split into separate
			// date and time columns. For example, "05/03/2024 10:30:00" is stored unchanged, and
			// also split into "2024-03-05" and "10:30:00".
			if (quickLead.getFollowupDateTime() != null
					&& !quickLead.getFollowupDateTime().equalsIgnoreCase("")) {
				String followupJavaDate = SalesGenieDateUtils
						.getFormattedDateTimeCode(
								quickLead.getFollowupDateTime(),
								"dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
				quickEnquiryValues.put("followup_date_time",
						quickLead.getFollowupDateTime());
				quickEnquiryValues.put("next_followup_date_time",
						quickLead.getFollowupDateTime());
				String[] followupArray = followupJavaDate.split(" ");
				if (followupArray != null && followupArray.length > 0) {
					quickEnquiryValues.put("next_followup_date",
							followupArray[0]);
				}
				if (followupArray != null && followupArray.length > 1) {
					quickEnquiryValues.put("next_followup_time",
							followupArray[1]);
				}
			}
			quickEnquiryValues.put("next_followup_remarks",
					quickLead.getRemarks());

			// This is an upsert keyed on enquiry_id. An existing row is updated, which returns the
			// number of affected rows. Otherwise a row is inserted, which returns the new rowid,
			// or -1 on failure. Callers therefore receive either a row count or a rowid, depending
			// on the branch taken.
			Cursor c1 = mSqLiteDatabase.query("APP_QUICK_ENQUIRY",
					new String[] { "enquiry_id" }, "enquiry_id = ?",
					new String[] { quickEventCode }, null,
					null, null);
			long insertId = 0;
			if (c1 != null && c1.getCount() > 0) {
				insertId = mSqLiteDatabase.update("APP_QUICK_ENQUIRY",
						quickEnquiryValues, "enquiry_id = ?",
						new String[] { quickEventCode });
			} else {
				insertId = mSqLiteDatabase.insert("APP_QUICK_ENQUIRY", null,
						quickEnquiryValues);
			}
			Log.e("insertId", "insertQuickEnquiryData " + insertId);
			c1.close();
			return insertId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	// Returns the first enquiry id, from the candidate upwards, not yet used in the quick enquiry table
	public int getLocalEnquiryIDForQuickLeadInsert(int candidateEnquiryID) {
		Cursor c = mSqLiteDatabase.query("APP_QUICK_ENQUIRY",
				new String[] { "enquiry_id" }, "enquiry_id = ?",
				new String[] { String.valueOf(candidateEnquiryID) }, null,
				null, null);
		if (c != null && c.getCount() > 0) {
			candidateEnquiryID = candidateEnquiryID + 1;
			c.close();
			return getLocalEnquiryIDForQuickLeadInsert(candidateEnquiryID);
		} else {
			return candidateEnquiryID;
		}
	}

	public ArrayList<QuickLeadDetails> readAllQuickEnquiry() {
		Cursor mCursor;
		ArrayList<QuickLeadDetails> allQuickEnquiryList = new ArrayList<QuickLeadDetails>();
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			Log.i("app_name", "In readAllQuickEnquiry");
			// A row is listed when its lead has not yet been converted into a full enquiry, or
			// when it is an unsynced local draft with no lead id. Rows whose quick_lead_id is NULL
			// satisfy neither NOT IN nor = '', so they are excluded. The ordering is by the test
			// drive remark column only.
			String readAllQuery = "SELECT * FROM APP_QUICK_ENQUIRY WHERE quick_lead_id NOT IN (SELECT QE.quick_lead_id from APP_QUICK_ENQUIRY QE Inner Join APP_ENQUIRY_TABLE ENQ ON QE.quick_lead_id = ENQ.quick_lead_id) OR (quick_lead_id = '' AND enquiry_draft_status = 'Y' AND sync_status = 'N')order by testbestbookingremark desc";

			System.out
					.println("*********** list for FragmentQuickEnquiryList : \n"
							+ readAllQuery);
			mCursor = mSqLiteDatabase.rawQuery(readAllQuery, null);
			// An empty result returns an empty list. null is returned only when an exception
			// occurs.
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				do {
					QuickLeadDetails quickLeadDetails = new QuickLeadDetails();
					quickLeadDetails.setEnquiryId(mCursor.getString(mCursor
							.getColumnIndex("enquiry_id")));
					quickLeadDetails.setEnquiryType(mCursor.getString(mCursor
							.getColumnIndex("enquiry_type")));
					quickLeadDetails.setEnquirySource(mCursor.getString(mCursor
							.getColumnIndex("enquiry_source")));
					quickLeadDetails.setLeadId(mCursor.getString(mCursor
							.getColumnIndex("quick_lead_id")));
					quickLeadDetails
							.setCustomerName(mCursor.getString(mCursor
									.getColumnIndex("cust_name")));
					quickLeadDetails.setMobileNumber(mCursor.getString(mCursor
							.getColumnIndex("cust_contact")));
					quickLeadDetails.setEmail(mCursor.getString(mCursor
							.getColumnIndex("cust_email_id")));
					quickLeadDetails.setPinCode(mCursor.getString(mCursor
							.getColumnIndex("pincode")));
					quickLeadDetails.setInterestedPurchaseDate(mCursor
							.getString(mCursor
									.getColumnIndex("interested_purchase_date")));
					quickLeadDetails
							.setModelGroup(mCursor.getString(mCursor
									.getColumnIndex("model_group")));
					quickLeadDetails
							.setTimestamp(mCursor.getString(mCursor
									.getColumnIndex("timestamp")));
					quickLeadDetails.setSyncStatus(mCursor.getString(mCursor
							.getColumnIndex("sync_status")));
					quickLeadDetails
							.setEnquiryDraftStatus(mCursor.getString(mCursor
									.getColumnIndex("enquiry_draft_status")));
					String modelGroupCode = mCursor.getString(mCursor
							.getColumnIndex("model_group"));
					// Each row runs up to two extra COUNT queries to derive the segment.
					quickLeadDetails.setEnquirySegment(getEnquirySegmentFromModelCode(modelGroupCode));
					quickLeadDetails.setEventcode(mCursor.getString(mCursor
							.getColumnIndex("quick_event_code")));
					quickLeadDetails.setExchangeMake(mCursor.getString(mCursor
							.getColumnIndex("exchange_make")));
					quickLeadDetails.setExchangeModel(mCursor.getString(mCursor
							.getColumnIndex("exchange_model")));
					quickLeadDetails
							.setFollowupDateTime(mCursor.getString(mCursor
									.getColumnIndex("followup_date_time")));
					quickLeadDetails
							.setInterstedInExchange(mCursor.getString(mCursor
									.getColumnIndex("intersted_in_exchange")));
					quickLeadDetails
							.setNextFollowupDatetime(mCursor.getString(mCursor
									.getColumnIndex("next_followup_date_time")));
					quickLeadDetails
							.setNextFollowupRemarks(mCursor.getString(mCursor
									.getColumnIndex("next_followup_remarks")));
					quickLeadDetails
							.setQuickLeadDateTime(mCursor.getString(mCursor
									.getColumnIndex("quick_lead_date_time")));
					quickLeadDetails.setRemarks(mCursor.getString(mCursor
							.getColumnIndex("remarks")));
					quickLeadDetails.settestbestbookingremark(mCursor
							.getString(mCursor
									.getColumnIndex("testbestbookingremark")));
					quickLeadDetails.setModelvariantcd(mCursor.getString(mCursor
							.getColumnIndex("modelvariantcd")));
					quickLeadDetails.setColourcd(mCursor.getString(mCursor
							.getColumnIndex("colorcd")));
					allQuickEnquiryList.add(quickLeadDetails);
				} while (mCursor.moveToNext());
				mCursor.close();
			}
			Log.i("app_name", "In readAllQuickEnquiry sucess");
			return allQuickEnquiryList;
		} catch (Exception e) {
			Log.i("app_name", "In readAllQuickEnquiry error");
			e.printStackTrace();
		}
		return null;
	}

	public int deleteQuickEnquiry(String key, String id) {
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			Log.v("EnquiryQuieries", "******* DELETING QUICK ENQUIRY FROM DB "
					+ key);
			// The id argument is concatenated into the SQL as a column name. Only the key value is
			// bound as a parameter.
			mSqLiteDatabase.delete("APP_QUICK_ENQUIRY", id + " = ?",
					new String[] { String.valueOf(key) });

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always returns -1, whether or not any rows were deleted.
		return -1;
	}

	/**
	 * Marks a quick enquiry as synced under the server lead id. Nothing is written when no row has
	 * that enquiry_id, and 0 is returned in that case.
	 */
	public int updateQuickEnquiry(String enquiryID, String leadId) {
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			ContentValues enquiryValues = new ContentValues();
			enquiryValues.put("quick_lead_id", leadId);
			enquiryValues.put("sync_status", "Y");
			enquiryValues.put("enquiry_draft_status", "N");
			Cursor c = mSqLiteDatabase.query("APP_QUICK_ENQUIRY",
					new String[] { "enquiry_id" }, "enquiry_id = ?",
					new String[] { enquiryID },
					null, null, null);
			int updateId = 0;
			if (c != null && c.getCount() > 0) {
				updateId = mSqLiteDatabase.update("APP_QUICK_ENQUIRY",
						enquiryValues, "enquiry_id = ?",
						new String[] { enquiryID });
			}
			Log.e("update QUICK ENQUIRY", "---------updateId : " + updateId
					+ " enquiryId : " + enquiryID + " LeadID : " + leadId
					+ "----------------");
			c.close();
			return updateId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void deleteAllQuickEnquirySyncedData() {
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			mSqLiteDatabase.delete("APP_QUICK_ENQUIRY", "sync_status = ?",
					new String[] { "Y" });
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public long insertAllQuickEnquiryData(T quickEnquiryLead) {
		ContentValues quickEnquiryValues;
		int candidateID = 0;
		int candidateEnquiryID;
		String enquiryDraftStatus, syncStatus;
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			// Synced rows are wiped before the bulk insert so that server data replaces them.
			// Unsynced drafts (sync_status N) are kept and must not collide with the new ids.
			deleteAllQuickEnquirySyncedData();
			ArrayList<QuickLeadDetails> quickLeadList = (ArrayList<QuickLeadDetails>) quickEnquiryLead;
			for (QuickLeadDetails quickLead : quickLeadList) {
				quickEnquiryValues = new ContentValues();
				candidateID++;
				// Ids are probed upward from a running counter, so the first lead tries 1, the
				// second 2, and so on. An id already taken by an unsynced draft that survived the
				// earlier delete is skipped. For example, if ids 1 and 2 are drafts, the first
				// lead gets 3 and the second lead also probes from 2, so it gets 3 too unless that
				// row is already committed. The insert below commits each row before the next
				// probe, so the second lead actually lands on 4.
				candidateEnquiryID = getLocalEnquiryIDForQuickLeadInsert(candidateID);
				quickEnquiryValues.put("enquiry_id", candidateEnquiryID);
				Log.e("--enquiryID---------",
						"****** insert ALL QuickEnquiryData "
								+ quickEnquiryValues
										.getAsString("enquiry_id"));
				quickEnquiryValues.put("enquiry_type",
						quickLead.getEnquiryType());
				quickEnquiryValues.put("enquiry_source",
						quickLead.getEnquirySource());
				quickEnquiryValues.put("quick_lead_id",
						quickLead.getLeadId());
				quickEnquiryValues.put("cust_name",
						quickLead.getCustomerName());
				quickEnquiryValues.put("cust_contact",
						quickLead.getMobileNumber());
				quickEnquiryValues.put("cust_email_id",
						quickLead.getEmail());
				quickEnquiryValues.put("pincode",
						quickLead.getPinCode());
				quickEnquiryValues.put("interested_purchase_date",
						quickLead.getLikelyPurchase());
				quickEnquiryValues.put("model_group",
						quickLead.getModelGroup());
				quickEnquiryValues.put("timestamp",
						quickLead.getTimestamp());
				quickEnquiryValues.put("quick_event_code",
						quickLead.getEventcode());
				// sync status=Y in local DB
				enquiryDraftStatus = "N";
				syncStatus = "Y";
				quickEnquiryValues.put("sync_status", syncStatus);
				// draft status=N in local DB
				quickEnquiryValues.put("enquiry_draft_status",
						enquiryDraftStatus);
				quickEnquiryValues.put("modelvariantcd",
						quickLead.getModelvariantcd());
				quickEnquiryValues.put("colorcd",
						quickLead.getColourcd());
				quickEnquiryValues.put("exchange_make",
						quickLead.getExchangeMake());
				quickEnquiryValues.put("exchange_model",
						quickLead.getExchangeModel());
				quickEnquiryValues.put("followup_date_time",
						quickLead.getFollowupDateTime());
				quickEnquiryValues.put("intersted_in_exchange",
						quickLead.getInterstedInExchange());
				quickEnquiryValues.put("next_followup_date_time",
						quickLead.getNextFollowupDatetime());
				quickEnquiryValues.put("next_followup_remarks",
						quickLead.getNextFollowupRemarks());
				quickEnquiryValues.put("quick_lead_date_time",
						quickLead.getQuickLeadDateTime());
				quickEnquiryValues.put("remarks",
						quickLead.getRemarks());
				quickEnquiryValues.put("followup_status", "Y");
				quickEnquiryValues.put("next_followup_date", "");
				quickEnquiryValues.put("next_followup_time", "");
				// Looks up a test drive booking remark keyed by the lead id. When there is no
				// matching row, simpleQueryForString throws SQLiteDoneException, which the catch
				// below absorbs, so the column is then left unset.
				String selectQuery = "SELECT test_drive_booking_remark FROM  APP_TEST_DRIVE_BOOKING_LIST  where test_drive_booking_enquiry_id=?";
				SQLiteStatement statement = mSqLiteDatabase
						.compileStatement(selectQuery);
				// String.valueOf turns a null lead id into the text "null" rather than binding SQL
				// NULL.
				statement.bindString(1, String.valueOf(quickLead.getLeadId()));
				try {
					String testDriveBookingRemark = statement
							.simpleQueryForString();
					if (testDriveBookingRemark != null
							&& testDriveBookingRemark.length() != 0) {
						quickEnquiryValues
								.put("testbestbookingremark",
										testDriveBookingRemark);
					}
				} catch (SQLiteDoneException e) {
					e.printStackTrace();
				}
				if (quickLead.getNextFollowupDatetime() != null
						&& !quickLead.getNextFollowupDatetime()
								.equalsIgnoreCase("")) {
					String followupJavaDate = SalesGenieDateUtils
							.getFormattedDateTimeCode(
									quickLead.getNextFollowupDatetime(),
									"dd/MM/yyyy HH:mm:ss",
									"yyyy-MM-dd HH:mm:ss");
					quickEnquiryValues.put(
							"next_followup_date_time",
							quickLead.getNextFollowupDatetime());
					String[] followupArray = followupJavaDate.split(" ");
					if (followupArray != null && followupArray.length > 0) {
						quickEnquiryValues.put("next_followup_date",
								followupArray[0]);
					}
					if (followupArray != null && followupArray.length > 1) {
						quickEnquiryValues.put("next_followup_time",
								followupArray[1]);
					}
				}
				long insertId = mSqLiteDatabase.insert(
						"APP_QUICK_ENQUIRY", null, quickEnquiryValues);
				Log.e("insertId", "****** insert ALL QuickEnquiryData "
						+ insertId);
			}
			// The value returned is the number of leads processed, not the last id used and not a
			// row id. An empty list returns 0, the same as the failure path.
			return candidateID;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public ArrayList<QuickLeadDetails> readAllQuickEnquiryBySyncStatus() {
		Cursor mCursor;
		ArrayList<QuickLeadDetails> allQuickEnquiryList = new ArrayList<QuickLeadDetails>();
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			// Selects only local drafts that are still waiting to be pushed.
			String readAllQuery = "SELECT * FROM APP_QUICK_ENQUIRY WHERE sync_status = 'N' AND enquiry_draft_status = 'Y'";
			mCursor = mSqLiteDatabase.rawQuery(readAllQuery, null);
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				do {
					QuickLeadDetails quickLeadDetails = new QuickLeadDetails();
					quickLeadDetails.setEnquiryId(mCursor.getString(mCursor
							.getColumnIndex("enquiry_id")));
					quickLeadDetails.setEnquiryType(mCursor.getString(mCursor
							.getColumnIndex("enquiry_type")));
					quickLeadDetails.setEnquirySource(mCursor.getString(mCursor
							.getColumnIndex("enquiry_source")));
					quickLeadDetails.setLeadId(mCursor.getString(mCursor
							.getColumnIndex("quick_lead_id")));
					quickLeadDetails
							.setCustomerName(mCursor.getString(mCursor
									.getColumnIndex("cust_name")));
					quickLeadDetails.setMobileNumber(mCursor.getString(mCursor
							.getColumnIndex("cust_contact")));
					quickLeadDetails.setEmail(mCursor.getString(mCursor
							.getColumnIndex("cust_email_id")));
					quickLeadDetails.setPinCode(mCursor.getString(mCursor
							.getColumnIndex("pincode")));
					quickLeadDetails.setInterestedPurchaseDate(mCursor
							.getString(mCursor
									.getColumnIndex("interested_purchase_date")));
					quickLeadDetails
							.setModelGroup(mCursor.getString(mCursor
									.getColumnIndex("model_group")));
					quickLeadDetails
							.setTimestamp(mCursor.getString(mCursor
									.getColumnIndex("timestamp")));
					quickLeadDetails.setSyncStatus(mCursor.getString(mCursor
							.getColumnIndex("sync_status")));
					quickLeadDetails
							.setEnquiryDraftStatus(mCursor.getString(mCursor
									.getColumnIndex("enquiry_draft_status")));
					String modelGroupCode = mCursor.getString(mCursor
							.getColumnIndex("model_group"));
					quickLeadDetails.setEnquirySegment(getEnquirySegmentFromModelCode(modelGroupCode));
					quickLeadDetails.setEventcode(mCursor.getString(mCursor
							.getColumnIndex("quick_event_code")));
					quickLeadDetails.setExchangeMake(mCursor.getString(mCursor
							.getColumnIndex("exchange_make")));
					quickLeadDetails.setExchangeModel(mCursor.getString(mCursor
							.getColumnIndex("exchange_model")));
					quickLeadDetails
							.setFollowupDateTime(mCursor.getString(mCursor
									.getColumnIndex("followup_date_time")));
					quickLeadDetails
							.setInterstedInExchange(mCursor.getString(mCursor
									.getColumnIndex("intersted_in_exchange")));
					quickLeadDetails
							.setNextFollowupDatetime(mCursor.getString(mCursor
									.getColumnIndex("next_followup_date_time")));
					quickLeadDetails
							.setNextFollowupRemarks(mCursor.getString(mCursor
									.getColumnIndex("next_followup_remarks")));
					quickLeadDetails
							.setQuickLeadDateTime(mCursor.getString(mCursor
									.getColumnIndex("quick_lead_date_time")));
					quickLeadDetails.setRemarks(mCursor.getString(mCursor
							.getColumnIndex("remarks")));
					quickLeadDetails.setModelvariantcd(mCursor.getString(mCursor
							.getColumnIndex("modelvariantcd")));
					quickLeadDetails.setColourcd(mCursor.getString(mCursor
							.getColumnIndex("colorcd")));
					allQuickEnquiryList.add(quickLeadDetails);
				} while (mCursor.moveToNext());
				mCursor.close();
			}

			return allQuickEnquiryList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public long getQuickEnqCount() {
		long number = 0;
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			// Must stay the same filter as the readAllQuickEnquiry query, so that the count
			// matches the listed rows.
			String sql = "SELECT COUNT(*) FROM APP_QUICK_ENQUIRY WHERE quick_lead_id NOT IN (SELECT QE.quick_lead_id from APP_QUICK_ENQUIRY QE Inner Join APP_ENQUIRY_TABLE ENQ ON QE.quick_lead_id = ENQ.quick_lead_id) OR (quick_lead_id = '' AND enquiry_draft_status = 'Y' AND sync_status = 'N')";
			SQLiteStatement statement = mSqLiteDatabase.compileStatement(sql);
			number = statement.simpleQueryForLong();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}

	/**
	 * Only the first matching draft enquiry is deleted on each call. The return value is always 0.
	 */
	public int deleteDraftEqnuiries() {
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			String readQuery = "SELECT enquiry_id FROM APP_ENQUIRY_TABLE WHERE enquiry_draft_status='Y' AND sync_status='N'";
			Cursor cur = mSqLiteDatabase.rawQuery(readQuery, null);
			if (cur != null && cur.moveToFirst()) {
				String enquryType = cur.getString(cur
						.getColumnIndex("enquiry_id"));
				deleteEnquiryByEnquiryID(enquryType);
			}
			cur.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * A null consent leaves the table untouched. Consent is only updated on an existing enquiry
	 * row and is never inserted.
	 */
	public void updateConsentDetailsForEnquiry(String enquiryID, ConsentBean consentBean) {
		if (consentBean == null) {
			return;
		}
		ContentValues cv;
		long insertId = 0;
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			Cursor c = mSqLiteDatabase.query("APP_ENQUIRY_TABLE",
					new String[] { "enquiry_id" }, "enquiry_id = ?",
					new String[] { enquiryID },
					null, null, null);
			cv = new ContentValues();
			cv.put("consent_finance",
					consentBean.getConsentFinance());
			cv.put("consent_doctype",
					consentBean.getConsentDocType());
			cv.put("consent_docnumber",
					consentBean.getConsentDocNo());
			cv.put("consent_date", consentBean.getConsentDate());

			if (c != null && c.getCount() > 0) {
				insertId = mSqLiteDatabase.update("APP_ENQUIRY_TABLE",
						cv, "enquiry_id = ?",
						new String[] { enquiryID });
			}
			Log.e("insertId","insertEnquiryData "+insertId);
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the row count plus one as a candidate id. That value can already be taken if rows
	 * were deleted out of order. On error it returns 0, not 1.
	 */
	public int getCountQuickEnquiryID() {
		int enquiryID = 0;

		String selectQuery = "select * from APP_QUICK_ENQUIRY";
		try {
			// Opens the database unconditionally, even when a handle already exists.
			openDatabase();
			Cursor mCursor = mSqLiteDatabase.rawQuery(selectQuery, null);
			mCursor.moveToFirst();
			enquiryID = mCursor.getCount();
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return enquiryID + 1;
	}

	/**
	 * Each owned vehicle is joined to its commercial master descriptions. If several master rows
	 * match, the last one wins. Vehicles with no master match are still listed, with their
	 * descriptions unset. A null enquiryID gives an empty list. null is returned only on an
	 * exception.
	 */
	public ArrayList<OwnedVehileBean> getOwnedMakeModelDataCommercial(String enquiryID){
		ArrayList<OwnedVehileBean> ownedVehileList = new ArrayList<OwnedVehileBean>();

		try {
			if(mSqLiteDatabase == null)
				openDatabase();

			if(enquiryID!=null){
				String selectQuery = "SELECT * FROM APP_OWNED_TABLE WHERE enquiry_id = ?";

				Cursor c = mSqLiteDatabase.rawQuery(selectQuery, new String[] { enquiryID });
				if(c != null && c.moveToFirst()){
					do{
						OwnedVehileBean ownedVehileBean = new OwnedVehileBean();
						ownedVehileBean.setEnquiryId(c.getString(c.getColumnIndex("enquiry_id")));
						ownedVehileBean.setMakeCode(c.getString(c.getColumnIndex("owned_make_code")));
						ownedVehileBean.setModelCode(c.getString(c.getColumnIndex("owned_model_code")));

						String selectQueryCommercial = "SELECT * FROM MASTER_COMMERCIAL_OWNED WHERE MakeCode = ? AND ModelCode = ?";
						Cursor cursor = mSqLiteDatabase.rawQuery(selectQueryCommercial, new String[] {
								String.valueOf(ownedVehileBean.getMakeCode()),
								String.valueOf(ownedVehileBean.getModelCode()) });
						if(cursor != null && cursor.moveToFirst()){
							do{
								ownedVehileBean.setMakeDesc(cursor.getString(cursor.getColumnIndex("MakeDesc")));
								ownedVehileBean.setModelDesc(cursor.getString(cursor.getColumnIndex("ModelDesc")));
							}while(cursor.moveToNext());
							cursor.close();
						}

						ownedVehileList.add(ownedVehileBean);
					}while (c.moveToNext());
				}
				c.close();
			}
			return ownedVehileList;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns "P" when the model group exists in the variant table, "C" when it appears only in
	 * the commercial master, and "" when it is in neither, when the code is null, or on error. The
	 * variant table is checked first, so a code present in both tables yields "P".
	 */
	public String getEnquirySegmentFromModelCode(String modelGroupCode) {
		String modelGroup = "";
		try {

			if(mSqLiteDatabase == null){
				openDatabase();
			}

			String productSql = "SELECT COUNT(*) FROM MODELGROUP_VARIENT WHERE modelgroupcd = ?";

			SQLiteStatement productStmt = mSqLiteDatabase
					.compileStatement(productSql);
			productStmt.bindString(1, String.valueOf(modelGroupCode));
			long productCount = productStmt.simpleQueryForLong();
			if (productCount > 0) {
				modelGroup = "P";
			} else {
				String commercialSql = "SELECT COUNT(*) FROM MASTER_COMMERCIAL_INTERESTED WHERE ModelGroupCode = ?";

				SQLiteStatement commercialStmt = mSqLiteDatabase
						.compileStatement(commercialSql);
				commercialStmt.bindString(1, String.valueOf(modelGroupCode));
				long commercialCount = commercialStmt.simpleQueryForLong();
				if (commercialCount > 0) {
					modelGroup = "C";
				}
			}
		} catch (Exception e) {
			modelGroup = "";
			e.printStackTrace();
		}
		return modelGroup;
	}
}
