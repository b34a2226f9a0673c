/*
 * Lists the open follow-ups (one row per synced enquiry with an open follow-up) and lets the user
 * change the day, search, filter and sort them, and open a row. What is loaded depends on how the
 * screen was opened: from the drawer (today's follow-ups plus overdue ones), from a lead
 * qualification tile of the dashboard (P1/P2/P3/UQ follow-ups of the chosen day) or from one of
 * the dashboard cards (missed, total, commercial, F2F, FI consent, FI done, test drive). Every load
 * goes through getFollowUpDashBoardData, whose rows come back in readList. readList keeps the rows
 * of the entry in duplicateFollowUpDashboardBeans (the master copy); applyFilters derives
 * filteredFollowUpDashboardBeansList from it and the search narrows that into
 * followUpDashboardBeanList, the list handed to the adapter. Tapping a row opens
 * FollowUpDetailsActivity; its details icon opens FollowUpResponseDialog, which can in turn open
 * the OTP dialog.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.core.content.ContextCompat;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpsFormsListAdaptor;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDashboardBean;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpFilterConfig;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dialog.DatePickerFragment;
import ma.mahindra.pocketworldmix.dialog.FollowUpResponseDialog;
import ma.mahindra.pocketworldmix.dialog.FollowupListFilterDialogFragment;
import ma.mahindra.pocketworldmix.dialog.OTPDialog;
import ma.mahindra.pocketworldmix.interfaces.OnDateSetChangedListener;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWApplication;

public class FragmentFollowupListing extends Fragment implements View.OnClickListener, CallBackInterface, FollowupListFilterDialogFragment.OnFilterSelected, FollowUpResponseDialog.OnF2FActionTypeDialog {

    private static String TAG = "FragmentFollowupListing";
    /**
     * Argument keys of newInstance. The date travels as milliseconds, -1 for none.
     */
    private static final String ARG_QUALIFICATION_TYPE = "qualification_type";
    private static final String ARG_SELECTED_DATE = "selected_date";
    private static final String ARG_CARD_ID = "card_id";
    /**
     * Pattern for the header's day and month part; the year is shown separately.
     */
    private static String REQUIRED_DAY_MONTH_FORMAT = "dd MMM";
    private static String REQUIRED_YEAR_FORMAT = "yyyy";
    /**
     * Format of follow_up_date in APP_FOLLOWUP_TABLE, which the query compares as text.
     */
    private static final String DB_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Day offsets for the back and next buttons.
     */
    private static int NEXT_DATE = 1;
    private static int BACK_DATE = -1;
    /**
     * Searches shorter than this are treated as no search.
     */
    private static final int MIN_SEARCH_LENGTH = 3;
    /**
     * mPressed and hidden together track the reveal panel: showHideRevealView opens it only when
     * mPressed is false and hidden is true, and onAnimationEnd of the closing animation resets
     * both.
     */
    boolean mPressed;
    boolean hidden = true;
    SupportAnimator mAnimator;
    /**
     * Card id of the dashboard card the screen was opened from; -1 means the drawer or a lead
     * qualification tile, the only entries whose rows depend on the selected day.
     */
    private int loadFragmentValue = -1;
    private final int FILTERBASEDONENQID = 1;
    private final int FILTERBASEDONCUSTNAME = 2;
    private final int FILTERBASEDONMOBNO = 3;
    private int FILTERBASEDONWHAT = FILTERBASEDONCUSTNAME;
    /**
     * Row counts per current qualification of the filtered list, shown on the header chips.
     */
    int unCount, p3Count, p2Count, p1Count;
    private Context mContext;
    RadioGroup radioGroupFilterParams;
    private Date currentlySelectedDate = null;
    private TextView tvDayMonth, tvYear, tvNoData;
    private TextView tvChipP1, tvChipP2, tvChipP3, tvChipUQ;
    private RadioButton rbEnquiryId, rbCustName, rbMobileNo;
    private RelativeLayout rlDateSelctor, layBackBtn, layNextBtn;
    private Date todaysDate;
    private ImageView nextDateBtn, backDateBtn;
    private LinearLayout layDateContainer;
    LinearLayout mRevealView;
    private RecyclerView rvFollowupEnquiriesList;
    private FollowUpsFormsListAdaptor formsListAdaptor;
    /**
     * duplicateFollowUpDashboardBeans holds the rows of this entry from the last query,
     * filteredFollowUpDashboardBeansList those left by the filter and sort, and
     * followUpDashboardBeanList those left by the search as well. The last one is the list object
     * the adapter holds, so it is refilled in place and row positions index it.
     */
    private ArrayList<FollowUpDashboardBean> duplicateFollowUpDashboardBeans = new ArrayList<FollowUpDashboardBean>();
    private ArrayList<FollowUpDashboardBean> filteredFollowUpDashboardBeansList = new ArrayList<FollowUpDashboardBean>();
    private ArrayList<FollowUpDashboardBean> followUpDashboardBeanList = new ArrayList<FollowUpDashboardBean>();
    private SearchView searchView;
    private Menu menu;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Kept across reloads so readList applies the last filter chosen in filterSelected, and the
     * qualification chosen on the header chips, to fresh data.
     */
    private FollowUpFilterConfig filterConfig = new FollowUpFilterConfig();
    /**
     * curDate is today (overdue rows are those before it) and dbDateFormat the selected day (the
     * current rows are those on it), both as yyyy-MM-dd.
     */
    private String curDate, dbDateFormat, qualificationType;
    private Handler searchHandler = new Handler();
    private Runnable pendingSearch;

    /**
     * Opens the list for a lead qualification ("P1", "P2", "P3", "" for unqualified) on the given
     * day, or, with a null type, today's and overdue follow-ups. A null date means today.
     */
    public static FragmentFollowupListing newInstance(String qualificationType, Date currentlySelectedDate) {
        return newInstance(qualificationType, currentlySelectedDate, -1);
    }

    /**
     * Same as the two-argument form, but for the dashboard card with the given view id, which
     * chooses the rows shown.
     */
    public static FragmentFollowupListing newInstance(String qualificationType, Date currentlySelectedDate, int cardId) {
        FragmentFollowupListing fragmentFollowupListing = new FragmentFollowupListing();
        Bundle args = new Bundle();
        args.putString(ARG_QUALIFICATION_TYPE, qualificationType);
        args.putLong(ARG_SELECTED_DATE, currentlySelectedDate != null ? currentlySelectedDate.getTime() : -1L);
        args.putInt(ARG_CARD_ID, cardId);
        fragmentFollowupListing.setArguments(args);
        return fragmentFollowupListing;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args != null) {
            qualificationType = args.getString(ARG_QUALIFICATION_TYPE);
            long selectedDate = args.getLong(ARG_SELECTED_DATE, -1L);
            if (selectedDate != -1L) {
                currentlySelectedDate = new Date(selectedDate);
            }
            loadFragmentValue = args.getInt(ARG_CARD_ID, -1);
        }

        // A lead qualification tile preselects its chip; "" stands for the unqualified leads.
        if (loadFragmentValue == -1 && qualificationType != null) {
            filterConfig.setFilterByLeadQualificationType(qualificationType.trim().isEmpty() ? FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_UQ : qualificationType.trim().toUpperCase(Locale.ENGLISH));
        }
        // The total enquiry card lists its rows by follow-up date.
        if (loadFragmentValue == R.id.card_total_enquiry_count) {
            filterConfig.setSortBy(FollowUpFilterConfig.SORT_BY_DATE);
        }
    }

    /**
     * Reloads on every resume, so returning from FollowUpDetailsActivity refreshes the list.
     */
    @Override
    public void onResume() {
        super.onResume();

        getFollowUpDashBoardData(dbDateFormat);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pendingSearch != null) {
            searchHandler.removeCallbacks(pendingSearch);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.v(TAG, "FragmentFollowupListing ONCREATE CALLED");
        View rootView = inflater.inflate(R.layout.fragment_followup_listing, container, false);

        mContext = rootView.getContext();
        todaysDate = Calendar.getInstance().getTime();
        if (currentlySelectedDate == null) {
            currentlySelectedDate = todaysDate;
        }

        SimpleDateFormat df = new SimpleDateFormat(DB_DATE_FORMAT, Locale.ENGLISH);
        dbDateFormat = df.format(currentlySelectedDate);
        curDate = df.format(todaysDate);

        tvDayMonth = (TextView) rootView.findViewById(R.id.id_tv_day_month);
        tvYear = (TextView) rootView.findViewById(R.id.id_tv_year);

        List<String> simpleList = Arrays.asList(getSelectedDateArray(currentlySelectedDate));
        tvDayMonth.setText(simpleList.get(0) + ", ");
        tvYear.setText(simpleList.get(1));

        // Only the drawer and the qualification tiles depend on the day; the card lists do not,
        // so they get no date bar.
        rlDateSelctor = (RelativeLayout) rootView.findViewById(R.id.rlDateSelctor);
        rlDateSelctor.setVisibility(loadFragmentValue == -1 ? View.VISIBLE : View.GONE);

        layBackBtn = (RelativeLayout) rootView.findViewById(R.id.id_lay_back_button);
        layBackBtn.setOnClickListener(this);

        layNextBtn = (RelativeLayout) rootView.findViewById(R.id.id_lay_next_button);
        layNextBtn.setOnClickListener(this);

        backDateBtn = (ImageView) rootView.findViewById(R.id.id_back_date_button);
        nextDateBtn = (ImageView) rootView.findViewById(R.id.id_next_date_button);

        modifyDateButtons();

        layDateContainer = (LinearLayout) rootView.findViewById(R.id.id_lay_date_container);
        layDateContainer.setOnClickListener(this);

        tvChipP1 = (TextView) rootView.findViewById(R.id.id_tv_chip_p1);
        tvChipP1.setOnClickListener(this);
        tvChipP2 = (TextView) rootView.findViewById(R.id.id_tv_chip_p2);
        tvChipP2.setOnClickListener(this);
        tvChipP3 = (TextView) rootView.findViewById(R.id.id_tv_chip_p3);
        tvChipP3.setOnClickListener(this);
        tvChipUQ = (TextView) rootView.findViewById(R.id.id_tv_chip_uq);
        tvChipUQ.setOnClickListener(this);

        rvFollowupEnquiriesList = (RecyclerView) rootView.findViewById(R.id.id_rv_followup_enquiries);
        rvFollowupEnquiriesList.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvFollowupEnquiriesList.setLayoutManager(linearLayoutManager);

        tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);

        formsListAdaptor = new FollowUpsFormsListAdaptor(FragmentFollowupListing.this, followUpDashboardBeanList);
        rvFollowupEnquiriesList.setAdapter(formsListAdaptor);

        mRevealView = (LinearLayout) rootView.findViewById(R.id.reveal_items);
        mRevealView.setVisibility(View.GONE);

        radioGroupFilterParams = (RadioGroup) rootView.findViewById(R.id.radioGroupFilterParams);

        rbCustName = (RadioButton) rootView.findViewById(R.id.filter_on_custname);
        // Customer name is the default search field; setChecked before the listener is attached
        // does not reach onCheckedChanged, so the field is set directly.
        rbCustName.setChecked(true);
        FILTERBASEDONWHAT = FILTERBASEDONCUSTNAME;

        rbEnquiryId = (RadioButton) rootView.findViewById(R.id.filter_on_enqid);

        rbMobileNo = (RadioButton) rootView.findViewById(R.id.filter_on_mobileno);

        // Picking a field collapses the panel (hidden=false and mPressed=true force the closing
        // branch) and clears the query.
        radioGroupFilterParams.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hidden = false;
                mPressed = true;

                switch (checkedId) {
                    case R.id.filter_on_custname:
                        FILTERBASEDONWHAT = FILTERBASEDONCUSTNAME;
                        break;

                    case R.id.filter_on_enqid:
                        FILTERBASEDONWHAT = FILTERBASEDONENQID;
                        break;

                    case R.id.filter_on_mobileno:
                        FILTERBASEDONWHAT = FILTERBASEDONMOBNO;
                        break;

                    default:
                        break;
                }

                showHideRevealView();

                if (searchView != null) {
                    searchView.setQuery("", true);
                }
            }
        });

        return rootView;
    }

    /**
     * Starts the background read for this entry on APP_FOLLOWUP_TABLE; the rows arrive in
     * readList. The drawer, the qualification tiles and the missed card read every open
     * follow-up labelled Current (on the selected day) or Missed (before today); the personal
     * total and personal test drive cards read the personal enquiries; the commercial cards read
     * the commercial enquiries, the F2F cards those with or without a face to face follow-up.
     */
    public void getFollowUpDashBoardData(String dbDateFormat) {
        if (mContext == null || dbDateFormat == null) {
            return;
        }
        Log.v(TAG, "DATE FOR FETCHING FOLLOW UP DATA : " + dbDateFormat);
        Context appContext = mContext.getApplicationContext();
        switch (loadFragmentValue) {
            case R.id.card_total_enquiry_count:
            case R.id.tv_test_drive_completed_count:
            case R.id.tv_test_drive_pending_count:
                new BackgroundQueries<FollowUpDashboardBean>(appContext, "total_enquiry", "APP_FOLLOWUP_TABLE", this).execute();
                break;

            case R.id.id_tv_total_enquiry_count_com:
            case R.id.id_tv_ficonsent_given_count:
            case R.id.id_tv_ficonsent_pend_count:
            case R.id.id_tv_fidone_given_count:
            case R.id.id_tv_fidone_pend_count:
            case R.id.tv_test_drive_completed_count_comm:
            case R.id.tv_test_drive_pending_count_comm:
                new BackgroundQueries<FollowUpDashboardBean>(appContext, "read_commercial_follow_up", "APP_FOLLOWUP_TABLE", this).execute(FollowUpFilterConfig.FILTER_BY_COMMERCIAL_ENQ);
                break;

            case R.id.id_tv_f2f_given_count:
                new BackgroundQueries<FollowUpDashboardBean>(appContext, "read_commercial_follow_up", "APP_FOLLOWUP_TABLE", this).execute(FollowUpFilterConfig.FILTER_BY_COMMERCIAL_ENQ_F2F_GIVEN);
                break;

            case R.id.id_tv_f2f_pend_count:
                new BackgroundQueries<FollowUpDashboardBean>(appContext, "read_commercial_follow_up", "APP_FOLLOWUP_TABLE", this).execute(FollowUpFilterConfig.FILTER_BY_COMMERCIAL_ENQ_F2F_PENDING);
                break;

            default:
                new BackgroundQueries<FollowUpDashboardBean>(appContext, "read_all_follow_up", "APP_FOLLOWUP_TABLE", this).execute(curDate, dbDateFormat);
                break;
        }
    }

    /**
     * Callback from BackgroundQueries: keeps the rows this entry shows as the master copy, then
     * applies the stored filter, sort and search.
     */
    @Override
    public void readList(List list) {
        if (!isAdded() || formsListAdaptor == null) {
            return;
        }
        duplicateFollowUpDashboardBeans = new ArrayList<FollowUpDashboardBean>();
        if (list != null) {
            for (Object item : list) {
                FollowUpDashboardBean bean = (FollowUpDashboardBean) item;
                if (isRowOfThisEntry(bean)) {
                    duplicateFollowUpDashboardBeans.add(bean);
                }
            }
        }
        applyFilters(filterConfig);
    }

    /**
     * Decides whether a row read for this entry belongs on it, matching the counters of the
     * dashboard card it was opened from.
     */
    private boolean isRowOfThisEntry(FollowUpDashboardBean bean) {
        String display = bean.getDisplay() != null ? bean.getDisplay().trim() : "";
        switch (loadFragmentValue) {
            case R.id.card_missed_followup:
                return display.equalsIgnoreCase("Missed");

            case R.id.id_tv_ficonsent_given_count:
                return isYes(bean.getConsentFinance());

            case R.id.id_tv_ficonsent_pend_count:
                return !isYes(bean.getConsentFinance());

            case R.id.id_tv_fidone_given_count:
                return isFiDone(bean);

            case R.id.id_tv_fidone_pend_count:
                return !isFiDone(bean) && isYes(bean.getConsentFinance());

            case R.id.tv_test_drive_completed_count:
            case R.id.tv_test_drive_completed_count_comm:
                return isYes(bean.getIsTestDriveCompleted());

            case R.id.tv_test_drive_pending_count:
            case R.id.tv_test_drive_pending_count_comm:
                return !isYes(bean.getIsTestDriveCompleted());

            case -1:
                if (qualificationType != null) {
                    // Qualification tiles: the follow-ups due on the selected day.
                    return display.equalsIgnoreCase("Current");
                }
                // Drawer: the follow-ups due on the selected day, plus the overdue ones while the
                // selected day is not after today.
                return display.equalsIgnoreCase("Current")
                        || (display.equalsIgnoreCase("Missed") && dbDateFormat.compareTo(curDate) <= 0);

            default:
                return true;
        }
    }

    private static boolean isYes(String value) {
        return value != null && value.trim().equalsIgnoreCase("Y");
    }

    /**
     * FI counts as done when its status is positive (P) or negative (N).
     */
    private static boolean isFiDone(FollowUpDashboardBean bean) {
        String fiDone = bean.getFIDone() != null ? bean.getFIDone().trim() : "";
        return fiDone.equalsIgnoreCase(FollowUpFilterConfig.SORT_BY_FI_DONE_PVE_CODE) || fiDone.equalsIgnoreCase(FollowUpFilterConfig.SORT_BY_FI_DONE_NVE_CODE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_followup_form_activity, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
            SearchableInfo searchableInfo = searchManager != null ? searchManager.getSearchableInfo(getActivity().getComponentName()) : null;
            searchView.setSearchableInfo(searchableInfo);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (pendingSearch != null) {
                        searchHandler.removeCallbacks(pendingSearch);
                        pendingSearch = null;
                    }
                    if (newText != null && newText.trim().length() >= MIN_SEARCH_LENGTH) {
                        // Waits for a pause in typing before searching.
                        pendingSearch = new Runnable() {
                            public void run() {
                                pendingSearch = null;
                                if (isAdded()) {
                                    ApplicationUtils.showProgressDialog(getContext(), "filtering..\nwait..");
                                    doSearch(searchView.getQuery().toString());
                                }
                            }
                        };
                        searchHandler.postDelayed(pendingSearch, 1500);
                    } else {
                        // A cleared or too short query shows the filtered rows again at once.
                        doSearch("");
                    }
                    return true;
                }
            });
        }

        // Stored so applyFilters can swap the action_filter icon.
        this.menu = menu;
        setFilterIcon();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                Log.d(TAG, "action_search");
                return true;
            case R.id.action_filter:
                openFilterDialog();
                return true;
            case R.id.action_search_filter:
                showHideRevealView();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the details screen of the row's enquiry. The values travel in a nested
     * "bundle_values" Bundle, and the enquiry id also at the top level, which is what makes the
     * details screen load in its onResume.
     */
    public void listItemContainerClicked(int position) {
        Log.v(TAG, "listItemContainerClicked() index: " + position);
        if (position < 0 || position >= followUpDashboardBeanList.size()) {
            return;
        }
        FollowUpDashboardBean followUpDashboardBean = followUpDashboardBeanList.get(position);

        Intent intent = new Intent(getContext(), FollowUpDetailsActivity.class);
        Bundle bundleValues = getFollowUpBundle(followUpDashboardBean);
        bundleValues.putString("model_color", followUpDashboardBean.getModelColor());
        bundleValues.putString("address_locality", (followUpDashboardBean.getAddressLine1() + " " + followUpDashboardBean.getAddressLine2() + " " + followUpDashboardBean.getAddressLine3()).trim());
        intent.putExtra("bundle_values", bundleValues);
        intent.putExtra("enquiry_id", followUpDashboardBean.getEnquiryId());
        startActivity(intent);
    }

    /**
     * Opens the follow-up response dialog for the row; closing it after a save reloads the list.
     */
    public void listItemClicked(int position) {
        Log.v(TAG, "listItemClicked() index: " + position);
        if (position < 0 || position >= followUpDashboardBeanList.size()) {
            return;
        }
        FollowUpDashboardBean followUpDashboardBean = followUpDashboardBeanList.get(position);

        FollowUpResponseDialog followUpResponseDialog = new FollowUpResponseDialog();
        followUpResponseDialog.setCallBack(new FollowUpResponseDialog.OnFollowUpDialogDismiss() {
            @Override
            public void onFollowUpDialogDismissed() {
                getFollowUpDashBoardData(dbDateFormat);
            }
        });

        Bundle args = getFollowUpBundle(followUpDashboardBean);
        if (followUpDashboardBean.getModelGroup() != null) {
            args.putString("model_group", followUpDashboardBean.getModelGroup());
        } else {
            // The dialog expects some model group.
            args.putString("model_group", "XYLO");
        }
        args.putString("enquiry_segment", followUpDashboardBean.getEnquirySegment());
        args.putString("consent_finance", followUpDashboardBean.getConsentFinance());
        args.putString("cust_contact", followUpDashboardBean.getCustContact());
        args.putParcelable("ConsentBean", followUpDashboardBean.getFollowUpConsentBean());
        followUpResponseDialog.setArguments(args);
        // Mandatory: the dialog calls it without a null check for a face to face action.
        followUpResponseDialog.setOnF2FActionTypeDialog(this);
        followUpResponseDialog.show(getChildFragmentManager(), "FollowUpResponseDialog");
    }

    /**
     * The follow-up values both the details screen and the response dialog read.
     */
    private Bundle getFollowUpBundle(FollowUpDashboardBean followUpDashboardBean) {
        Bundle bundle = new Bundle();
        bundle.putString("enquiry_id", followUpDashboardBean.getEnquiryId());
        // The server enquiry id goes under "enquiry_mob_no", the name the readers use.
        bundle.putString("enquiry_mob_no", followUpDashboardBean.getEnquiryServerId());
        bundle.putInt("follow_up_id", followUpDashboardBean.getFollowUpId());
        bundle.putString("follow_up_number", followUpDashboardBean.getFollowUpNumber());
        bundle.putString("follow_purpose", followUpDashboardBean.getFollowUpPurpose());
        bundle.putString("follow_action", followUpDashboardBean.getFollowUpAction());
        bundle.putString("follow_up_date", nullToEmpty(followUpDashboardBean.getFollowUpDateTime()) + " " + nullToEmpty(followUpDashboardBean.getFollowUpTimeTime()));
        bundle.putString("interested_purchase_date", followUpDashboardBean.getInterestedPurchaseDate());
        bundle.putString("timestamp", followUpDashboardBean.getTimeStamp());
        bundle.putString("current_qual", followUpDashboardBean.getCurrentEnquiryQual());
        return bundle;
    }

    private static String nullToEmpty(String value) {
        return value != null ? value : "";
    }

    @Override
    public void onClick(View v) {
        Log.v(TAG, "onClick()");

        switch (v.getId()) {
            case R.id.id_lay_back_button:
                backDateButtonClicked();
                break;
            case R.id.id_lay_next_button:
                nextDateButtonClicked();
                break;
            case R.id.id_lay_date_container:
                showDatePicker();
                break;
            case R.id.id_tv_chip_p1:
                showSelectedLeadQualificationTypeItems(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P1);
                break;
            case R.id.id_tv_chip_p2:
                showSelectedLeadQualificationTypeItems(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P2);
                break;
            case R.id.id_tv_chip_p3:
                showSelectedLeadQualificationTypeItems(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P3);
                break;
            case R.id.id_tv_chip_uq:
                showSelectedLeadQualificationTypeItems(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_UQ);
                break;
            default:
                break;
        }
    }

    private void backDateButtonClicked() {
        changeSelectedDate(BACK_DATE);
    }

    private void nextDateButtonClicked() {
        changeSelectedDate(NEXT_DATE);
    }

    /**
     * Moves the selected day by the given number of days and reloads.
     */
    private void changeSelectedDate(int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(currentlySelectedDate);
        c.add(Calendar.DATE, days);
        setSelectedDate(c.getTime());
    }

    private void showDatePicker() {
        // Calendar.MONTH is zero-based, and onDateSet receives the same zero-based month back.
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
                Calendar calender = Calendar.getInstance();
                calender.set(year, month, day);
                setSelectedDate(calender.getTime());
            }
        };

        date.setCallBack(getContext(), listener);
        date.show(getActivity().getFragmentManager(), "Date Picker");
    }

    /**
     * Makes the given day the selected one: header, date buttons and a reload.
     */
    private void setSelectedDate(Date date) {
        currentlySelectedDate = date;
        dbDateFormat = new SimpleDateFormat(DB_DATE_FORMAT, Locale.ENGLISH).format(currentlySelectedDate);

        List<String> simpleList = Arrays.asList(getSelectedDateArray(currentlySelectedDate));
        Log.v(TAG, "setSelectedDate() Date: " + simpleList);
        tvDayMonth.setText(simpleList.get(0) + ", ");
        tvYear.setText(simpleList.get(1));

        modifyDateButtons();
        getFollowUpDashBoardData(dbDateFormat);
    }

    /**
     * Returns day-month at index 0 and year at index 1, or two empty strings if formatting throws.
     */
    private String[] getSelectedDateArray(Date currentlySelectedDateParam) {
        String[] dateArrayTemp = {"", ""};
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
     * Disables back while the selected day is today; the next button is always enabled.
     */
    private void modifyDateButtons() {
        Calendar today = Calendar.getInstance();
        today.setTime(todaysDate);

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(currentlySelectedDate);

        boolean sameDate = today.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR);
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
     * Shows the filtered rows whose chosen field contains the query: the customer name ignoring
     * case, the server enquiry id ignoring case, or the mobile number. A query shorter than three
     * characters shows all filtered rows.
     */
    private void doSearch(String searchQuery) {
        Log.v(TAG, "doSearch() searchQuery: " + searchQuery);
        followUpDashboardBeanList.clear();
        followUpDashboardBeanList.addAll(searchList(filteredFollowUpDashboardBeansList, searchQuery));
        ApplicationUtils.dismissProgressDialog();
        showList();
    }

    private List<FollowUpDashboardBean> searchList(List<FollowUpDashboardBean> source, String searchQuery) {
        String query = searchQuery != null ? searchQuery.trim().toLowerCase(Locale.ENGLISH) : "";
        if (query.length() < MIN_SEARCH_LENGTH) {
            return source;
        }
        List<FollowUpDashboardBean> result = new ArrayList<FollowUpDashboardBean>();
        for (FollowUpDashboardBean followUpDashboardBean : source) {
            String value;
            switch (FILTERBASEDONWHAT) {
                case FILTERBASEDONENQID:
                    value = followUpDashboardBean.getEnquiryServerId();
                    break;
                case FILTERBASEDONMOBNO:
                    value = followUpDashboardBean.getCustContact();
                    break;
                case FILTERBASEDONCUSTNAME:
                default:
                    value = followUpDashboardBean.getCustName();
                    break;
            }
            if (value != null && value.trim().toLowerCase(Locale.ENGLISH).contains(query)) {
                result.add(followUpDashboardBean);
            }
        }
        return result;
    }

    private String getCurrentSearchQuery() {
        return searchView != null ? searchView.getQuery().toString() : "";
    }

    /**
     * Hands the shown rows to the adapter and switches between the list and the no-data text.
     */
    private void showList() {
        if (followUpDashboardBeanList.isEmpty()) {
            setVisisbilityForNoData(View.VISIBLE);
        } else {
            setVisisbilityForNoData(View.GONE);
        }
        if (formsListAdaptor != null) {
            formsListAdaptor.setDataList(followUpDashboardBeanList);
        }
    }

    /**
     * View.VISIBLE shows the no-data text and hides the list; any other value does the reverse.
     */
    private void setVisisbilityForNoData(int visisbility) {
        if (tvNoData == null) {
            return;
        }
        if (visisbility == View.VISIBLE) {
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
        filterConfig = config != null ? config : new FollowUpFilterConfig();
        applyFilters(filterConfig);
    }

    private void openFilterDialog() {
        FollowupListFilterDialogFragment filterDialog = FollowupListFilterDialogFragment.newInstance();
        filterDialog.setFilterDialogConfig(filterConfig);
        filterDialog.setParameter(duplicateFollowUpDashboardBeans);
        filterDialog.setFilterCallBack(this);
        filterDialog.show(getChildFragmentManager(), "FollowupListFilterDialogFragment");
    }

    /**
     * Rebuilds the filtered list from a copy of the master list: sort (follow-up date and time by
     * default), then model, test drive, action, FI consent, missed, own online, pincode and FI
     * done filters, then the lead qualification of the header chips. The chips count the rows
     * before the qualification filter. The active search is applied on top.
     */
    private void applyFilters(FollowUpFilterConfig config) {
        if (config == null) {
            config = new FollowUpFilterConfig();
        }
        setFilterIcon();

        List<FollowUpDashboardBean> followUpList = new ArrayList<FollowUpDashboardBean>(duplicateFollowUpDashboardBeans);

        sortList(followUpList, config.getSortBy());

        List<String> models = config.getFilterByModelList();
        List<String> testDrives = config.getFilterByTestDriveList();
        List<String> actions = config.getFilterByFollowUpActionList();
        List<String> fiConsents = config.getFilterByFiConsent();
        List<String> fiDones = config.getFilterByFiDone();
        String pincode = config.getFilterByPincode() != null ? config.getFilterByPincode().trim() : "";

        List<FollowUpDashboardBean> beforeQualification = new ArrayList<FollowUpDashboardBean>();
        for (FollowUpDashboardBean bean : followUpList) {
            if (models != null && !models.isEmpty() && !containsIgnoreCase(models, bean.getModelGroup())) {
                continue;
            }
            if (testDrives != null && !testDrives.isEmpty() && !matchesTestDrive(testDrives, bean)) {
                continue;
            }
            if (actions != null && !actions.isEmpty() && !matchesAction(actions, bean.getFollowUpAction())) {
                continue;
            }
            if (fiConsents != null && !fiConsents.isEmpty() && !containsIgnoreCase(fiConsents, nullToEmpty(bean.getConsentFinance()).trim())) {
                continue;
            }
            if (config.isFilterByMissedFollowUp() && (bean.getDisplay() == null || !bean.getDisplay().trim().equalsIgnoreCase("Missed"))) {
                continue;
            }
            if (config.isFiterByOwnOnline() && !isYes(bean.getIbuyFlag())) {
                continue;
            }
            if (!pincode.isEmpty() && !pincode.equals(nullToEmpty(bean.getFollowUpPinCode()).trim())) {
                continue;
            }
            if (fiDones != null && !fiDones.isEmpty() && !matchesFiDone(fiDones, bean)) {
                continue;
            }
            beforeQualification.add(bean);
        }

        updateHeaderCounter(beforeQualification);

        String qualification = config.getFilterByLeadQualificationType();
        filteredFollowUpDashboardBeansList = new ArrayList<FollowUpDashboardBean>();
        for (FollowUpDashboardBean bean : beforeQualification) {
            if (qualification == null || qualification.isEmpty() || qualification.equalsIgnoreCase(getQualificationCode(bean))) {
                filteredFollowUpDashboardBeansList.add(bean);
            }
        }
        showSelectedLeadQualificationTypeItems();

        followUpDashboardBeanList.clear();
        followUpDashboardBeanList.addAll(searchList(filteredFollowUpDashboardBeansList, getCurrentSearchQuery()));
        showList();
    }

    /**
     * DATE sorts by follow-up date and time, ALPHABETS by customer name ignoring case, FOLLOWUPS
     * by the follow-up number as a number; all ascending. No choice sorts by date, because the
     * query returns the rows in no fixed order.
     */
    private void sortList(List<FollowUpDashboardBean> list, String sortBy) {
        if (sortBy != null && sortBy.equalsIgnoreCase(FollowUpFilterConfig.SORT_BY_ALPHABETS)) {
            Collections.sort(list, new Comparator<FollowUpDashboardBean>() {
                @Override
                public int compare(FollowUpDashboardBean lhs, FollowUpDashboardBean rhs) {
                    return nullToEmpty(lhs.getCustName()).trim().compareToIgnoreCase(nullToEmpty(rhs.getCustName()).trim());
                }
            });
        } else if (sortBy != null && sortBy.equalsIgnoreCase(FollowUpFilterConfig.SORT_BY_NO_OF_FOLLOWUPS)) {
            Collections.sort(list, new Comparator<FollowUpDashboardBean>() {
                @Override
                public int compare(FollowUpDashboardBean lhs, FollowUpDashboardBean rhs) {
                    return Integer.valueOf(parseInt(lhs.getFollowUpNumber())).compareTo(parseInt(rhs.getFollowUpNumber()));
                }
            });
        } else {
            Collections.sort(list, new Comparator<FollowUpDashboardBean>() {
                @Override
                public int compare(FollowUpDashboardBean lhs, FollowUpDashboardBean rhs) {
                    return Long.valueOf(getFollowUpMillis(lhs)).compareTo(getFollowUpMillis(rhs));
                }
            });
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The follow-up date and time as milliseconds; rows without a readable date sort last.
     */
    private static long getFollowUpMillis(FollowUpDashboardBean bean) {
        String date = nullToEmpty(bean.getFollowUpDateTime()).trim();
        String time = nullToEmpty(bean.getFollowUpTimeTime()).trim();
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(date + " " + time).getTime();
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(DB_DATE_FORMAT, Locale.ENGLISH).parse(date).getTime();
            } catch (ParseException e1) {
                return Long.MAX_VALUE;
            }
        }
    }

    private static boolean containsIgnoreCase(List<String> values, String value) {
        if (value == null) {
            return false;
        }
        for (String item : values) {
            if (item != null && item.trim().equalsIgnoreCase(value.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesTestDrive(List<String> testDrives, FollowUpDashboardBean bean) {
        boolean completed = isYes(bean.getIsTestDriveCompleted());
        return (completed && testDrives.contains(FollowUpFilterConfig.SORT_BY_TEST_DRIVE_COMPLETE))
                || (!completed && testDrives.contains(FollowUpFilterConfig.SORT_BY_TEST_DRIVE_PENDING));
    }

    /**
     * An action may hold several action codes, so a row matches when its action contains one of
     * the chosen codes.
     */
    private static boolean matchesAction(List<String> actions, String followUpAction) {
        if (followUpAction == null) {
            return false;
        }
        String action = followUpAction.trim().toUpperCase(Locale.ENGLISH);
        for (String code : actions) {
            if (code != null && !code.isEmpty() && action.contains(code.trim().toUpperCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    /**
     * FI done codes: P positive, N negative, ND not done (neither).
     */
    private static boolean matchesFiDone(List<String> fiDones, FollowUpDashboardBean bean) {
        String fiDone = nullToEmpty(bean.getFIDone()).trim();
        for (String code : fiDones) {
            if (FollowUpFilterConfig.SORT_BY_FI_DONE_NOTDONE_CODE.equalsIgnoreCase(code)) {
                if (!isFiDone(bean)) {
                    return true;
                }
            } else if (code != null && code.equalsIgnoreCase(fiDone)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The row's current qualification as a chip code: P1, P2, P3, UQ for none, or the value
     * itself for any other.
     */
    private static String getQualificationCode(FollowUpDashboardBean bean) {
        String qualification = nullToEmpty(bean.getCurrentEnquiryQual()).trim();
        return qualification.isEmpty() ? FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_UQ : qualification.toUpperCase(Locale.ENGLISH);
    }

    private void setFilterIcon() {
        if (menu != null && menu.findItem(R.id.action_filter) != null) {
            menu.findItem(R.id.action_filter).setIcon(filterConfig != null && filterConfig.isFilterActivated() ? R.drawable.filter_filled : R.drawable.filter);
        }
    }

    /**
     * Counts the rows per current qualification and shows the counts on the chips.
     */
    private void updateHeaderCounter(List<FollowUpDashboardBean> followUpList) {
        p1Count = 0;
        p2Count = 0;
        p3Count = 0;
        unCount = 0;
        for (FollowUpDashboardBean bean : followUpList) {
            String code = getQualificationCode(bean);
            if (code.equals(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P1)) {
                p1Count++;
            } else if (code.equals(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P2)) {
                p2Count++;
            } else if (code.equals(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P3)) {
                p3Count++;
            } else if (code.equals(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_UQ)) {
                unCount++;
            }
        }
        if (tvChipP1 != null) {
            tvChipP1.setText(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P1 + " (" + p1Count + ")");
            tvChipP2.setText(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P2 + " (" + p2Count + ")");
            tvChipP3.setText(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P3 + " (" + p3Count + ")");
            tvChipUQ.setText(FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_UQ + " (" + unCount + ")");
        }
    }

    /**
     * Chip tap: shows only the leads of that qualification, or all again when it was already
     * chosen.
     */
    private void showSelectedLeadQualificationTypeItems(String qualificationType) {
        if (qualificationType.equalsIgnoreCase(filterConfig.getFilterByLeadQualificationType())) {
            filterConfig.setFilterByLeadQualificationType("");
        } else {
            filterConfig.setFilterByLeadQualificationType(qualificationType);
        }
        applyFilters(filterConfig);
    }

    /**
     * Paints the chips: the chosen one filled in its qualification colour with white text, the
     * others white with text in their colour.
     */
    private void showSelectedLeadQualificationTypeItems() {
        if (tvChipP1 == null) {
            return;
        }
        String selected = filterConfig.getFilterByLeadQualificationType();
        paintChip(tvChipP1, FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P1, selected);
        paintChip(tvChipP2, FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P2, selected);
        paintChip(tvChipP3, FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_P3, selected);
        paintChip(tvChipUQ, FollowUpFilterConfig.FILTER_BY_LEAD_QUALIFIATION_TYPE_UQ, selected);
    }

    private void paintChip(TextView chip, String code, String selected) {
        int color = ContextCompat.getColor(mContext, ApplicationUtils.getIndicatorColor(code));
        if (code.equalsIgnoreCase(selected)) {
            chip.setBackgroundColor(color);
            chip.setTextColor(Color.WHITE);
        } else {
            chip.setBackgroundColor(Color.WHITE);
            chip.setTextColor(color);
        }
    }

    /**
     * Opens or closes the search-field panel with a circular reveal centred on its top-right
     * corner. Opening needs mPressed false and hidden true.
     */
    public void showHideRevealView() {
        if (!mPressed) {
            mPressed = true;
            if (hidden) {
                mRevealView.setVisibility(View.VISIBLE);
                int cx = mRevealView.getRight();
                int cy = mRevealView.getTop();
                int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());
                mAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, radius);
                mAnimator.setDuration(400);
                mAnimator.start();
                hidden = false;
            }
        } else {
            int cx = mRevealView.getRight();
            int cy = mRevealView.getTop();
            int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());
            // Collapses from full radius to 0; the panel is hidden and both flags are reset only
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

    /**
     * A face to face action chosen in the response dialog needs the customer's OTP, kept through
     * MPWApplication.setOTPofFollowUp.
     */
    @Override
    public void onF2FActionTypeSelected(String custMobileNumber) {
        OTPDialog otpDialog = new OTPDialog();
        otpDialog.setCustomerNumber(custMobileNumber);
        otpDialog.show(getChildFragmentManager(), OTPDialog.class.getSimpleName());
        otpDialog.setOnOTPDialogDismiss(new OTPDialog.OnOTPDialogDismiss() {
            @Override
            public void onOTPDialogDismissed(String otpValue) {
                MPWApplication.setOTPofFollowUp(otpValue);
            }
        });
    }
}
