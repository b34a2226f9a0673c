/*
 * Shows a full-screen dialog where the user picks a sort order, a set of model codes, one
 * test-drive status, a missed-follow-up flag and a pincode, and returns them as a
 * DraftFilterConfig. onCreateView inflates the layout, and initUI wires the click listeners,
 * builds two expandable lists from hard-coded data, then copies the current filterConfig onto the
 * widgets. Clicks change fields only: currentlySelectedSortBy, toggleMissedFollowUp and the
 * selected flags of the list children. saveFilter reads those back into filterConfig and hands it
 * to the OnFilterSelected callback. The config has to be set before the view is created, because
 * it is copied onto the widgets during initUI.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpsListFilterAdaptor;
import ma.mahindra.pocketworldmix.beans.databasebeans.TestDriveDBBean;
import ma.mahindra.pocketworldmix.beans.draft.DraftFilterConfig;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterChildItem;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterGroupItem;

/**
 * Acts as its own click listener; onClick dispatches on the view id for the close button, the sort
 * rows, the missed-follow-up toggle, the save button and the reset text.
 */
public class TestDriveFilterDialogFragment extends DialogFragment implements View.OnClickListener
{
    private static String TAG = TestDriveFilterDialogFragment.class.getSimpleName() ;
    private View dialogContainerView ;
    /**
     * Starts as an empty config so the dialog works when the caller passes none. When the caller
     * does pass one, saveFilter clears and refills that same object, so the caller's instance is
     * changed in place.
     */
    private DraftFilterConfig filterConfig = new DraftFilterConfig() ;
    private ArrayList<TestDriveDBBean> draftBeanArrayList ;
    private ImageButton imgBtnClose ;
    private TextView tvDateSort,tvAlphabetSort,tvNoOfFollowUpSort,tvReset ;
    private ImageView imgDateSort,imgAlphabetSort,imgNoOfFollowUpSort,imgMissedFollowup ;
    private LinearLayout linLayDateSort,linLayAlphabeticalSort,linLayNoOfFollowupSort,linLaySaveButton ;
    private RelativeLayout relLayMissedFollowUp ;
    private OnFilterSelected onFilterSelected ;
    /**
     * Holds "DATE", "ALPHABETS", "FOLLOWUPS" or the empty string for no sort. saveFilter stores
     * it, and a non-empty value alone is enough to mark the filter activated.
     */
    private String currentlySelectedSortBy = "" ;
    /**
     * Changed only through missedFollowupClicked, which swaps the icon at the same time; setting
     * the field directly would leave the icon out of step.
     */
    private boolean toggleMissedFollowUp = false ;
    private ExpandableListView expandableListViewFilterModelCar ;
    private ExpandableListView expandableListViewFilterTestDrive ;
    private List<FollowUpListFilterGroupItem> filterDataListModelCar ;
    private List<FollowUpListFilterGroupItem> filterDataListTestDrive ;
    private FollowUpsListFilterAdaptor followUpsListFilterAdaptorModelcar ;
    private FollowUpsListFilterAdaptor followUpsListFilterAdaptorTestDrive ;
    private EditText editTextPincode ;
    /**
     * Titles for the single group header of each expandable list.
     */
    private static String FILTER_BY_MODEL_TITLE = "By Model";
    private static String FILTER_BY_TEST_DRIVE_TITLE = "By Test Drive";

    /**
     * Mode flags for onModelCarListClicked and onTestDriveListClicked; any other value leaves the
     * computed height at 0.
     */
    private final static int EXPAND = 13 ;
    private final static int COLLAPSE = 12 ;
    /**
     * Heights in dp used to size the lists by hand. A collapsed list gets the group-header height
     * only; an expanded list gets the header plus one row height for each child.
     */
    private final static int HEIGHT_MODEL_CAR_EXPANDABLE_LIST = 50 ;
    private final static int HEIGHT_TEST_CAR_EXPANDABLE_LIST = 50 ;
    private final static int HEIGHT_MODEL_CAR_EXPANDABLE_LIST_GROUP_ITEM = 45 ;
    private final static int HEIGHT_TEST_CAR_EXPANDABLE_LIST_GROUP_ITEM = 45 ;
    /**
     * Takes no arguments bundle; the config and callback are supplied afterwards through the
     * setters.
     */
    public static TestDriveFilterDialogFragment newInstance()
    {
        TestDriveFilterDialogFragment f = new TestDriveFilterDialogFragment() ;
        return f ;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogContainerView = inflater.inflate(R.layout.dialog_fragment_draft_formslist_filter, container, false);
        initUI(dialogContainerView);
        return dialogContainerView;
    }

    /**
     * The order matters: the two lists and the pincode field must exist before
     * setUIAccordingToFilterConfig, which reads the list data, the adapters and editTextPincode.
     * Any exception is printed and swallowed, leaving the later widgets unset.
     */
    private void initUI(View view)
    {
        try {
            tvReset = (TextView)view.findViewById(R.id.id_tv_reset) ;
            tvReset.setOnClickListener(this);
            tvDateSort              = (TextView)view.findViewById(R.id.id_tv_date_sort) ;
            tvAlphabetSort          = (TextView)view.findViewById(R.id.id_tv_alphabetical_sort) ;
            tvNoOfFollowUpSort      = (TextView)view.findViewById(R.id.id_tv_no_of_followup_sort) ;
            imgDateSort             = (ImageView)view.findViewById(R.id.id_img_date_sort) ;
            imgAlphabetSort         = (ImageView)view.findViewById(R.id.id_img_alphabetical_sort) ;
            imgNoOfFollowUpSort     = (ImageView)view.findViewById(R.id.id_img_no_of_followup_sort) ;
            imgBtnClose = (ImageButton)view.findViewById(R.id.id_img_close);
            imgBtnClose.setOnClickListener(this);
            linLayDateSort = (LinearLayout)view.findViewById(R.id.id_lay_date_sort);
            linLayDateSort.setOnClickListener(this);
            linLayAlphabeticalSort = (LinearLayout)view.findViewById(R.id.id_lay_alphabetical_sort);
            linLayAlphabeticalSort.setOnClickListener(this);
            linLayNoOfFollowupSort = (LinearLayout)view.findViewById(R.id.id_lay_followups_sort) ;
            linLayNoOfFollowupSort.setOnClickListener(this);
            // The follow-up-count row is hidden, so "FOLLOWUPS" can only become the sort through a
            // config whose getSortBy() already returns it.
            linLayNoOfFollowupSort.setVisibility(View.GONE) ;
            initExpListViewModelCar(view) ;
            initExpListViewTestDrive(view);
            relLayMissedFollowUp = (RelativeLayout)view.findViewById(R.id.id_lay_missed_followup_container) ;
            relLayMissedFollowUp.setOnClickListener(this);
            imgMissedFollowup = (ImageView)view.findViewById(R.id.id_img_missed_followup) ;
            editTextPincode = (EditText)view.findViewById(R.id.id_edit_pincode);
            linLaySaveButton = (LinearLayout)view.findViewById(R.id.id_lay_save_container) ;
            linLaySaveButton.setOnClickListener(this);
            setUIAccordingToFilterConfig();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initExpListViewModelCar(View view)
    {
        // The data is built fresh each time the view is created, so selections live only in these
        // child objects until saveFilter copies them out.
        filterDataListModelCar = getModelCarData();
        followUpsListFilterAdaptorModelcar = new FollowUpsListFilterAdaptor(getActivity(), filterDataListModelCar) ;
        expandableListViewFilterModelCar = (ExpandableListView)view.findViewById(R.id.id_expandableListView_filter_model_car) ;
        expandableListViewFilterModelCar.setAdapter(followUpsListFilterAdaptorModelcar);

        // Starts at the collapsed height so only the group header shows.
        onModelCarListClicked(COLLAPSE);

        expandableListViewFilterModelCar.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                onModelCarListClicked(EXPAND);
            }
        });

        expandableListViewFilterModelCar.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                onModelCarListClicked(COLLAPSE);
            }
        });

        expandableListViewFilterModelCar.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View clickedView, int groupPosition, int childPosition, long id) {
                // Multi-select: each tap flips just the tapped model. setDataList hands the same
                // list back to the adapter so it redraws, and returning true marks the click as
                // handled.
                FollowUpListFilterChildItem child = filterDataListModelCar.get(groupPosition).getChildItemList().get(childPosition);
                child.setSelected(!child.isSelected());
                followUpsListFilterAdaptorModelcar.setDataList(filterDataListModelCar);
                return true;
            }
        });
    }

    private void initExpListViewTestDrive(View view)
    {
        filterDataListTestDrive = getTestDriveData();
        followUpsListFilterAdaptorTestDrive = new FollowUpsListFilterAdaptor(getActivity(), filterDataListTestDrive) ;
        expandableListViewFilterTestDrive = (ExpandableListView)view.findViewById(R.id.id_expandableListView_filter_test_drive);
        expandableListViewFilterTestDrive.setAdapter(followUpsListFilterAdaptorTestDrive);

        expandableListViewFilterTestDrive.setOnGroupExpandListener(
                new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int i) {
                        onTestDriveListClicked(EXPAND);
                    }
                }
        );

        expandableListViewFilterTestDrive.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
                onTestDriveListClicked(COLLAPSE);
            }
        });

        expandableListViewFilterTestDrive.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View clickedView, int groupPosition, int childPosition, long id) {
                // Single-select: every other child in the group is cleared before the tapped one
                // flips. Example: with "Completed" selected, tapping "Pending" clears Completed
                // and sets Pending; tapping Pending again leaves both unselected.
                FollowUpListFilterGroupItem  followUpListFilterGroupItem = filterDataListTestDrive.get(groupPosition) ;
                FollowUpListFilterChildItem child = followUpListFilterGroupItem.getChildItemList().get(childPosition);
                for(int i =0 ; i<followUpListFilterGroupItem.getChildItemList().size() ; i++)
                {
                    if(i!=childPosition) {
                        FollowUpListFilterChildItem unWantedChild = followUpListFilterGroupItem.getChildItemList().get(i);
                        unWantedChild.setSelected(false);
                    }
                }
                child.setSelected(!child.isSelected());
                followUpsListFilterAdaptorTestDrive.setDataList(filterDataListTestDrive);
                return true;
            }
        });

        // Starts at the collapsed height, the same as the model list.
        onTestDriveListClicked(COLLAPSE) ;
    }

    /**
     * Gives the model list an explicit pixel height. Only group 0's child count is used, which is
     * enough because getModelCarData builds one group. Example at density 2.0: the header is 45dp
     * = 90px and each of the 18 children is 50dp = 100px, so expanded = 90 + 18*100 = 1890px and
     * collapsed = 90px.
     */
    private void onModelCarListClicked(int EXPAND_OR_COLLAPSE)
    {
        int param = 0 ;
        if(EXPAND_OR_COLLAPSE == EXPAND)
        {
            param = (getPixelsAccordingToDp(HEIGHT_MODEL_CAR_EXPANDABLE_LIST_GROUP_ITEM) +
                    (filterDataListModelCar.get(0).getChildItemList().size() * getPixelsAccordingToDp(HEIGHT_MODEL_CAR_EXPANDABLE_LIST))) ;
        }
        else if(EXPAND_OR_COLLAPSE == COLLAPSE)
        {
            param = getPixelsAccordingToDp(HEIGHT_MODEL_CAR_EXPANDABLE_LIST_GROUP_ITEM) ;
        }

        // New LayoutParams replace the old ones each time, so the 10dp bottom margin and the
        // centre gravity are reapplied on every call.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , param) ;
        para.setMargins(0, 0, 0, getPixelsAccordingToDp(10));
        para.gravity = Gravity.CENTER ;

        expandableListViewFilterModelCar.setLayoutParams(para);
        dialogContainerView.invalidate();
    }

    /**
     * Same sizing as the model list, for the two test-drive rows. Example at density 1.5: 45dp
     * gives 67 (67.5 truncated) and 50dp gives 75, so expanded = 67 + 2*75 = 217px and collapsed =
     * 67px.
     */
    private void onTestDriveListClicked(int EXPAND_OR_COLLAPSE)
    {
        int param = 0 ;
        if(EXPAND_OR_COLLAPSE == EXPAND)
        {
            param = (getPixelsAccordingToDp(HEIGHT_TEST_CAR_EXPANDABLE_LIST_GROUP_ITEM) +
                    (filterDataListTestDrive.get(0).getChildItemList().size() * getPixelsAccordingToDp(HEIGHT_TEST_CAR_EXPANDABLE_LIST))) ;
        }
        else if(EXPAND_OR_COLLAPSE == COLLAPSE)
        {
            param = getPixelsAccordingToDp(HEIGHT_TEST_CAR_EXPANDABLE_LIST_GROUP_ITEM) ;
        }

        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , param) ;
        para.gravity = Gravity.CENTER ;
        para.setMargins(0, 0, 0, getPixelsAccordingToDp(10));
        expandableListViewFilterTestDrive.setLayoutParams(para);
        dialogContainerView.invalidate();
    }

    /**
     * Converts dp to pixels with the display density and casts to int, which truncates. Example:
     * 45dp at density 1.5 is 67.5, which becomes 67.
     */
    private int getPixelsAccordingToDp(int value)
    {
        int pixels = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, getResources().getDisplayMetrics());
        return pixels ;
    }

    @Override
    public void onClick(View view)
    {
        // Ids that match no case are ignored.
        switch(view.getId())
        {
            case R.id.id_img_close:
            {
                // Closes without saving. filterConfig is not touched here, so sort and list
                // choices made in the widgets are dropped.
                getDialog().cancel();
            }
            break ;

            case R.id.id_lay_date_sort:
            {
                sortByClicked(R.id.id_lay_date_sort);
            }
            break ;

            case R.id.id_lay_alphabetical_sort:
            {
                sortByClicked(R.id.id_lay_alphabetical_sort) ;
            }
            break ;

            case R.id.id_lay_followups_sort:
            {
                sortByClicked(R.id.id_lay_followups_sort);
            }
            break ;

            case R.id.id_lay_missed_followup_container:
            {
                missedFollowupClicked();
            }
            break ;

            case R.id.id_lay_save_container:
            {
                saveFilter();
            }
            break ;

            case R.id.id_tv_reset:
            {
                resetFilter();
            }
            break ;
        }
    }

    /**
     * Flips the flag, then picks the icon from the new value, so the flag and the icon always
     * agree after each call.
     */
    private void missedFollowupClicked()
    {
        toggleMissedFollowUp = !toggleMissedFollowUp ;
        if(toggleMissedFollowUp)
        {
            imgMissedFollowup.setImageResource(R.drawable.selection);
        }
        else
        {
            imgMissedFollowup.setImageResource(R.drawable.recyler_item_select_white);
        }
    }

    /**
     * First restores all three rows to the unselected colour and icon, then highlights the row
     * that matches viewId. An id that matches no row, such as 0, only clears the highlights and
     * leaves currentlySelectedSortBy as it was.
     */
    private void sortByClicked(int viewId)
    {
        Log.v(TAG , "sortByClicked()") ;
        tvDateSort.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        imgDateSort.setImageResource(R.drawable.date_filter);

        tvAlphabetSort.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        imgAlphabetSort.setImageResource(R.drawable.alphabetical);

        tvNoOfFollowUpSort.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        imgNoOfFollowUpSort.setImageResource(R.drawable.no_of_follow_up);
        if(viewId == R.id.id_lay_date_sort)
        {
            currentlySelectedSortBy = "DATE" ;
            tvDateSort.setTextColor(getResources().getColor(R.color.colorBlue));
            imgDateSort.setImageResource(R.drawable.date_blue_filter);
        }
        else if(viewId == R.id.id_lay_alphabetical_sort)
        {
            currentlySelectedSortBy = "ALPHABETS" ;
            tvAlphabetSort.setTextColor(getResources().getColor(R.color.colorBlue));
            imgAlphabetSort.setImageResource(R.drawable.alphabetical);
        }
        else if(viewId == R.id.id_lay_followups_sort)
        {
            currentlySelectedSortBy = "FOLLOWUPS" ;
            tvNoOfFollowUpSort.setTextColor(getResources().getColor(R.color.colorBlue));
            imgNoOfFollowUpSort.setImageResource(R.drawable.no_of_follow_up_blue);
        }
    }

    private void setUIAccordingToFilterConfig()
    {
        if(filterConfig != null)
        {
            // Clears every highlight first; then at most one of the checks below matches.
            // getSortBy() must not return null here, or equals throws. An empty sort matches
            // nothing, which keeps currentlySelectedSortBy as it was; resetFilter sets it to ""
            // beforehand.
            sortByClicked(0);
            if( filterConfig.getSortBy().equals("DATE"))
            {
                sortByClicked(R.id.id_lay_date_sort);
            }
            if(filterConfig.getSortBy().equals("ALPHABETS"))
            {
                sortByClicked(R.id.id_lay_alphabetical_sort);
            }
            if(filterConfig.getSortBy().equals("FOLLOWUPS"))
            {
                sortByClicked(R.id.id_lay_followups_sort);
            }
            // Each child is set explicitly, either selected or unselected, so stale selections are
            // cleared. Models are matched by title code and test-drive items by title, the same
            // keys saveFilter stores.
            if(filterDataListModelCar != null && !filterDataListModelCar.isEmpty())
            {
                for(FollowUpListFilterGroupItem group : filterDataListModelCar)
                {
                    for(FollowUpListFilterChildItem child : group.getChildItemList())
                    {
                        if(filterConfig.getFilterByModelList().contains(child.getTitleCode()))
                        {
                            child.setSelected(true);
                        }
                        else
                        {
                            child.setSelected(false);
                        }
                    }
                }
                followUpsListFilterAdaptorModelcar.setDataList(filterDataListModelCar);
            }

            if(filterDataListTestDrive != null && !filterDataListTestDrive.isEmpty())
            {
                for(FollowUpListFilterGroupItem group : filterDataListTestDrive)
                {
                    for(FollowUpListFilterChildItem child : group.getChildItemList())
                    {
                        if(filterConfig.getFilterByTestDriveList().contains(child.getTitle()))
                        {
                            child.setSelected(true);
                        }
                        else
                        {
                            child.setSelected(false);
                        }
                    }
                }
                followUpsListFilterAdaptorTestDrive.setDataList(filterDataListTestDrive);
            }

            // Set to the opposite so the toggle below restores the saved state and its icon
            toggleMissedFollowUp = !filterConfig.isFilterByMissedFollowUp() ;
            missedFollowupClicked();

            // Restores the saved pincode text into the edit field.
            editTextPincode.setText(filterConfig.getFilterByPincode());
            // When at least one model is saved, the model list is expanded 100 ms later through a
            // Handler on the current thread's looper, so the expansion runs after the current call
            // returns. expandGroup on a collapsed group also fires the expand listener, which
            // applies the same height again.
            if(filterConfig.getFilterByModelList().size() >= 1)
            {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onModelCarListClicked(EXPAND);
                        expandableListViewFilterModelCar.expandGroup(0);
                    }
                }, 100);
            }
        }
    }

    /**
     * Rebuilds the config from the widgets. Because both lists are cleared first, the remove calls
     * for unselected children act on lists that are already empty, and the add calls alone decide
     * the result.
     */
    private void saveFilter()
    {
        if(filterConfig == null)
        {
            filterConfig = new DraftFilterConfig() ;
        }

        filterConfig.clearModelList();
        filterConfig.clearTestDriverList();
        // Stores the sort chosen in the dialog, which is the empty string when no sort row is
        // selected.
        filterConfig.setSortBy(currentlySelectedSortBy);

        for(FollowUpListFilterGroupItem group : filterDataListModelCar)
        {
            for(FollowUpListFilterChildItem child : group.getChildItemList())
            {
                if(child.isSelected())
                {
                    filterConfig.addItemInFilterByModelList(child.getTitleCode());
                }
                else
                {
                    filterConfig.removeItemFromFilterByModelList(child.getTitleCode());
                }
            }
        }

        for(FollowUpListFilterGroupItem group : filterDataListTestDrive)
        {
            for(FollowUpListFilterChildItem child : group.getChildItemList())
            {
                if(child.isSelected())
                {
                    filterConfig.addItemInFilterByTestDriveList(child.getTitle());
                }
                else
                {
                    filterConfig.removeItemFromFilterByTestDriveList(child.getTitle());
                }
            }
        }

        // Saves the missed-follow-up toggle and the pincode text exactly as entered.
        filterConfig.setFilterByMissedFollowUp(toggleMissedFollowUp);
        filterConfig.setFilterByPincode(editTextPincode.getText().toString());


        // Only a sort, at least one model or a non-empty pincode activates the filter. Example:
        // with only "Test Drive Pending" selected and the missed toggle on, no sort, no model and
        // an empty pincode, the filter is activated = false.
        if( !currentlySelectedSortBy.isEmpty() || filterConfig.getFilterByModelList().size() >= 1
                || !filterConfig.getFilterByPincode().isEmpty())
        {
            filterConfig.setFilterActivated(true);
        }
        else
        {
            filterConfig.setFilterActivated(false);
        }

        // The callback is optional; the dialog closes whether or not one is set.
        if(onFilterSelected != null)
        {
            onFilterSelected.filterSelected(filterConfig);
        }

        getDialog().cancel() ;
    }



    /**
     * Resets the widgets to an empty config but delivers nothing until save. After a reset the
     * field points to a new object, so a later save fills that new object instead of the caller's.
     * The sort is cleared here because setUIAccordingToFilterConfig leaves it unchanged when the
     * config's sort is empty.
     */
    private void resetFilter()
    {
        currentlySelectedSortBy = "" ;
        toggleMissedFollowUp = false ;
        filterConfig = new DraftFilterConfig() ;
        setUIAccordingToFilterConfig();
    }
    
    /**
     * Builds one group with 18 children. Each child has a display title and a code; the code, not
     * the title, is what the config stores and what setUIAccordingToFilterConfig matches.
     */
    private List< FollowUpListFilterGroupItem> getModelCarData()
    {
        List< FollowUpListFilterGroupItem> groupItemList = new ArrayList< FollowUpListFilterGroupItem>() ;
        FollowUpListFilterGroupItem groupItem = new FollowUpListFilterGroupItem();
        groupItem.setTitle(FILTER_BY_MODEL_TITLE);

        List<FollowUpListFilterChildItem> childItemList = new ArrayList<FollowUpListFilterChildItem>();
        childItemList.add(new FollowUpListFilterChildItem("Bolero", "BOL", false));
        childItemList.add(new FollowUpListFilterChildItem("E2O", "E2O", false));
        childItemList.add(new FollowUpListFilterChildItem("KUV100", "KUV1", false));
        childItemList.add(new FollowUpListFilterChildItem("Nuvosport", "NUSP", false));
        childItemList.add(new FollowUpListFilterChildItem("Quanto", "QUAN", false));
        childItemList.add(new FollowUpListFilterChildItem("Rexton", "REXT", false));
        childItemList.add(new FollowUpListFilterChildItem("New Scorpio", "SCRN", false));
        childItemList.add(new FollowUpListFilterChildItem("Scorpio 1.99", "SCR9", false));
        childItemList.add(new FollowUpListFilterChildItem("Scorpio", "SCR", false));
        childItemList.add(new FollowUpListFilterChildItem("Thar", "THAR", false));
        childItemList.add(new FollowUpListFilterChildItem("TUV300", "TUV3", false));
        childItemList.add(new FollowUpListFilterChildItem("Verito", "LOGN", false));
        childItemList.add(new FollowUpListFilterChildItem("Vibe", "VIBE", false));
        childItemList.add(new FollowUpListFilterChildItem("Xylo", "XYLO", false));
        childItemList.add(new FollowUpListFilterChildItem("XUV500", "XUV5", false));
        childItemList.add(new FollowUpListFilterChildItem("XUV500R", "XUVR", false));
        childItemList.add(new FollowUpListFilterChildItem("XUV 1.99", "XUV9", false));
        childItemList.add(new FollowUpListFilterChildItem("E-Verito", "EVRT", false));

        groupItem.setChildItemList(childItemList);
        groupItemList.add(groupItem);
        return groupItemList ;
    }

    /**
     * Builds one group with two children that have titles only. Since the title string is what
     * gets stored and matched, changing this text changes the saved filter values.
     */
    private List< FollowUpListFilterGroupItem> getTestDriveData()
    {
        List< FollowUpListFilterGroupItem> groupItemList = new ArrayList< FollowUpListFilterGroupItem>() ;
        FollowUpListFilterGroupItem groupItem = new FollowUpListFilterGroupItem();
        groupItem.setTitle(FILTER_BY_TEST_DRIVE_TITLE);

        List<FollowUpListFilterChildItem> childItemList = new ArrayList<FollowUpListFilterChildItem>();
        childItemList.add(new FollowUpListFilterChildItem("Test Drive Completed", false));
        childItemList.add(new FollowUpListFilterChildItem("Test Drive Pending", false));

        groupItem.setChildItemList(childItemList);
        groupItemList.add(groupItem);
        return groupItemList ;
    }

    private List< FollowUpListFilterGroupItem> createDummyData()
    {
        List< FollowUpListFilterGroupItem> groupItemList = new ArrayList< FollowUpListFilterGroupItem>() ;
        FollowUpListFilterGroupItem groupItem1 = new FollowUpListFilterGroupItem();
        groupItem1.setTitle(FILTER_BY_MODEL_TITLE);

        List<FollowUpListFilterChildItem> childItemList1 = new ArrayList<FollowUpListFilterChildItem>();
        childItemList1.add(new FollowUpListFilterChildItem("Scropio", false));
        childItemList1.add(new FollowUpListFilterChildItem("XUV", false));
        childItemList1.add(new FollowUpListFilterChildItem("Bolero", false));
        childItemList1.add(new FollowUpListFilterChildItem("Vento", false));
        childItemList1.add(new FollowUpListFilterChildItem("Scropio", false));
        childItemList1.add(new FollowUpListFilterChildItem("XUV", false));
        childItemList1.add(new FollowUpListFilterChildItem("Bolero", false));

        groupItem1.setChildItemList(childItemList1);


        FollowUpListFilterGroupItem groupItem2 = new FollowUpListFilterGroupItem();
        groupItem2.setTitle(FILTER_BY_TEST_DRIVE_TITLE);

        List<FollowUpListFilterChildItem> childItemList2 = new ArrayList<FollowUpListFilterChildItem>();
        childItemList2.add(new FollowUpListFilterChildItem("Test Drive Completed", false));
        childItemList2.add(new FollowUpListFilterChildItem("Test Drive Pending", false));

        groupItem2.setChildItemList(childItemList2);


        groupItemList.add(groupItem1);
        groupItemList.add(groupItem2);
        return groupItemList ;
    }

    /**
     * Called once for each save, with the config filled from the dialog.
     */
    public static interface OnFilterSelected
    {
        public void filterSelected(DraftFilterConfig filterConfig) ;
    }

    /**
     * Must be called before the view is created for the values to appear in the widgets. Passing
     * null leaves the widgets at their defaults, and saveFilter then creates a new config.
     */
    public void setFilterDialogConfig(DraftFilterConfig filterConfig)
    {
        this.filterConfig = filterConfig ;
    }

    public void setParameter(ArrayList<TestDriveDBBean> draftBeanArrayList)
    {
        this.draftBeanArrayList = draftBeanArrayList ;
    }

    /**
     * Stores the callback that saveFilter reads when the user saves.
     */
    public void setFilterCallBack(OnFilterSelected onFilterSelected)
    {
        this.onFilterSelected = onFilterSelected ;
    }
}
