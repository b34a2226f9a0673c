package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.itextpdf.text.DocumentException;
import java.io.IOException;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedModelArrayAdapter;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.databasebeans.PinCodeBean;
import ma.mahindra.pocketworldmix.mastersync.ExchangeMakeModelDetails;
import ma.mahindra.pocketworldmix.mastersync.ModelVarientBean;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.FileUtils;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    // region Common Header Panel Details
    private TextView tvEnquiryNo, spinDistrict;
    private EditText etCustomerName, etCustomerEmail, etCustAddress1, etCustAddress2, etCustAddress3, etMobile;
    private EditText spinCustomerType, spinCorporateType, etModelGroup, etModel;
    // endregion

    // region Booking Details Panel
    private EditText etCommittedDeliveryDate, etExDeliveryDate, etChequeDate, etLoyaltyScheme;
    private Spinner etVariant, spInsuranceBy, spInsuranceType, spFinanceBy, etFinancer, spPaymentMode, spRegistrationType, spRegistrationBy, spRelationshipCust;
    //region exchange vehicle details
    private EditText etOldCustName, etExchangeValue, etOldVehicleMake, etOldVehicleModel, etOldVehicleYear;
    private TextView tvLoyaltyBonus, tvCorporateBonus, tvExchangeBonus;
    private ImageView imgExVehicleDetail;
    private View lytExchangeVehicleDetails;
    private CheckBox cbLoyaltyBonus, cbLoyaltyBonusApply, cbCorporateBonus;
    private View lytCorporateType;
    String custName;
    ArrayList<CodeDescriptionBean> arrInsuranceType, arrRegisterType, arrRegisterBy, arrInsuranceBy, arrFinanceBy, arrFinanceList, arrPaymentMode, arrRelationship;
    private ImageView imgCustDetails, imgOrderDetails, imgPricingDetails, imgDiscountDetails, imgBookingDetails, imgFinanceDetails, imgSchemeDetails, imgAddOnsDetails;
    private View lytCustomerDetails, lytOrderDetails, lytBookingDetails, lytPricingDetails, lytDiscountDetails, lytFinanceDetails, lytSchemeDetails, lytAddOnsDetails;
    private ArrayList<CodeDescriptionBean> masterTehsilBeanArrayList;
    private ArrayList<ModelVarientBean> masterModelGroupVariantBeanArrayList;
    // endregion
    private Spinner spinTehsil;
    private EditText etPinCode;
    private Context mContext;
    EnquiryQueries<FlatEnquiryBean> enquiryQueries;
    private String enquiryID;
    private MasterSyncQueries masterSyncQueries;
    private FollowUpDetails followUpDetails;
    private String stateName,enquirySegment;
    private PinCodeBean pinCodeBean;
    String mSeatingCapacity, oldVehicleMake, oldVehicleModel,serverEnquiryID;

    //Set Data to UI fields
    private void setDataToUI() {
        if (followUpDetails != null) {
            if (followUpDetails.getEnquiryServerId() != null && !followUpDetails.getEnquiryServerId().equalsIgnoreCase("")) {
                //***** Read data from quotation table
                readQuotationDetails();
            }
            // Segment defaults to "P"; any value other than "C", including null, is treated as
            // passenger.
            enquirySegment = "P";
            if (followUpDetails.getEnquirySegment() != null && followUpDetails.getEnquirySegment().toString().equalsIgnoreCase("C")) {
                enquirySegment = "C";
            }
            tvEnquiryNo.setText(followUpDetails.getEnquiryServerId());
            etCustomerName.setText(followUpDetails.getCustFullName());
            etCustomerEmail.setText(followUpDetails.getCustEmailId());
            etCustAddress1.setText(followUpDetails.getAddressLine1());
            etCustAddress2.setText(followUpDetails.getAddressLine2());
            etCustAddress3.setText(followUpDetails.getAddressLine3());
            etMobile.setText(followUpDetails.getCustContact());

            // Customer Type
            spinCustomerType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CUSTOMER_TYPE", "Description",
                    "Code", followUpDetails.getCustomerType()));

            // Corporate Type
            if (followUpDetails.getCorpType() != null && followUpDetails.getCorpType().length() > 1) {
                spinCorporateType.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_CORPORATE_DETAILS", "corp_type",
                        "corp_type_code", followUpDetails.getCorpType()));
            }
            // Individual customers ("IND") get the corporate type field, its layout and the
            // corporate bonus disabled or hidden; every other customer type, including an unknown
            // one, enables them.
            if (followUpDetails.getCustomerType().equalsIgnoreCase("IND")) {

                spinCorporateType.setVisibility(View.GONE);
                tvCorporateBonus.setEnabled(false);
                lytCorporateType.setVisibility(View.GONE);
                cbCorporateBonus.setEnabled(false);
            } else {
                spinCorporateType.setVisibility(View.VISIBLE);
                tvCorporateBonus.setEnabled(true);
                lytCorporateType.setVisibility(View.VISIBLE);
                cbCorporateBonus.setEnabled(true);
            }
            //Model Color
            String custColor = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "color", "colorcd", followUpDetails.getModelColor());
            if (followUpDetails.getModelGroup() != null) {
                String customModelGroup = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", followUpDetails.getModelGroup());
                String customModelVariant = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelvariantdesc", "modelvariantcd", followUpDetails.getModelVariant());
                mSeatingCapacity = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "seating_capacity", "modelvariantcd", followUpDetails.getModelVariant());

                etModelGroup.setText(customModelGroup);
                // The model code is resolved from group, variant, seating capacity and colour
                // together, so mSeatingCapacity must be read before this call.
                String modelCode = enquiryQueries.getVariantCodeForEBooking(followUpDetails.getModelGroup(), followUpDetails.getModelVariant(), mSeatingCapacity, followUpDetails.getModelColor());
                String model = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modeldesc", "modelcd", modelCode);
                etModel.setText(model);
                masterModelGroupVariantBeanArrayList = masterSyncQueries.getModelGroupVariantBeanByModelGroupCode(followUpDetails.getModelGroup());
                // Commercial enquiries overwrite the passenger model group, model name, seating
                // capacity and variant list read just above, so the commercial master table wins
                // whenever the segment is "C".
                if (followUpDetails.getEnquirySegment() != null && followUpDetails.getEnquirySegment().toString().equalsIgnoreCase("C")) {
                    String commercialModelGroup = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelGroupCode", followUpDetails.getModelGroup());
                    String commercialModelVariant = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelVariantDesc", "ModelVariantCode", followUpDetails.getModelVariant());
                    String color = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "Color", "ColorCode", followUpDetails.getModelColor());
                    etModelGroup.setText(commercialModelGroup);
                    mSeatingCapacity = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "SeatingCapacity", "ModelVariantCode", followUpDetails.getModelVariant());
                    // Seating capacity is re-read from the commercial table first because the
                    // commercial model code lookup depends on it.
                    String commercialModelCode = enquiryQueries.getCommertialVariantCodeForEBooking(followUpDetails.getModelGroup(), followUpDetails.getModelVariant(), mSeatingCapacity, followUpDetails.getModelColor());
                    String commercialModel = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelDescription", "ModelCode", commercialModelCode);

                    etModel.setText(commercialModel);
                    masterModelGroupVariantBeanArrayList = masterSyncQueries.getCommercialModelGroupVariantBeanByModelGroupCode(followUpDetails.getModelGroup());
                }

                // The list is always reassigned inside the model-group branch, so this check never
                // sees a stale list from an earlier call; an empty list leaves the variant spinner
                // with no adapter and no selection.
                if (!masterModelGroupVariantBeanArrayList.isEmpty()) {
                    etVariant.setAdapter(new InterestedModelArrayAdapter(mContext, masterModelGroupVariantBeanArrayList));

                    for (ModelVarientBean bean : masterModelGroupVariantBeanArrayList) {
                        if (bean.getModelVariantCode() != null)
                            if (bean.getModelVariantCode().equalsIgnoreCase(followUpDetails.getModelVariant())) {
                                // Matching is case-insensitive and stops at the first hit, so with
                                // duplicate variant codes the earliest entry is selected;
                                // selection is animated.
                                etVariant.setSelection(masterModelGroupVariantBeanArrayList.indexOf(bean), true);
                                break;
                            }
                    }
                }
            }
            // Master lists are loaded fresh on every call and each spinner gets a new adapter,
            // which resets its selection to the first entry.
            arrRegisterBy = masterSyncQueries.getRegisterByList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanRegisterBy = new MasterClassTypeBeanArrayAdapter(mContext, arrRegisterBy);
            spRegistrationBy.setAdapter(masterTypeBeanRegisterBy);
            arrRegisterType = masterSyncQueries.getRegisterTypeList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanRegisterType = new MasterClassTypeBeanArrayAdapter(mContext, arrRegisterType);
            spRegistrationType.setAdapter(masterTypeBeanRegisterType);
            arrInsuranceBy = masterSyncQueries.getInsuranceByList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanInsuranceBy = new MasterClassTypeBeanArrayAdapter(mContext, arrInsuranceBy);
            spInsuranceBy.setAdapter(masterTypeBeanInsuranceBy);
            arrInsuranceType = masterSyncQueries.getInsuranceTypeList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanInsuranceType = new MasterClassTypeBeanArrayAdapter(mContext, arrInsuranceType);
            spInsuranceType.setAdapter(masterTypeBeanInsuranceType);
            arrRelationship = masterSyncQueries.getRelationshipTypeBean();
            MasterClassTypeBeanArrayAdapter masterTypeBeanRelationshipCust = new MasterClassTypeBeanArrayAdapter(mContext, arrRelationship);
            spRelationshipCust.setAdapter(masterTypeBeanRelationshipCust);
            arrFinanceBy = masterSyncQueries.getFinanceByList("");
            MasterClassTypeBeanArrayAdapter masterTypeBeanFinanceBy = new MasterClassTypeBeanArrayAdapter(mContext, arrFinanceBy);
            spFinanceBy.setAdapter(masterTypeBeanFinanceBy);
            arrPaymentMode = masterSyncQueries.getPaymentModeType();
            MasterClassTypeBeanArrayAdapter masterTypeBeanPaymentMode = new MasterClassTypeBeanArrayAdapter(mContext, arrPaymentMode);
            spPaymentMode.setAdapter(masterTypeBeanPaymentMode);
            arrFinanceList = masterSyncQueries.getFinancerList();
            MasterClassTypeBeanArrayAdapter masterTypeBeanFinanceList = new MasterClassTypeBeanArrayAdapter(mContext, arrFinanceList);
            etFinancer.setAdapter(masterTypeBeanFinanceList);
            // Only an exchange status of "Y" loads old vehicle details; the first exchange record
            // is used and any further records are ignored.
            if (followUpDetails.getExchangeStatus() != null && followUpDetails.getExchangeStatus().equalsIgnoreCase("Y")) {
                ArrayList<ExchangeMakeModelDetails> detailsArrayList = enquiryQueries.getExchangeMakeModelDetails(enquiryID);
                // When exchange is "Y" but no exchange record exists, the old vehicle fields stay
                // unchanged while the exchange inputs are still enabled.
                if (detailsArrayList != null && !detailsArrayList.isEmpty()) {
                    oldVehicleMake = detailsArrayList.get(0).getMakeCode();
                    String custExName = masterSyncQueries.getNameFromCodeForAll("MASTER_EXCHANGE_MAKE_MODEL", "ModelDesc", "ModelCode", detailsArrayList.get(0).getModelCode());
                    etOldVehicleModel.setText(custExName);
                    oldVehicleModel = detailsArrayList.get(0).getModelCode();
                    custExName = masterSyncQueries.getNameFromCodeForAll("MASTER_EXCHANGE_MAKE_MODEL", "Make", "MakeCode", detailsArrayList.get(0).getMakeCode());
                    etOldVehicleMake.setText(custExName);
                    etOldCustName.setText(followUpDetails.getCustFullName());
                    etOldVehicleYear.setText(followUpDetails.getYearofMFG());
                }
                tvExchangeBonus.setEnabled(true);
                spRelationshipCust.setEnabled(true);
                etExchangeValue.setEnabled(true);
            } else {
                cbLoyaltyBonusApply.setEnabled(false);
                cbLoyaltyBonus.setEnabled(false);
                etLoyaltyScheme.setEnabled(false);
                tvLoyaltyBonus.setEnabled(false);
                tvExchangeBonus.setEnabled(false);
                spRelationshipCust.setEnabled(false);
                etExchangeValue.setEnabled(false);

                etExchangeValue.setText("");
            }
            // A stored pin code of one character or less is not copied into the field.
            if (followUpDetails.getFollowUpPinCode() != null && followUpDetails.getFollowUpPinCode().length() > 1) {
                etPinCode.setText(followUpDetails.getFollowUpPinCode());
            }
        }
    }

    /**
     * Looks up the pin code, records the state name and fills the tehsil spinner for the districts
     * returned; an invalid pin code shakes and flags the field instead.
     */
    public void populatePinCodeBean(String pinCode) {
        pinCodeBean = masterSyncQueries.isPincodeValid(pinCode);
        //**** Getting values for pinCode Object from table
        if (pinCodeBean.getIsValidPinCode()) {
            // A valid pin code with no state code stops here, so the state name and the tehsil
            // list are not refreshed.
            if (pinCodeBean.getStateCode().isEmpty()) {
                ApplicationUtils.showSnackBar(mContext, "State for this PINCODE not available. Kindly contact admin.", 0).show();
            } else {
                stateName = masterSyncQueries.getStateMasterName(pinCodeBean.getStateCode());
                populateTehsilBean(pinCodeBean.getDistrictCodes());
            }
        } else {
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.shake);
            etPinCode.startAnimation(anim);
            // Clearing and then requesting focus moves focus back onto the pin code field so the
            // error message is shown.
            etPinCode.setError("Invalid Pincode");
            etPinCode.clearFocus();
            etPinCode.requestFocus();
        }
    }

    //Populate Tehsil Bean from by getting value/s which is in String ArrayList.
    //I have populated districtName wrt to this also.
    public void populateTehsilBean(ArrayList<String> tehsilCode) {
        //**** first get tehsil objects for the given district codes
        masterTehsilBeanArrayList = masterSyncQueries.getTehsilBeanNew(tehsilCode);
        //**** using the above value attached adapter
        spinTehsil.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterTehsilBeanArrayList));
        // Each selection writes the tehsil code and the derived district code back into the
        // current pinCodeBean, so that bean must already be populated by populatePinCodeBean.
        spinTehsil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // The position indexes masterTehsilBeanArrayList, which must be the same list the
                // adapter was built from.
                pinCodeBean.setTehsilCode(masterTehsilBeanArrayList.get(pos).getCode());

                //****second get dist code using tehsil code
                String distCode = masterSyncQueries.getNameFromCodeForAll("MASTER_TEHSIL", "DIST_CD", "TEHSIL_CD", masterTehsilBeanArrayList.get(pos).getCode());
                pinCodeBean.setDistrictCode(distCode);

                //****third get dist name using dist code
                String distName = masterSyncQueries.getNameFromCodeForAll("MASTER_DIST", "DIST_DESC", "DIST_CD", distCode);
                spinDistrict.setText(distName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The saved tehsil is preselected after the listener is attached, so the district is
        // derived for the preselected entry as well.
        populateSpinner(spinTehsil, followUpDetails.getTehsil(), masterTehsilBeanArrayList);
    }

    /**
     * Selects the entry whose code matches val, ignoring case; a null or empty val or an empty
     * list selects the first position, and no match leaves the current selection unchanged.
     */
    public void populateSpinner(Spinner spinner, String val, ArrayList<CodeDescriptionBean> lst) {
        if (val == null || val.isEmpty() || val.length() <= 0 || lst.size() <= 0) {
            spinner.setSelection(0);
        } else {
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i).getCode().equalsIgnoreCase(val)) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Header layouts and their arrow icons share cases, so tapping either one toggles the same
        // section.
        switch (view.getId()) {
            case R.id.img_booking_details:
            case R.id.lyt_header_booking_details:
                checkVisibility(imgBookingDetails, lytBookingDetails);
                break;

            case R.id.img_cust_details:
            case R.id.lyt_header_customer_details:
                checkVisibility(imgCustDetails, lytCustomerDetails);
                break;

            case R.id.img_order_details:
            case R.id.lyt_header_order_details:
                checkVisibility(imgOrderDetails, lytOrderDetails);
                break;

            case R.id.img_pricing_details:
            case R.id.lyt_header_pricing_details:
                checkVisibility(imgPricingDetails, lytPricingDetails);
                break;

            case R.id.img_discount_details:
            case R.id.lyt_header_discount_details:
                checkVisibility(imgDiscountDetails, lytDiscountDetails);
                break;

            case R.id.img_addons_details:
            case R.id.lyt_header_addons_details:
                checkVisibility(imgAddOnsDetails, lytAddOnsDetails);
                break;

            case R.id.img_ex_vehicle_detail:
            case R.id.lyt_header_exchange_vehicle_detail:
                checkVisibility(imgExVehicleDetail, lytExchangeVehicleDetails);
                break;

            case R.id.img_finance_details:
            case R.id.lyt_header_finance_details:
                checkVisibility(imgFinanceDetails, lytFinanceDetails);
                break;

            case R.id.img_scheme_details:
            case R.id.lyt_header_scheme_details:
                checkVisibility(imgSchemeDetails, lytSchemeDetails);
                break;

            case R.id.btn_submit:
                // Submitting sends the request with an empty status, while the PDF button sends it
                // as "Draft".
                if (checkForCreateBookingValidation())
                    prepareCreateBookingRequest("");
                break;
            case R.id.btn_viewPDF:
                // The draft PDF is only written when both validations pass, and the request is
                // prepared before the file is created.
                if (checkForCreateBookingValidation() && checkForCreateBooking()) {

                    prepareCreateBookingRequest("Draft");
                    try {
                        // The file is named from the customer name and server enquiry ID, for
                        // example "Ravi_1234.pdf"; a null value in either field appears as "null"
                        // in the name.
                        String filePath = FileUtils.getAppPath(mContext, "Booking") + custName + "_" + serverEnquiryID + ".pdf";
                        createEBookingPdf(filePath,"Draft",true);
                    } catch (IOException e) {
                        e.printStackTrace();

                    } catch (DocumentException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // The date fields open a picker when tapped instead of taking typed input.
            case R.id.et_committed_delivery_date:

                setDateToView(etCommittedDeliveryDate);
                break;

            case R.id.et_ex_delivery_date:
                setDateToView(etExDeliveryDate);
                break;
            case R.id.et_cheque_date:
                setDateToView(etChequeDate);
                break;
        }
    }
}
