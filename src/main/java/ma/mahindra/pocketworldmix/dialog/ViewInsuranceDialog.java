/*
 * Shows one insurance record as a read-only popup. newInstance stores the record in the shared
 * static field. onCreateView inflates the layout and hands it to initView, which binds the views,
 * hides the edit image and viewIns, and fills them through setData only when a record exists.
 * setData puts "-" in place of any null or empty value and adds labels to most fields. onStart
 * sizes and centres the window, and the OK button dismisses it.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;

public class ViewInsuranceDialog extends DialogFragment implements View.OnClickListener
{
    private static final String LOG_TAG = "ViewInsuranceDialog";
    /**
     * Static, so all instances share the record from the latest newInstance call. It is null in a
     * dialog restored after the process was recreated, which then stays empty.
     */
    private static InsuranceDetails insuranceDetail;

    /**
     * These are public, but they stay null until initView runs inside onCreateView.
     */
    public TextView  tvInsurerName,tvRegistrationLocation,tvLoanId,tvIDVValue,tvAddons,tvPremiumAmount,tvPremiumDiscount,tvTenure,tvLoanStatus;
    public ImageView ivEditInsurance;
    public RelativeLayout rlMainInsurance;
    private Button btnOk;
    private View viewIns;

    private View rootView;

    /**
     * Makes the window full width at its content's height, centred both ways. Back or cancel
     * closes it, but a touch outside does not.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
    }


    /**
     * Creates the fragment without arguments. The record is kept only in the static field,
     * overwriting whatever an earlier call stored there.
     */
    public static ViewInsuranceDialog newInstance(InsuranceDetails insDetail)
    {
        ViewInsuranceDialog fragment = new ViewInsuranceDialog();
        insuranceDetail=insDetail;
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Drops the title bar; this must come before the dialog gets its content view, which the
        // fragment sets after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView =inflater.inflate(R.layout.fragment_dialog_insurance_view, container, false);
        initView(rootView);
        return rootView;
    }


    /**
     * Ids must match fragment_dialog_insurance_view. tvInsurerName is bound to the id
     * ivInsurerName, and tvLoanId and tvLoanStatus hold the insurance id and the insurance status.
     */
    private void initView(View rootView)
    {
        btnOk=(Button)rootView.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);

        tvInsurerName=(TextView) rootView.findViewById(R.id.ivInsurerName);
        tvRegistrationLocation=(TextView) rootView.findViewById(R.id.tvRegistrationLocation);
        tvLoanId=(TextView) rootView.findViewById(R.id.tvLoanId);
        tvIDVValue=(TextView) rootView.findViewById(R.id.tvIDVValue);
        tvAddons=(TextView) rootView.findViewById(R.id.tvAddons);
        tvPremiumAmount=(TextView) rootView.findViewById(R.id.tvPremiumAmount);
        tvPremiumDiscount=(TextView) rootView.findViewById(R.id.tvPremiumDiscount);
        tvTenure=(TextView) rootView.findViewById(R.id.tvTenure);
        tvLoanStatus=(TextView) rootView.findViewById(R.id.tvLoanStatus);
        rlMainInsurance=(RelativeLayout) rootView.findViewById(R.id.rlMainInsurance);
        ivEditInsurance=(ImageView) rootView.findViewById(R.id.ivEditInsurance);
        // The edit image and viewIns are hidden whatever the layout sets.
        ivEditInsurance.setVisibility(View.GONE);
        viewIns=(View)rootView.findViewById(R.id.viewIns);
        viewIns.setVisibility(View.GONE);
        // Without a record, the views keep the layout's own text.
        if (insuranceDetail != null)
            setData();
    }




    /**
     * Needs a non-null record. Each value appears only when non-null and non-empty, otherwise "-".
     * For example, premium discount "500" shows "Premium Discount: 500", while "" shows "Premium
     * Discount: -". Insurer name, add-ons and the IDV value are shown without a label.
     */
    private void setData() {

        if (insuranceDetail.getInsurerName()!=null && !insuranceDetail.getInsurerName().isEmpty()){
            tvInsurerName.setText(insuranceDetail.getInsurerName());
        }else{
            tvInsurerName.setText("-");
        }

        if (insuranceDetail.getRegistrationLocation()!=null && !insuranceDetail.getRegistrationLocation().isEmpty()){
            tvRegistrationLocation.setText("Location: "+insuranceDetail.getRegistrationLocation());
        }else{
            tvRegistrationLocation.setText("Location: -");
        }
        if (insuranceDetail.getAddons()!=null && !insuranceDetail.getAddons().isEmpty()){
            tvAddons.setText(insuranceDetail.getAddons());
        }else{
            tvAddons.setText("-");
        }


        if (insuranceDetail.getIDVvalue()!=null && !insuranceDetail.getIDVvalue().isEmpty()){
            tvIDVValue.setText(insuranceDetail.getIDVvalue());
        }else{
            tvIDVValue.setText("-");
        }



        // The label has no space after the colon, so a missing id reads "EBM Insurance Id:-".
        if (insuranceDetail.getEBMinsuranceApplicationID()!=null && !insuranceDetail.getEBMinsuranceApplicationID().isEmpty()){
            tvLoanId.setText("EBM Insurance Id:"+insuranceDetail.getEBMinsuranceApplicationID());
        }else{
            tvLoanId.setText("EBM Insurance Id:-");
        }

        if (insuranceDetail.getInsuranceStatus()!=null && !insuranceDetail.getInsuranceStatus().isEmpty()){
            tvLoanStatus.setText("Status: "+insuranceDetail.getInsuranceStatus());
        }else{
            tvLoanStatus.setText("Status: -");
        }


        if (insuranceDetail.getPremiumAmountPayable()!=null && !insuranceDetail.getPremiumAmountPayable().isEmpty()){
            tvPremiumAmount.setText("Premium Amount: "+insuranceDetail.getPremiumAmountPayable());
        }else{
            tvPremiumAmount.setText("Premium Amount: -");
        }

        if (insuranceDetail.getPremiumDiscount()!=null && !insuranceDetail.getPremiumDiscount().isEmpty()){
            tvPremiumDiscount.setText("Premium Discount: "+insuranceDetail.getPremiumDiscount());
        }else{
            tvPremiumDiscount.setText("Premium Discount: -");
        }

        if (insuranceDetail.getInsuranceTenure()!=null && !insuranceDetail.getInsuranceTenure().isEmpty()){
            tvTenure.setText("Tenure: "+insuranceDetail.getInsuranceTenure());
        }else{
            tvTenure.setText("Tenure: -");
        }


    }

    /**
     * btnOk is the only view given this listener, so pressing it is the one path here that
     * dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnOk) {
            this.dismiss();
        }
    }



}
