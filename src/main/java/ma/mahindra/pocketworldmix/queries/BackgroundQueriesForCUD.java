/*
 * Runs one insert or update on the local data store on a background thread and reports a Long
 * result to an optional callback. The constructor stores the operation type, the table name, a
 * single bean cast to T and an optional list. execute supplies string arguments that are copied
 * into a String array. doInBackground matches the table name exactly and the operation type
 * ignoring case, then hands the bean, the list or the strings to EnquiryQueries, FollowUpQueries,
 * KVPairOperation, TestDriveQueries or MasterSyncQueries. The result stays 0 unless the chosen
 * branch assigns the helper's return value. Many master-sync branches drop that return value, so
 * their callers always receive 0.
 */
package ma.mahindra.pocketworldmix.queries;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

import ma.mahindra.pocketworldmix.mastersync.MasterAllSyncListsBean;
import ma.mahindra.pocketworldmix.mastersync.TestDriveBean;

public class BackgroundQueriesForCUD<T> extends AsyncTask<Object, Void, Long> {

    private static final String LOG_TAG = "BackgroundQueriesForCUD";

    private Context mContext;
    private String opType;
    private String table_name;
    private CUDCallBackInterface callBackInterface;
    /**
     * The single bean used by the insert and update branches. Master branches cast it to
     * MasterAllSyncListsBean or TestDriveBean, so the caller must pass that class for those
     * tables.
     */
    private T beanType;
    /**
     * Stays null when the constructor receives no list; the list branches pass it straight to the
     * helpers.
     */
    private ArrayList<T> beanList;

    /**
     * The bean cast to T is unchecked and only fails later when a branch casts it to a concrete
     * class. The raw list is stored as given, without a copy.
     */
    public BackgroundQueriesForCUD(Context context, String ty, String table_name, Object bean,CUDCallBackInterface callBackInterface, ArrayList list) {
        mContext = context;
        opType = ty;
        this.table_name = table_name;
        this.callBackInterface = callBackInterface;
        this.beanType = (T) bean;
        if(list!=null) {
            this.beanList = list;
        }
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(Object... params) {
        // Raw-typed callers pass their strings in an Object[]; copying keeps them usable as String[].
        String[] s = Arrays.copyOf(params, params.length, String[].class);

        // Created on every run, even for branches that use a different helper.
        MasterSyncQueries masterQueries = new MasterSyncQueries<>(mContext);
        // row id or count returned by the insert
        Long result = 0L;

        switch (table_name) {
            case "APP_ENQUIRY_TABLE":
                EnquiryQueries enquiryQueries = new EnquiryQueries(mContext);
                // enquiry
                if (opType.equalsIgnoreCase("insert")) {
                    // s[0] is forwarded unchanged, so execute must be given at least one argument
                    // for both enquiry operations.
                    result = enquiryQueries.insertEnquiryData(beanType, s[0]);
                } else if(opType.equalsIgnoreCase("insert_all_enquiries")){
                    result = enquiryQueries.insertAllEnquiryDataOneByOne(beanType, s[0]);
                }
                break;
            case "APP_FOLLOWUP_TABLE":
                FollowUpQueries followUpQueries = new FollowUpQueries(mContext);
                // one bulk insert query
                if (opType.equalsIgnoreCase("bulk_insert")) {
                    // Writes the whole list in one call; the helper's return value becomes the
                    // result.
                    result = followUpQueries.bulkInsertFollowUpData(beanList, s[0]);
                }
                break;
            case "APP_KVPAIR_TABLE":
                KVPairOperation kvPairOperation = new KVPairOperation(mContext);
                if(opType.equalsIgnoreCase("insert")){
                    // Only three key names are accepted, compared ignoring case, and the lowercase
                    // literal becomes the stored key with s[1] as its value. For example,
                    // "MPW_DSC_PROFILE" is stored as "mpw_dsc_profile". Other keys write nothing,
                    // and result stays 0 in every case. s[0] must be non-null.
                    String key = s[0];
                    if(key.equalsIgnoreCase("mpw_dsc_profile")){
                        kvPairOperation.insertKeyValuePair("mpw_dsc_profile", s[1]);
                    } else if(key.equalsIgnoreCase("mpw_dsc_performance")){
                        kvPairOperation.insertKeyValuePair("mpw_dsc_performance", s[1]);
                    } else if(key.equalsIgnoreCase("mpw_salesgenie_version")){
                        kvPairOperation.insertKeyValuePair("mpw_salesgenie_version", s[1]);
                    }
                }
                break;
            case "APP_TEST_DRIVE":
                TestDriveQueries testDriveQueries = new TestDriveQueries(mContext);
                if (opType.equalsIgnoreCase("bulk_insert")) {
                    result = testDriveQueries.bulkInsertTestDriveData(beanList, s[0]);
                }
                break;
            case "GET_ALL_MASTER":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT MASTER SYNC DATA FOR ALL TABLES **** ");

                    // A cast failure here throws ClassCastException before any insert runs. After
                    // the cast, each list of the combined bean goes to its own master table, one
                    // call after another, and none of their return values is kept.
                    MasterAllSyncListsBean masterbeanType = (MasterAllSyncListsBean) beanType;

                    masterQueries.insertCustomerAge(masterbeanType.getCustomerAgeGroup());
                    masterQueries.insertFollowUpActionType(masterbeanType.getFollowUpActionType());
                    masterQueries.insertFollowUpPurpose(masterbeanType.getFollowUpPurpose());
                    masterQueries.insertCustomerType(masterbeanType.getCustomerType());
                    masterQueries.insertEnquirySource(masterbeanType.getEnquirySource());
                    masterQueries.insertLiklyPurchase(masterbeanType.getLikelyPurchase());
                    masterQueries.insertLostRemarks(masterbeanType.getLostDetailsReason());
                    masterQueries.insertTestDriveRating(masterbeanType.getTestDriveFeedbackRating());
                    masterQueries.inserUsageAreaMaster(masterbeanType.getUsageArea());

                    masterQueries.insertProspectApplication(masterbeanType.getProspectApplication());
                    masterQueries.insertPurposeMaster(masterbeanType.getPurposeMaster());
                    masterQueries.insertResponseMaster(masterbeanType.getResponseMaster());

                    masterQueries.insertFinancerDetailsMaster(masterbeanType.getFinancerDetails());

                    masterQueries.insertFamilySizeMaster(masterbeanType.getFamilySizeMaster());
                    masterQueries.insertNoOfCarsOwnedMaster(masterbeanType.getNoOfCarsOwnedMaster());

                    masterQueries.insertCorporateCategory(masterbeanType.getCorporateCategoryList());
                }
                break;
            case "MASTER_IMAGES":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT MASTER SYNC DATA FOR IMAGES SETS **** ");
                    // The raw ArrayList cast hands the list to the helper without any element type
                    // check; the result stays 0.
                    masterQueries.insertAllImages((ArrayList) beanList);
                }
                break;
            case "MASTER_CONSIDERATION_MAKE_MODEL":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT MASTER SYNC DATA FOR CONSIDERATION SETS **** ");
                    masterQueries.insertConsiderationSet((ArrayList) beanList);
                }
                break;
            case "MODELGROUP_VARIENT":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT MASTER SYNC DATA FOR EXCHANGE MASTER **** ");
                    masterQueries.insertInterestedExchange((ArrayList) beanList);
                }
                break;
            case "MASTER_OWNED_MAKE_MODEL":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT MASTER SYNC DATA FOR OWNED VEHICLES **** ");
                    masterQueries.insertOwnedVehicle((ArrayList) beanList);
                }
                break;
            case "GET_ALL_MASTER_TEST_DRIVE":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT MASTER SYNC DATA FOR TEST DRIVE **** ");

                    // Fills the two test-drive mapping tables from one bean, in this order; result
                    // stays 0.
                    TestDriveBean bean = (TestDriveBean) beanType;
                    masterQueries.insertTestDriveMGToReleaseMap(bean.getTestDriveMGToReleaseMap());
                    masterQueries.insertTestDriveReleaseToquestionMap(bean.getTestDriveReleaseToquestionMap());
                }
                break;
            case "MASTER_CAMPAIGN_EVENT":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT MASTER SYNC DATA FOR CAMPAIGN EVENTS **** ");
                    masterQueries.insertCampaignEventSet((ArrayList) beanList);
                }
                break;
            case "MASTER_STATE":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT All States **** ");
                    // The helper's count is converted to long and becomes the result. The same
                    // applies to districts, tehsils and pin codes below.
                    result = (long)masterQueries.insertSyncedStates((ArrayList) beanList);
                }
                break;
            case "MASTER_DIST":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT All Districts **** ");
                    result = (long)masterQueries.insertSyncedDistricts((ArrayList) beanList);
                }
                break;
            case "MASTER_TEHSIL":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT All Tehsils **** ");
                    result = (long)masterQueries.insertSyncedTehsils((ArrayList) beanList);
                }
                break;
            case "MASTER_PINCODE":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT All PinCodes **** ");
                    result = (long)masterQueries.insertSyncedPinCodes((ArrayList) beanList);
                }
                break;

            case "MASTER_COMMERCIAL_INTERESTED":
                // This case and the next two run whatever the operation type is, and they keep no
                // result.
                Log.v(LOG_TAG, "**** INSERT ALL COMMERCIAL INTERESTED MODELS **** ");
                masterQueries.insertAllCommercialInterestedModels((ArrayList) beanList);
                break;

            case "MASTER_COMMERCIAL_OWNED":
                Log.v(LOG_TAG, "**** INSERT ALL COMMERCIAL OWNED MODELS **** ");
                masterQueries.insertAllCommercialOwnedModels((ArrayList) beanList);
                break;

            case "MASTER_EXCHANGE_MAKE_MODEL":
                Log.v(LOG_TAG, "**** INSERT ALL EXCHANGE MODELS **** ");
                masterQueries.insertExchangeMakeModels((ArrayList) beanList);
                break;

            case "MASTER_APPTYP_TO_APP_MAP":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT All Application Type To Application Map**** ");
                    // Passes no bean, list or argument; the helper's return value, converted to
                    // long, is the result.
                    result = (long)masterQueries.insertApplicationTypToApplicationMap();
                }
                break;

            case "MASTER_MITRA_DETAILS":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT All Mitra fetched from server**** ");
                    masterQueries.insertMitraDetails((ArrayList) beanList);
                }
                break;

            case "MASTER_CORPORATE_DETAILS":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT All Corporate details fetched from server**** ");
                    masterQueries.insertCorporateDetails((ArrayList) beanList);
                }
                break;
            case "MASTER_TEST_DRIVE_CANCELLATION_REASON":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT Cancel Reasons fetched from server**** ");
                    masterQueries.insertTDCancelReasonList((ArrayList) beanList);
                }
                break;
            case "APP_QUICK_ENQUIRY":
                EnquiryQueries quickEnquiryQueries = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** Save Quick Enquiry**** ");
                    // Saves one quick enquiry using s[0]; "insert_all_enquiries" uses only the
                    // bean.
                    result = quickEnquiryQueries.insertQuickEnquiryData(beanType, s[0]);
                } else if(opType.equalsIgnoreCase("insert_all_enquiries")){
                    result = quickEnquiryQueries.insertAllQuickEnquiryData(beanType);
                }
                break;
            case "APP_TEST_DRIVE_BOOKING_LIST":
                EnquiryQueries enquiryQueries1 = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("bulk_insert")) {
                    // Although the operation is named bulk_insert, the single bean is what gets
                    // passed, not the list.
                    result = enquiryQueries1.insertTestDriveData(beanType);
                }
                break;
            case "APP_OTF_DETAILS_TABLE":
                //enquiry otf
                EnquiryQueries enquiryQueriesOTF = new EnquiryQueries(mContext);
                // enquiry
                if (opType.equalsIgnoreCase("insert_all_otf_details")) {
                    // The helper's return value becomes the result; s[0] is forwarded unchanged.
                    result = enquiryQueriesOTF.insertAllOTFDetailsDataOneByOne(beanType, s[0]);
                }
                break;
            case "APP_FOLLOWUP_OTF_DETAILS_TABLE":
                //Follow_up otf
                FollowUpQueries followUpQueriesOTF = new FollowUpQueries(mContext);
                // one bulk insert query
                if (opType.equalsIgnoreCase("bulk_insert")) {
                    // Passes the single bean, not the list, with s[0] forwarded unchanged.
                    result = followUpQueriesOTF.bulkInsertFollowUpOTFDetailsData(beanType, s[0]);
                }
                break;
            case "APP_QUOTATION_DETAIL_TABLE":
                EnquiryQueries quotationQueries = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("bulk_insert")) {
                    // "bulk_insert" writes the stored list, while "insert" writes the single bean;
                    // both set the result.
                    result = quotationQueries.insertAllQuotationData(beanList);
                } else if (opType.equalsIgnoreCase("insert")) {
                    result = quotationQueries.insertCreateQuotationBean(beanType);
                }

                break;
            case "APP_E_BOOKING_TABLE":
                EnquiryQueries bookingQueries = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("bulk_insert")) {
                    // Same pattern as quotations: the list for "bulk_insert", the single bean for
                    // "insert".
                    result = bookingQueries.insertAllEBookingData(beanList);
                } else if (opType.equalsIgnoreCase("insert")) {
                    result = bookingQueries.insertCreateEBookingBean(beanType);
                }
                break;
            case "APP_FI_DONE_TABLE":
                EnquiryQueries fidoneQueries = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("bulk_insert")) {
                    // Despite the bulk_insert name, one bean is inserted; "update" rewrites it
                    // through the same helper.
                    result = fidoneQueries.insertFIDoneDetails(beanType);
                } else if (opType.equalsIgnoreCase("update")) {
                    result = fidoneQueries.updateFIDoneDetails(beanType);
                }
                break;

            case "MASTER_PERSONA_DETAILS":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT PERSONA MASTER SYNC DATA TABLE **** ");

                    MasterAllSyncListsBean masterbeanTypePersona = (MasterAllSyncListsBean) beanType;
                    // Only the persona list is taken from the combined bean; result stays 0.
                    masterQueries.insertPersonaTypeMaster(masterbeanTypePersona.getPERSONA_MST());

                }
                break;

            case "MODEL_WISE_CUSTOMER":

                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT PERSONA MASTER SYNC DATA TABLE **** ");
                    EnquiryQueries insertModelwise = new EnquiryQueries(mContext);
                    // The list insert's return value is not kept, so result stays 0.
                    insertModelwise.insertModelWiseData(beanList);

                }

                break;

            case "APP_QUICKE_TO_NORMALE_STATUS":
                EnquiryQueries quikeEnquiryStatusQueries = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("insert")) {
                    // Uses no execute arguments; the helper's return value becomes the result.
                    result = quikeEnquiryStatusQueries.insertQuickEnquiryStatus(beanType,"");

                }

                break;
            // Last case. Table names that match no case skip the switch entirely and return 0.
            case "MASTER_INSURANCE":
                if (opType.equalsIgnoreCase("insert")) {
                    Log.v(LOG_TAG, "**** INSERT All Insurance details fetched from server**** ");
                    masterQueries.insertInsuranceDetails((ArrayList) beanList);
                }

        }

        // The boxed result is delivered to onPostExecute on the main thread.
        return result;
    }

    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);
        // to deliver the result back to the calling class
        if(callBackInterface!=null) {
            callBackInterface.rowID(result);
        }

    }
}
