/*
 * Lists saved test drives and fills each row at bind time from the bean plus lookups through
 * EnquiryQueries and MasterSyncQueries. A row shows the customer name and qualification colour of
 * the linked enquiry, the best available enquiry number, a vehicle name reached through two master
 * lookups, the date and the overall feedback rating. Known rating codes replace the master text
 * with a fixed label, icon and callout. Any other value restores the drawables each holder
 * captured from its freshly inflated layout.
 */
package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

/**
 * Class to show list of test drives with their enquiry details
 */

public class TestDriveListingAdapter extends RecyclerView.Adapter<TestDriveListingAdapter.TestDriveViewHolder> {
    private final Context mContext;
    private final ArrayList<TestDriveDBBean> testDriveDBBeen;
    private final EnquiryQueries enquiryQueries;
    private final MasterSyncQueries masterSyncQueries;


    public TestDriveListingAdapter(Context mContext, ArrayList<TestDriveDBBean> testDriveDBBeen) {
        this.mContext = mContext;
        this.testDriveDBBeen = testDriveDBBeen;
        // Both query helpers are built once per adapter and reused on every bind.
        enquiryQueries = new EnquiryQueries(this.mContext);
        masterSyncQueries = new MasterSyncQueries(this.mContext);
    }

    @Override
    public TestDriveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.items_test_drive, parent, false);
        return new TestDriveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestDriveViewHolder holder, int position) {
        TestDriveDBBean testDriveDBBean = testDriveDBBeen.get(position);
        // These lookups run again on every bind, including when a row scrolls back into view.
        holder.tv_test_drive_name.setText(enquiryQueries.getCutomerNameFromEnquiryID(testDriveDBBean.getEnquiryid()));
        String serverEnqID = enquiryQueries.getServerEnqID(testDriveDBBean.getEnquiryid());
        // The enquiry number falls back in order: the bean's own server number, then the server id
        // looked up for the enquiry, then the local enquiry id. For example, a null server number
        // and a lookup that returns an empty string show the local id.
        if (testDriveDBBean.getServerEnqNo() != null && !testDriveDBBean.getServerEnqNo().equalsIgnoreCase("")) {
            holder.tv_test_drive_enq_no.setText("Enquiry No. " + testDriveDBBean.getServerEnqNo());
        } else {
            if (!serverEnqID.equalsIgnoreCase("")) {
                holder.tv_test_drive_enq_no.setText("Enquiry No. " + serverEnqID);
            } else {
                holder.tv_test_drive_enq_no.setText("Enquiry No. " + testDriveDBBean.getEnquiryid());
            }
        }
        // ApplicationUtils maps the enquiry's qualification to a background resource for the
        // colour strip.
        holder.id_color_indicator.setBackgroundResource(ApplicationUtils.getIndicatorColor(enquiryQueries
                .getQualificationByEnqID(testDriveDBBean.getEnquiryid())));
        // The date is shown as stored, with no formatting.
        holder.tv_test_drive_date.setText(testDriveDBBean.getTestdrivedate());
        // Release number maps to a model group code, then that code maps to its description; the
        // second lookup takes the first result as its code.
        String nameFromCode = masterSyncQueries.getNameFromCodeForAll("MASTER_TD_MG_TO_RELEASE_MAP", "ModelGroup", "ReleaseNo",
                testDriveDBBean.getReleaseno());
        String vehicleName = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd",
                nameFromCode);
        holder.id_tv_vehicle_status.setText(vehicleName);


        // The master table's text is shown first and stays only when the switch below matches none
        // of the four codes.
        String tdFeedbackRating = masterSyncQueries.getNameFromCodeForAll("MASTER_TD_FEEDBACK_RATING", "Description", "Code",
                testDriveDBBean.getOverallRating());
        holder.tv_test_drive_feed_back.setText(tdFeedbackRating);

        // trim lets "PO " stored with a trailing space still match "PO"; other codes keep the
        // master text and get the layout's original icon and background back.
        switch (testDriveDBBean.getOverallRating() == null ? "" : testDriveDBBean.getOverallRating().trim()) {
            case "EX":
                holder.tv_test_drive_feed_back.setText("Truly Exceptional");
                holder.iv_test_drive_feedback.setImageResource(R.drawable.truly_exceptional_coloured);
                holder.tv_test_drive_feed_back.setBackgroundResource(R.drawable.truly_exceptional_call_out);
                break;
            case "GO":
                holder.tv_test_drive_feed_back.setText("Exceptional");
                holder.iv_test_drive_feedback.setImageResource(R.drawable.exceptional_coloured);
                holder.tv_test_drive_feed_back.setBackgroundResource(R.drawable.exceptional_call_out);
                break;
            case "FA":
                holder.tv_test_drive_feed_back.setText("Average");
                holder.iv_test_drive_feedback.setImageResource(R.drawable.average_coloured);
                holder.tv_test_drive_feed_back.setBackgroundResource(R.drawable.average_call_out);
                break;
            case "PO":
                holder.tv_test_drive_feed_back.setText("Not Acceptable");
                holder.iv_test_drive_feedback.setImageResource(R.drawable.not_acceptable_coloured);
                holder.tv_test_drive_feed_back.setBackgroundResource(R.drawable.not_acceptable_call_out);
                break;
            default:
                holder.iv_test_drive_feedback.setImageDrawable(holder.defaultFeedbackIcon);
                holder.tv_test_drive_feed_back.setBackground(holder.defaultFeedbackBackground);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return testDriveDBBeen.size();
    }

    public class TestDriveViewHolder extends RecyclerView.ViewHolder {

        TextView tv_test_drive_name;
        TextView id_tv_vehicle_status;
        TextView tv_test_drive_date;
        TextView tv_test_drive_enq_no;
        TextView id_color_indicator;
        TextView tv_test_drive_feed_back;
        ImageView iv_test_drive_feedback;
        Drawable defaultFeedbackIcon;
        Drawable defaultFeedbackBackground;

        public TestDriveViewHolder(View itemView) {
            super(itemView);
            tv_test_drive_enq_no = itemView.findViewById(R.id.tv_test_drive_enq_no);
            iv_test_drive_feedback = itemView.findViewById(R.id.iv_test_drive_feedback);
            tv_test_drive_name = itemView.findViewById(R.id.tv_test_drive_name);
            id_tv_vehicle_status = itemView.findViewById(R.id.id_tv_vehicle_status);
            tv_test_drive_date = itemView.findViewById(R.id.tv_test_drive_date);
            tv_test_drive_feed_back = itemView.findViewById(R.id.tv_test_drive_feed_back);
            id_color_indicator = itemView.findViewById(R.id.id_color_indicator);
            // These are read before any bind, so they hold the layout's inflated drawables. A
            // recycled holder that last showed a rated row needs them in the default case to drop
            // the coloured icon and callout.
            defaultFeedbackIcon = iv_test_drive_feedback.getDrawable();
            defaultFeedbackBackground = tv_test_drive_feed_back.getBackground();
        }
    }
}
