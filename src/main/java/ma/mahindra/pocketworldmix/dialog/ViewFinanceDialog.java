/*
 * Shows one finance record as a read-only popup. newInstance stores the record in a static field
 * that every instance shares. onCreateView then inflates the layout, and initView binds the views,
 * hides the edit image and viewFin, and calls setData only when a record is stored. setData writes
 * each field as plain or labelled text, with "-" in place of a null or empty value. onStart makes
 * the window full width and as tall as its content, and the OK button dismisses it.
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
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;

public class ViewFinanceDialog extends DialogFragment implements View.OnClickListener
{
    private static final String LOG_TAG = "ViewFinanceDialog";
    private View rootView;

    private TextView ivFinancerName,tvFinanceType,tvLoanId,tvAmountOfferd,tvROI,tvTenure,tvPreapproved,tvLoanStatus,id_color_indicator;
    private ImageView ivEditFinance;
    private RelativeLayout rlMain;
    private View viewFin;

    private Button btnOk;
    private TextView tvAmountOpted;

    /**
     * Holds the record from the latest newInstance call and is read later in initView, so a second
     * newInstance call before the first dialog builds its view replaces that dialog's record too.
     */
    private static FinanceDetails financeDetails1;

    /**
     * Sets no arguments bundle on the fragment; the record reaches the dialog only through the
     * static field.
     */
    public static ViewFinanceDialog newInstance(FinanceDetails financeDetails)
    {
        ViewFinanceDialog fragment = new ViewFinanceDialog();
        financeDetails1 = financeDetails;
        return fragment;
    }


    /**
     * Makes the window span the screen width at its content's height, centred vertically. Back or
     * cancel closes it, but a touch outside does not.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Drops the title bar; this must happen before the dialog receives its content view, which
        // the fragment sets after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView =inflater.inflate(R.layout.fragment_dialog_finance_view, container, false);
        initView(rootView);
        return rootView;
    }


    /**
     * Every id looked up here must exist in fragment_dialog_finance_view, or the following
     * setOnClickListener or setVisibility call fails on a null view.
     */
    private void initView(View rootView)
    {
        btnOk=(Button)rootView.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        tvAmountOpted=(TextView) rootView.findViewById(R.id.tvAmountOpted);
        ivFinancerName=(TextView) rootView.findViewById(R.id.ivFinancerName);
        tvFinanceType=(TextView) rootView.findViewById(R.id.tvFinanceType);
        tvLoanId=(TextView) rootView.findViewById(R.id.tvLoanId);
        tvAmountOfferd=(TextView) rootView.findViewById(R.id.tvAmountOfferd);
        tvROI=(TextView) rootView.findViewById(R.id.tvROI);
        tvTenure=(TextView) rootView.findViewById(R.id.tvTenure);
        tvPreapproved=(TextView) rootView.findViewById(R.id.tvPreapproved);
        tvLoanStatus=(TextView) rootView.findViewById(R.id.tvLoanStatus);

        rlMain=(RelativeLayout) rootView.findViewById(R.id.rlMain);
        ivEditFinance=(ImageView) rootView.findViewById(R.id.ivEditFinance);
        // The edit image and viewFin are hidden whatever the layout sets.
        ivEditFinance.setVisibility(View.GONE);
        id_color_indicator=(TextView) rootView.findViewById(R.id.id_color_indicator);
        viewFin=(View)rootView.findViewById(R.id.viewFin);
        viewFin.setVisibility(View.GONE);
        // With no record, each text view keeps whatever text the layout gives it.
        if (financeDetails1 != null)
            setData();
    }




    /**
     * Needs a non-null record. Each field shows its value only when it is non-null and non-empty,
     * otherwise "-", and some fields add a label. For example, tenure "36" gives "Tenure: 36",
     * while null or "" gives "Tenure: -". A blank string such as " " counts as non-empty and is
     * shown as it is.
     */
    private void setData() {

        if(financeDetails1.getLoanAmountOpted()!=null && !financeDetails1.getLoanAmountOpted().isEmpty()){
            tvAmountOpted.setText(financeDetails1.getLoanAmountOpted());
        }else{
            tvAmountOpted.setText("-");
        }

        if(financeDetails1.getFinancerName()!=null && !financeDetails1.getFinancerName().isEmpty()){
            ivFinancerName.setText(financeDetails1.getFinancerName());
        }else{
            ivFinancerName.setText("-");
        }


        if(financeDetails1.getFinanceType()!=null && !financeDetails1.getFinanceType().isEmpty()){
            tvFinanceType.setText("Finance Type: "+financeDetails1.getFinanceType());
        }else{
            tvFinanceType.setText("Finance Type: -");
        }


        if(financeDetails1.getLoanApplicationID()!=null && !financeDetails1.getLoanApplicationID().isEmpty()){
            tvLoanId.setText("Loan Application Id: "+financeDetails1.getLoanApplicationID());
        }else{
            tvLoanId.setText("Loan Application Id: -");
        }



        // Amounts are shown as the stored text, with no number formatting or currency added.
        if(financeDetails1.getLoanAmountOffered()!=null && !financeDetails1.getLoanAmountOffered().isEmpty()){
            tvAmountOfferd.setText(financeDetails1.getLoanAmountOffered());
        }else{
            tvAmountOfferd.setText("-");
        }


        if(financeDetails1.getRateOfInterest()!=null && !financeDetails1.getRateOfInterest().isEmpty()){
            tvROI.setText("ROI(%): "+financeDetails1.getRateOfInterest());
        }else{
            tvROI.setText("ROI(%): -");
        }


        if(financeDetails1.getTenure()!=null && !financeDetails1.getTenure().isEmpty()){
            tvTenure.setText("Tenure: "+financeDetails1.getTenure());
        }else{
            tvTenure.setText("Tenure: -");
        }


        if(financeDetails1.getIsPreapproved()!=null && !financeDetails1.getIsPreapproved().isEmpty()){
            tvPreapproved.setText(financeDetails1.getIsPreapproved());
        }else{
            tvPreapproved.setText("-");
        }


        if(financeDetails1.getLoanStatus()!=null && !financeDetails1.getLoanStatus().isEmpty()){
            tvLoanStatus.setText(financeDetails1.getLoanStatus());
        }else{
            tvLoanStatus.setText("-");
        }
    }

    /**
     * Only btnOk is given this listener, so the id check dismisses on that button alone.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnOk) {
            this.dismiss();
        }
    }



}
