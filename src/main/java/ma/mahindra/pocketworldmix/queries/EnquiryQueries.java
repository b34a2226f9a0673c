/*
 * Keeps the app's local SQLite copy of sales enquiries and everything hung off them: the main
 * enquiry row, owned, considered and exchange make/model rows, finance and insurance lists,
 * quick-enquiry leads, test-drive bookings, order (OTF) rows, quotations, e-bookings and FI-done
 * records. Every query runs through one shared SQLiteDatabase field, which most methods fill
 * lazily from the MPWApplicationDB writable database and then reuse. A few helpers, such as
 * deleteOwnedMakeModelData, insertOwnedMakeModelData, insertConsiderationMakeModelData and
 * getLocalEnquiryIDForQuickLeadInsert, never open it themselves, so another method on the same
 * instance must run first. Writers build ContentValues from a bean, often check for an existing
 * row and then update or insert. Readers walk a cursor back into beans, decoding JSON columns with
 * Gson, and most failures are caught and turned into a fallback return value.
 */
package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ma.mahindra.pocketworldmix.adapters.draftadapters.DraftRecyclerAdapter;
import ma.mahindra.pocketworldmix.beans.ModelWiseCustomerBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.utils.MPWApplicationDB;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.util.Iterator;
import ma.mahindra.pocketworldmix.beans.databasebeans.ConsentBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.QuickLeadBean;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.BookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CustomerDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.EBookingDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Exchangedetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.FinanceDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.Loyaltydetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.OrderDetail;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.SchemeDetail;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FinancierBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.VRDetailsBean;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ExchangeLoyaltyDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.quotationbeans.RSADetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;
import ma.mahindra.pocketworldmix.tdbeans.Bookings;
import ma.mahindra.pocketworldmix.tdbeans.CancelledBooking;
import ma.mahindra.pocketworldmix.tdbeans.PendingBooking;
import ma.mahindra.pocketworldmix.tdbeans.TDBookedDetails;
import ma.mahindra.pocketworldmix.tdbeans.UpcomingBooking;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The type parameter T is not bound to one bean type: each method that takes a T casts it to the
 * bean it expects, such as FlatEnquiryBean, QuickLeadDetails, GetOTFDetailsBean,
 * GetQuotationdetailBean, EBookingDetail, FinancierBean or QuickLeadBean. Passing the wrong type
 * makes the cast throw inside that method's try block, so the method prints the exception and
 * returns its fallback value instead of writing anything.
 */
public class EnquiryQueries<T> {

    /**
     * Held only to reach the MPWApplicationDB singleton, the LocalBroadcastManager used after an
     * enquiry delete, and the MasterSyncQueries helper built in the finance and insurance readers.
     */
    private Context mContext;
    /**
     * Rebuilt as a new list on each getDraftDetails call, and that same list object is what the
     * method returns, so a caller keeps the list from its own call even after a later call
     * replaces the field.
     */
    private ArrayList<DraftRecyclerAdapter.DraftBean> draftData ;
    /**
     * Shared by all methods on this instance. Most methods only open it when it is still null,
     * while openDatabase itself also replaces a handle that is no longer open; methods that call
     * openDatabase unconditionally therefore pick up a fresh handle in that case.
     */
    private SQLiteDatabase mSqLiteDatabase;
    int syncedDataCount =0;
    /**
     * Stores the context only; no database handle is obtained until the first method that calls
     * openDatabase.
     */
    public EnquiryQueries(Context context) {
        this.mContext = context;
    }

    /**
     * Reuses the current handle when it exists and is open; otherwise asks the MPWApplicationDB
     * singleton for its writable database. The declared SQLException is not caught here, so it
     * reaches the caller, and each caller shown wraps this call in its own try block.
     */
    private void openDatabase() throws SQLException {
        if ((mSqLiteDatabase == null) || !mSqLiteDatabase.isOpen())
            mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).getWritableDatabase();
    }

    /**
     * Insert or update the Enquiry Form Data in the APP_ENQUIRY_TABLE
     *
     * @param obj the Bean class for the Enquiry form details
     * @param lazyEnquiryId the enquiry id the row is stored under
     * @return the inserted row ID, or the number of updated rows when the enquiry already exists
     */
    public long insertEnquiryData(T obj, String lazyEnquiryId) {
        try {
            // For a new enquiry this ends up as the row ID returned by insert, or -1 if SQLite
            // rejects the row; for an existing enquiry it is the number of rows updated, normally
            // 1. A result of 0 comes from the catch block below.
            long insertId = 0;
            // The handle is only opened when none has been made yet on this instance; the helpers
            // called next use the same field and do not open it themselves.
            if (mSqLiteDatabase == null)
                openDatabase();
            // A non-FlatEnquiryBean argument throws ClassCastException here, which the outer catch
            // turns into a return value of 0 with nothing written.
            FlatEnquiryBean flatEnquiryBean = (FlatEnquiryBean) obj;
            // Inserting into Owned Make Model Table
            if (flatEnquiryBean.getMasterOwnedMakeModelBeanList() != null
                    && !flatEnquiryBean.getMasterOwnedMakeModelBeanList().isEmpty()) {
                // Child make/model tables are written before the main row, all keyed by
                // lazyEnquiryId, the same key used for the main row below. These helpers catch
                // their own exceptions, so a failure in one still lets the main row be saved.
                insertOwnedMakeModelData(flatEnquiryBean.getMasterOwnedMakeModelBeanList(), lazyEnquiryId);
            } else {
                // With no owned make/model entries, rows for this enquiry are cleared only when
                // the customer is marked as a first-time user ("Y", case-insensitive). Otherwise
                // rows saved earlier stay. A null first-time flag is treated as not "Y".
                if ("Y".equalsIgnoreCase(flatEnquiryBean.getFirstTimeUser())) {
                    // Runs only when the owned list is null or empty and the first-time flag is
                    // "Y"; otherwise an empty list leaves any owned rows from an earlier save in
                    // place.
                    deleteOwnedMakeModelData(lazyEnquiryId);
                }
            }
            // Inserting into Consideration_make_table
            if (flatEnquiryBean.getMasterConsiderationMakeModelBeanList() != null
                    && !flatEnquiryBean.getMasterConsiderationMakeModelBeanList().isEmpty()) {
                // Unlike the owned list, an empty consideration list never clears earlier rows:
                // insertConsiderationMakeModelData is not even called, so rows saved before stay
                // attached to this enquiry.
                insertConsiderationMakeModelData(flatEnquiryBean.getMasterConsiderationMakeModelBeanList(), lazyEnquiryId);
            }
            // Inserting into exchange_make_table
            if (flatEnquiryBean.getMasterExchangeMakeModelDetailsBeans() != null
                    && !flatEnquiryBean.getMasterExchangeMakeModelDetailsBeans().isEmpty()) {
                // Same rule as the consideration list: an empty or null exchange list leaves
                // earlier exchange rows for this enquiry untouched.
                insertExchangeMakeModelData(flatEnquiryBean.getMasterExchangeMakeModelDetailsBeans(), lazyEnquiryId);
            }
            // Every column put here is written on update as well as insert, so a bean field left
            // null clears the stored value on update. The three columns guarded by null checks
            // further down are the only exceptions.
            ContentValues contentValues = new ContentValues();
            contentValues.put("enquiry_id", lazyEnquiryId);
            contentValues.put("customer_interested_area", flatEnquiryBean.getCustomerIntrestEnqC());
            contentValues.put("enquiry_source", flatEnquiryBean.getEnquirySource());

            contentValues.put("enquiry_type", flatEnquiryBean.getEnquiryType());
            contentValues.put("enquiry_draft_status", flatEnquiryBean.getEnquiryDraftStatus());

            contentValues.put("enquiry_step",flatEnquiryBean.getEnquiryFormStep());
            // The enquiry_mob_no column receives the server enquiry ID from the bean, not a phone
            // number; getServerEnqID, getLocalEnqIDFromServerEnq, deleteDraftedEnquiry and
            // getVariantCodeForQuotation all read or match it as that server ID.
            contentValues.put("enquiry_mob_no", flatEnquiryBean.getEnquiryServerId());

            contentValues.put("initial_qual", flatEnquiryBean.getInitialEnquiryQualification());
            contentValues.put("current_qual", flatEnquiryBean.getCurrentEnquiryQualification());
            contentValues.put("purchase_reason", flatEnquiryBean.getReasonForPurchase());

            contentValues.put("pincode", flatEnquiryBean.getPinCode());

            contentValues.put("cust_name", flatEnquiryBean.getCustFullName());
            contentValues.put("cust_contact", flatEnquiryBean.getCustContact());
            contentValues.put("cust_email_id", flatEnquiryBean.getCustEmailId());
            contentValues.put("cust_type", flatEnquiryBean.getCustomerType());

            contentValues.put("cust_area_locality_line_f", flatEnquiryBean.getAddressLine1());
            contentValues.put("cust_area_locality_line_s", flatEnquiryBean.getAddressLine2());
            contentValues.put("cust_area_locality_line_t", flatEnquiryBean.getAddressLine3());

            contentValues.put("occ_type", flatEnquiryBean.getOccupationType());
            contentValues.put("occ_sub_type", flatEnquiryBean.getOccupationSubType());
            contentValues.put("age_group", flatEnquiryBean.getAgeGroup());

            // This is the same first-time flag checked above to decide whether owned rows are
            // cleared, so the stored value and the clearing decision always come from one bean
            // field.
            contentValues.put("first_user", flatEnquiryBean.getFirstTimeUser());

            contentValues.put("model_color", flatEnquiryBean.getModelColor());
            contentValues.put("model_group", flatEnquiryBean.getModelGroup());
            contentValues.put("model_variant", flatEnquiryBean.getModelVariant());
            contentValues.put("seating_capacity", flatEnquiryBean.getSeatingCapacity());
            contentValues.put("campaign_code", flatEnquiryBean.getCampaignCode());
            contentValues.put("refer_by", flatEnquiryBean.getReferredBy());
            contentValues.put("refer_contact_number", flatEnquiryBean.getReferredContactNo());

            contentValues.put("exchange_status", flatEnquiryBean.getExchangeStatus());

            contentValues.put("follow_up_id", flatEnquiryBean.getFollowUpId());
            contentValues.put("follow_date", flatEnquiryBean.getFollowupDate());
            contentValues.put("follow_up_time", flatEnquiryBean.getFollowupTime());
            contentValues.put("follow_action", flatEnquiryBean.getFollowupActionType());
            contentValues.put("follow_response", flatEnquiryBean.getFollowUpResponseType());
            contentValues.put("follow_purpose", flatEnquiryBean.getFollowupPurpose());
            contentValues.put("follow_up_comments", flatEnquiryBean.getFollowupComments());
            contentValues.put("interested_purchase_date", flatEnquiryBean.getInterestedPurchaseDate());
            contentValues.put("test_drive_completed", flatEnquiryBean.getIsTestDriveCompleted());

            contentValues.put("timestamp", flatEnquiryBean.getTimestamp());
            // The sync status from the bean decides later visibility: rows left at 'N' are
            // returned by getAllEnquiryDataBySyncStatus and getDraftDetails, and rows at 'Y' are
            // removed by deleteAllEnquirySyncedData.
            contentValues.put("sync_status", flatEnquiryBean.getSyncStatus());

            // Feedback Data
            contentValues.put("custDelightPoints", flatEnquiryBean.getCustDelightPoints());
            contentValues.put("custConcernPoints", flatEnquiryBean.getCustConcernPoints());
            contentValues.put("custOtherRemarks", flatEnquiryBean.getCustOtherRemarks());

            contentValues.put("gender", flatEnquiryBean.getGender());
            contentValues.put("familysize", flatEnquiryBean.getFamilySize());
            contentValues.put("kms_travelled_daily", flatEnquiryBean.getKmsTravelledDaily());
            contentValues.put("who_drives", flatEnquiryBean.getWhoDrives());
            contentValues.put("usage", flatEnquiryBean.getUsage());

            contentValues.put("enquiry_segment", flatEnquiryBean.getEnquirySegment());
            contentValues.put("mitraid", flatEnquiryBean.getMitraID());
            contentValues.put("mitraname", flatEnquiryBean.getMitraName());
            contentValues.put("tehsil", flatEnquiryBean.getTehsil());
            contentValues.put("district", flatEnquiryBean.getDistrict());
            contentValues.put("state", flatEnquiryBean.getState());

            contentValues.put("exchangemake", flatEnquiryBean.getMakeforexchange());
            contentValues.put("exchangemodel", flatEnquiryBean.getModelforexchange());
            contentValues.put("noofprevowners", flatEnquiryBean.getNoofPreviousowners());
            contentValues.put("kmsdriven", flatEnquiryBean.getKmsDriven());
            contentValues.put("yearofmfg", flatEnquiryBean.getYearofMFG());

            contentValues.put("fleetsize", flatEnquiryBean.getFleetSize());

            contentValues.put("loadcarried", flatEnquiryBean.getLoadCarried());
            contentValues.put("usagearea", flatEnquiryBean.getUsageArea());

            // Gson turns the VR details list into JSON text stored in one column; readers such as
            // getEnquiryDataByEnquiryID parse it back with a TypeToken for ArrayList of
            // VRDetailsBean. A null list is written as the JSON text null, which parses back to a
            // null list.
            String VRDetails = new Gson().toJson(flatEnquiryBean.getVRDetails());
            contentValues.put("vr_details", VRDetails);

            contentValues.put("vehicletype", flatEnquiryBean.getVehicleType());
            contentValues.put("type", flatEnquiryBean.getType());

            contentValues.put("application", flatEnquiryBean.getApplication());
            contentValues.put("applicationother", flatEnquiryBean.getApplicationOther());
            contentValues.put("finance", flatEnquiryBean.getFinance());
            contentValues.put("downpayment", flatEnquiryBean.getDownPayment());
            contentValues.put("vaproduct", flatEnquiryBean.getValueAddedProduct());
            contentValues.put("vapdescription", flatEnquiryBean.getVAPDescription());

            contentValues.put("corptype", flatEnquiryBean.getCorpType());
            contentValues.put("corpcode", flatEnquiryBean.getCorpCode());
            contentValues.put("corpcompname", flatEnquiryBean.getCorpCompName());

            contentValues.put("onlinebookingref", flatEnquiryBean.getOnlineBookingRef());

            contentValues.put("loanamount", flatEnquiryBean.getLoanAmount());
            contentValues.put("fidone", flatEnquiryBean.getFIDone());

            contentValues.put("quick_lead_id", flatEnquiryBean.getQuickLeadId());
            contentValues.put("noofcarsowned", flatEnquiryBean.getNoOfOwnedCars());
            contentValues.put("evaluation_date", flatEnquiryBean.getEvaluationDate());
            contentValues.put("evaluation_id", flatEnquiryBean.getEvaluationID());
            contentValues.put("evaluation_status", flatEnquiryBean.getEvaluationStatus());
            contentValues.put("evaluator_name", flatEnquiryBean.getEvaluatorName());
            contentValues.put("amount_without_commission",flatEnquiryBean.getAmountWithoutCommision());
            // These three columns are put only when the bean value is non-null, so on update a
            // null in the bean keeps whatever was stored before rather than clearing it, unlike
            // every other column in this map.
            if(flatEnquiryBean.getWeblink()!= null){
            contentValues.put("website_code",flatEnquiryBean.getWeblink());
            }
            if(flatEnquiryBean.getCrm_remarks()!=null){
                contentValues.put("crm_remarks",flatEnquiryBean.getCrm_remarks());
            }
            if(flatEnquiryBean.getPersonaType()!=null) {
                contentValues.put("persona_type",flatEnquiryBean.getPersonaType());
            }
            String[] columns = {"enquiry_id"};
            // The existence check on enquiry_id decides between update and insert, which makes
            // this method an upsert: saving the same lazyEnquiryId twice changes one row instead
            // of adding a second one.
            Cursor c = mSqLiteDatabase.query("APP_ENQUIRY_TABLE", columns, "enquiry_id = ?", new String[]{lazyEnquiryId}, null, null, null);
            if (c != null && c.getCount() > 0) {
                // The update rewrites every column in the map for the matching enquiry_id; the
                // returned count replaces insertId.
                insertId = mSqLiteDatabase.update("APP_ENQUIRY_TABLE", contentValues, "enquiry_id = ?", new String[]{lazyEnquiryId});
            } else {
                // A null column hack argument is fine here because the map always holds at least
                // enquiry_id.
                insertId = mSqLiteDatabase.insert("APP_ENQUIRY_TABLE", null, contentValues);
            }

            Log.e("insertId", "insertEnquiryData " + insertId);
            // The cursor is closed only after the write; the query returned just the enquiry_id
            // column, so it holds at most the matching rows' keys.
            c.close();

            return insertId;
        } catch (Exception e) {
            // Any failure, including a bad cast, a helper that throws outside its own catch, or a
            // database error, is printed and the method returns 0.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Appends every ModelWiseCustomerBean in the list to MODEL_WISE_CUSTOMER. This method does no
     * existence check of its own, so clearing the table first with deleteModelWiseCustomerData is
     * what keeps repeated loads from adding the same rows again.
     */
    public long insertModelWiseData(ArrayList<T> sampleDataList) {
        try {
            // Holds only the row ID of the last insert; a null or empty list leaves it at 0, and a
            // rejected insert sets it to -1.
            long l = 0;
            if (mSqLiteDatabase == null)
                openDatabase();
            if (sampleDataList != null) {
                for (int inserIndex = 0; inserIndex < sampleDataList.size(); inserIndex++) {
                    ContentValues mContentValues = new ContentValues();
                    // Each element is cast on every column access; an element of another type
                    // throws, the rows inserted before it stay, and the catch returns 0.
                    mContentValues.put("customer_id", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getSlno());
                    mContentValues.put("model_group_codes", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getModelGroupCode());
                    mContentValues.put("model_descs", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getDesc());
                    mContentValues.put("model_descvalue", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getDescvalue());
                    mContentValues.put("model_activeind", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getActiveInd());
                    mContentValues.put("model_manualentery", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getManualEntry());

                    l = mSqLiteDatabase.insert("MODEL_WISE_CUSTOMER", null, mContentValues);
                }
            }
            return l;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Opens the handle unconditionally, then a null where clause deletes every row in
     * MODEL_WISE_CUSTOMER, not only those of one customer.
     */
    public void deleteModelWiseCustomerData() {
        try {
            openDatabase();
            mSqLiteDatabase.delete("MODEL_WISE_CUSTOMER", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns only active rows ('Y' in model_activeind) for the given model group code, in the
     * order SQLite returns them.
     */
    public ArrayList<ModelWiseCustomerBean> getAllModelWiseCustomerList(String modelGroup) {

        // The list is created before the try, so an error or no match still gives an empty list,
        // never null.
        ArrayList<ModelWiseCustomerBean> pUserList = new ArrayList<>();

        try {
            openDatabase();

            ModelWiseCustomerBean pUserDetailsBean;

            String selectQuery = "SELECT * FROM MODEL_WISE_CUSTOMER WHERE model_activeind = 'Y' AND model_group_codes = ?";

            // The group code is bound as a parameter; binding a null value makes the Android bind
            // throw, which the catch turns into the empty list.
            Cursor pUserCursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{modelGroup});

            // moveToFirst is safe here because getCount has already confirmed at least one row.
            // The cursor is closed after this branch.
            if (pUserCursor != null && pUserCursor.getCount() > 0) {
                pUserCursor.moveToFirst();
                do {
                    pUserDetailsBean = new ModelWiseCustomerBean();

                    // customer_id goes back into slno, mirroring insertModelWiseData, which stored
                    // slno into customer_id.
                    pUserDetailsBean.setSlno(pUserCursor.getString(pUserCursor.getColumnIndex("customer_id")));
                    pUserDetailsBean.setModelGroupCode(pUserCursor.getString(pUserCursor.getColumnIndex("model_group_codes")));
                    pUserDetailsBean.setDesc(pUserCursor.getString(pUserCursor.getColumnIndex("model_descs")));
                    pUserDetailsBean.setDescvalue(pUserCursor.getString(pUserCursor.getColumnIndex("model_descvalue")));
                    pUserDetailsBean.setActiveInd(pUserCursor.getString(pUserCursor.getColumnIndex("model_activeind")));
                    pUserDetailsBean.setManualEntry(pUserCursor.getString(pUserCursor.getColumnIndex("model_manualentery")));

                    pUserList.add(pUserDetailsBean);

                } while (pUserCursor.moveToNext());
            }
            if (pUserCursor != null) {
                pUserCursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pUserList;
    }

    /**
     * Like insertEnquiryData but insert-only: an enquiry that already exists is not updated and
     * the method returns -2. It also writes finance and insurance lists, consent fields, iBuyFlag
     * and a test-drive remark, which insertEnquiryData does not.
     */
    public long insertAllEnquiryDataOneByOne(T obj, String lazyEnquiryId) {
        try {

            // Ends as the new row ID, -1 if the insert is rejected, -2 when the enquiry already
            // exists, or 0 from the catch.
            long insertId = 0;
            if (mSqLiteDatabase == null)
                openDatabase();
            // The owned, consideration, exchange, finance and insurance helpers run before the
            // existence check below, so their rows are replaced even when the main enquiry row is
            // kept as it was.
            FlatEnquiryBean flatEnquiryBean = (FlatEnquiryBean) obj;

            // Inserting into Owned Make Model Table
            if (flatEnquiryBean.getMasterOwnedMakeModelBeanList() != null && !flatEnquiryBean.getMasterOwnedMakeModelBeanList().isEmpty())
                insertOwnedMakeModelData(flatEnquiryBean.getMasterOwnedMakeModelBeanList(), lazyEnquiryId);

            // Inserting into Consideration_make_table
            if (flatEnquiryBean.getMasterConsiderationMakeModelBeanList() != null && !flatEnquiryBean.getMasterConsiderationMakeModelBeanList().isEmpty())
                insertConsiderationMakeModelData(flatEnquiryBean.getMasterConsiderationMakeModelBeanList(), lazyEnquiryId);

            // Inserting into exchange_make_table
            if (flatEnquiryBean.getMasterExchangeMakeModelDetailsBeans() != null && !flatEnquiryBean.getMasterExchangeMakeModelDetailsBeans().isEmpty())
                insertExchangeMakeModelData(flatEnquiryBean.getMasterExchangeMakeModelDetailsBeans(), lazyEnquiryId);

            // Inserting into Finance_details_table
            if (flatEnquiryBean.getFinanceDetails() != null && !flatEnquiryBean.getFinanceDetails().isEmpty())
                insertFinanceDetails(flatEnquiryBean.getFinanceDetails(), lazyEnquiryId);

            // Inserting into Insurance_details_table
            if (flatEnquiryBean.getInsuranceDetails() != null && !flatEnquiryBean.getInsuranceDetails().isEmpty())
                insertInsuranceDetails(flatEnquiryBean.getInsuranceDetails(), lazyEnquiryId);

            // Unlike insertEnquiryData, persona, weblink and CRM remarks are put without null
            // checks; since this method never updates, a null only means the new row gets NULL in
            // that column.
            ContentValues contentValues = new ContentValues();
            contentValues.put("enquiry_id", lazyEnquiryId);
            contentValues.put("enquiry_source", flatEnquiryBean.getEnquirySource());
            contentValues.put("customer_interested_area", flatEnquiryBean.getCustomerIntrestEnqC());
            contentValues.put("enquiry_type", flatEnquiryBean.getEnquiryType());
            contentValues.put("enquiry_draft_status", flatEnquiryBean.getEnquiryDraftStatus());
            contentValues.put("enquiry_step", flatEnquiryBean.getEnquiryFormStep());

            contentValues.put("enquiry_mob_no", flatEnquiryBean.getEnquiryServerId());

            contentValues.put("initial_qual", flatEnquiryBean.getInitialEnquiryQualification());
            contentValues.put("current_qual", flatEnquiryBean.getCurrentEnquiryQualification());
            contentValues.put("purchase_reason", flatEnquiryBean.getReasonForPurchase());

            contentValues.put("pincode", flatEnquiryBean.getPinCode());

            contentValues.put("cust_name", flatEnquiryBean.getCustFullName());
            contentValues.put("cust_contact", flatEnquiryBean.getCustContact());
            contentValues.put("cust_email_id", flatEnquiryBean.getCustEmailId());
            contentValues.put("cust_type", flatEnquiryBean.getCustomerType());

            contentValues.put("cust_area_locality_line_f", flatEnquiryBean.getAddressLine1());
            contentValues.put("cust_area_locality_line_s", flatEnquiryBean.getAddressLine2());
            contentValues.put("cust_area_locality_line_t", flatEnquiryBean.getAddressLine3());

            contentValues.put("occ_type", flatEnquiryBean.getOccupationType());
            contentValues.put("occ_sub_type", flatEnquiryBean.getOccupationSubType());
            contentValues.put("age_group", flatEnquiryBean.getAgeGroup());

            contentValues.put("first_user", flatEnquiryBean.getFirstTimeUser());

            contentValues.put("model_color", flatEnquiryBean.getModelColor());
            contentValues.put("model_group", flatEnquiryBean.getModelGroup());
            contentValues.put("model_variant", flatEnquiryBean.getModelVariant());
            contentValues.put("seating_capacity", flatEnquiryBean.getSeatingCapacity());
            contentValues.put("campaign_code", flatEnquiryBean.getCampaignCode());
            contentValues.put("refer_by", flatEnquiryBean.getReferredBy());
            contentValues.put("refer_contact_number", flatEnquiryBean.getReferredContactNo());

            contentValues.put("exchange_status", flatEnquiryBean.getExchangeStatus());

            contentValues.put("follow_up_id", flatEnquiryBean.getFollowUpId());
            contentValues.put("follow_date", flatEnquiryBean.getFollowupDate());
            contentValues.put("follow_up_time", flatEnquiryBean.getFollowupTime());
            contentValues.put("follow_action", flatEnquiryBean.getFollowupActionType());
            contentValues.put("follow_response", flatEnquiryBean.getFollowUpResponseType());
            contentValues.put("follow_purpose", flatEnquiryBean.getFollowupPurpose());
            contentValues.put("follow_up_comments", flatEnquiryBean.getFollowupComments());
            contentValues.put("interested_purchase_date", flatEnquiryBean.getInterestedPurchaseDate());
            contentValues.put("test_drive_completed", flatEnquiryBean.getIsTestDriveCompleted());

            contentValues.put("timestamp", flatEnquiryBean.getTimestamp());
            contentValues.put("sync_status", flatEnquiryBean.getSyncStatus());

            // Feedback Data
            contentValues.put("custDelightPoints", flatEnquiryBean.getCustDelightPoints());
            contentValues.put("custConcernPoints", flatEnquiryBean.getCustConcernPoints());
            contentValues.put("custOtherRemarks", flatEnquiryBean.getCustOtherRemarks());

            contentValues.put("gender", flatEnquiryBean.getGender());
            contentValues.put("familysize", flatEnquiryBean.getFamilySize());
            contentValues.put("kms_travelled_daily", flatEnquiryBean.getKmsTravelledDaily());
            contentValues.put("who_drives", flatEnquiryBean.getWhoDrives());
            contentValues.put("usage", flatEnquiryBean.getUsage());

            contentValues.put("enquiry_segment", flatEnquiryBean.getEnquirySegment());
            contentValues.put("mitraid", flatEnquiryBean.getMitraID());
            contentValues.put("mitraname", flatEnquiryBean.getMitraName());
            contentValues.put("tehsil", flatEnquiryBean.getTehsil());
            contentValues.put("district", flatEnquiryBean.getDistrict());
            contentValues.put("state", flatEnquiryBean.getState());

            contentValues.put("exchangemake", flatEnquiryBean.getMakeforexchange());
            contentValues.put("exchangemodel", flatEnquiryBean.getModelforexchange());
            contentValues.put("noofprevowners", flatEnquiryBean.getNoofPreviousowners());
            contentValues.put("kmsdriven", flatEnquiryBean.getKmsDriven());
            contentValues.put("yearofmfg", flatEnquiryBean.getYearofMFG());

            contentValues.put("fleetsize", flatEnquiryBean.getFleetSize());

            contentValues.put("loadcarried", flatEnquiryBean.getLoadCarried());
            contentValues.put("usagearea", flatEnquiryBean.getUsageArea());

            String VRDetails = new Gson().toJson(flatEnquiryBean.getVRDetails());
            contentValues.put("vr_details", VRDetails);

            contentValues.put("vehicletype", flatEnquiryBean.getVehicleType());
            contentValues.put("type", flatEnquiryBean.getType());

            contentValues.put("application", flatEnquiryBean.getApplication());
            contentValues.put("applicationother", flatEnquiryBean.getApplicationOther());
            contentValues.put("finance", flatEnquiryBean.getFinance());
            contentValues.put("downpayment", flatEnquiryBean.getDownPayment());
            contentValues.put("vaproduct", flatEnquiryBean.getValueAddedProduct());
            contentValues.put("vapdescription", flatEnquiryBean.getVAPDescription());

            contentValues.put("corptype", flatEnquiryBean.getCorpType());
            contentValues.put("corpcode", flatEnquiryBean.getCorpCode());
            contentValues.put("corpcompname", flatEnquiryBean.getCorpCompName());

            contentValues.put("onlinebookingref", flatEnquiryBean.getOnlineBookingRef());
            // Consent columns come from the bean at insert time; updateConsentDetailsForEnquiry
            // can overwrite them later from a ConsentBean.
            contentValues.put("consent_finance", flatEnquiryBean.getConsentFinance());
            contentValues.put("consent_doctype", flatEnquiryBean.getConsentDocType());
            contentValues.put("consent_docnumber", flatEnquiryBean.getConsentDocNo());
            contentValues.put("consent_date", flatEnquiryBean.getConsentDate());

            contentValues.put("loanamount", flatEnquiryBean.getLoanAmount());
            contentValues.put("fidone", flatEnquiryBean.getFIDone());

            contentValues.put("quick_lead_id", flatEnquiryBean.getQuickLeadId());
            contentValues.put("noofcarsowned", flatEnquiryBean.getNoOfOwnedCars());
            contentValues.put("persona_type",flatEnquiryBean.getPersonaType());
            contentValues.put("website_code",flatEnquiryBean.getWeblink());
            contentValues.put("crm_remarks",flatEnquiryBean.getCrm_remarks());

            contentValues.put("evaluation_date", flatEnquiryBean.getEvaluationDate());
            contentValues.put("evaluation_id", flatEnquiryBean.getEvaluationID());
            contentValues.put("evaluation_status", flatEnquiryBean.getEvaluationStatus());
            contentValues.put("evaluator_name", flatEnquiryBean.getEvaluatorName());
            contentValues.put("amount_without_commission",flatEnquiryBean.getAmountWithoutCommision());
            // Among the enquiry writers shown, only this method stores iBuyFlag;
            // getEnquiryDataByEnquiryID and getAllEnquiryDataBySyncStatus read it back.
            contentValues.put("iBuyFlag", flatEnquiryBean.getiBuyFlag());

            // Looks up the remark of a test-drive booking whose enquiry ID equals this enquiry's
            // server ID, so the remark is copied into the new row when a booking for it was loaded
            // by insertTestDriveData.
            String testBestBookingRemarkQuery = "SELECT test_drive_booking_remark FROM " +
                    " APP_TEST_DRIVE_BOOKING_LIST " +
                    " where test_drive_booking_enquiry_id = ?";

            // The statement is compiled once with a single placeholder; simpleQueryForString below
            // reads the first column of the first result row only.
            SQLiteStatement statement = mSqLiteDatabase.compileStatement(testBestBookingRemarkQuery);
            // A missing server ID is bound as SQL NULL, which equals nothing in a comparison, so
            // no booking row matches and the query raises SQLiteDoneException, caught below.
            if (flatEnquiryBean.getEnquiryServerId() != null) {
                statement.bindString(1, flatEnquiryBean.getEnquiryServerId());
            } else {
                statement.bindNull(1);
            }
            try {
                // With several bookings for the same enquiry, only the first row SQLite returns
                // supplies the remark.
                String tbRemark = statement.simpleQueryForString();
                // An empty or null remark is not put, so the column is left at its table default
                // on insert.
                if (tbRemark != null && tbRemark.length() != 0) {
                    contentValues.put("testbestbookingremark", tbRemark);
                }
            }catch (SQLiteDoneException e){
                e.printStackTrace();
            }

            String[] columns = {"enquiry_id"};
            // The same enquiry_id check as in insertEnquiryData, but here a match means skipping
            // the write entirely.
            Cursor c = mSqLiteDatabase.query("APP_ENQUIRY_TABLE", columns, "enquiry_id = ?", new String[]{lazyEnquiryId}, null, null, null);
            // The value -2 is distinct from 0 (exception) and -1 (insert rejected by SQLite), so a
            // caller can tell an already stored enquiry apart from a failure.
            if (c != null && c.getCount() > 0) {
                // Existing enquiries are left untouched
                insertId = -2;
            } else {
                insertId = mSqLiteDatabase.insert("APP_ENQUIRY_TABLE", null, contentValues);
            }

            // The log text concatenates the digit 1 with the ID, so an ID of 42 prints as
            // "insertEnquiryData_142".
            Log.e("insertId", "insertEnquiryData_" + 1 + insertId);
            c.close();

            return insertId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Replaces all insurance rows for the enquiry with the given list, each marked id_status ON. A
     * null or empty list changes nothing and returns 0; otherwise the row ID of the last insert is
     * returned.
     */
    private long insertInsuranceDetails(List<InsuranceDetails> insuranceDetails, String enquiryId) {
        try {
            long insertId = 0;
            if (mSqLiteDatabase == null)
                openDatabase();
            String selectQueryInsuranceDetails = "SELECT * FROM APP_INSURANCE_DETAILS_TABLE WHERE enquiry_id = ?";

            Cursor cursorInsuranceDetails = mSqLiteDatabase.rawQuery(selectQueryInsuranceDetails, new String[]{enquiryId});

            // Both the delete and the inserts happen only inside this branch, so an empty list can
            // never wipe stored insurance rows.
            if (insuranceDetails != null && !insuranceDetails.isEmpty()) {
                // Deleting first and then inserting turns the call into a full replacement: three
                // beans give exactly three rows, whatever was there before.
                mSqLiteDatabase.delete("APP_INSURANCE_DETAILS_TABLE", "enquiry_id = ?", new String[]{enquiryId});
                // Collections.reverse changes the caller's own list in place, so after this call
                // the bean that supplied it holds the entries in reverse order, and rows are
                // inserted last entry first.
                Collections.reverse(insuranceDetails);
                insertId = 0;
                for (InsuranceDetails insuranceDetailsBean : insuranceDetails) {
                    ContentValues mContentValues = new ContentValues();

                    mContentValues.put("enquiry_id", enquiryId);
                    mContentValues.put("insurer_name", insuranceDetailsBean.getInsurerName());
                    mContentValues.put("registration_location", insuranceDetailsBean.getRegistrationLocation());
                    mContentValues.put("idv_value", insuranceDetailsBean.getIDVvalue());
                    mContentValues.put("addons", insuranceDetailsBean.getAddons());
                    mContentValues.put("premium_amount_payable", insuranceDetailsBean.getPremiumAmountPayable());
                    mContentValues.put("premium_discount", insuranceDetailsBean.getPremiumDiscount());
                    mContentValues.put("insurance_tenure", insuranceDetailsBean.getInsuranceTenure());
                    mContentValues.put("insurance_status", insuranceDetailsBean.getInsuranceStatus());
                    mContentValues.put("ebm_insurance_application", insuranceDetailsBean.getEBMinsuranceApplicationID());
                    // ON marks rows that came in as a whole list; single rows added by
                    // insertSingleInsuranceDetails are OFF, which checkInsuranceStatus and
                    // getInsuranceDetails look for and updateInsuranceStatus later flips to ON.
                    mContentValues.put("id_status", "ON");

                    // Only the last insert's row ID is kept; a rejected insert in the middle is
                    // overwritten by later successful ones.
                    insertId = mSqLiteDatabase.insert("APP_INSURANCE_DETAILS_TABLE", null, mContentValues);
                }

                cursorInsuranceDetails.close();

            }

            return insertId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Finance counterpart of insertInsuranceDetails: deletes the enquiry's finance rows and
     * inserts the list in reversed order, each marked fd_status ON. Returns the last row ID, 0 for
     * a null or empty list, and 0 on error.
     */
    private long insertFinanceDetails(List<FinanceDetails> financeDetailsList, String enquiryId) {
        long result = 0;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            String query = "SELECT * FROM APP_FINANCE_DETAILS_TABLE WHERE enquiry_id = ?";

            Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{enquiryId});

            // Delete and inserts happen only for a non-empty list, so an empty list leaves stored
            // finance rows untouched.
            if (financeDetailsList != null && !financeDetailsList.isEmpty()) {

                mSqLiteDatabase.delete(
                        "APP_FINANCE_DETAILS_TABLE",
                        "enquiry_id = ?",
                        new String[]{enquiryId});

                // Reverses the caller's list in place; a list of A, B, C is inserted as C, B, A
                // and the caller's list is left in that order too.
                Collections.reverse(financeDetailsList);
                for (FinanceDetails financeDetailsData : financeDetailsList) {
                    ContentValues contentValues = new ContentValues();

                    contentValues.put("enquiry_id", enquiryId);
                    contentValues.put("financer_name", financeDetailsData.getFinancerName());
                    contentValues.put("finance_type", financeDetailsData.getFinanceType());
                    contentValues.put("loan_amount_opted", financeDetailsData.getLoanAmountOpted());
                    contentValues.put("loan_amount_offered", financeDetailsData.getLoanAmountOffered());
                    contentValues.put("rate_of_interest", financeDetailsData.getRateOfInterest());
                    contentValues.put("tenure", financeDetailsData.getTenure());
                    contentValues.put("isPreapproved", financeDetailsData.getIsPreapproved());
                    contentValues.put("loan_status", financeDetailsData.getLoanStatus());
                    contentValues.put("loan_application_id", financeDetailsData.getLoanApplicationID());
                    // ON distinguishes list-loaded rows from the OFF rows written by
                    // insertSingleFinanceDetails, which checkFinanceStatus, getFinanceDetails and
                    // updateFinanceStatus select on.
                    contentValues.put("fd_status", "ON");

                    result = mSqLiteDatabase.insert("APP_FINANCE_DETAILS_TABLE",
                            null, contentValues);
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The catch returns 0 directly, discarding any row ID already recorded from earlier
            // inserts in the loop.
            return 0;
        }
        return result;
    }

    /**
     * Appends one finance row without deleting existing ones and marks it fd_status OFF, the
     * pending state that checkFinanceStatus reports and updateFinanceStatus flips to ON. A null
     * bean throws inside the try and the method returns 0.
     */
    public long insertSingleFinanceDetails(FinanceDetails financeDetailsData, String enquiryId) {
        long result = 0;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            ContentValues contentValues = new ContentValues();

            contentValues.put("enquiry_id", enquiryId);
            contentValues.put("financer_name", financeDetailsData.getFinancerName());
            contentValues.put("finance_type", financeDetailsData.getFinanceType());
            contentValues.put("loan_amount_opted", financeDetailsData.getLoanAmountOpted());
            contentValues.put("loan_amount_offered", financeDetailsData.getLoanAmountOffered());
            contentValues.put("rate_of_interest", financeDetailsData.getRateOfInterest());
            contentValues.put("tenure", financeDetailsData.getTenure());
            contentValues.put("isPreapproved", financeDetailsData.getIsPreapproved());
            contentValues.put("loan_status", financeDetailsData.getLoanStatus());
            contentValues.put("loan_application_id", financeDetailsData.getLoanApplicationID());
            // OFF is the only value the finance readers select on, so this row is what
            // getFinanceDetails will return for the enquiry.
            contentValues.put("fd_status", "OFF");

            result = mSqLiteDatabase.insert("APP_FINANCE_DETAILS_TABLE",
                    null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Insurance counterpart of insertSingleFinanceDetails: appends one row marked id_status OFF
     * without touching other rows for the enquiry, returning the row ID, -1 if rejected, or 0 on
     * error.
     */
    public long insertSingleInsuranceDetails(InsuranceDetails insuranceDetailsData, String enquiryId) {
        long result = 0;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            ContentValues contentValues = new ContentValues();

            contentValues.put("enquiry_id", enquiryId);
            contentValues.put("insurer_name", insuranceDetailsData.getInsurerName());
            contentValues.put("registration_location", insuranceDetailsData.getRegistrationLocation());
            contentValues.put("idv_value", insuranceDetailsData.getIDVvalue());
            contentValues.put("addons", insuranceDetailsData.getAddons());
            contentValues.put("premium_amount_payable", insuranceDetailsData.getPremiumAmountPayable());
            contentValues.put("premium_discount", insuranceDetailsData.getPremiumDiscount());
            contentValues.put("insurance_tenure", insuranceDetailsData.getInsuranceTenure());
            contentValues.put("insurance_status", insuranceDetailsData.getInsuranceStatus());
            contentValues.put("ebm_insurance_application", insuranceDetailsData.getEBMinsuranceApplicationID());
            // OFF rows are the ones checkInsuranceStatus counts and getInsuranceDetails reads;
            // updateInsuranceStatus later sets them to ON.
            contentValues.put("id_status", "OFF");

            result = mSqLiteDatabase.insert("APP_INSURANCE_DETAILS_TABLE",
                    null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Writes server-side results onto an existing enquiry: server ID into enquiry_mob_no, both
     * qualifications, sync and draft status, and optionally persona. Nothing is inserted; when the
     * enquiry is absent the result stays 0.
     */
    public long updateEnquiryServerData(String enquiryId, String custMobileNo, String initialEnquiryQualification,
                                        String currentEnquiryQualification, String draftStatus, String initialSyncStatus,
                                        String persona) {
        long result = 0;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            ContentValues contentValues = new ContentValues();

            contentValues.put("enquiry_mob_no", custMobileNo);
            contentValues.put("initial_qual", initialEnquiryQualification);
            contentValues.put("current_qual", currentEnquiryQualification);
            contentValues.put("sync_status", initialSyncStatus);
            contentValues.put("enquiry_draft_status", draftStatus);

            // A null or empty persona is left out of the update, so the stored persona survives;
            // only a non-empty value replaces it.
            if (persona != null && !persona.equalsIgnoreCase(""))
                contentValues.put("persona_type", persona);

            Cursor cursor = mSqLiteDatabase.query("APP_ENQUIRY_TABLE",
                    new String[]{"enquiry_id"},
                    "enquiry_id = ?",
                    new String[]{enquiryId},
                    null, null, null);
            // The update runs only when the enquiry_id exists, so the returned value is either 0
            // (not found or error) or the number of updated rows.
            if (cursor != null && cursor.getCount() > 0) {
                result = mSqLiteDatabase.update("APP_ENQUIRY_TABLE", contentValues,
                        "enquiry_id = ?",
                        new String[]{enquiryId});
            }

            // The log labels custMobileNo as serverEnquiryId because that argument is the value
            // written into enquiry_mob_no above.
            Log.e("updateEnquiryServerData", "---------updateId : " + result + " enquiryId : " + enquiryId + " serverEnquiryId : " + custMobileNo + "----------------");
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same update as updateEnquiryServerData with two differences: a missing enquiry returns -1
     * instead of 0, and persona is always written, so a null persona clears the stored value.
     */
    public long updateEnquiryServerDataNew(String enquiryId, String custMobileNo, String initialEnquiryQualification,
                                           String currentEnquiryQualification, String draftStatus, String initialSyncStatus,
                                           String persona) {
        // Starting at -1 lets a caller tell "no such enquiry" (-1) from an update that matched but
        // changed nothing (0), although an exception also leaves -1.
        long result = -1;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            ContentValues contentValues = new ContentValues();

            contentValues.put("enquiry_mob_no", custMobileNo);
            contentValues.put("initial_qual", initialEnquiryQualification);
            contentValues.put("current_qual", currentEnquiryQualification);
            contentValues.put("sync_status", initialSyncStatus);
            contentValues.put("enquiry_draft_status", draftStatus);
            contentValues.put("persona_type", persona);

            Cursor cursor = mSqLiteDatabase.query("APP_ENQUIRY_TABLE",
                    new String[]{"enquiry_id"},
                    "enquiry_id = ?",
                    new String[]{enquiryId},
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                result = mSqLiteDatabase.update("APP_ENQUIRY_TABLE", contentValues,
                        "enquiry_id = ?",
                        new String[]{enquiryId});
            }

            Log.e("updateEnqServerDataNew", "----new-----updateId : " + result + " enquiryId : " + enquiryId + " serverEnquiryId : " + custMobileNo + "-------new---------");
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Sets test_drive_completed to "Y" only when a row matches both the local enquiry ID and the
     * stored server ID in enquiry_mob_no. Returns the updated row count, or -1 when nothing
     * matches or an error occurs.
     */
    public int updateIsTestDriveCompletedForEnquiryId(String enquiryId, String mobNo) {
        int updatedRows = -1;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            String query = "SELECT * FROM APP_ENQUIRY_TABLE"
                    + " WHERE enquiry_id = ? AND enquiry_mob_no = ?";

            Log.v("************", "***************");
            Log.v("UPDATE TSTDRVCMPLTD : ", query);
            Log.v("************", "***************");

            Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{enquiryId, mobNo});
            // moveToFirst is true only when at least one row matched both values, so a mismatch in
            // either one skips the update.
            if ((cursor != null) && (cursor.moveToFirst())) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("test_drive_completed", "Y");

                int result = mSqLiteDatabase.update("APP_ENQUIRY_TABLE", contentValues,
                        "enquiry_id = ? AND enquiry_mob_no = ?",
                        new String[]{enquiryId, mobNo});
                // The update uses the same two-column condition as the check, so the count equals
                // the number of rows found, normally 1.
                updatedRows = result;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatedRows;
    }

    /**
     * Rebuilds one FlatEnquiryBean from the enquiry row plus its owned, consideration and exchange
     * lists. When no row matches, moveToFirst fails, the first getString throws, and the catch
     * returns null, so null means either not found or a read error.
     */
    public FlatEnquiryBean getEnquiryDataByEnquiryID(String enquiryID) {

        FlatEnquiryBean flatEnquiryBean = null;
        Cursor enquiryListCursor;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            // The bean is created inside the try so that any failure below returns null rather
            // than a half-filled bean.
            flatEnquiryBean = new FlatEnquiryBean();

            enquiryListCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_ENQUIRY_TABLE WHERE enquiry_id=?", new String[]{enquiryID});
            // The result of moveToFirst is not checked; reading from an empty cursor throws, which
            // is what produces the null return for an unknown ID.
            enquiryListCursor.moveToFirst();
            flatEnquiryBean.setEnquiryId(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "enquiry_id")));
            flatEnquiryBean.setEnquirySource(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "enquiry_source")));
            flatEnquiryBean.setEnquiryType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "enquiry_type")));
            flatEnquiryBean.setCustomerIntrestEnqC(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "customer_interested_area")));
            flatEnquiryBean.setEnquiryDraftStatus(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "enquiry_draft_status")));
            flatEnquiryBean.setEnquiryFormStep(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "enquiry_step")));
            // The server enquiry ID comes from the enquiry_mob_no column, matching how the writers
            // store it.
            flatEnquiryBean.setEnquiryServerId(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "enquiry_mob_no")));
            flatEnquiryBean.setInitialEnquiryQualification(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "initial_qual")));
            flatEnquiryBean.setCurrentEnquiryQualification(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "current_qual")));
            flatEnquiryBean.setReasonForPurchase(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "purchase_reason")));
            flatEnquiryBean.setPinCode(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "pincode")));
            flatEnquiryBean.setCustFullName(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "cust_name")));
            flatEnquiryBean.setCustContact(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "cust_contact")));
            flatEnquiryBean.setCustEmailId(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "cust_email_id")));
            flatEnquiryBean.setCustomerType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "cust_type")));
            flatEnquiryBean.setAddressLine1(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "cust_area_locality_line_f")));
            flatEnquiryBean.setAddressLine2(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "cust_area_locality_line_s")));
            flatEnquiryBean.setAddressLine3(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "cust_area_locality_line_t")));
            flatEnquiryBean.setOccupationType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "occ_type")));
            flatEnquiryBean.setOccupationSubType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "occ_sub_type")));
            flatEnquiryBean.setAgeGroup(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "age_group")));
            flatEnquiryBean.setFirstTimeUser(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "first_user")));
            flatEnquiryBean.setModelColor(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "model_color")));
            flatEnquiryBean.setModelGroup(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "model_group")));
            flatEnquiryBean.setModelVariant(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "model_variant")));
            flatEnquiryBean.setSeatingCapacity(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "seating_capacity")));
            flatEnquiryBean.setCampaignCode(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "campaign_code")));
            flatEnquiryBean.setReferredBy(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "refer_by")));
            flatEnquiryBean.setReferredContactNo(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "refer_contact_number")));
            flatEnquiryBean.setExchangeStatus(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "exchange_status")));
            flatEnquiryBean.setFollowUpId(enquiryListCursor.getString(enquiryListCursor.getColumnIndex
                    ("follow_up_id")));
            flatEnquiryBean.setFollowupDate(enquiryListCursor.getString(enquiryListCursor.getColumnIndex
                    ("follow_date")));
            flatEnquiryBean.setFollowupTime(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "follow_up_time")));
            flatEnquiryBean.setFollowupActionType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "follow_action")));
            flatEnquiryBean.setFollowUpResponseType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "follow_response")));
            flatEnquiryBean.setFollowupPurpose(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "follow_purpose")));
            flatEnquiryBean.setFollowupComments(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "follow_up_comments")));
            flatEnquiryBean.setInterestedPurchaseDate(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "interested_purchase_date")));
            flatEnquiryBean.setIsTestDriveCompleted(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "test_drive_completed")));
            flatEnquiryBean.setTimestamp(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "timestamp")));
            flatEnquiryBean.setSyncStatus(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "sync_status")));

            flatEnquiryBean.setCustDelightPoints(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "custDelightPoints")));
            flatEnquiryBean.setCustConcernPoints(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "custConcernPoints")));
            flatEnquiryBean.setCustOtherRemarks(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "custOtherRemarks")));

            flatEnquiryBean.setKmsTravelledDaily(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "kms_travelled_daily")));
            flatEnquiryBean.setUsage(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "usage")));
            flatEnquiryBean.setWhoDrives(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "who_drives")));
            flatEnquiryBean.setGender(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "gender")));
            flatEnquiryBean.setFamilySize(enquiryListCursor.getString(enquiryListCursor.getColumnIndex
                    ("familysize")));

            // Kept in a local variable because an empty value is replaced further down by a
            // segment derived from the model group.
            String enquirySegment = enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "enquiry_segment"));
            flatEnquiryBean.setEnquirySegment(enquirySegment);

            //Mitra details
            flatEnquiryBean.setMitraID(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "mitraid")));
            flatEnquiryBean.setMitraName(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "mitraname")));
            flatEnquiryBean.setTehsil(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "tehsil")));
            flatEnquiryBean.setDistrict(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "district")));
            flatEnquiryBean.setState(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "state")));

            //Exchange data
            flatEnquiryBean.setMakeforexchange(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "exchangemake")));
            flatEnquiryBean.setModelforexchange(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "exchangemodel")));
            flatEnquiryBean.setNoofPreviousowners(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "noofprevowners")));
            flatEnquiryBean.setKmsDriven(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "kmsdriven")));
            flatEnquiryBean.setYearofMFG(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "yearofmfg")));


            //Commercial masters data
            flatEnquiryBean.setFleetSize(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "fleetsize")));
            flatEnquiryBean.setLoadCarried(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "loadcarried")));
            flatEnquiryBean.setUsageArea(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "usagearea")));

            Log.d("my_tag", "getEnquiryDataByEnquiryID: " + enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "vr_details")));

            // A non-null column is parsed as JSON into an ArrayList of VRDetailsBean; a NULL
            // column instead parses the literal "[]", so the bean gets an empty list rather than
            // null.
            if (enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "vr_details")) != null) {
                Gson gson = new Gson();
                java.lang.reflect.Type listType = new TypeToken<ArrayList<VRDetailsBean>>() {
                }.getType();

                ArrayList<VRDetailsBean> obj =
                        gson.fromJson(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                                "vr_details")), listType);

                flatEnquiryBean.setVRDetails(obj);
            } else {
                Gson gson = new Gson();
                java.lang.reflect.Type listType = new TypeToken<ArrayList<VRDetailsBean>>() {
                }.getType();

                // Parsing "[]" with the same TypeToken yields an empty ArrayList, giving callers a
                // list they can iterate without a null check.
                ArrayList<VRDetailsBean> obj = gson.fromJson("[]", listType);
                flatEnquiryBean.setVRDetails(obj);
            }

            flatEnquiryBean.setVehicleType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "vehicletype")));

            flatEnquiryBean.setType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "type")));

            flatEnquiryBean.setApplication(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "application")));

            flatEnquiryBean.setApplicationOther(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "applicationother")));

            flatEnquiryBean.setFinance(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "finance")));

            flatEnquiryBean.setDownPayment(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "downpayment")));

            flatEnquiryBean.setValueAddedProduct(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "vaproduct")));

            flatEnquiryBean.setVAPDescription(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "vapdescription")));

            flatEnquiryBean.setCorpType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "corptype")));

            flatEnquiryBean.setCorpCode(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "corpcode")));

            flatEnquiryBean.setCorpCompName(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "corpcompname")));

            flatEnquiryBean.setOnlineBookingRef(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "onlinebookingref")));

            flatEnquiryBean.setQuickLeadId(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "quick_lead_id")));

            flatEnquiryBean.setNoOfOwnedCars(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "noofcarsowned")));

            flatEnquiryBean.setPersonaType(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "persona_type")));

            //Weblink
            flatEnquiryBean.setWeblink(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "website_code")));

            //CRM remarks
            flatEnquiryBean.setCrm_remarks(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "crm_remarks")));

            flatEnquiryBean.setiBuyFlag(enquiryListCursor.getString(enquiryListCursor.getColumnIndex(
                    "iBuyFlag")));

            // Fall back to the segment of the model group when none is stored
            if (enquirySegment == null || (enquirySegment != null && enquirySegment.length() < 1)) {
                // getEnquirySegmentFromModelCode returns "P", "C" or an empty string and never
                // null, so the equalsIgnoreCase call below is safe even when both the stored and
                // derived segments are empty.
                enquirySegment = getEnquirySegmentFromModelCode(flatEnquiryBean.getModelGroup());
                flatEnquiryBean.setEnquirySegment(enquirySegment);
            }

            // The passenger-master version of the owned list is always loaded, but it is only used
            // when the segment is not "C"; a commercial enquiry takes its descriptions from
            // MASTER_COMMERCIAL_OWNED instead.
            ArrayList<OwnedVehileBean> ownedVehileBeenList = getOwnedMakeModelData(enquiryID);
            //Show commercial master data if its Commercial, else normal master data
            if (enquirySegment.equalsIgnoreCase("C")) {
                // Only an exact, case-insensitive "C" selects the commercial lookup; "P" or an
                // empty segment both fall through to the passenger list.
                flatEnquiryBean.setMasterOwnedMakeModelBeanList(getOwnedMakeModelDataCommercial(enquiryID));
            } else {
                flatEnquiryBean.setMasterOwnedMakeModelBeanList(ownedVehileBeenList);
            }

            // Consideration and exchange lists are loaded by the same enquiry ID and carry only
            // codes, with no description lookup.
            flatEnquiryBean.setMasterConsiderationMakeModelBeanList(getConsiderationMakeModelData(enquiryID));

            flatEnquiryBean.setMasterExchangeMakeModelDetailsBeans(getExchangeMakeModelDetails(enquiryID));

            enquiryListCursor.close();

        } catch (Exception e) {
            // Covers both a missing row and any column or JSON read error; callers get null in
            // either case.
            e.printStackTrace();
            return null;
        }
        return flatEnquiryBean;
    }

	/**
	 * Same reconstruction as getEnquiryDataByEnquiryID but found by server ID. iBuyFlag is not
	 * read here, so the returned bean keeps its default for that field, and with several rows
	 * sharing the value only the first one is used.
	 */
	public FlatEnquiryBean getEnquiryDataByEnquiryIDNew(String enquiryID) {
		FlatEnquiryBean mEnquiryBean = null;
		try {
			if (this.mSqLiteDatabase == null) {
				this.openDatabase();
			}
			mEnquiryBean = new FlatEnquiryBean();
			// The lookup key is matched against enquiry_mob_no, not enquiry_id. Callers must pass
			// the value stored in that column. The owned, consideration and exchange lists are
			// loaded by the row's enquiry_id.
			Cursor mCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_ENQUIRY_TABLE WHERE enquiry_mob_no=?", new String[] { enquiryID });
			// As in the other lookup, an unknown value leaves the cursor empty and the first
			// getString throws, so the method returns null.
			mCursor.moveToFirst();

			mEnquiryBean.setEnquiryId(mCursor.getString(mCursor.getColumnIndex("enquiry_id")));
			mEnquiryBean.setEnquirySource(mCursor.getString(mCursor.getColumnIndex("enquiry_source")));
			mEnquiryBean.setEnquiryType(mCursor.getString(mCursor.getColumnIndex("enquiry_type")));
			mEnquiryBean.setCustomerIntrestEnqC(mCursor.getString(mCursor.getColumnIndex("customer_interested_area")));
			mEnquiryBean.setEnquiryDraftStatus(mCursor.getString(mCursor.getColumnIndex("enquiry_draft_status")));
			mEnquiryBean.setEnquiryFormStep(mCursor.getString(mCursor.getColumnIndex("enquiry_step")));
			mEnquiryBean.setEnquiryServerId(mCursor.getString(mCursor.getColumnIndex("enquiry_mob_no")));
			mEnquiryBean.setInitialEnquiryQualification(mCursor.getString(mCursor.getColumnIndex("initial_qual")));
			mEnquiryBean.setCurrentEnquiryQualification(mCursor.getString(mCursor.getColumnIndex("current_qual")));
			mEnquiryBean.setReasonForPurchase(mCursor.getString(mCursor.getColumnIndex("purchase_reason")));
			mEnquiryBean.setPinCode(mCursor.getString(mCursor.getColumnIndex("pincode")));
			mEnquiryBean.setCustFullName(mCursor.getString(mCursor.getColumnIndex("cust_name")));
			mEnquiryBean.setCustContact(mCursor.getString(mCursor.getColumnIndex("cust_contact")));
			mEnquiryBean.setCustEmailId(mCursor.getString(mCursor.getColumnIndex("cust_email_id")));
			mEnquiryBean.setCustomerType(mCursor.getString(mCursor.getColumnIndex("cust_type")));
			mEnquiryBean.setAddressLine1(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_f")));
			mEnquiryBean.setAddressLine2(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_s")));
			mEnquiryBean.setAddressLine3(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_t")));
			mEnquiryBean.setOccupationType(mCursor.getString(mCursor.getColumnIndex("occ_type")));
			mEnquiryBean.setOccupationSubType(mCursor.getString(mCursor.getColumnIndex("occ_sub_type")));
			mEnquiryBean.setAgeGroup(mCursor.getString(mCursor.getColumnIndex("age_group")));
			mEnquiryBean.setFirstTimeUser(mCursor.getString(mCursor.getColumnIndex("first_user")));

			mEnquiryBean.setModelColor(mCursor.getString(mCursor.getColumnIndex("model_color")));
			mEnquiryBean.setModelGroup(mCursor.getString(mCursor.getColumnIndex("model_group")));
			mEnquiryBean.setModelVariant(mCursor.getString(mCursor.getColumnIndex("model_variant")));
			mEnquiryBean.setSeatingCapacity(mCursor.getString(mCursor.getColumnIndex("seating_capacity")));
			mEnquiryBean.setCampaignCode(mCursor.getString(mCursor.getColumnIndex("campaign_code")));
			mEnquiryBean.setReferredBy(mCursor.getString(mCursor.getColumnIndex("refer_by")));
			mEnquiryBean.setReferredContactNo(mCursor.getString(mCursor.getColumnIndex("refer_contact_number")));
			mEnquiryBean.setExchangeStatus(mCursor.getString(mCursor.getColumnIndex("exchange_status")));
			mEnquiryBean.setFollowUpId(mCursor.getString(mCursor.getColumnIndex("follow_up_id")));
			mEnquiryBean.setFollowupDate(mCursor.getString(mCursor.getColumnIndex("follow_date")));
			mEnquiryBean.setFollowupTime(mCursor.getString(mCursor.getColumnIndex("follow_up_time")));
			mEnquiryBean.setFollowupActionType(mCursor.getString(mCursor.getColumnIndex("follow_action")));
			mEnquiryBean.setFollowUpResponseType(mCursor.getString(mCursor.getColumnIndex("follow_response")));
			mEnquiryBean.setFollowupPurpose(mCursor.getString(mCursor.getColumnIndex("follow_purpose")));
			mEnquiryBean.setFollowupComments(mCursor.getString(mCursor.getColumnIndex("follow_up_comments")));
			mEnquiryBean.setInterestedPurchaseDate(mCursor.getString(mCursor.getColumnIndex("interested_purchase_date")));
			mEnquiryBean.setIsTestDriveCompleted(mCursor.getString(mCursor.getColumnIndex("test_drive_completed")));
			mEnquiryBean.setTimestamp(mCursor.getString(mCursor.getColumnIndex("timestamp")));
			mEnquiryBean.setSyncStatus(mCursor.getString(mCursor.getColumnIndex("sync_status")));
			mEnquiryBean.setCustDelightPoints(mCursor.getString(mCursor.getColumnIndex("custDelightPoints")));

			mEnquiryBean.setCustConcernPoints(mCursor.getString(mCursor.getColumnIndex("custConcernPoints")));
			mEnquiryBean.setCustOtherRemarks(mCursor.getString(mCursor.getColumnIndex("custOtherRemarks")));

			mEnquiryBean.setKmsTravelledDaily(mCursor.getString(mCursor.getColumnIndex("kms_travelled_daily")));
			mEnquiryBean.setUsage(mCursor.getString(mCursor.getColumnIndex("usage")));
			mEnquiryBean.setWhoDrives(mCursor.getString(mCursor.getColumnIndex("who_drives")));
			mEnquiryBean.setGender(mCursor.getString(mCursor.getColumnIndex("gender")));
			mEnquiryBean.setFamilySize(mCursor.getString(mCursor.getColumnIndex("familysize")));
			// Held in a local variable so the fallback below can replace an empty segment before
			// the owned list is chosen.
			String strSegment = mCursor.getString(mCursor.getColumnIndex("enquiry_segment"));
			mEnquiryBean.setEnquirySegment(strSegment);


			mEnquiryBean.setMitraID(mCursor.getString(mCursor.getColumnIndex("mitraid")));
			mEnquiryBean.setMitraName(mCursor.getString(mCursor.getColumnIndex("mitraname")));
			mEnquiryBean.setTehsil(mCursor.getString(mCursor.getColumnIndex("tehsil")));
			mEnquiryBean.setDistrict(mCursor.getString(mCursor.getColumnIndex("district")));
			mEnquiryBean.setState(mCursor.getString(mCursor.getColumnIndex("state")));

			mEnquiryBean.setMakeforexchange(mCursor.getString(mCursor.getColumnIndex("exchangemake")));
			mEnquiryBean.setModelforexchange(mCursor.getString(mCursor.getColumnIndex("exchangemodel")));
			mEnquiryBean.setNoofPreviousowners(mCursor.getString(mCursor.getColumnIndex("noofprevowners")));
			mEnquiryBean.setKmsDriven(mCursor.getString(mCursor.getColumnIndex("kmsdriven")));
			mEnquiryBean.setYearofMFG(mCursor.getString(mCursor.getColumnIndex("yearofmfg")));

			mEnquiryBean.setFleetSize(mCursor.getString(mCursor.getColumnIndex("fleetsize")));
			mEnquiryBean.setLoadCarried(mCursor.getString(mCursor.getColumnIndex("loadcarried")));
			mEnquiryBean.setUsageArea(mCursor.getString(mCursor.getColumnIndex("usagearea")));
			// a missing VR details column falls back to an empty list
			Log.d("my_tag", "getEnquiryDataByEnquiryID: "+mCursor.getString(mCursor.getColumnIndex("vr_details")));
			// The column is read again for the parse; a NULL value takes the else branch and
			// yields an empty list.
			if(mCursor.getString(mCursor.getColumnIndex("vr_details")) != null) {
				String vrData = mCursor.getString(mCursor.getColumnIndex("vr_details"));

				ArrayList<VRDetailsBean> modelColorBeanArr = (ArrayList<VRDetailsBean>)
						new Gson().fromJson(vrData, new TypeToken<ArrayList<VRDetailsBean>>() {
						}.getType());
				mEnquiryBean.setVRDetails(modelColorBeanArr);
			}else{
				ArrayList<VRDetailsBean> modelColorBeanArr = (ArrayList<VRDetailsBean>)
						new Gson().fromJson("[]", new TypeToken<ArrayList<VRDetailsBean>>() {
						}.getType());
				mEnquiryBean.setVRDetails(modelColorBeanArr);
			}

			mEnquiryBean.setVehicleType(mCursor.getString(mCursor.getColumnIndex("vehicletype")));
			mEnquiryBean.setType(mCursor.getString(mCursor.getColumnIndex("type")));
			mEnquiryBean.setApplication(mCursor.getString(mCursor.getColumnIndex("application")));
			mEnquiryBean.setApplicationOther(mCursor.getString(mCursor.getColumnIndex("applicationother")));
			mEnquiryBean.setFinance(mCursor.getString(mCursor.getColumnIndex("finance")));
			mEnquiryBean.setDownPayment(mCursor.getString(mCursor.getColumnIndex("downpayment")));
			mEnquiryBean.setValueAddedProduct(mCursor.getString(mCursor.getColumnIndex("vaproduct")));
			mEnquiryBean.setVAPDescription(mCursor.getString(mCursor.getColumnIndex("vapdescription")));
			mEnquiryBean.setCorpType(mCursor.getString(mCursor.getColumnIndex("corptype")));
			mEnquiryBean.setCorpCode(mCursor.getString(mCursor.getColumnIndex("corpcode")));
			mEnquiryBean.setCorpCompName(mCursor.getString(mCursor.getColumnIndex("corpcompname")));
			mEnquiryBean.setOnlineBookingRef(mCursor.getString(mCursor.getColumnIndex("onlinebookingref")));

			mEnquiryBean.setQuickLeadId(mCursor.getString(mCursor.getColumnIndex("quick_lead_id")));
			mEnquiryBean.setNoOfOwnedCars(mCursor.getString(mCursor.getColumnIndex("noofcarsowned")));
			mEnquiryBean.setPersonaType(mCursor.getString(mCursor.getColumnIndex("persona_type")));
			mEnquiryBean.setWeblink(mCursor.getString(mCursor.getColumnIndex("website_code")));
			mEnquiryBean.setCrm_remarks(mCursor.getString(mCursor.getColumnIndex("crm_remarks")));

			// derive the segment from the model group when none is stored
			if(strSegment==null || (strSegment != null && strSegment.length()<1)){
				// Same fallback as the other lookup: the segment is derived from the model group
				// only when none was stored.
				strSegment=getEnquirySegmentFromModelCode(mEnquiryBean.getModelGroup());
				mEnquiryBean.setEnquirySegment(strSegment);
			}
			// Uses the enquiry_id read from the row, not the server ID passed in, because the
			// child tables are keyed by the local enquiry ID.
			ArrayList<OwnedVehileBean> masterOwnedMakeModelBeanList = getOwnedMakeModelData(mEnquiryBean.getEnquiryId());
			// "C" picks the commercial owned list; any other segment keeps the passenger list
			// loaded on the line above.
			mEnquiryBean.setMasterOwnedMakeModelBeanList(strSegment.equalsIgnoreCase("C") ? getOwnedMakeModelDataCommercial(mEnquiryBean.getEnquiryId()) : masterOwnedMakeModelBeanList);
			mEnquiryBean.setMasterConsiderationMakeModelBeanList(getConsiderationMakeModelData(mEnquiryBean.getEnquiryId()));
			mEnquiryBean.setMasterExchangeMakeModelDetailsBeans(getExchangeMakeModelDetails(mEnquiryBean.getEnquiryId()));
			// The cursor is closed only after all child lists are loaded; an exception before this
			// returns null.
			mCursor.close();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return mEnquiryBean;
	}

	/**
	 * Deletes every owned make/model row for the enquiry. It does not open the database, so the
	 * handle must already exist; insertEnquiryData, its caller here, opens it first.
	 */
	public void deleteOwnedMakeModelData(String enquiry_id_col_text_value){
		try {
			mSqLiteDatabase.delete("APP_OWNED_TABLE", "enquiry_id = ?",
					new String[] {enquiry_id_col_text_value});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds full enquiry beans for rows still to be sent: sync_status 'N' with non-empty
	 * who_drives and kms_travelled_daily. In SQL a NULL compared with != '' is not true, so rows
	 * with those columns NULL are excluded as well as rows holding empty strings.
	 */
	public ArrayList<FlatEnquiryBean> getAllEnquiryDataBySyncStatus() {
		ArrayList<FlatEnquiryBean> enquiryBeansList = new ArrayList<FlatEnquiryBean>();
		try {
			if (this.mSqLiteDatabase == null) {
				this.openDatabase();
			}


			Cursor mCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_ENQUIRY_TABLE WHERE sync_status = 'N' AND who_drives != ''  AND kms_travelled_daily != ''", null);
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				do {
					// A trimmed length of 1 or less skips the row, so an address line of " A " is
					// treated as unusable. The continue jumps to the loop condition, so moveToNext
					// still advances past the skipped row.
					String areaLocality = mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_f"));
					// enquiries without a usable address line are skipped
					if(areaLocality == null || areaLocality.equalsIgnoreCase("")|| areaLocality.trim().length() <=1)
						continue;

					FlatEnquiryBean enquiryBean = new FlatEnquiryBean();
					enquiryBean.setEnquiryId(mCursor.getString(mCursor.getColumnIndex("enquiry_id")));
					enquiryBean.setEnquirySource(mCursor.getString(mCursor.getColumnIndex("enquiry_source")));
					enquiryBean.setEnquiryType(mCursor.getString(mCursor.getColumnIndex("enquiry_type")));
					enquiryBean.setEnquiryFormStep(mCursor.getString(mCursor.getColumnIndex("enquiry_step")));
					enquiryBean.setEnquiryDraftStatus(mCursor.getString(mCursor
							.getColumnIndex("enquiry_draft_status")));
					enquiryBean.setEnquiryServerId(mCursor.getString(mCursor.getColumnIndex("enquiry_mob_no")));
					enquiryBean.setInitialEnquiryQualification(mCursor.getString(mCursor.getColumnIndex("initial_qual")));
					enquiryBean.setCurrentEnquiryQualification(mCursor.getString(mCursor.getColumnIndex("current_qual")));
					enquiryBean.setReasonForPurchase(mCursor.getString(mCursor.getColumnIndex("purchase_reason")));
					enquiryBean.setPinCode(mCursor.getString(mCursor.getColumnIndex("pincode")));
					enquiryBean.setCustFullName(mCursor.getString(mCursor.getColumnIndex("cust_name")));
					enquiryBean.setCustContact(mCursor.getString(mCursor.getColumnIndex("cust_contact")));
					enquiryBean.setCustEmailId(mCursor.getString(mCursor.getColumnIndex("cust_email_id")));
					enquiryBean.setCustomerType(mCursor.getString(mCursor.getColumnIndex("cust_type")));

					enquiryBean.setAddressLine1(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_f")));
					enquiryBean.setAddressLine2(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_s")));
					enquiryBean.setAddressLine3(mCursor.getString(mCursor.getColumnIndex("cust_area_locality_line_t")));
					enquiryBean.setOccupationType(mCursor.getString(mCursor.getColumnIndex("occ_type")));
					enquiryBean.setOccupationSubType(mCursor.getString(mCursor.getColumnIndex("occ_sub_type")));
					enquiryBean.setAgeGroup(mCursor.getString(mCursor.getColumnIndex("age_group")));
					enquiryBean.setFirstTimeUser(mCursor.getString(mCursor.getColumnIndex("first_user")));

					enquiryBean.setModelColor(mCursor.getString(mCursor.getColumnIndex("model_color")));
					enquiryBean.setModelGroup(mCursor.getString(mCursor.getColumnIndex("model_group")));
					enquiryBean.setModelVariant(mCursor.getString(mCursor.getColumnIndex("model_variant")));
					enquiryBean.setSeatingCapacity(mCursor.getString(mCursor.getColumnIndex("seating_capacity")));
					enquiryBean.setCampaignCode(mCursor.getString(mCursor.getColumnIndex("campaign_code")));
					enquiryBean.setReferredBy(mCursor.getString(mCursor.getColumnIndex("refer_by")));
					enquiryBean.setReferredContactNo(mCursor.getString(mCursor.getColumnIndex("refer_contact_number")));
					enquiryBean.setExchangeStatus(mCursor.getString(mCursor.getColumnIndex("exchange_status")));

					enquiryBean.setFollowUpId(mCursor.getString(mCursor.getColumnIndex("follow_up_id")));
					enquiryBean.setFollowupDate(mCursor.getString(mCursor.getColumnIndex("follow_date")));
					enquiryBean.setFollowupTime(mCursor.getString(mCursor.getColumnIndex("follow_up_time")));
					enquiryBean.setFollowupActionType(mCursor.getString(mCursor.getColumnIndex("follow_action")));
					enquiryBean.setFollowUpResponseType(mCursor.getString(mCursor.getColumnIndex("follow_response")));
					enquiryBean.setFollowupPurpose(mCursor.getString(mCursor.getColumnIndex("follow_purpose")));
					enquiryBean.setFollowupComments(mCursor.getString(mCursor.getColumnIndex("follow_up_comments")));
					enquiryBean.setInterestedPurchaseDate(mCursor.getString(mCursor.getColumnIndex("interested_purchase_date")));

					enquiryBean.setIsTestDriveCompleted(mCursor.getString(mCursor.getColumnIndex("test_drive_completed")));
					enquiryBean.setTimestamp(mCursor.getString(mCursor.getColumnIndex("timestamp")));
					enquiryBean.setSyncStatus(mCursor.getString(mCursor.getColumnIndex("sync_status")));

					enquiryBean.setCustDelightPoints(mCursor.getString(mCursor.getColumnIndex("custDelightPoints")));

					enquiryBean.setCustConcernPoints(mCursor.getString(mCursor.getColumnIndex("custConcernPoints")));
					enquiryBean.setCustOtherRemarks(mCursor.getString(mCursor.getColumnIndex("custOtherRemarks")));
					enquiryBean.setCustomerIntrestEnqC(mCursor.getString(mCursor.getColumnIndex("customer_interested_area")));
					enquiryBean.setKmsTravelledDaily(mCursor.getString(mCursor.getColumnIndex("kms_travelled_daily")));
					enquiryBean.setUsage(mCursor.getString(mCursor.getColumnIndex("usage")));
					enquiryBean.setWhoDrives(mCursor.getString(mCursor.getColumnIndex("who_drives")));
					enquiryBean.setGender(mCursor.getString(mCursor.getColumnIndex("gender")));
					enquiryBean.setFamilySize(mCursor.getString(mCursor.getColumnIndex("familysize")));

					// Read before the fallback so the derived segment, not the empty stored one,
					// goes into the bean.
					String strSegment = mCursor.getString(mCursor.getColumnIndex("enquiry_segment"));

					// derive the segment from the model group when none is stored
					if (strSegment == null
							|| (strSegment != null && strSegment.length() < 1)) {
						strSegment = getEnquirySegmentFromModelCode(enquiryBean
								.getModelGroup());
					}
					// Set after the fallback, so the bean always carries "P", "C", an empty
					// string, or the stored value.
					enquiryBean.setEnquirySegment(strSegment);

					enquiryBean.setMitraID(mCursor.getString(mCursor.getColumnIndex("mitraid")));
					enquiryBean.setMitraName(mCursor.getString(mCursor.getColumnIndex("mitraname")));
					enquiryBean.setTehsil(mCursor.getString(mCursor.getColumnIndex("tehsil")));
					enquiryBean.setDistrict(mCursor.getString(mCursor.getColumnIndex("district")));
					enquiryBean.setState(mCursor.getString(mCursor.getColumnIndex("state")));

					enquiryBean.setMakeforexchange(mCursor.getString(mCursor.getColumnIndex("exchangemake")));
					enquiryBean.setModelforexchange(mCursor.getString(mCursor.getColumnIndex("exchangemodel")));
					enquiryBean.setNoofPreviousowners(mCursor.getString(mCursor.getColumnIndex("noofprevowners")));
					enquiryBean.setKmsDriven(mCursor.getString(mCursor.getColumnIndex("kmsdriven")));
					enquiryBean.setYearofMFG(mCursor.getString(mCursor.getColumnIndex("yearofmfg")));

					enquiryBean.setFleetSize(mCursor.getString(mCursor.getColumnIndex("fleetsize")));
					enquiryBean.setLoadCarried(mCursor.getString(mCursor.getColumnIndex("loadcarried")));
					enquiryBean.setUsageArea(mCursor.getString(mCursor.getColumnIndex("usagearea")));

					// a missing VR details column falls back to an empty list
					if(mCursor.getString(mCursor.getColumnIndex("vr_details")) != null) {
						String vrData = mCursor.getString(mCursor.getColumnIndex("vr_details"));

						ArrayList<VRDetailsBean> modelColorBeanArr = (ArrayList<VRDetailsBean>)
								new Gson().fromJson(vrData, new TypeToken<ArrayList<VRDetailsBean>>() {
								}.getType());
						enquiryBean.setVRDetails(modelColorBeanArr);
					}else{
						ArrayList<VRDetailsBean> modelColorBeanArr = (ArrayList<VRDetailsBean>)
								new Gson().fromJson("[]", new TypeToken<ArrayList<VRDetailsBean>>() {
								}.getType());
						enquiryBean.setVRDetails(modelColorBeanArr);

					}

					enquiryBean.setVehicleType(mCursor.getString(mCursor.getColumnIndex("vehicletype")));
					enquiryBean.setType(mCursor.getString(mCursor.getColumnIndex("type")));
					enquiryBean.setApplication(mCursor.getString(mCursor.getColumnIndex("application")));
					enquiryBean.setApplicationOther(mCursor.getString(mCursor.getColumnIndex("applicationother")));
					enquiryBean.setFinance(mCursor.getString(mCursor.getColumnIndex("finance")));
					enquiryBean.setDownPayment(mCursor.getString(mCursor.getColumnIndex("downpayment")));
					enquiryBean.setValueAddedProduct(mCursor.getString(mCursor.getColumnIndex("vaproduct")));
					enquiryBean.setVAPDescription(mCursor.getString(mCursor.getColumnIndex("vapdescription")));
					enquiryBean.setCorpType(mCursor.getString(mCursor.getColumnIndex("corptype")));
					enquiryBean.setCorpCode(mCursor.getString(mCursor.getColumnIndex("corpcode")));
					enquiryBean.setCorpCompName(mCursor.getString(mCursor.getColumnIndex("corpcompname")));
					enquiryBean.setOnlineBookingRef(mCursor.getString(mCursor.getColumnIndex("onlinebookingref")));

					// Loan amount and FI-done are read only in this sync reader, not in the
					// single-enquiry lookups, so those two fields are filled only for beans built
					// here.
					enquiryBean.setLoanAmount(mCursor.getString(mCursor.getColumnIndex("loanamount")));
					enquiryBean.setFIDone(mCursor.getString(mCursor.getColumnIndex("fidone")));

					// The child lists are keyed by the row's enquiry_id here, as in the single
					// lookups. Owned data comes from
					// getOwnedMakeModelDataBySync whatever the segment.
					enquiryBean.setMasterOwnedMakeModelBeanList(getOwnedMakeModelDataBySync(enquiryBean
							.getEnquiryId()));
					// Consideration and exchange lists use the same readers as the single-enquiry
					// lookups, keyed by the row's enquiry_id.
					enquiryBean.setMasterConsiderationMakeModelBeanList(getConsiderationMakeModelData(enquiryBean
							.getEnquiryId()));
					enquiryBean.setMasterExchangeMakeModelDetailsBeans(getExchangeMakeModelDetails(enquiryBean
							.getEnquiryId()));

					// These columns are read after the child lists are loaded; the order does not
					// matter because each reads from the same cursor row.
					enquiryBean.setQuickLeadId(mCursor.getString(mCursor.getColumnIndex("quick_lead_id")));
					enquiryBean.setNoOfOwnedCars(mCursor.getString(mCursor.getColumnIndex("noofcarsowned")));
					enquiryBean.setPersonaType(mCursor.getString(mCursor.getColumnIndex("persona_type")));
					enquiryBean.setWeblink(mCursor.getString(mCursor.getColumnIndex("website_code")));
					enquiryBean.setCrm_remarks(mCursor.getString(mCursor.getColumnIndex("crm_remarks")));


					// iBuyFlag is carried into the sync bean here; it is written only by
					// insertAllEnquiryDataOneByOne among the enquiry writers shown.
					enquiryBean.setiBuyFlag(mCursor.getString(mCursor.getColumnIndex("iBuyFlag")));

					enquiryBeansList.add(enquiryBean);

				} while (mCursor.moveToNext());
			}
			// The cursor is closed whether or not it returned rows. An exception part way
			// through still skips this close.
			if (mCursor != null) {
				mCursor.close();
			}

		} catch (Exception e) {
			// Beans already added before the failure stay in the returned list, so an error part
			// way through gives a partial list rather than null.
			e.printStackTrace();
		}
		return enquiryBeansList;
	}

	/**
	 * Returns one more than the number of enquiry rows: an empty table gives 1 and five rows give
	 * 6. An error returns 0, which no successful call can produce.
	 */
	public int getCountEnquiryID() {
		int count = 0;
		try {
			if (this.mSqLiteDatabase == null) {
				this.openDatabase();
			}

			Cursor mCursor = mSqLiteDatabase.rawQuery("select * from APP_ENQUIRY_TABLE", null);
			// Moving the cursor has no effect on getCount, which reports all rows whether or not
			// the move succeeds.
			mCursor.moveToFirst();
			count = mCursor.getCount();
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return count + 1;
	}

	/**
	 * Counts rows with the same SQL filter as getAllEnquiryDataBySyncStatus but without its
	 * address-line check, so a row whose first address line is blank is counted here yet skipped
	 * in that list.
	 */
	public int getCountOfEnquiryToBeSYNC() {
		int count = 0;
		try {
			if (this.mSqLiteDatabase == null) {
				this.openDatabase();
			}

			Cursor mCursor = mSqLiteDatabase
					.rawQuery(
							"select * from APP_ENQUIRY_TABLE WHERE sync_status='N' AND who_drives != ''  AND kms_travelled_daily != ''",
							null);
			if (mCursor != null) {
				// moveToFirst is false only for an empty cursor, which gives 0; otherwise the full
				// row count is used.
				if (mCursor.moveToFirst()) {
					count = mCursor.getCount();
				} else {
					count = 0;
				}
			}
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

    /**
     * Replaces the enquiry's owned make/model rows with the given list. It never opens the
     * database, so a prior call must have made the handle. Returns 1 when no exception occurs,
     * even for a null or empty list, and 0 on error.
     */
    public Long insertOwnedMakeModelData(ArrayList<OwnedVehileBean> array,String enqId){

        Long insertId = 0L;
        try {
            // The variable holds the table name, not SQL; it is reused as the table for query,
            // delete and insert.
            String selectQuery = "APP_OWNED_TABLE";
            String[] selectedColumns = { "enquiry_id"};
            String whereClause = "enquiry_id = ?";
            String[] whereArgs = { enqId };
            // The existence check runs once, before the loop. When rows already exist, they are
            // deleted before the first element is inserted, so the list replaces them.
            Cursor  cursor = mSqLiteDatabase.query(selectQuery, selectedColumns, whereClause, whereArgs, null, null, null);
            // A null list skips the loop, so no rows are deleted or inserted; an empty list also
            // deletes nothing because the delete sits inside the loop.
            if(array!=null){

                for(int i=0; i<array.size();i++){
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("enquiry_id",enqId);
                    contentValues.put("owned_make_code",array.get(i).getMakeCode());
                    contentValues.put("owned_model_code",array.get(i).getModelCode());

                    // Every element is inserted, so two elements give two rows.
                    if(i == 0 && cursor != null && cursor.getCount() > 0){
                        mSqLiteDatabase.delete(selectQuery,whereClause,whereArgs);
                    }
                    // The insert's row ID is not kept, so a rejected row does not change the
                    // returned 1.
                    mSqLiteDatabase.insert(selectQuery,null,contentValues);


                }
                cursor.close();
            }
            // Reaching this line means no exception; it says nothing about how many rows were
            // inserted.
            insertId =1L;
        }catch (Exception e){
            insertId =0L;
            e.printStackTrace();
        }


        return insertId;

    }

    /**
     * Replaces the enquiry's consideration rows when the list is non-empty and returns the last
     * insert's row ID; a null or empty list keeps earlier rows and returns 0. Like
     * insertOwnedMakeModelData, it relies on an already open handle.
     */
    public Long insertConsiderationMakeModelData(ArrayList<ConsiderMakeModelDetailsBean> array,String enqId){

        Long insertId = 0L;
        try {
            String query = "SELECT * FROM APP_CONSIDERTAION_TABLE WHERE enquiry_id = ?";
            // String.valueOf turns a null ID into the text "null", so the lookup then matches rows
            // keyed by that text rather than failing.
            Cursor  cursor = mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(enqId)});
            if(array!=null && !array.isEmpty()){

                // The delete runs once before the inserts, so the list fully replaces earlier
                // rows: two beans always leave exactly two rows.
                mSqLiteDatabase.delete("APP_CONSIDERTAION_TABLE", "enquiry_id = ?",
                        new String[]{enqId});

                Iterator<ConsiderMakeModelDetailsBean> iterator = array.iterator();
                while(iterator.hasNext()){
                    ConsiderMakeModelDetailsBean bean = iterator.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("enquiry_id",enqId);
                    contentValues.put("consideration_make_code",bean.getMakeCode());
                    contentValues.put("consideration_model_code",bean.getModelCode());
                    // Only the last row ID survives; a rejected insert before the last one is not
                    // reported.
                    insertId =  mSqLiteDatabase.insert("APP_CONSIDERTAION_TABLE",null,contentValues);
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

    /**
     * Returns the enquiries that are not yet synced, as drafts.
     **/

    public ArrayList<DraftRecyclerAdapter.DraftBean> getDraftDetails(){

        // Lists every enquiry with sync_status 'N' as a draft card, regardless of
        // enquiry_draft_status. Returns the list, empty when none match, or null when an error
        // occurs.
        try{
            // A fresh list is assigned on each call, so the field ends up referring to the list
            // returned by the latest call.
            draftData = new ArrayList<>();
            openDatabase();

            // Drafts here mean unsynced rows; getDraftCount instead counts enquiry_draft_status =
            // 'Y', so the two can disagree.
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

                    bean.setEnquiryServerId(cursor.getString(cursor.getColumnIndex("enquiry_mob_no")));
                    // The message column is the text stored by
                    // insertMessageFromCreateEnquiryResponse, so a card can show the server's
                    // reply for that enquiry.
                    bean.setMessage(cursor.getString(cursor.getColumnIndex("message")));

                    String enquirySegment = cursor.getString(cursor.getColumnIndex("enquiry_segment"));

                    // Fall back to the segment of the model when none is stored
                    if(enquirySegment == null ||  ((enquirySegment != null && enquirySegment.length()<1))) {
                        // The model group from the card is passed to the segment lookup; an
                        // unknown group leaves the segment empty.
                        enquirySegment = getEnquirySegmentFromModelCode(bean.getInterestedInVehicle());
                    }


                     bean.setEnquirySegment(enquirySegment);


                    draftData.add(bean);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return draftData;
        }catch (Exception e){
          e.printStackTrace();
        }
        return null;
    }


    /**
     * Counts rows whose enquiry_draft_status is 'Y', independent of sync status. Returns 0 for
     * none or on error.
     */
    public int getDraftCount(){
        try{
            openDatabase();
            String query = "SELECT * FROM APP_ENQUIRY_TABLE WHERE enquiry_draft_status='Y'";
            Cursor  cursor = mSqLiteDatabase.rawQuery(query,null);
            // moveToFirst is false for an empty result, which sends control to the close and the 0
            // return below.
            if (cursor != null && cursor.moveToFirst()) {

                // The cursor is closed before the count is returned.
                int count = cursor.getCount();
                cursor.close();
                return count;
            }

            cursor.close();
            return 0;

        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads owned make/model codes for one enquiry without looking up descriptions, which is why
     * the sync reader uses it. Returns an empty list for no rows and null on error.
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
            }
            if (cursor != null) {
                cursor.close();
            }
            return arrayList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads owned rows for one enquiry and fills make and model descriptions from
     * MASTER_OWNED_MAKE_MODEL. A null ID returns an empty list without querying; an error returns
     * null.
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

                        // One extra query runs per owned row, matching both make and model codes.
                        Cursor cursor1 = mSqLiteDatabase.rawQuery(selectQuery,
                                new String[]{String.valueOf(bean.getMakeCode()), String.valueOf(bean.getModelCode())});

                        // If several master rows match, the loop leaves the last row's
                        // descriptions in the bean; no match leaves both descriptions null.
                        if (cursor1 != null && cursor1.moveToFirst()) {
                            do {
                                bean.setMakeDesc(cursor1.getString(cursor1.getColumnIndex("MakeDesc")));
                                bean.setModelDesc(cursor1.getString(cursor1.getColumnIndex("ModelDesc")));
                            }while (cursor1.moveToNext());
                        }
                        if (cursor1 != null) {
                            cursor1.close();
                        }

                        arrayList.add(bean);

                    } while (cursor.moveToNext());
                }


                // The outer cursor is closed after all description lookups; each inner cursor is
                // closed within its own row.
                cursor.close();
            }

            return arrayList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns consideration rows for every enquiry in the table, with no filter; each bean carries
     * its own enquiry ID so callers can group them.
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
            }
            if (cursor != null) {
                cursor.close();
            }

            return arrayList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads consideration make/model codes for one enquiry. A null ID returns an empty list
     * without a query; an error returns null.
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
     * Deletes an enquiry from the main table and five child tables, then broadcasts a drawer
     * refresh. Quick enquiry, quotation, e-booking, OTF and FI-done rows for the same ID are not
     * touched. If a delete throws, the remaining deletes and the broadcast are skipped.
     */
    public void deleteEnquiryByEnquiryID(String enquiryID){
        try{
            openDatabase();

            Log.v("EnquiryQuieries","******* DELETING ENQUIRY FROM DB "+enquiryID);

            // Each delete uses the same local enquiry ID; String.valueOf turns a null ID into the
            // text "null".
            mSqLiteDatabase.delete("APP_ENQUIRY_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_OWNED_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_CONSIDERTAION_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_EXCHANGE_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_INSURANCE_DETAILS_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});
            mSqLiteDatabase.delete("APP_FINANCE_DETAILS_TABLE", "enquiry_id = ?",new String[]{String.valueOf(enquiryID)});

            // Let the drawer refresh its counters
            Intent in = new Intent("drawerCounterRefreshReceiver");
            // The action string must match the receiver's IntentFilter; LocalBroadcastManager
            // delivers only within this app process.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(in);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes main enquiry rows already synced ('Y'); their owned, consideration, exchange,
     * finance and insurance rows are not deleted here.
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
     * Empties the enquiry table, the five child tables and the quick-enquiry table with
     * unconditional DELETE statements. Test-drive, OTF, quotation, e-booking and FI-done tables
     * are not cleared.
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
     * Returns the customer name for a local enquiry ID: "-" when no row matches or an error
     * occurs, and null when the row exists but the name column is NULL.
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
     * Looks up model_descvalue where both the description key and the customer ID match; "-" is
     * returned when nothing matches or the query fails.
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
     * Maps a local enquiry ID to the server ID kept in enquiry_mob_no; an empty string means no
     * such row or an error, and null means the column is NULL.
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
     * Inverse of getServerEnqID: finds the local enquiry_id whose enquiry_mob_no equals the server
     * ID. With several matches, the first row returned wins; none gives an empty string.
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

    /**
     * Returns the current qualification for a local enquiry ID, or an empty string when the row is
     * absent or the query fails.
     */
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
     * The argument is matched against enquiry_id, so callers pass a local enquiry ID; the stored
     * first_user value is returned as is, or an empty string if no row matches.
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
     * Deletes an enquiry only when it has never received a server ID, meaning enquiry_mob_no is
     * exactly the empty string; a NULL column does not match ''. Returns 1 after deleting, -1
     * otherwise.
     */
    public int deleteDraftedEnquiry(String enqId){

        int status = -1;
        try{
            openDatabase();
            String query = "SELECT * FROM APP_ENQUIRY_TABLE WHERE enquiry_id = ? AND enquiry_mob_no = ''";
            Cursor cursor =mSqLiteDatabase.rawQuery(query,new String[]{String.valueOf(enqId)});
            // The getCount check repeats what a successful moveToFirst already shows; either way a
            // non-empty result is required.
            if (cursor != null && cursor.moveToFirst() && cursor.getCount()
                    >0) {

                // Uses the full cascade delete, so child rows go too and the drawer counters
                // refresh.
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
     * Stores a server message on an existing enquiry; nothing happens for an unknown ID.
     * getDraftDetails shows the message on the draft card.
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
     * Builds a JSON array with one object per enquiry whose cust_contact equals the number. An
     * empty array means no match or an error.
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
                    // JSONObject.put with a null value removes the key, so a NULL name is simply
                    // absent from the object.
                    obj.put("cust_name",cursor.getString(cursor.getColumnIndex("cust_name")));
                    obj.put("cust_contact",cursor.getString(cursor.getColumnIndex("cust_contact")));
                    obj.put("enquiry_mob_no",cursor.getString(cursor.getColumnIndex("enquiry_mob_no")));
                    // Date and time are joined with a space; when both columns are NULL the text
                    // becomes "null null".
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
     * Reads exchange make/model codes for one enquiry. A null ID gives an empty list without a
     * query, and an error returns null.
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
     * Replaces the enquiry's exchange rows when the list is non-empty, returning the last row ID;
     * a null or empty list keeps earlier rows and returns 0. Unlike the owned and consideration
     * writers, it opens the handle when it is null.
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

                // Deleting before the loop makes the list the complete new set of exchange rows
                // for the enquiry.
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

	/**
	 * Upserts one quick enquiry keyed by the quickEventCode argument, which goes into enquiry_id;
	 * the bean's own event code goes into quick_event_code. Returns the row ID on insert, the
	 * updated count on update, or 0 on error.
	 */
	public long insertQuickEnquiryData(T quickEnquiryLead, String quickEventCode) {
		ContentValues quickEnquiryValues;
		try {
			// This method also reopens a handle that exists but is closed, a check most other
			// methods skip.
			if (mSqLiteDatabase == null || mSqLiteDatabase.isOpen() != true) {
				openDatabase();
			}

			QuickLeadDetails quickLead = (QuickLeadDetails) quickEnquiryLead;

			quickEnquiryValues = new ContentValues();
			quickEnquiryValues.put("enquiry_id", quickEventCode);
			quickEnquiryValues.put("enquiry_type",
					quickLead.getEnquiryType());
			quickEnquiryValues.put("enquiry_source",
					quickLead.getEnquirySource());
			quickEnquiryValues.put("quick_lead_id",
					quickLead.getLeadId());
			quickEnquiryValues.put("cust_name",
					quickLead.getCustomerName());
			quickEnquiryValues.put("cust_contact",
					quickLead.getMobileNumber());
			quickEnquiryValues.put("cust_email_id",
					quickLead.getEmail());
			quickEnquiryValues.put("pincode", quickLead.getPinCode());
			quickEnquiryValues.put("interested_purchase_date",
					quickLead.getInterestedPurchaseDate());
			quickEnquiryValues.put("model_group",
					quickLead.getModelGroup());
			quickEnquiryValues.put("timestamp",
					quickLead.getTimestamp());
			quickEnquiryValues.put("sync_status",
					quickLead.getSyncStatus());
			quickEnquiryValues.put("enquiry_draft_status",
					quickLead.getEnquiryDraftStatus());
			quickEnquiryValues.put("quick_event_code",
					quickLead.getEventcode());
			quickEnquiryValues.put("remarks",
					quickLead.getRemarks());
			// followup_date_time starts empty and is replaced below only when the lead has a
			// follow-up value.
			quickEnquiryValues.put("followup_date_time", "");
			// Stored as 'Y', so these rows are not returned by
			// readAllQuickEnquiryFollowupBySyncStatus, which selects 'N'.
			quickEnquiryValues.put("followup_status", "Y");
			quickEnquiryValues.put("modelvariantcd",
					quickLead.getModelvariantcd());
			quickEnquiryValues.put("colorcd",
					quickLead.getColourcd());
			if (quickLead.getFollowupDateTime() != null
					&& !quickLead.getFollowupDateTime().equalsIgnoreCase("")) {
				// The helper is called with the patterns dd/MM/yyyy HH:mm:ss and yyyy-MM-dd
				// HH:mm:ss; its result is what gets split into separate date and time columns
				// below.
				String followupJavaDate = SalesGenieDateUtils
						.getFormattedDateTimeCode(
								quickLead.getFollowupDateTime(),
								"dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
				// The raw value from the lead, not the helper's result, goes into both follow-up
				// date-time columns; only the split parts use the helper's output.
				quickEnquiryValues.put("followup_date_time",
						quickLead.getFollowupDateTime());
				quickEnquiryValues.put("next_followup_date_time",
						quickLead.getFollowupDateTime());
				// Splitting on a space separates a value shaped yyyy-MM-dd HH:mm:ss into the date
				// part at index 0 and the time part at index 1; a value without a space fills only
				// the date column.
				String[] followupArray = followupJavaDate.split(" ");
				if (followupArray != null && followupArray.length > 0) {
					quickEnquiryValues.put("next_followup_date",
							followupArray[0]);
				}
				if (followupArray != null && followupArray.length > 1) {
					quickEnquiryValues.put("next_followup_time",
							followupArray[1]);
				}
			}
			quickEnquiryValues.put("next_followup_remarks",
					quickLead.getRemarks());

			// The existence check on enquiry_id makes a second save with the same key update the
			// row instead of adding one.
			Cursor c1 = mSqLiteDatabase.query("APP_QUICK_ENQUIRY",
					new String[] { "enquiry_id" }, "enquiry_id = ?",
					new String[] { quickEventCode }, null,
					null, null);
			long insertId = 0;
			if (c1 != null && c1.getCount() > 0) {
				insertId = mSqLiteDatabase.update("APP_QUICK_ENQUIRY",
						quickEnquiryValues, "enquiry_id = ?",
						new String[] { quickEventCode });
			} else {
				insertId = mSqLiteDatabase.insert("APP_QUICK_ENQUIRY", null,
						quickEnquiryValues);
			}
			Log.e("insertId", "insertQuickEnquiryData " + insertId);
			c1.close();
			return insertId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	// Returns the first enquiry id, from the candidate upwards, not yet used in the quick enquiry table
	public int getLocalEnquiryIDForQuickLeadInsert(int candidateEnquiryID) {
		// Walks upward from the candidate until an unused enquiry_id is found. With IDs 1, 2 and 3
		// already taken and a candidate of 1, it recurses three times and returns 4. There is no
		// try block and no open call, so the handle must exist and errors reach the caller.
		Cursor c = mSqLiteDatabase.query("APP_QUICK_ENQUIRY",
				new String[] { "enquiry_id" }, "enquiry_id = ?",
				new String[] { String.valueOf(candidateEnquiryID) }, null,
				null, null);
		if (c != null && c.getCount() > 0) {
			// Each taken ID adds one level of recursion, so the depth equals the length of the run
			// of consecutive used IDs.
			candidateEnquiryID = candidateEnquiryID + 1;
			c.close();
			return getLocalEnquiryIDForQuickLeadInsert(candidateEnquiryID);
		} else {
			if (c != null) {
				c.close();
			}
			return candidateEnquiryID;
		}
	}

	/**
	 * Lists quick enquiries shown to the user: leads whose quick_lead_id appears in no enquiry
	 * row, plus local unsynced drafts with an empty lead ID. Returns an empty list for none and
	 * null on error.
	 */
	public ArrayList<QuickLeadDetails> readAllQuickEnquiry() {
		Cursor mCursor;
		ArrayList<QuickLeadDetails> allQuickEnquiryList = new ArrayList<QuickLeadDetails>();
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			Log.i("app_name", "In readAllQuickEnquiry");
			// The inner join only matches equal non-NULL lead IDs, so the NOT IN subquery holds no
			// NULLs; a row with a NULL lead ID is still excluded by NOT IN and needs the second
			// branch, which requires ''. DESC order puts NULL remarks last in SQLite, so rows with
			// a test-drive remark come first.
			String readAllQuery = "SELECT * FROM APP_QUICK_ENQUIRY WHERE quick_lead_id NOT IN (SELECT QE.quick_lead_id from APP_QUICK_ENQUIRY QE Inner Join APP_ENQUIRY_TABLE ENQ ON QE.quick_lead_id = ENQ.quick_lead_id) OR (quick_lead_id = '' AND enquiry_draft_status = 'Y' AND sync_status = 'N')order by testbestbookingremark desc";

			System.out
					.println("*********** list for FragmentQuickEnquiryList : \n"
							+ readAllQuery);
			mCursor = mSqLiteDatabase.rawQuery(readAllQuery, null);
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				do {
					QuickLeadDetails quickLeadDetails = new QuickLeadDetails();
					quickLeadDetails.setEnquiryId(mCursor.getString(mCursor
							.getColumnIndex("enquiry_id")));
					quickLeadDetails.setEnquiryType(mCursor.getString(mCursor
							.getColumnIndex("enquiry_type")));
					quickLeadDetails.setEnquirySource(mCursor.getString(mCursor
							.getColumnIndex("enquiry_source")));
					quickLeadDetails.setLeadId(mCursor.getString(mCursor
							.getColumnIndex("quick_lead_id")));
					quickLeadDetails
							.setCustomerName(mCursor.getString(mCursor
									.getColumnIndex("cust_name")));
					quickLeadDetails.setMobileNumber(mCursor.getString(mCursor
							.getColumnIndex("cust_contact")));
					quickLeadDetails.setEmail(mCursor.getString(mCursor
							.getColumnIndex("cust_email_id")));
					quickLeadDetails.setPinCode(mCursor.getString(mCursor
							.getColumnIndex("pincode")));
					quickLeadDetails.setInterestedPurchaseDate(mCursor
							.getString(mCursor
									.getColumnIndex("interested_purchase_date")));
					quickLeadDetails
							.setModelGroup(mCursor.getString(mCursor
									.getColumnIndex("model_group")));
					quickLeadDetails
							.setTimestamp(mCursor.getString(mCursor
									.getColumnIndex("timestamp")));
					quickLeadDetails.setSyncStatus(mCursor.getString(mCursor
							.getColumnIndex("sync_status")));
					quickLeadDetails
							.setEnquiryDraftStatus(mCursor.getString(mCursor
									.getColumnIndex("enquiry_draft_status")));
					String modelGroupCode = mCursor.getString(mCursor
							.getColumnIndex("model_group"));
					// The segment is derived from the model group on every read; quick enquiry
					// rows do not store one.
					quickLeadDetails.setEnquirySegment(getEnquirySegmentFromModelCode(modelGroupCode));
					quickLeadDetails.setEventcode(mCursor.getString(mCursor
							.getColumnIndex("quick_event_code")));
					quickLeadDetails.setExchangeMake(mCursor.getString(mCursor
							.getColumnIndex("exchange_make")));
					quickLeadDetails.setExchangeModel(mCursor.getString(mCursor
							.getColumnIndex("exchange_model")));
					quickLeadDetails
							.setFollowupDateTime(mCursor.getString(mCursor
									.getColumnIndex("followup_date_time")));
					quickLeadDetails
							.setInterstedInExchange(mCursor.getString(mCursor
									.getColumnIndex("intersted_in_exchange")));
					quickLeadDetails
							.setNextFollowupDatetime(mCursor.getString(mCursor
									.getColumnIndex("next_followup_date_time")));
					quickLeadDetails
							.setNextFollowupRemarks(mCursor.getString(mCursor
									.getColumnIndex("next_followup_remarks")));
					quickLeadDetails
							.setQuickLeadDateTime(mCursor.getString(mCursor
									.getColumnIndex("quick_lead_date_time")));
					quickLeadDetails.setRemarks(mCursor.getString(mCursor
							.getColumnIndex("remarks")));
					// This remark column is filled by insertAllQuickEnquiryData from the
					// test-drive booking list.
					quickLeadDetails.settestbestbookingremark(mCursor
							.getString(mCursor
									.getColumnIndex("testbestbookingremark")));
					quickLeadDetails.setModelvariantcd(mCursor.getString(mCursor
							.getColumnIndex("modelvariantcd")));
					quickLeadDetails.setColourcd(mCursor.getString(mCursor
							.getColumnIndex("colorcd")));
					allQuickEnquiryList.add(quickLeadDetails);
				} while (mCursor.moveToNext());
			}
			if (mCursor != null) {
				mCursor.close();
			}
			Log.i("app_name", "In readAllQuickEnquiry sucess");
			return allQuickEnquiryList;
		} catch (Exception e) {
			Log.i("app_name", "In readAllQuickEnquiry error");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deletes quick enquiries where the column named by id equals key. The column name is
	 * concatenated into the clause while the value is bound. The method returns -1 on every path,
	 * whether rows were deleted or not.
	 */
	public int deleteQuickEnquiry(String key, String id) {
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			Log.v("EnquiryQuieries", "******* DELETING QUICK ENQUIRY FROM DB "
					+ key);
			mSqLiteDatabase.delete("APP_QUICK_ENQUIRY", id + " = ?",
					new String[] { String.valueOf(key) });

		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Marks a quick enquiry as synced: stores the server lead ID, sets sync_status 'Y' and draft
	 * status 'N'. Returns the updated row count, 0 when the ID is unknown or on error.
	 */
	public int updateQuickEnquiry(String enquiryID, String leadId) {
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			ContentValues enquiryValues = new ContentValues();
			enquiryValues.put("quick_lead_id", leadId);
			enquiryValues.put("sync_status", "Y");
			enquiryValues.put("enquiry_draft_status", "N");
			Cursor c = mSqLiteDatabase.query("APP_QUICK_ENQUIRY",
					new String[] { "enquiry_id" }, "enquiry_id = ?",
					new String[] { enquiryID },
					null, null, null);
			int updateId = 0;
			// Only an existing enquiry_id is updated; nothing is inserted for an unknown one.
			if (c != null && c.getCount() > 0) {
				updateId = mSqLiteDatabase.update("APP_QUICK_ENQUIRY",
						enquiryValues, "enquiry_id = ?",
						new String[] { enquiryID });
			}
			Log.e("update QUICK ENQUIRY", "---------updateId : " + updateId
					+ " enquiryId : " + enquiryID + " LeadID : " + leadId
					+ "----------------");
			c.close();
			return updateId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Removes only synced quick enquiries, leaving unsynced local drafts so
	 * insertAllQuickEnquiryData can reload server leads around them.
	 */
	public void deleteAllQuickEnquirySyncedData() {
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			mSqLiteDatabase.delete("APP_QUICK_ENQUIRY", "sync_status = ?",
					new String[] { "Y" });
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reloads server quick leads: deletes synced rows, then inserts each lead under the first free
	 * enquiry_id at or above a counter that grows by one per lead. With unsynced rows at IDs 1 and
	 * 2, the first lead gets 3 and the second gets 4. Returns the number of leads processed, or 0
	 * on error.
	 */
	public long insertAllQuickEnquiryData(T quickEnquiryLead) {
		ContentValues quickEnquiryValues;
		int candidateID = 0;
		int candidateEnquiryID;
		String enquiryDraftStatus, syncStatus;
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			// Clearing synced rows first keeps leads from earlier loads from piling up, while
			// unsynced drafts survive.
			deleteAllQuickEnquirySyncedData();
			// The unchecked cast accepts any list; a wrong element type only fails when a getter
			// is called on it in the loop.
			ArrayList<QuickLeadDetails> quickLeadList = (ArrayList<QuickLeadDetails>) quickEnquiryLead;
			for (QuickLeadDetails quickLead : quickLeadList) {
				quickEnquiryValues = new ContentValues();
				candidateID++;
				// The counter and the chosen ID can differ: the counter always steps by 1, and the
				// lookup skips whatever IDs are already taken.
				candidateEnquiryID = getLocalEnquiryIDForQuickLeadInsert(candidateID);
				quickEnquiryValues.put("enquiry_id", candidateEnquiryID);
				Log.e("--enquiryID---------",
						"****** insert ALL QuickEnquiryData "
								+ quickEnquiryValues
										.getAsString("enquiry_id"));
				quickEnquiryValues.put("enquiry_type",
						quickLead.getEnquiryType());
				quickEnquiryValues.put("enquiry_source",
						quickLead.getEnquirySource());
				quickEnquiryValues.put("quick_lead_id",
						quickLead.getLeadId());
				quickEnquiryValues.put("cust_name",
						quickLead.getCustomerName());
				quickEnquiryValues.put("cust_contact",
						quickLead.getMobileNumber());
				quickEnquiryValues.put("cust_email_id",
						quickLead.getEmail());
				quickEnquiryValues.put("pincode",
						quickLead.getPinCode());
				// This loader fills interested_purchase_date from the likely-purchase value, while
				// insertQuickEnquiryData uses the interested-purchase-date getter.
				quickEnquiryValues.put("interested_purchase_date",
						quickLead.getLikelyPurchase());
				quickEnquiryValues.put("model_group",
						quickLead.getModelGroup());
				quickEnquiryValues.put("timestamp",
						quickLead.getTimestamp());
				quickEnquiryValues.put("quick_event_code",
						quickLead.getEventcode());
				// sync status=Y in local DB
				enquiryDraftStatus = "N";
				// Leads coming from the server are stored as already synced and not drafts, which
				// is what deleteAllQuickEnquirySyncedData removes on the next reload.
				syncStatus = "Y";
				quickEnquiryValues.put("sync_status", syncStatus);
				// draft status=N in local DB
				quickEnquiryValues.put("enquiry_draft_status",
						enquiryDraftStatus);
				quickEnquiryValues.put("modelvariantcd",
						quickLead.getModelvariantcd());
				quickEnquiryValues.put("colorcd",
						quickLead.getColourcd());
				quickEnquiryValues.put("exchange_make",
						quickLead.getExchangeMake());
				quickEnquiryValues.put("exchange_model",
						quickLead.getExchangeModel());
				quickEnquiryValues.put("followup_date_time",
						quickLead.getFollowupDateTime());
				quickEnquiryValues.put("intersted_in_exchange",
						quickLead.getInterstedInExchange());
				quickEnquiryValues.put("next_followup_date_time",
						quickLead.getNextFollowupDatetime());
				quickEnquiryValues.put("next_followup_remarks",
						quickLead.getNextFollowupRemarks());
				quickEnquiryValues.put("quick_lead_date_time",
						quickLead.getQuickLeadDateTime());
				quickEnquiryValues.put("remarks",
						quickLead.getRemarks());
				// Defaults for the follow-up columns; the date and time parts are replaced below
				// when the lead has a next follow-up value.
				quickEnquiryValues.put("followup_status", "Y");
				quickEnquiryValues.put("next_followup_date", "");
				quickEnquiryValues.put("next_followup_time", "");
				String selectQuery = "SELECT test_drive_booking_remark FROM  APP_TEST_DRIVE_BOOKING_LIST  where test_drive_booking_enquiry_id=?";
				SQLiteStatement statement = mSqLiteDatabase
						.compileStatement(selectQuery);
				// The remark is matched on the lead ID, whereas insertAllEnquiryDataOneByOne
				// matches on the enquiry server ID; a null lead ID is bound as the text "null".
				statement.bindString(1, String.valueOf(quickLead.getLeadId()));
				try {
					String testDriveBookingRemark = statement
							.simpleQueryForString();
					if (testDriveBookingRemark != null
							&& testDriveBookingRemark.length() != 0) {
						quickEnquiryValues
								.put("testbestbookingremark",
										testDriveBookingRemark);
					}
				} catch (SQLiteDoneException e) {
					e.printStackTrace();
				}
				// As in insertQuickEnquiryData, the raw value goes into the date-time column and
				// the helper's output is split into separate date and time parts.
				if (quickLead.getNextFollowupDatetime() != null
						&& !quickLead.getNextFollowupDatetime()
								.equalsIgnoreCase("")) {
					String followupJavaDate = SalesGenieDateUtils
							.getFormattedDateTimeCode(
									quickLead.getNextFollowupDatetime(),
									"dd/MM/yyyy HH:mm:ss",
									"yyyy-MM-dd HH:mm:ss");
					quickEnquiryValues.put(
							"next_followup_date_time",
							quickLead.getNextFollowupDatetime());
					String[] followupArray = followupJavaDate.split(" ");
					if (followupArray != null && followupArray.length > 0) {
						quickEnquiryValues.put("next_followup_date",
								followupArray[0]);
					}
					if (followupArray != null && followupArray.length > 1) {
						quickEnquiryValues.put("next_followup_time",
								followupArray[1]);
					}
				}
				// The insert result is only logged; a rejected row does not change the returned
				// count.
				long insertId = mSqLiteDatabase.insert(
						"APP_QUICK_ENQUIRY", null, quickEnquiryValues);
				Log.e("insertId", "****** insert ALL QuickEnquiryData "
						+ insertId);
			}
			return candidateID;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns quick enquiries created locally and not yet sent: sync_status 'N' and draft status
	 * 'Y'. Gives an empty list for none and null on error.
	 */
	public ArrayList<QuickLeadDetails> readAllQuickEnquiryBySyncStatus() {
		Cursor mCursor;
		ArrayList<QuickLeadDetails> allQuickEnquiryList = new ArrayList<QuickLeadDetails>();
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			String readAllQuery = "SELECT * FROM APP_QUICK_ENQUIRY WHERE sync_status = 'N' AND enquiry_draft_status = 'Y'";
			mCursor = mSqLiteDatabase.rawQuery(readAllQuery, null);
			if (mCursor != null && mCursor.getCount() > 0) {
				mCursor.moveToFirst();
				do {
					QuickLeadDetails quickLeadDetails = new QuickLeadDetails();
					quickLeadDetails.setEnquiryId(mCursor.getString(mCursor
							.getColumnIndex("enquiry_id")));
					quickLeadDetails.setEnquiryType(mCursor.getString(mCursor
							.getColumnIndex("enquiry_type")));
					quickLeadDetails.setEnquirySource(mCursor.getString(mCursor
							.getColumnIndex("enquiry_source")));
					quickLeadDetails.setLeadId(mCursor.getString(mCursor
							.getColumnIndex("quick_lead_id")));
					quickLeadDetails
							.setCustomerName(mCursor.getString(mCursor
									.getColumnIndex("cust_name")));
					quickLeadDetails.setMobileNumber(mCursor.getString(mCursor
							.getColumnIndex("cust_contact")));
					quickLeadDetails.setEmail(mCursor.getString(mCursor
							.getColumnIndex("cust_email_id")));
					quickLeadDetails.setPinCode(mCursor.getString(mCursor
							.getColumnIndex("pincode")));
					quickLeadDetails.setInterestedPurchaseDate(mCursor
							.getString(mCursor
									.getColumnIndex("interested_purchase_date")));
					quickLeadDetails
							.setModelGroup(mCursor.getString(mCursor
									.getColumnIndex("model_group")));
					quickLeadDetails
							.setTimestamp(mCursor.getString(mCursor
									.getColumnIndex("timestamp")));
					quickLeadDetails.setSyncStatus(mCursor.getString(mCursor
							.getColumnIndex("sync_status")));
					quickLeadDetails
							.setEnquiryDraftStatus(mCursor.getString(mCursor
									.getColumnIndex("enquiry_draft_status")));
					String modelGroupCode = mCursor.getString(mCursor
							.getColumnIndex("model_group"));
					quickLeadDetails.setEnquirySegment(getEnquirySegmentFromModelCode(modelGroupCode));
					quickLeadDetails.setEventcode(mCursor.getString(mCursor
							.getColumnIndex("quick_event_code")));
					quickLeadDetails.setExchangeMake(mCursor.getString(mCursor
							.getColumnIndex("exchange_make")));
					quickLeadDetails.setExchangeModel(mCursor.getString(mCursor
							.getColumnIndex("exchange_model")));
					quickLeadDetails
							.setFollowupDateTime(mCursor.getString(mCursor
									.getColumnIndex("followup_date_time")));
					quickLeadDetails
							.setInterstedInExchange(mCursor.getString(mCursor
									.getColumnIndex("intersted_in_exchange")));
					quickLeadDetails
							.setNextFollowupDatetime(mCursor.getString(mCursor
									.getColumnIndex("next_followup_date_time")));
					quickLeadDetails
							.setNextFollowupRemarks(mCursor.getString(mCursor
									.getColumnIndex("next_followup_remarks")));
					quickLeadDetails
							.setQuickLeadDateTime(mCursor.getString(mCursor
									.getColumnIndex("quick_lead_date_time")));
					quickLeadDetails.setRemarks(mCursor.getString(mCursor
							.getColumnIndex("remarks")));
					quickLeadDetails.setModelvariantcd(mCursor.getString(mCursor
							.getColumnIndex("modelvariantcd")));
					quickLeadDetails.setColourcd(mCursor.getString(mCursor
							.getColumnIndex("colorcd")));
					allQuickEnquiryList.add(quickLeadDetails);
				} while (mCursor.moveToNext());
			}
			if (mCursor != null) {
				mCursor.close();
			}

			return allQuickEnquiryList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Counts with exactly the WHERE clause of readAllQuickEnquiry, so the number matches that
	 * list's size; an error returns 0.
	 */
	public long getQuickEnqCount() {
		long number = 0;
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			String sql = "SELECT COUNT(*) FROM APP_QUICK_ENQUIRY WHERE quick_lead_id NOT IN (SELECT QE.quick_lead_id from APP_QUICK_ENQUIRY QE Inner Join APP_ENQUIRY_TABLE ENQ ON QE.quick_lead_id = ENQ.quick_lead_id) OR (quick_lead_id = '' AND enquiry_draft_status = 'Y' AND sync_status = 'N')";
			SQLiteStatement statement = mSqLiteDatabase.compileStatement(sql);
			number = statement.simpleQueryForLong();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}

	/**
	 * Deletes only the first unsynced draft enquiry the query returns, through the full cascade
	 * delete. With three such drafts, one call removes one of them. The return value is 0 on every
	 * path.
	 */
	public int deleteDraftEqnuiries() {
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			String readQuery = "SELECT enquiry_id FROM APP_ENQUIRY_TABLE WHERE enquiry_draft_status='Y' AND sync_status='N'";
			Cursor cur = mSqLiteDatabase.rawQuery(readQuery, null);
			if (cur != null && cur.moveToFirst()) {
				String enquryType = cur.getString(cur
						.getColumnIndex("enquiry_id"));
				deleteEnquiryByEnquiryID(enquryType);
			}
			cur.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Writes the four consent columns onto an existing enquiry; a null bean returns before
	 * touching the database, and an unknown enquiry ID changes nothing.
	 */
	public void updateConsentDetailsForEnquiry(String enquiryID, ConsentBean consentBean) {
		if (consentBean == null) {
			return;
		}
		ContentValues cv;
		long insertId = 0;
		try {
			if (mSqLiteDatabase == null) {
				openDatabase();
			}
			Cursor c = mSqLiteDatabase.query("APP_ENQUIRY_TABLE",
					new String[] { "enquiry_id" }, "enquiry_id = ?",
					new String[] { enquiryID },
					null, null, null);
			cv = new ContentValues();
			cv.put("consent_finance",
					consentBean.getConsentFinance());
			cv.put("consent_doctype",
					consentBean.getConsentDocType());
			cv.put("consent_docnumber",
					consentBean.getConsentDocNo());
			cv.put("consent_date", consentBean.getConsentDate());

			// The update runs only when the enquiry exists; the count is logged and not returned.
			if (c != null && c.getCount() > 0) {
				insertId = mSqLiteDatabase.update("APP_ENQUIRY_TABLE",
						cv, "enquiry_id = ?",
						new String[] { enquiryID });
			}
			Log.e("insertId","insertEnquiryData "+insertId);
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the quick-enquiry row count plus one, so an empty table gives 1; an error returns 0.
	 */
	public int getCountQuickEnquiryID() {
		int enquiryID = 0;

		String selectQuery = "select * from APP_QUICK_ENQUIRY";
		try {
			openDatabase();
			Cursor mCursor = mSqLiteDatabase.rawQuery(selectQuery, null);
			mCursor.moveToFirst();
			enquiryID = mCursor.getCount();
			mCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return enquiryID + 1;
	}

	/**
	 * Commercial counterpart of getOwnedMakeModelData: reads owned codes for the enquiry and fills
	 * descriptions from MASTER_COMMERCIAL_OWNED. A null ID returns an empty list, an error returns
	 * null.
	 */
	public ArrayList<OwnedVehileBean> getOwnedMakeModelDataCommercial(String enquiryID){
		ArrayList<OwnedVehileBean> ownedVehileList = new ArrayList<OwnedVehileBean>();

		try {
			if(mSqLiteDatabase == null)
				openDatabase();

			if(enquiryID!=null){
				String selectQuery = "SELECT * FROM APP_OWNED_TABLE WHERE enquiry_id = ?";

				Cursor c = mSqLiteDatabase.rawQuery(selectQuery, new String[] { enquiryID });
				if(c != null && c.moveToFirst()){
					do{
						OwnedVehileBean ownedVehileBean = new OwnedVehileBean();
						ownedVehileBean.setEnquiryId(c.getString(c.getColumnIndex("enquiry_id")));
						ownedVehileBean.setMakeCode(c.getString(c.getColumnIndex("owned_make_code")));
						ownedVehileBean.setModelCode(c.getString(c.getColumnIndex("owned_model_code")));

						String selectQueryCommercial = "SELECT * FROM MASTER_COMMERCIAL_OWNED WHERE MakeCode = ? AND ModelCode = ?";
						Cursor cursor = mSqLiteDatabase.rawQuery(selectQueryCommercial, new String[] {
								String.valueOf(ownedVehileBean.getMakeCode()),
								String.valueOf(ownedVehileBean.getModelCode()) });
						// When several master rows match, the last one's descriptions remain; no
						// match leaves them null.
						if(cursor != null && cursor.moveToFirst()){
							do{
								ownedVehileBean.setMakeDesc(cursor.getString(cursor.getColumnIndex("MakeDesc")));
								ownedVehileBean.setModelDesc(cursor.getString(cursor.getColumnIndex("ModelDesc")));
							}while(cursor.moveToNext());
						}
						if (cursor != null) {
							cursor.close();
						}

						ownedVehileList.add(ownedVehileBean);
					}while (c.moveToNext());
				}
				c.close();
			}
			return ownedVehileList;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Classifies a model group code: "P" when MODELGROUP_VARIENT has it, otherwise "C" when
	 * MASTER_COMMERCIAL_INTERESTED has it, otherwise an empty string. A code present in both
	 * tables yields "P" because the passenger table is checked first. Never returns null.
	 */
	public String getEnquirySegmentFromModelCode(String modelGroupCode) {
		String modelGroup = "";
		try {

			if(mSqLiteDatabase == null){
				openDatabase();
			}

			String productSql = "SELECT COUNT(*) FROM MODELGROUP_VARIENT WHERE modelgroupcd = ?";

			SQLiteStatement productStmt = mSqLiteDatabase
					.compileStatement(productSql);
			// A null code is bound as the text "null", which normally matches nothing and leads to
			// an empty result.
			productStmt.bindString(1, String.valueOf(modelGroupCode));
			long productCount = productStmt.simpleQueryForLong();
			if (productCount > 0) {
				modelGroup = "P";
			} else {
				String commercialSql = "SELECT COUNT(*) FROM MASTER_COMMERCIAL_INTERESTED WHERE ModelGroupCode = ?";

				SQLiteStatement commercialStmt = mSqLiteDatabase
						.compileStatement(commercialSql);
				commercialStmt.bindString(1, String.valueOf(modelGroupCode));
				long commercialCount = commercialStmt.simpleQueryForLong();
				if (commercialCount > 0) {
					modelGroup = "C";
				}
			}
		} catch (Exception e) {
			// Any failure resets the result to the empty string, the same value as an unknown
			// code.
			modelGroup = "";
			e.printStackTrace();
		}
		return modelGroup;
	}

    /** This method is used to insert test drive booking data into the database. */
    public Long insertTestDriveData(T object) {
        // Replaces the whole booking table with the bookings of the first TDBookedDetails element
        // only. Eight lists are inserted in a fixed order: quick then normal for upcoming,
        // pending, cancelled and completed. Returns the last row ID, or 0 on error.
        Long result = Long.valueOf(0);
        try {
            if (null == mSqLiteDatabase) {
                openDatabase();
            }
            // The table is emptied before the list is checked, so a null or empty argument leaves
            // no bookings stored.
            deleteAllTDBookedDetails();
            ArrayList<TDBookedDetails> tdBookingDetailsArray = (ArrayList<TDBookedDetails>) object;
            // Only index 0 of the array is read; any later elements are ignored.
            if (null != tdBookingDetailsArray && !tdBookingDetailsArray.isEmpty() && tdBookingDetailsArray.size() > 0) {
                // Each block checks its own list for null, but the nested getters for bookings and
                // booking groups are not checked; a null there throws, the catch returns 0, and
                // rows inserted so far stay.
                if (null != tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking() && tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getLocationType());
                        // This remark column is what insertAllEnquiryDataOneByOne and
                        // insertAllQuickEnquiryData copy into their rows.
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getUpcomingBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                if (null != tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking() && tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getUpcomingBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                if (null != tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking() && tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getPendingBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                if (null != tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking() && tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getPendingBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                if (null != tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking() && tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCancelledBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                if (null != tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking() && tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCancelledBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                // Completed bookings are stored with their own status, but the readers here only
                // build objects for Upcoming, Pending and Cancelled rows.
                if (null != tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking() && tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getQuickEBookin().getCompletedBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
                if (null != tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking() && tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().size() > 0) {
                    for (int i = 0; i < tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().size(); i++) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("test_drive_booking_enquiry_id", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getEnquiryCode());
                        contentValues.put("test_drive_booking_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getBookingCode());
                        contentValues.put("test_drive_booking_date", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getBookingDate());
                        contentValues.put("test_drive_booking_from_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getStartTime());
                        contentValues.put("test_drive_booking_to_time", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getEndTime());
                        contentValues.put("test_drive_booking_vehicle_number", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getVehicleNumber());
                        contentValues.put("test_drive_booking_location", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getAddress());
                        contentValues.put("test_drive_booking_status", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getStatus());
                        contentValues.put("test_drive_booking_model_code_dms", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getdMSModelCode());
                        contentValues.put("test_drive_booking_customer_name", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getName());
                        contentValues.put("test_drive_booking_dealer_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getDMSDealerCode());
                        contentValues.put("test_drive_booking_model_code", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getModelCode());
                        contentValues.put("test_drive_booking_location_type", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getLocationType());
                        contentValues.put("test_drive_booking_remark", tdBookingDetailsArray.get(0).getBookings().getNormalEBooking().getCompletedBooking().get(i).getRemark());
                        result = mSqLiteDatabase.insert("APP_TEST_DRIVE_BOOKING_LIST", null, contentValues);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An error resets the result to 0, even if some rows were already inserted.
            result = Long.valueOf(0);
        }
        // The shared helper database is left open, as in the other query classes; closing it
        // would close it for every holder.
        return result;
    }

    /**
     * Groups all stored bookings by status into one Bookings object holding upcoming, pending and
     * cancelled lists. Returns a one-element list when rows exist, an empty list when none, and
     * null on error.
     */
    public ArrayList<Bookings> readAllTestDriveDetails(String startTime) {
        Bookings bookings = null;
        ArrayList<Bookings> bookingsArray = new ArrayList<>();
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            // A second null check falls back to the readable database if the writable handle could
            // not be set.
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST", null);
            ArrayList<UpcomingBooking> upcomingBookingArrayList = new ArrayList<>();
            ArrayList<PendingBooking> pendingBookingArrayList = new ArrayList<>();
            ArrayList<CancelledBooking> cancelledBookingArrayList = new ArrayList<>();
            UpcomingBooking upcomingBooking = null;
            PendingBooking pendingBooking = null;
            CancelledBooking cancelledBooking = null;
            cursor.getCount();

            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    // Status matching is exact and case-sensitive; a row with another status, such
                    // as "Completed", is read but added to no list, and a NULL status throws,
                    // making the method return null.
                    if (cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")).equals("Upcoming")) {
                        upcomingBooking = new UpcomingBooking();
                        upcomingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        upcomingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        upcomingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        upcomingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        upcomingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        upcomingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        upcomingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        upcomingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        upcomingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        upcomingBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        upcomingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        upcomingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        upcomingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        upcomingBookingArrayList.add(upcomingBooking);
                    } else if (cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")).equals("Pending")) {
                        pendingBooking = new PendingBooking();
                        pendingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        pendingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        pendingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        pendingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        pendingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        pendingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        pendingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        pendingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        pendingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        pendingBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        pendingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        pendingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        pendingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        pendingBookingArrayList.add(pendingBooking);
                    }
                    else if (cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")).equals("Cancelled")) {
                        cancelledBooking = new CancelledBooking();
                        cancelledBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        cancelledBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        cancelledBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        cancelledBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        cancelledBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        cancelledBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        cancelledBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        cancelledBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        cancelledBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        cancelledBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        cancelledBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        cancelledBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        cancelledBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        cancelledBookingArrayList.add(cancelledBooking);
                    }
                    // A new Bookings is built on every row with the same three lists, so the last
                    // one assigned holds all rows read.
                    bookings = new Bookings();
                    bookings.setUpcomingBooking(upcomingBookingArrayList);
                    bookings.setCancelledBooking(cancelledBookingArrayList);
                    bookings.setPendingBooking(pendingBookingArrayList);


                } while (cursor.moveToNext());
            }
            // The cursor is closed whether or not it had rows, after all rows have been read.
            if (cursor != null) {
                cursor.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Only when at least one row was read does the list get its Bookings element.
        if(bookings!=null) {
            bookingsArray.add(bookings);
        }
        return bookingsArray;
    }


    /**
     * Reads only rows whose status is exactly 'Upcoming'. Returns an empty list for none and null
     * on error.
     */
    public ArrayList<UpcomingBooking> readAllTestDriveDetailsUpcomingStatus() {
        ArrayList<UpcomingBooking> readAllTestDriveDetailsUpcomingStatusArraylist = new ArrayList<>();
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_status='Upcoming'",null);
            UpcomingBooking bookings = null;
            cursor.getCount();
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    bookings = new UpcomingBooking();
                    bookings.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_enquiry_id")));
                    bookings.setBookingCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_code")));
                    bookings.setBookingDate(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_date")));
                    bookings.setStartTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_from_time")));
                    bookings.setEndTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_to_time")));
                    bookings.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code_dms")));
                    bookings.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_vehicle_number")));
                    bookings.setAddress(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location")));
                    bookings.setStatus(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")));
                    bookings.setName(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_customer_name")));
                    bookings.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_dealer_code")));
                    bookings.setModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code")));
                    bookings.setLocationType(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location_type")));

                    readAllTestDriveDetailsUpcomingStatusArraylist.add(bookings);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return readAllTestDriveDetailsUpcomingStatusArraylist;
    }

    /**
     * Reads only rows whose status is exactly 'Cancelled'; the result is empty for none and null
     * on error.
     */
    public ArrayList<CancelledBooking> readAllTestDriveDetailsCancelledStatus() {
        ArrayList<CancelledBooking> readAllTestDriveDetailsCancelledStatusArraylist = new ArrayList<>();
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_status='Cancelled'",null);
            CancelledBooking cancelledBooking = null;
            cursor.getCount();
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    cancelledBooking = new CancelledBooking();
                    cancelledBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_enquiry_id")));
                    cancelledBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_code")));
                    cancelledBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_date")));
                    cancelledBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_from_time")));
                    cancelledBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_to_time")));
                    cancelledBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code_dms")));
                    cancelledBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_vehicle_number")));
                    cancelledBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location")));
                    cancelledBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")));
                    cancelledBooking.setName(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_customer_name")));
                    cancelledBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_dealer_code")));
                    cancelledBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code")));
                    cancelledBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location_type")));

                    readAllTestDriveDetailsCancelledStatusArraylist.add(cancelledBooking);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return readAllTestDriveDetailsCancelledStatusArraylist;
    }


    /**
     * Despite the name, returns rows whose status is exactly 'Pending'. Empty list for none, null
     * on error.
     */
    public ArrayList<PendingBooking> readAllTestDriveDetailsOverdueStatus() {

        ArrayList<PendingBooking> readAllTestDriveDetailsOverdueStatusArrayList = new ArrayList<>();
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_status='Pending'",null);
            PendingBooking pendingBooking = null;
            cursor.getCount();
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    pendingBooking = new PendingBooking();
                    pendingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_enquiry_id")));
                    pendingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_code")));
                    pendingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_date")));
                    pendingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_from_time")));
                    pendingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_to_time")));
                    pendingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code_dms")));
                    pendingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_vehicle_number")));
                    pendingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location")));
                    pendingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_status")));
                    pendingBooking.setName(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_customer_name")));
                    pendingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_dealer_code")));
                    pendingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_model_code")));
                    pendingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                            "test_drive_booking_location_type")));

                    readAllTestDriveDetailsOverdueStatusArrayList.add(pendingBooking);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return readAllTestDriveDetailsOverdueStatusArrayList;
    }

    /**
     * Returns one Bookings for the enquiry with its upcoming bookings, each including the remark,
     * and an empty pending list. The list always holds exactly that one element unless an error
     * makes it return null.
     */
    public ArrayList<Bookings> readAllTestDriveDetailsStatus(String enquiryId) {
        ArrayList<Bookings> bookingsArraylist = new ArrayList<>();
        Bookings bookings = null;
        PendingBooking pendingBooking = null;
        UpcomingBooking upcomingBooking = null;
        // The query only selects upcoming bookings, so every row takes the upcoming branch
        String bookingStatus = "Upcoming";

        ArrayList<UpcomingBooking> upcomingBookingArrayList = new ArrayList<>();
        ArrayList<PendingBooking> pendingBookingArrayList = new ArrayList<>();
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            if (mSqLiteDatabase == null) {
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).
                        getReadableDatabase();
            }
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_TEST_DRIVE_BOOKING_LIST WHERE test_drive_booking_enquiry_id=? AND test_drive_booking_status='Upcoming'",
                    new String[]{String.valueOf(enquiryId)});
            cursor.getCount();
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    // The status variable is fixed at "Upcoming", so the pending branch never runs
                    // and pendingBookingArrayList stays empty.
                    if(bookingStatus.equals("Pending")){
                        pendingBooking = new PendingBooking();
                        pendingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        pendingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        pendingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        pendingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        pendingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        pendingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        pendingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        pendingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        pendingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        pendingBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        pendingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        pendingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        pendingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        pendingBooking.setRemark(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_remark")));
                        pendingBookingArrayList.add(pendingBooking);
                    }

                    else if(bookingStatus.equals("Upcoming")){

                        upcomingBooking = new UpcomingBooking();
                        upcomingBooking.setEnquiryCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_enquiry_id")));
                        upcomingBooking.setBookingCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_code")));
                        upcomingBooking.setBookingDate(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_date")));
                        upcomingBooking.setStartTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_from_time")));
                        upcomingBooking.setEndTime(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_to_time")));
                        upcomingBooking.setdMSModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code_dms")));
                        upcomingBooking.setVehicleNumber(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_vehicle_number")));
                        upcomingBooking.setAddress(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location")));
                        upcomingBooking.setStatus(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_status")));
                        upcomingBooking.setName(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_customer_name")));
                        upcomingBooking.setDMSDealerCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_dealer_code")));
                        upcomingBooking.setModelCode(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_model_code")));
                        upcomingBooking.setLocationType(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_location_type")));
                        upcomingBooking.setRemark(cursor.getString(cursor.getColumnIndex(
                                "test_drive_booking_remark")));
                        upcomingBookingArrayList.add(upcomingBooking);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Built after the cursor loop, so an enquiry with no upcoming bookings still gets a
        // Bookings with two empty lists.
        bookings = new Bookings();
        bookings.setPendingBooking(pendingBookingArrayList);
        bookings.setUpcomingBooking(upcomingBookingArrayList);


        bookingsArraylist.add(bookings);

        return bookingsArraylist;
    }

    /**
     * Clears every stored test-drive booking; insertTestDriveData calls this before loading a
     * fresh set.
     */
    public void deleteAllTDBookedDetails() {
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            mSqLiteDatabase.execSQL("delete from APP_TEST_DRIVE_BOOKING_LIST");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one order-detail row unless the enquiry ID is already stored, in which case it
     * returns -2. Otherwise returns the row ID, -1 if rejected, or 0 on error.
     */
    public long insertAllOTFDetailsDataOneByOne(T object, String code) {
        long insertId = 0;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            GetOTFDetailsBean enquiryDetails = (GetOTFDetailsBean) object;


            ContentValues contentValues = new ContentValues();
            contentValues.put("enquiry_id", enquiryDetails.getEnquiryID());
            contentValues.put("customer_name", enquiryDetails.getCustomerName());
            contentValues.put("parent", enquiryDetails.getParent());
            contentValues.put("location", enquiryDetails.getLocation());
            contentValues.put("model_group", enquiryDetails.getModelgroup());
            contentValues.put("enquiry_date", enquiryDetails.getEnquiryDate());
            contentValues.put("order_id", enquiryDetails.getOrderid());
            contentValues.put("order_status", enquiryDetails.getOrderstatus());
            contentValues.put("order_date", enquiryDetails.getOrderDate());
            contentValues.put("chassis_no", enquiryDetails.getChassisNo());
            contentValues.put("email_address", enquiryDetails.getEmailAddress());
            contentValues.put("mobile_number", enquiryDetails.getMobileNumber());
            contentValues.put("model_code", enquiryDetails.getModelCode());
            contentValues.put("oem_model_code", enquiryDetails.getOemModelCode());
            // The helper is called with dd/MM/yyyy as the incoming pattern and yyyy-MM-dd HH:mm:ss
            // as the stored one; its result is stored as the promised delivery date.
            String converetdDate= SalesGenieDateUtils.getFormattedDateTimeCode(enquiryDetails.getPromisedDeliveryDate(),"dd/MM/yyyy","yyyy-MM-dd HH:mm:ss");
            contentValues.put("promised_delivery_date", converetdDate);

            String selection = "enquiry_id = ?";
            String[] selectionArgs = { enquiryDetails.getEnquiryID() };
            Cursor cursor = mSqLiteDatabase.query("APP_OTF_DETAILS_TABLE", new String[]{"enquiry_id"}, selection, selectionArgs, null, null, null);
            // -2 marks an enquiry that is already stored
            if(cursor != null && cursor.getCount()>0){
                insertId = -2;

            } else{
                insertId = mSqLiteDatabase.insert("APP_OTF_DETAILS_TABLE", null, contentValues);
            }
            Log.e("insertId", "insertOTFDetailsData "+insertId );
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return insertId;
    }

    /**
     * Empties both the order-detail table and the order follow-up table in one call.
     */
    public void deleteAllOTFDetailsData() {
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            mSqLiteDatabase.execSQL("DELETE FROM APP_OTF_DETAILS_TABLE");
            mSqLiteDatabase.execSQL("DELETE FROM APP_FOLLOWUP_OTF_DETAILS_TABLE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the model code for the enquiry whose enquiry_mob_no equals the given server ID,
     * looking in the commercial master for segment "C" and the passenger master otherwise. When a
     * lookup finds no row, simpleQueryForString throws and the method returns whatever value it
     * held, the empty string for the first row.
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
            Cursor mCursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(enquiryNo)});
            // With several rows sharing the server ID, each is looked up in turn and the last
            // successful lookup is returned.
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                do {

                    String segment = mCursor.getString(mCursor.getColumnIndex("enquiry_segment"));
                    if (segment != null && segment.equalsIgnoreCase("C")) {

                        String query1 = "select ModelCode from MASTER_COMMERCIAL_INTERESTED where SeatingCapacity = ? AND ModelGroupCode = ? AND ColorCode = ? AND ModelVariantCode = ?";

                        SQLiteStatement mStatement = mSqLiteDatabase.compileStatement(query1);
                        // String.valueOf turns a NULL column into the text "null", which then
                        // matches no master row.
                        mStatement.bindAllArgsAsStrings(new String[]{
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("seating_capacity"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_group"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_color"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_variant")))});
                        mVariantCode = mStatement.simpleQueryForString();
                        mStatement.close();

                    } else {

                        String query1 = "select modelcd from MODELGROUP_VARIENT where seating_capacity = ? AND modelgroupcd = ? AND colorcd = ? AND modelvariantcd = ?";

                        SQLiteStatement mStatement = mSqLiteDatabase.compileStatement(query1);
                        mStatement.bindAllArgsAsStrings(new String[]{
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("seating_capacity"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_group"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_color"))),
                                String.valueOf(mCursor.getString(mCursor.getColumnIndex("model_variant")))});
                        mVariantCode = mStatement.simpleQueryForString();
                        mStatement.close();
                    }
                } while (mCursor.moveToNext());
            }
            if (mCursor != null) {
                mCursor.close();
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }

        return mVariantCode;
    }


    /**
     * Returns the passenger model group description for the exact combination; no match throws
     * inside the query and leaves the empty string.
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
            // Arguments are bound in query order (seating, group, colour, variant), which differs
            // from the parameter order of the signature.
            mStatement.bindAllArgsAsStrings(new String[]{String.valueOf(seatingCapacity), String.valueOf(modelGroup),
                    String.valueOf(color), String.valueOf(variant)});
            mModelDesc = mStatement.simpleQueryForString();

        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return mModelDesc;
    }


    /**
     * Commercial counterpart of getModelDesc, reading ModelGroupDesc from
     * MASTER_COMMERCIAL_INTERESTED; the empty string means no match or an error.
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
            mStatement.bindAllArgsAsStrings(new String[]{String.valueOf(seatingCapacity), String.valueOf(modelGroup),
                    String.valueOf(color), String.valueOf(variant)});
            mModelDesc = mStatement.simpleQueryForString();

        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return mModelDesc;
    }


    /**
     * Returns the passenger model code for the exact combination; the bind order again follows the
     * query, not the signature, and no match gives the empty string.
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
     * Replaces every stored quotation with the given list, serialising nested lists to JSON
     * columns. Returns the last row ID, 5 when the list is empty, and 0 on error.
     */
    public long insertAllQuotationData(ArrayList<T> quotationArray) {


        // The starting value of 5 is what comes back when the list is empty, since no insert
        // overwrites it.
        long insertId = 5;
        try {


            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            //delete all quotation details
            mSqLiteDatabase.execSQL("DELETE FROM APP_QUOTATION_DETAIL_TABLE");


            // The delete above runs first, so a failure inside this loop leaves the table with
            // only the rows inserted before it.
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


                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson mGson = gsonBuilder.create();

                // Each nested list is stored as JSON text; getAllQuotationsForEnquiry parses it
                // back with a TypeToken for the matching list type.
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
     * Rebuilds every quotation stored for the enquiry number, parsing the JSON columns back into
     * lists. Returns an empty list for none and null on error.
     */
    public ArrayList<GetQuotationdetailBean> getAllQuotationsForEnquiry(String enquiryNo) {

        ArrayList<GetQuotationdetailBean> mQuotationsList ;

        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            mQuotationsList = new ArrayList<>();

            String query = "SELECT * FROM APP_QUOTATION_DETAIL_TABLE WHERE enquiry_id = ?";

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


                    // Gson builds an ArrayList for a List type, so assigning the result to
                    // ArrayList works; a NULL column or the JSON text null gives a null list.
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


                    ArrayList<Tax>mTaxList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("taxforquotation")),
                            new TypeToken<List<Tax>>() {}.getType());
                    mGetQuotationdetailBean.setTax(mTaxList);


                    mQuotationsList.add(mGetQuotationdetailBean);

                }while (mCursor.moveToNext());
            }
            // The cursor is closed whether or not it returned rows.
            if (mCursor != null) {
                mCursor.close();
            }
        }catch (Exception mE){
            mE.printStackTrace();
            return null;
        }


        return  mQuotationsList;


    }





    /**
     * Replaces every stored e-booking with the given list, storing nested details as JSON columns.
     * Returns the last row ID, 5 for an empty list, and 0 on error.
     */
    public long insertAllEBookingData(ArrayList<T> eBookingArray) {


        long insertId = 5;
        try {


            if (mSqLiteDatabase == null) {
                openDatabase();
            }
            //delete all e-booking details
            mSqLiteDatabase.execSQL("DELETE FROM APP_E_BOOKING_TABLE");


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

                // Some nested values are lists and some are single objects;
                // getAllEBookingForEnquiry parses each column back with the matching list or class
                // type.
                String otherChargeArray = mGson.toJson(mEBookingDetail.getOtherCharges());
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
     * Rebuilds every e-booking stored for the enquiry number. Returns an empty list for none and
     * null on error.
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


                    // The e-booking OtherCharge and Tax types are written with full package names
                    // because quotation beans with the same simple names are imported.
                    ArrayList<ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge>mOtherChargeList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("othercharges")),
                            new TypeToken<List<ma.mahindra.pocketworldmix.beans.ebookingbeans.OtherCharge>>() {}.getType());
                    mEBookingDetail.setOtherCharges(mOtherChargeList);

                    ArrayList<ma.mahindra.pocketworldmix.beans.ebookingbeans.Tax>mTaxList = gson.fromJson(mCursor.getString(mCursor.getColumnIndex("taxebook")),
                            new TypeToken<List<ma.mahindra.pocketworldmix.beans.ebookingbeans.Tax>>() {}.getType());
                    mEBookingDetail.setTax(mTaxList);

                    // Detail columns hold single JSON objects, so they are parsed with a class
                    // rather than a list TypeToken; a NULL column gives null.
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
            }
            if (mCursor != null) {
                mCursor.close();
            }
        }catch (Exception mE){
            mE.printStackTrace();
            return null;
        }


        return  mEBookingList;

    }


    /**
     * Returns the commercial model code for the exact combination from
     * MASTER_COMMERCIAL_INTERESTED; no match or an error leaves the empty string.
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
                mStatement.bindAllArgsAsStrings(new String[]{String.valueOf(seatingCapacity), String.valueOf(modelGroup),
                        String.valueOf(color), String.valueOf(variant)});
                mVariantCode = mStatement.simpleQueryForString();

        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return mVariantCode;
    }



    /**
     * Inserts one FI-done record with sync_flag "No", the value readAllFIDoneDetails selects.
     * Returns the row ID, -1 if rejected, or 0 on error.
     */
    public long insertFIDoneDetails(T fiDonDetailBean ) {

        long rowId = 0;

        try {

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
            // The flag values here are "No" and "Yes", not the 'N' and 'Y' used by the enquiry
            // tables.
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
     * Updates every FI-done row for the enquiry with the bean's values and sets sync_flag "Yes";
     * returns the number of rows changed, or 0 on error.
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
            mContentValues.put("sync_flag", "Yes");

            rowId = mSqLiteDatabase.update("APP_FI_DONE_TABLE", mContentValues, "enquiry_id=?",
                    new String[]{String.valueOf(mFinancierDetailBean.getEnquiryID())});

            Log.e("updateId", "****** update ALL FI Done Details " + rowId);

        } catch (Exception mE) {
            mE.printStackTrace();
            rowId = 0;
        }
        return rowId;
    }

    /******************FINANCE AND INSURANCE***************************/

    public ArrayList<FinancierBean> readAllFIDoneDetails() {
        // Returns FI-done records not yet synced (sync_flag 'No'); an empty list covers both none
        // found and errors.
        ArrayList<FinancierBean> dlrDetailsModels = new ArrayList<FinancierBean>();

        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            if (mSqLiteDatabase == null)
                mSqLiteDatabase = MPWApplicationDB.getInstance(mContext).getReadableDatabase();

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
                }
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dlrDetailsModels;
    }
    
    /**
     * Sets sync_flag "Yes" for the enquiry's FI-done rows when at least one exists; returns the
     * updated count, or -1 when none exist or on error.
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
     * Deletes every FI-done row, synced or not.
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
     * Appends one quotation without removing earlier ones, unlike insertAllQuotationData. Returns
     * the row ID, or -1 if rejected or on error.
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
     * Appends one e-booking with nested details as JSON columns, without clearing earlier rows;
     * returns the row ID, or -1 if rejected or on error.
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
        // Returns quick enquiries whose followup_status is 'N'. The two quick-enquiry writers in
        // this class both set 'Y', so their rows appear here only after that column changes.
        // Returns null on error.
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
                }
            }
            if (c != null) {
                c.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dlrDetailsModels;
    }

    /**
     * Returns "P" when the enquiry has an FI-done row with status 'P'; otherwise
     * simpleQueryForString throws and the empty string is returned.
     */
    public String getFIDoneStatusEnquiry(String enquiry_id) {
        String status = "";
        try {
            if (mSqLiteDatabase == null)
                openDatabase();

            String query = "select fi_done_status from APP_FI_DONE_TABLE"
                    + " where fi_done_status = 'P' AND enquiry_id = ?";
            SQLiteStatement finalQuery = mSqLiteDatabase.compileStatement(query);
            finalQuery.bindString(1, String.valueOf(enquiry_id));
            status = finalQuery.simpleQueryForString();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Reads every quick-to-normal conversion record; returns an empty list for none and null on
     * error.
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
            }
            if (cursor != null) {
                cursor.close();
            }
            return dataList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes only conversion records whose status is 'Y'; other records stay.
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
     * Upserts a conversion record keyed by quick_lead_id: an existing lead ID is updated,
     * otherwise a row is inserted. Returns the row ID or updated count, or 0 on error.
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
     * Returns every finance row for the enquiry, both ON and OFF, with its fd_status. Empty list
     * for none, null on error.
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
            }
            if (cursor != null) {
                cursor.close();
            }
            return dataList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every insurance row for the enquiry with its id_status; empty list for none, null on
     * error.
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
            }
            if (cursor != null) {
                cursor.close();
            }
            return dataList;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when the enquiry has at least one pending finance row (fd_status 'OFF'), as written by
     * insertSingleFinanceDetails; false otherwise or on error.
     */
    public boolean checkFinanceStatus(String enqID) {
        boolean status = false;
        try {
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
     * True when the enquiry has at least one pending insurance row (id_status 'OFF'); false
     * otherwise or on error.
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
     * Returns the first pending (OFF) finance row as a bean, or an empty bean when none exist;
     * null on error.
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

                // The stored financer name is passed to MasterSyncQueries.getCodeFromNameForAll
                // with MASTER_FINANCER_DETAILS and its Code and Description columns, and that
                // result is what goes into the bean's financer name.
                String financer_code = masterSyncQueries.getCodeFromNameForAll("MASTER_FINANCER_DETAILS",
                        "Code", "Description", cursor.getString(cursor.getColumnIndex("financer_name")));
                bean.setFinancerName(financer_code);
            }
            if (cursor != null) {
                cursor.close();
            }
            return bean;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first pending (OFF) insurance row as a bean, an empty bean when none exist, or
     * null on error.
     */
    public InsuranceDetails getInsuranceDetails(String enquiryID)
    {
        InsuranceDetails insuranceDetails = new InsuranceDetails();
        MasterSyncQueries masterSyncQueries = new MasterSyncQueries<>(mContext);
        try
        {
            if (mSqLiteDatabase == null)
                openDatabase();
            String query = "SELECT * FROM APP_INSURANCE_DETAILS_TABLE WHERE id_status = 'OFF' AND enquiry_id = ?";
            Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{String.valueOf(enquiryID)});
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                insuranceDetails.setAddons(cursor.getString(cursor.getColumnIndex("addons")));
                insuranceDetails.setEBMinsuranceApplicationID(cursor.getString(cursor.getColumnIndex("ebm_insurance_application")));
                insuranceDetails.setIDVvalue(cursor.getString(cursor.getColumnIndex("idv_value")));
                insuranceDetails.setInsuranceStatus(cursor.getString(cursor.getColumnIndex("insurance_status")));
                insuranceDetails.setInsuranceTenure(cursor.getString(cursor.getColumnIndex("insurance_tenure")));
                insuranceDetails.setInsurerName(cursor.getString(cursor.getColumnIndex("insurer_name")));
                insuranceDetails.setPremiumAmountPayable(cursor.getString(cursor.getColumnIndex("premium_amount_payable")));
                insuranceDetails.setPremiumDiscount(cursor.getString(cursor.getColumnIndex("premium_discount")));
                insuranceDetails.setRegistrationLocation(cursor.getString(cursor.getColumnIndex("registration_location")));
                // This second set of the insurer name overrides the plain value set a few lines
                // above with the result of the MASTER_INSURANCE lookup.
                insuranceDetails.setInsurerName(masterSyncQueries.getCodeFromNameForAll("MASTER_INSURANCE","insuranceCode","insuranceDesc",cursor.getString(cursor.getColumnIndex("insurer_name"))));
            }
            if (cursor != null)
            {
                cursor.close();
            }
            return insuranceDetails;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flips the enquiry's pending finance rows from OFF to ON; returns the number changed, 0 when
     * none were pending or on error.
     */
    public long updateFinanceStatus(String enquiryID, String serverDate) {
        try {
            if (mSqLiteDatabase == null)
                openDatabase();
            ContentValues values = new ContentValues();
            values.put("fd_status", "ON");
            Cursor cursor = mSqLiteDatabase.query("APP_FINANCE_DETAILS_TABLE", new String[]{"enquiry_id", "fd_status"}, "enquiry_id = ? AND fd_status = ?", new String[]{enquiryID, "OFF"}, null, null, null);
            long returnValue = 0;
            if (cursor != null && cursor.getCount() > 0) {
                returnValue = mSqLiteDatabase.update("APP_FINANCE_DETAILS_TABLE", values, "enquiry_id = ? AND fd_status = ?", new String[]{enquiryID, "OFF"});
            }
            cursor.close();
            return returnValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Flips the enquiry's pending insurance rows from OFF to ON; returns the number changed, 0
     * when none were pending or on error.
     */
    public long updateInsuranceStatus(String enquiryID, String serverDate) {

        try {
            if (mSqLiteDatabase == null)
                openDatabase();
            ContentValues values = new ContentValues();
            values.put("id_status", "ON");
            Cursor cursor = mSqLiteDatabase.query("APP_INSURANCE_DETAILS_TABLE", new String[]{"enquiry_id", "id_status"}, "enquiry_id = ? AND id_status = ?", new String[]{enquiryID, "OFF"}, null, null, null);
            long returnValue = 0;
            if (cursor != null && cursor.getCount() > 0) {
                returnValue = mSqLiteDatabase.update("APP_INSURANCE_DETAILS_TABLE", values, "enquiry_id = ? AND id_status = ?", new String[]{enquiryID, "OFF"});
            }
            cursor.close();
            return returnValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
