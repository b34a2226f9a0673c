/*
 * Lists the VR records of one enquiry passed in the launching intent. onCreate sets up the action
 * bar and list view first. Only when extras exist does it read the enquiry bean, colour the bars
 * from the enquiry's qualification, and hand the bean's VR list to VRDetailsAdapter in a vertical
 * list.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.VRDetailsAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.FlatEnquiryBean;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

public class VRDetailsListActivity extends AppCompatActivity {

    private Context mContext;
    private Bundle bundle;
    private FlatEnquiryBean flatEnquiryBean;
    private RecyclerView rv_vr_details;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vr_details_list);
        mContext = VRDetailsListActivity.this;

        bundle = getIntent().getExtras();

        // initViews runs before the extras check, so the title and up arrow appear even when no
        // enquiry was passed. It relies on the theme supplying the action bar, because
        // setSupportActionBar is not called here.
        initViews();
        if (bundle !=null){
            flatEnquiryBean = bundle.getParcelable("vr_details");
            setUpVRDetails();
        }
    }

    private void initViews() {
        getSupportActionBar().setTitle("VR Details");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rv_vr_details = findViewById(R.id.rv_vr_details);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, is treated as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void setUpVRDetails() {
        EnquiryQueries enquiryQueries = new EnquiryQueries(mContext);
        // The server enquiry ID is mapped to the local one first; that enquiry's qualification
        // then picks the colour resource for both bars.
        String qualification= enquiryQueries.getQualificationByEnqID(enquiryQueries.getLocalEnqIDFromServerEnq(flatEnquiryBean.getEnquiryServerId()));

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(qualification)))));
        if (ApplicationUtils.isAndroid5()) {
            getWindow().setStatusBarColor(Color.parseColor(getString(ApplicationUtils.getIndicatorColor(qualification))));
        }

        Log.d("my_tag", "setUpVRDetails: "+flatEnquiryBean.getVRDetails());
        rv_vr_details.setLayoutManager(new LinearLayoutManager(mContext));
        rv_vr_details.setAdapter(new VRDetailsAdapter(mContext,flatEnquiryBean.getVRDetails()));

    }
}
