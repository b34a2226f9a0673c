/*
 * Shows a full-screen dialog where the user picks a sort order and filters for a draft list, then
 * returns the choices as a DraftFilterConfig. When the view is created, it builds two expandable
 * lists with one group each: model entries that carry codes, and two test-drive states. It then
 * wires the click handlers and paints every control from the current config through
 * setUIAccordingToFilterConfig. While the dialog is open, choices live only in the list items'
 * selected flags, currentlySelectedSortBy, toggleMissedFollowUp and the pincode field. saveFilter
 * copies them into the config, sets its activated flag, invokes the OnFilterSelected callback and
 * cancels the dialog. The config and callback must be set through setters before the view is
 * created, because the config is read only once, while the view is built.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.draftadapters.DraftRecyclerAdapter;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpsListFilterAdaptor;
import ma.mahindra.pocketworldmix.beans.draft.DraftFilterConfig;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterChildItem;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterGroupItem;

/**
 * One instance acts as the click listener for every tappable view, and onClick routes each one by
 * its view id.
 */
public class DraftListFilterDialogFragment extends DialogFragment implements View.OnClickListener {
    private static String TAG = DraftListFilterDialogFragment.class.getSimpleName();

    /**
     * Commands passed to onModelCarListClicked and onTestDriveListClicked to choose the expanded
     * or collapsed height. Any other value leaves the height at 0.
     */
    private static final int COLLAPSE = 12;
    private static final int EXPAND = 13;
    private static String FILTER_BY_MODEL_TITLE = "By Model";

    private static String FILTER_BY_TEST_DRIVE_TITLE = "By Test Drive";

    private static final int HEIGHT_MODEL_CAR_EXPANDABLE_LIST = 50;
    private static final int HEIGHT_MODEL_CAR_EXPANDABLE_LIST_GROUP_ITEM = 45;
    private static final int HEIGHT_TEST_CAR_EXPANDABLE_LIST = 50;
    private static final int HEIGHT_TEST_CAR_EXPANDABLE_LIST_GROUP_ITEM = 45;

    private View dialogContainerView;

    private TextView tvDateSort;
    private TextView tvAlphabetSort;
    private TextView tvNoOfFollowUpSort;
    private ImageView imgDateSort, imgAlphabetSort, imgNoOfFollowUpSort;
    private ImageButton imgBtnClose;
    private TextView tvReset;

    private LinearLayout linLayDateSort;
    private LinearLayout linLayAlphabeticalSort;
    private LinearLayout linLayNoOfFollowupSort;

    private LinearLayout linLaySaveButton;

    private ExpandableListView expandableListViewFilterModelCar;
    private List<FollowUpListFilterGroupItem> filterDataListModelCar;
    private FollowUpsListFilterAdaptor followUpsListFilterAdaptorModelcar;

    private ExpandableListView expandableListViewFilterTestDrive;
    private List<FollowUpListFilterGroupItem> filterDataListTestDrive;
    private FollowUpsListFilterAdaptor followUpsListFilterAdaptorTestDrive;

    private RelativeLayout relLayMissedFollowUp;
    private ImageView imgMissedFollowup;
    private EditText editTextPincode;

    /**
     * Starts as an empty config, so a dialog shown without setFilterDialogConfig still paints a
     * default state. A null value set through the setter makes setUIAccordingToFilterConfig skip
     * painting, and saveFilter then creates a fresh config.
     */
    private DraftFilterConfig filterConfig = new DraftFilterConfig();
    private ArrayList<DraftRecyclerAdapter.DraftBean> draftBeanArrayList;

    private OnFilterSelected onFilterSelected;


    /**
     * Holds "DATE", "ALPHABETS", "FOLLOWUPS" or "" for no sort. These are the same strings
     * saveFilter stores and setUIAccordingToFilterConfig compares, so all three places must stay
     * in step.
     */
    private String currentlySelectedSortBy = "";

    /**
     * The pending missed-follow-up choice. It reaches the config only when saveFilter runs.
     */
    private boolean toggleMissedFollowUp = false;

    /**
     * Nothing is put in the fragment arguments; the config, the callback and the draft list are
     * supplied through the setters below.
     */
    public static DraftListFilterDialogFragment newInstance() {
        return new DraftListFilterDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so the title bar
        // is removed here, before any view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialogContainerView = inflater.inflate(R.layout.dialog_fragment_draft_formslist_filter, container, false);
        // dialogContainerView is assigned before initUI runs because the height helpers called
        // during initialisation call invalidate on it.
        initUI(dialogContainerView);

        return dialogContainerView;
    }

    private void initUI(View view) {
        // Any exception during setup is only printed. Views not yet looked up stay null, and later
        // clicks on them can fail.
        try {
            tvReset = (TextView) view.findViewById(R.id.id_tv_reset);
            tvReset.setOnClickListener(this);

            tvDateSort = (TextView) view.findViewById(R.id.id_tv_date_sort);
            tvAlphabetSort = (TextView) view.findViewById(R.id.id_tv_alphabetical_sort);
            tvNoOfFollowUpSort = (TextView) view.findViewById(R.id.id_tv_no_of_followup_sort);

            imgDateSort = (ImageView) view.findViewById(R.id.id_img_date_sort);
            imgAlphabetSort = (ImageView) view.findViewById(R.id.id_img_alphabetical_sort);
            imgNoOfFollowUpSort = (ImageView) view.findViewById(R.id.id_img_no_of_followup_sort);

            imgBtnClose = (ImageButton) view.findViewById(R.id.id_img_close);
            imgBtnClose.setOnClickListener(this);

            linLayDateSort = (LinearLayout) view.findViewById(R.id.id_lay_date_sort);
            linLayDateSort.setOnClickListener(this);
            linLayAlphabeticalSort = (LinearLayout) view.findViewById(R.id.id_lay_alphabetical_sort);
            linLayAlphabeticalSort.setOnClickListener(this);
            linLayNoOfFollowupSort = (LinearLayout) view.findViewById(R.id.id_lay_followups_sort);
            linLayNoOfFollowupSort.setOnClickListener(this);
            // The follow-up-count sort row is wired but hidden, so users can only choose date or
            // alphabetical order.
            linLayNoOfFollowupSort.setVisibility(View.GONE);

            initExpListViewModelCar(view);
            initExpListViewTestDrive(view);

            relLayMissedFollowUp = (RelativeLayout) view.findViewById(R.id.id_lay_missed_followup_container);
            relLayMissedFollowUp.setOnClickListener(this);
            imgMissedFollowup = (ImageView) view.findViewById(R.id.id_img_missed_followup);

            editTextPincode = (EditText) view.findViewById(R.id.id_edit_pincode);

            linLaySaveButton = (LinearLayout) view.findViewById(R.id.id_lay_save_container);
            linLaySaveButton.setOnClickListener(this);

            // This runs last because it walks both filter lists and their adapters, which the two
            // initExpListView calls above have just created.
            setUIAccordingToFilterConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list data is built before the height helper is called, because an EXPAND command reads
     * the child count of group 0. The initial COLLAPSE shows only the group header.
     */
    private void initExpListViewModelCar(View view) {
        filterDataListModelCar = getModelCarData();
        followUpsListFilterAdaptorModelcar = new FollowUpsListFilterAdaptor(getActivity(), filterDataListModelCar);

        expandableListViewFilterModelCar = (ExpandableListView) view.findViewById(R.id.id_expandableListView_filter_model_car);
        expandableListViewFilterModelCar.setAdapter(followUpsListFilterAdaptorModelcar);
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
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Model choices are multi-select: each tap flips only the tapped child, and the
                // whole list is handed back to the adapter so it can redraw the selection marks.
                FollowUpListFilterChildItem followUpListFilterChildItem = filterDataListModelCar.get(groupPosition).getChildItemList().get(childPosition);
                followUpListFilterChildItem.setSelected(!followUpListFilterChildItem.isSelected());
                followUpsListFilterAdaptorModelcar.setDataList(filterDataListModelCar);
                // Returning true tells ExpandableListView that the click has been handled here.
                return true;
            }
        });
    }

    /**
     * Same setup as the model list, except that children in this group behave as a single-choice
     * set that can also be left empty.
     */
    private void initExpListViewTestDrive(View view) {
        filterDataListTestDrive = getTestDriveData();
        followUpsListFilterAdaptorTestDrive = new FollowUpsListFilterAdaptor(getActivity(), filterDataListTestDrive);

        expandableListViewFilterTestDrive = (ExpandableListView) view.findViewById(R.id.id_expandableListView_filter_test_drive);
        expandableListViewFilterTestDrive.setAdapter(followUpsListFilterAdaptorTestDrive);

        expandableListViewFilterTestDrive.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                onTestDriveListClicked(EXPAND);
            }
        });

        expandableListViewFilterTestDrive.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                onTestDriveListClicked(COLLAPSE);
            }
        });

        expandableListViewFilterTestDrive.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                FollowUpListFilterGroupItem groupItem = filterDataListTestDrive.get(groupPosition);
                FollowUpListFilterChildItem followUpListFilterChildItem = groupItem.getChildItemList().get(childPosition);
                // Every sibling is cleared first, and the tapped child is then flipped. Tapping
                // "Pending" while "Completed" is selected gives Pending only; tapping Pending
                // again gives no selection at all.
                for (int index = 0; index < groupItem.getChildItemList().size(); index ++) {
                    if (index != childPosition) {
                        FollowUpListFilterChildItem currentChildItem = groupItem.getChildItemList().get(index);
                        currentChildItem.setSelected(false);
                    }
                }
                followUpListFilterChildItem.setSelected(!followUpListFilterChildItem.isSelected());
                followUpsListFilterAdaptorTestDrive.setDataList(filterDataListTestDrive);
                return true;
            }
        });
        // Starts collapsed at the header height. The data is already assigned, so an EXPAND call
        // would also work.
        onTestDriveListClicked(COLLAPSE);
    }

    /**
     * Sizes the list explicitly from its row count instead of letting it wrap its content.
     * Expanded height is 45dp for the header plus 50dp per child of group 0; collapsed height is
     * the header alone. With 18 models at density 2.0 this is 90 + 18 × 100 = 1890 px. Only group
     * 0 is counted, so the height assumes the list has one group.
     */
    private void onModelCarListClicked(int command) {
        int expandListViewHeight = 0;
        if (command == EXPAND) {
            expandListViewHeight = getPixelsAccordingToDp(45) +
                    (filterDataListModelCar.get(0).getChildItemList().size() * getPixelsAccordingToDp(50));

        } else if (command == COLLAPSE) {
            expandListViewHeight = getPixelsAccordingToDp(45);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, expandListViewHeight);
        // Keeps a 10dp gap below the list whether it is expanded or collapsed.
        layoutParams.setMargins(0, 0, 0, getPixelsAccordingToDp(10));
        layoutParams.gravity = Gravity.CENTER;
        expandableListViewFilterModelCar.setLayoutParams(layoutParams);
        dialogContainerView.invalidate();

    }

    /**
     * Mirrors onModelCarListClicked for the test-drive list. With its two children, the expanded
     * height is 45 + 2 × 50 = 145dp and the collapsed height is 45dp.
     */
    private void onTestDriveListClicked(int command) {
        int expandListViewHeight = 0;
        if (command == EXPAND) {
            expandListViewHeight = getPixelsAccordingToDp(45) +
                    (filterDataListTestDrive.get(0).getChildItemList().size() * getPixelsAccordingToDp(50));

        } else if (command == COLLAPSE) {
            expandListViewHeight = getPixelsAccordingToDp(45);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, expandListViewHeight);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, 0, getPixelsAccordingToDp(10));
        expandableListViewFilterTestDrive.setLayoutParams(layoutParams);
        dialogContainerView.invalidate();

    }

    /**
     * Converts dp to pixels with the display density, and the int cast truncates. At density 1.5,
     * 45dp gives 67.5, which becomes 67 px.
     */
    private int getPixelsAccordingToDp(int dp) {
        Resources r = getResources();
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return pixel;
    }

    @Override
    public void onClick(View v) {
        // The three sort rows all go through sortByClicked. Close cancels the dialog without
        // saving, so taps made since opening never reach the config or the callback.
        switch (v.getId()) {

            case R.id.id_lay_alphabetical_sort:
                sortByClicked(R.id.id_lay_alphabetical_sort);
                break;
            case R.id.id_lay_date_sort:
                sortByClicked(R.id.id_lay_date_sort);
                break;
            case R.id.id_lay_followups_sort:
                sortByClicked(R.id.id_lay_followups_sort);
                break;
            case R.id.id_img_close:
                getDialog().cancel();
                break;
            case R.id.id_tv_reset:
                resetFilter();
                break;
            case R.id.id_lay_save_container:
                saveFilter();
                break;
            case R.id.id_lay_missed_followup_container:
                missedFollowupClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Flips the pending flag and shows the icon matching its new value.
     * setUIAccordingToFilterConfig relies on this flip when it restores the saved value.
     */
    private void missedFollowupClicked() {

        this.toggleMissedFollowUp = !this.toggleMissedFollowUp;
        if (toggleMissedFollowUp) {
            imgMissedFollowup.setImageResource(R.drawable.selection);
        } else {
            imgMissedFollowup.setImageResource(R.drawable.recyler_item_select_white);
        }
    }

    /**
     * First paints all three sort options as unselected, then highlights the one matching id and
     * records its key. An id that matches none, such as the 0 passed during setup, only clears the
     * visuals and leaves currentlySelectedSortBy unchanged.
     */
    private void sortByClicked(int id) {
        Log.v(TAG, "sortByClicked()");

        tvDateSort.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        imgDateSort.setImageResource(R.drawable.date_filter);
        tvAlphabetSort.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        imgAlphabetSort.setImageResource(R.drawable.alphabetical);
        tvNoOfFollowUpSort.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        imgNoOfFollowUpSort.setImageResource(R.drawable.no_of_follow_up);

        // Android resource ids are never 0, so the reset call with 0 falls through every branch
        // below.
        if (id == R.id.id_lay_date_sort) {
            currentlySelectedSortBy = "DATE";
            tvDateSort.setTextColor(getResources().getColor(R.color.colorBlue));
            imgDateSort.setImageResource(R.drawable.date_blue_filter);
        } else if (id == R.id.id_lay_alphabetical_sort) {
            currentlySelectedSortBy = "ALPHABETS";
            tvAlphabetSort.setTextColor(getResources().getColor(R.color.colorBlue));
            imgAlphabetSort.setImageResource(R.drawable.alphabetical);
        } else if (id == R.id.id_lay_followups_sort) {
            currentlySelectedSortBy = "FOLLOWUPS";
            tvNoOfFollowUpSort.setTextColor(getResources().getColor(R.color.colorBlue));
            imgNoOfFollowUpSort.setImageResource(R.drawable.no_of_follow_up_blue);
        }
    }


    /**
     * Pushes filterConfig into every control: the sort highlight, the selected flags in both
     * lists, the missed-follow-up icon, the pincode text, and the expansion of the model list. It
     * is called once from initUI and again after a reset.
     */
    private void setUIAccordingToFilterConfig() {
        if (filterConfig != null) {

            // Clears the highlight first, because the checks below may match nothing. An
            // unrecognised sort value therefore leaves all three options unhighlighted.
            sortByClicked(0);
            if (filterConfig.getSortBy().equals("DATE")) {
                sortByClicked(R.id.id_lay_date_sort);
            }
            if (filterConfig.getSortBy().equals("ALPHABETS")) {
                sortByClicked(R.id.id_lay_alphabetical_sort);
            }
            if (filterConfig.getSortBy().equals("FOLLOWUPS")) {
                sortByClicked(R.id.id_lay_followups_sort);
            }

            // filter by model

            if ((filterDataListModelCar != null) && !filterDataListModelCar.isEmpty()) {
                for (FollowUpListFilterGroupItem followUpListFilterGroupItem : filterDataListModelCar) {
                    for (FollowUpListFilterChildItem followUpListFilterChildItem : followUpListFilterGroupItem.getChildItemList()) {
                        // Models are matched by title code and test-drive states by title.
                        // saveFilter stores the same fields, so a saved config reopens with the
                        // same rows selected.
                        if (filterConfig.getFilterByModelList().contains(followUpListFilterChildItem.getTitleCode())) {
                            followUpListFilterChildItem.setSelected(true);
                        } else {
                            followUpListFilterChildItem.setSelected(false);
                        }
                    }
                }

                followUpsListFilterAdaptorModelcar.setDataList(filterDataListModelCar);
            }

            if ((filterDataListTestDrive != null) && !filterDataListTestDrive.isEmpty()) {
                for (FollowUpListFilterGroupItem followUpListFilterGroupItem : filterDataListTestDrive) {
                    for (FollowUpListFilterChildItem followUpListFilterChildItem : followUpListFilterGroupItem.getChildItemList()) {
                        if (filterConfig.getFilterByTestDriveList().contains(followUpListFilterChildItem.getTitle())) {
                            followUpListFilterChildItem.setSelected(true);
                        } else {
                            followUpListFilterChildItem.setSelected(false);
                        }
                    }
                }

                followUpsListFilterAdaptorTestDrive.setDataList(filterDataListTestDrive);
            }

            // pre-invert so that the toggle below lands on the configured value
            this.toggleMissedFollowUp = !filterConfig.isFilterByMissedFollowUp();
            missedFollowupClicked();

            editTextPincode.setText(filterConfig.getFilterByPincode());


            // The model list opens on its own only when at least one model is already filtered. A
            // config that holds only test-drive choices leaves that list collapsed.
            if (filterConfig.getFilterByModelList().size() >= 1) {
                // The Handler is bound to the calling thread's looper. The 100 ms delay runs the
                // expansion after the current view setup has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onModelCarListClicked(EXPAND);
                        // Expanding the group also fires the group-expand listener, which applies
                        // the same EXPAND height a second time.
                        expandableListViewFilterModelCar.expandGroup(0);
                    }
                }, 100);
            }
        }
    }

    /**
     * Writes the pending choices into the current filterConfig in place. That is the same object
     * given to setFilterDialogConfig, unless it was null or resetFilter replaced it.
     */
    private void saveFilter() {
        if (filterConfig == null) {
            this.filterConfig = new DraftFilterConfig();
        }
        // Both lists are emptied first, so the config ends up holding exactly the rows that are
        // selected now and nothing from earlier saves.
        filterConfig.clearModelList();
        filterConfig.clearTestDriverList();
        // sort by
        filterConfig.setSortBy(currentlySelectedSortBy);

        // put model car list to sync.
        for (FollowUpListFilterGroupItem followUpListFilterGroupItem : filterDataListModelCar) {
            for (FollowUpListFilterChildItem followUpListFilterChildItem : followUpListFilterGroupItem.getChildItemList()) {
                // For the model list, selected rows add their title code and unselected rows
                // remove it.
                if (followUpListFilterChildItem.isSelected()) {
                    filterConfig.addItemInFilterByModelList(followUpListFilterChildItem.getTitleCode());
                } else {
                    filterConfig.removeItemFromFilterByModelList(followUpListFilterChildItem.getTitleCode());
                }
            }
        }

        // put test drive list to sync.
        for (FollowUpListFilterGroupItem followUpListFilterGroupItem : filterDataListTestDrive) {
            for (FollowUpListFilterChildItem followUpListFilterChildItem : followUpListFilterGroupItem.getChildItemList()) {
                // For the test-drive list, selected rows add their title and unselected rows
                // remove it.
                if (followUpListFilterChildItem.isSelected()) {
                    filterConfig.addItemInFilterByTestDriveList(followUpListFilterChildItem.getTitle());
                } else {
                    filterConfig.removeItemFromFilterByTestDriveList(followUpListFilterChildItem.getTitle());
                }
            }
        }

        // put missed follow up filter.
        filterConfig.setFilterByMissedFollowUp(toggleMissedFollowUp);

        // put pin code in filter.
        filterConfig.setFilterByPincode(editTextPincode.getText().toString());

        // The config is marked inactive only when no sort is chosen, no model is selected and the
        // pincode is empty. Test-drive and missed-follow-up choices do not affect this flag.
        if (currentlySelectedSortBy.isEmpty() &&
                (filterConfig.getFilterByModelList().size() < 1) &&
                filterConfig.getFilterByPincode().isEmpty()) {
            filterConfig.setFilterActivated(false);
        } else {
            filterConfig.setFilterActivated(true);
        }

        // Without a registered callback, the choices are still written into filterConfig but
        // nobody is notified.
        if (onFilterSelected != null) {
            onFilterSelected.filterSelected(filterConfig);
        }
        // Dialog.cancel dismisses the dialog after its cancel listener runs, so saving and closing
        // both end in the same way.
        getDialog().cancel();
    }

    /**
     * Restores the default state in the UI only. Nothing is reported until Save is pressed, and
     * from then on saves go into the new config object instead of the caller's.
     */
    private void resetFilter() {
        currentlySelectedSortBy = "";
        toggleMissedFollowUp = false;
        // The sort key is cleared before the UI is repainted, because the repaint's reset call
        // with id 0 does not clear currentlySelectedSortBy.
        filterConfig = new DraftFilterConfig();
        setUIAccordingToFilterConfig();
    }

    /**
     * Builds one group holding eighteen model rows, all unselected. Each row has a display title
     * and a code, and only the code is stored in the config.
     */
    private List<FollowUpListFilterGroupItem> getModelCarData() {
        FollowUpListFilterGroupItem groupItem;
        FollowUpListFilterChildItem child;

        List<FollowUpListFilterGroupItem> list = new ArrayList<>();

        // creating groupItem for Model Car
        groupItem = new FollowUpListFilterGroupItem();
        groupItem.setTitle(FILTER_BY_MODEL_TITLE);

        List<FollowUpListFilterChildItem> childList = new ArrayList<>();

        // The second constructor argument is the code that saveFilter and
        // setUIAccordingToFilterConfig match on.
        child = new FollowUpListFilterChildItem("Bolero", "BOL", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("E2O", "E2O", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("KUV100", "KUV1", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Nuvosport", "NUSP", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Quanto", "QUAN", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Rexton", "REXT", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("New Scorpio", "SCRN", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Scorpio 1.99", "SCR9", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Scorpio", "SCR", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Thar", "THAR", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("TUV300", "TUV3", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Verito", "LOGN", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Vibe", "VIBE", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Xylo", "XYLO", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("XUV500", "XUV5", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("XUV500R", "XUVR", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("XUV 1.99", "XUV9", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("E-Verito", "EVRT", false);
        childList.add(child);


        groupItem.setChildItemList(childList);
        list.add(groupItem);


        return list;
    }

    /**
     * Builds one group with two rows, completed and pending. They use the title-only constructor,
     * because test-drive filters are keyed by title.
     */
    private List<FollowUpListFilterGroupItem> getTestDriveData() {
        FollowUpListFilterGroupItem groupItem;

        FollowUpListFilterChildItem child;

        List<FollowUpListFilterGroupItem> list = new ArrayList<>();

        // creating groupItem for test drive data.
        groupItem = new FollowUpListFilterGroupItem();
        groupItem.setTitle(FILTER_BY_TEST_DRIVE_TITLE);

        List<FollowUpListFilterChildItem> childList = new ArrayList<>();
        child = new FollowUpListFilterChildItem("Test Drive Completed", false);
        childList.add(child);

        child = new FollowUpListFilterChildItem("Test Drive Pending", false);
        childList.add(child);
        groupItem.setChildItemList(childList);

        list.add(groupItem);
        return list;
    }

    private List<FollowUpListFilterGroupItem> createDummyData() {
        FollowUpListFilterGroupItem groupItem;
        FollowUpListFilterChildItem child;

        List<FollowUpListFilterGroupItem> list = new ArrayList<>();

        // creating groupItem for Model Car
        groupItem = new FollowUpListFilterGroupItem();
        groupItem.setTitle(FILTER_BY_MODEL_TITLE);
        List<FollowUpListFilterChildItem> childList = new ArrayList<>();
        child = new FollowUpListFilterChildItem("Scropio", false);
        childList.add(child);
        child = new FollowUpListFilterChildItem("XUV", false);
        childList.add(child);
        child = new FollowUpListFilterChildItem("Bolero", false);
        childList.add(child);
        child = new FollowUpListFilterChildItem("Vento", false);
        childList.add(child);
        child = new FollowUpListFilterChildItem("Scropio", false);
        childList.add(child);
        child = new FollowUpListFilterChildItem("XUV", false);
        childList.add(child);
        child = new FollowUpListFilterChildItem("Bolero", false);
        childList.add(child);
        groupItem.setChildItemList(childList);

        // creating groupItem for test drive.
        FollowUpListFilterGroupItem groupItem2 = new FollowUpListFilterGroupItem();
        groupItem2.setTitle(FILTER_BY_TEST_DRIVE_TITLE);
        List<FollowUpListFilterChildItem> childList2 = new ArrayList<>();
        child = new FollowUpListFilterChildItem("Test Drive Completed", false);
        childList2.add(child);

        child = new FollowUpListFilterChildItem("Test Drive Pending", false);
        childList2.add(child);
        groupItem2.setChildItemList(childList2);

        list.add(groupItem);
        list.add(groupItem2);
        return list;
    }

    /**
     * Only the stored reference is replaced here. The UI reads the config while the view is built,
     * so this must be called before the dialog is shown for the values to appear.
     */
    public void setFilterDialogConfig(DraftFilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    public void setParameter(ArrayList<DraftRecyclerAdapter.DraftBean> draftBeanArrayList) {
        this.draftBeanArrayList = draftBeanArrayList;
    }

    /**
     * The callback is invoked only from saveFilter, never on close or reset.
     */
    public void setFilterCallBack(OnFilterSelected onFilterSelected) {
        this.onFilterSelected = onFilterSelected;
    }

    /**
     * Receives the updated config, including its activated flag, right before the dialog cancels
     * itself.
     */
    public interface OnFilterSelected {
        void filterSelected(DraftFilterConfig filterConfig);
    }
}
