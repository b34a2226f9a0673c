/*
 * Shows a saved vehicle quotation on a read-only screen. onCreate takes the quotation bean and
 * enquiry extras from the launching intent, looks up the enquiry's variant code, finds the views
 * in onCreate and initView, and then calls bindData. bindData picks one of two layouts from the
 * quotation's forward flag. The old layout is filled inline and then priced by
 * setSellingPriceDiscount, setVehicleInvoicePrice and calculateOnRoadPrice. The new layout goes
 * through newQuotationData, setVehicleInvoicePriceNew and calculateOnRoadPriceNew. These steps
 * pass figures to one another through view text, read back with getStringFromView, so each view a
 * step reads must already be filled.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDetails;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

/**
 * All shown figures live in view text rather than number fields, and quotationdetailBean is the
 * one model object shared by every bind and pricing method.
 */
public class ViewQuotationDetailsActivity extends AppCompatActivity {
    private Context mContext;
    LinearLayout linearLayoutTax;
    private LinearLayout linearLayoutTaxNew;
    LinearLayout linearLayoutOthrChrg;
    private LinearLayout linearLayoutOthrChrgNew;
    /**
     * The quotation being shown. onCreate sets it from the intent, and every bind and pricing
     * method reads it assuming that it and its tax list are non-null.
     */
    GetQuotationdetailBean quotationdetailBean;
    /**
     * Master-table lookups that turn model, price-type and sale-type codes into display
     * descriptions.
     */
    MasterSyncQueries masterSyncQueries;
    /**
     * Header and old-layout price views. txtTax holds the summed tax rate as a percentage, not an
     * amount. txtSellingPrice, txtDiscount, txtTax and txtExshowroomPrice are also read back as
     * inputs by the pricing methods.
     */
    private TextView txtCustomerName,tvQuotationID,txtModelName,txtEnquiryNumber,txtVariantName,txtPricingType, txtSalesType, txtTax, txtSellingPrice,txtExshowroomPrice,txtDiscount,tvOnRoadPrice,txtVehicleInvoicePrice,txtPercentileTCS,txtSellingPriceDiscount,tvQuotationDate;
    private TextView txtShieldPlan,txtRSAPlan,txt_total_addons;
    private TextView tvLabelTCS,tvLabelTCSNew;
    /**
     * Charge fields. The plain ones belong to the old layout; the ones ending in New, plus
     * edtAmcValue, edt_comp_insurance, etOtherIncidentalCharges, etOtherLocalTax and etOdDisc,
     * belong to the new layout. They only display values, and pricing reads their text back as
     * numbers.
     */
    private EditText edtShieldAmt,edtRSAAmt,edtRegistration,edtHighSecurePlate,edt_comp_insurance,etOtherIncidentalCharges,etOtherLocalTax,edtFastTag,etOdDisc, edtVIPPlate,edtZeroDep, edtRoadTax,edtInsurance, edtHandlingCharges, edtAccesories, edtIncidentalCharges,edtShieldAmtNew,edtRSAAmtNew,edtRegistrationNew,edtAmcValue,edtHighSecurePlateNew,edtFastTagNew,edtInsuranceNew, edtVIPPlateNew,edtZeroDepNew, edtRoadTaxNew, edtHandlingChargesNew, edtAccesoriesNew, edtIncidentalChargesNew;
    private TextView txtShieldPlanNew,txtRSAPlanNew,tvOnRoadPriceNew;
    private LinearLayout layout_epc,layout_epcNew,llFinancierName,llInsurerName;
    private TextView txt_epc,txt_epcNew,txt_total_quotation,tvInsurerName,tvFinancierName;
    private LinearLayout layout_new,layout_old;
    private TextView txtDiscountNew,txtPercentileTCSNew;
    private EditText edtEkValue;
    private CheckBox cbPCFView;
    private TextView tvPCFView;

    /**
     * Enquiry type from the intent. "C" in any case selects the commercial model table in
     * bindData; any other value, including null, selects the regular variant table.
     */
    private String enquiryType;

    private FollowUpDetails fBean;
    private String custName = "";
    private String enqID = "";
    private String modelName = "";

    private String serverEnquiryID = "";
    /**
     * Variant code of the enquiry. onCreate loads it before bindData because bindData uses it as
     * the key for the model and variant name lookups.
     */
    private String interestedModelVariantCode="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quotation_detail_new);
        mContext = this;
        // The quotation arrives serialized under "QuotationDetails". It must be present, since
        // bindData reads it without a null check.
        quotationdetailBean = (GetQuotationdetailBean) getIntent().getSerializableExtra("QuotationDetails");

        // The intent must carry extras, or the next line fails on a null bundle. A missing key
        // only gives a null string, and bindData skips null names and enquiry numbers.
        Bundle b = getIntent().getExtras();
        custName = b.getString("CUST_NAME");
        enqID = b.getString("ENQUIRY_SERVER_ID");
        modelName = b.getString("MODEL_VARIANT");
        enquiryType = b.getString("enquiryType");

        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // Turns on the toolbar's up arrow, which onOptionsItemSelected handles by finishing the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.text_quotation));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));

        // setStatusBarColor only exists from API 21, so the call is gated by the Android 5 check.
        if (ApplicationUtils.isAndroid5()) {
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }

        // Header and old-layout views are looked up here, before initView and bindData, because
        // bindData writes to them.
        txtCustomerName = findViewById(R.id.txt_customer_name);
        tvQuotationID = findViewById(R.id.tv_quotation_id);
        txtModelName = findViewById(R.id.txt_model_selection);
        txtEnquiryNumber = findViewById(R.id.txt_enquiry_no);
        txtVariantName = findViewById(R.id.txt_model_variant);
        txtPricingType = findViewById(R.id.txt_price_type);
        txtSellingPriceDiscount = findViewById(R.id.txt_selling_price_discount);
        txtSalesType = findViewById(R.id.txt_sales_type);
        txtTax = findViewById(R.id.txt_tax);
        txtSellingPrice = findViewById(R.id.txt_selling_price);
        txtExshowroomPrice = findViewById(R.id.txt_showroom_price);
        tvOnRoadPrice = findViewById(R.id.txt_on_road_price);
        txtShieldPlan = findViewById(R.id.txt_shield_plan);
        txtRSAPlan = findViewById(R.id.txt_rsa_plan);
        txtPercentileTCS = findViewById(R.id.txt_percentile);
        tvQuotationDate = findViewById(R.id.tv_quotation_date);
        tvPCFView = findViewById(R.id.tvPCFView);
        cbPCFView = findViewById(R.id.cbPCFView);
        txtVehicleInvoicePrice = findViewById(R.id.txt_vehicle_invoice_price);
        txtDiscount = findViewById(R.id.txt_discount);
        linearLayoutTax = findViewById(R.id.linear_tax);
        linearLayoutOthrChrg = findViewById(R.id.linear_other_chrg);
        edtAccesories = findViewById(R.id.edt_accessories);
        edtRegistration = findViewById(R.id.edt_registration);
        edtHighSecurePlate = findViewById(R.id.edt_high_secure_plate);
        edtFastTag = findViewById(R.id.edt_fast_tag);
        edtVIPPlate = findViewById(R.id.edt_vip_plate);
        edtZeroDep = findViewById(R.id.edt_zero_dep);
        edtRoadTax = findViewById(R.id.edt_road_tax);
        edtInsurance = findViewById(R.id.edt_insurance);
        edtHandlingCharges = findViewById(R.id.edt_handling_charges);
        edtIncidentalCharges = findViewById(R.id.edt_incidental_charges);
        edtShieldAmt = findViewById(R.id.edt_shield_amt);
        edtRSAAmt = findViewById(R.id.edt_rsa_amt);
        layout_epc = findViewById(R.id.layout_epc);
        txt_epc = findViewById(R.id.txt_epc);
        txt_total_addons = findViewById(R.id.txt_total_addons);

        // Both the variant code and initView must be done before bindData: it keys its lookups on
        // the code and writes to the new-layout views that initView finds.
        masterSyncQueries = new MasterSyncQueries(ViewQuotationDetailsActivity.this);
        EnquiryQueries enquiryQueries = new EnquiryQueries(mContext);
        interestedModelVariantCode = enquiryQueries.getVariantCodeForQuotation(enqID);
        initView();
        bindData(quotationdetailBean);
    }

    /**
     * Finds the new-layout views and the views used in both layouts' pricing, such as the TCS
     * labels and the financier and insurer rows. It must run before bindData.
     */
    private void initView() {
        layout_new = findViewById(R.id.layout_new);
        layout_old = findViewById(R.id.layout_old);
        tvOnRoadPriceNew = findViewById(R.id.txt_on_road_price_new);
        txtShieldPlanNew = findViewById(R.id.txt_shield_plan_new);
        txtRSAPlanNew = findViewById(R.id.txt_rsa_plan_new);
        txtPercentileTCSNew = findViewById(R.id.txt_percentile_new);
        txtDiscountNew = findViewById(R.id.txt_discount_new);
        linearLayoutTaxNew = findViewById(R.id.linear_tax_new);
        linearLayoutOthrChrgNew = findViewById(R.id.linear_other_chrg_new);
        edtAccesoriesNew = findViewById(R.id.edt_accessories_new);
        edtAmcValue = findViewById(R.id.edtAmcValue);
        edtRegistrationNew = findViewById(R.id.edt_registration_new);
        edtHighSecurePlateNew = findViewById(R.id.edt_high_secure_plate_new);
        edtFastTagNew = findViewById(R.id.edt_fast_tag_new);
        edtVIPPlateNew = findViewById(R.id.edt_vip_plate_new);
        edtZeroDepNew = findViewById(R.id.edt_zero_dep_new);
        edtRoadTaxNew = findViewById(R.id.edt_road_tax_new);
        edtInsuranceNew = findViewById(R.id.edt_insurance_new);
        edtHandlingChargesNew = findViewById(R.id.edt_handling_charges_new);
        edtIncidentalChargesNew = findViewById(R.id.edt_incidental_charges_new);
        edtShieldAmtNew = findViewById(R.id.edt_shield_amt_new);
        edtRSAAmtNew = findViewById(R.id.edt_rsa_amt_new);
        edt_comp_insurance = findViewById(R.id.edt_comp_insurance);
        etOtherIncidentalCharges = findViewById(R.id.etOtherIncidentalCharges);
        etOtherLocalTax = findViewById(R.id.etOtherLocalTax);
        etOdDisc = findViewById(R.id.etOdDisc);
        layout_epcNew = findViewById(R.id.layout_epc_new);
        txt_epcNew = findViewById(R.id.txt_epc_new);
        txt_total_quotation = findViewById(R.id.txt_total_quotation);

        llFinancierName = findViewById(R.id.llFinancierName);
        llInsurerName = findViewById(R.id.llInsurerName);
        tvFinancierName = findViewById(R.id.tvFinancierName);
        tvInsurerName = findViewById(R.id.tvInsurerName);

        tvLabelTCS = findViewById(R.id.tvLabelTCSView);
        tvLabelTCSNew = findViewById(R.id.tvLabelTCSViewNew);


    }

    /**
     * Replaces the held quotation only. The views are not rebound, because bindData runs only from
     * onCreate.
     */
    public void setQuotationdetailBean(GetQuotationdetailBean quotationdetailBean) {
        this.quotationdetailBean = quotationdetailBean;
    }

    /**
     * Bind the quotation details to view.
     *
     * @param quotationdetailBean
     */
    private void bindData(GetQuotationdetailBean quotationdetailBean) {
        String modelType="";

        String modelgroupname="";
        // Commercial enquiries ("C") look up names in MASTER_COMMERCIAL_INTERESTED by ModelCode;
        // all others use MODELGROUP_VARIENT by modelcd. Either way the variant description goes to
        // txtVariantName and the model group to txtModelName.
        if(enquiryType!=null && enquiryType.equalsIgnoreCase("C")){
            txtVariantName.setText(interestedModelVariantCode);
            modelType = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED","ModelDescription","ModelCode",interestedModelVariantCode);
            txtVariantName.setText(modelType);
            modelgroupname = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED","ModelGroupDesc","ModelCode",interestedModelVariantCode);
            txtModelName.setText(modelgroupname);
        }else{
            modelType = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT","modeldesc","modelcd",interestedModelVariantCode);
            txtVariantName.setText(modelType);
            modelgroupname = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT","modelgroupdesc","modelcd",interestedModelVariantCode);
            txtModelName.setText(modelgroupname);
        }

        // The customer name and enquiry number views keep their layout text when the extras are
        // null or empty.
        if (!TextUtils.isEmpty(custName)) {
            txtCustomerName.setText(custName);// Customer Name
        }
        if (!TextUtils.isEmpty(enqID)) {
            txtEnquiryNumber.setText(enqID);// Enquiry number
        }
        // Pricing-type and sale-type codes are shown as their master-table descriptions.
        String pricingName = masterSyncQueries.getNameFromCodeForAll("MASTER_PRICE_TYPE", "Description", "Code", quotationdetailBean.getPricingType());
        txtPricingType.setText(pricingName);// Pricing type


        String saleTypeName = masterSyncQueries.getNameFromCodeForAll("MASTER_SALE_TYPE", "Description", "Code", quotationdetailBean.getSaletype());
        txtSalesType.setText(saleTypeName);// Sale type

        tvQuotationID.setText(quotationdetailBean.getQuotationID());
        // Reformats the stored timestamp to drop the seconds. With no date, the view keeps its
        // layout text.
        if (quotationdetailBean.getQuotationDate()!=null && !TextUtils.isEmpty(quotationdetailBean.getQuotationDate())) {
            String seledDate = SalesGenieDateUtils.getFormattedDateTimeCode(quotationdetailBean.getQuotationDate(),
                    "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm");
            tvQuotationDate.setText(seledDate);
        }

        // A forward flag of "y" in any case shows the new layout and fills it through
        // newQuotationData. A null flag or any other value shows the old layout, which is filled
        // below.
        if (quotationdetailBean.getForwardFlag()!=null && quotationdetailBean.getForwardFlag().equalsIgnoreCase("y")) {
            layout_new.setVisibility(View.VISIBLE);
            layout_old.setVisibility(View.GONE);
            newQuotationData(quotationdetailBean);
        } else {
            layout_new.setVisibility(View.GONE);
            layout_old.setVisibility(View.VISIBLE);

            // Sums the rates of all taxes except TCS and EPC. Every tax entry needs a non-null
            // type and a numeric rate, or the parse throws. Example: two entries at 14 and 14 give
            // 28, which txtTax shows as 28.00.
            float sum = 0;
            for (int i = 0; i < quotationdetailBean.getTax().size(); i++) {
                if (!quotationdetailBean.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS") && !quotationdetailBean.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                    sum = sum + Float.parseFloat(quotationdetailBean.getTax().get(i).getCHARGRATE());
                }
            }
            txtTax.setText(String.valueOf(roundTwoDecimals(sum)));
            // This invoice figure is overwritten later, when setSellingPriceDiscount calls
            // setVehicleInvoicePrice.
            txtVehicleInvoicePrice.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getProformInvoiceAmount())));
            txtDiscount.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getProformDiscountAmount())));
            txtSellingPrice.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getSellingPrice())));
            if (!TextUtils.isEmpty(quotationdetailBean.getSellingPrice())) {
                // The selling price is cut to a whole number with longValue before the tax factor
                // is applied. Example: "500000.75" becomes 500000; with a tax sum of 28 the factor
                // is 1.28, so the ex-showroom price shows 640000.00.
                Float basePrice = Float.valueOf(Double.valueOf(Double.parseDouble(String.valueOf(quotationdetailBean.getSellingPrice()))).longValue());
                // sum is reused as the multiplier here (28 becomes 1.28), so it no longer holds
                // the percentage after this line.
                sum = (sum / 100) + 1;
                basePrice = basePrice * sum;
                txtExshowroomPrice.setText(String.valueOf(roundTwoDecimals(basePrice)));

            }

            // Reads the ex-showroom price back from its view. Empty text counts as 0, so without a
            // selling price any EPC amount is 0 unless the layout already gave the view text.
            float showroomPrice = Float.parseFloat(getStringFromView(txtExshowroomPrice, "0"));
            if (quotationdetailBean.getTax().size() > 0) {
                float sumEPC = 0;
                // EPC rates add up, and each EPC entry rewrites txt_epc with the running total, so
                // the view ends with all EPC rates applied to the ex-showroom price. Example:
                // 640000 with one EPC rate of 1 shows 6400.00. The EPC row becomes visible only if
                // an EPC entry exists, and setVehicleInvoicePrice checks that.
                for (int i = 0; i < quotationdetailBean.getTax().size(); i++) {
                    if (quotationdetailBean.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                        sumEPC = sumEPC + Float.parseFloat(quotationdetailBean.getTax().get(i).getCHARGRATE());
                        Float basePrice = showroomPrice * (sumEPC / 100);
                        layout_epc.setVisibility(View.VISIBLE);
                        txt_epc.setText(String.valueOf(roundTwoDecimals(basePrice)));
                    }
                }
            }

            // One params object with weight 1 is shared by each row and both of its text views, so
            // the description and the amount split the row evenly. The top margin is 12 pixels.
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            textViewParams.setMargins(0, 12, 0, 0);
            if (quotationdetailBean.getTax().size() > 0) {
                // Adds one description-and-amount row to linearLayoutTax for each tax except TCS
                // and EPC, in list order. The amount shown is the entry's own charge amount, not
                // one worked out from its rate.
                for (int i = 0; i < quotationdetailBean.getTax().size(); i++) {
                    Tax taxDetails = quotationdetailBean.getTax().get(i);
                    if (!taxDetails.getCHARGTYPE().equalsIgnoreCase("TCS") && !taxDetails.getCHARGTYPE().equalsIgnoreCase("EPC")) {
                        LinearLayout linearLayout = new LinearLayout(ViewQuotationDetailsActivity.this);
                        linearLayout.setLayoutParams(textViewParams);
                        TextView tv = new TextView(ViewQuotationDetailsActivity.this);
                        tv.setLayoutParams(textViewParams);
                        tv.setText(taxDetails.getCHARGDESC());
                        tv.setTextAppearance(ViewQuotationDetailsActivity.this, android.R.style.TextAppearance_Small);

                        linearLayout.addView(tv);
                        TextView tvValue = new TextView(ViewQuotationDetailsActivity.this);
                        tvValue.setLayoutParams(textViewParams);
                        tvValue.setText(String.valueOf(roundTwoDecimals(taxDetails.getCHARGAMNT())));
                        tvValue.setTextAppearance(ViewQuotationDetailsActivity.this, android.R.style.TextAppearance_Small);
                        tvValue.setGravity(Gravity.RIGHT);
                        tvValue.setTextColor(getResources().getColor(R.color.black));
                        linearLayout.addView(tvValue);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayoutTax.addView(linearLayout);
                    }
                }
            }

            // Each other-charge code fills its matching field. Codes are compared without case,
            // unknown codes are ignored, and a repeated code keeps the last entry's amount. Fields
            // with no matching charge stay empty and count as 0 in calculateOnRoadPrice.
            if (quotationdetailBean.getOtherCharges() != null && quotationdetailBean.getOtherCharges().size() > 0) {
                for (int i = 0; i < quotationdetailBean.getOtherCharges().size(); i++) {
                    if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ACC")) {
                        edtAccesories.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                    }
                    if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RG")) {
                        edtRegistration.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                    }
                    if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("HSNP")) {
                        edtHighSecurePlate.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                    }
                    if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("FT")) {
                        edtFastTag.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                    }
                    if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RT")) {
                        edtRoadTax.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                    }
                    if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS")) {
                        edtInsurance.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                    }
                    if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP")) {
                        edtZeroDep.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                    }
                    if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC")) {
                        edtIncidentalCharges.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                    }
                }
            }
            // Only the first shield entry and the first RSA entry are shown, and their amounts go
            // in unrounded.
            if (quotationdetailBean != null && quotationdetailBean.getShieldDetails() != null && quotationdetailBean.getShieldDetails().size() > 0) {
                txtShieldPlan.setText(quotationdetailBean.getShieldDetails().get(0).getCHARGDESC());
                edtShieldAmt.setText(quotationdetailBean.getShieldDetails().get(0).getCHARGAMNT());
            }
            if (quotationdetailBean != null && quotationdetailBean.getRsaDetails() != null && quotationdetailBean.getRsaDetails().size() > 0) {
                txtRSAPlan.setText(quotationdetailBean.getRsaDetails().get(0).getCHARGDESC());
                edtRSAAmt.setText(quotationdetailBean.getRsaDetails().get(0).getCHARGAMNT());
            }
            // Must run last, because it reads the selling price, discount and tax views filled
            // above and then prices the invoice, TCS and on-road total.
            setSellingPriceDiscount();

        }
    }

    /**
     * Fills the new layout. It works out the tax rate sum, ex-showroom price and EPC as the old
     * path does, fills a wider set of charge fields, and then calls setVehicleInvoicePriceNew,
     * which reads those fields back to price the TCS, the on-road price and the quotation total.
     */
    private void newQuotationData(GetQuotationdetailBean quotationdetailBean) {
        // Same non-TCS, non-EPC rate sum as in bindData. Here it is used only when the quotation
        // has no stored ex-showroom price.
        float sum = 0;
        for (int i = 0; i < quotationdetailBean.getTax().size(); i++) {
            if (!quotationdetailBean.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS") && !quotationdetailBean.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                sum = sum + Float.parseFloat(quotationdetailBean.getTax().get(i).getCHARGRATE());
            }
        }
        txt_total_addons.setText(quotationdetailBean.getAddOns());

        // A membership fee from getPurpleClubMembershipFeeIncTax that is present and not "NA"
        // ticks the checkbox and shows the fee; otherwise 0.0 is shown. The checkbox is disabled
        // in both cases, so it only displays state. The text of tvPCFView is added into the
        // quotation total.
        if (quotationdetailBean.getPurpleClubMembershipFeeIncTax() != null && !quotationdetailBean.getPurpleClubMembershipFeeIncTax().isEmpty() && !quotationdetailBean.getPurpleClubMembershipFeeIncTax().equalsIgnoreCase("NA")){
            cbPCFView.setChecked(true);
            cbPCFView.setEnabled(false);
            tvPCFView.setText(quotationdetailBean.getPurpleClubMembershipFeeIncTax());

        }else {
            tvPCFView.setText("0.0");
            cbPCFView.setEnabled(false);
            cbPCFView.setChecked(false);

        }

        txtDiscountNew.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getProformDiscountAmount())));

        // A stored ex-showroom price is shown as given. Only when there is none is it worked out
        // from the truncated selling price times (1 + rate sum / 100); for example, 500000 at 28
        // gives 640000.00.
        if (!TextUtils.isEmpty(quotationdetailBean.getExShowPrice())) {
            txtExshowroomPrice.setText(quotationdetailBean.getExShowPrice());
        } else if (!TextUtils.isEmpty(quotationdetailBean.getSellingPrice())) {
            Float basePrice = Float.valueOf(Double.valueOf(Double.parseDouble(String.valueOf(quotationdetailBean.getSellingPrice()))).longValue());
            basePrice = basePrice * ((sum / 100) + 1);
            txtExshowroomPrice.setText(String.valueOf(roundTwoDecimals(basePrice)));
        }
        float showroomPrice = Float.parseFloat(getStringFromView(txtExshowroomPrice, "0"));
        // Same EPC running total as the old layout. It is written to txt_epcNew and makes
        // layout_epcNew visible, which setVehicleInvoicePriceNew checks.
        if (quotationdetailBean.getTax().size() > 0) {
            float sumEPC = 0;
            for (int i = 0; i < quotationdetailBean.getTax().size(); i++) {
                if (quotationdetailBean.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("EPC")) {
                    sumEPC = sumEPC + Float.parseFloat(quotationdetailBean.getTax().get(i).getCHARGRATE());
                    Float basePrice = showroomPrice * (sumEPC / 100);
                    layout_epcNew.setVisibility(View.VISIBLE);
                    txt_epcNew.setText(String.valueOf(roundTwoDecimals(basePrice)));
                }
            }
        }
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        textViewParams.setMargins(0, 12, 0, 0);

        // Same code matching as the old layout, plus the AMC, CHI, OCI, OLT and ODD fields. A
        // repeated code keeps the last entry, and unmatched fields stay empty, counting as 0
        // later.
        if (quotationdetailBean.getOtherCharges() != null && quotationdetailBean.getOtherCharges().size() > 0) {
            for (int i = 0; i < quotationdetailBean.getOtherCharges().size(); i++) {
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ACC")) {
                    edtAccesoriesNew.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("AMC")) {
                    edtAmcValue.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RG")) {
                    edtRegistrationNew.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("HSNP")) {
                    edtHighSecurePlateNew.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("FT")) {
                    edtFastTagNew.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("RT")) {
                    edtRoadTaxNew.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("INS")) {
                    edtInsuranceNew.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ZDEP")) {
                    edtZeroDepNew.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("IC")) {
                    edtIncidentalChargesNew.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("CHI")) {
                    edt_comp_insurance.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("OCI")) {
                    etOtherIncidentalCharges.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("OLT")) {
                    etOtherLocalTax.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
                if (quotationdetailBean.getOtherCharges().get(i).getCHARGTYPE().equalsIgnoreCase("ODD")) {
                    etOdDisc.setText(String.valueOf(roundTwoDecimals(quotationdetailBean.getOtherCharges().get(i).getCHARGAMNT())));
                }
            }
        }

        // Only the first shield and RSA entries are shown, unrounded. Their amounts are later
        // added into the quotation total.
        if (quotationdetailBean != null && quotationdetailBean.getShieldDetails() != null && quotationdetailBean.getShieldDetails().size() > 0) {
            txtShieldPlanNew.setText(quotationdetailBean.getShieldDetails().get(0).getCHARGDESC());
            edtShieldAmtNew.setText(quotationdetailBean.getShieldDetails().get(0).getCHARGAMNT());
        }
        if (quotationdetailBean != null && quotationdetailBean.getRsaDetails() != null && quotationdetailBean.getRsaDetails().size() > 0) {
            txtRSAPlanNew.setText(quotationdetailBean.getRsaDetails().get(0).getCHARGDESC());
            edtRSAAmtNew.setText(quotationdetailBean.getRsaDetails().get(0).getCHARGAMNT());
        }

        // The financier and insurer rows are shown only when a non-empty name is present, and
        // hidden otherwise.
        if(quotationdetailBean.getFinancierName()!=null && !quotationdetailBean.getFinancierName().isEmpty()){
            tvFinancierName.setText(quotationdetailBean.getFinancierName());
            llFinancierName.setVisibility(View.VISIBLE);
        }else {
            llFinancierName.setVisibility(View.GONE);
        }

        if(quotationdetailBean.getInsurerName()!=null && !quotationdetailBean.getInsurerName().isEmpty()){
            tvInsurerName.setText(quotationdetailBean.getInsurerName());
            llInsurerName.setVisibility(View.VISIBLE);
        }else {
            llInsurerName.setVisibility(View.GONE);
        }

        // Must run last, because it reads the ex-showroom, EPC, charge, discount and fee views
        // filled above.
        setVehicleInvoicePriceNew();
    }

    /**
     * Writes the selling price minus the discount, both read back from their views (for example,
     * 500000.00 - 20000.00 shows 480000.00), and then prices the invoice from that figure.
     */
    private void setSellingPriceDiscount() {
        Float sellingPrice = Float.parseFloat(getStringFromView(txtSellingPrice, "0"));
        Float otherDiscount = Float.parseFloat(getStringFromView(txtDiscount, "0"));
        sellingPrice = sellingPrice - otherDiscount;
        txtSellingPriceDiscount.setText(String.valueOf(roundTwoDecimals(sellingPrice)));

        setVehicleInvoicePrice();
    }

    /**
     * The invoice is the discounted selling price times (1 + tax rate sum / 100), with the rate
     * sum read from txtTax. Example: 480000 at 28 gives 614400.00.
     */
    private void setVehicleInvoicePrice() {
        Float sellingPrice = Float.parseFloat(getStringFromView(txtSellingPriceDiscount, "0"));
        Float tcsValue = Float.parseFloat(getStringFromView(txtTax, "0"));
        tcsValue = tcsValue / 100;
        tcsValue = sellingPrice * tcsValue;
        Float invoicePrice = sellingPrice + tcsValue;
        txtVehicleInvoicePrice.setText(String.valueOf(roundTwoDecimals(invoicePrice)));

        // Only the last TCS entry counts: its rate replaces sumTCS instead of adding to it, and it
        // sets the label. Without any TCS entry, sumTCS stays 0.
        float sumTCS = 0;
        if (quotationdetailBean.getTax().size() > 0) {
            for (int i = 0; i < quotationdetailBean.getTax().size(); i++) {
                if (quotationdetailBean.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS")) {
                    tvLabelTCS.setText("TCS@ "+quotationdetailBean.getTax().get(i).getCHARGRATE()+"%");
                    sumTCS = Float.parseFloat(quotationdetailBean.getTax().get(i).getCHARGRATE());
                    sumTCS = sumTCS/100;
                }
            }
        }


        Float basePrice=0.0f;
        // TCS applies only when the invoice is over 1000000; at or below that, the zero string
        // resource is shown. Example: an invoice of 1200000 with EPC 6400 shown and a TCS rate of
        // 1 gives (1200000 + 6400) × 0.01 = 12064.00.
        if(invoicePrice>1000000){
            if (layout_epc.getVisibility() == View.VISIBLE) {
                basePrice = (Float.parseFloat(String.valueOf(getStringFromView(txtVehicleInvoicePrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(txt_epc, "0")))) * sumTCS;
            }else{
                basePrice = Float.parseFloat(String.valueOf(getStringFromView(txtVehicleInvoicePrice, "0"))) * sumTCS;
            }
            txtPercentileTCS.setText(String.valueOf(roundTwoDecimals(basePrice)));
        }else{
            txtPercentileTCS.setText(getResources().getString(R.string.number_zero));
        }

        // The on-road price is read from the views just written, so this must come after the
        // invoice and TCS updates.
        Float onRoadPrice = calculateOnRoadPrice();
        tvOnRoadPrice.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));
    }

    /**
     * Adds invoice, TCS, registration, plate, tag, road tax, insurance, zero dep, incidental and
     * EPC from their views, counting empty ones as 0. Accessories, shield and RSA are left out.
     * Any non-numeric text makes parseFloat throw.
     */
    private Float calculateOnRoadPrice() {
        Float onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(txtVehicleInvoicePrice, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(txtPercentileTCS, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtRegistration, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtHighSecurePlate, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtFastTag, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtRoadTax, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtInsurance, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtZeroDep, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtIncidentalCharges, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(txt_epc, "0")));
        return onRoadPrice;
    }

    private void setSellingPriceDiscountNew() {

        setVehicleInvoicePriceNew();
    }
    private void setVehicleInvoicePriceNew() {
        Float sellingPrice = Float.parseFloat(getStringFromView(txtSellingPriceDiscount, "0"));
        Float tcsValue = Float.parseFloat(getStringFromView(txtTax, "0"));
        tcsValue = tcsValue / 100;
        tcsValue = sellingPrice * tcsValue;
        Float invoicePrice = sellingPrice + tcsValue;

        // Same last-entry TCS rule as the old layout, with the label going to tvLabelTCSNew.
        float sumTCS = 0;
        if (quotationdetailBean.getTax().size() > 0) {
            for (int i = 0; i < quotationdetailBean.getTax().size(); i++) {
                if (quotationdetailBean.getTax().get(i).getCHARGTYPE().equalsIgnoreCase("TCS")) {
                    tvLabelTCSNew.setText("TCS@ "+quotationdetailBean.getTax().get(i).getCHARGRATE()+"%");
                    sumTCS = Float.parseFloat(quotationdetailBean.getTax().get(i).getCHARGRATE());
                    sumTCS = sumTCS/100;
                }
            }
        }

        Float exShowRoomPrice = Float.parseFloat(String.valueOf(getStringFromView(txtExshowroomPrice, "0")));
        Float basePrice;

        // Here both the 1000000 threshold and the TCS base use the ex-showroom price. EPC is added
        // to the base only when its row is visible. Example: 1500000 with no EPC and a rate of 1
        // gives 15000.00.
        if(exShowRoomPrice>1000000){
            if (layout_epcNew.getVisibility() == View.VISIBLE) {
                basePrice = (Float.parseFloat(String.valueOf(getStringFromView(txtExshowroomPrice, "0"))) + Float.parseFloat(String.valueOf(getStringFromView(txt_epcNew, "0")))) * sumTCS;
            }else{
                basePrice = Float.parseFloat(String.valueOf(getStringFromView(txtExshowroomPrice, "0"))) * sumTCS;
            }
            txtPercentileTCSNew.setText(String.valueOf(roundTwoDecimals(basePrice)));
        }else{
            txtPercentileTCSNew.setText(getResources().getString(R.string.number_zero));
        }

        // Reads the TCS just written, so it must follow the threshold branch.
        Float onRoadPrice = calculateOnRoadPriceNew();
        tvOnRoadPriceNew.setText(String.valueOf(roundTwoDecimals(onRoadPrice)));

        // Add-ons counted on top of the on-road price: shield, RSA, accessories, AMC, other
        // incidental charges and the membership fee. Example: on-road 700000 plus 5000 shield and
        // 2000 RSA gives 707000.00.
        Float totalAmount = Float.parseFloat(String.valueOf(getStringFromView(edtShieldAmtNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtRSAAmtNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtAccesoriesNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtAmcValue, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(etOtherIncidentalCharges, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(tvPCFView, "0")));
        Float totalValue = totalAmount + onRoadPrice;
        txt_total_quotation.setText(String.valueOf(roundTwoDecimals(totalValue)));
    }
    /**
     * Adds ex-showroom, TCS, registration, plate, tag, road tax, insurance, zero dep, incidental,
     * EPC, CHI insurance and other local tax, then subtracts the discount from txtDiscountNew.
     * Empty views count as 0.
     */
    private Float calculateOnRoadPriceNew() {
        Float onRoadPrice = Float.parseFloat(String.valueOf(getStringFromView(txtExshowroomPrice, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(txtPercentileTCSNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtRegistrationNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtHighSecurePlateNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtFastTagNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtRoadTaxNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtInsuranceNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtZeroDepNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edtIncidentalChargesNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(txt_epcNew, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(edt_comp_insurance, "0"))) +
                Float.parseFloat(String.valueOf(getStringFromView(etOtherLocalTax, "0"))) -
                Float.parseFloat(String.valueOf(getStringFromView(txtDiscountNew, "0")));
        return onRoadPrice;
    }

    /**
     * Returns the view's text, or the default when the text is empty or the view shows no text.
     * Callers pass "0" so that empty fields add nothing to sums. The result is not checked to be
     * numeric.
     */
    private String getStringFromView(View view, String defaultString) {
        if (view instanceof TextView) {
            TextView tempView = (TextView) view;
            String text = tempView.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                return tempView.getText().toString();
            } else {
                return defaultString;
            }
        } else if (view instanceof EditText) {
            EditText tempView = (EditText) view;
            String text = tempView.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                return tempView.getText().toString();
            } else {
                return defaultString;
            }
        } else {
            return defaultString;
        }
    }

    /**
     * Null or empty input gives "00.00". Otherwise DecimalFormat rounds to at most two decimals
     * and String.format pads to exactly two, so "1234.567" gives "1234.57" and "5" gives "5.00".
     * Non-numeric input throws.
     */
    private String roundTwoDecimals(String value) {
        if (TextUtils.isEmpty(value)) {
            return "00.00";
        } else {
            double tempValue = Double.parseDouble(value);
            DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            return String.format(Locale.US, "%.2f", Float.valueOf(Float.parseFloat(twoDForm.format(tempValue))));
        }
    }

    /**
     * Same two-step rounding for a Float; for example, 12064.0 gives "12064.00" and 614400.456
     * gives "614400.46".
     */
    private String roundTwoDecimals(Float value) {
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return String.format(Locale.US, "%.2f", Float.valueOf(Float.parseFloat(twoDForm.format(value))));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Only the toolbar's up arrow is handled here, and it closes the screen. Other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish(); // close this activity and return to the previous one
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
