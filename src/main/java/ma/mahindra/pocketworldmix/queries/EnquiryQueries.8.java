package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.BookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CustomerDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.EBookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Exchangedetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.FinanceDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Loyaltydetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OrderDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.SchemeDetail;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ExchangeLoyaltyDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.quotationbeans.RSADetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;


/**
 * Query helper over the local SQLite tables for enquiries, quotations, e-bookings and finance
 * details. T is the bean type the caller passes in. Each bulk method casts its list to one
 * concrete bean type, so a list of any other type fails with a ClassCastException that the method
 * catches.
 */
public class EnquiryQueries<T> {

    /**
     * Every method checks this for null and calls openDatabase() before first use, so callers
     * never need to open the database themselves.
     */
    private SQLiteDatabase mSqLiteDatabase;


    /**
     * Looks up the model code for the enquiry with the given mobile number. Segment "C" rows are
     * matched in MASTER_COMMERCIAL_INTERESTED, and all other segments (including a null segment)
     * in MODELGROUP_VARIENT. Returns "" when no enquiry row exists or any lookup throws.
     */
    public String getVariantCodeForQuotation(String enquiryNo) {

        String mVariantCode = "";
        try {

            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            String query = "select model_group,model_color,model_variant,enquiry_segment,seating_capacity" +
                    " from APP_ENQUIRY_TABLE Where enquiry_mob_no = ?";
            System.out.println("Query VariantCodeForQuotation is ** **  **" + query);
            // The mobile number is bound as a parameter rather than concatenated, so quotes in it
            // cannot change the query.
            Cursor mCursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(enquiryNo)});
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                // Every matching enquiry row is visited and each one overwrites mVariantCode, so
                // with several rows the code from the last row wins.
                do {

                    String segment = mCursor.getString(mCursor.getColumnIndex("enquiry_segment"));
                    // The comparison ignores case, so "c" takes the commercial path as well as
                    // "C". A null segment falls through to the passenger table.
                    if (segment != null && segment.equalsIgnoreCase("C")) {

                        String query1 = "select ModelCode from MASTER_COMMERCIAL_INTERESTED where SeatingCapacity = ? AND ModelGroupCode = ? AND ColorCode = ? AND ModelVariantCode = ?";

                        SQLiteStatement mStatement = mSqLiteDatabase.compileStatement(query1);
                        // String.valueOf on a null column yields the text "null", so a missing
                        // value is bound as that literal. It matches a master row only if the row
                        // holds the same text.
                        mStatement.bindAllArgsAsStrings(new String[]{
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("seating_capacity"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_group"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_color"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_variant")))});
                        // simpleQueryForString throws SQLiteDoneException when no master row
                        // matches. The catch below then returns whatever code an earlier row
                        // produced, or "".
                        mVariantCode = mStatement.simpleQueryForString();

                    } else {

                        String query1 = "select modelcd from MODELGROUP_VARIENT where seating_capacity = ? AND modelgroupcd = ? AND colorcd = ? AND modelvariantcd = ?";

                        SQLiteStatement mStatement = mSqLiteDatabase.compileStatement(query1);
                        // The argument order matches the placeholders: seating capacity, group,
                        // colour, variant.
                        mStatement.bindAllArgsAsStrings(new String[]{
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("seating_capacity"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_group"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_color"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_variant")))});
                        mVariantCode = mStatement.simpleQueryForString();
                    }
                } while (mCursor.moveToNext());
            }
            // This point is reached only when no lookup threw. On an exception, control jumps
            // straight to the catch.
            if (mCursor != null) {
                mCursor.close();
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }

        return mVariantCode;
    }


    /**
     * Returns the passenger model group description for an exact match on all four codes. Returns
     * "" when no row matches, because SQLiteDoneException is caught.
     */
    public String getModelDesc(String modelGroup, String variant, String seatingCapacity, String color) {

        String mModelDesc = "";

        try {

            if (mSqLiteDatabase == null)
                openDatabase();

            String query1 = "select modelgroupdesc from MODELGROUP_VARIENT where seating_capacity = ?" +
                    " AND modelgroupcd = ?" + " AND " +
                    "colorcd = ?" + " AND modelvariantcd = ?";

            SQLiteStatement mStatement = mSqLiteDatabase.compileStatement(query1);
            // A null argument is bound as the text "null", not as SQL NULL. The array order
            // follows the placeholders, not the parameter list.
            mStatement.bindAllArgsAsStrings(new String[]{String.valueOf(seatingCapacity), String.valueOf(modelGroup),
                    String.valueOf(color), String.valueOf(variant)});
            mModelDesc = mStatement.simpleQueryForString();

        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return mModelDesc;
    }


    /**
     * Same lookup as getModelDesc, but against the commercial master table and its column names.
     * Returns "" when nothing matches.
     */
    public String getModelDescCom(String modelGroup, String variant, String seatingCapacity, String color) {

        String mModelDesc = "";

        try {

            if (mSqLiteDatabase == null)
                openDatabase();

            String query1 = "select ModelGroupDesc from MASTER_COMMERCIAL_INTERESTED where SeatingCapacity = ?" +
                    " AND ModelGroupCode = ?" + " AND " +
                    "ColorCode = ?" + " AND ModelVariantCode = ?";


            SQLiteStatement mStatement = mSqLiteDatabase.compileStatement(query1);
            // The order is seating capacity, group, colour, variant, matching the placeholders in
            // query1.
            mStatement.bindAllArgsAsStrings(new String[]{String.valueOf(seatingCapacity), String.valueOf(modelGroup),
                    String.valueOf(color), String.valueOf(variant)});
            mModelDesc = mStatement.simpleQueryForString();

        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return mModelDesc;
    }


    /**
     * Passenger-table model code for an e-booking, using the same four-code match as the quotation
     * path. Returns "" when there is no match.
     */
    public String getVariantCodeForEBooking(String modelGroup, String variant, String seatingCapacity, String color) {

        String mVariantCode = "";

        try {

            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            String query1 = "select modelcd from MODELGROUP_VARIENT where seating_capacity = ?" +
                    " AND modelgroupcd = ?" + " AND " +
                    "colorcd = ?" + " AND modelvariantcd = ?";

            SQLiteStatement mStatement = mSqLiteDatabase.compileStatement(query1);
            mStatement.bindAllArgsAsStrings(new String[]{String.valueOf(seatingCapacity), String.valueOf(modelGroup),
                    String.valueOf(color), String.valueOf(variant)});
            mVariantCode = mStatement.simpleQueryForString();

        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return mVariantCode;
    }

    /**
     * Replaces the whole quotation table with the given list. The return value is the row id of
     * the last insert, 0 if anything throws, and 5 when the list is empty and nothing was
     * inserted.
     */
    public long insertAllQuotationData(ArrayList<T> quotationArray) {


        // This starting value survives only when the list is empty. Callers see it as a non-zero
        // result.
        long insertId = 5;
        try {


            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            //delete all quotation details
            mSqLiteDatabase.execSQL("DELETE FROM APP_QUOTATION_DETAIL_TABLE");


            // Unchecked cast: the elements must be GetQuotationdetailBean or iteration throws,
            // after the delete has already run.
            for(GetQuotationdetailBean mQuotationBean : (ArrayList<GetQuotationdetailBean>) quotationArray) {

                ContentValues mContentValues = new ContentValues();

                        mContentValues.put("enquiry_id",mQuotationBean.getEnquiryNo());
                        mContentValues.put("parentcode",mQuotationBean.getParentcode());
                        mContentValues.put("locationcode",mQuotationBean.getLocationcode());
                        mContentValues.put("pricingtype",mQuotationBean.getPricingType());
                        mContentValues.put("saletype",mQuotationBean.getSaletype());
                        mContentValues.put("proformdiscountamount",mQuotationBean.getProformDiscountAmount());
                        mContentValues.put("proforminvoiceamount",mQuotationBean.getProformInvoiceAmount());
                        mContentValues.put("quotation_id",mQuotationBean.getQuotationID());
                        mContentValues.put("quotation_date",mQuotationBean.getQuotationDate());
                        mContentValues.put("saletypedescription",mQuotationBean.getSaletypedescription());
                        mContentValues.put("sellingprice",mQuotationBean.getSellingPrice());
                        mContentValues.put("totalchargeamount",mQuotationBean.getTotalChargeAmount());
                        mContentValues.put("forward_flag",mQuotationBean.getForwardFlag());
                        mContentValues.put("add_ons",mQuotationBean.getAddOns());


                // Nested lists are stored as JSON text columns. getAllQuotationsForEnquiry reads
                // them back with matching TypeTokens, so the column names here and there must stay
                // in step.
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson mGson = gsonBuilder.create();

                // Gson writes a null list as the text "null", which reads back as a null list
                // rather than an empty one.
                String otherChargeArray = mGson.toJson(mQuotationBean.getOtherCharges());
                String shieldDetailArray = mGson.toJson(mQuotationBean.getShieldDetails());
                String taxArray = mGson.toJson(mQuotationBean.getTax());
                String rsaDetailArray = mGson.toJson(mQuotationBean.getRsaDetails());
                String corporateDetailArray = mGson.toJson(mQuotationBean.getCorporateDetails());
                String exchangeLoyaltyDetailArray = mGson.toJson(mQuotationBean.getExchangeLoyaltyDetails());



                mContentValues.put("othercharges", otherChargeArray);
                mContentValues.put("shielddetails", shieldDetailArray);
                mContentValues.put("taxforquotation", taxArray);
                mContentValues.put("rsadetails", rsaDetailArray);
                mContentValues.put("corporatedetails", corporateDetailArray);
                mContentValues.put("exchangeloyaltydetails", exchangeLoyaltyDetailArray);
                mContentValues.put("purpleclubmembershipfee",mQuotationBean.getPurpleClubMembershipFee());
                mContentValues.put("purpleclubmembershipfeeinctax",mQuotationBean.getPurpleClubMembershipFeeIncTax());
                mContentValues.put("purpleclubmembershipfeetaxamount",mQuotationBean.getPurpleClubMembershipFeeTaxAmount());
                mContentValues.put("purpleclubmembershipfeetaxpercent",mQuotationBean.getPurpleClubMembershipFeeTaxPercent());
                mContentValues.put("financername",mQuotationBean.getFinancierName());
                mContentValues.put("insurername",mQuotationBean.getInsurerName());
                mContentValues.put("iBuyFlag_qd",mQuotationBean.getIbuyFlagQd());
                mContentValues.put("ex_Showroom_price",mQuotationBean.getExShowPrice());

                // insert returns -1 on a constraint or other SQLite error without throwing. That
                // -1 becomes the result only if it is the last row.
                insertId = mSqLiteDatabase.insert("APP_QUOTATION_DETAIL_TABLE", null, mContentValues);

                Log.e("insertId", "****** insert ALL QuotationData " + insertId);

            }



        }catch (Exception mE){
            mE.printStackTrace();

            insertId =  0;
        }
        return insertId;

    }


    /**
     * Returns every stored quotation for the enquiry. The list is empty when there are none, and
     * null when anything throws, so callers must handle both.
     */
    public ArrayList<GetQuotationdetailBean> getAllQuotationsForEnquiry(String enquiryNo) {

        ArrayList<GetQuotationdetailBean> mQuotationsList ;

        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            mQuotationsList = new ArrayList<>();

            String query = "SELECT * FROM APP_QUOTATION_DETAIL_TABLE WHERE enquiry_id = ?";

            // The columns are read by name through getColumnIndex, so their order in the table
            // does not matter, but a renamed column makes getColumnIndex return -1 and the read
            // fail.
            Cursor mCursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(enquiryNo)});
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();

                do {
                    GetQuotationdetailBean mGetQuotationdetailBean = new GetQuotationdetailBean();

                    mGetQuotationdetailBean.setEnquiryNo(mCursor.getString(mCursor.getColumnIndex("enquiry_id")));
                    mGetQuotationdetailBean.setParentcode(mCursor.getString(mCursor.getColumnIndex("parentcode")));
                    mGetQuotationdetailBean.setLocationcode(mCursor.getString(mCursor.getColumnIndex("locationcode")));
                    mGetQuotationdetailBean.setPricingType(mCursor.getString(mCursor.getColumnIndex("pricingtype")));
                    mGetQuotationdetailBean.setSaletype(mCursor.getString(mCursor.getColumnIndex("saletype")));
                    mGetQuotationdetailBean.setProformDiscountAmount(mCursor.getString(mCursor.getColumnIndex("proformdiscountamount")));
                    mGetQuotationdetailBean.setProformInvoiceAmount(mCursor.getString(mCursor.getColumnIndex("proforminvoiceamount")));
                    mGetQuotationdetailBean.setQuotationID(mCursor.getString(mCursor.getColumnIndex("quotation_id")));

                    mGetQuotationdetailBean.setQuotationDate(mCursor.getString(mCursor.getColumnIndex("quotation_date")));
                    mGetQuotationdetailBean.setSaletypedescription(mCursor.getString(mCursor.getColumnIndex("saletypedescription")));
                    mGetQuotationdetailBean.setSellingPrice(mCursor.getString(mCursor.getColumnIndex("sellingprice")));
                    mGetQuotationdetailBean.setTotalChargeAmount(mCursor.getString(mCursor.getColumnIndex("totalchargeamount")));
                    mGetQuotationdetailBean.setForwardFlag(mCursor.getString(mCursor.getColumnIndex("forward_flag")));
                    mGetQuotationdetailBean.setAddOns(mCursor.getString(mCursor.getColumnIndex("add_ons")));
                    mGetQuotationdetailBean.setPurpleClubMembershipFee(mCursor.getString(mCursor.getColumnIndex("purpleclubmembershipfee")));
                    mGetQuotationdetailBean.setPurpleClubMembershipFeeIncTax(mCursor.getString(mCursor.getColumnIndex("purpleclubmembershipfeeinctax")));
                    mGetQuotationdetailBean.setPurpleClubMembershipFeeTaxAmount(mCursor.getString(mCursor.getColumnIndex("purpleclubmembershipfeetaxamount")));
                    mGetQuotationdetailBean.setPurpleClubMembershipFeeTaxPercent(mCursor.getString(mCursor.getColumnIndex("purpleclubmembershipfeetaxpercent")));
                    mGetQuotationdetailBean.setInsurerName(mCursor.getString(mCursor.getColumnIndex("insurername")));
                    mGetQuotationdetailBean.setFinancierName(mCursor.getString(mCursor.getColumnIndex("financername")));
                    mGetQuotationdetailBean.setIbuyFlagQd(mCursor.getString(mCursor.getColumnIndex("iBuyFlag_qd")));
                    mGetQuotationdetailBean.setExShowPrice(mCursor.getString(mCursor.getColumnIndex("ex_Showroom_price")));







                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();


                    // The JSON was written by insertAllQuotationData. A stored "null" or a SQL
                    // NULL gives a null list here, not an empty one.
                    ArrayList<OtherCharge> mOtherChargeList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("othercharges")),
                            new TypeToken<List<OtherCharge>>() {}.getType());
                    mGetQuotationdetailBean.setOtherCharges(mOtherChargeList);

                    ArrayList<ShieldDetail> mShieldDetailList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("shielddetails")),
                            new TypeToken<List<ShieldDetail>>() {}.getType());
                    mGetQuotationdetailBean.setShieldDetails(mShieldDetailList);

                    ArrayList<RSADetail>mRSADetailList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("rsadetails")),
                            new TypeToken<List<RSADetail>>() {}.getType());
                    mGetQuotationdetailBean.setRsaDetails(mRSADetailList);

                    ArrayList<CorporateDetail>mCorporateDetailList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("corporatedetails")),
                            new TypeToken<List<CorporateDetail>>() {}.getType());
                    mGetQuotationdetailBean.setCorporateDetails(mCorporateDetailList);


                    ArrayList<ExchangeLoyaltyDetail> mExchangeLoyaltyDetail = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("exchangeloyaltydetails")),
                            new TypeToken<List<ExchangeLoyaltyDetail>>() {}.getType());
                    mGetQuotationdetailBean.setExchangeLoyaltyDetails(mExchangeLoyaltyDetail);


                    // Tax is stored under "taxforquotation", not "tax". The name must match the
                    // insert side.
                    ArrayList<Tax>mTaxList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("taxforquotation")),
                            new TypeToken<List<Tax>>() {}.getType());
                    mGetQuotationdetailBean.setTax(mTaxList);


                    mQuotationsList.add(mGetQuotationdetailBean);

                }while (mCursor.moveToNext());

                // The cursor is closed only when it returned rows. An empty cursor is skipped
                // here.
                mCursor.close();
            }
        }catch (Exception mE){
            mE.printStackTrace();
            return null;
        }


        return  mQuotationsList;


    }





    /**
     * Replaces the whole e-booking table with the given list. The return codes follow
     * insertAllQuotationData: the last row id, 0 on an exception, and 5 when the list is empty.
     */
    public long insertAllEBookingData(ArrayList<T> eBookingArray) {


        long insertId = 5;
        try {


            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            //delete all e-booking details
            mSqLiteDatabase.execSQL("DELETE FROM APP_E_BOOKING_TABLE");


            // Unchecked cast: the elements must be EBookingDetail.
            for(EBookingDetail mEBookingDetail : (ArrayList<EBookingDetail>) eBookingArray) {

                ContentValues mContentValues = new ContentValues();

                mContentValues.put("enquiry_id",mEBookingDetail.getEnquiryNo());
                mContentValues.put("parentcode",mEBookingDetail.getParentcode());
                mContentValues.put("locationcode",mEBookingDetail.getLocationcode());
                mContentValues.put("pricingtype",mEBookingDetail.getPricingType());
                mContentValues.put("saletype",mEBookingDetail.getSaletype());
                mContentValues.put("sellingprice",mEBookingDetail.getSellingPrice());
                mContentValues.put("ebookingid",mEBookingDetail.getEBookingID());
                mContentValues.put("ebooking_date",mEBookingDetail.geteBookingDate());
                mContentValues.put("discount",mEBookingDetail.getDiscount());
                mContentValues.put("netpricetobepaid",mEBookingDetail.getNetPriceTobePaid());
                mContentValues.put("forwardcalculationflag",mEBookingDetail.getForwardCalculationFlag());

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson mGson = gsonBuilder.create();

                String otherChargeArray = mGson.toJson(mEBookingDetail.getOtherCharges());
                // Booking, corporate, customer, exchange, finance, loyalty and order details are
                // single objects, while other charges, scheme details and tax are lists. The
                // reader must use the same shape for each column.
                String bookingDetailsArray = mGson.toJson(mEBookingDetail.getBookingDetails());
                String corporateDetailArray = mGson.toJson(mEBookingDetail.getCorporateDetails());
                String customerDetailArray = mGson.toJson(mEBookingDetail.getCustomerDetails());
                String exchangeDetailArray = mGson.toJson(mEBookingDetail.getExchangedetails());
                String financeDetailArray = mGson.toJson(mEBookingDetail.getFinanceDetails());
                String loyaltyDetailArray = mGson.toJson(mEBookingDetail.getLoyaltydetails());
                String orderDetailArray = mGson.toJson(mEBookingDetail.getOrderDetails());
                String schemeDetailArray = mGson.toJson(mEBookingDetail.getSchemeDetails());
                String taxArray = mGson.toJson(mEBookingDetail.getTax());



                mContentValues.put("othercharges", otherChargeArray);
                mContentValues.put("bookingdetails", bookingDetailsArray);
                mContentValues.put("corporatedetails", corporateDetailArray);
                mContentValues.put("customerdetails", customerDetailArray);
                mContentValues.put("exchangedetails", exchangeDetailArray);
                mContentValues.put("financedetails", financeDetailArray);
                mContentValues.put("loyaltydetails", loyaltyDetailArray);
                mContentValues.put("orderdetails", orderDetailArray);
                mContentValues.put("schemedetails", schemeDetailArray);
                // Tax is stored under "taxebook". getAllEBookingForEnquiry reads that column name.
                mContentValues.put("taxebook", taxArray);


                insertId = mSqLiteDatabase.insert("APP_E_BOOKING_TABLE", null, mContentValues);

                Log.e("insertId", "****** insert ALL QuotationData " + insertId);

            }



        }catch (Exception mE){
            mE.printStackTrace();

            insertId =  0;
        }
        return insertId;

    }


    /**
     * Returns all e-bookings for the enquiry. The list is empty when there are none, and null when
     * reading or JSON parsing throws.
     */
    public ArrayList<EBookingDetail> getAllEBookingForEnquiry(String enquiryNo) {

        ArrayList<EBookingDetail> mEBookingList ;

        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            mEBookingList = new ArrayList<>();

            String query = "SELECT * FROM APP_E_BOOKING_TABLE WHERE enquiry_id = ?";

            Cursor mCursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(enquiryNo)});
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();

                do {
                    EBookingDetail mEBookingDetail = new EBookingDetail();

                    mEBookingDetail.setEnquiryNo(mCursor.getString(mCursor.getColumnIndex("enquiry_id")));
                    mEBookingDetail.setParentcode(mCursor.getString(mCursor.getColumnIndex("parentcode")));
                    mEBookingDetail.setLocationcode(mCursor.getString(mCursor.getColumnIndex("locationcode")));
                    mEBookingDetail.setPricingType(mCursor.getString(mCursor.getColumnIndex("pricingtype")));
                    mEBookingDetail.setSaletype(mCursor.getString(mCursor.getColumnIndex("saletype")));
                    mEBookingDetail.setSellingPrice(mCursor.getString(mCursor.getColumnIndex("sellingprice")));
                    mEBookingDetail.setEBookingID(mCursor.getString(mCursor.getColumnIndex("ebookingid")));
                    mEBookingDetail.seteBookingDate(mCursor.getString(mCursor.getColumnIndex("ebooking_date")));
                    mEBookingDetail.setDiscount(mCursor.getString(mCursor.getColumnIndex("discount")));
                    mEBookingDetail.setNetPriceTobePaid(mCursor.getString(mCursor.getColumnIndex("netpricetobepaid")));
                    mEBookingDetail.setForwardCalculationFlag(mCursor.getString(mCursor.getColumnIndex("forwardcalculationflag")));


                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();


                    // The e-booking OtherCharge and Tax are the ebookingbeans types, distinct from
                    // the quotation beans imported above, so they are written fully qualified.
                    ArrayList<ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge>mOtherChargeList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("othercharges")),
                            new TypeToken<List<ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge>>() {}.getType());
                    mEBookingDetail.setOtherCharges(mOtherChargeList);

                    ArrayList<ma.mahindra.pocketworldmix.beans.ebookingbeans.Tax>mTaxList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("taxebook")),
                            new TypeToken<List<ma.mahindra.pocketworldmix.beans.ebookingbeans.Tax>>() {}.getType());
                    mEBookingDetail.setTax(mTaxList);

                    // Single-object columns are parsed with the class itself. A column holding a
                    // JSON array would make Gson throw, and the method would then return null.
                    BookingDetail mOBookingDetails = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("bookingdetails")),BookingDetail.class );
                    mEBookingDetail.setBookingDetails(mOBookingDetails);

                    ma.mahindra.pocketworldmix.beans.ebookingbeans.CorporateDetail mCorporateDetails = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("corporatedetails")), ma.mahindra.pocketworldmix.beans.ebookingbeans.CorporateDetail.class);
                    mEBookingDetail.setCorporateDetails(mCorporateDetails);

                    CustomerDetail mCustomerDetails = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("customerdetails")), CustomerDetail.class);
                    mEBookingDetail.setCustomerDetails(mCustomerDetails);

                    Exchangedetail mExchangeDetails = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("exchangedetails")), Exchangedetail.class);
                    mEBookingDetail.setExchangedetails(mExchangeDetails);

                    FinanceDetail mFinanceDetails = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("financedetails")), FinanceDetail.class);
                    mEBookingDetail.setFinanceDetails(mFinanceDetails);

                    Loyaltydetail mLoyaltyDetails = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("loyaltydetails")), Loyaltydetail.class);
                    mEBookingDetail.setLoyaltydetails(mLoyaltyDetails);

                    OrderDetail mOrderDetails = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("orderdetails")), OrderDetail.class);
                    mEBookingDetail.setOrderDetails(mOrderDetails);


                    ArrayList<SchemeDetail> mSchemeDetailList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("schemedetails")),
                            new TypeToken<List<SchemeDetail>>() {}.getType());
                    mEBookingDetail.setSchemeDetails(mSchemeDetailList);

                    mEBookingList.add(mEBookingDetail);

                }while (mCursor.moveToNext());

                mCursor.close();
            }
        }catch (Exception mE){
            mE.printStackTrace();
            return null;
        }


        return  mEBookingList;

    }


    /**
     * Commercial-table model code for an e-booking. It matches on the same four codes as
     * getCommertialVariantCodeForEBooking's passenger counterpart and returns "" when no row
     * matches.
     */
    public String getCommertialVariantCodeForEBooking(String modelGroup, String variant, String seatingCapacity, String color) {

        String mVariantCode = "";

        try {

            if (mSqLiteDatabase == null)
                openDatabase();


                String query = "select ModelCode from MASTER_COMMERCIAL_INTERESTED where SeatingCapacity = ?" +
                        " AND ModelGroupCode = ?" + " AND " +
                        "ColorCode = ?" + " AND ModelVariantCode = ?";


                SQLiteStatement mStatement = mSqLiteDatabase.compileStatement(query);
                // The order is seating capacity, group, colour, variant, as in the query.
                mStatement.bindAllArgsAsStrings(new String[]{String.valueOf(seatingCapacity), String.valueOf(modelGroup),
                        String.valueOf(color), String.valueOf(variant)});
                mVariantCode = mStatement.simpleQueryForString();

        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return mVariantCode;
    }



    /**
     * Adds one finance-done row for an enquiry, marked with sync_flag "No". Returns the new row
     * id, -1 if SQLite rejects the row, or 0 if the cast or anything else throws.
     */
    public long insertFIDoneDetails(T fiDonDetailBean ) {

        long rowId = 0;

        try {

            // The cast to FinancierBean happens inside the try, so a bean of the wrong type yields
            // 0 instead of crashing.
            FinancierBean mFinancierDetailBean = (FinancierBean) fiDonDetailBean;
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            ContentValues mContentValues = new ContentValues();

            mContentValues.put("enquiry_id", mFinancierDetailBean.getEnquiryID());
            mContentValues.put("parentcode", mFinancierDetailBean.getParentgroup());
            mContentValues.put("locationcode", mFinancierDetailBean.getLocationcd());

            mContentValues.put("fi_done_date", mFinancierDetailBean.getFIdonedate());
            mContentValues.put("fi_done_status",mFinancierDetailBean.getFIDone());
            mContentValues.put("financiar_code", mFinancierDetailBean.getFinancierCode());
            mContentValues.put("down_payment", mFinancierDetailBean.getDownpayment());
            mContentValues.put("finance_amount", mFinancierDetailBean.getFinanceamount());
            // New rows start with "No". updateFIDoneDetails sets "Yes", so the flag reflects which
            // path last wrote the row.
            mContentValues.put("sync_flag", "No");


            rowId = mSqLiteDatabase.insert("APP_FI_DONE_TABLE", null, mContentValues);

            Log.e("insertId", "****** insert ALL FI Done Details " + rowId);

        } catch (Exception mE) {
            mE.printStackTrace();
            rowId = 0;
        }
        return rowId;
    }

    /**
     * Overwrites the finance fields of every row whose enquiry_id matches, not just one. Returns
     * the number of rows changed, which is 0 when no row exists for the enquiry or when anything
     * throws.
     */
    public long updateFIDoneDetails(T fiDonDetailBean ) {

        long rowId = 0;

        try {

            FinancierBean mFinancierDetailBean = (FinancierBean) fiDonDetailBean;
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            ContentValues mContentValues = new ContentValues();

            mContentValues.put("fi_done_date", mFinancierDetailBean.getFIdonedate());
            mContentValues.put("fi_done_status",mFinancierDetailBean.getFIDone());
            mContentValues.put("financiar_code", mFinancierDetailBean.getFinancierCode());
            mContentValues.put("down_payment", mFinancierDetailBean.getDownpayment());
            mContentValues.put("finance_amount", mFinancierDetailBean.getFinanceamount());
            // The update path always writes "Yes", unlike the "No" written on insert.
            mContentValues.put("sync_flag", "Yes");

            // A null enquiry id is bound as the text "null" through String.valueOf, so it matches
            // only rows that store that text.
            rowId = mSqLiteDatabase.update("APP_FI_DONE_TABLE", mContentValues, "enquiry_id=?",
                    new String[]{String.valueOf(mFinancierDetailBean.getEnquiryID())});

            Log.e("updateId", "****** update ALL FI Done Details " + rowId);

        } catch (Exception mE) {
            mE.printStackTrace();
            rowId = 0;
        }
        return rowId;
    }

}
