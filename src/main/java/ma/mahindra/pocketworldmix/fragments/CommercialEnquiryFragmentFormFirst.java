/*
 * Drives the first page of an enquiry form: enquiry type and source, interested model with its
 * variant, seating capacity and colour, owned brand and model, customer type and age, name, mobile
 * number and pin code with tehsil and district. Nearly every choice is written straight into the
 * host activity's mFlatEnquiryBean or mMasterOwnedMakeModelBeans, so the host holds the state that
 * later pages see. Choices cascade: a parent selection reloads the master list of the next control
 * and then restores any saved value into it. The next button copies the text fields into the bean
 * and runs validateEnquiryForm. When validation passes on a new enquiry with internet available, a
 * duplicate check is sent to the server first. The draft is then inserted in the background, and
 * rowID swaps in the second page.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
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
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedModelSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OwnedModelSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.SeatingCapacityRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.WhichCarBrandYouOwnRecylerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.PinCodeBean;
import ma.mahindra.pocketworldmix.beans.enquiryPop.DupEnqResponseModel;
import ma.mahindra.pocketworldmix.beans.enquiryPop.GetEnquiryDetailsRequest;
import ma.mahindra.pocketworldmix.beans.mapperbeans.TestDriveMapper;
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
 * One instance is the listener for the recycler adapters, both vehicle dialogs, the corporate
 * autocomplete adapter, the shared spinner callback, the background insert (rowID) and the
 * duplicate-enquiry dialog. Every callback therefore lands back in this fragment and writes into
 * the host's enquiry bean.
 */
public class CommercialEnquiryFragmentFormFirst extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        EnquiryTypeRecyclerAdapter.OnEnquiryTypeClickListener,
        SeatingCapacityRecyclerAdapter.OnSeatingCapacityClickListener,
        ColorNameRecylerAdapter.OnColorNameClickListener,
        CustomerTypeRecylerAdapter.OnCustomerTypeClickListener,
        CustomerAgeRecyclerAdapter.OnCustomerAgeClickListener, InterestedModelDialogVertical.onInterestedModelDialogDismissListener,
        OwnedModelBrandsDialogVertical.onOwnedModelBrandDismissListener, CustomListAdapter.OnCustonListItemClickListener, CUDCallBackInterface, DuplicateEnquiryPopUpDailog.OnCreateNewClicklistner {
    /**
     * Read only by the failure log in onActivityResult.
     */
    private String LOGTAG = CommercialEnquiryFragmentFormFirst.class.getName();
    /**
     * Set by newInstance, returned by getInstance and cleared in onDestroy. It is cleared only
     * when the instance being destroyed is the one still held.
     */
    private static CommercialEnquiryFragmentFormFirst commercialEnquiryFragmentFormFirst;
    /**
     * Host cast in onCreateView. This fragment reads and writes its mFlatEnquiryBean,
     * mMasterOwnedMakeModelBeans, currentEnquiryID and isEditFromFollowUp directly, so any other
     * host type fails at that cast.
     */
    private EnquiryFormActivity enquiryFormActivity;
    private MasterSyncQueries masterSyncQueries;
    private CustomEditText etPinCode, etFullName, etMobileNumber, etOnlineBookingRef;
    private RecyclerView rvEnquiryType, rvCustomerType;
    /**
     * Request code for the contact picker, matched again in onActivityResult to route the result
     * to contactPicked.
     */
    private static final int RESULT_PICK_CONTACT =30333;
    private LinearLayout linearCorporate, linearSeatingCapacity, linearMitra, llInterestedModelVarient, linearCarBrandDropDown;
    private TextInputLayout linearDistrict;
    private LinearLayout linearTehsil;
    private Spinner spinnerCorporateType, spinnerEnquirySource, spinnerMitraType, spinnerCorporate, spinnerInterestedColor, spinnerTehsil, spinner_district;
    private Spinner spinnerSelectedInterestedModelVarients, spinnerOwnedCarModel;
    /**
     * Holds the ModelsMapped array from the stored profile JSON. It stays null if the profile has
     * no such key or fails to parse, and is set to an empty array when no profile is stored.
     */
    private JSONArray jsonArray;
    private RecyclerView rvInterestedColor, rvSeatingCapacity;
    /**
     * Item-selected listeners read these lists by spinner position. Each list must be the same one
     * given to the spinner's current adapter, which is why every reload replaces the list and the
     * adapter together.
     */
    private ArrayList<CodeDescriptionBean> masterColorCodeBeanArrayList, masterCorporateTypeArrayList, masterEnquirySource, masterMitraTypeArrayList, masterTehsilBeanArrayList, masterDistrictArrayList, masterCorporateArrayList;
    /**
     * Aligned by position with the variant spinner. Position 0 is handled in onItemSelected as no
     * variant chosen.
     */
    private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;
    /**
     * Null until a variant beyond position 0 is chosen. validateEnquiryForm lets an empty list
     * through without a seating capacity.
     */
    private ArrayList<SeatingCapacityRecyclerAdapter.SeatingCapacityBean> seatingCapacityBeans;
    private TextView tvInterestedModelVarient, tvColorName, tvIntstVehicleName, tvOwnedVehName;
    private ImageView ivIntstVehImg, ivIntstVehTickMark, ivOwnedVehImg, ivOwnedVehTickMrk;
    private AutoCompleteTextView autoCompleteTVCorporate;
    /**
     * Result of the pin code lookup. The tehsil and district spinner listeners then write the
     * chosen tehsil, district and state codes into it, and the next button copies those three
     * codes into the enquiry bean.
     */
    private PinCodeBean pinCodeBean;
    InterestedModelDialogVertical interestedModelDialogVertical;
    private OwnedModelBrandsDialogVertical ownedModelBrandsDialogVertical;
    /**
     * Stays -1 until a variant is chosen and is reset whenever a model is picked.
     * onSeatingCapacityClicked loads colours only while it is above 0, so a capacity tap without a
     * chosen variant leaves the colour spinner untouched.
     */
    private int interestedVarientPosition=-1;
    /**
     * Created once in onCreateView, shown during the duplicate check and dismissed by
     * resultInterfaceToGetEnquiryDetails, or by the catch block if the request cannot be started.
     */
    ProgressDialog progressDialog;
    /**
     * Builds the GetEnquiryDetailsRequest body for the duplicate check from the contact, segment,
     * model group, variant and seating capacity.
     */
    private TestDriveMapper testDriveMapper = new TestDriveMapper();
    /**
     * Aligned by position with spinnerOwnedCarModel. Reloaded whenever a non-empty owned brand is
     * chosen.
     */
    private ArrayList<OwnedVehileBean> spinnerOwnedCarModelList;
    /**
     * Created in callDailog when the server reports a duplicate enquiry.
     */
    public DuplicateEnquiryPopUpDailog duplicateEnquiryPopUpDailog;

    /**
     * Receives the duplicate-check result after the network call. It dismisses the progress dialog
     * first, then either shows the duplicate dialog or saves the draft through callNext. A null
     * list, meaning no usable response, also continues to save.
     */
    IServerConnnectionResponseInterface resultInterfaceToGetEnquiryDetails = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList list, String autoNumber) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            if (list != null) {
                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList = list;
                // Only the first element is read, and it must be a DupEnqResponseModel. The list
                // is expected to hold at least one entry when it is non-null.
                DupEnqResponseModel dupEnqResponseModel = (DupEnqResponseModel) arrayList.get(0);
                // The flag is compared case-insensitively against "1". Any other value moves
                // straight on to saving, while "1" waits for the user in the duplicate dialog,
                // whose create-new action also ends in callNext.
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

    /**
     * Each call replaces the static reference, so getInstance returns the newest instance created.
     */
    public static CommercialEnquiryFragmentFormFirst newInstance() {
        commercialEnquiryFragmentFormFirst = new CommercialEnquiryFragmentFormFirst();
        return commercialEnquiryFragmentFormFirst;
    }

    /**
     * Creates an instance lazily when none is held, for example after onDestroy has cleared it.
     */
    public static CommercialEnquiryFragmentFormFirst getInstance() {
        if (commercialEnquiryFragmentFormFirst == null) {
            newInstance();
        }
        return commercialEnquiryFragmentFormFirst;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this identity check, a stale instance being destroyed after a newer one was
        // created would null out the newer reference.
        if (commercialEnquiryFragmentFormFirst == this) {
            commercialEnquiryFragmentFormFirst = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned the view, so getView is non-null here. Hiding the
        // keyboard keeps it from opening over the form on entry.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commercial_enq_first, container, false);
        // Every later step depends on this cast; see the enquiryFormActivity field.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();
        enquiryFormActivity.setPageMarkerParams(view);
        masterSyncQueries = new MasterSyncQueries(getContext());
        // The toolbar is labelled with the enquiry ID the host is currently editing.
        enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID, null, null);
        // Created once per view and reused; onClick reconfigures its message and style before each
        // duplicate check.
        progressDialog = new ProgressDialog(getContext());

        rvEnquiryType = (RecyclerView) view.findViewById(R.id.rv_enquiry_type);
        rvEnquiryType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // In follow-up edit mode the adapter gets no listener, so taps never reach
        // onEnquiryTypeCliked and the saved enquiry type cannot change.
        if (enquiryFormActivity.isEditFromFollowUp) {
            rvEnquiryType.setAdapter(new EnquiryTypeRecyclerAdapter(getContext(), masterSyncQueries.getEnquiryTypeBean(enquiryFormActivity.mFlatEnquiryBean), null));

        } else {
            rvEnquiryType.setAdapter(new EnquiryTypeRecyclerAdapter(getContext(), masterSyncQueries.getEnquiryTypeBean(enquiryFormActivity.mFlatEnquiryBean), this));

        }

        linearMitra = (LinearLayout) view.findViewById(R.id.linear_mitra);
        linearMitra.setVisibility(View.GONE);
        spinnerMitraType = (Spinner) view.findViewById(R.id.spinner_mtr_typ);

        // Writes both the ID and the name for whatever position is chosen, including position 0,
        // straight into the enquiry bean.
        spinnerMitraType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                enquiryFormActivity.mFlatEnquiryBean.setMitraID(masterMitraTypeArrayList.get(i).getCode());
                enquiryFormActivity.mFlatEnquiryBean.setMitraName(masterMitraTypeArrayList.get(i).getDescription());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        etOnlineBookingRef = (CustomEditText) view.findViewById(R.id.et_onlin_ref);
        etOnlineBookingRef.setVisibility(View.GONE);
        // The saved reference is restored only when it has two or more characters. A one-character
        // value is left out, and the field starts hidden until the source listener shows it.
        if (enquiryFormActivity.mFlatEnquiryBean.getOnlineBookingRef() != null)
            if(enquiryFormActivity.mFlatEnquiryBean.getOnlineBookingRef().length()>1){
                etOnlineBookingRef.setText(enquiryFormActivity.mFlatEnquiryBean.getOnlineBookingRef());
            }

        // The source list is filtered using the bean's current values, so it is rebuilt in
        // onEnquiryTypeCliked whenever the type changes.
        masterEnquirySource = masterSyncQueries.getEnquirySourceBeanByTypeNew(enquiryFormActivity.mFlatEnquiryBean);
        spinnerEnquirySource = (Spinner) view.findViewById(R.id.spinner_enquiry_source);
        spinnerEnquirySource.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterEnquirySource));
        // Besides storing the source code, this listener decides which extra field is shown: the
        // online booking reference, the Mitra spinner, or neither. It also clears whatever the
        // hidden field held in the bean.
        spinnerEnquirySource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is treated as the placeholder and stored as an empty source, which
                // validateEnquiryForm then rejects.
                if (masterEnquirySource != null) {
                    if (i > 0) {
                        enquiryFormActivity.mFlatEnquiryBean.setEnquirySource(masterEnquirySource.get(i).getCode());

                    } else {
                        enquiryFormActivity.mFlatEnquiryBean.setEnquirySource("");
                    }
                }
                // The type comparison needs a non-null enquiry type in the bean when the spinner
                // first reports a selection. For "INT" the online reference field is shown and any
                // Mitra choice is wiped.
                if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryType().equalsIgnoreCase("INT")) {
                    etOnlineBookingRef.setVisibility(View.VISIBLE);
                    linearMitra.setVisibility(View.GONE);
                    enquiryFormActivity.mFlatEnquiryBean.setMitraID("");
                    enquiryFormActivity.mFlatEnquiryBean.setMitraName("");
                } else {
                    // Case-sensitive substring tests on the description. A description containing
                    // "Broker" anywhere shows the Mitra spinner, while a lower-case "broker" does
                    // not.
                    if (masterEnquirySource.get(i).getDescription().contains("Mitra") || masterEnquirySource.get(i).getDescription().contains("Broker") || masterEnquirySource.get(i).getDescription().contains("MFCW RD")) {
                        linearMitra.setVisibility(View.VISIBLE);
                        // The Mitra list is fetched for the chosen source code and the saved Mitra
                        // ID, then the saved Mitra is reselected.
                        masterMitraTypeArrayList = masterSyncQueries.getMitraTypeMaster(enquiryFormActivity.mFlatEnquiryBean.getMitraID(), masterEnquirySource.get(i).getCode());
                        spinnerMitraType.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterMitraTypeArrayList));
                        populateSpinner(spinnerMitraType, enquiryFormActivity.mFlatEnquiryBean.getMitraID(), masterMitraTypeArrayList);
                        // Leaving the online reference branch empties the field so a stale
                        // reference is not copied into the bean by onClick.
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
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Runs after the listener is attached, so selecting the saved source also applies the
        // visibility rules above to the restored value.
        populateSpinner(spinnerEnquirySource, enquiryFormActivity.mFlatEnquiryBean.getEnquirySource(), masterEnquirySource);
        // An enquiry edited from follow-up keeps its source fixed.
        if (enquiryFormActivity.isEditFromFollowUp) {
            spinnerEnquirySource.setEnabled(false);
        }

        KVPairOperation kvPairOperation = new KVPairOperation(getActivity());
        // The stored profile JSON decides which models are offered. The ModelsMapped array limits
        // the interested-model list unless its first entry covers all models.
        String strDSCProfileInfo = kvPairOperation.getValueForKey("mpw_dsc_profile");
        if (strDSCProfileInfo != null) {
            try {
                JSONObject jsonObjectDSCProfile = new JSONObject(strDSCProfileInfo);
                if (jsonObjectDSCProfile.has("ModelsMapped")) {
                    jsonArray = jsonObjectDSCProfile.getJSONArray("ModelsMapped");
                }
            } catch (JSONException e) {
                // A parse failure leaves jsonArray as it was, and the model list then falls back
                // to every commercial model below.
                e.printStackTrace();
            }
        } else {
            jsonArray = new JSONArray();
        }

        ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeans = null;

        if (jsonArray != null && jsonArray.length() != 0) {
            try {
                // Only the first mapped entry is inspected. A ModelGroupCode containing "ALL" or
                // "All" means the full commercial list, and anything else means only the mapped
                // groups.
                if (jsonArray.getJSONObject(0).get("ModelGroupCode").toString().contains("ALL") || jsonArray.getJSONObject(0).get("ModelGroupCode").toString().contains("All")) {
                    interestedInModelBeans = masterSyncQueries.getInterestedModelBeanCommercial();
                } else {
                    interestedInModelBeans = masterSyncQueries.getInterestedModelMappedBeanCommercial(jsonArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty or missing mapped result falls back to the full list, so the dialog always
            // has models to offer.
            if (interestedInModelBeans != null && interestedInModelBeans.size() == 0) {
                interestedInModelBeans = masterSyncQueries.getInterestedModelBeanCommercial();
            } else if (interestedInModelBeans == null) {
                interestedInModelBeans = masterSyncQueries.getInterestedModelBeanCommercial();
            }
        } else {
            interestedInModelBeans = masterSyncQueries.getInterestedModelBeanCommercial();
        }
        // Move the previously chosen model to the front of the list
        for (InterestedInModelRecylerAdapter.InterestedInModelBean interestedInModelBean : interestedInModelBeans) {
            if (interestedInModelBean.getModelCode().equalsIgnoreCase(enquiryFormActivity.mFlatEnquiryBean.getModelGroup())) {
                interestedInModelBean.setSelected(true);
                // Modifying the list inside the for-each is survivable only because the break
                // follows at once, before the iterator advances and could raise
                // ConcurrentModificationException.
                interestedInModelBeans.remove(interestedInModelBean);
                interestedInModelBeans.add(0, interestedInModelBean);
                break;
            }
        }
        // The dialog receives the reordered list, so the saved model appears first and already
        // marked selected.
        interestedModelDialogVertical = InterestedModelDialogVertical.newInstance();
        interestedModelDialogVertical.setInterestedInModelBeanArrayList(interestedInModelBeans, getContext());
        interestedModelDialogVertical.setOnInterestedModelDialogDismissListener(this);
        InterestedInModelRecylerAdapter.InterestedInModelBean selectedModel = null;
        // After the reordering, entry 0 is the saved model if one matched. Otherwise entry 0 is
        // just the first model and is not selected, and the check further down shows the
        // placeholder instead.
        if (enquiryFormActivity.mFlatEnquiryBean.getModelGroup() != null && interestedInModelBeans.size() != 0) {
            selectedModel = interestedInModelBeans.get(0);
        }


        WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean selectedOwnedBean = null;
        ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> ownedCarDetailBeans = masterSyncQueries.getCommercialCarBrandYouOwnBeanArrayList();
        // A first-time user gets entry 0 marked selected in the brand list. selectedOwnedBean
        // stays null, so the placeholder image is shown below, with the tick made visible
        // separately.
        if (enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().equalsIgnoreCase("Y")) {
            ownedCarDetailBeans.get(0).setSelected(true);
        } else if (enquiryFormActivity.mMasterOwnedMakeModelBeans.size() > 0) {
            // isExit carries the match out of the inner loop so the outer loop also stops. The
            // outer loop must stop because the list was just modified during its iteration.
            boolean isExit = false;
            for (WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean : ownedCarDetailBeans) {
                for (OwnedVehileBean ownedVehileBean : enquiryFormActivity.mMasterOwnedMakeModelBeans) {
                    if (ownedCarDetailBean.getMakeCode().equalsIgnoreCase(ownedVehileBean.getMakeCode())) {
                        ownedCarDetailBean.setSelected(true);
                        ownedCarDetailBeans.remove(ownedCarDetailBean);
                        ownedCarDetailBeans.add(0, ownedCarDetailBean);
                        selectedOwnedBean = ownedCarDetailBean;
                        isExit = true;
                        break;
                    }
                }
                if (isExit) {
                    break;
                }
            }
        }

        // The brand dialog gets the possibly reordered list, with the saved make first and
        // selected.
        ownedModelBrandsDialogVertical = OwnedModelBrandsDialogVertical.newInstance();
        ownedModelBrandsDialogVertical.setOwnedModelBrandsBeanArrayList(ownedCarDetailBeans, getContext());
        ownedModelBrandsDialogVertical.setOnOwnedModelBrandDismissListener(this);

        linearCarBrandDropDown = (LinearLayout) view.findViewById(R.id.linear_car_brand_model_drop_down);
        spinnerOwnedCarModel = (Spinner) view.findViewById(R.id.model_spinner);
        // The owned-model spinner and the variant spinner share this fragment's onItemSelected,
        // which tells them apart by view ID.
        spinnerOwnedCarModel.setOnItemSelectedListener(this);


        llInterestedModelVarient = (LinearLayout) view.findViewById(R.id.linear_varient_spinner);
        tvInterestedModelVarient = (TextView) view.findViewById(R.id.tv_variant_model);
        spinnerSelectedInterestedModelVarients = (Spinner) view.findViewById(R.id.spinner_varient);
        spinnerSelectedInterestedModelVarients.setOnItemSelectedListener(this);


        linearSeatingCapacity = (LinearLayout) view.findViewById(R.id.linear_seating_capacity);
        rvSeatingCapacity = (RecyclerView) view.findViewById(R.id.rv_seating_capacity);
        // Seating capacities are laid out two per row. The section stays hidden until a variant
        // beyond position 0 is chosen.
        rvSeatingCapacity.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));


        tvColorName = (TextView) view.findViewById(R.id.tv_color_name);
        // A saved colour code is shown as raw text until a colour is chosen again. Blank values
        // leave the label untouched.
        if (enquiryFormActivity.mFlatEnquiryBean.getModelColor() != null) {
            if (!enquiryFormActivity.mFlatEnquiryBean.getModelColor().trim().equalsIgnoreCase("")) {
                tvColorName.setText(enquiryFormActivity.mFlatEnquiryBean.getModelColor());
            }
        }

        rvInterestedColor = (RecyclerView) view.findViewById(R.id.rv_interested_color);
        // The colour grid is set up with four columns but kept hidden; colours are offered through
        // spinnerInterestedColor.
        rvInterestedColor.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
        rvInterestedColor.setVisibility(View.GONE);

        spinnerInterestedColor = (Spinner) view.findViewById(R.id.spinner_interested_color);

        ivIntstVehImg = (ImageView) view.findViewById(R.id.iv_intstveh_img);
        ivIntstVehImg.setOnClickListener(this);
        ivIntstVehTickMark = (ImageView) view.findViewById(R.id.iv_intst_vehmrk);
        tvIntstVehicleName = (TextView) view.findViewById(R.id.tv_intstveh_nm);

        // Replaying the dismissal callback for a restored model loads its variant list and
        // reselects the saved variant, just as if the user had picked it in the dialog.
        if (selectedModel != null && selectedModel.isSelected()) {
            ivIntstVehImg.setImageBitmap(selectedModel.getImageBitmap());
            ivIntstVehTickMark.setVisibility(View.VISIBLE);
            tvIntstVehicleName.setText(selectedModel.getModelName());
            onInterestedModelDialogDismissed(selectedModel);
        } else {
            // With no restored model, a downloaded placeholder image and the "Select Vehicle"
            // label are shown and the tick is hidden.
            ivIntstVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("novehicle9_1.png"));
            ivIntstVehTickMark.setVisibility(View.INVISIBLE);
            tvIntstVehicleName.setText("Select Vehicle");
        }
        ivOwnedVehImg = (ImageView) view.findViewById(R.id.iv_owndveh_img);
        ivOwnedVehImg.setOnClickListener(this);
        ivOwnedVehTickMrk = (ImageView) view.findViewById(R.id.iv_ownd_vehmrk);
        tvOwnedVehName = (TextView) view.findViewById(R.id.tv_ownd_nm);

        // Replaying the brand dismissal loads the owned-model spinner for the restored make and
        // reselects the saved model code.
        if (selectedOwnedBean != null && selectedOwnedBean.isSelected()) {
            ivOwnedVehImg.setImageBitmap(selectedOwnedBean.getImageBitmap());
            ivOwnedVehTickMrk.setVisibility(View.VISIBLE);
            ivOwnedVehTickMrk.setSelected(selectedOwnedBean.isSelected());
            tvOwnedVehName.setText(selectedOwnedBean.getMakeName());
            onOwnedModelBrandDialogDismissed(selectedOwnedBean);
        } else {
            ivOwnedVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("ic_first_vehicle_1.png"));
            ivOwnedVehTickMrk.setVisibility(View.INVISIBLE);
            // First-time users see the placeholder image with the tick shown, marking the
            // first-vehicle choice as made.
            if (enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().equalsIgnoreCase("Y")) {
                ivOwnedVehTickMrk.setVisibility(View.VISIBLE);
            }
            tvOwnedVehName.setText("Select Owned Brand");
        }


        // The corporate section starts hidden and appears only when customer type "CRP" is chosen
        // in onCustomerTypeClicked.
        linearCorporate = (LinearLayout) view.findViewById(R.id.linear_corporate);
        linearCorporate.setVisibility(View.GONE);
        rvCustomerType = (RecyclerView) view.findViewById(R.id.rv_customer_type);
        rvCustomerType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        spinnerCorporate = (Spinner) view.findViewById(R.id.spinner_corpcode);
        spinnerCorporateType = (Spinner) view.findViewById(R.id.spinner_corptype_code);


        autoCompleteTVCorporate = (AutoCompleteTextView) view.findViewById(R.id.autocompletecorporate);
        // The corporate list for the autocomplete is loaded with the saved corp code passed to the
        // query.
        masterCorporateArrayList = masterSyncQueries.getCorporateCodeMaster(enquiryFormActivity.mFlatEnquiryBean.getCorpCode());

        // Stores the type code at the chosen position. masterCorporateTypeArrayList is loaded in
        // onCustonListItemClicked before this spinner gets an adapter.
        spinnerCorporateType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                enquiryFormActivity.mFlatEnquiryBean.setCorpType(masterCorporateTypeArrayList.get(i).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Picking a suggestion calls back into onCustonListItemClicked, which stores the corp code
        // and loads its types.
        CustomListAdapter customClientSelectAdapter = new CustomListAdapter(getContext(), R.layout.autocompleteitem, masterCorporateArrayList, this);
        autoCompleteTVCorporate.setAdapter(customClientSelectAdapter);

        // A saved corp code is restored through the same path as a user pick. A bean is built from
        // the code and the description looked up in MASTER_CORPORATE_DETAILS, which also reloads
        // and restores the corporate type.
        if (enquiryFormActivity.mFlatEnquiryBean.getCorpCode() != null && !enquiryFormActivity.mFlatEnquiryBean.getCorpCode().isEmpty()) {
            String name = masterSyncQueries.getNameFromCodeForAll("MASTER_CORPORATE_DETAILS", "corp_code_desc", "corp_code", enquiryFormActivity.mFlatEnquiryBean.getCorpCode());
            CodeDescriptionBean selectedCorp = new CodeDescriptionBean(name, enquiryFormActivity.mFlatEnquiryBean.getCorpCode(), true);
            onCustonListItemClicked(autoCompleteTVCorporate.getRootView(), selectedCorp);
        }

        // Unlike the enquiry type and age rows, the customer type adapter gets this listener even
        // in follow-up edit mode, so customer type stays editable there.
        rvCustomerType.setAdapter(new CustomerTypeRecylerAdapter(getContext(), masterSyncQueries.getCustomerTypeBean(enquiryFormActivity.mFlatEnquiryBean), this));
        RecyclerView rvCustomerAge = (RecyclerView) view.findViewById(R.id.rv_cutomer_age);
        rvCustomerAge.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // In follow-up edit mode the age adapter gets no listener, so the saved age group cannot
        // change.
        if (enquiryFormActivity.isEditFromFollowUp) {
            rvCustomerAge.setAdapter(new CustomerAgeRecyclerAdapter(getContext(), masterSyncQueries.getCustomerAgeBean(enquiryFormActivity.mFlatEnquiryBean), null));

        } else {
            rvCustomerAge.setAdapter(new CustomerAgeRecyclerAdapter(getContext(), masterSyncQueries.getCustomerAgeBean(enquiryFormActivity.mFlatEnquiryBean), this));

        }

        etFullName = (CustomEditText) view.findViewById(R.id.et_full_name);
        if (enquiryFormActivity.mFlatEnquiryBean.getCustFullName() != null) {
            if (!enquiryFormActivity.mFlatEnquiryBean.getCustFullName().equalsIgnoreCase("")) {
                etFullName.setText(enquiryFormActivity.mFlatEnquiryBean.getCustFullName());
            }
        }

        // The name is locked when editing from follow-up; contactPicked also skips writing the
        // name in that mode.
        if (enquiryFormActivity.isEditFromFollowUp) {
            etFullName.setEnabled(false);
        } else {
            etFullName.setEnabled(true);
        }


        etMobileNumber = (CustomEditText) view.findViewById(R.id.et_mobile_number);
        // Tapping the right-hand drawable opens the system contact picker on phone entries; the
        // result comes back through onActivityResult.
        etMobileNumber.setDrawableClickListener(new DrawableClickListener() {
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(i, RESULT_PICK_CONTACT);
                        break;
                    default:
                        break;
                }
            }

        });
        if (enquiryFormActivity.mFlatEnquiryBean.getCustContact() != null) {
            if (!enquiryFormActivity.mFlatEnquiryBean.getCustContact().equalsIgnoreCase("")) {
                etMobileNumber.setText(enquiryFormActivity.mFlatEnquiryBean.getCustContact());
            }
        }

        linearTehsil = (LinearLayout) view.findViewById(R.id.lineartehsil);
        linearDistrict = (TextInputLayout) view.findViewById(R.id.linearDistrict);
        linearTehsil.setVisibility(View.GONE);
        linearDistrict.setVisibility(View.GONE);
        spinnerTehsil = (Spinner) view.findViewById(R.id.spinner_tehsil);
        spinner_district = (Spinner) view.findViewById(R.id.spinner_district);
        etPinCode = (CustomEditText) view.findViewById(R.id.et_pin_code);
        // In follow-up edit mode the pin code is locked only when one is already saved. For
        // example, an enquiry saved with an empty pin code stays editable so it can be completed.
        if (enquiryFormActivity.isEditFromFollowUp) {
            if (enquiryFormActivity.mFlatEnquiryBean.getPinCode() != null && !enquiryFormActivity.mFlatEnquiryBean.getPinCode().equalsIgnoreCase("")) {
                etPinCode.setEnabled(false);
            } else {
                etPinCode.setEnabled(true);
            }
        } else {
            etPinCode.setEnabled(true);
        }
        // The saved pin code is looked up directly because the text watcher is attached only
        // afterwards, so this setText does not trigger it.
        if (enquiryFormActivity.mFlatEnquiryBean.getPinCode() != null) {
            if (!enquiryFormActivity.mFlatEnquiryBean.getPinCode().equalsIgnoreCase("")) {
                etPinCode.setText(enquiryFormActivity.mFlatEnquiryBean.getPinCode());
                populatePinCodeBean(enquiryFormActivity.mFlatEnquiryBean.getPinCode());
            }
        }
        etPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lookup fires only when the text is exactly six characters long. Typing a
                // seventh character does nothing, while deleting back to six looks it up again.
                if (editable.length() == 6) {
                    populatePinCodeBean(editable.toString());
                }
            }
        });

        // The next button routes through onClick, which saves the fields, validates them and
        // continues.
        LinearLayout llnext = (LinearLayout) view.findViewById(R.id.fab_next);
        llnext.setOnClickListener(this);

        return view;
    }

    /**
     * A selected type reloads the sources allowed for it and restores the saved source, which
     * re-runs the source listener's visibility rules. A deselected type is stored as empty, which
     * validateEnquiryForm rejects first.
     */
    @Override
    public void onEnquiryTypeCliked(View v, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setEnquiryType(masterRecordBean.getCode());
            masterEnquirySource = masterSyncQueries.getEnquirySourceBeanByTypeNew(enquiryFormActivity.mFlatEnquiryBean);
            spinnerEnquirySource.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterEnquirySource));
            populateSpinner(spinnerEnquirySource, enquiryFormActivity.mFlatEnquiryBean.getEnquirySource(), masterEnquirySource);
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setEnquiryType("");
        }
    }

    /**
     * Shared by the variant spinner and the owned-model spinner. Position 0 of the variant spinner
     * clears the dependent values; position 0 of the owned-model spinner is ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Going back to the variant placeholder clears the variant together with the seating
        // capacity and colour that depended on it.
        if (i == 0 && adapterView.getId() == R.id.spinner_varient) {
            enquiryFormActivity.mFlatEnquiryBean.setModelVariant("");
            enquiryFormActivity.mFlatEnquiryBean.setSeatingCapacity("");
            enquiryFormActivity.mFlatEnquiryBean.setModelColor("");
        } else if (i != 0 && adapterView.getId() == R.id.spinner_varient) {
            linearSeatingCapacity.setVisibility(View.VISIBLE);
            enquiryFormActivity.mFlatEnquiryBean.setModelVariant(masterModelGroupVariantBeanArrayList.get(i).getModelVariantCode());
            // Capacities are fetched for the bean's model group and the chosen variant code. An
            // empty or null result leaves the previous adapter in place, and validation then skips
            // the capacity requirement only if the stored list is empty.
            seatingCapacityBeans = masterSyncQueries.getCommercialSeatingCapacity(enquiryFormActivity.mFlatEnquiryBean.getModelGroup(), masterModelGroupVariantBeanArrayList.get(i).getModelVariantCode(), enquiryFormActivity.mFlatEnquiryBean);
            if (seatingCapacityBeans != null && !seatingCapacityBeans.isEmpty()) {
                rvSeatingCapacity.setAdapter(new SeatingCapacityRecyclerAdapter(getContext(), seatingCapacityBeans, this));
            }
            // Remembered so that a later seating-capacity tap can fetch colours for this variant.
            interestedVarientPosition = i;

        } else if (i != 0 && adapterView.getId() == R.id.model_spinner) {
            // The model code is written into the first owned entry, which
            // onOwnedModelBrandDialogDismissed creates for the chosen make, so a brand must be
            // chosen before this write.
            enquiryFormActivity.mMasterOwnedMakeModelBeans.get(0).setModelCode(spinnerOwnedCarModelList.get(i).getModelCode());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Choosing a capacity stores its name and, once a variant is known, loads the colours for
     * model group, variant and capacity, then restores the saved colour. Clearing the capacity
     * also clears the colour and empties the colour spinner.
     */
    @Override
    public void onSeatingCapacityClicked(View v, SeatingCapacityRecyclerAdapter.SeatingCapacityBean seatingCapacityBean) {
        if (seatingCapacityBean.isSelected()) {

            enquiryFormActivity.mFlatEnquiryBean.setSeatingCapacity(seatingCapacityBean.getName());
            if (interestedVarientPosition > 0) {
                masterColorCodeBeanArrayList = masterSyncQueries.getCommercialColorCodeBeanWithSeatingCapacityForSpinner(enquiryFormActivity.mFlatEnquiryBean.getModelGroup(), masterModelGroupVariantBeanArrayList.get(interestedVarientPosition).getModelVariantCode(), seatingCapacityBean.getName(), enquiryFormActivity.mFlatEnquiryBean);
                spinnerInterestedColor.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterColorCodeBeanArrayList));
                spinnerInterestedColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Stores the code at the chosen position, including position 0, as the
                        // model colour.
                        enquiryFormActivity.mFlatEnquiryBean.setModelColor(masterColorCodeBeanArrayList.get(i).getCode());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                populateSpinner(spinnerInterestedColor, enquiryFormActivity.mFlatEnquiryBean.getModelColor(), masterColorCodeBeanArrayList);
            }
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setSeatingCapacity("");
            enquiryFormActivity.mFlatEnquiryBean.setModelColor("");
            // A fresh empty list keeps masterColorCodeBeanArrayList aligned with the emptied
            // spinner, so the listener never reads a stale colour list.
            masterColorCodeBeanArrayList = new ArrayList<>();
            spinnerInterestedColor.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterColorCodeBeanArrayList));
            spinnerInterestedColor.setSelection(0);
        }
    }

    /**
     * Builds the label from name and code. For example, a colour named Red with code R01 shows
     * "Color : Red (R01)", and only the code is stored in the bean.
     */
    @Override
    public void onColorNameClicked(View v, ColorNameRecylerAdapter.ModelColorBean colorBean) {
        if (colorBean.isSelected()) {
            tvColorName.setVisibility(View.VISIBLE);
            String str_color = "Color : " + colorBean.getModelColorName() + " " + "(" + colorBean.getModelColorCode() + ")";
            tvColorName.setText(str_color);
            enquiryFormActivity.mFlatEnquiryBean.setModelColor(colorBean.getModelColorCode());
        } else {
            tvColorName.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setModelColor("");
        }
    }

    /**
     * Selects the entry whose code matches the given value, compared case-insensitively; despite
     * its name, setdescription holds a code. With no match the selection is left unchanged. An
     * empty list or an empty value selects position 0.
     */
    public void populateSpinner(Spinner spinner, String setdescription, ArrayList<CodeDescriptionBean> codeDescriptionBeans) {
        // Two entries means a placeholder plus a single real option, so pick that option
        if (codeDescriptionBeans.size() == 2) {
            spinner.setSelection(1);
        } else {
            if (setdescription != null && !setdescription.isEmpty() && setdescription.length() > 0) {
                if (codeDescriptionBeans.size() > 0) {
                    for (int i = 0; i < codeDescriptionBeans.size(); i++) {
                        if (codeDescriptionBeans.get(i).getCode().equalsIgnoreCase(setdescription)) {
                            spinner.setSelection(i);
                            break;
                        }
                    }
                } else {
                    spinner.setSelection(0);
                }
            } else {
                spinner.setSelection(0);
            }
        }
    }

    /**
     * Validates the pin code against the local master. A valid code with a known state fills the
     * tehsil spinner from its district codes. A valid code without a state shows a message and
     * stops.
     */
    public void populatePinCodeBean(String pinCode) {
        pinCodeBean = masterSyncQueries.isPincodeValid(pinCode);
        if (pinCodeBean.getIsValidPinCode()) {
            if (!pinCodeBean.getStateCode().isEmpty()) {
                populateTehsilBean(pinCodeBean.getDistrictCodes());
            } else {
                ApplicationUtils.showSnackBar(getContext(), "State for this PINCODE not available. Kindly contact admin.", 0).show();
            }
        } else {
            // An invalid pin code shakes the field, sets an error and returns focus to it, and
            // hides the tehsil section so no old tehsil stays visible.
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            etPinCode.startAnimation(shake);
            etPinCode.setError("Invalid Pincode");
            etPinCode.clearFocus();
            etPinCode.requestFocus();
            linearTehsil.setVisibility(View.GONE);

        }
    }

    /**
     * Each tehsil pick stores its code and then narrows the district list. If the tehsil's own
     * district is found, only that district is offered; otherwise every district for the pin code
     * is offered.
     */
    public void populateTehsilBean(ArrayList<String> values) {
        masterTehsilBeanArrayList = masterSyncQueries.getTehsilBeanNew(values);
        linearTehsil.setVisibility(View.VISIBLE);
        spinnerTehsil.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterTehsilBeanArrayList));
        spinnerTehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pinCodeBean.setTehsilCode(masterTehsilBeanArrayList.get(i).getCode());
                String tehsilDistrictCode = masterSyncQueries.getNameFromCodeForAll("MASTER_TEHSIL", "DIST_CD", "TEHSIL_CD", masterTehsilBeanArrayList.get(i).getCode());
                // An empty result or "-" from the lookup counts as not found, so the district list
                // falls back to pinCodeBean's district codes.
                if (tehsilDistrictCode != null && !tehsilDistrictCode.isEmpty() && !tehsilDistrictCode.equals("-")) {
                    ArrayList<String> tehsilDistricts = new ArrayList<>();
                    tehsilDistricts.add(tehsilDistrictCode);
                    populateDistrictBean(tehsilDistricts);
                } else {
                    populateDistrictBean(pinCodeBean.getDistrictCodes());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The saved tehsil is restored after the listener is attached, so the district list is
        // also rebuilt for the restored tehsil.
        populateSpinner(spinnerTehsil, enquiryFormActivity.mFlatEnquiryBean.getTehsil(), masterTehsilBeanArrayList);
    }

    /**
     * Last step of the pin code chain: a district pick stores its code and the state code looked
     * up for it from MASTER_DIST, and onClick copies both into the enquiry bean.
     */
    private void populateDistrictBean(ArrayList<String> values) {
        masterDistrictArrayList = masterSyncQueries.getDistrictBeanNew(values);
        linearDistrict.setVisibility(View.VISIBLE);
        spinner_district.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterDistrictArrayList));
        spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                pinCodeBean.setDistrictCode(masterDistrictArrayList.get(i).getCode());
                String stateCode = masterSyncQueries.getNameFromCodeForAll("MASTER_DIST", "STAT_CD", "DIST_CD", masterDistrictArrayList.get(i).getCode());
                pinCodeBean.setStateCode(stateCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        populateSpinner(spinner_district, enquiryFormActivity.mFlatEnquiryBean.getDistrict(), masterDistrictArrayList);
    }

    /**
     * Only the contact request code is handled for a successful result. Any cancelled or failed
     * result, whatever its request code, just logs "Failed to pick contact".
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (reqCode) {
                case RESULT_PICK_CONTACT:
                    contactPicked(data);
                    break;
            }
        } else {
            Log.e(LOGTAG, "Failed to pick contact");
        }
    }

    /**
     * Reads the phone number and display name from the first row of the picked contact URI. The
     * cursor is closed in finally whether or not reading succeeds.
     */
    private void contactPicked(Intent data) {
        Cursor cursor = null;
        try {
            String phoneNo = null;
            String name = null;
            Uri uri = data.getData();
            cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            phoneNo = cursor.getString(phoneIndex);
            name = cursor.getString(nameIndex);
            // The name is filled only when the name field is editable, matching the lock applied
            // in follow-up edit mode.
            if (!enquiryFormActivity.isEditFromFollowUp) {
                etFullName.setText(name);
            }
            // All whitespace is stripped, so a number picked as "98765 43210" becomes the ten
            // characters that validateEnquiryForm requires.
            phoneNo = phoneNo.replaceAll("\\s+", "");
            etMobileNumber.setText(phoneNo);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_next:
                // Text fields are copied into the bean before validation because
                // validateEnquiryForm reads only the bean and never the views.
                enquiryFormActivity.mFlatEnquiryBean.setCustFullName(etFullName.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryId(enquiryFormActivity.currentEnquiryID);
                enquiryFormActivity.mFlatEnquiryBean.setCustContact(etMobileNumber.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setPinCode(etPinCode.getText().toString().trim());
                // pinCodeBean exists only after at least one pin code lookup. Without one, state,
                // district and tehsil keep their earlier values in the bean.
                if (pinCodeBean != null) {
                    enquiryFormActivity.mFlatEnquiryBean.setState(pinCodeBean.getStateCode());
                    enquiryFormActivity.mFlatEnquiryBean.setDistrict(pinCodeBean.getDistrictCode());
                    enquiryFormActivity.mFlatEnquiryBean.setTehsil(pinCodeBean.getTehsilCode());
                }
                enquiryFormActivity.mFlatEnquiryBean.setMasterOwnedMakeModelBeanList(enquiryFormActivity.mMasterOwnedMakeModelBeans);
                enquiryFormActivity.mFlatEnquiryBean.setOnlineBookingRef(etOnlineBookingRef.getText().toString().trim());
                // Gender and occupation type are always blanked on this commercial page before
                // saving.
                enquiryFormActivity.mFlatEnquiryBean.setGender("");
                enquiryFormActivity.mFlatEnquiryBean.setOccupationType("");
                boolean isValid = validateEnquiryForm();
                if (isValid) {
                    // Only new enquiries are checked for duplicates, and only when a connection is
                    // available. Follow-up edits and offline use save directly.
                    if (!enquiryFormActivity.isEditFromFollowUp) {
                        boolean isInternetActive = ApplicationUtils.isInternetConnectionAvailable(getContext());
                        if (isInternetActive) {
                            //We are changing the progress dialog message on every call
                            progressDialog.setMessage("Checking Enquiry Details...");
                            // A max of 1 and progress of 0 with spinner style give an
                            // indeterminate wait indicator. Making it non-cancellable blocks
                            // further taps until the response callback dismisses it.
                            progressDialog.setMax(1);
                            progressDialog.setProgress(0);
                            progressDialog.setCancelable(false);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            if (progressDialog != null && !progressDialog.isShowing()) {
                                progressDialog.show();
                            }

                            GetEnquiryDetailsRequest resultFromObjectMapper = testDriveMapper.setEnquiryDetails(enquiryFormActivity.mFlatEnquiryBean.getCustContact(),
                                    enquiryFormActivity.mFlatEnquiryBean.getEnquirySegment(), enquiryFormActivity.mFlatEnquiryBean.getModelGroup(),
                                    enquiryFormActivity.mFlatEnquiryBean.getModelVariant(), enquiryFormActivity.mFlatEnquiryBean.getSeatingCapacity());
                            try {
                                // The request is sent as a POST with the device IMEI code as the
                                // task parameter. Its result arrives in
                                // resultInterfaceToGetEnquiryDetails, which decides between the
                                // duplicate dialog and saving.
                                new ServerConnection<>(false, getContext(),
                                        "https://gateway.example/dms_prod/MPWPersonal/CheckDuplicateEnquiry", resultFromObjectMapper, DupEnqResponseModel.class,
                                        "POST", "SERVICE_DUP_ENQPOP_UP", resultInterfaceToGetEnquiryDetails).execute(new String[]{MPWMainActivity.IMEI_CODE});
                            } catch (Exception e) {
                                // If starting the request throws, the dialog is closed and a retry
                                // message is shown. The draft is not saved in this case, and the
                                // user has to tap next again.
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
                break;
            // The vehicle images open their choice dialogs; the picks come back through the two
            // dismissal callbacks.
            case R.id.iv_intstveh_img:
                interestedModelDialogVertical.show(getActivity().getSupportFragmentManager(), InterestedModelDialogVertical.class.getSimpleName());
                break;
            case R.id.iv_owndveh_img:
                ownedModelBrandsDialogVertical.show(getActivity().getSupportFragmentManager(), OwnedModelBrandsDialogVertical.class.getSimpleName());
                break;
        }
    }

    /**
     * Checks the bean in a fixed order and stops at the first failure, showing its message and
     * returning false. The order is type, source, Mitra, model, variant, capacity, colour, owned
     * brand and model, customer type, corporate fields, age, name, mobile, pin code, tehsil and
     * district. Only a bean passing every check returns true.
     */
    private boolean validateEnquiryForm() {
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryType() != null) {
            if (!enquiryFormActivity.mFlatEnquiryBean.getEnquiryType().trim().equalsIgnoreCase("")) {
                if (enquiryFormActivity.mFlatEnquiryBean.getEnquirySource() != null) {
                    if (!enquiryFormActivity.mFlatEnquiryBean.getEnquirySource().trim().equalsIgnoreCase("")) {
                        // The Mitra ID is required only while the Mitra section is visible, which
                        // the source listener decides.
                        if (linearMitra.getVisibility() == View.VISIBLE) {
                            if (enquiryFormActivity.mFlatEnquiryBean.getMitraID() == null || (enquiryFormActivity.mFlatEnquiryBean.getMitraID() != null && enquiryFormActivity.mFlatEnquiryBean.getMitraID().trim().equalsIgnoreCase(""))) {
                                ApplicationUtils.showSnackBar(getContext(), "Please select mitra.", 0).show();
                                return false;
                            }
                        }
                        if (enquiryFormActivity.mFlatEnquiryBean.getModelGroup() != null) {
                            if (!enquiryFormActivity.mFlatEnquiryBean.getModelGroup().trim().equalsIgnoreCase("")) {
                                if (enquiryFormActivity.mFlatEnquiryBean.getModelVariant() != null) {
                                    if (!enquiryFormActivity.mFlatEnquiryBean.getModelVariant().trim().equalsIgnoreCase("")) {
                                        // Capacity passes either when a value is stored or when
                                        // the selected variant has no capacities, that is, an
                                        // empty seatingCapacityBeans list.
                                        if ((enquiryFormActivity.mFlatEnquiryBean.getSeatingCapacity() != null && !enquiryFormActivity.mFlatEnquiryBean.getSeatingCapacity().trim().equalsIgnoreCase("")) || seatingCapacityBeans.isEmpty()) {
                                            if (enquiryFormActivity.mFlatEnquiryBean.getModelColor() != null) {
                                                if (!enquiryFormActivity.mFlatEnquiryBean.getModelColor().trim().equalsIgnoreCase("")) {
                                                    if (enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser() != null) {
                                                        if (!enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().trim().equalsIgnoreCase("")) {
                                                            // Brand passes for a first-time user ("Y") or when
                                                            // an owned entry exists. The next check further
                                                            // requires that entry to have a model code, set by
                                                            // the owned-model spinner.
                                                            if (enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().trim().equalsIgnoreCase("Y") || (enquiryFormActivity.mMasterOwnedMakeModelBeans != null && !enquiryFormActivity.mMasterOwnedMakeModelBeans.isEmpty())) {
                                                                if (enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().trim().equalsIgnoreCase("Y") || (enquiryFormActivity.mMasterOwnedMakeModelBeans != null && !enquiryFormActivity.mMasterOwnedMakeModelBeans.isEmpty() && (enquiryFormActivity.mMasterOwnedMakeModelBeans.get(0).getModelCode() != null && !enquiryFormActivity.mMasterOwnedMakeModelBeans.get(0).getModelCode().trim().equalsIgnoreCase("")))) {
                                                                    if (enquiryFormActivity.mFlatEnquiryBean.getCustomerType() != null) {
                                                                        if (!enquiryFormActivity.mFlatEnquiryBean.getCustomerType().trim().equalsIgnoreCase("")) {
                                                                            // Corporate code and type are checked only while the
                                                                            // corporate section is visible, that is, for
                                                                            // customer type "CRP".
                                                                            if (linearCorporate.getVisibility() == View.VISIBLE && (enquiryFormActivity.mFlatEnquiryBean.getCorpCode() == null || enquiryFormActivity.mFlatEnquiryBean.getCorpCode().equalsIgnoreCase(""))) {
                                                                                ApplicationUtils.showSnackBar(getContext(), "Please enter corporate.", 0).show();
                                                                                return false;
                                                                            } else if (linearCorporate.getVisibility() == View.VISIBLE && (enquiryFormActivity.mFlatEnquiryBean.getCorpType() == null || enquiryFormActivity.mFlatEnquiryBean.getCorpType().equalsIgnoreCase(""))) {
                                                                                ApplicationUtils.showSnackBar(getContext(), "Please enter corporate type.", 0).show();
                                                                                return false;
                                                                            }
                                                                            if (enquiryFormActivity.mFlatEnquiryBean.getAgeGroup() != null) {
                                                                                if (!enquiryFormActivity.mFlatEnquiryBean.getAgeGroup().trim().equalsIgnoreCase("")) {
                                                                                    if (enquiryFormActivity.mFlatEnquiryBean.getCustFullName() != null) {
                                                                                        if (!enquiryFormActivity.mFlatEnquiryBean.getCustFullName().trim().equalsIgnoreCase("")) {
                                                                                            if (enquiryFormActivity.mFlatEnquiryBean.getCustContact() != null) {
                                                                                                if (!enquiryFormActivity.mFlatEnquiryBean.getCustContact().trim().equalsIgnoreCase("")) {
                                                                                                    if (enquiryFormActivity.mFlatEnquiryBean.getCustContact() != null) {
                                                                                                        // The mobile number must be exactly ten characters
                                                                                                        // after trimming. For example, "12345" fails with
                                                                                                        // the message "You have entered 5 digit."
                                                                                                        if (enquiryFormActivity.mFlatEnquiryBean.getCustContact().trim().length() == 10) {
                                                                                                            if (enquiryFormActivity.mFlatEnquiryBean.getPinCode() != null) {
                                                                                                                if (!enquiryFormActivity.mFlatEnquiryBean.getPinCode().trim().equalsIgnoreCase("")) {
                                                                                                                    if (enquiryFormActivity.mFlatEnquiryBean.getPinCode() != null) {
                                                                                                                        // At least six characters are required. The text
                                                                                                                        // watcher looks up only exactly six, so a longer
                                                                                                                        // code must still yield a tehsil and district to
                                                                                                                        // pass.
                                                                                                                        if (enquiryFormActivity.mFlatEnquiryBean.getPinCode().trim().length() >= 6) {
                                                                                                                            if (enquiryFormActivity.mFlatEnquiryBean.getTehsil() != null) {
                                                                                                                                if (!enquiryFormActivity.mFlatEnquiryBean.getTehsil().trim().equalsIgnoreCase("")) {
                                                                                                                                    if (enquiryFormActivity.mFlatEnquiryBean.getDistrict() != null) {
                                                                                                                                        if (!enquiryFormActivity.mFlatEnquiryBean.getDistrict().trim().equalsIgnoreCase("")) {
                                                                                                                                            // Reached only when every earlier check has passed;
                                                                                                                                            // all other paths fall through to the final return
                                                                                                                                            // false.
                                                                                                                                            return true;
                                                                                                                                        } else {
                                                                                                                                            ApplicationUtils.showSnackBar(getContext(), "Please Select District.", 0).show();
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        ApplicationUtils.showSnackBar(getContext(), "Please Select District.", 0).show();
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    etPinCode.requestFocus();
                                                                                                                                    ApplicationUtils.showSnackBar(getContext(), "Please Select Tehsil.", 0).show();
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                etPinCode.requestFocus();
                                                                                                                                ApplicationUtils.showSnackBar(getContext(), "Please Select Tehsil.", 0).show();
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            etPinCode.requestFocus();
                                                                                                                            ApplicationUtils.showSnackBar(getContext(), "Please enter valid pin code.", 0).show();

                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        etPinCode.requestFocus();
                                                                                                                        ApplicationUtils.showSnackBar(getContext(), "Please enter valid pin code.", 0).show();

                                                                                                                    }
                                                                                                                } else {
                                                                                                                    etPinCode.requestFocus();
                                                                                                                    ApplicationUtils.showSnackBar(getContext(), "Please enter pin code.", 0).show();
                                                                                                                }
                                                                                                            } else {
                                                                                                                etPinCode.requestFocus();
                                                                                                                ApplicationUtils.showSnackBar(getContext(), "Please enter pin code.", 0).show();
                                                                                                            }
                                                                                                        } else {
                                                                                                            etMobileNumber.requestFocus();
                                                                                                            ApplicationUtils.showSnackBar(getContext(), "Please enter valid mobile number. You have entered " + enquiryFormActivity.mFlatEnquiryBean.getCustContact().trim().length() + " digit.", 0).show();

                                                                                                        }
                                                                                                    } else {
                                                                                                        etMobileNumber.requestFocus();
                                                                                                        ApplicationUtils.showSnackBar(getContext(), "Please enter valid mobile number.", 0).show();

                                                                                                    }
                                                                                                } else {
                                                                                                    etMobileNumber.requestFocus();
                                                                                                    ApplicationUtils.showSnackBar(getContext(), "Please enter mobile number.", 0).show();
                                                                                                }
                                                                                            } else {
                                                                                                etMobileNumber.requestFocus();
                                                                                                ApplicationUtils.showSnackBar(getContext(), "Please enter mobile number.", 0).show();
                                                                                            }
                                                                                        } else {
                                                                                            etFullName.requestFocus();
                                                                                            ApplicationUtils.showSnackBar(getContext(), "Please enter name.", 0).show();
                                                                                        }
                                                                                    } else {
                                                                                        etFullName.requestFocus();
                                                                                        ApplicationUtils.showSnackBar(getContext(), "Please enter name.", 0).show();
                                                                                    }
                                                                                } else {
                                                                                    ApplicationUtils.showSnackBar(getContext(), "Please select customer age.", 0).show();
                                                                                }
                                                                            } else {
                                                                                ApplicationUtils.showSnackBar(getContext(), "Please select customer age.", 0).show();

                                                                            }
                                                                        } else {
                                                                            ApplicationUtils.showSnackBar(getContext(), "Please select customer type.", 0).show();

                                                                        }
                                                                    } else {
                                                                        ApplicationUtils.showSnackBar(getContext(), "Please select customer type.", 0).show();
                                                                    }
                                                                } else {
                                                                    ApplicationUtils.showSnackBar(getContext(), "Please select owned vehicle model.", 0).show();
                                                                }
                                                            } else {
                                                                ApplicationUtils.showSnackBar(getContext(), "Please select which brand do you own.", 0).show();
                                                            }
                                                        } else {
                                                            ApplicationUtils.showSnackBar(getContext(), "Please select which brand do you own.", 0).show();
                                                        }
                                                    } else {
                                                        ApplicationUtils.showSnackBar(getContext(), "Please select which brand do you own.", 0).show();
                                                    }
                                                } else {
                                                    ApplicationUtils.showSnackBar(getContext(), "Please select model color.", 0).show();
                                                }
                                            } else {
                                                ApplicationUtils.showSnackBar(getContext(), "Please select model color.", 0).show();
                                            }
                                        } else {
                                            ApplicationUtils.showSnackBar(getContext(), "Please select seating capacity.", 0).show();
                                        }
                                    } else {
                                        ApplicationUtils.showSnackBar(getContext(), "Please select interested model variant.", 0).show();
                                    }
                                } else {
                                    ApplicationUtils.showSnackBar(getContext(), "Please select interested model variant.", 0).show();
                                }
                            } else {
                                ApplicationUtils.showSnackBar(getContext(), "Please select model interested.", 0).show();
                            }
                        } else {
                            ApplicationUtils.showSnackBar(getContext(), "Please select model interested.", 0).show();
                        }
                    } else {
                        ApplicationUtils.showSnackBar(getContext(), "Please select enquiry source.", 0).show();
                    }
                } else {
                    ApplicationUtils.showSnackBar(getContext(), "Please select enquiry source.", 0).show();
                }
            } else {
                ApplicationUtils.showSnackBar(getContext(), "Please select enquiry type.", 0).show();
            }
        } else {
            ApplicationUtils.showSnackBar(getContext(), "Please select enquiry type.", 0).show();
        }
        return false;
    }

    /**
     * Called by the background insert started in callNext. A non-zero row ID means the draft was
     * stored, so the second page replaces this one and a local broadcast asks the drawer counters
     * to refresh. A zero ID keeps the user on this page.
     */
    @Override
    public void rowID(long rowid) {
        if (rowid != 0) {
            enquiryFormActivity.replaceFragment(CommercialEnquiryFragmentFormSecond.newInstance());
            Intent intent = new Intent("drawerCounterRefreshReceiver");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onCustomerTypeClicked(View v, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setCustomerType(masterRecordBean.getCode());
            // "CRP" shows the corporate section. Any other type hides it, nulls the corp code and
            // type, and clears the text and type spinner, so validation skips the corporate
            // checks.
            if (masterRecordBean.getCode().equalsIgnoreCase("CRP")) {
                linearCorporate.setVisibility(View.VISIBLE);

            } else {
                linearCorporate.setVisibility(View.GONE);
                enquiryFormActivity.mFlatEnquiryBean.setCorpCode(null);
                enquiryFormActivity.mFlatEnquiryBean.setCorpType(null);
                autoCompleteTVCorporate.setText("");
                spinnerCorporateType.setAdapter(null);
            }
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setCustomerType("");
        }
    }

    /**
     * Stores the selected age code, or empty on deselection, which validateEnquiryForm rejects.
     */
    @Override
    public void onCustomerAgeCliked(View v, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setAgeGroup(masterRecordBean.getCode());
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setAgeGroup("");
        }
    }

    /**
     * Also called from onCreateView to replay a restored model. The image, tick and name are
     * updated for any model passed in, but only a selected model stores its group and loads
     * variants.
     */
    @Override
    public void onInterestedModelDialogDismissed(InterestedInModelRecylerAdapter.InterestedInModelBean model) {
        ivIntstVehImg.setImageBitmap(model.getImageBitmap());
        ivIntstVehTickMark.setSelected(model.isSelected());
        ivIntstVehTickMark.setVisibility(View.VISIBLE);
        tvIntstVehicleName.setText(model.getModelName());
        if (model.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setModelGroup(model.getModelCode());
            tvInterestedModelVarient.setText("WHICH VARIANT OF " + model.getModelName().toUpperCase() + " WOULD YOU BE INTERESTED IN?");
            masterModelGroupVariantBeanArrayList = masterSyncQueries.getCommercialModelGroupVariantBeanByModelGroupCode(model.getModelCode());
            // Reset so that colours are not loaded for a variant position belonging to the
            // previous model's list.
            this.interestedVarientPosition = -1;
            if (!masterModelGroupVariantBeanArrayList.isEmpty()) {
                spinnerSelectedInterestedModelVarients.setAdapter(new InterestedModelSpinnerAdapter(getContext(), masterModelGroupVariantBeanArrayList));
                llInterestedModelVarient.setVisibility(View.VISIBLE);
                // Reselects the saved variant by matching its code. The selection fires
                // onItemSelected, which loads the seating capacities for it.
                for (ModelVarientBean modelVarientBean : masterModelGroupVariantBeanArrayList) {
                    if (modelVarientBean.getModelVariantCode() != null) {
                        if (modelVarientBean.getModelVariantCode().equalsIgnoreCase(enquiryFormActivity.mFlatEnquiryBean.getModelVariant())) {
                            spinnerSelectedInterestedModelVarients.setSelection(masterModelGroupVariantBeanArrayList.indexOf(modelVarientBean), true);
                            break;
                        }
                    }
                }
            } else {
                // With no variants the spinner keeps its previous adapter and stays in its
                // previous visibility state, and validation then blocks on the missing variant.
                Toast.makeText(getContext(), "No variant for this model", Toast.LENGTH_LONG).show();
            }
        } else {
            // Deselecting the model hides its sections and clears every value that depended on it.
            llInterestedModelVarient.setVisibility(View.GONE);
            linearSeatingCapacity.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setModelGroup("");
            enquiryFormActivity.mFlatEnquiryBean.setModelVariant("");
            enquiryFormActivity.mFlatEnquiryBean.setSeatingCapacity("");
            enquiryFormActivity.mFlatEnquiryBean.setModelColor("");
        }
    }

    /**
     * An empty make code with selection means a first-time user: "Y", no model dropdown and no
     * owned entries. A selected real make sets "N", loads its models and replaces the owned list
     * with a single entry for that make. Anything unselected sets "N" with an empty owned list,
     * which validation rejects.
     */
    @Override
    public void onOwnedModelBrandDialogDismissed(WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean model) {
        if (model.getMakeCode().equalsIgnoreCase("") && model.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setFirstTimeUser("Y");
            linearCarBrandDropDown.setVisibility(View.GONE);
            enquiryFormActivity.mMasterOwnedMakeModelBeans.clear();
            ivOwnedVehImg.setImageBitmap(model.getImageBitmap());
            ivOwnedVehTickMrk.setSelected(model.isSelected());
            ivOwnedVehTickMrk.setVisibility(View.VISIBLE);
            tvOwnedVehName.setText(model.getMakeName());
        } else if (!model.getMakeCode().equalsIgnoreCase("") && model.isSelected()) {
            linearCarBrandDropDown.setVisibility(View.VISIBLE);
            enquiryFormActivity.mFlatEnquiryBean.setFirstTimeUser("N");
            // The model list is loaded for the chosen make and aligned with the model spinner by
            // position.
            spinnerOwnedCarModelList = masterSyncQueries.getSpinnerCommercialOwnedCarModel(model.getMakeCode());
            spinnerOwnedCarModel.setAdapter(new OwnedModelSpinnerAdapter(getContext(), spinnerOwnedCarModelList));
            // The saved model code is read from the old first entry here, before the list is
            // cleared below. Doing it in the other order would lose the value to restore.
            if(enquiryFormActivity.mMasterOwnedMakeModelBeans != null && !enquiryFormActivity.mMasterOwnedMakeModelBeans.isEmpty()){
                for (OwnedVehileBean ownedVehileBean:spinnerOwnedCarModelList) {
                    if(ownedVehileBean.getModelCode() != null)
                    if(ownedVehileBean.getModelCode().equalsIgnoreCase(enquiryFormActivity.mMasterOwnedMakeModelBeans.get(0).getModelCode())){
                        spinnerOwnedCarModel.setSelection(spinnerOwnedCarModelList.indexOf(ownedVehileBean),true);
                    }

                }
            }
            // The single new entry carries the enquiry ID and make code only. Its model code is
            // filled by onItemSelected when the model spinner reports a choice.
            enquiryFormActivity.mMasterOwnedMakeModelBeans.clear();
            OwnedVehileBean ownedVehileBean = new OwnedVehileBean();
            ownedVehileBean.setEnquiryId(enquiryFormActivity.currentEnquiryID);
            ownedVehileBean.setMakeCode(model.getMakeCode());
            enquiryFormActivity.mMasterOwnedMakeModelBeans.add(ownedVehileBean);
            ivOwnedVehImg.setImageBitmap(model.getImageBitmap());
            ivOwnedVehTickMrk.setSelected(model.isSelected());
            ivOwnedVehTickMrk.setVisibility(View.VISIBLE);
            tvOwnedVehName.setText(model.getMakeName());

        }else{
            // An unselected brand is stored as not first-time, and the owned list is emptied, so
            // validation asks for a brand.
            linearCarBrandDropDown.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setFirstTimeUser("N");
            enquiryFormActivity.mMasterOwnedMakeModelBeans.clear();
        }

    }

    /**
     * Also called from onCreateView with a bean rebuilt from the saved corp code; the view
     * argument is not used. Stores the corp code and loads the corporate types for it, restoring
     * the saved type.
     */
    @Override
    public void onCustonListItemClicked(View view, CodeDescriptionBean codeDescriptionBean) {
        autoCompleteTVCorporate.setText(codeDescriptionBean.getDescription());
        autoCompleteTVCorporate.clearFocus();
        enquiryFormActivity.mFlatEnquiryBean.setCorpCode(codeDescriptionBean.getCode());
        masterCorporateTypeArrayList = masterSyncQueries.getCorporateTypeMaster(codeDescriptionBean.getCode());
        spinnerCorporateType.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterCorporateTypeArrayList));
        populateSpinner(spinnerCorporateType, enquiryFormActivity.mFlatEnquiryBean.getCorpType(), masterCorporateTypeArrayList);

    }

    /**
     * Marks the enquiry as a step-2 draft that is not yet synced. It then inserts the bean into
     * APP_ENQUIRY_TABLE in the background under the current enquiry ID, and the outcome returns
     * through rowID.
     */
    private void callNext() {
        enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("2");
        enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");
        enquiryFormActivity.mFlatEnquiryBean.setSyncStatus("N");

        new BackgroundQueriesForCUD<>(getActivity().getApplicationContext(), "insert", "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, this, null).execute(
                new String[]{enquiryFormActivity.currentEnquiryID});

    }

    /**
     * The dialog receives the server response plus the bean's enquiry type and segment. Its
     * create-new action returns through onCreateNewDialogDismissed.
     */
    private void callDailog(DupEnqResponseModel dupEnqResponseModel) {
        duplicateEnquiryPopUpDailog = DuplicateEnquiryPopUpDailog.newInstance(dupEnqResponseModel, enquiryFormActivity.mFlatEnquiryBean.getEnquiryType(), enquiryFormActivity.mFlatEnquiryBean.getEnquirySegment());
        duplicateEnquiryPopUpDailog.setOnCreateNewClicklistner(this);
        duplicateEnquiryPopUpDailog.show(getActivity().getSupportFragmentManager(), DuplicateEnquiryPopUpDailog.class.getSimpleName());
    }

    /**
     * The user chose to go on despite the reported duplicate, so the draft is saved the same way
     * as for a unique enquiry.
     */
    @Override
    public void onCreateNewDialogDismissed(String s) {
        callNext();
    }
}
