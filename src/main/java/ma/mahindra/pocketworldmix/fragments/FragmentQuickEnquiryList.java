/*
 * Shows the locally stored quick enquiries in a searchable, swipe-to-delete list and, on
 * pull-to-refresh, runs a chained upload and download with the server. A refresh first reads the
 * enquiries to upload from the local database and posts them one at a time, starting each request
 * only from the previous response. It then does the same for follow-ups, then downloads the
 * server's full list, stores it locally and rereads it into the adapter. Both upload phases share
 * offLinequickLeadDetailsArrayList, totalNumberOfQuickEnquiryToSync and progressDialog, so they
 * are run in sequence. Searching filters a snapshot of the last database read by the field picked
 * in a radio group, inside a panel that opens and closes with a circular reveal.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.quickenqadapter.GenericAdapter;
import ma.mahindra.pocketworldmix.adapters.quickenqadapter.QuickEnqListAdapter;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFollowUpBean;
import ma.mahindra.pocketworldmix.beans.jsonbeans.QuickEnquiryFormBean;
import ma.mahindra.pocketworldmix.beans.mapperbeans.EnquiryMapper;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadLists;
import ma.mahindra.pocketworldmix.beans.reponsebeans.CreateQuickEnquiryResponse;
import ma.mahindra.pocketworldmix.dashboard.MPWMainActivity;
import ma.mahindra.pocketworldmix.interfaces.IServerConnnectionResponseInterface;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.BackgroundQueriesForCUD;
import ma.mahindra.pocketworldmix.queries.CUDCallBackInterface;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.FollowUpQueries;
import ma.mahindra.pocketworldmix.queries.KVPairOperation;
import ma.mahindra.pocketworldmix.receivers.AlarmReceiver;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;
import ma.mahindra.pocketworldmix.utils.RandomString;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;
import ma.mahindra.pocketworldmix.utils.ServerConnection;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the floating add button, which initView registers.
 */
public class FragmentQuickEnquiryList extends Fragment implements View.OnClickListener {
    /**
     * Codes for the search field; FILTERBASEDONWHAT holds the current one and doSearch switches on
     * it.
     */
    private final int FILTERBASEDONENQID = 1;
    private final int FILTERBASEDONCUSTNAME = 2;
    private final int FILTERBASEDONMOBNO = 3;
    /**
     * Static, so the chosen filter is shared by every instance of this fragment; initView sets it
     * back to the customer-name code each time the view is built.
     */
    private static int FILTERBASEDONWHAT = 1;
    private RecyclerView mRecyclerViewQuickEnqList;
    /**
     * A read that returns rows replaces this with a new adapter in
     * callBackInterfaceToFetchListFromDB, so code should read the field at use time rather than
     * hold on to an older adapter.
     */
    private QuickEnqListAdapter mQuickEnqListAdapter;
    /**
     * Its spinner shows that a read or sync is running; the sync steps that end the chain turn it
     * off.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    //layout for data filter
    LinearLayout mRevealView;
    /**
     * Follow-up bean being uploaded right now; sendQuickEnquiryFollowupDataOnServer sets it and
     * the follow-up response handler uses it to update the matching local row.
     */
    QuickEnquiryFollowUpBean quickEnquiryFollowUpBean;
    /**
     * Row count for whichever upload phase is running; the enquiry phase and the follow-up phase
     * each overwrite it before their first request, and both response handlers compare their
     * counters against it.
     */
    int totalNumberOfQuickEnquiryToSync = 0;
    /**
     * mPressed and hidden together track the filter panel: mPressed true sends showHideRevealView
     * to its closing branch, and hidden gates the opening one. Both start in the closed state.
     */
    boolean mPressed = false;
    boolean hidden = true;
    /**
     * Upload progress dialog, created anew for each upload phase that has rows.
     */
    private ProgressDialog progressDialog;
    private Menu menu;

    /**
     * Takes no arguments; all state is built in onCreateView.
     */
    public static FragmentQuickEnquiryList newInstance() {
        return new FragmentQuickEnquiryList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView must run before fetchList, since fetchList turns on swipeRefreshLayout, which
        // initView looks up.
        View view = inflater.inflate(R.layout.fragment_quick_enq_list, container, false);
        initView(view);
        fetchList();
        ((MPWMainActivity) getActivity()).getSupportActionBar().setTitle("Quick Enquiries");
        return view;
    }

    /**
     * Opens the form for a tapped row. Rows whose model group is empty are ignored; otherwise the
     * third newInstance flag is false when the row has no lead id yet and true once it has one.
     */
    private GenericAdapter.OnViewHolderClick onQuickEnquiryListItemClicked = new GenericAdapter.OnViewHolderClick() {
        @Override
        public void onClick(View view, int position) {
            // A negative position means no row was resolved, so nothing opens.
            if (position > -1) {
                QuickLeadDetails mQuickLeadDetails = (QuickLeadDetails) mQuickEnqListAdapter.getItem(position);
                if (mQuickLeadDetails != null) {
                    if(!mQuickLeadDetails.getModelGroup().isEmpty()) {
                        FragmentQuickEnquiryForm fragmentQuickEnquiryForm;
                        if (mQuickLeadDetails.getLeadId().isEmpty())
                            fragmentQuickEnquiryForm = FragmentQuickEnquiryForm.newInstance(mQuickLeadDetails,true,false);
                        else
                            fragmentQuickEnquiryForm = FragmentQuickEnquiryForm.newInstance(mQuickLeadDetails,true,true);
                        // Replaces the main content with the form and adds it to the back stack,
                        // so Back returns to this list.
                        launchFragment(
                                getActivity().getSupportFragmentManager(),
                                R.id.content_main,
                                fragmentQuickEnquiryForm,
                                "Quick Enquiry Form",
                                true, false);

                    }
                }
            }
        }
    };

    private void initView(View view) {
        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab_quick_enquiry);
        fab.setOnClickListener(this);

        swipeRefreshLayout =  view.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh starts the whole sync chain through callRefreshQuickEnquirySync;
        // whichever step ends the chain stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()  {
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                callRefreshQuickEnquirySync();
            }
        });

        mRevealView = view.findViewById(R.id.reveal_items);
        // The panel starts gone; showHideRevealView makes it visible only when it animates open.
        mRevealView.setVisibility(View.GONE);

        mRecyclerViewQuickEnqList = (RecyclerView) view.findViewById(R.id.rv_quickenquiry_list);
        // Adapter contents don't change the RecyclerView's own size, so updates can skip
        // re-measuring it.
        mRecyclerViewQuickEnqList.setHasFixedSize(true);
        LinearLayoutManager mLayoutMgr = new LinearLayoutManager(getContext());
        mRecyclerViewQuickEnqList.setLayoutManager(mLayoutMgr);

        // An empty list is set so the RecyclerView has an adapter before the database read
        // finishes; readList later swaps in a new adapter holding the rows.
        mQuickEnqListAdapter = new QuickEnqListAdapter(getContext(), onQuickEnquiryListItemClicked);
        mQuickEnqListAdapter.setList(new ArrayList<QuickLeadDetails>());

        mRecyclerViewQuickEnqList.setAdapter(mQuickEnqListAdapter);

        //radio group of filter parameters
        radioGroupFilterParams = (RadioGroup) view.findViewById(R.id.radioGroupFilterParams);
        rbCustName = (RadioButton) view.findViewById(R.id.filter_on_custname);
        // Checked before the listener below is attached, so this default neither toggles the panel
        // nor clears the search.
        rbCustName.setChecked(true);
        // Keeps the static filter in step with the checked radio each time the view is created.
        FILTERBASEDONWHAT = FILTERBASEDONCUSTNAME;
        rbEnquiryId = (RadioButton) view.findViewById(R.id.filter_on_enqid);
        rbMobileNo = (RadioButton) view.findViewById(R.id.filter_on_mobileno);
        //detect radio button check options
        radioGroupFilterParams.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Forcing mPressed true and hidden false makes the showHideRevealView call below
                // take its closing branch, so picking a filter also hides the panel.
                hidden = false;
                mPressed = true;
                switch(checkedId)
                {
                    case R.id.filter_on_enqid:
                        FILTERBASEDONWHAT = FILTERBASEDONENQID;
                        // Checking a button that is already checked does not fire another change,
                        // so this doesn't call back into the listener.
                        rbEnquiryId.setChecked(true);
                        break;
                    case R.id.filter_on_custname:
                        FILTERBASEDONWHAT = FILTERBASEDONCUSTNAME;
                        rbCustName.setChecked(true);
                        break;
                    case R.id.filter_on_mobileno:
                        FILTERBASEDONWHAT = FILTERBASEDONMOBNO;
                        rbMobileNo.setChecked(true);
                        break;
                }
                showHideRevealView();
                // Passing true submits an empty query, which restores the whole list through
                // onQueryTextChange.
                searchView.setQuery("", true);
            }
        });
        // Attached last, after the adapter is set on the RecyclerView.
        setSwipeToDelete();
    }

    private RadioGroup radioGroupFilterParams;
    private RadioButton rbEnquiryId, rbCustName, rbMobileNo;
    /**
     * Holds the latest reveal animation; each toggle builds a new one.
     */
    SupportAnimator mAnimator;

    LinearLayout layoutButtons;

    /**
     * Toggles the filter panel with a circular reveal centred at the panel's right edge and top.
     * Opening grows the radius from 0 to the larger of width and height, for example 0 to 720 for
     * a 720 by 300 panel. Closing shrinks it back to 0, and the flags reset only when that
     * animation ends. So a second tap during the close starts another close rather than an open.
     */
    public void showHideRevealView() {
        if (!mPressed) {
            mPressed = true;
            int cx = mRevealView.getRight();
            int cy = mRevealView.getTop();

            int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

            mAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, radius);
            mAnimator.setDuration(400);

            // If mPressed was false but hidden is already false, nothing animates and only
            // mPressed flips to true, so the next toggle closes the panel.
            if (hidden) {
                mAnimator.addListener(new SupportAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                    }

                    @Override
                    public void onAnimationCancel() {
                    }

                    @Override
                    public void onAnimationRepeat() {
                    }
                });

                // Made visible before the animation starts so the growing circle is drawn.
                mRevealView.setVisibility(View.VISIBLE);
                mAnimator.start();
                hidden = false;
            }
        } else {

            int cx = mRevealView.getRight();
            int cy = mRevealView.getTop();
            int initialRadius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

            mAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, initialRadius, 0);

            mAnimator.addListener(new SupportAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    // The view is hidden only after the shrink finishes; hiding it earlier would
                    // cut the animation off.
                    mRevealView.setVisibility(View.GONE);
                    hidden = true;
                    mPressed = false;
                }

                @Override
                public void onAnimationCancel() {

                }

                @Override
                public void onAnimationRepeat() {

                }
            });
            mAnimator.start();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Set in onCreateOptionsMenu; the radio listener and the delayed search task both read it.
     */
    private SearchView searchView;
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_quick_response, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration comes from the host activity's component.
        SearchableInfo info = searchManager.getSearchableInfo(getActivity().getComponentName());

        searchView.setSearchableInfo(info);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String
                                                     query) {
                // Only queries longer than 2 characters, or the empty one, start a search. Each
                // keystroke posts its own delayed task, so several searches can run one after another.
                if (query != null && (query.isEmpty() || query.length()>2)) {
                    // The Handler is bound to the calling thread, the main thread for this
                    // callback, so doSearch runs there 1500 ms later.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ApplicationUtils.showProgressDialog(getContext(), "filtering..\nwait..");
                            // Reads the view's current text rather than the captured query, so a
                            // delayed run searches whatever is typed when it fires.
                            doSearch(searchView.getQuery().toString());
                        }
                    }, 1500);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true tells the SearchView the submit is handled, so it does not start
                // its default search action.
                return true;
            }
        });
        this.menu = menu;
    }


    /**
     * action_search and action_filter only log and consume the click; action_search_filter toggles
     * the filter panel.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                Log.d(ContentValues.TAG, "action_search");
                return true;
            case R.id.action_filter:
                Log.d(ContentValues.TAG, "action_filter");
                return true;
            case R.id.action_search_filter:
                showHideRevealView();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the quick enquiries with the "read" query on a background task and hands the list to
     * callBackInterfaceToFetchListFromDB, which stops the spinner started here. It runs when the
     * view is created and again after a server download has been stored.
     */
    private void fetchList()
    {
        swipeRefreshLayout.setRefreshing(true);
        new BackgroundQueries(
                getActivity().getApplicationContext(),
                "read",
                "APP_QUICK_ENQUIRY",
                callBackInterfaceToFetchListFromDB)
                .execute("");

    }

    /**
     * Keeps the result as duplicateQuickLeadDetails, the unfiltered snapshot that doSearch filters
     * and restores, and shows it through a fresh adapter. An empty result keeps the current
     * adapter, so the rows already shown stay on screen. The drawer-counter broadcast goes out for
     * any non-null result, empty included.
     */
    CallBackInterface callBackInterfaceToFetchListFromDB = new CallBackInterface() {
        @Override
        public void readList(List list) {
            swipeRefreshLayout.setRefreshing(false);
            if (list != null) {
                duplicateQuickLeadDetails = (ArrayList<QuickLeadDetails>) list;
                if(duplicateQuickLeadDetails.size() > 0) {
                    mQuickEnqListAdapter = new QuickEnqListAdapter(getContext(), onQuickEnquiryListItemClicked);
                    mQuickEnqListAdapter.setList(duplicateQuickLeadDetails);
                    mRecyclerViewQuickEnqList.setAdapter(mQuickEnqListAdapter);
                }
                Intent sessionIntent = new Intent("drawerCounterRefreshReceiver");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(sessionIntent);
            }
        }
    };

    /**
     * Opens a blank form for a new enquiry, using the same transaction as a row tap.
     */
    private void launchQuickEnqForm()
    {
        FragmentQuickEnquiryForm fragmentQuickEnquiryForm = FragmentQuickEnquiryForm.getInstance();
        launchFragment(
                getActivity().getSupportFragmentManager(),
                R.id.content_main,
                fragmentQuickEnquiryForm,
                "Quick Enquiry Form",
                true, false);
    }

    /**
     * Replaces the fragment in containerId and commits; with addToBackStack the transaction is
     * added to the back stack under a null name. Any exception from the transaction is caught and
     * not reported.
     */
    public void launchFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag, boolean addToBackStack, boolean allowStateLoss) {
        try {
            FragmentTransaction fragmentTransactionplaceOrder = fragmentManager.beginTransaction();
            fragmentTransactionplaceOrder.replace(containerId, fragment, tag);
            if (addToBackStack) {
                fragmentTransactionplaceOrder.addToBackStack(null);
            }
            fragmentTransactionplaceOrder.commit();
        }catch (Exception e){
            String message = e.getMessage();
        }

    }

    /**
     * Only the floating add button registers this listener, so any click opens a new form.
     */
    @Override
    public void onClick(View view) {
        launchQuickEnqForm();
    }

    //refresh the quick enquiry sync
    public void callRefreshQuickEnquirySync() {
        // Starts the sync only with a connection; without one it shows a message and stops the
        // refresh spinner at once, since no later step runs to stop it.
        if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            fetchOfflineQuickEnquiryFromDB();
        } else {
            ApplicationUtils.showSnackBar(getContext(), "Enable your internet to sync quick enquiries.", Snackbar.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    //Swipe to delete

    private void setSwipeToDelete()
    {
        // Drag flags are 0 and the only swipe direction is LEFT, so rows can be swiped left but
        // not reordered; onMove returns false for the same reason.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
                0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            // The row is not removed on swipe; it waits for the dialog. Yes deletes the row
            // locally by its enquiry id and removes it from the adapter. No calls
            // notifyDataSetChanged so the swiped-away row is drawn back in place.
            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction)
            {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                EnquiryQueries enquiryQueries = new EnquiryQueries(getContext());
                                // The position is checked again when the button is pressed, and an
                                // out-of-range position deletes nothing.
                                if ((viewHolder.getAdapterPosition() > -1) && (viewHolder.getAdapterPosition() < mQuickEnqListAdapter.getItemCount())) {
                                    //delete from local db AS Well
                                    enquiryQueries.deleteQuickEnquiry(((QuickLeadDetails)mQuickEnqListAdapter.getItem(viewHolder.getAdapterPosition())).getEnquiryId(),"enquiry_id");
                                    // The adapter row is removed only when the bounds check above
                                    // passes.
                                    mQuickEnqListAdapter.remove(viewHolder.getAdapterPosition());
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                mQuickEnqListAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The dialog message shows the lead id of the row at the position read when the
                // swipe happened.
                builder.setTitle("Delete")
                        .setMessage("Do you really want to delete LeadId : "+((QuickLeadDetails)mQuickEnqListAdapter.getItem(viewHolder.getAdapterPosition())).getLeadId()+" ?")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                        .show();
            }
        };
        // Attaching the helper to the RecyclerView turns on swipe handling for its rows.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerViewQuickEnqList);
    }

    /**
     * First sync step: "read_all_enquiry" loads the enquiries to upload.
     */
    private void fetchOfflineQuickEnquiryFromDB() {
        new BackgroundQueries(
                getActivity().getApplicationContext(),
                "read_all_enquiry",
                "APP_QUICK_ENQUIRY",
                callBackInterfaceForOfflineQuickEnquiries)
                .execute("");
    }

    /**
     * With rows, sets the phase total, opens a progress dialog sized to it and sends row 0. With a
     * null or empty result it moves straight to the follow-up phase, so a refresh with nothing to
     * upload still reaches the download.
     */
    CallBackInterface callBackInterfaceForOfflineQuickEnquiries = new CallBackInterface() {
        @Override
        public void readList(List list) {
            if (list != null) {
                offLinequickLeadDetailsArrayList = (ArrayList<QuickLeadDetails>) list;
                if(offLinequickLeadDetailsArrayList.size()>0){
                    totalNumberOfQuickEnquiryToSync =  offLinequickLeadDetailsArrayList.size();
                    Log.v("MPAndroidChart", "****** TOTAL QUICK ENQUIRY DATA FOR SYNC **** : "+totalNumberOfQuickEnquiryToSync);
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.show();
                    progressDialog.setMax(totalNumberOfQuickEnquiryToSync);
                    progressDialog.setMessage("Uploading Quick Enquiries To DMS...");
                    // syncDataServerCountQuickEnquiry is reset to 0 here. The response handler also
                    // resets it to 0 after the last row.
                    syncDataServerCountQuickEnquiry = 0;
                    sendQuickEnquiryDataOnServer(syncDataServerCountQuickEnquiry);
                }else{
                    //fetch offline follow up quick enquiry from db
                    fetchOfflineQuickEnquiryFollowupDB();
                }
            }else{
                //fetch offline follow up quick enquiry from db
                fetchOfflineQuickEnquiryFollowupDB();
            }
        }

    };
    /**
     * Rows being uploaded in the current phase, indexed by the sync counters; the follow-up read
     * replaces it, and doSearch clears it and refills it with matches.
     */
    private ArrayList<QuickLeadDetails> offLinequickLeadDetailsArrayList = new ArrayList<QuickLeadDetails>();
    /**
     * Index of the next enquiry to send; only the enquiry response handler advances it.
     */
    private int syncDataServerCountQuickEnquiry = 0;
    /**
     * Index of the next follow-up to send; only the follow-up response handler advances it.
     */
    private int syncDataServerCountQuickEnquiryFollowup = 0;

    /**
     * Maps the row at incrementedDataCount to a form bean and posts it. The answer arrives in
     * serverConnnectionResponseInterfaceQuickEnquiry, which calls this again with the next index.
     * The index has to stay below the list size, which the handler ensures by stopping when the
     * counter reaches the total.
     */
    public void sendQuickEnquiryDataOnServer(int incrementedDataCount) {
        EnquiryMapper enquiryMapper = new EnquiryMapper(getContext());
        QuickEnquiryFormBean quickEnquiryFormBean = enquiryMapper.setQuickEnquiryFromDB(offLinequickLeadDetailsArrayList.get(incrementedDataCount));
        // Connectivity is checked for each row, so a connection lost mid-sync ends the chain here:
        // the dialog and spinner stop, and the next refresh rereads the list and restarts from
        // index 0.
        if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            ServerConnection<CreateQuickEnquiryResponse> createQuickEnquiryServerConnection =
                    new ServerConnection<CreateQuickEnquiryResponse>(
                            true,
                            getContext(),
                            "https://dms-gateway.example/dms_prod/preSales/quickLeadCreation",
                            quickEnquiryFormBean,
                            CreateQuickEnquiryResponse.class,
                            "POST",
                            "service_type_quick_enquiry",
                            serverConnnectionResponseInterfaceQuickEnquiry
                    );
            // The static IMEI_CODE from MPWMainActivity is passed as the task argument.
            createQuickEnquiryServerConnection.execute(MPWMainActivity.IMEI_CODE);
        } else {
            //dismiss progress dialog
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            swipeRefreshLayout.setRefreshing(false);
            ApplicationUtils.showSnackBar(getContext(), getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles one enquiry upload response. A SUCCESS message, compared after trimming and ignoring
     * case, with a non-empty lead id gives the local row at the current index that lead id. The
     * counter then advances whether or not the upload succeeded, so a rejected row is passed over
     * in this run. With a total of 3, for example, the third response brings the counter to 3,
     * which resets it, closes the dialog and starts the follow-up phase.
     */
    IServerConnnectionResponseInterface serverConnnectionResponseInterfaceQuickEnquiry =
            new IServerConnnectionResponseInterface() {
                @Override
                public void getServerResponse(ArrayList arrayList, String errorMessage) {
                    if (arrayList != null) {
                        // Only the first element of the response list is read.
                        CreateQuickEnquiryResponse createQuickEnquiryResponse = (CreateQuickEnquiryResponse)arrayList.get(0);
                        if (createQuickEnquiryResponse != null) {
                            if (createQuickEnquiryResponse.getMessage().trim()
                                    .equalsIgnoreCase("SUCCESS")) {
                                //update local
                                if (!createQuickEnquiryResponse.getQuickLeadId().isEmpty()) {
                                    EnquiryQueries enquiryQueries = new EnquiryQueries(getContext());
                                    // The counter must still point at the row just sent, which is
                                    // why it is advanced only after this update.
                                    enquiryQueries.updateQuickEnquiry(offLinequickLeadDetailsArrayList.get(syncDataServerCountQuickEnquiry).getEnquiryId(), createQuickEnquiryResponse.getQuickLeadId());
                                }
                            }
                        }
                        syncDataServerCountQuickEnquiry++;
                        // Progress counts responses received, not successful uploads.
                        progressDialog.setProgress(syncDataServerCountQuickEnquiry);
                        Log.v("MPAndroidChart", "************ SENDING QUICK ENQUIRY NUMBER " + syncDataServerCountQuickEnquiry + " TO SERVER ***********");
                        if(syncDataServerCountQuickEnquiry == totalNumberOfQuickEnquiryToSync) {
                            syncDataServerCountQuickEnquiry = 0;
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            //fetch offline follow up quick enquiry from db
                            fetchOfflineQuickEnquiryFollowupDB();
                        } else {
                            //call Quick Enquiry sync method
                            sendQuickEnquiryDataOnServer(syncDataServerCountQuickEnquiry);
                        }
                    } else {
                        //dismiss progress dialog
                        if (progressDialog != null && progressDialog.isShowing()) {
                            // A null list means the request failed: the chain stops here, the
                            // dialog and spinner close, the error text is shown, and later rows
                            // are not sent.
                            progressDialog.dismiss();
                        }
                        swipeRefreshLayout.setRefreshing(false);

                        // Show Snackbar With Server Error
                        ApplicationUtils.showSnackBar(
                                getActivity(),
                                errorMessage,
                                Snackbar.LENGTH_SHORT
                        ).show();
                    }
                }
            };

    /**
     * Unfiltered snapshot from the last database read; doSearch filters it and restores it on an
     * empty query.
     */
    private ArrayList<QuickLeadDetails> duplicateQuickLeadDetails;
    /**
     * Last sync step: posts with no body and hands the reply to
     * getAllQuickEnquiryResponseInterface.
     */
    public void getAllQuickEnquiryFromServer() {
        ServerConnection<QuickLeadLists> getAllQuickLeadListServerConnection =
                new ServerConnection<QuickLeadLists>(
                        true,
                        getContext(),
                        "https://dms-gateway.example/dms_prod/preSales/getQuickleaddetails",
                        null,
                        QuickLeadLists.class,
                        "POST",
                        "service_type_get_all_quick_enquiry",
                        getAllQuickEnquiryResponseInterface
                );
        getAllQuickLeadListServerConnection.execute(MPWMainActivity.IMEI_CODE);
    }

    /**
     * Stores the downloaded list only when isSuccessful is "1", the message is "Success" (both
     * compared ignoring case) and the list has rows. In any other non-null case the spinner is
     * already off and the screen keeps the rows it shows.
     */
    IServerConnnectionResponseInterface getAllQuickEnquiryResponseInterface = new IServerConnnectionResponseInterface() {
        @Override
        public void getServerResponse(ArrayList arrayList, String errorMessage) {
            if (arrayList != null) {
                // The spinner stops here on a non-null response, and in the error branch below.
                swipeRefreshLayout.setRefreshing(false);
                QuickLeadLists quickLeadLists = (QuickLeadLists) arrayList.get(0);
                if (quickLeadLists.getIsSuccessful().equalsIgnoreCase("1") &&
                        quickLeadLists.getMessage().equalsIgnoreCase("Success")) {
                    ArrayList<QuickLeadDetails> quickLeadDetailsArrayList = quickLeadLists.getQuickLeadDetailsArrayList();
                    if (quickLeadDetailsArrayList.size() > 0) {
                        // Inserting through "insert_all_enquiries" calls back into
                        // insertAllEnquiryResponseInterface, which rereads the table so the list
                        // shows the stored rows.
                        new BackgroundQueriesForCUD(
                                getContext(),
                                "insert_all_enquiries",
                                "APP_QUICK_ENQUIRY",
                                quickLeadDetailsArrayList,
                                insertAllEnquiryResponseInterface,
                                null
                        ).execute("");
                    }
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
                ApplicationUtils.showSnackBar(getActivity(), errorMessage, Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The returned row id is not used; the callback alone triggers fetchList, which turns the
     * spinner on again and off when the read returns.
     */
    CUDCallBackInterface insertAllEnquiryResponseInterface = new CUDCallBackInterface() {
        @Override
        public void rowID(long rowID) {
            fetchList();
        }
    };

    //Fetch all offline quick enquiry follow up data from db
    private void fetchOfflineQuickEnquiryFollowupDB() {
        // Second sync step: "read_all_follow_up" loads the follow-ups to upload.
        new BackgroundQueries(
                getActivity().getApplicationContext(),
                "read_all_follow_up",
                "APP_QUICK_ENQUIRY",
                callBackInterfaceForOfflineQuickEnquiriesFollowup)
                .execute("");

    }

    /**
     * Works like the enquiry phase: with rows it resets the follow-up counter, reuses
     * totalNumberOfQuickEnquiryToSync and progressDialog for this phase and sends row 0. With a
     * null or empty result it moves straight to the download.
     */
    CallBackInterface callBackInterfaceForOfflineQuickEnquiriesFollowup = new CallBackInterface() {
        @Override
        public void readList(List list) {
            if (list != null) {
                // This list object is reused for the follow-up rows.
                offLinequickLeadDetailsArrayList = (ArrayList<QuickLeadDetails>) list;
                if (offLinequickLeadDetailsArrayList.size() > 0) {
                    totalNumberOfQuickEnquiryToSync = offLinequickLeadDetailsArrayList.size();
                    Log.v("MPAndroidChart", "****** TOTAL QUICK ENQUIRY FOLLOW UP DATA FOR SYNC **** : " + totalNumberOfQuickEnquiryToSync);
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.show();
                    progressDialog.setMax(totalNumberOfQuickEnquiryToSync);
                    progressDialog.setMessage("Uploading Quick Enquiries Followup To DMS...");
                    syncDataServerCountQuickEnquiryFollowup = 0;
                    sendQuickEnquiryFollowupDataOnServer(syncDataServerCountQuickEnquiryFollowup);
                } else {
                    //fetch quick enquiries from dms
                    getAllQuickEnquiryFromServer();
                }
            } else {
                //fetch quick enquiries from dms
                getAllQuickEnquiryFromServer();
            }
        }
    };

    /**
     * Builds the follow-up bean for row incrementedDataCount, fills the parent, location and
     * employee codes from the stored profile JSON, then sends it with PUT. The reply goes to
     * serverConnnectionResponseInterfaceQuickEnquiryFollowup, which calls this again with the next
     * index.
     */
    public void sendQuickEnquiryFollowupDataOnServer(int incrementedDataCount) {
        EnquiryMapper enquiryMapper = new EnquiryMapper(getContext());
        QuickEnquiryFollowUpBean quickEnquiryFollowUpBean = enquiryMapper.setQuickEnquiryFollowupDB(offLinequickLeadDetailsArrayList.get(incrementedDataCount));

        KVPairOperation kvPairOperation = new KVPairOperation(getContext());
        // Profile JSON saved under the key mpw_dsc_profile.
        String profiledata = kvPairOperation.getValueForKey("mpw_dsc_profile");
        JSONObject profileJsonObj = null;
        // Stored before the profile fields are applied; they are set on this same object, so the
        // handler sees the finished bean.
        this.quickEnquiryFollowUpBean = quickEnquiryFollowUpBean;
        try {
            // If the profile is missing or not valid JSON, the exception is caught and the upload
            // still goes ahead without the profile fields.
            profileJsonObj = new JSONObject(profiledata);
            if (profileJsonObj.has("parentcode")) {
                quickEnquiryFollowUpBean.setParentid(profileJsonObj.getString("parentcode"));
            }

            // The location code is applied only when a location name is present too; the name
            // itself is not copied into the bean.
            if (profileJsonObj.has("locationCode") && profileJsonObj.has("locationName")) {
                quickEnquiryFollowUpBean.setLocationid(profileJsonObj.getString("locationCode"));
            }


            if (profileJsonObj.has("DMSEMPCode")) {
                quickEnquiryFollowUpBean.setAssignedtoemployeecode(profileJsonObj.getString("DMSEMPCode"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // As in the enquiry phase, a lost connection ends the chain here and stops the dialog and
        // spinner.
        if (ApplicationUtils.isInternetConnectionAvailable(getContext())) {
            ServerConnection<CreateQuickEnquiryResponse> createQuickEnquiryFollowupServerConnection =
                    new ServerConnection<CreateQuickEnquiryResponse>(
                            true,
                            getContext(),
                            "https://dms-gateway.example/dms_prod/preSales/createquickleadfollowup",
                            quickEnquiryFollowUpBean,
                            CreateQuickEnquiryResponse.class,
                            "PUT",
                            "SERVICE_CREATE_QUICK_LEAD_FOLLOWUP",
                            serverConnnectionResponseInterfaceQuickEnquiryFollowup
                    );
            createQuickEnquiryFollowupServerConnection.execute(MPWMainActivity.IMEI_CODE);
        } else {
            //dismiss progress dialog
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            swipeRefreshLayout.setRefreshing(false);
            ApplicationUtils.showSnackBar(getContext(), getContext().getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles one follow-up upload response. A null or empty list ends the chain and shows the
     * error text. Otherwise a SUCCESS message (ignoring case) marks the stored bean's local
     * follow-up with "Y" under its quick lead id, and any exception from that update is only
     * printed. The counter advances either way; when it reaches the total, the dialog closes and
     * the download step starts.
     */
    IServerConnnectionResponseInterface<CreateQuickEnquiryResponse> serverConnnectionResponseInterfaceQuickEnquiryFollowup = new IServerConnnectionResponseInterface<CreateQuickEnquiryResponse>() {
        @Override
        public void getServerResponse(ArrayList<CreateQuickEnquiryResponse> arrayList, String errorMessage) {
            if (arrayList != null && !arrayList.isEmpty()) {
                if (arrayList.get(0) != null && arrayList.get(0).getMessage() != null &&
                        arrayList.get(0).getMessage().equalsIgnoreCase("SUCCESS")) {
                    try {
                        FollowUpQueries<QuickEnquiryFollowUpBean> followUpQueries = new FollowUpQueries<>(getContext());
                        followUpQueries.updateFollowUpQuickEnquiryData(quickEnquiryFollowUpBean, quickEnquiryFollowUpBean.getQuickleadID(), "Y");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                syncDataServerCountQuickEnquiryFollowup++;
                progressDialog.setProgress(syncDataServerCountQuickEnquiryFollowup);
                Log.v("MPAndroidChart", "************ SENDING QUICK ENQUIRY FOLLOWUP NUMBER " + syncDataServerCountQuickEnquiryFollowup + " TO SERVER ***********");
                if (syncDataServerCountQuickEnquiryFollowup == totalNumberOfQuickEnquiryToSync) {
                    syncDataServerCountQuickEnquiryFollowup = 0;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    getAllQuickEnquiryFromServer();
                } else {
                    sendQuickEnquiryFollowupDataOnServer(syncDataServerCountQuickEnquiryFollowup);
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                swipeRefreshLayout.setRefreshing(false);
                // Show Snackbar With Server Error
                ApplicationUtils.showSnackBar(
                        getActivity(),
                        errorMessage,
                        Snackbar.LENGTH_SHORT
                ).show();
            }
        }
    };

    /**
     * Schedules a reminder for each lead with a non-blank next follow-up time. The time is
     * converted from dd/MM/yyyy HH:mm:ss to yyyy-MM-dd HH:mm:ss and put in a JSON object along
     * with the lead id under enquiry_mob_no, the customer name and the mobile number. A
     * JSONException on one row is printed and the loop goes on with the next row.
     */
    private void setQuickEnquiryInternalNotification(ArrayList<QuickLeadDetails> listCustomers) {

        if ((null != listCustomers) && (listCustomers.size() > 0)) {
            for (int i = 0; i < listCustomers.size(); i++) {
                try {
                    if ((listCustomers.get(i).getNextFollowupDatetime() != null) && (!listCustomers.get(i).getNextFollowupDatetime().trim().equalsIgnoreCase(""))) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("enquiry_mob_no", listCustomers.get(i).getLeadId());
                        jsonObject.put("cust_name", listCustomers.get(i).getCustomerName());
                        jsonObject.put("cust_contact", listCustomers.get(i).getMobileNumber());
                        String formattedDueDate = SalesGenieDateUtils.getFormattedDateTimeCode(listCustomers.get(i).getNextFollowupDatetime(), "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
                        jsonObject.put("follow_date", formattedDueDate);
                        setInternalNotification(jsonObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Parses follow_date and moves it 30 minutes earlier, 30 × 60000 = 1,800,000 ms, so a
     * follow-up at 10:00:00 gets an alarm at 09:30:00. The alarm is set only if that earlier time
     * is now or later, so a reminder whose early time has passed is dropped. A date that doesn't
     * parse is printed and skipped.
     */
    public void setInternalNotification(JSONObject internalNotificationJsonObj) throws JSONException {
        //format to use
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //parse date
        try {
            Date followUpDate = simpleDateFormat.parse(internalNotificationJsonObj.getString("follow_date"));
            //set notification 30 minutes before schedule
            followUpDate.setTime(followUpDate.getTime() - 30 * 60000);
            Date currentDate = new Date();
            if (followUpDate.getTime() >= currentDate.getTime()) {
                //set alarm
                setAlarm(followUpDate, internalNotificationJsonObj);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules an RTC_WAKEUP broadcast to AlarmReceiver at the given date, carrying the four JSON
     * fields as extras. The request code is the parsed value of a new RandomString(6) string. With
     * FLAG_UPDATE_CURRENT, a PendingIntent with the same code and an equal intent is updated in
     * place rather than added again, and extras don't count toward that equality.
     */
    public void setAlarm(Date date, JSONObject internalNotificationJsonObj) throws JSONException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Intent notificationIntent = new Intent(getActivity(), AlarmReceiver.class);
        notificationIntent.putExtra("cust_name", internalNotificationJsonObj.getString("cust_name"));
        notificationIntent.putExtra("enquiry_mob_no", internalNotificationJsonObj.getString("enquiry_mob_no"));
        notificationIntent.putExtra("cust_contact", internalNotificationJsonObj.getString("cust_contact"));
        notificationIntent.putExtra("follow_date", internalNotificationJsonObj.getString("follow_date"));
        RandomString tickets = new RandomString(6);
        int openningId = Integer.parseInt(tickets.nextString());
        PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), openningId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        //for marshmellow and above devices
        //use setExactAndAllowWhileIdle() -this functionality boots the device from
        // doze mode notfying garunteed about notification
        if (Build.VERSION.SDK_INT > 22) {
            Log.d(ContentValues.TAG, " Marshmellow ");
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
        } else {
            // Devices below API 23 use set, which from API 19 on may deliver later than the
            // requested time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
        }
    }


    /**
     * Turns on the options menu, so onCreateOptionsMenu runs and the search view is created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Filters duplicateQuickLeadDetails into offLinequickLeadDetailsArrayList by the current
     * filter and passes the matches to the adapter's filter list; an empty query passes the whole
     * snapshot instead. Both branches dismiss the progress dialog that the delayed search task
     * showed.
     */
    private void doSearch(String searchQuery) {
        Log.v(ContentValues.TAG, "doSearch() searchQuery: " + searchQuery);
        if (searchQuery != null && !searchQuery.isEmpty()) {
            offLinequickLeadDetailsArrayList.clear();
            for(QuickLeadDetails getQuickLeadDetails : duplicateQuickLeadDetails){
                switch (FILTERBASEDONWHAT){
                    case FILTERBASEDONENQID:
                        // Lead ids match on the trimmed, upper-cased query or on the raw query, so
                        // "ab12" finds a lead id containing "AB12" but not one containing "Ab12".
                        if(getQuickLeadDetails.getLeadId().contains(searchQuery.trim().toUpperCase())
                                || getQuickLeadDetails.getLeadId().contains(searchQuery)){
                            offLinequickLeadDetailsArrayList.add(getQuickLeadDetails);
                        }
                        break;
                    case FILTERBASEDONCUSTNAME:
                        // Names match ignoring case after both sides are trimmed, so "xyz" finds a
                        // name containing "XYZ".
                        if(getQuickLeadDetails.getCustomerName().trim().toLowerCase().contains(searchQuery.trim().toLowerCase())
                                || getQuickLeadDetails.getCustomerName().contains(searchQuery)) {
                            offLinequickLeadDetailsArrayList.add(getQuickLeadDetails);
                        }
                        break;
                    case FILTERBASEDONMOBNO:
                        // Mobile numbers match only on the raw query, untrimmed.
                        if(getQuickLeadDetails.getMobileNumber().contains(searchQuery)){
                            offLinequickLeadDetailsArrayList.add(getQuickLeadDetails);
                        }
                        break;
                    // An unknown filter code falls back to the customer-name rule.
                    default:
                        if(getQuickLeadDetails.getCustomerName().trim().toLowerCase().contains(searchQuery.trim().toLowerCase())
                                || getQuickLeadDetails.getCustomerName().contains(searchQuery)) {
                            offLinequickLeadDetailsArrayList.add(getQuickLeadDetails);
                        }
                        break;
                }
            }
            ApplicationUtils.dismissProgressDialog();
            //set list in recyclerview
            mQuickEnqListAdapter.setFilterList(offLinequickLeadDetailsArrayList);
            mQuickEnqListAdapter.notifyDataSetChanged();
        } else {
            mQuickEnqListAdapter.setFilterList(duplicateQuickLeadDetails);
            mQuickEnqListAdapter.notifyDataSetChanged();
            ApplicationUtils.dismissProgressDialog();
        }
    }

}
