package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import java.util.ArrayList;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.mastersync.CampaignDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.GetAllImagesBean;
import ma.mahindra.pocketworldmix.mastersync.MasterClassTypeBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;
import ma.mahindra.pocketworldmix.mastersync.TestDriveMGToReleaseMap;
import ma.mahindra.pocketworldmix.mastersync.TestDriveReleaseToquestionMap;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;

/**
 * Writes master data lists into local tables and reads those tables back as record lists.
 */
public class MasterSyncQueries<T> {
    private static final String LOG_TAG = MasterSyncQueries.class.getSimpleName();

    private SQLiteDatabase mSqLiteDatabase;
    private Context mContext;

    int syncedDataCount = 0;

    public MasterSyncQueries(Context mContext) {
        this.mContext = mContext;
    }

    /* Opens the database if it is not open yet */
    private void openDatabase() throws SQLException {
        // The writable handle is fetched once and then reused, so repeated calls within one
        // operation share the same connection until closeDatabase runs.
        if (null == mSqLiteDatabase) {
            mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).getWritableDatabase();
        }
    }

    /**
     * This upserts model variant rows one by one, keyed only on modelcd. An update rewrites every
     * row that shares the model code, so variants with the same modelcd end up holding the last
     * bean's values. A null or empty list does nothing.
     */
    public void insertInterestedExchange(ArrayList<ModelVarientBean> modelWorldModelVarientBeanList ) {
        try {
            openDatabase();
            if (modelWorldModelVarientBeanList != null && !modelWorldModelVarientBeanList.isEmpty()) {
                for (ModelVarientBean objBean : modelWorldModelVarientBeanList) {
                    Cursor cursor = null;
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("modelvariantdesc", objBean.getModelVariantDesc());
                    mintegerContentValues.put("modelvariantcd", objBean.getModelVariantCode());
                    mintegerContentValues.put("modeldesccode", objBean.getModelDescCode());
                    mintegerContentValues.put("modeldesc", objBean.getModelDesc());
                    mintegerContentValues.put("modelcd", objBean.getModelCode());
                    mintegerContentValues.put("modelgroupdesc", objBean.getModelGroupDesc());
                    mintegerContentValues.put("modelgroupcd", objBean.getModelGroupCode());
                    mintegerContentValues.put("sortOrder", objBean.getSortOrder());
                    mintegerContentValues.put("segment", objBean.getSegment());
                    mintegerContentValues.put("seating_capacity", objBean.getSeatingCapacity());
                    mintegerContentValues.put("activeIndicator", objBean.getActiveIndicator());
                    mintegerContentValues.put("color", objBean.getColor());
                    mintegerContentValues.put("colorcd", objBean.getColorCode());
                    mintegerContentValues.put("hexCode", objBean.getHexCode());
                    mintegerContentValues.put("fuelType", objBean.getFuelType());

                    // This lookup decides between update and insert. The table is not cleared
                    // first, so rows that are no longer in the list are kept.
                    cursor = mSqLiteDatabase.query("MODELGROUP_VARIENT",
                            new String[]{"modelcd"}, "modelcd = ?",
                            new String[]{objBean.getModelCode()}, null, null, null);
                    if (null != cursor && cursor.getCount() > 0) {
                        mSqLiteDatabase.update("MODELGROUP_VARIENT", mintegerContentValues,
                                "modelcd = ?", new String[]{objBean.getModelCode()});
                    } else {
                        mSqLiteDatabase.insert("MODELGROUP_VARIENT", null, mintegerContentValues);
                    }
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This upserts consideration rows keyed on MakeCode, ModelGroup and ModelCode together. Rows
     * missing from the new list are never removed.
     */
    public void insertConsiderationSet(ArrayList<ConsiderMakeModelDetailsBean> modelWorldModelVarientBeanList ) {
        try {
            openDatabase();
            if (modelWorldModelVarientBeanList != null && !modelWorldModelVarientBeanList.isEmpty()) {
                for (ConsiderMakeModelDetailsBean objBean : modelWorldModelVarientBeanList) {
                    Cursor cursor = null;
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("MakeCode", objBean.getMakeCode());
                    mintegerContentValues.put("ModelGroup", objBean.getModelGroup());
                    mintegerContentValues.put("ModelDesc", objBean.getModelDesc());
                    mintegerContentValues.put("ModelCode", objBean.getModelCode());
                    mintegerContentValues.put("Make", objBean.getMake());

                    // All three key parts are bound as arguments. A row whose key differs in any
                    // part is inserted as a new row.
                    cursor = mSqLiteDatabase.query("MASTER_CONSIDERATION_MAKE_MODEL",
                            new String[]{"MakeCode", "ModelGroup", "ModelCode"},
                            "MakeCode = ? AND " +
                            "ModelGroup = ? AND " +
                            "ModelCode = ?",
                            new String[]{objBean.getMakeCode(),objBean.getModelGroup(),objBean.getModelCode()}, null, null, null);
                    if (null != cursor && cursor.getCount() > 0) {
                        mSqLiteDatabase.update("MASTER_CONSIDERATION_MAKE_MODEL", mintegerContentValues,
                                "MakeCode = ? AND " +
                                "ModelGroup = ? AND " +
                                "ModelCode = ?",
                                new String[]{objBean.getMakeCode(),objBean.getModelGroup(),objBean.getModelCode()});
                    } else {
                        mSqLiteDatabase.insert("MASTER_CONSIDERATION_MAKE_MODEL", null, mintegerContentValues);
                    }
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This is a full replace: the campaign table is cleared even when the list is null or empty,
     * so such input leaves no campaign events.
     */
    public void insertCampaignEventSet(ArrayList<CampaignDetailsBean> modelWorldcampaignDetailsBeanList ) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_CAMPAIGN_EVENT", null, null);

            if (modelWorldcampaignDetailsBeanList != null && !modelWorldcampaignDetailsBeanList.isEmpty()) {
                for (CampaignDetailsBean objBean : modelWorldcampaignDetailsBeanList) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("activeflg", objBean.getActiveflg());
                    mintegerContentValues.put("eventcd", objBean.getEventcd());
                    mintegerContentValues.put("eventname", objBean.getEventname());

                    mSqLiteDatabase.insert("MASTER_CAMPAIGN_EVENT", null, mintegerContentValues);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This upserts owned vehicle rows keyed on MakeCode, ModelGroupCode and ModelCode, the same
     * pattern as the consideration set.
     */
    public void insertOwnedVehicle(ArrayList<OwnedVehileBean> modelWorldModelCurrentOwnedVehicleBeanList ) {
        try {
            openDatabase();
            if (modelWorldModelCurrentOwnedVehicleBeanList != null && !modelWorldModelCurrentOwnedVehicleBeanList.isEmpty()) {
                for (OwnedVehileBean objBean : modelWorldModelCurrentOwnedVehicleBeanList) {
                    Cursor cursor = null;
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("MakeCode", objBean.getMakeCode());
                    mintegerContentValues.put("ModelGroupCode", objBean.getModelGroupCode());
                    mintegerContentValues.put("MakeDesc", objBean.getMakeDesc());
                    mintegerContentValues.put("ModelDesc", objBean.getModelDesc());
                    mintegerContentValues.put("ModelCode", objBean.getModelCode());

                    cursor = mSqLiteDatabase.query("MASTER_OWNED_MAKE_MODEL",
                            new String[]{"MakeCode",
                                    "ModelGroupCode",
                                    "ModelCode"},
                            "MakeCode = ? AND " +
                                    "ModelGroupCode = ? AND " +
                                    "ModelCode = ?",
                            new String[]{objBean.getMakeCode(), objBean.getModelGroupCode(), objBean.getModelCode()}, null, null, null);
                    if (null != cursor && cursor.getCount() > 0) {
                        mSqLiteDatabase.update("MASTER_OWNED_MAKE_MODEL", mintegerContentValues,
                                "MakeCode = ? AND " +
                                        "ModelGroupCode = ? AND " +
                                        "ModelCode = ?",
                                new String[]{objBean.getMakeCode(), objBean.getModelGroupCode(), objBean.getModelCode()});
                    } else {
                        mSqLiteDatabase.insert("MASTER_OWNED_MAKE_MODEL", null, mintegerContentValues);
                    }
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This replaces the customer age table with the records of the first list entry. Null input, a
     * null first entry or null records leave the table empty. An empty list throws inside the try,
     * and the exception is swallowed after the delete.
     */
    public void insertCustomerAge(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_CUSTOMER_AGE", null, null);

            if (masterClassTypeBeanArrayList != null && masterClassTypeBeanArrayList.get(0) != null && masterClassTypeBeanArrayList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : masterClassTypeBeanArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Code", masterRecordBean.getCode());
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    mSqLiteDatabase.insert("MASTER_CUSTOMER_AGE", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This is the same replace pattern for follow-up action types. The table is cleared before the
     * input is checked.
     */
    public void insertFollowUpActionType(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_FOLLOWP_ACTION_TYPE", null, null);

            if (masterClassTypeBeanArrayList != null && masterClassTypeBeanArrayList.get(0) != null && masterClassTypeBeanArrayList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : masterClassTypeBeanArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Code", masterRecordBean.getCode());
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    mSqLiteDatabase.insert("MASTER_FOLLOWP_ACTION_TYPE", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This is the same replace pattern for follow-up purposes, using only the first entry's
     * records.
     */
    public void insertFollowUpPurpose(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_FOLLOWP_PURPOSE", null, null);

            if (masterClassTypeBeanArrayList != null && masterClassTypeBeanArrayList.get(0) != null && masterClassTypeBeanArrayList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : masterClassTypeBeanArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Code", masterRecordBean.getCode());
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    mSqLiteDatabase.insert("MASTER_FOLLOWP_PURPOSE", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This is the same replace pattern for customer types. The reader below selects by Code, so
     * stored codes must match the enquiry's customer type, ignoring case.
     */
    public void insertCustomerType(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_CUSTOMER_TYPE", null, null);

            if (masterClassTypeBeanArrayList != null && masterClassTypeBeanArrayList.get(0) != null && masterClassTypeBeanArrayList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : masterClassTypeBeanArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Code", masterRecordBean.getCode());
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    mSqLiteDatabase.insert("MASTER_CUSTOMER_TYPE", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    public void insertEnquirySource(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            // The enquiry source table is emptied before the list is read. If the list is empty,
            // get(0) throws, the exception is caught, and the table stays empty.
            mSqLiteDatabase.delete("MASTER_ENQUIRY_SOURCE", null, null);

            // The lead type to source map is emptied here, before the existence check below. So
            // whenever the table exists, the count check finds zero rows and the map is refilled
            // on every call.
            mSqLiteDatabase.delete("MASTER_LEAD_TYPE_SORC_MAP", null, null);

            MPWApplicationDB db = MPWApplicationDB.getInstance(mContext);
            // This asks sqlite_master whether the map table exists. When it does not, the table is
            // created and then filled.
            String tableExistQuery = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='MASTER_LEAD_TYPE_SORC_MAP'";
            SQLiteStatement sQLiteStatement = mSqLiteDatabase.compileStatement(tableExistQuery);

            if (sQLiteStatement.simpleQueryForLong() > 0) {
                String query = "SELECT count(*) FROM MASTER_LEAD_TYPE_SORC_MAP";
                sQLiteStatement = mSqLiteDatabase.compileStatement(query);

                // Refill the lead type to source map only when it is empty
                if(sQLiteStatement.simpleQueryForLong()<1){
                    db.insertLeadTypeToSourceMap(mSqLiteDatabase);
                }
            } else {
                // The map table's columns default to empty strings, so rows that omit a column
                // read back as '' rather than null.
                String query = "CREATE TABLE if not exists MASTER_LEAD_TYPE_SORC_MAP(" +
                        "lead_sorc TEXT DEFAULT ''," +
                        "Enquiry_Type TEXT DEFAULT ''," +
                        "activeIndicator TEXT DEFAULT '')";
                mSqLiteDatabase.execSQL(query);
                Log.e("CAll","TWO");
                db.insertLeadTypeToSourceMap(mSqLiteDatabase);

            }

            // Only the first MasterClassType entry is read. Any further entries in the list are
            // ignored.
            if (masterClassTypeBeanArrayList != null && masterClassTypeBeanArrayList.get(0) != null && masterClassTypeBeanArrayList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : masterClassTypeBeanArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Code", masterRecordBean.getCode());
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    mSqLiteDatabase.insert("MASTER_ENQUIRY_SOURCE", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This is the same replace pattern for likely purchase values.
     */
    public void insertLiklyPurchase(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_LIKELY_PURCHASE", null, null);

            if (masterClassTypeBeanArrayList != null && masterClassTypeBeanArrayList.get(0) != null && masterClassTypeBeanArrayList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : masterClassTypeBeanArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Code", masterRecordBean.getCode());
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    mSqLiteDatabase.insert("MASTER_LIKELY_PURCHASE", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This is the same replace pattern for lost remarks.
     */
    public void insertLostRemarks(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_LOST_REMARKS", null, null);

            if (masterClassTypeBeanArrayList != null && masterClassTypeBeanArrayList.get(0) != null && masterClassTypeBeanArrayList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : masterClassTypeBeanArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Code", masterRecordBean.getCode());
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    mSqLiteDatabase.insert("MASTER_LOST_REMARKS", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This is the same replace pattern for test drive feedback ratings.
     */
    public void insertTestDriveRating(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_TD_FEEDBACK_RATING", null, null);

            if (masterClassTypeBeanArrayList != null && masterClassTypeBeanArrayList.get(0) != null && masterClassTypeBeanArrayList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : masterClassTypeBeanArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Code", masterRecordBean.getCode());
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    mSqLiteDatabase.insert("MASTER_TD_FEEDBACK_RATING", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * This fully replaces the image metadata. Every bean in the list is stored, unlike the master
     * class lists, which use only the first entry.
     */
    public void insertAllImages(ArrayList<GetAllImagesBean> getAllImagesBeans) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_IMAGES", null, null);

            if (getAllImagesBeans != null && !getAllImagesBeans.isEmpty()) {

                for (GetAllImagesBean getAllImagesBean : getAllImagesBeans) {
                    ContentValues mContentValues = new ContentValues();
                    mContentValues.put("ModelNo", getAllImagesBean.getModelNo());
                    mContentValues.put("VersionNo", getAllImagesBean.getVersionNo());
                    mContentValues.put("QuestionId", getAllImagesBean.getQuestionId());
                    mContentValues.put("ImageName", getAllImagesBean.getImageName());
                    mContentValues.put("ImagePath", getAllImagesBean.getImagePath());
                    mSqLiteDatabase.insert("MASTER_IMAGES", null, mContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    public void insertTestDriveMGToReleaseMap(ArrayList<TestDriveMGToReleaseMap> testDriveMGToReleaseMapArrayList) {

        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_TD_MG_TO_RELEASE_MAP", null, null);

            if (testDriveMGToReleaseMapArrayList != null && !testDriveMGToReleaseMapArrayList.isEmpty()) {
                // Only the first map entry's master records are stored, and the table was already
                // cleared above. An empty list therefore leaves the table empty.
                for (MasterRecordBean masterRecordBean : testDriveMGToReleaseMapArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("ModelGroup", masterRecordBean.getModelGroup());
                    mintegerContentValues.put("ReleaseNo", masterRecordBean.getReleaseNo());
                    mSqLiteDatabase.insert("MASTER_TD_MG_TO_RELEASE_MAP", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    public void insertTestDriveReleaseToquestionMap(ArrayList<TestDriveReleaseToquestionMap> testDriveReleaseToquestionMapArrayList) {

        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_TD_RELEASE_TO_QUESTION_MAP", null, null);

            if (testDriveReleaseToquestionMapArrayList != null && !testDriveReleaseToquestionMapArrayList.isEmpty()) {
                // As with the release map, only the first entry's records are used, and the old
                // rows are gone before this loop runs.
                for (MasterRecordBean masterRecordBean : testDriveReleaseToquestionMapArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    // QuestionNo is parsed into an integer before it is stored. A non-numeric
                    // value throws, and the exception is caught. Rows inserted before that point
                    // stay, and the rest of the list is skipped, because no transaction wraps the
                    // loop.
                    mintegerContentValues.put("QuestionNo", Integer.valueOf(masterRecordBean.getQuestionNo()));
                    mintegerContentValues.put("ReleaseNo", masterRecordBean.getReleaseNo());
                    mSqLiteDatabase.insert("MASTER_TD_RELEASE_TO_QUESTION_MAP", null, mintegerContentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Ordering places the selected enquiry type first so callers can read index 0 as the current
     * choice when one exists.
     */
    public ArrayList<MasterRecordBean> getEnquiryTypeBean(FlatEnquiryBean flatEnquiryBean) throws RuntimeException {
        ArrayList<MasterRecordBean> masterRecordBeanArrayList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_ENQUIRY_TYPE",
                new String[]{"Code",
                        "Description"},
                null, null, null, null, null);
        // The selected enquiry type, compared without regard to case, goes to index 0 and the
        // others keep their cursor order. If several rows match, each one is put in front of the
        // last, so the final match ends up first.
        if (null != cursor && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterRecordBean = new MasterRecordBean();
                masterRecordBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                masterRecordBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                if (flatEnquiryBean != null && flatEnquiryBean.getEnquiryType() != null) {
                    if (cursor.getString(cursor.getColumnIndex("Code"))
                            .equalsIgnoreCase(flatEnquiryBean.getEnquiryType())) {
                        masterRecordBean.setSelected(true);
                        masterRecordBeanArrayList.add(0, masterRecordBean);
                    } else {
                        masterRecordBeanArrayList.add(masterRecordBean);
                    }
                } else {
                    masterRecordBeanArrayList.add(masterRecordBean);
                }


            } while (cursor.moveToNext());
            // The cursor is closed only when it had at least one row. The database stays open
            // after these reads.
            cursor.close();
        }
        return masterRecordBeanArrayList;
    }

    public ArrayList<MasterRecordBean> getEnquirySourceBeanByType(FlatEnquiryBean flatEnquiryBean) {
        ArrayList<MasterRecordBean> masterRecordBeanArrayList = new ArrayList<>();
        openDatabase();
        Cursor cursor;

        // Only the "INT" enquiry type narrows sources by the Enquiry_Type column. Any other type
        // reads every source row. The caller must pass a non-null bean with a non-null enquiry
        // type, because equalsIgnoreCase is called on it directly.
        if (flatEnquiryBean.getEnquiryType().equalsIgnoreCase("INT")) {
            cursor = mSqLiteDatabase.query("MASTER_ENQUIRY_SOURCE",
                    new String[]{"Code",
                            "Description",
                            "Enquiry_Type"},
                    "Enquiry_Type = ?", new String[]{flatEnquiryBean.getEnquiryType()}, null, null, null);
        } else {
            cursor = mSqLiteDatabase.query("MASTER_ENQUIRY_SOURCE",
                    new String[]{"Code", "Description",
                            "Enquiry_Type"}, null, null, null, null, null);
        }

        if (null != cursor && cursor.moveToFirst()) {
            do {
                // Rows with a null or empty Code are skipped, so blank source entries never reach
                // the list.
                if (cursor.getString(cursor.getColumnIndex("Code")) != null &&
                        !cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase("")) {

                    MasterRecordBean masterRecordBean = new MasterRecordBean();
                    masterRecordBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    masterRecordBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                    // The row matching the current enquiry source, compared without regard to
                    // case, is flagged and moved to index 0. It is kept even when its description
                    // contains "Mitra" or "Broker".
                    if (flatEnquiryBean.getEnquirySource() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(flatEnquiryBean.getEnquirySource())) {
                        masterRecordBean.setSelected(true);
                        masterRecordBeanArrayList.add(0, masterRecordBean);
                    } else {
                        // Any other source whose description contains "Mitra" or "Broker"
                        // (case-sensitive) is left out of the list. Such a source can only appear
                        // when it is already the selected one.
                        if (masterRecordBean.getDescription().contains("Mitra") || masterRecordBean.getDescription().contains("Broker")) {
                            //not shown
                        } else {
                            masterRecordBeanArrayList.add(masterRecordBean);
                        }
                    }

                }

            } while (cursor.moveToNext());
            cursor.close();
        }
        return masterRecordBeanArrayList;
    }

    /**
     * A null bean is allowed here and returns every customer type unselected.
     */
    public ArrayList<MasterRecordBean> getCustomerTypeBean(FlatEnquiryBean flatEnquiryBean) throws RuntimeException {
        ArrayList<MasterRecordBean> masterRecordBeanArrayList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_CUSTOMER_TYPE",
                new String[]{"Description",
                        "Code"},
                null, null, null, null, null);
        if (null != cursor && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterRecordBean = new MasterRecordBean();
                masterRecordBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                masterRecordBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                // Unlike the enquiry type and source lists, the selected customer type is only
                // flagged. Its position in cursor order does not change.
                if (flatEnquiryBean != null && flatEnquiryBean.getCustomerType() != null) {
                    if (cursor.getString(cursor.getColumnIndex("Code"))
                            .equalsIgnoreCase(flatEnquiryBean.getCustomerType())) {
                        masterRecordBean.setSelected(true);
                    }
                }
                masterRecordBeanArrayList.add(masterRecordBean);
            } while (cursor.moveToNext());
            cursor.close();
        }

        return masterRecordBeanArrayList;

    }

    public ArrayList<MasterRecordBean> getOccupationTypeBean(FlatEnquiryBean flatEnquiryBean) throws RuntimeException {
        ArrayList<MasterRecordBean> masterRecordBeanArrayList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_OCCUPATION",
                new String[]{"Code",
                        "Description"},
                null, null, null, null, null);

        if (null != cursor && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterRecordBean = new MasterRecordBean();
                masterRecordBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                masterRecordBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                // The selected occupation is flagged in place, with no reordering. A null bean or
                // a null occupation leaves every row unselected.
                if (flatEnquiryBean != null && flatEnquiryBean.getOccupationType() != null) {
                    if (cursor.getString(cursor.getColumnIndex("Code"))
                            .equalsIgnoreCase(flatEnquiryBean.getOccupationType())) {
                        masterRecordBean.setSelected(true);
                    }
                }
                masterRecordBeanArrayList.add(masterRecordBean);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return masterRecordBeanArrayList;
    }

}
