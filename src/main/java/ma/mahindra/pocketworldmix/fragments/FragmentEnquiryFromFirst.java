/*
 * Drives the first step of an enquiry form. It fills its views from the host activity's enquiry
 * bean and from master-data queries, and writes each selection back into that bean. On Next it
 * validates, may ask the server about duplicates, then saves a draft and moves to step two.
 * Choices cascade: enquiry type reloads sources, a source may show the mitra row, a model loads
 * variants, a variant loads capacities, a capacity loads colours, and a valid pin code loads
 * tehsils, then districts and state. The asynchronous save reports through rowID, which alone
 * advances the form.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CodeDescriptionSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ColorNameRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CustomEditText;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CustomListAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CustomerAgeRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CustomerTypeRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.EnquiryTypeRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.GenderBeanRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedModelSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OwnedModelSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.SeatingCapacityRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.WhichCarBrandYouOwnRecylerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.GenderBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.PinCodeBean;
import ma.mahindra.pocketworldmix.beans.enquiryPop.DupEnqResponseModel;
import ma.mahindra.pocketworldmix.beans.enquiryPop.GetEnquiryDetailsRequest;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateEnquiryResponse;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dialog.DuplicateEnquiryPopUpDailog;
import ma.mahindra.pocketworldmix.dialog.InterestedModelDialogVertical;
import ma.mahindra.pocketworldmix.dialog.OwnedModelBrandsDialogVertical;
import ma.mahindra.pocketworldmix.interfaces.DrawableClickListener;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.mastersync.OwnedVehileBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself is the listener for every adapter, dialog and spinner it creates. The
 * duplicate-check reply is the exception: it goes to the separate
 * resultInterfaceToGetEnquiryDetails field.
 */
public class FragmentEnquiryFromFirst extends Fragment implements View.OnClickListener,
        EnquiryTypeRecyclerAdapter.OnEnquiryTypeClickListener,
        CustomerTypeRecylerAdapter.OnCustomerTypeClickListener,
        ColorNameRecylerAdapter.OnColorNameClickListener,
        CustomerAgeRecyclerAdapter.OnCustomerAgeClickListener,
        SeatingCapacityRecyclerAdapter.OnSeatingCapacityClickListener,
        InterestedModelDialogVertical.onInterestedModelDialogDismissListener,
        GenderBeanRecyclerAdapter.OnGenderBeanClickListener,
        OwnedModelBrandsDialogVertical.onOwnedModelBrandDismissListener,
        AdapterView.OnItemSelectedListener, CustomListAdapter.OnCustonListItemClickListener, CUDCallBackInterface, IServerConnnectionResponseInterface,
        DuplicateEnquiryPopUpDailog.OnCreateNewClicklistner {


    /**
     * Created in initView and reused for the duplicate check. The network callback and the failure
     * path in onClick both check isShowing before dismissing it.
     */
    ProgressDialog progressDialog;
    public DuplicateEnquiryPopUpDailog duplicateEnquiryPopUpDailog;
    /**
     * Receives the duplicate check started in onClick. A null result, or a first element whose
     * IsSuccessful is not "1" (case-insensitive), counts as no duplicate and saves the draft
     * through callNext. "1" opens the duplicate dialog, whose create-new action also ends in
     * callNext. The cast assumes the first element is a DupEnqResponseModel, the class handed to
     * ServerConnection.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetEnquiryDetails = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList result, String response) {

            // Dismissed before either branch, so the spinner is gone before the duplicate dialog
            // opens or the save starts.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result != null) {
                ArrayList<DupEnqResponseModel> dupEnqResponseModelArrayList = new ArrayList<>();
                DupEnqResponseModel dupEnqResponseModel = (DupEnqResponseModel) result.get(0);

                if (dupEnqResponseModel.getIsSuccessful().equalsIgnoreCase("1")) {
                    callDailog(dupEnqResponseModel);
                } else {
                    callNext();
                }
            } else {
                callNext();
            }
        }

    };
    private CustomEditText etFullName;
    private CustomEditText etMobileNumber;
    private CustomEditText etOnlineBookingRef;
    private RecyclerView rvEnquiryType;
    /**
     * Its visibility doubles as a flag: validateEnquiryForm requires a mitra only while this row
     * is visible.
     */
    private LinearLayout linearMitra;
    private Spinner spinnerMitraType;
    private CustomEditText etPinCode;
    private LinearLayout linearTehsil;
    private TextInputLayout linearDistrict;
    private Spinner spinnerTehsil;
    private Spinner spinner_district;
    private RecyclerView rvCustomerType;
    private RecyclerView rvGender;
    /**
     * While visible, validation requires a corporate code and a corporate type. Its visibility is
     * switched only by onCustomerTypeClicked.
     */
    private LinearLayout linearCorporate;
    // Corporate selection views
    private AutoCompleteTextView autoCompleteTVCorporate;
    private Spinner spinnerCorporate, spinnerCorporateType;


    private RecyclerView rvInterestedColor;
    /**
     * Each list backs the spinner of the same name, and listeners index it by spinner position. A
     * list must therefore be replaced together with its spinner's adapter.
     */
    private ArrayList<CodeDescriptionBean> masterOccupationType, masterEnquirySource, masterCorporateTypeArrayList, masterCorporateArrayList, masterTehsilBeanArrayList, masterDistrictArrayList, masterMitraTypeArrayList, masterColorCodeBeanArrayList;
    private Spinner spinnerOccupationType, spinnerEnquirySource;
    private Spinner spinnerOwnedCarModel;
    /**
     * Indexed by owned-model spinner position; it is replaced along with that spinner's adapter
     * whenever a brand is chosen.
     */
    private ArrayList<OwnedVehileBean> spinnerOwnedCarModelList;
    /**
     * Capacities loaded for the last chosen variant, null until a variant is picked. Validation
     * skips the capacity check when this list is empty.
     */
    private ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> seatingCapacityBeans;

    private RecyclerView rvSeatingCapacity;
    private TextView tvColorName, tvIntstVehicleName, tvOwnedVehName;
    private ImageView ivIntstVehImg, ivIntstVehTickMark, ivOwnedVehTickMrk, ivOwnedVehImg;

    private InterestedModelDialogVertical interestedModelDialogVertical;
    private OwnedModelBrandsDialogVertical ownedModelBrandsDialogVertical;

    /**
     * Indexed by variant spinner position. onItemSelected and onSeatingCapacityClicked both read
     * it, so it is only replaced together with the variant adapter in
     * onInterestedModelDialogDismissed.
     */
    private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;

    private Spinner spinnerVarient, spinnerInterestedColor;
    private LinearLayout linearVarientSpinner, linearCarBrandDropDown, linearSeatingCapacity;
    private EnquiryFormActivity enquiryFormActivity;
    private MasterSyncQueries masterSyncQueries;
    /**
     * Result of the last pin code lookup. The tehsil and district listeners write the chosen codes
     * into it, and onClick copies state, district and tehsil from it into the bean only when it is
     * non-null.
     */
    private PinCodeBean pinCodeBean;
    /**
     * Variant spinner position of the chosen variant, or -1 when none is chosen. It is reset on
     * every model change, and colours load in onSeatingCapacityClicked only while it is above
     * zero.
     */
    private int interestedVarientPosition = -1;
    /**
     * One shared instance per process, until that instance is destroyed. newInstance always
     * replaces it, while getInstance creates it only when none exists yet.
     */
    private static FragmentEnquiryFromFirst fragmentEnquiryFromFirst;
    /**
     * Builds the duplicate-check request body from contact, segment, model group, variant and
     * seating capacity.
     */
    private TestDriveMapper testDriveMapper = new TestDriveMapper();
    /**
     * Models mapped in the stored profile. It stays null when the profile JSON has no ModelsMapped
     * or fails to parse, and becomes an empty array when no profile is stored.
     */
    private JSONArray jsonArray;
    private JSONArray jsonArrayModelMapped;
    private String userProfile;

    /**
     * Replaces the shared instance unconditionally, then returns it through getInstance, which now
     * finds it non-null.
     */
    public static FragmentEnquiryFromFirst newInstance() {
        fragmentEnquiryFromFirst = new FragmentEnquiryFromFirst();
        return getInstance();
    }

    /**
     * Lazily creates the shared fragment on first use. After that, the same object is returned
     * until newInstance replaces it or it is destroyed.
     */
    public static FragmentEnquiryFromFirst getInstance() {
        if (fragmentEnquiryFromFirst == null) {
            return newInstance();
        }
        return fragmentEnquiryFromFirst;
    }

    /**
     * Clears the shared reference only if it still points here. Destroying an older fragment after
     * newInstance has made a newer one therefore keeps the newer one reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentEnquiryFromFirst == this) {
            fragmentEnquiryFromFirst = null;
        }
    }

    /**
     * Hides the soft keyboard once the host activity exists, using this fragment's window token;
     * getView is non-null here because onCreateView has already returned the inflated layout.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Builds the whole page from the activity's enquiry bean. initView must run first: it creates
     * the progress dialog and finds the corporate-name views that the restore code below writes
     * into. Stored values are applied through the same listeners and callbacks a user tap would
     * trigger, so dependent rows rebuild themselves. In follow-up edit mode, name and source are
     * disabled, and the enquiry type and age adapters get no listener, so those values cannot
     * change.
     */
    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_enquiry_form_first, container, false);

        initView(v);
        // The cast assumes the host is EnquiryFormActivity; every later step reads and writes its
        // mFlatEnquiryBean and mMasterOwnedMakeModelBeans.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();

        enquiryFormActivity.setPageMarkerParams(v);
        masterSyncQueries = new MasterSyncQueries<>(getContext());
        enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID, null, null);
        rvEnquiryType = (RecyclerView) v.findViewById(R.id.rv_enquiry_type);
        rvEnquiryType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // With a null listener the adapter has nobody to report taps to, so in follow-up edit the
        // stored enquiry type stays as loaded.
        if (enquiryFormActivity.isEditFromFollowUp) {
            rvEnquiryType.setAdapter(new EnquiryTypeRecyclerAdapter(getContext(), masterSyncQueries.getEnquiryTypeBean(enquiryFormActivity.mFlatEnquiryBean), null));
        } else {
            rvEnquiryType.setAdapter(new EnquiryTypeRecyclerAdapter(getContext(), masterSyncQueries.getEnquiryTypeBean(enquiryFormActivity.mFlatEnquiryBean), this));
        }

        linearMitra = (LinearLayout) v.findViewById(R.id.linear_mitra);
        linearMitra.setVisibility(View.GONE);
        spinnerMitraType = (Spinner) v.findViewById(R.id.spinner_mtr_typ);
        // Copies both the mitra code and its description into the bean. masterMitraTypeArrayList
        // is filled by the source listener before this spinner gets an adapter, so it is already
        // set when this fires.
        spinnerMitraType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {//Mitraid
                enquiryFormActivity.mFlatEnquiryBean.setMitraID(masterMitraTypeArrayList.get(position).getCode());
                enquiryFormActivity.mFlatEnquiryBean.setMitraName(masterMitraTypeArrayList.get(position).getDescription());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        etOnlineBookingRef = (CustomEditText) v.findViewById(R.id.et_onlin_ref);
        etOnlineBookingRef.setVisibility(View.GONE);
        // Only references longer than one character are restored. The field itself stays hidden
        // until the source listener sees enquiry type INT.
        if (enquiryFormActivity.mFlatEnquiryBean.getOnlineBookingRef() != null)
            if (enquiryFormActivity.mFlatEnquiryBean.getOnlineBookingRef().length() > 1) {
                etOnlineBookingRef.setText(enquiryFormActivity.mFlatEnquiryBean.getOnlineBookingRef());
            }

        masterEnquirySource = masterSyncQueries.getEnquirySourceBeanByTypeNew(enquiryFormActivity.mFlatEnquiryBean);
        spinnerEnquirySource = (Spinner) v.findViewById(R.id.spinner_enquiry_source);
        spinnerEnquirySource.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterEnquirySource));
        // Runs on every source change, including the programmatic one from populateSpinner.
        // Position 0 leaves the stored source unchanged. Type INT shows the booking reference and
        // clears the mitra. A description containing Mitra, Broker or MFCW RD loads mitra types
        // and clears the booking reference. Any other source clears both. Because enquiry type is
        // tested first, an INT enquiry never shows the mitra row.
        spinnerEnquirySource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (masterEnquirySource != null && position > 0)
                    enquiryFormActivity.mFlatEnquiryBean.setEnquirySource(masterEnquirySource.get(position).getCode());
                if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryType().equalsIgnoreCase("INT")) {
                    etOnlineBookingRef.setVisibility(View.VISIBLE);
                    linearMitra.setVisibility(View.GONE);
                    enquiryFormActivity.mFlatEnquiryBean.setMitraID("");
                    enquiryFormActivity.mFlatEnquiryBean.setMitraName("");
                } else if (masterEnquirySource.get(position).getDescription().contains("Mitra") || masterEnquirySource.get(position).getDescription().contains("Broker") || masterEnquirySource.get(position).getDescription().contains("MFCW RD")) {
                    linearMitra.setVisibility(View.VISIBLE);
                    // The mitra list is filtered by the stored mitra ID and the chosen source
                    // code. The stored mitra is then reselected, or the single real option is
                    // picked automatically.
                    masterMitraTypeArrayList = masterSyncQueries.getMitraTypeMaster(enquiryFormActivity.mFlatEnquiryBean.getMitraID(), masterEnquirySource.get(position).getCode());
                    spinnerMitraType.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterMitraTypeArrayList));
                    populateSpinner(spinnerMitraType, enquiryFormActivity.mFlatEnquiryBean.getMitraID(), masterMitraTypeArrayList);
                    etOnlineBookingRef.setText("");
                    etOnlineBookingRef.setVisibility(View.GONE);
                } else {
                    linearMitra.setVisibility(View.GONE);
                    enquiryFormActivity.mFlatEnquiryBean.setMitraID("");
                    enquiryFormActivity.mFlatEnquiryBean.setMitraName("");
                    etOnlineBookingRef.setText("");
                    etOnlineBookingRef.setVisibility(View.GONE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Applying the stored source triggers the listener above, which shows or hides the mitra
        // and booking-reference rows to match the saved data.
        populateSpinner(spinnerEnquirySource, enquiryFormActivity.mFlatEnquiryBean.getEnquirySource(), masterEnquirySource);
        if (enquiryFormActivity.isEditFromFollowUp) {
            spinnerEnquirySource.setEnabled(false);
        }
        // Reads the profile stored under mpw_dsc_profile; only its ModelsMapped array is used, to
        // narrow the list of interested models.
        String jsonData = new KVPairOperation(getActivity()).getValueForKey("mpw_dsc_profile");
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.has("ModelsMapped"))
                    jsonArray = jsonObject.getJSONArray("ModelsMapped");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            jsonArray = new JSONArray();
        }

        ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeen;
        // Uses the full model list when nothing is mapped, when the first mapping's ModelGroupCode
        // contains ALL or All, when reading the JSON fails, or when the mapped query returns null
        // or nothing. Otherwise only mapped models are offered. For example, a first entry coded
        // ALL_MODELS gives the full list whatever the later entries say.
        if (jsonArray != null && jsonArray.length() != 0) {
            try {
                if (jsonArray.getJSONObject(0).get("ModelGroupCode").toString().contains("ALL") || jsonArray.getJSONObject(0).get("ModelGroupCode").toString().contains("All"))
                    interestedInModelBeen = masterSyncQueries.getInterestedModelBean();
                else
                    interestedInModelBeen = masterSyncQueries.getInterestedModelMapped(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
                interestedInModelBeen = null;
            }
            if (interestedInModelBeen == null)
                interestedInModelBeen = masterSyncQueries.getInterestedModelBean();
            else if (interestedInModelBeen.size() == 0)
                interestedInModelBeen = masterSyncQueries.getInterestedModelBean();
        } else {
            interestedInModelBeen = masterSyncQueries.getInterestedModelBean();
        }

        // Marks the stored model group selected and moves it to the front. The break right after
        // remove and add keeps the for-each from iterating over the changed list. With no match,
        // order and selection stay as loaded.
        if (enquiryFormActivity.mFlatEnquiryBean.getModelGroup() != null) {
            for (InterestedInModelRecylerAdapter.InterestedInModelBean interestedInModelBean : interestedInModelBeen) {
                if (interestedInModelBean.getModelCode().equalsIgnoreCase(enquiryFormActivity.mFlatEnquiryBean.getModelGroup())) {
                    interestedInModelBean.setSelected(true);
                    interestedInModelBeen.remove(interestedInModelBean);
                    interestedInModelBeen.add(0, interestedInModelBean);
                    break;
                }
            }


        }

        // The dialog holds the reordered list, so the stored model appears first and selected when
        // it opens; closing it reports to onInterestedModelDialogDismissed.
        interestedModelDialogVertical = interestedModelDialogVertical.newInstance();
        interestedModelDialogVertical.setInterestedInModelBeanArrayList(interestedInModelBeen, getContext());
        interestedModelDialogVertical.setOnInterestedModelDialogDismissListener(this);
        // The first entry becomes the header candidate whenever a model group is stored. It is
        // shown only if isSelected is true, which happens only when the loop above found a match.
        InterestedInModelRecylerAdapter.InterestedInModelBean interestedModelBeanTop = null;
        if (enquiryFormActivity.mFlatEnquiryBean.getModelGroup() != null)
            if (interestedInModelBeen != null && interestedInModelBeen.size() > 0) {
                interestedModelBeanTop = interestedInModelBeen.get(0);
            }
        ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> ownedCarDetailBeen = masterSyncQueries.getCarBrandYouOwnBeanArrayList();
        WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBeanT = null;
        // A first-time buyer (Y) gets the first brand entry marked selected. Otherwise the first
        // brand whose make code matches any owned vehicle is marked and moved to the front. Both
        // breaks are needed so that neither for-each continues after the list has changed.
        if (enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().equalsIgnoreCase("Y")) {
            ownedCarDetailBeen.get(0).setSelected(true);
        } else {
            if (enquiryFormActivity.mMasterOwnedMakeModelBeans.size() > 0) {
                boolean isAdded = false;
                for (WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean : ownedCarDetailBeen) {

                    for (OwnedVehileBean ownedVehileBean : enquiryFormActivity.mMasterOwnedMakeModelBeans) {
                        if (ownedCarDetailBean.getMakeCode().equalsIgnoreCase(ownedVehileBean.getMakeCode())) {
                            ownedCarDetailBean.setSelected(true);
                            ownedCarDetailBeen.remove(ownedCarDetailBean);
                            ownedCarDetailBeen.add(0, ownedCarDetailBean);
                            ownedCarDetailBeanT = ownedCarDetailBean;
                            isAdded = true;
                            break;
                        }
                    }
                    if (isAdded) {
                        break;
                    }
                }
            }
        }
        // Same pattern as the model dialog: the brand list, possibly reordered, is handed over,
        // and dismissal reports to onOwnedModelBrandDialogDismissed.
        ownedModelBrandsDialogVertical = ownedModelBrandsDialogVertical.newInstance();
        ownedModelBrandsDialogVertical.setOwnedModelBrandsBeanArrayList(ownedCarDetailBeen, getContext());
        ownedModelBrandsDialogVertical.setOnOwnedModelBrandDismissListener(this);


        linearCarBrandDropDown = (LinearLayout) v.findViewById(R.id.linear_car_brand_model_drop_down);
        spinnerOwnedCarModel = (Spinner) v.findViewById(R.id.model_spinner);
        // The owned-model and variant spinners share this fragment's onItemSelected, which tells
        // them apart by view id.
        spinnerOwnedCarModel.setOnItemSelectedListener(this);
        linearVarientSpinner = (LinearLayout) v.findViewById(R.id.linear_varient_spinner);
        // tvVariantModel must be found before onInterestedModelDialogDismissed is replayed below,
        // because that method writes the variant heading into it.
        tvVariantModel = (TextView) v.findViewById(R.id.tv_variant_model);
        spinnerVarient = (Spinner) v.findViewById(R.id.spinner_varient);
        spinnerVarient.setOnItemSelectedListener(this);

        linearSeatingCapacity = (LinearLayout) v.findViewById(R.id.linear_seating_capacity);
        rvSeatingCapacity = (RecyclerView) v.findViewById(R.id.rv_seating_capacity);
        rvSeatingCapacity.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));

        tvColorName = (TextView) v.findViewById(R.id.tv_color_name);
        rvInterestedColor = (RecyclerView) v.findViewById(R.id.rv_interested_color);

        // The colour grid stays hidden; colours are chosen through spinnerInterestedColor, which
        // onSeatingCapacityClicked fills.
        rvInterestedColor.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        rvInterestedColor.setVisibility(View.GONE);
        spinnerInterestedColor = (Spinner) v.findViewById(R.id.spinner_interested_color);

        ivIntstVehImg = (ImageView) v.findViewById(R.id.iv_intstveh_img);
        ivIntstVehImg.setOnClickListener(this);
        ivIntstVehTickMark = (ImageView) v.findViewById(R.id.iv_intst_vehmrk);

        tvIntstVehicleName = (TextView) v.findViewById(R.id.tv_intstveh_nm);
        // For a restored model, replaying the dismiss callback loads its variants and reselects
        // the stored variant, as if the user had just chosen it. Otherwise a placeholder image and
        // prompt are shown.
        if (interestedModelBeanTop != null && interestedModelBeanTop.isSelected()) {
            ivIntstVehImg.setImageBitmap(interestedModelBeanTop.getImageBitmap());
            ivIntstVehTickMark.setVisibility(View.VISIBLE);
            ivIntstVehTickMark.setSelected(interestedModelBeanTop.isSelected());
            tvIntstVehicleName.setText(interestedModelBeanTop.getModelName());
            onInterestedModelDialogDismissed(interestedModelBeanTop);
        } else {
            ivIntstVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("novehicle9_1.png"));
            ivIntstVehTickMark.setVisibility(View.INVISIBLE);
            tvIntstVehicleName.setText("Select Vehicle");
        }

        ivOwnedVehImg = (ImageView) v.findViewById(R.id.iv_owndveh_img);
        ivOwnedVehImg.setOnClickListener(this);
        ivOwnedVehTickMrk = (ImageView) v.findViewById(R.id.iv_ownd_vehmrk);
        tvOwnedVehName = (TextView) v.findViewById(R.id.tv_ownd_nm);
        // Restoring an owned brand replays its dismiss callback, which rebuilds
        // mMasterOwnedMakeModelBeans as one entry for that make. A first-time buyer keeps the
        // placeholder image but shows the tick.
        if (ownedCarDetailBeanT != null && ownedCarDetailBeanT.isSelected()) {
            ivOwnedVehImg.setImageBitmap(ownedCarDetailBeanT.getImageBitmap());
            ivOwnedVehTickMrk.setVisibility(View.VISIBLE);
            ivOwnedVehTickMrk.setSelected(ownedCarDetailBeanT.isSelected());
            tvOwnedVehName.setText(ownedCarDetailBeanT.getMakeName());
            onOwnedModelBrandDialogDismissed(ownedCarDetailBeanT);
        } else {
            ivOwnedVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("ic_first_car_1.png"));
            ivOwnedVehTickMrk.setVisibility(View.INVISIBLE);
            if (enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().equalsIgnoreCase("Y")) {
                ivOwnedVehTickMrk.setVisibility(View.VISIBLE);
            }
            tvOwnedVehName.setText("Select Owned Brand");
        }

        linearCorporate = (LinearLayout) v.findViewById(R.id.linear_corporate);
        linearCorporate.setVisibility(View.GONE);

        rvCustomerType = (RecyclerView) v.findViewById(R.id.rv_customer_type);
        rvCustomerType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        masterOccupationType = masterSyncQueries.getOccupationTypeBeanNew(enquiryFormActivity.mFlatEnquiryBean);
        spinnerOccupationType = (Spinner) v.findViewById(R.id.spinner_occupation_type);
        spinnerOccupationType.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterOccupationType));
        // Every position, 0 included, writes its code into the bean. Unlike the source listener,
        // there is no placeholder skip here.
        spinnerOccupationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (masterOccupationType != null) {
                    enquiryFormActivity.mFlatEnquiryBean.setOccupationType(masterOccupationType.get(position).getCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        populateSpinner(spinnerOccupationType, enquiryFormActivity.mFlatEnquiryBean.getOccupationType(), masterOccupationType);
        RecyclerView rvCustomerAge = (RecyclerView) v.findViewById(R.id.rv_cutomer_age);
        rvCustomerAge.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // As with enquiry type, a null listener in follow-up edit keeps the stored age group
        // fixed.
        if (enquiryFormActivity.isEditFromFollowUp) {
            rvCustomerAge.setAdapter(new CustomerAgeRecyclerAdapter(getContext(), masterSyncQueries.getCustomerAgeBean(enquiryFormActivity.mFlatEnquiryBean), null));
        } else {
            rvCustomerAge.setAdapter(new CustomerAgeRecyclerAdapter(getContext(), masterSyncQueries.getCustomerAgeBean(enquiryFormActivity.mFlatEnquiryBean), this));
        }
        etFullName = (CustomEditText) v.findViewById(R.id.et_full_name);

        if ((enquiryFormActivity.mFlatEnquiryBean.getCustFullName() != null) && (!enquiryFormActivity.mFlatEnquiryBean.getCustFullName().equalsIgnoreCase(""))) {
            etFullName.setText(enquiryFormActivity.mFlatEnquiryBean.getCustFullName());
        }

        // The name is locked in follow-up edit; contactPicked respects this and leaves the name
        // untouched there.
        if (enquiryFormActivity.isEditFromFollowUp) {
            etFullName.setEnabled(false);
        } else {
            etFullName.setEnabled(true);
        }


        etMobileNumber = (CustomEditText) v.findViewById(R.id.et_mobile_number);
        // Tapping the right-hand drawable opens the phone contact picker. The pick comes back in
        // onActivityResult under RESULT_PICK_CONTACT.
        etMobileNumber.setDrawableClickListener(new DrawableClickListener() {

            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT);
                        break;
                    default:
                        break;

                }
            }

        });
        if ((enquiryFormActivity.mFlatEnquiryBean.getCustContact() != null) && (!enquiryFormActivity.mFlatEnquiryBean.getCustContact().equalsIgnoreCase(""))) {
            etMobileNumber.setText(enquiryFormActivity.mFlatEnquiryBean.getCustContact());
        }

        spinnerCorporate = (Spinner) v.findViewById(R.id.spinner_corpcode);
        spinnerCorporateType = (Spinner) v.findViewById(R.id.spinner_corptype_code);
        autoCompleteTVCorporate = (AutoCompleteTextView) v.findViewById(R.id.autocompletecorporate);
        // The corporate master is queried with the stored corporate code and feeds the
        // autocomplete list; picks come back through onCustonListItemClicked.
        masterCorporateArrayList = masterSyncQueries.getCorporateCodeMaster(enquiryFormActivity.mFlatEnquiryBean.getCorpCode());
        // masterCorporateTypeArrayList is filled in onCustonListItemClicked before this spinner
        // gets an adapter, and the chosen code goes into the bean as the corporate type.
        spinnerCorporateType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                enquiryFormActivity.mFlatEnquiryBean.setCorpType(masterCorporateTypeArrayList.get(position).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // edtCorporateName is already bound here because initView ran before anything else.
        if (!TextUtils.isEmpty(enquiryFormActivity.mFlatEnquiryBean.getCorpCompName())) {
            edtCorporateName.setText(enquiryFormActivity.mFlatEnquiryBean.getCorpCompName());
        }
        CustomListAdapter adapter = new CustomListAdapter(getContext(), R.layout.autocompleteitem, masterCorporateArrayList, this);
        autoCompleteTVCorporate.setAdapter(adapter);

        // A stored corporate code is turned back into its description from
        // MASTER_CORPORATE_DETAILS and replayed as a list click. That restores the text, the
        // manual-name field and the corporate type spinner together.
        if (enquiryFormActivity.mFlatEnquiryBean.getCorpCode() != null && !enquiryFormActivity.mFlatEnquiryBean.getCorpCode().isEmpty()) {
            String value = masterSyncQueries.getNameFromCodeForAll("MASTER_CORPORATE_DETAILS", "corp_code_desc", "corp_code", enquiryFormActivity.mFlatEnquiryBean.getCorpCode());

            CodeDescriptionBean bean = new CodeDescriptionBean(value, enquiryFormActivity.mFlatEnquiryBean.getCorpCode(), true);

            onCustonListItemClicked(autoCompleteTVCorporate.getRootView(), bean);
        }

        // Unlike enquiry type and age, this adapter keeps its listener in follow-up edit, so the
        // customer type stays editable.
        rvCustomerType.setAdapter(new CustomerTypeRecylerAdapter(getContext(), masterSyncQueries.getCustomerTypeBean(enquiryFormActivity.mFlatEnquiryBean), this));

        rvGender = (RecyclerView) v.findViewById(R.id.rv_gender);
        rvGender.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvGender.setAdapter(new GenderBeanRecyclerAdapter(getContext(), masterSyncQueries.getGenderMaster(enquiryFormActivity.mFlatEnquiryBean), this));

        linearTehsil = (LinearLayout) v.findViewById(R.id.lineartehsil);
        linearDistrict = (TextInputLayout) v.findViewById(R.id.linearDistrict);
        linearTehsil.setVisibility(View.GONE);
        linearDistrict.setVisibility(View.GONE);
        spinnerTehsil = (Spinner) v.findViewById(R.id.spinner_tehsil);
        spinner_district = (Spinner) v.findViewById(R.id.spinner_district);
        etPinCode = (CustomEditText) v.findViewById(R.id.et_pin_code);
        // In follow-up edit the pin code is locked only when one is already stored; an empty one
        // can still be entered.
        if (enquiryFormActivity.isEditFromFollowUp) {
            if (!enquiryFormActivity.mFlatEnquiryBean.getPinCode().equalsIgnoreCase("")) {
                etPinCode.setEnabled(false);
            } else {
                etPinCode.setEnabled(true);
            }
        } else {
            etPinCode.setEnabled(true);
        }
        // The stored pin code is looked up before the watcher is attached, so this setText does
        // not start a second lookup.
        if (enquiryFormActivity.mFlatEnquiryBean.getPinCode() != null && !enquiryFormActivity.mFlatEnquiryBean.getPinCode().equalsIgnoreCase("")) {
            etPinCode.setText(enquiryFormActivity.mFlatEnquiryBean.getPinCode());
            populatePinCodeBean(enquiryFormActivity.mFlatEnquiryBean.getPinCode());
        }
        etPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks up only at exactly six characters. Typing 41100 does nothing, the sixth
                // digit in 411001 triggers the lookup, and a seventh character does not repeat it.
                if (s.length() == 6) {
                    populatePinCodeBean(s.toString());
                }
            }
        });
        LinearLayout linearLayoutNext = (LinearLayout) v.findViewById(R.id.fab_next);
        linearLayoutNext.setOnClickListener(this);

        return v;
    }

    private TextInputLayout tilCorporateName;
    private EditText edtCorporateName;

    private void initView(View v) {
        progressDialog = new ProgressDialog(getContext());
        tilCorporateName = (TextInputLayout) v.findViewById(R.id.tilCorporateName);
        edtCorporateName = (EditText) v.findViewById(R.id.edtCorporateName);
    }


    /**
     * Asks master data whether the code is valid and keeps the result in pinCodeBean, replacing it
     * even for an invalid code. A valid code with a state loads tehsils for all its district
     * codes. A valid code without a state only shows a message and leaves the tehsil row as it
     * was. An invalid code shakes the field, sets an error, refocuses it and hides the tehsil row.
     */
    public void populatePinCodeBean(String pincode) {
        pinCodeBean = masterSyncQueries.isPincodeValid(pincode);
        if (pinCodeBean.getIsValidPinCode()) {
            if (!pinCodeBean.getStateCode().isEmpty()) {
                populateTehsilBean(pinCodeBean.getDistrictCodes());
            } else {
                ApplicationUtils.showSnackBar(getContext(), "State for this PINCODE not available. Kindly contact admin.", 0).show();
            }

        } else {
            Animation shakeCircle = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            etPinCode.startAnimation(shakeCircle);
            etPinCode.setError("Invalid Pincode");
            // Clearing and then requesting focus leaves the field focused with its error shown.
            etPinCode.clearFocus();
            etPinCode.requestFocus();
            linearTehsil.setVisibility(View.GONE);
        }
    }

    /**
     * Tehsils come from every district code of the pin code. Picking one stores its code, looks up
     * its district in MASTER_TEHSIL, stores that, then fills the district spinner, so values
     * settle in the order tehsil, district, state. The final populateSpinner reselects the bean's
     * saved tehsil, or the only real option, which drives that cascade.
     */
    public void populateTehsilBean(ArrayList<String> districtCodes) {
        masterTehsilBeanArrayList = masterSyncQueries.getTehsilBeanNew(districtCodes);
        linearTehsil.setVisibility(View.VISIBLE);
        spinnerTehsil.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterTehsilBeanArrayList));
        spinnerTehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pinCodeBean.setTehsilCode(masterTehsilBeanArrayList.get(position).getCode());


                String districtValue = masterSyncQueries.getNameFromCodeForAll("MASTER_TEHSIL", "DIST_CD", "TEHSIL_CD", masterTehsilBeanArrayList.get(position).getCode());
                pinCodeBean.setDistrictCode(districtValue);

                // The district list is built from all district codes of the pin code, not just the
                // one looked up, so the user can still choose another district.
                populateDistrictBean(pinCodeBean.getDistrictCodes());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        populateSpinner(spinnerTehsil, enquiryFormActivity.mFlatEnquiryBean.getTehsil(), masterTehsilBeanArrayList);

    }

    /**
     * Picking a district overwrites the district code taken from the tehsil and derives the state
     * code from MASTER_DIST, so pinCodeBean's state always follows the last district chosen.
     */
    private void populateDistrictBean(ArrayList<String> districtCodes) {

        masterDistrictArrayList = masterSyncQueries.getDistrictBeanNew(districtCodes);
        linearDistrict.setVisibility(View.VISIBLE);
        spinner_district.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterDistrictArrayList));
        spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pinCodeBean.setDistrictCode(masterDistrictArrayList.get(position).getCode());

                String stateValue = masterSyncQueries.getNameFromCodeForAll("MASTER_DIST", "STAT_CD", "DIST_CD", masterDistrictArrayList.get(position).getCode());
                pinCodeBean.setStateCode(stateValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        populateSpinner(spinner_district, enquiryFormActivity.mFlatEnquiryBean.getDistrict(), masterDistrictArrayList);
    }

    /**
     * Handles Next and the two vehicle images. For Next, the text fields and the pin code result
     * are copied into the bean first, because validateEnquiryForm reads only the bean and the
     * activity's owned-vehicle list.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fab_next) {
            enquiryFormActivity.mFlatEnquiryBean.setCustFullName(etFullName.getText().toString().trim());
            enquiryFormActivity.mFlatEnquiryBean.setEnquiryId(enquiryFormActivity.currentEnquiryID);
            enquiryFormActivity.mFlatEnquiryBean.setCustContact(etMobileNumber.getText().toString().trim());
            enquiryFormActivity.mFlatEnquiryBean.setPinCode(etPinCode.getText().toString().trim());
            // Without a lookup result, state, district and tehsil keep their earlier values, and
            // validation fails if tehsil or district is still blank.
            if (pinCodeBean != null) {
                enquiryFormActivity.mFlatEnquiryBean.setState(pinCodeBean.getStateCode());
                enquiryFormActivity.mFlatEnquiryBean.setDistrict(pinCodeBean.getDistrictCode());
                enquiryFormActivity.mFlatEnquiryBean.setTehsil(pinCodeBean.getTehsilCode());
            }
            enquiryFormActivity.mFlatEnquiryBean.setMasterOwnedMakeModelBeanList(enquiryFormActivity.mMasterOwnedMakeModelBeans);

            enquiryFormActivity.mFlatEnquiryBean.setOnlineBookingRef(etOnlineBookingRef.getText().toString().trim());


            // A new enquiry with a connection first asks the server about duplicates. An offline
            // new enquiry, or any follow-up edit, is saved straight away without that check.
            if (validateEnquiryForm()) {
                if (!enquiryFormActivity.isEditFromFollowUp) {
                    if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                        progressDialog.setMessage("Checking Enquiry Details...");
                        progressDialog.setMax(1);
                        progressDialog.setProgress(0);
                        progressDialog.setCancelable(false);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        // The request is built from contact, segment, model group, variant and
                        // seating capacity, all read from the bean just filled.
                        GetEnquiryDetailsRequest getEnquiryDetailsRequest = testDriveMapper.setEnquiryDetails(enquiryFormActivity.mFlatEnquiryBean.getCustContact(), enquiryFormActivity.mFlatEnquiryBean.getEnquirySegment(), enquiryFormActivity.mFlatEnquiryBean.getModelGroup(), enquiryFormActivity.mFlatEnquiryBean.getModelVariant(), enquiryFormActivity.mFlatEnquiryBean.getSeatingCapacity());
                        try {
                            // The reply goes to resultInterfaceToGetEnquiryDetails, not to this
                            // fragment's own getServerResponse. MPWMainActivity.IMEI_CODE is the
                            // only argument passed to execute.
                            new ServerConnection<>(false, getContext(), "https://api.example/dms_prod/MPWPersonal/CheckDuplicateEnquiry", getEnquiryDetailsRequest, DupEnqResponseModel.class, "POST", "SERVICE_DUP_ENQPOP_UP", this.resultInterfaceToGetEnquiryDetails).execute(new String[]{MPWMainActivity.IMEI_CODE});
                        } catch (Exception e) {
                            // If starting the request throws, the dialog closes and a message
                            // appears; nothing is saved, and the user stays on this page to try
                            // again.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            e.printStackTrace();
                            ApplicationUtils.showSnackBar(getContext(), "Something wen't wrong\nPlease try again...", 0).show();
                        }
                    } else {
                        callNext();
                    }
                } else {
                    callNext();
                }
            }
        } else if (id == R.id.iv_intstveh_img) {
            // Both dialogs were built in onCreateView with their lists and listeners, so a tap
            // only has to show them.
            interestedModelDialogVertical.show(getActivity().getSupportFragmentManager(), InterestedModelDialogVertical.class.getSimpleName());
        } else if (id == R.id.iv_owndveh_img) {
            ownedModelBrandsDialogVertical.show(getActivity().getSupportFragmentManager(), OwnedModelBrandsDialogVertical.class.getSimpleName());
        }
    }

    /**
     * Marks the bean as a step-2 draft that is not yet synced, then inserts it into
     * APP_ENQUIRY_TABLE in the background under the current enquiry ID. The row id comes back
     * through rowID. The corporate name is copied only while the manual-name field is visible and
     * filled.
     */
    private void callNext() {
        enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("2");
        enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");
        enquiryFormActivity.mFlatEnquiryBean.setSyncStatus("N");
        {
            if (tilCorporateName.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(edtCorporateName.getText().toString()))
                enquiryFormActivity.mFlatEnquiryBean.setCorpCompName(edtCorporateName.getText().toString());
        }
        BackgroundQueriesForCUD backgroundQueriesForCUD = new BackgroundQueriesForCUD<>(getActivity().getApplicationContext(), "insert", "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, this, null);
        backgroundQueriesForCUD.execute(new String[]{enquiryFormActivity.currentEnquiryID});
    }

    /**
     * Sources depend on enquiry type. Selecting a type stores it first, then reloads the source
     * list and reapplies the stored source, which reruns the source listener and its INT check
     * with the new type. Deselecting only blanks the type and keeps the current source list.
     */
    @Override
    public void onEnquiryTypeCliked(View view, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setEnquiryType(masterRecordBean.getCode());
            masterEnquirySource = masterSyncQueries.getEnquirySourceBeanByTypeNew(enquiryFormActivity.mFlatEnquiryBean);
            spinnerEnquirySource.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterEnquirySource));
            populateSpinner(spinnerEnquirySource, enquiryFormActivity.mFlatEnquiryBean.getEnquirySource(), masterEnquirySource);
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setEnquiryType("");
        }
    }

    private TextView tvVariantModel;

    /**
     * Shared by the variant and owned-model spinners. Variant position 0 clears variant, capacity
     * and colour. Any other variant stores its code, loads capacities for that model and variant,
     * and remembers the position for the colour lookup. Owned-model position 0 is ignored; any
     * other writes its model code into the first owned-vehicle bean, which
     * onOwnedModelBrandDialogDismissed creates when a brand is chosen.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if ((position == 0) && (parent.getId() == R.id.spinner_varient)) {
            enquiryFormActivity.mFlatEnquiryBean.setModelVariant("");
            enquiryFormActivity.mFlatEnquiryBean.setSeatingCapacity("");
            enquiryFormActivity.mFlatEnquiryBean.setModelColor("");

        } else if (position != 0 && parent.getId() == R.id.spinner_varient) {
            linearSeatingCapacity.setVisibility(View.VISIBLE);

            enquiryFormActivity.mFlatEnquiryBean.setModelVariant(masterModelGroupVariantBeanArrayList.get(position).getModelVariantCode());
            seatingCapacityBeans = masterSyncQueries.getSeatingCapacity(enquiryFormActivity.mFlatEnquiryBean.getModelGroup(), masterModelGroupVariantBeanArrayList.get(position).getModelVariantCode(), enquiryFormActivity.mFlatEnquiryBean);
            // With no capacities the previous adapter stays in place, and the empty
            // seatingCapacityBeans later lets validation skip the capacity check.
            if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
                rvSeatingCapacity.setAdapter(new SeatingCapacityRecyclerAdapter(getContext(), seatingCapacityBeans, this));
            }
            this.interestedVarientPosition = position;
        } else if (position != 0 && parent.getId() == R.id.model_spinner) {
            enquiryFormActivity.mMasterOwnedMakeModelBeans.get(0).setModelCode(spinnerOwnedCarModelList.get(position).getModelCode());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Selecting a capacity stores its name. If a variant is chosen, it also loads colours for
     * model, variant and capacity and reselects the stored colour. Deselecting clears capacity and
     * colour and empties the colour spinner. For example, while interestedVarientPosition is still
     * -1 after a model change, a capacity tap stores only the capacity, and colours stay unloaded
     * until a variant is picked.
     */
    @Override
    public void onSeatingCapacityClicked(View view, SeatingCapacityRecyclerAdapter.SeatingCapacityBean seatingCapacityBean) {
        if (seatingCapacityBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setSeatingCapacity(seatingCapacityBean.getName());
            if (this.interestedVarientPosition > 0) {
                masterColorCodeBeanArrayList = masterSyncQueries.getColorCodeBeanWithSeatingCapacityForSpinner(enquiryFormActivity.mFlatEnquiryBean.getModelGroup(), this.masterModelGroupVariantBeanArrayList.get(this.interestedVarientPosition).getModelVariantCode(), seatingCapacityBean.getName(), enquiryFormActivity.mFlatEnquiryBean);

                spinnerInterestedColor.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterColorCodeBeanArrayList));
                // Every position, 0 included, writes its code into the bean as the model colour.
                spinnerInterestedColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        enquiryFormActivity.mFlatEnquiryBean.setModelColor(masterColorCodeBeanArrayList.get(position).getCode());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                populateSpinner(spinnerInterestedColor, enquiryFormActivity.mFlatEnquiryBean.getModelColor(), masterColorCodeBeanArrayList);
            }
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setSeatingCapacity("");
            enquiryFormActivity.mFlatEnquiryBean.setModelColor("");
            masterColorCodeBeanArrayList = new ArrayList<CodeDescriptionBean>();
            spinnerInterestedColor.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterColorCodeBeanArrayList));
            spinnerInterestedColor.setSelection(0);

        }
    }

    /**
     * Stores the tapped colour code and shows it with its name; a colour named Red with code R
     * shows as Color : Red (R). Deselecting hides the label and clears the colour.
     */
    @Override
    public void onColorNameClicked(View view, ColorNameRecylerAdapter.ModelColorBean modelColorBean) {
        if (modelColorBean.isSelected()) {
            tvColorName.setVisibility(View.VISIBLE);
            tvColorName.setText("Color : " + modelColorBean.getModelColorName() + " (" + modelColorBean.getModelColorCode() + ")");
            enquiryFormActivity.mFlatEnquiryBean.setModelColor(modelColorBean.getModelColorCode());
        } else {
            tvColorName.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setModelColor("");
        }

    }

    /**
     * CRP shows the corporate block. Any other type hides it, sets corporate code, type and name
     * to null, and empties their views, so old corporate data is neither validated nor saved.
     * Deselecting only blanks the customer type and leaves the corporate block as it was.
     */
    @Override
    public void onCustomerTypeClicked(View view, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setCustomerType(masterRecordBean.getCode());
            if (masterRecordBean.getCode().equalsIgnoreCase("CRP")) {
                linearCorporate.setVisibility(View.VISIBLE);
            } else {
                linearCorporate.setVisibility(View.GONE);
                edtCorporateName.setText("");
                tilCorporateName.setVisibility(View.GONE);
                enquiryFormActivity.mFlatEnquiryBean.setCorpCode(null);
                enquiryFormActivity.mFlatEnquiryBean.setCorpType(null);
                enquiryFormActivity.mFlatEnquiryBean.setCorpCompName(null);
                autoCompleteTVCorporate.setText("");
                spinnerCorporateType.setAdapter(null);
            }
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setCustomerType("");
        }
    }

    /**
     * Stores the tapped age group code, or blanks it when the chip is deselected.
     */
    @Override
    public void onCustomerAgeCliked(View view, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setAgeGroup(masterRecordBean.getCode());
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setAgeGroup("");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own message, so
     * the user fixes one field at a time. Mitra, corporate code, manual corporate name and
     * corporate type are required only while their views are visible. Seating capacity is required
     * only when capacities were loaded, and an owned model only for buyers not marked Y.
     */
    private boolean validateEnquiryForm() {
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryType() == null || enquiryFormActivity.mFlatEnquiryBean.getEnquiryType().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select enquiry type.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getEnquirySource() == null || enquiryFormActivity.mFlatEnquiryBean.getEnquirySource().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select enquiry source.", 0).show();
            return false;
        } else if (linearMitra.getVisibility() == View.VISIBLE && (enquiryFormActivity.mFlatEnquiryBean.getMitraID() == null || (enquiryFormActivity.mFlatEnquiryBean.getMitraID() != null) && enquiryFormActivity.mFlatEnquiryBean.getMitraID().trim().equalsIgnoreCase(""))) {
            ApplicationUtils.showSnackBar(getContext(), "Please select mitra.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getModelGroup() == null || enquiryFormActivity.mFlatEnquiryBean.getModelGroup().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select model interested.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getModelVariant() == null || enquiryFormActivity.mFlatEnquiryBean.getModelVariant().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select interested model variant.", 0).show();
            return false;
        } else if ((enquiryFormActivity.mFlatEnquiryBean.getSeatingCapacity() == null || enquiryFormActivity.mFlatEnquiryBean.getSeatingCapacity().trim().equalsIgnoreCase("")) && !seatingCapacityBeans.isEmpty()) {
            ApplicationUtils.showSnackBar(getContext(), "Please select seating capacity.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getModelColor() == null || enquiryFormActivity.mFlatEnquiryBean.getModelColor().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select model color.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser() == null || enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select which car do you own.", 0).show();
            return false;
        } else if (!enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().trim().equalsIgnoreCase("Y") && ((enquiryFormActivity.mMasterOwnedMakeModelBeans == null) || enquiryFormActivity.mMasterOwnedMakeModelBeans.isEmpty())) {
            ApplicationUtils.showSnackBar(getContext(), "Please select which car do you own.", 0).show();
            return false;
        } else if (!enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().trim().equalsIgnoreCase("Y") && enquiryFormActivity.mMasterOwnedMakeModelBeans != null && !enquiryFormActivity.mMasterOwnedMakeModelBeans.isEmpty()
                && ((enquiryFormActivity.mMasterOwnedMakeModelBeans.get(0).getModelCode() == null) || enquiryFormActivity.mMasterOwnedMakeModelBeans.get(0).getModelCode().trim().equalsIgnoreCase(""))) {
            ApplicationUtils.showSnackBar(getContext(), "Please select owned car model.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getCustomerType() == null || enquiryFormActivity.mFlatEnquiryBean.getCustomerType().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select customer type.", 0).show();
            return false;
        } else if (linearCorporate.getVisibility() == View.VISIBLE && (enquiryFormActivity.mFlatEnquiryBean.getCorpCode() == null || enquiryFormActivity.mFlatEnquiryBean.getCorpCode().equalsIgnoreCase(""))) {
            ApplicationUtils.showSnackBar(getContext(), "Please enter corporate.", 0).show();
            return false;
        } else if (tilCorporateName.getVisibility() == View.VISIBLE && (edtCorporateName.getText().toString() == null || edtCorporateName.getText().toString().equalsIgnoreCase(""))) {
            // Corporate name has to be entered manually
            ApplicationUtils.showSnackBar(getContext(), "Please enter corporate name manually.", 0).show();
            return false;
        } else if (linearCorporate.getVisibility() == View.VISIBLE && (enquiryFormActivity.mFlatEnquiryBean.getCorpType() == null || enquiryFormActivity.mFlatEnquiryBean.getCorpType().equalsIgnoreCase(""))) {
            ApplicationUtils.showSnackBar(getContext(), "Please enter corporate type.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getOccupationType() == null || enquiryFormActivity.mFlatEnquiryBean.getOccupationType().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select occupation type.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getAgeGroup() == null || enquiryFormActivity.mFlatEnquiryBean.getAgeGroup().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please select customer age.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getCustFullName() == null || enquiryFormActivity.mFlatEnquiryBean.getCustFullName().trim().equalsIgnoreCase("")) {
            etFullName.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please enter name.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getCustContact() == null || enquiryFormActivity.mFlatEnquiryBean.getCustContact().trim().equalsIgnoreCase("")) {
            etMobileNumber.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please enter mobile number.", 0).show();
            return false;
        } else if ((enquiryFormActivity.mFlatEnquiryBean.getCustContact() != null) && (enquiryFormActivity.mFlatEnquiryBean.getCustContact().trim().length() != 10)) {
            etMobileNumber.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please enter valid mobile number. You have entered " + enquiryFormActivity.mFlatEnquiryBean.getCustContact().trim().length() + " digit.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getGender() == null || enquiryFormActivity.mFlatEnquiryBean.getGender().trim().equalsIgnoreCase("")) {
            etMobileNumber.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please select gender.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getPinCode() == null || enquiryFormActivity.mFlatEnquiryBean.getPinCode().trim().equalsIgnoreCase("")) {
            etPinCode.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please enter pin code.", 0).show();
            return false;
        } else if ((enquiryFormActivity.mFlatEnquiryBean.getPinCode() != null) && (enquiryFormActivity.mFlatEnquiryBean.getPinCode().trim().length() < 6)) {
            etPinCode.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please enter valid pin code.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getTehsil() == null || enquiryFormActivity.mFlatEnquiryBean.getTehsil().trim().equalsIgnoreCase("")) {
            etPinCode.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Please Select Tehsil.", 0).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getDistrict() == null || enquiryFormActivity.mFlatEnquiryBean.getDistrict().trim().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Please Select District.", 0).show();
            return false;
        }
        return true;
    }

    /**
     * Receives the row id of the background insert. A non-zero id replaces this page with the
     * second step and sends a local drawerCounterRefreshReceiver broadcast. Zero leaves the user
     * here with no message.
     */
    @Override
    public void rowID(long id) {
        if (id != 0) {
            enquiryFormActivity.replaceFragment(FragmentEnquiryFormSecond.newInstance());

            Intent intent = new Intent("drawerCounterRefreshReceiver");

            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }


    /**
     * Handles replies whose first element is a CreateEnquiryResponse. A SUCCESS message
     * (case-insensitive) passes the response and the flags Y and N to the activity's
     * onDataSyncedWithServer. Any other message is shown as is, and a null result shows the raw
     * response text.
     */
    @Override
    public void getServerResponse(ArrayList result, String response) {
        if (result != null && result.get(0) != null) {

            CreateEnquiryResponse createEnquiryResponse = (CreateEnquiryResponse) result.get(0);
            if (createEnquiryResponse != null && createEnquiryResponse.getMessage() != null && createEnquiryResponse.getMessage().equalsIgnoreCase("SUCCESS")) {
                enquiryFormActivity.onDataSyncedWithServer(createEnquiryResponse, response, "Y", "N");

            } else {
                if (createEnquiryResponse != null) {
                    ApplicationUtils.showSnackBar(getContext(), createEnquiryResponse.getMessage(), 0).show();
                }
            }
        } else {
            ApplicationUtils.showSnackBar(getContext(), response, 0).show();
        }
    }

    /**
     * Request code that identifies the contact picker's reply in onActivityResult.
     */
    private static final int RESULT_PICK_CONTACT = 30333;

    /**
     * Only the contact picker is handled, and only on RESULT_OK. The failure log below runs for
     * any non-OK result, whatever the request code.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        switch (reqCode) {
            case (RESULT_PICK_CONTACT):
                if (resultCode == Activity.RESULT_OK) {
                    contactPicked(data);
                }
                break;
        }
        if (resultCode != Activity.RESULT_OK) {
            Log.e("FragmentFirst", "Failed to pick contact");
        }
    }

    /**
     * Reads the number and display name from the first row of the picked phone entry. The name
     * fills the name field only outside follow-up edit, where that field is locked. Any failure,
     * such as a missing row or column, is caught and logged, and no field is written after that
     * point.
     */
    private void contactPicked(Intent data) {
        Cursor cursor = null;

        try {
            String phoneNo = null;
            String name = null;
            Uri uri = data.getData();
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameindex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

            phoneNo = cursor.getString(phoneIndex);
            name = cursor.getString(nameindex);
            cursor.close();
            if (!enquiryFormActivity.isEditFromFollowUp) {
                etFullName.setText(name);
            }
            // A picked 12345 67890 becomes 1234567890, which then passes the 10-character mobile
            // check.
            phoneNo = phoneNo.replaceAll("\\s+", "");// remove white spaces from contact number
            etMobileNumber.setText(phoneNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Selects the spinner entry whose code matches the given value
    public void populateSpinner(Spinner spinner, String value, ArrayList<CodeDescriptionBean> codeDescriptionBeanArrayList) {
        // If only one option besides the placeholder is present, select it by default
        if (codeDescriptionBeanArrayList.size() == 2) {
            // This wins even over a stored value: with a two-entry list, index 1 is selected
            // whatever value says.
            spinner.setSelection(1);
        } else if (value == null || value.isEmpty() || value.length() <= 0 || codeDescriptionBeanArrayList.size() <= 0) {
            // A blank value or an empty list falls back to index 0.
            spinner.setSelection(0);
        } else {
            // The first case-insensitive code match is selected, and with no match the spinner
            // keeps its current selection. Selecting here is how stored values reach the spinner
            // listeners and cascade into dependent fields.
            for (int i = 0; i < codeDescriptionBeanArrayList.size(); i++) {
                if (codeDescriptionBeanArrayList.get(i).getCode().equalsIgnoreCase(value)) {
                    spinner.setSelection(i);
                    return;
                }
            }
        }
    }

    /**
     * Runs after the model dialog closes, and once from onCreateView for a restored model. It
     * always updates the header and saves the model code under ModelName in the mypref preferences
     * with a synchronous commit. A selected model stores its group, titles the variant row, loads
     * its variants and reselects the stored variant. A deselected model hides the variant and
     * capacity rows and clears model, variant, capacity and colour.
     */
    @Override
    public void onInterestedModelDialogDismissed(InterestedInModelRecylerAdapter.InterestedInModelBean interestedInModelBean) {
        ivIntstVehImg.setImageBitmap(interestedInModelBean.getImageBitmap());
        ivIntstVehTickMark.setSelected(interestedInModelBean.isSelected());
        ivIntstVehTickMark.setVisibility(View.VISIBLE);
        tvIntstVehicleName.setText(interestedInModelBean.getModelName());

        SharedPreferences app_preferences = getActivity().getSharedPreferences("mypref", 0);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("ModelName", interestedInModelBean.getModelCode());
        Log.e("Model_Code", "" + interestedInModelBean.getModelCode());

        editor.commit();

        if (interestedInModelBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setModelGroup(interestedInModelBean.getModelCode());
            tvVariantModel.setText("WHICH VARIANT OF " + interestedInModelBean.getModelName().toUpperCase() + " WOULD YOU BE INTERESTED IN?");
            masterModelGroupVariantBeanArrayList = masterSyncQueries.getModelGroupVariantBeanByModelGroupCode(interestedInModelBean.getModelCode());
            // Reset so colours are never looked up with a position taken from the previous model's
            // variant list.
            this.interestedVarientPosition = -1;
            if (!masterModelGroupVariantBeanArrayList.isEmpty()) {
                spinnerVarient.setAdapter(new InterestedModelSpinnerAdapter(getContext(), masterModelGroupVariantBeanArrayList));
                linearVarientSpinner.setVisibility(View.VISIBLE);
                for (ModelVarientBean modelVarientBean : masterModelGroupVariantBeanArrayList) {
                    if (modelVarientBean.getModelVariantCode() != null && modelVarientBean.getModelVariantCode().equalsIgnoreCase(enquiryFormActivity.mFlatEnquiryBean.getModelVariant())) {
                        // Selects the index of the variant matching the stored code; the variant
                        // spinner then reports through onItemSelected, which loads seating
                        // capacities.
                        spinnerVarient.setSelection(masterModelGroupVariantBeanArrayList.indexOf(modelVarientBean), true);
                        break;
                    }
                }
            }
            /*
            This Else shows the selected model has no variant of modelGroupVariant
             */
            else {
                // When a model has no variants, the variant row's visibility is left unchanged
                // here.
                Toast.makeText(getContext(), "No variant for this model", Toast.LENGTH_LONG).show();
            }
        } else {
            linearVarientSpinner.setVisibility(View.GONE);
            linearSeatingCapacity.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setModelGroup("");
            enquiryFormActivity.mFlatEnquiryBean.setModelVariant("");
            enquiryFormActivity.mFlatEnquiryBean.setSeatingCapacity("");
            enquiryFormActivity.mFlatEnquiryBean.setModelColor("");
        }
    }

    /**
     * Stores the tapped gender code, or blanks it when deselected.
     */
    @Override
    public void onGenderBeanClicked(View view, GenderBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setGender(masterRecordBean.getGenderCode());
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setGender("");
        }
    }

    /**
     * A selected entry with an empty make code marks a first-time buyer: Y is stored, the model
     * row is hidden and the owned list emptied. A selected brand stores N, loads its models,
     * reselects the stored model, then rebuilds the owned list as one bean carrying this enquiry
     * ID and make code. A deselected entry stores N and empties the list, so validation then asks
     * which car is owned.
     */
    @Override
    public void onOwnedModelBrandDialogDismissed(WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean) {
        if (ownedCarDetailBean.getMakeCode().equalsIgnoreCase("") && ownedCarDetailBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setFirstTimeUser("Y");
            linearCarBrandDropDown.setVisibility(View.GONE);
            enquiryFormActivity.mMasterOwnedMakeModelBeans.clear();
            ivOwnedVehImg.setImageBitmap(ownedCarDetailBean.getImageBitmap());
            ivOwnedVehTickMrk.setSelected(ownedCarDetailBean.isSelected());
            ivOwnedVehTickMrk.setVisibility(View.VISIBLE);
            tvOwnedVehName.setText(ownedCarDetailBean.getMakeName());
        } else if (!(ownedCarDetailBean.getMakeCode().equalsIgnoreCase("")) && ownedCarDetailBean.isSelected()) {
            linearCarBrandDropDown.setVisibility(View.VISIBLE);
            enquiryFormActivity.mFlatEnquiryBean.setFirstTimeUser("N");
            spinnerOwnedCarModelList = masterSyncQueries.getSpinnerOwnedCarModel(ownedCarDetailBean.getMakeCode());
            spinnerOwnedCarModel.setAdapter(new OwnedModelSpinnerAdapter(getContext(), spinnerOwnedCarModelList));


            // The stored model code is read from the first owned bean before the list is cleared
            // below; after the clear it would be gone.
            if (enquiryFormActivity.mMasterOwnedMakeModelBeans != null && !enquiryFormActivity.mMasterOwnedMakeModelBeans.isEmpty()) {
                for (OwnedVehileBean ownedVehileBean : spinnerOwnedCarModelList) {
                    if (ownedVehileBean.getModelCode() != null && ownedVehileBean.getModelCode().equalsIgnoreCase(enquiryFormActivity.mMasterOwnedMakeModelBeans.get(0).getModelCode())) {
                        spinnerOwnedCarModel.setSelection(spinnerOwnedCarModelList.indexOf(ownedVehileBean), true);
                    }
                }
            }
            enquiryFormActivity.mMasterOwnedMakeModelBeans.clear();
            OwnedVehileBean ownedVehileBean = new OwnedVehileBean();
            ownedVehileBean.setEnquiryId(enquiryFormActivity.currentEnquiryID);
            ownedVehileBean.setMakeCode(ownedCarDetailBean.getMakeCode());
            enquiryFormActivity.mMasterOwnedMakeModelBeans.add(ownedVehileBean);
            ivOwnedVehImg.setImageBitmap(ownedCarDetailBean.getImageBitmap());
            ivOwnedVehTickMrk.setSelected(ownedCarDetailBean.isSelected());
            ivOwnedVehTickMrk.setVisibility(View.VISIBLE);
            tvOwnedVehName.setText(ownedCarDetailBean.getMakeName());
        } else {
            linearCarBrandDropDown.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setFirstTimeUser("N");
            enquiryFormActivity.mMasterOwnedMakeModelBeans.clear();
        }
    }

    /**
     * Fired by the autocomplete list and replayed from onCreateView. It shows the description,
     * stores the code, and reloads corporate types for that code, reselecting the stored type. Any
     * code other than 8888 or 9999 hides and empties the manual-name field.
     */
    @Override
    public void onCustonListItemClicked(View view, CodeDescriptionBean codeDescriptionBean) {
        autoCompleteTVCorporate.setText(codeDescriptionBean.getDescription());
        autoCompleteTVCorporate.clearFocus();
        // Codes 8888 and 9999 require the corporate name to be entered manually
        if (codeDescriptionBean.getCode().equalsIgnoreCase("8888") || codeDescriptionBean.getCode().equalsIgnoreCase("9999")) {
            tilCorporateName.setVisibility(View.VISIBLE);
        } else {
            tilCorporateName.setVisibility(View.GONE);
            edtCorporateName.setText("");
        }
        enquiryFormActivity.mFlatEnquiryBean.setCorpCode(codeDescriptionBean.getCode());
        masterCorporateTypeArrayList = masterSyncQueries.getCorporateTypeMaster(codeDescriptionBean.getCode());
        spinnerCorporateType.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterCorporateTypeArrayList));
        populateSpinner(spinnerCorporateType, enquiryFormActivity.mFlatEnquiryBean.getCorpType(), masterCorporateTypeArrayList);

    }

    /**
     * Choosing create-new in the duplicate dialog saves the draft exactly as when no duplicate is
     * found.
     */
    @Override
    public void onCreateNewDialogDismissed(String dialogAction) {
        callNext();
    }


    /**
     * Shows the duplicate dialog with the server reply and the bean's enquiry type and segment,
     * and registers this fragment for its create-new action, which ends in callNext.
     */
    private void callDailog(DupEnqResponseModel dupEnqResponseModel) {

        duplicateEnquiryPopUpDailog = duplicateEnquiryPopUpDailog.newInstance(dupEnqResponseModel, enquiryFormActivity.mFlatEnquiryBean.getEnquiryType(), enquiryFormActivity.mFlatEnquiryBean.getEnquirySegment());
        duplicateEnquiryPopUpDailog.setOnCreateNewClicklistner(this);
        duplicateEnquiryPopUpDailog.show(getActivity().getSupportFragmentManager(), DuplicateEnquiryPopUpDailog.class.getSimpleName());
    }
}
