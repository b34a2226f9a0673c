/*
 * Shows the insurance entries saved for the enquiry open in EnquiryFormActivity, lets the user add
 * or edit them in AddInsuranceDialog, and moves the form forward or back. On view creation it sets
 * the toolbar, reads the insurance status and starts a background read of
 * APP_INSURANCE_DETAILS_TABLE keyed by currentEnquiryID. That read's callback checks the status
 * again and rebuilds the list. Every dialog dismissal runs the same read, so the list shows the
 * edits. Next saves the shared mFlatEnquiryBean as a draft at step "5", and rowID moves on to the
 * next page once the write returns a nonzero row id.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.FinanceDetailsAdapter;
import ma.mahindra.pocketworldmix.adapters.InsuranceDetailsAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.InsuranceDetails;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dialog.AddInsuranceDialog;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;

/**
 * Implements CUDCallBackInterface so the asynchronous write started from the Next button reports
 * its row id back to rowID.
 */
public class FragmentEnquiryFormInsuranceListCom extends Fragment implements View.OnClickListener, CUDCallBackInterface {

    private EnquiryFormActivity enquiryFormActivity;
    private FloatingActionButton fabAdd;
    private LinearLayout fabNext,fabPrevious;
    private RecyclerView rvInsuranceList;
    /**
     * Last value from checkInsuranceStatus. It also goes to each new InsuranceDetailsAdapter, and
     * while it is true the add button cannot be clicked.
     */
    private Boolean status;

    /**
     * Holds the instance most recently made by newInstance, until that instance is destroyed.
     */
    public static FragmentEnquiryFormInsuranceListCom fragmentEnquiryFormInsuranceListCom;
    private FinanceDetailsAdapter financeDetailsAdapter;

    public static FragmentEnquiryFormInsuranceListCom newInstance(){
        fragmentEnquiryFormInsuranceListCom=new FragmentEnquiryFormInsuranceListCom();
        return fragmentEnquiryFormInsuranceListCom;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentEnquiryFormInsuranceListCom == this) {
            fragmentEnquiryFormInsuranceListCom = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The cast requires the host to be EnquiryFormActivity. setHeader and checkStatus both
        // read its fields, so it must be set before they run.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();
        fabAdd = view.findViewById(R.id.fabAdd);
        setHeader();
        checkStatus();
        rvInsuranceList = view.findViewById(R.id.rvInsuranceList);
        fabNext = view.findViewById(R.id.fab_next);
        fabNext.setOnClickListener(this);
        fabPrevious = view.findViewById(R.id.fab_previous);
        fabPrevious.setOnClickListener(this);
        // The read is asynchronous; rows arrive later in resultInterfaceToGetInsuranceList.
        getInsuranceList();
    }

    /**
     * Runs at view creation and again on every list reload. A listener attached while the status
     * was false stays attached, and only clickability changes after that.
     */
    private void checkStatus() {
        status = new EnquiryQueries<>(getActivity()).checkInsuranceStatus(enquiryFormActivity.currentEnquiryID);
        if(status){
            fabAdd.setClickable(false);
        }else{
            fabAdd.setClickable(true);
            fabAdd.setOnClickListener(this);
        }
    }


    /**
     * Given to the adapter; tapping edit on a row opens the dialog filled with that row's
     * InsuranceDetails.
     */
    InsuranceDetailsAdapter.OnInsuranceItemClickListener onInsuranceItemClickListener=new InsuranceDetailsAdapter.OnInsuranceItemClickListener() {
        @Override
        public void onEditItemClicked(InsuranceDetails insuranceDetails) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Any dialog already tagged "dialog" is removed in the same transaction, so at most
            // one is shown; the back stack entry lets Back close it.
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            DialogFragment dialogFragment = AddInsuranceDialog.newInstance(insuranceDetails);
            ((AddInsuranceDialog)dialogFragment).setCallBack(new AddInsuranceDialog.OnInsuranceDialogDismiss() {
                @Override
                public void onInsuranceDialogDismissed() {
                    // Reloads from the table after the dialog closes, because the dialog's save is
                    // not reflected in the current adapter.
                    getInsuranceList();
                }
            });
            dialogFragment.show(ft, "dialog");
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fabAdd:
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // A fresh InsuranceDetails makes the dialog open empty for a new entry, unlike the
                // edit path, which passes an existing row.
                DialogFragment dialogFragment = AddInsuranceDialog.newInstance(new InsuranceDetails());
                ((AddInsuranceDialog)dialogFragment).setCallBack(new AddInsuranceDialog.OnInsuranceDialogDismiss() {
                    @Override
                    public void onInsuranceDialogDismissed() {
                        getInsuranceList();
                    }
                });
                dialogFragment.show(ft, "dialog");
                break;
            case R.id.fab_next:
                // The step, sync and draft flags are set on the activity's shared bean before the
                // write. The write runs asynchronously, and navigation waits for rowID.
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("5");
                enquiryFormActivity.mFlatEnquiryBean.setSyncStatus("N");
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");
                new BackgroundQueriesForCUD<>(getActivity().getApplicationContext(), "insert", "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, this, null)
                        .execute(enquiryFormActivity.currentEnquiryID);
                break;
            case R.id.fab_previous:
                // Going back replaces this page with the finance edit page without writing the
                // bean.
                enquiryFormActivity.replaceFragment(FragmentEnquiryFormEditFinanceCom.newInstance());
                break;
        }
    }

    public void getInsuranceList() {
        BackgroundQueries<InsuranceDetails> selectFinanceBg = new BackgroundQueries<>(getActivity(), "read_insurance_list", "APP_INSURANCE_DETAILS_TABLE", resultInterfaceToGetInsuranceList);
        selectFinanceBg.execute(enquiryFormActivity.currentEnquiryID);
    }

    CallBackInterface resultInterfaceToGetInsuranceList = new CallBackInterface() {
        @Override
        public void readList(List list) {
            // The status is refreshed before the adapter is built, because the adapter receives
            // it.
            checkStatus();
            ArrayList<InsuranceDetails> insuranceDetailsArrayList = (ArrayList<InsuranceDetails>) list;
            // Reverses in place, so rows read as A, B, C are shown as C, B, A. The cast assumes
            // the query hands back an ArrayList.
            Collections.reverse(insuranceDetailsArrayList);
            // A new layout manager and adapter are set on every reload rather than updating the
            // old adapter.
            rvInsuranceList.setLayoutManager(new LinearLayoutManager(getActivity()));
            InsuranceDetailsAdapter insuranceDetailsAdapter = new InsuranceDetailsAdapter(getActivity(), insuranceDetailsArrayList, onInsuranceItemClickListener,status);
            rvInsuranceList.setAdapter(insuranceDetailsAdapter);
        }
    };

    @Override
    public void rowID(long id) {
        // A row id of 0 is treated as a failed write, and the user stays on this page.
        if (id != 0) {
            enquiryFormActivity.replaceFragment(CommercialEnquiryFragmentFormThrid.newInstance());
            // Signals any local receiver registered for this action, such as the one
            // FragmentNotifications also sends to.
            Intent intent = new Intent("drawerCounterRefreshReceiver");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    private void setHeader() {
        // Shows the server id when it is non-null and non-empty. Otherwise it falls back to the
        // local currentEnquiryID.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null && !enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase("")) {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId(),enquiryFormActivity.mFlatEnquiryBean.getCustFullName(),enquiryFormActivity.mToolBarDate);
        } else {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID,enquiryFormActivity.mFlatEnquiryBean.getCustFullName(),enquiryFormActivity.mToolBarDate);
        }
    }
}
