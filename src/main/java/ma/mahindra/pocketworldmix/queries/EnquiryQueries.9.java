package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.QuickLeadBean;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.EBookingDetail;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBean;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;

/**
 * Data access for enquiry, finance, insurance, quotation and e-booking rows. The type parameter T
 * is only used by the insert methods, which cast it to one bean type each. A wrong type throws
 * ClassCastException, which is caught, so the method returns its failure value.
 */
public class EnquiryQueries<T> {
    private SQLiteDatabase mSqLiteDatabase;
    private Context mContext;

    /******************FINANCE AND INSURANCE***************************/

    public ArrayList<FinancierBean> readAllFIDoneDetails() {
        ArrayList<FinancierBean> dlrDetailsModels = new ArrayList<FinancierBean>();

        // Every failure is printed and swallowed, so callers get an empty list, never an
        // exception.
        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            // If openDatabase() still leaves the field null, a readable handle from the
            // application database helper is used instead.
            if (mSqLiteDatabase == null)
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).getReadableDatabase();

            // Only rows not yet pushed are read. updateISFIDoneSynced() flips sync_flag to 'Yes'
            // so they are skipped next time.
            String selectQuery = "SELECT * FROM APP_FI_DONE_TABLE WHERE sync_flag='No'";
            Cursor c = mSqLiteDatabase.rawQuery(selectQuery, null);
            c.getCount();
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {
                        FinancierBean bean = new FinancierBean();

                        bean.setEnquiryID(c.getString(c.getColumnIndex("enquiry_id")));
                        bean.setParentgroup(c.getString(c.getColumnIndex("parentcode")));
                        bean.setLocationcd(c.getString(c.getColumnIndex("locationcode")));
                        bean.setDownpayment(c.getString(c.getColumnIndex("down_payment")));
                        bean.setFinancierCode(c.getString(c.getColumnIndex("financiar_code")));
                        bean.setFIDone(c.getString(c.getColumnIndex("fi_done_status")));
                        bean.setFIdonedate(c.getString(c.getColumnIndex("fi_done_date")));
                        bean.setFinanceamount(c.getString(c.getColumnIndex("finance_amount")));
                        bean.setSyncFlag(c.getString(c.getColumnIndex("sync_flag")));

                        dlrDetailsModels.add(bean);
                    } while (c.moveToNext());
                    c.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dlrDetailsModels;
    }
    
    /**
     * Returns the number of rows updated, or -1 if no row has this enquiry_id or an exception
     * occurs. More than one row per enquiry_id gives a count above 1.
     */
    public int updateISFIDoneSynced(String enquiryId) {
        int result = -1;
        String selectQuery = null;
        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            selectQuery = "SELECT * FROM APP_FI_DONE_TABLE WHERE enquiry_id = ?";
            Log.v("************", "***************");
            Log.v("UPDATE FIDoneSynce : ", selectQuery);
            Log.v("************", "***************");

            // This lookup only checks that the row exists before the update. The selected columns
            // are not read.
            Cursor c = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(enquiryId)});
            if (c != null && c.moveToFirst()) {
                ContentValues args = new ContentValues();
                args.put("sync_flag", "Yes");

                result = mSqLiteDatabase.update("APP_FI_DONE_TABLE", args, "enquiry_id = ?", new String[]{enquiryId});
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }
    
    
    /**
     * Removes every row in the table, whatever its sync_flag. Rows still marked 'No' are deleted
     * too.
     */
    public void deleteAllFIDoneSyncedData() {
        try {

            if (mSqLiteDatabase == null)
                openDatabase();

            mSqLiteDatabase.execSQL("DELETE FROM APP_FI_DONE_TABLE");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the new row id, or -1 when the insert fails or tableData is not a
     * GetQuotationdetailBean.
     */
    public long insertCreateQuotationBean(T tableData) {
        long insertId = -1;

        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            ContentValues values = new ContentValues();

            GetQuotationdetailBean bean = (GetQuotationdetailBean) tableData;

            values.put("enquiry_id", bean.getEnquiryNo());
            values.put("quotation_id", bean.getQuotationID());
            values.put("quotation_date", bean.getQuotationDate());
            values.put("parentcode", bean.getParentcode());
            values.put("locationcode", bean.getLocationcode());
            values.put("pricingtype", bean.getPricingType());
            values.put("saletype", bean.getSaletype());
            // Nested objects are stored as JSON text in single columns. A null getter is written
            // as the literal text "null", not as SQL NULL, so readers must parse these columns
            // back with Gson.
            Gson gson = new GsonBuilder().create();
            values.put("othercharges", gson.toJson(bean.getOtherCharges()));
            values.put("shielddetails", gson.toJson(bean.getShieldDetails()));
            values.put("taxforquotation", gson.toJson(bean.getTax()));
            values.put("rsadetails", gson.toJson(bean.getRsaDetails()));
            values.put("corporatedetails", gson.toJson(bean.getCorporateDetails()));
            values.put("exchangeloyaltydetails", gson.toJson(bean.getExchangeLoyaltyDetails()));
            values.put("proformdiscountamount", bean.getProformDiscountAmount());
            values.put("proforminvoiceamount", bean.getProformInvoiceAmount());
            values.put("saletypedescription", bean.getSaletypedescription());
            values.put("sellingprice", bean.getSellingPrice());
            values.put("totalchargeamount", bean.getTotalChargeAmount());
            values.put("forward_flag", bean.getForwardFlag());
            values.put("add_ons", bean.getAddOns());
            values.put("purpleclubmembershipfee", bean.getPurpleClubMembershipFee());
            values.put("purpleclubmembershipfeeinctax", bean.getPurpleClubMembershipFeeIncTax());
            values.put("purpleclubmembershipfeetaxamount", bean.getPurpleClubMembershipFeeTaxAmount());
            values.put("purpleclubmembershipfeetaxpercent", bean.getPurpleClubMembershipFeeTaxPercent());
            values.put("financername", bean.getFinancierName());
            values.put("insurername", bean.getInsurerName());
            values.put("iBuyFlag_qd", bean.getIbuyFlagQd());
            values.put("ex_Showroom_price", bean.getExShowPrice());


            insertId = mSqLiteDatabase.insert("APP_QUOTATION_DETAIL_TABLE", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return insertId;
    }

    /**
     * Returns the new row id, or -1 when the insert fails or tableData is not an EBookingDetail.
     */
    public long insertCreateEBookingBean(T tableData) {
        long insertId = -1;

        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            EBookingDetail bean1 = (EBookingDetail) tableData;
            ContentValues values1 = new ContentValues();
            values1.put("enquiry_id", bean1.getEnquiryNo());
            values1.put("ebookingid", bean1.getEBookingID());
            values1.put("ebooking_date", bean1.geteBookingDate());
            values1.put("parentcode", bean1.getParentcode());
            values1.put("locationcode", bean1.getLocationcode());
            values1.put("pricingtype", bean1.getPricingType());
            values1.put("saletype", bean1.getSaletype());
            values1.put("netpricetobepaid", bean1.getNetPriceTobePaid());
            values1.put("sellingprice", bean1.getSellingPrice());
            values1.put("discount", bean1.getDiscount());
            values1.put("forwardcalculationflag", bean1.getForwardCalculationFlag());

            // The nested e-booking sections are stored as JSON text, following the quotation
            // table's layout.
            Gson gson = new GsonBuilder().create();
            values1.put("bookingdetails", gson.toJson(bean1.getBookingDetails()));
            values1.put("corporatedetails", gson.toJson(bean1.getCorporateDetails()));
            values1.put("customerdetails", gson.toJson(bean1.getCustomerDetails()));
            values1.put("exchangedetails", gson.toJson(bean1.getExchangedetails()));
            values1.put("financedetails", gson.toJson(bean1.getFinanceDetails()));
            values1.put("loyaltydetails", gson.toJson(bean1.getLoyaltydetails()));
            values1.put("orderdetails", gson.toJson(bean1.getOrderDetails()));
            values1.put("othercharges", gson.toJson(bean1.getOtherCharges()));
            values1.put("schemedetails", gson.toJson(bean1.getSchemeDetails()));
            values1.put("taxebook", gson.toJson(bean1.getTax()));

            insertId = mSqLiteDatabase.insert("APP_E_BOOKING_TABLE", null, values1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertId;
    }


    /*QUICK ENQUIRY*/
    public ArrayList<QuickLeadDetails> readAllQuickEnquiryFollowupBySyncStatus() {
        ArrayList<QuickLeadDetails> dlrDetailsModels = new ArrayList<QuickLeadDetails>();

        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            String selectQuery = "SELECT * FROM APP_QUICK_ENQUIRY WHERE followup_status = 'N'";
            Cursor c = mSqLiteDatabase.rawQuery(selectQuery, null);
            if (c != null && c.getCount() > 0) {
                if (c.moveToFirst()) {
                    do {

                        QuickLeadDetails bean = new QuickLeadDetails();

                        bean.setEnquiryId(c.getString(c.getColumnIndex("enquiry_id")));
                        bean.setEnquiryType(c.getString(c.getColumnIndex("enquiry_type")));
                        bean.setEnquirySource(c.getString(c.getColumnIndex("enquiry_source")));
                        bean.setLeadId(c.getString(c.getColumnIndex("quick_lead_id")));
                        bean.setCustomerName(c.getString(c.getColumnIndex("cust_name")));
                        bean.setMobileNumber(c.getString(c.getColumnIndex("cust_contact")));
                        bean.setEmail(c.getString(c.getColumnIndex("cust_email_id")));
                        bean.setPinCode(c.getString(c.getColumnIndex("pincode")));
                        bean.setInterestedPurchaseDate(c.getString(c.getColumnIndex("interested_purchase_date")));
                        bean.setModelGroup(c.getString(c.getColumnIndex("model_group")));
                        bean.setTimestamp(c.getString(c.getColumnIndex("timestamp")));
                        bean.setSyncStatus(c.getString(c.getColumnIndex("sync_status")));
                        bean.setEnquiryDraftStatus(c.getString(c.getColumnIndex("enquiry_draft_status")));

                        // The segment is derived from the same model_group value stored above, not
                        // read from its own column.
                        bean.setEnquirySegment(getEnquirySegmentFromModelCode(c.getString(c.getColumnIndex("model_group"))));
                        String event_code = c.getString(c.getColumnIndex("quick_event_code"));
                        bean.setEventcode(event_code);
                        bean.setExchangeMake(c.getString(c.getColumnIndex("exchange_make")));
                        bean.setExchangeModel(c.getString(c.getColumnIndex("exchange_model")));
                        bean.setFollowupDateTime(c.getString(c.getColumnIndex("followup_date_time")));
                        bean.setInterstedInExchange(c.getString(c.getColumnIndex("intersted_in_exchange")));
                        bean.setNextFollowupDatetime(c.getString(c.getColumnIndex("next_followup_date_time")));
                        bean.setNextFollowupRemarks(c.getString(c.getColumnIndex("next_followup_remarks")));
                        bean.setQuickLeadDateTime(c.getString(c.getColumnIndex("quick_lead_date_time")));
                        bean.setRemarks(c.getString(c.getColumnIndex("remarks")));
                        bean.setModelvariantcd(c.getString(c.getColumnIndex("modelvariantcd")));
                        bean.setColourcd(c.getString(c.getColumnIndex("colorcd")));

                        dlrDetailsModels.add(bean);

                    } while (c.moveToNext());
                    c.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dlrDetailsModels;
    }

    /**
     * Returns "P" when a pending FI row exists for this enquiry. Otherwise it returns "":
     * simpleQueryForString() throws when no row matches, and the catch keeps the initial empty
     * string.
     */
    public String getFIDoneStatusEnquiry(String enquiry_id) {
        String status = "";
        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            String query = "select fi_done_status from APP_FI_DONE_TABLE"
                    + " where fi_done_status = 'P' AND enquiry_id = ?";
            SQLiteStatement finalQuery = mSqLiteDatabase.compileStatement(query);
            // String.valueOf turns a null id into the text "null", so a null argument matches no
            // row instead of failing to bind.
            finalQuery.bindString(1, String.valueOf(enquiry_id));
            status = finalQuery.simpleQueryForString();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns every quick-to-normal conversion row: an empty list when the table is empty, null on
     * exception.
     */
    public ArrayList<QuickLeadBean> getAllConvertEnquiryList() {
        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            ArrayList<QuickLeadBean> dataList = new ArrayList<>();
            String selectQuery = "SELECT * FROM APP_QUICKE_TO_NORMALE_STATUS";
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    QuickLeadBean bean = new QuickLeadBean();

                    bean.setQuickLeadId(cursor.getString(cursor.getColumnIndex("quick_lead_id")));
                    bean.setEnquiryId(cursor.getString(cursor.getColumnIndex("enquiry_id")));
                    bean.setStatus(cursor.getString(cursor.getColumnIndex("status")));

                    dataList.add(bean);
                } while (cursor.moveToNext());
                cursor.close();
            }
            return dataList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only conversions marked 'Y' are cleared. Rows with any other status stay for a later pass.
     */
    public void deleteConvertedEnquiries() {
        try {

            if (mSqLiteDatabase == null)
                openDatabase();

            mSqLiteDatabase.delete("APP_QUICKE_TO_NORMALE_STATUS", "status = ?", new String[]{"Y"});

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Upsert keyed on quick_lead_id. On update the result is the number of rows changed. On insert
     * it is the new row id, or -1 if the insert fails. It is 0 after an exception. A positive
     * value therefore means either a count or an id.
     */
    public long insertQuickEnquiryStatus(T tableData, String stausUpdate) {
        long insertId = 0;

        try {
            if (mSqLiteDatabase == null)
                openDatabase();


            QuickLeadBean bean = (QuickLeadBean) tableData;
            ContentValues values = new ContentValues();
            values.put("quick_lead_id", bean.getQuickLeadId());
            values.put("enquiry_id", bean.getEnquiryId());
            values.put("status", bean.getStatus());

            // Only existence is checked here, so a duplicate quick_lead_id updates every matching
            // row rather than adding another.
            Cursor cursor = mSqLiteDatabase.query("APP_QUICKE_TO_NORMALE_STATUS", new String[]{"quick_lead_id"},
                    "quick_lead_id = ?", new String[]{bean.getQuickLeadId()}, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                insertId = mSqLiteDatabase.update("APP_QUICKE_TO_NORMALE_STATUS", values, "quick_lead_id = ?",
                        new String[]{bean.getQuickLeadId()});

            } else {
                insertId = mSqLiteDatabase.insert("APP_QUICKE_TO_NORMALE_STATUS", null, values);

            }
            Log.e("insertId", "insertQETONE " + insertId);

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            insertId = 0;
        }


        return insertId;
    }


    /**
     * All finance rows for one enquiry, whatever their fd_status. Returns an empty list when there
     * are none, null on exception.
     */
    public ArrayList<FinanceDetails> getAllFinanceList(String enqIDNo) {
        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            ArrayList<FinanceDetails> dataList = new ArrayList<>();
            String selectQuery = "SELECT * FROM APP_FINANCE_DETAILS_TABLE WHERE enquiry_id = ?";

            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(enqIDNo)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    FinanceDetails bean = new FinanceDetails();

                    bean.setFinancerName(cursor.getString(cursor.getColumnIndex("financer_name")));
                    bean.setFinanceType(cursor.getString(cursor.getColumnIndex("finance_type")));
                    bean.setIsPreapproved(cursor.getString(cursor.getColumnIndex("isPreapproved")));
                    bean.setLoanAmountOffered(cursor.getString(cursor.getColumnIndex("loan_amount_offered")));
                    bean.setLoanAmountOpted(cursor.getString(cursor.getColumnIndex("loan_amount_opted")));
                    bean.setLoanApplicationID(cursor.getString(cursor.getColumnIndex("loan_application_id")));
                    bean.setLoanStatus(cursor.getString(cursor.getColumnIndex("loan_status")));
                    bean.setRateOfInterest(cursor.getString(cursor.getColumnIndex("rate_of_interest")));
                    bean.setTenure(cursor.getString(cursor.getColumnIndex("tenure")));
                    bean.setFdStatus(cursor.getString(cursor.getColumnIndex("fd_status")));

                    dataList.add(bean);

                } while (cursor.moveToNext());
                cursor.close();
            }
            return dataList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All insurance rows for one enquiry, whatever their id_status. Returns an empty list when
     * there are none, null on exception.
     */
    public ArrayList<InsuranceDetails> getAllInsuranceList(String enqIDNo) {
        try {

            if (mSqLiteDatabase == null)
                openDatabase();

            ArrayList<InsuranceDetails> dataList = new ArrayList<>();
            String selectQuery = "SELECT * FROM APP_INSURANCE_DETAILS_TABLE WHERE enquiry_id = ?";

            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(enqIDNo)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    InsuranceDetails bean = new InsuranceDetails();

                    bean.setAddons(cursor.getString(cursor.getColumnIndex("addons")));
                    bean.setEBMinsuranceApplicationID(cursor.getString(cursor.getColumnIndex("ebm_insurance_application")));
                    bean.setIDVvalue(cursor.getString(cursor.getColumnIndex("idv_value")));
                    bean.setInsuranceStatus(cursor.getString(cursor.getColumnIndex("insurance_status")));
                    bean.setInsuranceTenure(cursor.getString(cursor.getColumnIndex("insurance_tenure")));
                    bean.setInsurerName(cursor.getString(cursor.getColumnIndex("insurer_name")));
                    bean.setPremiumAmountPayable(cursor.getString(cursor.getColumnIndex("premium_amount_payable")));
                    bean.setPremiumDiscount(cursor.getString(cursor.getColumnIndex("premium_discount")));
                    bean.setRegistrationLocation(cursor.getString(cursor.getColumnIndex("registration_location")));
                    bean.setID_status(cursor.getString(cursor.getColumnIndex("id_status")));

                    dataList.add(bean);

                } while (cursor.moveToNext());
                cursor.close();
            }
            return dataList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when at least one finance row for the enquiry has fd_status 'OFF'. It stays false on
     * any exception.
     */
    public boolean checkFinanceStatus(String enqID) {
        boolean status = false;
        try {
            // Unlike the other methods, this calls openDatabase() on every call, not only when the
            // field is null.
            openDatabase();
            String selectQuery = "SELECT * FROM APP_FINANCE_DETAILS_TABLE WHERE fd_status = 'OFF' AND enquiry_id = ?";
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(enqID)});

            if (cursor != null && cursor.getCount() > 0) status = true;

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * True when at least one insurance row for the enquiry has id_status 'OFF'. It stays false on
     * any exception.
     */
    public boolean checkInsuranceStatus(String enqID) {
        boolean status = false;

        try {
            openDatabase();

            String selectQuery = "SELECT * FROM APP_INSURANCE_DETAILS_TABLE WHERE id_status = 'OFF' AND enquiry_id = ?";

            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(enqID)});

            if (cursor != null && cursor.getCount() > 0) status = true;

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Returns the first 'OFF' finance row for the enquiry. With no match it returns an empty
     * FinanceDetails, not null. It returns null only on exception.
     */
    public FinanceDetails getFinanceDetails(String enquiryId) {
        ArrayList<FinanceDetails> dataList = new ArrayList<>();
        FinanceDetails bean = new FinanceDetails();
        MasterSyncQueries masterSyncQueries = new MasterSyncQueries(mContext);
        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            String selectQuery = "SELECT * FROM APP_FINANCE_DETAILS_TABLE WHERE fd_status = 'OFF' AND enquiry_id = ?";

            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(enquiryId)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                bean.setFinanceType(cursor.getString(cursor.getColumnIndex("finance_type")));
                bean.setIsPreapproved(cursor.getString(cursor.getColumnIndex("isPreapproved")));
                bean.setLoanAmountOffered(cursor.getString(cursor.getColumnIndex("loan_amount_offered")));
                bean.setLoanAmountOpted(cursor.getString(cursor.getColumnIndex("loan_amount_opted")));
                bean.setLoanApplicationID(cursor.getString(cursor.getColumnIndex("loan_application_id")));
                bean.setLoanStatus(cursor.getString(cursor.getColumnIndex("loan_status")));
                bean.setRateOfInterest(cursor.getString(cursor.getColumnIndex("rate_of_interest")));
                bean.setTenure(cursor.getString(cursor.getColumnIndex("tenure")));

                // The table stores the financier's display name. It is looked up against the
                // Description column of MASTER_FINANCER_DETAILS, and the matching Code is put into
                // the bean's name field.
                String financer_code = masterSyncQueries.getCodeFromNameForAll("MASTER_FINANCER_DETAILS",
                        "Code", "Description", cursor.getString(cursor.getColumnIndex("financer_name")));
                bean.setFinancerName(financer_code);

                cursor.close();
            }
            return bean;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
