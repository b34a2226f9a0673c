/*
 * Lists the insurance records of the enquiry held by the host EnquiryFormActivity, read in the
 * background from APP_INSURANCE_DETAILS_TABLE and shown in reversed query order, and opens
 * AddInsuranceDialog to add or edit them. Dismissing a dialog calls getInsuranceList again. Its
 * callback re-reads the insurance status, which sets whether the add button responds and is passed
 * to the adapter. The next button stores the shared enquiry bean as step 5 with the "insert"
 * operation, and rowID then moves to FragmentEnquiryFormThrid when a non-zero row id comes back.
 * The previous button goes back to FragmentEnquiryFormEditFinance.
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
 * Handles clicks on its own buttons and receives the enquiry write result through
 * CUDCallBackInterface.rowID.
 */
public class FragmentEnquiryFormInsuranceList extends Fragment implements View.OnClickListener, CUDCallBackInterface {


    /**
     * Overwritten by every newInstance call, so it holds only the most recently created instance,
     * until that instance is destroyed.
     */
    public static FragmentEnquiryFormInsuranceList fragmentEnquiryFormInsuranceList;
    private FloatingActionButton fabAdd;
    /**
     * Source of the shared enquiry state: currentEnquiryID for queries and mFlatEnquiryBean for
     * the header and the save.
     */
    private EnquiryFormActivity enquiryFormActivity;
    private RecyclerView rvInsuranceList;
    private LinearLayout fabNext, fabPrevious;
    /**
     * Holds checkInsuranceStatus's result; true disables the add button and is passed to every
     * InsuranceDetailsAdapter built in readList.
     */
    private Boolean status;
    private FinanceDetailsAdapter financeDetailsAdapter;

    public FragmentEnquiryFormInsuranceList() {

    }

    /**
     * The fragment reads everything from the host activity, so no arguments bundle is set.
     */
    public static FragmentEnquiryFormInsuranceList newInstance() {
        fragmentEnquiryFormInsuranceList = new FragmentEnquiryFormInsuranceList();
        return fragmentEnquiryFormInsuranceList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only when it refers to this instance, so a newer instance's
        // reference survives an older one's destruction.
        if (fragmentEnquiryFormInsuranceList == this) {
            fragmentEnquiryFormInsuranceList = null;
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
        // The cast fails unless the host is an EnquiryFormActivity, and it must precede setHeader
        // and checkStatus, which depend on it.
        enquiryFormActivity = (EnquiryFormActivity) getActivity();
        // Looked up before checkStatus because that method changes the button's clickability.
        fabAdd = (FloatingActionButton) view.findViewById(R.id.fabAdd);
        setHeader();
        checkStatus();
        rvInsuranceList = (RecyclerView) view.findViewById(R.id.rvInsuranceList);
        fabNext = view.findViewById(R.id.fab_next);
        fabNext.setOnClickListener(this);
        fabPrevious = view.findViewById(R.id.fab_previous);
        fabPrevious.setOnClickListener(this);

        // The read is asynchronous; resultInterfaceToGetInsuranceList fills rvInsuranceList when
        // the rows arrive.
        getInsuranceList();
    }

    private void checkStatus() {
        EnquiryQueries enquiryQueries = new EnquiryQueries(getActivity());
        // Returns a Boolean that is unboxed by the if below, and it is read again after each list
        // load.
        status = enquiryQueries.checkInsuranceStatus(enquiryFormActivity.currentEnquiryID);
        if (status) {
            fabAdd.setClickable(false);
        } else {
            fabAdd.setClickable(true);
            fabAdd.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Removes any fragment tagged "dialog" and adds the transaction to the back stack
            // before showing, so only one insurance dialog is open and Back can pop it.
            case R.id.fabAdd:
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // An empty InsuranceDetails opens the dialog for a new record.
                InsuranceDetails insuranceDetails = new InsuranceDetails();
                DialogFragment newFragment = AddInsuranceDialog.newInstance(insuranceDetails);
                ((AddInsuranceDialog) newFragment).setCallBack(new AddInsuranceDialog.OnInsuranceDialogDismiss() {
                    @Override
                    public void onInsuranceDialogDismissed() {
                        getInsuranceList();
                    }
                });
                newFragment.show(ft, "dialog");
                break;
            case R.id.fab_previous:
                enquiryFormActivity.replaceFragment(FragmentEnquiryFormEditFinance.newInstance());
                break;
            case R.id.fab_next:
                // Marks the enquiry as having reached step 5, with sync status "N" and draft
                // status "Y".
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryFormStep("5");
                enquiryFormActivity.mFlatEnquiryBean.setSyncStatus("N");
                enquiryFormActivity.mFlatEnquiryBean.setEnquiryDraftStatus("Y");
                // Uses the application context and passes this fragment, so rowID receives the
                // inserted row id.
                BackgroundQueriesForCUD backgroundQueriesForCUD = new BackgroundQueriesForCUD(getActivity().getApplicationContext(), "insert", "APP_ENQUIRY_TABLE", enquiryFormActivity.mFlatEnquiryBean, FragmentEnquiryFormInsuranceList.this, null);
                backgroundQueriesForCUD.execute(enquiryFormActivity.currentEnquiryID);
                break;
        }
    }

    /**
     * Called with the rows of the current enquiry: it refreshes the status, reverses the rows in
     * place, for example rows A, B, C show as C, B, A, and then builds a fresh adapter with the
     * new status.
     */
    CallBackInterface resultInterfaceToGetInsuranceList = new CallBackInterface() {
        @Override
        public void readList(List dataList) {
            checkStatus();
            ArrayList<InsuranceDetails> list = (ArrayList<InsuranceDetails>) dataList;
            Collections.reverse(list);
            rvInsuranceList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvInsuranceList.setAdapter(new InsuranceDetailsAdapter(getActivity(), list, onInsuranceItemClickListener, status));
        }
    };

    InsuranceDetailsAdapter.OnInsuranceItemClickListener onInsuranceItemClickListener = new InsuranceDetailsAdapter.OnInsuranceItemClickListener() {
        @Override
        public void onEditItemClicked(InsuranceDetails insuranceDetails) {
            // Mirrors the add flow but hands the tapped InsuranceDetails to the dialog so it can
            // be edited.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            // Create and show the dialog.
            DialogFragment newFragment = AddInsuranceDialog.newInstance(insuranceDetails);
            ((AddInsuranceDialog) newFragment).setCallBack(new AddInsuranceDialog.OnInsuranceDialogDismiss() {
                @Override
                public void onInsuranceDialogDismissed() {
                    getInsuranceList();
                }
            });
            newFragment.show(ft, "dialog");
        }
    };

    /**
     * Reads the insurance rows for currentEnquiryID off the calling thread; results reach
     * resultInterfaceToGetInsuranceList.
     */
    public void getInsuranceList() {
        BackgroundQueries backgroundQueries =
                new BackgroundQueries(getActivity(),
                        "read_insurance_list",
                        "APP_INSURANCE_DETAILS_TABLE",
                        resultInterfaceToGetInsuranceList
                );
        backgroundQueries.execute(enquiryFormActivity.currentEnquiryID);
    }

    @Override
    public void rowID(long id) {
        // No navigation or broadcast happens when the write returns 0; any other id moves to the
        // next form step and asks the drawer counters to refresh.
        if (id != 0) {
            enquiryFormActivity.replaceFragment(FragmentEnquiryFormThrid.newInstance());
            Intent intent = new Intent("drawerCounterRefreshReceiver");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    private void setHeader() {
        // The toolbar shows the server id once one is set and non-empty; otherwise it shows the
        // local enquiry id, along with the customer name and toolbar date.
        if (enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId() != null &&
                !enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId().equalsIgnoreCase("")) {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.mFlatEnquiryBean.getEnquiryServerId(), enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        } else {
            enquiryFormActivity.setToolBarView(enquiryFormActivity.currentEnquiryID, enquiryFormActivity.mFlatEnquiryBean.getCustFullName(), enquiryFormActivity.mToolBarDate);
        }
    }
}
