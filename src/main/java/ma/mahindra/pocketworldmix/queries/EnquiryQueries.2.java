package ma.mahindra.pocketworldmix.queries;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.beans.jsonbeans.VRDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;

/**
 * Groups SQLite reads and writes for enquiries and their finance and insurance rows. Each method
 * opens the database lazily on first use.
 */
public class EnquiryQueries<T> {

    private SQLiteDatabase mSqLiteDatabase;

    /**
     * Replaces every finance row of an enquiry with the given list, each marked with fd_status
     * "ON". Returns the last insert id, or 0 when the list is empty or any exception occurs.
     */
    private long insertFinanceDetails(List<FinanceDetails> financeDetailsList, String enquiryId) {
        long result = 0;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            String query = "SELECT * FROM APP_FINANCE_DETAILS_TABLE WHERE enquiry_id = ?";

            Cursor cursor = mSqLiteDatabase.rawQuery(query, new String[]{enquiryId});

            // A null or empty list leaves the existing rows for this enquiry untouched and returns
            // 0. Only a non-empty list replaces them.
            if (financeDetailsList != null && !financeDetailsList.isEmpty()) {

                // Existing rows for the enquiry are deleted before the new ones are inserted, so
                // repeated calls replace rather than accumulate. The delete and the inserts are
                // not in one transaction, so a failure partway can leave the enquiry with fewer
                // rows than before.
                mSqLiteDatabase.delete(
                        "APP_FINANCE_DETAILS_TABLE",
                        "enquiry_id = ?",
                        new String[]{enquiryId});

                // Reversing mutates the caller's list in place, so the caller sees it reversed
                // afterwards. Rows are inserted last-element-first, so insertion (rowid) order is
                // the opposite of the list order passed in.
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
                    // Bulk-saved rows get "ON", while rows added one at a time through
                    // insertSingleFinanceDetails get "OFF".
                    contentValues.put("fd_status", "ON");

                    // Only the id of the last inserted row is kept. A failed insert in the middle
                    // returns -1 there but is overwritten by later inserts.
                    result = mSqLiteDatabase.insert("APP_FINANCE_DETAILS_TABLE",
                            null, contentValues);
                }
                // The cursor is closed only when the list is non-empty, and its rows are never
                // read.
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns 0 rather than -1, so callers cannot tell a failure apart from an
            // empty list.
            return 0;
        }
        return result;
    }

    /**
     * Adds one finance row without removing existing rows for the enquiry. A null bean throws
     * inside the try and yields 0.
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
            contentValues.put("fd_status", "OFF");

            // SQLiteDatabase.insert returns -1 on a constraint failure rather than throwing, so
            // callers see -1 for that and 0 for an exception.
            result = mSqLiteDatabase.insert("APP_FINANCE_DETAILS_TABLE",
                    null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds one insurance row with id_status "OFF" and keeps existing rows. Returns the row id, -1
     * on an insert failure, or 0 on an exception.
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
            contentValues.put("id_status", "OFF");

            result = mSqLiteDatabase.insert("APP_INSURANCE_DETAILS_TABLE",
                    null, contentValues);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Updates sync-related columns of an existing enquiry row. No row is inserted when the id is
     * absent, and the result then stays 0. Otherwise the result is the number of rows updated.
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

            // An empty or null persona leaves the stored persona_type as it was, unlike
            // updateEnquiryServerDataNew.
            if (persona != null && !persona.equalsIgnoreCase(""))
                contentValues.put("persona_type", persona);

            // The lookup only checks that the row exists. The update below would touch zero rows
            // anyway, but this keeps the result at 0 rather than depending on update.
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

            Log.e("updateEnquiryServerData", "---------updateId : " + result + " enquiryId : " + enquiryId + " serverEnquiryId : " + custMobileNo + "----------------");
            // If the query threw, this line is skipped and the cursor is not closed.
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as updateEnquiryServerData, except that persona_type is always written, even when it is
     * null or empty. The result is -1 when the enquiry row is absent, instead of 0.
     */
    public long updateEnquiryServerDataNew(String enquiryId, String custMobileNo, String initialEnquiryQualification,
                                           String currentEnquiryQualification, String draftStatus, String initialSyncStatus,
                                           String persona) {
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
            // A null persona clears the stored value here.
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
     * Sets test_drive_completed to "Y" only for the row matching both the enquiry id and the
     * mobile number. Returns the rows updated, or -1 when no row matches or an error occurs.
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
            if ((cursor != null) && (cursor.moveToFirst())) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("test_drive_completed", "Y");

                int result = mSqLiteDatabase.update("APP_ENQUIRY_TABLE", contentValues,
                        "enquiry_id = ? AND enquiry_mob_no = ?",
                        new String[]{enquiryId, mobNo});
                updatedRows = result;
            }
            // When the query threw before this point, the cursor is left unclosed.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatedRows;
    }

    /**
     * Builds a FlatEnquiryBean from the enquiry row plus its owned, consideration and exchange
     * vehicle lists. When no row exists, moveToFirst fails and the first getString throws, so the
     * method returns null. Any missing column also ends in null, because getColumnIndex returns
     * -1.
     */
    public FlatEnquiryBean getEnquiryDataByEnquiryID(String enquiryID) {

        FlatEnquiryBean flatEnquiryBean = null;
        Cursor enquiryListCursor;
        try {
            if (mSqLiteDatabase == null) {
                openDatabase();
            }

            flatEnquiryBean = new FlatEnquiryBean();

            enquiryListCursor = mSqLiteDatabase.rawQuery("SELECT * FROM APP_ENQUIRY_TABLE WHERE enquiry_id=?", new String[]{enquiryID});
            // The return value is not checked, so an absent enquiry is detected only through the
            // exception that follows.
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
            // The enquiry_mob_no column is what fills the server id field. updateEnquiryServerData
            // logs the same value as serverEnquiryId.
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

            // The segment is kept in a local variable because the fallback below and the
            // commercial check both need it.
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

            // A stored null becomes an empty list rather than a null field, so callers can iterate
            // without a null check. Malformed JSON throws JsonSyntaxException and makes the whole
            // method return null.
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
                enquirySegment = getEnquirySegmentFromModelCode(flatEnquiryBean.getModelGroup());
                flatEnquiryBean.setEnquirySegment(enquirySegment);
            }

            // The non-commercial owned list is queried even for commercial enquiries, where its
            // result is discarded.
            ArrayList<OwnedVehileBean> ownedVehileBeenList = getOwnedMakeModelData(enquiryID);
            //Show commercial master data if its Commercial, else normal master data
            if (enquirySegment.equalsIgnoreCase("C")) {
                flatEnquiryBean.setMasterOwnedMakeModelBeanList(getOwnedMakeModelDataCommercial(enquiryID));
            } else {
                flatEnquiryBean.setMasterOwnedMakeModelBeanList(ownedVehileBeenList);
            }

            flatEnquiryBean.setMasterConsiderationMakeModelBeanList(getConsiderationMakeModelData(enquiryID));

            flatEnquiryBean.setMasterExchangeMakeModelDetailsBeans(getExchangeMakeModelDetails(enquiryID));

            // The cursor is closed only on success. Any exception above leaves it open.
            enquiryListCursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return flatEnquiryBean;
    }
}
