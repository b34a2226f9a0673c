package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;

import ma.mahindra.pocketworldmix.adapters.draftadapters.DraftRecyclerAdapter;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Enquiry queries on the local database: owned, considered and exchange
 * vehicles, drafts and enquiry deletions.
 */
public class EnquiryQueries<T> {

    private Context mContext;

    private ArrayList<DraftRecyclerAdapter.DraftBean> draftData;


    private SQLiteDatabase mSqLiteDatabase;




    /**
     * Writes the owned make/model rows for one enquiry and returns 1 on success, 0 when anything
     * throws, even when array is null or empty. The database must already be open, because unlike
     * its siblings this method never calls openDatabase().
     */
    public Long insertOwnedMakeModelData(ArrayList<OwnedVehileBean> array,String enqId){

        Long insertId = 0L;
        try {
            String selectQuery = "APP_OWNED_TABLE";
            String[] selectedColumns = { "enquiry_id"};
            String whereClause = "enquiry_id = ?";
            String[] whereArgs = { enqId };
            // The existence check runs once, before the loop, so every element takes the same
            // branch. When rows already exist, each element updates all rows of the enquiry, and
            // the last element's codes win.
            Cursor  cursor = mSqLiteDatabase.query(selectQuery, selectedColumns, whereClause, whereArgs, null, null, null);
            if(array!=null){

                for(int i=0; i<array.size();i++){
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("enquiry_id",enqId);
                    contentValues.put("owned_make_code",array.get(i).getMakeCode());
                    contentValues.put("owned_model_code",array.get(i).getModelCode());

                    // When no row existed before the call, every element is inserted, so two
                    // elements give two rows. When rows existed, the count of rows never changes.
                    if(cursor != null && cursor.getCount() > 0){
                        mSqLiteDatabase.update(selectQuery,contentValues,whereClause,whereArgs);
                    }else{
                        mSqLiteDatabase.insert(selectQuery,null,contentValues);
                    }


                }
                // The cursor is closed only when array is non-null.
                cursor.close();
            }
            insertId =1L;
        }catch (Exception e){
            insertId =0L;
            e.printStackTrace();
        }


        return insertId;

    }

    /**
     * Replaces the considered make/model rows of an enquiry with the given list. It returns the
     * row id of the last insert (-1 if that insert failed), or 0 when the list is null or empty or
     * anything throws.
     */
    public Long insertConsiderationMakeModelData(ArrayList<ConsiderMakeModelDetailsBean> array,String enqId){

        Long insertId = 0L;
        try {
            String query = "SELECT * FROM APP_CONSIDERTAION_TABLE WHERE enquiry_id = ?";
            Cursor  cursor = mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(enqId)});
            // A null or empty list leaves the stored rows untouched. It does not clear them.
            if(array!=null && !array.isEmpty()){

                // Old rows are deleted before the new ones are inserted, so calling this twice
                // with the same list still leaves one row per element. The delete and the inserts
                // are not in one transaction, so a failure part way can leave fewer rows than the
                // list has.
                mSqLiteDatabase.delete("APP_CONSIDERTAION_TABLE", "enquiry_id = ?",
                        new String[]{enqId});

                Iterator<ConsiderMakeModelDetailsBean> iterator = array.iterator();
                while(iterator.hasNext()){
                    ConsiderMakeModelDetailsBean bean = iterator.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("enquiry_id",enqId);
                    contentValues.put("consideration_make_code",bean.getMakeCode());
                    contentValues.put("consideration_model_code",bean.getModelCode());
                    insertId =  mSqLiteDatabase.insert("APP_CONSIDERTAION_TABLE",null,contentValues);
                }
                // The cursor opened above is closed only on this branch.
                cursor.close();
            }else{
                insertId =0L;
            }
        }catch (Exception e){
            insertId =0L;
            e.printStackTrace();
        }
        return insertId;
    }

    /**
     * Returns the enquiries that are not yet synced, as drafts.
     **/

    public ArrayList<DraftRecyclerAdapter.DraftBean> getDraftDetails(){

        try{
            draftData = new ArrayList<>();
            openDatabase();

            String selections = "sync_status = ?";
            String selectionArgs[] = {"N"};
            Cursor  cursor = mSqLiteDatabase.query("APP_ENQUIRY_TABLE",
                    new String[]{"enquiry_id","enquiry_segment","cust_name","timestamp","model_group","pincode","enquiry_mob_no","message"},
                    selections,selectionArgs,null,null,null);

            if (cursor != null && cursor.moveToFirst()) {
                do {

                    DraftRecyclerAdapter.DraftBean bean = new DraftRecyclerAdapter.DraftBean();
                    bean.setEnquiryId(cursor.getString(cursor.getColumnIndex("enquiry_id")));
                    bean.setCustName(cursor.getString(cursor.getColumnIndex("cust_name")));
                    bean.setDateTime(cursor.getString(cursor.getColumnIndex("timestamp")));
                    bean.setInterestedInVehicle(cursor.getString(cursor.getColumnIndex("model_group")));
                    bean.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));

                    // The server id is read from the enquiry_mob_no column.
                    bean.setEnquiryServerId(cursor.getString(cursor.getColumnIndex("enquiry_mob_no")));
                    bean.setMessage(cursor.getString(cursor.getColumnIndex("message")));

                    String enquirySegment = cursor.getString(cursor.getColumnIndex("enquiry_segment"));

                    // Fall back to the segment of the model when none is stored
                    if(enquirySegment == null ||  ((enquirySegment != null && enquirySegment.length()<1))) {
                        enquirySegment = getEnquirySegmentFromModelCode(bean.getInterestedInVehicle());
                    }


                     bean.setEnquirySegment(enquirySegment);


                    draftData.add(bean);
                } while (cursor.moveToNext());

                cursor.close();
            }
            return draftData;
        }catch (Exception e){
          e.printStackTrace();
        }
        return null;
    }


    /**
     * Counts rows whose enquiry_draft_status is 'Y', which is a different flag from the
     * sync_status that getDraftDetails filters on. Those two can disagree.
     */
    public int getDraftCount(){
        try{
            openDatabase();
            String query = "SELECT * FROM APP_ENQUIRY_TABLE WHERE enquiry_draft_status='Y'";
            Cursor  cursor = mSqLiteDatabase.rawQuery(query,null);
            if (cursor != null && cursor.moveToFirst()) {

                // Returns before the close below, so the cursor stays open whenever the count is
                // above zero.
                return cursor.getCount();
            }

            cursor.close();
            return 0;

        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the raw owned rows of one enquiry without descriptions. It returns null if the query
     * throws.
     */
    public ArrayList<OwnedVehileBean> getOwnedMakeModelDataBySync(String mEnquiryId){

        ArrayList<OwnedVehileBean> arrayList  = new ArrayList<>();
        try{
            openDatabase();

            String query = "SELECT * FROM APP_OWNED_TABLE WHERE enquiry_id = ?";
            Cursor  cursor = mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(mEnquiryId)});

            if (cursor != null && cursor.moveToFirst()) {
                do {

                    OwnedVehileBean bean = new OwnedVehileBean();
                    bean.setEnquiryId(cursor.getString(cursor.getColumnIndex("enquiry_id")));
                    bean.setMakeCode(cursor.getString(cursor.getColumnIndex("owned_make_code")));
                    bean.setModelCode(cursor.getString(cursor.getColumnIndex("owned_model_code")));
                    arrayList.add(bean);
                } while (cursor.moveToNext());

                cursor.close();
            }
            return arrayList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like getOwnedMakeModelDataBySync, but also fills MakeDesc and ModelDesc from
     * MASTER_OWNED_MAKE_MODEL. A null id gives an empty list and runs no query.
     */
    public ArrayList<OwnedVehileBean> getOwnedMakeModelData(String mEnquiryId){

        ArrayList<OwnedVehileBean> arrayList  = new ArrayList<>();


        try{

            if(mSqLiteDatabase == null){
                openDatabase();
            }

            if(mEnquiryId != null){
                String query = "SELECT * FROM APP_OWNED_TABLE WHERE enquiry_id = ?";
                Cursor  cursor =mSqLiteDatabase.rawQuery(query,new String[]{mEnquiryId});
                if (cursor != null && cursor.moveToFirst()) {
                    do {

                        OwnedVehileBean bean = new OwnedVehileBean();
                        bean.setEnquiryId(cursor.getString(cursor.getColumnIndex("enquiry_id")));
                        bean.setMakeCode(cursor.getString(cursor.getColumnIndex("owned_make_code")));
                        bean.setModelCode(cursor.getString(cursor.getColumnIndex("owned_model_code")));


                        // Look up the make and model descriptions in the master table
                        String selectQuery = "SELECT * FROM MASTER_OWNED_MAKE_MODEL WHERE " +
                                "MakeCode = ? AND " +
                                "ModelCode = ?";

                        // String.valueOf turns a null code into the text "null", so a row with
                        // missing codes looks up that literal and gets no match. Its descriptions
                        // then stay unset.
                        Cursor cursor1 = mSqLiteDatabase.rawQuery(selectQuery,
                                new String[]{String.valueOf(bean.getMakeCode()), String.valueOf(bean.getModelCode())});

                        // If several master rows match, the last one's descriptions are kept.
                        if (cursor1 != null && cursor1.moveToFirst()) {
                            do {
                                bean.setMakeDesc(cursor1.getString(cursor1.getColumnIndex("MakeDesc")));
                                bean.setModelDesc(cursor1.getString(cursor1.getColumnIndex("ModelDesc")));
                            }while (cursor1.moveToNext());
                            cursor1.close();
                        }

                        arrayList.add(bean);

                    } while (cursor.moveToNext());
                }


                cursor.close();
            }

            return arrayList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads considered vehicles across every enquiry, not just one, so callers must group the rows
     * by enquiryId themselves.
     */
    public ArrayList<ConsiderMakeModelDetailsBean> getConsiderationMakeModelDataBySync(){

        ArrayList<ConsiderMakeModelDetailsBean> arrayList  = new ArrayList<>();
        try{
            if(mSqLiteDatabase == null){
                openDatabase();
            }
            String query = "SELECT * FROM APP_CONSIDERTAION_TABLE";
            Cursor  cursor = mSqLiteDatabase.rawQuery(query,null);

            if (cursor != null && cursor.moveToFirst()) {
                do {

                    ConsiderMakeModelDetailsBean bean = new ConsiderMakeModelDetailsBean();
                    bean.setEnquiryId(cursor.getString(cursor.getColumnIndex("enquiry_id")));
                    bean.setMakeCode(cursor.getString(cursor.getColumnIndex("consideration_make_code")));
                    bean.setModelCode(cursor.getString(cursor.getColumnIndex("consideration_model_code")));

                    arrayList.add(bean);

                } while (cursor.moveToNext());

                cursor.close();
            }

            return arrayList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null id gives an empty list. A query failure gives null.
     */
    public ArrayList<ConsiderMakeModelDetailsBean> getConsiderationMakeModelData(String mEnquiryId){

        ArrayList<ConsiderMakeModelDetailsBean> arrayList  = new ArrayList<>();

        try{
            if(mSqLiteDatabase == null){
                openDatabase();
            }


            if(mEnquiryId != null) {
                String query = "SELECT * FROM APP_CONSIDERTAION_TABLE WHERE enquiry_id = ?";
                System.out.println(query);
                Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{mEnquiryId});

                if (cursor != null && cursor.moveToFirst()) {
                    do {

                        ConsiderMakeModelDetailsBean bean = new ConsiderMakeModelDetailsBean();
                        bean.setEnquiryId(cursor.getString(cursor.getColumnIndex("enquiry_id")));
                        bean.setMakeCode(cursor.getString(cursor.getColumnIndex("consideration_make_code")));
                        bean.setModelCode(cursor.getString(cursor.getColumnIndex("consideration_model_code")));

                        arrayList.add(bean);

                    } while (cursor.moveToNext());
                }


                cursor.close();
            }


            return arrayList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Deletes the enquiry and its rows in the owned, consideration, exchange, insurance and
     * finance tables, then broadcasts the refresh. There is no transaction, so a failure after the
     * first delete leaves the child rows behind, and the broadcast is skipped.
     */
    public void deleteEnquiryByEnquiryID(String enquiryID){
        try{
            openDatabase();

            Log.v("EnquiryQuieries","******* DELETING ENQUIRY FROM DB "+enquiryID);

            mSqLiteDatabase.delete("APP_ENQUIRY_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_OWNED_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_CONSIDERTAION_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_EXCHANGE_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_INSURANCE_DETAILS_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_FINANCE_DETAILS_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});

            // Let the drawer refresh its counters
            Intent in = new Intent("drawerCounterRefreshReceiver");
            // mContext must be set, or the broadcast throws. The error is caught after the deletes
            // have already run.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(in);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes only synced rows of the enquiry table. Their rows in the child tables are kept.
     */
    public void deleteAllEnquirySyncedData(){
        try{
            openDatabase();

            mSqLiteDatabase.delete("APP_ENQUIRY_TABLE", "sync_status = ?",new String[]{"Y"});
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Clears every enquiry-related table, including APP_QUICK_ENQUIRY, which
     * deleteEnquiryByEnquiryID leaves alone.
     */
    public void deleteAllEnquiriesData(){
        try{
            openDatabase();
            mSqLiteDatabase.execSQL("DELETE FROM APP_ENQUIRY_TABLE");
            mSqLiteDatabase.execSQL("DELETE FROM APP_OWNED_TABLE");
            mSqLiteDatabase.execSQL("DELETE FROM APP_CONSIDERTAION_TABLE");
            mSqLiteDatabase.execSQL("DELETE FROM APP_EXCHANGE_TABLE");
            mSqLiteDatabase.execSQL("DELETE FROM APP_QUICK_ENQUIRY");
            mSqLiteDatabase.execSQL("DELETE FROM APP_INSURANCE_DETAILS_TABLE");
            mSqLiteDatabase.execSQL("DELETE FROM APP_FINANCE_DETAILS_TABLE");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns "-" when there is no matching row. It can return null when the stored name is NULL.
     */
    public String getCutomerNameFromEnquiryID(String mEnquiryID){
        String name = "-";
        try{
            openDatabase();
            String query = "SELECT cust_name FROM APP_ENQUIRY_TABLE WHERE enquiry_id = ?";
            Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(mEnquiryID)});

            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("cust_name"));
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return name;
    }



    /**
     * Returns "-" when no MODEL_WISE_CUSTOMER row matches both the area and the customer id.
     */
    public String getCustomerInterestedAreaDesc(String interestedArea , String customerUniqueId) {
        Log.e("Serialno" ,""+customerUniqueId);
        String areaDesc ="-";
        try {
            openDatabase();



            String query1 = " SELECT model_descvalue FROM MODEL_WISE_CUSTOMER WHERE model_descs = ? AND customer_id = ?";
            Cursor cursor1 = mSqLiteDatabase.rawQuery(query1,
                    new String[]{String.valueOf(interestedArea), String.valueOf(customerUniqueId)});
            if (cursor1 != null && cursor1.moveToFirst()) {
                areaDesc = cursor1.getString(cursor1.getColumnIndex("model_descvalue"));
            }
            cursor1.close();




        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("my_tag", "getCustomerInterestedAreaDesc: "+areaDesc);
        return areaDesc;
    }




    /**
     * Returns "" when the enquiry is not found. Drafts not yet sent also store "" here, as
     * deleteDraftedEnquiry relies on.
     */
    public String getServerEnqID(String mEnquiryID){

        String serverId = "";
        try{
            openDatabase();
            String query = "SELECT enquiry_mob_no FROM APP_ENQUIRY_TABLE WHERE enquiry_id = ?";
            Cursor cursor =mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(mEnquiryID)});
            if (cursor != null && cursor.moveToFirst()) {

                serverId = cursor.getString(cursor.getColumnIndex("enquiry_mob_no"));

            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return serverId;
    }

    /**
     * Reverse lookup from enquiry_mob_no to the local id. If several rows share one server id, the
     * first row returned wins.
     */
    public String getLocalEnqIDFromServerEnq(String mEnquiryServerID){

        String localEnqId = "";
        try{
            openDatabase();

            Cursor cursor1 = mSqLiteDatabase.rawQuery("SELECT enquiry_id FROM APP_ENQUIRY_TABLE WHERE enquiry_mob_no = ?" ,
                    new String[]{String.valueOf(mEnquiryServerID)});
            if (cursor1 != null && cursor1.moveToFirst()) {
                localEnqId = cursor1.getString(cursor1.getColumnIndex("enquiry_id"));
            }
            cursor1.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return localEnqId;
    }

    public String getQualificationByEnqID(String mEnquiryID){
        String qual = "";
        try{
            openDatabase();
            String query = "SELECT current_qual FROM APP_ENQUIRY_TABLE WHERE enquiry_id = ?";
            Cursor cursor =mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(mEnquiryID)});
            if (cursor != null && cursor.moveToFirst()) {

                qual = cursor.getString(cursor.getColumnIndex("current_qual"));
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
        return qual;
    }
    /**
     * The parameter is used as an enquiry_id, and the method returns that enquiry's first_user
     * value, or "" when not found.
     */
    public String isFirstCar(String mFirstCar){
        String isFirstCar = "";
        try{
            openDatabase();
            String query = "SELECT first_user FROM APP_ENQUIRY_TABLE WHERE enquiry_id = ?";
            Cursor cursor =mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(mFirstCar)});
            if (cursor != null && cursor.moveToFirst()) {

                isFirstCar = cursor.getString(cursor.getColumnIndex("first_user"));

            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();

        }
        return isFirstCar;
    }

    /**
     * Deletes only enquiries whose enquiry_mob_no is exactly an empty string, meaning no server id
     * has been stored. Returns 1 on delete and -1 otherwise. Rows where the column is NULL do not
     * match and are never deleted here.
     */
    public int deleteDraftedEnquiry(String enqId){

        int status = -1;
        try{
            openDatabase();
            String query = "SELECT * FROM APP_ENQUIRY_TABLE WHERE enquiry_id = ? AND enquiry_mob_no = ''";
            Cursor cursor =mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(enqId)});
            if (cursor != null && cursor.moveToFirst() && cursor.getCount()
                    >0) {

                // This call opens the database again and broadcasts the drawer refresh.
                deleteEnquiryByEnquiryID(enqId);

                status = 1;
                //success
            }else {
                status = -1;
                //failure
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
            status = -1;
        }
        return status;
    }



    /**
     * Stores the server's response message on an existing enquiry. Nothing is inserted when the id
     * is unknown.
     */
    public void insertMessageFromCreateEnquiryResponse(String enqId,String msg){
        try{
            openDatabase();
            String query = "SELECT * FROM APP_ENQUIRY_TABLE WHERE enquiry_id = ?";
            Cursor cursor =mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(enqId)});
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("message",msg);
                mSqLiteDatabase.update("APP_ENQUIRY_TABLE",contentValues,"enquiry_id = ?",new String[]{enqId});
            }
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns one JSON object per enquiry whose cust_contact equals the number. Returns an empty
     * array when nothing matches or when the query fails.
     */
    public JSONArray getCustomerFromMobileNumber(String mobileNumber){
        JSONArray array = new JSONArray();
        try{
            openDatabase();
            String query = "SELECT * FROM APP_ENQUIRY_TABLE WHERE cust_contact = ?";
            Log.i("incomingNumber query: ", query);
            Cursor cursor = mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(mobileNumber)});
            if(cursor != null && cursor.moveToFirst() ){
                do{

                    JSONObject obj = new JSONObject();
                    obj.put("cust_name",cursor.getString(cursor.getColumnIndex("cust_name")));
                    obj.put("cust_contact",cursor.getString(cursor.getColumnIndex("cust_contact")));
                    obj.put("enquiry_mob_no",cursor.getString(cursor.getColumnIndex("enquiry_mob_no")));
                    // Date and time are joined with a space. A NULL in either one becomes the text
                    // "null", for example "null 10:30".
                    obj.put("follow_date",cursor.getString(cursor.getColumnIndex("follow_date"))+" "+cursor.getString(cursor.getColumnIndex("follow_up_time")));
                    array.put(obj);

                }while(cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return array;
    }



    /**
     * A null id gives an empty list. A query failure gives null.
     */
    public ArrayList<ExchangeMakeModelDetails> getExchangeMakeModelDetails(String mEnquiryId){

        ArrayList<ExchangeMakeModelDetails> exchangeMakeModelDetails  = new ArrayList<>();

        try{
            if(mSqLiteDatabase == null){
                openDatabase();
            }


            if(mEnquiryId != null) {
                String query = "SELECT * FROM APP_EXCHANGE_TABLE WHERE enquiry_id = ?";
                System.out.println(query);
                Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{mEnquiryId});

                if (cursor != null && cursor.moveToFirst()) {
                    do {

                        ExchangeMakeModelDetails exchangemakemodelbean = new ExchangeMakeModelDetails();
                        exchangemakemodelbean.setEnquiryId(cursor.getString(cursor.getColumnIndex("enquiry_id")));
                        exchangemakemodelbean.setMakeCode(cursor.getString(cursor.getColumnIndex("exchange_make_code")));
                        exchangemakemodelbean.setModelCode(cursor.getString(cursor.getColumnIndex("exchange_model_code")));

                        exchangeMakeModelDetails.add(exchangemakemodelbean);

                    } while (cursor.moveToNext());
                }


                cursor.close();
            }




            return exchangeMakeModelDetails;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Replaces the exchange rows of an enquiry, with the same rules as
     * insertConsiderationMakeModelData. It returns the last insert id, 0 for a null or empty list,
     * and leaves the stored rows untouched in that case.
     */
    public Long insertExchangeMakeModelData(ArrayList<ExchangeMakeModelDetails> exchangeMakeModelDetails,String enqId){

        Long insertId = 0L;
        try {
            if(mSqLiteDatabase == null){
                openDatabase();
            }
            String query = "SELECT * FROM APP_EXCHANGE_TABLE WHERE enquiry_id = ?";
            Cursor  cursor = mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(enqId)});
            if(exchangeMakeModelDetails!=null && !exchangeMakeModelDetails.isEmpty()){

                mSqLiteDatabase.delete("APP_EXCHANGE_TABLE", "enquiry_id = ?",
                        new String[]{enqId});

                Iterator<ExchangeMakeModelDetails> iterator = exchangeMakeModelDetails.iterator();
                while(iterator.hasNext()){
                    ExchangeMakeModelDetails details = iterator.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("enquiry_id",enqId);
                    contentValues.put("exchange_make_code",details.getMakeCode());
                    contentValues.put("exchange_model_code",details.getModelCode());
                    insertId =  mSqLiteDatabase.insert("APP_EXCHANGE_TABLE",null,contentValues);
                }
                cursor.close();
            }else{
                insertId =0L;
            }
        }catch (Exception e){
            insertId =0L;
            e.printStackTrace();
        }
        return insertId;
    }



}
