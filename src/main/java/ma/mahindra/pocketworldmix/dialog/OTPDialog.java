/*
 * Runs a verification-code exchange in a dialog. The confirm button first generates a code and
 * hands it to AsyncTaskSendOTP for customerNumber, then changes its label and compares what the
 * user typed with the stored code. A match goes to the OnOTPDialogDismiss listener and closes the
 * dialog, while Resend makes and sends a new code that replaces the stored one. A non-null
 * strChangeName switches the texts to booking verification and adds the "ebooking" argument to
 * every send. setChangeName must run before the view is built, and the other setters before the
 * button is used.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.asynctasks.AsyncTaskSendOTP;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.RandomString;

public class OTPDialog extends DialogFragment implements View.OnClickListener {
    private EditText etEnterOTP;
    private OnOTPDialogDismiss onOTPDialogDismiss;
    /**
     * The code generated last; only the most recent one matches, since Resend and generate both
     * overwrite it.
     */
    String otp;
    Button btnOtpConfirm;
    String customerNumber;
    String strChangeName;
    private TextInputLayout tiOtpEdittext;

    public OTPDialog() {
    }
    public void setCustomerNumber(String customerNumber){
        this.customerNumber=customerNumber;
    }
    public void setChangeName(String strChangeName) {
        this.strChangeName = strChangeName;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Neither back nor an outside tap closes it; only Skip or a matching code does.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_otp_in_followup, container, false);
        TextView tvOtpDialogSkip = view.findViewById(R.id.tvOTPSkip);
        TextView textView_otp=view.findViewById(R.id.textView);

        // The Skip label gets inline color, bold and underline; it is replaced by strChangeName's
        // text when that is set.
        tvOtpDialogSkip.setText(Html.fromHtml("<font color='#045307'><b><u>Skip...</u></b></font>"));
        tvOtpDialogSkip.setOnClickListener(this);


        TextView tvOtpDialogResend = view.findViewById(R.id.tvOTPResend);
        tvOtpDialogResend.setText(Html.fromHtml("<font color='#757575'><small>Not received reference number? </small></font><font color='#b11010'><b><u>Resend</u></b></font>"));
        tvOtpDialogResend.setOnClickListener(this);

        etEnterOTP = view.findViewById(R.id.etOtp);
        tiOtpEdittext=view.findViewById(R.id.tiOtpEdittext);
        btnOtpConfirm = view.findViewById(R.id.btnOTPConfirm);
        btnOtpConfirm.setOnClickListener(this);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        // Wired up but hidden, so Skip is the only way out without a code.
        iv_close.setVisibility(View.GONE);

        // A non-null strChangeName, even an empty one, selects the booking texts and becomes the
        // Skip label.
        if (strChangeName != null) {
            tvOtpDialogSkip.setText(Html.fromHtml("<font color='#b11010'><b><u>" + strChangeName + "</u></b></font>"));
            textView_otp.setText("BOOKING VERIFICATION CODE");
            etEnterOTP.setHint("ENTER BOOKING VERIFICATION CODE");
            tiOtpEdittext.setHint(etEnterOTP.getHint());
            etEnterOTP.requestFocus();
        } else {
            etEnterOTP.setHint(getResources().getString(R.string.enter_otp));
            tiOtpEdittext.setHint(etEnterOTP.getHint());
            etEnterOTP.requestFocus();
        }

        return view;
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvOTPSkip || v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tvOTPResend) {

            // Resend needs a connection; each tap makes a new code that replaces the one sent
            // before, and it leaves the button label as it is.
            if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                otp = new RandomString(6).nextString();
                if (strChangeName != null) {
                    new AsyncTaskSendOTP(getContext(), customerNumber, "ebooking").execute(otp);
                } else {
                    new AsyncTaskSendOTP(getContext(), customerNumber).execute(otp);
                }
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btnOTPConfirm) {
            // The button's label holds the phase: the generate text means no code has been sent
            // yet, and the confirm text means one is awaited. The label only flips after a code is
            // sent, so an offline tap leaves the dialog in the generate phase.
            if (btnOtpConfirm.getText().toString().equalsIgnoreCase(getString(R.string.btn_generate_otp))) {
                //generate OTP
                if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
                    otp = new RandomString(6).nextString();
                    if (strChangeName != null) {
                        new AsyncTaskSendOTP(getContext(), customerNumber,"ebooking").execute(otp);
                    }else{
                        new AsyncTaskSendOTP(getContext(), customerNumber).execute(otp);
                    }
                    btnOtpConfirm.setText(getString(R.string.btn_confirm_otp));
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } else if (btnOtpConfirm.getText().toString().equalsIgnoreCase(getString(R.string.btn_confirm_otp))) {
                //verify OTP
                if (otp.equalsIgnoreCase(etEnterOTP.getText().toString().trim())) {
                    // The trimmed input is compared with the stored code ignoring case, and that
                    // trimmed text is what the listener receives.
                    onOTPDialogDismiss.onOTPDialogDismissed(etEnterOTP.getText().toString().trim());
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "Invalid OTP.", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    public void setOnOTPDialogDismiss(OnOTPDialogDismiss onOTPDialogDismiss) {
        this.onOTPDialogDismiss = onOTPDialogDismiss;
    }

    public interface OnOTPDialogDismiss {
        public void onOTPDialogDismissed(String otp);
    }

}
