/*
 * Shows a one-button notice asking the user to update, in DMS, the IMEI passed in the fragment
 * arguments; the OK control only closes it. onStart sets the size and cancel rules, and
 * onCreateView sets the message and the button.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ma.mahindra.pocketworldmix.R;

public class IMEIWelcomeDialog extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_imei_first, container, false);

        // Arguments are optional: with none, the layout's own text in tv_message stays. With a
        // bundle that lacks IMEI_KEY, getString returns null and string concatenation puts "null"
        // in the message.
        Bundle bundle=getArguments();
        TextView tv_message = view.findViewById(R.id.tv_message);
        LinearLayout linear_ok = view.findViewById(R.id.linear_ok);
        if(bundle!=null){
            tv_message.setText("Please update IMEI number " + bundle.getString("IMEI_KEY") +" in DMS and get started.");
        }
        linear_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
        return view;
    }
}
