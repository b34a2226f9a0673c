package ma.mahindra.pocketworldmix.queries;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the master lookup tables into beans for the enquiry and follow-up screens. Every public
 * query calls openDatabase() first, so each method can be called on its own without any setup
 * order.
 */
public class MasterSyncQueries<T> {

    private static final String LOG_TAG;
    private SQLiteDatabase mSqLiteDatabase;
    private Context mContext;

    public ArrayList<MasterRecordBean> getCustomerAgeBean(FlatEnquiryBean enquiryFollowupListBean) throws RuntimeException {
        ArrayList<MasterRecordBean> arrayList = new ArrayList<>();
        openDatabase();
        String[] columns = {"Description",
                "Code"};
        Cursor cursor = mSqLiteDatabase.query("MASTER_CUSTOMER_AGE", columns, null, null, null, null, null);
        // An empty table skips the loop, so the caller gets an empty list, never null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MasterRecordBean masterModel = new MasterRecordBean();
                masterModel.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                masterModel.setCode(cursor.getString(cursor.getColumnIndex("Code")));
                // Preselection matches the row Code against the enquiry's age group, ignoring
                // case. A null bean or a null age group leaves every row unselected. More than one
                // row can end up selected if codes differ only in case.
                if (enquiryFollowupListBean != null && enquiryFollowupListBean.getAgeGroup() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(enquiryFollowupListBean.getAgeGroup())) {
                    masterModel.setSelected(true);
                }
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
            cursor.close();
        }

        return arrayList;
    }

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
                // The likely-purchase row is preselected by comparing its Code with the enquiry's
                // interested purchase date field, ignoring case.
                if (enquiryFollowupListBean != null && enquiryFollowupListBean.getInterestedPurchaseDate() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(enquiryFollowupListBean.getInterestedPurchaseDate())) {
                    masterModel.setSelected(true);
                }
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
            cursor.close();
        }

        return arrayList;
    }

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
                // The enquiry's follow-up action type is compared with Code, ignoring case. A null
                // bean or a null action type selects nothing.
                if (enquiryFollowupListBean != null && enquiryFollowupListBean.getFollowupActionType() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(enquiryFollowupListBean.getFollowupActionType())) {
                    masterModel.setSelected(true);
                }
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Does the same lookup as getFollowUpActionTypeBean, but takes the code directly rather than
     * reading it from a FlatEnquiryBean. A null code selects nothing.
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
            cursor.close();
        }

        return arrayList;
    }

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
                // Preselects the purpose whose Code matches the enquiry's follow-up purpose,
                // ignoring case.
                if (enquiryFollowupListBean != null && enquiryFollowupListBean.getFollowupPurpose() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(enquiryFollowupListBean.getFollowupPurpose())) {
                    masterModel.setSelected(true);
                }
                arrayList.add(masterModel);
            } while (cursor.moveToNext());
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Looks up one value by a code and returns "-" in three cases: when selectColumnName is null,
     * when no row matches, or when any exception is thrown. Only the lookup value is bound as a
     * parameter. The table and column names are joined into the SQL text as given, so they must be
     * real identifiers.
     */
    public String getNameFromCodeForAll(String tableName, String columnName, String selectionColumnName, String selectColumnName) {
        String name = "-";
        try {
            if (selectColumnName != null) {
                openDatabase();
                // GROUP BY collapses duplicate values, and only the first group read from the
                // cursor is returned. For example, if two rows share the code but have different
                // names, only one of the names comes back.
                String qry = "SELECT " + columnName + " FROM " + tableName + " WHERE " + selectionColumnName + "=? GROUP BY " + columnName;
                Log.v(LOG_TAG, qry);
                Cursor cursor = mSqLiteDatabase.rawQuery(qry, new String[]{selectColumnName});
                if (cursor != null && cursor.moveToFirst()) {
                    // A matching row whose column is NULL returns null rather than "-".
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
     * Returns every follow-up response type except the code excluded below. Nothing is preselected
     * here.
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
            cursor.close();
        }

        return arrayList;
    }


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
            cursor.close();
        }

        return arrayList;
    }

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

        // The cursor is closed here whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }

        return arrayList;
    }


    /**
     * Builds one entry for each distinct active fuel type of the model group. The fuel type text
     * is stored in the bean's model variant description field. Rows with a null or empty fuel type
     * are dropped. If any exception is thrown, the list built so far is returned.
     */
    public ArrayList<ModelVarientBean> getFuelTypeList(String modelGroupCode) {
        ArrayList<ModelVarientBean> ModelVarientBeanArrayList = new ArrayList<>();
        try {
            openDatabase();
            String qry = "SELECT * FROM MASTER_PROSPECT_APPLICATION";
            String[] qryArgs = null;
            // The query and its arguments are replaced together, so the bound parameter always
            // matches the one placeholder.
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
                    if (modelVarientBean.getModelVariantDesc() != null && !modelVarientBean.getModelVariantDesc().isEmpty())
                        ModelVarientBeanArrayList.add(modelVarientBean);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ModelVarientBeanArrayList;
    }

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
            // Grouping by modelvariantcd returns one row per variant. In SQLite, the other columns
            // in that row, such as colour and hexCode, come from just one of the variant's rows.
            // So a single colour is reported for each variant.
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
            // An empty list means no active variants were found. Null, returned below, means the
            // query failed. Callers need to handle both.
            return ModelVarientBeanArrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned only when an exception was caught.
        return null;
    }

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


            // Adds fuelType to the variant filter. Fuel values compare exactly, including case,
            // unlike the master code matching above.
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
                    // fuelType is read here because it is in the column list for this query. It is
                    // not read by the model-group-only variant query.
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


            // Narrows the query to a single variant and colour of the group. Because of the
            // grouping, at most one row comes back.
            String whereClause = "modelgroupcd = ? AND activeIndicator = ? AND modelvariantcd = ?"+"AND colorcd = ?";
            // The argument order must match the placeholder order in whereClause: group code, "Y",
            // variant code, colour code.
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

    public ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> getInterestedModelBean() {
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> InterestedInModelBeanArrayList = new ArrayList<>();
            openDatabase();
            // Gives one entry per active model group, sorted by group description, so the list
            // order follows description rather than code.
            String query = "SELECT * FROM MODELGROUP_VARIENT WHERE activeIndicator='Y' GROUP BY modelgroupcd ORDER BY modelgroupdesc";
            Log.v(LOG_TAG, " getInterestedModelBean  " + query);
            Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
            Bitmap bitmap = null;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The name is reset for every group. A group with no image row passes "" and
                    // gets the default drawable, not the previous group's image.
                    String imageName = "";
                    String cdes = cursor.getString(cursor.getColumnIndex("modelgroupcd"));
                    // Only the first MASTER_IMAGES row with QuestionId 1 for the model is used.
                    query = "SELECT * FROM MASTER_IMAGES WHERE ModelNo='" + cdes + "' and QuestionId=1";
                    Cursor cursorImages = mSqLiteDatabase.rawQuery(query, null);
                    if (cursorImages != null && cursorImages.moveToFirst()) {
                        imageName = cursorImages.getString(cursorImages.getColumnIndex("ImageName"));
                    }
                    // An image is decoded for every row, so a long list holds one bitmap per model
                    // group in memory.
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
                cursor.close();
            }

            return InterestedInModelBeanArrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Resolves each ModelGroupCode in the JSON array to its active model group, in array order.
     * Codes that have no active row are skipped. An entry without ModelGroupCode throws a
     * JSONException, which is caught below and makes the whole call return null.
     */
    public ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> getInterestedModelMapped(JSONArray modelListArray) throws JSONException {
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> InterestedInModelBeanArrayList = new ArrayList<>();
            openDatabase();
            for (int i = 0; i < modelListArray.length(); i++) {
                JSONObject group = modelListArray.getJSONObject(i);
                String cdES = group.getString("ModelGroupCode");
                // Grouping by modelgroupcd gives at most one row per code, so the do loop runs at
                // most once for each JSON entry.
                String query = "SELECT * FROM MODELGROUP_VARIENT WHERE activeIndicator='Y' AND modelgroupcd = ? GROUP BY modelgroupcd ORDER BY modelgroupdesc";
                Log.v(LOG_TAG, " getInterestedModelBean  " + query);
                Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{cdES});
                Bitmap bitmap = null;
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String imageName = "";
                        String cdes = cursor.getString(cursor.getColumnIndex("modelgroupcd"));
                        // Here the model code is bound as a parameter rather than joined into the
                        // SQL text.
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
                    cursor.close();
                }
            }
            return InterestedInModelBeanArrayList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Falls back to the default drawable when no stored image is found
    public Bitmap getDownloadedImage(String imageName) {
        try {
            // The name is compared with "" rather than checked for isEmpty(); the result is the
            // same for non-null names.
            if (!imageName.equalsIgnoreCase("")) {
                // The application context is used so the image directory does not depend on the
                // calling screen's context.
                ContextWrapper cw = new ContextWrapper(mContext.getApplicationContext());
                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                File mypath = new File(directory, imageName);
                if (mypath.exists()) {
                    // The stream is passed straight to BitmapFactory. Only a missing file is
                    // guarded against; an unreadable one is not.
                    return BitmapFactory.decodeStream(new FileInputStream(mypath));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.mahindra);
    }


}
