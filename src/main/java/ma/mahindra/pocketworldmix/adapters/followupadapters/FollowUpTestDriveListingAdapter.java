/*
 * Binds a list of test drive records into RecyclerView rows, showing each record's feedback id,
 * date, a model group name looked up from master tables, a pending or done status, a qualification
 * colour bar and a rating callout. The lookups go through the MasterSyncQueries and EnquiryQueries
 * objects, which are built once in the constructor and reused on every bind. The model group code
 * and enquiry segment passed to the constructor apply to every row. Tapping a row whose record has
 * no feedback attribute details opens TestDriveActivity with the model code and enquiry ids, and
 * taps on rows marked done do nothing.
 */
package ma.mahindra.pocketworldmix.adapters.followupadapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.dashboard.TestDriveActivity;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

public class FollowUpTestDriveListingAdapter extends RecyclerView.Adapter<FollowUpTestDriveListingAdapter.TestDriveViewHolder> {

    private static final String LOG_TAG = FollowUpTestDriveListingAdapter.class.getSimpleName();

    private final Context mContext;
    /**
     * The caller's list reference is kept rather than a copy, so getItemCount and every bind read
     * it directly, and later changes to it appear only after the usual notify calls.
     */
    private final ArrayList<TestDriveDBBean> testDriveDBBean;
    private final MasterSyncQueries masterSyncQueries;
    private EnquiryQueries enquiryQueries;
    /**
     * Both values are fixed for the adapter's lifetime, so every row shows the same model group
     * name and every click passes the same model code.
     */
    private String modelGrpCode, enquirySegment;

    public FollowUpTestDriveListingAdapter(Context context, ArrayList<TestDriveDBBean> followUpDBBeans, String modelGroupCode, String enquiryType) {
        mContext = context;
        testDriveDBBean = followUpDBBeans;
        masterSyncQueries = new MasterSyncQueries(mContext);
        enquiryQueries = new EnquiryQueries(mContext);
        modelGrpCode = modelGroupCode;
        enquirySegment = enquiryType;
        // Serialises the whole list to JSON at verbose level on each construction, which costs
        // time in proportion to the list size.
        Log.v(LOG_TAG, new Gson().toJson(followUpDBBeans));
    }

    @NonNull
    @Override
    public TestDriveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       // Passing the parent with attachToRoot false lets the inflated row get the parent's layout
       // params while leaving the RecyclerView to attach it itself.
       return new TestDriveViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.items_followup_test_drive, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull TestDriveViewHolder testDriveViewHolder, final int position) {
        testDriveViewHolder.tv_test_drive_name.setText(testDriveDBBean.get(position).getTestdrivefeedbackid());
        // This label depends only on modelGrpCode, so the same database lookup runs and returns
        // the same name for each bound row.
        testDriveViewHolder.id_tv_vehicle_status.setText(masterSyncQueries
                .getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc",
                        "modelgroupcd", modelGrpCode));
        // For a segment of "C" in any case, the label is overwritten with the name from the
        // commercial table; the first lookup above still runs, and its result is discarded. The
        // null check comes first, so a null segment keeps the default label.
        if(null != enquirySegment && enquirySegment.equalsIgnoreCase("C")){
            testDriveViewHolder.id_tv_vehicle_status.setText(masterSyncQueries
                    .getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc",
                            "ModelGroupCode", modelGrpCode));
        }
        testDriveViewHolder.tv_test_drive_date.setText(testDriveDBBean.get(position).getTestdrivedate());

        /*Without feedback attribute details the test drive is still pending, otherwise it is marked as done */

        if (testDriveDBBean.get(position).getAttributeDetails().isEmpty()) {
            testDriveViewHolder.tv_test_drive_completed_status.setTextColor(Color.RED);
            testDriveViewHolder.tv_test_drive_completed_status.setText("Pending");
            // Rows are recycled, so the tick icon set in the done branch must be cleared here, or
            // a pending row could show a previous row's icon.
            testDriveViewHolder.tv_test_drive_completed_status.setCompoundDrawables(null, null, null, null);
        } else {
           testDriveViewHolder.tv_test_drive_completed_status.setText("Done");
           // setCompoundDrawablesWithIntrinsicBounds sizes the icon from its own intrinsic bounds,
           // which setCompoundDrawables would not do for a freshly loaded drawable.
           testDriveViewHolder.tv_test_drive_completed_status.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.done), null, null, null);
           testDriveViewHolder.tv_test_drive_completed_status.setTextColor(mContext.getResources().getColor(R.color.follow_up_text_color) );

        }

        //To Set color Indication bar
        testDriveViewHolder.id_color_indicator.setBackgroundResource(ApplicationUtils.getIndicatorColor(
                 enquiryQueries.getQualificationByEnqID(testDriveDBBean.get(position).getEnquiryid())));

        String overallRating = testDriveDBBean.get(position).getOverallRating();
        // A null rating becomes "" so that switching on a String does not throw a
        // NullPointerException. Trimming lets a padded code such as "EX " still match "EX".
        switch (overallRating == null ? "" : overallRating.trim()) {
            case "EX":
                testDriveViewHolder.tv_test_drive_feed_back.setText("Truly Exceptional");
                testDriveViewHolder.iv_test_drive_feedback.setImageResource(R.drawable.truly_exceptional_coloured);
                testDriveViewHolder.tv_test_drive_feed_back.setBackgroundResource(R.drawable.truly_exceptional_call_out);
                break;
            case "GO":
                testDriveViewHolder.tv_test_drive_feed_back.setText("Exceptional");
                testDriveViewHolder.iv_test_drive_feedback.setImageResource(R.drawable.exceptional_coloured);
                testDriveViewHolder.tv_test_drive_feed_back.setBackgroundResource(R.drawable.exceptional_call_out);
                break;
            case "FA":
                testDriveViewHolder.tv_test_drive_feed_back.setText("Average");
                testDriveViewHolder.iv_test_drive_feedback.setImageResource(R.drawable.average_coloured);
                testDriveViewHolder.tv_test_drive_feed_back.setBackgroundResource(R.drawable.average_call_out);
                break;
            case "PO":
                testDriveViewHolder.tv_test_drive_feed_back.setText("Not Acceptable");
                testDriveViewHolder.iv_test_drive_feedback.setImageResource(R.drawable.not_acceptable_coloured);
                testDriveViewHolder.tv_test_drive_feed_back.setBackgroundResource(R.drawable.not_acceptable_call_out);
                break;
            // An empty, null or unknown code clears the text, icon and background, so a recycled
            // row does not keep the previous row's rating.
            default:
                testDriveViewHolder.tv_test_drive_feed_back.setText("");
                testDriveViewHolder.iv_test_drive_feedback.setImageDrawable(null);
                testDriveViewHolder.tv_test_drive_feed_back.setBackgroundResource(0);
                break;
        }
        //On clicking list item
        testDriveViewHolder.relative_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending check is repeated against the list at click time, not taken from
                // bind time. If a record has gained attribute details since it was bound, the tap
                // does nothing.
                if (testDriveDBBean.get(position).getAttributeDetails().isEmpty()) {
                    Intent i = new Intent(mContext, TestDriveActivity.class);
                    i.putExtra("selectedModelCode", modelGrpCode);
                    i.putExtra("enquiry_id", testDriveDBBean.get(position).getEnquiryid());
                    i.putExtra("server_enquiry_id", testDriveDBBean.get(position).getServerEnqNo());
                    // This segment extra is derived again from the model code through
                    // EnquiryQueries; it is not the enquirySegment field passed to the
                    // constructor.
                    i.putExtra("enquiry_segment",enquiryQueries.getEnquirySegmentFromModelCode(modelGrpCode));
                    mContext.startActivity(i);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return testDriveDBBean.size();
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding only sets values on the
     * cached references.
     */
    public class TestDriveViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative_layout;
        TextView id_color_indicator,id_tv_vehicle_status;
        ImageView iv_test_drive_feedback;
        TextView tv_test_drive_name, tv_test_drive_date, tv_test_drive_completed_status, tv_test_drive_feed_back;

        public TestDriveViewHolder(@NonNull View itemView) {
            super(itemView);
            relative_layout = itemView.findViewById(R.id.relative_layout);
            id_color_indicator = itemView.findViewById(R.id.id_color_indicator);
            iv_test_drive_feedback = itemView.findViewById(R.id.iv_test_drive_feedback);
            tv_test_drive_name = itemView.findViewById(R.id.tv_test_drive_name);
            id_tv_vehicle_status = itemView.findViewById(R.id.id_tv_vehicle_status);
            tv_test_drive_date = itemView.findViewById(R.id.tv_test_drive_date);
            tv_test_drive_completed_status = itemView.findViewById(R.id.tv_test_drive_completed_status);
            tv_test_drive_feed_back = itemView.findViewById(R.id.tv_test_drive_feed_back);
        }
    }
}
