/*
 * Drives the second step of a multi-step vehicle enquiry form, reading and writing the host
 * activity's shared enquiry bean (mFlatEnquiryBean) and its consideration and exchange make/model
 * lists. onCreateView fills every widget from that bean and from master-data queries. The spinner,
 * switch, recycler-row and dialog callbacks then write each choice back into the bean as it is
 * made. Tapping next copies the text boxes into the bean, runs validateEnquiryForm, and passes the
 * bean to a background insert whose rowID callback opens the next step. A make must be reported by
 * one of the two make dialogs before its model spinner has a list for selection and validation to
 * read.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.regex.Pattern;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CampaignEventSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CodeDescriptionSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ExchangeRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ExchangeSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FinanceRcyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.IntendendDatePurchaseRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationsSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ReasonToBuyRecyclerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateEnquiryResponse;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dialog.ExchangeMakeDialogVertical;
import ma.mahindra.pocketworldmix.dialog.OtherConsiderationDialogVertical;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.mastersync.CampaignDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

/**
 * Implements the listeners for its own clicks, spinners, exchange switch, recycler adapters, both
 * make dialogs, the database write callback and the server response callback. Every event on this
 * screen therefore returns to one instance, and they all change the same activity-held state.
 */
public class FragmentEnquiryFormSecond extends Fragment implements View.OnClickListener,
        IntendendDatePurchaseRecyclerAdapter.OnIntendedDatePurchaseClickListener
        , AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener,
        ReasonToBuyRecyclerAdapter.OnReasonToBuyClickListener, CUDCallBackInterface, OtherConsiderationDialogVertical.OnOtherConsiderDialogDismissListener
        , ExchangeMakeDialogVertical.OnExchangeMakeDialogDismissListener, FinanceRcyclerAdapter.OnFinanceOptionSelectedListener, IServerConnnectionResponseInterface {
    private static final String LOG_TAG = FragmentEnquiryFormSecond.class.getSimpleName();

    /**
     * Created in onCreateView, and used for every master list and downloaded image on this screen,
     * so callbacks that use it only work after the view has been created.
     */
    private MasterSyncQueries masterSyncQueries;
    /**
     * A single static instance is shared, until that instance is destroyed. newInstance always
     * replaces it, and getInstance creates one only when none exists yet.
     */
    private static FragmentEnquiryFormSecond fragmentEnquiryFormSecond;
    /**
     * Containers whose visibility decides which parts of the form appear; validateEnquiryForm
     * reads the visibility of linearCampaignEvent, linearReasonToBuy and linearExchangeModel to
     * choose which checks apply.
     */
    private LinearLayout linearCampaignEvent, linearExchangeModel, linearOtherModel, linearIndividualRefered, linearReasonToBuy;
    private Spinner spinnerCompaignNameEvent, spinnerExchangeModel, spinnerOtherModel, spinnerWhoDrives, spinnerUsage, spinnerFamilySize, spinnerNoOfOwnCar;
    private EditText etIndividualWhoReffered, etReferalContactNumber, etEmailAddress, etDownPayment,
            etAddressLine1, etAddressLine2, etAddressLine3, etCustDelightPoints, etCustConcernPoints, etCustOtherRemarks, etKmsTravelledDaily, etFamilySize,
            etNoOfPrevOwners, etKmsDriven, etYearOfMFG, etMMOfMFG;
    private ImageView ivExchngVehImg, ivConsdrVehImg, ivExchngVehTickMrk, ivConsdrVehTickMrk;
    /**
     * Replaced by a query result when the enquiry source is "EVT", and index-aligned with
     * spinnerCompaignNameEvent's adapter; index 0 acts as the placeholder row, so the restore loop
     * starts at 1 and next rejects position 0.
     */
    private ArrayList<CampaignDetailsBean> campaignMasterDataArrayList = new ArrayList<>();
    /**
     * Models for the chosen consideration make, rebuilt in onOtherConsiderationDialogDismissed and
     * index-aligned with spinnerOtherModel; validation fails while this list is empty.
     */
    private ArrayList<ConsiderMakeModelDetailsBean> considerationMakeModelBeanArrayList = new ArrayList<>();
    /**
     * Models for the chosen exchange make, index-aligned with spinnerExchangeModel; cleared when
     * the exchange switch is turned off or the make is deselected.
     */
    private ArrayList<ExchangeMakeModelDetails> exchangeMakeModelDetailsArrayList = new ArrayList<>();
    /**
     * Code/description master lists, each index-aligned with the spinner built from it, so a
     * spinner position maps directly to list.get(position).getCode().
     */
    private ArrayList<CodeDescriptionBean> masterWhoDrivesBeanArrayList, masterUsageTypeBeanBeanArrayList, masterFamilySizeArrayList, masterNoOfOwnedCarArrayList;
    /**
     * The host activity, cast in onCreateView; its mFlatEnquiryBean and make/model lists are the
     * state shared with the other form steps.
     */
    private EnquiryFormActivity enquiryFormActivity;
    /**
     * Both dialogs are built once per view creation and hold the make lists prepared in
     * onCreateView, with this fragment registered to receive the dismissed choice.
     */
    private OtherConsiderationDialogVertical otherConsiderationDialogVertical;
    private ExchangeMakeDialogVertical exchangeMakeDialogVertical;
    private RelativeLayout relativeInterestedExchange;
    private Switch switchIntInExchange;
    private TextView tvExchngVehName, tvConsdrVehName;

    public FragmentEnquiryFormSecond() {
    }

    public static FragmentEnquiryFormSecond newInstance() {
        fragmentEnquiryFormSecond = new FragmentEnquiryFormSecond();
        return fragmentEnquiryFormSecond;
    }

    public static FragmentEnquiryFormSecond getInstance() {
        if (fragmentEnquiryFormSecond == null) {
            newInstance();
        }
        return fragmentEnquiryFormSecond;
    }

    /**
     * Clears the shared static reference only when it still points at this object, so destroying
     * an older fragment does not drop a newer one that newInstance has already stored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentEnquiryFormSecond == this) {
            fragmentEnquiryFormSecond = null;
        }
    }

    /**
     * Hides the soft keyboard once the activity exists; getView() is non-null here because
     * onCreateView has already returned the inflated layout.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_enquiry_form_second, container, false);
        // The cast requires the host activity to be EnquiryFormActivity; any other host fails here
        // with a ClassCastException.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();

        masterSyncQueries = new MasterSyncQueries(getContext());
        enquiryFormActivity.setPageMarkerParams(rootView);
        // The toolbar shows the server-issued enquiry id when one exists and otherwise falls back
        // to the local currentEnquiryID, so an enquiry that has not yet synced still shows an
        // identifier.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null &&
                !enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase("")) {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId(),
                    enquiryFormActivity.mFlatEnquiryBean.getCustFullName(),
                    enquiryFormActivity.mToolBarDate);
        } else {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID,
                    enquiryFormActivity.mFlatEnquiryBean.getCustFullName(),
                    enquiryFormActivity.mToolBarDate);
        }

        linearIndividualRefered = rootView.findViewById(R.id.linear_individual_refered);
        etIndividualWhoReffered = rootView.findViewById(R.id.et_individual_who_reffered);
        // Referrer name and contact number are locked while editing from a follow-up and editable
        // otherwise.
        if (enquiryFormActivity.isEditFromFollowUp) {
            etIndividualWhoReffered.setEnabled(false);
        } else {
            etIndividualWhoReffered.setEnabled(true);
        }
        // The referral block is shown only for the enquiry source "REF"; any other source clears
        // the stored referral name and number, so values left over from an earlier source choice
        // are not saved.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquirySource() != null &&
                enquiryFormActivity.mFlatEnquiryBean.getEnquirySource().equalsIgnoreCase("REF")) {
            linearIndividualRefered.setVisibility(View.VISIBLE);
        } else {
            linearIndividualRefered.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setReferredBy("");
            enquiryFormActivity.mFlatEnquiryBean.setReferredContactNo("");
        }

        if (enquiryFormActivity.mFlatEnquiryBean.getReferredBy() != null && !enquiryFormActivity.mFlatEnquiryBean.getReferredBy().equalsIgnoreCase("")) {
            etIndividualWhoReffered.setText(enquiryFormActivity.mFlatEnquiryBean.getReferredBy());
        }

        // The contact box is filled before the follow-up lock is applied, so a locked field still
        // shows the stored number.
        etReferalContactNumber = rootView.findViewById(R.id.et_referal_contact_number);
        if (enquiryFormActivity.mFlatEnquiryBean.getReferredContactNo() != null && !enquiryFormActivity.mFlatEnquiryBean.getReferredContactNo().equalsIgnoreCase("")) {
            etReferalContactNumber.setText(enquiryFormActivity.mFlatEnquiryBean.getReferredContactNo());
        }

        if (enquiryFormActivity.isEditFromFollowUp) {
            etReferalContactNumber.setEnabled(false);
        } else {
            etReferalContactNumber.setEnabled(true);
        }

        linearCampaignEvent = rootView.findViewById(R.id.linear_campaign_event);
        spinnerCompaignNameEvent = rootView.findViewById(R.id.spinner_compaign_name_event);
        // The campaign block applies only to the "EVT" source, and the campaign list is reloaded
        // from the master data on each view creation.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquirySource() != null &&
                enquiryFormActivity.mFlatEnquiryBean.getEnquirySource().equalsIgnoreCase("EVT")) {
            linearCampaignEvent.setVisibility(View.VISIBLE);
            campaignMasterDataArrayList = masterSyncQueries.getCampaignEventMasterBean();
            if (!campaignMasterDataArrayList.isEmpty()) {
                spinnerCompaignNameEvent.setVisibility(View.VISIBLE);
                spinnerCompaignNameEvent.setAdapter(new CampaignEventSpinnerAdapter(getContext(), campaignMasterDataArrayList));
            } else {
                // With no campaigns the spinner gets no adapter, and next then refuses to continue
                // until the source is changed on step one.
                ApplicationUtils.showSnackBar(getContext(), "No Campaign Event Available. Please Change Enquiry Source.", Snackbar.LENGTH_LONG).show();
            }

            if (enquiryFormActivity.isEditFromFollowUp) {
                spinnerCompaignNameEvent.setEnabled(false);
            }
            // Restores the stored campaign by matching event codes case-insensitively from index
            // 1, skipping the placeholder. For example, a stored code equal to the event code at
            // index 3 selects row 3; with no match the selection stays where it is.
            if (enquiryFormActivity.mFlatEnquiryBean.getCampaignCode() != null
                    && !enquiryFormActivity.mFlatEnquiryBean.getCampaignCode().equalsIgnoreCase("")
                    && !campaignMasterDataArrayList.isEmpty()) {
                for (int i = 1; i < campaignMasterDataArrayList.size(); i++) {
                    if (campaignMasterDataArrayList.get(i).getEventcd().equalsIgnoreCase(enquiryFormActivity.mFlatEnquiryBean.getCampaignCode())) {
                        spinnerCompaignNameEvent.setSelection(i);
                        break;
                    }
                }
            }

        } else {
            // Sources other than "EVT" clear the campaign code, so a code picked under an earlier
            // source is not saved.
            linearCampaignEvent.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setCampaignCode("");
        }

        // The intended purchase date options are built from the bean, and row clicks arrive at
        // onIntendedDateCliked, which writes or clears the date.
        RecyclerView rvLikelyPurchase = rootView.findViewById(R.id.rv_intended_date_purchase);
        rvLikelyPurchase.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvLikelyPurchase.setAdapter(new IntendendDatePurchaseRecyclerAdapter(getContext(),
                masterSyncQueries.getLikelyPurchaseBean(enquiryFormActivity.mFlatEnquiryBean), this));

        linearReasonToBuy = rootView.findViewById(R.id.linear_reason_to_buy);
        RecyclerView rvReasonToBuy = rootView.findViewById(R.id.rv_reason_to_buy);
        rvReasonToBuy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The number-of-owned-cars spinner writes its code into the bean on every selection;
        // position 0 is treated as no choice and stored as an empty string.
        masterNoOfOwnedCarArrayList = masterSyncQueries.getNoOfOwnCarMaster();
        spinnerNoOfOwnCar = rootView.findViewById(R.id.spinner_no_of_own_cars);
        spinnerNoOfOwnCar.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterNoOfOwnedCarArrayList));
        spinnerNoOfOwnCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    enquiryFormActivity.mFlatEnquiryBean.setNoOfOwnedCars(masterNoOfOwnedCarArrayList.get(position).getCode());
                } else {
                    enquiryFormActivity.mFlatEnquiryBean.setNoOfOwnedCars("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores the stored choice after the adapter and listener are in place; populateSpinner
        // falls back to position 0 when nothing is stored.
        populateSpinner(spinnerNoOfOwnCar, enquiryFormActivity.mFlatEnquiryBean.getNoOfOwnedCars(), masterNoOfOwnedCarArrayList);

        // Builds exactly two reason rows with the codes "Repeat" and "Replace"; the stored reason
        // decides which one, if either, starts selected.
        ArrayList<ReasonToBuyRecyclerAdapter.ReasonToBuyBean> list = new ArrayList<>();
        relativeInterestedExchange = rootView.findViewById(R.id.relative_interested_exchange);
        switchIntInExchange = rootView.findViewById(R.id.switch_int_in_change);

        if (enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase() != null
                && enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase().equalsIgnoreCase("Repeat")) {
            list.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.additional_nbuy),
                    "Repeat", R.drawable.ic_car_additional_buy_selected
                    , R.drawable.ic_car_additional_buy_unselected, true));
            list.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.replacing_nexisting_car),
                    "Replace", R.drawable.ic_car_replace_existing_selected, R.drawable.ic_car_replace_existing_unselected, false));
        } else if (enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase() != null
                && enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase().equalsIgnoreCase("Replace")) {
            list.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.additional_nbuy),
                    "Repeat", R.drawable.ic_car_additional_buy_selected
                    , R.drawable.ic_car_additional_buy_unselected, false));
            list.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.replacing_nexisting_car),
                    "Replace", R.drawable.ic_car_replace_existing_selected, R.drawable.ic_car_replace_existing_unselected, true));
        } else {
            list.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.additional_nbuy),
                    "Repeat", R.drawable.ic_car_additional_buy_selected
                    , R.drawable.ic_car_additional_buy_unselected, false));
            list.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.replacing_nexisting_car),
                    "Replace", R.drawable.ic_car_replace_existing_selected, R.drawable.ic_car_replace_existing_unselected, false));
        }

        // A first-time user gets neither the reason nor the exchange section, and exchange status
        // is forced to "N". With linearReasonToBuy gone, validation skips the reason,
        // exchange-status and owned-car checks. That adapter gets a null listener, so its rows
        // report nothing back.
        if (enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().equalsIgnoreCase("Y")) {
            rvReasonToBuy.setAdapter(new ReasonToBuyRecyclerAdapter(getContext(), list, null));
            rvReasonToBuy.setVisibility(View.GONE);
            linearReasonToBuy.setVisibility(View.GONE);
            relativeInterestedExchange.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setExchangeStatus("N");
        } else {
            rvReasonToBuy.setVisibility(View.VISIBLE);
            linearReasonToBuy.setVisibility(View.VISIBLE);
            rvReasonToBuy.setAdapter(new ReasonToBuyRecyclerAdapter(getContext(), list, this));
            relativeInterestedExchange.setVisibility(View.VISIBLE);
        }


        // The exchange model section starts hidden; the exchange switch or a restored exchange
        // make makes it visible.
        linearExchangeModel = rootView.findViewById(R.id.linear_exchange_model);
        linearExchangeModel.setVisibility(View.GONE);
        spinnerExchangeModel = rootView.findViewById(R.id.spinner_exchange_model);
        spinnerExchangeModel.setOnItemSelectedListener(this);
        ivExchngVehImg = rootView.findViewById(R.id.iv_exchng_img);
        ivExchngVehImg.setOnClickListener(this);
        ivExchngVehTickMrk = rootView.findViewById(R.id.iv_exchng_vehmrk);
        tvExchngVehName = rootView.findViewById(R.id.tv_exchng_nm);
        etNoOfPrevOwners = rootView.findViewById(R.id.et_no_of_prev_owner);
        etKmsDriven = rootView.findViewById(R.id.et_kms_driven);
        etYearOfMFG = rootView.findViewById(R.id.et_yr_of_mfg);
        etMMOfMFG = rootView.findViewById(R.id.et_mm_of_mfg);

        // The switch listener is attached only after every exchange view is found, because
        // onCheckedChanged resets those views when the switch goes off.
        switchIntInExchange.setOnCheckedChangeListener(this);

        // Moves each saved exchange make to the front of the list and marks it selected, so the
        // dialog shows it first. For example, [A, B, C] with saved make C becomes [C, A, B].
        // Moving index i to 0 only shifts earlier items, so index i+1 is still the next unchecked
        // item. exchangeBean ends as the last match found.
        ArrayList<ExchangeRecylerAdapter.ExchangeBean> exchangeBeanArrayList = masterSyncQueries.getExchangeBeanArrayList();
        ExchangeRecylerAdapter.ExchangeBean exchangeBean;
        if (enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans != null && !enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.isEmpty() && exchangeBeanArrayList != null) {
            exchangeBean = null;
            for (int i = 0; i < exchangeBeanArrayList.size(); i++) {
                for (ExchangeMakeModelDetails exchangeMakeModelDetails : enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans) {
                    if (exchangeBeanArrayList.get(i).getMakeCode().equalsIgnoreCase(exchangeMakeModelDetails.getMakeCode())) {
                        exchangeBeanArrayList.get(i).setSelected(true);
                        exchangeBean = exchangeBeanArrayList.get(i);
                        exchangeBeanArrayList.remove(exchangeBean);
                        exchangeBeanArrayList.add(0, exchangeBean);
                    }
                }
            }
        } else {
            exchangeBean = null;
            Log.e(LOG_TAG, "******** List is Empty *********** ");
        }

        // Restoring a saved make reuses the dismiss handler, which rebuilds the model spinner,
        // restores the saved model and replaces the activity's exchange list with a fresh entry
        // for that make.
        if (exchangeBean != null) {
            ivExchngVehImg.setImageBitmap(exchangeBean.getImageBitmap());
            ivExchngVehTickMrk.setVisibility(View.VISIBLE);
            ivExchngVehTickMrk.setSelected(exchangeBean.isSelected());
            tvExchngVehName.setText(exchangeBean.getMakeName());
            onExchangeMakeDialogDismissed(exchangeBean);
        } else {
            // Without a saved make, the exchange tile shows a placeholder image and prompt, and
            // the tick mark is hidden.
            ivExchngVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("other_car9_1.png"));
            ivExchngVehTickMrk.setVisibility(View.INVISIBLE);
            tvExchngVehName.setText("Select Exchange Make");
        }

        // The dialog gets the reordered list, so restored makes appear first and already selected.
        exchangeMakeDialogVertical = ExchangeMakeDialogVertical.newInstance();
        exchangeMakeDialogVertical.setExchangeMakeBeanArrayList(exchangeBeanArrayList, getContext());
        exchangeMakeDialogVertical.setOnExchangeMakeDialogDismissListener(this);

        etEmailAddress = rootView.findViewById(R.id.et_email_address);
        // Stored text is copied into the boxes only when it is non-blank after trimming, which
        // leaves any layout hint visible for empty values.
        if (enquiryFormActivity.mFlatEnquiryBean.getCustEmailId() != null && !enquiryFormActivity.mFlatEnquiryBean.getCustEmailId().trim().equalsIgnoreCase("")) {
            etEmailAddress.setText(enquiryFormActivity.mFlatEnquiryBean.getCustEmailId());
        }
        etAddressLine1 = rootView.findViewById(R.id.et_address_line1);
        etAddressLine2 = rootView.findViewById(R.id.et_address_line2);
        etAddressLine3 = rootView.findViewById(R.id.et_address_line3);
        etCustConcernPoints = rootView.findViewById(R.id.et_custConcernPoints);
        etCustDelightPoints = rootView.findViewById(R.id.et_custDelightPoints);
        etCustOtherRemarks = rootView.findViewById(R.id.et_custOtherRemarks);

        if (enquiryFormActivity.mFlatEnquiryBean.getCustConcernPoints() != null && !enquiryFormActivity.mFlatEnquiryBean.getCustConcernPoints().trim().equalsIgnoreCase("")) {
            etCustConcernPoints.setText(enquiryFormActivity.mFlatEnquiryBean.getCustConcernPoints());
        }
        if (enquiryFormActivity.mFlatEnquiryBean.getCustDelightPoints() != null && !enquiryFormActivity.mFlatEnquiryBean.getCustDelightPoints().trim().equalsIgnoreCase("")) {
            etCustDelightPoints.setText(enquiryFormActivity.mFlatEnquiryBean.getCustDelightPoints());
        }
        if (enquiryFormActivity.mFlatEnquiryBean.getCustOtherRemarks() != null && !enquiryFormActivity.mFlatEnquiryBean.getCustOtherRemarks().trim().equalsIgnoreCase("")) {
            etCustOtherRemarks.setText(enquiryFormActivity.mFlatEnquiryBean.getCustOtherRemarks());
        }

        if (enquiryFormActivity.mFlatEnquiryBean.getAddressLine1() != null && !enquiryFormActivity.mFlatEnquiryBean.getAddressLine1().trim().equalsIgnoreCase("")) {
            etAddressLine1.setText(enquiryFormActivity.mFlatEnquiryBean.getAddressLine1());
        }

        if (enquiryFormActivity.mFlatEnquiryBean.getAddressLine2() != null && !enquiryFormActivity.mFlatEnquiryBean.getAddressLine2().trim().equalsIgnoreCase("")) {
            etAddressLine2.setText(enquiryFormActivity.mFlatEnquiryBean.getAddressLine2());
        }

        if (enquiryFormActivity.mFlatEnquiryBean.getAddressLine3() != null && !enquiryFormActivity.mFlatEnquiryBean.getAddressLine3().trim().equalsIgnoreCase("")) {
            etAddressLine3.setText(enquiryFormActivity.mFlatEnquiryBean.getAddressLine3());
        }

        // The consideration makes offered depend on the enquiry's model group, and saved makes are
        // moved to the front exactly as for exchange makes.
        ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeanArrayList = masterSyncQueries.getOtherConsiderationBeanArrayList(enquiryFormActivity.mFlatEnquiryBean.getModelGroup());
        OtherConsiderationRecylerAdapter.OtherConsiderationBean otherConsiderationBean;

        if (!enquiryFormActivity.mMasterConsiderationMakeModelBeans.isEmpty()) {
            otherConsiderationBean = null;
            for (int i = 0; i < otherConsiderationBeanArrayList.size(); i++) {
                for (ConsiderMakeModelDetailsBean considerMakeModelDetailsBean : enquiryFormActivity.mMasterConsiderationMakeModelBeans) {
                    if (otherConsiderationBeanArrayList.get(i).getMakeCode().equalsIgnoreCase(considerMakeModelDetailsBean.getMakeCode())) {
                        otherConsiderationBeanArrayList.get(i).setSelected(true);
                        otherConsiderationBean = otherConsiderationBeanArrayList.get(i);
                        otherConsiderationBeanArrayList.remove(otherConsiderationBean);
                        otherConsiderationBeanArrayList.add(0, otherConsiderationBean);
                    }
                }
            }
        } else {
            otherConsiderationBean = null;
            Log.e(LOG_TAG, "******** List is Empty *********** ");
        }

        linearOtherModel = rootView.findViewById(R.id.linear_other_model);
        spinnerOtherModel = rootView.findViewById(R.id.spinner_other_model);
        spinnerOtherModel.setOnItemSelectedListener(this);

        otherConsiderationDialogVertical = OtherConsiderationDialogVertical.newInstance();
        otherConsiderationDialogVertical.setOtherConsiderationBeanArrayList(otherConsiderationBeanArrayList, getContext());
        otherConsiderationDialogVertical.setOnOtherConsiderDialogDismissListener(this);

        ivConsdrVehImg = rootView.findViewById(R.id.iv_consdr_img);
        ivConsdrVehImg.setOnClickListener(this);
        ivConsdrVehTickMrk = rootView.findViewById(R.id.iv_consdr_vehmrk);
        tvConsdrVehName = rootView.findViewById(R.id.tv_consdr_nm);

        // A restored consideration make goes through the same dismiss handler as a fresh pick, so
        // the model spinner is built and the saved model is selected again.
        if (otherConsiderationBean != null && otherConsiderationBean.isSelected()) {
            ivConsdrVehImg.setImageBitmap(otherConsiderationBean.getImageBitmap());
            ivConsdrVehTickMrk.setVisibility(View.VISIBLE);
            ivConsdrVehTickMrk.setSelected(otherConsiderationBean.isSelected());
            tvConsdrVehName.setText(otherConsiderationBean.getMakeName());
            onOtherConsiderationDialogDismissed(otherConsiderationBean);
        } else {
            ivConsdrVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("novehicle9_1.png"));
            ivConsdrVehTickMrk.setVisibility(View.INVISIBLE);
            tvConsdrVehName.setText("Select Other Consideration");
        }

        // Kms travelled daily and family size are shown only when stored values are non-empty.
        etKmsTravelledDaily = rootView.findViewById(R.id.et_kms_traveld_daily);
        if (enquiryFormActivity.mFlatEnquiryBean.getKmsTravelledDaily() != null
                && enquiryFormActivity.mFlatEnquiryBean.getKmsTravelledDaily().length() > 0) {
            etKmsTravelledDaily.setText(enquiryFormActivity.mFlatEnquiryBean.getKmsTravelledDaily());
        }
        etFamilySize = rootView.findViewById(R.id.et_family_size);
        if (enquiryFormActivity.mFlatEnquiryBean.getFamilySize() != null
                && enquiryFormActivity.mFlatEnquiryBean.getFamilySize().length() > 0) {
            etFamilySize.setText(enquiryFormActivity.mFlatEnquiryBean.getFamilySize());
        }

        // Like owned cars, the family size spinner writes its code into the bean and stores
        // position 0 as an empty string, which the MRZO validation then rejects.
        masterFamilySizeArrayList = masterSyncQueries.getFamilySizeMaster();
        spinnerFamilySize = rootView.findViewById(R.id.spinner_family_size);
        spinnerFamilySize.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterFamilySizeArrayList));
        spinnerFamilySize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    enquiryFormActivity.mFlatEnquiryBean.setFamilySize(masterFamilySizeArrayList.get(position).getCode());
                } else {
                    enquiryFormActivity.mFlatEnquiryBean.setFamilySize("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        populateSpinner(spinnerFamilySize, enquiryFormActivity.mFlatEnquiryBean.getFamilySize(), masterFamilySizeArrayList);

        // The stored who-drives code, when present, is passed to the master query as its default
        // code; null is passed when nothing is stored.
        String 	whoDriveDefaultCode=null;
        if(enquiryFormActivity.mFlatEnquiryBean.getWhoDrives()!=null&&enquiryFormActivity.mFlatEnquiryBean.getWhoDrives().length()>0){
            whoDriveDefaultCode=enquiryFormActivity.mFlatEnquiryBean.getWhoDrives();
        }
        masterWhoDrivesBeanArrayList = masterSyncQueries.getWhoDrivesMasterNew(whoDriveDefaultCode);
        spinnerWhoDrives = rootView.findViewById(R.id.spinner_who_drives);
        spinnerWhoDrives.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterWhoDrivesBeanArrayList));
        spinnerWhoDrives.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // No placeholder check here: whatever row is selected, including position 0, has
                // its code written into the bean.
                enquiryFormActivity.mFlatEnquiryBean.setWhoDrives(masterWhoDrivesBeanArrayList.get(position).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        masterUsageTypeBeanBeanArrayList = masterSyncQueries.getUsageTypeMasterNew();
        spinnerUsage = rootView.findViewById(R.id.spinner_usage);
        spinnerUsage.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterUsageTypeBeanBeanArrayList));
        spinnerUsage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Usage also writes the code of any selected row, position 0 included.
                enquiryFormActivity.mFlatEnquiryBean.setUsage(masterUsageTypeBeanBeanArrayList.get(position).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores both selections after their listeners are attached, so the listeners then write
        // the restored codes back into the bean.
        populateSpinner(spinnerWhoDrives, enquiryFormActivity.mFlatEnquiryBean.getWhoDrives(), masterWhoDrivesBeanArrayList);
        populateSpinner(spinnerUsage, enquiryFormActivity.mFlatEnquiryBean.getUsage(), masterUsageTypeBeanBeanArrayList);

        if (enquiryFormActivity.mFlatEnquiryBean.getNoofPreviousowners() != null
                && enquiryFormActivity.mFlatEnquiryBean.getNoofPreviousowners().length() > 0) {
            etNoOfPrevOwners.setText(enquiryFormActivity.mFlatEnquiryBean.getNoofPreviousowners());
        }

        if (enquiryFormActivity.mFlatEnquiryBean.getKmsDriven() != null
                && enquiryFormActivity.mFlatEnquiryBean.getKmsDriven().length() > 0) {
            etKmsDriven.setText(enquiryFormActivity.mFlatEnquiryBean.getKmsDriven());
        }

        // The month box stays hidden but is still filled. Only the year box is written back to the
        // bean on next.
        etMMOfMFG.setVisibility(View.GONE);
        if (enquiryFormActivity.mFlatEnquiryBean.getYearofMFG() != null
                && enquiryFormActivity.mFlatEnquiryBean.getYearofMFG().length() > 0) {
            // getMMandYearOfMFG splits the stored value into [month, year], which go to the hidden
            // month box and the visible year box in that order.
            String[] mmAndYearOfMFG = enquiryFormActivity.getMMandYearOfMFG(enquiryFormActivity.mFlatEnquiryBean.getYearofMFG());
            etMMOfMFG.setText(mmAndYearOfMFG[0]);
            etYearOfMFG.setText(mmAndYearOfMFG[1]);
        }

        RecyclerView rvFinance = rootView.findViewById(R.id.rv_finance);
        rvFinance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The finance options are built from the bean, and their clicks arrive at
        // onFinanceOptionClicked, which also shows or hides the down payment box.
        rvFinance.setAdapter(new FinanceRcyclerAdapter(getContext(), masterSyncQueries.getFinanceOptionsBean(enquiryFormActivity.mFlatEnquiryBean), this));

        etDownPayment = rootView.findViewById(R.id.et_down_payment);
        // The down payment box starts hidden and appears only after the finance option "RQ" is
        // picked; it is filled with any stored value either way.
        etDownPayment.setVisibility(View.GONE);
        if (enquiryFormActivity.mFlatEnquiryBean.getDownPayment() != null
                && enquiryFormActivity.mFlatEnquiryBean.getDownPayment().length() > 0) {
            etDownPayment.setText(enquiryFormActivity.mFlatEnquiryBean.getDownPayment());
        }

        LinearLayout fabNext = rootView.findViewById(R.id.fab_next);
        LinearLayout fabPrevious = rootView.findViewById(R.id.fab_previous);

        // Next and previous are both handled in onClick, dispatched by view id.
        fabNext.setOnClickListener(this);
        fabPrevious.setOnClickListener(this);

        return rootView;
    }

    /**
     * Handles the previous and next buttons and the two make tiles. The keyboard is hidden first,
     * whichever control was tapped.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        ApplicationUtils.hideSoftKeyboard(getActivity());

        // Going back saves only the email, address and remark boxes, with no validation. Referral,
        // kms, exchange and down payment text are saved only by a successful next.
        if (id == R.id.fab_previous) {
            enquiryFormActivity.mFlatEnquiryBean.setCustEmailId(etEmailAddress.getText().toString().trim());
            enquiryFormActivity.mFlatEnquiryBean.setAddressLine1(etAddressLine1.getText().toString().trim());
            enquiryFormActivity.mFlatEnquiryBean.setAddressLine2(etAddressLine2.getText().toString().trim());
            enquiryFormActivity.mFlatEnquiryBean.setAddressLine3(etAddressLine3.getText().toString().trim());
            enquiryFormActivity.mFlatEnquiryBean.setCustDelightPoints(etCustDelightPoints.getText().toString().trim());
            enquiryFormActivity.mFlatEnquiryBean.setCustConcernPoints(etCustConcernPoints.getText().toString().trim());
            enquiryFormActivity.mFlatEnquiryBean.setCustOtherRemarks(etCustOtherRemarks.getText().toString().trim());
            enquiryFormActivity.replaceFragment(FragmentEnquiryFromFirst.newInstance());
        } else if (id == R.id.fab_next) {

            // When the campaign block is shown, position 0 is the placeholder. A spinner with no
            // adapter reports -1, which reaches the second branch and its no-campaign message.
            if (linearCampaignEvent.getVisibility() == View.VISIBLE) {
                if (spinnerCompaignNameEvent.getSelectedItemPosition() == 0) {
                    ApplicationUtils.showSnackBar(getContext(), "Please Select Campaign Event.", Snackbar.LENGTH_LONG).show();
                    return;
                } else if (spinnerCompaignNameEvent.getSelectedItemPosition() <= 0) {
                    ApplicationUtils.showSnackBar(getContext(), "No Campaign Event Available. Please Change Enquiry Source.", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // The campaign code is read by the selected position from the list backing the
                // spinner; a failed lookup is only printed and the rest of next continues.
                try {
                    if (campaignMasterDataArrayList.size() >= spinnerCompaignNameEvent.getSelectedItemPosition()) {
                        enquiryFormActivity.mFlatEnquiryBean.setCampaignCode(campaignMasterDataArrayList.get(spinnerCompaignNameEvent.getSelectedItemPosition()).getEventcd());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                enquiryFormActivity.mFlatEnquiryBean.setCampaignCode("");
            }

            // The bean is filled and saved only when every check passes; otherwise
            // validateEnquiryForm has already shown a message and nothing is written.
            if (validateEnquiryForm()) {
                enquiryFormActivity.mFlatEnquiryBean.setReferredBy(etIndividualWhoReffered.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setReferredContactNo(etReferalContactNumber.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setCustEmailId(etEmailAddress.getText().toString().trim());
                // Marks the enquiry as reaching step "3", not yet synced ("N"), and still a draft
                // ("Y").
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("3");
                enquiryFormActivity.mFlatEnquiryBean.setSyncStatus("N");
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");
                // Copies the activity's consideration list, whose first entry holds the chosen
                // make and model, into the bean.
                enquiryFormActivity.mFlatEnquiryBean.setMasterConsiderationMakeModelBeanList(enquiryFormActivity.mMasterConsiderationMakeModelBeans);
                enquiryFormActivity.mFlatEnquiryBean.setAddressLine1(etAddressLine1.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setAddressLine2(etAddressLine2.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setAddressLine3(etAddressLine3.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setKmsTravelledDaily(etKmsTravelledDaily.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setCustDelightPoints(etCustDelightPoints.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setCustConcernPoints(etCustConcernPoints.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setCustOtherRemarks(etCustOtherRemarks.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setNoofPreviousowners(etNoOfPrevOwners.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setKmsDriven(etKmsDriven.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setYearofMFG(etYearOfMFG.getText().toString().trim());
                // Finance is kept as set by the finance option callback, and the down payment is
                // taken from its box. The commercial-vehicle fields below are reset, and the fleet
                // size is fixed at "1".
                enquiryFormActivity.mFlatEnquiryBean.setDownPayment(etDownPayment.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setMasterExchangeMakeModelDetailsBeans(enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans);
                enquiryFormActivity.mFlatEnquiryBean.setFleetSize("1");
                enquiryFormActivity.mFlatEnquiryBean.setLoadCarried("");
                enquiryFormActivity.mFlatEnquiryBean.setUsageArea("");
                enquiryFormActivity.mFlatEnquiryBean.setVehicleType("");
                enquiryFormActivity.mFlatEnquiryBean.setType("");
                enquiryFormActivity.mFlatEnquiryBean.setApplication("");
                enquiryFormActivity.mFlatEnquiryBean.setApplicationOther("");
                enquiryFormActivity.mFlatEnquiryBean.setValueAddedProduct("");
                enquiryFormActivity.mFlatEnquiryBean.setVAPDescription("");


                // Runs the insert of the bean into APP_ENQUIRY_TABLE in the background, passing
                // currentEnquiryID to execute. This fragment is the callback, so the result
                // arrives in rowID, which opens the next step.
                new BackgroundQueriesForCUD(getActivity().getApplicationContext(), "insert",
                        "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, this, null).execute(enquiryFormActivity.currentEnquiryID);
            }
        } else if (id == R.id.iv_consdr_img) {
            // The make tiles open their dialogs, and the chosen make comes back through the
            // matching dismiss handler.
            otherConsiderationDialogVertical.show(getActivity().getSupportFragmentManager(), OtherConsiderationDialogVertical.class.getSimpleName());
        } else if (id == R.id.iv_exchng_img) {
            exchangeMakeDialogVertical.show(getActivity().getSupportFragmentManager(), ExchangeMakeDialogVertical.class.getSimpleName());
        }
    }

    private boolean validateEnquiryForm() throws RuntimeException {
        // Only a non-null empty date fails this check; a null date passes it.
        if (enquiryFormActivity.mFlatEnquiryBean.getInterestedPurchaseDate() != null
                && enquiryFormActivity.mFlatEnquiryBean.getInterestedPurchaseDate().length() < 1) {
            ApplicationUtils.showSnackBar(getContext(), "Please Select INTENDED DATE OF PURCHASE.", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (considerationMakeModelBeanArrayList.isEmpty()) {
            ApplicationUtils.showSnackBar(getContext(), "Please select other consideration", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (enquiryFormActivity.mMasterConsiderationMakeModelBeans.get(0).getModelCode() == null) {
            ApplicationUtils.showSnackBar(getContext(), "Please select other consideration model", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (linearReasonToBuy.getVisibility() == View.VISIBLE && enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Select REASON TO BUY", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (linearReasonToBuy.getVisibility() == View.VISIBLE && enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus().equalsIgnoreCase("")) {
            ApplicationUtils.showSnackBar(getContext(), "Select Interested In Exchange", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (linearReasonToBuy.getVisibility() == View.VISIBLE &&
                enquiryFormActivity.mFlatEnquiryBean.getModelGroup().contains("MRZO") &&
                enquiryFormActivity.mFlatEnquiryBean.getNoOfOwnedCars().trim().length() < 1) {
            ApplicationUtils.showSnackBar(getContext(), "Select No Of Owned Cars.", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (etEmailAddress.getText().toString().trim().length() < 1) {
            etEmailAddress.clearFocus();
            etEmailAddress.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Enter valid email address.", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (!etEmailAddress.getText().toString().trim().equalsIgnoreCase("") &&
                !Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                        "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matcher(etEmailAddress.getText().toString().trim()).matches()) {
            ApplicationUtils.showSnackBar(getContext(), "Enter valid email address", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (etAddressLine1.getText().toString().trim().length() < 1) {
            etAddressLine1.clearFocus();
            etAddressLine1.requestFocus();
            ApplicationUtils.showSnackBar(getContext(), "Enter valid area / locality in address line 1", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (enquiryFormActivity.mFlatEnquiryBean.getModelGroup().contains("MRZO")) {
            if (enquiryFormActivity.mFlatEnquiryBean.getFamilySize().trim().length() < 1) {
                ApplicationUtils.showSnackBar(getContext(), "Select family size.", Snackbar.LENGTH_LONG).show();
                return false;
            } else if (etKmsTravelledDaily.getText().toString().trim().length() < 1) {
                ApplicationUtils.showSnackBar(getContext(), "Enter KM's Travelled Daily.", Snackbar.LENGTH_LONG).show();
                return false;
            } else if (enquiryFormActivity.mFlatEnquiryBean.getWhoDrives() == null ||
                    enquiryFormActivity.mFlatEnquiryBean.getWhoDrives().trim().length() < 1) {
                ApplicationUtils.showSnackBar(getContext(), "Select who drives.", Snackbar.LENGTH_LONG).show();
                return false;
            }
        }

        // The exchange rules apply only when exchange status is "Y" and the model section is
        // visible; a "Y" status with the section hidden passes.
        if (enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus() != null
                && enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus().equalsIgnoreCase("Y")
                && linearExchangeModel.getVisibility() == View.VISIBLE) {
            if (exchangeMakeModelDetailsArrayList.isEmpty()) {
                ApplicationUtils.showSnackBar(getContext(), "Please Select Exchange Make.", Snackbar.LENGTH_LONG).show();
                return false;
            } else if ((enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans == null
                    || enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans != null && enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.get(0) != null
                    && enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.get(0).getModelCode() == null)) {
                ApplicationUtils.showSnackBar(getContext(), "Please Select Exchange Model.", Snackbar.LENGTH_LONG).show();
                return false;
            } else if (etNoOfPrevOwners.getText().toString().trim().length() < 1) {
                ApplicationUtils.showSnackBar(getContext(), "Please Enter No Of Previous Owners.", Snackbar.LENGTH_LONG).show();
                return false;
            } else if (etKmsDriven.getText().toString().trim().length() < 1) {
                ApplicationUtils.showSnackBar(getContext(), "Please Enter Kms Driven.", Snackbar.LENGTH_LONG).show();
                return false;
            } else if (etYearOfMFG.getText().toString().trim().length() < 1) {
                ApplicationUtils.showSnackBar(getContext(), "Please Enter Year Of MFG.", Snackbar.LENGTH_LONG).show();
                return false;
            }
            // The year must parse as an integer of 1901 or more. For example "1900" and "19a5" are
            // both rejected with the same message, and "2015" passes.
            if (etYearOfMFG.getText().toString() != null) {
                try {
                    Integer year = Integer.parseInt(etYearOfMFG.getText().toString());
                    if (year < 1901) {
                        ApplicationUtils.showSnackBar(getContext(), "Please Enter Year Of MFG > 1900.", Snackbar.LENGTH_LONG).show();
                        return false;
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    ApplicationUtils.showSnackBar(getContext(), "Please Enter Year Of MFG > 1900.", Snackbar.LENGTH_LONG).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A selected row stores its code as the intended purchase date; deselecting stores an empty
     * string, which validation then rejects.
     */
    @Override
    public void onIntendedDateCliked(View view, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setInterestedPurchaseDate(masterRecordBean.getCode());
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setInterestedPurchaseDate("");
        }
    }

    /**
     * Shared listener for the consideration and exchange model spinners, told apart by view id. A
     * non-zero position copies that row's model code onto the first entry of the matching activity
     * list, and position 0 clears it to null.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinner_other_model) {
            if (position != 0) {
                if (enquiryFormActivity.mMasterConsiderationMakeModelBeans != null && enquiryFormActivity.mMasterConsiderationMakeModelBeans.size() > 0
                        && considerationMakeModelBeanArrayList != null) {
                    // Entry 0 was created with only a make code by
                    // onOtherConsiderationDialogDismissed, and this line completes it with the
                    // model.
                    enquiryFormActivity.mMasterConsiderationMakeModelBeans.get(0).setModelCode(considerationMakeModelBeanArrayList.get(position).getModelCode());

                    // For TUV3 model groups, choosing any consideration make other than "NN" opens
                    // the TUV300 comparison prompt with that make and model.
                    if (!considerationMakeModelBeanArrayList.get(position).getMakeCode().equalsIgnoreCase("NN")) {
                        if (enquiryFormActivity.mFlatEnquiryBean.getModelGroup().contains("TUV3")) {
                            showDialogForTUV((considerationMakeModelBeanArrayList.get(position).getMake() + " " + considerationMakeModelBeanArrayList.get(position).getModelDesc()));
                        }
                    }
                }
            } else {
                if (enquiryFormActivity.mMasterConsiderationMakeModelBeans != null && enquiryFormActivity.mMasterConsiderationMakeModelBeans.size() > 0) {
                    enquiryFormActivity.mMasterConsiderationMakeModelBeans.get(0).setModelCode(null);
                }
            }
        }
        // Exchange models follow the same rule, writing onto the first entry of the activity's
        // exchange list, which onExchangeMakeDialogDismissed created.
        if (parent.getId() == R.id.spinner_exchange_model) {
            if (position != 0) {
                if (enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans != null && enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.size() > 0) {
                    enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.get(0).setModelCode(exchangeMakeModelDetailsArrayList.get(position).getModelCode());
                }
            } else {
                if (enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans != null && enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.size() > 0) {
                    enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.get(0).setModelCode(null);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Turning exchange on sets status "Y" and shows the model section. Turning it off sets "N" and
     * clears the make tile, model spinner, vehicle detail boxes and both exchange lists, so a
     * previous exchange choice is not saved.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_int_in_change) {
            if (isChecked) {
                enquiryFormActivity.mFlatEnquiryBean.setExchangeStatus("Y");
                linearExchangeModel.setVisibility(View.VISIBLE);
            } else {
                enquiryFormActivity.mFlatEnquiryBean.setExchangeStatus("N");
                linearExchangeModel.setVisibility(View.GONE);

                ivExchngVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("other_car9_1.png"));
                ivExchngVehTickMrk.setVisibility(View.INVISIBLE);
                tvExchngVehName.setText("Select Exchange Make");
                spinnerExchangeModel.setAdapter(null);
                etNoOfPrevOwners.setText("");
                etKmsDriven.setText("");
                etYearOfMFG.setText("");
                etMMOfMFG.setText("");
                exchangeMakeModelDetailsArrayList.clear();

                if (enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans != null)
                    enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.clear();
            }
        }
    }

    /**
     * "Additional buy" hides the exchange row and forces exchange off. "Replace" shows the row and
     * restores the switch from the stored status. Deselecting clears the reason. onCheckedChanged
     * is also called directly because setChecked notifies listeners only when the state actually
     * changes, and the reset must run even when the switch is already off.
     */
    @Override
    public void onReasonToBuyClicked(View view, ReasonToBuyRecyclerAdapter.ReasonToBuyBean bean) {
        if (bean.isSelected() && bean.getName().equalsIgnoreCase(getString(R.string.additional_nbuy))) {
            enquiryFormActivity.mFlatEnquiryBean.setReasonForPurchase(bean.getNameCode());
            relativeInterestedExchange.setVisibility(View.GONE);
            switchIntInExchange.setChecked(false);
            onCheckedChanged(switchIntInExchange, false);
            // Status is set to "N" again after the switch calls so that the additional-buy path
            // always ends with exchange off.
            enquiryFormActivity.mFlatEnquiryBean.setExchangeStatus("N");
        } else if (bean.isSelected() && bean.getName().equalsIgnoreCase(getString(R.string.replacing_nexisting_car))) {
            enquiryFormActivity.mFlatEnquiryBean.setReasonForPurchase(bean.getNameCode());
            relativeInterestedExchange.setVisibility(View.VISIBLE);
            if (enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus() != null
                    && enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus().equalsIgnoreCase("Y")) {
                switchIntInExchange.setChecked(true);
                onCheckedChanged(switchIntInExchange, true);
                linearExchangeModel.setVisibility(View.VISIBLE);
            } else {
                switchIntInExchange.setChecked(false);
                onCheckedChanged(switchIntInExchange, false);
            }
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setReasonForPurchase("");
            relativeInterestedExchange.setVisibility(View.GONE);
        }

    }

    /**
     * A non-zero id means the insert wrote a row. Follow-up edits with iBuy flag "Y" go to the
     * finance edit step; every other case goes to the third step. A local broadcast then asks the
     * drawer counters to refresh. An id of 0 leaves the user on this step.
     */
    @Override
    public void rowID(long id) {
        if (id != 0) {
            if (enquiryFormActivity.isEditFromFollowUp) {
                if (enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag() != null
                        && !enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag().equalsIgnoreCase("")
                        && enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag().equalsIgnoreCase("Y")) {
                    enquiryFormActivity.replaceFragment(FragmentEnquiryFormEditFinance.newInstance());
                } else {
                    enquiryFormActivity.replaceFragment(FragmentEnquiryFormThrid.newInstance());
                }
            } else {
                enquiryFormActivity.replaceFragment(FragmentEnquiryFormThrid.newInstance());
            }
            Intent localIntent = new Intent("drawerCounterRefreshReceiver");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
        }
    }

    /**
     * Treats the first element as a CreateEnquiryResponse. A "SUCCESS" message is passed to the
     * activity with the flags "Y" and "N", any other message is shown, and a null list shows the
     * who string as the message.
     */
    @Override
    public void getServerResponse(ArrayList requestArrayList, String who) {
        if (requestArrayList != null) {
            CreateEnquiryResponse response = (CreateEnquiryResponse) requestArrayList.get(0);
            if (response != null && response.getMessage() != null && response.getMessage().equalsIgnoreCase("SUCCESS")) {
                enquiryFormActivity.onDataSyncedWithServer(response, who, "Y", "N");
            } else {
                ApplicationUtils.showSnackBar(getContext(), response.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        } else {
            ApplicationUtils.showSnackBar(getContext(), who, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Selects the first row whose code matches case-insensitively and stops. For example, the code
     * "b" against [--, A, B] selects index 2. A null or empty code, or an empty list, selects 0,
     * and a code with no match leaves the selection unchanged.
     */
    public void populateSpinner(Spinner spinner, String modelCode, ArrayList<CodeDescriptionBean> arrayList) {
        if (modelCode != null && !modelCode.isEmpty() && modelCode.length() > 0 && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getCode().equalsIgnoreCase(modelCode)) {
                    spinner.setSelection(i);
                    return;
                }
            }
        } else {
            spinner.setSelection(0);
        }
    }

    /**
     * Stores the selected finance code, or an empty string on deselection. Only "RQ" shows the
     * down payment box, and deselecting leaves the box's visibility as it was.
     */
    @Override
    public void onFinanceOptionClicked(View view, MasterRecordBean bean) {
        if (bean.isSelected()) {
            enquiryFormActivity.mFlatEnquiryBean.setFinance(bean.getCode());
            if (bean.getCode().equalsIgnoreCase("RQ")) {
                etDownPayment.setVisibility(View.VISIBLE);
            } else {
                etDownPayment.setVisibility(View.GONE);
            }
        } else {
            enquiryFormActivity.mFlatEnquiryBean.setFinance("");
        }
    }

    /**
     * On a selected make, shows it on the tile and loads its models for the enquiry's model group.
     * It then replaces the activity's list with one entry holding only the make code, and the
     * model code arrives later through onItemSelected. Deselecting empties the model list, so
     * validation asks for a consideration again.
     */
    @Override
    public void onOtherConsiderationDialogDismissed(OtherConsiderationRecylerAdapter.OtherConsiderationBean bean) {
        if (bean.isSelected()) {
            ivConsdrVehImg.setImageBitmap(bean.getImageBitmap());
            ivConsdrVehTickMrk.setSelected(bean.isSelected());
            ivConsdrVehTickMrk.setVisibility(View.VISIBLE);
            tvConsdrVehName.setText(bean.getMakeName());

            considerationMakeModelBeanArrayList = masterSyncQueries.getConsiderationMakeModelBeanNew(bean, enquiryFormActivity.mFlatEnquiryBean.getModelGroup());
            if (!considerationMakeModelBeanArrayList.isEmpty()) {
                linearOtherModel.setVisibility(View.VISIBLE);
                spinnerOtherModel.setAdapter(new OtherConsiderationsSpinnerAdapter(getContext(), considerationMakeModelBeanArrayList));
                // The saved model is looked up in the old first entry before that list is cleared
                // below. A two-row list, the placeholder plus one model, selects its only model
                // directly.
                if (!enquiryFormActivity.mMasterConsiderationMakeModelBeans.isEmpty()) {
                    if (considerationMakeModelBeanArrayList.size() != 2) {
                        for (int i = 0; i < considerationMakeModelBeanArrayList.size(); i++) {
                            if (considerationMakeModelBeanArrayList.get(i).getModelCode() != null &&
                                    considerationMakeModelBeanArrayList.get(i).getModelCode().equalsIgnoreCase(enquiryFormActivity.mMasterConsiderationMakeModelBeans.get(0).getModelCode())) {
                                spinnerOtherModel.setSelection(i);
                                break;
                            }
                        }
                    } else {
                        spinnerOtherModel.setSelection(1);
                    }
                }
            } else {
                linearOtherModel.setVisibility(View.GONE);
            }
            enquiryFormActivity.mMasterConsiderationMakeModelBeans.clear();
            ConsiderMakeModelDetailsBean ConsiderMakeModelDetailsBean = new ConsiderMakeModelDetailsBean();
            ConsiderMakeModelDetailsBean.setEnquiryId(enquiryFormActivity.currentEnquiryID);
            ConsiderMakeModelDetailsBean.setMakeCode(bean.getMakeCode());
            enquiryFormActivity.mMasterConsiderationMakeModelBeans.add(ConsiderMakeModelDetailsBean);

        } else {
            considerationMakeModelBeanArrayList.clear();
            linearOtherModel.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the consideration handler: loads the make's models, restores the saved model
     * code before the activity list is cleared, then stores a new entry holding only the make
     * code. Unlike consideration, a single model is not auto-selected.
     */
    @Override
    public void onExchangeMakeDialogDismissed(ExchangeRecylerAdapter.ExchangeBean exxxchangeBean) {
        if (exxxchangeBean.isSelected()) {

            exchangeMakeModelDetailsArrayList = masterSyncQueries.getExchangeMakeModelBeanNew(exxxchangeBean);
            if (!exchangeMakeModelDetailsArrayList.isEmpty()) {
                linearExchangeModel.setVisibility(View.VISIBLE);
                spinnerExchangeModel.setAdapter(new ExchangeSpinnerAdapter(getContext(), exchangeMakeModelDetailsArrayList));
                if (enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans != null && !enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.isEmpty()) {
                    for (int i = 0; i < exchangeMakeModelDetailsArrayList.size(); i++) {
                        if (exchangeMakeModelDetailsArrayList.get(i).getModelCode() != null &&
                                exchangeMakeModelDetailsArrayList.get(i).getModelCode().equalsIgnoreCase(enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.get(0).getModelCode())) {
                            spinnerExchangeModel.setSelection(i);
                            break;
                        }
                    }
                }
            } else {
                linearExchangeModel.setVisibility(View.GONE);
            }

            if (enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans != null)
                enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.clear();

            ExchangeMakeModelDetails ConsiderMakeModelDetailsBean = new ExchangeMakeModelDetails();
            ConsiderMakeModelDetailsBean.setEnquiryId(enquiryFormActivity.currentEnquiryID);
            ConsiderMakeModelDetailsBean.setMakeCode(exxxchangeBean.getMakeCode());
            enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.add(ConsiderMakeModelDetailsBean);

            ivExchngVehImg.setImageBitmap(exxxchangeBean.getImageBitmap());
            ivExchngVehTickMrk.setSelected(exxxchangeBean.isSelected());
            ivExchngVehTickMrk.setVisibility(View.VISIBLE);
            tvExchngVehName.setText(exxxchangeBean.getMakeName());

        } else {
            // A deselected make empties both the model list and the activity's exchange list, so
            // validation asks for an exchange make again when exchange is on.
            exchangeMakeModelDetailsArrayList.clear();
            enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.clear();
        }
    }

    /**
     * Shows a non-cancelable message asking to explain the advantages of TUV300 over the given
     * make and model, closed only by OK.
     */
    public void showDialogForTUV(String models) {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        alertbox.setTitle("Message");
        alertbox.setCancelable(false);
        alertbox.setMessage("Please explain the" + "\n" +
                "advantages of TUV300 over" + "\n" +
                models + ".");
        alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });
        alertbox.show();
    }
}
