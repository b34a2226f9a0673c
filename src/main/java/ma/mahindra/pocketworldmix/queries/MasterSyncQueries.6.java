package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ExchangeRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.mastersync.CorporateDetails;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.InsuranceDetail;
import ma.mahindra.pocketworldmix.mastersync.MasterClassTypeBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.mastersync.MitraDetails;
import ma.mahindra.pocketworldmix.mastersync.TDCancelReasonBean;

/**
 * Reads and writes the master lookup tables in the local SQLite database. Insert methods close the
 * database in a finally block, while the read methods open it and leave it open.
 */
public class MasterSyncQueries<T> {


    private static final String LOG_TAG;

    private SQLiteDatabase mSqLiteDatabase;
    private Context mContext;

    /**
     * Method to get MakeCode + ModelCode  from MasterExchangeMakeModelBeans on the basis of code in
     * Master_Exchange_Model
     *
     * @param exchangeBean : ExchangeBean
     * @return : ArrayList<ExchangeMakeModelDetails>
     */
    public ArrayList<ExchangeMakeModelDetails> getExchangeMakeModelBeanNew(ExchangeRecylerAdapter.ExchangeBean exchangeBean) {
        ArrayList<ExchangeMakeModelDetails> codeDescriptionBeans = new ArrayList<ExchangeMakeModelDetails>();
        try {
            openDatabase();

            String selectQuery = "SELECT * FROM MASTER_EXCHANGE_MAKE_MODEL WHERE MakeCode = ?";
            // String.valueOf turns a null make code into the literal text "null". That matches no
            // real MakeCode, so the result is an empty list.
            String[] selectionArgs = new String[]{String.valueOf(exchangeBean.getMakeCode())};
            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, selectionArgs);
            // No matching rows, or any exception, yields an empty list rather than null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ExchangeMakeModelDetails codeDescriptionBean = new ExchangeMakeModelDetails();
                    codeDescriptionBean.setMake(cursor.getString(cursor.getColumnIndex("Make")));
                    codeDescriptionBean.setMakeCode(cursor.getString(cursor.getColumnIndex("MakeCode")));
                    codeDescriptionBean.setModelDesc(cursor.getString(cursor.getColumnIndex("ModelDesc")));
                    codeDescriptionBean.setModelCode(cursor.getString(cursor.getColumnIndex("ModelCode")));
                    codeDescriptionBeans.add(codeDescriptionBean);

                } while (cursor.moveToNext());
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
        try {
            openDatabase();
            // The table is cleared before the input is checked. A null list therefore leaves
            // MASTER_USAGE_AREA empty.
            mSqLiteDatabase.delete("MASTER_USAGE_AREA", null, null);
            // Only the records of the first MasterClassTypeBean are stored; any further elements
            // are ignored. An empty non-null list makes get(0) throw, which the catch swallows
            // after the delete.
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
        try {
            openDatabase();
            // The table is cleared before the null check, so a null list empties
            // MASTER_PROSPECT_APPLICATION.
            mSqLiteDatabase.delete("MASTER_PROSPECT_APPLICATION", null, null);
            // Only the first element's records are stored. An empty list throws on get(0) after
            // the delete has run.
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
     * Lists prospect applications and marks the one whose Code matches selectedCode, ignoring
     * case. A null applicationTypeSelectedCode lists every application; otherwise only those
     * mapped to that type are listed.
     */
    public ArrayList<CodeDescriptionBean> getApplicationOptionsMasterNew(String selectedCode, String applicationTypeSelectedCode) {
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_PROSPECT_APPLICATION";
            String[] selectionArgs = null;

            if (applicationTypeSelectedCode != null) {
                // The subquery limits results to application codes that MASTER_APPTYP_TO_APP_MAP
                // links to the chosen application type. DISTINCT only trims the subquery; IN
                // already ignores duplicates.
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
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_USAGE_AREA where segment = ?";
            // A null segment becomes the string "null" and so matches no rows.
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
        ArrayList<MasterRecordBean> masterRecordBeans = new ArrayList<>();

        MasterRecordBean masterRecordBean = new MasterRecordBean();
        masterRecordBean.setCode("RQ");
        masterRecordBean.setDescription("Finance Required");
        // An option is marked only when the enquiry has an interested purchase date and its
        // finance code matches, ignoring case. A code match alone is not enough.
        if (flatEnquiryBean != null && flatEnquiryBean.getInterestedPurchaseDate() != null && masterRecordBean.getCode().equalsIgnoreCase(flatEnquiryBean.getFinance())) {
            masterRecordBean.setSelected(true);
        }
        masterRecordBeans.add(masterRecordBean);

        // The same reference is reused for the second option. The first bean has already been
        // added, so the list keeps two distinct objects.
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
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();
        try {
            openDatabase();
            String selectQuery = "SELECT * FROM MASTER_APPLICATION_TYPE where segment = ?";
            // A null segment is bound as the text "null" and returns no application types.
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

            SQLiteStatement statement = mSqLiteDatabase.compileStatement("SELECT COUNT(*) FROM MASTER_APPTYP_TO_APP_MAP");
            // The pre-load row count decides whether the raw-resource script runs at all.
            int count = (int) statement.simpleQueryForLong();
            // return the count
            if (count > 10) {
                return count;
            }

            try {

                // The raw file is executed one line at a time, so every line must hold exactly one
                // complete SQL statement.
                InputStream inputStream = mContext.getResources().openRawResource(R.raw.master_apptyp_to_app_map);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                // Reading stops as soon as the reader reports nothing buffered or available. It
                // does not wait for a readLine that returns null.
                while (bufferedReader.ready()) {
                    String query = bufferedReader.readLine();
                    // A statement that throws here leaves any lines already executed applied. The
                    // outer catch then returns -1.
                    mSqLiteDatabase.execSQL(query);
                }
                bufferedReader.close();
                // Success returns the count taken before loading, not the count afterwards. An
                // empty table that loads correctly therefore returns 0.
                mCount = count;
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 means either opening the database or executing the script failed.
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
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBean = new ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean>();

            openDatabase();

            // A null arrayList_modelGroupCode throws here; the catch then makes the method return
            // null instead of an empty list.
            for (int i = 0; i < arrayList_modelGroupCode.size(); i++) {

                String code = arrayList_modelGroupCode.get(i);

                    // Each model group code is looked up separately. Only the first variant row's
                    // modelgroupdesc is used for the label.
                    String selectQuery = "SELECT * FROM MODELGROUP_VARIENT WHERE modelgroupcd=?";

                    Log.v(LOG_TAG, " getInterestedModelBean  " + selectQuery);
                    Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(code)});

                    if (cursor != null && cursor.moveToFirst()) {

                        // The image is looked up by model group code and question id together,
                        // using the first matching row only.
                        String selectQuery2 = "SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=?";
                        Cursor cursor2 = mSqLiteDatabase.rawQuery(selectQuery2,
                                new String[]{String.valueOf(code), String.valueOf(interestedInModelQuestionId)});

                        // A model group with variants but no matching image row is left out of the
                        // result entirely.
                        if (cursor2 != null && cursor2.moveToFirst()) {

                            String imagegUrl = cursor2.getString(cursor2.getColumnIndex("ImageName"));

                            Bitmap imgBit = getDownloadedImage(imagegUrl);

                            // Selection here uses case-sensitive equals, unlike the
                            // equalsIgnoreCase used by the other lookups in this class. A null
                            // selectedModelCode never marks any item.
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
                        cursor.close();
                    }
            }

            return interestedInModelBean;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null, not an empty list, signals that an exception occurred anywhere in the loop.
        return null;

    }

    /**
     * Method to insert mitra details to table
     * @param masterMitraDetails MASTER_MITRA_DETAILS
     */
    public void insertMitraDetails(ArrayList<MitraDetails> masterMitraDetails) {
        try {
            openDatabase();
            MitraDetails masterMitraDetail;
            // A null or empty list changes nothing. Existing rows are never deleted, so codes
            // absent from the list remain in the table.
            if (masterMitraDetails != null && !masterMitraDetails.isEmpty()) {
                int size = masterMitraDetails.size();
                for (int i = 0; i < size; i++) {
                    masterMitraDetail = masterMitraDetails.get(i);
                    ContentValues values = new ContentValues();
                    values.put("activeIndicator",masterMitraDetail.getActiveInactiveStatus());
                    values.put("mitra_code", masterMitraDetail.getMitraCode());
                    values.put("mitra_name", masterMitraDetail.getMitraName());
                    values.put("mitra_type", masterMitraDetail.getMitraType());

                    // A row is treated as existing when any row has the same mitra_code. The
                    // incoming row then overwrites all four columns of every such row.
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
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();

        try {
            openDatabase();

            // Only rows whose activeIndicator is exactly 'Y' are returned. The comparison is
            // case-sensitive, so other values such as 'y' are excluded.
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

                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }

    public void insertCorporateDetails(ArrayList<CorporateDetails> corporateDetailsList) {
        try {
            openDatabase();
            CorporateDetails corporateDetails;
            // Upsert keyed on the pair corp_type_code and corp_code. Rows missing from the list
            // are kept.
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

                    // Existence is tested on both key columns together. The same corp_code under a
                    // different corp_type_code is inserted as a new row.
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

                    // Existence is matched on description plus code, so a changed description
                    // inserts a new row instead of updating the old one.
                    Cursor cursor = mSqLiteDatabase.query("MASTER_INSURANCE",
                            new String[]{"insuranceDesc", "insuranceCode"},
                            "insuranceDesc = ? AND insuranceCode = ?"
                            , new String[]{insuranceDetail.getInsurancePartyDescription(),insuranceDetail.getInsurancePartycode()},
                            null, null, null);

                    if(cursor!=null && cursor.getCount()>0){
                        // The update also filters on activeInd equal to the incoming value. A row
                        // that matched on description and code but holds a different activeInd is
                        // therefore left unchanged.
                        mSqLiteDatabase.update("MASTER_INSURANCE",values,
                                "insuranceDesc = ? AND insuranceCode = ? AND activeInd = ?",
                                new String[]{insuranceDetail.getInsurancePartyDescription(),
                                        insuranceDetail.getInsurancePartycode(),insuranceDetail.getActiveInd()});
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

    public void insertTDCancelReasonList(ArrayList<TDCancelReasonBean> tdCancelReasonBeans) {
        try {
            openDatabase();
            // The table is fully replaced on every call. A null or empty list leaves it empty.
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
        ArrayList<CodeDescriptionBean> codeDescriptionBeans = new ArrayList<CodeDescriptionBean>();

        try {
            openDatabase();
            // GROUP BY yields one row per corp_code even when several corporate types share it.
            // For a group, corp_code_desc comes from whichever row SQLite picks.
            String selectQuery = "SELECT * FROM MASTER_CORPORATE_DETAILS WHERE activeIndicator = 'Y' GROUP BY corp_code";

            Log.d(LOG_TAG, selectQuery);
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean codeDescriptionBean = new CodeDescriptionBean();
                    codeDescriptionBean.setDescription(cursor.getString(cursor.getColumnIndex("corp_code_desc")));
                    codeDescriptionBean.setCode(cursor.getString(cursor.getColumnIndex("corp_code")));
                    // If the selected code appears under several types, the single grouped row is
                    // the one marked selected.
                    if (selectedCode != null && selectedCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("corp_code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    codeDescriptionBeans.add(codeDescriptionBean);
                } while (cursor.moveToNext());

                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return codeDescriptionBeans;
    }
}
