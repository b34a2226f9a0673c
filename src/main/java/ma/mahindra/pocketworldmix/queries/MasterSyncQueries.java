/*
 * Stores master lists received from sync into local SQLite tables and reads those tables back as
 * bean lists for pickers, spinners and recycler adapters. Every method starts with openDatabase,
 * which caches one writable handle in mSqLiteDatabase, and closeDatabase has an empty body, so
 * that handle stays cached on the instance across calls. Writers follow one of two patterns:
 * replace-all, which deletes the table and inserts each record, or upsert, which queries by key,
 * updates when a row exists and inserts otherwise. Readers map each cursor row into a bean, mark
 * the row matching a previously chosen code as selected, and some move that row or a fixed
 * placeholder to the front. Image-bearing readers join a master row to MASTER_IMAGES by code and
 * decode the named file from the app's private image directory, falling back to a bundled
 * drawable.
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

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ColorNameRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ExchangeRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.SeatingCapacityRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.WhichCarBrandYouOwnRecylerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.GenderBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.PinCodeBean;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterChildItem;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.mastersync.CorporateDetails;
import ma.mahindra.pocketworldmix.mastersync.District;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.InsuranceDetail;
import ma.mahindra.pocketworldmix.mastersync.MitraDetails;
import ma.mahindra.pocketworldmix.mastersync.OwnedMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.Pincode;
import ma.mahindra.pocketworldmix.mastersync.State;
import ma.mahindra.pocketworldmix.mastersync.TDCancelReasonBean;
import ma.mahindra.pocketworldmix.mastersync.Tehsil;
import ma.mahindra.pocketworldmix.mastersync.VehicleMasterData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes master data lists into local tables and reads those tables back as record lists.
 */
public class MasterSyncQueries<T> {
    /**
     * Tag for the Log calls below, taken from the class's simple name so it follows a rename of
     * the class.
     */
    private static final String LOG_TAG = MasterSyncQueries.class.getSimpleName();

    /**
     * Set lazily by openDatabase and then shared by every method of this instance. Nothing here
     * resets it to null, so once set, all later calls reuse the same handle.
     */
    private SQLiteDatabase mSqLiteDatabase;
    /**
     * Used to reach the database helper singleton, the raw and drawable resources, and the private
     * image directory. It is held for the life of this object.
     */
    private Context mContext;

    int syncedDataCount = 0;

    /**
     * Only stores the context. No database work happens until the first method calls openDatabase.
     */
    public MasterSyncQueries(Context mContext) {
        this.mContext = mContext;
    }

    /* Opens the database if it is not open yet */
    private void openDatabase() throws SQLException {
        // Only the first call asks the helper for a writable database; later calls see a non-null
        // handle and return at once. getWritableDatabase can throw SQLException, which is declared
        // here but not caught, so callers without their own try block receive it directly.
        if (null == mSqLiteDatabase) {
            mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).getWritableDatabase();
        }
    }

    /**
     * Upserts model variant rows into MODELGROUP_VARIENT using only modelcd as the key. A null or
     * empty list writes nothing. Because the key is just the model code, two beans sharing a model
     * code but differing in colour or variant collapse into one row, and the later bean's values
     * overwrite the earlier. An exception ends the loop: rows already written stay, and the
     * exception is only printed.
     */
    public void insertInterestedExchange(ArrayList<ModelVarientBean> modelWorldModelVarientBeanList ) {
        try {
            openDatabase();
            if (modelWorldModelVarientBeanList != null && !modelWorldModelVarientBeanList.isEmpty()) {
                for (ModelVarientBean objBean : modelWorldModelVarientBeanList) {
                    Cursor cursor = null;
                    // A new ContentValues for each bean, so no column value from the previous bean
                    // carries over into this row.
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

                    // Only the key column is fetched, because the cursor is used solely to test
                    // whether a matching row already exists.
                    cursor = mSqLiteDatabase.query("MODELGROUP_VARIENT",
                            new String[]{"modelcd"}, "modelcd = ?",
                            new String[]{objBean.getModelCode()}, null, null, null);
                    // A count above zero means at least one row has this model code, and the
                    // update then rewrites every such row with this bean's values.
                    if (null != cursor && cursor.getCount() > 0) {
                        mSqLiteDatabase.update("MODELGROUP_VARIENT", mintegerContentValues,
                                "modelcd = ?", new String[]{objBean.getModelCode()});
                    } else {
                        mSqLiteDatabase.insert("MODELGROUP_VARIENT", null, mintegerContentValues);
                    }
                    // The existence cursor is closed on every iteration, so a long list does not
                    // keep one open cursor per bean.
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // closeDatabase has an empty body, so the handle stays open and cached for later calls
            // on this instance.
            closeDatabase();
        }
    }

    /**
     * Upserts into MASTER_CONSIDERATION_MAKE_MODEL with the composite key MakeCode, ModelGroup and
     * ModelCode. An update rewrites the key columns with equal values, so only ModelDesc and Make
     * really change. Example: beans (M1, G1, X, "Old") then (M1, G1, X, "New") leave one row
     * described "New". A null or empty list leaves the table untouched.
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

                    // This three-part selection must stay identical to the update's where clause
                    // below. If the two drift apart, an existing row would be missed here and
                    // inserted a second time.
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
     * Replace-all load of campaign events. getCampaignEventMasterBean later reads back only the
     * rows whose activeflg is 'Y'.
     */
    public void insertCampaignEventSet(ArrayList<CampaignDetailsBean> modelWorldcampaignDetailsBeanList ) {
        try {
            openDatabase();

            // A null where clause deletes every row. Because this runs before the list check,
            // passing null or an empty list leaves MASTER_CAMPAIGN_EVENT empty rather than
            // unchanged.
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
     * Upserts owned make/model rows keyed on MakeCode, ModelGroupCode and ModelCode, so MakeDesc
     * and ModelDesc follow the latest bean. Null or empty input writes nothing and leaves existing
     * rows in place, unlike the replace-all loaders.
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

                    // Selecting only the three key columns is enough, since the cursor's row count
                    // is all that is used.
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
     * Replace-all load of customer age codes. Only the records of the first MasterClassTypeBean
     * are read, and any later elements of the list are ignored.
     */
    public void insertCustomerAge(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            // Clearing first means codes missing from the new list disappear locally. The insert
            // loop never checks for duplicates, so a record listed twice becomes two rows.
            mSqLiteDatabase.delete("MASTER_CUSTOMER_AGE", null, null);

            // get(0) is called without an isEmpty test. On an empty list it throws
            // IndexOutOfBoundsException, the catch prints it, and the table, already cleared
            // above, stays empty.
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
     * Same replace-all pattern as insertCustomerAge, for follow-up action types. The reads come
     * back through getFollowUpActionTypeBean and getFollowUpActionTypeBeanNew.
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
     * Same replace-all pattern, for follow-up purposes, read back by getFollowUpPurposeBean.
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
     * Same replace-all pattern, for customer types, read back by getCustomerTypeBean with the
     * enquiry's saved type marked selected.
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

    /**
     * Replaces MASTER_ENQUIRY_SOURCE and, as a side step, makes sure MASTER_LEAD_TYPE_SORC_MAP
     * exists and is filled by the helper. getEnquirySourceBeanByTypeNew inner-joins these two
     * tables, so this method is where both are brought up to date together.
     */
    public void insertEnquirySource(ArrayList<MasterClassTypeBean> masterClassTypeBeanArrayList) {
        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_ENQUIRY_SOURCE", null, null);

            // The helper is fetched again only to call insertLeadTypeToSourceMap. The already open
            // handle is passed in, so the map is written through the same connection as the rest
            // of this method.
            MPWApplicationDB db = MPWApplicationDB.getInstance(mContext);
            // sqlite_master lists schema objects. Counting rows of type 'table' with this name
            // gives 1 when the table exists and 0 when it does not.
            String tableExistQuery = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='MASTER_LEAD_TYPE_SORC_MAP'";
            SQLiteStatement sQLiteStatement = mSqLiteDatabase.compileStatement(tableExistQuery);

            if (sQLiteStatement.simpleQueryForLong() > 0) {
                // The lead type to source map is emptied here, once the table is known to exist.
                // So the count check finds zero rows and the map is refilled on every call.
                mSqLiteDatabase.delete("MASTER_LEAD_TYPE_SORC_MAP", null, null);
                String query = "SELECT count(*) FROM MASTER_LEAD_TYPE_SORC_MAP";
                sQLiteStatement = mSqLiteDatabase.compileStatement(query);

                // Refill the lead type to source map only when it is empty
                if(sQLiteStatement.simpleQueryForLong()<1){
                    db.insertLeadTypeToSourceMap(mSqLiteDatabase);
                }
            } else {
                // A missing table is created with three text columns defaulting to empty strings.
                // 'if not exists' keeps the statement harmless if another path created it
                // meanwhile.
                String query = "CREATE TABLE if not exists MASTER_LEAD_TYPE_SORC_MAP(" +
                        "lead_sorc TEXT DEFAULT ''," +
                        "Enquiry_Type TEXT DEFAULT ''," +
                        "activeIndicator TEXT DEFAULT '')";
                mSqLiteDatabase.execSQL(query);
                Log.e("CAll","TWO");
                // A newly created table is empty, so it is filled at once without the row-count
                // check used on the other branch.
                db.insertLeadTypeToSourceMap(mSqLiteDatabase);

            }

            // Sources are inserted after the map work. If the map work throws, the catch skips
            // this loop, and MASTER_ENQUIRY_SOURCE stays empty because it was cleared at the
            // start.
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
     * Same replace-all pattern, for likely purchase periods. getLikelyPurchaseBean reads them back
     * and marks the one matching the enquiry's interested purchase date.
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
     * Same replace-all pattern, for lost remarks, read back unfiltered by getLostRemarksBean.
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
     * Same replace-all pattern, for test drive feedback ratings. Each record keeps only its Code
     * and Description.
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
     * Replace-all load of image metadata. Only names, paths and keys are stored; the image files
     * are found later by ImageName in the private image directory. The tile readers pick the row
     * with QuestionId 1 for a make or model group code, and getImageNameforFeedBack reads all rows
     * of a model ordered by QuestionId.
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

    /**
     * Replace-all load of model group to release number pairs, taken from the first element's
     * records only. An empty list writes nothing. getFeedbackQuestion and
     * getNumberOfFeedbackQuestionForSelectedModel resolve a group's ReleaseNo through this table.
     */
    public void insertTestDriveMGToReleaseMap(ArrayList<TestDriveMGToReleaseMap> testDriveMGToReleaseMapArrayList) {

        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_TD_MG_TO_RELEASE_MAP", null, null);

            if (testDriveMGToReleaseMapArrayList != null && !testDriveMGToReleaseMapArrayList.isEmpty()) {
                // The for-each dereferences getMasterRecord without a null test. A first element
                // with no records throws here and is caught, leaving the table empty after the
                // delete.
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

    /**
     * Replace-all load of the release to question rows that getFeedbackQuestion returns for a
     * model group's release.
     */
    public void insertTestDriveReleaseToquestionMap(ArrayList<TestDriveReleaseToquestionMap> testDriveReleaseToquestionMapArrayList) {

        try {
            openDatabase();

            mSqLiteDatabase.delete("MASTER_TD_RELEASE_TO_QUESTION_MAP", null, null);

            if (testDriveReleaseToquestionMapArrayList != null && !testDriveReleaseToquestionMapArrayList.isEmpty()) {
                for (MasterRecordBean masterRecordBean : testDriveReleaseToquestionMapArrayList.get(0).getMasterRecord()) {
                    ContentValues mintegerContentValues = new ContentValues();
                    mintegerContentValues.put("Description", masterRecordBean.getDescription());
                    // Integer.valueOf makes the stored value an Integer, matching the getInt read
                    // in getFeedbackQuestion.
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
     * Reads every enquiry type. When the bean carries a type, the matching row is flagged and put
     * at index 0, and the others keep cursor order. Example: rows A, B, C with B chosen: A is
     * appended, B goes to index 0, C is appended, giving B, A, C. If several rows match, each is
     * inserted at 0, so the last match ends up first. There is no try block, so a query failure
     * reaches the caller.
     */
    public ArrayList<MasterRecordBean> getEnquiryTypeBean(FlatEnquiryBean flatEnquiryBean) throws RuntimeException {
        ArrayList<MasterRecordBean> masterRecordBeanArrayList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_ENQUIRY_TYPE",
                new String[]{"Code",
                        "Description"},
                null, null, null, null, null);
        if (null != cursor && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterRecordBean = new MasterRecordBean();
                masterRecordBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                masterRecordBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                // With a null bean or null type, every row is appended unflagged in table order.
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
        }
        // The cursor is closed whether or not it had rows. The database stays open
        // after these reads.
        if (cursor != null) {
            cursor.close();
        }
        return masterRecordBeanArrayList;
    }

    /**
     * Only the enquiry type "INT" narrows MASTER_ENQUIRY_SOURCE to rows whose Enquiry_Type equals
     * it; every other type returns all sources. The bean and its enquiry type are dereferenced
     * without a null check, so both must be non-null.
     */
    public ArrayList<MasterRecordBean> getEnquirySourceBeanByType(FlatEnquiryBean flatEnquiryBean) {
        ArrayList<MasterRecordBean> masterRecordBeanArrayList = new ArrayList<>();
        openDatabase();
        Cursor cursor;

        // equalsIgnoreCase means "int" or "Int" also take the filtered branch, but the bound
        // argument keeps the caller's casing for the SQL comparison.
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
                // Rows with a null or empty Code are skipped entirely, whether or not they would
                // have matched the saved source.
                if (cursor.getString(cursor.getColumnIndex("Code")) != null &&
                        !cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase("")) {

                    MasterRecordBean masterRecordBean = new MasterRecordBean();
                    masterRecordBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    masterRecordBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                    // The saved source is flagged and placed first even if its description
                    // contains one of the filtered words below; only unselected rows go through
                    // that filter.
                    if (flatEnquiryBean.getEnquirySource() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(flatEnquiryBean.getEnquirySource())) {
                        masterRecordBean.setSelected(true);
                        masterRecordBeanArrayList.add(0, masterRecordBean);
                    } else {
                        // Unselected rows whose description contains either of the two tested
                        // words are left out. contains is case-sensitive, so the same words in
                        // other casing pass through.
                        if (masterRecordBean.getDescription().contains("Mitra") || masterRecordBean.getDescription().contains("Broker")) {
                            //not shown
                        } else {
                            masterRecordBeanArrayList.add(masterRecordBean);
                        }
                    }

                }

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return masterRecordBeanArrayList;
    }

    /**
     * Reads all customer types. Unlike getEnquiryTypeBean, the matching row is only flagged, not
     * moved, so the list keeps table order. A null bean or null type leaves every row unflagged.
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
                if (flatEnquiryBean != null && flatEnquiryBean.getCustomerType() != null) {
                    if (cursor.getString(cursor.getColumnIndex("Code"))
                            .equalsIgnoreCase(flatEnquiryBean.getCustomerType())) {
                        masterRecordBean.setSelected(true);
                    }
                }
                masterRecordBeanArrayList.add(masterRecordBean);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return masterRecordBeanArrayList;

    }

    /**
     * Same flag-in-place pattern as getCustomerTypeBean, reading MASTER_OCCUPATION and matching
     * the bean's occupation type case-insensitively.
     */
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
                if (flatEnquiryBean != null && flatEnquiryBean.getOccupationType() != null) {
                    if (cursor.getString(cursor.getColumnIndex("Code"))
                            .equalsIgnoreCase(flatEnquiryBean.getOccupationType())) {
                        masterRecordBean.setSelected(true);
                    }
                }
                masterRecordBeanArrayList.add(masterRecordBean);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return masterRecordBeanArrayList;
    }

    /**
     * Lists age groups and flags the one equal to the bean's age group, ignoring case. Nothing is
     * reordered, and a null bean or null age group leaves all rows unflagged.
     */
    public ArrayList<MasterRecordBean> getCustomerAgeBean(FlatEnquiryBean enquiryFollowupListBean) throws RuntimeException {
        ArrayList<MasterRecordBean> arrayList = new ArrayList<>();
        openDatabase();
        String[] columns = {"Description",
                "Code"};
        Cursor cursor = mSqLiteDatabase.query("MASTER_CUSTOMER_AGE", columns, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterModel = new MasterRecordBean();
                masterModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                masterModel.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                if (enquiryFollowupListBean != null && enquiryFollowupListBean.getAgeGroup() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(enquiryFollowupListBean.getAgeGroup())) {
                    masterModel.setSelected(true);
                }
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Lists likely purchase codes and flags the row whose Code equals the bean's interested
     * purchase date field, so that field must hold one of these codes for any row to be marked.
     */
    public ArrayList<MasterRecordBean> getLikelyPurchaseBean(FlatEnquiryBean enquiryFollowupListBean) {
        ArrayList<MasterRecordBean> arrayList = new ArrayList<>();
        openDatabase();
        String[] columns = {"Code",
                "Description"};
        Cursor cursor = mSqLiteDatabase.query("MASTER_LIKELY_PURCHASE", columns, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterModel = new MasterRecordBean();
                masterModel.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                masterModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                // The three-part condition short-circuits, so the Code column is only read for
                // comparison when the bean and its field are both present.
                if (enquiryFollowupListBean != null && enquiryFollowupListBean.getInterestedPurchaseDate() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(enquiryFollowupListBean.getInterestedPurchaseDate())) {
                    masterModel.setSelected(true);
                }
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Lists follow-up action types and flags the one matching the bean's saved action type.
     * Example: a saved "ph" flags a row coded "PH", because the comparison ignores case.
     */
    public ArrayList<MasterRecordBean> getFollowUpActionTypeBean(FlatEnquiryBean enquiryFollowupListBean) throws RuntimeException {
        ArrayList<MasterRecordBean> arrayList = new ArrayList<>();
        openDatabase();
        String[] columns = {"Code",
                "Description"};
        Cursor cursor = mSqLiteDatabase.query("MASTER_FOLLOWP_ACTION_TYPE", columns, null, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterModel = new MasterRecordBean();
                masterModel.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                masterModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                if (enquiryFollowupListBean != null && enquiryFollowupListBean.getFollowupActionType() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(enquiryFollowupListBean.getFollowupActionType())) {
                    masterModel.setSelected(true);
                }
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Same list as getFollowUpActionTypeBean, but the saved code is passed directly rather than
     * read from an enquiry bean; null means nothing is flagged.
     */
    public ArrayList<MasterRecordBean> getFollowUpActionTypeBeanNew(String followupActionTypeCode) throws RuntimeException {
        ArrayList<MasterRecordBean> arrayList = new ArrayList<>();
        openDatabase();
        String[] columns = {"Code",
                "Description"};
        Cursor cursor = mSqLiteDatabase.query("MASTER_FOLLOWP_ACTION_TYPE", columns, null, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterModel = new MasterRecordBean();
                masterModel.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                masterModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                if (followupActionTypeCode != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(followupActionTypeCode)) {
                    masterModel.setSelected(true);
                }
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Lists follow-up purposes with the bean's saved purpose flagged; table order is kept.
     */
    public ArrayList<MasterRecordBean> getFollowUpPurposeBean(FlatEnquiryBean enquiryFollowupListBean) throws RuntimeException {
        ArrayList<MasterRecordBean> arrayList = new ArrayList<>();
        openDatabase();
        String[] columns = {"Code",
                "Description"};
        Cursor cursor = mSqLiteDatabase.query("MASTER_FOLLOWP_PURPOSE", columns, null, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterModel = new MasterRecordBean();
                masterModel.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                masterModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                if (enquiryFollowupListBean != null && enquiryFollowupListBean.getFollowupPurpose() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(enquiryFollowupListBean.getFollowupPurpose())) {
                    masterModel.setSelected(true);
                }
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Generic lookup returning columnName from tableName for the first row whose
     * selectionColumnName equals selectColumnName. Table and column names are concatenated into
     * the SQL, so they must be identifiers the calling code supplies; only the compared value is
     * bound. Returns "-" when the value is null, nothing matches or the query throws. Example:
     * (MASTER_STATE, STAT_DESC, STAT_CD, code) returns that state's description.
     */
    public String getNameFromCodeForAll(String tableName, String columnName, String selectionColumnName, String selectColumnName) {
        String name = "-";
        try {
            if (selectColumnName != null) {
                openDatabase();
                // GROUP BY on the returned column collapses equal values, and only the first group
                // is read below.
                String qry = "SELECT " + columnName + " FROM " + tableName + " WHERE " + selectionColumnName + "=? GROUP BY " + columnName;
                Log.v(LOG_TAG, qry);
                Cursor cursor = mSqLiteDatabase.rawQuery(qry, new String[]{selectColumnName});
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex uses the plain column name, so columnName must be a bare
                    // column, not an expression or alias, for the lookup to find it.
                    name = cursor.getString(cursor.getColumnIndex(columnName));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Returns every response type except one excluded code. Nothing is flagged, because no current
     * value is passed in.
     */
    public ArrayList<MasterRecordBean> getMaterFollowUpResponseTypeBean() {
        ArrayList<MasterRecordBean> arrayList = new ArrayList<>();
        openDatabase();
        String[] columns = {"Description",
                "Code"};
        Cursor cursor = mSqLiteDatabase.query("MASTER_FOLLOWP_RESPONSE_TYPE", columns, null, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterModel = new MasterRecordBean();
                masterModel.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                masterModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                // Response type code 29 is left out of the list
                if (!cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase("29")) {
                    arrayList.add(masterModel);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return arrayList;
    }


    /**
     * Plain list of lost remarks in table order, with no selection state and no try block.
     */
    public ArrayList<MasterRecordBean> getLostRemarksBean() throws RuntimeException {
        ArrayList<MasterRecordBean> arrayList = new ArrayList<>();
        openDatabase();
        String[] columns = {"Code",
                "Description"};
        Cursor cursor = mSqLiteDatabase.query("MASTER_LOST_REMARKS", columns, null, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterModel = new MasterRecordBean();
                masterModel.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                masterModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Plain list of follow-up types in table order. There is no try block, so a query error
     * propagates to the caller.
     */
    public ArrayList<MasterRecordBean> getMasterFollowUpTypeBean() throws RuntimeException {
        ArrayList<MasterRecordBean> arrayList = new ArrayList<>();
        openDatabase();
        String[] columns = {"Description",
                "Code"};
        Cursor cursor = mSqLiteDatabase.query("MASTER_FOLLOWP_TYPE", columns, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterModel = new MasterRecordBean();
                masterModel.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                masterModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return arrayList;
    }


    /**
     * Builds a fuel list for a model group. ModelVarientBean is used only as a carrier: the fuel
     * name goes into modelVariantDesc and no other field is set. Returns an empty list on no rows
     * or on a caught exception, never null.
     */
    public ArrayList<ModelVarientBean> getFuelTypeList(String modelGroupCode) {
        ArrayList<ModelVarientBean> ModelVarientBeanArrayList = new ArrayList<>();
        try {
            openDatabase();
            String qry = "SELECT * FROM MASTER_PROSPECT_APPLICATION";
            String[] qryArgs = null;
            // A non-null group code swaps in the fuel query and its bound argument. GROUP BY
            // fuelType gives one row per distinct fuel among active variants. With null, qryArgs
            // stays null and the default query runs unbound.
            if (modelGroupCode != null) {
                qry = "SELECT fuelType FROM MODELGROUP_VARIENT WHERE modelgroupcd = ? AND activeIndicator= 'Y'  GROUP BY fuelType";
                qryArgs = new String[]{modelGroupCode};
            }
            Log.d(LOG_TAG, qry);
            Cursor cursor = mSqLiteDatabase.rawQuery(qry, qryArgs);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ModelVarientBean modelVarientBean = new ModelVarientBean();
                    modelVarientBean.setModelVariantDesc(cursor.getString(cursor.getColumnIndex("fuelType")));
                    // Rows whose fuel is null or empty are dropped, so the list holds only named
                    // fuels.
                    if (modelVarientBean.getModelVariantDesc() != null && !modelVarientBean.getModelVariantDesc().isEmpty())
                        ModelVarientBeanArrayList.add(modelVarientBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ModelVarientBeanArrayList;
    }

    /**
     * Returns one bean per active variant code in the group. GROUP BY modelvariantcd collapses the
     * colour rows of a variant, so SQLite takes the non-grouped columns (colour, hexCode, seating)
     * from one row of each group. No match gives an empty list; null is returned only when an
     * exception is caught.
     */
    public ArrayList<ModelVarientBean> getModelGroupVariantBeanByModelGroupCode(String modelGroupCode) {
        try {
            ArrayList<ModelVarientBean> ModelVarientBeanArrayList = new ArrayList<>();
            openDatabase();
            String[] cols = {"modelgroupdesc", "modelgroupcd",
                    "modelvariantcd",
                    "modelvariantdesc",
                    "seating_capacity",
                    "modelcd", "modeldesc",
                    "modeldesccode",
                    "segment", "colorcd",
                    "color", "sortOrder",
                    "activeIndicator", "hexCode"};


            String whereClause = "modelgroupcd = ? AND activeIndicator = ?";
            String whereArgs[] = new String[]{modelGroupCode, "Y"};
            // The fifth argument of query is the GROUP BY clause; having and order-by are null, so
            // variant order follows SQLite's grouping.
            Cursor cursor = mSqLiteDatabase.query("MODELGROUP_VARIENT", cols, whereClause, whereArgs, "modelvariantcd", null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ModelVarientBean modelVarientBean = new ModelVarientBean();

                    modelVarientBean.setModelGroupDesc(cursor.getString(cursor.getColumnIndex("modelgroupdesc")));
                    modelVarientBean.setModelGroupCode(cursor.getString(cursor.getColumnIndex("modelgroupcd")));

                    modelVarientBean.setModelVariantCode(cursor.getString(cursor.getColumnIndex("modelvariantcd")));
                    modelVarientBean.setModelVariantDesc(cursor.getString(cursor.getColumnIndex("modelvariantdesc")));

                    modelVarientBean.setModelCode(cursor.getString(cursor.getColumnIndex("modelcd")));
                    modelVarientBean.setModelDesc(cursor.getString(cursor.getColumnIndex("modeldesc")));
                    modelVarientBean.setModelDescCode(cursor.getString(cursor.getColumnIndex("modeldesccode")));
                    modelVarientBean.setSeatingCapacity(cursor.getString(cursor.getColumnIndex("seating_capacity")));

                    modelVarientBean.setSegment(cursor.getString(cursor.getColumnIndex("segment")));

                    modelVarientBean.setColorCode(cursor.getString(cursor.getColumnIndex("colorcd")));
                    modelVarientBean.setColor(cursor.getString(cursor.getColumnIndex("color")));
                    modelVarientBean.setSortOrder(cursor.getString(cursor.getColumnIndex("sortOrder")));
                    modelVarientBean.setActiveIndicator(cursor.getString(cursor.getColumnIndex("activeIndicator")));
                    modelVarientBean.setHexCode(cursor.getString(cursor.getColumnIndex("hexCode")));
                    ModelVarientBeanArrayList.add(modelVarientBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return ModelVarientBeanArrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same variant list as getModelGroupVariantBeanByModelGroupCode, further limited to one
     * fuelType and also carrying that fuel on each bean. A null fuel value binds as null, and
     * "fuelType = NULL" matches no row, so the result is empty.
     */
    public ArrayList<ModelVarientBean> getModelGroupVariantBeanByModelGroupCodeAndFuel(String modelGroupCode, String fuelValue) {
        try {
            ArrayList<ModelVarientBean> ModelVarientBeanArrayList = new ArrayList<>();
            openDatabase();
            String[] cols = {"modelgroupdesc", "modelgroupcd",
                    "modelvariantcd",
                    "modelvariantdesc",
                    "seating_capacity",
                    "modelcd", "modeldesc",
                    "modeldesccode",
                    "segment", "colorcd",
                    "color", "sortOrder",
                    "activeIndicator", "hexCode",
                    "fuelType"};


            String whereClause = "modelgroupcd = ? AND activeIndicator = ? AND fuelType = ?";
            String whereArgs[] = new String[]{modelGroupCode, "Y", fuelValue};
            Cursor cursor = mSqLiteDatabase.query("MODELGROUP_VARIENT", cols, whereClause, whereArgs, "modelvariantcd", null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ModelVarientBean modelVarientBean = new ModelVarientBean();

                    modelVarientBean.setModelGroupDesc(cursor.getString(cursor.getColumnIndex("modelgroupdesc")));
                    modelVarientBean.setModelGroupCode(cursor.getString(cursor.getColumnIndex("modelgroupcd")));

                    modelVarientBean.setModelVariantCode(cursor.getString(cursor.getColumnIndex("modelvariantcd")));
                    modelVarientBean.setModelVariantDesc(cursor.getString(cursor.getColumnIndex("modelvariantdesc")));

                    modelVarientBean.setModelCode(cursor.getString(cursor.getColumnIndex("modelcd")));
                    modelVarientBean.setModelDesc(cursor.getString(cursor.getColumnIndex("modeldesc")));
                    modelVarientBean.setModelDescCode(cursor.getString(cursor.getColumnIndex("modeldesccode")));
                    modelVarientBean.setSeatingCapacity(cursor.getString(cursor.getColumnIndex("seating_capacity")));

                    modelVarientBean.setSegment(cursor.getString(cursor.getColumnIndex("segment")));

                    modelVarientBean.setColorCode(cursor.getString(cursor.getColumnIndex("colorcd")));
                    modelVarientBean.setColor(cursor.getString(cursor.getColumnIndex("color")));
                    modelVarientBean.setSortOrder(cursor.getString(cursor.getColumnIndex("sortOrder")));
                    modelVarientBean.setActiveIndicator(cursor.getString(cursor.getColumnIndex("activeIndicator")));
                    modelVarientBean.setHexCode(cursor.getString(cursor.getColumnIndex("hexCode")));
                    modelVarientBean.setFuelType(cursor.getString(cursor.getColumnIndex("fuelType")));
                    ModelVarientBeanArrayList.add(modelVarientBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return ModelVarientBeanArrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Filters active rows on group, variant and colour codes and returns them with fuelType filled
     * in. Grouping by the already fixed variant code leaves at most one bean. Returns null only if
     * an exception is caught.
     */
    public ArrayList<ModelVarientBean> getFuelBeanByModelGroupCodeAndFuel(String modelGroupCode, String modelVariantCode, String colorCode) {
        try {
            ArrayList<ModelVarientBean> ModelVarientBeanArrayList = new ArrayList<>();
            openDatabase();
            String[] cols = {"modelgroupdesc", "modelgroupcd",
                    "modelvariantcd",
                    "modelvariantdesc",
                    "seating_capacity",
                    "modelcd", "modeldesc",
                    "modeldesccode",
                    "segment", "colorcd",
                    "color", "sortOrder",
                    "activeIndicator", "hexCode",
                    "fuelType"};


            String whereClause = "modelgroupcd = ? AND activeIndicator = ? AND modelvariantcd = ?"+"AND colorcd = ?";
            String whereArgs[] = new String[]{modelGroupCode, "Y", modelVariantCode, colorCode};
            Cursor cursor = mSqLiteDatabase.query("MODELGROUP_VARIENT", cols, whereClause, whereArgs, "modelvariantcd", null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ModelVarientBean  modelVarientBean = new ModelVarientBean();

                    modelVarientBean.setModelGroupDesc(cursor.getString(cursor.getColumnIndex("modelgroupdesc")));
                    modelVarientBean.setModelGroupCode(cursor.getString(cursor.getColumnIndex("modelgroupcd")));

                    modelVarientBean.setModelVariantCode(cursor.getString(cursor.getColumnIndex("modelvariantcd")));
                    modelVarientBean.setModelVariantDesc(cursor.getString(cursor.getColumnIndex("modelvariantdesc")));

                    modelVarientBean.setModelCode(cursor.getString(cursor.getColumnIndex("modelcd")));
                    modelVarientBean.setModelDesc(cursor.getString(cursor.getColumnIndex("modeldesc")));
                    modelVarientBean.setModelDescCode(cursor.getString(cursor.getColumnIndex("modeldesccode")));
                    modelVarientBean.setSeatingCapacity(cursor.getString(cursor.getColumnIndex("seating_capacity")));

                    modelVarientBean.setSegment(cursor.getString(cursor.getColumnIndex("segment")));

                    modelVarientBean.setColorCode(cursor.getString(cursor.getColumnIndex("colorcd")));
                    modelVarientBean.setColor(cursor.getString(cursor.getColumnIndex("color")));
                    modelVarientBean.setSortOrder(cursor.getString(cursor.getColumnIndex("sortOrder")));
                    modelVarientBean.setActiveIndicator(cursor.getString(cursor.getColumnIndex("activeIndicator")));
                    modelVarientBean.setHexCode(cursor.getString(cursor.getColumnIndex("hexCode")));
                    modelVarientBean.setFuelType(cursor.getString(cursor.getColumnIndex("fuelType")));
                    ModelVarientBeanArrayList.add(modelVarientBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return ModelVarientBeanArrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one interested-model tile per active model group, ordered by group description, each
     * unselected. For every group it runs a second query for the image row with QuestionId 1, so N
     * groups cost N+1 queries and N bitmap decodes on the calling thread. Returns null only when
     * an exception is caught.
     */
    public ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> getInterestedModelBean() {
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> InterestedInModelBeanArrayList = new ArrayList<>();
            openDatabase();
            String query = "SELECT * FROM MODELGROUP_VARIENT WHERE activeIndicator='Y' GROUP BY modelgroupcd ORDER BY modelgroupdesc";
            Log.v(LOG_TAG, " getInterestedModelBean  " + query);
            Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
            Bitmap bitmap = null;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String imageName = "";
                    // The group code read here is used both for the image lookup and as the tile's
                    // code.
                    String cdes = cursor.getString(cursor.getColumnIndex("modelgroupcd"));
                    query = "SELECT * FROM MASTER_IMAGES WHERE ModelNo='" + cdes + "' and QuestionId=1";
                    Cursor cursorImages = mSqLiteDatabase.rawQuery(query, null);
                    // With no image row, imageName stays empty and getDownloadedImage returns the
                    // default drawable, so every tile gets a bitmap.
                    if (cursorImages != null && cursorImages.moveToFirst()) {
                        imageName = cursorImages.getString(cursorImages.getColumnIndex("ImageName"));
                    }
                    bitmap = getDownloadedImage(imageName);
                    InterestedInModelBeanArrayList.add(
                            new InterestedInModelRecylerAdapter.InterestedInModelBean(
                                    bitmap,
                                    cursor.getString(cursor.getColumnIndex
                                            ("modelgroupdesc")),
                                    cdes,
                                    false));
                    if (cursorImages != null) {
                        cursorImages.close();
                    }

                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            return InterestedInModelBeanArrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same tiles as getInterestedModelBean, but limited to the ModelGroupCode of each JSON object,
     * in array order rather than by description. A code with no active row adds nothing. A missing
     * key or a null array throws inside the try, and the broad catch turns that into a null
     * return.
     */
    public ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> getInterestedModelMapped(JSONArray modelListArray) throws JSONException {
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> InterestedInModelBeanArrayList = new ArrayList<>();
            openDatabase();
            for (int i = 0; i < modelListArray.length(); i++) {
                JSONObject group = modelListArray.getJSONObject(i);
                // The tile below carries this JSON code rather than the row's code; they are equal
                // because the query filters on it.
                String cdES = group.getString("ModelGroupCode");
                String query = "SELECT * FROM MODELGROUP_VARIENT WHERE activeIndicator='Y' AND modelgroupcd = ? GROUP BY modelgroupcd ORDER BY modelgroupdesc";
                Log.v(LOG_TAG, " getInterestedModelBean  " + query);
                Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{cdES});
                Bitmap bitmap = null;
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String imageName = "";
                        String cdes = cursor.getString(cursor.getColumnIndex("modelgroupcd"));
                        query = "SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=1";
                        Cursor cursorImages = mSqLiteDatabase.rawQuery(query, new String[]{cdes});
                        if (cursorImages != null && cursorImages.moveToFirst()) {
                            imageName = cursorImages.getString(cursorImages.getColumnIndex("ImageName"));
                        }
                        bitmap = getDownloadedImage(imageName);

                        InterestedInModelBeanArrayList.add(
                                new InterestedInModelRecylerAdapter.InterestedInModelBean(
                                        bitmap,
                                        cursor.getString(cursor.getColumnIndex
                                                ("modelgroupdesc")),
                                        cdES,
                                        false));
                        if (cursorImages != null) {
                            cursorImages.close();
                        }

                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            return InterestedInModelBeanArrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The stream is closed in finally whether or not decoding succeeds. decodeStream returns null
     * for data it cannot decode, and that null is passed back unchanged. An IOException on close
     * is printed and ignored.
     */
    private Bitmap decodeFile(File file) throws FileNotFoundException {
        FileInputStream inputStream = new FileInputStream(file);
        try {
            // The return value is computed before the finally block runs, so closing the stream
            // cannot change what is returned.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Falls back to the default drawable when no stored image is found
    public Bitmap getDownloadedImage(String imageName) {
        // imageName must be non-null: equalsIgnoreCase is called on it, and a NullPointerException
        // is not caught by the FileNotFoundException handler. An empty name skips the file lookup
        // and goes straight to the default drawable.
        try {
            if (!imageName.equalsIgnoreCase("")) {
                ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
                // getDir with MODE_PRIVATE returns the app-private directory for this name and
                // creates it if missing. All image methods in this class use the same directory
                // name, so names written by one are found by the others.
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, imageName);
                if (mypath.exists()) {
                    // The stream is passed to BitmapFactory and closed afterwards. Only a missing
                    // file is guarded against; an unreadable one is not.
                    return decodeFile(mypath);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the name is empty, the file does not exist, or opening it threw
        // FileNotFoundException. A file that exists but will not decode returns null from
        // decodeFile instead of reaching this fallback.
        return BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.mahindra);
    }

    /**
     * Same lookup as getDownloadedImage with a different fallback drawable. The brand,
     * consideration and exchange lists use this one, while the model tiles use the other.
     */
    public Bitmap getDownloadedImageNew(String imageName) {
        try {
            Bitmap b = null;
            if (!imageName.equalsIgnoreCase("")) {
                ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, imageName);
                if (mypath.exists()) {
                    // The input stream is closed after decoding.
                    b = decodeFile(mypath);
                    return b;
                }
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.owned_car_2);
    }

    /**
     * Returns the directory's absolute path, not the file's, when the named file exists, so
     * callers must join the name themselves. Returns null for an empty name, a missing file or any
     * exception; the broad catch also absorbs a null name.
     */
    public String getImagePathIfAlreadyExists(String imageName) {
        try {
            if (!imageName.equalsIgnoreCase("")) {
                ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, imageName);
                if (mypath.exists()) {
                    // Only existence is checked; the file's size or readability is not.
                    return directory.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the named file from the private image directory if present and logs either outcome.
     * An empty name does nothing, and a null name is caught and printed.
     */
    public void deleteImageIfAlreadyExists(String imageName) {
        try {
            if (!imageName.equalsIgnoreCase("")) {
                ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, imageName);
                if (mypath.exists()) {
                    // The boolean from delete is not checked, so the log line below is written
                    // whatever delete returned.
                    mypath.delete();
                    Log.e(LOG_TAG, imageName + " deleted");
                } else {
                    Log.e(LOG_TAG, imageName + " not found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes every image of a model number, ordered by QuestionId. A row whose file is missing
     * still contributes the default drawable, so the list length equals the row count. This reader
     * calls closeDatabase in finally, which has an empty body.
     */
    public ArrayList<Bitmap> getImageNameforFeedBack(String modelNo) {

        ArrayList<Bitmap> imageBeenArrayList = new ArrayList<>();

        try {
            openDatabase();

            String query = "SELECT ImageName FROM MASTER_IMAGES WHERE ModelNo=? ORDER BY QuestionId";

            // String.valueOf turns a null model number into the text "null", which is then bound
            // as an ordinary value; so a null argument does not throw here.
            Cursor c = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(modelNo)});

            if (c != null && c.moveToFirst()) {
                do {
                    Bitmap getImages = getDownloadedImage(c.getString(c.getColumnIndex("ImageName")));
                    imageBeenArrayList.add(getImages);

                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return imageBeenArrayList;
    }

    /**
     * method to get all models of the given make
     */
    public ArrayList<ConsiderMakeModelDetailsBean> getConsiderationMakeModelBean(OtherConsiderationRecylerAdapter.OtherConsiderationBean bean) {
        // Returns one bean per distinct ModelDesc for the bean's make code. The bean must be
        // non-null: a null bean throws on getMakeCode, which the catch absorbs, returning the
        // empty list created here.
        ArrayList<ConsiderMakeModelDetailsBean> considerMakeModelDetailsBeanList = new ArrayList<>();
        try {
            openDatabase();
            Cursor cursor;
            String query = "SELECT * FROM " + "MASTER_CONSIDERATION_MAKE_MODEL WHERE MakeCode = ? GROUP BY ModelDesc";

            Log.d(LOG_TAG, query);
            // GROUP BY ModelDesc collapses rows sharing a description across model groups, so the
            // ModelGroup and ModelCode of each bean come from one row of its group.
            cursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(bean.getMakeCode())});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ConsiderMakeModelDetailsBean considerMakeBean = new ConsiderMakeModelDetailsBean();
                    considerMakeBean.setMakeCode(cursor.getString(cursor
                            .getColumnIndex("MakeCode")));
                    considerMakeBean.setModelGroup(cursor.getString(cursor
                            .getColumnIndex("ModelGroup")));
                    considerMakeBean.setModelDesc(cursor.getString(cursor
                            .getColumnIndex("ModelDesc")));
                    considerMakeBean.setModelCode(cursor.getString(cursor
                            .getColumnIndex("ModelCode")));
                    considerMakeBean.setMake(cursor.getString(cursor
                            .getColumnIndex("Make")));
                    considerMakeModelDetailsBeanList.add(considerMakeBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return considerMakeModelDetailsBeanList;
    }

    /**
     * method to get all active campaign events
     */
    public ArrayList<CampaignDetailsBean> getCampaignEventMasterBean() {
        // Returns only events whose activeflg equals 'Y', in table order. Any exception is printed
        // and the events gathered so far are returned.
        ArrayList<CampaignDetailsBean> considerMakeModelDetailsBeanList = new ArrayList<>();
        try {
            openDatabase();
            Cursor cursor;
            String query = "SELECT * FROM " + "MASTER_CAMPAIGN_EVENT WHERE activeflg = 'Y' ";

            Log.d(LOG_TAG, query);
            cursor = mSqLiteDatabase.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CampaignDetailsBean campaignDetailsBean = new CampaignDetailsBean();
                    campaignDetailsBean.setActiveflg(cursor.getString(cursor
                            .getColumnIndex("activeflg")));
                    campaignDetailsBean.setEventname(cursor.getString(cursor
                            .getColumnIndex("eventname")));
                    campaignDetailsBean.setEventcd(cursor.getString(cursor
                            .getColumnIndex("eventcd")));

                    considerMakeModelDetailsBeanList.add(campaignDetailsBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return considerMakeModelDetailsBeanList;
    }

    /**
     * Returns one bean per distinct seating capacity for a variant and group, with icon resources
     * chosen by the capacity text. The capacity equal to the enquiry's saved one is flagged.
     * Unlike the colour queries, inactive rows are not filtered out here. Returns null only when
     * an exception is caught.
     */
    public ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> getSeatingCapacity(String modelGroupCode, String modelVariantCode, FlatEnquiryBean flatEnquiryBean) {
        Cursor c;
        try {
            ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> seatingCapacities = new ArrayList<>();
            openDatabase();
            String selectQuery = "SELECT * FROM " + "MODELGROUP_VARIENT WHERE modelvariantcd = ? AND modelgroupcd = ?  GROUP BY seating_capacity";
            // Arguments bind in placeholder order: variant code first, then group code.
            c = mSqLiteDatabase.rawQuery(selectQuery,
                    new String[]{String.valueOf(modelVariantCode), String.valueOf(modelGroupCode)});

            if (c != null && c.moveToFirst()) {
                do {
                    SeatingCapacityRecyclerAdapter.SeatingCapacityBean seatingCapacityBean;
                    String seatingCapacityName = c.getString(c.getColumnIndex("seating_capacity"));
                    seatingCapacityBean = new SeatingCapacityRecyclerAdapter.SeatingCapacityBean();

                    // Capacities 4 and 5 share the five-seat icons, 6 to 9 have their own, 7CC and
                    // 7SF have dedicated icons, and any other text falls to the else branch.
                    // Example: "10" gets the nine-seat icons but keeps "10" as its name.
                    if (seatingCapacityName.equalsIgnoreCase("4")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_five_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_five_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("5")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_five_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_five_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("6")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_six_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_six_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("7")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_seven_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_seven_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("7CC")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_seven_cc_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_seven_cc_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("7SF")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_seven_sf_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_seven_sf_unslected);
                    } else if (seatingCapacityName.equalsIgnoreCase("8")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_eight_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_eight_seater_unselected);
                    } else if (seatingCapacityName.equalsIgnoreCase("9")) {
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_nine_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_nine_seater_unselected);
                    } else {
                        // Unknown capacities still keep their own text as the name, so only the
                        // icon is borrowed from the nine-seat set.
                        seatingCapacityBean.setName(seatingCapacityName);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_nine_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_nine_seater_unselected);
                    }

                    // Selection is explicit either way, so a reused bean type never carries a
                    // stale true.
                    if (flatEnquiryBean != null && flatEnquiryBean.getSeatingCapacity() != null
                            && seatingCapacityName.equalsIgnoreCase(flatEnquiryBean.getSeatingCapacity())) {
                        seatingCapacityBean.setSelected(true);
                    } else {
                        seatingCapacityBean.setSelected(false);
                    }
                    seatingCapacities.add(seatingCapacityBean);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

            return seatingCapacities;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns one bean per distinct active colour code, with the hex code stored in the modelColor
     * field for drawing a swatch. When nothing matches, the method falls through to return null
     * rather than an empty list, so callers must handle null.
     */
    public ArrayList<ColorNameRecylerAdapter.ModelColorBean> getColorCodeBean(String modelGroupCode, String modelVariantCode, FlatEnquiryBean flatEnquiryBean) {
        ArrayList<ColorNameRecylerAdapter.ModelColorBean> colorCodes;
        Cursor c;
        try {
            openDatabase();
            colorCodes = new ArrayList<>();
            String selectQuery = "SELECT * FROM " + "MODELGROUP_VARIENT WHERE modelvariantcd = ? AND modelgroupcd = ? AND activeIndicator = 'Y' GROUP BY colorcd";

            Log.d(LOG_TAG, selectQuery);
            c = mSqLiteDatabase.rawQuery(selectQuery,
                    new String[]{String.valueOf(modelVariantCode), String.valueOf(modelGroupCode)});

            if (c != null && c.moveToFirst()) {
                do {
                    ColorNameRecylerAdapter.ModelColorBean colorCode = new ColorNameRecylerAdapter.ModelColorBean();
                    colorCode.setModelColorCode(c.getString(c
                            .getColumnIndex("colorcd")));
                    colorCode.setModelColor(c.getString(c
                            .getColumnIndex("hexCode")));

                    if (flatEnquiryBean != null && flatEnquiryBean.getSeatingCapacity() != null &&
                            c.getString(c.getColumnIndex("colorcd"))
                                    .equalsIgnoreCase(flatEnquiryBean.getModelColor())) {
                        colorCode.setSelected(true);
                    } else {
                        colorCode.setSelected(false);
                    }
                    colorCodes.add(colorCode);
                } while (c.moveToNext());
                // The close and return sit inside the has-rows branch, which is why the empty case
                // reaches the null return below.
                c.close();
                return colorCodes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like getColorCodeBean with an extra seating_capacity filter, and it also sets the colour
     * name. It returns an empty list when nothing matches and closes the cursor in both cases.
     */
    public ArrayList<ColorNameRecylerAdapter.ModelColorBean> getColorCodeBeanWithSeatingCapacity(String modelGroupCode, String modelVariantCode, String seatingCapacity, FlatEnquiryBean flatEnquiryBean) {
        ArrayList<ColorNameRecylerAdapter.ModelColorBean> colorCodes;
        Cursor c;
        try {
            openDatabase();
            colorCodes = new ArrayList<>();
            String selectQuery = "SELECT * FROM MODELGROUP_VARIENT WHERE modelvariantcd = ? AND modelgroupcd = ? AND seating_capacity = ? AND activeIndicator = 'Y'  GROUP BY colorcd";

            c = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(modelVariantCode),
                    String.valueOf(modelGroupCode), String.valueOf(seatingCapacity)});
            Log.d(LOG_TAG, selectQuery);

            if (c != null && c.moveToFirst()) {
                do {
                    ColorNameRecylerAdapter.ModelColorBean colorCode;

                    colorCode = new ColorNameRecylerAdapter.ModelColorBean();
                    colorCode.setModelColorCode(c.getString(c
                            .getColumnIndex("colorcd")));
                    colorCode.setModelColor(c.getString(c
                            .getColumnIndex("hexCode")));
                    colorCode.setModelColorName(c.getString(c.
                            getColumnIndex("color")));

                    if (flatEnquiryBean != null && flatEnquiryBean.getSeatingCapacity() != null &&
                            c.getString(c.getColumnIndex("colorcd"))
                                    .equalsIgnoreCase(flatEnquiryBean.getModelColor())) {
                        colorCode.setSelected(true);
                    } else {
                        colorCode.setSelected(false);
                    }
                    colorCodes.add(colorCode);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
            return colorCodes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Models of one owned make, one per distinct ModelDesc, for a spinner. An empty list means no
     * match; null means an exception was caught.
     */
    public ArrayList<OwnedVehileBean> getSpinnerOwnedCarModel(String makeCode) {
        Cursor c;
        try {
            ArrayList<OwnedVehileBean> ownedVehileBeens = new ArrayList<>();
            openDatabase();
            String selectQuery = "SELECT * FROM " + "MASTER_OWNED_MAKE_MODEL WHERE MakeCode = ?  GROUP BY ModelDesc";

            c = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(makeCode)});

            if (c != null && c.moveToFirst()) {
                do {
                    OwnedVehileBean ownedVehileBean = new OwnedVehileBean();
                    ownedVehileBean.setMakeCode(c.getString(c
                            .getColumnIndex("MakeCode")));
                    ownedVehileBean.setModelGroupCode(c.getString(c
                            .getColumnIndex("ModelGroupCode")));
                    ownedVehileBean.setModelDesc(c.getString(c
                            .getColumnIndex("ModelDesc")));
                    ownedVehileBean.setMakeDesc(c.getString(c
                            .getColumnIndex("MakeDesc")));
                    ownedVehileBean.setModelCode(c.getString(c
                            .getColumnIndex("ModelCode")));

                    ownedVehileBeens.add(ownedVehileBean);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

            return ownedVehileBeens;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps every MASTER_IMAGES row back into a GetAllImagesBean, the reverse of insertAllImages.
     * All five stored columns are read as strings, and there is no try block, so a query failure
     * reaches the caller.
     */
    public ArrayList<GetAllImagesBean> getGetAllImageBean() throws RuntimeException {
        Cursor c;
        GetAllImagesBean getAllImagesBean;
        ArrayList<GetAllImagesBean> getAllImagesBeen = new ArrayList<>();
        openDatabase();
        c = mSqLiteDatabase.query("MASTER_IMAGES", new String[]{"ImageName", "ModelNo",
                        "VersionNo", "QuestionId", "ImagePath"}, null, null,
                null, null, null);

        if (c != null && c.moveToFirst()) {
            do {
                getAllImagesBean = new GetAllImagesBean();

                getAllImagesBean.setImageName(c.getString(c
                        .getColumnIndex("ImageName")));

                getAllImagesBean.setModelNo(c.getString(c
                        .getColumnIndex("ModelNo")));

                getAllImagesBean.setVersionNo(c.getString(c
                        .getColumnIndex("VersionNo")));

                getAllImagesBean.setQuestionId(c.getString(c
                        .getColumnIndex("QuestionId")));

                getAllImagesBean.setImagePath(c.getString(c
                        .getColumnIndex("ImagePath")));

                getAllImagesBeen.add(getAllImagesBean);
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }

        return getAllImagesBeen;
    }


    /**
     * get all cancellation reasons for TD
     */
    public ArrayList<TDCancelReasonBean> getALLCancelReasons() {
        // openDatabase sits outside the try, so a failure to open propagates. Every reason is
        // returned regardless of isActive or Role, leaving any filtering to the caller.
        ArrayList<TDCancelReasonBean> tdCancelReasonBeanArrayList = new ArrayList<>();
        openDatabase();
        Cursor c = null;
        try {
            c = mSqLiteDatabase.query("MASTER_TEST_DRIVE_CANCELLATION_REASON", new String[]{"CancelBookingReasonId", "isActive",
                            "Reason", "Role"},
                    null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    TDCancelReasonBean tdCancelReasonBean = new TDCancelReasonBean();
                    tdCancelReasonBean.setCancelBookingReasonId(c.getString(c.getColumnIndex("CancelBookingReasonId")));
                    tdCancelReasonBean.setIsActive(c.getString(c.getColumnIndex("isActive")));
                    tdCancelReasonBean.setReason(c.getString(c.getColumnIndex("Reason")));
                    tdCancelReasonBean.setRole(c.getString(c.getColumnIndex("Role")));

                    tdCancelReasonBeanArrayList.add(tdCancelReasonBean);
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tdCancelReasonBeanArrayList;
    }

    /**
     * Returns the feedback questions of the release mapped to the model group, in table order.
     */
    public ArrayList<MasterRecordBean> getFeedbackQuestion(String selectedModelgroup, String selectedVarient) throws RuntimeException {
        Cursor c;
        ArrayList<MasterRecordBean> masterRecordBeans = new ArrayList<>();
        openDatabase();

        // The scalar subquery yields the first ReleaseNo mapped to the group. If none is mapped it
        // yields NULL, "ReleaseNo = NULL" matches nothing, and the list is empty.
        String query = "SELECT * FROM MASTER_TD_RELEASE_TO_QUESTION_MAP WHERE ReleaseNo = (SELECT ReleaseNo FROM MASTER_TD_MG_TO_RELEASE_MAP WHERE ModelGroup = ?)";

        Log.v(LOG_TAG, query);

        c = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(selectedModelgroup)});

        if (c != null && c.moveToFirst()) {
            do {
                // The constructor takes question number, description and release number in that
                // order. QuestionNo is read with getInt because
                // insertTestDriveReleaseToquestionMap stores it as an integer.
                MasterRecordBean masterRecordBean = new MasterRecordBean(
                        c.getInt(c.getColumnIndex("QuestionNo")),
                        c.getString(c.getColumnIndex("Description")),
                        c.getString(c.getColumnIndex("ReleaseNo")));
                masterRecordBeans.add(masterRecordBean);

            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }

        return masterRecordBeans;
    }

    /**
     * Counts question rows for a model group. The type must be non-null, because equalsIgnoreCase
     * is called on it without a check and nothing here catches the error. The cursor is closed
     * right after getCount, since only the count is needed.
     */
    public int getNumberOfFeedbackQuestionForSelectedModel(String selectedModelGroup, String type) throws RuntimeException {
        openDatabase();
        String query;
        String[] args;

        // "P" in any case counts the group's release questions through the same subquery as
        // getFeedbackQuestion.
        if (type.equalsIgnoreCase("P")) {
            query = "SELECT * FROM MASTER_TD_RELEASE_TO_QUESTION_MAP WHERE ReleaseNo = (SELECT ReleaseNo FROM MASTER_TD_MG_TO_RELEASE_MAP WHERE ModelGroup = ?)";
            args = new String[]{String.valueOf(selectedModelGroup)};
        } else {
            // Any other type counts the rows of one fixed release number, so the model group is
            // ignored on this branch.
            query = "SELECT * FROM MASTER_TD_RELEASE_TO_QUESTION_MAP WHERE ReleaseNo = '001'";
            args = null;
        }

        Cursor cursor = mSqLiteDatabase.rawQuery(query, args);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Builds brand tiles for the consideration set of a model group: one per distinct MakeCode,
     * each with the decoded QuestionId 1 image of that make. Example: makes A, NN, B in cursor
     * order give [NN, A, B]. When the group has no rows at all, a synthetic None/NN tile is the
     * only entry. Exceptions are printed and the tiles built so far are returned.
     */
    public ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> getOtherConsiderationBeanArrayList(String modelGroup) {
        ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeens = new ArrayList<>();
        try {
            openDatabase();
            Cursor cursor, cursorImage;
            String query = "SELECT * FROM "
                    + "MASTER_CONSIDERATION_MAKE_MODEL WHERE ModelGroup = ? GROUP BY MakeCode";
            Log.d(LOG_TAG, query);
            cursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(modelGroup)});
            // Placeholder with an empty make code. It is added only if a real NN row replaces it,
            // because the check after the loop looks for the NN code.
            OtherConsiderationRecylerAdapter.OtherConsiderationBean otherConsiderationBean = new OtherConsiderationRecylerAdapter.OtherConsiderationBean("", "", null, false);
            if (cursor != null && cursor.moveToFirst()) {
                do {

                    String make = cursor.getString(cursor.getColumnIndex("Make"));
                    String makeCode = cursor.getString(cursor.getColumnIndex("MakeCode"));
                    String fetchImageQuery = "SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=1";
                    // The image is looked up by make code, so brand images share MASTER_IMAGES
                    // with model images, keyed by a different kind of code.
                    cursorImage = mSqLiteDatabase.rawQuery(fetchImageQuery, new String[]{String.valueOf(makeCode)});
                    String imagename = "";
                    if (cursorImage != null && cursorImage.moveToFirst()) {
                        imagename = cursorImage.getString(cursorImage.getColumnIndex("ImageName"));
                    }
                    // Closed whether or not it has a first row.
                    if (cursorImage != null) {
                        cursorImage.close();
                    }

                    // the "NN" (none) entry is kept aside and put first in the list
                    if (!makeCode.equalsIgnoreCase("NN")) {
                        otherConsiderationBeens.add(new OtherConsiderationRecylerAdapter.OtherConsiderationBean(make, makeCode, getDownloadedImageNew(imagename), false));
                    } else {
                        otherConsiderationBean = new OtherConsiderationRecylerAdapter.OtherConsiderationBean(make, makeCode, getDownloadedImageNew(imagename), false);
                    }


                } while (cursor.moveToNext());
                // With no NN row, the placeholder still has an empty code, this test fails, and
                // nothing is prepended.
                if (otherConsiderationBean.getMakeCode().equalsIgnoreCase("NN"))
                    otherConsiderationBeens.add(0, otherConsiderationBean);
            } else {
                // The fallback tile asks for a fixed file name; if that file is not on disk,
                // getDownloadedImageNew supplies its default drawable instead.
                otherConsiderationBean = new OtherConsiderationRecylerAdapter.OtherConsiderationBean("None", "NN", getDownloadedImageNew("novehicle9_1.png"), false);
                if (otherConsiderationBean.getMakeCode().equalsIgnoreCase("NN"))
                    otherConsiderationBeens.add(0, otherConsiderationBean);
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return otherConsiderationBeens;
    }

    /**
     * Returns one tile per distinct owned make, plus a first-car tile with an empty code at index
     * 0. That tile is added only inside the has-rows branch, so an empty table returns an empty
     * list without it.
     */
    public ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> getCarBrandYouOwnBeanArrayList() {
        ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> ownedCarDetailBeanArrayList = new ArrayList<>();
        try {
            openDatabase();
            String query = "SELECT * FROM MASTER_OWNED_MAKE_MODEL" + " GROUP BY MakeCode";
            Log.d(LOG_TAG, query);

            Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    String carName = cursor.getString(cursor.getColumnIndex("MakeDesc"));
                    String carModelCode = cursor.getString(cursor.getColumnIndex("MakeCode"));
                    // One image query per make; the first row with QuestionId 1 supplies the file
                    // name, and with none the name stays empty.
                    Cursor cursorImageName = mSqLiteDatabase.rawQuery("SELECT * FROM MASTER_IMAGES"
                                    + " WHERE ModelNo=?"
                                    + " and QuestionId=1",
                            new String[]{String.valueOf(carModelCode)});
                    String imagePath = "";
                    if (cursorImageName != null && cursorImageName.moveToFirst()) {
                        imagePath = cursorImageName.getString(cursorImageName.getColumnIndex("ImageName"));
                    }
                    // The image cursor is closed whether or not it has a row.
                    if (cursorImageName != null) {
                        cursorImageName.close();
                    }
                    WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean = new WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean(carName, carModelCode, getDownloadedImageNew(imagePath), false);
                    ownedCarDetailBeanArrayList.add(ownedCarDetailBean);
                } while (cursor.moveToNext());
                //Add first car option
                WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean fristCarModel = new WhichCarBrandYouOwnRecylerAdapter
                        .OwnedCarDetailBean("First Car", "", getDownloadedImageNew("ic_first_car_1.png"), false);
                // Inserting at 0 after the loop puts the first-car tile ahead of every make,
                // whatever the cursor order.
                ownedCarDetailBeanArrayList.add(0,fristCarModel);
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ownedCarDetailBeanArrayList;
    }

    /**
     * Models of one make within one model group, ungrouped, so every matching row gives a bean. If
     * none match, a single synthetic None entry with NN as make and model code and subBrandText as
     * group is returned, so the caller gets at least one option unless an exception occurs.
     */
    public ArrayList<ConsiderMakeModelDetailsBean> getConsiderationMakeModelBeanNew(OtherConsiderationRecylerAdapter.OtherConsiderationBean parentBrand, String subBrandText) {
        ArrayList<ConsiderMakeModelDetailsBean> considerationMakeModelDetailsBeanArrayList = new ArrayList<>();

        try {
            openDatabase();
            String query = "SELECT * FROM MASTER_CONSIDERATION_MAKE_MODEL WHERE " +
                    "MakeCode = ?" + " AND " +
                    "ModelGroup = ?";
            Log.d(LOG_TAG, query);

            Cursor cursor = mSqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(parentBrand.getMakeCode()), String.valueOf(subBrandText)});
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    ConsiderMakeModelDetailsBean considerMakeModelDetailsBean = new ConsiderMakeModelDetailsBean();
                    considerMakeModelDetailsBean.setMakeCode(cursor.getString(cursor.getColumnIndex("MakeCode")));
                    considerMakeModelDetailsBean.setModelGroup(cursor.getString(cursor.getColumnIndex("ModelGroup")));
                    considerMakeModelDetailsBean.setModelDesc(cursor.getString(cursor.getColumnIndex("ModelDesc")));
                    considerMakeModelDetailsBean.setModelCode(cursor.getString(cursor.getColumnIndex("ModelCode")));
                    considerMakeModelDetailsBean.setMake(cursor.getString(cursor.getColumnIndex("Make")));

                    considerationMakeModelDetailsBeanArrayList.add(considerMakeModelDetailsBean);
                } while (cursor.moveToNext());
            } else {
                // The synthetic entry mirrors the NN tile used by
                // getOtherConsiderationBeanArrayList, so choosing that tile still yields a
                // selectable model.
                ConsiderMakeModelDetailsBean considerMakeModelDetailsBean = new ConsiderMakeModelDetailsBean();
                considerMakeModelDetailsBean.setMakeCode("NN");
                considerMakeModelDetailsBean.setModelGroup(subBrandText);
                considerMakeModelDetailsBean.setModelDesc("None");
                considerMakeModelDetailsBean.setModelCode("NN");
                considerMakeModelDetailsBean.setMake("None");
                considerationMakeModelDetailsBeanArrayList.add(considerMakeModelDetailsBean);
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return considerationMakeModelDetailsBeanArrayList;
    }

    /**
     * Lists genders, each with an explicit selected true or false, in table order. An exception is
     * printed and the genders gathered so far are returned.
     */
    public ArrayList<GenderBean> getGenderMaster(FlatEnquiryBean flatEnquiryBean) {
        ArrayList<GenderBean> genderBeanArrayList = new ArrayList<>();
        try {
            openDatabase();
            String query = "SELECT * FROM MASTER_GENDER";
            Log.d(LOG_TAG, query);
            Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    GenderBean genderBean = new GenderBean();
                    genderBean.setGenderName(cursor.getString(cursor.getColumnIndex("Description")));
                    genderBean.setGenderCode(cursor.getString(cursor.getColumnIndex("Code")));

                    if (flatEnquiryBean != null && flatEnquiryBean.getEnquiryType() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(flatEnquiryBean.getGender())) {
                        genderBean.setSelected(true);
                    } else {
                        genderBean.setSelected(false);
                    }

                    genderBeanArrayList.add(genderBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return genderBeanArrayList;
    }

    /**
     * Lists who-drives options and flags the one equal to the passed code.
     */
    public ArrayList<CodeDescriptionBean> getWhoDrivesMasterNew(String whoDrivesCode) {
        ArrayList<CodeDescriptionBean> images = new ArrayList<>();
        try {
            openDatabase();
            String query = "SELECT * FROM MASTER_WHO_DRIVES";
            Log.d(LOG_TAG, query);
            Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));

                    // The comparison is made on the passed code, so a null Code in a row simply
                    // fails to match; equalsIgnoreCase(null) returns false.
                    if (whoDrivesCode != null && whoDrivesCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    images.add(codeDescriptionBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Plain usage type list with no selection state; errors are printed and an empty or partial
     * list is returned.
     */
    public ArrayList<CodeDescriptionBean> getUsageTypeMasterNew() {
        ArrayList<CodeDescriptionBean> images = new ArrayList<>();
        try {
            openDatabase();
            String query = "SELECT * FROM MASTER_USAGE_TYPE";
            Log.d(LOG_TAG, query);
            Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));

                    images.add(codeDescriptionBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Upserts states keyed on STAT_CD and returns 1, or -1 if any exception occurred. A failure
     * partway leaves the earlier states written. Example: three states where only the second code
     * already exists give insert, update, insert and a result of 1. Unlike most writers here, it
     * does not call closeDatabase.
     */
    public int insertSyncedStates(ArrayList<State> stateArrayList) {
        int result = 1;
        try {
            openDatabase();
            if (stateArrayList != null && !stateArrayList.isEmpty()) {
                for (int i = 0; i < stateArrayList.size(); i++) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("ACTV_IND", stateArrayList.get(i).getActiveStatus());
                    contentValues.put("STAT_DESC", stateArrayList.get(i).getStateName());
                    contentValues.put("STAT_CD", stateArrayList.get(i).getStateCode());

                    // The state code is used both as the existence key and as the update's where
                    // argument, so the two always agree.
                    Cursor cursor = mSqLiteDatabase.query("MASTER_STATE", new String[]{"STAT_CD"}, "STAT_CD" + " = ?", new String[]{stateArrayList.get(i).getStateCode()}, null, null, null);
                    if (cursor != null && (cursor.getCount() > 0)) {
                        mSqLiteDatabase.update("MASTER_STATE", contentValues, "STAT_CD" + " = ?", new String[]{stateArrayList.get(i).getStateCode()});
                    } else {
                        mSqLiteDatabase.insert("MASTER_STATE", null, contentValues);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // -1 signals failure to the caller, but it does not say how many states were written
            // before the error.
            result = -1;
        }
        return result;
    }

    /**
     * Upserts districts keyed on DIST_CD, returning 1 or -1 as insertSyncedStates does. STAT_CD is
     * stored on each district so isPincodeValid can join a district to its state.
     */
    public int insertSyncedDistricts(ArrayList<District> districtArrayList) {
        int result = 1;
        try {
            openDatabase();
            if (districtArrayList != null && !districtArrayList.isEmpty()) {
                for (int i = 0; i < districtArrayList.size(); i++) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("ACTV_IND", districtArrayList.get(i).getActiveStatus());
                    contentValues.put("DIST_CD", districtArrayList.get(i).getDistrictCode());
                    contentValues.put("DIST_DESC", districtArrayList.get(i).getDistrictName());
                    contentValues.put("STAT_CD", districtArrayList.get(i).getStateCode());

                    Cursor cursor = mSqLiteDatabase.query("MASTER_DIST", new String[]{"DIST_CD"}, "DIST_CD" + " = ?", new String[]{districtArrayList.get(i).getDistrictCode()}, null, null, null);
                    if (cursor != null && (cursor.getCount() > 0)) {
                        mSqLiteDatabase.update("MASTER_DIST", contentValues, "DIST_CD" + " = ?", new String[]{districtArrayList.get(i).getDistrictCode()});
                    } else {
                        mSqLiteDatabase.insert("MASTER_DIST", null, contentValues);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * Upserts tehsils keyed on TEHSIL_CD, returning 1 or -1. DIST_CD links each tehsil to its
     * district for the isPincodeValid join and for getTehsilBeanNew's filter.
     */
    public int insertSyncedTehsils(ArrayList<Tehsil> tehsilArrayList) {
        int result = 1;
        try {
            openDatabase();
            if (tehsilArrayList != null && !tehsilArrayList.isEmpty()) {
                for (int i = 0; i < tehsilArrayList.size(); i++) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("ACTV_IND", tehsilArrayList.get(i).getActiveStatus());
                    contentValues.put("DIST_CD", tehsilArrayList.get(i).getDistrictCode());
                    contentValues.put("TEHSIL_CD", tehsilArrayList.get(i).getTehsilCode());
                    contentValues.put("TEHSIL_DESC", tehsilArrayList.get(i).getTehsilName());

                    Cursor cursor = mSqLiteDatabase.query("MASTER_TEHSIL", new String[]{"TEHSIL_CD"}, "TEHSIL_CD" + " = ?", new String[]{tehsilArrayList.get(i).getTehsilCode()}, null, null, null);
                    if (cursor != null && (cursor.getCount() > 0)) {
                        mSqLiteDatabase.update("MASTER_TEHSIL", contentValues, "TEHSIL_CD" + " = ?", new String[]{tehsilArrayList.get(i).getTehsilCode()});
                    } else {
                        mSqLiteDatabase.insert("MASTER_TEHSIL", null, contentValues);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * Upserts pin codes keyed on pin, district and tehsil together, so one pin code can occupy
     * several rows, one per tehsil it belongs to. Returns 1, or -1 if an exception occurred.
     */
    public int insertSyncedPinCodes(ArrayList<Pincode> pincodeList) {
        int result = 1;
        try {
            openDatabase();
            if (pincodeList != null && !pincodeList.isEmpty()) {
                for (int i = 0; i < pincodeList.size(); i++) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("ACTV_IND", pincodeList.get(i).getActiveStatus());
                    contentValues.put("DIST_CD", pincodeList.get(i).getDistrictCode());
                    contentValues.put("PIN_CD", pincodeList.get(i).getPincode());
                    contentValues.put("TEHSIL_CODENEW", pincodeList.get(i).getTehsilCode());

                    // TEHSIL_CODENEW holds the tehsil code that isPincodeValid joins to
                    // MASTER_TEHSIL.TEHSIL_CD.
                    Cursor cursor = mSqLiteDatabase.query("MASTER_PINCODE", new String[]{"PIN_CD", "DIST_CD", "TEHSIL_CODENEW"}, "PIN_CD" + " = ? AND " + "DIST_CD" + " = ? AND " + "TEHSIL_CODENEW" + " = ?", new String[]{pincodeList.get(i).getPincode(), pincodeList.get(i).getDistrictCode(), pincodeList.get(i).getTehsilCode()}, null, null, null);
                    if (cursor != null && (cursor.getCount() > 0)) {
                        mSqLiteDatabase.update("MASTER_PINCODE", contentValues, "PIN_CD" + " = ? AND " + "DIST_CD" + " = ? AND " + "TEHSIL_CODENEW" + " = ?", new String[]{pincodeList.get(i).getPincode(), pincodeList.get(i).getDistrictCode(), pincodeList.get(i).getTehsilCode()});
                    } else {
                        mSqLiteDatabase.insert("MASTER_PINCODE", null, contentValues);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * Row count of MASTER_STATE. COUNT(*) always yields exactly one row, which simpleQueryForLong
     * needs. A missing table throws, the catch leaves 0, so 0 means either empty or unreadable.
     */
    public long getStateMasterCount() {
        long count = 0;
        try {
            openDatabase();
            SQLiteStatement statement = mSqLiteDatabase.compileStatement("SELECT COUNT(*) FROM MASTER_STATE");
            // simpleQueryForLong reads the first column of the single result row as a long.
            count = statement.simpleQueryForLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Row count of MASTER_DIST, with the same 0-on-error behaviour as getStateMasterCount.
     */
    public long getDistrictMasterCount() {
        long count = 0;
        try {
            openDatabase();
            SQLiteStatement statement = mSqLiteDatabase.compileStatement("SELECT COUNT(*) FROM MASTER_DIST");
            count = statement.simpleQueryForLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Row count of MASTER_TEHSIL, 0 when empty or on error.
     */
    public long getTehsilMasterCount() {
        long count = 0;
        try {
            openDatabase();
            SQLiteStatement statement = mSqLiteDatabase.compileStatement("SELECT COUNT(*) FROM MASTER_TEHSIL");
            count = statement.simpleQueryForLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Row count of MASTER_PINCODE, 0 when empty or on error.
     */
    public long getPinCodeMasterCount() {
        long count = 0;
        try {
            openDatabase();
            SQLiteStatement statement = mSqLiteDatabase.compileStatement("SELECT COUNT(*) FROM MASTER_PINCODE");
            count = statement.simpleQueryForLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Empties all four location tables with no try block, so an error propagates. Each DELETE runs
     * on its own, so a failure partway leaves the earlier tables empty and the later ones intact.
     * The insertSynced methods can then refill them.
     */
    public void deletePinCodeMasters() {
        openDatabase();
        mSqLiteDatabase.execSQL("DELETE FROM MASTER_STATE");
        mSqLiteDatabase.execSQL("DELETE FROM MASTER_DIST");
        mSqLiteDatabase.execSQL("DELETE FROM MASTER_TEHSIL");
        mSqLiteDatabase.execSQL("DELETE FROM MASTER_PINCODE");
    }

    /**
     * Returns the description of the state with the given code, or an empty string when nothing
     * matches or an error occurs. A null code is bound as the text "null".
     */
    public String getStateMasterName(String statCode) {
        String stateDesc = "";
        try {
            openDatabase();
            String query = "SELECT STAT_DESC FROM MASTER_STATE WHERE STAT_CD = ?";
            Cursor c = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(statCode)});
            if (c != null && c.moveToFirst()) {
                ArrayList<String> stateList = new ArrayList<>();
                do {
                    // The loop keeps overwriting stateDesc, so with several rows for one code the
                    // last row's description wins; the STAT_CD upsert normally leaves just one.
                    stateDesc = c.getString(c.getColumnIndex("STAT_DESC"));
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            stateDesc = "";
        }
        return stateDesc;
    }


    /**
     * Resolves a pin code through tehsil, district and state by inner joins, so a pin whose
     * tehsil, district or state row is missing yields no row and stays invalid. Only tehsils with
     * ACTV_IND 'Y' count, and GROUP BY gives one row per tehsil. Example: pin X in tehsils T1 and
     * T2, both in district D1, gives districtCodes [D1, D1] and tehsilCodes [T1, T2].
     */
    public PinCodeBean isPincodeValid(String pinCode) {
        PinCodeBean pinCodeBean = new PinCodeBean();
        pinCodeBean.setIsValidPinCode(false);
        try {
            openDatabase();
            // Aliases t, d and s qualify the shared column names DIST_CD, STAT_CD and TEHSIL_CD;
            // the unqualified columns are unique to one table.
            String sqlQuery = "select PIN_CD"
                    + ",t.TEHSIL_CD"
                    + ",TEHSIL_DESC"
                    + ",d.DIST_CD"
                    + ",DIST_DESC"
                    + ",s.STAT_CD"
                    + ",STAT_DESC from MASTER_PINCODE"
                    + " Inner join MASTER_TEHSIL AS t ON "
                    + " TEHSIL_CODENEW = TEHSIL_CD"
                    + " inner join MASTER_DIST AS d ON d. "
                    + "DIST_CD =t. DIST_CD"
                    + " inner join MASTER_STATE AS s ON s. "
                    + "STAT_CD = d. STAT_CD"
                    + " where PIN_CD=?"
                    + " AND t.ACTV_IND = 'Y'"
                    + " Group By TEHSIL_CODENEW";

            System.out.println("*********** isPincodeValid QUERY : " + sqlQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(sqlQuery, new String[]{String.valueOf(pinCode)});

            if (cursor != null && cursor.moveToFirst()) {

                // Parallel lists: the district at index i belongs to the tehsil at index i, and
                // districts repeat when tehsils share one.
                ArrayList<String> districtCodes = new ArrayList<>();
                ArrayList<String> tehsilCodes = new ArrayList<>();
                do {
                    pinCodeBean.setStateCode(cursor.getString(cursor.getColumnIndex("STAT_CD")));
                    districtCodes.add(cursor.getString(cursor.getColumnIndex("DIST_CD")));
                    tehsilCodes.add(cursor.getString(cursor.getColumnIndex("TEHSIL_CD")));
                    // Any returned row marks the pin valid. The state code is overwritten on each
                    // row, so the last row's state is kept.
                    pinCodeBean.setIsValidPinCode(true);
                } while (cursor.moveToNext());

                pinCodeBean.setDistrictCodes(districtCodes);
                pinCodeBean.setTehsilCodesList(tehsilCodes);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinCodeBean;
    }

    /**
     * Lists the tehsils of the given districts. A null list throws inside the try and returns an
     * empty list.
     */
    public ArrayList<CodeDescriptionBean> getTehsilBeanNew(ArrayList<String> districtCodes) {
        ArrayList<CodeDescriptionBean> images = new ArrayList<>();
        try {
            openDatabase();
            StringBuilder sb = new StringBuilder("");
            // Builds one placeholder per code and binds each. Example: [D1, D2] gives "IN(?,?)"
            // with args {D1, D2}. Duplicates such as [D1, D1] from isPincodeValid still return
            // each D1 tehsil once, since IN tests membership.
            String[] args = new String[districtCodes.size()];

            for (int i = 0; i < districtCodes.size(); i++) {
                sb.append("?");
                args[i] = String.valueOf(districtCodes.get(i));
                // if not the last item add a comma!
                if (i != districtCodes.size() - 1) {
                    sb.append(",");
                }
            }

            String query = "SELECT TEHSIL_CD" +
                    ",TEHSIL_DESC" +
                    " FROM MASTER_TEHSIL" +
                    " WHERE DIST_CD IN(" + sb + ")";
            // Rows come back in table order with no grouping, so a tehsil stored twice under one
            // district appears twice.
            Cursor cursor = mSqLiteDatabase.rawQuery(query, args);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    CodeDescriptionBean tehsilBean = new CodeDescriptionBean();
                    tehsilBean.setDescription(cursor.getString(cursor.getColumnIndex("TEHSIL_DESC")));
                    tehsilBean.setCode(cursor.getString(cursor.getColumnIndex("TEHSIL_CD")));
                    images.add(tehsilBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }


    /**
     * Uses the same placeholder construction as getTehsilBeanNew, binding each passed code and
     * matching it against DIST_CD, and returns the codes and descriptions found.
     */
    public ArrayList<CodeDescriptionBean> getDistrictBeanNew(ArrayList<String> stateCodes) {
        ArrayList<CodeDescriptionBean> images = new ArrayList<>();
        try {
            openDatabase();

            StringBuilder sb = new StringBuilder("");
            String[] args = new String[stateCodes.size()];

            for (int i = 0; i < stateCodes.size(); i++) {
                sb.append("?");
                args[i] = String.valueOf(stateCodes.get(i));
                // if not the last item add a comma!
                if (i != stateCodes.size() - 1) {
                    sb.append(",");
                }
            }

            String query =
                    "SELECT DIST_CD,DIST_DESC" +
                            " FROM MASTER_DIST" +
                            " WHERE DIST_CD IN(" + sb + ")";
            Cursor cursor = mSqLiteDatabase.rawQuery(query, args);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    CodeDescriptionBean districtBean = new CodeDescriptionBean();
                    districtBean.setDescription(cursor.getString(cursor.getColumnIndex("DIST_DESC")));
                    districtBean.setCode(cursor.getString(cursor.getColumnIndex("DIST_CD")));
                    images.add(districtBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }


    /**
     * Upserts commercial interested models keyed on ModelCode. Column names differ from
     * MODELGROUP_VARIENT (for example ModelGroupCode instead of modelgroupcd), and the commercial
     * readers use these names. It does not call closeDatabase, and exceptions are only printed.
     */
    public void insertAllCommercialInterestedModels(ArrayList<VehicleMasterData> models) {
        try {
            openDatabase();
            if (models != null && !models.isEmpty()) {
                for (int i = 0; i < models.size(); i++) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Activeflg", models.get(i).getActiveflg());
                    contentValues.put("Color", models.get(i).getColor());
                    contentValues.put("ColorCode", models.get(i).getColorcd());
                    contentValues.put("ModelCode", models.get(i).getModelcd());
                    contentValues.put("ModelDescription", models.get(i).getModeldesc());
                    contentValues.put("ModelDescriptionCode", models.get(i).getModeldesccode());
                    contentValues.put("ModelGroupCode", models.get(i).getModelgroupcd());
                    contentValues.put("ModelGroupDesc", models.get(i).getModelgroupdesc());
                    contentValues.put("ModelVariantCode", models.get(i).getModelvariantcd());
                    contentValues.put("ModelVariantDesc", models.get(i).getModelvariantdesc());
                    contentValues.put("SeatingCapacity", models.get(i).getSeatingcapacity());
                    contentValues.put("Segment", models.get(i).getSegment());
                    // A second bean with the same ModelCode updates the first one's row, so the
                    // last bean for a code wins.
                    Cursor cursor = mSqLiteDatabase.query("MASTER_COMMERCIAL_INTERESTED", new String[]{"ModelCode"}, "ModelCode" + " = ?", new String[]{models.get(i).getModelcd()}, null, null, null);
                    if (cursor != null && (cursor.getCount() > 0)) {
                        mSqLiteDatabase.update("MASTER_COMMERCIAL_INTERESTED", contentValues, "ModelCode" + " = ?", new String[]{models.get(i).getModelcd()});
                    } else {
                        mSqLiteDatabase.insert("MASTER_COMMERCIAL_INTERESTED", null, contentValues);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts commercial owned models with no delete and no existence check, so loading the same
     * list twice stores every row twice. The readers group by MakeCode or ModelDesc, which hides
     * such duplicates in their lists.
     */
    public void insertAllCommercialOwnedModels(ArrayList<OwnedMakeModelDetails> arrayList) {
        try {
            openDatabase();
            if (arrayList != null && !arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    OwnedMakeModelDetails ownedMakeModelDetails = (OwnedMakeModelDetails) it.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("MakeCode", ownedMakeModelDetails.getMakeCode());
                    contentValues.put("MakeDesc", ownedMakeModelDetails.getMakeDesc());
                    contentValues.put("ModelCode", ownedMakeModelDetails.getModelCode());
                    contentValues.put("ModelDesc", ownedMakeModelDetails.getModelDesc());
                    contentValues.put("Segment", ownedMakeModelDetails.getSegment());
                    contentValues.put("SortOrder", ownedMakeModelDetails.getSortOrder());
                    // The insert's return value is ignored, so a row rejected by a table
                    // constraint is silently skipped.
                    mSqLiteDatabase.insert("MASTER_COMMERCIAL_OWNED", null, contentValues);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts exchange models keyed on MakeCode, ModelDesc and ModelCode, with sortOrder and Make
     * following the latest bean. Null or empty input writes nothing.
     */
    public void insertExchangeMakeModels(ArrayList<ExchangeMakeModelDetails> arrayList) {
        try {
            openDatabase();
            if (arrayList != null && !arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ExchangeMakeModelDetails exchangeMakeModelDetails = (ExchangeMakeModelDetails) it.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("MakeCode", exchangeMakeModelDetails.getMakeCode());
                    contentValues.put("sortOrder", exchangeMakeModelDetails.getSortOrder());
                    contentValues.put("ModelDesc", exchangeMakeModelDetails.getModelDesc());
                    contentValues.put("ModelCode", exchangeMakeModelDetails.getModelCode());
                    contentValues.put("Make", exchangeMakeModelDetails.getMake());
                    String[] columns = {"MakeCode", "ModelDesc", "ModelCode"};
                    String[] selectionArgs = {exchangeMakeModelDetails.getMakeCode(),
                            exchangeMakeModelDetails.getModelDesc(), exchangeMakeModelDetails.getModelCode()};
                    Cursor query = mSqLiteDatabase.query("MASTER_EXCHANGE_MAKE_MODEL", columns,
                            "MakeCode = ? AND ModelDesc = ? AND ModelCode = ?", selectionArgs, null, null, null);
                    // The test reads the other way round from the other upserts: insert when the
                    // cursor is null or empty, update otherwise; the outcome is the same.
                    if (query == null || query.getCount() <= 0) {
                        mSqLiteDatabase.insert("MASTER_EXCHANGE_MAKE_MODEL", null, contentValues);
                    } else {
                        mSqLiteDatabase.update("MASTER_EXCHANGE_MAKE_MODEL", contentValues,
                                "MakeCode = ? AND ModelDesc = ? AND ModelCode = ?",
                                new String[]{exchangeMakeModelDetails.getMakeCode(),
                                        exchangeMakeModelDetails.getModelDesc(), exchangeMakeModelDetails.getModelCode()});
                    }
                    if (query != null) {
                        query.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    // COMMERCIAL
    public ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> getInterestedModelBeanCommercial() {
        // Commercial counterpart of getInterestedModelBean, reading MASTER_COMMERCIAL_INTERESTED's
        // ModelGroupCode and ModelGroupDesc and binding the code for the image lookup. Images
        // still come from the shared MASTER_IMAGES table by group code. Returns null only when an
        // exception is caught.
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeans = new ArrayList<>();
            openDatabase();
            String query = "SELECT * FROM MASTER_COMMERCIAL_INTERESTED WHERE Activeflg='Y' GROUP BY ModelGroupCode ORDER BY ModelGroupDesc";
            Log.v(LOG_TAG," getInterestedModelBean  "+query);
            Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String modelDesCode = cursor.getString(cursor.getColumnIndex("ModelGroupCode"));
                    String desc = cursor.getString(cursor.getColumnIndex("ModelGroupDesc"));
                    String imagePath="";

                    Cursor cursorImage=mSqLiteDatabase.rawQuery("SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=1",
                            new String[]{String.valueOf(modelDesCode)});
                    if (cursorImage!=null && cursorImage.moveToFirst()){
                        imagePath=cursorImage.getString(cursorImage.getColumnIndex("ImageName"));
                    }
                    if (cursorImage != null) {
                        cursorImage.close();
                    }

                    InterestedInModelRecylerAdapter.InterestedInModelBean bean = new InterestedInModelRecylerAdapter.InterestedInModelBean(
                            getDownloadedImage(imagePath), desc, modelDesCode ,false);
                    interestedInModelBeans.add(bean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            return interestedInModelBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Commercial counterpart of getInterestedModelMapped: tiles only for the ModelGroupCode of
     * each JSON object, in array order. A code with no active row adds nothing, and a malformed
     * object makes the catch return null.
     */
    public ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> getInterestedModelMappedBeanCommercial(JSONArray selectedInterestedInModelArr) throws JSONException {
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeans = new ArrayList<>();
            openDatabase();
            for(int i=0;i<selectedInterestedInModelArr.length();i++){
                JSONObject jsonObject= null;
                jsonObject = selectedInterestedInModelArr.getJSONObject(i);
                String modelGroupCode=jsonObject.getString("ModelGroupCode");
                String query = "SELECT * FROM MASTER_COMMERCIAL_INTERESTED WHERE Activeflg='Y' AND ModelGroupCode = ? GROUP BY ModelGroupCode ORDER BY ModelGroupDesc";
                Log.v(LOG_TAG," getInterestedModelBean  "+query);
                Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(modelGroupCode)});
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String modelDesCode = cursor.getString(cursor.getColumnIndex("ModelGroupCode"));
                        String desc = cursor.getString(cursor.getColumnIndex("ModelGroupDesc"));

                        String imagePath="";

                        Cursor cursorImage=mSqLiteDatabase.rawQuery("SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=1",
                                new String[]{String.valueOf(modelDesCode)});
                        if (cursorImage!=null && cursorImage.moveToFirst()){
                            imagePath=cursorImage.getString(cursorImage.getColumnIndex("ImageName"));
                        }
                        if (cursorImage != null) {
                            cursorImage.close();
                        }

                        InterestedInModelRecylerAdapter.InterestedInModelBean bean = new InterestedInModelRecylerAdapter.InterestedInModelBean(
                                getDownloadedImage(imagePath), desc, modelGroupCode ,false);
                        interestedInModelBeans.add(bean);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }

            }
            return interestedInModelBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps commercial columns onto ModelVarientBean, one bean per active variant code in the
     * group.
     */
    public ArrayList<ModelVarientBean> getCommercialModelGroupVariantBeanByModelGroupCode(String modelGroupCode) {
        try {
            ArrayList<ModelVarientBean> modelVarientBeans = new ArrayList<>();
            openDatabase();
            String[] projections = { "ModelGroupDesc", "ModelGroupCode", "ModelVariantCode", "ModelVariantDesc", "SeatingCapacity", "ModelCode",
                    "ModelDescription", "ModelDescriptionCode", "Segment", "ColorCode", "Color", "Activeflg"};
            String selection = "ModelGroupCode = ? AND Activeflg = ?";
            String[] arguments = new String[]{modelGroupCode, "Y"};
            String groupBy = "ModelVariantCode";
            Cursor cursor = mSqLiteDatabase.query("MASTER_COMMERCIAL_INTERESTED", projections, selection, arguments
                    , groupBy, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ModelVarientBean modelVarientBean = new ModelVarientBean();
                    modelVarientBean.setModelGroupDesc(cursor.getString(cursor.getColumnIndex("ModelGroupDesc")));
                    modelVarientBean.setModelCode(cursor.getString(cursor.getColumnIndex("ModelGroupCode")));
                    modelVarientBean.setModelVariantCode(cursor.getString(cursor.getColumnIndex("ModelVariantCode")));
                    modelVarientBean.setModelVariantDesc(cursor.getString(cursor.getColumnIndex("ModelVariantDesc")));
                    modelVarientBean.setModelCode(cursor.getString(cursor.getColumnIndex("ModelCode")));
                    modelVarientBean.setModelDesc(cursor.getString(cursor.getColumnIndex("ModelDescription")));
                    modelVarientBean.setModelDescCode(cursor.getString(cursor.getColumnIndex("ModelDescriptionCode")));
                    modelVarientBean.setSeatingCapacity(cursor.getString(cursor.getColumnIndex("SeatingCapacity")));
                    modelVarientBean.setSegment(cursor.getString(cursor.getColumnIndex("Segment")));
                    modelVarientBean.setColorCode(cursor.getString(cursor.getColumnIndex("ColorCode")));
                    modelVarientBean.setColor(cursor.getString(cursor.getColumnIndex("Color")));
                    // The commercial table has no sort order or hex colour columns, so these are
                    // set to empty strings rather than left null.
                    modelVarientBean.setSortOrder("");
                    modelVarientBean.setActiveIndicator(cursor.getString(cursor.getColumnIndex("Activeflg")));
                    modelVarientBean.setHexCode("");

                    modelVarientBeans.add(modelVarientBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();

            return modelVarientBeans;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Commercial counterpart of getSeatingCapacity with the same capacity-to-icon mapping and
     * unknown values falling back to nine-seat icons. Inactive rows are not filtered out, and null
     * is returned only on a caught exception.
     */
    public ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> getCommercialSeatingCapacity(String modelGroupCode, String modelVariantCode, FlatEnquiryBean updateEnquiryBean){
        try {
            ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> seatingCapacityBeans = new ArrayList<>();
            openDatabase();
            String query = "SELECT * FROM MASTER_COMMERCIAL_INTERESTED WHERE ModelVariantCode = ? AND ModelGroupCode = ?  GROUP BY SeatingCapacity";
            Cursor cursor = mSqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(modelVariantCode), String.valueOf(modelGroupCode)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String seatingCapacity = cursor.getString(cursor.getColumnIndex("SeatingCapacity"));
                    SeatingCapacityRecyclerAdapter.SeatingCapacityBean seatingCapacityBean = new SeatingCapacityRecyclerAdapter.SeatingCapacityBean();
                    if (seatingCapacity.equalsIgnoreCase("4")) {
                        seatingCapacityBean.setName(seatingCapacity);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_five_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_five_seater_unselected);
                    } else if (seatingCapacity.equalsIgnoreCase("5")) {
                        seatingCapacityBean.setName(seatingCapacity);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_five_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_five_seater_unselected);
                    } else if (seatingCapacity.equalsIgnoreCase("6")) {
                        seatingCapacityBean.setName(seatingCapacity);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_six_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_six_seater_unselected);
                    } else if (seatingCapacity.equalsIgnoreCase("7")) {
                        seatingCapacityBean.setName(seatingCapacity);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_seven_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_seven_seater_unselected);
                    } else if (seatingCapacity.equalsIgnoreCase("7CC")) {
                        seatingCapacityBean.setName(seatingCapacity);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_seven_cc_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_seven_cc_unselected);
                    } else if (seatingCapacity.equalsIgnoreCase("7SF")) {
                        seatingCapacityBean.setName(seatingCapacity);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_seven_sf_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_seven_sf_unslected);
                    } else if (seatingCapacity.equalsIgnoreCase("8")) {
                        seatingCapacityBean.setName(seatingCapacity);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_eight_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_eight_seater_unselected);
                    } else if (seatingCapacity.equalsIgnoreCase("9")) {
                        seatingCapacityBean.setName(seatingCapacity);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_nine_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_nine_seater_unselected);
                    } else {
                        seatingCapacityBean.setName(seatingCapacity);
                        seatingCapacityBean.setImageSelected(R.drawable.ic_nine_seater_selected);
                        seatingCapacityBean.setImageUnSelected(R.drawable.ic_nine_seater_unselected);
                    }
                    if (updateEnquiryBean != null && updateEnquiryBean.getSeatingCapacity() != null && seatingCapacity.equalsIgnoreCase(updateEnquiryBean.getSeatingCapacity())) {
                        seatingCapacityBean.setSelected(true);
                    } else {
                        seatingCapacityBean.setSelected(false);
                    }
                    seatingCapacityBeans.add(seatingCapacityBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            return seatingCapacityBeans;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Commercial colour list: one bean per distinct active ColorCode for a variant and group.
     */
    public ArrayList<ColorNameRecylerAdapter.ModelColorBean> getCommercialColorCodeBean(String modelGroupCode, String modelVariantCode, FlatEnquiryBean updateEnquiryBean){
        try {
            openDatabase();
            ArrayList<ColorNameRecylerAdapter.ModelColorBean> modelColorBeans=new ArrayList<>();
            String query = "SELECT * FROM MASTER_COMMERCIAL_INTERESTED WHERE ModelVariantCode = ? AND ModelGroupCode = ? AND Activeflg = 'Y' GROUP BY ColorCode";
            Log.d(LOG_TAG,query);
            Cursor cursor = mSqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(modelVariantCode), String.valueOf(modelGroupCode)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ColorNameRecylerAdapter.ModelColorBean modelColorBean=new ColorNameRecylerAdapter.ModelColorBean();
                    modelColorBean.setModelColorCode(cursor.getString(cursor.getColumnIndex("ColorCode")));
                    // The commercial table has no hex colour column, so the swatch value is left
                    // empty.
                    modelColorBean.setModelColor("");
                    if (updateEnquiryBean!=null && updateEnquiryBean.getSeatingCapacity()!=null &&
                            cursor.getString(cursor.getColumnIndex("ColorCode")).equalsIgnoreCase(updateEnquiryBean.getModelColor())){
                        modelColorBean.setSelected(true);
                    }else {
                        modelColorBean.setSelected(false);
                    }
                    modelColorBeans.add(modelColorBean);
                } while (cursor.moveToNext());
                cursor.close();
                // As in getColorCodeBean, the return sits inside the has-rows branch, so no match
                // ends at the null return below.
                return modelColorBeans;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Commercial colour list with a seating capacity filter that also carries the colour name. It
     * returns an empty list, not null, when nothing matches.
     */
    public ArrayList<ColorNameRecylerAdapter.ModelColorBean> getCommercialColorCodeBeanWithSeatingCapacity(String modelGroupCode, String modelVariantCode,String seatingCapacity, FlatEnquiryBean updateEnquiryBean){
        try {
            openDatabase();
            ArrayList<ColorNameRecylerAdapter.ModelColorBean> modelColorBeans=new ArrayList<>();
            String query = "SELECT * FROM MASTER_COMMERCIAL_INTERESTED WHERE ModelVariantCode = ? AND ModelGroupCode = ? AND SeatingCapacity = ? AND Activeflg = 'Y'  GROUP BY ColorCode";
            Cursor cursor = mSqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(modelVariantCode), String.valueOf(modelGroupCode), String.valueOf(seatingCapacity)});
            Log.d(LOG_TAG,query);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ColorNameRecylerAdapter.ModelColorBean modelColorBean=new ColorNameRecylerAdapter.ModelColorBean();
                    modelColorBean.setModelColorCode(cursor.getString(cursor.getColumnIndex("ColorCode")));
                    modelColorBean.setModelColor("");
                    modelColorBean.setModelColorName(cursor.getString(cursor.getColumnIndex("Color")));

                    if (updateEnquiryBean!=null && updateEnquiryBean.getSeatingCapacity()!=null &&
                            cursor.getString(cursor.getColumnIndex("ColorCode")).equalsIgnoreCase(updateEnquiryBean.getModelColor())){
                        modelColorBean.setSelected(true);
                    }else {
                        modelColorBean.setSelected(false);
                    }
                    modelColorBeans.add(modelColorBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return modelColorBeans;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    // COMMERCIAL
    public ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> getCommercialCarBrandYouOwnBeanArrayList(){
        // Commercial owned brands, one tile per distinct MakeCode, with the QuestionId 1 image of
        // each make.
        ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> ownedCarDetailBeans=new ArrayList<>();
        try {
            openDatabase();
            Log.d(LOG_TAG,"SELECT * FROM MASTER_COMMERCIAL_OWNED GROUP BY MakeCode");
            Cursor cursor=mSqLiteDatabase.rawQuery("SELECT * FROM MASTER_COMMERCIAL_OWNED GROUP BY MakeCode",null);
            if (cursor!=null && cursor.moveToFirst()){
                do {
                    String makeDesc=cursor.getString(cursor.getColumnIndex("MakeDesc"));
                    String makeCode=cursor.getString(cursor.getColumnIndex("MakeCode"));

                    String imagePath="";

                    Cursor cursorImage=mSqLiteDatabase.rawQuery("SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=1",
                            new String[]{String.valueOf(makeCode)});
                    if (cursorImage!=null && cursorImage.moveToFirst()){
                        imagePath=cursorImage.getString(cursorImage.getColumnIndex("ImageName"));
                    }
                    if (cursorImage != null) {
                        cursorImage.close();
                    }

                    WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean=new
                            WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean(makeDesc,makeCode,getDownloadedImageNew(imagePath),false);
                    ownedCarDetailBeans.add(ownedCarDetailBean);
                }while (cursor.moveToNext());
                WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean=new
                        WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean("First Vehicle","",
                        getDownloadedImageNew("ic_first_vehicle_1.png"),false);
                // The first-vehicle tile with an empty code goes to index 0, and only when at
                // least one make exists.
                ownedCarDetailBeans.add(0,ownedCarDetailBean);
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ownedCarDetailBeans;
    }

    // commercial
    public ArrayList<OwnedVehileBean> getSpinnerCommercialOwnedCarModel(String makeCode){
        // Models of one commercial owned make, one per distinct ModelDesc. Returns null only on a
        // caught exception.
        try {
            ArrayList<OwnedVehileBean> ownedVehileBeans=new ArrayList<>();
            openDatabase();
            String query="SELECT * FROM MASTER_COMMERCIAL_OWNED WHERE MakeCode = ?  GROUP BY ModelDesc";
            Log.d(LOG_TAG,query);
            Cursor cursor=mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(makeCode)});
            if (cursor!=null && cursor.moveToFirst()){
                do {
                    OwnedVehileBean ownedVehileBean=new OwnedVehileBean();
                    ownedVehileBean.setMakeCode(cursor.getString(cursor.getColumnIndex("MakeCode")));
                    ownedVehileBean.setMakeDesc(cursor.getString(cursor.getColumnIndex("MakeDesc")));
                    // The commercial owned table stores no model group, so the group code is set
                    // to an empty string.
                    ownedVehileBean.setModelGroupCode("");
                    ownedVehileBean.setModelCode(cursor.getString(cursor.getColumnIndex("ModelCode")));
                    ownedVehileBean.setModelDesc(cursor.getString(cursor.getColumnIndex("ModelDesc")));
                    ownedVehileBeans.add(ownedVehileBean);
                }while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return ownedVehileBeans;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Exchange brands, one tile per distinct MakeCode, using the Make column as the label. An NN
     * make is held aside in the placeholder and placed first.
     */
    public ArrayList<ExchangeRecylerAdapter.ExchangeBean> getExchangeBeanArrayList(){
        ArrayList<ExchangeRecylerAdapter.ExchangeBean> exchangeBeans=new ArrayList<>();
        try {
            openDatabase();
            Log.d(LOG_TAG,"SELECT * FROM MASTER_EXCHANGE_MAKE_MODEL GROUP BY MakeCode");
            Cursor cursor=mSqLiteDatabase.rawQuery("SELECT * FROM MASTER_EXCHANGE_MAKE_MODEL GROUP BY MakeCode",null);
            // Holds the "NN" make, which is moved to the top of the list
            ExchangeRecylerAdapter.ExchangeBean exchangeBeanNA
                    =new ExchangeRecylerAdapter.ExchangeBean("","",null,false);
            if (cursor!=null && cursor.moveToFirst()){
                do {
                    String makeDesc=cursor.getString(cursor.getColumnIndex("Make"));
                    String makeCode=cursor.getString(cursor.getColumnIndex("MakeCode"));

                    String imagePath="";

                    Cursor cursorImage=mSqLiteDatabase.rawQuery("SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=1",
                            new String[]{String.valueOf(makeCode)});
                    if (cursorImage!=null && cursorImage.moveToFirst()){
                        imagePath=cursorImage.getString(cursorImage.getColumnIndex("ImageName"));
                    }
                    if (cursorImage != null) {
                        cursorImage.close();
                    }

                    if (!makeCode.equalsIgnoreCase("NN")) {
                        ExchangeRecylerAdapter.ExchangeBean ownedCarDetailBean =
                                new ExchangeRecylerAdapter.ExchangeBean(makeDesc, makeCode, getDownloadedImageNew(imagePath), false);
                        exchangeBeans.add(ownedCarDetailBean);
                    }else {
                        exchangeBeanNA =new ExchangeRecylerAdapter.ExchangeBean(makeDesc, makeCode, getDownloadedImageNew(imagePath), false);
                    }
                }while (cursor.moveToNext());
                // The test is on the make code: the placeholder's empty code fails it, so when no
                // NN row exists nothing is prepended.
                if (exchangeBeanNA.getMakeCode().equalsIgnoreCase("NN")){
                    exchangeBeans.add(0,exchangeBeanNA);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return exchangeBeans;
    }

    /**
     * Method to get MakeCode + ModelCode  from MasterExchangeMakeModelBeans on the basis of code in
     * Master_Exchange_Model
     *
     * @param exchangeBean : ExchangeBean
     * @return : ArrayList<ExchangeMakeModelDetails>
     */
    public ArrayList<ExchangeMakeModelDetails> getExchangeMakeModelBeanNew(ExchangeRecylerAdapter.ExchangeBean exchangeBean) {
        // Every exchange row of the make, ungrouped, so a model stored under several descriptions
        // appears once per row. sortOrder is not read back. A null exchangeBean throws on
        // getMakeCode, which is caught, returning an empty list.
        ArrayList<ExchangeMakeModelDetails> codeDescriptionBeans = new ArrayList<ExchangeMakeModelDetails>();
        try {
            openDatabase();

            String selectQuery = "SELECT * FROM MASTER_EXCHANGE_MAKE_MODEL WHERE MakeCode = ?";
            String[] selectionArgs = new String[]{String.valueOf(exchangeBean.getMakeCode())};
            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ExchangeMakeModelDetails codeDescriptionBean = new ExchangeMakeModelDetails();
                    codeDescriptionBean.setMake(cursor.getString(cursor.getColumnIndex("Make")));
                    codeDescriptionBean.setMakeCode(cursor.getString(cursor.getColumnIndex("MakeCode")));
                    codeDescriptionBean.setModelDesc(cursor.getString(cursor.getColumnIndex("ModelDesc")));
                    codeDescriptionBean.setModelCode(cursor.getString(cursor.getColumnIndex("ModelCode")));
                    codeDescriptionBeans.add(codeDescriptionBean);

                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }

    /**
     * Method to insert to usage area in local db.
     *
     * @param usageAreaList usage area master
     */
    public void inserUsageAreaMaster(ArrayList<MasterClassTypeBean> usageAreaList) {
        // Replace-all load of usage areas from the first element's records. Each row carries its
        // segment so getUsageAreaBeanMasterNew can filter by segment. An empty list throws on
        // get(0) after the delete and leaves the table empty.
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_USAGE_AREA", null, null);
            if (usageAreaList != null && usageAreaList.get(0) != null && usageAreaList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : usageAreaList.get(0).getMasterRecord()) {
                    ContentValues values = new ContentValues();
                    values.put("segment", masterRecordBean.getSegment());
                    values.put("usage_area", masterRecordBean.getUsageArea());
                    values.put("usage_area_code", masterRecordBean.getUsageAreaCode());
                    mSqLiteDatabase.insert("MASTER_USAGE_AREA", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Method to insert prospect application in local db.
     *
     * @param prospectApplicationList MASTER_PROSPECT_APPLICATION
     */
    public void insertProspectApplication(ArrayList<MasterClassTypeBean> prospectApplicationList) {
        // Replace-all load of prospect applications from the first element's records. The mapping
        // between application types and these codes lives in MASTER_APPTYP_TO_APP_MAP, which
        // insertApplicationTypToApplicationMap loads separately.
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_PROSPECT_APPLICATION", null, null);
            if (prospectApplicationList != null && prospectApplicationList.get(0) != null && prospectApplicationList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean masterRecordBean : prospectApplicationList.get(0).getMasterRecord()) {
                    ContentValues values = new ContentValues();
                    values.put("Code", masterRecordBean.getCode());
                    values.put("Description", masterRecordBean.getDescription());
                    mSqLiteDatabase.insert("MASTER_PROSPECT_APPLICATION", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Lists prospect applications and flags the one equal to selectedCode.
     */
    public ArrayList<CodeDescriptionBean> getApplicationOptionsMasterNew(String selectedCode, String applicationTypeSelectedCode) {
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_PROSPECT_APPLICATION";
            String[] selectionArgs = null;

            // With an application type, only codes mapped to it in MASTER_APPTYP_TO_APP_MAP are
            // returned. Without one, every application is listed. The map must already be loaded
            // for this filter to match anything.
            if (applicationTypeSelectedCode != null) {
                selectQuery = "SELECT * FROM MASTER_PROSPECT_APPLICATION WHERE Code IN(select DISTINCT application_cd from MASTER_APPTYP_TO_APP_MAP where application_type_cd = ?)";
                selectionArgs = new String[]{applicationTypeSelectedCode};
            }

            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                    if (selectedCode != null && selectedCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    codeDescriptionBeans.add(codeDescriptionBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeDescriptionBeans;
    }

    /**
     * Method to get Usage Area code from Usage Area code Table (Master Table).
     *
     * @param segment      : Segment
     * @param selectedCode : selected Usage Area code
     * @return : ArrayList<CodeDescriptionBean>
     */
    public ArrayList<CodeDescriptionBean> getUsageAreaBeanMasterNew(String segment, String selectedCode) {
        // Usage areas of one segment, with the selected code flagged. A null segment is bound as
        // the text "null", which matches no real segment, so the list comes back empty.
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_USAGE_AREA where segment = ?";
            String[] selectionArgs = new String[]{String.valueOf(segment)};
            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("usage_area")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("usage_area_code")));
                    if (selectedCode != null && selectedCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("usage_area_code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    codeDescriptionBeans.add(codeDescriptionBean);

                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }


    /**
     * Method to build the finance options, marking the one chosen in the enquiry.
     *
     * @param flatEnquiryBean : FlatEnquiryBean
     * @return : ArrayList<MasterRecordBean>
     */
    public ArrayList<MasterRecordBean> getFinanceOptionsBean(FlatEnquiryBean flatEnquiryBean) {
        // Fixed two-option list built in code with no query. Each option's code is compared
        // case-insensitively against the enquiry's finance value under the condition shown.
        ArrayList<MasterRecordBean> masterRecordBeans = new ArrayList<>();

        MasterRecordBean masterRecordBean = new MasterRecordBean();
        masterRecordBean.setCode("RQ");
        masterRecordBean.setDescription("Finance Required");
        if (flatEnquiryBean != null && flatEnquiryBean.getInterestedPurchaseDate() != null && masterRecordBean.getCode().equalsIgnoreCase(flatEnquiryBean.getFinance())) {
            masterRecordBean.setSelected(true);
        }
        masterRecordBeans.add(masterRecordBean);

        masterRecordBean = new MasterRecordBean();
        masterRecordBean.setCode("CCD");
        masterRecordBean.setDescription("Cash / Cheque / DD");
        if (flatEnquiryBean != null && flatEnquiryBean.getInterestedPurchaseDate() != null && masterRecordBean.getCode().equalsIgnoreCase(flatEnquiryBean.getFinance())) {
            masterRecordBean.setSelected(true);
        }
        masterRecordBeans.add(masterRecordBean);

        return masterRecordBeans;
    }

    /**
     * Method to get Application Type from the App Type Table.
     *
     * @param segment      : Segment
     * @param selectedCode : selected Application Type Code
     * @return : ArrayList<CodeDescriptionBean>
     */
    public ArrayList<CodeDescriptionBean> getApplicationTypeBean(String segment, String selectedCode) {
        // Application types of one segment, read from the app_type and app_type_code columns, with
        // the selected code flagged.
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_APPLICATION_TYPE where segment = ?";
            String[] selectionArgs = new String[]{String.valueOf(segment)};
            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("app_type")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("app_type_code")));
                    if (selectedCode != null && selectedCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("app_type_code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    codeDescriptionBeans.add(codeDescriptionBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }

    /**
     * Method to get Kms Travel Daily From Table
     *
     * @param selectedCode : selected Daily Kms travel
     * @return : ArrayList<CodeDescriptionBean>
     */
    public ArrayList<CodeDescriptionBean> getKmsTravelDailysMasterNew(String selectedCode) {
        // Lists daily travel distance options in table order and flags the one equal to
        // selectedCode.
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_KMS_TRAVEL_DAILY";
            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                    if (selectedCode != null && selectedCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    codeDescriptionBeans.add(codeDescriptionBean);

                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }

    /**
     * Method to get Fleet Size From Table
     *
     * @param selectedCode selected fleet
     * @return arraylist of codedescription
     */
    public ArrayList<CodeDescriptionBean> getFleeSizeMasterNew(String selectedCode) {
        // Lists fleet size options and flags the selected code; a null code flags nothing.
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_FLEET_SIZE";
            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));

                    if (selectedCode != null && selectedCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    codeDescriptionBeans.add(codeDescriptionBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }


    /**
     * Method to get Load Carried From Table
     *
     * @param selectedCode : selected load carry
     * @return : Arraylist of code
     */
    public ArrayList<CodeDescriptionBean> getLoadCarryMasterNew(String selectedCode) {
        // Lists load-carried options and flags the selected code, ignoring case.
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_LOAD_CARRIED";
            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                    if (selectedCode != null && selectedCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    codeDescriptionBeans.add(codeDescriptionBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }


    /**
     * Method to fill the application type to application map from the raw resource
     * unless the table already holds more than 10 rows.
     *
     * @return the row count found before loading, or -1 if loading failed
     */
    public int insertApplicationTypToApplicationMap() {
        int mCount = -1;
        try {
            openDatabase();

            // A missing table throws here and is caught by the outer handler, so the method
            // returns -1 in that case.
            SQLiteStatement statement = mSqLiteDatabase.compileStatement("SELECT COUNT(*) FROM MASTER_APPTYP_TO_APP_MAP");
            int count = (int) statement.simpleQueryForLong();
            // return the count
            if (count > 10) {
                return count;
            }

            try {

                // Each line of the raw resource is executed as one SQL statement, so the file must
                // hold exactly one complete statement per line.
                InputStream inputStream = mContext.getResources().openRawResource(R.raw.master_apptyp_to_app_map);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                // ready reports whether buffered input remains; the loop ends when it returns
                // false. An execSQL failure is not an IOException, so it escapes to the outer
                // catch, ending the load with earlier statements kept and -1 returned.
                while (bufferedReader.ready()) {
                    String query = bufferedReader.readLine();
                    mSqLiteDatabase.execSQL(query);
                }
                bufferedReader.close();
                // On success the returned value is the count from before loading, not after.
                // Example: a table with 4 rows is loaded from the file and the method returns 4,
                // while 11 rows skip loading and return 11.
                mCount = count;
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCount;
    }


    /**
     * Method to get Information for Select Model (Interested In Model)
     *
     * @param arrayList_modelGroupCode   arrayList of Modelgroupcode
     * @param selectedModelCode          Model group code which is previously selected
     * @param interestedInModelQuestionId Interested_IN_Model_QuestionId
     * @return ArrayList<InterestedInModelBean>
     */
    public ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> getSelectedInterestedModelBean(ArrayList<String> arrayList_modelGroupCode,
                                                                                                           String selectedModelCode
            , String interestedInModelQuestionId) {
        // Walks the group codes in order. A group with no MODELGROUP_VARIENT row, or with no image
        // row for the given question id, is skipped entirely, so the output can be shorter than
        // the input. Inactive variants are not filtered out here. Returns null only when an
        // exception is caught.
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBean = new ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean>();

            openDatabase();

            for (int i = 0; i < arrayList_modelGroupCode.size(); i++) {

                String code = arrayList_modelGroupCode.get(i);

                    String selectQuery = "SELECT * FROM MODELGROUP_VARIENT WHERE modelgroupcd=?";

                    Log.v(LOG_TAG, " getInterestedModelBean  " + selectQuery);
                    Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(code)});

                    // Only the first row of the group is read, for its description; the other rows
                    // of the group are never visited.
                    if (cursor != null && cursor.moveToFirst()) {

                        String selectQuery2 = "SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=?";
                        Cursor cursor2 = mSqLiteDatabase.rawQuery(selectQuery2,
                                new String[]{String.valueOf(code), String.valueOf(interestedInModelQuestionId)});

                        // The tile is added only when an image row exists, unlike
                        // getInterestedModelBean, which falls back to the default drawable when
                        // there is none.
                        if (cursor2 != null && cursor2.moveToFirst()) {

                            String imagegUrl = cursor2.getString(cursor2.getColumnIndex("ImageName"));

                            Bitmap imgBit = getDownloadedImage(imagegUrl);

                            // equals is exact and case-sensitive here, unlike the equalsIgnoreCase
                            // matches used elsewhere in this class.
                            if (code.equals(selectedModelCode)) {

                                interestedInModelBean.add(new InterestedInModelRecylerAdapter.InterestedInModelBean(imgBit, cursor.getString(cursor.getColumnIndex("modelgroupdesc")),
                                        code, true));

                            } else {

                                interestedInModelBean.add(new InterestedInModelRecylerAdapter.InterestedInModelBean(imgBit, cursor.getString(cursor.getColumnIndex("modelgroupdesc")),
                                        code, false));

                            }

                        }
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
            }

            return interestedInModelBean;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Method to insert mitra details to table
     * @param masterMitraDetails MASTER_MITRA_DETAILS
     */
    public void insertMitraDetails(ArrayList<MitraDetails> masterMitraDetails) {
        // Upserts detail rows keyed on mitra_code. The active indicator is stored so
        // getMitraTypeMaster can list only rows marked 'Y'. Null or empty input writes nothing.
        try {
            openDatabase();
            MitraDetails masterMitraDetail;
            if (masterMitraDetails != null && !masterMitraDetails.isEmpty()) {
                int size = masterMitraDetails.size();
                for (int i = 0; i < size; i++) {
                    masterMitraDetail = masterMitraDetails.get(i);
                    ContentValues values = new ContentValues();
                    values.put("activeIndicator",masterMitraDetail.getActiveInactiveStatus());
                    values.put("mitra_code", masterMitraDetail.getMitraCode());
                    values.put("mitra_name", masterMitraDetail.getMitraName());
                    values.put("mitra_type", masterMitraDetail.getMitraType());

                    Cursor cursor = mSqLiteDatabase.query("MASTER_MITRA_DETAILS",
                            new String[]{"mitra_code"}, "mitra_code = ?"
                            , new String[]{masterMitraDetail.getMitraCode()}, null, null, null);

                    if(cursor!=null && cursor.getCount()>0){
                        mSqLiteDatabase.update("MASTER_MITRA_DETAILS",values,
                                "mitra_code = ?",new String[]{masterMitraDetail.getMitraCode()});
                    }else{
                        mSqLiteDatabase.insert("MASTER_MITRA_DETAILS", null, values);
                    }

                    if (cursor != null) {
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
     * Method to get mitra code and description for particular type from master table.
     * @param selectedCode code of the particular item
     * @param mitraType type of mitra
     * @return ArrayList<CodeDescriptionBean> mitra code and description list
     */
    public ArrayList<CodeDescriptionBean> getMitraTypeMaster(String selectedCode, String mitraType) {
        // Active rows of one mitra_type, with mitra_name as description and the selected code
        // flagged. A null type is bound as "null" and matches nothing.
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();

        try {
            openDatabase();

            String selectQuery = "SELECT * FROM MASTER_MITRA_DETAILS WHERE mitra_type = ? AND activeIndicator = 'Y'";
            String[] selectionArgs = new String[]{String.valueOf(mitraType)};
            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("mitra_name")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("mitra_code")));
                    if (selectedCode != null && selectedCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("mitra_code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    codeDescriptionBeans.add(codeDescriptionBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }

    /**
     * Upserts corporate details keyed on corp_type_code and corp_code together. corp_cat is stored
     * for getcorpCategoryByCode, and activeIndicator is stored for the 'Y' filters of the
     * corporate readers.
     */
    public void insertCorporateDetails(ArrayList<CorporateDetails> corporateDetailsList) {
        try {
            openDatabase();
            CorporateDetails corporateDetails;
            if (corporateDetailsList != null && !corporateDetailsList.isEmpty()) {
                int size = corporateDetailsList.size();
                for (int i = 0; i < size; i++) {
                    corporateDetails = corporateDetailsList.get(i);
                    ContentValues values = new ContentValues();
                    values.put("activeIndicator", corporateDetails.getActiveinactivestatus());
                    values.put("corp_type",corporateDetails.getCorpType());
                    values.put("corp_type_code", corporateDetails.getCorpTypeCode());
                    values.put("corp_code", corporateDetails.getCorpcode());
                    values.put("corp_code_desc",corporateDetails.getCorpcodedesc());
                    values.put("corp_cat",corporateDetails.getCorpCatgory());

                    Cursor cursor = mSqLiteDatabase.query("MASTER_CORPORATE_DETAILS",
                            new String[]{"corp_type_code", "corp_code"},
                            "corp_type_code = ? AND corp_code = ?"
                            , new String[]{corporateDetails.getCorpTypeCode(),corporateDetails.getCorpcode()}, null, null, null);

                    if(cursor!=null && cursor.getCount()>0){
                        mSqLiteDatabase.update("MASTER_CORPORATE_DETAILS",values,
                                "corp_type_code = ? AND corp_code = ?",
                                new String[]{corporateDetails.getCorpTypeCode(),corporateDetails.getCorpcode()});
                    }else{
                        mSqLiteDatabase.insert("MASTER_CORPORATE_DETAILS", null, values);
                    }

                    if (cursor != null) {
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
     * Upserts insurers with description and code as the composite key. A renamed insurer with an
     * unchanged code therefore matches no row and is inserted alongside the old one.
     */
    public void insertInsuranceDetails(ArrayList<InsuranceDetail> insuranceDetailList) {
        try {
            openDatabase();
            InsuranceDetail insuranceDetail;
            if (insuranceDetailList != null && !insuranceDetailList.isEmpty()) {
                int size = insuranceDetailList.size();
                for (int i = 0; i < size; i++) {
                    insuranceDetail = insuranceDetailList.get(i);
                    ContentValues values = new ContentValues();
                    values.put("activeInd", insuranceDetail.getActiveInd());
                    values.put("insuranceDesc",insuranceDetail.getInsurancePartyDescription());
                    values.put("insuranceCode", insuranceDetail.getInsurancePartycode());

                    Cursor cursor = mSqLiteDatabase.query("MASTER_INSURANCE",
                            new String[]{"insuranceDesc", "insuranceCode"},
                            "insuranceDesc = ? AND insuranceCode = ?"
                            , new String[]{insuranceDetail.getInsurancePartyDescription(),insuranceDetail.getInsurancePartycode()},
                            null, null, null);

                    if(cursor!=null && cursor.getCount()>0){
                        // The update matches on description and code, so a changed activeInd is
                        // written to the existing row.
                        mSqLiteDatabase.update("MASTER_INSURANCE",values,
                                "insuranceDesc = ? AND insuranceCode = ?",
                                new String[]{insuranceDetail.getInsurancePartyDescription(),
                                        insuranceDetail.getInsurancePartycode()});
                    }else{
                        mSqLiteDatabase.insert("MASTER_INSURANCE", null, values);
                    }

                    if (cursor != null) {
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
     * Replace-all load of test drive cancellation reasons, read back unfiltered by
     * getALLCancelReasons.
     */
    public void insertTDCancelReasonList(ArrayList<TDCancelReasonBean> tdCancelReasonBeans) {
        try {
            openDatabase();
            // The table is cleared before the list check, so null or empty input leaves no reasons
            // stored.
            mSqLiteDatabase.delete("MASTER_TEST_DRIVE_CANCELLATION_REASON", null, null);
            TDCancelReasonBean tdCancelReasonBean;
            if (tdCancelReasonBeans != null && !tdCancelReasonBeans.isEmpty()) {
                int size = tdCancelReasonBeans.size();
                for (int i = 0; i < size; i++) {
                    tdCancelReasonBean = tdCancelReasonBeans.get(i);
                    ContentValues values = new ContentValues();
                    values.put("CancelBookingReasonId", tdCancelReasonBean.getCancelBookingReasonId());
                    values.put("Reason",tdCancelReasonBean.getReason());
                    values.put("isActive", tdCancelReasonBean.getIsActive());
                    values.put("Role", tdCancelReasonBean.getRole());
                    mSqLiteDatabase.insert("MASTER_TEST_DRIVE_CANCELLATION_REASON", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Query to get the corporate code
     *
     * @param selectedCode selected corporate code
     * @return active corporate codes and descriptions
     */
    public ArrayList<CodeDescriptionBean> getCorporateCodeMaster(String selectedCode) {
        // One entry per distinct active corp_code. Because of GROUP BY, the description comes from
        // one row of each code's group when several type rows share the code.
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();

        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_CORPORATE_DETAILS WHERE activeIndicator = 'Y' GROUP BY corp_code";

            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("corp_code_desc")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("corp_code")));
                    if (selectedCode != null && selectedCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("corp_code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    codeDescriptionBeans.add(codeDescriptionBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }

    /**
     * Lists the distinct active corp_type_code values under the corporate code passed in. Errors
     * are printed and the list gathered so far is returned.
     */
    public ArrayList<CodeDescriptionBean> getCorporateTypeMaster(String corpType) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            String sql = "SELECT * FROM MASTER_CORPORATE_DETAILS WHERE corp_code = ?"
                    + " AND activeIndicator = 'Y' GROUP BY corp_type_code";
            Log.d(LOG_TAG, sql);
            cursor = mSqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(corpType)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean bean = new CodeDescriptionBean();
                    bean.setDescription(cursor.getString(cursor.getColumnIndex("corp_type")));
                    bean.setCode(cursor.getString(cursor.getColumnIndex("corp_type_code")));
                    if (corpType != null) {
                        if (corpType.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("corp_type_code")))) {
                            bean.setSelected(true);
                        }
                    }
                    list.add(bean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception le) {
            le.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the sources mapped to the enquiry type through MASTER_LEAD_TYPE_SORC_MAP: map rows
     * with lead_sorc equal to the type, joined where Enquiry_Type equals the source Code. The join
     * is not grouped, so a source mapped twice for a type appears twice. There is no try block.
     */
    public ArrayList<CodeDescriptionBean> getEnquirySourceBeanByTypeNew(FlatEnquiryBean flatBean) {
        Cursor cursor = null;
        ArrayList<CodeDescriptionBean> list = new ArrayList<>();
        openDatabase();

        String sql = "select ENQ.Code,ENQ.Description from MASTER_ENQUIRY_SOURCE ENQ "
                + "Inner Join MASTER_LEAD_TYPE_SORC_MAP FL on ENQ.Code = FL.Enquiry_Type where FL.lead_sorc = ?";
        Log.d(LOG_TAG, sql);

        // flatBean is dereferenced here before any null check, so it must be non-null; a null
        // enquiry type is bound as the text "null".
        cursor = mSqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(flatBean.getEnquiryType())});

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Skip rows without a code; the previously selected source goes first
                    if (cursor.getString(cursor.getColumnIndex("Code")) != null &&
                            !cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase("")) {
                        CodeDescriptionBean bean = new CodeDescriptionBean();
                        bean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                        bean.setCode(cursor.getString(cursor.getColumnIndex("Code")));

                        if (flatBean != null) {
                            if (flatBean.getEnquirySource() != null) {
                                if (cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(flatBean.getEnquirySource())) {
                                    bean.setSelected(true);
                                    list.add(0, bean);
                                } else {
                                    // Unselected rows whose description contains the tested phrase
                                    // are dropped, while the selected row is kept even if it
                                    // contains it.
                                    if (!bean.getDescription().contains("Propensity Model")) {
                                        list.add(bean);
                                    }
                                }
                            } else {
                                if (!bean.getDescription().contains("Propensity Model")) {
                                    list.add(bean);
                                }
                            }
                        } else {
                            if (!bean.getDescription().contains("Propensity Model")) {
                                list.add(bean);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * CodeDescriptionBean version of getOccupationTypeBean: all occupations in table order, with
     * the bean's saved type flagged in place.
     */
    public ArrayList<CodeDescriptionBean> getOccupationTypeBeanNew(FlatEnquiryBean flatBean) {
        Cursor cursor = null;
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        openDatabase();
        cursor = mSqLiteDatabase.query("MASTER_OCCUPATION", new String[]{
                        "Code", "Description"},
                null, null, null, null,
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean bean = new CodeDescriptionBean();
                    bean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                    bean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));

                    if (flatBean != null) {
                        if (flatBean.getOccupationType() != null) {
                            if (cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(flatBean.getOccupationType())) {
                                bean.setSelected(true);
                            }
                        }
                    }

                    list.add(bean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Fixed list of four document types built in code, in this order. The one matching
     * fiConsentType, ignoring case, is flagged.
     */
    public ArrayList<CodeDescriptionBean> getFIConsentMaster(String fiConsentType) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<>();

        CodeDescriptionBean codeDescriptionBeanFI = new CodeDescriptionBean("AADHAR CARD", "ADR", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("PAN CARD", "PAN", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("TRADE LICENSE", "TLN", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("ELECTRICITY BILL", "EBY", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        return list;
    }

    /**
     * Fixed list of nine load options built in code. The listed order is set by these statements,
     * not by the option codes. The one equal to the argument is flagged.
     */
    public ArrayList<CodeDescriptionBean> getExperientialTestDriveMaster(String fiConsentType) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<>();

        CodeDescriptionBean codeDescriptionBeanFI = new CodeDescriptionBean("Bricks", "TG8", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("Rice Bags", "TG7", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("Milk Cans", "TG3", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("People", "TG9", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("Cold Drinks Crates", "TG5", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("Vegetable Crates / Onion Sacks", "TG4", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("FMCG Cartons", "TG6", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("Mineral Water Cans/ Jars 20 Liters", "TG1", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("Sand Bags/Cement Bags", "TG2", false);
        if (fiConsentType != null && fiConsentType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        return list;
    }

    /**
     * Fixed three-option list of FI outcomes with single- or double-letter codes; the matching
     * code is flagged.
     */
    public ArrayList<CodeDescriptionBean> getFIDoneMaster(String fiDoneType) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<>();

        CodeDescriptionBean codeDescriptionBeanFI = new CodeDescriptionBean("POSITIVE", "P", false);
        if (fiDoneType != null && fiDoneType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("NEGATIVE", "N", false);
        if (fiDoneType != null && fiDoneType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        codeDescriptionBeanFI = new CodeDescriptionBean("NOT DONE", "ND", false);
        if (fiDoneType != null && fiDoneType.equalsIgnoreCase(codeDescriptionBeanFI.getCode())) {
            codeDescriptionBeanFI.setSelected(true);
        }
        list.add(codeDescriptionBeanFI);

        return list;
    }

    /**
     * Model filter entries: active commercial groups first, then active personal groups, each set
     * ordered by description. The two sets are not merged, so a code present in both tables
     * appears twice. Errors are printed and the entries gathered so far are returned.
     */
    public List<FollowUpListFilterChildItem> getfilterByModelMasterArrayList() {

        List<FollowUpListFilterChildItem> modelMasterList = new ArrayList<>();
        Cursor cursor;
        try {
            openDatabase();
            //Commercial
            final String Commericial_query = "SELECT ModelGroupCode,ModelGroupDesc FROM MASTER_COMMERCIAL_INTERESTED"
                    + " WHERE Activeflg='Y' GROUP BY ModelGroupCode ORDER BY ModelGroupDesc";
            Log.v(LOG_TAG, " getfilterByModelMasterArrayList commercial " + Commericial_query);
            // Each entry starts unselected; the caller decides which to mark.
            cursor = mSqLiteDatabase.rawQuery(Commericial_query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String code = cursor.getString(cursor.getColumnIndex("ModelGroupCode"));
                    String description = cursor.getString(cursor.getColumnIndex("ModelGroupDesc"));
                    modelMasterList.add(new FollowUpListFilterChildItem(description, code, false));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

            //Personal group
            final String Personal_Query = "SELECT modelgroupcd,modelgroupdesc FROM MODELGROUP_VARIENT"
                    + " WHERE activeIndicator='Y' GROUP BY modelgroupcd ORDER BY modelgroupdesc";
            Log.v(LOG_TAG, " getfilterByModelMasterArrayList personal " + Personal_Query);
            // Reusing the same cursor variable is fine only because the first cursor was closed
            // above whether or not it had rows.
            cursor = mSqLiteDatabase.rawQuery(Personal_Query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String code = cursor.getString(cursor.getColumnIndex("modelgroupcd"));
                    String description = cursor.getString(cursor.getColumnIndex("modelgroupdesc"));
                    modelMasterList.add(new FollowUpListFilterChildItem(description, code, false));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception le) {
            le.printStackTrace();
        }
        return modelMasterList;
    }

    /**
     * Spinner version of getCommercialColorCodeBeanWithSeatingCapacity, returning code and colour
     * name as CodeDescriptionBean. Returns null only on a caught exception.
     */
    public ArrayList<CodeDescriptionBean> getCommercialColorCodeBeanWithSeatingCapacityForSpinner(String modelGroupCode, String
            modelCode, String seatingCapNo, FlatEnquiryBean flatBean) {
        Cursor cursor;
        try {
            openDatabase();
            ArrayList<CodeDescriptionBean> list = new ArrayList<>();

            String sql = "SELECT * FROM MASTER_COMMERCIAL_INTERESTED" +
                    " WHERE ModelVariantCode = ? AND ModelGroupCode = ?"
                    + " AND SeatingCapacity = ? AND Activeflg = 'Y'  GROUP BY ColorCode";

            cursor = mSqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(modelCode),
                    String.valueOf(modelGroupCode), String.valueOf(seatingCapNo)});
            Log.d(LOG_TAG, sql);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean colorBean = new CodeDescriptionBean();
                    colorBean.setCode(cursor.getString(cursor.getColumnIndex("ColorCode")));
                    colorBean.setDescription(cursor.getString(cursor.getColumnIndex("Color")));

                    if (flatBean != null && flatBean.getSeatingCapacity() != null
                            && cursor.getString(cursor.getColumnIndex("ColorCode")).equalsIgnoreCase(flatBean.getModelColor())) {
                        colorBean.setSelected(true);
                    } else
                        colorBean.setSelected(false);

                    list.add(colorBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return list;
        } catch (Exception le) {
            le.printStackTrace();
        }
        return null;
    }

    /**
     * Spinner version of getColorCodeBeanWithSeatingCapacity for personal models: distinct active
     * colours filtered by variant, group and seating capacity.
     */
    public ArrayList<CodeDescriptionBean> getColorCodeBeanWithSeatingCapacityForSpinner(String group_code, String var_code, String seatCap,
                                                                                        FlatEnquiryBean flatBean) {
        Cursor cursor;
        try {
            openDatabase();
            ArrayList<CodeDescriptionBean> list = new ArrayList<>();

            String sql = "SELECT * FROM MODELGROUP_VARIENT" +
                    " WHERE modelvariantcd = ? AND modelgroupcd = ? AND seating_capacity = ?"
                    + " AND activeIndicator = 'Y'  GROUP BY colorcd";

            cursor = mSqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(var_code),
                    String.valueOf(group_code), String.valueOf(seatCap)});
            Log.d(LOG_TAG, sql);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean colorBean = new CodeDescriptionBean();
                    colorBean.setCode(cursor.getString(cursor.getColumnIndex("colorcd")));
                    colorBean.setDescription(cursor.getString(cursor.getColumnIndex("color")));

                    if (flatBean != null && flatBean.getSeatingCapacity() != null
                            && cursor.getString(cursor.getColumnIndex("colorcd")).equalsIgnoreCase(flatBean.getModelColor())) {
                        colorBean.setSelected(true);
                    } else
                        colorBean.setSelected(false);

                    list.add(colorBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return list;
        } catch (Exception le) {
            le.printStackTrace();
        }
        return null;
    }

    /**
     * Distinct active colours for a variant, group and fuel. Every entry is explicitly unselected,
     * since no saved colour is passed in.
     */
    public ArrayList<CodeDescriptionBean> getColorCodeBeanWithFuelTypeForSpinner(String group_code, String var_code, String fuel_type) {
        Cursor cursor;
        try {
            openDatabase();
            ArrayList<CodeDescriptionBean> list = new ArrayList<>();

            String sql = "SELECT * FROM MODELGROUP_VARIENT" +
                    " WHERE modelvariantcd = ? AND modelgroupcd = ? AND fuelType = ?"
                    + " AND activeIndicator = 'Y'  GROUP BY colorcd";

            cursor = mSqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(var_code),
                    String.valueOf(group_code), String.valueOf(fuel_type)});
            Log.d(LOG_TAG, sql);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean bean = new CodeDescriptionBean();
                    bean.setCode(cursor.getString(cursor.getColumnIndex("colorcd")));
                    bean.setDescription(cursor.getString(cursor.getColumnIndex("color")));
                    // Selection is left to the caller because this method has no enquiry bean to
                    // compare against.
                    bean.setSelected(false);

                    list.add(bean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return list;
        } catch (Exception le) {
            le.printStackTrace();
        }
        return null;
    }

    /**
     * Chooses a fixed source list by lead type, with no database access. FLD gives event and
     * unplanned, TEL gives unplanned, WLK gives unplanned and event, INT gives dealer website.
     * Null, empty or any other type returns the empty list created at the start.
     */
    public ArrayList<CodeDescriptionBean> getQuickEnquirySourceBeanByType(String leadType) {
        ArrayList<CodeDescriptionBean> bean = new ArrayList<>();
        ArrayList<CodeDescriptionBean> internetList = new ArrayList<>();
        ArrayList<CodeDescriptionBean> telephoneList = new ArrayList<>();
        ArrayList<CodeDescriptionBean> walkinList = new ArrayList<>();
        ArrayList<CodeDescriptionBean> list = new ArrayList<>();
        /*
        10) FLD1 Planned Campaign/Event EVT
        11) FLD2 Unplanned Activity UP
        12) TEL Unplanned Activity UP
        13) WLK Unplanned Activity UP
        14) WLK Planned Campaign/Event EVT
        15) INT Dealer Website DWS
        */


        bean.add(new CodeDescriptionBean("Planned Campaign/Event", "EVT", false));
        bean.add(new CodeDescriptionBean("Unplanned Activity", "UP", false));
        telephoneList.add(new CodeDescriptionBean("Unplanned Activity", "UP", false));
        walkinList.add(new CodeDescriptionBean("Unplanned Activity", "UP", false));
        walkinList.add(new CodeDescriptionBean("Planned Campaign/Event", "EVT", false));
        internetList.add(new CodeDescriptionBean("Dealer Website", "DWS", false));

        // equalsIgnoreCase lets "wlk" or "Wlk" select the WLK list. All four lists are built
        // before this test whatever the type.
        if (leadType != null && !leadType.isEmpty()) {
            if (leadType.equalsIgnoreCase("FLD")) {
                list = bean;
            } else if (leadType.equalsIgnoreCase("TEL")) {
                list = telephoneList;
            } else if (leadType.equalsIgnoreCase("WLK")) {
                list = walkinList;
            } else if (leadType.equalsIgnoreCase("INT")) {
                list = internetList;
            }
        }

        return list;

    }

    /**
     * Replace-all load of OTF follow-up purposes from the first element's records, read back by
     * getOTFFollowUpPurposeBean.
     */
    public void insertPurposeMaster(ArrayList<MasterClassTypeBean> prospectClassTypeArray) {
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_FOLLOWP_OTF_PURPOSE", null, null);
            if (prospectClassTypeArray != null && prospectClassTypeArray.get(0) != null && prospectClassTypeArray.get(0).getMasterRecord() != null)
                for (MasterRecordBean paymentMode : prospectClassTypeArray.get(0).getMasterRecord()) {
                    ContentValues cv = new ContentValues();
                    cv.put("Code", paymentMode.getCode());
                    cv.put("Description", paymentMode.getDescription());
                    mSqLiteDatabase.insert("MASTER_FOLLOWP_OTF_PURPOSE", null, cv);
                }
        } catch (Exception le) {
            le.printStackTrace();
        } finally {
            closeDatabase();

        }
    }

    /**
     * Replace-all load of OTF follow-up response types, read back by
     * getMaterOTFFollowUpResponseTypeBean.
     */
    public void insertResponseMaster(ArrayList<MasterClassTypeBean> prospectClassTypeArray) {
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_FOLLOWP_OTF_RESPONSE_TYPE", null, null);
            if (prospectClassTypeArray != null && prospectClassTypeArray.get(0) != null && prospectClassTypeArray.get(0).getMasterRecord() != null)
                for (MasterRecordBean paymentMode : prospectClassTypeArray.get(0).getMasterRecord()) {
                    ContentValues cv = new ContentValues();
                    cv.put("Code", paymentMode.getCode());
                    cv.put("Description", paymentMode.getDescription());
                    mSqLiteDatabase.insert("MASTER_FOLLOWP_OTF_RESPONSE_TYPE", null, cv);
                }
        } catch (Exception le) {
            le.printStackTrace();
        } finally {
            closeDatabase();

        }
    }

    /**
     * Plain list of OTF follow-up types in table order. No method of this class writes
     * MASTER_OTF_FOLLOWP_TYPE, so its rows come from elsewhere.
     */
    public ArrayList<MasterRecordBean> getMasterOTFFollowUpTypeBean() throws RuntimeException {

        Cursor cursor = null;
        ArrayList<MasterRecordBean> list = new ArrayList<>();
        openDatabase();
        cursor = mSqLiteDatabase.query("MASTER_OTF_FOLLOWP_TYPE", new String[]{
                        "Description", "Code"},
                null, null, null, null,
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    MasterRecordBean beanFollowupType = new MasterRecordBean();
                    beanFollowupType.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                    beanFollowupType.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    list.add(beanFollowupType);

                } while (cursor.moveToNext());
            }
        }
        if (cursor != null)
            cursor.close();

        return list;
    }

    /**
     * OTF purposes with the enquiry's saved follow-up purpose flagged in place, ignoring case.
     */
    public ArrayList<MasterRecordBean> getOTFFollowUpPurposeBean(FlatEnquiryBean enquiryBean) throws RuntimeException {

        Cursor cursor = null;
        ArrayList<MasterRecordBean> list = new ArrayList<>();
        openDatabase();
        cursor = mSqLiteDatabase.query("MASTER_FOLLOWP_OTF_PURPOSE", new String[]{
                        "Code", "Description"},
                null, null, null, null,
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    MasterRecordBean purposeBean = new MasterRecordBean();
                    purposeBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                    purposeBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));

                    if (enquiryBean != null) {
                        if (enquiryBean.getFollowupPurpose() != null) {
                            if (cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(enquiryBean.getFollowupPurpose())) {
                                purposeBean.setSelected(true);
                            }
                        }
                    }

                    list.add(purposeBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * OTF response types in table order, without selection state.
     */
    public ArrayList<MasterRecordBean> getMaterOTFFollowUpResponseTypeBean() {

        Cursor cursor = null;
        ArrayList<MasterRecordBean> list = new ArrayList<>();
        openDatabase();
        cursor = mSqLiteDatabase.query("MASTER_FOLLOWP_OTF_RESPONSE_TYPE", new String[]{
                        "Description", "Code"},
                null, null, null, null,
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    MasterRecordBean responseBean = new MasterRecordBean();
                    responseBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                    responseBean.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                    // Code "29" is left out here too, matching getMaterFollowUpResponseTypeBean.
                    if (!cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase("29"))
                        list.add(responseBean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Replace-all load of financers from the first element's records, read back by getFinancerList
     * behind a "Select" placeholder.
     */
    public void insertFinancerDetailsMaster(ArrayList<MasterClassTypeBean> prospectClassTypeArray) {
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_FINANCER_DETAILS", null, null);
            if (prospectClassTypeArray != null && prospectClassTypeArray.get(0) != null && prospectClassTypeArray.get(0).getMasterRecord() != null)
                for (MasterRecordBean paymentMode : prospectClassTypeArray.get(0).getMasterRecord()) {
                    ContentValues cv = new ContentValues();
                    cv.put("Code", paymentMode.getCode());
                    cv.put("Description", paymentMode.getDescription());
                    mSqLiteDatabase.insert("MASTER_FINANCER_DETAILS", null, cv);
                }
        } catch (Exception le) {
            le.printStackTrace();
        } finally {
            closeDatabase();

        }
    }

    /**
     * Returns SaleType list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getSalesTypeBean() throws RuntimeException {
        // Sale types in table order behind a placeholder entry. There is no try block, so a query
        // error propagates.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_SALE_TYPE", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);
            } while (cursor.moveToNext());
        }
        // The "Select" entry with an empty code goes to index 0 after the loop, so the list is
        // never empty and real entries start at index 1, even when the table is empty.
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns Pricing type list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getPricingTypeBean() throws RuntimeException {
        // Price types behind the same "Select" placeholder at index 0 as getSalesTypeBean.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_PRICE_TYPE", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns the registration type options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getRegisterTypeList(String registrationCode) {
        // Fixed two-option list built in code; a null code flags neither option.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        codeDescriptionBean = new CodeDescriptionBean("Personal", "PER", false);
        if (registrationCode != null && registrationCode.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);
        codeDescriptionBean = new CodeDescriptionBean("Commercial", "COM", false);
        if (registrationCode != null && registrationCode.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        return list;
    }

    /**
     * Returns the "registered by" options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getRegisterByList(String registrationBy) {
        // Fixed dealer/self list built in code, dealer first; the code is matched ignoring case.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        codeDescriptionBean = new CodeDescriptionBean("Dealer", "DLR", false);
        if (registrationBy != null && registrationBy.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        codeDescriptionBean = new CodeDescriptionBean("Self", "SELF", false);
        if (registrationBy != null && registrationBy.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        return list;
    }

    /**
     * Returns the insurance type options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getInsuranceTypeList(String insuranceTypeCode) {
        // Fixed two-option insurance type list. A null or unmatched code leaves both unflagged.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        codeDescriptionBean = new CodeDescriptionBean("Comprehensive", "COM",
                false);
        if (insuranceTypeCode != null && insuranceTypeCode.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);
        codeDescriptionBean = new CodeDescriptionBean("Nil", "NIL", false);
        if (insuranceTypeCode != null && insuranceTypeCode.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);
        return list;
    }

    /**
     * Returns the "insurance by" options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getInsuranceByList(String registrationBy) {
        // Fixed dealer/self list for insurance, with the same codes and order as
        // getRegisterByList.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        codeDescriptionBean = new CodeDescriptionBean("Dealer", "DLR", false);
        if (registrationBy != null && registrationBy.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        codeDescriptionBean = new CodeDescriptionBean("Self", "SELF", false);
        if (registrationBy != null && registrationBy.equalsIgnoreCase(codeDescriptionBean
                .getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        return list;
    }

    /**
     * Returns the "finance by" options, marking the one matching the given code.
     */
    public ArrayList<CodeDescriptionBean> getFinanceByList(String finNoneDesc) {
        // Fixed list with self first and dealer second, the reverse of the other dealer/self
        // lists; the matching code is flagged.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean = null;
        codeDescriptionBean = new CodeDescriptionBean("Self", "SELF", false);
        if (finNoneDesc != null && finNoneDesc.equalsIgnoreCase(codeDescriptionBean.getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        codeDescriptionBean = new CodeDescriptionBean("Dealer", "DLR", false);
        if (finNoneDesc != null && finNoneDesc.equalsIgnoreCase(codeDescriptionBean.getCode())) {
            codeDescriptionBean.setSelected(true);
        }
        list.add(codeDescriptionBean);

        return list;
    }

    /**
     * Returns relationship list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getRelationshipTypeBean() throws RuntimeException {
        // Relationship types in table order behind a "Select" placeholder at index 0.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_RELATIONSHIP", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns paymentModeType list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getPaymentModeType() throws RuntimeException {
        // Payment modes in table order behind a "Select" placeholder at index 0; there is no try
        // block.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_PAYMENT_MODE", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns FinancerList list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getFinancerList() throws RuntimeException {
        // Financers loaded by insertFinancerDetailsMaster, behind a "Select" placeholder at index
        // 0.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_FINANCER_DETAILS", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns getInsurance list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getInsuranceList() throws RuntimeException {
        // Every insurer regardless of activeInd, code and description taken from the insurance
        // columns, behind a "Select" placeholder at index 0.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_INSURANCE", new String[]{
                        "insuranceDesc",
                        "insuranceCode"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex(
                        "insuranceCode")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("insuranceDesc")));
                list.add(codeDescriptionBean);
            } while (cursor.moveToNext());
        }
        codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
        list.add(0, codeDescriptionBean);
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns FI Details by enquiry code list from DB.
     *
     * @param enquiryID
     * @return {@link ArrayList} of financer code and fi descriptions.
     */
    public ArrayList<String> getFIDetailsByEnquiryCode(String enquiryID) {

        // Reads the first FI row stored for the enquiry.
        ArrayList<String> fiDetails = new ArrayList<String>();
        try {
            openDatabase();
            Cursor cursor = mSqLiteDatabase.rawQuery("select * from " +
                    "APP_FI_DONE_TABLE WHERE enquiry_id = ?", new String[]{String.valueOf(enquiryID)});

            // Values are returned only when that row's sync_flag is exactly "No"; otherwise the
            // list stays empty. The list order is fixed: financier code, FI done status, down
            // payment, finance amount. A null sync_flag throws NullPointerException, which is
            // caught, returning the empty list.
            if (cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex
                    ("sync_flag")).equals("No")) {
                String financierCode = cursor.getString(cursor.getColumnIndex
                        ("financiar_code"));
                String FIDoneStatus = cursor.getString(cursor.getColumnIndex
                        ("fi_done_status"));
                String downPayment = cursor.getString(cursor.getColumnIndex
                        ("down_payment"));
                String financeAmount = cursor.getString(cursor.getColumnIndex
                        ("finance_amount"));
                fiDetails.add(financierCode);
                fiDetails.add(FIDoneStatus);
                fiDetails.add(downPayment);
                fiDetails.add(financeAmount);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fiDetails;
    }

    /**
     * Returns FI Details of given enquiry id.
     *
     * @param enquiryID
     * @return {@link ArrayList} consists of FI Detail string array.
     */
    public ArrayList<String> updateFIDetailsByEnquiryCode(String enquiryID) {

        // Performs the same read as getFIDetailsByEnquiryCode and writes nothing; the same "No"
        // sync_flag condition and the same four-value order apply.
        ArrayList<String> fiDetails = new ArrayList<String>();
        try {
            openDatabase();
            Cursor cursor = mSqLiteDatabase.rawQuery("select * from APP_FI_DONE_TABLE WHERE " +
                    "enquiry_id = ?", new String[]{String.valueOf(enquiryID)});

            if (cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex
                    ("sync_flag")).equals("No")) {
                String financierCode = cursor.getString(cursor.getColumnIndex
                        ("financiar_code"));
                String FIDoneStatus = cursor.getString(cursor.getColumnIndex
                        ("fi_done_status"));
                String downPayment = cursor.getString(cursor.getColumnIndex
                        ("down_payment"));
                String financeAmount = cursor.getString(cursor.getColumnIndex
                        ("finance_amount"));
                fiDetails.add(financierCode);
                fiDetails.add(FIDoneStatus);
                fiDetails.add(downPayment);
                fiDetails.add(financeAmount);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fiDetails;
    }

    /**
     * Returns SeatingCapacity for EBooking from the model group variants, or from the
     * commercial table when the purchase type is not "P".
     *
     * @param registrationTypeCode
     * @param enquiryBean
     * @return {@link ArrayList}
     */
    public ArrayList<CodeDescriptionBean> getSeatingCapacityForEBooking(String registrationTypeCode,
                                                                        String commercialType, FlatEnquiryBean enquiryBean, String purchaseType) {
        // Distinct seating capacities for a variant and group, as code/description pairs behind a
        // "Select" placeholder. Returns null only on a caught exception.
        try {
            openDatabase();

            String SQL_QUERY;
            ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();

            // A null purchase type or "P" reads the personal variant table; any other type reads
            // the commercial table.
            if (purchaseType == null || purchaseType.equalsIgnoreCase("P")) {
                SQL_QUERY = "SELECT * "
                        + "FROM MODELGROUP_VARIENT "
                        + "WHERE modelvariantcd = ? "
                        + "AND modelgroupcd = ?"
                        + "  GROUP BY seating_capacity";
            } else {
                SQL_QUERY = "SELECT * "
                        + "FROM MASTER_COMMERCIAL_INTERESTED "
                        + "WHERE ModelVariantCode = ? "
                        + "AND ModelGroupCode = ?"
                        + "  GROUP BY SeatingCapacity";
            }
            // The first argument, named commercialType, binds to the variant code and the second,
            // named registrationTypeCode, to the group code, matching the placeholder order.
            Cursor cursor = mSqLiteDatabase.rawQuery(SQL_QUERY, new String[]{
                    String.valueOf(commercialType), String.valueOf(registrationTypeCode)});
            Log.d(LOG_TAG, SQL_QUERY);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String seatingCapacity;
                    // The column name differs between the two tables, so the same test picks which
                    // column to read.
                    if (purchaseType == null || purchaseType.equalsIgnoreCase("P")) {
                        seatingCapacity = cursor.getString(cursor
                                .getColumnIndex("seating_capacity"));
                    } else {
                        seatingCapacity = cursor.getString(cursor
                                .getColumnIndex("SeatingCapacity"));
                    }
                    CodeDescriptionBean codeDescription = new CodeDescriptionBean();
                    codeDescription.setCode(seatingCapacity);
                    codeDescription.setDescription(seatingCapacity);
                    list.add(codeDescription);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // Added after the cursor is closed, so "Select" leads the list even when no capacity
            // was found.
            CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean("Select", "", false);
            list.add(0, codeDescriptionBean);
            return list;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the family size master records.
     *
     * @param beanList
     */
    public void insertFamilySizeMaster(ArrayList<MasterClassTypeBean> beanList) {
        // Replace-all load of family size options from the first element's records, read back by
        // getFamilySizeMaster.
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_FAMILY_SIZE", null, null);
            if (beanList != null && beanList.get(0) != null && beanList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean mrb : beanList.get(0).getMasterRecord()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Code", mrb.getCode());
                    contentValues.put("Description", mrb
                            .getDescription());
                    mSqLiteDatabase.insert("MASTER_FAMILY_SIZE", null,
                            contentValues);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns Family size list from DB for Master_Family_Size.
     *
     * @return {@link ArrayList}
     */
    public ArrayList<CodeDescriptionBean> getFamilySizeMaster() {
        // Family size options in table order with no selection state. Errors are printed and an
        // empty or partial list is returned.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String SQL_QUERY = "SELECT * "
                    + "FROM MASTER_FAMILY_SIZE";
            Log.d(LOG_TAG, SQL_QUERY);

            Cursor cursor = mSqLiteDatabase.rawQuery(SQL_QUERY, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescription = new CodeDescriptionBean();
                    codeDescription.setDescription(cursor.getString(cursor
                            .getColumnIndex("Description")));
                    codeDescription.setCode(cursor.getString(cursor
                            .getColumnIndex("Code")));
                    list.add(codeDescription);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return list;
    }

    /**
     * Replaces the number-of-cars-owned master records.
     *
     * @param beanList
     */
    public void insertNoOfCarsOwnedMaster(ArrayList<MasterClassTypeBean> beanList) {
        // Replace-all load of number-of-cars-owned options, read back by getNoOfOwnCarMaster.
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_NOOF_CARS_OWNED", null, null);
            if (beanList != null && beanList.get(0) != null && beanList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean mrb : beanList.get(0).getMasterRecord()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("Code", mrb.getCode());
                    contentValues.put("Description", mrb
                            .getDescription());
                    mSqLiteDatabase.insert("MASTER_NOOF_CARS_OWNED", null,
                            contentValues);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns No of Own Car list from DB for Master_No_Of_Car_owned.
     *
     * @return {@link ArrayList}
     */
    public ArrayList<CodeDescriptionBean> getNoOfOwnCarMaster() {
        // Number-of-cars options in table order; errors return the list gathered so far.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String SQL_QUERY = "SELECT * "
                    + "FROM MASTER_NOOF_CARS_OWNED";
            Log.d(LOG_TAG, SQL_QUERY);

            Cursor cursor = mSqLiteDatabase.rawQuery(SQL_QUERY, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescription = new CodeDescriptionBean();
                    codeDescription.setDescription(cursor.getString(cursor
                            .getColumnIndex("Description")));
                    codeDescription.setCode(cursor.getString(cursor
                            .getColumnIndex("Code")));
                    list.add(codeDescription);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return list;
    }

    /**
     * Returns Persona Type list from DB.
     *
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CodeDescriptionBean> getPersonaTypeDetails() throws RuntimeException {
        // Every persona row regardless of its activeIndicator or model group, with no placeholder.
        // There is no try block.
        ArrayList<CodeDescriptionBean> list = new ArrayList<CodeDescriptionBean>();
        CodeDescriptionBean codeDescriptionBean;
        openDatabase();
        Cursor cursor = mSqLiteDatabase.query("MASTER_PERSONA_DETAILS", new String[]{
                        "Description", "Code"}, null, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {

                codeDescriptionBean = new CodeDescriptionBean();
                codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                codeDescriptionBean.setDescription(cursor.getString(cursor
                        .getColumnIndex("Description")));
                list.add(codeDescriptionBean);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Inserts Persona details into MASTER_Persona detail TABLE.
     * A record code has the form "code-modelGroup-activeIndicator".
     *
     * @param beanList
     */
    public void insertPersonaTypeMaster(ArrayList<MasterClassTypeBean> beanList) {
        // Replace-all load of persona rows. Example: "P1-G5-Y" stores Code P1, modelgroupcd G5 and
        // activeIndicator Y. "P1" alone stores only Code, leaving the other two columns at their
        // defaults. A null or empty code inserts a row holding just the description.
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_PERSONA_DETAILS", null, null);
            if (beanList != null && beanList.get(0) != null && beanList.get(0).getMasterRecord() != null) {
                for (MasterRecordBean personaType : beanList.get(0).getMasterRecord()) {
                    ContentValues contentValues = new ContentValues();
                    // This guard keeps split off null and empty codes; the description is still
                    // stored below.
                    if (personaType.getCode() != null && !personaType.getCode().equalsIgnoreCase("")) {
                        // split takes a regular expression; "-" has no special meaning, so it
                        // splits on each hyphen.
                        String[] arrayCodes = personaType.getCode().split("-");
                        if (arrayCodes != null && arrayCodes.length > 0) {
                            contentValues.put("Code", arrayCodes[0]);
                        }
                        if (arrayCodes != null && arrayCodes.length > 1) {
                            contentValues.put("modelgroupcd", arrayCodes[1]);
                        }
                        if (arrayCodes != null && arrayCodes.length > 2) {
                            contentValues.put("activeIndicator", arrayCodes[2]);
                        }
                    }

                    contentValues.put("Description", personaType
                            .getDescription());

                    mSqLiteDatabase.insert("MASTER_PERSONA_DETAILS", null, contentValues);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns persona type description from code.
     *
     * @param code
     * @return String
     */
    public String getPersonaTypeDetailsFromCode(String code) {
        // Returns the description of an active persona code, or an empty string for a null code,
        // no match or an error. GROUP BY Code with a single bound code yields at most one row.
        String description = "";
        if (code != null) {
            try {
                this.openDatabase();
                String qry = "SELECT Description FROM "
                        + "MASTER_PERSONA_DETAILS" + " WHERE " + "Code"
                        + "=? AND activeIndicator ='Y'"
                        + " GROUP BY " + "Code";
                Log.v(LOG_TAG, qry);
                Cursor crs = mSqLiteDatabase.rawQuery(qry, new String[]{code});
                if (crs != null && crs.moveToFirst()) {
                    description = crs.getString(crs
                            .getColumnIndex("Description"));

                }
                if (crs != null) {
                    crs.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return description;
    }

    /**
     * Returns the value of the given column of MODELGROUP_VARIENT for the colour, variant and
     * group codes.
     *
     * @param columnName
     * @param colorCode
     * @param modelVariantCode
     * @param modelGroupCode
     * @return the value from the first matching row, or an empty string
     */
    public String getMODELGROUP_VARIENT_ByName(String columnName, String colorCode,
                                               String modelVariantCode, String modelGroupCode) {
        // Returns the named column of the first MODELGROUP_VARIENT row for a colour, variant and
        // group, or an empty string when none matches. There is no try block, so a bad column name
        // throws to the caller.
        this.openDatabase();
        String colorDescription = "";
        // columnName is concatenated into the SQL, so it must be a column name the calling code
        // supplies; only the three codes are bound.
        String qry = "SELECT " + columnName + " " +
                "FROM  MODELGROUP_VARIENT where colorcd = ?"
                + " AND modelvariantcd = ? AND " +
                "modelgroupcd = ?";

        Cursor cursor = mSqLiteDatabase.rawQuery(qry, new String[]{String.valueOf(colorCode),
                String.valueOf(modelVariantCode), String.valueOf(modelGroupCode)});
        if (cursor != null && cursor.moveToFirst()) {
            colorDescription = cursor.getString(cursor
                    .getColumnIndex(columnName));
        }
        if (cursor != null) {
            cursor.close();
        }
        return colorDescription;
    }

    /*****************************************************************************************************************************************************************
     *Corporate
     *****************************************************************************************************************************************************************/
    /**
     * Inserts data into Master_Corporate_category.
     *
     * @param masterRecordBeanList
     */
    public void insertCorporateCategory(ArrayList<MasterRecordBean> masterRecordBeanList) {
        // Replace-all load of corporate categories. Unlike the other loaders, every list element
        // is itself a record rather than a holder of getMasterRecord.
        try {
            openDatabase();
            mSqLiteDatabase.delete("MASTER_CORP_CATEGORY", null, null);
            // Records are inserted only when the first record's activeflag is 'Y', ignoring case.
            // A null flag on the first record throws; the catch prints it and the table stays
            // empty.
            if (masterRecordBeanList != null && masterRecordBeanList.get(0) != null && masterRecordBeanList.get(0).getActiveflag().equalsIgnoreCase("Y")) {
                // Records after the first are inserted whatever their own activeflag, since only
                // the first one's flag is tested.
                for (MasterRecordBean record : masterRecordBeanList) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("activeflag", record.getActiveflag());
                    contentValues.put("corporateCategory", record.getCorporateCategory1());
                    contentValues.put("corporateCategorytype", record.getCorporateCategorytype());

                    mSqLiteDatabase.insert("MASTER_CORP_CATEGORY", null, contentValues);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Returns the corporate category of the given corporate code and type.
     *
     * @param corpCode
     * @param corporateCategoryType
     * @return the category, or null if none matches
     */
    public String getcorpCategoryByCode(String corpCode, String corporateCategoryType) {

        // Returns corp_cat of the first corporate row matching both codes, or null when none
        // matches; this differs from the lookups that return an empty string.
        String corpCategory = null;
        this.openDatabase();
        String Qry = "SELECT * "
                + "FROM  " + "MASTER_CORPORATE_DETAILS" + " " +
                "WHERE " + "corp_code" + " = ? AND " +
                "corp_type_code" + " = ?";

        Cursor cursor = mSqLiteDatabase.rawQuery(Qry, new String[]{String.valueOf(corpCode),
                String.valueOf(corporateCategoryType)});
        if (cursor != null && cursor.moveToFirst()) {
            corpCategory = cursor.getString(cursor.getColumnIndex("corp_cat"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return corpCategory;
    }

    /**
     * Returns those corporate details whose category is mapped to the given category type.
     *
     * @param corporateDetailsList
     * @return {@link ArrayList}
     * @throws RuntimeException
     */
    public ArrayList<CorporateDetail> getCorporateCatMapped(ArrayList<CorporateDetail> corporateDetailsList, String corporateCategoryType) throws RuntimeException {

        // Filters the passed list, keeping each detail whose category has at least one
        // MASTER_CORP_CATEGORY row for the given category type, in input order. Example: details
        // with categories A, B, C where only A and C are mapped give [A, C]. It runs one query per
        // detail.
        ArrayList<CorporateDetail> corporateDetailList = new ArrayList<CorporateDetail>();
        openDatabase();
        Cursor cursor = null;
        for (CorporateDetail corporateDetail : corporateDetailsList) {
            String qry = "SELECT * "
                    + "FROM  " + "MASTER_CORP_CATEGORY" + " "
                    + "WHERE " + "corporateCategory" + " = ? AND "
                    + "corporateCategorytype" + " = ?";
            cursor = mSqLiteDatabase.rawQuery(qry, new String[]{
                    String.valueOf(corporateDetail.getCorporateCategory()),
                    String.valueOf(corporateCategoryType)});
            // Only the row count matters; the category row's contents are not read.
            if (cursor != null && cursor.getCount() > 0) {
                corporateDetailList.add(corporateDetail);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return corporateDetailList;
    }

    /**
     * Returns the value of a column from the given table where a field equals the given value.
     *
     * @param tableName
     * @param returnColumnName
     * @param fieldName
     * @param value
     * @return the value found, or an empty string
     */
    public String getCodeFromNameForAll(String tableName, String returnColumnName, String fieldName, String value) {
        // Reverse of getNameFromCodeForAll: returns returnColumnName for the first row whose
        // fieldName equals value. Table and column names are concatenated, and only the value is
        // bound. Returns an empty string, not "-", for a null value, no match or an error.
        String description = "";
        if (value != null) {
            try {
                this.openDatabase();
                String qry = "SELECT " + returnColumnName + " FROM "
                        + tableName + " WHERE " + fieldName
                        + "=? GROUP BY " + returnColumnName;
                Log.v(LOG_TAG, qry);
                Cursor crs = mSqLiteDatabase.rawQuery(qry, new String[]{value});
                if (crs != null && crs.moveToFirst()) {
                    description = crs.getString(crs
                            .getColumnIndex(returnColumnName));
                }
                if (crs != null) {
                    crs.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return description;
    }

    /**
     * Empty body: every finally that calls it leaves mSqLiteDatabase open and cached. If a real
     * close were added here, openDatabase's null check would keep handing out the closed handle,
     * because the field is never reset to null.
     */
    private void closeDatabase() {
    }
}
