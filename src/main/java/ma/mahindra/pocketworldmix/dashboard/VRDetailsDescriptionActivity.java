/*
 * Shows one VR record, passed in the launching intent, as a read-only detail screen. onCreate
 * reads the parcelable, then initViews fills the toolbar header and the detail rows from the bean
 * and from master-data lookups, and adds one row per accessory. The enquiry's qualification, found
 * through its local enquiry ID, sets the action bar and status bar colour. The menu keeps only a
 * close action, which finishes the screen.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.jsonbeans.AccessoriesPOJO;
import ma.mahindra.pocketworldmix.beans.jsonbeans.VRDetailsBean;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

public class VRDetailsDescriptionActivity extends AppCompatActivity {

    private Context mContext;
    private Bundle bundle;
    /**
     * Parcelable read from the "vr_details" extra; every view this screen fills reads from it, so
     * it must be set before initViews runs.
     */
    private VRDetailsBean vrDetailsBean;
    TextView tvEnquiryID;
    TextView tvUserName;
    TextView tvCreatedDate;
    TextView tv_sales_man_1,tv_vr_reference_no_1,tv_vr_model_group_1,tv_vr_variant_1, tv_vr_color_1,tv_vr_seating_1,tv_vr_model_1,tv_vr_modified_date_1,txt_no_accessories;

    private LinearLayout ll_accessories;
    private MPWSharedPref mpwSharedPref;

    private LinearLayout ll_salesman;

    MasterSyncQueries masterSyncQueries;
    EnquiryQueries enquiryQueries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vrdetails_description);
        mContext = VRDetailsDescriptionActivity.this;
        mpwSharedPref = new MPWSharedPref(mContext);
        bundle = getIntent().getExtras();
        // With no extras, initViews is skipped: the layout stays unfilled and the toolbar is never
        // installed as the action bar.
        if (bundle != null) {
            vrDetailsBean = bundle.getParcelable("vr_details");
            initViews();
        }
    }

    private void initViews() {

        // Both query helpers are created before setToolBarView and getValueByNameMODEL_VARIANT use
        // them; creating them later would leave those fields null when they are read.
        enquiryQueries = new  EnquiryQueries(mContext);
        enquiryQueries.getEnquiryDataByEnquiryID(enquiryQueries.getLocalEnqIDFromServerEnq(vrDetailsBean.getEnquiryID()));

        masterSyncQueries = new MasterSyncQueries(mContext);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tvEnquiryID = findViewById(R.id.tv_enquiry_id);
        tvUserName = findViewById(R.id.tv_user_name);
        tvCreatedDate = findViewById(R.id.tv_created_date);
        tv_sales_man_1 = findViewById(R.id.tv_sales_man_1);

        // The VR reference number is passed as the second argument, so the header's uppercased
        // line shows that number, e.g. "vr-12" appears as "VR-12".
        setToolBarView(vrDetailsBean.getEnquiryID(),vrDetailsBean.getVRReferenceNo(),vrDetailsBean.getVRDemoDateCreated());

        getSupportActionBar().setTitle(vrDetailsBean.getEnquiryID() + " - " + vrDetailsBean.getVRReferenceNo());

        ll_accessories = findViewById(R.id.ll_accessories);
        ll_salesman = findViewById(R.id.ll_salesman);

        tv_vr_reference_no_1 = findViewById(R.id.tv_vr_reference_no_1);
        tv_vr_model_group_1 = findViewById(R.id.tv_vr_model_group_1);
        tv_vr_variant_1 = findViewById(R.id.tv_vr_variant_1);
        tv_vr_color_1 = findViewById(R.id.tv_vr_color_1);
        tv_vr_seating_1 = findViewById(R.id.tv_vr_seating_1);
        tv_vr_model_1 = findViewById(R.id.tv_vr_model_1);
        tv_vr_modified_date_1 = findViewById(R.id.tv_vr_modified_date_1);
        txt_no_accessories = findViewById(R.id.txt_no_accessories);

        // Model group, colour and model come from master data keyed by this VR's colour, variant
        // and model group codes; the other rows come straight from the bean.
        ApplicationUtils.setTextDash(tv_vr_reference_no_1,vrDetailsBean.getVRReferenceNo());
        ApplicationUtils.setTextDash(tv_vr_model_group_1,getValueByNameMODEL_VARIANT("modelgroupdesc"));
        ApplicationUtils.setTextDash(tv_vr_variant_1,vrDetailsBean.getVariantDescription());
        ApplicationUtils.setTextDash(tv_vr_color_1,getValueByNameMODEL_VARIANT("color"));
        ApplicationUtils.setTextDash(tv_vr_seating_1,vrDetailsBean.getSeatCapacity());
        ApplicationUtils.setTextDash(tv_vr_model_1,getValueByNameMODEL_VARIANT("modeldesc"));
        ApplicationUtils.setTextDash(tv_vr_modified_date_1,vrDetailsBean.getVRDemoDateModified());

        Log.d("my_tag1", "initViews: "+mpwSharedPref.getDMSEmpCode());

        // The salesman row stays only when the VR's salesman code matches the logged-in employee
        // code, compared case-insensitively; the name shown is the stored one for that employee,
        // not a value from the bean.
        if (vrDetailsBean.getSalesManCode().equalsIgnoreCase(""+mpwSharedPref.getDMSEmpCode()))
            ApplicationUtils.setTextDash(tv_sales_man_1,mpwSharedPref.getSalesManName());
        else
            ll_salesman.setVisibility(View.GONE);


        // An empty accessory list shows the placeholder text; a non-empty one fills the container
        // and hides the placeholder.
        if (vrDetailsBean.getAccessoriesDetails().size()>0){
            setUpAccessories();
            txt_no_accessories.setVisibility(View.GONE);
        }else{
            txt_no_accessories.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates one list-item row per accessory, sets its text to the accessory code and appends it
     * in list order; rows are only added, so a second call would repeat them.
     */
    private void setUpAccessories() {
        ll_accessories.setVisibility(View.VISIBLE);

        for (AccessoriesPOJO accessoriesPOJO : vrDetailsBean.getAccessoriesDetails()){
            View accessories_view = LayoutInflater.from(mContext).inflate(R.layout.adapter_accessories_list_item,null,false);

            TextView txt_accessory_name = accessories_view.findViewById(R.id.txt_accessory_name);

            txt_accessory_name.setText(accessoriesPOJO.getAccessoryCode()+"");

            ll_accessories.addView(accessories_view);

        }

    }


    /**
     * The branch tests the bean's reference number, not the parameter. With a reference number,
     * the name and date lines show and the colour follows the qualification; otherwise both lines
     * hide and the non-follow-up colour is used.
     */
    public void setToolBarView(String enquiryID,String customer_name,String CreatedDate){
        tvEnquiryID.setText("Enquiry No. "+enquiryID);
        if (vrDetailsBean.getVRReferenceNo() !=null) {
            tvUserName.setText(customer_name.toUpperCase());
            tvUserName.setVisibility(View.VISIBLE);
            tvCreatedDate.setText("Created on: "+CreatedDate);
            tvCreatedDate.setVisibility(View.VISIBLE);

            String qualification= enquiryQueries.getQualificationByEnqID(enquiryQueries.getLocalEnqIDFromServerEnq(vrDetailsBean.getEnquiryID()));

            // getIndicatorColor yields a string resource holding colour text; Color.parseColor
            // throws IllegalArgumentException if that text is not a colour format it accepts.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(qualification)))));
            // setStatusBarColor exists only from API 21, so it is called only when isAndroid5
            // holds.
            if (ApplicationUtils.isAndroid5()) {
                getWindow().setStatusBarColor(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(qualification))));
            }        }

        else {
            tvUserName.setVisibility(View.GONE);
            tvCreatedDate.setVisibility(View.GONE);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.color_follow_up_non))));
            if (ApplicationUtils.isAndroid5()) {
                getWindow().setStatusBarColor(Color.parseColor(getString(R.color.color_follow_up_non)));
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_follow_up_detail, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The first item of the inflated menu is hidden on every preparation, so it never appears.
        menu.getItem(0).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            // Close finishes the activity, and the event still goes on to the superclass.
            case R.id.action_close:
                finish();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up one named column, e.g. "color", from master model and variant data for this VR's
     * colour, variant and model group codes; it needs masterSyncQueries, which initViews sets.
     */
    public String getValueByNameMODEL_VARIANT(String columnName) {
        return masterSyncQueries.getMODELGROUP_VARIENT_ByName(columnName, vrDetailsBean.getVRModelColour(), vrDetailsBean.getVariantCode(), vrDetailsBean.getModelGroupCode());
    }
}
