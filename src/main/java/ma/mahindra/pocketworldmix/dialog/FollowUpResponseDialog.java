/*
 * Records the outcome of an existing follow-up on an enquiry and then either schedules the next
 * follow-up or closes the lead. onCreateView reads the enquiry and previous follow-up from the
 * fragment arguments, fills chip lists and spinners from master-data queries, and registers this
 * class as the listener for all of them. The callbacks write the user's choices into two shared
 * beans: previousFollowUpBean, for the follow-up being answered, and currentFollowUpBean, for the
 * one being scheduled. Pressing save gathers consent details, runs validateResponseForm and writes
 * locally through setOfflineFollowUp. When a network is available, it then sends a mapped bean to
 * the server, and the server callback marks the row synced and dismisses the dialog. The text on
 * the save button ("SAVE" or the close-lead string) decides which bean is stored and sent.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CalenderSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FollowUpActionTypeRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FollowUpPurposeRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.IntendendDatePurchaseRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedModelSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationsSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpFIConsentAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpLostRemarksSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpNextActionRecyclerAdaper;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpResponseTypeSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpTypeRecyclerAdaper;
import ma.mahindra.pocketworldmix.beans.ModelWiseCustomerBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.ConsentBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpBean;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpFiConsentItem;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FollowUpServerBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.FollowUpMapper;
import ma.mahindra.pocketworldmix.beans.reponsebeans.FollowUpServerResponse;
import ma.mahindra.pocketworldmix.dashboard.FollowUpDetailsActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWApplication;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

/**
 * Every chip, spinner and switch in the dialog reports back to this one object. Callbacks that
 * serve both the "previous" and the "current" chip lists tell them apart by the id of the item's
 * parent RecyclerView.
 */
public class FollowUpResponseDialog extends DialogFragment
        implements View.OnClickListener, FollowUpActionTypeRecyclerAdapter.OnFollowUpActionTypeClickListener,
        FollowUpPurposeRecyclerAdapter.OnFollowUpPurposeClickListener,
        IntendendDatePurchaseRecyclerAdapter.OnIntendedDatePurchaseClickListener,
        AdapterView.OnItemSelectedListener, OtherConsiderationRecylerAdapter.OnOtherConsiderationClickListener,
        FollowUpNextActionRecyclerAdaper.OnFollowUpNextActionClickListener, FollowUpTypeRecyclerAdaper.OnFollowUpTypeClickListener,
        InterestedInModelRecylerAdapter.OnInterestedInModelClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String LOG_TAG = FollowUpResponseDialog.class.getSimpleName();
    private LinearLayout linearAllFollowup, linearLostRemarks, linearOtherConsiderationView, linearIntertedinModel, linearFollowFIConsent, linearComment, linearPreviousFollowupExapanded, linearVarientSpinner, linearOtherConsiderationModel, linearFIConsentType;
    private Spinner spinnerResponseType, spinnerMonth, spinnerDay, spinnerYear, spinnerHour, spinnerMinute, spinnerVarient, spinnerOtherConsiderationModel;
    private RelativeLayout relativePreviousFollowupCollapse;
    private TextView btnSaveOrCloseLead, tvVariantModel;
    private EditText etComment;
    /**
     * These values come from the fragment arguments. modelGroup keeps its "XYLO" default only when
     * no arguments bundle is passed. currentDate and currentTime are read from the bundle but are
     * overwritten with the present moment later in onCreateView, so the response is stamped with
     * the time it is recorded.
     */
    private String enquiryID, serverEnquiryID, followupNumber, followPurpose, followAction, currentDate, currentTime, interestedDatePurchase, modelGroup = "XYLO", enquirySegment, customerContactNumber, consentFinance = "";
    private RecyclerView rvOtherConsideration;
    /**
     * Local database id of the follow-up being answered. It is 0 when the argument is missing, and
     * validateResponseForm rejects 0 before anything is saved.
     */
    private int followupID;
    private Context context;
    private CalenderSpinnerAdapter calenderDaySpinnerAdapter, calenderMonthSpinnerAdapter, calenderYearSpinnerAdapter, calenderHourSpinnerAdapter, calenderMinuteSpinnerAdapter;
    private FollowUpResponseTypeSpinnerAdapter followUpResponseTypeSpinnerAdapter;
    private FollowUpNextActionRecyclerAdaper followUpNextActionRecyclerAdaper;
    private RecyclerView rvFollowUpNextAction, rvInterestedInModel;
    private FollowUpQueries followUpQueries;
    private MasterSyncQueries masterSyncQueries;
    private FollowUpLostRemarksSpinnerAdapter followUpLostRemarksSpinnerAdapter;
    private OnFollowUpDialogDismiss onFollowUpDialogDismiss;
    private OnF2FActionTypeDialog onF2FActionTypeDialog;
    private ArrayList<MasterRecordBean> materFollowUpResponseTypeBeans;
    private ArrayList<CodeDescriptionBean> masterFIConsentDoc;
    private ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeanArrayList;
    private ArrayList<ModelVarientBean> interestedInModelSpinnerList;
    private ArrayList<ConsiderMakeModelDetailsBean> considerationMakeModelBeanArrayList;
    private ArrayList<FollowUpNextActionRecyclerAdaper.FollowUpNextActionBean> followUpNextActionBeans;
    /**
     * previousFollowUpBean gathers the response, lost make, lost model and lost remarks for the
     * follow-up being closed out. currentFollowUpBean gathers the type, action, purpose, date and
     * time of the next one, plus the consent fields.
     */
    private FollowUpBean currentFollowUpBean, previousFollowUpBean;
    /**
     * Preferences file "myprefs" supplies "ModelNames", which picks the customer interest list and
     * decides whether that list is shown.
     */
    SharedPreferences sharedp_for_checkbox;
    SharedPreferences.Editor editor;
    private boolean[] checkedColor;
    /**
     * Captured once at view creation. onItemSelected builds its date helper from this instant, so
     * every past-date check compares against the moment the dialog opened.
     */
    private long timeInMillis;

    // consent document details
    private RecyclerView recyclerViewFiConsent;
    /**
     * The finance consent switch. While it is checked, the consent document list is shown and the
     * consent finance flag is "Y".
     */
    private Switch switchFIConsent;
    private RecyclerView.Adapter followUpFiConsentItemAdapter;
    private List<FollowUpFiConsentItem> followUpFiConsentItemList;
    private ConsentBean followUpConsentBean;

    private Gson mLogGson;

    private ContentValues cv;

    private RecyclerView customer_interst;
    /**
     * Model-wise interest rows shown in customer_interst. Each row's selected flag is toggled by
     * the click listener set up in onCreateView.
     */
    private ArrayList<ModelWiseCustomerBean> list;
    private Boolean status = false;
    private ArrayList finalPos;
    private EditText addIntrest;
    private TextWatcher othersWatcher;
    private TextView customer_interest;
    private String cutomerMInter;
    /**
     * Set to true when the "Others" interest row is selected and back to false when it is
     * deselected. While it is true, validation requires value to be non-null.
     */
    private boolean click = false;
    /**
     * Latest text typed into the "Others" box. It stays null until the first text change after
     * that watcher is attached.
     */
    private String value;
    private boolean[] checkedColors;
    /**
     * One SetParameter per selected interest row. At save it is serialised to JSON for both beans,
     * and on close-lead it is also attached to the outgoing server bean.
     */
    private List<SetParameter> listData;
    private SetParameter setparameter;

    /**
     * Drops the final character and returns null for a null or empty input. The save handler uses
     * it to strip the trailing comma from the joined consent codes, so "X,Y," becomes "X,Y" and a
     * lone "," becomes "", which is then rejected.
     */
    public static String removeLastChar(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        return str.substring(0, str.length() - 1);
    }

    /**
     * DialogFragment needs a public no-argument constructor so the framework can recreate it.
     * Inputs arrive through setArguments instead.
     */
    public FollowUpResponseDialog() {
        // empty constructor
    }

    /**
     * Sizes the dialog window to full width and content height, centred on screen. Back and
     * outside touches both dismiss it.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal has to be requested before the dialog's content view is set, which the
        // DialogFragment does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_followup_response, container, false);
        masterSyncQueries = new MasterSyncQueries(getContext());
        timeInMillis = System.currentTimeMillis();
        mLogGson = new Gson();
        // Raw list, created here but not read anywhere in the code shown.
        finalPos = new ArrayList();

        currentFollowUpBean = new FollowUpBean();
        previousFollowUpBean = new FollowUpBean();


        customer_interst = (RecyclerView) view.findViewById(R.id.custome_interst);
        customer_interst.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        addIntrest = (EditText) view.findViewById(R.id.addIntrest);
        customer_interest = (TextView) view.findViewById(R.id.customer_interest);

        Bundle bundle = getArguments();

        sharedp_for_checkbox = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        editor = sharedp_for_checkbox.edit();

        // The interest section is made visible only when the stored model name equals "ALTS" or
        // "X300", ignoring case. Otherwise it keeps whatever visibility the layout gives it.
        if (sharedp_for_checkbox.contains("ModelNames")) {
            Log.e("Model_Code", "" + sharedp_for_checkbox.getString("ModelNames", ""));
            if (sharedp_for_checkbox.getString("ModelNames", "").equalsIgnoreCase("ALTS") ||
                    sharedp_for_checkbox.getString("ModelNames", "").equalsIgnoreCase("X300")) {
                customer_interest.setVisibility(View.VISIBLE);
                customer_interst.setVisibility(View.VISIBLE);
            }
        }
        // If the query returns null, list.size() throws and the catch below swallows it. In that
        // case the interest list gets no adapter and listData stays null, which Gson later writes
        // as "null".
        try {
            EnquiryQueries enquiryQueries = new EnquiryQueries(getContext());
            list = enquiryQueries.getAllModelWiseCustomerList(sharedp_for_checkbox.getString("ModelNames", ""));
            // Clears every row's selected flag so the dialog opens with no interest chosen,
            // whatever earlier screens stored on these beans.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSeleted(false);
            }
            listData = new ArrayList<SetParameter>();
            // Toggles a row on each tap. Selecting a row appends a new SetParameter with value
            // "Y", the row's desc and its slno as key column. Deselecting removes entries whose
            // desc matches, ignoring case. The "Others" row, matched by its descvalue, also shows
            // or hides the free-text box.
            ModelWiseCustomerRecyclerAdapter.RecyclerViewClickListener listener = new ModelWiseCustomerRecyclerAdapter.RecyclerViewClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // A fresh parameter is made on every tap, but only the select branch adds it
                    // to listData.
                    setparameter = new SetParameter();


                    if (list.get(position).selected()) {
                        list.get(position).setSeleted(false);
                        for (int i = 0; i < listData.size(); i++) {
                            if (listData.get(i).getDesc().equalsIgnoreCase(list.get(position).getDesc())) {
                                listData.remove(i);
                            }
                            if (list.get(position).getDescvalue().equals("Others")) {
                                addIntrest.setVisibility(View.GONE);
                                listData.remove(addIntrest.getText().toString());
                                click = false;
                            }
                        }

                    } else {
                        list.get(position).setSeleted(true);
                        if (list.get(position).getDescvalue().equals("Others")) {
                            addIntrest.setVisibility(View.VISIBLE);

                            // The watcher needs a final reference so that typed text lands in the
                            // parameter created for this particular selection of "Others".
                            final SetParameter othersParameter = setparameter;
                            // Only one watcher may feed the box. Without this removal, an entry
                            // from an earlier "Others" selection would keep receiving text as
                            // well.
                            if (othersWatcher != null) {
                                addIntrest.removeTextChangedListener(othersWatcher);
                            }
                            othersWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Keeps the latest text both in value, which validation
                                    // checks, and in the "Others" parameter's othersifany field,
                                    // which is sent with the interest list.
                                    value = s.toString();

                                    othersParameter.setOthersifany(s.toString());
                                }
                            };
                            addIntrest.addTextChangedListener(othersWatcher);
                            click = true;
                        }
                        setparameter.setValue("Y");
                        setparameter.setDesc(list.get(position).getDesc());
                        setparameter.setKeyCol(list.get(position).getSlno());
                        listData.add(setparameter);

                    }
                }
            };
            // The adapter shares the list instance with the listener, so the selected flags it
            // toggles are the ones the adapter draws.
            customer_interst.setAdapter(new ModelWiseCustomerRecyclerAdapter(getContext(), list, listener));
         } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        if (bundle != null) {
            enquiryID = bundle.getString("enquiry_id");
            // The server-side enquiry id is read from the "enquiry_mob_no" key. Validation refuses
            // to save when it is null or empty.
            serverEnquiryID = bundle.getString("enquiry_mob_no");
            followupID = bundle.getInt("follow_up_id");
            followupNumber = bundle.getString("follow_up_number");
            followPurpose = bundle.getString("follow_purpose");
            followAction = bundle.getString("follow_action");
            currentDate = bundle.getString("follow_up_date");
            interestedDatePurchase = bundle.getString("interested_purchase_date");
            currentTime = bundle.getString("timestamp");
            modelGroup = bundle.getString("model_group");
            enquirySegment = bundle.getString("enquiry_segment");
            customerContactNumber = bundle.getString("cust_contact");
            consentFinance = bundle.getString("consent_finance");
            followUpConsentBean = bundle.getParcelable("ConsentBean");

            // When no segment is passed, it is looked up from the model group. Segment "C"
            // switches on the commercial model lists, the face-to-face callback and the consent
            // section.
            if (enquirySegment == null || enquirySegment.length() < 1) {
                enquirySegment = new EnquiryQueries(getContext()).getEnquirySegmentFromModelCode(modelGroup);
            }
        }
        linearAllFollowup = view.findViewById(R.id.linear_all_followup);
        ImageView imageViewClose = view.findViewById(R.id.iv_close);
        imageViewClose.setOnClickListener(this);
        relativePreviousFollowupCollapse = view.findViewById(R.id.relative_previous_followup_collapse);
        TextView tvFollowUpNumber = view.findViewById(R.id.tv_previous_followup_number);
        TextView tvFollowUpPurpose = view.findViewById(R.id.tv_previous_followup_purpose);

        // Tapping the collapsed header expands the previous follow-up section. Only the inner
        // clickable strip collapses it again. The outer expanded container has no case in onClick,
        // so taps on it do nothing.
        relativePreviousFollowupCollapse.setOnClickListener(this);

        linearPreviousFollowupExapanded = view.findViewById(R.id.linear_previous_followup_exapanded);
        LinearLayout linearPreviousFollowUpExpandedClickable = view.findViewById(R.id.linear_previous_followup_exapanded_clickable);
        TextView tvFollowUpExpanded = view.findViewById(R.id.tv_previous_followup_expanded);
        linearPreviousFollowupExapanded.setOnClickListener(this);
        linearPreviousFollowUpExpandedClickable.setOnClickListener(this);

        RecyclerView rvPreviousFollowUpAction = view.findViewById(R.id.rv_previous_follow_up_action);
        rvPreviousFollowUpAction.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        RecyclerView rvPreviousPurpose = view.findViewById(R.id.rv_previous_purpose);
        rvPreviousPurpose.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        spinnerResponseType = view.findViewById(R.id.spinner_response_type);

        linearLostRemarks = view.findViewById(R.id.linear_lost_remarks);
        Spinner spinnerLostRemarks = view.findViewById(R.id.spinner_lost_remarks);
        spinnerLostRemarks.setOnItemSelectedListener(this);

        linearIntertedinModel = view.findViewById(R.id.linear_intertedin_model);
        linearVarientSpinner = view.findViewById(R.id.linear_varient_spinner);

        rvInterestedInModel = view.findViewById(R.id.rv_enquiry_int_in_model);
        rvInterestedInModel.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tvVariantModel = view.findViewById(R.id.tv_variant_model);

        spinnerVarient = view.findViewById(R.id.spinner_varient);
        spinnerVarient.setOnItemSelectedListener(this);

        linearOtherConsiderationView = view.findViewById(R.id.linear_other_consideration_view);
        rvOtherConsideration = view.findViewById(R.id.rv_other_consideration);
        rvOtherConsideration.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        linearOtherConsiderationModel = view.findViewById(R.id.linear_other_model);
        spinnerOtherConsiderationModel = view.findViewById(R.id.spinner_other_model);
        spinnerOtherConsiderationModel.setOnItemSelectedListener(this);

        rvFollowUpNextAction = view.findViewById(R.id.rv_follow_up_next_action);
        rvFollowUpNextAction.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        spinnerDay = view.findViewById(R.id.spinner_day);
        spinnerDay.setOnItemSelectedListener(this);

        spinnerMonth = view.findViewById(R.id.spinner_month);
        spinnerMonth.setOnItemSelectedListener(this);

        spinnerYear = view.findViewById(R.id.spinner_year);
        spinnerYear.setOnItemSelectedListener(this);

        spinnerHour = view.findViewById(R.id.spinner_hour);
        spinnerHour.setOnItemSelectedListener(this);

        spinnerMinute = view.findViewById(R.id.spinner_minute);
        spinnerMinute.setOnItemSelectedListener(this);

        RecyclerView rvFollowUpType = view.findViewById(R.id.rv_follow_up_type);
        rvFollowUpType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView rvCurrentFollowUpAction = view.findViewById(R.id.rv_follow_up_action_type);
        rvCurrentFollowUpAction.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        RecyclerView rvCurrentFollowUpPurpose = view.findViewById(R.id.rv_followup_purpose);
        rvCurrentFollowUpPurpose.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        RecyclerView rvLikelyPurchaseDate = view.findViewById(R.id.rv_likely_date_purchase);
        rvLikelyPurchaseDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        linearComment = view.findViewById(R.id.linear_comment);
        etComment = view.findViewById(R.id.et_comment);

        LinearLayout linearLayoutSaveCommetns = view.findViewById(R.id.linear_save);
        btnSaveOrCloseLead = view.findViewById(R.id.btn_save_closelead);
        linearLayoutSaveCommetns.setOnClickListener(this);

        // The ordinal text comes from ApplicationUtils.getFollowUpNumber and is passed through
        // Html.fromHtml, so any markup it returns is rendered as styling.
        tvFollowUpNumber.setText(Html.fromHtml(ApplicationUtils.getFollowUpNumber(followupNumber) + " Follow Up"));
        tvFollowUpExpanded.setText(Html.fromHtml(ApplicationUtils.getFollowUpNumber(followupNumber) + " Follow Up"));

        SalesGenieDateUtils salesGenieDateUtils = SalesGenieDateUtils.getInstance(getContext());

        long timeinMillis = System.currentTimeMillis();
        // These replace the bundle values. On save they become the previous follow-up's date and
        // time, and the new follow-up's "prev" date and time.
        currentDate = salesGenieDateUtils.getCurrentFollowUpDate("yyyy-MM-dd", timeinMillis);
        currentTime = salesGenieDateUtils.getCurrentFollowUpTime(timeinMillis);

        // The previous-action and current-action chip lists use separate adapter instances over
        // the same master data. onFollowUpActionTypeCliked tells them apart by their RecyclerView
        // ids.
        FollowUpActionTypeRecyclerAdapter followUpActionTypeRecyclerAdapterPrevious = new FollowUpActionTypeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpActionTypeBean(null), FollowUpResponseDialog.this);
        rvPreviousFollowUpAction.setAdapter(followUpActionTypeRecyclerAdapterPrevious);

        followUpActionTypeRecyclerAdapterPrevious.setDefaultSection(followAction);

        // If the previous action code contains "F" in segment "C", the host is asked to handle the
        // customer's contact number straight away. The host therefore has to register this
        // callback with setOnF2FActionTypeDialog before the dialog view is created.
        if (followAction != null && followAction.contains("F") && enquirySegment != null && enquirySegment.equalsIgnoreCase("C")) {
            onF2FActionTypeDialog.onF2FActionTypeSelected(customerContactNumber);
        }
        FollowUpPurposeRecyclerAdapter followUpPurposeRecyclerAdapter = new FollowUpPurposeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpPurposeBean(null), FollowUpResponseDialog.this);
        rvPreviousPurpose.setAdapter(followUpPurposeRecyclerAdapter);
        followUpPurposeRecyclerAdapter.setDefaultSection(followPurpose);
        // The purpose label is looked up by code from the purpose master table, using its
        // Description column.
        tvFollowUpPurpose.setText("Purpose : " + masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_PURPOSE", "Description", "Code", followPurpose));

        // Position 0 of this list is skipped in onItemSelected, so the response bean only changes
        // once the user picks a later entry.
        materFollowUpResponseTypeBeans = masterSyncQueries.getMaterFollowUpResponseTypeBean();
        followUpResponseTypeSpinnerAdapter = new FollowUpResponseTypeSpinnerAdapter(getContext(), materFollowUpResponseTypeBeans);
        spinnerResponseType.setAdapter(followUpResponseTypeSpinnerAdapter);
        spinnerResponseType.setOnItemSelectedListener(this);

        ArrayList followUpLostRemarksBeans = masterSyncQueries.getLostRemarksBean();
        followUpLostRemarksSpinnerAdapter = new FollowUpLostRemarksSpinnerAdapter(getContext(), followUpLostRemarksBeans);
        spinnerLostRemarks.setAdapter(followUpLostRemarksSpinnerAdapter);

        ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeans = masterSyncQueries.getInterestedModelBean();
        // Commercial segment "C" swaps in a separate interested-model list. All other segments use
        // the default list.
        if (enquirySegment != null && enquirySegment.equalsIgnoreCase("C")) {
            interestedInModelBeans = masterSyncQueries.getInterestedModelBeanCommercial();
        }

        InterestedInModelRecylerAdapter interestedInModelRecylerAdapter = new InterestedInModelRecylerAdapter(getContext(), interestedInModelBeans, this);
        rvInterestedInModel.setAdapter(interestedInModelRecylerAdapter);

        // Makes for the "other consideration" chips are filtered by the model group. Choosing one
        // loads its models into spinnerOtherConsiderationModel.
        otherConsiderationBeanArrayList = masterSyncQueries.getOtherConsiderationBeanArrayList(modelGroup);

        OtherConsiderationRecylerAdapter otherConsiderationRecylerAdapter = new OtherConsiderationRecylerAdapter(getContext(), otherConsiderationBeanArrayList, this);
        rvOtherConsideration.setAdapter(otherConsiderationRecylerAdapter);

        // adding follow up on the next action lists....
        followUpNextActionBeans = new ArrayList<FollowUpNextActionRecyclerAdaper.FollowUpNextActionBean>();
        // The order matters: index 0 is "Follow-up" and index 1 is close-lead. The response-type
        // handler preselects by these indexes through setSeletionIndex.
        followUpNextActionBeans.add(new FollowUpNextActionRecyclerAdaper.FollowUpNextActionBean("Follow-up", "Follow-up", false));
        followUpNextActionBeans.add(new FollowUpNextActionRecyclerAdaper.FollowUpNextActionBean(getContext().getString(R.string.close_lead), getContext().getString(R.string.close_lead), false));
        // setting these list or data to follow up next action

        followUpNextActionRecyclerAdaper = new FollowUpNextActionRecyclerAdaper(getContext(), followUpNextActionBeans, this);
        rvFollowUpNextAction.setAdapter(followUpNextActionRecyclerAdaper);

        Calendar calander = Calendar.getInstance();
        Date date = calander.getTime();
        date.setDate(date.getDate() + 1);
        calander.setTime(date);

        // Each date and time spinner gets its own adapter built from the same instant, and
        // setDefaultSelection positions each one. The resulting selections reach onItemSelected,
        // which fills the follow-up date and time on currentFollowUpBean.
        calenderDaySpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerDay, timeinMillis);
        spinnerDay.setAdapter(calenderDaySpinnerAdapter);
        calenderDaySpinnerAdapter.setDefaultSelection(spinnerDay);

        calenderMonthSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerMonth, timeinMillis);
        spinnerMonth.setAdapter(calenderMonthSpinnerAdapter);
        calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);

        calenderYearSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerYear, timeinMillis);
        spinnerYear.setAdapter(calenderYearSpinnerAdapter);
        calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);

        calenderHourSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerHour, timeinMillis);
        spinnerHour.setAdapter(calenderHourSpinnerAdapter);
        calenderHourSpinnerAdapter.setDefaultSelection(spinnerHour);

        calenderMinuteSpinnerAdapter = new CalenderSpinnerAdapter(getContext(), spinnerMinute, timeinMillis);
        spinnerMinute.setAdapter(calenderMinuteSpinnerAdapter);
        calenderMinuteSpinnerAdapter.setDefaultSelection(spinnerMinute);

        // adding selection field

        FollowUpTypeRecyclerAdaper followUpTypeRecyclerAdaper = new FollowUpTypeRecyclerAdaper(getContext(), masterSyncQueries.getMasterFollowUpTypeBean(), FollowUpResponseDialog.this);
        rvFollowUpType.setAdapter(followUpTypeRecyclerAdaper);

        FollowUpActionTypeRecyclerAdapter followUpActionTypeRecyclerAdapter = new FollowUpActionTypeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpActionTypeBean(null), FollowUpResponseDialog.this);
        rvCurrentFollowUpAction.setAdapter(followUpActionTypeRecyclerAdapter);

        FollowUpPurposeRecyclerAdapter followUpPurposeRecyclerAdapter1 = new FollowUpPurposeRecyclerAdapter(getContext(), masterSyncQueries.getFollowUpPurposeBean(null), FollowUpResponseDialog.this);
        rvCurrentFollowUpPurpose.setAdapter(followUpPurposeRecyclerAdapter1);

        IntendendDatePurchaseRecyclerAdapter intendendDatePurchaseRecyclerAdapter = new IntendendDatePurchaseRecyclerAdapter(getContext(), masterSyncQueries.getLikelyPurchaseBean(null), FollowUpResponseDialog.this);
        rvLikelyPurchaseDate.setAdapter(intendendDatePurchaseRecyclerAdapter);
        // The likely-purchase chips preselect the value passed in the arguments.
        // currentFollowUpBean only gets a purchase date once onIntendedDateCliked fires.
        intendendDatePurchaseRecyclerAdapter.setDefaultSection(interestedDatePurchase);

        // Simulates a tap on the collapsed header so the dialog opens with the previous follow-up
        // section expanded.
        relativePreviousFollowupCollapse.callOnClick();
        // Followup consent add enquiry controls
        // Followup consent Yes or NO
        linearFollowFIConsent = view.findViewById(R.id.linear_followup_ficonsent);
        linearFollowFIConsent.setOnClickListener(this);
        // The consent row starts hidden. It is shown below only for segment "C" enquiries that
        // have not already given finance consent, and the save handler processes consent only
        // while it is visible.
        linearFollowFIConsent.setVisibility(View.GONE);

        // Consent doc items
        linearFIConsentType = view.findViewById(R.id.linear_ficonsent_type);
        linearFIConsentType.setVisibility(View.GONE);
        switchFIConsent = view.findViewById(R.id.switch_fi_consent);
        switchFIConsent.setOnCheckedChangeListener(this);
        switchFIConsent.setChecked(false);

        // One unticked consent item is built for each master consent document, keeping its
        // description and code. The adapter reports which are ticked when save is pressed.
        masterFIConsentDoc = masterSyncQueries.getFIConsentMaster(null);

        followUpFiConsentItemList = new ArrayList<>();
        for (int i = 0; i < masterFIConsentDoc.size(); i++) {
            FollowUpFiConsentItem followUpFiConsentItem = new FollowUpFiConsentItem(masterFIConsentDoc.get(i).getDescription(), masterFIConsentDoc.get(i).getCode(), false);
            followUpFiConsentItemList.add(followUpFiConsentItem);
        }
        followUpFiConsentItemAdapter = new FollowUpFIConsentAdapter(followUpFiConsentItemList);

        recyclerViewFiConsent = view.findViewById(R.id.rv_consent_doc_checks);
        recyclerViewFiConsent.setHasFixedSize(true);
        recyclerViewFiConsent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFiConsent.setAdapter(followUpFiConsentItemAdapter);

        // In segment "C", existing consent of "Y" together with a passed ConsentBean is copied
        // into currentFollowUpBean. The stored consent date plus the current time becomes the
        // consent timestamp, and the second document fields are nulled. The consent row then stays
        // hidden, so save leaves these values alone.
        if (enquirySegment != null && enquirySegment.equalsIgnoreCase("C")) {
            if (consentFinance != null && consentFinance.equalsIgnoreCase("Y")) {
                if (followUpConsentBean != null) {
                    currentFollowUpBean.setConsentFinance(consentFinance);
                    currentFollowUpBean.setConsentdocType(followUpConsentBean.getConsentDocType());
                    currentFollowUpBean.setConsentDate(followUpConsentBean.getConsentDate() + " " + currentTime);
                    currentFollowUpBean.setConsentdocNumber(followUpConsentBean.getConsentDocNo());

                    currentFollowUpBean.setConsentDocTypeTwo(null);
                    currentFollowUpBean.setConsentDocNumberTwo(null);
                }
            } else {
                linearFollowFIConsent.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. Only the close icon, the consent row, the two
        // previous-follow-up toggles and the save strip have cases.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.linear_followup_ficonsent:
                // Tapping anywhere on the consent row flips the switch, which then goes through
                // onCheckedChanged.
                switchFIConsent.toggle();
                break;
            case R.id.relative_previous_followup_collapse:
                relativePreviousFollowupCollapse.setVisibility(View.GONE);
                linearPreviousFollowupExapanded.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_previous_followup_exapanded_clickable:
                relativePreviousFollowupCollapse.setVisibility(View.VISIBLE);
                linearPreviousFollowupExapanded.setVisibility(View.GONE);
                break;
            case R.id.linear_save:
                // Consent Details....
                if (enquirySegment != null && enquirySegment.equalsIgnoreCase("C") && linearFollowFIConsent.getVisibility() == View.VISIBLE) {
                    if (switchFIConsent.isChecked()) {
                        // Ticked document codes are joined with commas in list order. For example,
                        // ticked codes X and Y become "X,Y," and then "X,Y" after removeLastChar.
                        List<FollowUpFiConsentItem> gradeList = ((FollowUpFIConsentAdapter) followUpFiConsentItemAdapter).getFiConsentList();
                        StringBuilder data = new StringBuilder("");
                        for (int i = 0; i < gradeList.size(); i++) {
                            FollowUpFiConsentItem list = gradeList.get(i);
                            if (list.isSelected()) {
                                data.append(list.getConsentDocCode());
                                data.append(",");
                            }
                        }

                        String selectedData = removeLastChar(data.toString());
                        if (selectedData == null || selectedData.isEmpty()) {
                            Toast.makeText(getContext(), "Select Consent Document", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // With two codes, the first becomes the document type, the second
                            // becomes type two, and the literal "DT2" becomes document number two.
                            // The first type is assigned before the count check, so three codes
                            // set it and then stop with the "Maximum 2" toast. A single code
                            // clears both second-document fields to "".
                            if (selectedData.contains(",")) {
                                currentFollowUpBean.setConsentdocType(selectedData.split(",")[0]);
                                if (selectedData.split(",").length > 2) {
                                    Toast.makeText(getContext(), "Maximum 2 Consent Document Selection Allowed.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                currentFollowUpBean.setConsentDocTypeTwo(selectedData.split(",")[1]);
                                currentFollowUpBean.setConsentDocNumberTwo("DT2");
                            } else {
                                currentFollowUpBean.setConsentdocType(selectedData);
                                currentFollowUpBean.setConsentDocTypeTwo("");
                                currentFollowUpBean.setConsentDocNumberTwo("");
                            }
                            // The document number field receives the whole joined string, for
                            // example "X,Y". The consent date is the current date and time
                            // converted by getMapperDateFormat.
                            currentFollowUpBean.setConsentdocNumber(selectedData);
                            currentFollowUpBean.setConsentDate(SalesGenieDateUtils.getMapperDateFormat(currentDate + " " + currentTime).trim());
                        }
                    } else {
                        // With the switch off, finance consent is "N" and every document and date
                        // field is nulled, so no earlier consent values are stored or sent.
                        currentFollowUpBean.setConsentFinance("N");
                        currentFollowUpBean.setConsentdocType(null);
                        currentFollowUpBean.setConsentDate(null);
                        currentFollowUpBean.setConsentdocNumber(null);

                        currentFollowUpBean.setConsentDocTypeTwo(null);
                        currentFollowUpBean.setConsentDocNumberTwo(null);
                    }
                }

                // Consent Details....
                currentFollowUpBean.setOtpVerfied(MPWApplication.getOTPofFollowUp());
                if(validateResponseForm()){
                    // The button stays disabled while a request is in flight. The server callback
                    // re-enables it, and the offline branch below re-enables it at once.
                    btnSaveOrCloseLead.setEnabled(false);
                    // The local write always happens before any upload. Sync status "N" marks the
                    // row as pending until the server reports success.
                    setOfflineFollowUp();
                    if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                        FollowUpServerBean followUpServerBean;
                        // The close-lead label sends the previous follow-up together with the
                        // interest list. The "SAVE" label sends the newly scheduled follow-up
                        // instead.
                        if (btnSaveOrCloseLead.getText().toString().trim().equalsIgnoreCase(getString(R.string.close_lead))) {
                            followUpServerBean = new FollowUpMapper().setDBDataToServer(previousFollowUpBean);

                            followUpServerBean.setCustInterestedarea(listData);
                            sendFollowUpDataToServer(followUpServerBean);
                        } else {
                            followUpServerBean = new FollowUpMapper().setDBDataToServer(currentFollowUpBean);
                            sendFollowUpDataToServer(followUpServerBean);
                        }
                    }   else {
                        btnSaveOrCloseLead.setEnabled(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The branch depends on the button label. Exactly "SAVE", trimmed and ignoring case, schedules
     * a new follow-up. Any other label closes the lead through the previous follow-up's row.
     */
    private void setOfflineFollowUp() {
        followUpQueries = new FollowUpQueries(getContext());
        if (btnSaveOrCloseLead.getText().toString().trim().equalsIgnoreCase("SAVE")) {
            currentFollowUpBean.setEnquiryServerId(serverEnquiryID);
            currentFollowUpBean.setEnquiryId(enquiryID);
            // followupNumber must be a numeric string. The new follow-up's number is one more than
            // the previous one, so "3" becomes 4.
            currentFollowUpBean.setFollowUpNumber(Integer.valueOf(followupNumber) + 1);
            currentFollowUpBean.setFollowUpComments(etComment.getText().toString().trim());
            currentFollowUpBean.setSyncStatus("N");
            // Status 0 means the new follow-up is open. The previous one is set to status 1 below,
            // marking it answered.
            currentFollowUpBean.setFollowUpStatus(0);
            currentFollowUpBean.setFollowUpClosedStatus(0);
            currentFollowUpBean.setPrevAction(followAction);
            currentFollowUpBean.setPrevPurpose(followPurpose);
            currentFollowUpBean.setPrevDate(currentDate);
            currentFollowUpBean.setPrevTime(currentTime);
            currentFollowUpBean.setCutomerMInter(new Gson().toJson(listData));
            // The response chosen for the previous follow-up is also stored on the new one.
            currentFollowUpBean.setFollowUpResponse(previousFollowUpBean.getFollowUpResponse());

            previousFollowUpBean.setEnquiryServerId(serverEnquiryID);
            previousFollowUpBean.setEnquiryId(enquiryID);
            previousFollowUpBean.setSyncStatus("N");
            previousFollowUpBean.setFollowUpStatus(1);
            previousFollowUpBean.setFollowUpNumber(Integer.valueOf(followupNumber));
            previousFollowUpBean.setFollowUpAction(followAction);
            previousFollowUpBean.setFollowUpPurpose(followPurpose);
            previousFollowUpBean.setFollowUpDate(currentDate);
            previousFollowUpBean.setFollowUpTime(currentTime);
            Log.v(LOG_TAG, "PREVIOUS FOLLOWUP BEAN :----> " + mLogGson.toJson(previousFollowUpBean));
            // The previous row is updated in place by followupID with the chosen action, purpose,
            // the current date and time, status 1 and the interest JSON. previousFollowUpBean is
            // logged here but not written as a whole on this path.
            followUpQueries.updateCurFollowUpData(followupID + "", followAction, followPurpose, currentDate, currentTime, 1, new Gson().toJson(listData));
            Log.v(LOG_TAG, "CURRENT FOLLOWUP BEAN :----> " + mLogGson.toJson(currentFollowUpBean));
            // The empty second argument marks this as a row with no existing local id to update.
            followUpQueries.insertorUpdateFollowUpData(currentFollowUpBean, "");
            Toast.makeText(getContext(), "Next Follow-Up Scheduled Successfully !!!", Toast.LENGTH_LONG).show();
        } else {
            // The close path writes everything onto previousFollowUpBean and stores it against its
            // own id. Its closed status becomes 1 and its interested purchase date becomes "L".
            previousFollowUpBean.setEnquiryId(enquiryID);
            previousFollowUpBean.setEnquiryServerId(serverEnquiryID);
            previousFollowUpBean.setFollowUpComments(etComment.getText().toString());
            previousFollowUpBean.setFollowUpStatus(1);
            previousFollowUpBean.setPrevAction(followAction);
            previousFollowUpBean.setPrevDate(currentDate);
            previousFollowUpBean.setPrevTime(currentTime);
            previousFollowUpBean.setPrevPurpose(followPurpose);
            previousFollowUpBean.setFollowUpNumber(Integer.valueOf(followupNumber));
            previousFollowUpBean.setFollowUpClosedStatus(1);
            previousFollowUpBean.setSyncStatus("N");
            previousFollowUpBean.setInterestedPurchaseDate("L");

            // The consent fields were written onto currentFollowUpBean in onClick. They are copied
            // here because only the previous bean is stored and sent when a lead is closed.
            previousFollowUpBean.setConsentFinance(currentFollowUpBean.getConsentFinance());
            previousFollowUpBean.setConsentdocType(currentFollowUpBean.getConsentdocType());
            previousFollowUpBean.setOtpVerfied(currentFollowUpBean.getOtpVerfied());
            previousFollowUpBean.setConsentDate(currentFollowUpBean.getConsentDate());
            previousFollowUpBean.setConsentdocNumber(currentFollowUpBean.getConsentdocNumber());
            previousFollowUpBean.setConsentDocTypeTwo(currentFollowUpBean.getConsentDocTypeTwo());
            previousFollowUpBean.setConsentDocNumberTwo(currentFollowUpBean.getConsentDocNumberTwo());

            previousFollowUpBean.setCutomerMInter(new Gson().toJson(listData));

            // When closing with the follow-up section hidden and the comment box showing, a
            // non-empty comment replaces any lost remark picked from the spinner, and the general
            // comments are blanked.
            if (btnSaveOrCloseLead.getText().toString().equalsIgnoreCase(getContext().getString(R.string.close_lead)) && linearAllFollowup.getVisibility() == View.GONE && linearComment.getVisibility() == View.VISIBLE) {
                if (etComment.getText().toString() != null && !etComment.getText().toString().isEmpty()) {
                    previousFollowUpBean.setLostRemarks(etComment.getText().toString());
                    previousFollowUpBean.setFollowUpComments("");
                }
            }

            Log.v(LOG_TAG, "PREVIOUS CLOSE LEAD BEAN :----> " + mLogGson.toJson(previousFollowUpBean));
            // The follow-up id is passed as a string so the existing local row is updated instead
            // of a new one being inserted.
            followUpQueries.insertorUpdateFollowUpData(previousFollowUpBean, "" + followupID);
            Toast.makeText(getContext(), "Lead Closed Successfully !!!", Toast.LENGTH_LONG).show();
        }
        // Without a network no upload follows, so the dialog is closed here. Both the host
        // callback and dismiss run only when a dismiss callback has been registered through
        // setCallBack.
        if (!ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            // offline: saved locally only, so close the dialog here
            if (onFollowUpDialogDismiss != null) {
                onFollowUpDialogDismiss.onFollowUpDialogDismissed();
                dismiss();
            }
        }
    }

    @Override
    public void onFollowUpActionTypeCliked(View itemView, MasterRecordBean masterRecordBean) {

        // Item views are direct children of their RecyclerView, so the parent's id shows whether
        // the tap came from the previous-action list or the current-action list.
        RecyclerView view = (RecyclerView) itemView.getParent();
        if (view != null) {
            switch (view.getId()) {
                case R.id.rv_previous_follow_up_action:
                    if (masterRecordBean.isSelected()) {
                        // The value that reaches storage is followAction, which setOfflineFollowUp
                        // copies into the previous bean. Clearing it on deselect makes
                        // validateResponseForm ask for a previous action.
                        previousFollowUpBean.setPrevAction(masterRecordBean.getCode());
                        followAction = masterRecordBean.getCode();
                        // Picking a face-to-face style action (a code containing "F") on a
                        // commercial enquiry repeats the host callback made in onCreateView.
                        if (masterRecordBean.getCode().contains("F") && enquirySegment != null && enquirySegment.equalsIgnoreCase("C")) {
                            onF2FActionTypeDialog.onF2FActionTypeSelected(customerContactNumber);
                        }
                    } else {
                        previousFollowUpBean.setFollowUpAction("");
                        followAction = "";
                    }
                    break;
                case R.id.rv_follow_up_action_type:
                    if (masterRecordBean.isSelected()) {
                        // The current-action list only fills the next follow-up's action.
                        // Validation requires it for response code "14" unless close-lead is the
                        // chosen next action.
                        currentFollowUpBean.setFollowUpAction(masterRecordBean.getCode());
                    } else {
                        currentFollowUpBean.setFollowUpAction("");
                    }
                    break;
            }
        } else {
            Log.e(LOG_TAG, "*******== NULL ==********");
        }
    }

    @Override
    public void onFollowUpPurposeCliked(View itemView, MasterRecordBean masterRecordBean) {
        RecyclerView view = (RecyclerView) itemView.getParent();
        if (view != null) {
            switch (view.getId()) {

                // Mirrors the previous-action handling. followPurpose is what gets stored, and an
                // empty value fails validation.
                case R.id.rv_previous_purpose:
                    if (masterRecordBean.isSelected()) {
                        previousFollowUpBean.setFollowUpPurpose(masterRecordBean.getCode());
                        followPurpose = masterRecordBean.getCode();
                    } else {
                        previousFollowUpBean.setFollowUpPurpose("");
                        followPurpose = "";
                    }
                    break;
                case R.id.rv_followup_purpose:
                    if (masterRecordBean.isSelected()) {
                        currentFollowUpBean.setFollowUpPurpose(masterRecordBean.getCode());
                    } else {
                        currentFollowUpBean.setFollowUpPurpose("");
                    }
                    break;
            }
        }
    }

    @Override
    public void onIntendedDateCliked(View itemView, MasterRecordBean masterRecordBean) {
        // There is a single likely-purchase list, so no parent check is needed. A deselected chip
        // leaves "", which validation treats as missing for response code "14".
        if (masterRecordBean.isSelected()) {
            currentFollowUpBean.setInterestedPurchaseDate(masterRecordBean.getCode());
        } else {
            currentFollowUpBean.setInterestedPurchaseDate("");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            // The day and year come from the item text and the month from the 0-based position.
            // The chosen date at midnight is compared with the current follow-up date from the
            // helper, and an earlier date resets all three spinners to their defaults.
            case R.id.spinner_day :
            case R.id.spinner_month:
            case R.id.spinner_year:
                SalesGenieDateUtils dateUtils1 = SalesGenieDateUtils.getInstance(getContext(), timeInMillis);
                int day = Integer.valueOf(spinnerDay.getSelectedItem().toString());
                int month = spinnerMonth.getSelectedItemPosition();
                int year = Integer.parseInt(spinnerYear.getSelectedItem().toString());
                long dateInMillis = dateUtils1.convertDateIntoMillis(day, month, year, 0, 0);
                if (dateUtils1.getCurrentFollowUpDate() > dateInMillis) {
                    // The toast is skipped when the selected day equals the helper's current day,
                    // so defaults reported during setup do not produce a warning.
                    if(Integer.parseInt(dateUtils1.getDate()) != Integer.valueOf(spinnerDay.getSelectedItem().toString())) {
                        Toast.makeText(getContext(), "Date cannot be selected as previous date", Toast.LENGTH_SHORT).show();
                    }
                    calenderDaySpinnerAdapter.setDefaultSelection(spinnerDay);
                    calenderMonthSpinnerAdapter.setDefaultSelection(spinnerMonth);
                    calenderYearSpinnerAdapter.setDefaultSelection(spinnerYear);

                    // The month is 1-based and zero-padded to two digits: position 2 gives "03"
                    // and position 10 gives "11". The year and day are used exactly as the spinner
                    // items show them, giving year-month-day.
                    String date = String.valueOf(spinnerMonth.getSelectedItemPosition() + 1).length() == 1
                            ? spinnerYear.getSelectedItem().toString() + "-0" + (spinnerMonth.getSelectedItemPosition() + 1)
                            + "-" + spinnerDay.getSelectedItem().toString()
                            : spinnerYear.getSelectedItem().toString() + "-" + (spinnerMonth.getSelectedItemPosition() + 1)
                            + "-" + spinnerDay.getSelectedItem().toString();
                    currentFollowUpBean.setFollowUpDate(date);

                } else {
                    String date = String.valueOf(spinnerMonth.getSelectedItemPosition() + 1).length() == 1
                            ? spinnerYear.getSelectedItem().toString() + "-0" + (spinnerMonth.getSelectedItemPosition() + 1)
                            + "-" + spinnerDay.getSelectedItem().toString()
                            : spinnerYear.getSelectedItem().toString() + "-" + (spinnerMonth.getSelectedItemPosition() + 1)
                            + "-" + spinnerDay.getSelectedItem().toString();
                    currentFollowUpBean.setFollowUpDate(date);
                }
                break;

            case R.id.spinner_hour:
            case R.id.spinner_minute:
                // The hour and minute item texts are joined with ":" and a fixed ":00" seconds
                // suffix, so items "9" and "30" give "9:30:00".
                currentFollowUpBean.setFollowUpTime(spinnerHour.getSelectedItem() + ":" + spinnerMinute.getSelectedItem() + ":00");
                break;

            case R.id.spinner_lost_remarks:
                // The stored lost remark comes from the adapter's getItem. A comment typed when
                // closing can still replace it in setOfflineFollowUp.
                previousFollowUpBean.setLostRemarks(followUpLostRemarksSpinnerAdapter.getItem(position));
                break;

            case R.id.spinner_varient:
                // interestedInModelSpinnerList is filled in onInterestedInModelClicked, which is
                // also where this spinner first gets an adapter. The selected variant's code
                // becomes the lost model.
                ModelVarientBean modelVarientBean = interestedInModelSpinnerList.get(position);
                previousFollowUpBean.setLostModel(modelVarientBean.getModelVariantCode());
                break;

            case R.id.spinner_response_type:
                // Position 0 is ignored entirely, so the beans keep whatever an earlier selection
                // set.
                if(position!=0) {
                    MasterRecordBean masterRecordBean = materFollowUpResponseTypeBeans.get(position);
                    previousFollowUpBean.setFollowUpResponse(masterRecordBean.getCode());

                    // Every real selection first resets the form. Conditional sections are hidden,
                    // the follow-up section is shown, and lost make, model and remarks are
                    // cleared, so values from a previously chosen response do not leak into this
                    // one.
                    linearLostRemarks.setVisibility(View.GONE);
                    linearOtherConsiderationView.setVisibility(View.GONE);
                    linearAllFollowup.setVisibility(View.VISIBLE);
                    followUpNextActionRecyclerAdaper.setSeletionIndex(-1);
                    linearIntertedinModel.setVisibility(View.GONE);
                    linearComment.setVisibility(View.GONE);

                    previousFollowUpBean.setLostMake("");
                    previousFollowUpBean.setLostModel("");
                    previousFollowUpBean.setLostRemarks("");

                    // clear selected follow up action
                    followUpNextActionRecyclerAdaper = new FollowUpNextActionRecyclerAdaper(getContext(), followUpNextActionBeans, null);
                    rvFollowUpNextAction.setAdapter(followUpNextActionRecyclerAdaper);

                    btnSaveOrCloseLead.setText("SAVE");

                    if (!materFollowUpResponseTypeBeans.isEmpty() && materFollowUpResponseTypeBeans.get(position) != null && materFollowUpResponseTypeBeans.get(position).getCode() != null) {
                        // Codes "10", "11" and "12" preselect "Follow-up" and keep the "SAVE"
                        // label. "12" also sets lost reason "29".
                        if (materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("10") ||
                                materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("11") ||
                                materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("12")) {

                            followUpNextActionRecyclerAdaper.setSeletionIndex(0);
                            if (materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("12")) {
                                previousFollowUpBean.setLostReason("29");
                            }
                        } else if (materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("29")) {

                            // Code "29" shows the lost-remarks spinner and the comment box, hides
                            // the scheduling section, preselects close-lead and switches the
                            // button to "CLOSE LEAD".
                            linearLostRemarks.setVisibility(View.VISIBLE);
                            linearAllFollowup.setVisibility(View.GONE);
                            linearComment.setVisibility(View.VISIBLE);
                            btnSaveOrCloseLead.setText("CLOSE LEAD");
                            followUpNextActionRecyclerAdaper.setSeletionIndex(1);

                        } else if (materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("25") ||
                                materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("26")) {

                            // Codes "25" and "26" both close the lead. "25" shows the
                            // other-consideration makes and "26" shows the interested-in-model
                            // chips, and each stores its own code as the lost reason.
                            if (materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("25")) {
                                linearOtherConsiderationView.setVisibility(View.VISIBLE);
                                previousFollowUpBean.setLostReason("25");
                                linearComment.setVisibility(View.VISIBLE);
                            } else if (materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("26")) {
                                linearIntertedinModel.setVisibility(View.VISIBLE);
                                linearComment.setVisibility(View.VISIBLE);
                                previousFollowUpBean.setLostReason("26");
                            }
                            btnSaveOrCloseLead.setText(getContext().getString(R.string.close_lead).toUpperCase());
                            linearAllFollowup.setVisibility(View.GONE);
                            followUpNextActionRecyclerAdaper.setSeletionIndex(1);

                        } else if (materFollowUpResponseTypeBeans.get(position).getCode().equalsIgnoreCase("14")) {

                            // Code "14" shows the comment box and brings back a next-action
                            // adapter wired to this dialog, so the user chooses between a
                            // follow-up and close-lead. Validation then requires a comment while
                            // that box is shown.
                            linearComment.setVisibility(View.VISIBLE);
                            followUpNextActionRecyclerAdaper = new FollowUpNextActionRecyclerAdaper(getContext(), followUpNextActionBeans, FollowUpResponseDialog.this);
                            rvFollowUpNextAction.setAdapter(followUpNextActionRecyclerAdaper);
                            previousFollowUpBean.setLostReason("14");
                        }
                    }
                }
                break;

            case R.id.spinner_other_model:
                // considerationMakeModelBeanArrayList is filled in onOtherConsiderationClicked,
                // which also attaches this spinner's adapter. The chosen model code becomes the
                // lost model.
                previousFollowUpBean.setLostModel(considerationMakeModelBeanArrayList.get(position).getModelCode());
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onOtherConsiderationClicked(View itemView, ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeans, int position) {
        OtherConsiderationRecylerAdapter.OtherConsiderationBean otherConsiderationBean = null;
        // A position of -1, or an entry that is not selected, hides the model spinner. In that
        // case the lost make keeps its last value.
        if (position != -1 && otherConsiderationBeanArrayList.get(position).isSelected()) {
            otherConsiderationBean = otherConsiderationBeans.get(position);
            previousFollowUpBean.setLostMake(otherConsiderationBean.getMakeCode());
            // Models are loaded for the chosen make within the dialog's model group. An empty
            // result hides the model spinner, which leaves the lost model as cleared by the
            // response-type handler.
            considerationMakeModelBeanArrayList = masterSyncQueries.getConsiderationMakeModelBeanNew(otherConsiderationBeanArrayList.get(position), modelGroup);
            if (!considerationMakeModelBeanArrayList.isEmpty()) {
                linearOtherConsiderationModel.setVisibility(View.VISIBLE);
                OtherConsiderationsSpinnerAdapter otherConsiderationsSpinnerAdapter = new OtherConsiderationsSpinnerAdapter(getContext(), considerationMakeModelBeanArrayList);
                spinnerOtherConsiderationModel.setAdapter(otherConsiderationsSpinnerAdapter);
            } else {
                linearOtherConsiderationModel.setVisibility(View.GONE);
            }
        } else {
            linearOtherConsiderationModel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFollowUpNextActionClicked(View itemView, FollowUpNextActionRecyclerAdaper.FollowUpNextActionBean followUpNextActionBeans) {
        // Besides changing the form, the choice is written to the static
        // MPWMainActivity.nextActionType, which code outside this dialog can read. Deselecting
        // resets it to "".
        if (followUpNextActionBeans.isSelected() && followUpNextActionBeans.getMakeName().equalsIgnoreCase(getString(R.string.close_lead))) {
            linearAllFollowup.setVisibility(View.GONE);
            MPWMainActivity.nextActionType = followUpNextActionBeans.getMakeName();
            // The label is upper-cased here, and later label comparisons use equalsIgnoreCase, so
            // they still match the string resource.
            btnSaveOrCloseLead.setText(getString(R.string.close_lead).toUpperCase());
        } else if (followUpNextActionBeans.isSelected() && !followUpNextActionBeans.getMakeName().equalsIgnoreCase(getString(R.string.close_lead))) {

            linearAllFollowup.setVisibility(View.VISIBLE);
            MPWMainActivity.nextActionType = followUpNextActionBeans.getMakeName();
            btnSaveOrCloseLead.setText("SAVE");
        } else {
            MPWMainActivity.nextActionType = "";
            linearAllFollowup.setVisibility(View.VISIBLE);
            btnSaveOrCloseLead.setText("SAVE");
        }
    }

    @Override
    public void onFollowUpTypeClicked(View itemView, MasterRecordBean followUpTypeBean) {
        // Validation for response code "14" requires this type unless close-lead is the chosen
        // next action.
        if (followUpTypeBean.isSelected()) {
            currentFollowUpBean.setFollowUpType(followUpTypeBean.getCode());
        } else {
            currentFollowUpBean.setFollowUpType("");
        }
    }

    @Override
    public void onInterestedInModelClicked(View itemView, InterestedInModelRecylerAdapter.InterestedInModelBean interestedInModelBean) {
        if (interestedInModelBean.isSelected()) {
            // The selected model's code is stored as the lost make. The lost model comes later
            // from the variant spinner. Deselecting a chip changes nothing.
            previousFollowUpBean.setLostMake(interestedInModelBean.getModelCode());
            tvVariantModel.setText("WHICH VARIANT OF " + interestedInModelBean.getModelName().toUpperCase() + " WOULD YOU BE INTERESTED IN?");
            interestedInModelSpinnerList = masterSyncQueries.getModelGroupVariantBeanByModelGroupCode(interestedInModelBean.getModelCode());
            // The commercial segment "C" replaces the variant list fetched just above with its
            // commercial counterpart.
            if (enquirySegment != null && enquirySegment.equalsIgnoreCase("C")) {
                interestedInModelSpinnerList = masterSyncQueries.getCommercialModelGroupVariantBeanByModelGroupCode(interestedInModelBean.getModelCode());
            }
            // With no variants, the variant spinner stays as it was and lost model is cleared, so
            // validation for code "26" then fails.
            if (!interestedInModelSpinnerList.isEmpty()) {
                InterestedModelSpinnerAdapter modelVarientBeanArrayAdapter = new InterestedModelSpinnerAdapter(getContext(), interestedInModelSpinnerList);
                // Attaching an adapter makes the spinner report its first variant through
                // onItemSelected, which fills the lost model.
                spinnerVarient.setAdapter(modelVarientBeanArrayAdapter);
                linearVarientSpinner.setVisibility(View.VISIBLE);
            } else {
                previousFollowUpBean.setLostModel("");
                Toast.makeText(getContext(), "No variant for this model", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns false. Common
     * checks come first: both enquiry ids, the "Others" interest text, followupID, previous
     * action, previous purpose, a valid calendar date and a real response type. Rules specific to
     * the response code follow.
     */
    private boolean validateResponseForm() {
        int selectedResponseType = spinnerResponseType.getSelectedItemPosition();
        // The code is read even for position 0, so the placeholder entry fails the null, "" or
        // "SELECT" test below.
        String responseType = materFollowUpResponseTypeBeans.get(selectedResponseType).getCode();
        if (enquiryID != null && !enquiryID.equalsIgnoreCase("")) {
            if (serverEnquiryID != null && !serverEnquiryID.equalsIgnoreCase("")) {
                if(click&&value==null)
                {
                    Toast.makeText(getContext(), "Please Select Customer Intrest Area", Toast.LENGTH_LONG).show();
                    return false;
                }
                else if (followupID == 0) {
                    Toast.makeText(getContext(), "Your previous followup has inconsistency\nPlease go back and try again...", Toast.LENGTH_LONG).show();
                    return false;
                } else if (followAction == null || followAction.equalsIgnoreCase("")) {
                    Toast.makeText(getContext(), "Please select previous followup action.", Toast.LENGTH_LONG).show();
                    return false;
                } else if (followPurpose == null || followPurpose.equalsIgnoreCase("")) {
                    Toast.makeText(getContext(), "Please select previous followup purpose.", Toast.LENGTH_LONG).show();
                    return false;
                } else if (!ApplicationUtils.monthValidation(Integer.valueOf(spinnerDay.getSelectedItem().toString()), spinnerMonth.getSelectedItemPosition() + 1, Integer.valueOf(spinnerYear.getSelectedItem().toString()))) {
                    Toast.makeText(getContext(), "Please select valid date.", Toast.LENGTH_LONG).show();
                    return false;
                } else if (responseType == null || responseType.equalsIgnoreCase("") || responseType.equalsIgnoreCase("SELECT")) {
                    Toast.makeText(getContext(), "Please select response type", Toast.LENGTH_LONG).show();
                    return false;
                } else if (responseType.equalsIgnoreCase("10") || responseType.equalsIgnoreCase("11") || responseType.equalsIgnoreCase("12")) {
                } else if (responseType.equalsIgnoreCase("14")) {

                    // For code "14", scheduling fields are required only when the chosen next
                    // action is not close-lead. The likely purchase date must not be null, "" or a
                    // single space.
                    if (!followUpNextActionRecyclerAdaper.getSelectemItem().equalsIgnoreCase(getContext().getString(R.string.close_lead))) {

                        if (currentFollowUpBean.getFollowUpType() == null || currentFollowUpBean.getFollowUpType().equalsIgnoreCase("")) {
                            Toast.makeText(getContext(), "Please select followup type.", Toast.LENGTH_LONG).show();
                            return false;
                        } else if (currentFollowUpBean.getFollowUpAction() == null || currentFollowUpBean.getFollowUpAction().equalsIgnoreCase("")) {
                            Toast.makeText(getContext(), "Please select followup action.", Toast.LENGTH_LONG).show();
                            return false;
                        } else if (currentFollowUpBean.getFollowUpPurpose() == null || currentFollowUpBean.getFollowUpPurpose().equalsIgnoreCase("")) {
                            Toast.makeText(getContext(), "Please select followup purpose.", Toast.LENGTH_LONG).show();
                            return false;
                        } else if (currentFollowUpBean.getInterestedPurchaseDate() == null || currentFollowUpBean.getInterestedPurchaseDate().equalsIgnoreCase("")|| currentFollowUpBean.getInterestedPurchaseDate().equalsIgnoreCase(" ")) {
                            Toast.makeText(getContext(), "Please select likely purchase date.", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                } else if (responseType.equalsIgnoreCase("29")) {
                } else if (responseType.equalsIgnoreCase("26")) {
                    // Code "26" requires both the interested model (stored as lost make) and a
                    // variant (stored as lost model). An empty variant list leaves the lost model
                    // blank and stops here.
                    if (previousFollowUpBean.getLostMake() == null || previousFollowUpBean.getLostMake().equalsIgnoreCase("")) {
                        Toast.makeText(getContext(), "Please select interested in model.", Toast.LENGTH_LONG).show();
                        return false;
                    } else if (previousFollowUpBean.getLostModel() == null || previousFollowUpBean.getLostModel().equalsIgnoreCase("")) {
                        Toast.makeText(getContext(), "Please select interested model variant.", Toast.LENGTH_LONG).show();
                        return false;
                    }
                }

                // Choosing code "14" shows the comment box, so in practice a comment is required
                // for that code.
                if ((responseType.equalsIgnoreCase("14") || responseType.equalsIgnoreCase("14")) && linearComment.isShown() && etComment.getText().toString().length() < 1) {
                    Toast.makeText(getContext(), "Please enter comments.", Toast.LENGTH_LONG).show();
                    return false;
                }

            } else {
                Toast.makeText(getContext(), "Server Enquiry ID not found !!!\nPlease make sure enquiry is synced with DMS.", Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            Toast.makeText(getContext(), "Something wen't wrong.\nPlease Try again !!!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * ServerConnection calls this when the upload finishes, and the save button is re-enabled
     * first. A null or empty response list leaves the dialog open with nothing else done.
     */
    IServerConnnectionResponseInterface<FollowUpServerResponse> iServerConnectionResponseInterface = new IServerConnnectionResponseInterface<FollowUpServerResponse>() {
        @Override
        public void getServerResponse(ArrayList<FollowUpServerResponse> objectArrayList, String serviceType) {
            btnSaveOrCloseLead.setEnabled(true);
            if (objectArrayList != null && !objectArrayList.isEmpty()) {
                // Only a first message equal to "SUCCESS", ignoring case, marks the stored
                // follow-up row for this enquiry as synced "Y" and copies the consent details onto
                // the enquiry.
                if (objectArrayList.get(0) != null && objectArrayList.get(0).getMessage() != null && objectArrayList.get(0).getMessage().equalsIgnoreCase("SUCCESS")) {
                    if (enquiryID != null) {
                        // Updating sync status successfully uploaded to server.
                        followUpQueries.updateSyncStatus(followUpQueries.getUpdateFollowUpID(enquiryID), "Y");
                    }
                    EnquiryQueries enquiryQueries = new EnquiryQueries(getContext());
                    // followUpConsentBean was filled from the outgoing bean in
                    // sendFollowUpDataToServer, so the enquiry receives the consent values that
                    // were actually sent.
                    enquiryQueries.updateConsentDetailsForEnquiry(enquiryID, followUpConsentBean);  // updating enquiry consent details

                    if (btnSaveOrCloseLead.getText().toString().trim().equalsIgnoreCase("SAVE")) {
                        // By the time the response arrives the fragment may be detached, and
                        // getActivity then returns null. The try blocks keep that from stopping
                        // the rest of this handler.
                        try {
                            Toast.makeText(getActivity().getApplicationContext(), "Next Follow-Up Scheduled Successfully !!!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Toast.makeText(getActivity().getApplicationContext(), "Lead Closed Successfully !!!", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After a lead is closed from the follow-up details screen, that screen is
                        // finished as well.
                        if (getActivity() instanceof FollowUpDetailsActivity) {
                            getActivity().finish();
                        }
                    }
                } else {
                    // Any other message is shown to the user as-is. The dialog still closes and
                    // the host is still notified.
                    Toast.makeText(getContext(), objectArrayList.get(0).getMessage(), Toast.LENGTH_LONG).show();
                }
                if (onFollowUpDialogDismiss != null) {
                    onFollowUpDialogDismiss.onFollowUpDialogDismissed();
                }
                dismiss();
            }
        }
    };

    /**
     * The host registers this to be told when the dialog closes after an upload, or after an
     * offline save.
     */
    public void setCallBack(OnFollowUpDialogDismiss onFollowUpDialogDismiss) {
        this.onFollowUpDialogDismiss = onFollowUpDialogDismiss;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_fi_consent:

                // The switch drives both the visibility of the document list and the consent
                // finance flag. The save handler reads the switch state again, so the two stay
                // consistent.
                if (isChecked) {
                    linearFIConsentType.setVisibility(View.VISIBLE);
                    currentFollowUpBean.setConsentFinance("Y");
                } else {
                    linearFIConsentType.setVisibility(View.GONE);
                    currentFollowUpBean.setConsentFinance("N");
                }
                break;
        }
    }

    private void sendFollowUpDataToServer(FollowUpServerBean followUpServerBean) {
        Log.v(LOG_TAG, "SENDING FOLLOW UP DATA TO SERVER :----> " + mLogGson.toJson(followUpServerBean));
        try {
            // Nothing is sent when the mapped bean has no enquiry id. In that case the save button
            // stays disabled and the dialog stays open.
            if (followUpServerBean.getEnquiryid() != null) {
                // The consent bean is created if the arguments had none. It is then overwritten
                // with the consent fields being sent, so the success callback can store them on
                // the enquiry.
                if (followUpConsentBean == null) {
                    followUpConsentBean = new ConsentBean();
                }
                followUpConsentBean.setConsentFinance(followUpServerBean.getConsentFinance());
                followUpConsentBean.setConsentDocType(followUpServerBean.getConsentdocType());
                followUpConsentBean.setConsentDocNo(followUpServerBean.getConsentdocNumber());
                followUpConsentBean.setConsentDate(followUpServerBean.getConsentDate());

                // The request is sent as a PUT, and the device IMEI code is passed to execute. The
                // response is delivered to iServerConnectionResponseInterface.
                new ServerConnection<>(true, getContext(), "https://gateway.example/dms_prod/MPWPersonal/followUp", followUpServerBean, FollowUpServerResponse.class, "PUT", "service_type_followup", iServerConnectionResponseInterface).execute(MPWMainActivity.IMEI_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host to refresh after the dialog closes. It is called on every non-empty
     * server response and on offline saves.
     */
    public interface OnFollowUpDialogDismiss {
        void onFollowUpDialogDismissed();
    }

    /**
     * Must be called before the dialog view is created whenever the enquiry may be in segment "C"
     * with a previous action code containing "F", because onCreateView calls it directly.
     */
    public void setOnF2FActionTypeDialog(OnF2FActionTypeDialog onF2FActionTypeDialog) {
        this.onF2FActionTypeDialog = onF2FActionTypeDialog;
    }

    /**
     * Receives the customer's contact number whenever a previous action code containing "F"
     * applies to a commercial enquiry.
     */
    public interface OnF2FActionTypeDialog {
        void onF2FActionTypeSelected(String enquiryCustomerContactNumber);
    }
}
