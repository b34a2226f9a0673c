/*
 * Shows the thank-you layout and wires its close icon so that a tap finishes the host activity.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ma.mahindra.pocketworldmix.R;

public class TestDriveThankGreetings extends Fragment implements View.OnClickListener {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.testdrivefeedbackthankyou, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ImageView ivClose = getView().findViewById(R.id.iv_close);
		ivClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click reaching this listener finishes the activity, since the close icon is the
		// only view registered with it.
		getActivity().finish();
	}
}
