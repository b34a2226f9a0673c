/*
 * Sets up a quotation-entry screen. initViews loads the sales type, pricing type, financer and
 * insurer lists from the local master queries, binds every price, charge, discount and plan view,
 * and attaches watchers, touch listeners and check listeners to them. Pricing type and sales type
 * both start on their second entry. A later change to either one calls getQuotationDetails only
 * when the other spinner is also off its first entry. The shield, RSA and corporate spinners only
 * work from a cached getVehicleSchemePriceResponse that reports success, and each match they find
 * is copied into createQuotationFormBean, which must already exist before initViews runs.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.otfadapters.MasterClassTypeBeanArrayAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CorporateDetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CreateQuotationFormBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.RSADetail;
import ma.mahindra.pocketworldmix.beans.quotationbeans.ShieldDetail;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

/**
 * The activity is its own click, check-change and item-selection listener, and is passed in as the
 * CallBackInterface. The variant, seat capacity, model colour, financer and insurer spinners all
 * share the single onItemSelected on this class. Pricing type, sales type, shield, RSA and
 * corporate spinners get their own anonymous listeners.
 */
public class QuotationCreationActivity extends AppCompatActivity
    implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        CallBackInterface,
        AdapterView.OnItemSelectedListener {
  private EnquiryQueries<FlatEnquiryBean> enquiryQueries;
  /**
   * Compared case-insensitively with "C" in initViews to choose which master table turns the
   * variant code into a name; null, or any other value, takes the MODELGROUP_VARIENT branch.
   */
  private String enquiryType;
  private TextView txtCustomerName;
  private TextView txtModelName;
  private TextView txtVariantName;
  private TextView txt_epc;
  private TextView txt_gstontcs;
  private TextView txtEnquiryNumber;
  private TextView txtShowroomPrice;
  private TextView txtVehicleInvoicePrice;
  private TextView txtSellingPrice;
  private TextView txtTax;
  private TextView txtDiscount;
  private TextView txtSellingPriceDiscount;
  private TextView txtShieldPlan;
  private TextView txtRSAPlan;
  private TextView txtAddOnTotal;
  private TextView txtDownPayment;
  private TextView txtEMI;
  private TextView txtCorporateBonus;
  private EditText edtDealerDiscount;
  private TextView edtCorporateBonus;
  private TextView edtExchangeBonus;
  private TextView edtScheme;
  private TextView edtLoyaltyBonus;
  private EditText edtAccesories;
  private EditText edtRegistration;
  private EditText edtHighSecurePlate;
  private EditText edtFastTag;
  private EditText edtVIPPlate;
  private EditText edtZeroDep;
  private EditText edtRoadTax;
  private EditText edtInsurance;
  private EditText edtHandlingCharges;
  private EditText edtIncidentalCharges;
  private TextView txtPercentileTCS;
  private TextView tvLabelTCS;
  private EditText etOtherIncidentalCharges;
  private EditText etOtherLocalTax;
  private EditText edtExchangeValue;
  private EditText edtFinanciar;
  private EditText edtFinanciarRate;
  private EditText edtTenure;
  private EditText edtLoanAmount;
  private EditText edt_oem;
  private EditText edt_comp_insurance;
  private TextView txtTaxValue;
  private Spinner spFinancer;
  private Spinner spInsurer;
  /**
   * These four values are read by initViews, so they must be assigned before it runs. The first
   * three are shown in the header as they are. interestedModelVariantCode is also the lookup key
   * for the variant description.
   */
  String modelCode;
  String serverEnquiryID;
  String interestedModelVariantCode;
  String custName;
  private MasterSyncQueries masterSyncQueries;
  private Spinner spinPricingType;
  private Spinner spinSalesType;
  private Spinner spinShieldPlan;
  private Spinner spinRSAPlan;
  private Spinner spinCorporate;
  private Spinner spinModelColor;
  private EditText etOdDisc;
  /**
   * The sales and pricing lists back their spinners directly, so a spinner position is also an
   * index into the list. Position 0 is treated by the listeners as "nothing chosen".
   */
  private ArrayList<CodeDescriptionBean> masterSalesTypeArraylist;
  private ArrayList<CodeDescriptionBean> masterPricingTypeArraylist;
  /**
   * Indexed by the position of the shield, RSA and corporate spinners respectively. Each must stay
   * in the same order as the items of its spinner, or a selection is matched against the wrong
   * code and description.
   */
  private ArrayList<CodeDescriptionBean> shieldDetailArrayListNew;
  private ArrayList<CodeDescriptionBean> rsaDetailArrayListNew;
  private ArrayList<CodeDescriptionBean> corporateBonusArrayListNew;
  /**
   * Cached scheme and price response. When it is null, or its IsSuccessful flag is not "1", the
   * shield, RSA and corporate spinners only show a snackbar and change nothing.
   */
  GetVehicleSchemePriceResponse getVehicleSchemePriceResponse;

  private MasterClassTypeBeanArrayAdapter adpFinanceList;
  private MasterClassTypeBeanArrayAdapter adpInsuranceList;
  private ArrayList<CodeDescriptionBean> arrFinanceList;
  private ArrayList<CodeDescriptionBean> arrInsuranceList;

  private EditText edtAmcValue;
  /**
   * Each holds the code of the current choice, or "" once the spinner is moved back to position 0.
   */
  String selectedSalesType;
  String selectedPricingType;
  private AppCompatButton rl_viewPDF;

  private CheckBox chkDealerDiscount,
      chkCorporateBonus,
      chkExchangeBonus,
      chkScheme,
      chkLoyaltyBonus,
      checkOem,
      cbPCF;
  private AppCompatButton rlCreateQuot;
  private LinearLayout layoutCorporateSpin, layout_epc;
  /**
   * Public form that collects the chosen pricing type, sale type, shield, RSA and corporate
   * details. initViews calls setters on it straight away, so it must be non-null before initViews
   * is called.
   */
  public CreateQuotationFormBean createQuotationFormBean;

  ProgressDialog progressDialog;
  /**
   * Used for EnquiryQueries, the pricing and sales adapters and all snackbars. The progress
   * dialog, master queries and financer/insurer adapters use the activity itself instead.
   */
  Context mContext;
  private Spinner spinVariant, spinSeatCapacity;
  private TextView txtOnRoadPrice,
      tvPCF,
      txt_quotation_total;
  private TextView tvQuotCalculateBtn;

  /**
   * Runs every findViewById in this class, so it must be called after the content view is set.
   * Master lists are loaded first because the adapters and the default selections below index into
   * them.
   */
  private void initViews() {
    progressDialog = new ProgressDialog(this);
    masterSyncQueries = new MasterSyncQueries(this);
    enquiryQueries = new EnquiryQueries<>(mContext);
    // Loaded once per call. The sales and pricing lists need at least two entries each, because
    // entry 1 is read directly as the default.
    masterSalesTypeArraylist = masterSyncQueries.getSalesTypeBean();
    masterPricingTypeArraylist = masterSyncQueries.getPricingTypeBean();
    arrFinanceList = masterSyncQueries.getFinancerList();
    arrInsuranceList = masterSyncQueries.getInsuranceList();

    layout_epc = (LinearLayout) findViewById(R.id.layout_epc);
    txt_epc = (TextView) findViewById(R.id.txt_epc);

    txtCustomerName = (TextView) findViewById(R.id.txt_customer_name);
    txtModelName = (TextView) findViewById(R.id.txt_model_selection);
    txtEnquiryNumber = (TextView) findViewById(R.id.txt_enquiry_no);
    txtVariantName = (TextView) findViewById(R.id.txt_model_variant);
    txt_gstontcs = (TextView) findViewById(R.id.txt_gstontcs);

    txt_quotation_total = (TextView) findViewById(R.id.txt_quotation_total);

    txtCorporateBonus = (TextView) findViewById(R.id.txt_corporate_bonus);
    layoutCorporateSpin = (LinearLayout) findViewById(R.id.layout_corporate_spin);

    txtShowroomPrice = (TextView) findViewById(R.id.txt_showroom_price);
    txtSellingPrice = (TextView) findViewById(R.id.txt_selling_price);
    txtSellingPriceDiscount = (TextView) findViewById(R.id.txt_selling_price_discount);
    txtTax = (TextView) findViewById(R.id.txt_tax);
    txtTaxValue = (TextView) findViewById(R.id.txt_tax_value);
    // The tax value view starts hidden; nothing in initViews shows it again.
    txtTaxValue.setVisibility(View.GONE);
    txtVehicleInvoicePrice = (TextView) findViewById(R.id.txt_vehicle_invoice_price);
    txtDiscount = (TextView) findViewById(R.id.txt_discount);
    txtShieldPlan = (TextView) findViewById(R.id.txt_shield_plan_value);
    txtRSAPlan = (TextView) findViewById(R.id.txt_rsa_plan_value);
    txtAddOnTotal = (TextView) findViewById(R.id.txt_add_on_total);
    txtPercentileTCS = (TextView) findViewById(R.id.txt_percentile);
    txtOnRoadPrice = (TextView) findViewById(R.id.txt_on_road_price);
    txtDownPayment = (TextView) findViewById(R.id.txt_down_payment);
    txtEMI = (TextView) findViewById(R.id.txt_emi);
    rl_viewPDF = (AppCompatButton) findViewById(R.id.btn_viewPDF);
    rl_viewPDF.setOnClickListener(this);

    edtDealerDiscount = (EditText) findViewById(R.id.edt_dealer_discount);
    edtCorporateBonus = (TextView) findViewById(R.id.edt_corporate_bonus);
    edtExchangeBonus = (TextView) findViewById(R.id.edt_exchange_bonus);
    edtScheme = (TextView) findViewById(R.id.edt_scheme);
    edtLoyaltyBonus = (TextView) findViewById(R.id.edt_loyalty_bonus);
    edtAccesories = (EditText) findViewById(R.id.edt_accessories);
    edtRegistration = (EditText) findViewById(R.id.edt_registration);
    edtHighSecurePlate = (EditText) findViewById(R.id.edt_high_secure_plate);
    edtFastTag = (EditText) findViewById(R.id.edt_fast_tag);
    edtVIPPlate = (EditText) findViewById(R.id.edt_vip_plate);
    edtZeroDep = (EditText) findViewById(R.id.edt_zero_dep);
    edtRoadTax = (EditText) findViewById(R.id.edt_road_tax);
    edtInsurance = (EditText) findViewById(R.id.edt_insurance);
    edtHandlingCharges = (EditText) findViewById(R.id.edt_handling_charges);
    edtIncidentalCharges = (EditText) findViewById(R.id.edt_incidental_charges);

    edtExchangeValue = (EditText) findViewById(R.id.edt_exchange_value);
    edtFinanciar = (EditText) findViewById(R.id.input_financiar);
    edtFinanciarRate = (EditText) findViewById(R.id.edt_financiar_rate);
    edtTenure = (EditText) findViewById(R.id.edt_tenure);
    edtLoanAmount = (EditText) findViewById(R.id.edt_loan_amount);
    edt_oem = (EditText) findViewById(R.id.edt_oem);
    edt_comp_insurance = (EditText) findViewById(R.id.edt_comp_insurance);
    etOtherIncidentalCharges = (EditText) findViewById(R.id.etOtherIncidentalCharges);
    etOtherLocalTax = (EditText) findViewById(R.id.etOtherLocalTax);
    etOdDisc = (EditText) findViewById(R.id.etOdDisc);
    edtAmcValue = (EditText) findViewById(R.id.edtAmcValue);
    tvLabelTCS = (TextView) findViewById(R.id.tvLabelTCS);

    spinPricingType = (Spinner) findViewById(R.id.spin_pricing_type);
    spinSalesType = (Spinner) findViewById(R.id.spin_sales_type);
    spinShieldPlan = (Spinner) findViewById(R.id.spin_shield_plan);
    spinRSAPlan = (Spinner) findViewById(R.id.spin_rsa_plan);
    spinCorporate = (Spinner) findViewById(R.id.spin_corporate);

    chkDealerDiscount = (CheckBox) findViewById(R.id.check_dealer_discount);
    chkCorporateBonus = (CheckBox) findViewById(R.id.check_corporate_bonus);
    chkExchangeBonus = (CheckBox) findViewById(R.id.check_exchange_bonus);
    chkScheme = (CheckBox) findViewById(R.id.check_scheme);
    chkLoyaltyBonus = (CheckBox) findViewById(R.id.check_loyalty_bonus);
    checkOem = findViewById(R.id.check_oem);
    cbPCF = findViewById(R.id.cbPCF);
    tvPCF = findViewById(R.id.tvPCF);

    // These three spinners, together with the financer and insurer spinners below, report to this
    // activity's own onItemSelected.
    spinVariant = (Spinner) findViewById(R.id.spin_variant);
    spinVariant.setOnItemSelectedListener(this);
    spinSeatCapacity = (Spinner) findViewById(R.id.spin_seat_capacity);
    spinSeatCapacity.setOnItemSelectedListener(this);
    spinModelColor = (Spinner) findViewById(R.id.spin_model_color);
    spinModelColor.setOnItemSelectedListener(this);

    spFinancer = (Spinner) findViewById(R.id.spFinancer);
    spInsurer = (Spinner) findViewById(R.id.spInsurer);
    // Financer and insurer spinners show the master lists loaded above through the shared adapter
    // type.
    adpFinanceList =
        new MasterClassTypeBeanArrayAdapter(QuotationCreationActivity.this, arrFinanceList);
    spFinancer.setAdapter(adpFinanceList);
    spFinancer.setOnItemSelectedListener(this);
    adpInsuranceList =
        new MasterClassTypeBeanArrayAdapter(QuotationCreationActivity.this, arrInsuranceList);
    spInsurer.setAdapter(adpInsuranceList);
    spInsurer.setOnItemSelectedListener(this);

    rlCreateQuot = (AppCompatButton) findViewById(R.id.btn_submit);
    rlCreateQuot.setOnClickListener(this);

    tvQuotCalculateBtn = (TextView) findViewById(R.id.tv_quot_calculate);
    tvQuotCalculateBtn.setOnClickListener(this);

    // Every watcher is built with the field it is attached to. The bonus and scheme fields are
    // TextViews rather than EditTexts, so changes to them reach these watchers only when code sets
    // their text.
    edtDealerDiscount.addTextChangedListener(new GenericTextWatcher(edtDealerDiscount));
    edtExchangeBonus.addTextChangedListener(new GenericTextWatcher(edtExchangeBonus));
    edtCorporateBonus.addTextChangedListener(new GenericTextWatcher(edtCorporateBonus));
    edtScheme.addTextChangedListener(new GenericTextWatcher(edtScheme));
    edtLoyaltyBonus.addTextChangedListener(new GenericTextWatcher(edtLoyaltyBonus));
    edtAccesories.addTextChangedListener(new GenericTextWatcher(edtAccesories));
    edtAmcValue.addTextChangedListener(new GenericTextWatcher(edtAmcValue));
    edtRegistration.addTextChangedListener(new GenericTextWatcher(edtRegistration));
    edtHighSecurePlate.addTextChangedListener(new GenericTextWatcher(edtHighSecurePlate));
    edtIncidentalCharges.addTextChangedListener(new GenericTextWatcher(edtIncidentalCharges));
    edtFastTag.addTextChangedListener(new GenericTextWatcher(edtFastTag));
    edtZeroDep.addTextChangedListener(new GenericTextWatcher(edtZeroDep));
    edtRoadTax.addTextChangedListener(new GenericTextWatcher(edtRoadTax));
    edtInsurance.addTextChangedListener(new GenericTextWatcher(edtInsurance));
    edt_comp_insurance.addTextChangedListener(new GenericTextWatcher(edt_comp_insurance));
    etOtherIncidentalCharges.addTextChangedListener(
        new GenericTextWatcher(etOtherIncidentalCharges));
    etOtherLocalTax.addTextChangedListener(new GenericTextWatcher(etOtherLocalTax));
    edtFinanciarRate.addTextChangedListener(new GenericTextWatcher(edtFinanciarRate));
    edtTenure.addTextChangedListener(new GenericTextWatcher(edtTenure));
    edtLoanAmount.addTextChangedListener(new GenericTextWatcher(edtLoanAmount));

    // Touch listeners go only on editable inputs. The read-only bonus TextViews, the rate and
    // tenure fields are left without one.
    edtDealerDiscount.setOnTouchListener(new GenericTouchListener(edtDealerDiscount));
    edtRegistration.setOnTouchListener(new GenericTouchListener(edtRegistration));
    edtHighSecurePlate.setOnTouchListener(new GenericTouchListener(edtHighSecurePlate));
    edtFastTag.setOnTouchListener(new GenericTouchListener(edtFastTag));
    edtRoadTax.setOnTouchListener(new GenericTouchListener(edtRoadTax));
    edtInsurance.setOnTouchListener(new GenericTouchListener(edtInsurance));
    edtZeroDep.setOnTouchListener(new GenericTouchListener(edtZeroDep));
    edtIncidentalCharges.setOnTouchListener(new GenericTouchListener(edtIncidentalCharges));
    edtAccesories.setOnTouchListener(new GenericTouchListener(edtAccesories));
    edtAmcValue.setOnTouchListener(new GenericTouchListener(edtAmcValue));
    edt_comp_insurance.setOnTouchListener(new GenericTouchListener(edt_comp_insurance));
    etOtherIncidentalCharges.setOnTouchListener(new GenericTouchListener(etOtherIncidentalCharges));
    etOtherLocalTax.setOnTouchListener(new GenericTouchListener(etOtherLocalTax));
    edtExchangeValue.setOnTouchListener(new GenericTouchListener(edtExchangeValue));
    edtLoanAmount.setOnTouchListener(new GenericTouchListener(edtLoanAmount));

    edtExchangeValue.addTextChangedListener(new GenericTextWatcher(edtExchangeValue));
    // The add-on total is a TextView, yet it is watched too, so updates made to it by code pass
    // through the same watcher path as typed input.
    txtAddOnTotal.addTextChangedListener(new GenericTextWatcher(txtAddOnTotal));

    // All seven check boxes route to this activity's onCheckedChanged.
    chkDealerDiscount.setOnCheckedChangeListener(this);
    chkCorporateBonus.setOnCheckedChangeListener(this);
    chkExchangeBonus.setOnCheckedChangeListener(this);
    chkScheme.setOnCheckedChangeListener(this);
    chkLoyaltyBonus.setOnCheckedChangeListener(this);
    checkOem.setOnCheckedChangeListener(this);
    cbPCF.setOnCheckedChangeListener(this);

    spinPricingType.setAdapter(
        new MasterClassTypeBeanArrayAdapter(mContext, masterPricingTypeArraylist));
    // The default is chosen before the listener is attached. The code and form value are then set
    // by hand on the next lines, instead of relying on a callback for this first value.
    spinPricingType.setSelection(1, false);
    // Index 1 skips the placeholder at index 0. With a list of placeholder, A and B, the starting
    // pricing type is A's code.
    selectedPricingType = masterPricingTypeArraylist.get(1).getCode();
    Log.d("selectedPricingType first time: ", "" + selectedPricingType);
    createQuotationFormBean.setPricingType(selectedPricingType);
    spinPricingType.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Position 0 clears selectedPricingType to "", but the form bean keeps the previous
            // pricing code.
            if (position != 0) {
              selectedPricingType = masterPricingTypeArraylist.get(position).getCode();
              createQuotationFormBean.setPricingType(selectedPricingType);
              Log.d("spinSalesType.getSelectedItemPosition(): ", "" + spinSalesType.getSelectedItemPosition());
              Log.d("selectedPricingType: ", "" + selectedPricingType);
              // A fetch needs both choices. For example, pricing at position 2 with sales at
              // position 0 stores the code but fetches nothing.
              if(spinSalesType.getSelectedItemPosition() != 0){
                getQuotationDetails();
              }

            } else {
              selectedPricingType = "";
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    spinSalesType.setAdapter(
        new MasterClassTypeBeanArrayAdapter(mContext, masterSalesTypeArraylist));
    // Mirrors the pricing default: entry 1 is selected without animation, and its code is pushed
    // into the form by hand before the listener exists.
    spinSalesType.setSelection(1, false);
    selectedSalesType = masterSalesTypeArraylist.get(1).getCode();
    Log.d("selectedSalesType first time: ", "" + selectedSalesType);
    createQuotationFormBean.setSaletype(selectedSalesType);

    spinSalesType.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Same rules as pricing type: position 0 empties selectedSalesType and leaves the form
            // bean's sale type unchanged.
            if (position != 0) {
              selectedSalesType = masterSalesTypeArraylist.get(position).getCode();
              createQuotationFormBean.setSaletype(selectedSalesType);
              Log.d("spinPricingType.getSelectedItemPosition(): ", "" + spinPricingType.getSelectedItemPosition());
              Log.d("selectedSalesType: ", "" + selectedSalesType);
              // Only refetches when pricing type is also past its placeholder, so changing either
              // spinner alone cannot start a request with one value missing.
              if(spinPricingType.getSelectedItemPosition() != 0){
                getQuotationDetails();
              }

            } else {
              selectedSalesType = "";
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    spinShieldPlan.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A fresh list is built for every selection, so the form bean ends up holding at most
            // one shield detail, which replaces any earlier one.
            if (position != 0) {
              ArrayList<ShieldDetail> arrShieldDetailNew = new ArrayList<>();
              if (getVehicleSchemePriceResponse != null
                  && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
                for (ShieldDetail shieldDetailBean :
                    getVehicleSchemePriceResponse.getShieldDetails()) {
                  // A response row matches only when both its ORDRSRL equals the code and its
                  // CHARGDESC equals the description of the entry at the same position. Case is
                  // ignored, and the first match wins because of the break.
                  if (shieldDetailBean
                          .getORDRSRL()
                          .equalsIgnoreCase(shieldDetailArrayListNew.get(position).getCode())
                      && shieldDetailBean
                          .getCHARGDESC()
                          .equalsIgnoreCase(
                              shieldDetailArrayListNew.get(position).getDescription())) {
                    arrShieldDetailNew.add(shieldDetailBean);
                    // Shield changes always pass 43 to calculateAddOnTotal, including the reset
                    // below. RSA changes always pass 52.
                    calculateAddOnTotal(shieldDetailBean.getCHARGAMNT(), 43);
                    createQuotationFormBean.setShieldDetails(arrShieldDetailNew);
                    break;
                  }
                }
              } else {
                // Without a successful cached response, neither the add-on total nor the form bean
                // is touched; only the message is shown.
                ApplicationUtils.showSnackBar(
                        mContext, "Select Sales Type,Pricing Type For ShieldPlans.", -1)
                    .show();
              }
            } else {
              // Returning to the placeholder sends "0" for the shield amount. The shield details
              // already stored in the form bean are not cleared.
              calculateAddOnTotal("0", 43);
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    spinRSAPlan.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Follows the shield listener step for step, using the RSA rows, rsaDetailArrayListNew
            // and the value 52.
            if (position != 0) {
              if (getVehicleSchemePriceResponse != null
                  && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
                ArrayList<RSADetail> arrRSADetailNew = new ArrayList<>();
                for (RSADetail rsaDetailBean : getVehicleSchemePriceResponse.getRSADetails()) {
                  if (rsaDetailBean
                          .getORDRSRL()
                          .equalsIgnoreCase(rsaDetailArrayListNew.get(position).getCode())
                      && rsaDetailBean
                          .getCHARGDESC()
                          .equalsIgnoreCase(rsaDetailArrayListNew.get(position).getDescription())) {
                    arrRSADetailNew.add(rsaDetailBean);
                    // Only the first RSA row whose serial and description both match is used. It
                    // replaces any earlier RSA detail in the form bean with a one-item list.
                    calculateAddOnTotal(rsaDetailBean.getCHARGAMNT(), 52);
                    createQuotationFormBean.setrSADetails(arrRSADetailNew);
                    break;
                  }
                }
              } else {
                ApplicationUtils.showSnackBar(
                        mContext, "Select Sales Type,Pricing Type For RSAPlans.", -1)
                    .show();
              }
            } else {
              // The RSA amount goes back to "0", while the RSA details in the form bean stay as
              // they were.
              calculateAddOnTotal("0", 52);
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    spinCorporate.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != 0) {
              // Corporate rows are matched on SCHEMCD against the entry's code and on corporate
              // category against its description.
              if (getVehicleSchemePriceResponse != null
                  && getVehicleSchemePriceResponse.getIsSuccessful().equalsIgnoreCase("1")) {
                ArrayList<CorporateDetail> corporateDetails = new ArrayList<>();
                for (CorporateDetail corporateDetail :
                    getVehicleSchemePriceResponse.getCorporateDetails()) {
                  if (corporateDetail
                          .getSCHEMCD()
                          .equalsIgnoreCase(corporateBonusArrayListNew.get(position).getCode())
                      && corporateDetail
                          .getCorporateCategory()
                          .equalsIgnoreCase(
                              corporateBonusArrayListNew.get(position).getDescription())) {
                    corporateDetails.add(corporateDetail);
                    // The bonus shown is the scheme amount plus its tax, parsed as floats; "1000"
                    // and "180" give 1180.0 before rounding. Float.parseFloat throws
                    // NumberFormatException on a non-numeric string.
                    Float totalAmount =
                        Float.parseFloat(corporateDetail.getSCHEMAMNT())
                            + Float.parseFloat(corporateDetail.getSCHEMTAX());
                    // Setting this text fires the GenericTextWatcher attached to edtCorporateBonus
                    // earlier in initViews.
                    edtCorporateBonus.setText(String.valueOf(roundTwoDecimals(totalAmount)));
                    createQuotationFormBean.setCorporateDetails(corporateDetails);
                    break;
                  }
                }
              } else {
                ApplicationUtils.showSnackBar(
                        mContext, "Select Sales Type,Pricing Type For Corporate Bonus.", -1)
                    .show();
              }

            } else {
              // Choosing the placeholder writes "00.00", which also goes through that watcher. The
              // corporate details in the form bean are left unchanged.
              edtCorporateBonus.setText("00.00");
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    // Header values are shown exactly as held in the fields, with no lookup.
    txtCustomerName.setText(custName);
    txtModelName.setText(modelCode);
    txtEnquiryNumber.setText(serverEnquiryID);

    // Commercial enquiries look the variant up by ModelCode in the commercial interested table.
    // All others use modelcd in MODELGROUP_VARIENT. The raw code is shown first and then replaced
    // by the looked-up name.
    if (enquiryType != null && enquiryType.equalsIgnoreCase("C")) {
      txtVariantName.setText(interestedModelVariantCode);
      String variantName =
          masterSyncQueries.getNameFromCodeForAll(
              "MASTER_COMMERCIAL_INTERESTED",
              "ModelDescription",
              "ModelCode",
              interestedModelVariantCode);
      txtVariantName.setText(variantName);
    } else {
      txtVariantName.setText(interestedModelVariantCode);
      String variantName =
          masterSyncQueries.getNameFromCodeForAll(
              "MODELGROUP_VARIENT", "modeldesc", "modelcd", interestedModelVariantCode);
      txtVariantName.setText(variantName);
    }

    // Attached after the name has been set above, so that initial text does not trigger a fetch;
    // only later changes to the variant label do.
    txtVariantName.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void afterTextChanged(Editable editable) {
            // Text longer than five characters counts as a real variant. A six-character name can
            // trigger a fetch; five or fewer never does.
            if (editable.toString().length() > 5) {
              Log.d("txtVariantName>>>", editable.toString().toString());
              // The condition guards only the getQuotationDetails call. Both pricing and sales
              // type must be past their placeholders, the same rule the two type spinners apply.
              if(spinPricingType.getSelectedItemPosition() != 0 &&
                      spinSalesType.getSelectedItemPosition() != 0)
              getQuotationDetails();
            }
          }
        });
  }
}
