/*
 * Lets the user pick a model from a horizontal list read through MasterSyncQueries, then passes
 * the chosen model code to the caller when the feedback control is tapped. newInstance stores the
 * preselected model and the enquiry segment in fields. onCreateView loads the default model list,
 * or the commercial list for segment C, then marks the preselected model and moves it to the
 * front. Each row tap updates selectedModelCode and clears it when the model has no active
 * feedback questions; that field is the state shared by the tap handler and the feedback button.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;

public class NewTestDriveDialog extends DialogFragment implements View.OnClickListener, InterestedInModelRecylerAdapter.OnInterestedInModelClickListener {

    private OnDialogDismissListener onDialogDimssListenter;
    /**
     * An empty string means no model is chosen, and the feedback button refuses to proceed on it.
     */
    private String selectedModelCode;
    private String enquirySegment;
    MasterSyncQueries masterSyncQueries;

    /**
     * Stores the preselected model (null becomes empty) and the segment before the view is built,
     * since onCreateView reads both.
     */
    public static NewTestDriveDialog newInstance(String selectedModel,String enquirySegment) {
        NewTestDriveDialog newTestDriveDialog = new NewTestDriveDialog();
        newTestDriveDialog.setSelectedModel(selectedModel);
        newTestDriveDialog.setEnquirySegment(enquirySegment);
        return newTestDriveDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    private void setSelectedModel(String selectedModel) {
        if (selectedModel != null) {
            selectedModelCode = selectedModel;
        } else {
            selectedModelCode = "";
        }
    }

    public void setEnquirySegment(String enquirySegment) {
        this.enquirySegment=enquirySegment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_new_test_drive, container, false);

        RecyclerView rv_enquiry_int_in_model = view.findViewById(R.id.rv_enquiry_int_in_model);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_enquiry_int_in_model.setLayoutManager(layoutManager);

        TextView tv_take_feedback = view.findViewById(R.id.tv_take_feedback);
        LinearLayout linear_save = view.findViewById(R.id.linear_save);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        tv_take_feedback.setOnClickListener(this);
        linear_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        masterSyncQueries=new MasterSyncQueries(getContext());
        ArrayList<InterestedInModelRecylerAdapter.InterestedInModelBean> interestedInModelBeanArrayList=masterSyncQueries.getInterestedModelBean();
        // Segment C, in any letter case, swaps in the commercial list; any other value, including
        // null, keeps the default list.
        if("C".equalsIgnoreCase(enquirySegment)){
            interestedInModelBeanArrayList=masterSyncQueries.getInterestedModelBeanCommercial();
        }

        // Moves the preselected model to index 0 and marks it selected. Removing inside the
        // for-each works only because break follows at once, before the iterator advances again.
        // For example, models [A,B,C] with C selected become [C,A,B].
        for (InterestedInModelRecylerAdapter.InterestedInModelBean bean :interestedInModelBeanArrayList) {
            if (bean.getModelCode().equalsIgnoreCase(selectedModelCode)) {
                ((InterestedInModelRecylerAdapter.InterestedInModelBean) bean).setSelected(true);
                interestedInModelBeanArrayList.remove(bean);
                interestedInModelBeanArrayList.add(0, bean);
                break;
            }
        }
        InterestedInModelRecylerAdapter interestedInModelRecylerAdapter = new InterestedInModelRecylerAdapter(getContext(), interestedInModelBeanArrayList, this);
        rv_enquiry_int_in_model.setAdapter(interestedInModelRecylerAdapter);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.linear_save:
                break;
            case R.id.tv_take_feedback:
                // Proceeds only with a non-empty code: the listener gets the code and the dialog
                // closes. Otherwise a centered toast asks for a model and the dialog stays open.
                if (selectedModelCode != null && !selectedModelCode.equalsIgnoreCase("")) {
                    if (onDialogDimssListenter != null) {
                        onDialogDimssListenter.onDialogDismissed(selectedModelCode);
                    }
                    dismiss();
                } else {
                    Toast toast = Toast.makeText(getContext(), "Please select model.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    @Override
    public void onInterestedInModelClicked(View v, InterestedInModelRecylerAdapter.InterestedInModelBean interestedInModelBean) {
        if (interestedInModelBean.isSelected()) {
            selectedModelCode = interestedInModelBean.getModelCode();
            // a model without feedback questions cannot be selected
            int countActive=masterSyncQueries.getNumberOfFeedbackQuestionForSelectedModel(selectedModelCode,enquirySegment != null ? enquirySegment : "P");
            // Zero active questions reset the choice to empty, so the feedback button then shows
            // its prompt instead of proceeding.
            if (countActive < 1){
                Toast toast = Toast.makeText(getContext(), "No Record Found for this model. Please select another model.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                selectedModelCode="";
            }
        } else {
            // Deselecting a row clears the choice.
            selectedModelCode = "";
        }
    }

    public void setOnDialogDimissListenter(OnDialogDismissListener onDialogDimssListenter) {
        this.onDialogDimssListenter = onDialogDimssListenter;
    }

    /**
     * Receives the model code only from the feedback button; close and back give no callback.
     */
    public interface OnDialogDismissListener {
        public void onDialogDismissed(String selectedModelCode);
    }

}
