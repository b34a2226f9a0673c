package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import java.util.ArrayList;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.WhichCarBrandYouOwnRecylerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.GenderBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.PinCodeBean;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.District;
import ma.mahindra.pocketworldmix.mastersync.Pincode;
import ma.mahindra.pocketworldmix.mastersync.State;
import ma.mahindra.pocketworldmix.mastersync.Tehsil;
import ma.mahindra.pocketworldmix.mastersync.VehicleMasterData;

public class MasterSyncQueries<T> {
    private static final String LOG_TAG;
    private SQLiteDatabase mSqLiteDatabase;

    public ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> getCarBrandYouOwnBeanArrayList() {
        ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> ownedCarDetailBeanArrayList = new ArrayList<>();
        try {
            openDatabase();
            // GROUP BY MakeCode collapses the make/model rows to one row per make, so each brand
            // appears once.
            String query = "SELECT * FROM MASTER_OWNED_MAKE_MODEL" + " GROUP BY MakeCode";
            Log.d(LOG_TAG, query);

            Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
            // Only a non-empty brand table gets the "First Car" entry; with no rows the list is
            // returned empty.
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    String carName = cursor.getString(cursor.getColumnIndex("MakeDesc"));
                    String carModelCode = cursor.getString(cursor.getColumnIndex("MakeCode"));
                    // Looks up the brand image by make code with QuestionId fixed at 1; with no
                    // image row the path stays the empty string.
                    Cursor cursorImageName = mSqLiteDatabase.rawQuery("SELECT * FROM MASTER_IMAGES"
                                    + " WHERE ModelNo=?"
                                    + " and QuestionId=1",
                            new String[]{String.valueOf(carModelCode)});
                    String imagePath = "";
                    if (cursorImageName != null && cursorImageName.moveToFirst()) {
                        imagePath = cursorImageName.getString(cursorImageName.getColumnIndex("ImageName"));
                        // The image cursor is closed only when it has a row; an empty cursor is
                        // left open.
                        cursorImageName.close();
                    }
                    WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean = new WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean(carName, carModelCode, getDownloadedImageNew(imagePath), false);
                    ownedCarDetailBeanArrayList.add(ownedCarDetailBean);
                } while (cursor.moveToNext());
                cursor.close();
                //Add first car option
                WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean fristCarModel = new WhichCarBrandYouOwnRecylerAdapter
                        .OwnedCarDetailBean("First Car", "", getDownloadedImageNew("ic_first_car_1.png"), false);
                // Inserted at index 0 after the loop so "First Car" always leads the list ahead of
                // all brands.
                ownedCarDetailBeanArrayList.add(0,fristCarModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ownedCarDetailBeanArrayList;
    }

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
                cursor.close();
            } else {
                ConsiderMakeModelDetailsBean considerMakeModelDetailsBean = new ConsiderMakeModelDetailsBean();
                considerMakeModelDetailsBean.setMakeCode("NN");
                considerMakeModelDetailsBean.setModelGroup(subBrandText);
                considerMakeModelDetailsBean.setModelDesc("None");
                considerMakeModelDetailsBean.setModelCode("NN");
                considerMakeModelDetailsBean.setMake("None");
                considerationMakeModelDetailsBeanArrayList.add(considerMakeModelDetailsBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return considerationMakeModelDetailsBeanArrayList;
    }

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

                    // Selection needs both an enquiry bean and a non-null enquiry type; otherwise
                    // every gender is unselected. The code compare ignores case.
                    if (flatEnquiryBean != null && flatEnquiryBean.getEnquiryType() != null && cursor.getString(cursor.getColumnIndex("Code")).equalsIgnoreCase(flatEnquiryBean.getGender())) {
                        genderBean.setSelected(true);
                    } else {
                        genderBean.setSelected(false);
                    }

                    genderBeanArrayList.add(genderBean);
                } while (cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return genderBeanArrayList;
    }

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

                    // Only the matching code is marked selected; the others keep the bean's
                    // default.
                    if (whoDrivesCode != null && whoDrivesCode.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("Code")))) {
                        codeDescriptionBean.setSelected(true);
                    }
                    images.add(codeDescriptionBean);
                } while (cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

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
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Upserts each state keyed by STAT_CD: an existing code is updated in place, a new one
     * inserted. Returns 1 on success, including for a null or empty list, and -1 if any step
     * throws; rows written before the failure are kept, since no transaction wraps the loop.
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

                    // The existence check and the write use the same key, so running the sync
                    // twice with the same data leaves one row per code.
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
            result = -1;
        }
        return result;
    }

    /**
     * Upsert keyed by DIST_CD with the same result codes and partial-write behaviour as
     * insertSyncedStates.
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
     * Upsert keyed by TEHSIL_CD with the same result codes and partial-write behaviour as
     * insertSyncedStates.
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
     * Pincodes are keyed by the triple PIN_CD, DIST_CD, TEHSIL_CODENEW, so one pincode may hold
     * several rows, one per district and tehsil pair.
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

                    // The lookup key must match the update key exactly, or an existing row would
                    // be missed and a duplicate inserted.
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
     * Returns 0 both for an empty table and when the count fails, so callers cannot tell the two
     * apart.
     */
    public long getStateMasterCount() {
        long count = 0;
        try {
            openDatabase();
            SQLiteStatement statement = mSqLiteDatabase.compileStatement("SELECT COUNT(*) FROM MASTER_STATE");
            count = statement.simpleQueryForLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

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
     * Clears all four location tables with no transaction and no catch; an error partway leaves
     * earlier tables emptied and propagates to the caller.
     */
    public void deletePinCodeMasters() {
        openDatabase();
        mSqLiteDatabase.execSQL("DELETE FROM MASTER_STATE");
        mSqLiteDatabase.execSQL("DELETE FROM MASTER_DIST");
        mSqLiteDatabase.execSQL("DELETE FROM MASTER_TEHSIL");
        mSqLiteDatabase.execSQL("DELETE FROM MASTER_PINCODE");
    }

    /**
     * If several rows share the code, the last row's description wins; no match or an error
     * returns the empty string.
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
                    stateDesc = c.getString(c.getColumnIndex("STAT_DESC"));
                } while (c.moveToNext());
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            stateDesc = "";
        }
        return stateDesc;
    }


    /**
     * Returns a bean that is always non-null; on no match or on error it stays marked invalid and
     * its code lists are left unset.
     */
    public PinCodeBean isPincodeValid(String pinCode) {
        PinCodeBean pinCodeBean = new PinCodeBean();
        pinCodeBean.setIsValidPinCode(false);
        try {
            openDatabase();
            // Joins pincode to tehsil on TEHSIL_CODENEW, then tehsil to district to state, keeping
            // only active tehsils. Grouping by TEHSIL_CODENEW gives one row per tehsil, so a
            // pincode spanning several tehsils yields several rows.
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

                ArrayList<String> districtCodes = new ArrayList<>();
                ArrayList<String> tehsilCodes = new ArrayList<>();
                // Each row adds its district and tehsil code, so both lists stay index-aligned,
                // one entry per tehsil. The state code is overwritten each pass, so the bean keeps
                // the last row's state.
                do {
                    pinCodeBean.setStateCode(cursor.getString(cursor.getColumnIndex("STAT_CD")));
                    districtCodes.add(cursor.getString(cursor.getColumnIndex("DIST_CD")));
                    tehsilCodes.add(cursor.getString(cursor.getColumnIndex("TEHSIL_CD")));
                    // The bean becomes valid only if at least one joined active row exists; a
                    // pincode present in MASTER_PINCODE but with an inactive or unmatched tehsil
                    // stays invalid.
                    pinCodeBean.setIsValidPinCode(true);
                } while (cursor.moveToNext());
                cursor.close();

                pinCodeBean.setDistrictCodes(districtCodes);
                pinCodeBean.setTehsilCodesList(tehsilCodes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinCodeBean;
    }

    public ArrayList<CodeDescriptionBean> getTehsilBeanNew(ArrayList<String> districtCodes) {
        ArrayList<CodeDescriptionBean> images = new ArrayList<>();
        try {
            openDatabase();
            StringBuilder sb = new StringBuilder("");
            // One placeholder and one argument per code, so the IN list always has as many "?" as
            // args; an empty list yields "IN()" and the query throws, which is caught and returns
            // an empty list.
            String[] args = new String[districtCodes.size()];

            for (int i = 0; i < districtCodes.size(); i++) {
                sb.append("?");
                args[i] = String.valueOf(districtCodes.get(i));
                // if not the last item add a comma!
                if (i != districtCodes.size() - 1) {
                    sb.append(",");
                }
            }

            // Example: codes ["D1","D2"] build "?,?" and args {"D1","D2"}, giving "WHERE DIST_CD
            // IN(?,?)". Values stay bound, never spliced into the SQL text.
            String query = "SELECT TEHSIL_CD" +
                    ",TEHSIL_DESC" +
                    " FROM MASTER_TEHSIL" +
                    " WHERE DIST_CD IN(" + sb + ")";
            Cursor cursor = mSqLiteDatabase.rawQuery(query, args);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    CodeDescriptionBean tehsilBean = new CodeDescriptionBean();
                    tehsilBean.setDescription(cursor.getString(cursor.getColumnIndex("TEHSIL_DESC")));
                    tehsilBean.setCode(cursor.getString(cursor.getColumnIndex("TEHSIL_CD")));
                    images.add(tehsilBean);
                } while (cursor.moveToNext());
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }


    public ArrayList<CodeDescriptionBean> getDistrictBeanNew(ArrayList<String> stateCodes) {
        ArrayList<CodeDescriptionBean> images = new ArrayList<>();
        try {
            openDatabase();

            StringBuilder sb = new StringBuilder("");
            // Same placeholder scheme as getTehsilBeanNew: one "?" per code, comma-separated, so
            // the args array length must match the placeholder count.
            String[] args = new String[stateCodes.size()];

            for (int i = 0; i < stateCodes.size(); i++) {
                sb.append("?");
                args[i] = String.valueOf(stateCodes.get(i));
                // if not the last item add a comma!
                if (i != stateCodes.size() - 1) {
                    sb.append(",");
                }
            }

            // The IN list is matched against DIST_CD, not STAT_CD, so the codes passed in select
            // districts by their own code; passing state codes returns only districts whose code
            // happens to equal one of them.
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
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }


    /**
     * Upserts models keyed by ModelCode, so rows differing only in colour or variant but sharing a
     * model code overwrite each other. Errors are only printed and the caller gets no result.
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


}
