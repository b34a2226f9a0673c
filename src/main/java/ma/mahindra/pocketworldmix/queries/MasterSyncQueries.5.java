package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.Iterator;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ColorNameRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ExchangeRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.SeatingCapacityRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.WhichCarBrandYouOwnRecylerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.mastersync.OwnedMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Reads and writes master data in the local SQLite database.
public class MasterSyncQueries<T> {

    private SQLiteDatabase mSqLiteDatabase;
    private static final String LOG_TAG;

    /**
     * Writes one MASTER_COMMERCIAL_OWNED row per item, with no transaction around the loop.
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
                    // Rows are inserted without checking for existing ones, so calling this twice
                    // with the same data stores duplicates; a null or empty list writes nothing.
                    mSqLiteDatabase.insert("MASTER_COMMERCIAL_OWNED", null, contentValues);
                }
            }
        } catch (Exception e) {
            // Failures are only printed: rows inserted before the error stay in the table and the
            // caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Upserts exchange make/model rows one by one; the column is written as "sortOrder" here,
     * unlike "SortOrder" in the owned table.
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
                    // MakeCode, ModelDesc and ModelCode together act as the row key: an existing
                    // match is updated in place, otherwise a new row is inserted, so resyncing
                    // does not duplicate exchange rows.
                    String[] columns = {"MakeCode", "ModelDesc", "ModelCode"};
                    String[] selectionArgs = {exchangeMakeModelDetails.getMakeCode(),
                            exchangeMakeModelDetails.getModelDesc(), exchangeMakeModelDetails.getModelCode()};
                    Cursor query = mSqLiteDatabase.query("MASTER_EXCHANGE_MAKE_MODEL", columns,
                            "MakeCode = ? AND ModelDesc = ? AND ModelCode = ?", selectionArgs, null, null, null);
                    if (query == null || query.getCount() <= 0) {
                        mSqLiteDatabase.insert("MASTER_EXCHANGE_MAKE_MODEL", null, contentValues);
                    } else {
                        mSqLiteDatabase.update("MASTER_EXCHANGE_MAKE_MODEL", contentValues,
                                "MakeCode = ? AND ModelDesc = ? AND ModelCode = ?",
                                new String[]{exchangeMakeModelDetails.getMakeCode(),
                                        exchangeMakeModelDetails.getModelDesc(), exchangeMakeModelDetails.getModelCode()});
                    }
                    // The lookup cursor is closed on each pass so repeated items don't leave
                    // cursors open.
                    if (query != null) {
                        query.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This writer closes the database when done, whereas the commercial-owned writer
            // leaves it open.
            closeDatabase();
        }
    }

    // COMMERCIAL
    public ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> getInterestedModelBeanCommercial() {
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeans = new ArrayList<>();
            openDatabase();
            // GROUP BY ModelGroupCode gives one entry per active model group, sorted by its
            // description.
            String query = "SELECT * FROM MASTER_COMMERCIAL_INTERESTED WHERE Activeflg='Y' GROUP BY ModelGroupCode ORDER BY ModelGroupDesc";
            Log.v(LOG_TAG," getInterestedModelBean  "+query);
            Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String modelDesCode = cursor.getString(cursor.getColumnIndex("ModelGroupCode"));
                    String desc = cursor.getString(cursor.getColumnIndex("ModelGroupDesc"));
                    String imagePath="";

                    // The image is looked up by ModelNo with QuestionId 1; only the first matching
                    // row is used, and an empty path is passed on when none exists.
                    Cursor cursorImage=mSqLiteDatabase.rawQuery("SELECT * FROM MASTER_IMAGES WHERE ModelNo=? and QuestionId=1",
                            new String[]{String.valueOf(modelDesCode)});
                    if (cursorImage!=null && cursorImage.moveToFirst()){
                        imagePath=cursorImage.getString(cursorImage.getColumnIndex("ImageName"));
                        cursorImage.close();
                    }

                    InterestedInModelRecylerAdapter.InterestedInModelBean bean = new InterestedInModelRecylerAdapter.InterestedInModelBean(
                            getDownloadedImage(imagePath), desc, modelDesCode ,false);
                    interestedInModelBeans.add(bean);
                } while (cursor.moveToNext());
                cursor.close();
            }

            return interestedInModelBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on any failure, while an empty table gives an empty list; callers must
        // handle both.
        return null;
    }
    public ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> getInterestedModelMappedBeanCommercial(JSONArray selectedInterestedInModelArr) throws JSONException {
        try {
            ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeans = new ArrayList<>();
            openDatabase();
            // Each selected entry must carry "ModelGroupCode"; a missing key throws JSONException,
            // which is caught and turns the whole result into null. Entries with no active row are
            // skipped.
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
                            cursorImage.close();
                        }

                        InterestedInModelRecylerAdapter.InterestedInModelBean bean = new InterestedInModelRecylerAdapter.InterestedInModelBean(
                                getDownloadedImage(imagePath), desc, modelGroupCode ,false);
                        interestedInModelBeans.add(bean);
                    } while (cursor.moveToNext());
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
     * Returns active variants for one model group, or null if the read fails.
     */
    public ArrayList<ModelVarientBean> getCommercialModelGroupVariantBeanByModelGroupCode(String modelGroupCode) {
        try {
            ArrayList<ModelVarientBean> modelVarientBeans = new ArrayList<>();
            openDatabase();
            String[] projections = { "ModelGroupDesc", "ModelGroupCode", "ModelVariantCode", "ModelVariantDesc", "SeatingCapacity", "ModelCode",
                    "ModelDescription", "ModelDescriptionCode", "Segment", "ColorCode", "Color", "Activeflg"};
            String selection = "ModelGroupCode = ? AND Activeflg = ?";
            String[] arguments = new String[]{modelGroupCode, "Y"};
            // Grouping by ModelVariantCode returns one row per variant; which row's color and
            // capacity fill the other columns is up to SQLite.
            String groupBy = "ModelVariantCode";
            Cursor cursor = mSqLiteDatabase.query("MASTER_COMMERCIAL_INTERESTED", projections, selection, arguments
                    , groupBy, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ModelVarientBean modelVarientBean = new ModelVarientBean();
                    modelVarientBean.setModelGroupDesc(cursor.getString(cursor.getColumnIndex("ModelGroupDesc")));
                    // ModelCode is set twice: this value from ModelGroupCode is overwritten by the
                    // ModelCode column a few lines down, so the bean ends up holding ModelCode.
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
     * Builds seating-capacity choices for a model group and variant, marking the enquiry's current
     * capacity as selected; returns null on failure.
     */
    public ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> getCommercialSeatingCapacity(String modelGroupCode, String modelVariantCode, FlatEnquiryBean updateEnquiryBean){
        try {
            ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> seatingCapacityBeans = new ArrayList<>();
            openDatabase();
            // Unlike the color readers, this query has no Activeflg filter, so inactive rows still
            // contribute seating capacities; GROUP BY yields one row per capacity.
            String query = "SELECT * FROM MASTER_COMMERCIAL_INTERESTED WHERE ModelVariantCode = ? AND ModelGroupCode = ?  GROUP BY SeatingCapacity";
            Cursor cursor = mSqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(modelVariantCode), String.valueOf(modelGroupCode)});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // A null SeatingCapacity makes the comparisons throw, which aborts the whole
                    // read and returns null.
                    String seatingCapacity = cursor.getString(cursor.getColumnIndex("SeatingCapacity"));
                    SeatingCapacityRecyclerAdapter.SeatingCapacityBean seatingCapacityBean = new SeatingCapacityRecyclerAdapter.SeatingCapacityBean();
                    // Capacity "4" reuses the five-seater images; any value not matched below
                    // falls back to the nine-seater images. Matching ignores case, so "7cc" maps
                    // like "7CC".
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
                    // A bean is preselected only when the enquiry's stored capacity equals this
                    // row's, ignoring case; a null enquiry or capacity leaves all unselected.
                    if (updateEnquiryBean != null && updateEnquiryBean.getSeatingCapacity() != null && seatingCapacity.equalsIgnoreCase(updateEnquiryBean.getSeatingCapacity())) {
                        seatingCapacityBean.setSelected(true);
                    } else {
                        seatingCapacityBean.setSelected(false);
                    }
                    seatingCapacityBeans.add(seatingCapacityBean);
                } while (cursor.moveToNext());
                cursor.close();
            }

            return seatingCapacityBeans;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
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
                    modelColorBean.setModelColor("");
                    // Selection is gated on the enquiry's seating capacity being non-null, but
                    // compares the row's ColorCode with the enquiry's model color; a null model
                    // color leaves every bean unselected.
                    if (updateEnquiryBean!=null && updateEnquiryBean.getSeatingCapacity()!=null &&
                            cursor.getString(cursor.getColumnIndex("ColorCode")).equalsIgnoreCase(updateEnquiryBean.getModelColor())){
                        modelColorBean.setSelected(true);
                    }else {
                        modelColorBean.setSelected(false);
                    }
                    modelColorBeans.add(modelColorBean);
                } while (cursor.moveToNext());
                cursor.close();
                // The list is returned only when the cursor has rows; no rows, a null cursor or an
                // exception all yield null, so callers must handle null for an empty result.
                return modelColorBeans;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    public ArrayList<ColorNameRecylerAdapter.ModelColorBean> getCommercialColorCodeBeanWithSeatingCapacity(String modelGroupCode, String modelVariantCode,String seatingCapacity, FlatEnquiryBean updateEnquiryBean){
        try {
            openDatabase();
            ArrayList<ColorNameRecylerAdapter.ModelColorBean> modelColorBeans=new ArrayList<>();
            // Adds SeatingCapacity to the filter, so only colors offered for that exact capacity
            // are listed, one per ColorCode.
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

                    // Same gate as the plain color reader: a non-null seating capacity is required
                    // before the ColorCode is matched against the enquiry's model color.
                    if (updateEnquiryBean!=null && updateEnquiryBean.getSeatingCapacity()!=null &&
                            cursor.getString(cursor.getColumnIndex("ColorCode")).equalsIgnoreCase(updateEnquiryBean.getModelColor())){
                        modelColorBean.setSelected(true);
                    }else {
                        modelColorBean.setSelected(false);
                    }
                    modelColorBeans.add(modelColorBean);
                } while (cursor.moveToNext());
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
                        cursorImage.close();
                    }

                    WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean=new
                            WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean(makeDesc,makeCode,getDownloadedImageNew(imagePath),false);
                    ownedCarDetailBeans.add(ownedCarDetailBean);
                }while (cursor.moveToNext());
                cursor.close();
                WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean=new
                        WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean("First Vehicle","",
                        getDownloadedImageNew("ic_first_vehicle_1.png"),false);
                // "First Vehicle" is inserted at index 0 only when the owned table has at least
                // one row; an empty table yields an empty list, not a list with just this entry.
                ownedCarDetailBeans.add(0,ownedCarDetailBean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Unlike most readers here, this returns the list (possibly partial or empty) on failure
        // rather than null.
        return ownedCarDetailBeans;
    }

    // commercial
    public ArrayList<OwnedVehileBean> getSpinnerCommercialOwnedCarModel(String makeCode){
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
                    ownedVehileBean.setModelGroupCode("");
                    ownedVehileBean.setModelCode(cursor.getString(cursor.getColumnIndex("ModelCode")));
                    ownedVehileBean.setModelDesc(cursor.getString(cursor.getColumnIndex("ModelDesc")));
                    ownedVehileBeans.add(ownedVehileBean);
                }while (cursor.moveToNext());
                cursor.close();
            }
            return ownedVehileBeans;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Lists exchange makes, one per MakeCode, with the "NN" make moved to the front when present.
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
                        cursorImage.close();
                    }

                    // The "NN" make is kept out of the loop's list and held aside so it can be
                    // placed first after all rows are read; a later "NN" row replaces an earlier
                    // one.
                    if (!makeCode.equalsIgnoreCase("NN")) {
                        ExchangeRecylerAdapter.ExchangeBean ownedCarDetailBean =
                                new ExchangeRecylerAdapter.ExchangeBean(makeDesc, makeCode, getDownloadedImageNew(imagePath), false);
                        exchangeBeans.add(ownedCarDetailBean);
                    }else {
                        exchangeBeanNA =new ExchangeRecylerAdapter.ExchangeBean(makeDesc, makeCode, getDownloadedImageNew(imagePath), false);
                    }
                }while (cursor.moveToNext());
                // The placeholder bean has an empty make code, so it is only inserted when an "NN"
                // row was actually seen; the list is returned even if the query throws partway,
                // holding whatever was added so far.
                if (exchangeBeanNA.getMakeCode().equalsIgnoreCase("NN")){
                    exchangeBeans.add(0,exchangeBeanNA);
                }
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return exchangeBeans;
    }

}
