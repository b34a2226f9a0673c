/*
 * Shows one rating row per feedback attribute of a test drive, with the first row for the overall
 * rating, and writes each radio choice back into the TestDriveDBBean. The constructor reverses the
 * attribute list and the master question list in place, so the entry at position 0 after reversal
 * becomes the overall row. Questions for the other rows are read from the master list at the same
 * position. checkRatingValidation later makes sure every entry has a reply, moves the first one
 * into the overall rating and reverses the rest back.
 */
package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FeedbackAttributeDetailsBean;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;

public class TestDriveFeedbackSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = "TestDriveFeedbackSummaryAdapter";
    private final Context context;
    private final ArrayList<FeedbackAttributeDetailsBean> feedbackAttributeDetailsBeans;
    private final ArrayList<MasterRecordBean> masterRecordBeans;
    private final MasterSyncQueries masterSyncQueries;
    private final TestDriveDBBean testDriveDBBean;
    private TestDriveQueries testDriveQueries;
    /**
     * Kept as a field, so its value carries over between calls of checkRatingValidation.
     */
    private boolean mIsValidated = true;


    public TestDriveFeedbackSummaryAdapter(Context context,
                                           ArrayList<MasterRecordBean> feedbackAttributeMasterBeans,
                                           TestDriveDBBean testDriveDBBean) {
        this.context = context;
        this.feedbackAttributeDetailsBeans = testDriveDBBean.getAttributeDetails();
        this.testDriveDBBean = testDriveDBBean;
        this.masterRecordBeans = feedbackAttributeMasterBeans;
        masterSyncQueries = new MasterSyncQueries(context);
        testDriveQueries = new TestDriveQueries(context);
        // Both lists are reversed in place, so the caller's master list stays reversed too. Their
        // sizes must match, because getItemCount counts the attribute list while binding reads the
        // master list at the same position.
        Collections.reverse(feedbackAttributeDetailsBeans);
        Collections.reverse(masterRecordBeans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // getItemViewType returns the position, so only position 0 gets the overall layout and
        // every other position gets the question layout.
        if (i == 0) {
            return new TDSummaryOverAllViewHolder(LayoutInflater.from(context).inflate(R.layout.test_drive_summary_overall_items, viewGroup, false));
        } else {
            return new TDSummaryViewHolder(LayoutInflater.from(context).inflate(R.layout.test_drive_summary_items, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TDSummaryOverAllViewHolder) {
            final TDSummaryOverAllViewHolder tdSummaryOverAllViewHolder = (TDSummaryOverAllViewHolder) viewHolder;
            // Any listener from an earlier bind is replaced before the stored reply is applied.
            // The check() inside markDeafaultRadio can therefore run onRadioCheckChanged and
            // rewrite this entry with the same code.
            tdSummaryOverAllViewHolder.radioGroupFeedback
                    .setOnCheckedChangeListener((radioGroup, i) -> onRadioCheckChanged(tdSummaryOverAllViewHolder.tv_rating, i, position));
            markDeafaultRadio(tdSummaryOverAllViewHolder.radioGroupFeedback, tdSummaryOverAllViewHolder.tv_rating, feedbackAttributeDetailsBeans.get(position).getAttributeReply());

        } else if (viewHolder instanceof TDSummaryViewHolder) {
            final TDSummaryViewHolder tdSummaryViewHolder = (TDSummaryViewHolder) viewHolder;
            tdSummaryViewHolder.radioGroupFeedback
                    .setOnCheckedChangeListener((radioGroup, i) -> onRadioCheckChanged(tdSummaryViewHolder.tv_rating, i, position));
            markDeafaultRadio(tdSummaryViewHolder.radioGroupFeedback, tdSummaryViewHolder.tv_rating, feedbackAttributeDetailsBeans.get(position).getAttributeReply());
            // Only question rows show master text; the overall row has no question view.
            tdSummaryViewHolder.tv_td_question.setText(masterRecordBeans.get(position).getDescription());
        }

    }

    /**
     * Maps the checked radio id to a label and a code, then replaces the entry at position with a
     * new bean whose first argument is position + 1. For example, picking fair at position 2
     * stores (3, "FA"). The whole list is then set back on testDriveDBBean, and ids outside these
     * four cases change nothing.
     */
    private void onRadioCheckChanged(TextView textView, int i, int position) {
        switch (i) {
            case R.id.radio_excellent:
                textView.setText("Truly Exceptional");
                feedbackAttributeDetailsBeans.set(position, new FeedbackAttributeDetailsBean(position + 1, "EX"));
                testDriveDBBean.setAttributeDetails(feedbackAttributeDetailsBeans);
                break;
            case R.id.radio_good:
                textView.setText("Exceptional");
                feedbackAttributeDetailsBeans.set(position, new FeedbackAttributeDetailsBean(position + 1, "GO"));
                testDriveDBBean.setAttributeDetails(feedbackAttributeDetailsBeans);
                break;
            case R.id.radio_fair:
                textView.setText("Average");
                feedbackAttributeDetailsBeans.set(position, new FeedbackAttributeDetailsBean(position + 1, "FA"));
                testDriveDBBean.setAttributeDetails(feedbackAttributeDetailsBeans);
                break;
            case R.id.radio_poor:
                textView.setText("Not Acceptable");
                // This code carries a trailing space; markDeafaultRadio trims before matching, so
                // it still reselects the poor button.
                feedbackAttributeDetailsBeans.set(position, new FeedbackAttributeDetailsBean(position + 1, "PO "));
                testDriveDBBean.setAttributeDetails(feedbackAttributeDetailsBeans);
                break;
        }
    }

    /**
     * A reply that matches no code once trimmed, including the empty string, leaves the group and
     * label as they were.
     */
    private void markDeafaultRadio(RadioGroup radioGroup, TextView textView, String reply) {
        switch (reply.trim()) {
            case "EX":
                radioGroup.check(R.id.radio_excellent);
                textView.setText("Truly Exceptional");
                break;
            case "GO":
                radioGroup.check(R.id.radio_good);
                textView.setText("Exceptional");
                break;
            case "FA":
                radioGroup.check(R.id.radio_fair);
                textView.setText("Average");
                break;
            case "PO":
                radioGroup.check(R.id.radio_poor);
                textView.setText("Not Acceptable");
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return feedbackAttributeDetailsBeans.size();
    }

    /**
     * Returns the updated bean when every reply is non-empty, or null after a toast at the first
     * empty reply. On success it moves index 0 of the bean's attribute list into the overall
     * rating, removes that entry, reverses the rest and records their count; six rows leave five
     * records. Each successful call removes one more entry from the bean's list.
     */
    public TestDriveDBBean checkRatingValidation() {
        // The loop stops at the first empty reply and leaves mIsValidated false; if no reply is
        // empty, the last pass leaves it true.
        for (FeedbackAttributeDetailsBean bean : feedbackAttributeDetailsBeans) {
            if (bean.getAttributeReply().equalsIgnoreCase("")) {
                mIsValidated = false;
                Toast.makeText(context, "Please provide rating for all feedback questions.", Toast.LENGTH_LONG).show();
                break;
            } else {
                mIsValidated = true;
            }

        }
        if (mIsValidated) {
            testDriveDBBean.setOverallRating(testDriveDBBean.getAttributeDetails().get(0).getAttributeReply());
            testDriveDBBean.getAttributeDetails().remove(0);
            Collections.reverse(testDriveDBBean.getAttributeDetails());
            testDriveDBBean.setNoOfRecords(testDriveDBBean.getAttributeDetails().size());
            return testDriveDBBean;
        } else {
            return null;
        }

    }

    public class TDSummaryViewHolder extends RecyclerView.ViewHolder {
        public RadioGroup radioGroupFeedback;
        public TextView tv_rating;
        public TextView tv_td_question;

        public TDSummaryViewHolder(View view) {
            super(view);
            radioGroupFeedback = view.findViewById(R.id.feedback_radio_group);
            tv_rating = view.findViewById(R.id.tv_rating);
            tv_td_question = view.findViewById(R.id.tv_td_question);
        }
    }

    public class TDSummaryOverAllViewHolder extends RecyclerView.ViewHolder {
        public RadioGroup radioGroupFeedback;
        public TextView tv_rating;

        public TDSummaryOverAllViewHolder(View view) {
            super(view);
            radioGroupFeedback = view.findViewById(R.id.feedback_radio_group);
            tv_rating = view.findViewById(R.id.tv_rating);
        }
    }
}
