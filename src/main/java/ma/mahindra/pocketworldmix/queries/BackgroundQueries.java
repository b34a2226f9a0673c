/*
 * Runs one read against the local data store on a background thread and hands the resulting list
 * to a callback on the main thread. The constructor fixes the table name, operation type and
 * callback, and execute supplies string arguments that act as IDs, keys or filters. doInBackground
 * matches the table name exactly to pick a query helper, and matches the operation type ignoring
 * case to pick one of its read methods. When no branch applies, or a needed argument is null, the
 * list stays empty. onPostExecute passes the list to readList and prints any JSONException it
 * throws.
 */
package ma.mahindra.pocketworldmix.queries;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;

import org.json.JSONException;

/**
 The class for doing read operationns using the background thread
 */
public class BackgroundQueries<T> extends AsyncTask<Object, Void, List<T>> {

    /**
     * Receives the list in onPostExecute; the constructor accepts a raw CallBackInterface, so the
     * element type T is not checked by the compiler.
     */
    private CallBackInterface<T> callBackInterface;

    private Context mContext;
    private String opType;
    private String table_name;    // table the data is read from

    /**
     * ty is the operation name, compared ignoring case. tableName selects the switch case, must
     * match a label exactly including case, and must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    public BackgroundQueries(Context context, String ty, String tableName, CallBackInterface anInterface) {
        mContext = context;
        opType = ty;
        table_name = tableName;
        callBackInterface = anInterface;
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
    }

    @Override
    protected List<T> doInBackground(Object... params) {
        // Raw-typed callers pass their strings in an Object[]; copying keeps them usable as String[].
        String[] s = Arrays.copyOf(params, params.length, String[].class);
        // Starts empty so that unmatched branches return an empty list; single-bean branches add
        // to it, while list branches replace it with the helper's list.
        List<T> beanList = new ArrayList<>();
        // Built on every run, even when the table branch below uses a different helper.
        EnquiryQueries enquiryQueries = new EnquiryQueries<>(mContext);

        switch (table_name) {
            case "APP_ENQUIRY_TABLE":
                //enquiry table
                if (opType.equalsIgnoreCase("read")) {
                    // This branch reads s[0], so execute must be given at least one argument; a
                    // null enquiry ID leaves the list empty.
                    if(s[0] != null) {
                        FlatEnquiryBean enquiryBean = enquiryQueries.getEnquiryDataByEnquiryID(s[0]);
                        if(enquiryBean != null) {
                            // Unchecked cast: a caller reading this table must use a T that
                            // accepts FlatEnquiryBean, or its own code fails with
                            // ClassCastException on use.
                            beanList.add((T) enquiryBean);
                        }
                    }
                } else if (opType.equalsIgnoreCase("read_all_draft")) {
                    // These two reads ignore the execute arguments and take the helper's list as
                    // the result.
                    beanList = enquiryQueries.getDraftDetails();
                } else if (opType.equalsIgnoreCase("read_all_enquiry")) {
                    beanList = enquiryQueries.getAllEnquiryDataBySyncStatus();
                }
                break;
            case "APP_OWNED_TABLE":
                //owned table
                if (opType.equalsIgnoreCase("read") && s[0] != null) {
                    beanList = enquiryQueries.getOwnedMakeModelData(s[0]);
                }
                break;
            case "APP_CONSIDERTAION_TABLE":
                //consideration table
                if (opType.equalsIgnoreCase("read") && s[0] != null) {
                    beanList = enquiryQueries.getConsiderationMakeModelData(s[0]);
                }
                break;
            case "APP_FOLLOWUP_TABLE":
                // Uses the application context rather than the caller's context.
                FollowUpQueries followUpQueries = new FollowUpQueries(mContext.getApplicationContext());
                //follow_up table
                if (opType.equalsIgnoreCase("read_all_follow_up")) {
                    // Both arguments must be present; if either is null the dashboard query is
                    // skipped and the list is empty.
                    if(s[0] != null && s[1] != null) {
                        beanList = followUpQueries.getFollowupDashboardData(s[0], s[1]);
                    }
                } else if (opType.equalsIgnoreCase("read_follow_up_details")) {
                    if(s[0] != null) {
                        FollowUpDetails followUpDetails = followUpQueries.getFollowupDetailsData(s[0]);
                        if(followUpDetails != null) {
                            beanList.add((T) followUpDetails);
                        }
                    }
                } else if (opType.equalsIgnoreCase("read_dashboard_details")) {
                    if(s[0] != null && s[1] != null) {
                        beanList = followUpQueries.getDashboardData(s[0], s[1]);
                    }
                } else if (opType.equalsIgnoreCase("read_server_follow_up")) {
                    beanList = followUpQueries.getServerFollowUpData();
                } else if (opType.equalsIgnoreCase("total_enquiry")) {
                    beanList = followUpQueries.getTotalEnquiresData();
                } else if (opType.equalsIgnoreCase("read_commercial_follow_up")) {
                    // Only three filter names are accepted, compared ignoring case, and the
                    // lowercase literal is what gets passed on. For example,
                    // "FILTER_BY_COMMERCIAL_ENQ" matches the first branch and the helper receives
                    // "filter_by_commercial_enq". Any other value leaves the list empty.
                    if(s[0] != null && !s[0].isEmpty()) {
                        if (s[0].equalsIgnoreCase("filter_by_commercial_enq")) {
                            beanList = followUpQueries.getTotalCommercialEnquiresData("filter_by_commercial_enq");
                        } else if (s[0].equalsIgnoreCase("filter_by_commercial_enq_ftf_given")) {
                            beanList = followUpQueries.getTotalCommercialEnquiresData("filter_by_commercial_enq_ftf_given");
                        } else if (s[0].equalsIgnoreCase("filter_by_commercial_enq_ftf_pending")) {
                            beanList = followUpQueries.getTotalCommercialEnquiresData("filter_by_commercial_enq_ftf_pending");
                        }
                    }
                } else if (opType.equalsIgnoreCase("read_td_details_follow_up")) {
                    if(s[0] != null && !s[0].isEmpty()) {
                        beanList = followUpQueries.getAllTDDetailsData(s[0]);
                    }
                }
                break;
            case "APP_KVPAIR_TABLE":
                //kv pair table
                KVPairOperation kvPairOperation = new KVPairOperation(mContext);
                // The stored value for key s[0] is added only when it is non-null and non-empty,
                // so T must accept String for this table.
                if(opType.equalsIgnoreCase("read")){
                    String key = kvPairOperation.getValueForKey(s[0]);
                    if(key != null && key.length()>0) {
                        beanList.add((T) key);
                    }
                }
                break;
            case "APP_TEST_DRIVE":
                //Test drive table
                TestDriveQueries testDriveQueries = new TestDriveQueries(mContext.getApplicationContext());
                if (opType.equalsIgnoreCase("read_server_follow_up")) {
                    beanList = testDriveQueries.getServerTestDriveData();
                }
                break;
            case "APP_QUICK_ENQUIRY":
                EnquiryQueries exiquiryQueries = new EnquiryQueries(mContext);
                if(opType.equalsIgnoreCase("read")){
                    Log.i("app_name", "In onStartCommand_read_enquiry_before");
                    beanList = exiquiryQueries.readAllQuickEnquiry();
                } else if (opType.equalsIgnoreCase("read_all_enquiry")) {
                    beanList = exiquiryQueries.readAllQuickEnquiryBySyncStatus();
                } else if (opType.equalsIgnoreCase("read_all_follow_up")) {
                    beanList = exiquiryQueries.readAllQuickEnquiryFollowupBySyncStatus();
                }
                break;
            case "APP_TEST_DRIVE_BOOKING_LIST":
                EnquiryQueries bookingQueries = new EnquiryQueries(mContext);
                // s[0] is compared case-sensitively with "Status": the exact value "Status" calls
                // readAllTestDriveDetails, and any other non-null value calls
                // readAllTestDriveDetailsStatus with that value.
                if(opType.equalsIgnoreCase("read_td_for_enquiry_id")&& null!=s[0]) {
                    if(s[0].equals("Status")){
                        beanList = bookingQueries.readAllTestDriveDetails(s[0]);
                    }else {
                        beanList = bookingQueries.readAllTestDriveDetailsStatus(s[0]);
                    }
                }
                break;
            case "APP_OTF_DETAILS_TABLE":
                FollowUpQueries followUpQueries1 = new FollowUpQueries(mContext.getApplicationContext());
                if (opType.equalsIgnoreCase("read_all_otf_details_list")) {
                    if(s[0] != null && s[1] != null) {
                        beanList = followUpQueries1.getOTFListDashboardData(s[0], s[1]);
                    }
                }
                break;
            case "APP_FOLLOWUP_OTF_DETAILS_TABLE":
                //follow_up otf table
                FollowUpQueries followUpQueries2 = new FollowUpQueries(mContext.getApplicationContext());
                if (opType.equalsIgnoreCase("read_server_follow_up")) {
                    beanList = followUpQueries2.getOTFServerFollowUpData();
                }
                break;
            case "APP_QUOTATION_DETAIL_TABLE":
                EnquiryQueries queries = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("read")) {
                    // Unlike the enquiry reads, s[0] is passed on without a null check, so the
                    // helper decides what a null ID returns.
                    beanList = queries.getAllQuotationsForEnquiry(s[0]);
                }

                break;
            case "APP_E_BOOKING_TABLE":
                EnquiryQueries bookingQuery = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("read")) {
                    beanList = bookingQuery.getAllEBookingForEnquiry(s[0]);
                }
                break;
            case "APP_FINANCE_DETAILS_TABLE":
                EnquiryQueries financeQueries = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("read_finance_list")) {
                    beanList = financeQueries.getAllFinanceList(s[0]);
                }
                break;
            case "APP_INSURANCE_DETAILS_TABLE":
                EnquiryQueries insuranceQueries = new EnquiryQueries(mContext);
                if (opType.equalsIgnoreCase("read_insurance_list")) {
                    beanList = insuranceQueries.getAllInsuranceList(s[0]);
                }
                break;
            // An unknown table name returns the empty list.
            default:
                break;
        }
        return beanList;
    }

    @Override
    protected void onPostExecute(List<T> beanList) {
        super.onPostExecute(beanList);
        // to deliver the result back to the calling class
        try {
            // The callback is called without a null check, so the constructor must be given one.
            callBackInterface.readList(beanList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
