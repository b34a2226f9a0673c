/*
 * Shows a form for creating a quick enquiry (lead) and runs the work behind it. The form is either
 * blank or prefilled from an existing QuickLeadDetails. As the user picks segment, type, source,
 * model, fuel, variant and colour, the choices collect in a FlatEnquiryBean, and on submit they
 * are copied into the QuickLeadDetails. Submit validates the form and inserts the record locally
 * through BackgroundQueriesForCUD. The row-ID callback then posts it to the server when online,
 * and a successful response stores the returned lead ID and offers a test drive. When a lead ID
 * already exists, editing is locked and the form offers four actions instead: create a full
 * enquiry, schedule a test drive, add a follow-up response, or mark the lead lost. The factory
 * methods must set the prefill fields before onCreateView, because initView reads them.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CampaignEventSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CodeDescriptionRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CodeDescriptionSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CustomEditText;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.EnquiryTypeRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.IntendendDatePurchaseRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedModelSpinnerAdapter;
import ma.mahindra.pocketworldmix.asynctasks.AsyncGetShowRoomAddress;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFollowUpBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.EnquiryMapper;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateQuickEnquiryResponse;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.SheduleTestDriveActivity;
import ma.mahindra.pocketworldmix.dialog.InterestedModelDialogVertical;
import ma.mahindra.pocketworldmix.dialog.QuickEnquiryFollowUpDialog;
import ma.mahindra.pocketworldmix.interfaces.DrawableClickListener;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.CampaignDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and as the callback target for several
 * components: the segment, enquiry-type and intended-date recycler adapters, and the
 * interested-model dialog. Each callback writes into mFlatEnquiryBean, the single piece of state
 * that submit later validates.
 */
public class FragmentQuickEnquiryForm extends Fragment implements View.OnClickListener, EnquiryTypeRecyclerAdapter.OnEnquiryTypeClickListener, InterestedModelDialogVertical.onInterestedModelDialogDismissListener,
        IntendendDatePurchaseRecyclerAdapter.OnIntendedDatePurchaseClickListener, AdapterView.OnItemSelectedListener,
        CodeDescriptionRecyclerAdapter.OnCodeDescriptionBeanClickListener {
    /**
     * Request code passed with the contact-picker intent; onActivityResult only handles a picked
     * contact when the returned code equals this value.
     */
    private static final int RESULT_PICK_CONTACT = 30333;
    /**
     * Colour list for the current model group, variant and fuel. Its indexes line up with
     * positions in spinnerInterestedColor, so the colour listener reads the selected code by
     * spinner position.
     */
    private ArrayList<CodeDescriptionBean> masterColorCode;
    /**
     * Variant list whose indexes line up with spinner_varient positions. It is rebuilt whenever a
     * fuel type is chosen.
     */
    private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;
    /**
     * Fuel list for the chosen model group, loaded only for model group THRN. Its indexes line up
     * with spinnerFuelType positions.
     */
    private ArrayList<ModelVarientBean> masterFuelBeanArrayList;
    /**
     * Kept as a field so onCodeDescBeanClicked can detach its click listener once a lead ID has
     * been generated.
     */
    CodeDescriptionRecyclerAdapter enquirySegmentCodeDescriptionRecycler;
    /**
     * Tag handed to CodeDescriptionRecyclerAdapter and echoed back in onCodeDescBeanClicked, where
     * the switch uses it to recognise segment clicks.
     */
    final int CONST_ENQ_SEGMENT = 54;
    /**
     * Holds the instance most recently built by a factory method. onDestroy clears it only while
     * it still points at the fragment being destroyed, so a newer instance is not wiped.
     */
    private static FragmentQuickEnquiryForm fragmentQuickEnquiryForm;

    private RecyclerView rvEnquirySegment, rvEnquiryType;
    private Spinner spinnerEnquirySource, spinner_varient, spinnerFuelType, spinnerInterestedColor;
    private EditText etFullName, etEmailAddress, etNextFollowDate, etNextFollowTime, etPinCode, etNextFollowRemarks;
    private CustomEditText etMobileNumber, etLostRemark;
    private TextView tvSubmit, tv_variant_model, tvReset, tvCreateEnquiry, btnLostQuickEnquiry, tvQEId, tvColorName, tvFuelType;
    private TextView tvScheduleTestDrive, btnClose;
    private LinearLayout llLeadId;
    private ImageView ivIntstVehImg, ivIntstVehTickMark;
    private TextView tvIntstVehicleName, tvAddResponse;
    private RecyclerView rvIntendedDatePurchase;
    EnquiryQueries<QuickLeadDetails> enquiryQueries;
    private InterestedModelDialogVertical interestedModelDialogVertical;
    private MasterSyncQueries masterSyncQueries;
    private FlatEnquiryBean mFlatEnquiryBean;
    /**
     * Backing lists for the source spinner and the segment chips; each list's positions match its
     * view's positions.
     */
    private ArrayList<CodeDescriptionBean> masterEnquirySource, masterEnquirySegmnetArrayList;
    private LinearLayout linearCampaignEvent, linear_varient_spinner, linearFuelType, linearColor;
    private Spinner spinnerCompaignNameEvent;
    /**
     * True when the form was opened from the quick-enquiry list with a QuickLeadDetails to
     * prefill. It can only be set through newInstance.
     */
    private boolean isComingFromQuickEnquiryListClick = false;
    private QuickLeadDetails quickLeadDetails;
    /**
     * True when the prefilled lead already has a server lead ID. In that case initView locks
     * editing, and the recycler adapters receive null listeners.
     */
    private boolean isQuickLeadIdGenerated = false;
    /**
     * Starts empty so the submit handler can read its size even before the campaign dropdown has
     * ever been shown.
     */
    private ArrayList<CampaignDetailsBean> campaignMasterDataArrayList = new ArrayList<>();
    private LinearLayout linearLostEnquiry;

    /**
     * These six profile values are filled from the stored profile JSON by validateEnquiryForm and
     * scheduleTestDrive. After a successful local insert, cudCallBackInterface reads the parent
     * and location codes.
     */
    private String str_parentCode = "";
    private String str_locationCode = "";
    private String str_dealerCode = "";
    private String str_consultantName = "";
    private String str_consultantContact = "";
    private String str_mileID = "";

    /**
     * Fuel lookup for a prefilled lead, made in setData from the saved model group, variant and
     * colour. onInterestedModelDialogDismissed uses its first entry to reselect the saved fuel
     * type.
     */
    private ArrayList<ModelVarientBean> getFuelType;

    /**
     * When the framework recreates the fragment through this constructor, the fields that
     * newInstance sets are not restored. The flags then default to false, and initView starts a
     * blank form.
     */
    public FragmentQuickEnquiryForm() {
        // Required empty public constructor
    }

    /**
     * Builds a fragment with default flags, which opens an empty form for a new quick enquiry.
     */
    public static FragmentQuickEnquiryForm getInstance() {
        fragmentQuickEnquiryForm = new FragmentQuickEnquiryForm();
        return fragmentQuickEnquiryForm;
    }

    /**
     * Builds a fragment that prefills from the given lead. The two flags decide whether the form
     * is filled from the lead and whether it opens locked.
     */
    public static FragmentQuickEnquiryForm newInstance(QuickLeadDetails quickLeadDetails, boolean isComingFromQuickEnquiryListClick, boolean isQuickLeadIdGenerated) {
        fragmentQuickEnquiryForm = new FragmentQuickEnquiryForm();
        fragmentQuickEnquiryForm.setArguments(quickLeadDetails, isComingFromQuickEnquiryListClick, isQuickLeadIdGenerated);
        return fragmentQuickEnquiryForm;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is released only when it still names this instance; a later factory
        // call may already have replaced it.
        if (fragmentQuickEnquiryForm == this) {
            fragmentQuickEnquiryForm = null;
        }
    }

    /**
     * Private overload that keeps the values in plain fields rather than in an argument Bundle, so
     * they exist only for this object's lifetime.
     */
    private void setArguments(QuickLeadDetails quickLeadDetails, boolean isComingFromQuickEnquiryListClick, boolean isQuickLeadIdGenerated) {
        this.quickLeadDetails = quickLeadDetails;
        this.isComingFromQuickEnquiryListClick = isComingFromQuickEnquiryListClick;
        this.isQuickLeadIdGenerated = isQuickLeadIdGenerated;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quick_enquiry, container, false);
        initView(view);
        ((MPWMainActivity) getActivity()).getSupportActionBar().setTitle("Create Quick Enquiry");
        return view;
    }

    /**
     * Binds every view and wires the cascade fuel → variant → colour. It then starts a showroom
     * address fetch if none is stored, builds or maps the enquiry bean, fills the form, and locks
     * it for generated leads.
     */
    private void initView(View view) {
        rvEnquirySegment = (RecyclerView) view.findViewById(R.id.rv_enquiry_segment);
        rvEnquiryType = (RecyclerView) view.findViewById(R.id.rv_enquiry_type);
        spinnerEnquirySource = (Spinner) view.findViewById(R.id.spinner_enquiry_source);
        linearCampaignEvent = (LinearLayout) view.findViewById(R.id.linear_campaign_event);
        spinnerCompaignNameEvent = (Spinner) view.findViewById(R.id.spinner_compaign_name_event);
        etFullName = (EditText) view.findViewById(R.id.et_full_name);
        etMobileNumber = (CustomEditText) view.findViewById(R.id.et_mobile_number);
        etPinCode = (EditText) view.findViewById(R.id.et_pin_code);
        etEmailAddress = (EditText) view.findViewById(R.id.et_email_address);
        tvQEId = (TextView) view.findViewById(R.id.tvQEId);
        llLeadId = (LinearLayout) view.findViewById(R.id.llLeadId);

        tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);

        tvReset = (TextView) view.findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(this);

        tvScheduleTestDrive = (TextView) view.findViewById(R.id.tv_schedule_test_drive);
        tvScheduleTestDrive.setOnClickListener(this);
        tvScheduleTestDrive.setVisibility(View.GONE);

        tvCreateEnquiry = (TextView) view.findViewById(R.id.tv_create_enquiry);
        tvCreateEnquiry.setOnClickListener(this);
        tvCreateEnquiry.setVisibility(View.GONE);

        btnClose = (TextView) view.findViewById(R.id.tv_close);
        btnClose.setOnClickListener(this);
        btnClose.setVisibility(View.GONE);


        linearLostEnquiry = (LinearLayout) view.findViewById(R.id.ll_lost_enquiry);
        linearLostEnquiry.setVisibility(View.GONE);

        btnLostQuickEnquiry = (TextView) view.findViewById(R.id.tv_lost_quick_enquiry);
        btnLostQuickEnquiry.setOnClickListener(this);

        etLostRemark = (CustomEditText) view.findViewById(R.id.et_lost_remark);

        ivIntstVehImg = (ImageView) view.findViewById(R.id.iv_intstveh_img);
        ivIntstVehImg.setOnClickListener(this);
        ivIntstVehTickMark = (ImageView) view.findViewById(R.id.iv_intst_vehmrk);
        tvIntstVehicleName = (TextView) view.findViewById(R.id.tv_intstveh_nm);
        tvAddResponse = (TextView) view.findViewById(R.id.tv_add_response);

        linear_varient_spinner = (LinearLayout) view.findViewById(R.id.linear_varient_spinner);

        linearFuelType = (LinearLayout) view.findViewById(R.id.linearFuelType);
        linearColor = (LinearLayout) view.findViewById(R.id.linearColor);

        spinner_varient = (Spinner) view.findViewById(R.id.spinner_varient);
        spinnerFuelType = (Spinner) view.findViewById(R.id.spinnerFuelType);
        spinnerInterestedColor = (Spinner) view.findViewById(R.id.spinnerInterestedColor);

        // Variant listener. Position 0 clears the stored variant. Any other position stores the
        // variant code only while the variant row is visible, then reloads the colour list for
        // that variant and rebuilds the colour spinner.
        spinner_varient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectItemPosition, long id) {
                if (selectItemPosition == 0) {
                    mFlatEnquiryBean.setModelVariant("");
                } else if (selectItemPosition != 0) {
                    if (linear_varient_spinner.getVisibility() == View.VISIBLE) {
                        mFlatEnquiryBean.setModelVariant(masterModelGroupVariantBeanArrayList.get(selectItemPosition).getModelVariantCode());
                    } else {
                        mFlatEnquiryBean.setModelVariant("");
                    }
                    // The colour query uses the fuel type stored earlier. The fuel listener sets
                    // the fuel before it installs the variant adapter, so the fuel is already
                    // present when this runs.
                    masterColorCode = masterSyncQueries.getColorCodeBeanWithFuelTypeForSpinner(mFlatEnquiryBean.getModelGroup(), masterModelGroupVariantBeanArrayList.get(selectItemPosition).getModelVariantCode(), mFlatEnquiryBean.getFuelType());
                    if (!masterColorCode.isEmpty()) {
                        spinnerInterestedColor.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterColorCode));
                        linearColor.setVisibility(View.VISIBLE);

                        // Selects the first colour entry whose code is non-null. Because
                        // setSelection is called with animate true, the colour listener runs for
                        // that position and stores or clears the colour.
                        for (CodeDescriptionBean codeDescriptionBean : masterColorCode) {
                            String code_color = codeDescriptionBean.getCode();
                            if (code_color != null) {
                                spinnerInterestedColor.setSelection(masterColorCode.indexOf(codeDescriptionBean), true);
                                break;
                            }
                        }

                        // On a prefilled lead the saved colour is reselected. The spinner stays
                        // enabled only while no lead ID has been generated.
                        if (isComingFromQuickEnquiryListClick) {
                            if (mFlatEnquiryBean.getModelVariant() != null || !mFlatEnquiryBean.getModelVariant().equalsIgnoreCase("")) {
                                if (isQuickLeadIdGenerated) {
                                    spinnerInterestedColor.setEnabled(false);
                                    populateSpinnerColor(spinnerInterestedColor, mFlatEnquiryBean.getModelColor(), masterColorCode);
                                } else {
                                    spinnerInterestedColor.setEnabled(true);
                                    populateSpinnerColor(spinnerInterestedColor, mFlatEnquiryBean.getModelColor(), masterColorCode);
                                }
                            }
                        }
                    } else {
                        // An empty colour list leaves the previous colour adapter and row
                        // visibility untouched; only this toast appears.
                        Toast.makeText(getContext(), "No color code available for this model", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Colour listener. Position 0 clears the colour. Other positions store the code from
        // masterColorCode, but only while the variant row is visible.
        spinnerInterestedColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectItemPosition, long id) {
                if (selectItemPosition == 0) {
                    mFlatEnquiryBean.setModelColor("");
                } else if (selectItemPosition != 0) {
                    if (linear_varient_spinner.getVisibility() == View.VISIBLE) {
                        mFlatEnquiryBean.setModelColor(masterColorCode.get(selectItemPosition).getCode());
                    } else {
                        mFlatEnquiryBean.setModelColor("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Fuel listener. Position 0 clears the fuel. Otherwise it stores the fuel description (not
        // a code), updates the variant heading, and reloads the variants that match the model
        // group and fuel.
        spinnerFuelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectItemPosition, long id) {
                if (selectItemPosition == 0) {
                    mFlatEnquiryBean.setFuelType("");
                } else {
                    mFlatEnquiryBean.setFuelType(masterFuelBeanArrayList.get(selectItemPosition).getModelVariantDesc());
                    // Builds the heading from the stored model group code in upper case; for
                    // example, group thrn gives "WHICH VARIANT OF THRN …".
                    tv_variant_model.setText("WHICH VARIANT OF " + mFlatEnquiryBean.getModelGroup().toUpperCase() + " WOULD YOU BE INTERESTED IN?");
                    masterModelGroupVariantBeanArrayList = masterSyncQueries.getModelGroupVariantBeanByModelGroupCodeAndFuel(mFlatEnquiryBean.getModelGroup(), masterFuelBeanArrayList.get(selectItemPosition).getModelVariantDesc());
                    if (!masterModelGroupVariantBeanArrayList.isEmpty()) {
                        spinner_varient.setAdapter(new InterestedModelSpinnerAdapter(getContext(), masterModelGroupVariantBeanArrayList));
                        linear_varient_spinner.setVisibility(View.VISIBLE);

                        // Auto-selects the first variant with a non-null code. That fires the
                        // variant listener, which in turn reloads the colours.
                        for (ModelVarientBean codeDescriptionBean : masterModelGroupVariantBeanArrayList) {
                            String code_varient = codeDescriptionBean.getModelVariantCode();
                            if (code_varient != null) {
                                spinner_varient.setSelection(masterModelGroupVariantBeanArrayList.indexOf(codeDescriptionBean), true);
                                break;
                            }
                        }

                        // On a prefilled lead the saved variant is reselected by code, and the
                        // spinner is locked when a lead ID exists.
                        if (isComingFromQuickEnquiryListClick) {
                            if (mFlatEnquiryBean.getModelVariant() != null || !mFlatEnquiryBean.getModelVariant().equalsIgnoreCase("")) {
                                if (isQuickLeadIdGenerated) {
                                    spinner_varient.setEnabled(false);
                                    populateSpinnerVarient(spinner_varient, mFlatEnquiryBean.getModelVariant(), masterModelGroupVariantBeanArrayList);
                                } else {
                                    spinner_varient.setEnabled(true);
                                    populateSpinnerVarient(spinner_varient, mFlatEnquiryBean.getModelVariant(), masterModelGroupVariantBeanArrayList);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), "No variant for this model", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // These views are bound after the listeners are attached. That works because the listeners
        // only use tv_variant_model when they fire, which happens later.
        tv_variant_model = (TextView) view.findViewById(R.id.tv_variant_model);
        tvFuelType = (TextView) view.findViewById(R.id.tvFuelType);
        tvColorName = (TextView) view.findViewById(R.id.tvColorName);
        etNextFollowDate = (EditText) view.findViewById(R.id.et_next_follow_date);
        etNextFollowTime = (EditText) view.findViewById(R.id.et_next_follow_time);
        etNextFollowRemarks = (EditText) view.findViewById(R.id.et_next_follow_remarks);

        // The showroom address is fetched only when shared preferences hold none yet, which avoids
        // a network call on every form open.
        MPWSharedPref mpwSharedPref = new MPWSharedPref(getActivity());
        if (mpwSharedPref.getShowRoomAddressDetails() == null || mpwSharedPref.getShowRoomAddressDetails().equalsIgnoreCase("")) {
            getDealerAddress();
        }

        rvIntendedDatePurchase = (RecyclerView) view.findViewById(R.id.rv_intended_date_purchase);

        // The query helpers must exist before setData runs, because setData loads every list and
        // image through them.
        masterSyncQueries = new MasterSyncQueries<>(getContext());
        enquiryQueries = new EnquiryQueries<>(getContext());

        // A new form starts with fresh beans. A prefilled form maps the passed lead into a
        // FlatEnquiryBean and keeps the same QuickLeadDetails object for submit to update.
        if (!isComingFromQuickEnquiryListClick) {
            mFlatEnquiryBean = new FlatEnquiryBean();
            quickLeadDetails = new QuickLeadDetails();
        } else {
            mFlatEnquiryBean = mapQuickLeadDetailsWithFlatEnquiryBean(quickLeadDetails);
        }
        // setData must run before disableFormEditing, which disables and hides the views that
        // setData has just filled.
        setData();
        if (isQuickLeadIdGenerated) {
            disableFormEditing();
        }

        // The date and time fields open pickers on tap; their text is written only by the picker
        // callbacks.
        etNextFollowDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateToView(etNextFollowDate);
            }
        });
        etNextFollowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeToView(etNextFollowTime);
            }
        });

    }

    /**
     * Fills or clears the customer fields. It also rebuilds the segment chips, the enquiry-type
     * and source lists and the intended-date chips, resets the vehicle picker, and installs the
     * contact picker and the pin-code watcher. Reset calls it again to restore the starting state.
     */
    public void setData() {
        if (isComingFromQuickEnquiryListClick) {
            etFullName.setText(mFlatEnquiryBean.getCustFullName());
            etMobileNumber.setText(mFlatEnquiryBean.getCustContact());
            etPinCode.setText(mFlatEnquiryBean.getPinCode());
            etEmailAddress.setText(mFlatEnquiryBean.getCustEmailId());
            etNextFollowDate.setText(mFlatEnquiryBean.getFollowupDate());
            etNextFollowTime.setText(mFlatEnquiryBean.getFollowupTime());
            etNextFollowRemarks.setText(mFlatEnquiryBean.getFollowupComments());

            // The follow-up date, time and remarks cannot be changed on a prefilled lead.
            etNextFollowDate.setEnabled(false);
            etNextFollowTime.setEnabled(false);
            etNextFollowRemarks.setEnabled(false);

            tvQEId.setText(mFlatEnquiryBean.getQuickLeadId());
            // For a prefilled lead the fuel spinner is locked, and the saved fuel is looked up
            // from the model group, variant and colour for later reselection.
            if (mFlatEnquiryBean.getModelVariant() != null || !mFlatEnquiryBean.getModelVariant().equalsIgnoreCase("")) {
                spinnerFuelType.setEnabled(false);
                getFuelType = masterSyncQueries.getFuelBeanByModelGroupCodeAndFuel(mFlatEnquiryBean.getModelGroup(), mFlatEnquiryBean.getModelVariant(), mFlatEnquiryBean.getModelColor());
            }
            llLeadId.setVisibility(View.VISIBLE);
        } else {
            llLeadId.setVisibility(View.GONE);
            etFullName.setText("");
            etMobileNumber.setText("");
            etPinCode.setText("");
            etEmailAddress.setText("");
            etNextFollowDate.setText("");
            etNextFollowTime.setText("");
            etNextFollowRemarks.setText("");
        }

        // The segment list is rebuilt from two fixed entries with codes "P" and "C" on every call,
        // so Reset also clears any chip selection.
        masterEnquirySegmnetArrayList = new ArrayList<>();
        masterEnquirySegmnetArrayList.add(new CodeDescriptionBean("Personal", "P", false));
        masterEnquirySegmnetArrayList.add(new CodeDescriptionBean("Commercial", "C", false));

        // A prefilled lead preselects the chip whose code matches its saved segment, ignoring
        // case. Any other value leaves both chips unselected.
        if (isComingFromQuickEnquiryListClick) {
            if (mFlatEnquiryBean.getEnquirySegment().equalsIgnoreCase("P")) {
                masterEnquirySegmnetArrayList.get(0).setSelected(true);
            } else if (mFlatEnquiryBean.getEnquirySegment().equalsIgnoreCase("C")) {
                masterEnquirySegmnetArrayList.get(1).setSelected(true);
            }
        }

        rvEnquirySegment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        enquirySegmentCodeDescriptionRecycler = new CodeDescriptionRecyclerAdapter(getContext(), masterEnquirySegmnetArrayList, this, CONST_ENQ_SEGMENT);
        rvEnquirySegment.setAdapter(enquirySegmentCodeDescriptionRecycler);

        rvEnquiryType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A null listener makes the type chips non-interactive for generated leads; the same
        // pattern is used for the intended-date chips below.
        if (isQuickLeadIdGenerated) {
            rvEnquiryType.setAdapter(new EnquiryTypeRecyclerAdapter(getContext(), masterSyncQueries.getEnquiryTypeBean(mFlatEnquiryBean), null));
        } else {
            rvEnquiryType.setAdapter(new EnquiryTypeRecyclerAdapter(getContext(), masterSyncQueries.getEnquiryTypeBean(mFlatEnquiryBean), this));
        }

        // The source options depend on the enquiry type. onEnquiryTypeCliked reloads them whenever
        // the type changes.
        masterEnquirySource = masterSyncQueries.getQuickEnquirySourceBeanByType(mFlatEnquiryBean.getEnquiryType());
        spinnerEnquirySource.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterEnquirySource));
        // Stores the source code for the chosen position. Code "EVT" opens the campaign dropdown;
        // any other code hides it and clears the campaign code, so a stale campaign is not
        // submitted.
        spinnerEnquirySource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (masterEnquirySource != null) {
                    mFlatEnquiryBean.setEnquirySource(masterEnquirySource.get(position).getCode());
                    if (mFlatEnquiryBean.getEnquirySource() != null && mFlatEnquiryBean.getEnquirySource().equalsIgnoreCase("EVT")) {
                        showCampaignDropDown();
                    } else {
                        if (linearCampaignEvent.getVisibility() == View.VISIBLE) {
                            linearCampaignEvent.setVisibility(View.GONE);
                        }
                        mFlatEnquiryBean.setCampaignCode("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reselects the stored source by code. When no source is stored the spinner goes to
        // position 0, which fires the listener above.
        populateSpinner(spinnerEnquirySource, mFlatEnquiryBean.getEnquirySource(), masterEnquirySource);

        // A fresh model dialog is created on every call. Its list is filled later by
        // changeInterestedModelBySegment.
        interestedModelDialogVertical = InterestedModelDialogVertical.newInstance();
        interestedModelDialogVertical.setOnInterestedModelDialogDismissListener(this);

        // Resets the vehicle picker to the placeholder image with no tick mark until a model is
        // chosen.
        ivIntstVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("novehicle9_1.png"));
        ivIntstVehTickMark.setVisibility(View.INVISIBLE);
        tvIntstVehicleName.setText("Select Vehicle");

        rvIntendedDatePurchase.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (isQuickLeadIdGenerated) {
            rvIntendedDatePurchase.setAdapter(new IntendendDatePurchaseRecyclerAdapter(getContext(), masterSyncQueries.getLikelyPurchaseBean(mFlatEnquiryBean), null));
        } else {
            rvIntendedDatePurchase.setAdapter(new IntendendDatePurchaseRecyclerAdapter(getContext(), masterSyncQueries.getLikelyPurchaseBean(mFlatEnquiryBean), this));
        }

        // Tapping the right-hand drawable of the mobile field opens the contacts phone picker. The
        // result comes back through onActivityResult with RESULT_PICK_CONTACT.
        etMobileNumber.setDrawableClickListener(new DrawableClickListener() {

            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        // Pick a phone number from the contacts
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(intent, RESULT_PICK_CONTACT);
                        break;

                    default:
                        break;
                }

            }

        });

        etPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pin code is checked only when the text length is exactly six. For example,
                // the sixth digit triggers the check, but a seventh digit or a deletion back to
                // five does not.
                if (s.length() == 6) {
                    populatePinCodeBean(s.toString());
                }
            }
        });
    }

    /**
     * Selects the first bean whose code matches itemvalue, ignoring case. A null or empty value
     * selects position 0. A value that matches nothing leaves the current selection as it is.
     */
    public void populateSpinner(Spinner spinner, String itemvalue, ArrayList<CodeDescriptionBean> setOfBeans) {
        if (itemvalue != null && !itemvalue.isEmpty() && itemvalue.length() > 0 && setOfBeans.size() > 0) {
            for (int i = 0; i < setOfBeans.size(); i++) {
                CodeDescriptionBean bean = setOfBeans.get(i);
                if (bean.getCode().equalsIgnoreCase(itemvalue)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        } else {
            spinner.setSelection(0);
        }
    }

    /**
     * Same as populateSpinner, but it matches on variant code and skips beans whose code is null
     * or empty, so they cannot throw during the comparison.
     */
    public void populateSpinnerVarient(Spinner spinner, String itemvalue, ArrayList<ModelVarientBean> setOfBeans) {
        if (itemvalue != null && !itemvalue.isEmpty() && itemvalue.length() > 0 && setOfBeans.size() > 0) {
            for (int i = 0; i < setOfBeans.size(); i++) {
                ModelVarientBean bean = setOfBeans.get(i);

                if (bean.getModelVariantCode() != null && !bean.getModelVariantCode().isEmpty()) {
                    if (bean.getModelVariantCode().equalsIgnoreCase(itemvalue)) {
                        spinner.setSelection(i);
                        break;
                    }
                }

            }
        } else {
            spinner.setSelection(0);
        }
    }

    /**
     * Matches on the variant description, because the fuel listener stores a fuel bean's
     * description rather than its code.
     */
    public void populateSpinnerFuelType(Spinner spinner, String itemvalue, ArrayList<ModelVarientBean> setOfBeans) {
        if (itemvalue != null && !itemvalue.isEmpty() && itemvalue.length() > 0 && setOfBeans.size() > 0) {
            for (int i = 0; i < setOfBeans.size(); i++) {
                ModelVarientBean bean = setOfBeans.get(i);
                if (bean.getModelVariantDesc().equalsIgnoreCase(itemvalue)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        } else {
            spinner.setSelection(0);
        }
    }

    /**
     * A list of exactly two entries always selects position 1, whatever itemvalue is. For example,
     * a list of two has only one position the colour listener stores, since it treats 0 as no
     * choice. Longer lists are matched by code.
     */
    public void populateSpinnerColor(Spinner spinner, String itemvalue, ArrayList<CodeDescriptionBean> setOfBeans) {
        if (setOfBeans.size() == 2) {
            spinner.setSelection(1);
        } else if (itemvalue != null && !itemvalue.isEmpty() && itemvalue.length() > 0 && setOfBeans.size() > 0) {
            for (int i = 0; i < setOfBeans.size(); i++) {
                CodeDescriptionBean bean = setOfBeans.get(i);
                if (bean.getCode().equalsIgnoreCase(itemvalue)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        } else {
            spinner.setSelection(0);
        }
    }
    /**
     * Dispatches clicks for every control this fragment registers as a listener, switching on the
     * view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_intstveh_img:
                // The model picker opens only while no lead ID exists; generated leads keep their
                // model.
                if (!isQuickLeadIdGenerated) {
                    interestedModelDialogVertical.show(getActivity().getSupportFragmentManager(), InterestedModelDialogVertical.class.getSimpleName());
                }
                break;
            // The follow-up dialog receives the lead ID under "quick_lead_id". It is shown with
            // the child fragment manager, which ties it to this fragment.
            case R.id.tv_add_response:
                QuickEnquiryFollowUpDialog quickEnquiryFollowUpDialog = new QuickEnquiryFollowUpDialog();
                Bundle bundleEnquiry = new Bundle();
                QuickEnquiryFollowUpBean followBean = new QuickEnquiryFollowUpBean();
                bundleEnquiry.putString("quick_lead_id", quickLeadDetails.getLeadId());
                quickEnquiryFollowUpDialog.setArguments(bundleEnquiry);
                quickEnquiryFollowUpDialog.show(getChildFragmentManager(), "FollowUpOTFBookingDialog");
                break;

            case R.id.tv_schedule_test_drive:
                scheduleTestDrive();
                break;
            // Submit runs three stages in order: resolve the campaign code, validate and copy the
            // fields, then insert locally. A failure at any stage returns before the insert.
            case R.id.tv_submit:
                // The campaign is required only while the campaign row is visible, that is, when
                // the source is "EVT". Position 0 is treated as no selection.
                if (linearCampaignEvent.getVisibility() == View.VISIBLE) {
                    if (spinnerCompaignNameEvent.getSelectedItemPosition() == 0) {
                        ApplicationUtils.showSnackBar(getContext(), "Please Select Campaign Event.", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (spinnerCompaignNameEvent.getSelectedItemPosition() <= 0) {
                        ApplicationUtils.showSnackBar(getContext(), "No Campaign Event Available. Please Change Enquiry Source.", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        try {
                            // Takes the event code at the selected position of the campaign list.
                            // Any exception is printed and the previous campaign code is kept.
                            if (campaignMasterDataArrayList.size() >= spinnerCompaignNameEvent.getSelectedItemPosition()) {
                                mFlatEnquiryBean.setCampaignCode(campaignMasterDataArrayList.get(spinnerCompaignNameEvent.getSelectedItemPosition()).getEventcd());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    mFlatEnquiryBean.setCampaignCode("");
                }
                if (validateEnquiryForm()) {
                    String draftEnquiry = "";
                    // A prefilled lead reuses its existing enquiry ID, so the insert targets the
                    // same draft. A new lead uses the current count from enquiryQueries, converted
                    // to a string.
                    if (isComingFromQuickEnquiryListClick) {
                        draftEnquiry = mFlatEnquiryBean.getEnquiryId();
                    } else {
                        draftEnquiry = "" + enquiryQueries.getCountQuickEnquiryID();
                    }
                    long current_time = System.currentTimeMillis();
                    // The timestamp is today's date formatted as dd/MM/yyyy.
                    String formated_current_date = SalesGenieDateUtils.getInstance(getContext()).getCurrentFollowUpDate("dd/MM/yyyy", current_time);
                    quickLeadDetails.setTimestamp(formated_current_date);
                    // The record is marked unsynced ("N") and draft ("Y"). disableFormEditing
                    // later hides the add-response button while the draft status is "Y".
                    quickLeadDetails.setSyncStatus("N");
                    quickLeadDetails.setEnquiryDraftStatus("Y");
                    quickLeadDetails.setEnquiryId(draftEnquiry);

                    // The date and time text are joined with a space and reformatted to add
                    // seconds; for example, time "14:30" becomes "14:30:00" with the date part
                    // unchanged. An empty date stores an empty follow-up value.
                    if (etNextFollowDate.getText().toString() != null && etNextFollowDate.getText().toString().trim().length() > 0) {
                        String selection_date = etNextFollowDate.getText().toString().trim() + " " + etNextFollowTime.getText().toString().trim();
                        String goId_format_date = SalesGenieDateUtils.getFormattedDateTimeCode(selection_date, "dd/MM/yyyy HH:mm", "dd/MM/yyyy HH:mm:ss");
                        quickLeadDetails.setFollowupDateTime(goId_format_date);
                    } else {
                        quickLeadDetails.setFollowupDateTime("");
                    }
                    quickLeadDetails.setRemarks(etNextFollowRemarks.getText().toString());
                    // The insert runs in the background with "APP_QUICK_ENQUIRY" as its table
                    // name. The flow continues in cudCallBackInterface.rowID with the inserted row
                    // ID.
                    new BackgroundQueriesForCUD<>(getActivity().getApplicationContext(), "insert", "APP_QUICK_ENQUIRY", quickLeadDetails, cudCallBackInterface, null).execute(draftEnquiry);
                }
                break;
            // Close only reveals the lost-remark section and hides itself. Marking the lead lost
            // needs a second tap on the lost button.
            case R.id.tv_close:
                linearLostEnquiry.setVisibility(View.VISIBLE);
                etLostRemark.clearFocus();
                etLostRemark.requestFocus();

                btnClose.setVisibility(View.GONE);
                break;
            case R.id.tv_lost_quick_enquiry:
                closeQuickEnquiry();
                break;
            // Reset rebuilds lists and clears text through setData. It does not restore the fuel,
            // variant or colour spinners, because setData leaves those alone.
            case R.id.tv_reset:
                setData();
                break;
            // Passes the current enquiry bean to the full enquiry form, then removes this fragment
            // from the back stack.
            case R.id.tv_create_enquiry:
                Intent intent = new Intent(getContext(), EnquiryFormActivity.class);
                intent.putExtra("QUICK_ENQUIRY", mFlatEnquiryBean);
                startActivity(intent);
                getFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * Collects the customer details and the consultant profile values, then starts the test-drive
     * activity with them.
     */
    private void scheduleTestDrive() {
        String customerNumber = etMobileNumber.getText().toString();
        String pincode = etPinCode.getText().toString();
        String email = etEmailAddress.getText().toString();

        String custName = etFullName.getText().toString().trim();
        String firstName = "";
        String lastName = "";
        String modelGroupCode = mFlatEnquiryBean.getModelGroup();
        String ageGroup = mFlatEnquiryBean.getAgeGroup();
        String quickLeadId = mFlatEnquiryBean.getQuickLeadId();

        // The name is split at the first space into at most two parts. For example, "A B C" gives
        // first "A" and last "B C"; a single word becomes both the first and the last name.
        if (custName != null) {
            String[] cus_ary = custName.split(" ", 2);
            firstName = cus_ary[0];
            if (cus_ary.length > 1) {
                lastName = cus_ary[1];
            } else {
                lastName = firstName;
            }
        }

        // Reads the profile JSON from the key-value store. A missing key leaves that field's
        // previous value. The dealer code joins parent and location with an underscore; for
        // example, "P1" and "L2" give "P1_L2".
        KVPairOperation pairOperation = new KVPairOperation(getActivity());
        String str_dsc_profile = pairOperation.getValueForKey("mpw_dsc_profile");
        if (str_dsc_profile != null && !str_dsc_profile.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(str_dsc_profile);
                if (jsonObject.has("parentcode"))
                    str_parentCode = jsonObject.getString("parentcode");
                jsonObject.has("locationName");
                if (jsonObject.has("locationCode"))
                    str_locationCode = jsonObject.getString("locationCode");

                str_dealerCode = str_parentCode + "_" + str_locationCode;

                if (jsonObject.has("DSCName"))
                    str_consultantName = jsonObject.getString("DSCName");
                if (jsonObject.has("contactNumber"))
                    str_consultantContact = jsonObject.getString("contactNumber");
                if (jsonObject.has("MILEID"))
                    str_mileID = jsonObject.getString("MILEID");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Fixed values for a new, non-rescheduled booking. The test-drive source is always
        // "SGN:S".
        Boolean resheduledFlag = false;
        String booker_role = "";
        String TDSOURCE = "SGN:S";


        Intent intent = new Intent(getActivity(), SheduleTestDriveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Flag", "Next");
        bundle.putString("EnquiryType", "Quick");
        bundle.putString("DEALER_CODE", str_dealerCode);

        bundle.putString("PARENT_CODE", str_parentCode);
        bundle.putString("LOCATION_CODE", str_locationCode);

        bundle.putString("EnqueryId", quickLeadId);
        bundle.putString("FirstName", firstName);
        bundle.putString("LastName", lastName);
        bundle.putString("Gender", "");
        // The "DOB" key carries the age group stored in the enquiry bean.
        bundle.putString("DOB", ageGroup);
        bundle.putString("Contact", customerNumber);
        bundle.putString("Email", email);

        bundle.putString("address", "");
        bundle.putString("PIN", pincode);

        bundle.putString("DEFAULT_MODEL_CODE", modelGroupCode);
        bundle.putString("CONSULTANT_NAME", str_consultantName);
        bundle.putString("CONSULTANT_CONTACT", str_consultantContact);
        bundle.putString("MILE_ID", str_mileID);
        bundle.putBoolean("RESCHEDULE_FLAG", resheduledFlag);
        bundle.putString("BOOKER_ROLE", booker_role);
        bundle.putString("TDSOURCE", TDSOURCE);

        // A second bundle goes under "bundle_values". It holds the lead ID under "enquiry_mob_no",
        // an empty follow date, and a notify flag set to true.
        Bundle f_bundle = new Bundle();
        f_bundle.putString("enquiry_mob_no", quickLeadId);
        f_bundle.putString("follow_date", "");
        f_bundle.putBoolean("NOTIFYFLAG", true);
        intent.putExtra("bundle_values", f_bundle);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Refreshes the profile values (cudCallBackInterface needs the parent and location codes from
     * them) and copies the text fields into the bean. It then checks the rules in a fixed order,
     * stops at the first failure with a snackbar, and on success copies every field into
     * quickLeadDetails.
     */
    private boolean validateEnquiryForm() {
        KVPairOperation pairOperation = new KVPairOperation(getActivity());
        String str_dsc_profile = pairOperation.getValueForKey("mpw_dsc_profile");
        if (str_dsc_profile != null && !str_dsc_profile.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(str_dsc_profile);
                if (jsonObject.has("parentcode"))
                    str_parentCode = jsonObject.getString("parentcode");
                jsonObject.has("locationName");
                if (jsonObject.has("locationCode"))
                    str_locationCode = jsonObject.getString("locationCode");

                str_dealerCode = str_parentCode + "_" + str_locationCode;

                if (jsonObject.has("DSCName"))
                    str_consultantName = jsonObject.getString("DSCName");
                if (jsonObject.has("contactNumber"))
                    str_consultantContact = jsonObject.getString("contactNumber");
                if (jsonObject.has("MILEID"))
                    str_mileID = jsonObject.getString("MILEID");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The bean takes the trimmed field text before any check, so it keeps these values even
        // when validation fails.
        mFlatEnquiryBean.setCustFullName(etFullName.getText().toString().trim());
        mFlatEnquiryBean.setCustContact(etMobileNumber.getText().toString().trim());
        mFlatEnquiryBean.setPinCode(etPinCode.getText().toString().trim());
        mFlatEnquiryBean.setCustEmailId(etEmailAddress.getText().toString().trim());

        // Checks run type, then source, then model group, and the first failing one is the only
        // message shown.
        if (mFlatEnquiryBean.getEnquiryType() == null || mFlatEnquiryBean.getEnquiryType().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select enquiry type.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getEnquirySource() == null || mFlatEnquiryBean.getEnquirySource().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select enquiry source.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getModelGroup() == null || mFlatEnquiryBean.getModelGroup().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select model interested.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getModelGroup().toString().trim().equalsIgnoreCase("THRN") && mFlatEnquiryBean.getFuelType().equalsIgnoreCase("") || mFlatEnquiryBean.getFuelType() == null) {
            ApplicationUtils.showSnackBar(getContext(), "Please select fuel type.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getModelGroup().equalsIgnoreCase("THRN") && mFlatEnquiryBean.getModelVariant().equalsIgnoreCase("") || mFlatEnquiryBean.getModelVariant() == null) {
            ApplicationUtils.showSnackBar(getContext(), "Please select variant.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getModelGroup().equalsIgnoreCase("THRN") && mFlatEnquiryBean.getModelColor().equalsIgnoreCase("") || mFlatEnquiryBean.getModelColor() == null) {
            ApplicationUtils.showSnackBar(getContext(), "Please select color.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getInterestedPurchaseDate() != null && mFlatEnquiryBean.getInterestedPurchaseDate().length() < 1) {
            ApplicationUtils.showSnackBar(getContext(), "Please Select INTENDED DATE OF PURCHASE.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getCustFullName() == null || mFlatEnquiryBean.getCustFullName().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please enter name.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getCustContact() == null || mFlatEnquiryBean.getCustContact().trim().equalsIgnoreCase("")) {
            // Focus moves to the mobile field before the snackbar so the user lands on the field
            // that failed.
            etMobileNumber.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please enter mobile number.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getCustContact() != null && mFlatEnquiryBean.getCustContact().trim().length() != 10) {
            etMobileNumber.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please enter valid mobile number. You have entered " + mFlatEnquiryBean.getCustContact().trim().length() + " digit.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mFlatEnquiryBean.getPinCode() == null || mFlatEnquiryBean.getPinCode().trim().equalsIgnoreCase("")) {
            etPinCode.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please enter pin code.", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (etEmailAddress.getText().toString().trim().length() < 1) {
            etEmailAddress.clearFocus();
            etEmailAddress.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Enter valid email address.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!etEmailAddress.getText().toString().trim().equalsIgnoreCase("")) {
            String ePattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+";
            java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
            java.util.regex.Matcher m = p.matcher(etEmailAddress.getText().toString().trim());
            boolean valid = m.matches();
            if (!valid) {
                ApplicationUtils.showSnackBar(getContext(), "Enter valid email address", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                // On success the lead record takes its fields from the bean and the trimmed text.
                // Campaign, variant and colour are included, so submit can insert the record
                // straight away.
                quickLeadDetails.setEnquiryType(mFlatEnquiryBean.getEnquiryType());
                quickLeadDetails.setEnquirySource(mFlatEnquiryBean.getEnquirySource());
                quickLeadDetails.setCustomerName(etFullName.getText().toString().trim());
                quickLeadDetails.setMobileNumber(etMobileNumber.getText().toString().trim());
                quickLeadDetails.setPinCode(etPinCode.getText().toString().trim());
                quickLeadDetails.setEmail(etEmailAddress.getText().toString().trim());
                quickLeadDetails.setModelGroup(mFlatEnquiryBean.getModelGroup());
                quickLeadDetails.setInterestedPurchaseDate(mFlatEnquiryBean.getInterestedPurchaseDate());
                quickLeadDetails.setEnquirySegment(mFlatEnquiryBean.getEnquirySegment());
                quickLeadDetails.setEventcode(mFlatEnquiryBean.getCampaignCode());
                quickLeadDetails.setModelvariantcd(mFlatEnquiryBean.getModelVariant());
                quickLeadDetails.setColourcd(mFlatEnquiryBean.getModelColor());
                return true;
            }

        } else {
            quickLeadDetails.setEnquiryType(mFlatEnquiryBean.getEnquiryType());
            quickLeadDetails.setEnquirySource(mFlatEnquiryBean.getEnquirySource());
            quickLeadDetails.setCustomerName(etFullName.getText().toString().trim());
            quickLeadDetails.setMobileNumber(etMobileNumber.getText().toString().trim());
            quickLeadDetails.setPinCode(etPinCode.getText().toString().trim());
            quickLeadDetails.setEmail(etEmailAddress.getText().toString().trim());
            quickLeadDetails.setModelGroup(mFlatEnquiryBean.getModelGroup());
            quickLeadDetails.setInterestedPurchaseDate(mFlatEnquiryBean.getInterestedPurchaseDate());
            quickLeadDetails.setEnquirySegment(mFlatEnquiryBean.getEnquirySegment());
            quickLeadDetails.setEventcode(mFlatEnquiryBean.getCampaignCode());
            quickLeadDetails.setModelvariantcd(mFlatEnquiryBean.getModelVariant());
            quickLeadDetails.setColourcd(mFlatEnquiryBean.getModelColor());
            return true;
        }
    }

    /**
     * Looks the pin code up in master data. An invalid pin shakes the field, sets an error and
     * refocuses it; a valid pin changes nothing on screen.
     */
    public void populatePinCodeBean(String et_PinCode) {
        if (!masterSyncQueries.isPincodeValid(et_PinCode).getIsValidPinCode()) {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            etPinCode.startAnimation(shake);
            etPinCode.setError("Invalid Pincode");
            etPinCode.clearFocus();
            etPinCode.requestFocus();
        }
    }


    /**
     * Selecting a type stores its code, reloads the source list for that type, and reselects the
     * stored source if it is still offered. Deselecting clears only the type and leaves the source
     * list in place.
     */
    @Override
    public void onEnquiryTypeCliked(View v, MasterRecordBean bean) {
        if (bean.isSelected()) {
            mFlatEnquiryBean.setEnquiryType(bean.getCode());
            masterEnquirySource = masterSyncQueries.getQuickEnquirySourceBeanByType(mFlatEnquiryBean.getEnquiryType());
            spinnerEnquirySource.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterEnquirySource));
            populateSpinner(spinnerEnquirySource, mFlatEnquiryBean.getEnquirySource(), masterEnquirySource);
        } else {
            mFlatEnquiryBean.setEnquiryType("");
        }
    }

    @Override
    public void onInterestedModelDialogDismissed(InterestedInModelRecylerAdapter.InterestedInModelBean interestedInModelBean) {

        // A dismissal with no bean, or with an unselected bean, leaves the form unchanged.
        if (interestedInModelBean == null) {
            return;
        }
        if (interestedInModelBean.isSelected()) {
            ivIntstVehImg.setImageBitmap(interestedInModelBean.getImageBitmap());
            ivIntstVehTickMark.setSelected(interestedInModelBean.isSelected());
            ivIntstVehTickMark.setVisibility(View.VISIBLE);
            tvIntstVehicleName.setText(interestedInModelBean.getModelName());
            // Stores the chosen model group. A new form also clears fuel, colour and variant, so
            // values from a different model cannot survive.
            mFlatEnquiryBean.setModelGroup(interestedInModelBean.getModelCode());
            if (!isComingFromQuickEnquiryListClick) {
                mFlatEnquiryBean.setFuelType("");
                mFlatEnquiryBean.setModelColor("");
                mFlatEnquiryBean.setModelVariant("");
            }
            // Only model group "THRN" shows the fuel spinner. Any other group hides fuel, variant
            // and colour and resets them to position 0.
            if (interestedInModelBean.getModelCode().equalsIgnoreCase("THRN")) {
                tvFuelType.setText("FUEL TYPE");
                masterFuelBeanArrayList = masterSyncQueries.getFuelTypeList(interestedInModelBean.getModelCode());
                if (!masterFuelBeanArrayList.isEmpty()) {
                    spinnerFuelType.setAdapter(new InterestedModelSpinnerAdapter(getContext(), masterFuelBeanArrayList));
                    linearFuelType.setVisibility(View.VISIBLE);
                    // Selects the first fuel with a non-null code. That fires the fuel listener,
                    // which cascades into the variant and colour lists.
                    for (ModelVarientBean codeDescriptionBean : masterFuelBeanArrayList) {
                        String code_fuel = codeDescriptionBean.getModelVariantCode();
                        if (code_fuel != null) {
                            spinnerFuelType.setSelection(masterFuelBeanArrayList.indexOf(codeDescriptionBean), true);
                            break;
                        }
                    }

                } else {
                    Toast.makeText(getContext(), "No fuel type available for this model", Toast.LENGTH_LONG).show();
                }
            } else {
                linearFuelType.setVisibility(View.GONE);
                spinnerFuelType.setSelection(0);
                linear_varient_spinner.setVisibility(View.GONE);
                spinner_varient.setSelection(0);
                linearColor.setVisibility(View.GONE);
                spinnerInterestedColor.setSelection(0);
            }

            // On a prefilled lead with a visible fuel row, the saved fuel is reselected from the
            // first entry of the lookup made in setData, and the spinner is locked when a lead ID
            // exists.
            if (isComingFromQuickEnquiryListClick) {
                if (linearFuelType.getVisibility() == View.VISIBLE) {
                    if (isQuickLeadIdGenerated) {
                        if (getFuelType.size() > 0) {
                            spinnerFuelType.setEnabled(false);
                            populateSpinnerFuelType(spinnerFuelType, getFuelType.get(0).getFuelType(), masterFuelBeanArrayList);
                        }
                    } else {
                        spinnerFuelType.setEnabled(true);
                        populateSpinnerFuelType(spinnerFuelType, getFuelType.get(0).getFuelType(), masterFuelBeanArrayList);
                    }
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than OK is logged as a failed contact pick, whatever request code it
        // came with.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_PICK_CONTACT) {
                contactPicked(data);
            }
        } else {
            Log.e("FragmentQuickEnquiry", "Failed to pick contact");
        }
    }

    /**
     * Reads the name and number from the first row of the picked contact. Exceptions, such as a
     * null cursor, are printed and the fields are left unchanged.
     */
    private void contactPicked(Intent data) {
        try {
            Cursor cursor;
            String phoneNo = null;
            String name = null;
            Uri uri = data.getData();
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int contactName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            phoneNo = cursor.getString(phoneIndex);
            name = cursor.getString(contactName);
            cursor.close();
            if (name != null) {
                etFullName.setText(name);
            }
            if (phoneNo != null) {
                // Strips whitespace and hyphens, then keeps the last ten characters. For example,
                // "+1 555-010-1234" becomes "+15550101234" (12 characters) and then "5550101234".
                // Fewer than ten characters clear the field.
                String no = phoneNo.replaceAll("\\s+", "").replaceAll("-", "");
                if (no.trim().length() == 10)
                    etMobileNumber.setText(no);
                else if (no.trim().length() > 10) {
                    String noTen = no.trim().substring(no.trim().length() - 10);
                    etMobileNumber.setText(noTen);
                } else {
                    etMobileNumber.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the code of the chosen purchase-date chip, or clears it on deselect.
     */
    @Override
    public void onIntendedDateCliked(View v, MasterRecordBean bean) {
        if (bean.isSelected()) {
            mFlatEnquiryBean.setInterestedPurchaseDate(bean.getCode());
        } else {
            mFlatEnquiryBean.setInterestedPurchaseDate("");
        }
    }

    /**
     * Shown after a successful server creation. The dialog cannot be cancelled, so one of its
     * buttons must be pressed. Both buttons pop this fragment, and OK schedules the test drive
     * first.
     */
    private void createTestDriveScheduleDialog() {
        final android.app.Dialog confirmDialog = new android.app.Dialog(getContext());
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.td_reschedule_cancel_dialog);
        TextView tv_message = (TextView) confirmDialog.findViewById(R.id.txt_msg);
        tv_message.setText(getContext().getResources().getString(R.string.schd_test_drive_message));
        Button btnOk = (Button) confirmDialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scheduleTestDrive();
                confirmDialog.dismiss();
                getFragmentManager().popBackStack();
            }
        });
        Button btnCancel = (Button) confirmDialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                getFragmentManager().popBackStack();
            }
        });
        confirmDialog.show();
    }

    /**
     * A segment click always resets the vehicle picker. A new form also clears the model group.
     * Selecting a segment stores it and loads that segment's models; deselecting clears the
     * segment and empties the dialog list.
     */
    @Override
    public void onCodeDescBeanClicked(View v, CodeDescriptionBean codeDescriptionBean, int constVal) {
        switch (constVal) {
            case CONST_ENQ_SEGMENT:
                if (!isComingFromQuickEnquiryListClick) {
                    mFlatEnquiryBean.setModelGroup("");
                }
                ivIntstVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("novehicle9_1.png"));
                ivIntstVehTickMark.setVisibility(View.INVISIBLE);
                tvIntstVehicleName.setText("Select Vehicle");
                if (codeDescriptionBean.isSelected()) {
                    mFlatEnquiryBean.setEnquirySegment(codeDescriptionBean.getCode());
                    changeInterestedModelBySegment(codeDescriptionBean.getCode());
                } else {
                    mFlatEnquiryBean.setEnquirySegment("");
                    interestedModelDialogVertical.setInterestedInModelBeanArrayList(null, getContext());
                }
                // For generated leads the chips stop reacting after the first callback, which the
                // prefill path triggers.
                if (isQuickLeadIdGenerated) {
                    enquirySegmentCodeDescriptionRecycler.setOnCodeDescriptionBeanClickListener(null);
                }
        }
    }

    /**
     * Loads the commercial models for "C" and the default list for anything else, then prepares
     * the dialog list with the current model first.
     */
    public void changeInterestedModelBySegment(String seg) {
        ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> data = null;
        if (seg.equalsIgnoreCase("C")) {
            data = masterSyncQueries.getInterestedModelBeanCommercial();
        } else {
            data = masterSyncQueries.getInterestedModelBean();
        }
        InterestedInModelRecylerAdapter.InterestedInModelBean interestedInModelBean = null;
        // Move the currently chosen model to the top of the list
        for (InterestedInModelRecylerAdapter.InterestedInModelBean inModelBean : data) {
            if (inModelBean.getModelCode().equalsIgnoreCase(mFlatEnquiryBean.getModelGroup())) {
                inModelBean.setSelected(true);
                data.remove(inModelBean);
                data.add(0, inModelBean);
                break;
            }
        }
        interestedModelDialogVertical.setInterestedInModelBeanArrayList(data, getContext());
        // Only prefilled forms treat the first entry as chosen. They replay the dismissal callback
        // so the fuel, variant and colour cascade runs for the saved model.
        if (isComingFromQuickEnquiryListClick) {
            interestedInModelBean = data.get(0);
        }
        if (interestedInModelBean != null && interestedInModelBean.isSelected()) {
            ivIntstVehImg.setImageBitmap(interestedInModelBean.getImageBitmap());
            ivIntstVehTickMark.setVisibility(View.VISIBLE);
            ivIntstVehTickMark.setSelected(interestedInModelBean.isSelected());
            tvIntstVehicleName.setText(interestedInModelBean.getModelName());
            onInterestedModelDialogDismissed(interestedInModelBean);
        }
    }

    /**
     * Builds a FlatEnquiryBean from the lead's saved fields so the form can display and edit them.
     */
    public FlatEnquiryBean mapQuickLeadDetailsWithFlatEnquiryBean(QuickLeadDetails qd) {
        FlatEnquiryBean mFlatEnquiryBean = new FlatEnquiryBean();
        mFlatEnquiryBean.setModelColor(qd.getColourcd());
        mFlatEnquiryBean.setModelVariant(qd.getModelvariantcd());
        mFlatEnquiryBean.setEnquiryType(qd.getEnquiryType());
        mFlatEnquiryBean.setEnquirySource(qd.getEnquirySource());
        mFlatEnquiryBean.setModelGroup(qd.getModelGroup());
        mFlatEnquiryBean.setEnquirySegment(qd.getEnquirySegment());
        mFlatEnquiryBean.setInterestedPurchaseDate(qd.getInterestedPurchaseDate());

        mFlatEnquiryBean.setCustFullName(qd.getCustomerName());
        mFlatEnquiryBean.setCustContact(qd.getMobileNumber());
        mFlatEnquiryBean.setPinCode(qd.getPinCode());
        mFlatEnquiryBean.setCustEmailId(qd.getEmail());

        mFlatEnquiryBean.setEnquiryId(qd.getEnquiryId());
        mFlatEnquiryBean.setQuickLeadId(qd.getLeadId());
        mFlatEnquiryBean.setCampaignCode(qd.getEventcode());

        // Splits the follow-up date-time at spaces. The first part becomes the date and the
        // second, if present, the time; for example, "dd/MM/yyyy HH:mm:ss" text yields both parts.
        // An empty value stores a single space in each.
        if (qd.getNextFollowupDatetime() != null && !TextUtils.isEmpty(qd.getNextFollowupDatetime())) {
            String[] dateTime = qd.getNextFollowupDatetime().split(" ");
            mFlatEnquiryBean.setFollowupDate(dateTime[0]);
            if (dateTime.length > 1) {
                mFlatEnquiryBean.setFollowupTime(dateTime[1]);
            }
        } else {
            mFlatEnquiryBean.setFollowupDate(" ");
            mFlatEnquiryBean.setFollowupTime(" ");
        }

        mFlatEnquiryBean.setFollowupComments(qd.getNextFollowupRemarks());
        return mFlatEnquiryBean;
    }

    /**
     * Locks the customer fields and the source spinner, and removes the contact picker. It swaps
     * submit and reset for create-enquiry and close, and shows the test-drive button only when the
     * feature flag is on.
     */
    private void disableFormEditing() {
        etFullName.setEnabled(false);
        etMobileNumber.setEnabled(false);
        etMobileNumber.setDrawableClickListener(null);
        etPinCode.setEnabled(false);
        etEmailAddress.setEnabled(false);

        spinnerEnquirySource.setEnabled(false);

        tvSubmit.setVisibility(View.GONE);
        tvReset.setVisibility(View.GONE);
        tvCreateEnquiry.setVisibility(View.VISIBLE);
        MPWSharedPref mpwSharedPref = new MPWSharedPref(getContext());
        if (mpwSharedPref.getIsTDFeatureApplciable()) {
            tvScheduleTestDrive.setVisibility(View.VISIBLE);
        }
        btnClose.setVisibility(View.VISIBLE);
        spinnerCompaignNameEvent.setEnabled(false);

        // Add-response is offered only when the lead's draft status is not "Y".
        if (!quickLeadDetails.getEnquiryDraftStatus().equalsIgnoreCase("Y")) {
            tvAddResponse.setVisibility(View.VISIBLE);
            tvAddResponse.setOnClickListener(this);
        }
    }

    /**
     * Handles the server reply to quick-lead creation by reading only the first element of the
     * response. On success with a non-empty lead ID, it updates the local row by enquiry ID,
     * stores the ID in the bean and offers a test drive. Otherwise it shows message2, or the
     * connection message. A null response does nothing.
     */
    IServerConnnectionResponseInterface iServerConnnectionResponseInterface = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList response, String response_message) {
            if (response != null) {
                CreateQuickEnquiryResponse result = (CreateQuickEnquiryResponse) response.get(0);
                if (result != null && result.getMessage().trim().equalsIgnoreCase("SUCCESS") && !result.getQuickLeadId().isEmpty()) {
                    enquiryQueries.updateQuickEnquiry(quickLeadDetails.getEnquiryId(), result.getQuickLeadId());
                    Toast.makeText(getContext(), "QuickLead Generated Successfully.", Toast.LENGTH_SHORT).show();
                    mFlatEnquiryBean.setQuickLeadId(result.getQuickLeadId());
                    createTestDriveScheduleDialog();
                } else if (result != null && !result.getMessage2().isEmpty()) {
                    Toast.makeText(getContext(), result.getMessage2(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), response_message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * Continues submit after the local insert. A row ID of 0 stops the flow. Any other ID maps the
     * lead into a request bean with the profile's location and parent codes.
     */
    CUDCallBackInterface cudCallBackInterface = new CUDCallBackInterface() {
        @Override
        public void rowID(long id) {
            if (id != 0) {
                QuickEnquiryFormBean quickEnquiryFormBean = new EnquiryMapper(getContext()).setQuickEnquiryFromDB(quickLeadDetails);
                quickEnquiryFormBean.setLocationcode(str_locationCode);
                quickEnquiryFormBean.setParentcode(str_parentCode);

                // Online, the lead is posted with the device IMEI as the task argument. Offline,
                // the form closes and the stored row keeps sync status "N".
                if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                    new ServerConnection<>(true, getContext(), "https://gateway.example/dms_prod/preSales/quickLeadCreation", quickEnquiryFormBean, CreateQuickEnquiryResponse.class, "POST", "service_type_quick_enquiry", iServerConnnectionResponseInterface).execute(MPWMainActivity.IMEI_CODE);
                } else {
                    Toast.makeText(getContext(), "QuickLead Stored.", Toast.LENGTH_SHORT).show();
                    getFragmentManager().popBackStack();
                }
            }
        }
    };


    /**
     * Requires a connection and a non-empty lost remark. It posts the lead ID and remark as task
     * arguments, and on success deletes the local row using the lead ID the server returns.
     */
    private void closeQuickEnquiry() {
        if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            if (etLostRemark.getText().toString().trim().length() < 1) {
                etLostRemark.clearFocus();
                etLostRemark.requestFocus();
                ApplicationUtils.showSnackBar(getContext(), "Enter Lost Remark.", Toast.LENGTH_SHORT).show();
                return;
            }
            new ServerConnection<>(true, getContext(), "https://gateway.example/dms_prod/preSales/updateQuickleadLost", null, CreateQuickEnquiryResponse.class, "POST", "service_type_update_quick_enquiry", new IServerConnnectionResponseInterface() {
                @Override
                public void getServerResponse(ArrayList response, String response_message) {
                    if (response != null) {
                        CreateQuickEnquiryResponse result = (CreateQuickEnquiryResponse) response.get(0);
                        if (result != null && result.getMessage().trim().equalsIgnoreCase("SUCCESS") && !result.getQuickLeadId().isEmpty()) {
                            enquiryQueries.deleteQuickEnquiry(result.getQuickLeadId(), "quick_lead_id");
                            Toast.makeText(getContext(), "QuickLead Closed Successfully.", Toast.LENGTH_SHORT).show();
                            getFragmentManager().popBackStack();
                        } else {
                            Toast.makeText(getContext(), response_message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }).execute(MPWMainActivity.IMEI_CODE, quickLeadDetails.getLeadId(), etLostRemark.getText().toString());
        } else {
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the campaign row and loads the campaign list into its spinner. An empty list leaves
     * the previous adapter and shows a snackbar.
     */
    public void showCampaignDropDown() {
        linearCampaignEvent.setVisibility(View.VISIBLE);
        campaignMasterDataArrayList = masterSyncQueries.getCampaignEventMasterBean();
        if (!campaignMasterDataArrayList.isEmpty()) {
            spinnerCompaignNameEvent.setVisibility(View.VISIBLE);
            spinnerCompaignNameEvent.setAdapter(new CampaignEventSpinnerAdapter(getContext(), campaignMasterDataArrayList));
        } else {
            ApplicationUtils.showSnackBar(getContext(), "No Campaign Event Available. Please Change Enquiry Source.", Toast.LENGTH_SHORT).show();
        }

        if (mFlatEnquiryBean.getCampaignCode() != null && !mFlatEnquiryBean.getCampaignCode().equalsIgnoreCase("") && !campaignMasterDataArrayList.isEmpty()) {
            // The search for the saved campaign starts at index 1, because submit treats position
            // 0 as no choice.
            for (int i = 1; i < campaignMasterDataArrayList.size(); i++) {
                CampaignDetailsBean campaignDetailsBean = campaignMasterDataArrayList.get(i);
                if (campaignDetailsBean.getEventcd().equalsIgnoreCase(mFlatEnquiryBean.getCampaignCode())) {
                    spinnerCompaignNameEvent.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Opens a date picker whose minimum is the current time, so past days cannot be chosen. It
     * writes dd/MM/yyyy with an English locale, matching the pattern submit parses.
     */
    private void setDateToView(final EditText dateToView) {
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                dateToView.setText(sdf.format(myCalendar.getTime()));
            }
        };

        DatePickerDialog dialog = new DatePickerDialog(getContext(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dialog.setTitle("Select Date");
        dialog.show();
    }

    /**
     * Opens a 24-hour time picker starting at the current time and writes hours and minutes joined
     * by a colon; for example, 14 and 30 give "14:30".
     */
    private void setTimeToView(final EditText timeToView) {
        final Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog timePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selecteHrs, int selectMin) {
                timeToView.setText(selecteHrs + ":" + selectMin);
            }
        }, hour, minute, true);
        timePicker.setTitle("Select Time");
        timePicker.show();
    }

    /**
     * Builds the dealer code from the profile as parent "_" location, appends it as the DealerCode
     * query parameter, and starts AsyncGetShowRoomAddress when online. Any exception is caught and
     * reported with a snackbar.
     */
    private void getDealerAddress() {
        String parentCode = "";
        String locationCode = "";
        KVPairOperation pairOperation = new KVPairOperation(getActivity());
        String str_dsc_profile = pairOperation.getValueForKey("mpw_dsc_profile");
        String dealerAddressUrl = "";
        if (str_dsc_profile != null && !str_dsc_profile.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(str_dsc_profile);
                if (jsonObject.has("parentcode")) {
                    parentCode = jsonObject.getString("parentcode");
                }
                if (jsonObject.has("locationCode")) {
                    locationCode = jsonObject.getString("locationCode");
                }
                dealerAddressUrl = parentCode + "_" + locationCode;
                Log.d("my_tag", "updateTDVehicleDetails: " + dealerAddressUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dealerAddressUrl = "https://gateway.example/salesgenie_prod/TDDealer?DealerCode=" + dealerAddressUrl;
        try {
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                Log.v("my_tag", "********* GETTING ADDRESS *************");
                AsyncGetShowRoomAddress asyncGetShowRoomAddress = new AsyncGetShowRoomAddress(getActivity());
                asyncGetShowRoomAddress.execute(dealerAddressUrl);
            } else
                ApplicationUtils.showSnackBar(getActivity(), getContext().getResources().getString(R.string.no_internet_connection), -1).show();
        } catch (Exception e) {
            e.printStackTrace();
            ApplicationUtils.showSnackBar(getActivity(), "Something wen't wrong\nPlease try again...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets or clears the variant the same way as the anonymous variant listener in initView, but
     * does not reload the colours.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0 && view.getId() == R.id.spinner_varient) {
            mFlatEnquiryBean.setModelVariant("");
        } else if (position >= 0 && view.getId() == R.id.spinner_varient) {
            if (linear_varient_spinner.getVisibility() == View.VISIBLE) {
                mFlatEnquiryBean.setModelVariant(masterModelGroupVariantBeanArrayList.get(position).getModelVariantCode());
            } else {
                mFlatEnquiryBean.setModelVariant("");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
