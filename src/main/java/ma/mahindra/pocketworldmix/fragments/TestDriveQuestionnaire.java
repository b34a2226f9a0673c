/*
 * Runs a paged test drive questionnaire. It reads enquiry details from the fragment arguments,
 * loads the feedback questions and images for the model and segment, appends an overall-rating
 * page and shows everything in a ViewPager with a page indicator. Both lists are built in
 * onCreateView and must exist before onActivityCreated creates TestDriveQuestionnaireAdapter. When
 * the adapter reports a question change with isSelected false, the pager moves to the next page
 * after 300 ms, stopping at the last page. The title follows the selected page, and the close icon
 * finishes the activity.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.TestDriveQuestionnaireAdapter;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.CirclePageIndicator;

public class TestDriveQuestionnaire extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, TestDriveQuestionnaireAdapter.OnTestDriveQuestionnaireListener {

    private TestDriveQuestionnaireAdapter testDriveQuestionnaireAdapter;
    private ViewPager viewPager;
    private final String LOG_TAG = TestDriveQuestionnaire.class.getSimpleName();
    private ArrayList<MasterRecordBean> masterRecordBeans;
    /**
     * Filled from the argument keys enquiry_id, server_enquiry_id, selectedModelCode and
     * enquiry_segment; left null when no arguments were set.
     */
    public String enquiryID,serverEnquiryID, selectedModelCode, releaseNumber, enquirySegment;
    TextView tv_questionnaire_title;
    private ArrayList feedbackImages;

    @Override
    public void onStart() {
        super.onStart();
        // setStatusBarColor is called only when ApplicationUtils.isAndroid5() is true.
        if (ApplicationUtils.isAndroid5()) {
            getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.color_setting_background));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        if(args != null){
            enquiryID = args.getString("enquiry_id");
            serverEnquiryID = args.getString("server_enquiry_id");
            selectedModelCode = args.getString("selectedModelCode");
            enquirySegment = args.getString("enquiry_segment");
        }
        MasterSyncQueries masterSyncQueries = new MasterSyncQueries<>(getContext());
        masterRecordBeans = masterSyncQueries.getFeedbackQuestion(selectedModelCode, enquirySegment);
        if(!masterRecordBeans.isEmpty()) {
            // The release number of the first question is reused for the appended rating page.
            releaseNumber = masterRecordBeans.get(0).getReleaseNo();
            // extra last page for the overall rating
            masterRecordBeans.add(new MasterRecordBean(masterRecordBeans.size(), "Please rate Overall Rating for this Model", releaseNumber));
            feedbackImages = masterSyncQueries.getImageNameforFeedBack(selectedModelCode);
            if (feedbackImages.isEmpty()) {
                Toast.makeText(getContext(), "No Record Found for this model", Toast.LENGTH_LONG).show();
                // finish() does not stop this method; the layout is still inflated and returned
                // below.
                getActivity().finish();
            } else {
                // A copy of the first image is appended, so the image list grows by one just as
                // the question list did.
                feedbackImages.add(feedbackImages.get(0));
            }
        }
        else{
            Toast.makeText(getContext(), "No Record Found for this model", Toast.LENGTH_LONG).show();
            getActivity().finish();
        }
        return inflater.inflate(R.layout.fargment_testdrive_questionnaire, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView ivClose = (ImageView) getView().findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        tv_questionnaire_title = (TextView) getView().findViewById(R.id.tv_questionnaire_title);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) getView().findViewById(R.id.indicator);
        viewPager = (ViewPager) getView().findViewById(R.id.vp_testdrive_questionnaire);
        viewPager.setClipToPadding(false);
        // A padding of 40 pixels with clipping off, plus a margin of -60, lets parts of the
        // neighbouring pages show beside the current one.
        viewPager.setPadding(40, 0, 40, 0);
        viewPager.setPageMargin(-60);
        viewPager.addOnPageChangeListener(this);
        // The fragment is passed twice: once as the first argument and again as the
        // OnTestDriveQuestionnaireListener.
        testDriveQuestionnaireAdapter = new TestDriveQuestionnaireAdapter(this, masterRecordBeans, feedbackImages, this);
        viewPager.setAdapter(testDriveQuestionnaireAdapter);
        circlePageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageSelected(int position) {
        // Indexes masterRecordBeans, which has one entry per page, including the appended rating
        // page.
        tv_questionnaire_title.setText(masterRecordBeans.get(position).getDescription());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        getActivity().finish();
    }

    @Override
    public void onQuestionChanged(final boolean isSelected) {
        // Only a change with isSelected false advances; true leaves the page where it is.
        if(!isSelected) {
            // move on to the next question after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: with 6 pages, a change on page 4 moves to page 5, while on page 5
                    // (size - 1) nothing happens.
                    if((masterRecordBeans.size()-1)!=viewPager.getCurrentItem()){
                        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                    }
                }
            },300);
        }
    }


}
