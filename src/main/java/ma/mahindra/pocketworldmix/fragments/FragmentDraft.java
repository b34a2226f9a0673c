/*
 * Shows saved draft enquiries in a list, reloads them from the enquiry table on every resume, and
 * lets the user sort and filter them, open one in the enquiry form, or delete one. Loading runs in
 * the background: getDraftListFromDB starts a read whose result comes back through readList, which
 * keeps an untouched copy of the rows and builds a new adapter. Filter choices arrive from the
 * dialog through filterSelected and are kept in filterConfig, so applyFilters can rerun them from
 * the full copy after each reload. The options menu reference is used only to swap the filter
 * icon.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.draftadapters.DraftRecyclerAdapter;
import ma.mahindra.pocketworldmix.beans.draft.DraftFilterConfig;
import ma.mahindra.pocketworldmix.dashboard.EnquiryFormActivity;
import ma.mahindra.pocketworldmix.dialog.DraftListFilterDialogFragment;
import ma.mahindra.pocketworldmix.queries.BackgroundQueries;
import ma.mahindra.pocketworldmix.queries.CallBackInterface;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;

public class FragmentDraft extends Fragment implements DraftRecyclerAdapter.OnDraftItemClickListener, DraftRecyclerAdapter.OnDeleteDraftItemClickListener,
        CallBackInterface, DraftListFilterDialogFragment.OnFilterSelected {

    private static final String TAG = "FragmentDraft";
    private RecyclerView rvDraft;
    private DraftRecyclerAdapter draftRecyclerAdapter;
    private TextView tv_no_data;
    /**
     * The list shown in the adapter; it is the same object handed to the adapter in readList, and
     * applyFilters clears and refills it in place with the filtered result.
     */
    private ArrayList<DraftRecyclerAdapter.DraftBean> draftBeanArrayList;
    /**
     * Unfiltered copy of the last rows read from the database; every filter pass starts from it,
     * so loosening a filter brings back rows that an earlier pass removed.
     */
    private ArrayList<DraftRecyclerAdapter.DraftBean> duplicateDraftBeanArrayList;
    /**
     * Set by newInstance to the instance it creates, and cleared in onDestroy only while it still
     * points at the destroyed fragment, so a newer instance is not wiped.
     */
    public static FragmentDraft mFragmentDraft;
    /**
     * Last filter chosen in the dialog; null until one is chosen, and reapplied after every
     * reload.
     */
    private DraftFilterConfig filterConfig;
    private Menu menu;

    public static FragmentDraft newInstance() {
        mFragmentDraft = new FragmentDraft();
        return mFragmentDraft;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFragmentDraft == this) {
            mFragmentDraft = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the enquiry form shows the current drafts.
        getDraftListFromDB(getContext().getApplicationContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_followup_form_activity, menu);
        // The search entries of this shared menu are hidden on this screen; the filter action is
        // handled in onOptionsItemSelected.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_search_filter).setVisible(false);

        // Kept so applyFilters can swap the filter icon; until this runs, applyFilters leaves the
        // icon alone.
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Search is hidden here, so the click is just consumed.
                return true;
            case R.id.action_filter:
                openFilterDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft, container, false);

         rvDraft = (RecyclerView) view.findViewById(R.id.rv_draft);
         tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);

         LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
         rvDraft.setLayoutManager(layoutManager);

        return view;
    }


    public void getDraftListFromDB(Context context) {
        // The rows come back through readList because this fragment is passed as the callback.
        new BackgroundQueries<>(context, "read_all_draft", "APP_ENQUIRY_TABLE", this).execute();
    }

    @Override
    public void onDraftItemClicked(View view, DraftRecyclerAdapter.DraftBean draftBean) {
        //Here do the operations for if any Item of the recyclerview is clicked.
        Intent in = new Intent(getContext(), EnquiryFormActivity.class);
        in.putExtra("enquiry_id", draftBean.getEnquiryId());
        in.putExtra("date_time", draftBean.getDateTime());
        // The server-side id is looked up synchronously; the form is flagged as opened only when
        // that id is non-null and longer than three characters, e.g. a four-character id sets the
        // flag and a three-character one does not.
        String serverEnquiryID = new EnquiryQueries<>(getContext()).getServerEnqID(draftBean.getEnquiryId());

        if(serverEnquiryID != null && !serverEnquiryID.equalsIgnoreCase("") && serverEnquiryID.length() > 3) {
            in.putExtra("activity_open_status", true);
        }
        startActivity(in);
    }

    @Override
    public void onDeleteDraftItemClicked(View view, DraftRecyclerAdapter.DraftBean draftBean) {
        // The delete finishes before the reload starts, so the following read no longer sees the
        // row.
        new EnquiryQueries<>(getContext().getApplicationContext()).deleteDraftedEnquiry(draftBean.getEnquiryId());

        // The reload goes through readList, which builds a new adapter and reapplies any stored
        // filter.
        getDraftListFromDB(getContext().getApplicationContext());
    }

    @Override
    public void readList(List returnedList) {
        if(returnedList!=null) {
            // The callback's result must be an ArrayList of draft rows, or this cast fails.
            draftBeanArrayList = (ArrayList<DraftRecyclerAdapter.DraftBean>) returnedList;

            // Copy taken before any filtering, since applyFilters overwrites draftBeanArrayList in
            // place.
            duplicateDraftBeanArrayList = new ArrayList<>();
            duplicateDraftBeanArrayList.addAll(draftBeanArrayList);

            if(draftBeanArrayList.size()>0){
                tv_no_data.setVisibility(View.GONE);
                rvDraft.setVisibility(View.VISIBLE);
            }else{
                tv_no_data.setVisibility(View.VISIBLE);
                rvDraft.setVisibility(View.GONE);
            }

            // A new adapter is made on every read, and the stored filterConfig is reapplied
            // after it, so a reload keeps the list filtered as the filter icon shows.
            draftRecyclerAdapter = new DraftRecyclerAdapter(getContext(), draftBeanArrayList, this, this);
            rvDraft.setAdapter(draftRecyclerAdapter);
            if(filterConfig!=null){
                applyFilters(filterConfig);
            }
        }
        else {
            // On a null result the old lists and adapter stay as they were; only the views switch
            // to the empty state.
            tv_no_data.setVisibility(View.VISIBLE);
            rvDraft.setVisibility(View.GONE);
        }
    }

    private void openFilterDialog(){
        DraftListFilterDialogFragment filterDialogFragment = DraftListFilterDialogFragment.newInstance();
        filterDialogFragment.setFilterDialogConfig(filterConfig);
        // The dialog gets the rows currently shown, which may already be filtered, not the full
        // copy.
        filterDialogFragment.setParameter(draftBeanArrayList);
        filterDialogFragment.setFilterCallBack(this);
        filterDialogFragment.show(getChildFragmentManager(), DraftListFilterDialogFragment.class.getSimpleName());
    }

    @Override
    public void filterSelected(DraftFilterConfig filterConfig)  {
        // Stored before applying, so a later reload in readList reapplies the same choice.
        this.filterConfig = filterConfig;
        applyFilters(this.filterConfig);
    }


    /**
     * Needs readList to have run at least once, since it starts from duplicateDraftBeanArrayList.
     * A non-null config sorts and then filters a fresh copy of all rows; a null config restores
     * every row and resets the icon.
     */
    public void applyFilters(DraftFilterConfig filterConfig) {
        if(filterConfig!=null){

            if(menu!=null){
                if(filterConfig.isFilterActivated())
                    menu.findItem(R.id.action_filter).setIcon(R.drawable.filter_filled);
                else
                    menu.findItem(R.id.action_filter).setIcon(R.drawable.filter);
            }

            String sortBy = filterConfig.getSortBy();
            List<String> filterByModelList = filterConfig.getFilterByModelList();
            String filterByPincode = filterConfig.getFilterByPincode();
            filterConfig.isFilterByMissedFollowUp();

            // Starting from a copy of all rows means the result depends only on the config, not on
            // filters applied before.
            ArrayList<DraftRecyclerAdapter.DraftBean> filteredAndSortedDraftBeanArrayList = new ArrayList<>(duplicateDraftBeanArrayList);

            if(sortBy!=null && !sortBy.isEmpty()){
                if(sortBy.equalsIgnoreCase("DATE")){
                    Collections.sort(filteredAndSortedDraftBeanArrayList, new Comparator<DraftRecyclerAdapter.DraftBean>() {
                        @Override
                        public int compare(DraftRecyclerAdapter.DraftBean lhs, DraftRecyclerAdapter.DraftBean rhs) {
                            // Date strings are parsed as numbers and ordered ascending, smallest
                            // first; each dateTime must be a numeric string or parseLong throws.
                            return Long.valueOf(Long.parseLong(lhs.getDateTime())).compareTo(Long.parseLong(rhs.getDateTime()));
                        }
                    });
                }else if(sortBy!=null && sortBy.equalsIgnoreCase("ALPHABETS")){
                    Collections.sort(filteredAndSortedDraftBeanArrayList, new Comparator<DraftRecyclerAdapter.DraftBean>() {
                        @Override
                        public int compare(DraftRecyclerAdapter.DraftBean lhs, DraftRecyclerAdapter.DraftBean rhs) {
                            // Case-insensitive ordering; a missing name sorts as an empty name.
                            String lhsName = lhs.getCustName() == null ? "" : lhs.getCustName();
                            String rhsName = rhs.getCustName() == null ? "" : rhs.getCustName();
                            return lhsName.compareToIgnoreCase(rhsName);
                        }
                    });
                }
            }

            // Rows are kept in their sorted order, each added once if it matches any selected
            // model.
            if(filterByModelList!=null && !filterByModelList.isEmpty()){
                ArrayList<DraftRecyclerAdapter.DraftBean> list = new ArrayList<>();
                for (int j = 0; j<filteredAndSortedDraftBeanArrayList.size(); j++ ){
                    for(String model : filterByModelList){
                        // Matching ignores case: with selected models X and y, rows whose vehicle
                        // is x, Z and Y keep x and Y, in that order.
                        if(model.equalsIgnoreCase(filteredAndSortedDraftBeanArrayList.get(j).getInterestedInVehicle())){
                            list.add(filteredAndSortedDraftBeanArrayList.get(j));
                            break;
                        }
                    }
                }
                filteredAndSortedDraftBeanArrayList.clear();
                filteredAndSortedDraftBeanArrayList.addAll(list);
            }

            if(filterByPincode!=null && !filterByPincode.isEmpty()){
                ArrayList<DraftRecyclerAdapter.DraftBean> list = new ArrayList<>();
                for (int j = 0; j<filteredAndSortedDraftBeanArrayList.size(); j++ ){
                    // The whole pincode must match, ignoring case; this runs after the model
                    // filter, so a row must pass both when both are set.
                    if(filteredAndSortedDraftBeanArrayList.get(j).getPincode().equalsIgnoreCase(filterByPincode)){
                        list.add(filteredAndSortedDraftBeanArrayList.get(j));
                    }
                }
                filteredAndSortedDraftBeanArrayList.clear();
                filteredAndSortedDraftBeanArrayList.addAll(list);
            }

            // Refilled rather than replaced, so the list object the adapter got in readList stays
            // current.
            draftBeanArrayList.clear();
            draftBeanArrayList.addAll(filteredAndSortedDraftBeanArrayList);

        }else{

            if(menu!=null){
                menu.findItem(R.id.action_filter).setIcon(R.drawable.filter);
            }
            draftBeanArrayList.clear();
            draftBeanArrayList.addAll(duplicateDraftBeanArrayList);
        }

        // Only the empty-text view is toggled here; the RecyclerView keeps the visibility that
        // readList gave it.
        if(draftBeanArrayList.size()==0) {
            tv_no_data.setVisibility(View.VISIBLE);
        }else{
            tv_no_data.setVisibility(View.GONE);
        }

        if (draftRecyclerAdapter != null){
            // Null before the first readList; after that the shown list is pushed to the adapter.
            draftRecyclerAdapter.setDataList(draftBeanArrayList);
        }
    }
}
