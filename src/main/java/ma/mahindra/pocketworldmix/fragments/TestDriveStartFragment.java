/*
 * Shows the screen that starts test-drive feedback. On the start button it builds a new feedback
 * record and swaps in the summary fragment. The arguments bundle supplies the enquiry ids, model
 * code and segment, and master-sync data supplies the questions. Enquiry and test-drive queries
 * fill in the server enquiry number and feedback id, and the result goes to
 * TestDriveFeedbackSummary through the host TestDriveActivity. The close icon finishes the host
 * activity instead.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.FeedbackAttributeDetailsBean;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.dashboard.TestDriveActivity;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

public class TestDriveStartFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set from the first feedback question's release number; if a load returns no questions it
	 * keeps any earlier value, which is null at first.
	 */
	String releaseNumber;

	@Override
	public void onStart() {
		super.onStart();

		// The status bar colour is set only when ApplicationUtils.isAndroid5() returns true;
		// Window.setStatusBarColor exists from API 21 on.
		if (ApplicationUtils.isAndroid5()) {
			getActivity().getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.color_stepper_background));
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.testdrivestartfeedback, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// getView() returns the view inflated in onCreateView, which runs before
		// onActivityCreated.
		Button btnStartFeedback = (Button) getView().findViewById(R.id.btn_start_feedback);
		ImageView ivClose = getView().findViewById(R.id.iv_close);

		ivClose.setOnClickListener(this);
		btnStartFeedback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both views share this listener, so the view id picks the action; any other id does
		// nothing.
		switch (v.getId()) {

			case R.id.btn_start_feedback:
				goToFeedBackSummaryPage();
				break;

			case R.id.iv_close:
				getActivity().finish();
				break;
		}
	}

	/**
	 * Go to summary page of feedback
	 */
	public void goToFeedBackSummaryPage() {

		Bundle bundle = getArguments();
		String enquiry_id = bundle.getString("enquiry_id");
		String serverEnquiryId = bundle.getString("server_enquiry_id");
		String modelCode = bundle.getString("selectedModelCode");
		String enquirySegment = bundle.getString("enquiry_segment");

		MasterSyncQueries masterSyncQueries = new MasterSyncQueries<>(getContext());
		ArrayList<MasterRecordBean> feedbackQuestionList = masterSyncQueries.getFeedbackQuestion(modelCode, enquirySegment);

		// With N questions loaded, the overall-rating question is appended as item N+1 with N as
		// its first constructor argument, e.g. 5 questions give a list of 6.
		if (!feedbackQuestionList.isEmpty()) {
			releaseNumber = feedbackQuestionList.get(0).getReleaseNo();
			feedbackQuestionList.add(new MasterRecordBean(feedbackQuestionList.size(), "Please rate Overall Rating for this Model", releaseNumber));
		}
		ArrayList<FeedbackAttributeDetailsBean> feedbackAttributesDetailBeansList = new ArrayList<>();
		// Adds one blank answer per question, numbered from 1: 6 questions give attributes 1 to 6,
		// and an empty list gives none and a record count of 0.
		for (int i = 0; i < feedbackQuestionList.size(); i++) {
			FeedbackAttributeDetailsBean bean = new FeedbackAttributeDetailsBean(i + 1, "");
			feedbackAttributesDetailBeansList.add(bean);
		}
		TestDriveDBBean testDriveDBBean = new TestDriveDBBean();
		testDriveDBBean.setNoOfRecords(feedbackAttributesDetailBeansList.size());
		testDriveDBBean.setEnquiryid(enquiry_id);
		testDriveDBBean.setImeino(MPWMainActivity.IMEI_CODE);
		testDriveDBBean.setServerEnqNo(serverEnquiryId);

		// An empty server enquiry id from the arguments is replaced by the one stored locally for
		// this enquiry.
		if (serverEnquiryId.equalsIgnoreCase(""))
		{
			EnquiryQueries enquiryQueries = new EnquiryQueries<>(getContext());
			String serverEnqid = enquiryQueries.getServerEnqID(enquiry_id);
			testDriveDBBean.setServerEnqNo(serverEnqid);
		}

		TestDriveQueries testDriveQueries = new TestDriveQueries<>(getContext());
		// The first pending feedback for an enquiry gets id 1; otherwise the id comes from
		// getNextFeedbackId.
		if (testDriveQueries.checkFirstTestDrivePending(testDriveDBBean.getEnquiryid())) {
			testDriveDBBean.setTestdrivefeedbackid("" + 1);
		} else {
			long lastTestDriveFeedbackNo = testDriveQueries.getNextFeedbackId(testDriveDBBean.getEnquiryid());
			testDriveDBBean.setTestdrivefeedbackid("" + lastTestDriveFeedbackNo);
		}

		testDriveDBBean.setAttributeDetails(feedbackAttributesDetailBeansList);
		SalesGenieDateUtils salesGenieDateUtils = SalesGenieDateUtils.getInstance();
		testDriveDBBean.setTestdrivedate(salesGenieDateUtils.getTestDriveFeedbackDate(System.currentTimeMillis()));
		testDriveDBBean.setReleaseno(releaseNumber);
		testDriveDBBean.setOverallRating("EX");
		TestDriveActivity application = (TestDriveActivity) getActivity();
		TestDriveFeedbackSummary feedbackSummary = new TestDriveFeedbackSummary();

		// The instance from newInstance is given the same list and bean again through
		// setParamters, plus the segment and model code, before it replaces this fragment.
		feedbackSummary = feedbackSummary.newInstance(feedbackQuestionList, testDriveDBBean);

		feedbackSummary.setParamters(feedbackQuestionList, testDriveDBBean);
		feedbackSummary.setEnquirySegment(enquirySegment);
		feedbackSummary.setSelectedModelCode(modelCode);
		application.replaceFragment(feedbackSummary);
	}
}
