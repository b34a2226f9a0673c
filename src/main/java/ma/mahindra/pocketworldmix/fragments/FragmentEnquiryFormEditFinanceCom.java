/*
 * Shows the finance records of the enquiry held by the host EnquiryFormActivity, read in the
 * background from APP_FINANCE_DETAILS_TABLE and listed in reversed query order, and lets the user
 * add or edit records through AddFinanceDialog. Each dialog dismissal calls getFinanceList again.
 * Its callback re-reads the finance status, which decides whether the add button responds and is
 * handed to the adapter. The next button marks the shared enquiry bean as step 4 and submits it
 * with the "insert" operation. rowID then gets the resulting row id and, when it is non-zero,
 * moves on to the insurance list.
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

/**
 * Acts both as the click listener for its three buttons and as the CUD callback for saving the
 * enquiry, so it passes itself to BackgroundQueriesForCUD.
 */
public class FragmentEnquiryFormEditFinanceCom extends Fragment implements View.OnClickListener, CUDCallBackInterface {


    /**
     * Overwritten by every newInstance call, so it holds only the most recently created instance,
     * which may not be the one on screen, until that instance is destroyed.
     */
    public static FragmentEnquiryFormEditFinanceCom fragmentEnquiryFormEditFinanceCom;
    private FloatingActionButton fabAdd;
    /**
     * Host activity, cast in initView; its currentEnquiryID, mFlatEnquiryBean and mToolBarDate are
     * the shared state this fragment reads and writes.
     */
    private EnquiryFormActivity enquiryFormActivity;
    private RecyclerView rvFinanceList;
    private LinearLayout fabNext, fabPrevious;
    /**
     * Set by checkStatus; true makes the add button unclickable and is handed to each new
     * FinanceDetailsAdapter.
     */
    private boolean status;
    private FinanceDetailsAdapter financeDetailsAdapter;

    public FragmentEnquiryFormEditFinanceCom() {
    }

    /**
     * Takes no arguments because every value the fragment needs is read from the host activity.
     */
    public static FragmentEnquiryFormEditFinanceCom newInstance() {
        fragmentEnquiryFormEditFinanceCom = new FragmentEnquiryFormEditFinanceCom();
        return fragmentEnquiryFormEditFinanceCom;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points at this instance, so destroying
        // an older instance leaves a newer one's reference in place.
        if (fragmentEnquiryFormEditFinanceCom == this) {
            fragmentEnquiryFormEditFinanceCom = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance_edit, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // The host must be an EnquiryFormActivity or this cast throws; it must come first because
        // setHeader and checkStatus read its fields.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();
        // fabAdd has to be found before checkStatus, which sets its clickability and listener.
        fabAdd = (FloatingActionButton) view.findViewById(R.id.fabAdd);
        setHeader();
        checkStatus();
        rvFinanceList = (RecyclerView) view.findViewById(R.id.rvFinanceList);
        fabNext = view.findViewById(R.id.fab_next);
        fabNext.setOnClickListener(this);
        fabPrevious = view.findViewById(R.id.fab_previous);
        fabPrevious.setOnClickListener(this);

        // Starts an asynchronous read; the list is filled later in
        // resultInterfaceToGetFinanceList.readList, which is why rvFinanceList is assigned above.
        getFinanceList();
    }

    private void checkStatus() {
        EnquiryQueries enquiryQueries = new EnquiryQueries(getActivity());
        // The status is returned directly, so this query finishes before the button state is
        // chosen.
        status = enquiryQueries.checkFinanceStatus(enquiryFormActivity.currentEnquiryID);
        if (status == true) {
            fabAdd.setClickable(false);
        } else {
            fabAdd.setClickable(true);
            fabAdd.setOnClickListener(this);
        }
    }

    private void setHeader() {
        // Prefers the server-assigned id for the toolbar title and falls back to the local
        // currentEnquiryID when the server id is null or empty.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null &&
                !enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase("")) {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId(), enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        } else {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID, enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabAdd:
                // Any dialog already shown under the "dialog" tag is removed in the same
                // transaction, so at most one finance dialog is open; the back stack entry lets
                // Back undo the show.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // A new, empty FinanceDetails makes the dialog add a record rather than edit one.
                FinanceDetails financeDetails = new FinanceDetails();
                DialogFragment newFragment = AddFinanceDialog.newInstance(financeDetails);
                ((AddFinanceDialog) newFragment).setCallBack(new AddFinanceDialog.OnFinaceDialogDismiss() {
                    @Override
                    public void onFinaceDialogDismissed() {
                        getFinanceList();
                    }
                });
                newFragment.show(ft, "dialog");
                break;
            case R.id.fab_previous:
                enquiryFormActivity.replaceFragment(CommercialEnquiryFragmentFormSecond.newInstance());
                break;
            case R.id.fab_next:
                // Records that the enquiry reached form step 4, unsynced ("N") and still a draft
                // ("Y"), before it is written.
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("4");
                enquiryFormActivity.mFlatEnquiryBean.setSyncStatus("N");
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");
                // Passing this fragment as the callback routes the write result to rowID.
                BackgroundQueriesForCUD backgroundQueriesForCUD = new BackgroundQueriesForCUD(getActivity().getApplicationContext(), "insert", "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, FragmentEnquiryFormEditFinanceCom.this, null);
                backgroundQueriesForCUD.execute(enquiryFormActivity.currentEnquiryID);
                break;
        }
    }

    /**
     * Runs after each background read: it re-checks the status because a dialog may have changed
     * the records, reverses the list in place and installs a new adapter and layout manager each
     * time.
     */
    CallBackInterface resultInterfaceToGetFinanceList = new CallBackInterface() {
        @Override
        public void readList(List dataList) {
            checkStatus();
            ArrayList<FinanceDetails> list = (ArrayList<FinanceDetails>) dataList;
            Collections.reverse(list);
            rvFinanceList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFinanceList.setAdapter(new FinanceDetailsAdapter(getActivity(), list, onFinanceItemClickListener, status));
        }
    };

    FinanceDetailsAdapter.OnFinanceItemClickListener onFinanceItemClickListener = new FinanceDetailsAdapter.OnFinanceItemClickListener() {
        @Override
        public void onEditItemClicked(FinanceDetails financeDetails) {

            // Same dialog handling as the add button, but it opens the record that was tapped.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            // Create and show the dialog.
            DialogFragment newFragment = AddFinanceDialog.newInstance(financeDetails);
            ((AddFinanceDialog) newFragment).setCallBack(new AddFinanceDialog.OnFinaceDialogDismiss() {
                @Override
                public void onFinaceDialogDismissed() {
                    getFinanceList();
                }
            });
            newFragment.show(ft, "dialog");
        }
    };

    /**
     * Public, so it can also be reached through the static instance reference; the enquiry id is
     * the query argument.
     */
    public void getFinanceList() {
        BackgroundQueries backgroundQueries =
                new BackgroundQueries(getActivity(),
                        "read_finance_list",
                        "APP_FINANCE_DETAILS_TABLE",
                        resultInterfaceToGetFinanceList
                );
        backgroundQueries.execute(enquiryFormActivity.currentEnquiryID);
    }

    @Override
    public void rowID(long id) {
        // A row id of 0 is treated as not saved, so the fragment stays on screen; otherwise it
        // opens the insurance list and broadcasts "drawerCounterRefreshReceiver" so the drawer
        // counters refresh.
        if (id != 0) {
            enquiryFormActivity.replaceFragment(FragmentEnquiryFormInsuranceListCom.newInstance());
            Intent intent = new Intent("drawerCounterRefreshReceiver");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }
}
