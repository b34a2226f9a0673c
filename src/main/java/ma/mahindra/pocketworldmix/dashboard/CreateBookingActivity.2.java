package ma.mahindra.pocketworldmix.dashboard;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.ebookingbeans.CreateBookingRequest;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.RSADetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

public class CreateBookingActivity extends AppCompatActivity implements View.OnClickListener, CallBackInterface, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    ProgressDialog progressDialog;
    private ImageView imgCustDetails, imgOrderDetails, imgExVehicleDetail, imgSchemeDetails, imgPricingDetails, imgFinanceDetails, imgAddOnsDetails, imgDiscountDetails, imgBookingDetails;
    private TextView tvEnquiryNo, tvExshowroomPrice, tvSellingPrice, tvDiscount, tvDiscountScheme, tvSelPriceDisDetail, tvTax, tvInvoicePrice, tvOnRoadPrice, tvLoanAmt, tvEMI, tvShieldAmt, tvRSAAmt, tvAddOnTotal, spinDistrict;
    private EditText etCustomerName, etCustomerEmail, etCustAddress1, etCustAddress2, etCustAddress3, etPinCode, etLandline, etMobile, etVehiPriceOffered,
            etModelGroup, etModel, etFinanceRate, etTenure;
    private EditText etDeliveryLoc;
    private EditText etExDeliveryDate;
    private EditText etCommittedDeliveryDate;
    private EditText etInsuranceName;
    private LinearLayout layout_epc;
    private TextView txt_epc;
    private EditText etOldVehicleModel, etOldVehicleYear, etOldVehicleMake, etOldVehicleRegNo, etOldCustName;
    private EditText etCorporateScheme;
    private EditText etExchangeScheme;
    private EditText etLoyaltyScheme, etRegCharge, etVIPPlate, etFastTag, etRoadTax, etInsurance, etZeroDep,
            etIncedentalCharge;
    private EditText etDownPayment, etExchangeValue, etBookingAmt, etAmtReceived, etCheque, etChequeDate, etDrawnOn;
    private TextView tvDealerDiscount, tvCorporateBonus, tvExchangeBonus, tvLoyaltyBonus;
    private EditText etAccessories;
    private SeekBar sbTinanceRate, sbTenure;
    private Context mContext;
    private View lytCustomerDetails, lytOrderDetails, lytExchangeVehicleDetails, lytSchemeDetails,
            lytPricingDetails, lytFinanceDetails, lytAddOnsDetails, lytDiscountDetails, lytBookingDetails;
    private TextView tvTCSTax;
    private Spinner spRegistrationBy, spRegistrationType, spInsuranceBy, spInsuranceType, spinTehsil,
            spRelationshipCust, spFinanceBy, spPaymentMode;
    private CheckBox cbLoyaltyBonusApply, cbDealerDiscount, cbCorporateBonus, cbExchangeBonus,
            cbDiscountScheme, cbLoyaltyBonus;
    private EditText spinCustomerType, spinCorporateType;
    private View lytCorporateType;
    private Spinner etFinancer, spinOldRelationshipCust,spinRefQuotation;
    private Spinner spinPricingType, spinSalesType;
    private MasterSyncQueries masterSyncQueries;
    private ArrayList<CodeDescriptionBean> masterPricingTypeArraylist, masterSalesTypeArraylist;
    GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;
    private Spinner spinRSAPlan, spinShieldPlan;
    private Spinner etVariant, etSeatCapacity, etModelColor;
    private ArrayList<CodeDescriptionBean> shieldDetailArrayListNew;
    private ArrayList<CodeDescriptionBean> rsaDetailArrayListNew;
    public CreateBookingRequest createBookingRequest;
    private TextView tvTaxValue;

    String selectedSalesType;
    String selectedPricingType;
    boolean isVariantTouch;


    /**
     * Builds the booking form. masterSyncQueries, mContext and createBookingRequest must be set
     * before this runs: the first supplies the master lists, the second is handed to the spinner
     * adapters and the snackbars, and the third is written to by the spinner listeners.
     */
    private void SetUpUI() {
        // The dialog is only created here; it is not shown.
        progressDialog = new ProgressDialog(CreateBookingActivity.this);
        // These lists back the pricing-type and sales-type spinners, so a list index is also a
        // spinner position. Index 0 is handled as a "nothing chosen" entry by the listeners below.
        masterSalesTypeArraylist = masterSyncQueries.getSalesTypeBean();
        masterPricingTypeArraylist = masterSyncQueries.getPricingTypeBean();

        lytCustomerDetails = findViewById(R.id.lyt_customer_details);
        lytOrderDetails = findViewById(R.id.lyt_order_details);
        lytExchangeVehicleDetails = findViewById(R.id.lyt_exchange_vehicle_details);
        lytSchemeDetails = findViewById(R.id.lyt_scheme_details);
        lytPricingDetails = findViewById(R.id.lyt_pricing_details);
        lytFinanceDetails = findViewById(R.id.lyt_finance_details);
        lytAddOnsDetails = findViewById(R.id.lyt_addons_details);
        lytDiscountDetails = findViewById(R.id.lyt_discount_details);
        lytBookingDetails = findViewById(R.id.lyt_booking_details);

        imgCustDetails = (ImageView) findViewById(R.id.img_cust_details);
        imgOrderDetails = (ImageView) findViewById(R.id.img_order_details);
        imgExVehicleDetail = (ImageView) findViewById(R.id.img_ex_vehicle_detail);
        imgSchemeDetails = (ImageView) findViewById(R.id.img_scheme_details);
        imgPricingDetails = (ImageView) findViewById(R.id.img_pricing_details);
        imgFinanceDetails = (ImageView) findViewById(R.id.img_finance_details);
        imgAddOnsDetails = (ImageView) findViewById(R.id.img_addons_details);
        imgDiscountDetails = (ImageView) findViewById(R.id.img_discount_details);
        imgBookingDetails = (ImageView) findViewById(R.id.img_booking_details);

        tvEnquiryNo = (TextView) findViewById(R.id.tv_enquiry_number);
        tvExshowroomPrice = (TextView) findViewById(R.id.tv_exshowroom_price);
        tvSellingPrice = (TextView) findViewById(R.id.tv_selling_price);
        tvDiscount = (TextView) findViewById(R.id.tv_discount);
        tvDealerDiscount = (TextView) findViewById(R.id.tv_dealer_discount);
        tvCorporateBonus = (TextView) findViewById(R.id.tv_corporate_bonus);
        tvExchangeBonus = (TextView) findViewById(R.id.tv_exchange_bonus);
        tvDiscountScheme = (TextView) findViewById(R.id.tv_discount_scheme);
        tvLoyaltyBonus = (TextView) findViewById(R.id.tv_loyalty_bonus);
        tvSelPriceDisDetail = (TextView) findViewById(R.id.tv_sel_price_dis_detail);
        tvTax = (TextView) findViewById(R.id.tv_tax);
        tvTaxValue = (TextView) findViewById(R.id.tv_tax_value);
        tvInvoicePrice = (TextView) findViewById(R.id.tv_invoice_price);
        tvTCSTax = (TextView) findViewById(R.id.tv_tcs_tax);
        tvOnRoadPrice = (TextView) findViewById(R.id.tv_on_road_price);
        tvLoanAmt = (TextView) findViewById(R.id.tv_loan_amt);
        etFinanceRate = (EditText) findViewById(R.id.tv_finance_rate);
        etTenure = (EditText) findViewById(R.id.tv_tenure);
        tvEMI = (TextView) findViewById(R.id.tv_emi);
        tvShieldAmt = (TextView) findViewById(R.id.tv_shield_amt);
        tvRSAAmt = (TextView) findViewById(R.id.tv_rsa_amt);
        tvAddOnTotal = (TextView) findViewById(R.id.tv_addon_total);
        etCustomerName = (EditText) findViewById(R.id.et_customer_name);
        etCustomerEmail = (EditText) findViewById(R.id.et_customer_email);
        etCustAddress1 = (EditText) findViewById(R.id.et_cust_address1);
        etCustAddress2 = (EditText) findViewById(R.id.et_cust_address2);
        etCustAddress3 = (EditText) findViewById(R.id.et_cust_address3);
        etPinCode = (EditText) findViewById(R.id.et_pin_code);
        etLandline = (EditText) findViewById(R.id.et_landline);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etModelGroup = (EditText) findViewById(R.id.et_model_group);
        // The variant, seat-capacity and colour spinners all share this activity's onItemSelected.
        etVariant = (Spinner) findViewById(R.id.et_variant);
        etVariant.setOnItemSelectedListener(this);
        etSeatCapacity = (Spinner) findViewById(R.id.et_seat_capacity);
        etSeatCapacity.setOnItemSelectedListener(this);
        etModelColor = (Spinner) findViewById(R.id.et_model_color);
        etModelColor.setOnItemSelectedListener(this);
        etModel = (EditText) findViewById(R.id.et_model);
        etDeliveryLoc = findViewById(R.id.et_delivery_loc);
        etExDeliveryDate = findViewById(R.id.et_ex_delivery_date);
        etCommittedDeliveryDate = findViewById(R.id.et_committed_delivery_date);
        etInsuranceName = findViewById(R.id.et_insurance_name);
        layout_epc = findViewById(R.id.layout_epc);
        txt_epc = findViewById(R.id.txt_epc);
        etOldVehicleModel = findViewById(R.id.et_old_vehicle_model);
        etOldVehicleYear = findViewById(R.id.et_old_vehicle_year);
        etOldVehicleMake = findViewById(R.id.et_old_vehicle_make);
        etOldVehicleRegNo = findViewById(R.id.et_old_vehicle_reg_no);
        etOldCustName = findViewById(R.id.et_old_cust_name);
        etVehiPriceOffered = findViewById(R.id.et_vehi_price_offered);
        etCorporateScheme = findViewById(R.id.et_corporate_scheme);
        etExchangeScheme = findViewById(R.id.et_exchange_scheme);
        etLoyaltyScheme = findViewById(R.id.et_loyalty_scheme);
        etRegCharge = findViewById(R.id.et_reg_charge);
        etVIPPlate = findViewById(R.id.et_vip_plate);
        etFastTag = findViewById(R.id.et_fast_tag);
        etRoadTax = findViewById(R.id.et_road_tax);
        etInsurance = findViewById(R.id.et_insurance);
        etZeroDep = findViewById(R.id.et_zero_dep);
        etIncedentalCharge = findViewById(R.id.et_Incedental_charge);
        etFinancer = findViewById(R.id.et_financer);
        etDownPayment = findViewById(R.id.et_down_payment);
        etExchangeValue = findViewById(R.id.et_exchange_value);
        etAccessories = findViewById(R.id.et_accessories);
        etBookingAmt = findViewById(R.id.et_booking_amt);
        etAmtReceived = findViewById(R.id.et_amt_received);
        etCheque = findViewById(R.id.et_cheque);
        etChequeDate = findViewById(R.id.et_cheque_date);
        etDrawnOn = findViewById(R.id.et_drawn_on);
        spinPricingType = (Spinner) findViewById(R.id.spin_pricing_type);
        spinSalesType = (Spinner) findViewById(R.id.spin_sales_type);
        spinShieldPlan = (Spinner) findViewById(R.id.spin_shield);
        spinRSAPlan = (Spinner) findViewById(R.id.spin_rsa);
        spRegistrationBy = (Spinner) findViewById(R.id.sp_registration_by);
        spRegistrationType = (Spinner) findViewById(R.id.sp_registration_type);
        spInsuranceBy = (Spinner) findViewById(R.id.sp_insurance_by);
        spInsuranceType = findViewById(R.id.sp_insurance_type);
        // This looks up the same view id as spinOldRelationshipCust below, so both fields refer to
        // one Spinner.
        spRelationshipCust = findViewById(R.id.sp_old_relationship_cust);
        spFinanceBy = findViewById(R.id.sp_finance_by);
        spinRefQuotation = findViewById(R.id.spin_ref_quotation);
        spinCustomerType = (EditText) findViewById(R.id.spin_customer_type);
        spinCorporateType = (EditText) findViewById(R.id.spin_corporate_type);
        spinDistrict = (TextView) findViewById(R.id.spin_district);
        spinTehsil = (Spinner) findViewById(R.id.spin_tehsil);
        // This is the same view as spRelationshipCust. The listener set on this field therefore
        // covers both.
        spinOldRelationshipCust = (Spinner) findViewById(R.id.sp_old_relationship_cust);
        spPaymentMode = (Spinner) findViewById(R.id.sp_payment_mode);

        lytCorporateType = findViewById(R.id.lyt_corporate_type);
        sbTinanceRate = findViewById(R.id.sb_finance_rate);
        sbTenure = findViewById(R.id.sb_tenure);
        cbLoyaltyBonusApply = findViewById(R.id.cb_loyalty_bonus_apply);
        cbDealerDiscount = findViewById(R.id.cb_dealer_discount);
        cbCorporateBonus = findViewById(R.id.cb_corporate_bonus);
        cbExchangeBonus = findViewById(R.id.cb_exchange_bonus);
        cbDiscountScheme = findViewById(R.id.cb_discount_scheme);
        cbLoyaltyBonus = findViewById(R.id.cb_loyalty_bonus);


        // Section icons, section headers, date fields and both buttons all go to this activity's
        // onClick.
        imgCustDetails.setOnClickListener(this);
        imgOrderDetails.setOnClickListener(this);
        imgExVehicleDetail.setOnClickListener(this);
        imgSchemeDetails.setOnClickListener(this);
        imgPricingDetails.setOnClickListener(this);
        imgFinanceDetails.setOnClickListener(this);
        imgAddOnsDetails.setOnClickListener(this);
        imgDiscountDetails.setOnClickListener(this);
        imgBookingDetails.setOnClickListener(this);
        etExDeliveryDate.setOnClickListener(this);
        etCommittedDeliveryDate.setOnClickListener(this);
        etChequeDate.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_viewPDF).setOnClickListener(this);

        findViewById(R.id.lyt_header_customer_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_order_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_discount_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_exchange_vehicle_detail).setOnClickListener(this);
        findViewById(R.id.lyt_header_scheme_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_pricing_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_finance_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_addons_details).setOnClickListener(this);
        findViewById(R.id.lyt_header_booking_details).setOnClickListener(this);


        // Both seek bars share one change listener. It has to tell them apart by view.
        sbTinanceRate.setOnSeekBarChangeListener(this);
        sbTenure.setOnSeekBarChangeListener(this);

        spRegistrationBy.setOnItemSelectedListener(this);
        spRegistrationType.setOnItemSelectedListener(this);
        spInsuranceBy.setOnItemSelectedListener(this);
        spInsuranceType.setOnItemSelectedListener(this);
        spFinanceBy.setOnItemSelectedListener(this);
        spinOldRelationshipCust.setOnItemSelectedListener(this);
        spPaymentMode.setOnItemSelectedListener(this);
        spinRefQuotation.setOnItemSelectedListener(this);
        etFinancer.setOnItemSelectedListener(this);

        // All six discount and bonus checkboxes report to the same onCheckedChanged.
        cbLoyaltyBonusApply.setOnCheckedChangeListener(this);
        cbDealerDiscount.setOnCheckedChangeListener(this);
        cbCorporateBonus.setOnCheckedChangeListener(this);
        cbExchangeBonus.setOnCheckedChangeListener(this);
        cbDiscountScheme.setOnCheckedChangeListener(this);
        cbLoyaltyBonus.setOnCheckedChangeListener(this);

        // Flags that the user has physically touched the variant spinner, as opposed to a
        // selection made from code.
        etVariant.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isVariantTouch = true;
                // Returning false leaves the touch unconsumed, so the Spinner still opens its
                // dropdown.
                return false;
            }
        });
        // Spinner positions map one-to-one onto masterPricingTypeArraylist. The adapter must be
        // built from the same list that is indexed in the listener.
        spinPricingType.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterPricingTypeArraylist));
        spinPricingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 only clears the local selectedPricingType. Any value already put into
                // createBookingRequest stays there.
                if (position != 0) {
                    selectedPricingType = masterPricingTypeArraylist.get(position).getCode();
                    createBookingRequest.setPricingType(selectedPricingType);
                    // The quotation is refetched only when a sales type is also chosen, so
                    // choosing pricing type first makes no request.
                    if (spinSalesType.getSelectedItemPosition()!=0){
                        getQuotationDetails();//refresh the Quotation Data when user changes the Pricing type
                    }
                } else {
                    selectedPricingType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Spinner positions map one-to-one onto masterSalesTypeArraylist, with the same
        // placeholder at position 0.
        spinSalesType.setAdapter(new MasterClassTypeBeanArrayAdapter(mContext, masterSalesTypeArraylist));
        spinSalesType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears only selectedSalesType and leaves the request's sale type as
                // it was.
                if (position != 0) {
                    selectedSalesType = masterSalesTypeArraylist.get(position).getCode();
                    createBookingRequest.setSaletype(selectedSalesType);
                    // Unlike the pricing-type listener, this refetches even when no pricing type
                    // is chosen yet.
                    getQuotationDetails();//refresh the Quotation Data when user changes the Sales type
                } else {
                    selectedSalesType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinShieldPlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means no shield plan. The amount is reset to zero further down.
                if (position != 0) {
                    ArrayList<ShieldDetail> mShieldDetailArrayList = new ArrayList<>();
                    // The shield amounts come from the last scheme-price response. Without a
                    // response whose success flag is "1", only a snackbar is shown and tvShieldAmt
                    // keeps its old text.
                    if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {

                        ArrayList<ShieldDetail> listData = getVehicleSchemePriceResponse.getShieldDetails();
                        for (ShieldDetail bean : listData) {
                            // shieldDetailArrayListNew is indexed by spinner position, so it must
                            // carry a placeholder at index 0 in step with the spinner. A bean
                            // matches only when both its serial and its description equal the
                            // chosen entry, ignoring case.
                            if (bean.getORDRSRL().equalsIgnoreCase(shieldDetailArrayListNew.get(position).getCode())) {
                                if (bean.getCHARGDESC().equalsIgnoreCase(shieldDetailArrayListNew.get(position).getDescription())) {
                                    mShieldDetailArrayList.add(bean);
                                    // Only the first matching bean is added to the add-on total;
                                    // break stops the scan. If nothing matches, the total is left
                                    // unchanged.
                                    calculateAddOnTotal(bean.getCHARGAMNT(), 43);
                                    break;
                                }
                            }

                        }

                        // The displayed amount is read by position from the response list, not
                        // from the matched bean. That list has no placeholder, so position - 1 is
                        // used: spinner position 3 reads element 2. This relies on the response
                        // list and the spinner entries being in the same order.
                        tvShieldAmt.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getShieldDetails().get(position - 1).getCHARGAMNT())));

                    } else {
                        ApplicationUtils.showSnackBar(mContext,

                                "Select Sales Type,Pricing Type For ShieldPlans.", Snackbar.LENGTH_SHORT).show();

                    }
                } else {
                    // Setting the text also fires the GenericTextWatcher on tvShieldAmt, so
                    // dependent totals are recomputed on reset too.
                    tvShieldAmt.setText(String.valueOf(roundTwoDecimals("0")));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinRSAPlan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means no RSA plan and resets the amount to zero.
                if (position != 0) {
                    // Same rule as the shield spinner: without a response flagged "1", the user
                    // gets a snackbar and the amount is left untouched.
                    if (getVehicleSchemePriceResponse != null && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {

                        // The RSA match uses rsaDetailArrayListNew by spinner position. It needs
                        // the same placeholder at index 0 as the shield list.
                        ArrayList<RSADetail> mRSADetailArrayList = new ArrayList<>();
                        ArrayList<RSADetail> listData = getVehicleSchemePriceResponse.getRSADetails();
                        for (RSADetail bean : listData) {
                            if (bean.getORDRSRL().equalsIgnoreCase(rsaDetailArrayListNew.get(position).getCode())) {
                                if (bean.getCHARGDESC().equalsIgnoreCase(rsaDetailArrayListNew.get(position).getDescription())) {
                                    mRSADetailArrayList.add(bean);
                                    // Only the first bean whose serial and description both match
                                    // is added to the add-on total.
                                    calculateAddOnTotal(bean.getCHARGAMNT(), 52);
                                    break;
                                }

                            }
                        }
                        // This reads the response list at position - 1 for the same reason as the
                        // shield plan: spinner position 2 shows element 1. The response order must
                        // therefore match the spinner order.
                        tvRSAAmt.setText(String.valueOf(roundTwoDecimals(getVehicleSchemePriceResponse.getRSADetails().get(position - 1).getCHARGAMNT())));

                    } else {
                        ApplicationUtils.showSnackBar(mContext,
                                "Select Sales Type,Pricing Type For RSAPlans.", Snackbar.LENGTH_SHORT).show();

                    }
                } else {
                    // Resetting to zero also triggers the watcher on tvRSAAmt.
                    tvRSAAmt.setText(String.valueOf(roundTwoDecimals("0")));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each watcher is bound to its own view, so one GenericTextWatcher class can react per
        // field. Several watched views are TextViews filled from code, such as tvAddOnTotal,
        // tvLoanAmt, tvInvoicePrice, tvOnRoadPrice and the bonus fields. Their watchers fire on
        // programmatic setText as well as on typing.
        etPinCode.addTextChangedListener(new GenericTextWatcher(etPinCode));
        etRegCharge.addTextChangedListener(new GenericTextWatcher(etRegCharge));
        etVIPPlate.addTextChangedListener(new GenericTextWatcher(etVIPPlate));
        etFastTag.addTextChangedListener(new GenericTextWatcher(etFastTag));
        etRoadTax.addTextChangedListener(new GenericTextWatcher(etRoadTax));
        etInsurance.addTextChangedListener(new GenericTextWatcher(etInsurance));
        etZeroDep.addTextChangedListener(new GenericTextWatcher(etZeroDep));
        etIncedentalCharge.addTextChangedListener(new GenericTextWatcher(etIncedentalCharge));
        // tvAddOnTotal is watched, so every calculateAddOnTotal call that changes its text sets
        // off a further round through the watcher.
        tvAddOnTotal.addTextChangedListener(new GenericTextWatcher(tvAddOnTotal));
        etAccessories.addTextChangedListener(new GenericTextWatcher(etAccessories));
        tvShieldAmt.addTextChangedListener(new GenericTextWatcher(tvShieldAmt));
        tvRSAAmt.addTextChangedListener(new GenericTextWatcher(tvRSAAmt));
        etDownPayment.addTextChangedListener(new GenericTextWatcher(etDownPayment));
        etExchangeValue.addTextChangedListener(new GenericTextWatcher(etExchangeValue));
        // tvLoanAmt is both watched here and given a touch listener below, although it is a
        // TextView.
        tvLoanAmt.addTextChangedListener(new GenericTextWatcher(tvLoanAmt));
        // The tenure and rate fields are watched as well as driven by the seek bars. A seek-bar
        // change that writes to them passes through these watchers too.
        etTenure.addTextChangedListener(new GenericTextWatcher(etTenure));
        etFinanceRate.addTextChangedListener(new GenericTextWatcher(etFinanceRate));
        tvInvoicePrice.addTextChangedListener(new GenericTextWatcher(tvInvoicePrice));
        tvDealerDiscount.addTextChangedListener(new GenericTextWatcher(tvDealerDiscount));
        tvCorporateBonus.addTextChangedListener(new GenericTextWatcher(tvCorporateBonus));
        tvExchangeBonus.addTextChangedListener(new GenericTextWatcher(tvExchangeBonus));
        tvDiscountScheme.addTextChangedListener(new GenericTextWatcher(tvDiscountScheme));
        tvLoyaltyBonus.addTextChangedListener(new GenericTextWatcher(tvLoyaltyBonus));
        // tvOnRoadPrice is watched, so any recalculation that rewrites it feeds back into its
        // watcher.
        tvOnRoadPrice.addTextChangedListener(new GenericTextWatcher(tvOnRoadPrice));

        // Touch listeners are attached only to the listed charge, discount, accessory, exchange
        // and loan fields. Other watched fields have none.
        tvDealerDiscount.setOnTouchListener(new GenericTouchListener(tvDealerDiscount));
        etRegCharge.setOnTouchListener(new GenericTouchListener(etRegCharge));
        etVIPPlate.setOnTouchListener(new GenericTouchListener(etVIPPlate));
        etFastTag.setOnTouchListener(new GenericTouchListener(etFastTag));
        etRoadTax.setOnTouchListener(new GenericTouchListener(etRoadTax));
        etInsurance.setOnTouchListener(new GenericTouchListener(etInsurance));
        etZeroDep.setOnTouchListener(new GenericTouchListener(etZeroDep));
        etIncedentalCharge.setOnTouchListener(new GenericTouchListener(etIncedentalCharge));
        etAccessories.setOnTouchListener(new GenericTouchListener(etAccessories));
        etExchangeValue.setOnTouchListener(new GenericTouchListener(etExchangeValue));
        tvLoanAmt.setOnTouchListener(new GenericTouchListener(tvLoanAmt));


    }

}
