/*
 * Stores and reads test drive feedback in two SQLite tables. APP_TEST_DRIVE holds one header row
 * per enquiry id and feedback id, and APP_TEST_DRIVE_ATTRIBUTES holds numbered reply rows keyed by
 * the same pair. Every method opens the shared writable database lazily through openDatabase and
 * keeps the handle in a field for the object's lifetime. Writes go through
 * insertTestDriveFeedBack, which replaces attribute rows and then updates or inserts the header;
 * bulkInsertTestDriveData maps server beans and calls it for each inside one transaction. Readers
 * rebuild beans from both tables, and the sync methods pick out header rows whose sync_status is
 * 'N'.
 */
package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FeedbackAttributeDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.TestDriveServerBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;

/**
 * T is the element type of the list passed to bulkInsertTestDriveData, where each element is cast
 * to TestDriveServerBean before mapping.
 */
public class TestDriveQueries<T> {
	/**
	 * Null until the first openDatabase call, then reused by every later call on this object.
	 */
	private SQLiteDatabase mSqLiteDatabase;
	private Context mContext;
	private final static String LOG_TAG="TestDriveQueries";
	public TestDriveQueries(Context pContext){
		// Only the context is kept here; the database is fetched on the first query.
		mContext = pContext;
	}
	private void openDatabase() throws SQLException {
		if (mSqLiteDatabase == null) {
			// Only the first call fetches the database from the MPWApplicationDB instance; later
			// calls find the field set and reuse it.
			mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).getWritableDatabase();
		 }
	}
	/**
	 * Has an empty body, so the finally blocks that call it leave the handle open for reuse.
	 */
	private void closeDatabase(){
	}
	//Method to insert & update test drive 
	public long insertTestDriveFeedBack(final TestDriveDBBean pBean){
		// Returns 1 unless an exception escapes the body, in which case it returns 0. The row ids
		// returned by insert and update are only printed, not checked.
		Cursor lCursor = null;
		try {
			openDatabase();
			int counterValue;
			//Check record is exists or not 
	        lCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE WHERE enquiryid=? AND testdrivefeedbackid=?", new String[]{String.valueOf(pBean.getEnquiryid()), String.valueOf(pBean.getTestdrivefeedbackid())});
	        // One ContentValues serves both the update and the insert branch, so the header
	        // columns written are the same either way; imeino comes from a static field of
	        // MPWMainActivity.
	        ContentValues insertValues = new ContentValues();
	        insertValues.put("imeino", MPWMainActivity.IMEI_CODE);
	        insertValues.put("enquiryid", pBean.getEnquiryid());
	        insertValues.put("ServerEnqNo", pBean.getServerEnqNo());
	        insertValues.put("testdrivefeedbackid", pBean.getTestdrivefeedbackid());
	        insertValues.put("route",pBean.getRoute());
	        insertValues.put("releaseno", pBean.getReleaseno());
	        insertValues.put("testdrivedate", pBean.getTestdrivedate());
	        insertValues.put("OverallRating", pBean.getOverallRating());
	        insertValues.put("ExpTDgiven", pBean.getExpTDgiven());
	        insertValues.put("KindOfTDgiven", pBean.getKindOfTDgiven());
	        insertValues.put("sync_status", pBean.getSyncStatus());
	        //Logic to insert actual feedback details starts here.
	        if (!pBean.getAttributeDetails().isEmpty()) {
				// Old attribute rows are deleted only when new ones are supplied. With an empty
				// list the previous attribute rows stay, while the header's NoOfRecords is written
				// as 0.
				mSqLiteDatabase.delete("APP_TEST_DRIVE_ATTRIBUTES", "enquiryid = ? AND testdrivefeedbackid = ?", new String[]{String.valueOf(pBean.getEnquiryid()), String.valueOf(pBean.getTestdrivefeedbackid())});
				// Serial numbers restart at 1 and follow list order, so three replies are stored
				// as 1, 2 and 3 whatever the beans hold.
				counterValue = 1;
				for (FeedbackAttributeDetailsBean lAttributeDetailsBean : pBean.getAttributeDetails()) {
					final ContentValues lParamsValues = new ContentValues();
					lParamsValues.put("testdrivefeedbackid", pBean.getTestdrivefeedbackid());
					lParamsValues.put("enquiryid",pBean.getEnquiryid());
					lParamsValues.put("AttributeSerialNo", counterValue);
					lParamsValues.put("AttributeReply", lAttributeDetailsBean.getAttributeReply());
					// Earlier attribute rows of this feedback were removed above, so saving the
					// same feedback again replaces its attribute rows.
					mSqLiteDatabase.insert("APP_TEST_DRIVE_ATTRIBUTES", null, lParamsValues);
					counterValue++;
				}
			} 
	        //Logic to insert actual feedback details ends here.
	        insertValues.put("NoOfRecords", pBean.getAttributeDetails().size());
	        
	        // The existence query ran before the attribute changes and reads only the header
	        // table. Any matching row leads to an update on the same key; no row leads to an
	        // insert.
	        if ((lCursor != null) && lCursor.moveToFirst()) {// Update Test Drive
	        	/*Updating row*/
                long m = mSqLiteDatabase.update("APP_TEST_DRIVE", insertValues, "enquiryid = ? AND testdrivefeedbackid = ?", new String[]{pBean.getEnquiryid(),String.valueOf(pBean.getTestdrivefeedbackid())});
                System.out.println("Row updated successfully************/"+m);
	        }else{ //Insert Test Drive
	        	/*Inserting Row*/
	        	long n =mSqLiteDatabase.insert("APP_TEST_DRIVE", null, insertValues);
	        	System.out.println("Row inserted successfully************/"+n);
	        }
		} catch (Exception lE) {
			lE.printStackTrace();
			return 0;
		}finally {
			if (lCursor != null) {
				lCursor.close();
			}
			closeDatabase();
		}
		// Success value; bulkInsertTestDriveData treats anything other than 0 as a successful
		// insert.
		return 1;
		
	}
	//Method to get Test Drive listing based on ENQID 
	public ArrayList<TestDriveDBBean> getTestDriveListingForID(final String lEnqID){
		final ArrayList<TestDriveDBBean> lArrTestDriveDBBean = new ArrayList<TestDriveDBBean>();
		Cursor lCursor = null;
		try {
			openDatabase();
			// Every header row of the enquiry becomes a bean with its attribute rows attached.
			// Columns such as route and NoOfRecords are not copied, and no match or an error gives
			// an empty list.
			lCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE WHERE enquiryid = ?", new String[]{String.valueOf(lEnqID)});
			if ((lCursor != null) && lCursor.moveToFirst()) {
				TestDriveDBBean lTestDriveDBBean;
				do {
					lTestDriveDBBean = new TestDriveDBBean();
					lTestDriveDBBean.setEnquiryid(lCursor.getString(lCursor.getColumnIndex("enquiryid")));
					lTestDriveDBBean.setServerEnqNo(lCursor.getString(lCursor.getColumnIndex("ServerEnqNo")));
					lTestDriveDBBean.setReleaseno(lCursor.getString(lCursor.getColumnIndex("releaseno")));
					lTestDriveDBBean.setTestdrivedate(lCursor.getString(lCursor.getColumnIndex("testdrivedate")));
					lTestDriveDBBean.setTestdrivefeedbackid(lCursor.getString(lCursor.getColumnIndex("testdrivefeedbackid")));
					lTestDriveDBBean.setOverallRating(lCursor.getString(lCursor.getColumnIndex("OverallRating")));
					//Query to get Test Drive attributes
					Cursor lCursorParams = null;
					final ArrayList<FeedbackAttributeDetailsBean> lArrFeedbackAttributeDetailsBean = new ArrayList<FeedbackAttributeDetailsBean>();
					// A separate attribute query runs for each header row, keyed by that row's
					// enquiry id and feedback id.
					lCursorParams = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_ATTRIBUTES WHERE enquiryid=? AND testdrivefeedbackid=?", new String[]{String.valueOf(lCursor.getString(lCursor.getColumnIndex("enquiryid"))), String.valueOf(lTestDriveDBBean.getTestdrivefeedbackid())});
					if ((lCursorParams != null) && lCursorParams.moveToFirst()) {
						do {
							final FeedbackAttributeDetailsBean lFeedbackAttributeDetailsBean = new FeedbackAttributeDetailsBean();
							lFeedbackAttributeDetailsBean.setAttributeReply(lCursorParams.getString(lCursorParams.getColumnIndex("AttributeReply")));
							lFeedbackAttributeDetailsBean.setAttributeSerialNo(lCursorParams.getInt(lCursorParams.getColumnIndex("AttributeSerialNo")));
							lArrFeedbackAttributeDetailsBean.add(lFeedbackAttributeDetailsBean);

						} while (lCursorParams.moveToNext());
					}
					if (lCursorParams != null) {
						lCursorParams.close();
					}
					// An empty list is attached when the feedback has no attribute rows.
					lTestDriveDBBean.setAttributeDetails(lArrFeedbackAttributeDetailsBean);
					lArrTestDriveDBBean.add(lTestDriveDBBean);
	            } while (lCursor.moveToNext());
					lCursor.close();
			}
		} catch (Exception lE) {
			lE.printStackTrace();
		} finally {
			if (lCursor != null) {
				lCursor.close();
			}
		}
		return lArrTestDriveDBBean;
		
	}
	//Method to get Test Drive Listing
	public ArrayList<TestDriveDBBean> getAllTestDriveListing(){
		final ArrayList<TestDriveDBBean> lArrTestDriveDBBean = new ArrayList<TestDriveDBBean>();
		Cursor lCursor = null;
		try {
			openDatabase();
			// GROUP BY enquiryid yields one row per enquiry. SQLite takes the other columns from
			// one row of each group, so the feedback id, date, rating and NoOfRecords shown come
			// from a single feedback of that enquiry.
			lCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE GROUP BY enquiryid", null);
			if ((lCursor != null) && lCursor.moveToFirst()) {
				TestDriveDBBean lTestDriveDBBean;
				do {
					lTestDriveDBBean = new TestDriveDBBean();
					lTestDriveDBBean.setEnquiryid(lCursor.getString(lCursor.getColumnIndex("enquiryid")));
					lTestDriveDBBean.setServerEnqNo(lCursor.getString(lCursor.getColumnIndex("ServerEnqNo")));
					lTestDriveDBBean.setReleaseno(lCursor.getString(lCursor.getColumnIndex("releaseno")));
					lTestDriveDBBean.setTestdrivedate(lCursor.getString(lCursor.getColumnIndex("testdrivedate")));
					lTestDriveDBBean.setTestdrivefeedbackid(lCursor.getString(lCursor.getColumnIndex("testdrivefeedbackid")));
					lTestDriveDBBean.setOverallRating(lCursor.getString(lCursor.getColumnIndex("OverallRating")));
					// Read from the stored header column, not counted from the attribute table.
					lTestDriveDBBean.setNoOfRecords(lCursor.getInt(lCursor.getColumnIndex("NoOfRecords")));
					lArrTestDriveDBBean.add(lTestDriveDBBean);
	            } while (lCursor.moveToNext());
					lCursor.close();
			}
		} catch (Exception lE) {
			lE.printStackTrace();
		} finally {
			if (lCursor != null) {
				lCursor.close();
			}
		}
		return lArrTestDriveDBBean;
		
	}
	//Method to get next feedback ID based on ENQNO
	public int getNextFeedbackId(final String pENQID){
		int lFeedbackId= 1;
		try {
			openDatabase();
			// Grouping by feedback id makes the cursor count the distinct feedback ids stored for
			// this enquiry.
			Cursor lCursor  = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE WHERE enquiryid = ? GROUP BY testdrivefeedbackid", new String[]{String.valueOf(pENQID)});
			if ((lCursor != null) && lCursor.moveToFirst()) {
				// The count plus one is returned. For example, stored ids 1 and 2 give a count of
				// 2 and a result of 3, and no rows leave the default of 1. The result is based on
				// the count, not on the largest id.
				lFeedbackId = lCursor.getCount()+1;
			}
			lCursor.close();
		} catch (Exception lE) {
			lE.printStackTrace();
		}
		return lFeedbackId;
	}
	public void updateServerEnquiryID(final String pENQID, final String pServerEnqID){
		try {
			openDatabase();
			final ContentValues lDriveCV = new ContentValues();
			lDriveCV.put("ServerEnqNo", pServerEnqID);
			// Sets ServerEnqNo on every header row of the local enquiry; attribute rows have no
			// such column.
			mSqLiteDatabase.update("APP_TEST_DRIVE", lDriveCV, "enquiryid = ?", new String[]{pENQID});
		} catch (Exception lE) {
			lE.printStackTrace();
		}
	}
	//Method to check First time Test Drive is pending on ENQID
	public boolean checkFirstTestDrivePending(final String pENQID){
		boolean lIsFirstTestDrivePending = false;
		try {
			openDatabase();
			// Only the first feedback of the enquiry is examined.
			Cursor lCursor  = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE WHERE enquiryid=? AND testdrivefeedbackid=1", new String[]{String.valueOf(pENQID)});
			if ((lCursor != null)&&lCursor.moveToFirst()) {
				int lCountOfRecords = lCursor.getInt(lCursor.getColumnIndex("NoOfRecords"));
				// Pending means the first feedback's header exists and recorded zero attribute
				// rows; a missing header returns false.
				if (lCountOfRecords==0) {
					lIsFirstTestDrivePending = true;
				}
			}
			lCursor.close();
		} catch (Exception lE) {
			lE.printStackTrace();
		}
		return lIsFirstTestDrivePending;
		
	}
	//Method to delete enquiry data based on ENQID
	public void deleteTestDriveByEnqID(final String pENQID){
		try {
			openDatabase();
			// The header and attribute deletes run as separate statements for the same enquiry id.
			mSqLiteDatabase.execSQL("DELETE FROM APP_TEST_DRIVE WHERE enquiryid=?", new Object[]{pENQID});
			mSqLiteDatabase.execSQL("DELETE FROM APP_TEST_DRIVE_ATTRIBUTES WHERE enquiryid=?", new Object[]{pENQID});
		} catch (Exception lE) {
			lE.printStackTrace();
		}
		
	}
	//Method to update test drive data based on ENQID
	public void insertorUpdateTestDriveData(final TestDriveDBBean pTestDriveDBBean, final String pENQID){
		try {
			openDatabase();
			//Update Query starts here
			final ContentValues lFeedbackCV = new ContentValues();
			lFeedbackCV.put("sync_status", pTestDriveDBBean.getSyncStatus());
			// The value passed as pENQID is written into testdrivefeedbackid, not into enquiryid.
			lFeedbackCV.put("testdrivefeedbackid", pENQID);
			// Both updates match on the bean's enquiry id and its current feedback id, so the
			// header and its attribute rows move together to the new feedback id and stay linked.
			mSqLiteDatabase.update("APP_TEST_DRIVE", lFeedbackCV, "enquiryid = ? AND testdrivefeedbackid = ?", new String[]{pTestDriveDBBean.getEnquiryid(),String.valueOf(pTestDriveDBBean.getTestdrivefeedbackid())});
			final ContentValues lFeedbackAttributesCV = new ContentValues();
			lFeedbackAttributesCV.put("testdrivefeedbackid", pENQID);
			// The attribute table is not filtered by sync status; every row under the old key is
			// renamed.
			mSqLiteDatabase.update("APP_TEST_DRIVE_ATTRIBUTES", lFeedbackAttributesCV, "enquiryid = ? AND testdrivefeedbackid = ?", new String[]{pTestDriveDBBean.getEnquiryid(),String.valueOf(pTestDriveDBBean.getTestdrivefeedbackid())});
		} catch (Exception lE) {
			lE.printStackTrace();
		}
		
	}
	//Method to get count of test drives to be synced
	public int getCountOfTestDriveToBeSYNC(){
		int lCount=0;
		try {
			openDatabase();
			 // Counts header rows, one per feedback, still marked 'N'. The moveToFirst guard keeps
			 // the result at 0 when nothing matches.
			 Cursor lCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE WHERE sync_status='N'", null);
			if ((lCursor != null) && lCursor.moveToFirst()) {
					lCount = lCursor.getCount();  
	            }
			lCursor.close();
		} catch (Exception lE) {
			lE.printStackTrace();
		}
		return lCount;
		
	}
	//Method to get all unsynced test drive data from DB
	public ArrayList<TestDriveDBBean> getServerTestDriveData(){
		final ArrayList<TestDriveDBBean> lArrTestDriveDBBean = new ArrayList<TestDriveDBBean>();
		try {
			openDatabase();
			// Uses the same filter as getCountOfTestDriveToBeSYNC, so the list size matches that
			// count when no write happens in between.
			Cursor lCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE WHERE sync_status='N'", null);
			if ((lCursor != null) && lCursor.moveToFirst()) {
				TestDriveDBBean lTestDriveDBBean;
				do {		
					lTestDriveDBBean = new TestDriveDBBean();
					lTestDriveDBBean.setImeino((lCursor.getString(lCursor.getColumnIndex("imeino"))));
					lTestDriveDBBean.setTestdrivefeedbackid(lCursor.getString(lCursor.getColumnIndex("testdrivefeedbackid")));
					lTestDriveDBBean.setTestdrivedate(lCursor.getString(lCursor.getColumnIndex("testdrivedate")));
					lTestDriveDBBean.setEnquiryid(lCursor.getString(lCursor.getColumnIndex("enquiryid")));
					lTestDriveDBBean.setServerEnqNo(lCursor.getString(lCursor.getColumnIndex("ServerEnqNo")));
					lTestDriveDBBean.setRoute(lCursor.getString(lCursor.getColumnIndex("route")));
					lTestDriveDBBean.setReleaseno(lCursor.getString(lCursor.getColumnIndex("releaseno")));
					lTestDriveDBBean.setOverallRating(lCursor.getString(lCursor.getColumnIndex("OverallRating")));
					lTestDriveDBBean.setExpTDgiven(lCursor.getString(lCursor.getColumnIndex("ExpTDgiven")));
					lTestDriveDBBean.setKindOfTDgiven(lCursor.getString(lCursor.getColumnIndex("KindOfTDgiven")));
					//Logic to get Params
					final ArrayList<FeedbackAttributeDetailsBean> lArrFeedbackAttributeDetailsBean = new ArrayList<FeedbackAttributeDetailsBean>();
					Cursor lCursorParams = null;							
					// The feedback id is read back with getInt and concatenated into the SQL; the
					// enquiry id is bound as a parameter.
					lCursorParams = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_ATTRIBUTES WHERE enquiryid=? AND testdrivefeedbackid="+lCursor.getInt(lCursor.getColumnIndex("testdrivefeedbackid")), new String[]{String.valueOf(lCursor.getString(lCursor.getColumnIndex("enquiryid")))});
					if ((lCursorParams != null)&&lCursorParams.moveToFirst()) {
						do {
							final FeedbackAttributeDetailsBean lFeedbackAttributeDetailsBean = new FeedbackAttributeDetailsBean();
							lFeedbackAttributeDetailsBean.setAttributeReply(lCursorParams.getString(lCursorParams.getColumnIndex("AttributeReply")));
							lFeedbackAttributeDetailsBean.setAttributeSerialNo(lCursorParams.getInt(lCursorParams.getColumnIndex("AttributeSerialNo")));
							lArrFeedbackAttributeDetailsBean.add(lFeedbackAttributeDetailsBean);
						} while (lCursorParams.moveToNext());
					}
					if (lCursorParams != null) {
						lCursorParams.close();
					}
					lTestDriveDBBean.setAttributeDetails(lArrFeedbackAttributeDetailsBean);
					// NoOfRecords is set from the attribute rows actually found, not from the
					// stored column.
					lTestDriveDBBean.setNoOfRecords(lTestDriveDBBean.getAttributeDetails().size());
				
					lArrTestDriveDBBean.add(lTestDriveDBBean);

	            } while (lCursor.moveToNext());
			}
			if (lCursor != null) {
				lCursor.close();
			}
		} catch (Exception lE) {
			lE.printStackTrace();
		}
		
		return lArrTestDriveDBBean;
	}
	/**
	 * Delete All data from TestDrive & TestDrive_Attributes Table
	 * 
	 */
	public void deleteAllTestDriveSyncedData() {
		try {
			openDatabase();
			// Both tables are cleared entirely, whatever the sync status of their rows.
			mSqLiteDatabase.execSQL("DELETE FROM APP_TEST_DRIVE");
			mSqLiteDatabase.execSQL("DELETE FROM APP_TEST_DRIVE_ATTRIBUTES");
		} catch (Exception lE) {
			lE.printStackTrace();
		} finally {
			closeDatabase();
		}
	}
	/** To bulk insert all given test drive details based on given arraylist **/
	
	public Long bulkInsertTestDriveData(ArrayList<T> args,String enquiryId) {
		// Sits outside the try, so a failure to open the database reaches the caller instead of
		// returning 0.
		openDatabase();
		TestDriveMapper lTestDriveMapper = new TestDriveMapper();
		// Each nested insertTestDriveFeedBack call uses this same handle and runs inside this
		// transaction, so a failure on any bean rolls back every earlier bean as well.
		mSqLiteDatabase.beginTransaction();
		long i = 0;
		try {
			for (int j = 0; j < args.size(); j++) {
				// An element that is not a TestDriveServerBean throws ClassCastException, which is
				// caught below and makes the result 0.
				final TestDriveDBBean lTestDriveDBBean = lTestDriveMapper.setServerToDB((TestDriveServerBean)args.get(j),enquiryId);	
				// Failures inside insertTestDriveFeedBack are caught there and return 0, which is
				// raised here so the whole transaction rolls back.
				if (this.insertTestDriveFeedBack(lTestDriveDBBean) == 0) {
					throw new SQLException("Test drive feedback insert failed");
				}
				i++;
			}
	      // Reached only after every bean has been inserted; an exception before this point leaves
	      // the transaction unmarked.
	      mSqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// Resets the count because the rolled-back inserts are not kept.
			i = 0;
		} finally {
			// Commits only if setTransactionSuccessful ran; otherwise every change made since
			// beginTransaction is discarded.
			mSqLiteDatabase.endTransaction();
			closeDatabase();	
		}
		// The count is the number of beans inserted, or 0 if the transaction rolled back.
		return i;
	}
	
	

}
