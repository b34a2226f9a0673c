/*
 * Lists OTF detail records for one selected date and lets the user search them, change the date,
 * and open a record. Loading always goes through getFollowUpDashBoardData, which runs a background
 * query whose rows come back in readList. readList keeps a master copy in
 * duplicateFollowUpDashboardBeans and fills followUpDashboardBeanList, the list handed to the
 * adapter. The search, filter and date handlers all rebuild that shown list from the master copy.
 * The back, next and picker controls move currentlySelectedDate and dbDateFormat and then query
 * again. Tapping a row opens either the booking dialog or the details screen, and the booking
 * dialog can in turn open the OTP dialog.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.OTFListAdaptor;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpFilterConfig;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsBean;
import ma.mahindra.pocketworldmix.dashboard.OTFDetailsActivity;
import ma.mahindra.pocketworldmix.dialog.DatePickerFragment;
import ma.mahindra.pocketworldmix.dialog.FollowUpOTFBookingDialog;
import ma.mahindra.pocketworldmix.dialog.FollowupListFilterDialogFragment;
import ma.mahindra.pocketworldmix.dialog.OTPDialog;
import ma.mahindra.pocketworldmix.interfaces.OnDateSetChangedListener;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWApplication;

public class FragmentOTFListing extends Fragment implements View.OnClickListener, CallBackInterface, FollowupListFilterDialogFragment.OnFilterSelected, FollowUpOTFBookingDialog.OnF2FActionTypeDialog {

    /**
     * Static reference replaced by every newInstance call, so getInstance returns whichever
     * instance was created last, or a new one with no arguments.
     */
    private static FragmentOTFListing fragmentOTFListing;
    /**
     * Pattern for the header's day and month part, which getCurrentDate, getSelectedDateArray and
     * getRequiredDate use with REQUIRED_YEAR_FORMAT to split the date into two strings.
     */
    private static String REQUIRED_DAY_MONTH_FORMAT = "dd MMM";
    private static String REQUIRED_YEAR_FORMAT = "yyyy";
    private static String TAG = "FragmentOTFListing";
    /**
     * Day offsets passed to getRequiredDate and added with Calendar.DATE, so the next and back
     * buttons each move the date by exactly one day.
     */
    private static int NEXT_DATE = 1;
    private static int BACK_DATE = -1;
    LinearLayout layoutButtons;
    /**
     * mPressed and hidden together track the reveal panel: showHideRevealView opens it only when
     * mPressed is false and hidden is true, and onAnimationEnd of the closing animation resets
     * both.
     */
    boolean mPressed;
    boolean hidden = true;
    SupportAnimator mAnimator;
    /**
     * Card id from the three-argument newInstance; -1 means no card. readList compares it with
     * R.id.card_total_enquiry_count and readListDefaultCase compares it with
     * R.id.card_missed_followup.
     */
    private int loadFragmentValue = -1;
    private final int FILTERBASEDONENQID = 1;
    private final int FILTERBASEDONCUSTNAME = 2;
    private final int FILTERBASEDONMOBNO = 3;
    /**
     * Static, so the selected search field is shared by all instances; onCreateView resets it to
     * FILTERBASEDONCUSTNAME, and doSearch switches on it.
     */
    private static int FILTERBASEDONWHAT = 1;
    int unCount, p3Count, p2Count, p1Count;
    private Context mContext;
    RadioGroup radioGroupFilterParams;
    private Date currentlySelectedDate = null;
    private TextView tvDayMonth, tvYear, tvNoData;
    private RadioButton rbEnquiryId, rbCustName, rbMobileNo;
    private RelativeLayout rlDateSelctor, layBackBtn, layNextBtn;
    private Date todaysDate;
    private ImageView nextDateBtn, backDateBtn;
    private LinearLayout layDateContainer;
    LinearLayout mRevealView;
    private RecyclerView rvFollowupEnquiriesList;
    private OTFListAdaptor formsListAdaptor;
    /**
     * duplicateFollowUpDashboardBeans is the master copy of the last query result.
     * followUpDashboardBeanList is the same list object passed to the adapter in onCreateView, so
     * it is cleared and refilled in place, never reassigned.
     */
    private ArrayList<GetOTFDetailsBean> duplicateFollowUpDashboardBeans, followUpDashboardBeanList;
    private ArrayList<GetOTFDetailsBean> filteredFollowUpDashboardBeansList;
    private SearchView searchView;
    private Menu menu;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Kept across reloads so readList can apply the last filter chosen in filterSelected to fresh
     * data.
     */
    private FollowUpFilterConfig filterConfig = new FollowUpFilterConfig();
    /**
     * curDate is formatted once in onCreateView and then stays fixed, while dbDateFormat follows
     * every date change; both are passed to the query and compared in readListDefaultCase.
     */
    private String curDate, dbDateFormat, qualificationType;

    /**
     * Creates the fragment and stores the type and date in fields instead of a Bundle. A null date
     * falls back to today in onCreateView.
     */
    public static FragmentOTFListing newInstance(String qualificationType, Date currentlySelectedDate) {
        fragmentOTFListing = new FragmentOTFListing();
        fragmentOTFListing.setArguments(qualificationType, currentlySelectedDate);
        return fragmentOTFListing;
    }

    /**
     * Same as the two-argument form, but also stores the card id that readList uses to choose
     * between showing every row and the date-based selection.
     */
    public static FragmentOTFListing newInstance(String qualificationType, Date currentlySelectedDate, int cardId) {
        fragmentOTFListing = new FragmentOTFListing();
        fragmentOTFListing.setArguments(qualificationType, currentlySelectedDate, cardId);
        return fragmentOTFListing;
    }

    public static FragmentOTFListing getInstance() {
        if (fragmentOTFListing == null) {
            fragmentOTFListing = new FragmentOTFListing();
        }

        return fragmentOTFListing;
    }

    /**
     * Private overload that only sets fields; it does not replace Fragment.setArguments(Bundle).
     */
    private void setArguments(String qualificationType, Date currentlySelectedDate) {
        this.qualificationType = qualificationType;
        this.currentlySelectedDate = currentlySelectedDate;
        Bundle args = new Bundle();
        args.putString("qualificationType", qualificationType);
        args.putSerializable("currentlySelectedDate", currentlySelectedDate);
        setArguments(args);
    }

    private void setArguments(String qualificationType, Date currentlySelectedDate, int cardId) {
        this.qualificationType = qualificationType;
        this.currentlySelectedDate = currentlySelectedDate;
        this.loadFragmentValue = cardId;
        Bundle args = new Bundle();
        args.putString("qualificationType", qualificationType);
        args.putSerializable("currentlySelectedDate", currentlySelectedDate);
        args.putInt("cardId", cardId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            qualificationType = args.getString("qualificationType");
            currentlySelectedDate = (Date) args.getSerializable("currentlySelectedDate");
            loadFragmentValue = args.getInt("cardId", -1);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reloads on every resume, so returning from OTFDetailsActivity or a dialog refreshes the
     * list. onCreateView has already set mContext and dbDateFormat by this point.
     */
    @Override
    public void onResume() {
        super.onResume();

        getFollowUpDashBoardData(dbDateFormat);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentOTFListing == this) {
            fragmentOTFListing = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("FragmentFollowupListing ONCREATE CALLED");
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_otfdetails_listing, container, false);

        mContext = rootView.getContext();
        // todaysDate is captured once per view creation, and modifyDateButtons compares against
        // it, so the back button stays disabled only for that day.
        todaysDate = Calendar.getInstance().getTime();
        if (currentlySelectedDate == null) {
            currentlySelectedDate = todaysDate;
        }

        // Both strings start at the same yyyy-MM-dd value; only dbDateFormat moves when the date
        // changes later.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        dbDateFormat = df.format(currentlySelectedDate);

        curDate = df.format(currentlySelectedDate);

        // handleIntent only logs a search query from the host activity's intent; it does not
        // filter the list.
        handleIntent(getActivity().getIntent());

        tvDayMonth = (TextView) rootView.findViewById(R.id.id_tv_day_month);
        tvYear = (TextView) rootView.findViewById(R.id.id_tv_year);

        // getCurrentDate returns the two header parts, day-month at index 0 and year at index 1.
        List<String> simpleList = Arrays.asList(getCurrentDate());

        tvDayMonth.setText(simpleList.get(0) + ", ");
        tvYear.setText(simpleList.get(1));

        rlDateSelctor = (RelativeLayout) rootView.findViewById(R.id.rlDateSelctor);

        rlDateSelctor.setVisibility(View.GONE);

        layBackBtn = (RelativeLayout) rootView.findViewById(R.id.id_lay_back_button);
        layBackBtn.setOnClickListener(this);

        layNextBtn = (RelativeLayout) rootView.findViewById(R.id.id_lay_next_button);
        layNextBtn.setOnClickListener(this);

        backDateBtn = (ImageView) rootView.findViewById(R.id.id_back_date_button);
        nextDateBtn = (ImageView) rootView.findViewById(R.id.id_next_date_button);

        // Must come after backDateBtn and layBackBtn are looked up, because it enables or disables
        // them.
        modifyDateButtons();

        layDateContainer = (LinearLayout) rootView.findViewById(R.id.id_lay_date_container);
        layDateContainer.setOnClickListener(this);

        rvFollowupEnquiriesList = (RecyclerView) rootView.findViewById(R.id.id_rv_followup_enquiries);
        rvFollowupEnquiriesList.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvFollowupEnquiriesList.setLayoutManager(linearLayoutManager);

        tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);

        // The adapter receives this list instance, so later in-place changes to it are what the
        // adapter holds until setDataList is called.
        followUpDashboardBeanList = new ArrayList<GetOTFDetailsBean>();
        formsListAdaptor = new OTFListAdaptor(FragmentOTFListing.this, followUpDashboardBeanList);
        rvFollowupEnquiriesList.setAdapter(formsListAdaptor);

        mRevealView = (LinearLayout) rootView.findViewById(R.id.reveal_items);
        mRevealView.setVisibility(View.GONE);

        layoutButtons = (LinearLayout) rootView.findViewById(R.id.layoutButtons);

        radioGroupFilterParams = (RadioGroup) rootView.findViewById(R.id.radioGroupFilterParams);

        rbCustName = (RadioButton) rootView.findViewById(R.id.filter_on_custname);
        // Customer name is the default search field. The static flag is set directly because
        // setChecked before the listener is attached does not reach onCheckedChanged.
        rbCustName.setChecked(true);
        FILTERBASEDONWHAT = FILTERBASEDONCUSTNAME;

        rbEnquiryId = (RadioButton) rootView.findViewById(R.id.filter_on_enqid);

        rbMobileNo = (RadioButton) rootView.findViewById(R.id.filter_on_mobileno);

        // On any radio change, hidden=false and mPressed=true force showHideRevealView into its
        // closing branch, so picking a field also collapses the panel. The query is then cleared.
        radioGroupFilterParams.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hidden=false;
                mPressed=true;

                switch (checkedId) {
                    case R.id.filter_on_custname:
                        FILTERBASEDONWHAT = FILTERBASEDONCUSTNAME;
                        rbCustName.setChecked(true);
                        break;

                    case R.id.filter_on_enqid:
                        FILTERBASEDONWHAT = FILTERBASEDONENQID;
                        rbEnquiryId.setChecked(true);


                        break;


                    case R.id.filter_on_mobileno:
                        FILTERBASEDONWHAT = FILTERBASEDONMOBNO;
                        rbMobileNo.setChecked(true);


                        break;

                    default:
                        break;
                }

                showHideRevealView();

                // The empty query restores the whole list through onQueryTextChange.
                searchView.setQuery("", true);
            }
        });


        return rootView;
    }


    /**
     * Runs the query read_all_otf_details_list against APP_OTF_DETAILS_TABLE with curDate and
     * dbDateFormat as arguments; the rows arrive later through readList on this fragment. The
     * parameter only feeds the log line, because execute reads the dbDateFormat field.
     */
    public void getFollowUpDashBoardData(String dbDateFormat) {
        System.out.println("DATE FOR FETCHING FOLLOW UP DATA : " + dbDateFormat);
        new BackgroundQueries<GetOTFDetailsBean>(mContext.getApplicationContext(), "read_all_otf_details_list", "APP_OTF_DETAILS_TABLE", this).execute(curDate, dbDateFormat);
    }

    /**
     * Callback from BackgroundQueries. It rebuilds the master and filtered lists, fills the shown
     * list, applies the stored filter, and then reapplies any active search text.
     */
    @Override
    public void readList(List list) {
        if (list != null) {
            ArrayList<GetOTFDetailsBean> getFollowUpDetailsBeanList = (ArrayList<GetOTFDetailsBean>) list;
            duplicateFollowUpDashboardBeans = new ArrayList<GetOTFDetailsBean>();
            filteredFollowUpDashboardBeansList = new ArrayList<GetOTFDetailsBean>();
            followUpDashboardBeanList.clear();

            // Without the total-count card, every row is shown. With it, rows are narrowed by date
            // once the user has changed the date; otherwise all rows are shown and the sort key is
            // set to DATE.
            if (loadFragmentValue != R.id.card_total_enquiry_count) {
                followUpDashboardBeanList.addAll(getFollowUpDetailsBeanList);
            } else {
                if (statusWhenNextPreviousDateButtonClicked) {
                    readListDefaultCase(getFollowUpDetailsBeanList);
                } else {
                    filterConfig.setSortBy("DATE");
                    followUpDashboardBeanList.addAll(getFollowUpDetailsBeanList);
                }
            }
            // Snapshot taken before filtering, so doSearch and applyFilters always start from the
            // full result and not from an earlier search.
            duplicateFollowUpDashboardBeans.addAll(followUpDashboardBeanList);

            applyFilters(filterConfig);
        } else {
            // A null result shows the no-data text, but the lists keep their previous contents.
            setVisisbilityForNoData(0);
        }

        // Reapplies a search longer than two characters 1.5 seconds after reload, so a refresh
        // does not drop the user's search.
        if (searchView != null && !searchView.getQuery().toString().equalsIgnoreCase("")) {
            if (searchView != null && searchView.getQuery().toString().length() > 2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ApplicationUtils.showProgressDialog(getContext(), "filtering..\nwait..");
                        doSearch(searchView.getQuery().toString());
                    }
                }, 1500);
            }
        }

    }

    /**
     * Set to true by the back and next buttons and by the date picker, and never reset in this
     * class, so after the first date change readList keeps using readListDefaultCase for the
     * total-count card.
     */
    private boolean statusWhenNextPreviousDateButtonClicked = false;

    // Keeps overdue entries and those due on the selected date
    private void readListDefaultCase(ArrayList<GetOTFDetailsBean> getFollowUpDetailsBeanList) {
        // Empty or null input adds nothing, and the shown list stays cleared from readList.
        if (getFollowUpDetailsBeanList != null && getFollowUpDetailsBeanList.size() > 0) {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            Date todaysDate = null, enquiryDate = null;Date followUpDate = null;
            try {
                // This local todaysDate is really the selected date parsed from dbDateFormat, and
                // enquiryDate is the view-creation date parsed from curDate. If parsing fails they
                // stay null.
                todaysDate = input.parse(dbDateFormat);
                enquiryDate = input.parse(String.valueOf(curDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            for (int i = 0; i < getFollowUpDetailsBeanList.size(); i++) {
                try {
                    // Only the part before the first space is parsed, so a value such as
                    // "yyyy-MM-dd HH:mm" compares by day. A null follow-up time counts as due on
                    // the view-creation date.
                    if (getFollowUpDetailsBeanList.get(i).getNextFollowupDateTime() != null) {
                        String nextFollowupDateTime = getFollowUpDetailsBeanList.get(i).getNextFollowupDateTime();
                        String[] dateTimeSplit = null;
                        dateTimeSplit = nextFollowupDateTime.split(" ");
                        if (dateTimeSplit.length > 0) {
                            nextFollowupDateTime = dateTimeSplit[0];
                            // If this parse throws, followUpDate keeps the value from the previous
                            // row, so that row's date decides this one.
                            followUpDate = input.parse("" + nextFollowupDateTime);
                        }
                    } else {
                        followUpDate = enquiryDate;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Rows with a null display status are always skipped.
                if (getFollowUpDetailsBeanList.get(i).getDisplayStatus() != null && followUpDate != null) {
                    // Overdue Need to add
                    if (followUpDate.before(todaysDate) && (!todaysDate.after(enquiryDate))) {
                        followUpDashboardBeanList.add(getFollowUpDetailsBeanList.get(i));
                    } else if (followUpDate.equals(todaysDate)) {
                        // Adding FOLLOWUPS Data
                        if (loadFragmentValue != R.id.card_missed_followup) {
                            followUpDashboardBeanList.add(getFollowUpDetailsBeanList.get(i));
                        } else {
                            // Checking for missed follow up because date is todays date..
                            if (statusWhenNextPreviousDateButtonClicked) {
                                followUpDashboardBeanList.add(getFollowUpDetailsBeanList.get(i));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_followup_form_activity, menu);
        // Associate searchable configuration with the SearchView
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        filterItem.setVisible(false);
        searchView = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration comes from the host activity's component, so that activity
        // must declare one for getSearchableInfo to return it.
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getActivity().getComponentName());


        searchView.setSearchableInfo(searchableInfo);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting is consumed without searching; only text changes trigger doSearch.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (newText != null && (newText.isEmpty() || newText.length() > 2)) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ApplicationUtils.showProgressDialog(getContext(), "filtering..\nwait..");
                            doSearch(searchView.getQuery().toString());
                        }
                    }, 1500);
                }

                return true;
            }
        });

        // Stored so applyFilters can later swap the action_filter icon.
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                Log.d(TAG, "action_search");
                return true;
            // The search-filter item toggles the reveal panel that holds the search-field radio
            // buttons.
            case R.id.action_search_filter:
                showHideRevealView();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Position refers to the currently shown list, so after a search it indexes the filtered rows.
     * Dismissing the dialog reloads the data for the current date.
     */
    public void listItemClicked(int position) {

        FollowUpOTFBookingDialog followUpBookingDialog = new FollowUpOTFBookingDialog();
        Bundle args = new Bundle();
        followUpBookingDialog.setCallBack(new FollowUpOTFBookingDialog.OnFollowUpDialogDismiss() {
            @Override
            public void onFollowUpDialogDismissed() {
                getFollowUpDashBoardData(dbDateFormat);
            }
        });

        GetOTFDetailsBean otfDetailsBean = new GetOTFDetailsBean();
        otfDetailsBean = followUpDashboardBeanList.get(position);

        // Index of the newest follow-up entry; it stays 0 when there are none, and the arguments
        // below then fall back to "0" or "".
        int lastfollowupDetail = 0;

        if (followUpDashboardBeanList != null && otfDetailsBean.getFollowupDetails() != null && otfDetailsBean.getFollowupDetails().size() != 0) {
            lastfollowupDetail = otfDetailsBean.getFollowupDetails().size() - 1;
        }

        args.putString("parent", otfDetailsBean.getParent());
        args.putString("location", otfDetailsBean.getLocation());
        args.putString("enquiry_id", otfDetailsBean.getEnquiryID());
        args.putString("order_id", otfDetailsBean.getOrderid());
        args.putString("mobile_number", otfDetailsBean.getMobileNumber());
        // follow_up_number is the count of existing entries, for example "3" when three follow-ups
        // exist, and the id, purpose, action and date come from the last of them.
        args.putString("follow_up_number", otfDetailsBean.getFollowupDetails() != null && otfDetailsBean.getFollowupDetails().size() > 0 ? otfDetailsBean.getFollowupDetails().size() + "" : "0");
        args.putString("follow_up_id", otfDetailsBean.getFollowupDetails() != null && otfDetailsBean.getFollowupDetails().size() > 0 ? otfDetailsBean.getFollowupDetails().get(lastfollowupDetail).getFollowupID() : "0");
        args.putString("follow_purpose", otfDetailsBean.getFollowupDetails() != null && otfDetailsBean.getFollowupDetails().size() > 0 ? otfDetailsBean.getFollowupDetails().get(lastfollowupDetail).getNextfollowuppurpose() : "");
        args.putString("follow_action", otfDetailsBean.getFollowupDetails() != null && otfDetailsBean.getFollowupDetails().size() > 0 ? otfDetailsBean.getFollowupDetails().get(lastfollowupDetail).getNextaction() : "");
        args.putString("follow_up_date", otfDetailsBean.getFollowupDetails() != null && otfDetailsBean.getFollowupDetails().size() > 0 ? otfDetailsBean.getFollowupDetails().get(lastfollowupDetail).getNextfollowupdatetime() : "");

        if (otfDetailsBean.getModelgroup() != null) {
            args.putString("model_group", otfDetailsBean.getModelgroup());
        } else {
            // A fixed default model group is sent when the record has none, so the dialog always
            // receives a value.
            args.putString("model_group", "XYLO");
        }

        followUpBookingDialog.setArguments(args);
        // The dialog reports its face-to-face action back to onF2FActionTypeSelected on this
        // fragment.
        followUpBookingDialog.setOnF2FActionTypeDialog(this);
        followUpBookingDialog.show(getChildFragmentManager(), "FollowUpOTFBookingDialog");
    }

    public void listItemContainerClicked(int position) {

        Log.v(TAG, "listItemContainerClicked() index: " + position);

        Intent intent = new Intent(getContext(), OTFDetailsActivity.class);
        // The whole bean is passed as the "data" extra, so GetOTFDetailsBean must be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("data", followUpDashboardBeanList.get(position));
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        Log.v(TAG, "onClick()");

        switch (v.getId()) {
            case R.id.id_lay_back_button:
                // The flag is set before the shift, because the shift starts the reload whose
                // readList reads it.
                statusWhenNextPreviousDateButtonClicked = true;
                backDateButtonClicked();
                break;

            case R.id.id_lay_next_button:
                statusWhenNextPreviousDateButtonClicked = true;
                nextDateButtonClicked();
                break;
            case R.id.id_lay_date_container:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    private void backDateButtonClicked() {
        // getRequiredDate both moves currentlySelectedDate and starts the reload, so
        // modifyDateButtons afterwards sees the new date.
        List<String> simpleList = Arrays.asList(getRequiredDate(currentlySelectedDate, BACK_DATE));
        Log.v(TAG, "backDateButtonClicked() Date: " + simpleList);
        tvDayMonth.setText(simpleList.get(0) + ", ");
        tvYear.setText(simpleList.get(1));
        modifyDateButtons();
    }

    private void nextDateButtonClicked() {
        List<String> simpleList = Arrays.asList(getRequiredDate(currentlySelectedDate, NEXT_DATE));
        Log.v(TAG, "nextDateButtonClicked() Date: " + simpleList);
        tvDayMonth.setText(simpleList.get(0) + ", ");
        tvYear.setText(simpleList.get(1));
        modifyDateButtons();
    }

    private void showDatePicker() {
        // The picker is seeded with the current selection; Calendar.MONTH is zero-based, and
        // onDateSet receives the same zero-based month back.
        DatePickerFragment date = new DatePickerFragment();
        Calendar calender = Calendar.getInstance();
        calender.setTime(currentlySelectedDate);

        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);

        OnDateSetChangedListener listener = new OnDateSetChangedListener() {
            @Override
            public void onDateSet(int year, int month, int day) {

                // The calendar keeps the current time of day, but only the yyyy-MM-dd form is used
                // for the query, and modifyDateButtons compares only date fields.
                Calendar calender = Calendar.getInstance();
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DAY_OF_MONTH, day);
                statusWhenNextPreviousDateButtonClicked = true;
                currentlySelectedDate = calender.getTime();

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                dbDateFormat = df.format(currentlySelectedDate);

                List<String> simpleList = Arrays.asList(getSelectedDateArray(currentlySelectedDate));
                Log.v(TAG, "onDateSet() Date: " + simpleList);
                tvDayMonth.setText(simpleList.get(0) + ", ");
                tvYear.setText(simpleList.get(1));

                getFollowUpDashBoardData(dbDateFormat);
                modifyDateButtons();
            }
        };

        date.setCallBack(getContext(), listener);
        date.show(getActivity().getFragmentManager(), "Date Picker");
    }

    /**
     * Returns day-month at index 0 and year at index 1, or two empty strings if formatting throws.
     */
    private String[] getSelectedDateArray(Date currentlySelectedDateParam) {
        String date1 = "", date2 = "";
        String[] dateArrayTemp = {date1, date2};
        try {
            SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(REQUIRED_DAY_MONTH_FORMAT);
            SimpleDateFormat DATE_FORMAT_YEAR = new SimpleDateFormat(REQUIRED_YEAR_FORMAT);
            dateArrayTemp[0] = DATE_FORMAT.format(currentlySelectedDateParam);
            dateArrayTemp[1] = DATE_FORMAT_YEAR.format(currentlySelectedDateParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateArrayTemp;
    }

    /**
     * Disables back only when the selected day is the day captured in todaysDate; the next button
     * is never disabled here. For example, after one next click the dates differ and back becomes
     * enabled again.
     */
    private void modifyDateButtons() {
        Calendar today = Calendar.getInstance();
        today.setTime(todaysDate);

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(currentlySelectedDate);

        // Checking the year as well stops the same day number in another year from counting as a
        // match.
        boolean sameDate = today.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && today.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR);
        if (sameDate) {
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
     * Besides returning the header strings, this shifts currentlySelectedDate by days, recomputes
     * dbDateFormat and starts a reload. Calendar handles rollover, so the last day of a month plus
     * 1 becomes day 01 of the next month.
     */
    private String[] getRequiredDate(Date currentlySelectedDateParam, int days) {
        String date1 = "", date2 = "";
        String[] dateArrayTemp = {date1, date2};
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(currentlySelectedDateParam);
            SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(REQUIRED_DAY_MONTH_FORMAT);
            SimpleDateFormat DATE_FORMAT_YEAR = new SimpleDateFormat(REQUIRED_YEAR_FORMAT);

            c.add(Calendar.DATE, days);
            currentlySelectedDate = c.getTime();
            dateArrayTemp[0] = DATE_FORMAT.format(currentlySelectedDate);
            dateArrayTemp[1] = DATE_FORMAT_YEAR.format(currentlySelectedDate);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            dbDateFormat = df.format(currentlySelectedDate);


            getFollowUpDashBoardData(dbDateFormat);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception the date may already be shifted while the returned strings are still
        // empty.
        return dateArrayTemp;
    }

    private String[] getCurrentDate() {
        String date1 = "", date2 = "";
        String[] dateArrayTemp = {date1, date2};
        try {
            SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(REQUIRED_DAY_MONTH_FORMAT);
            SimpleDateFormat DATE_FORMAT_YEAR = new SimpleDateFormat(REQUIRED_YEAR_FORMAT);
            dateArrayTemp[0] = DATE_FORMAT.format(currentlySelectedDate);
            dateArrayTemp[1] = DATE_FORMAT_YEAR.format(currentlySelectedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateArrayTemp;
    }

    private void handleIntent(Intent intent) {
        Log.v(TAG, "handleIntent()");
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_SEARCH)) {
                String searchQuery = intent.getStringExtra(SearchManager.QUERY);
                Log.v(TAG, "handleIntent() searchQuery: " + searchQuery);
            }
        }
    }

    /**
     * Rebuilds the shown list from the master copy for the chosen field. Enquiry ids match the
     * trimmed upper-cased query or the raw query, names match case-insensitively, and mobile
     * numbers match the raw substring.
     */
    private void doSearch(String searchQuery) {
        Log.v(TAG, "doSearch() searchQuery: " + searchQuery);

        if (searchQuery != null && !searchQuery.isEmpty()) {
            followUpDashboardBeanList.clear();

            for (GetOTFDetailsBean getOTFDetailsBean : duplicateFollowUpDashboardBeans) {

                switch (FILTERBASEDONWHAT) {
                    case FILTERBASEDONENQID:

                        if (getOTFDetailsBean.getEnquiryID().contains(searchQuery.trim().toUpperCase()) || getOTFDetailsBean.getEnquiryID().contains(searchQuery)) {
                            followUpDashboardBeanList.add(getOTFDetailsBean);
                        }

                        break;


                    case FILTERBASEDONCUSTNAME:
                        if (getOTFDetailsBean.getCustomerName().trim().toLowerCase().contains(searchQuery.trim().toLowerCase()) || getOTFDetailsBean.getCustomerName().contains(searchQuery)) {
                            followUpDashboardBeanList.add(getOTFDetailsBean);
                        }

                        break;

                    case FILTERBASEDONMOBNO:

                        if (getOTFDetailsBean.getMobileNumber().contains(searchQuery)) {
                            followUpDashboardBeanList.add(getOTFDetailsBean);
                        }

                        break;

                    default:
                        if (getOTFDetailsBean.getCustomerName().trim().toLowerCase().contains(searchQuery.trim().toLowerCase()) || getOTFDetailsBean.getCustomerName().contains(searchQuery)) {
                            followUpDashboardBeanList.add(getOTFDetailsBean);
                        }

                        break;

                }

            }

            // Closes the progress dialog opened by the delayed runnable that called this method.
            ApplicationUtils.dismissProgressDialog();


            formsListAdaptor.setDataList(followUpDashboardBeanList);
        } else {
            // An empty query restores the full master copy in the adapter.
            followUpDashboardBeanList.clear();
            if (duplicateFollowUpDashboardBeans != null) {
                followUpDashboardBeanList.addAll(duplicateFollowUpDashboardBeans);
            }
            formsListAdaptor.setDataList(followUpDashboardBeanList);
            ApplicationUtils.dismissProgressDialog();
        }
    }

    /**
     * The argument follows View constants: 0, which is View.VISIBLE, shows the no-data text and
     * hides the list; any other value, such as 8 for View.GONE, does the reverse.
     */
    private void setVisisbilityForNoData(int visisbility) {
        if (visisbility == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvFollowupEnquiriesList.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvFollowupEnquiriesList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by FollowupListFilterDialogFragment. The config is stored so the next readList
     * applies it again to fresh data.
     */
    @Override
    public void filterSelected(FollowUpFilterConfig config) {
        filterConfig = config;
        applyFilters(config);
    }

    private void applyFilters(FollowUpFilterConfig config) throws RuntimeException {
        if (config != null) {
            // The icon shows whether a filter is active. It is skipped until onCreateOptionsMenu
            // has stored the menu.
            if (menu != null && menu.findItem(R.id.action_filter) != null) {
                if (config.isFilterActivated()) {
                    menu.findItem(R.id.action_filter).setIcon(R.drawable.filter_filled);
                } else {
                    menu.findItem(R.id.action_filter).setIcon(R.drawable.filter);
                }
            }
            // A separate copy, so clearing the shown list below never empties the master list.
            List<GetOTFDetailsBean> followUpList = new ArrayList<GetOTFDetailsBean>(duplicateFollowUpDashboardBeans);

            config.getSortBy();
            config.getFilterByModelList();
            config.getFilterByTestDriveList();
            config.getFilterByFollowUpActionList();
            config.getFilterByFiConsent();
            config.getFilterByPincode();
            config.isFilterByMissedFollowUp();
            config.getFilterByFiDone();

            // The shown list and the filtered list both end up as full copies of the master
            // result.
            followUpDashboardBeanList.clear();
            followUpDashboardBeanList.addAll(followUpList);
            filteredFollowUpDashboardBeansList.clear();
            filteredFollowUpDashboardBeansList.addAll(followUpList);
        } else {
            if (menu != null) {
                menu.findItem(R.id.action_filter).setIcon(R.drawable.filter);
            }

            followUpDashboardBeanList.addAll(duplicateFollowUpDashboardBeans);
        }

        // Toggles between the no-data text and the list depending on whether any row is shown.
        if (followUpDashboardBeanList.size() == 0) {
            setVisisbilityForNoData(0);
        } else {
            setVisisbilityForNoData(8);
        }

        if (formsListAdaptor != null) {
            formsListAdaptor.setDataList(followUpDashboardBeanList);
        }

        updateHeaderCounter(followUpDashboardBeanList);

    }

    private void updateHeaderCounter(ArrayList<GetOTFDetailsBean> followUpList) {
    }


    private void openFilterDialog() {
    }

    private void showSelectedLeadQualificationTypeItems(String qualificationType) {
    }

    /**
     * Opens or closes the panel with a circular reveal centred on its top-right corner. The radius
     * is the larger side, for example 300 for a 300 by 120 panel. Opening needs mPressed false and
     * hidden true.
     */
    public void showHideRevealView() {
        if (!mPressed) {
            mPressed = true;
            int cx = mRevealView.getRight();
            int cy = mRevealView.getTop();
            int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());
            mAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, radius);
            mAnimator.setDuration(400);
            if (hidden) {
                mAnimator.addListener(new SupportAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                    }

                    @Override
                    public void onAnimationCancel() {
                    }

                    @Override
                    public void onAnimationRepeat() {

                    }
                });
                mRevealView.setVisibility(View.VISIBLE);
                mAnimator.start();
                hidden = false;
            }
        } else {
            int cx = mRevealView.getRight();
            int cy = mRevealView.getTop();
            int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());
            // Collapses from full radius to 0. The panel is hidden and both flags are reset only
            // when the animation ends.
            mAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, radius, 0);
            mAnimator.addListener(new SupportAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    mRevealView.setVisibility(View.GONE);
                    hidden = true;
                    mPressed = false;
                }

                @Override
                public void onAnimationCancel() {
                }

                @Override
                public void onAnimationRepeat() {

                }
            });
            mAnimator.start();
        }
    }

    @Override
    public void onF2FActionTypeSelected(String custMobileNumber) {
        OTPDialog otpDialog = new OTPDialog();
        otpDialog.show(getChildFragmentManager(), OTPDialog.class.getSimpleName());
        otpDialog.setOnOTPDialogDismiss(new OTPDialog.OnOTPDialogDismiss() {
            @Override
            public void onOTPDialogDismissed(String otpValue) {
                MPWApplication.setOTPofFollowUp(otpValue);
            }
        });
        otpDialog.setCustomerNumber(custMobileNumber);
    }
}
