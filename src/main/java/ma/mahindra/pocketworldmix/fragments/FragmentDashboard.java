/*
 * Builds a dashboard that shows lead follow-up, enquiry, test-drive and finance counts for one
 * selected day, plus per-employee performance figures and an OTF total. The selected day is held
 * in currentlySelectedDate and is changed by the back and next controls and by a date picker. Each
 * change starts a background query, and its rows come back through readList, which recounts every
 * tally and redraws the half donut and the two test-drive pies. onCreateView must run first
 * because it binds every view that readList and the callbacks write to. A separate chain reads a
 * stored performance JSON from the key-value table, fills the performance list and totals, and
 * only then queries OTF details for their count.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.dashboardadapters.DSCPerformanceChartListingAdapter;
import ma.mahindra.pocketworldmix.asynctasks.AsyncGetShowRoomAddress;
import ma.mahindra.pocketworldmix.beans.databasebeans.DashboardBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dialog.DatePickerFragment;
import ma.mahindra.pocketworldmix.interfaces.OnDateSetChangedListener;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDashboard extends Fragment implements View.OnClickListener, CallBackInterface, OnChartValueSelectedListener {

    private static final String LOG_TAG = "FragmentDashboard";
    /**
     * Day offsets that the back and next controls add to currentlySelectedDate through
     * getRequiredDate.
     */
    private static int BACK_DATE = -1;
    private static int NEXT_DATE = 1;
    /**
     * Patterns for the two header labels: dd MMM gives a two-digit day and a short month name for
     * tvDayMonth, and yyyy gives the four-digit year for tvYear.
     */
    private static String REQUIRED_DAY_MONTH_FORMAT = "dd MMM";
    private static String REQUIRED_YEAR_FORMAT = "yyyy";

    private static FragmentDashboard fragmentDashboard;

    private LinearLayout layDateContainer;
    private RelativeLayout layNextBtn, layBackBtn;

    private ImageView nextDateBtn, backDateBtn;

    private TextView tvTotalEnquiryCount, tvTotalCommercialEnqCount, tvDayMonth, tvYear, tvFollowUpCount, tvMissedFollowUpCount,
            tvP3Count, tvP2Count, tvP1Count, tvUQCount, tvTotalFiConsentGivenCount, tvFiConsentPendingCount, tvFiDoneGivenCount,
            tvF2FGivenCount, tvF2FPendingCount, tvFiDonePendingCount;

    /**
     * Both fields hold today's yyyy-MM-dd string and are set once in onCreateView. Later date
     * changes pass fresh strings to getDashBoardData and do not update these fields, so the OTF
     * query keeps using today's value.
     */
    private String dbDateFormat, curDate;
    private Context mContext;

    private PieChart mHalfChart, totalEnqTestDriveChart, totalEnqTestDriveChartComm;
    /**
     * todaysDate is the reference day that decides whether the back control is enabled.
     * currentlySelectedDate is the day all counts refer to; the picker and getRequiredDate change
     * it, and onCreateView resets both to now.
     */
    private Date todaysDate = Calendar.getInstance().getTime(), currentlySelectedDate = Calendar.getInstance().getTime();
    /**
     * Net number of next taps minus back taps; the date picker leaves it unchanged.
     */
    private int dateNavigationCounter = 0;
    /**
     * Tallies that readList resets to zero on every call before counting the new rows.
     */
    private int followUpCount, missedCount, unCount, p1Count, p2Count, p3Count, totalCommercialEnqCount, totalFiConsentGivenCount, totalFiDoneCount, totalF2FDoneCount, totalFiDonePendingCount;
    private TextView tvPendingTestDriveCount, tvPendingTestDriveCountComm, tvCompletedTestDriveCount, tvCompletedTestDriveCountComm, tvDscPerformance;
    private ArrayList<TestDriveDBBean> testDriveDBBeans;

    private MPWMainActivity mpwMainActivity;
    /**
     * Slice labels in the same order as the entries and colors built in setHalfPieChartData.
     */
    private String[] label = {"UQ", "P3", "P2", "P1"};
    private String[] labelTotalEnq = {"Completed", "Pending"};
    /**
     * totalEnquiresCount is refreshed only in readList's non-null branch and is read by its null
     * branch. A null result therefore uses the value left from the last non-null read, or 0 before
     * any read.
     */
    private int testDriveCompletedCount, totalEnquiresCount = 0, totalPersonalEnqCount, testDriveCompletedCountPersonal;

    private TextView tvTotalBookingCount, tvTotalRetailCount, tvTotalOTFCount;
    private RecyclerView rvDscPerformanceBarChart;

    /**
     * The static field keeps the last instance created here, until it is destroyed. Each call
     * replaces it with a new fragment.
     */
    public static FragmentDashboard newInstance() {
        fragmentDashboard = new FragmentDashboard();
        return fragmentDashboard;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps the reference to a newer instance when an older fragment is
        // destroyed after being replaced.
        if (fragmentDashboard == this) {
            fragmentDashboard = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches the counts for the day that is still selected. On first display this runs
        // after the request made in onCreateView, so readList can run twice for the same date.
        getDashBoardData(new SimpleDateFormat("yyyy-MM-dd").format(currentlySelectedDate));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);

        mContext = v.getContext();
        // The cast requires the host activity to be MPWMainActivity; onClick uses it to swap in
        // listing fragments.
        mpwMainActivity = (MPWMainActivity) getActivity();
        // Both dates are reset to now each time the view is created, so a recreated view starts
        // again at today even if another day was chosen before.
        todaysDate = currentlySelectedDate = Calendar.getInstance().getTime();
        dbDateFormat = new SimpleDateFormat("yyyy-MM-dd").format(currentlySelectedDate);
        curDate = dbDateFormat;
        tvDayMonth = v.findViewById(R.id.id_tv_day_month);
        tvTotalEnquiryCount = v.findViewById(R.id.id_tv_total_enquiry_count);
        tvYear = v.findViewById(R.id.id_tv_year);
        // getCurrentDate formats currentlySelectedDate into the two parts {dd MMM, yyyy}; a comma
        // and space are appended to the first part so the two labels read as one date.
        List<String> dates = Arrays.asList(getCurrentDate());
        tvDayMonth.setText(dates.get(0).toString() + ", ");
        tvYear.setText(dates.get(1).toString());
        layDateContainer = v.findViewById(R.id.id_lay_date_container);
        layDateContainer.setOnClickListener(this);

        layBackBtn = v.findViewById(R.id.id_lay_back_button);
        layBackBtn.setOnClickListener(this);
        layNextBtn = v.findViewById(R.id.id_lay_next_button);
        layNextBtn.setOnClickListener(this);

        RelativeLayout linearTodayFollowUp = v.findViewById(R.id.linear_today_followup);
        mHalfChart = v.findViewById(R.id.chart1);
        totalEnqTestDriveChart = v.findViewById(R.id.total_enq_chart);
        totalEnqTestDriveChartComm = v.findViewById(R.id.total_enq_chart_comm);
        // The chart takes the container's background drawable. The container is then sized to at
        // least half the screen width plus 100 px in both directions, which is 640 px on a 1080 px
        // wide screen.
        mHalfChart.setBackgroundDrawable(linearTodayFollowUp.getBackground());
        linearTodayFollowUp.setMinimumWidth((ApplicationUtils.getScreenWidth(mContext) / 2) + 100);
        linearTodayFollowUp.setMinimumHeight((ApplicationUtils.getScreenWidth(mContext) / 2) + 100);
        linearTodayFollowUp.setGravity(Gravity.CENTER);

        tvPendingTestDriveCount = v.findViewById(R.id.tv_test_drive_pending_count);
        tvCompletedTestDriveCount = v.findViewById(R.id.tv_test_drive_completed_count);

        tvPendingTestDriveCountComm = v.findViewById(R.id.tv_test_drive_pending_count_comm);
        tvCompletedTestDriveCountComm = v.findViewById(R.id.tv_test_drive_completed_count_comm);

        LinearLayout dashboardFollowUpLayout = v.findViewById(R.id.dashboard_lead_counts);
        LinearLayout linearP1, linearP2, linearP3, linearUQ;
        linearP1 = v.findViewById(R.id.linear_p1);
        linearP1.setOnClickListener(this);
        linearP2 = v.findViewById(R.id.linear_p2);
        linearP2.setOnClickListener(this);
        linearP3 = v.findViewById(R.id.linear_p3);
        linearP3.setOnClickListener(this);
        linearUQ = v.findViewById(R.id.linear_uq);
        linearUQ.setOnClickListener(this);

        tvFollowUpCount = v.findViewById(R.id.id_tv_followup_count);
        tvP1Count = v.findViewById(R.id.id_tv_p1_count);
        tvP2Count = v.findViewById(R.id.id_tv_p2_count);
        tvP3Count = v.findViewById(R.id.id_tv_p3_count);
        tvUQCount = v.findViewById(R.id.id_tv_uq_count);
        tvMissedFollowUpCount = v.findViewById(R.id.id_tv_missed_followup_count);

        // The four P1/P2/P3/UQ tiles share one LayoutParams instance, and the weight sum is set to
        // 4, one per tile. Each tile is a square one fifth of the screen width (216 px on a 1080
        // px screen) with 6 dp side margins.
        dashboardFollowUpLayout.setWeightSum(4f);
        dashboardFollowUpLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.width = ApplicationUtils.getScreenWidth(mContext) / 5;
        linearLayoutParams.height = ApplicationUtils.getScreenWidth(mContext) / 5;
        linearLayoutParams.gravity = Gravity.CENTER;
        linearLayoutParams.leftMargin = ApplicationUtils.dpToPx(6);
        linearLayoutParams.rightMargin = ApplicationUtils.dpToPx(6);
        linearP1.setLayoutParams(linearLayoutParams);
        linearP2.setLayoutParams(linearLayoutParams);
        linearP3.setLayoutParams(linearLayoutParams);
        linearUQ.setLayoutParams(linearLayoutParams);

        backDateBtn = v.findViewById(R.id.id_back_date_button);
        nextDateBtn = v.findViewById(R.id.id_next_date_button);
        // Must run after backDateBtn and layBackBtn are bound, because it enables or disables them
        // for the selected day.
        modifyDateButtons();

        // The three charts are configured here once; readList and its helpers only replace their
        // data later.
        initHalfChart();
        initTotalEnqTestDriveChart(totalEnqTestDriveChart);
        initTotalEnqTestDriveChart(totalEnqTestDriveChartComm);

        // readList writes to the commercial and finance views that are bound further down, so the
        // result of this query must not be delivered before onCreateView returns.
        getDashBoardData(dbDateFormat);

        tvDscPerformance = v.findViewById(R.id.tv_dsc_performance);
        tvTotalBookingCount = v.findViewById(R.id.tv_total_booking_count);
        tvTotalRetailCount = v.findViewById(R.id.tv_total_retail_count);
        tvTotalOTFCount = v.findViewById(R.id.tv_total_otf_count);
        rvDscPerformanceBarChart = v.findViewById(R.id.rv_dsc_performance_bar_chart);
        rvDscPerformanceBarChart.setLayoutManager(new LinearLayoutManager(mContext));

        // Reads the stored value for key mpw_dsc_performance. Its callback fills the performance
        // list and then starts the OTF count query, so the two reads always happen in that order.
        new BackgroundQueries<String>(mContext, "read", "APP_KVPAIR_TABLE",
                KVPairBeanCallBackInterface).execute("mpw_dsc_performance");

        tvTotalCommercialEnqCount = v.findViewById(R.id.id_tv_total_enquiry_count_com);
        tvTotalFiConsentGivenCount = v.findViewById(R.id.id_tv_ficonsent_given_count);
        tvFiConsentPendingCount = v.findViewById(R.id.id_tv_ficonsent_pend_count);
        tvF2FGivenCount = v.findViewById(R.id.id_tv_f2f_given_count);
        tvF2FPendingCount = v.findViewById(R.id.id_tv_f2f_pend_count);
        tvFiDoneGivenCount = v.findViewById(R.id.id_tv_fidone_given_count);
        tvFiDonePendingCount = v.findViewById(R.id.id_tv_fidone_pend_count);

        // Listeners are attached last because several of the views they target are bound only in
        // the lines above.
        setOnClickListenersForDashBoardViews(v);
        return v;
    }

    /**
     * Reads the stored profile JSON and, when it has both parentcode and locationCode, builds the
     * showroom code from them. The address request is made only when shared preferences hold no
     * showroom address yet (null or empty). Malformed JSON is caught and only printed.
     */
    private void getAddressDetails() {
        KVPairOperation kvPairOperations = new KVPairOperation(mContext);
        String dealerDetails = kvPairOperations.getValueForKey("mpw_dsc_profile");
        if (dealerDetails != null && !dealerDetails.isEmpty()) {
            JSONObject dealerProfile;
            try {
                dealerProfile = new JSONObject(dealerDetails);
                if (dealerProfile.has("locationCode") && dealerProfile.has("parentcode")) {
                    // The two parts are joined with an underscore, so parentcode A1 and
                    // locationCode 07 give A1_07.
                    String showRoomCode = dealerProfile.getString("parentcode") + "_" + dealerProfile.getString("locationCode");
                    if (new MPWSharedPref(getContext()).getShowRoomAddressDetails() == null ||
                            new MPWSharedPref(getContext()).getShowRoomAddressDetails().equalsIgnoreCase("")) {
                        String api_get_showroom_address = "https://dealer-gateway.example/service/TDDealer?DealerCode=" + showRoomCode;
                        getDealerAddress(api_get_showroom_address);
                    }

                    Log.d("ContentValues", "updateTDVehicleDetails: " + showRoomCode);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the address download only when a connection is available, and otherwise shows a
     * no-internet snackbar. Any exception raised while starting the download is printed and
     * reported with a generic snackbar.
     */
    private void getDealerAddress(String api_get_showroom_address) {
        try {
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                Log.v(LOG_TAG, "********* GETTING ADDRESS *************");
                AsyncGetShowRoomAddress showRoomAddress = new AsyncGetShowRoomAddress(mContext);
                showRoomAddress.execute(api_get_showroom_address);
            } else {
                ApplicationUtils.showSnackBar(mContext, getContext().getResources().getString(R.string.no_internet_connection), -1).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtils.showSnackBar(mContext, "Something wen't wrong\nPlease try again...", 0).show();
        }

    }

    /**
     * Both the caption and the number of each tile get this fragment as their listener, and
     * onClick maps each pair to the same listing.
     */
    private void setOnClickListenersForDashBoardViews(View v) {


        v.findViewById(R.id.card_missed_followup).setOnClickListener(this);
        v.findViewById(R.id.tv_total_enquiry).setOnClickListener(this);
        tvTotalEnquiryCount.setOnClickListener(this);
        v.findViewById(R.id.tv_test_drive_completed).setOnClickListener(this);
        tvCompletedTestDriveCount.setOnClickListener(this);
        v.findViewById(R.id.tv_test_pending).setOnClickListener(this);
        tvPendingTestDriveCount.setOnClickListener(this);

        v.findViewById(R.id.tv_test_drive_completed_comm).setOnClickListener(this);
        tvCompletedTestDriveCountComm.setOnClickListener(this);
        v.findViewById(R.id.tv_test_drive_pending_comm).setOnClickListener(this);
        tvPendingTestDriveCountComm.setOnClickListener(this);

        v.findViewById(R.id.tv_total_enquiry_com).setOnClickListener(this);
        tvTotalCommercialEnqCount.setOnClickListener(this);
        tvTotalFiConsentGivenCount.setOnClickListener(this);
        tvFiConsentPendingCount.setOnClickListener(this);
        tvF2FGivenCount.setOnClickListener(this);
        tvF2FPendingCount.setOnClickListener(this);
        tvFiDoneGivenCount.setOnClickListener(this);
        tvFiDonePendingCount.setOnClickListener(this);
    }


    /**
     * The parameter shadows the dbDateFormat field. The query receives today's date (curDate) and
     * the chosen day, and its rows come back to readList on this fragment. The request is skipped
     * when the fragment is not attached, so a date change made then fetches nothing.
     */
    private void getDashBoardData(String dbDateFormat) {

        if (isAdded() && getActivity() != null) {
            Log.v(LOG_TAG, "Current Date :----> " + curDate + "\n" + "Date Format :----> " + dbDateFormat);
            new BackgroundQueries<DashboardBean>(mContext.getApplicationContext(), "read_dashboard_details",
                    "APP_FOLLOWUP_TABLE", FragmentDashboard.this).execute(curDate, dbDateFormat);
        }
    }

    @Override
    public void onClick(View view) {

        // Listing screens are opened with one of two newInstance forms. Lead tiles pass a
        // qualification string and the selected date. Every other view passes a view id that tells
        // the listing which count was tapped, and caption and count views share a case so both
        // open the same list.
        switch (view.getId()) {

            case R.id.card_missed_followup:

                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance("", null, R.id.card_missed_followup));
                break;

            case R.id.card_total_quick_count:
                mpwMainActivity.replaceFragment(FragmentQuickEnquiryList.newInstance());
                break;

            case R.id.id_lay_back_button:
                backDateButtonClicked();
                break;
            case R.id.id_lay_date_container:
                showDatePicker();
                break;
            case R.id.id_lay_next_button:
                nextDateButtonClicked();
                break;

            case R.id.id_tv_f2f_given_count:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.id_tv_f2f_given_count));
                break;

            case R.id.id_tv_f2f_pend_count:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.id_tv_f2f_pend_count));
                break;

            case R.id.id_tv_ficonsent_given_count:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.id_tv_ficonsent_given_count));
                break;

            case R.id.id_tv_ficonsent_pend_count:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.id_tv_ficonsent_pend_count));
                break;

            case R.id.id_tv_fidone_given_count:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.id_tv_fidone_given_count));
                break;

            case R.id.id_tv_fidone_pend_count:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.id_tv_fidone_pend_count));
                break;
            case R.id.id_tv_total_enquiry_count:
            case R.id.tv_total_enquiry:
                // Both views of the total-enquiry pair pass card_total_enquiry_count as the key,
                // not the id of the tapped view.
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.card_total_enquiry_count));
                break;


            case R.id.id_tv_total_enquiry_count_com:
            case R.id.tv_total_enquiry_com:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.id_tv_total_enquiry_count_com));
                break;

            case R.id.linear_p1:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance("P1", currentlySelectedDate));
                break;
            case R.id.linear_p2:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance("P2", currentlySelectedDate));
                break;
            case R.id.linear_p3:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance("P3", currentlySelectedDate));
                break;
            case R.id.linear_uq:
                // UQ passes an empty qualification, which matches readList counting a Current row
                // with an empty qualification as UQ.
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance("", currentlySelectedDate));
                break;

            case R.id.tv_test_drive_completed:
            case R.id.tv_test_drive_completed_count:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.tv_test_drive_completed_count));
                break;
            case R.id.tv_test_drive_completed_comm:
            case R.id.tv_test_drive_completed_count_comm:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.tv_test_drive_completed_count_comm));
                break;
            case R.id.tv_test_drive_pending_comm:
            case R.id.tv_test_drive_pending_count_comm:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.tv_test_drive_pending_count_comm));
                break;

            case R.id.tv_test_drive_pending_count:
            case R.id.tv_test_pending:
                mpwMainActivity.replaceFragment(FragmentFollowupListing.newInstance(null, null, R.id.tv_test_drive_pending_count));
                break;

            default:
                break;
        }
    }


    /**
     * Seeds the picker with the selected day. Calendar.MONTH is zero-based, and the callback
     * passes its month straight back to Calendar.set, which also takes a zero-based month.
     */
    private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        Calendar calender = Calendar.getInstance();
        calender.setTime(currentlySelectedDate);
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.setCallBack(getContext(), new OnDateSetChangedListener() {

            @Override
            public void onDateSet(int year, int month, int day) {
                // Calendar.getInstance starts at now, so the chosen day keeps the current time of
                // day. The fetch, the header labels and the back-button state are then updated for
                // the new day, and dateNavigationCounter is left unchanged.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                currentlySelectedDate = calendar.getTime();
                getDashBoardData(new SimpleDateFormat("yyyy-MM-dd").format(currentlySelectedDate));
                List<String> dates = Arrays.asList(getSelectedDateArray(currentlySelectedDate));
                tvDayMonth.setText(dates.get(0).toString() + ", ");
                tvYear.setText(dates.get(1).toString());
                modifyDateButtons();

            }
        });

        // Shown through the activity's fragment manager, so getActivity must be non-null when the
        // date container is tapped.
        date.show(getActivity().getFragmentManager(), "Date Picker");
    }

    /**
     * getRequiredDate does the main work: it moves currentlySelectedDate back one day and starts
     * the fetch. This method then only updates the labels, the counter and the button state.
     */
    private void backDateButtonClicked() {
        List<String> dates = Arrays.asList(getRequiredDate(currentlySelectedDate, BACK_DATE));
        tvDayMonth.setText(dates.get(0).toString() + ", ");
        tvYear.setText(dates.get(1).toString());

        dateNavigationCounter--;
        modifyDateButtons();
    }

    /**
     * Mirror of backDateButtonClicked with a one-day step forward; modifyDateButtons never
     * disables the next control.
     */
    private void nextDateButtonClicked() {
        List<String> dates = Arrays.asList(getRequiredDate(currentlySelectedDate, NEXT_DATE));
        tvDayMonth.setText(dates.get(0).toString() + ", ");
        tvYear.setText(dates.get(1).toString());

        dateNavigationCounter++;
        modifyDateButtons();
    }

    /**
     * Disables the back control and swaps its icon only when the selected day is today's calendar
     * day; any earlier or later day leaves it enabled. Year and day-of-year are both compared, so
     * the same day number in another year does not match.
     */
    private void modifyDateButtons() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todaysDate);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(currentlySelectedDate);
        if ((calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)) &&
                (calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)) &&
                (calendar.get(Calendar.DAY_OF_YEAR) == calendar1.get(Calendar.DAY_OF_YEAR))) {
            layBackBtn.setEnabled(false);
            backDateBtn.setEnabled(false);
            backDateBtn.setImageResource(R.drawable.previous_date_disabled);
        } else {
            layBackBtn.setEnabled(true);
            backDateBtn.setEnabled(true);
            backDateBtn.setImageResource(R.drawable.back_date);
        }


    }

    /**
     * Shifts the date by amount days through Calendar.add, which rolls over month and year ends.
     * The result is stored in currentlySelectedDate and that day's data is requested before the
     * two label strings are returned. Adding 1 to the last day of December gives 01 Jan and the
     * following year. If an exception is thrown, the array keeps its empty strings.
     */
    private String[] getRequiredDate(Date date, int amount) {

        String requiredDatesArray[] = {"", ""};

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            SimpleDateFormat simpleDayMonthFormat = new SimpleDateFormat(REQUIRED_DAY_MONTH_FORMAT);
            SimpleDateFormat simpleYearFormat = new SimpleDateFormat(REQUIRED_YEAR_FORMAT);
            calendar.add(Calendar.DAY_OF_YEAR, amount);
            currentlySelectedDate = calendar.getTime();
            requiredDatesArray[0] = simpleDayMonthFormat.format(currentlySelectedDate);
            requiredDatesArray[1] = simpleYearFormat.format(currentlySelectedDate);
            getDashBoardData(new SimpleDateFormat("yyyy-MM-dd").format(currentlySelectedDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requiredDatesArray;
    }

    /**
     * Same formatting as getSelectedDateArray, but always applied to currentlySelectedDate. Each
     * part stays an empty string if formatting throws.
     */
    private String[] getCurrentDate() {

        String requiredDatesArray[] = {"", ""};

        try {
            SimpleDateFormat simpleDayMonthFormat = new SimpleDateFormat(REQUIRED_DAY_MONTH_FORMAT);
            SimpleDateFormat simpleYearFormat = new SimpleDateFormat(REQUIRED_YEAR_FORMAT);
            requiredDatesArray[0] = simpleDayMonthFormat.format(currentlySelectedDate);
            requiredDatesArray[1] = simpleYearFormat.format(currentlySelectedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requiredDatesArray;
    }

    private String[] getSelectedDateArray(Date date) {

        String requiredDatesArray[] = {"", ""};

        try {
            SimpleDateFormat simpleDayMonthFormat = new SimpleDateFormat(REQUIRED_DAY_MONTH_FORMAT);
            SimpleDateFormat simpleYearFormat = new SimpleDateFormat(REQUIRED_YEAR_FORMAT);
            requiredDatesArray[0] = simpleDayMonthFormat.format(date);
            requiredDatesArray[1] = simpleYearFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requiredDatesArray;
    }

    /**
     * Receives the dashboard rows and recomputes every count from zero, so one day's result never
     * adds to another's. Follow-up tallies look only at rows with a non-null Display, while
     * segment tallies look at every row.
     */
    @Override
    public void readList(List data) {

        p1Count = 0;
        p2Count = 0;
        p3Count = 0;
        unCount = 0;
        followUpCount = 0;
        missedCount = 0;
        testDriveCompletedCount = 0;

        totalCommercialEnqCount = 0;
        totalFiConsentGivenCount = 0;
        totalFiDoneCount = 0;
        totalFiDonePendingCount = 0;
        totalF2FDoneCount = 0;
        totalPersonalEnqCount = 0;
        testDriveCompletedCountPersonal = 0;
        int testDriveCompletedCountComm = 0;
        if (data != null) {
            // The cast assumes the dashboard query delivers an ArrayList of DashboardBean.
            ArrayList<DashboardBean> dashboardBeans = (ArrayList<DashboardBean>) data;
            if (!dashboardBeans.isEmpty()) {
                for (DashboardBean dashboardDetails : dashboardBeans) {
                    if (dashboardDetails.getDisplay() != null) {
                        if (dashboardDetails.getDisplay().trim().equalsIgnoreCase("Missed")) {
                            missedCount++;
                        } else if (dashboardDetails.getDisplay().trim().equalsIgnoreCase("Current")) {
                            followUpCount++;
                        }
                        // Only Current rows feed the four tiles, and a Current row with any other
                        // qualification counts toward followUpCount but toward no tile. For
                        // example, rows Current/P1, Current/empty and Missed/P2 give followUpCount
                        // 2, missedCount 1, p1Count 1, unCount 1 and p2Count 0.
                        if (dashboardDetails.getDisplay().trim().equalsIgnoreCase("Current") &&
                                dashboardDetails.getCurEnqQual().trim().equalsIgnoreCase("P1")) {
                            p1Count++;
                        } else if (dashboardDetails.getDisplay().trim().equalsIgnoreCase("Current") &&
                                dashboardDetails.getCurEnqQual().trim().equalsIgnoreCase("P2")) {
                            p2Count++;
                        } else if (dashboardDetails.getDisplay().trim().equalsIgnoreCase("Current") &&
                                dashboardDetails.getCurEnqQual().trim().equalsIgnoreCase("P3")) {
                            p3Count++;
                        } else if (dashboardDetails.getDisplay().trim().equalsIgnoreCase("Current") &&
                                dashboardDetails.getCurEnqQual().trim().equalsIgnoreCase("")) {
                            unCount++;
                        }
                    }
                    // "C" marks a commercial enquiry, anything else is personal
                    if (dashboardDetails.getEnquirySegment().equalsIgnoreCase("C")) {
                        totalCommercialEnqCount++;
                        if (dashboardDetails.getTestDriveStatus() != null && dashboardDetails.getTestDriveStatus().equalsIgnoreCase("Y")) {
                            testDriveCompletedCountComm++;
                        }
                        if (dashboardDetails.getConsentFinance().equalsIgnoreCase("Y")) {
                            totalFiConsentGivenCount++;
                        }
                        // A commercial row counts as FI done when FIDone is P or N. For any other
                        // FIDone value it counts as FI pending only if finance consent is Y, so a
                        // row without consent whose FIDone is neither P nor N is in neither tally.
                        if (dashboardDetails.getFIDone().equalsIgnoreCase("P") || dashboardDetails.getFIDone().equalsIgnoreCase("N")) {
                            totalFiDoneCount++;
                        } else if (dashboardDetails.getConsentFinance().equalsIgnoreCase("Y")) {
                            totalFiDonePendingCount++;
                        }
                        // A row counts as F2F done when its f2f count is above zero; the pending
                        // figure is derived further down from the commercial total.
                        if (dashboardDetails.getF2fcount() > 0) {
                            totalF2FDoneCount++;
                        }
                    } else {
                        totalPersonalEnqCount++;
                        if (dashboardDetails.getTestDriveStatus() != null && dashboardDetails.getTestDriveStatus().equalsIgnoreCase("Y")) {
                            testDriveCompletedCountPersonal++;
                        }
                    }
                }
            } else {
                testDriveCompletedCountComm = 0;
            }

            // The tiles are written before the attachment check, so they update even when the
            // charts are skipped.
            tvFollowUpCount.setText("" + followUpCount);
            tvMissedFollowUpCount.setText("" + missedCount);
            tvP1Count.setText("" + p1Count);
            tvP2Count.setText("" + p2Count);
            tvP3Count.setText("" + p3Count);
            tvUQCount.setText("" + unCount);

            // The enquiry-id count minus one is kept only for the null-data branch; the total
            // shown on screen is the personal enquiry count.
            totalEnquiresCount = (new EnquiryQueries(getContext()).getCountEnquiryID()) - 1;

            tvTotalEnquiryCount.setText("" + totalPersonalEnqCount);

            tvTotalCommercialEnqCount.setText("" + totalCommercialEnqCount);
            tvTotalFiConsentGivenCount.setText("" + totalFiConsentGivenCount);
            // Pending figures are totals minus done. With 10 commercial enquiries, 4 consents show
            // 6 consents pending, and 7 F2F done show 3 F2F pending.
            tvFiConsentPendingCount.setText("" + (totalCommercialEnqCount - totalFiConsentGivenCount));
            tvFiDoneGivenCount.setText("" + totalFiDoneCount);
            tvFiDonePendingCount.setText("" + totalFiDonePendingCount);
            tvF2FGivenCount.setText("" + totalF2FDoneCount);
            tvF2FPendingCount.setText("" + (totalCommercialEnqCount - totalF2FDoneCount));

            // Chart updates need an attached fragment, because setTotalEnqTestDriveChartData reads
            // colors through getResources.
            if (isAdded() && getActivity() != null) {
                setTotalEnqTestDriveChartData(testDriveCompletedCountPersonal, totalPersonalEnqCount, false, totalEnqTestDriveChart,
                        tvCompletedTestDriveCount, tvPendingTestDriveCount);

                setTotalEnqTestDriveChartData(testDriveCompletedCountComm, totalCommercialEnqCount, false, totalEnqTestDriveChartComm,
                        tvCompletedTestDriveCountComm, tvPendingTestDriveCountComm);
            }

        } else {

            // With no result at all, the tiles show zeros and the personal chart is hidden. Its
            // center text and pending count are built from the totalEnquiresCount left from an
            // earlier read.
            tvFollowUpCount.setText("" + followUpCount);
            tvMissedFollowUpCount.setText("" + missedCount);
            tvP1Count.setText("" + p1Count);
            tvP2Count.setText("" + p2Count);
            tvP3Count.setText("" + p3Count);
            tvUQCount.setText("" + unCount);

            if (isAdded() && getActivity() != null) {
                setTotalEnqTestDriveChartData(testDriveCompletedCount, totalEnquiresCount, true, totalEnqTestDriveChart,
                        tvCompletedTestDriveCount, tvPendingTestDriveCount);

                setTotalEnqTestDriveChartData(0, totalCommercialEnqCount, false, totalEnqTestDriveChartComm,
                        tvCompletedTestDriveCountComm, tvPendingTestDriveCountComm);
            }
        }
        if (isAdded() && getActivity() != null) {
            // The half chart always receives the four tile tallies, which are all zero after a
            // null result.
            setHalfPieChartData(p1Count, p2Count, p3Count, unCount);
        }
    }

    /**
     * Turns the pie into a half donut. A 180 degree maximum angle draws a semicircle and the 92
     * percent hole leaves a thin ring. Rotation, tap highlighting and the legend are off, and the
     * entry animation runs over 1400 ms.
     */
    private void initHalfChart() {
        mHalfChart.setMinimumWidth((ApplicationUtils.getScreenWidth(getContext()) / 2) + 100);
        mHalfChart.setMinimumHeight((ApplicationUtils.getScreenWidth(getContext()) / 2) + 100);
        mHalfChart.setUsePercentValues(false);
        mHalfChart.setDescription("");
        mHalfChart.setDrawHoleEnabled(true);
        mHalfChart.setHoleColor(Color.WHITE);
        mHalfChart.setTransparentCircleColor(Color.TRANSPARENT);

        mHalfChart.setTransparentCircleAlpha(110);
        mHalfChart.setHoleRadius(92f);
        mHalfChart.setTransparentCircleRadius(61f);
        mHalfChart.setRotationEnabled(false);
        mHalfChart.setHighlightPerTapEnabled(false);
        mHalfChart.setMaxAngle(180f);
        mHalfChart.setRotationAngle(360f);
        mHalfChart.setCenterTextOffset(0, -20);
        mHalfChart.setDrawEntryLabels(false);
        mHalfChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        mHalfChart.getLegend().setEnabled(false);

    }

    /**
     * The entry order UQ, P3, P2, P1 must stay aligned with the label array and with the four
     * colors set below. index % length equals the index here, since every index is below 4.
     */
    private void setHalfPieChartData(int p1Count, int p2Count, int p3Count, int uqCount) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(uqCount, label[0 % label.length]));
        entries.add(new PieEntry(p3Count, label[1 % label.length]));
        entries.add(new PieEntry(p2Count, label[2 % label.length]));
        entries.add(new PieEntry(p1Count, label[3 % label.length]));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(new int[]{getResources().getColor(R.color.color_follow_up_non),
                getResources().getColor(R.color.color_follow_up_p3),
                getResources().getColor(R.color.color_follow_up_p2),
                getResources().getColor(R.color.color_follow_up_p1)});

        PieData data = new PieData(dataSet);
        mHalfChart.setData(data);

        // Flips the draw-values flag of each freshly built data set once, which sets it to the
        // opposite of its initial value. Because a new data set is built on each call, the result
        // is the same every time rather than alternating.
        for (IDataSet<?> set : mHalfChart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());
        mHalfChart.invalidate();

    }

    /**
     * Shared set-up for the personal and commercial test-drive pies. It uses a 40 percent hole
     * with center text for the completion percentage, a 270 degree start angle, no rotation, tap
     * highlight or legend, and this fragment as the selection listener.
     */
    private void initTotalEnqTestDriveChart(PieChart chart) {
        chart.setUsePercentValues(false);
        chart.setDescription("");
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(40f);
        chart.setTransparentCircleRadius(0f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(270f);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setDrawEntryLabels(false);
        chart.setOnChartValueSelectedListener(this);

        chart.getLegend().setEnabled(false);
    }

    /**
     * Shows the completed count, the pending count (total minus completed), a center percentage
     * and a two-slice pie. When isVisible is true the chart is set to INVISIBLE, which keeps its
     * space in the layout; when false it is shown.
     */
    private void setTotalEnqTestDriveChartData(int testDriveCompletedCount, int totalEnquiresCount, boolean isVisible, PieChart chart,
                                               TextView tvCompletedTestDriveCount, TextView tvPendingTestDriveCount) {

        int testDrivePendingCount = totalEnquiresCount - testDriveCompletedCount;

        tvCompletedTestDriveCount.setText("" + testDriveCompletedCount);
        tvPendingTestDriveCount.setText("" + testDrivePendingCount);

        int percentage = 0;
        try {
            // Integer division truncates, so 3 completed of 8 gives 300 / 8 = 37, shown as 37%. A
            // total of 0 throws ArithmeticException, which is logged and leaves the percentage at
            // 0. Any result of 0 shows empty center text.
            percentage = (testDriveCompletedCount * 100) / totalEnquiresCount;
        } catch (ArithmeticException exce) {
            Log.d(LOG_TAG, exce.getMessage());
        }
        if (percentage > 0) {
            chart.setCenterText(percentage + "%");
        } else {
            chart.setCenterText("");
        }

        if (isVisible) {
            chart.setVisibility(View.INVISIBLE);
        } else {
            chart.setVisibility(View.VISIBLE);
        }

        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(testDriveCompletedCount, labelTotalEnq[0 % labelTotalEnq.length]));
        entries.add(new PieEntry(testDrivePendingCount, labelTotalEnq[1 % labelTotalEnq.length]));

        PieDataSet dataSet = new PieDataSet(entries, "Test Drives");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(15f);

        // The commercial chart is recognised by its view id and gets the dark and light green
        // pair; the personal chart gets the completed and pending colors.
        if (chart.getId() == R.id.total_enq_chart_comm) {
            dataSet.setColors(new int[]{getResources().getColor(R.color.color_test_drive_dark_green),
                    getResources().getColor(R.color.color_test_drive_light_green)});
        } else {
            dataSet.setColors(new int[]{getResources().getColor(R.color.completed),
                    getResources().getColor(R.color.pending)});
        }

        PieData data = new PieData(dataSet);
        chart.setData(data);

        // highlight the first slice without notifying the listener
        chart.highlightValue(new Highlight(0f, 0), false);

        // Same single flip of the draw-values flag as in setHalfPieChartData.
        for (IDataSet<?> set : chart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());
        chart.invalidate();

    }

    /**
     * Required by the listener interface registered on both test-drive charts; a selection causes
     * no action.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * Callback for the key-value read started in onCreateView. It parses the first value as JSON:
     * AsOnDate goes into the section title, and empPerfromanceDetails, a JSON array string, feeds
     * the performance adapter and the booking and retail totals. Parse errors are printed, and
     * getOTFCountData runs at the end whatever the outcome.
     */
    CallBackInterface<String> KVPairBeanCallBackInterface = new CallBackInterface<String>() {
        @Override
        public void readList(List<String> data) {

            if (data != null) {
                ArrayList<String> kvPairBeans = (ArrayList<String>) data;
                if (!kvPairBeans.isEmpty()) {
                    String dscPerformanceDetails = kvPairBeans.get(0);
                    if (!dscPerformanceDetails.isEmpty()) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(dscPerformanceDetails);

                            if (jsonObject.has("AsOnDate")) {
                                try {
                                    String asOnDate = jsonObject.getString("AsOnDate");
                                    tvDscPerformance.setText("DSC PERFORMANCE" + " (" + asOnDate + ")");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (jsonObject.has("empPerfromanceDetails")) {
                                String empPerformanceDetails = jsonObject.getString("empPerfromanceDetails");

                                JSONArray jsonArray = new JSONArray(empPerformanceDetails);
                                rvDscPerformanceBarChart.setAdapter(new DSCPerformanceChartListingAdapter(mContext, jsonArray));

                                int totalBookingCount = 0, totalRetailCount = 0;

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject empPerformInfo = jsonArray.getJSONObject(i);
                                    // Each employee's counts are read using these key strings
                                    // exactly as written, trailing space included, and then
                                    // summed. Two employees with 3 and 5 bookings give a total of
                                    // 8.
                                    totalBookingCount = totalBookingCount + ApplicationUtils.getIntegerFromJsonObject(empPerformInfo, "noOFBookingsDSC ");
                                    totalRetailCount = totalRetailCount + ApplicationUtils.getIntegerFromJsonObject(empPerformInfo, "noOFRetailsDSC ");
                                }

                                tvTotalBookingCount.setText("" + totalBookingCount);
                                tvTotalRetailCount.setText("" + totalRetailCount);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

            }

            getOTFCountData();
        }
    };

    /**
     * Queries OTF details with curDate and the dbDateFormat field, both still today's string from
     * onCreateView rather than the selected day.
     */
    private void getOTFCountData() {
        new BackgroundQueries<>(mContext.getApplicationContext(), "read_all_otf_details_list",
                "APP_OTF_DETAILS_TABLE", callBackInterfaceOtfCountData).execute(curDate, dbDateFormat);
    }


    /**
     * Shows the number of OTF rows returned; a null result leaves the label as it was.
     */
    CallBackInterface callBackInterfaceOtfCountData = new CallBackInterface() {
        @Override
        public void readList(List data) {
            if (data != null) {
                ArrayList otfDetails = (ArrayList) data;
                tvTotalOTFCount.setText("" + otfDetails.size());
            }
        }
    };

}
