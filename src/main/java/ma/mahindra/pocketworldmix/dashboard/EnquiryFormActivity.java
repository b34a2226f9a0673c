/*
 * Runs a multi-page enquiry form, with one page set for segment "P" and another for every other
 * segment, and swaps the pages as fragments in one container. onCreate reads the launch extras and
 * takes one of three paths. It either loads a stored enquiry asynchronously through
 * BackgroundQueries, which answers in readList, or builds a FlatEnquiryBean with default follow-up
 * values and shows the first page at once. The bean, the current enquiry ID and the three
 * make/model lists are public state that readList and the server-sync methods overwrite.
 * currentFragment records the page on show so onBackPressed can step back through the chain, and
 * setToolBarView colours the bars by the enquiry's qualification.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateEnquiryResponse;
import ma.mahindra.pocketworldmix.fragments.CommercialEnquiryFragmentFormFirst;
import ma.mahindra.pocketworldmix.fragments.CommercialEnquiryFragmentFormSecond;
import ma.mahindra.pocketworldmix.fragments.CommercialEnquiryFragmentFormThrid;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormEditFinance;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormEditFinanceCom;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormInsuranceList;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormInsuranceListCom;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormSecond;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFormThrid;
import ma.mahindra.pocketworldmix.fragments.FragmentEnquiryFromFirst;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.receivers.ConnectivityReceiver;
import ma.mahindra.pocketworldmix.utils.ApplicationConstants;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

public class EnquiryFormActivity extends AppCompatActivity implements CallBackInterface,
        ConnectivityReceiver.ConnectivityReceiverListener {
    private static final String LOG_TAG = EnquiryFormActivity.class.getSimpleName();
    /**
     * Header views filled by setToolBarView. The name and date views are hidden until a user name
     * is passed.
     */
    private TextView tvEnquiryID, tvUserName, tvCreatedDate;
    private Context mContext;
    public SalesGenieDateUtils mSalesGenieDateUtils;
    /**
     * currentEnquiryID is the key used for local database updates. For a new enquiry it starts as
     * the count-based value from EnquiryQueries, and it is replaced by the stored bean's ID after
     * a read or a successful sync.
     */
    public String mToolBarDate, currentEnquiryID;
    public FlatEnquiryBean mFlatEnquiryBean;
    /**
     * Taken from the "activity_open_status" extra and only set when an enquiry ID is passed;
     * otherwise it stays false.
     */
    public boolean isEditFromFollowUp;
    /**
     * Tracks the page on show; onBackPressed decides the previous page only from this field's
     * type.
     */
    private Fragment currentFragment;
    /**
     * These three lists are public. onCreate starts them empty for a new enquiry, and readList and
     * onDataSyncedWithServerNew replace them with the lists held by the stored bean.
     */
    public ArrayList<OwnedVehileBean> mMasterOwnedMakeModelBeans;

    public ArrayList<ExchangeMakeModelDetails> mMasterExchangeMakeModelDetailsBeans;

    public ArrayList<ConsiderMakeModelDetailsBean> mMasterConsiderationMakeModelBeans;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the slide animations to the transition that opens this screen.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        final View parentView = View.inflate(this, R.layout.activity_enquiry_form, null);
        setContentView(parentView);
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        tvEnquiryID = (TextView) findViewById(R.id.tv_enquiry_id);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvCreatedDate = (TextView) findViewById(R.id.tv_created_date);

        Bundle bundle = getIntent().getExtras();
        // An existing enquiry is read in the background, so mFlatEnquiryBean is still null when
        // onCreate ends, and no page is added until readList runs.
        if (bundle != null && bundle.containsKey("enquiry_id")) {
            currentEnquiryID = bundle.getString("enquiry_id");
            updateFlatEnquiryBean(bundle.getString("enquiry_id"));
            if (bundle.containsKey("activity_open_status")) {
                isEditFromFollowUp = bundle.getBoolean("activity_open_status", false);
            }
        } else if (bundle != null && bundle.containsKey("enquiry_segment")) {
            mFlatEnquiryBean = new FlatEnquiryBean();
            mFlatEnquiryBean.setEnquirySegment(bundle.getString("enquiry_segment"));
            mFlatEnquiryBean.setCustomerType("IND");
            mFlatEnquiryBean.setFollowupActionType("T");
            mFlatEnquiryBean.setFollowupPurpose("N");
            mMasterOwnedMakeModelBeans = new ArrayList<>();
            mMasterConsiderationMakeModelBeans = new ArrayList<>();
            mMasterExchangeMakeModelDetailsBeans = new ArrayList<>();
            EnquiryQueries enquiryQueries = new EnquiryQueries(getApplicationContext());
            currentEnquiryID = enquiryQueries.getCountEnquiryID() + "";

            // The segment extra must be present and non-null here, or equalsIgnoreCase throws. Any
            // value other than "P", in any case, opens the commercial first page.
            if (bundle.getString("enquiry_segment").equalsIgnoreCase("P")) {
                addFirstFragment();
            } else {
                addCommercialFirstFragment();
            }
        } else if (bundle != null && bundle.containsKey("QUICK_ENQUIRY")) {
            mFlatEnquiryBean = bundle.getParcelable("QUICK_ENQUIRY");
            mFlatEnquiryBean.setFollowupDate("");
            mFlatEnquiryBean.setCustomerType("IND");
            mFlatEnquiryBean.setFollowupActionType("T");
            mFlatEnquiryBean.setFollowupPurpose("N");
            mMasterOwnedMakeModelBeans = new ArrayList<>();
            mMasterConsiderationMakeModelBeans = new ArrayList<>();
            mMasterExchangeMakeModelDetailsBeans = new ArrayList<>();
            EnquiryQueries enquiryQueries = new EnquiryQueries(getApplicationContext());
            currentEnquiryID = enquiryQueries.getCountEnquiryID() + "";

            if (mFlatEnquiryBean.getEnquirySegment().equalsIgnoreCase("P")) {
                addFirstFragment();
            } else {
                addCommercialFirstFragment();
            }
        }

        mSalesGenieDateUtils = SalesGenieDateUtils.getInstance(mContext);
        // The toolbar date comes from the "date_time" extra, then the bean's timestamp, then the
        // current time. Both stored values must parse as a long in milliseconds, or Long.valueOf
        // throws NumberFormatException.
        if (bundle != null && bundle.containsKey("date_time")) {
            mSalesGenieDateUtils.getCurrentDate(Long.valueOf(bundle.getString("date_time")));
        } else if (mFlatEnquiryBean != null && mFlatEnquiryBean.getTimestamp() != null) {
            mSalesGenieDateUtils.getCurrentDate(Long.valueOf(mFlatEnquiryBean.getTimestamp()));
        } else {
            mSalesGenieDateUtils.getCurrentDate(System.currentTimeMillis());
        }
        // Concatenating the Spanned from Html.fromHtml calls its toString, so the markup is
        // dropped and only the text goes into the date string.
        mToolBarDate = Html.fromHtml(ApplicationUtils.getFollowUpNumber(mSalesGenieDateUtils
                .getDate())) + " " + mSalesGenieDateUtils.getMonth() + " " +
                mSalesGenieDateUtils.getYear();
        // Passing a null user name takes the branch that never touches mFlatEnquiryBean, so this
        // call is valid even while the bean is still loading.
        setToolBarView(currentEnquiryID, null, null);
    }

    /**
     * Starts an asynchronous read of the enquiry table keyed by enquiryId. The result arrives in
     * readList because this activity is passed as the callback.
     */
    public void updateFlatEnquiryBean(String enquiryId) {
        BackgroundQueries<FlatEnquiryBean> queries = new
                BackgroundQueries<>(getApplicationContext(), "read", "APP_ENQUIRY_TABLE", this);
        queries.execute(enquiryId);
    }

    /**
     * Records the new page before committing so onBackPressed knows which step is showing. This
     * uses commitAllowingStateLoss, so it can still commit after the state is saved.
     */
    public void replaceFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(R.id.content_main, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * currentFragment is set from getInstance() rather than from the object passed to add.
     * onBackPressed only checks its type, so the first page counts as showing even before the
     * transaction runs.
     */
    public void addFirstFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.content_main,
                FragmentEnquiryFromFirst.newInstance()).commitAllowingStateLoss();
        currentFragment = FragmentEnquiryFromFirst.getInstance();
    }

    public void addCommercialFirstFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.content_main,
                CommercialEnquiryFragmentFormFirst.newInstance()).commitAllowingStateLoss();
        currentFragment = CommercialEnquiryFragmentFormFirst.getInstance();
    }

    /**
     * Sets the marker row to half the screen width plus 150 pixels, centred. For example, a
     * 1080-pixel-wide screen gives 540 + 150 = 690 pixels.
     */
    public void setPageMarkerParams(View view) {
        LinearLayout llMarker = (LinearLayout) view.findViewById(R.id.linear_page_marker);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = ApplicationUtils.getScreenWidth(mContext) / 2 + 150;
        params.gravity = Gravity.CENTER;
        llMarker.setLayoutParams(params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item finishes the activity, and the event is still passed to the superclass.
        if (item.getItemId() == R.id.action_close) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the enquiry number. When userName is non-null, mFlatEnquiryBean and its qualification
     * fields must also be non-null, because they pick the colour.
     */
    public void setToolBarView(String enquiryID, String userName, String createdDate) {
        tvEnquiryID.setText("Enquiry No. " + enquiryID);
        if (userName != null) {
            tvUserName.setText(userName);
            tvUserName.setVisibility(View.VISIBLE);
            tvCreatedDate.setText("Created on: " + createdDate);
            tvCreatedDate.setVisibility(View.VISIBLE);
            // The current qualification picks the colour. When it is blank after trimming, the
            // initial qualification is used instead.
            if (!mFlatEnquiryBean.getCurrentEnquiryQualification().trim().equalsIgnoreCase("")) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(mFlatEnquiryBean.getCurrentEnquiryQualification())))));
            } else {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(mFlatEnquiryBean.getInitialEnquiryQualification().trim())))));
            }
            // setStatusBarColor exists only from API 21, so the status bar is only tinted when
            // ApplicationUtils reports Android 5 or later.
            if (ApplicationUtils.isAndroid5()) {
                if (!mFlatEnquiryBean.getCurrentEnquiryQualification().trim().equalsIgnoreCase("")) {
                    getWindow().setStatusBarColor(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(mFlatEnquiryBean.getCurrentEnquiryQualification()))));
                } else {
                    getWindow().setStatusBarColor(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(mFlatEnquiryBean.getInitialEnquiryQualification().trim()))));
                }
            }
        } else {
            // Without a user name, both header lines are hidden and the bars use the neutral
            // follow-up colour.
            tvUserName.setVisibility(View.GONE);
            tvCreatedDate.setVisibility(View.GONE);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.color_follow_up_non))));
            if (ApplicationUtils.isAndroid5()) {
                getWindow().setStatusBarColor(Color.parseColor(getString(R.color.color_follow_up_non)));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each page maps to the one before it in its own chain. The two first pages hand the event
        // to the superclass, which closes the screen.
        if (currentFragment instanceof FragmentEnquiryFormSecond) {
            replaceFragment(FragmentEnquiryFromFirst.getInstance());
        } else if (currentFragment instanceof FragmentEnquiryFormThrid) {
            replaceFragment(FragmentEnquiryFormSecond.getInstance());
        } else if (currentFragment instanceof FragmentEnquiryFromFirst) {
            super.onBackPressed();
        } else if (currentFragment instanceof CommercialEnquiryFragmentFormThrid) {
            replaceFragment(CommercialEnquiryFragmentFormSecond.getInstance());
        } else if (currentFragment instanceof CommercialEnquiryFragmentFormSecond) {
            replaceFragment(CommercialEnquiryFragmentFormFirst.getInstance());
        } else if (currentFragment instanceof CommercialEnquiryFragmentFormFirst) {
            super.onBackPressed();
        }
    }


    /**
     * Writes the server's enquiry ID, qualifications and persona type against the local
     * currentEnquiryID. The screen then reloads asynchronously and a local broadcast tells any
     * "drawerCounterRefreshReceiver" listener to refresh. Nothing happens when response is null,
     * and any exception is only printed.
     */
    public void onDataSyncedWithServer(CreateEnquiryResponse response, String orderStatus,
                                       String qualificationDate, String nextFollowupBy) {
        try {
            if (response != null) {
                EnquiryQueries enquiryQueries = new EnquiryQueries(getApplicationContext());
                enquiryQueries.updateEnquiryServerData(currentEnquiryID, response.getEnquiryId(),
                        response.getInitalEnquiryQualification(), response.getCurrentEnquiryQualification(),
                        qualificationDate, nextFollowupBy, response.getPersonaType());
                // reload the stored enquiry so the screen shows the server data
                updateFlatEnquiryBean(currentEnquiryID);
                Intent intent = new Intent(
                        "drawerCounterRefreshReceiver");
                LocalBroadcastManager.getInstance(mContext)
                        .sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous variant. It returns the row result of the update, or -1 when response is null or
     * an exception is thrown. For example, a result of 1 is returned as 1 and the bean is
     * reloaded, while a null response returns -1 with no update and no broadcast.
     */
    public Long onDataSyncedWithServerNew(CreateEnquiryResponse response, String orderStatus,
                                          String qualificationDate, String nextFollowupBy) {
        long updated_by = -1;

        try {
            if (response != null) {
                EnquiryQueries enquiryQueries = new EnquiryQueries(getApplicationContext());
                long result = enquiryQueries.updateEnquiryServerDataNew(currentEnquiryID, response.getEnquiryId(),
                        response.getInitalEnquiryQualification(), response.getCurrentEnquiryQualification(),
                        qualificationDate, nextFollowupBy, response.getPersonaType());
                // The bean, the ID and the lists are reloaded only when the update reports a
                // result of -1 or more. The broadcast below is sent for any non-null response.
                if (result > -1) {
                    mFlatEnquiryBean = enquiryQueries.getEnquiryDataByEnquiryID(currentEnquiryID);
                    // currentEnquiryID takes the stored bean's ID, so later updates use the ID
                    // that the database now holds.
                    currentEnquiryID = mFlatEnquiryBean.getEnquiryId();
                    mMasterOwnedMakeModelBeans = mFlatEnquiryBean.getMasterOwnedMakeModelBeanList();
                    mMasterConsiderationMakeModelBeans = mFlatEnquiryBean.getMasterConsiderationMakeModelBeanList();
                    mMasterExchangeMakeModelDetailsBeans = mFlatEnquiryBean.getMasterExchangeMakeModelDetailsBeans();
                }
                Intent intent = new Intent(
                        "drawerCounterRefreshReceiver");
                LocalBroadcastManager.getInstance(mContext)
                        .sendBroadcast(intent);
                updated_by = result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updated_by;
    }


    /**
     * Callback from the background read. It replaces the shared bean, ID and lists with the first
     * list element.
     */
    @Override
    public void readList(List list) {
        if (list != null && list.get(0) != null) {
            mFlatEnquiryBean = (FlatEnquiryBean) list.get(0);
            currentEnquiryID = mFlatEnquiryBean.getEnquiryId();
            mMasterOwnedMakeModelBeans = mFlatEnquiryBean
                    .getMasterOwnedMakeModelBeanList();

            mMasterConsiderationMakeModelBeans = mFlatEnquiryBean
                    .getMasterConsiderationMakeModelBeanList();

            mMasterExchangeMakeModelDetailsBeans = mFlatEnquiryBean.getMasterExchangeMakeModelDetailsBeans();

            // When a page is already in the container, for example on the reload after
            // onDataSyncedWithServer, only the data is refreshed and the form keeps its current
            // page.
            if (getSupportFragmentManager().findFragmentById(R.id.content_main) != null) {
                return;
            }

            // The first page is always added first. A saved step then replaces it, so that going
            // back from a resumed page still finds the chain in place.
            if (mFlatEnquiryBean.getEnquirySegment().equalsIgnoreCase("P")) {
                addFirstFragment();
            } else {
                addCommercialFirstFragment();
            }

            // resume the form at the step saved with the enquiry
            if (mFlatEnquiryBean.getEnquiryFormStep() != null) {
                switch (mFlatEnquiryBean.getEnquiryFormStep()) {
                    // Step "1" keeps the first page; a null or unknown step does the same.
                    case "1":
                        break;

                    case "2":
                        if (mFlatEnquiryBean.getEnquirySegment().equalsIgnoreCase("P")) {
                            replaceFragment(FragmentEnquiryFormSecond.newInstance());
                        } else {
                            replaceFragment(CommercialEnquiryFragmentFormSecond.newInstance());
                        }

                        break;

                    case "3":
                        if (mFlatEnquiryBean.getEnquirySegment().equalsIgnoreCase("P")) {

                            // On step "3", an iBuy flag of "Y" in any case opens the finance edit
                            // page instead of the third page.
                            if ("Y".equalsIgnoreCase(mFlatEnquiryBean.getiBuyFlag())) {
                                replaceFragment(FragmentEnquiryFormEditFinance.newInstance());
                            } else {
                                replaceFragment(FragmentEnquiryFormThrid.newInstance());
                            }

                        } else {
                            if ("Y".equalsIgnoreCase(mFlatEnquiryBean.getiBuyFlag())) {
                                replaceFragment(FragmentEnquiryFormEditFinanceCom.newInstance());
                            } else {
                                replaceFragment(CommercialEnquiryFragmentFormThrid.newInstance());
                            }

                        }
                        break;

                    // Step "4" opens the insurance list page for the segment.
                    case "4":
                        if (mFlatEnquiryBean.getEnquirySegment().equalsIgnoreCase("P")) {
                            replaceFragment(FragmentEnquiryFormInsuranceList.newInstance());
                        } else {
                            replaceFragment(FragmentEnquiryFormInsuranceListCom.newInstance());
                        }
                        break;

                    // Step "5" reopens the third page, without the iBuy check made on step "3".
                    case "5":
                        if (mFlatEnquiryBean.getEnquirySegment().equalsIgnoreCase("P")) {
                            replaceFragment(FragmentEnquiryFormThrid.newInstance());
                        } else {
                            replaceFragment(CommercialEnquiryFragmentFormThrid.newInstance());
                        }

                        break;

                    default:
                        break;
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Logs each connectivity change. When the connection is back while the global sync-all flag is
     * set, it logs the reason and returns early.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.e(LOG_TAG, "onNetworkChange & isConnected " + isConnected);
        if (isConnected && ApplicationConstants.isSyncAllRunning) {
            Log.e(LOG_TAG, "returning on n/w chng Coz isSyncAllRunning : " + ApplicationConstants.isSyncAllRunning);
            return;
        }
    }

    /**
     * Splits a manufacturing date on "-" into month and year. For example, "03-2018" gives ["03",
     * "2018"], and "2018" gives ["", "2018"], so index 1 always holds the year. The argument must
     * be non-null.
     */
    public String[] getMMandYearOfMFG(String mMandYearOfMFG) {
        String mArrMonthYear[] = null;
        if (mMandYearOfMFG.contains("-")) {
            mArrMonthYear = mMandYearOfMFG.split("-");
            Log.e(LOG_TAG, "Mm of MFG : " + mArrMonthYear[0]);
            Log.e(LOG_TAG, "Year of MFG : " + mArrMonthYear[1]);

        } else {
            mArrMonthYear = new String[]{"", mMandYearOfMFG};
        }
        return mArrMonthYear;
    }


}
