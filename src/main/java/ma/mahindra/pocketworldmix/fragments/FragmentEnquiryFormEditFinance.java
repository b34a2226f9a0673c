/*
 * Runs the finance step of the enquiry form inside EnquiryFormActivity, showing the finance
 * records of the current enquiry and letting the user add or edit them through AddFinanceDialog.
 * initView caches the host activity first, because the header, status check and list query all
 * read its current enquiry id and flat enquiry bean. Each list load runs in the background and
 * lands in resultInterfaceToGetFinanceList, which rechecks the finance status before building a
 * new adapter, and closing a dialog started by the add button or by the adapter's edit listener
 * triggers another load. Next saves the enquiry as a draft at step four, and rowID moves on only
 * when that insert returns a non-zero row id.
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
import ma.mahindra.pocketworldmix.beans.databasebeans.FinanceDetails;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dialog.AddFinanceDialog;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;

public class FragmentEnquiryFormEditFinance extends Fragment implements View.OnClickListener, FinanceDetailsAdapter.OnFinanceItemClickListener, CUDCallBackInterface {
    private RecyclerView rvFinanceList;
    private EnquiryFormActivity enquiryFormActivity;
    private FloatingActionButton fabAdd; // Finance
    private LinearLayout fabNext;
    private FinanceDetailsAdapter financeDetailsAdapter;
    private LinearLayout fabPrevious;
    /**
     * Result of the last finance status check; it decides whether adding is allowed and is passed
     * to each new adapter.
     */
    private Boolean status;
    /**
     * Set by newInstance and cleared in onDestroy only if it still refers to the destroyed
     * fragment.
     */
    public static FragmentEnquiryFormEditFinance fragmentEnquiryFormEditFinance;

    public static FragmentEnquiryFormEditFinance newInstance(){
        fragmentEnquiryFormEditFinance=new FragmentEnquiryFormEditFinance();
        return fragmentEnquiryFormEditFinance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentEnquiryFormEditFinance == this) {
            fragmentEnquiryFormEditFinance = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_finance_edit, container, false);

        initView(v);

        return v;
    }

    private void initView(View view) {
        // The host must be an EnquiryFormActivity; this must come before setHeader and
        // checkStatus, which both read from it.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();
        setHeader();
        fabAdd=(FloatingActionButton)view.findViewById(R.id.fabAdd);

        // Runs after fabAdd is found, since it sets that button's clickability.
        checkStatus();
        rvFinanceList = (RecyclerView) view.findViewById(R.id.rvFinanceList);

        fabNext=(LinearLayout)view.findViewById(R.id.fab_next);
        fabNext.setOnClickListener(this);

        fabPrevious =(LinearLayout)view.findViewById(R.id.fab_previous);
        fabPrevious.setOnClickListener(this);

        fabPrevious=(LinearLayout)view.findViewById(R.id.fab_previous);
        fabPrevious.setOnClickListener(this);
        getFinanceList();
    }

    private void checkStatus(){
        // Unboxed on the next line, so the query must return a non-null value.
        status = new EnquiryQueries<>(getActivity()).checkFinanceStatus(enquiryFormActivity.currentEnquiryID);

        // When the status is true, the add button is made not clickable and this call attaches no
        // listener.
        if(status){
            fabAdd.setClickable(false);
        }else {
            fabAdd.setClickable(true);
            fabAdd.setOnClickListener(this);
        }
    }

    private void setHeader() {
        // The header shows the server id when it is set and non-empty, otherwise the local enquiry
        // id.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null && !enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase("")) {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId(), enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        } else {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID, enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.fabAdd:
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Any dialog already tagged dialog is removed in the same transaction, so the new
                // one replaces it.
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                FinanceDetails pojo = new FinanceDetails();
                DialogFragment newFragment = AddFinanceDialog.newInstance(pojo);
                ((AddFinanceDialog) newFragment).setCallBack(new AddFinanceDialog.OnFinaceDialogDismiss() {
                    @Override
                    public void onFinaceDialogDismissed() {
                        // Closing the dialog reloads the list, and that reload also rechecks the
                        // status.
                        getFinanceList();
                    }
                });
                newFragment.show(ft, "dialog");

                break;

            case R.id.fab_next:
                // Marks the enquiry as at step 4, not yet synced and still a draft, before it is
                // written; the insert result comes back through rowID because this fragment is the
                // callback.
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("4");
                enquiryFormActivity.mFlatEnquiryBean.setSyncStatus("N");
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");
                // Saving the drafted enquiry in database
                new BackgroundQueriesForCUD<>(getActivity().getApplicationContext(), "insert", "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, this, null)
                        .execute(enquiryFormActivity.currentEnquiryID);
                break;

            case R.id.fab_previous:
                // Show the previous Enquiry Form.
                enquiryFormActivity.replaceFragment(FragmentEnquiryFormSecond.newInstance());

                break;
        }
    }

    public void getFinanceList() {
        // Rows are read for the current enquiry id; results arrive in
        // resultInterfaceToGetFinanceList.
        BackgroundQueries<FinanceDetails> bc = new BackgroundQueries<>(getActivity(), "read_finance_list", "APP_FINANCE_DETAILS_TABLE", resultInterfaceToGetFinanceList);
        bc.execute(enquiryFormActivity.currentEnquiryID);
    }

    CallBackInterface resultInterfaceToGetFinanceList = new CallBackInterface() {
        @Override
        public void readList(List returedList) {
            // Status is rechecked first so the adapter built below gets the current value.
            checkStatus();
            // Expects a non-null ArrayList; Collections.reverse would fail on null.
            ArrayList<FinanceDetails> financeDetailsArrayList = (ArrayList<FinanceDetails>) returedList;

            // Rows are shown in reverse of the order returned, e.g. A, B, C become C, B, A.
            Collections.reverse(financeDetailsArrayList);
            // A new layout manager and a new adapter are set on every load.
            rvFinanceList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFinanceList.setAdapter(new FinanceDetailsAdapter(getActivity(), financeDetailsArrayList, onFinanceItemClickListener,status));
        }
    };

    /**
     * This listener, not the fragment itself, is what the adapter receives here; it reloads the
     * list when the edit dialog closes.
     */
    FinanceDetailsAdapter.OnFinanceItemClickListener onFinanceItemClickListener = new FinanceDetailsAdapter.OnFinanceItemClickListener() {
        @Override
        public void onEditItemClicked(FinanceDetails details) {

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            // Create and show the dialog.
            DialogFragment newFragment = AddFinanceDialog.newInstance(details);
            ((AddFinanceDialog) newFragment).setCallBack(new AddFinanceDialog.OnFinaceDialogDismiss() {
                @Override
                public void onFinaceDialogDismissed() {
                    getFinanceList();
                }
            });
            newFragment.show(ft, "dialog");
        }
    };

    @Override
    public void onEditItemClicked(FinanceDetails ob) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        DialogFragment newFragment = AddFinanceDialog.newInstance(ob);
        newFragment.show(ft, "dialog");
    }

    @Override
    public void rowID(long rowId) {
        // A zero row id leaves the user on this step with nothing further done.
        if(rowId != 0){

            // Show the Enquiry Form 4.
            enquiryFormActivity.replaceFragment(FragmentEnquiryFormInsuranceList.newInstance());

            // Sending drawer counter refreshing Broadcast.
            Intent intent = new Intent("drawerCounterRefreshReceiver");
            // The local broadcast reaches only receivers in this app registered for that action.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }
}
