/*
 * Drives the second step of a commercial-vehicle enquiry form, reading and writing the shared
 * enquiry state held by the host EnquiryFormActivity: mFlatEnquiryBean plus the
 * mMasterConsiderationMakeModelBeans and mMasterExchangeMakeModelDetailsBeans lists. onCreateView
 * loads master data through MasterSyncQueries, builds horizontal selector lists, spinners and two
 * make-picker dialogs, and pre-fills every control from the bean. The adapter, dialog, spinner and
 * switch callbacks then write each choice straight into the bean as the user makes it. Next checks
 * the campaign choice, runs validateEnquiryForm, copies the typed text into the bean, marks the
 * draft as step "3" and starts a background insert. rowID receives the result of that insert and
 * moves on to the following screen.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.content.Context;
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
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.regex.Pattern;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CampaignEventSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CodeDescriptionRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.CodeDescriptionSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ExchangeRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ExchangeSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.FinanceRcyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.IntendendDatePurchaseRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationsSpinnerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ReasonToBuyRecyclerAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dialog.ExchangeMakeDialogVertical;
import ma.mahindra.pocketworldmix.dialog.OtherConsiderationDialogVertical;
import ma.mahindra.pocketworldmix.mastersync.CampaignDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ConsiderMakeModelDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

/**
 * The fragment itself is the listener for view clicks, the model spinners, the reason-to-buy list,
 * both switches, the purchase-date, finance and code/description lists, both dialog dismissals and
 * the database callback. Each handler tells its sources apart by view id or by a dataType tag, so
 * new controls that share a handler must get a distinct id or tag.
 */
public class CommercialEnquiryFragmentFormSecond extends Fragment implements View.OnClickListener , AdapterView.OnItemSelectedListener , ReasonToBuyRecyclerAdapter.OnReasonToBuyClickListener , CompoundButton.OnCheckedChangeListener , IntendendDatePurchaseRecyclerAdapter.OnIntendedDatePurchaseClickListener , OtherConsiderationDialogVertical.OnOtherConsiderDialogDismissListener , ExchangeMakeDialogVertical.OnExchangeMakeDialogDismissListener , FinanceRcyclerAdapter.OnFinanceOptionSelectedListener , CodeDescriptionRecyclerAdapter.OnCodeDescriptionBeanClickListener , CUDCallBackInterface {

    // UI
    private EditText etIndividualWhoReffered, etReferalContactNumber, etEmailAddress, etKmsDriven, etVAP, etDownPayment, etNoOfPassenger;
    /**
     * etYearOfMFG and etMMOfMFG receive the two parts returned by getMMandYearOfMFG. The month
     * field is kept hidden, and only the year field is written back to the bean on Next.
     */
    private EditText etNoOfPrevOwners, etYearOfMFG, etMMOfMFG, etApplicationOther, etAddressLine1,etAddressLine2,etAddressLine3;
    private EditText etCustDelightPoints, etCustConcernPoints, etCustOtherRemarks;
    private LinearLayout linearCampaignEvent,linearIndividualRefered, linearOtherModel, linearReasonToBuy, linearExchangeModel, linearLoadCarry;
    private Spinner spinnerCompaignNameEvent, spinnerOtherModel, spinnerExchangeModel, spinnerApplication;
    private ImageView ivConsdrVehImg, ivConsdrVehTickMrk, ivExchngVehImg, ivExchngVehTickMrk;
    private Switch switchIntInExchange,switchVAP;
    private TextView tvConsdrVehName, tvExchngVehName,tvVehicleType;
    private RelativeLayout relativeInterestedExchange;

    // LIST
    private ArrayList<CampaignDetailsBean> campaignMasterDataArrayList = new ArrayList<>();
    /**
     * Models of the consideration make currently picked in the dialog.
     * onOtherConsiderationDialogDismissed replaces this list, onItemSelected reads it by spinner
     * position, and validateEnquiryForm treats an empty list as "no make chosen".
     */
    private ArrayList<ConsiderMakeModelDetailsBean> considerationMakeModelBeanArrayList = new ArrayList<>();
    /**
     * Models of the exchange make currently picked. It is replaced when a make is chosen and
     * emptied when the make is deselected or the exchange switch is turned off, and validation
     * uses its emptiness as the "no exchange make" test.
     */
    private ArrayList<ExchangeMakeModelDetails> exchangeMakeModelDetailsArrayList = new ArrayList<>();
    /**
     * Master lists built once per onCreateView and handed to CodeDescriptionRecyclerAdapter
     * instances; the adapters report the tapped bean back through onCodeDescBeanClicked.
     */
    private ArrayList<CodeDescriptionBean> masterKmsTravelDailysBeanArrayList;
    private ArrayList<CodeDescriptionBean> masterWhoDrivesBeanArrayList;
    private ArrayList<CodeDescriptionBean> masterUsageAreaBeanArrayList;
    /**
     * masterApplicationBeanArrayList stays null until an application type is chosen in
     * onCodeDescBeanClicked. The spinner listener and the validation both test for null before
     * indexing it.
     */
    private ArrayList<CodeDescriptionBean> masterApplicationBeanArrayList,masterApplicationType;
    private ArrayList<CodeDescriptionBean> masterLoadCarryBeanArrayList;

    // CLASSES
    private EnquiryFormActivity enquiryFormActivity;
    /**
     * Created again in every onCreateView, so it is only usable once the view has been built.
     */
    private MasterSyncQueries masterSyncQueries;
    /**
     * Both dialogs are created in onCreateView with the make lists already reordered and marked. A
     * user's pick comes back through the matching Dismissed callback below.
     */
    private OtherConsiderationDialogVertical otherConsiderationDialogVertical;
    private ExchangeMakeDialogVertical exchangeMakeDialogVertical;

    // Constants & variables
    private static CommercialEnquiryFragmentFormSecond commercialEnquiryFragmentFormSecond;

    /**
     * These ints are tags passed to each CodeDescriptionRecyclerAdapter and echoed back in
     * onCodeDescBeanClicked to tell which list was tapped. They must stay distinct and keep
     * matching the switch cases there.
     */
    final int CONST_USAGEAREA = 23;
    final int CONST_WHODRIVES = 29;
    final  int CONST_KMS_TRAVEL_DAILY = 31;
    final int CONTST_APPS_TYP=43;
    final int CONTST_LOAD_CARRY=47;
    /**
     * Tag used when logging that no saved consideration or exchange records exist.
     */
    private String LOG_TAG = CommercialEnquiryFragmentFormSecond.class.getName();

    /**
     * Always builds a fresh fragment and overwrites the static reference, so a later getInstance
     * returns this newest one.
     */
    public static CommercialEnquiryFragmentFormSecond newInstance() {
        commercialEnquiryFragmentFormSecond = new CommercialEnquiryFragmentFormSecond();
        return commercialEnquiryFragmentFormSecond;
    }

    /**
     * Returns the existing static fragment, or creates one when none is held.
     */
    public static CommercialEnquiryFragmentFormSecond getInstance() {
        if (commercialEnquiryFragmentFormSecond == null) {
            commercialEnquiryFragmentFormSecond = newInstance();
        }
        return commercialEnquiryFragmentFormSecond;
    }

    /**
     * The static reference is cleared only if it still points to this object. Destroying an older
     * copy therefore cannot drop a newer instance that newInstance stored meanwhile.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commercialEnquiryFragmentFormSecond == this) {
            commercialEnquiryFragmentFormSecond = null;
        }
    }

    /**
     * Runs after onCreateView has returned a view, so getView() is set. It closes the soft
     * keyboard that may still be open from the previous form step.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
    }


    /**
     * Builds the whole screen in one pass. Controls are looked up, filled from mFlatEnquiryBean
     * and wired to their listeners. Some listeners are attached before a saved state is applied so
     * that restoring a switch or a saved make also runs the same show/hide logic a user tap would.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commercial_enq_second, container, false);

        // The cast ties this fragment to EnquiryFormActivity. Every handler below reads and writes
        // state through this reference.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();
        enquiryFormActivity.setPageMarkerParams(view);
        masterSyncQueries = new MasterSyncQueries(getContext());

        // The toolbar shows the server enquiry id once one exists, and otherwise the local
        // currentEnquiryID.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null && !enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase("")) {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId(), enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        }else{
            enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID, enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        }

        linearIndividualRefered = (LinearLayout) view.findViewById(R.id.linear_individual_refered);
        etIndividualWhoReffered = (EditText) view.findViewById(R.id.et_individual_who_reffered);
        // Referral fields are read-only when the form was opened to edit from a follow-up.
        if(enquiryFormActivity.isEditFromFollowUp) {
            etIndividualWhoReffered.setEnabled(false);
        }else{
            etIndividualWhoReffered.setEnabled(true);
        }

//        show referral fields only for Enquiry Source REF
        if(enquiryFormActivity.mFlatEnquiryBean.getEnquirySource()!=null && enquiryFormActivity.mFlatEnquiryBean.getEnquirySource().equalsIgnoreCase("REF")) {
            linearIndividualRefered.setVisibility(View.VISIBLE);
        }else{
            linearIndividualRefered.setVisibility(View.GONE);
            // Clearing the referral values when the source is not "REF" leaves the hidden fields
            // empty. The copy on Next then stores empty strings rather than a referral left over
            // from another source.
            enquiryFormActivity.mFlatEnquiryBean.setReferredBy("");
            enquiryFormActivity.mFlatEnquiryBean.setReferredContactNo("");
        }

        // Text is set only for a non-empty saved value, so an unset field keeps its layout hint.
        if (enquiryFormActivity.mFlatEnquiryBean.getReferredBy()!=null && !enquiryFormActivity.mFlatEnquiryBean.getReferredBy().equalsIgnoreCase("")) {
            etIndividualWhoReffered.setText(enquiryFormActivity.mFlatEnquiryBean.getReferredBy());
        }
        etReferalContactNumber = (EditText) view.findViewById(R.id.et_referal_contact_number);
        if (enquiryFormActivity.mFlatEnquiryBean.getReferredContactNo() !=null && !enquiryFormActivity.mFlatEnquiryBean.getReferredContactNo().equalsIgnoreCase("")) {
            etReferalContactNumber.setText(enquiryFormActivity.mFlatEnquiryBean.getReferredContactNo());
        }
        if(enquiryFormActivity.isEditFromFollowUp) {
            etReferalContactNumber.setEnabled(false);
        }else{
            etReferalContactNumber.setEnabled(true);
        }

        linearCampaignEvent =  (LinearLayout) view.findViewById(R.id.linear_campaign_event);
        spinnerCompaignNameEvent =  (Spinner) view.findViewById(R.id.spinner_compaign_name_event);

        // The campaign section appears only for source "EVT". For any other source the campaign
        // code is blanked at the bottom of this branch.
        if(enquiryFormActivity.mFlatEnquiryBean.getEnquirySource()!=null && enquiryFormActivity.mFlatEnquiryBean.getEnquirySource().equalsIgnoreCase("EVT")) {
            linearCampaignEvent.setVisibility(View.VISIBLE);
            campaignMasterDataArrayList = masterSyncQueries.getCampaignEventMasterBean();

            // With no events the spinner gets no adapter. Its selected position is then -1, which
            // sends Next to the "No Campaign Event" branch.
            if(!campaignMasterDataArrayList.isEmpty()) {
                spinnerCompaignNameEvent.setVisibility(View.VISIBLE);
                spinnerCompaignNameEvent.setAdapter(new CampaignEventSpinnerAdapter(getContext(), campaignMasterDataArrayList));
            }else{
                ApplicationUtils.showSnackBar(getContext(),"No Campaign Event Available. Please Change Enquiry Source.",Snackbar.LENGTH_LONG).show();
            }

            // Editing from a follow-up locks the campaign choice, though the saved code is still
            // restored below.
            if(enquiryFormActivity.isEditFromFollowUp) {
                spinnerCompaignNameEvent.setEnabled(false);
            }

            if(enquiryFormActivity.mFlatEnquiryBean.getCampaignCode()!=null && !enquiryFormActivity.mFlatEnquiryBean.getCampaignCode().equalsIgnoreCase("") && !campaignMasterDataArrayList.isEmpty()) {
                // The search starts at index 1 because position 0 is what Next rejects as "no
                // campaign". If the saved code is not found, the spinner stays on 0.
                for (int i = 1; i < campaignMasterDataArrayList.size(); i++) {
                    if (campaignMasterDataArrayList.get(i).getEventcd().equalsIgnoreCase(enquiryFormActivity.mFlatEnquiryBean.getCampaignCode())) {
                        spinnerCompaignNameEvent.setSelection(i);
                        break;
                    }
                }
            }
        }else{
            // Dropping the campaign code keeps a code from an earlier "EVT" choice from being
            // saved under another source.
            linearCampaignEvent.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setCampaignCode("");
        }


        RecyclerView recyclerViewIntendedPurchaseDate = (RecyclerView) view.findViewById(R.id.rv_intended_date_purchase);
        recyclerViewIntendedPurchaseDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The purchase-date options come from the query given the whole bean. Taps reach
        // onIntendedDateCliked, which stores the chosen code.
        ArrayList<MasterRecordBean> intendedDatePurchaseBeanArrayList = masterSyncQueries.getLikelyPurchaseBean(enquiryFormActivity.mFlatEnquiryBean);
        IntendendDatePurchaseRecyclerAdapter intendendDatePurchaseRecyclerAdapter = new IntendendDatePurchaseRecyclerAdapter(getContext(), intendedDatePurchaseBeanArrayList, this);
        recyclerViewIntendedPurchaseDate.setAdapter(intendendDatePurchaseRecyclerAdapter);

        // Ends up holding the last list entry that matched a saved consideration make, and decides
        // below whether the saved make is shown.
        OtherConsiderationRecylerAdapter.OtherConsiderationBean considerationBean = null;
//        Other Consideration and it's Model List
        linearOtherModel = (LinearLayout) view.findViewById(R.id.linear_other_model);
        spinnerOtherModel = (Spinner) view.findViewById(R.id.spinner_other_model);
        spinnerOtherModel.setOnItemSelectedListener(this);

        // The make list is filtered by the enquiry's model group, and each bean carries its own
        // selected flag and image.
        ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeanArrayList = masterSyncQueries.getOtherConsiderationBeanArrayList(enquiryFormActivity.mFlatEnquiryBean.getModelGroup());

//        SET SAVED RECORDS OF OTHER CONSIDERATION
        if (!enquiryFormActivity.mMasterConsiderationMakeModelBeans.isEmpty()) {
            // Each matching make is marked selected and moved to the front. Removing it at j and
            // inserting at 0 only shifts items before j, so j+1 is still the next unvisited item.
            // Example: [A,B,C] with B saved gives [B,A,C] at j=1, and the loop goes on with C.
            for(int j=0;j<otherConsiderationBeanArrayList.size();j++){
                for(ConsiderMakeModelDetailsBean considerMakeModelDetailsBean:enquiryFormActivity.mMasterConsiderationMakeModelBeans){
                    if(otherConsiderationBeanArrayList.get(j).getMakeCode().equalsIgnoreCase(considerMakeModelDetailsBean.getMakeCode()) ){
                        otherConsiderationBeanArrayList.get(j).setSelected(true);
                        considerationBean = otherConsiderationBeanArrayList.get(j);
                        otherConsiderationBeanArrayList.remove(considerationBean);
                        otherConsiderationBeanArrayList.add(0, considerationBean);
                    }
                }
            }
        }else {
            Log.e(LOG_TAG, "******** List is Empty *********** ");
        }

        // The dialog receives the reordered list, so a saved make shows first and marked when it
        // opens.
        otherConsiderationDialogVertical = OtherConsiderationDialogVertical.newInstance();
        otherConsiderationDialogVertical.setOtherConsiderationBeanArrayList(otherConsiderationBeanArrayList, getContext());
        otherConsiderationDialogVertical.setOnOtherConsiderDialogDismissListener(this);

        ivConsdrVehImg = (ImageView) view.findViewById(R.id.iv_consdr_img);
        ivConsdrVehImg.setOnClickListener(this);
        ivConsdrVehTickMrk = (ImageView) view.findViewById(R.id.iv_consdr_vehmrk);
        tvConsdrVehName = (TextView) view.findViewById(R.id.tv_consdr_nm);

        // Calling the dismiss handler directly loads the model spinner and rebuilds
        // mMasterConsiderationMakeModelBeans, the same as if the user had just picked this make.
        if (considerationBean != null && considerationBean.isSelected()) {
            ivConsdrVehImg.setImageBitmap(considerationBean.getImageBitmap());
            ivConsdrVehTickMrk.setVisibility(View.VISIBLE);
            ivConsdrVehTickMrk.setSelected(considerationBean.isSelected());
            tvConsdrVehName.setText(considerationBean.getMakeName());
            onOtherConsiderationDialogDismissed(considerationBean);
        } else {
            // No saved make, so a default image from the downloaded assets and a prompt label are
            // shown.
            ivConsdrVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("novehicle9_1.png"));
            ivConsdrVehTickMrk.setVisibility(View.INVISIBLE);
            tvConsdrVehName.setText("Select Other Consideration");
        }

//        Reason to buy recycler adapter

        ArrayList<ReasonToBuyRecyclerAdapter.ReasonToBuyBean> reasonToBuyBeanArrayList = new ArrayList<>();
        relativeInterestedExchange = (RelativeLayout) view.findViewById(R.id.relative_interested_exchange);
        switchIntInExchange = (Switch) view.findViewById(R.id.switch_int_in_change);

        if(enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase()!=null && enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase().equalsIgnoreCase("Repeat")) {
            // Two fixed options carry the codes "Repeat" and "Replace". The last flag marks which
            // is pre-selected from the saved reason, and both stay unselected when none is saved.
            reasonToBuyBeanArrayList.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.additional_nbuy), "Repeat", R.drawable.ic_car_additional_buy_selected, R.drawable.ic_car_additional_buy_unselected, true));
            reasonToBuyBeanArrayList.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.replacing_nexisting_veh), "Replace", R.drawable.ic_car_replace_existing_selected, R.drawable.ic_car_replace_existing_unselected, false));
        }else if(enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase()!=null && enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase().equalsIgnoreCase("Replace")) {
            reasonToBuyBeanArrayList.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.additional_nbuy), "Repeat", R.drawable.ic_car_additional_buy_selected, R.drawable.ic_car_additional_buy_unselected, false));
            reasonToBuyBeanArrayList.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.replacing_nexisting_veh), "Replace", R.drawable.ic_car_replace_existing_selected, R.drawable.ic_car_replace_existing_unselected, true));
        }else {
            reasonToBuyBeanArrayList.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.additional_nbuy), "Repeat", R.drawable.ic_car_additional_buy_selected, R.drawable.ic_car_additional_buy_unselected, false));
            reasonToBuyBeanArrayList.add(new ReasonToBuyRecyclerAdapter.ReasonToBuyBean(getString(R.string.replacing_nexisting_veh), "Replace", R.drawable.ic_car_replace_existing_selected, R.drawable.ic_car_replace_existing_unselected, false));
        }



        linearReasonToBuy = (LinearLayout) view.findViewById(R.id.linear_reason_to_buy);
        RecyclerView recyclerViewReasonToBuy = (RecyclerView) view.findViewById(R.id.rv_reason_to_buy);
        recyclerViewReasonToBuy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // When the first-time-user flag is "Y", the reason list gets a null listener, so taps are
        // not reported. It is hidden together with the exchange section, and exchange status is
        // forced to "N" so the exchange checks in validation never run.
        if(enquiryFormActivity.mFlatEnquiryBean.getFirstTimeUser().equalsIgnoreCase("Y")){
            ReasonToBuyRecyclerAdapter reasonToBuyRecyclerAdapter = new ReasonToBuyRecyclerAdapter(getContext(), reasonToBuyBeanArrayList, null);
            recyclerViewReasonToBuy.setAdapter(reasonToBuyRecyclerAdapter);
            recyclerViewReasonToBuy.setVisibility(View.GONE);
            linearReasonToBuy.setVisibility(View.GONE);
            relativeInterestedExchange.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setExchangeStatus("N");
        }else{
            recyclerViewReasonToBuy.setVisibility(View.VISIBLE);
            linearReasonToBuy.setVisibility(View.VISIBLE);
            ReasonToBuyRecyclerAdapter reasonToBuyRecyclerAdapter = new ReasonToBuyRecyclerAdapter(getContext(), reasonToBuyBeanArrayList, this);
            recyclerViewReasonToBuy.setAdapter(reasonToBuyRecyclerAdapter);
            relativeInterestedExchange.setVisibility(View.VISIBLE);
        }

//        Exchange Make and model list and covered kms
        linearExchangeModel = (LinearLayout) view.findViewById(R.id.linear_exchange_model);
        // Starts hidden. It becomes visible through the exchange switch or through
        // onExchangeMakeDialogDismissed when the chosen make has models.
        linearExchangeModel.setVisibility(View.GONE);
        spinnerExchangeModel = (Spinner) view.findViewById(R.id.spinner_exchange_model);
        spinnerExchangeModel.setOnItemSelectedListener(this);
        ivExchngVehImg = (ImageView) view.findViewById(R.id.iv_exchng_img);
        ivExchngVehImg.setOnClickListener(this);
        ivExchngVehTickMrk = (ImageView) view.findViewById(R.id.iv_exchng_vehmrk);
        tvExchngVehName = (TextView) view.findViewById(R.id.tv_exchng_nm);
        etNoOfPrevOwners = (EditText) view.findViewById(R.id.et_no_of_prev_owner);
        etKmsDriven = (EditText) view.findViewById(R.id.et_kms_driven);
        etYearOfMFG = (EditText) view.findViewById(R.id.et_yr_of_mfg);
        etMMOfMFG = (EditText) view.findViewById(R.id.et_mm_of_mfg);
        // The listener is attached before the saved status is applied, so setChecked(true) fires
        // onCheckedChanged. That sets status "Y" again and shows the exchange section.
        switchIntInExchange.setOnCheckedChangeListener(this);
        if(enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus()!=null && enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus().equalsIgnoreCase("Y")){
            switchIntInExchange.setChecked(true);
        }

//        Init list Exchange
        ExchangeRecylerAdapter.ExchangeBean exchangeBeanSaved = null;
        ArrayList<ExchangeRecylerAdapter.ExchangeBean> exchangeBeanArrayList = masterSyncQueries.getExchangeBeanArrayList();

//        SET SAVED EXCHANGE RECORDS
        if(enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans!=null && !enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.isEmpty()){
                // Same reorder as for considerations. Matching saved exchange makes are marked and
                // moved to index 0 without disturbing the items still to be visited.
                for(int j=0;j<exchangeBeanArrayList.size();j++){
                    for(ExchangeMakeModelDetails exchangeMakeModelDetails:enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans){
                        if(exchangeBeanArrayList.get(j).getMakeCode().equalsIgnoreCase(exchangeMakeModelDetails.getMakeCode()) ){
                            exchangeBeanArrayList.get(j).setSelected(true);
                            exchangeBeanSaved = exchangeBeanArrayList.get(j);
                            exchangeBeanArrayList.remove(exchangeBeanSaved);
                            exchangeBeanArrayList.add(0,exchangeBeanSaved);
                        }
                    }
                }
        }else {
            Log.e(LOG_TAG, "******** List is Empty *********** ");
        }

        // The saved exchange make is restored through the dismiss handler, which loads its model
        // spinner, selects the saved model and rebuilds mMasterExchangeMakeModelDetailsBeans.
        if (exchangeBeanSaved != null) {
            ivExchngVehImg.setImageBitmap(exchangeBeanSaved.getImageBitmap());
            ivExchngVehTickMrk.setVisibility(View.VISIBLE);
            ivExchngVehTickMrk.setSelected(exchangeBeanSaved.isSelected());
            tvExchngVehName.setText(exchangeBeanSaved.getMakeName());
            onExchangeMakeDialogDismissed(exchangeBeanSaved);
        }else {
            ivExchngVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("other_car9_1.png"));
            ivExchngVehTickMrk.setVisibility(View.INVISIBLE);
            tvExchngVehName.setText("Select Exchange Make");
        }
//        initialze exchange make dialog fragment
        exchangeMakeDialogVertical = ExchangeMakeDialogVertical.newInstance();
        exchangeMakeDialogVertical.setExchangeMakeBeanArrayList(exchangeBeanArrayList, getContext());
        exchangeMakeDialogVertical.setOnExchangeMakeDialogDismissListener(this);

        etEmailAddress = (EditText) view.findViewById(R.id.et_email_address);

//        Load saved values from the enquiry bean
        if(enquiryFormActivity.mFlatEnquiryBean.getCustEmailId()!=null && !enquiryFormActivity.mFlatEnquiryBean.getCustEmailId().trim().equalsIgnoreCase("")) {
            etEmailAddress.setText(enquiryFormActivity.mFlatEnquiryBean.getCustEmailId());
        }

        etAddressLine1 = (EditText) view.findViewById(R.id.et_address_line1);
        etAddressLine2 = (EditText) view.findViewById(R.id.et_address_line2);
        etAddressLine3 = (EditText) view.findViewById(R.id.et_address_line3);

        etCustConcernPoints = (EditText) view.findViewById(R.id.et_custConcernPoints);
        etCustDelightPoints = (EditText) view.findViewById(R.id.et_custDelightPoints);
        etCustOtherRemarks = (EditText) view.findViewById(R.id.et_custOtherRemarks);


        if(enquiryFormActivity.mFlatEnquiryBean.getCustConcernPoints()!=null && !enquiryFormActivity.mFlatEnquiryBean.getCustConcernPoints().trim().equalsIgnoreCase("")) {
            etCustConcernPoints.setText(enquiryFormActivity.mFlatEnquiryBean.getCustConcernPoints());
        }

        if(enquiryFormActivity.mFlatEnquiryBean.getCustDelightPoints()!=null && !enquiryFormActivity.mFlatEnquiryBean.getCustDelightPoints().trim().equalsIgnoreCase("")) {
            etCustDelightPoints.setText(enquiryFormActivity.mFlatEnquiryBean.getCustDelightPoints());
        }

        if(enquiryFormActivity.mFlatEnquiryBean.getCustOtherRemarks()!=null && !enquiryFormActivity.mFlatEnquiryBean.getCustOtherRemarks().trim().equalsIgnoreCase("")) {
            etCustOtherRemarks.setText(enquiryFormActivity.mFlatEnquiryBean.getCustOtherRemarks());
        }

        if(enquiryFormActivity.mFlatEnquiryBean.getAddressLine1()!=null && !enquiryFormActivity.mFlatEnquiryBean.getAddressLine1().trim().equalsIgnoreCase("")) {
            etAddressLine1.setText(enquiryFormActivity.mFlatEnquiryBean.getAddressLine1());
        }

        if(enquiryFormActivity.mFlatEnquiryBean.getAddressLine2()!=null && !enquiryFormActivity.mFlatEnquiryBean.getAddressLine2().trim().equalsIgnoreCase("")) {
            etAddressLine2.setText(enquiryFormActivity.mFlatEnquiryBean.getAddressLine2());
        }

        if(enquiryFormActivity.mFlatEnquiryBean.getAddressLine3()!=null && !enquiryFormActivity.mFlatEnquiryBean.getAddressLine3().trim().equalsIgnoreCase("")) {
            etAddressLine3.setText(enquiryFormActivity.mFlatEnquiryBean.getAddressLine3());
        }

//        Kms Travel Daily
        String mKmsTravel = null;
        if(enquiryFormActivity.mFlatEnquiryBean.getKmsTravelledDaily()!=null && enquiryFormActivity.mFlatEnquiryBean.getKmsTravelledDaily().length()>0){
            mKmsTravel = enquiryFormActivity.mFlatEnquiryBean.getKmsTravelledDaily();
        }

        masterKmsTravelDailysBeanArrayList = masterSyncQueries.getKmsTravelDailysMasterNew(mKmsTravel);

        RecyclerView recyclerViewKmsTrvlDaily = (RecyclerView) view.findViewById(R.id.rv_kms_travel_daily);
        recyclerViewKmsTrvlDaily.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        CodeDescriptionRecyclerAdapter mKmsTravelDailyAdapter = new CodeDescriptionRecyclerAdapter(getContext(), masterKmsTravelDailysBeanArrayList, this,CONST_KMS_TRAVEL_DAILY);
        recyclerViewKmsTrvlDaily.setAdapter(mKmsTravelDailyAdapter);

//        Who Drives
        String mWhoDrives = null;
        // The saved fleet size is kept here because it is shown as the passenger count when the
        // vehicle is a passenger type.
        String mFleetSize=null;

        if(enquiryFormActivity.mFlatEnquiryBean.getFleetSize()!=null && enquiryFormActivity.mFlatEnquiryBean.getFleetSize().length()>0) {
            mFleetSize = enquiryFormActivity.mFlatEnquiryBean.getFleetSize();
        }
        if(enquiryFormActivity.mFlatEnquiryBean.getWhoDrives()!=null && enquiryFormActivity.mFlatEnquiryBean.getWhoDrives().length()>0) {
            mWhoDrives = enquiryFormActivity.mFlatEnquiryBean.getWhoDrives();
        }
        masterWhoDrivesBeanArrayList = masterSyncQueries.getWhoDrivesMasterNew(mWhoDrives);
        RecyclerView recyclerViewWhoDrives = (RecyclerView) view.findViewById(R.id.rv_who_drives);
        recyclerViewWhoDrives.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        CodeDescriptionRecyclerAdapter mWhoDrivesAdapter = new CodeDescriptionRecyclerAdapter(getContext(), masterWhoDrivesBeanArrayList, this,CONST_WHODRIVES);
        recyclerViewWhoDrives.setAdapter(mWhoDrivesAdapter);


        //        VEHICLE TYPE
        String mVehicleType;
        tvVehicleType=(TextView)view.findViewById(R.id.tv_veh_type);
        // Looks up the Segment of the model variant in the commercial master. The value is then
        // compared with equalsIgnoreCase and passed to the usage and application queries, so it
        // must not be null.
        mVehicleType=masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED","Segment","ModelVariantCode", enquiryFormActivity.mFlatEnquiryBean.getModelVariant());
        tvVehicleType.setText(mVehicleType);


        linearLoadCarry= (LinearLayout) view.findViewById(R.id.linear_load_carried);

        //        Load Carried
        String mLoadCarry = null;

        if(enquiryFormActivity.mFlatEnquiryBean.getLoadCarried()!=null && enquiryFormActivity.mFlatEnquiryBean.getLoadCarried().length()>0) {
            mLoadCarry = enquiryFormActivity.mFlatEnquiryBean.getLoadCarried();
        }
        masterLoadCarryBeanArrayList = masterSyncQueries.getLoadCarryMasterNew(mLoadCarry);
        etNoOfPassenger=(EditText) view.findViewById(R.id.et_no_of_pssngr);

        // The segment decides the vehicle type code. "PASSENGER" in any case gives "P" and shows
        // the passenger count, and anything else gives "L" and shows the load list. Example:
        // segment "Passenger" with fleet size "12" gives type "P" and the count field shows 12.
        if(mVehicleType.equalsIgnoreCase("PASSENGER")){
            enquiryFormActivity.mFlatEnquiryBean.setVehicleType("P");
            linearLoadCarry.setVisibility(View.GONE);
            etNoOfPassenger.setVisibility(View.VISIBLE);
            if(mFleetSize!=null && !mFleetSize.isEmpty()){
                etNoOfPassenger.setText(mFleetSize);
            }
        }else{
            enquiryFormActivity.mFlatEnquiryBean.setVehicleType("L");
            linearLoadCarry.setVisibility(View.VISIBLE);
            etNoOfPassenger.setVisibility(View.GONE);
        }

        // The load list is always built, even when hidden for passenger vehicles, so its adapter
        // exists if the layout shows it.
        RecyclerView recyclerViewLoadCarry = (RecyclerView) view.findViewById(R.id.rv_load_carry);
        recyclerViewLoadCarry.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        CodeDescriptionRecyclerAdapter mLoadCarryAdapter = new CodeDescriptionRecyclerAdapter(getContext(), masterLoadCarryBeanArrayList, this,CONTST_LOAD_CARRY);
        recyclerViewLoadCarry.setAdapter(mLoadCarryAdapter);

        //        geting usage area list
        String nmUsage = null;
        if (enquiryFormActivity.mFlatEnquiryBean.getUsageArea()!=null && enquiryFormActivity.mFlatEnquiryBean.getUsageArea().length()>0) {
            nmUsage = enquiryFormActivity.mFlatEnquiryBean.getUsageArea();
        }
        // Usage areas depend on the vehicle segment as well as the saved usage code.
        masterUsageAreaBeanArrayList = masterSyncQueries.getUsageAreaBeanMasterNew(mVehicleType,nmUsage);
        RecyclerView recyclerViewUsageArea = (RecyclerView) view.findViewById(R.id.rv_usage_area);
        recyclerViewUsageArea.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        CodeDescriptionRecyclerAdapter mUsageAreaAdapter = new CodeDescriptionRecyclerAdapter(getContext(), masterUsageAreaBeanArrayList, this,CONST_USAGEAREA);
        recyclerViewUsageArea.setAdapter(mUsageAreaAdapter);

//        Application Type

        String nmAppType = null;
        if (enquiryFormActivity.mFlatEnquiryBean.getType()!=null && enquiryFormActivity.mFlatEnquiryBean.getType().length()>0) {
            nmAppType = enquiryFormActivity.mFlatEnquiryBean.getType();
        }
        // Picking an application type reloads the application spinner in onCodeDescBeanClicked.
        // Until then the spinner has no adapter.
        masterApplicationType = masterSyncQueries.getApplicationTypeBean(mVehicleType,nmAppType);
        RecyclerView recyclerViewAppType = (RecyclerView) view.findViewById(R.id.rv_app_type);
        recyclerViewAppType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        CodeDescriptionRecyclerAdapter mAppTypeAdapter = new CodeDescriptionRecyclerAdapter(getContext(), masterApplicationType, this,CONTST_APPS_TYP);
        recyclerViewAppType.setAdapter(mAppTypeAdapter);

//         Application spinner
        spinnerApplication = (Spinner) view.findViewById(R.id.spinner_application_opts);
        etApplicationOther = (EditText) view.findViewById(R.id.et_application_oth);
        // Pre-filled but hidden. The spinner listener shows it once an application whose
        // description contains "Others" is selected.
        etApplicationOther.setVisibility(View.GONE);
        if(enquiryFormActivity.mFlatEnquiryBean.getApplicationOther()!=null && enquiryFormActivity.mFlatEnquiryBean.getApplicationOther().length()>0){
            etApplicationOther.setText(enquiryFormActivity.mFlatEnquiryBean.getApplicationOther());
        }

        // Fires whenever the spinner settles on a position, including after its adapter is
        // replaced. It records that item's code as the application, and the "Others" free-text
        // field is shown only when the description contains "Others".
        spinnerApplication.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(masterApplicationBeanArrayList!=null)
                {
                    enquiryFormActivity.mFlatEnquiryBean.setApplication(masterApplicationBeanArrayList.get(position).getCode());
                }
                if(masterApplicationBeanArrayList!=null && masterApplicationBeanArrayList.get(position).getDescription().contains("Others")){
                etApplicationOther.setVisibility(View.VISIBLE);
                }else{
                    etApplicationOther.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if(enquiryFormActivity.mFlatEnquiryBean.getNoofPreviousowners()!=null && enquiryFormActivity.mFlatEnquiryBean.getNoofPreviousowners().length()>0){
            etNoOfPrevOwners.setText(enquiryFormActivity.mFlatEnquiryBean.getNoofPreviousowners());
        }

        if(enquiryFormActivity.mFlatEnquiryBean.getKmsDriven()!=null && enquiryFormActivity.mFlatEnquiryBean.getKmsDriven().length()>0){
            etKmsDriven.setText(enquiryFormActivity.mFlatEnquiryBean.getKmsDriven());
        }

        // The month part is shown nowhere, yet it is still filled below and cleared when exchange
        // is switched off.
        etMMOfMFG.setVisibility(View.GONE);

        if(enquiryFormActivity.mFlatEnquiryBean.getYearofMFG()!=null && enquiryFormActivity.mFlatEnquiryBean.getYearofMFG().length()>0){

            // getMMandYearOfMFG returns month at index 0 and year at index 1.
            String mmnyy[]=enquiryFormActivity.getMMandYearOfMFG(enquiryFormActivity.mFlatEnquiryBean.getYearofMFG());
            etMMOfMFG.setText(mmnyy[0]);
            etYearOfMFG.setText(mmnyy[1]);
        }

        switchVAP = (Switch) view.findViewById(R.id.switch_vap);
        // The listener is attached before applying the saved value. When the saved flag is "O",
        // setChecked(true) fires the handler, which shows etVAP and keeps "O". Otherwise the
        // switch is already off, no event fires, etVAP stays hidden and the flag is normalised to
        // "N".
        switchVAP.setOnCheckedChangeListener(this);
        etVAP = (EditText) view.findViewById(R.id.et_vap);
        etVAP.setVisibility(View.GONE);

        if(enquiryFormActivity.mFlatEnquiryBean.getValueAddedProduct()!=null && enquiryFormActivity.mFlatEnquiryBean.getValueAddedProduct().equalsIgnoreCase("O")){
            switchVAP.setChecked(true);
            if(enquiryFormActivity.mFlatEnquiryBean.getVAPDescription()!=null && enquiryFormActivity.mFlatEnquiryBean.getVAPDescription().length()>0){
                etVAP.setText(enquiryFormActivity.mFlatEnquiryBean.getVAPDescription());
            }
        }else{
            switchVAP.setChecked(false);
            enquiryFormActivity.mFlatEnquiryBean.setValueAddedProduct("N");
        }

        // Finance taps arrive in onFinanceOptionClicked. The down-payment field stays hidden until
        // the "RQ" option is selected.
        ArrayList<MasterRecordBean> finanaceOptionArrayList = masterSyncQueries.getFinanceOptionsBean(enquiryFormActivity.mFlatEnquiryBean);
        RecyclerView recyclerViewFinance = (RecyclerView) view.findViewById(R.id.rv_finance);
        recyclerViewFinance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FinanceRcyclerAdapter mFinanceAdapter = new FinanceRcyclerAdapter(getContext(), finanaceOptionArrayList, this);
        recyclerViewFinance.setAdapter(mFinanceAdapter);
        etDownPayment = (EditText) view.findViewById(R.id.et_down_payment);
        etDownPayment.setVisibility(View.GONE);

        if(enquiryFormActivity.mFlatEnquiryBean.getDownPayment()!=null && enquiryFormActivity.mFlatEnquiryBean.getDownPayment().length()>0){
            etDownPayment.setText(enquiryFormActivity.mFlatEnquiryBean.getDownPayment());
        }

        LinearLayout linearLayoutNext = (LinearLayout) view.findViewById(R.id.fab_next);
        LinearLayout linearLayoutPrevious = (LinearLayout) view.findViewById(R.id.fab_previous);

        linearLayoutNext.setOnClickListener(this);
        linearLayoutPrevious.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        int id =view.getId();
        // The keyboard is hidden for every click, before any dialog or screen change.
        ApplicationUtils.hideSoftKeyboard(getActivity());
        switch (id){
            // Going back saves only email, address, delight, concern and remarks text. Choices
            // made through callbacks already live in the bean, but other typed fields on this
            // screen are not copied in this branch.
            case R.id.fab_previous:
                enquiryFormActivity.mFlatEnquiryBean.setCustEmailId(etEmailAddress.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setAddressLine1(etAddressLine1.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setAddressLine2(etAddressLine2.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setAddressLine3(etAddressLine3.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setCustDelightPoints(etCustDelightPoints.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setCustConcernPoints(etCustConcernPoints.getText().toString().trim());
                enquiryFormActivity.mFlatEnquiryBean.setCustOtherRemarks(etCustOtherRemarks.getText().toString().trim());
                enquiryFormActivity.replaceFragment(CommercialEnquiryFragmentFormFirst.newInstance());
                break;

            case R.id.fab_next:

                //Set Campaign code
                int campaignPosition=0;

                if (linearCampaignEvent.getVisibility() == View.VISIBLE) {
                    campaignPosition = spinnerCompaignNameEvent.getSelectedItemPosition();
                    if (campaignPosition == 0) {
                        ApplicationUtils.showSnackBar(getContext(), "Please Select Campaign Event.", Snackbar.LENGTH_LONG).show();
                        return;
                    } else if (campaignPosition > 0) {
                        // Any index error from the lookup is caught and printed, and the campaign
                        // code is then left as it was.
                        try {
                            if (campaignMasterDataArrayList.size() >= campaignPosition) {
                                enquiryFormActivity.mFlatEnquiryBean.setCampaignCode(campaignMasterDataArrayList.get(campaignPosition).getEventcd());
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        ApplicationUtils.showSnackBar(getContext(),"No Campaign Event Available. Please Change Enquiry Source.", Snackbar.LENGTH_LONG).show();
                        return;
                    }
                }else{
                    enquiryFormActivity.mFlatEnquiryBean.setCampaignCode("");
                }

                // Bean fields are written only after every check passes. A failed check leaves the
                // user on this screen with a snackbar.
                if (validateEnquiryForm()) {

                    //                    setting values from UI to the enquiry bean
                    enquiryFormActivity.mFlatEnquiryBean.setReferredBy(etIndividualWhoReffered.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setReferredContactNo(etReferalContactNumber.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setCustEmailId(etEmailAddress.getText().toString().trim());


//                    setting draft flag
                    enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("3");
                    enquiryFormActivity.mFlatEnquiryBean.setSyncStatus("N");
                    enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");

//                    setting other consideration make and model list of Beans
                    enquiryFormActivity.mFlatEnquiryBean.setMasterConsiderationMakeModelBeanList(enquiryFormActivity.mMasterConsiderationMakeModelBeans);
                    enquiryFormActivity.mFlatEnquiryBean.setAddressLine1(etAddressLine1.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setAddressLine2(etAddressLine2.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setAddressLine3(etAddressLine3.getText().toString().trim());

                    // Family size and usage are blanked and fleet size defaults to "1". Only a
                    // visible, non-empty passenger count on a "P" vehicle replaces it. Example:
                    // type "P" with "12" typed stores "12", and type "L" stores "1".
                    enquiryFormActivity.mFlatEnquiryBean.setFamilySize("");
                    enquiryFormActivity.mFlatEnquiryBean.setUsage("");
                    enquiryFormActivity.mFlatEnquiryBean.setFleetSize("1");
                    if(etNoOfPassenger.getVisibility()==View.VISIBLE && !etNoOfPassenger.getText().toString().isEmpty() && enquiryFormActivity.mFlatEnquiryBean.getVehicleType().equalsIgnoreCase("P")){
                        enquiryFormActivity.mFlatEnquiryBean.setFleetSize(etNoOfPassenger.getText().toString().trim());
                    }
                    enquiryFormActivity.mFlatEnquiryBean.setCustDelightPoints(etCustDelightPoints.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setCustConcernPoints(etCustConcernPoints.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setCustOtherRemarks(etCustOtherRemarks.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setNoofPreviousowners(etNoOfPrevOwners.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setKmsDriven(etKmsDriven.getText().toString().trim());
                    // Only the year field is saved here; the hidden month field is not written
                    // back.
                    enquiryFormActivity.mFlatEnquiryBean.setYearofMFG(etYearOfMFG.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setApplicationOther(etApplicationOther.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setVAPDescription(etVAP.getText().toString().trim());
                    enquiryFormActivity.mFlatEnquiryBean.setDownPayment(etDownPayment.getText().toString().trim());

//                    setting exchange list of Beans
                    enquiryFormActivity.mFlatEnquiryBean.setMasterExchangeMakeModelDetailsBeans(enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans);

//                    storing values to local database

                    new BackgroundQueriesForCUD(getActivity().getApplicationContext(), "insert", "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, this, null).execute(enquiryFormActivity.currentEnquiryID);

                }
                break;
            // Both dialogs are shown on the activity's fragment manager and report back through
            // the dismiss callbacks.
            case R.id.iv_consdr_img:
                otherConsiderationDialogVertical.show(getActivity().getSupportFragmentManager(), OtherConsiderationDialogVertical.class.getSimpleName());
                break;

            case R.id.iv_exchng_img:
                exchangeMakeDialogVertical.show(getActivity().getSupportFragmentManager(), ExchangeMakeDialogVertical.class.getSimpleName());
                break;
        }
    }


    private boolean validateEnquiryForm() throws RuntimeException {

        // The purchase-date code is set by onIntendedDateCliked, so an unselected option leaves it
        // empty.
        if (enquiryFormActivity.mFlatEnquiryBean.getInterestedPurchaseDate()==null || enquiryFormActivity.mFlatEnquiryBean.getInterestedPurchaseDate().equalsIgnoreCase("") || (enquiryFormActivity.mFlatEnquiryBean.getInterestedPurchaseDate() != null && enquiryFormActivity.mFlatEnquiryBean.getInterestedPurchaseDate().length() < 1)) {
            ApplicationUtils.showSnackBar(getContext(), "Please select INTENDED DATE OF PURCHASE.", Snackbar.LENGTH_LONG).show();
            return false;
        } else {
            // The list is empty when no make was picked or when the picked make had no models, so
            // both cases stop here.
            if(considerationMakeModelBeanArrayList.isEmpty()) {
                ApplicationUtils.showSnackBar(getContext(), "Please select other consideration", Snackbar.LENGTH_LONG).show();
                return false;
            }else if(enquiryFormActivity.mMasterConsiderationMakeModelBeans.get(0).getModelCode()==null){
                ApplicationUtils.showSnackBar(getContext(), "Please select other consideration model", Snackbar.LENGTH_LONG).show();
                return false;
            }
            else {
                // The reason and exchange answers are required only while the reason section is
                // visible, which is not the case for first-time users.
                if (linearReasonToBuy.getVisibility() == View.VISIBLE && enquiryFormActivity.mFlatEnquiryBean.getReasonForPurchase().equalsIgnoreCase("")) {
                    ApplicationUtils.showSnackBar(getContext(), "Select REASON TO BUY", Snackbar.LENGTH_LONG).show();
                    return false;
                } else {

                    if (linearReasonToBuy.getVisibility() == View.VISIBLE && enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus().equalsIgnoreCase("")) {
                        ApplicationUtils.showSnackBar(getContext(), "Select Interested In Exchange", Snackbar.LENGTH_LONG).show();
                        return false;
                    } else {

                        // Exchange details are checked only when exchange status is "Y" and the
                        // exchange section is showing. If they pass, control falls through to the
                        // email checks.
                        if (enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus() != null && enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus().equalsIgnoreCase("Y") && linearExchangeModel.getVisibility() == View.VISIBLE) {

                            if(exchangeMakeModelDetailsArrayList.isEmpty()){
                                ApplicationUtils.showSnackBar(getContext(), "Please Select Exchange Make.", Snackbar.LENGTH_LONG).show();
                                return false;
                            }else
                            if(enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans==null || (enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans!=null && enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.get(0)!=null && enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.get(0).getModelCode()==null)){
                                ApplicationUtils.showSnackBar(getContext(), "Please Select Exchange Model.", Snackbar.LENGTH_LONG).show();
                                return false;
                            }else if (etNoOfPrevOwners.getText().toString().trim().length() < 1) {
                                ApplicationUtils.showSnackBar(getContext(), "Please Enter No Of Previous Owners.", Snackbar.LENGTH_LONG).show();
                                return false;
                            } else if (etKmsDriven.getText().toString().trim().length() < 1) {
                                ApplicationUtils.showSnackBar(getContext(), "Please Enter Kms Driven.", Snackbar.LENGTH_LONG).show();
                                return false;
                            } else if (etYearOfMFG.getText().toString().trim().length() < 1) {
                                ApplicationUtils.showSnackBar(getContext(), "Please Enter Year Of MFG.", Snackbar.LENGTH_LONG).show();
                                return false;
                            } else if (etYearOfMFG.getText().toString() != null) {
                                    try {
                                        Integer year = Integer.valueOf(Integer.parseInt(etYearOfMFG.getText().toString()));
                                        if(year.intValue()<1901){
                                            ApplicationUtils.showSnackBar(getContext(), "Please Enter Year Of MFG > 1900.", Snackbar.LENGTH_LONG).show();
                                            return false;
                                        }
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                        ApplicationUtils.showSnackBar(getContext(), "Please Enter Year Of MFG > 1900.", Snackbar.LENGTH_LONG).show();
                                        return false;
                                    }
                            }
                        }


                        if (etEmailAddress.getText().toString() != null && !etEmailAddress.getText().toString().trim().equalsIgnoreCase("") && !Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+").matcher(etEmailAddress.getText().toString().trim()).matches()) {
                            ApplicationUtils.showSnackBar(getContext(), "Enter valid email address", Snackbar.LENGTH_LONG).show();
                            return false;
                        }else
                        if(etAddressLine1.getText().toString().trim().length()<1){
                            etAddressLine1.clearFocus();
                            etAddressLine1.requestFocus();
                            ApplicationUtils.showSnackBar(getContext(), "Enter valid area / locality in address line 1", Snackbar.LENGTH_LONG).show();
                            return false;
                        }
                        else{
                            // All remaining checks sit inside the kms-travelled test, so a missing
                            // kms choice is reported before passenger, usage, application or
                            // finance.
                            if (enquiryFormActivity.mFlatEnquiryBean.getKmsTravelledDaily() != null && enquiryFormActivity.mFlatEnquiryBean.getKmsTravelledDaily().length() >= 1) {

                                if(etNoOfPassenger.getVisibility()==View.VISIBLE && etNoOfPassenger.getText().toString().trim().length() < 1){
                                    etNoOfPassenger.clearFocus();
                                    etNoOfPassenger.requestFocus();
                                    ApplicationUtils.showSnackBar(getContext(), "Enter No Of Passsenger.", Snackbar.LENGTH_SHORT).show();
                                    return false;
                                } else if (enquiryFormActivity.mFlatEnquiryBean.getUsageArea() == null || (enquiryFormActivity.mFlatEnquiryBean.getUsageArea() != null && enquiryFormActivity.mFlatEnquiryBean.getUsageArea().length() < 1)) {
                                    ApplicationUtils.showSnackBar(getContext(), "Please Select Usage Area.", Snackbar.LENGTH_LONG).show();
                                    return false;
                                } else if (enquiryFormActivity.mFlatEnquiryBean.getType()==null || (enquiryFormActivity.mFlatEnquiryBean.getType()!=null && enquiryFormActivity.mFlatEnquiryBean.getType().length()<1)) {
                                    ApplicationUtils.showSnackBar(getContext(), "Please Select Application Type.", Snackbar.LENGTH_LONG).show();
                                    return false;
                                } else if (enquiryFormActivity.mFlatEnquiryBean.getApplication() == null || (enquiryFormActivity.mFlatEnquiryBean.getApplication() != null && enquiryFormActivity.mFlatEnquiryBean.getApplication().length() < 1)) {
                                    ApplicationUtils.showSnackBar(getContext(), "Please Select Application.", Snackbar.LENGTH_LONG).show();
                                    return false;
                                }else if (spinnerApplication.getSelectedItemPosition()>0 && masterApplicationBeanArrayList!=null && masterApplicationBeanArrayList.size()>0 && masterApplicationBeanArrayList.get(spinnerApplication.getSelectedItemPosition()).getDescription().equalsIgnoreCase("Others") && etApplicationOther.getVisibility()==View.VISIBLE && etApplicationOther.getText().toString().length()<1) {
                                    etApplicationOther.clearFocus();
                                    etApplicationOther.requestFocus();
                                    ApplicationUtils.showSnackBar(getContext(), "Please Enter Other Application.", Snackbar.LENGTH_LONG).show();
                                    return false;
                                } else if (enquiryFormActivity.mFlatEnquiryBean.getFinance() == null || (enquiryFormActivity.mFlatEnquiryBean.getFinance() != null && enquiryFormActivity.mFlatEnquiryBean.getFinance().length() < 1)) {
                                    ApplicationUtils.showSnackBar(getContext(), "Please Select Finance.", Snackbar.LENGTH_LONG).show();
                                    return false;
                                } else if (enquiryFormActivity.mFlatEnquiryBean.getFinance() != null && enquiryFormActivity.mFlatEnquiryBean.getFinance().equalsIgnoreCase("RQ") && etDownPayment.getText().toString().trim().length() < 1) {
                                    etDownPayment.clearFocus();
                                    etDownPayment.requestFocus();
                                    ApplicationUtils.showSnackBar(getContext(), "Please Enter Down Payment.", Snackbar.LENGTH_LONG).show();
                                    return false;
                                }else if (etVAP.getVisibility()==View.VISIBLE && etVAP.getText().toString().trim().length() < 1) {
                                    etVAP.clearFocus();
                                    etVAP.requestFocus();
                                    ApplicationUtils.showSnackBar(getContext(), "Enter Value Added Product.", Snackbar.LENGTH_LONG).show();
                                    return false;
                                }

                                return true;
                            } else {
                                ApplicationUtils.showSnackBar(getContext(), "Please Select Kms Travelled Daily.", Snackbar.LENGTH_LONG).show();
                                return false;
                            }

                        }
                    }
                }
            }
        }
    }


    /**
     * Receives the row id from the background insert, and 0 is treated as a failed save that keeps
     * the user here. On success, a follow-up edit with iBuyFlag "Y" goes to the finance edit
     * screen and every other case to the third form. A local broadcast is then sent so the drawer
     * counters refresh.
     */
    @Override
    public void rowID(long l) {
        if (l != 0) {
            if(enquiryFormActivity.isEditFromFollowUp){
                if(enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag()!=null && !enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag().equalsIgnoreCase("") && enquiryFormActivity.mFlatEnquiryBean.getiBuyFlag().equalsIgnoreCase("Y") ){
                    enquiryFormActivity.replaceFragment(FragmentEnquiryFormEditFinanceCom.newInstance());
                }else{
                    enquiryFormActivity.replaceFragment(CommercialEnquiryFragmentFormThrid.newInstance());
                }
            }else {
                enquiryFormActivity.replaceFragment(CommercialEnquiryFragmentFormThrid.newInstance());
            }
            Intent intent = new Intent("drawerCounterRefreshReceiver");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 of either model spinner is treated as no model and nulls the saved model
        // code. Any other position copies that model's code into element 0 of the shared list,
        // which the dismiss handlers keep at one element.
        if (parent.getId() == R.id.spinner_other_model) {
            if (position != 0) {
                if (enquiryFormActivity.mMasterConsiderationMakeModelBeans != null && enquiryFormActivity.mMasterConsiderationMakeModelBeans.size() > 0 && considerationMakeModelBeanArrayList!=null) {
                    enquiryFormActivity.mMasterConsiderationMakeModelBeans.get(0).setModelCode(considerationMakeModelBeanArrayList.get(position).getModelCode());
                }
            } else {
                if (enquiryFormActivity.mMasterConsiderationMakeModelBeans != null && enquiryFormActivity.mMasterConsiderationMakeModelBeans.size() > 0) {
                    enquiryFormActivity.mMasterConsiderationMakeModelBeans.get(0).setModelCode(null);
                }
            }
        }

        if (parent.getId() == R.id.spinner_exchange_model) {
            if (position != 0) {
                if (enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans != null && enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.size() > 0) {
                    // The index comes from the same list that backs the spinner's adapter, so
                    // position and list stay in step.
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
     * Options are matched by their display strings. Picking the additional buy hides exchange and
     * forces it off. onCheckedChanged is called directly because setChecked(false) does not fire
     * when the switch is already off, and the exchange data must be cleared anyway.
     */
    @Override
    public void onReasonToBuyClicked(View view, ReasonToBuyRecyclerAdapter.ReasonToBuyBean reasonToBuyBean) {
        if (reasonToBuyBean.isSelected() && reasonToBuyBean.getName().equalsIgnoreCase(getString(R.string.additional_nbuy))) {
            enquiryFormActivity.mFlatEnquiryBean.setReasonForPurchase(reasonToBuyBean.getNameCode());
            relativeInterestedExchange.setVisibility(View.GONE);
            enquiryFormActivity.mFlatEnquiryBean.setExchangeStatus("N");
            switchIntInExchange.setChecked(false);
            onCheckedChanged(switchIntInExchange,false);


        } else if (reasonToBuyBean.isSelected() && reasonToBuyBean.getName().equalsIgnoreCase(getString(R.string.replacing_nexisting_veh))) {
            enquiryFormActivity.mFlatEnquiryBean.setReasonForPurchase(reasonToBuyBean.getNameCode());
            relativeInterestedExchange.setVisibility(View.VISIBLE);

            if(enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus()!=null && enquiryFormActivity.mFlatEnquiryBean.getExchangeStatus().equalsIgnoreCase("Y")){
                switchIntInExchange.setChecked(true);
                onCheckedChanged(switchIntInExchange,true);
                linearExchangeModel.setVisibility(View.VISIBLE);
            }else {
                switchIntInExchange.setChecked(false);
                onCheckedChanged(switchIntInExchange, false);
            }

        } else {
            // Deselecting both options clears the reason and hides the exchange question, leaving
            // exchange status as it was.
            enquiryFormActivity.mFlatEnquiryBean.setReasonForPurchase("");
            relativeInterestedExchange.setVisibility(View.GONE);
        }
    }

    /**
     * Handles both switches by view id. It is also called directly from onReasonToBuyClicked, so
     * it must work without a real toggle.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int id =buttonView.getId();

        switch (id){
            case R.id.switch_int_in_change:
                if(isChecked){
                    enquiryFormActivity.mFlatEnquiryBean.setExchangeStatus("Y");
                    linearExchangeModel.setVisibility(View.VISIBLE);
                }else{
                    // Turning exchange off resets the make picture and label, detaches the model
                    // spinner, and empties the model list, the typed vehicle details and the saved
                    // exchange beans. Nothing from an abandoned exchange is saved.
                    enquiryFormActivity.mFlatEnquiryBean.setExchangeStatus("N");
                    linearExchangeModel.setVisibility(View.GONE);

                    ivExchngVehImg.setImageBitmap(masterSyncQueries.getDownloadedImage("other_car9_1.png"));
                    ivExchngVehTickMrk.setVisibility(View.INVISIBLE);
                    tvExchngVehName.setText("Select Exchange Make");
                    spinnerExchangeModel.setAdapter(null);
                    exchangeMakeModelDetailsArrayList.clear();
                    etNoOfPrevOwners.setText("");
                    etKmsDriven.setText("");
                    etYearOfMFG.setText("");
                    etMMOfMFG.setText("");

                    if(enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans!=null){
                        enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.clear();
                    }
                }
                break;

            case R.id.switch_vap:
                if(isChecked){
                    // "O" marks a chosen value-added product and "N" marks none. This is the same
                    // pair onCreateView reads back.
                    enquiryFormActivity.mFlatEnquiryBean.setValueAddedProduct("O");
                    etVAP.setVisibility(View.VISIBLE);
                }else{
                    enquiryFormActivity.mFlatEnquiryBean.setValueAddedProduct("N");
                    etVAP.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * A deselected date stores an empty code, which validation reports as a missing purchase date.
     */
    @Override
    public void onIntendedDateCliked(View view, MasterRecordBean masterRecordBean) {
        if (masterRecordBean.isSelected())
            enquiryFormActivity.mFlatEnquiryBean.setInterestedPurchaseDate(masterRecordBean.getCode());
        else
            enquiryFormActivity.mFlatEnquiryBean.setInterestedPurchaseDate("");
    }

    /**
     * Selects the first item whose code matches ignoring case. A null or empty code moves to
     * position 0, and a code that is not in the list leaves the current selection unchanged.
     */
    public void populateSpinner(Spinner spinner,String nmCode,ArrayList<CodeDescriptionBean> list){
        if(nmCode!=null && !nmCode.isEmpty() && nmCode.length()>0 && list.size()>0) {
            for(int i=0 ; i< list.size();i++) {
                if(list.get(i).getCode().equalsIgnoreCase(nmCode)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }else {
            spinner.setSelection(0);
        }
    }

    /**
     * A deselected option clears the finance code but leaves the down-payment field's visibility
     * as it was. Validation then stops at "Please Select Finance" before the down payment is
     * checked.
     */
    @Override
    public void onFinanceOptionClicked(View view, MasterRecordBean masterRecordBean) {
            if (masterRecordBean.isSelected()){
                enquiryFormActivity.mFlatEnquiryBean.setFinance(masterRecordBean.getCode());
                if(masterRecordBean.getCode().equalsIgnoreCase("RQ")){
                    etDownPayment.setVisibility(View.VISIBLE);
                }else{
                    etDownPayment.setVisibility(View.GONE);
                }
            }
            else
                enquiryFormActivity.mFlatEnquiryBean.setFinance("");
    }

    /**
     * Routes each tap by the tag its adapter was built with. A selected bean stores its code in
     * the matching bean field, and a deselected one stores an empty string.
     */
    @Override
    public void onCodeDescBeanClicked(View view, CodeDescriptionBean beanClicked, int dataType) {

        switch (dataType) {
            case CONST_USAGEAREA:
                if (beanClicked.isSelected())
                    enquiryFormActivity.mFlatEnquiryBean.setUsageArea(beanClicked.getCode());
                else
                    enquiryFormActivity.mFlatEnquiryBean.setUsageArea("");
                break;

            case CONST_WHODRIVES:
                if (beanClicked.isSelected())
                    enquiryFormActivity.mFlatEnquiryBean.setWhoDrives(beanClicked.getCode());
                else
                    enquiryFormActivity.mFlatEnquiryBean.setWhoDrives("");

                break;
            case CONST_KMS_TRAVEL_DAILY:
                if (beanClicked.isSelected())
                    enquiryFormActivity.mFlatEnquiryBean.setKmsTravelledDaily(beanClicked.getCode());
                else
                    enquiryFormActivity.mFlatEnquiryBean.setKmsTravelledDaily("");

                break;
            case CONTST_APPS_TYP:
                // A new application type reloads its application options and replaces the spinner
                // adapter, and populateSpinner then re-selects the saved application. The spinner
                // listener records the code of whichever item ends up selected.
                if (beanClicked.isSelected()){
                    enquiryFormActivity.mFlatEnquiryBean.setType(beanClicked.getCode());
                    masterApplicationBeanArrayList= masterSyncQueries.getApplicationOptionsMasterNew(enquiryFormActivity.mFlatEnquiryBean.getApplication(),beanClicked.getCode());
                    spinnerApplication.setAdapter(new CodeDescriptionSpinnerAdapter(getContext(), masterApplicationBeanArrayList));
                    populateSpinner(spinnerApplication,enquiryFormActivity.mFlatEnquiryBean.getApplication(), masterApplicationBeanArrayList);
                }
                else {
                    // Clearing the type also clears the application, though the spinner keeps its
                    // last adapter.
                    enquiryFormActivity.mFlatEnquiryBean.setType("");
                    enquiryFormActivity.mFlatEnquiryBean.setApplication("");
                }
                break;
            case CONTST_LOAD_CARRY:
                if (beanClicked.isSelected()){
                    enquiryFormActivity.mFlatEnquiryBean.setLoadCarried(beanClicked.getCode());
                }
                else {
                    enquiryFormActivity.mFlatEnquiryBean.setLoadCarried("");
                }
                break;
        }
    }

    /**
     * Called by the dialog and also from onCreateView to restore a saved make. A selected make
     * updates the picture and label, loads its models for the model group and restores the saved
     * model. The shared consideration list is then rebuilt as one bean with the enquiry id and
     * make code.
     */
    @Override
    public void onOtherConsiderationDialogDismissed(OtherConsiderationRecylerAdapter.OtherConsiderationBean otherConsiderationBean) {

        if (otherConsiderationBean.isSelected()) {
            ivConsdrVehImg.setImageBitmap(otherConsiderationBean.getImageBitmap());
            ivConsdrVehTickMrk.setSelected(otherConsiderationBean.isSelected());
            ivConsdrVehTickMrk.setVisibility(View.VISIBLE);
            tvConsdrVehName.setText(otherConsiderationBean.getMakeName());

            considerationMakeModelBeanArrayList = masterSyncQueries.getConsiderationMakeModelBeanNew(otherConsiderationBean,enquiryFormActivity.mFlatEnquiryBean.getModelGroup());

            if(!considerationMakeModelBeanArrayList.isEmpty()){
                linearOtherModel.setVisibility(View.VISIBLE);
                spinnerOtherModel.setAdapter(new OtherConsiderationsSpinnerAdapter(getContext(), considerationMakeModelBeanArrayList));
                // The saved model is restored before the shared list is cleared below, because the
                // search reads element 0's model code. With exactly two entries, index 1 is chosen
                // outright. The spinner reports that choice later, so its model code goes into the
                // new bean added at the end.
                if(!enquiryFormActivity.mMasterConsiderationMakeModelBeans.isEmpty()) {
                    if(considerationMakeModelBeanArrayList.size()!=2) {
                        for (int i = 0; i < considerationMakeModelBeanArrayList.size(); i++) {
                            if (considerationMakeModelBeanArrayList.get(i).getModelCode()!=null && considerationMakeModelBeanArrayList.get(i).getModelCode().equalsIgnoreCase(enquiryFormActivity.mMasterConsiderationMakeModelBeans.get(0).getModelCode())) {
                                spinnerOtherModel.setSelection(i);
                                break;
                            }
                        }
                    }else {
                        spinnerOtherModel.setSelection(1);
                    }
                }

            }else{
                linearOtherModel.setVisibility(View.GONE);
            }

            // The new bean has no model code until the model spinner reports a selection, which
            // validation then requires.
            enquiryFormActivity.mMasterConsiderationMakeModelBeans.clear();
            ConsiderMakeModelDetailsBean considerMakeModelDetfsBean = new ConsiderMakeModelDetailsBean();
            considerMakeModelDetfsBean.setEnquiryId(enquiryFormActivity.currentEnquiryID);
            considerMakeModelDetfsBean.setMakeCode(otherConsiderationBean.getMakeCode());
            enquiryFormActivity.mMasterConsiderationMakeModelBeans.add(considerMakeModelDetfsBean);

        } else {
            // A deselected make empties the model list so validation stops at the make check. The
            // saved consideration bean, picture and label are left unchanged.
            considerationMakeModelBeanArrayList.clear();
            linearOtherModel.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the consideration handler for exchange makes: it loads the make's models, restores
     * the saved model by code, and rebuilds the shared exchange list as one bean holding the
     * enquiry id and make code. The model code is left for the spinner to fill.
     */
    @Override
    public void onExchangeMakeDialogDismissed(ExchangeRecylerAdapter.ExchangeBean exchangeBean) {

        if (exchangeBean.isSelected()) {
            exchangeMakeModelDetailsArrayList = masterSyncQueries.getExchangeMakeModelBeanNew(exchangeBean);
            if(!exchangeMakeModelDetailsArrayList.isEmpty()){
                linearExchangeModel.setVisibility(View.VISIBLE);
                spinnerExchangeModel.setAdapter(new ExchangeSpinnerAdapter(getContext(), exchangeMakeModelDetailsArrayList));

                // The saved model is searched before the list is cleared below, since the search
                // reads element 0 of that list.
                if(enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans!=null && !enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.isEmpty()) {
                    for (int i = 0; i < exchangeMakeModelDetailsArrayList.size(); i++) {
                        if (exchangeMakeModelDetailsArrayList.get(i).getModelCode()!=null && exchangeMakeModelDetailsArrayList.get(i).getModelCode().equalsIgnoreCase(enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.get(0).getModelCode())) {
                            spinnerExchangeModel.setSelection(i);
                            break;
                        }
                    }
                }

            }else{
                linearExchangeModel.setVisibility(View.GONE);
            }

//            Make and model bean arraylist
            if(enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans!=null) {
                enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.clear();
            }
            ExchangeMakeModelDetails exchangeMakeModelDetailsBeanSave = new ExchangeMakeModelDetails();
            exchangeMakeModelDetailsBeanSave.setEnquiryId(enquiryFormActivity.currentEnquiryID);
            exchangeMakeModelDetailsBeanSave.setMakeCode(exchangeBean.getMakeCode());
            enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.add(exchangeMakeModelDetailsBeanSave);

//            Vehicle Image
            ivExchngVehImg.setImageBitmap(exchangeBean.getImageBitmap());
            ivExchngVehTickMrk.setSelected(exchangeBean.isSelected());
            ivExchngVehTickMrk.setVisibility(View.VISIBLE);
            tvExchngVehName.setText(exchangeBean.getMakeName());


        }else {
            // A deselected exchange make empties both the model list and the saved exchange beans,
            // so validation reports a missing make while exchange is on.
            exchangeMakeModelDetailsArrayList.clear();
            enquiryFormActivity.mMasterExchangeMakeModelDetailsBeans.clear();
        }
    }

}
