package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterChildItem;
import ma.mahindra.pocketworldmix.mastersync.MasterClassTypeBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;

public class MasterSyncQueries<T> {

    private final static String LOG_TAG = MasterSyncQueries.class.getSimpleName();
    private SQLiteDatabase mSqLiteDatabase;

    /**
     * Returns the active corporate types for one corporate code. On any exception it returns
     * whatever was collected, possibly an empty list, never null.
     */
    public ArrayList<CodeDescriptionBean> getCorporateTypeMaster(String corpType) {
        ArrayList<CodeDescriptionBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            String sql = "SELECT * FROM MASTER_CORPORATE_DETAILS WHERE corp_code = ?"
                    + " AND activeIndicator = 'Y' GROUP BY corp_type_code";
            Log.d(LOG_TAG, sql);
            // GROUP BY corp_type_code returns one row per type code, so each type appears once in
            // the list.
            cursor = mSqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(corpType)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeDescriptionBean bean = new CodeDescriptionBean();
                    bean.setDescription(cursor.getString(cursor.getColumnIndex("corp_type")));
                    bean.setCode(cursor.getString(cursor.getColumnIndex("corp_type_code")));
                    // Selection compares the input against corp_type_code, while the query above
                    // filters on corp_code; a row is marked only where both happen to hold the
                    // same value.
                    if (corpType != null) {
                        if (corpType.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("corp_type_code")))) {
                            bean.setSelected(true);
                        }
                    }
                    list.add(bean);
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception le) {
            le.printStackTrace();
        }
        return list;
    }

    /**
     * Lists the enquiry sources mapped to the bean's enquiry type, with the current source first.
     */
    public ArrayList<CodeDescriptionBean> getEnquirySourceBeanByTypeNew(FlatEnquiryBean flatBean) {
        Cursor cursor = null;
        ArrayList<CodeDescriptionBean> list = new ArrayList<>();
        openDatabase();

        String sql = "select ENQ.Code,ENQ.Description from MASTER_ENQUIRY_SOURCE ENQ "
                + "Inner Join MASTER_LEAD_TYPE_SORC_MAP FL on ENQ.Code = FL.Enquiry_Type where FL.lead_sorc = ?";
        Log.d(LOG_TAG, sql);

        // flatBean is dereferenced here, before the null checks below, so callers pass a non-null
        // bean.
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
                                    // The matching source is put at index 0, so the current choice
                                    // shows first even though the rows come back in query order.
                                    // It is added even when its description mentions "Propensity
                                    // Model".
                                    list.add(0, bean);
                                } else {
                                    // Descriptions containing "Propensity Model" are left out
                                    // unless they are the current selection. The check is
                                    // case-sensitive.
                                    if (!bean.getDescription().contains("Propensity Model")) {
                                        list.add(bean);
                                    }
                                }
                            } else {
                                // With no current source there is nothing to pin at the top, so
                                // only the "Propensity Model" filter applies.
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
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Lists every occupation in table order, marking the one equal to the bean's occupation type
     * (case ignored). A null bean or type marks none.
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
                            // The Code column is assumed non-null, or equalsIgnoreCase would
                            // throw.
                            if (cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(flatBean.getOccupationType())) {
                                bean.setSelected(true);
                            }
                        }
                    }

                    list.add(bean);
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Fixed four-entry list in a set order. At most one entry is selected, because the codes are
     * distinct and compared ignoring case; a null or unknown type selects none.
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
     * Fixed nine-entry list whose order is display order, not code order (TG8 comes first).
     * Selection works as in the consent master: case-insensitive, and nothing is selected for
     * null.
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
     * Fixed three-entry list; "ND" cannot match "N" because the whole code is compared.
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
     * Builds one combined model-group filter list: commercial groups first, then personal groups.
     * Each part is sorted by description on its own, so the whole list is not sorted, and a code
     * present in both tables appears twice.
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
            cursor = mSqLiteDatabase.rawQuery(Commericial_query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String code = cursor.getString(cursor.getColumnIndex("ModelGroupCode"));
                    String description = cursor.getString(cursor.getColumnIndex("ModelGroupDesc"));
                    modelMasterList.add(new FollowUpListFilterChildItem(description, code, false));
                } while (cursor.moveToNext());
                cursor.close();
            }

            //Personal group
            final String Personal_Query = "SELECT modelgroupcd,modelgroupdesc FROM MODELGROUP_VARIENT"
                    + " WHERE activeIndicator='Y' GROUP BY modelgroupcd ORDER BY modelgroupdesc";
            Log.v(LOG_TAG, " getfilterByModelMasterArrayList personal " + Personal_Query);
            // Reusing the same cursor variable is fine only because the first cursor was closed
            // above when it had rows.
            cursor = mSqLiteDatabase.rawQuery(Personal_Query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String code = cursor.getString(cursor.getColumnIndex("modelgroupcd"));
                    String description = cursor.getString(cursor.getColumnIndex("modelgroupdesc"));
                    modelMasterList.add(new FollowUpListFilterChildItem(description, code, false));
                } while (cursor.moveToNext());
                cursor.close();
            }
        } catch (Exception le) {
            le.printStackTrace();
        }
        return modelMasterList;
    }

    public ArrayList<CodeDescriptionBean> getCommercialColorCodeBeanWithSeatingCapacityForSpinner(String modelGroupCode, String
            modelCode, String seatingCapNo, FlatEnquiryBean flatBean) {
        Cursor cursor;
        try {
            openDatabase();
            ArrayList<CodeDescriptionBean> list = new ArrayList<>();

            // GROUP BY ColorCode gives one row per colour, even when several rows share that
            // colour.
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

                    // A colour is marked only when the bean has a seating capacity set; without
                    // one, no colour is pre-selected even if it matches the stored model colour.
                    if (flatBean != null && flatBean.getSeatingCapacity() != null
                            && cursor.getString(cursor.getColumnIndex("ColorCode")).equalsIgnoreCase(flatBean.getModelColor())) {
                        colorBean.setSelected(true);
                    } else
                        colorBean.setSelected(false);

                    list.add(colorBean);
                } while (cursor.moveToNext());
                cursor.close();
            }
            // An empty list means no active colour matched; null is returned only when an
            // exception was caught.
            return list;
        } catch (Exception le) {
            le.printStackTrace();
        }
        // Callers must handle null here, which is distinct from an empty list.
        return null;
    }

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

                    // Same rule as the commercial version: the stored colour counts only when a
                    // seating capacity is present on the bean.
                    if (flatBean != null && flatBean.getSeatingCapacity() != null
                            && cursor.getString(cursor.getColumnIndex("colorcd")).equalsIgnoreCase(flatBean.getModelColor())) {
                        colorBean.setSelected(true);
                    } else
                        colorBean.setSelected(false);

                    list.add(colorBean);
                } while (cursor.moveToNext());
                cursor.close();
            }
            return list;
        } catch (Exception le) {
            le.printStackTrace();
        }
        // Null signals a caught exception, not an empty result.
        return null;
    }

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
                    // Nothing is pre-selected here; this variant takes no enquiry bean.
                    bean.setSelected(false);

                    list.add(bean);
                } while (cursor.moveToNext());
                cursor.close();
            }
            return list;
        } catch (Exception le) {
            le.printStackTrace();
        }
        // Null signals a caught exception, not an empty result.
        return null;
    }

    /**
     * Returns a fixed list of sources for a lead type, with no database access. "FLD" returns EVT
     * and UP, "TEL" only UP, "WLK" UP and EVT (in that order), and "INT" only DWS. Matching
     * ignores case.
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

        if (leadType != null && !leadType.isEmpty()) {
            if (leadType.equalsIgnoreCase("FLD")) {
                // The field list reuses the shared "bean" list, so "FLD" returns EVT before UP.
                list = bean;
            } else if (leadType.equalsIgnoreCase("TEL")) {
                list = telephoneList;
            } else if (leadType.equalsIgnoreCase("WLK")) {
                list = walkinList;
            } else if (leadType.equalsIgnoreCase("INT")) {
                list = internetList;
            }
        }

        // Null, empty or unknown lead types give an empty list, never null.
        return list;

    }

    public void insertPurposeMaster(ArrayList<MasterClassTypeBean> prospectClassTypeArray) {
        try {
            openDatabase();
            // Full replace: every existing row goes before the new set is inserted, so the table
            // always mirrors the latest sync payload and never merges with older rows.
            mSqLiteDatabase.delete("MASTER_FOLLOWP_OTF_PURPOSE", null, null);
            // Only the first element's records are written; later elements are ignored. A null
            // list skips the insert, but the delete above has already emptied the table, so the
            // table ends up empty.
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

    public void insertResponseMaster(ArrayList<MasterClassTypeBean> prospectClassTypeArray) {
        try {
            openDatabase();
            // Clears the whole response-type table so the inserted rows are the complete current
            // set.
            mSqLiteDatabase.delete("MASTER_FOLLOWP_OTF_RESPONSE_TYPE", null, null);
            // Same rule as the purpose master: only element 0 is read, and a null list leaves the
            // table empty after the delete.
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
     * Reads all follow-up types in table order with no selection; the cursor is closed even when
     * there are no rows.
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
     * Marks the purpose matching the bean's follow-up purpose (case ignored); a null bean or
     * purpose leaves all unselected.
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
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads the response types, dropping code "29" below.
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
                    // Rows whose code is "29" are never offered; the match ignores case, and every
                    // other code is kept in table order.
                    if (!cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase("29"))
                        list.add(responseBean);
                } while (cursor.moveToNext());
                cursor.close();
            }
        }
        return list;
    }

    public void insertFinancerDetailsMaster(ArrayList<MasterClassTypeBean> prospectClassTypeArray) {
        try {
            openDatabase();
            // Full replace of the financier table before reinserting from the sync payload.
            mSqLiteDatabase.delete("MASTER_FINANCER_DETAILS", null, null);
            // Only element 0's records are stored; with a null list the table stays empty after
            // the delete.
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

}
