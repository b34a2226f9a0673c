/*
 * Builds a vehicle quotation screen for one enquiry. onCreate sets up the toolbar and reads the
 * enquiry context from the launch intent: plain values from a nested "bundle_values" bundle and a
 * serialized GetQuotationdetailBean. It then may ask for storage permissions, looks up the variant
 * code locally and starts two background database reads, whose results come back through
 * callbacks. setCopyData overlays the saved quotation's fee and charge values onto a freshly
 * fetched price response before passing it to bindDataNew. The fields carry that enquiry context
 * between onCreate, the callbacks and the binding steps.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import java.util.ArrayList;
import java.util.Locale;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.quotationbeans.CreateQuotationFormBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetVehicleSchemePriceResponse;
import ma.mahindra.pocketworldmix.beans.quotationbeans.OtherCharge;
import ma.mahindra.pocketworldmix.beans.quotationbeans.Tax;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

import org.jetbrains.annotations.Nullable;

/**
 * The activity is its own listener for clicks, spinner selections and checkbox changes, and its
 * own CallBackInterface, so widget events and the follow-up query result all arrive at this one
 * object.
 */
public class QuotationCreationActivity extends AppCompatActivity implements View.OnClickListener
        , AdapterView.OnItemSelectedListener, CallBackInterface, CompoundButton.OnCheckedChangeListener{

    /**
     * Starts false and is passed to setEnableDisableCheckBoxView at the end of onCreate, so the
     * checkbox view always opens in the state for false.
     */
    private boolean isEnableCheckBox=false;

    private String enquiryType,enquiryID;
    Context mContext;
    public CreateQuotationFormBean createQuotationFormBean;
    private MPWSharedPref mpwSharedPref;

    /**
     * All but interestedModelVariantCode come straight from the "bundle_values" bundle in
     * onCreate; that one is looked up from the local enquiry store using serverEnquiryID.
     */
    String locationCode,parentCode,modelCode,serverEnquiryID,interestedModelVariantCode,interestedModelVariant;

    /**
     * Set from the "QuotationDetails" intent extra. setCopyData reads it with no null check, so
     * setCopyData may only run when that extra was supplied.
     */
    private GetQuotationdetailBean quotationdetailBean;
    private String existStatus,finacerName,insurerName;
    String custName;
    private ArrayList<Tax> taxArrayList;
    private ArrayList<OtherCharge> otherChargeArrayList;
    /**
     * Receives the profile read started in getProfile, separately from this activity's own
     * callback, which gets the follow-up read.
     */
    CallBackInterface<String> KVPairBeanCallBackInterface;

    /**
     * Fills the Purple Club fee fields only when the saved fee including tax is non-null,
     * non-empty, and not "NA" or "0.0", compared without case. A text such as "0" or "0.00" still
     * passes, so a zero fee in another format is copied.
     */
    private void setCopyData(GetVehicleSchemePriceResponse getVehicleSchemePriceResponse){
        if(quotationdetailBean.getPurpleClubMembershipFeeIncTax()!=null && !quotationdetailBean.getPurpleClubMembershipFeeIncTax().isEmpty()
                && !quotationdetailBean.getPurpleClubMembershipFeeIncTax().equalsIgnoreCase("NA")
                && !quotationdetailBean.getPurpleClubMembershipFeeIncTax().equalsIgnoreCase("0.0")){

            getVehicleSchemePriceResponse.setPurpleClubMembershipFeeTaxAmount(quotationdetailBean.getPurpleClubMembershipFeeTaxAmount());
            getVehicleSchemePriceResponse.setPurpleClubMembershipFee(quotationdetailBean.getPurpleClubMembershipFee());
            getVehicleSchemePriceResponse.setPurpleClubMembershipFeePercent(quotationdetailBean.getPurpleClubMembershipFeeTaxPercent());
            getVehicleSchemePriceResponse.setPurpleClubMembershipFeeIncTax(quotationdetailBean.getPurpleClubMembershipFeeIncTax());
        }

        // Each charge in the new response whose CHARGTYPE is one of the listed codes is replaced,
        // in place, by the saved charge of the same type. The inner loops never break, so the last
        // saved match wins. Example: response [ACC, INS] with saved [INS a, ACC b, INS c] becomes
        // [b, c]. Response charges with no saved match, or with an unlisted type, keep their
        // fetched values.
        if(getVehicleSchemePriceResponse.getOtherCharges()!=null && getVehicleSchemePriceResponse.getOtherCharges().size()>0){
            for(int m=0;m<getVehicleSchemePriceResponse.getOtherCharges().size();m++){
                // Each replacement puts in a charge of the same type, so the later type checks for
                // this slot still fail and a slot is replaced for only one type. Both lists and
                // every CHARGTYPE must be non-null, or these calls throw.
                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("ACC")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("ACC")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }

                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("AMC")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("AMC")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("RG")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("RG")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("HSNP")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("HSNP")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("FT")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("FT")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("RT")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("RT")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("INS")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("INS")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("ZDEP")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("ZDEP")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("IC")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("IC")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("OCI")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("OCI")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("OLT")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("OLT")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("ODD")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("ODD")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }

                if(getVehicleSchemePriceResponse.getOtherCharges().get(m).getCHARGTYPE().equalsIgnoreCase("CHI")){
                    for(int n=0;n<quotationdetailBean.getOtherCharges().size();n++){
                        if(quotationdetailBean.getOtherCharges().get(n).getCHARGTYPE().equalsIgnoreCase("CHI")){
                            getVehicleSchemePriceResponse.getOtherCharges().set(m,quotationdetailBean.getOtherCharges().get(n));
                        }
                    }
                }
            }
        }

        // Gets the same response object, with its charge list changed in place rather than copied.
        bindDataNew(getVehicleSchemePriceResponse);
    }

    /**
     * Rounds by formatting to two decimals and parsing back, so 3.14159f becomes "3.14" and then
     * 3.14f. The result is still a float, so it holds only the nearest float to the two-decimal
     * value.
     */
    public static float roundOffTo2DecPlaces(float val)
    {
        // Fixed locale so the formatted text always uses '.' and parses back
        return Float.parseFloat(String.format(Locale.US, "%.2f", val));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_create_quotation);
        mContext=QuotationCreationActivity.this;
        // The form bean and both lists are created fresh on every onCreate, so a recreated
        // activity starts with an empty form.
        createQuotationFormBean=new CreateQuotationFormBean();

        taxArrayList=new ArrayList<>();
        otherChargeArrayList=new ArrayList<>();
        mpwSharedPref = new MPWSharedPref(mContext);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.text_quotation));
        // Relies on the colour resource being stored as a hex string that Color.parseColor
        // accepts. Otherwise parseColor throws here.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorAccent))));

        // setStatusBarColor exists only from API 21, so it is only called when
        // ApplicationUtils.isAndroid5 reports that level.
        if (ApplicationUtils.isAndroid5()) {
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
            getWindow().setStatusBarColor(Color.parseColor(getString(R.color.colorAccent)));
        }

        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();
        // The launching intent must carry extras holding a "bundle_values" bundle. If either is
        // missing, the following getString calls throw.
        Bundle bg=bundle.getBundle("bundle_values");

        locationCode=bg.getString("LOCATION_CODE");
        parentCode=bg.getString("PARENT_CODE");
        modelCode=bg.getString("MODEL_CODE");
        serverEnquiryID=bg.getString("ENQUIRY_SERVER_ID");
        interestedModelVariant=bg.getString("MODEL_VARIANT");
        enquiryID=bg.getString("enquiryID");
        enquiryType=bg.getString("enquiryType");
        existStatus=bg.getString("EXIST_STATUS");
        finacerName=bg.getString("FINANCERNAME");
        insurerName=bg.getString("INSURERNAME");
        // Unlike the other values, the quotation details are read from the intent's top-level
        // extras, not from the nested bundle.
        quotationdetailBean= (GetQuotationdetailBean) getIntent().getSerializableExtra("QuotationDetails");

        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The request is made only when both storage permissions are denied. If either is already
        // granted, nothing is asked. Request code 77 identifies this request in the result
        // callback.
        if (permission != PackageManager.PERMISSION_GRANTED && permission1 != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},77
            );
        }

        // The variant code is keyed by the server enquiry ID read just above, so that ID must be
        // read first.
        interestedModelVariantCode=new EnquiryQueries<>(mContext).getVariantCodeForQuotation(serverEnquiryID);
        custName=bg.getString("CUST_NAME");
        // initViews runs before the two background reads are started, so the views their callbacks
        // fill are already in place when results arrive.
        initViews();
        readFollowUpDetail();
        getProfile();

        setEnableDisableCheckBoxView(isEnableCheckBox);
    }

    /**
     * Runs "read_follow_up_details" on APP_FOLLOWUP_TABLE with enquiryID as the only argument, and
     * delivers the result to this activity's CallBackInterface.
     */
    private void readFollowUpDetail(){
        new BackgroundQueries<>(mContext,"read_follow_up_details","APP_FOLLOWUP_TABLE",this)
                .execute(new String[]{enquiryID});
    }

    /**
     * Get Executive profile from DB
     */
    private void getProfile() {
        // Uses the application context rather than the activity, and reads the "mpw_dsc_profile"
        // key from APP_KVPAIR_TABLE. The result goes to KVPairBeanCallBackInterface, not to this
        // activity.
        new BackgroundQueries<>(getApplicationContext(),
                "read", "APP_KVPAIR_TABLE", KVPairBeanCallBackInterface)
                .execute(new String[]{"mpw_dsc_profile"});
    }
}
