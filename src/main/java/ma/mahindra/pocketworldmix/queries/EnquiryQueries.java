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

/**
 * T is cast to FlatEnquiryBean or ModelWiseCustomerBean inside the methods. Passing any other type
 * fails with a ClassCastException, which the methods catch and report as 0.
 */
public class EnquiryQueries<T> {

    private Context mContext;
    private ArrayList<DraftRecyclerAdapter.DraftBean> draftData ;
    private SQLiteDatabase mSqLiteDatabase;
    /**
     * This counter is not read or written by the methods in this class.
     */
    int syncedDataCount =0;
    public EnquiryQueries(Context context) {
        this.mContext = context;
    }

    /**
     * This reuses the open connection and reopens it only when it is missing or closed. Most
     * callers check only for null before calling it, so a closed handle is not reopened on their
     * path.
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
            long insertId = 0;
            if (mSqLiteDatabase == null)
                openDatabase();
            // The child tables are written before the enquiry row, so a later failure can leave
            // child rows saved with no matching enquiry row. Any exception in this method is
            // swallowed and reported as 0.
            FlatEnquiryBean flatEnquiryBean = (FlatEnquiryBean) obj;
            // Inserting into Owned Make Model Table
            if (flatEnquiryBean.getMasterOwnedMakeModelBeanList() != null
                    && !flatEnquiryBean.getMasterOwnedMakeModelBeanList().isEmpty()) {
                insertOwnedMakeModelData(flatEnquiryBean.getMasterOwnedMakeModelBeanList(), lazyEnquiryId);
            } else {
                // With no owned make/model entries, rows for this enquiry are cleared only when
                // the customer is marked as a first-time user ("Y", case-insensitive). Otherwise
                // rows saved earlier stay. A null first-time flag throws here, and the catch below
                // turns that into a return of 0 before the enquiry row is written.
                if (flatEnquiryBean.getFirstTimeUser().equalsIgnoreCase("Y")) {
                    deleteOwnedMakeModelData(lazyEnquiryId);
                }
            }
            // Inserting into Consideration_make_table
            if (flatEnquiryBean.getMasterConsiderationMakeModelBeanList() != null
                    && !flatEnquiryBean.getMasterConsiderationMakeModelBeanList().isEmpty()) {
                insertConsiderationMakeModelData(flatEnquiryBean.getMasterConsiderationMakeModelBeanList(), lazyEnquiryId);
            }
            // Inserting into exchange_make_table
            if (flatEnquiryBean.getMasterExchangeMakeModelDetailsBeans() != null
                    && !flatEnquiryBean.getMasterExchangeMakeModelDetailsBeans().isEmpty()) {
                insertExchangeMakeModelData(flatEnquiryBean.getMasterExchangeMakeModelDetailsBeans(), lazyEnquiryId);
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("enquiry_id", lazyEnquiryId);
            contentValues.put("customer_interested_area", flatEnquiryBean.getCustomerIntrestEnqC());
            contentValues.put("enquiry_source", flatEnquiryBean.getEnquirySource());

            contentValues.put("enquiry_type", flatEnquiryBean.getEnquiryType());
            contentValues.put("enquiry_draft_status", flatEnquiryBean.getEnquiryDraftStatus());

            contentValues.put("enquiry_step",flatEnquiryBean.getEnquiryFormStep());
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

            // Gson turns a null VR details value into the text "null", so this column always
            // receives a string and never SQL NULL.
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
            // These three columns are put only when they are non-null. On the update path a key
            // that is absent from ContentValues is left as it is, so a bean without these values
            // keeps what the stored row already holds instead of nulling it.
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
            // A row already stored under this id is updated in place, so the method returns the
            // number of rows changed, usually 1, rather than a row ID. Only when no row matches is
            // a new row inserted, and then the SQLite row ID is returned, or -1 if the insert
            // fails.
            Cursor c = mSqLiteDatabase.query("APP_ENQUIRY_TABLE", columns, "enquiry_id = ?", new String[]{lazyEnquiryId}, null, null, null);
            if (c != null && c.getCount() > 0) {
                insertId = mSqLiteDatabase.update("APP_ENQUIRY_TABLE", contentValues, "enquiry_id = ?", new String[]{lazyEnquiryId});
            } else {
                insertId = mSqLiteDatabase.insert("APP_ENQUIRY_TABLE", null, contentValues);
            }

            Log.e("insertId", "insertEnquiryData " + insertId);
            c.close();

            return insertId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long insertModelWiseData(ArrayList<T> sampleDataList) {
        try {
            long l = 0;
            if (mSqLiteDatabase == null)
                openDatabase();
            if (sampleDataList != null) {
                // Rows are appended without checking for duplicates. Callers that refresh this
                // table clear it first with deleteModelWiseCustomerData.
                for (int inserIndex = 0; inserIndex < sampleDataList.size(); inserIndex++) {
                    ContentValues mContentValues = new ContentValues();
                    mContentValues.put("customer_id", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getSlno());
                    mContentValues.put("model_group_codes", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getModelGroupCode());
                    mContentValues.put("model_descs", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getDesc());
                    mContentValues.put("model_descvalue", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getDescvalue());
                    mContentValues.put("model_activeind", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getActiveInd());
                    mContentValues.put("model_manualentery", ((ModelWiseCustomerBean) sampleDataList.get(inserIndex)).getManualEntry());

                    // Returns the row ID of the last insert only, or -1 if that one failed. A null
                    // or empty list returns 0, the same value as a caught exception.
                    l = mSqLiteDatabase.insert("MODEL_WISE_CUSTOMER", null, mContentValues);
                }
            }
            return l;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void deleteModelWiseCustomerData() {
        try {
            openDatabase();
            // A null where-clause deletes every row in MODEL_WISE_CUSTOMER.
            mSqLiteDatabase.delete("MODEL_WISE_CUSTOMER", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<ModelWiseCustomerBean> getAllModelWiseCustomerList(String modelGroup) {

        ArrayList<ModelWiseCustomerBean> pUserList = new ArrayList<>();

        try {
            openDatabase();

            ModelWiseCustomerBean pUserDetailsBean;

            // Only active rows ('Y') for the given model group are returned. No match or any error
            // gives an empty list, never null.
            String selectQuery = "SELECT * FROM MODEL_WISE_CUSTOMER WHERE model_activeind = 'Y' AND model_group_codes = ?";

            Cursor pUserCursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{modelGroup});

            // moveToFirst is safe here because getCount has already confirmed at least one row.
            // The cursor is closed only inside this branch.
            if (pUserCursor != null && pUserCursor.getCount() > 0) {
                pUserCursor.moveToFirst();
                do {
                    pUserDetailsBean = new ModelWiseCustomerBean();

                    pUserDetailsBean.setSlno(pUserCursor.getString(pUserCursor.getColumnIndex("customer_id")));
                    pUserDetailsBean.setModelGroupCode(pUserCursor.getString(pUserCursor.getColumnIndex("model_group_codes")));
                    pUserDetailsBean.setDesc(pUserCursor.getString(pUserCursor.getColumnIndex("model_descs")));
                    pUserDetailsBean.setDescvalue(pUserCursor.getString(pUserCursor.getColumnIndex("model_descvalue")));
                    pUserDetailsBean.setActiveInd(pUserCursor.getString(pUserCursor.getColumnIndex("model_activeind")));
                    pUserDetailsBean.setManualEntry(pUserCursor.getString(pUserCursor.getColumnIndex("model_manualentery")));

                    pUserList.add(pUserDetailsBean);

                } while (pUserCursor.moveToNext());
                pUserCursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pUserList;
    }

    public long insertAllEnquiryDataOneByOne(T obj, String lazyEnquiryId) {
        try {

            long insertId = 0;
            if (mSqLiteDatabase == null)
                openDatabase();
            // Owned, consideration, exchange, finance and insurance details are written even when
            // the enquiry row already exists and the method ends up returning -2.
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
            // Consent and iBuyFlag columns are written only on this path. insertEnquiryData never
            // sets them, so updates through that method keep whatever values these columns already
            // hold.
            contentValues.put("consent_finance", flatEnquiryBean.getConsentFinance());
            contentValues.put("consent_doctype", flatEnquiryBean.getConsentDocType());
            contentValues.put("consent_docnumber", flatEnquiryBean.getConsentDocNo());
            contentValues.put("consent_date", flatEnquiryBean.getConsentDate());

            contentValues.put("loanamount", flatEnquiryBean.getLoanAmount());
            contentValues.put("fidone", flatEnquiryBean.getFIDone());

            contentValues.put("quick_lead_id", flatEnquiryBean.getQuickLeadId());
            contentValues.put("noofcarsowned", flatEnquiryBean.getNoOfOwnedCars());
            // Here persona, website code and CRM remarks are put even when null, which stores
            // NULL. This is safe for a fresh insert because no earlier value exists to lose.
            contentValues.put("persona_type",flatEnquiryBean.getPersonaType());
            contentValues.put("website_code",flatEnquiryBean.getWeblink());
            contentValues.put("crm_remarks",flatEnquiryBean.getCrm_remarks());

            contentValues.put("evaluation_date", flatEnquiryBean.getEvaluationDate());
            contentValues.put("evaluation_id", flatEnquiryBean.getEvaluationID());
            contentValues.put("evaluation_status", flatEnquiryBean.getEvaluationStatus());
            contentValues.put("evaluator_name", flatEnquiryBean.getEvaluatorName());
            contentValues.put("amount_without_commission",flatEnquiryBean.getAmountWithoutCommision());
            contentValues.put("iBuyFlag", flatEnquiryBean.getiBuyFlag());

            String testBestBookingRemarkQuery = "SELECT test_drive_booking_remark FROM " +
                    " APP_TEST_DRIVE_BOOKING_LIST " +
                    " where test_drive_booking_enquiry_id = ?";

            // The remark is looked up by the server-side enquiry id, not by lazyEnquiryId. A null
            // server id is bound as NULL, and "= NULL" matches no row.
            SQLiteStatement statement = mSqLiteDatabase.compileStatement(testBestBookingRemarkQuery);
            if (flatEnquiryBean.getEnquiryServerId() != null) {
                statement.bindString(1, flatEnquiryBean.getEnquiryServerId());
            } else {
                statement.bindNull(1);
            }
            // simpleQueryForString throws SQLiteDoneException when the query returns no row.
            // Catching it here keeps a missing booking from aborting the insert. In that case, and
            // when the remark is empty, the column is left out.
            try {
                String tbRemark = statement.simpleQueryForString();
                if (tbRemark != null && tbRemark.length() != 0) {
                    contentValues.put("testbestbookingremark", tbRemark);
                }
            }catch (SQLiteDoneException e){
                e.printStackTrace();
            }

            String[] columns = {"enquiry_id"};
            Cursor c = mSqLiteDatabase.query("APP_ENQUIRY_TABLE", columns, "enquiry_id = ?", new String[]{lazyEnquiryId}, null, null, null);
            // Unlike insertEnquiryData, an existing enquiry is never overwritten here. The caller
            // receives -2 to tell "already present" apart from a failed insert (-1) and a caught
            // exception (0).
            if (c != null && c.getCount() > 0) {
                // Existing enquiries are left untouched
                insertId = -2;
            } else {
                insertId = mSqLiteDatabase.insert("APP_ENQUIRY_TABLE", null, contentValues);
            }

            // String concatenation makes this log read, for example, "insertEnquiryData_1-2" for
            // an existing row or "insertEnquiryData_157" for row ID 57. The "1" is a literal
            // prefix and is not added to the ID.
            Log.e("insertId", "insertEnquiryData_" + 1 + insertId);
            c.close();

            return insertId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private long insertInsuranceDetails(List<InsuranceDetails> insuranceDetails, String enquiryId) {
        try {
            long insertId = 0;
            if (mSqLiteDatabase == null)
                openDatabase();
            // This cursor is used only for its close below, which runs only when the list is
            // non-empty.
            String selectQueryInsuranceDetails = "SELECT * FROM APP_INSURANCE_DETAILS_TABLE WHERE enquiry_id = ?";

            Cursor cursorInsuranceDetails = mSqLiteDatabase.rawQuery(selectQueryInsuranceDetails, new String[]{enquiryId});

            // Existing insurance rows for the enquiry are replaced, not merged. An empty or null
            // list skips the delete, so the old rows stay.
            if (insuranceDetails != null && !insuranceDetails.isEmpty()) {
                mSqLiteDatabase.delete("APP_INSURANCE_DETAILS_TABLE", "enquiry_id = ?", new String[]{enquiryId});
                // This reverses the caller's list in place, so the caller sees it reordered after
                // the call. Rows are inserted last-to-first. For example, [A, B, C] is stored as
                // C, B, A, and the returned ID is A's row.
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
                    // Every inserted insurance row is marked "ON" regardless of the bean's
                    // contents.
                    mContentValues.put("id_status", "ON");

                    // Only the last insert's result is kept. An earlier row that fails (-1) is not
                    // reported if a later one succeeds.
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

}
