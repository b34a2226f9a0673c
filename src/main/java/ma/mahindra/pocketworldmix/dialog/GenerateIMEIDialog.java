/*
 * Shows a confirmation dialog with close, cancel and generate controls, and every one of them
 * closes it. Only generate reaches the caller, through the OnGenereateClickListener registered
 * with setCallBack. onStart sizes the window and makes it cancelable, while onCreateView builds
 * the view and wires its clicks to this class's onClick.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ma.mahindra.pocketworldmix.R;

public class GenerateIMEIDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Null until setCallBack runs; onClick checks for null, so a dialog shown without a callback
     * still closes when generate is tapped.
     */
    private OnGenereateClickListener onGenereateClickListener;

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; the width is the full screen
        // and the height fits the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the inflated layout is attached to the window, since window features
        // can't be requested once content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_generate_imei, container, false);
        Bundle bundle = getArguments();

        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_message = view.findViewById(R.id.tv_message);
        LinearLayout linear_cancel = view.findViewById(R.id.linear_cancel);
        LinearLayout linear_generate = view.findViewById(R.id.linear_generate);


        iv_close.setOnClickListener(this);
        linear_cancel.setOnClickListener(this);
        linear_generate.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.linear_cancel:
                dismiss();
                break;
            // The listener, if one is set, is notified first; the dialog then closes whether or
            // not a listener was registered.
            case R.id.linear_generate:
                if (onGenereateClickListener != null) {
                    onGenereateClickListener.onGenerateClicked();
                }
                dismiss();
                break;
        }
    }

    public void setCallBack(OnGenereateClickListener onGenereateClickListener) {
        this.onGenereateClickListener = onGenereateClickListener;
    }

    /**
     * Implemented by the caller to learn that generate was chosen; cancel and close give no
     * notice.
     */
    public interface OnGenereateClickListener {
        public void onGenerateClicked();
    }
}
