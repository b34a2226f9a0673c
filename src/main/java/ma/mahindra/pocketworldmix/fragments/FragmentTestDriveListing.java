/*
 * Lists the test drives stored on the device in a RecyclerView and offers search and filter
 * actions in the options menu. onCreate turns the menu on. onActivityCreated loads every row
 * through TestDriveQueries, keeps a second list of the same rows and gives the first list to
 * TestDriveListingAdapter. The filter action opens TestDriveFilterDialogFragment with the last
 * chosen DraftFilterConfig and the loaded rows. The dialog returns its choice through
 * filterSelected, which keeps it for the next opening and applies it. Each change to the search
 * text is passed to doSearch.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.TestDriveListingAdapter;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.draft.DraftFilterConfig;
import ma.mahindra.pocketworldmix.dialog.DraftListFilterDialogFragment;
import ma.mahindra.pocketworldmix.dialog.TestDriveFilterDialogFragment;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.queries.TestDriveQueries;

public class FragmentTestDriveListing extends Fragment implements
        TestDriveFilterDialogFragment.OnFilterSelected {

    private static final String LOGTAG = "FragmentTestDriveListing";
    /**
     * Holds the instance most recently made by newInstance, until that instance is destroyed.
     */
    private static FragmentTestDriveListing fragmentTestDriveListing;
    private ArrayList<TestDriveDBBean> testDriveDBBeans;
    /**
     * Filled once with the same elements as testDriveDBBeans. It is a separate list, so adding or
     * removing items in one leaves the other as it is, but the bean objects are shared.
     */
    private ArrayList<TestDriveDBBean> duplicateDraftBeanArrayList;
    private SearchView searchView;
    private Menu menu;
    private TestDriveListingAdapter testDriveListingadapter;
    private DraftFilterConfig filterConfig;

    public static FragmentTestDriveListing newInstance() {
        fragmentTestDriveListing = new FragmentTestDriveListing();
        return fragmentTestDriveListing;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentTestDriveListing == this) {
            fragmentTestDriveListing = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_drive, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the inflated layout.
        RecyclerView recyclerView = getView().findViewById(R.id.rv_test_drive_listing);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        testDriveDBBeans = new TestDriveQueries<>(getContext()).getAllTestDriveListing();
        duplicateDraftBeanArrayList = new ArrayList<>();
        duplicateDraftBeanArrayList.addAll(testDriveDBBeans);
        testDriveListingadapter = new TestDriveListingAdapter(getContext(), testDriveDBBeans);
        recyclerView.setAdapter(testDriveListingadapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_test_drive_activity, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The cast requires the menu item's action view to be the androidx SearchView.
        searchView = (SearchView) item.getActionView();
        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        // Search is set up from the host activity's searchable configuration.
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getActivity().getComponentName());
        searchView.setSearchableInfo(searchableInfo);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting is consumed with no action; only text changes reach doSearch.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                doSearch(s);
                return true;
            }
        });
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                Log.d(LOGTAG, "action_search");
                // Returning true marks the selection handled here, so it is not passed on to the
                // superclass.
                return true;

            case R.id.action_filter:
                Log.d("ContentValues", "action_filter");
                openFilterDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the rows whose customer name or enquiry number contains the text, ignoring case; the
     * empty text shows every row. With a filter chosen, only its rows are searched, in its order.
     */
    private void doSearch(String queryStr) {
        String query = queryStr.trim().toLowerCase();
        EnquiryQueries enquiryQueries = new EnquiryQueries(getContext());
        if (filterConfig != null)
            applyFilters(filterConfig);
        ArrayList<TestDriveDBBean> searchedBeans = new ArrayList<>(filterConfig != null ? testDriveDBBeans : duplicateDraftBeanArrayList);
        testDriveDBBeans.clear();
        for (TestDriveDBBean testDriveDBBean : searchedBeans) {
            if (String.valueOf(enquiryQueries.getCutomerNameFromEnquiryID(testDriveDBBean.getEnquiryid())).toLowerCase().contains(query)
                    || String.valueOf(testDriveDBBean.getServerEnqNo()).toLowerCase().contains(query)) {
                testDriveDBBeans.add(testDriveDBBean);
            }
        }
        testDriveListingadapter.notifyDataSetChanged();
    }

    /**
     * Works on a copy of every row, as FragmentDraft does: sort by test-drive date or customer
     * name, then keep the rows of the chosen models and of the enquiry's pincode.
     */
    private void applyFilters(DraftFilterConfig filterConfig) {
        menu.findItem(R.id.action_filter).setIcon(filterConfig.isFilterActivated() ? R.drawable.filter_filled : R.drawable.filter);
        final EnquiryQueries enquiryQueries = new EnquiryQueries(getContext());
        MasterSyncQueries masterSyncQueries = new MasterSyncQueries(getContext());
        ArrayList<TestDriveDBBean> sortedBeans = new ArrayList<>(duplicateDraftBeanArrayList);
        if (filterConfig.getSortBy().equalsIgnoreCase("DATE")) {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            Collections.sort(sortedBeans, new Comparator<TestDriveDBBean>() {
                @Override
                public int compare(TestDriveDBBean lhs, TestDriveDBBean rhs) {
                    try {
                        return dateFormat.parse(lhs.getTestdrivedate()).compareTo(dateFormat.parse(rhs.getTestdrivedate()));
                    } catch (ParseException e) {
                        return 0;
                    }
                }
            });
        } else if (filterConfig.getSortBy().equalsIgnoreCase("ALPHABETS")) {
            Collections.sort(sortedBeans, new Comparator<TestDriveDBBean>() {
                @Override
                public int compare(TestDriveDBBean lhs, TestDriveDBBean rhs) {
                    return enquiryQueries.getCutomerNameFromEnquiryID(lhs.getEnquiryid())
                            .compareToIgnoreCase(enquiryQueries.getCutomerNameFromEnquiryID(rhs.getEnquiryid()));
                }
            });
        }
        testDriveDBBeans.clear();
        for (TestDriveDBBean testDriveDBBean : sortedBeans) {
            String modelGroup = masterSyncQueries.getNameFromCodeForAll("MASTER_TD_MG_TO_RELEASE_MAP", "ModelGroup", "ReleaseNo",
                    testDriveDBBean.getReleaseno());
            if ((filterConfig.getFilterByModelList().isEmpty() || filterConfig.getFilterByModelList().contains(modelGroup))
                    && (filterConfig.getFilterByPincode().isEmpty() || filterConfig.getFilterByPincode()
                    .equals(enquiryQueries.getEnquiryDataByEnquiryID(testDriveDBBean.getEnquiryid()).getPinCode()))) {
                testDriveDBBeans.add(testDriveDBBean);
            }
        }
        testDriveListingadapter.notifyDataSetChanged();
    }

    private void openFilterDialog() {
        TestDriveFilterDialogFragment dialogFragment;
        dialogFragment = TestDriveFilterDialogFragment.newInstance();
        // This is null on the first opening, because only filterSelected assigns it.
        dialogFragment.setFilterDialogConfig(filterConfig);
        dialogFragment.setParameter(duplicateDraftBeanArrayList);
        dialogFragment.setFilterCallBack(this);
        // Shown through the child fragment manager and tagged with the simple name of
        // DraftListFilterDialogFragment.
        dialogFragment.show(getChildFragmentManager(), DraftListFilterDialogFragment.class.getSimpleName());
    }

    @Override
    public void filterSelected(DraftFilterConfig filterConfig) {
        // Kept so the next openFilterDialog hands the same config back to the dialog.
        this.filterConfig = filterConfig;
        applyFilters(filterConfig);
    }
}
