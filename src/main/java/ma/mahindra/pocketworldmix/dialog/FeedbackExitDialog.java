/*
 * Shows a centered, full-width confirmation with two options: cancel, which closes only the
 * dialog, and generate, which ends the host screen.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ma.mahindra.pocketworldmix.R;

/**
 * Asks before leaving the feedback screen; confirming finishes the host activity.
 */
public class FeedbackExitDialog extends DialogFragment implements View.OnClickListener {


    @Override
    public void onStart() {
        super.onStart();
        // Full width, height of its content; back press and outside touches dismiss it like
        // cancel.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_feedback_exit, container, false);


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Buttons are wired here rather than in onCreateView; by now getView returns the inflated
        // layout.
        LinearLayout generate = getView().findViewById(R.id.linear_generate);
        LinearLayout cancel = getView().findViewById(R.id.linear_cancel);
        generate.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.linear_cancel:
                dismiss();
                break;
            case R.id.linear_generate:
                // Finishing the host activity also removes this dialog, so no separate dismiss is
                // needed.
                getActivity().finish();
                break;
        }
    }


}
