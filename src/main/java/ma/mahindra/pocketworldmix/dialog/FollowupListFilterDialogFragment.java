/*
 * Shows a full-screen dialog where the user picks a sort order and ticks filters for a follow-up
 * list, then hands the result back through OnFilterSelected. Four expandable lists (model, test
 * drive, action, FI consent) each hold one group whose children come from master data or fixed
 * entries, and each list's height is set by hand on every expand and collapse. A
 * FollowUpFilterConfig passed in before the view is built is painted into the widgets by
 * setUIAccordingToFilterConfig. Save reads the widgets back into that same config object, marks it
 * active or inactive, calls the callback and cancels the dialog; Reset swaps in a fresh config and
 * repaints.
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
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.followupadapters.FollowUpsListFilterAdaptor;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDashboardBean;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpFilterConfig;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterChildItem;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterGroupItem;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;

/**
 * Callers should get it from newInstance and call setFilterDialogConfig and setFilterCallBack
 * before showing it, because the config is read only once, while onCreateView builds the view.
 */
public class FollowupListFilterDialogFragment extends DialogFragment implements View.OnClickListener {


    private static String TAG = "FollowupListFilterDialogFragment";
    private View dialogContainerView;

    /**
     * Each of these lists holds exactly one group item, built by the matching get*Data method, so
     * the height code and the deferred expand only ever touch group 0.
     */
    private List<FollowUpListFilterGroupItem> filterDataListModelCar, filterDataListTestDrive, filterDataListFollowUpAction, filterDataListFiConsent;
    /**
     * One adapter per list; setDataList is called again after every selection change so the ticks
     * on screen follow the child items' selected flags.
     */
    private FollowUpsListFilterAdaptor followUpsListFilterAdaptorModelcar, followUpsActionListFilterAdaptor, followUpsListFilterAdaptorTestDrive, followUpsListFilterAdaptorFiConsent;
    private ExpandableListView expandableListViewFilterModelCar, expandableListViewFilterTestDrive, expandableListViewFollowUpActionFilter, expandableListViewFiConsentFilter;

    private ImageView imgDateSort, imgAlphabetSort, imgNoOfFollowUpSort;
    private ImageButton imgBtnClose;
    private LinearLayout linLayDateSort, linLayAlphabeticalSort, linLayNoOfFollowupSort;
    private TextView tvDateSort, tvAlphabetSort, tvNoOfFollowUpSort, tvReset;

    private LinearLayout linLaySaveButton;
    private RelativeLayout relLayMissedFollowUp, relLayOwnOnline;
    private ImageView imgMissedFollowup, ivOwnOnline;
    private EditText editTextPincode;


    /**
     * Starts as an empty config so the dialog can open without setFilterDialogConfig; when a
     * config is passed in, this field points at the caller's object and saveFilter writes into
     * that object directly.
     */
    private FollowUpFilterConfig filterConfig = new FollowUpFilterConfig();
    /**
     * Holds "DATE", "ALPHABETS", "FOLLOWUPS" or empty for no sort; only sortByClicked with a
     * matching id and resetFilter change it, and saveFilter copies it into the config.
     */
    private String currentlySelectedSortBy = "";

    /**
     * Mode flags for the on*ListClicked height methods; passing any other value leaves the
     * computed height at 0.
     */
    private static final int COLLAPSE = 12;
    private static final int EXPAND = 13;

    /**
     * Sizes in dp for a group header row and for each child row; an expanded list is header plus
     * one row per child.
     */
    private static final int HEIGHT_TEST_CAR_EXPANDABLE_LIST_GROUP_ITEM = 45;
    private static final int HEIGHT_TEST_CAR_EXPANDABLE_LIST = 50;

    private static final int HEIGHT_ACTION_EXPANDABLE_LIST_GROUP_ITEM = 45;
    private static final int HEIGHT_ACTION_EXPANDABLE_LIST = 50;

    private static final int HEIGHT_MODEL_CAR_EXPANDABLE_LIST_GROUP_ITEM = 45;
    private static final int HEIGHT_MODEL_CAR_EXPANDABLE_LIST = 50;

    /**
     * Mirror the check icons of the missed follow-up and own-online rows; missedFollowupClicked
     * and ownOnlineClicked keep flag and icon in step.
     */
    private boolean toggleMissedFollowUp = false;
    private boolean toggleOwnOnline = false;

    private OnFilterSelected onFilterSelected;

    /**
     * Keeps the list reference given to setParameter as is.
     */
    private ArrayList<FollowUpDashboardBean> duplicateFollowUpDashboardBeans;

    /**
     * Header titles for the single group in each of the four lists.
     */
    private static String FILTER_BY_MODEL_TITLE = "By Model";
    private static String FILTER_BY_TEST_DRIVE_TITLE = "By Test Drive";
    private static String FILTER_BY_ACTION_TITLE = "By Action";
    private static String FILTER_BY_FI_CONSENT = "By Fi Consent";

    public static FollowupListFilterDialogFragment newInstance() {
        return new FollowupListFilterDialogFragment();
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The no-title feature has to be requested before the window gets its content, which
        // happens after onCreateView returns; setLayout makes the dialog fill the screen.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated without attaching to the parent; the dialog attaches the returned view itself.
        dialogContainerView = layoutInflater.inflate(R.layout.dialog_fragment_folloup_formslist_filter, viewGroup, false);
        initUI(dialogContainerView);
        return dialogContainerView;
    }

    /**
     * Finds the views and wires clicks to onClick, builds the four lists, then paints the current
     * config onto them.
     */
    private void initUI(final View view) {
        try {
            tvReset = view.findViewById(R.id.id_tv_reset);
            tvReset.setOnClickListener(this);

            tvDateSort = view.findViewById(R.id.id_tv_date_sort);
            tvAlphabetSort = view.findViewById(R.id.id_tv_alphabetical_sort);
            tvNoOfFollowUpSort = view.findViewById(R.id.id_tv_no_of_followup_sort);

            imgDateSort = view.findViewById(R.id.id_img_date_sort);
            imgAlphabetSort = view.findViewById(R.id.id_img_alphabetical_sort);
            imgNoOfFollowUpSort = view.findViewById(R.id.id_img_no_of_followup_sort);

            imgBtnClose = view.findViewById(R.id.id_img_close);
            imgBtnClose.setOnClickListener(this);

            linLayDateSort = view.findViewById(R.id.id_lay_date_sort);
            linLayDateSort.setOnClickListener(this);

            linLayAlphabeticalSort = view.findViewById(R.id.id_lay_alphabetical_sort);
            linLayAlphabeticalSort.setOnClickListener(this);

            linLayNoOfFollowupSort = view.findViewById(R.id.id_lay_followups_sort);
            linLayNoOfFollowupSort.setOnClickListener(this);

            // The lists must exist before setUIAccordingToFilterConfig runs, because it ticks
            // their children and schedules their expansion.
            initExpListViewModelCar(view);
            initExpListViewTestDrive(view);
            initExpListViewFollowActionUp(view);
            initExpListViewFiConsent(view);

            relLayMissedFollowUp = view.findViewById(R.id.id_lay_missed_followup_container);
            relLayMissedFollowUp.setOnClickListener(this);

            relLayOwnOnline = view.findViewById(R.id.id_lay_own_online_container);
            relLayOwnOnline.setOnClickListener(this);

            imgMissedFollowup = view.findViewById(R.id.id_img_missed_followup);

            ivOwnOnline = view.findViewById(R.id.id_own_online_enquiry);

            editTextPincode = view.findViewById(R.id.id_edit_pincode);


            linLaySaveButton = view.findViewById(R.id.id_lay_save_container);
            linLaySaveButton.setOnClickListener(this);

            // Runs last because it writes to the sort views, the toggle icons, the pincode field
            // and all four lists found above.
            setUIAccordingToFilterConfig();


        } catch (Exception e) {
            // Any failure stops the rest of the setup and is only printed, so later widgets may
            // stay unbound.
            e.printStackTrace();
        }
    }

    /**
     * Builds the model list from master data; unlike the other three lists, its children can be
     * ticked in any number.
     */
    private void initExpListViewModelCar(final View view) {
        filterDataListModelCar = getModelCarData();
        followUpsListFilterAdaptorModelcar = new FollowUpsListFilterAdaptor(getActivity(), filterDataListModelCar);
        expandableListViewFilterModelCar = view.findViewById(R.id.id_expandableListView_filter_model_car);
        expandableListViewFilterModelCar.setAdapter(followUpsListFilterAdaptorModelcar);
        // Starts collapsed, so the list takes only its header height until the group is opened.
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
                // Flips only the tapped child and leaves its siblings alone, which gives
                // multi-select; returning true marks the click as handled.
                FollowUpListFilterGroupItem temp = filterDataListModelCar.get(groupPosition);
                FollowUpListFilterChildItem text = temp.getChildItemList().get(childPosition);
                text.setSelected(text.isSelected() ? false : true);
                followUpsListFilterAdaptorModelcar.setDataList(filterDataListModelCar);
                return true;
            }
        });
    }

    /**
     * Builds the action list; its click handler allows at most one ticked child.
     */
    private void initExpListViewFollowActionUp(final View view) {
        filterDataListFollowUpAction = getFollowUpActionData();
        followUpsActionListFilterAdaptor = new FollowUpsListFilterAdaptor(getActivity(), filterDataListFollowUpAction);

        expandableListViewFollowUpActionFilter = view.findViewById(R.id.id_expandableListView_filter_follow_action_up);
        expandableListViewFollowUpActionFilter.setAdapter(followUpsActionListFilterAdaptor);

        expandableListViewFollowUpActionFilter.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                onFollowUpActionListClicked(EXPAND);
            }
        });

        expandableListViewFollowUpActionFilter.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                onFollowUpActionListClicked(COLLAPSE);
            }
        });

        expandableListViewFollowUpActionFilter.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                FollowUpListFilterGroupItem temp = filterDataListFollowUpAction.get(groupPosition);
                FollowUpListFilterChildItem text = temp.getChildItemList().get(childPosition);

                // Clears every other child first, then flips the tapped one. Example: Booking
                // ticked, tap Negotiation → Booking cleared, Negotiation ticked; tap Negotiation
                // again → nothing ticked.
                for (int i = 0; i < temp.getChildItemList().size(); i++) {
                    if (i != childPosition) {
                        temp.getChildItemList().get(i).setSelected(false);
                    }
                }
                text.setSelected(text.isSelected() ? false : true);
                followUpsActionListFilterAdaptor.setDataList(filterDataListFollowUpAction);
                return true;
            }
        });

        // Collapsed height is applied after the listeners are set, so the list opens showing only
        // its header.
        onFollowUpActionListClicked(COLLAPSE);
    }

    /**
     * Builds the FI consent list with the same single-choice rule as the action list.
     */
    private void initExpListViewFiConsent(final View view) {
        filterDataListFiConsent = getFiConsentDataData();
        followUpsListFilterAdaptorFiConsent = new FollowUpsListFilterAdaptor(getActivity(), filterDataListFiConsent);

        expandableListViewFiConsentFilter = view.findViewById(R.id.id_expandableListView_filter_follow_ficonsent);
        expandableListViewFiConsentFilter.setAdapter(followUpsListFilterAdaptorFiConsent);

        expandableListViewFiConsentFilter.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                onFiConsentListClicked(EXPAND);
            }
        });

        expandableListViewFiConsentFilter.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                onFiConsentListClicked(COLLAPSE);
            }
        });

        expandableListViewFiConsentFilter.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                FollowUpListFilterGroupItem temp = filterDataListFiConsent.get(groupPosition);
                FollowUpListFilterChildItem text = temp.getChildItemList().get(childPosition);

                // Same clear-others-then-flip rule: at most one consent value is ticked, and
                // tapping the ticked one clears it.
                for (int i = 0; i < temp.getChildItemList().size(); i++) {
                    if (i != childPosition) {
                        temp.getChildItemList().get(i).setSelected(false);
                    }
                }
                text.setSelected(text.isSelected() ? false : true);
                followUpsListFilterAdaptorFiConsent.setDataList(filterDataListFiConsent);
                return true;
            }
        });

        onFiConsentListClicked(COLLAPSE);
    }

    /**
     * Builds the test drive list with the same single-choice rule; its children carry only titles,
     * and the config stores those titles.
     */
    private void initExpListViewTestDrive(final View view) {
        filterDataListTestDrive = getTestDriveData();
        followUpsListFilterAdaptorTestDrive = new FollowUpsListFilterAdaptor(getActivity(), filterDataListTestDrive);

        expandableListViewFilterTestDrive = view.findViewById(R.id.id_expandableListView_filter_test_drive);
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
                FollowUpListFilterGroupItem temp = filterDataListTestDrive.get(groupPosition);
                FollowUpListFilterChildItem text = temp.getChildItemList().get(childPosition);

                // Clears siblings before flipping, so at most one test drive state is ticked at
                // any time.
                for (int i = 0; i < temp.getChildItemList().size(); i++) {
                    if (i != childPosition) {
                        temp.getChildItemList().get(i).setSelected(false);
                    }
                }
                text.setSelected(text.isSelected() ? false : true);
                followUpsListFilterAdaptorTestDrive.setDataList(filterDataListTestDrive);
                return true;
            }
        });

        onTestDriveListClicked(COLLAPSE);
    }


    /**
     * Sets the list height explicitly: header only when collapsed, header plus one row per child
     * of group 0 when expanded. Example: 6 models at density 2.0 → 90 + 6 × 100 = 690 px, plus a
     * 10 dp bottom margin.
     */
    private void onModelCarListClicked(int w) {
        int x = 0;

        if (w == EXPAND) {
            x = getPixelsAccordingToDp(HEIGHT_MODEL_CAR_EXPANDABLE_LIST_GROUP_ITEM) + (filterDataListModelCar.get(0).getChildItemList().size() * getPixelsAccordingToDp(HEIGHT_MODEL_CAR_EXPANDABLE_LIST));
        } else if (w == COLLAPSE) {
            x = getPixelsAccordingToDp(HEIGHT_MODEL_CAR_EXPANDABLE_LIST_GROUP_ITEM);
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , x);
        param.setMargins(0, 0, 0, getPixelsAccordingToDp(10));
        param.gravity = Gravity.CENTER;
        expandableListViewFilterModelCar.setLayoutParams(param);
        // setLayoutParams already requests a new layout; invalidate makes the container redraw.
        dialogContainerView.invalidate();
    }

    /**
     * Same height rule for the test drive list; two children at density 2.0 give 90 + 2 × 100 =
     * 290 px.
     */
    private void onTestDriveListClicked(int w) {
        int x = 0;

        if (w == EXPAND) {
            x = getPixelsAccordingToDp(HEIGHT_TEST_CAR_EXPANDABLE_LIST_GROUP_ITEM) + (filterDataListTestDrive.get(0).getChildItemList().size() * getPixelsAccordingToDp(HEIGHT_TEST_CAR_EXPANDABLE_LIST));
        } else if (w == COLLAPSE) {
            x = getPixelsAccordingToDp(HEIGHT_TEST_CAR_EXPANDABLE_LIST_GROUP_ITEM);
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , x);
        param.gravity = Gravity.CENTER;
        param.setMargins(0, 0, 0, getPixelsAccordingToDp(10));
        expandableListViewFilterTestDrive.setLayoutParams(param);
        dialogContainerView.invalidate();
    }

    /**
     * Same height rule for the action list; its four children at density 1.0 give 45 + 4 × 50 =
     * 245 px.
     */
    private void onFollowUpActionListClicked(int w) {
        int x = 0;

        if (w == EXPAND) {
            x = getPixelsAccordingToDp(HEIGHT_ACTION_EXPANDABLE_LIST_GROUP_ITEM) + (filterDataListFollowUpAction.get(0).getChildItemList().size() * getPixelsAccordingToDp(HEIGHT_ACTION_EXPANDABLE_LIST));
        } else if (w == COLLAPSE) {
            x = getPixelsAccordingToDp(HEIGHT_ACTION_EXPANDABLE_LIST_GROUP_ITEM);
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , x);
        param.gravity = Gravity.CENTER;
        param.setMargins(0, 0, 0, getPixelsAccordingToDp(10));
        expandableListViewFollowUpActionFilter.setLayoutParams(param);
        dialogContainerView.invalidate();
    }

    /**
     * Same height rule, reusing the action-list height constants, which hold the same 45 and 50 dp
     * values.
     */
    private void onFiConsentListClicked(int w) {
        int x = 0;

        if (w == EXPAND) {
            x = getPixelsAccordingToDp(HEIGHT_ACTION_EXPANDABLE_LIST_GROUP_ITEM) + (filterDataListFiConsent.get(0).getChildItemList().size() * getPixelsAccordingToDp(HEIGHT_ACTION_EXPANDABLE_LIST));
        } else if (w == COLLAPSE) {
            x = getPixelsAccordingToDp(HEIGHT_ACTION_EXPANDABLE_LIST_GROUP_ITEM);
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , x);
        param.gravity = Gravity.CENTER;
        param.setMargins(0, 0, 0, getPixelsAccordingToDp(10));
        expandableListViewFiConsentFilter.setLayoutParams(param);
        dialogContainerView.invalidate();
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; 45 dp at density 1.5
     * is 67.5, which becomes 67.
     */
    private int getPixelsAccordingToDp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }

    /**
     * Routes every click registered in initUI; taps on list children go to the expandable lists'
     * own listeners instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_close:
                // Closing leaves the config untouched, because only saveFilter writes to it; ticks
                // made in the lists are lost when the dialog closes.
                this.getDialog().cancel();
                break;

            case R.id.id_lay_date_sort:
                sortByClicked(R.id.id_lay_date_sort);
                break;

            case R.id.id_lay_alphabetical_sort:
                sortByClicked(R.id.id_lay_alphabetical_sort);
                break;

            case R.id.id_lay_followups_sort:
                sortByClicked(R.id.id_lay_followups_sort);
                break;


            case R.id.id_lay_missed_followup_container:
                missedFollowupClicked();
                break;


            case R.id.id_lay_own_online_container:
                ownOnlineClicked();
                break;

            case R.id.id_lay_save_container:
                saveFilter();
                break;

            case R.id.id_tv_reset:
                resetFilter();
                break;

        }
    }


    /**
     * Flips the flag and sets the matching icon; setUIAccordingToFilterConfig depends on this flip
     * to land on the stored value.
     */
    private void ownOnlineClicked() {
        toggleOwnOnline = !toggleOwnOnline;
        if (toggleOwnOnline) {
            ivOwnOnline.setImageResource(R.drawable.selection);
        } else {
            ivOwnOnline.setImageResource(R.drawable.recyler_item_select_white);
        }
    }

    private void missedFollowupClicked() {
        toggleMissedFollowUp = !toggleMissedFollowUp;
        if (toggleMissedFollowUp) {
            imgMissedFollowup.setImageResource(R.drawable.selection);
        } else {
            imgMissedFollowup.setImageResource(R.drawable.recyler_item_select_white);
        }
    }

    /**
     * Resets all three sort options to the plain colour and icon, then highlights the one matching
     * id. An id that matches nothing, such as 0, leaves none highlighted and keeps
     * currentlySelectedSortBy as it was. Tapping the chosen option again keeps it chosen; only
     * Reset clears the sort.
     */
    private void sortByClicked(final int id) {
        Log.v(TAG, "sortByClicked()");

        tvDateSort.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        imgDateSort.setImageResource(R.drawable.date_filter);

        tvAlphabetSort.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        imgAlphabetSort.setImageResource(R.drawable.alphabetical);

        tvNoOfFollowUpSort.setTextColor(getResources().getColor(R.color.cardview_dark_background));
        imgNoOfFollowUpSort.setImageResource(R.drawable.no_of_follow_up);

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
     * Copies the config into the widgets. It calls equals and contains on the config's values
     * directly, so getSortBy and the filter lists must be non-null.
     */
    private void setUIAccordingToFilterConfig() {
        if (filterConfig != null) {

            // Clears any highlight first, so a config with an unknown or empty sort shows no sort
            // selected.
            sortByClicked(0);

            if (filterConfig.getSortBy().equals("DATE"))
                sortByClicked(R.id.id_lay_date_sort);
            if (filterConfig.getSortBy().equals("ALPHABETS"))
                sortByClicked(R.id.id_lay_alphabetical_sort);
            if (filterConfig.getSortBy().equals("FOLLOWUPS"))
                sortByClicked(R.id.id_lay_followups_sort);

            // A child is ticked only if the config list holds its code. Model, action and FI
            // consent match on titleCode, test drive on title, the same keys saveFilter stores.
            if (filterDataListModelCar != null && !filterDataListModelCar.isEmpty()) {
                for (FollowUpListFilterGroupItem item : filterDataListModelCar) {
                    for (FollowUpListFilterChildItem item2 : item.getChildItemList()) {
                        if (filterConfig.getFilterByModelList().contains(item2.getTitleCode())) {
                            item2.setSelected(true);
                        } else {
                            item2.setSelected(false);
                        }
                    }
                }
                followUpsListFilterAdaptorModelcar.setDataList(filterDataListModelCar);
            }


            if (filterDataListTestDrive != null && !filterDataListTestDrive.isEmpty()) {
                for (FollowUpListFilterGroupItem item : filterDataListTestDrive) {
                    for (FollowUpListFilterChildItem item2 : item.getChildItemList()) {
                        if (filterConfig.getFilterByTestDriveList().contains(item2.getTitle())) {
                            item2.setSelected(true);
                        } else {
                            item2.setSelected(false);
                        }
                    }
                }
                followUpsListFilterAdaptorTestDrive.setDataList(filterDataListTestDrive);
            }

            if (filterDataListFollowUpAction != null && !filterDataListFollowUpAction.isEmpty()) {
                for (FollowUpListFilterGroupItem item : filterDataListFollowUpAction) {
                    for (FollowUpListFilterChildItem item2 : item.getChildItemList()) {
                        if (filterConfig.getFilterByFollowUpActionList().contains(item2.getTitleCode())) {
                            item2.setSelected(true);
                        } else {
                            item2.setSelected(false);
                        }
                    }
                }
                followUpsActionListFilterAdaptor.setDataList(filterDataListFollowUpAction);
            }

            if (filterDataListFiConsent != null && !filterDataListFiConsent.isEmpty()) {
                for (FollowUpListFilterGroupItem item : filterDataListFiConsent) {
                    for (FollowUpListFilterChildItem item2 : item.getChildItemList()) {
                        if (filterConfig.getFilterByFiConsent().contains(item2.getTitleCode())) {
                            item2.setSelected(true);
                        } else {
                            item2.setSelected(false);
                        }
                    }
                }
                followUpsListFilterAdaptorFiConsent.setDataList(filterDataListFiConsent);
            }



            // Expansion runs 100 ms later through a Handler on the main thread, so it happens
            // after onCreateView has returned the view. Only group 0 exists, and expandGroup also
            // fires the expand listener, which sets the same height again.
            if (filterConfig.getFilterByModelList().size() >= 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onModelCarListClicked(EXPAND);
                        expandableListViewFilterModelCar.expandGroup(0);
                    }
                }, 100);
            }


            // The test drive list opens only when the config holds at least one test drive title.
            if (filterConfig.getFilterByTestDriveList().size() >= 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onTestDriveListClicked(EXPAND);
                        expandableListViewFilterTestDrive.expandGroup(0);
                    }
                }, 100);
            }


            // The action list opens only when the config holds at least one action code.
            if (filterConfig.getFilterByFollowUpActionList().size() >= 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFollowUpActionListClicked(EXPAND);
                        expandableListViewFollowUpActionFilter.expandGroup(0);
                    }
                }, 100);
            }


            // The consent list opens only when the config holds at least one consent code.
            if (filterConfig.getFilterByFiConsent().size() >= 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFiConsentListClicked(EXPAND);
                        expandableListViewFiConsentFilter.expandGroup(0);
                    }
                }, 100);
            }



            // Set the inverse first so the toggle call lands on the configured state and updates the icon
            toggleMissedFollowUp = filterConfig.isFilterByMissedFollowUp() ? false : true;
            missedFollowupClicked();

            toggleOwnOnline = filterConfig.isFiterByOwnOnline() ? false : true;
            ownOnlineClicked();

            // Shows the stored pincode text unchanged; saveFilter writes back whatever text is in
            // this field.
            editTextPincode.setText(filterConfig.getFilterByPincode());
        }

    }


    /**
     * Reads the dialog state into filterConfig, decides whether any filter is active, reports it
     * and closes the dialog.
     */
    private void saveFilter() {
        if (filterConfig == null)
            filterConfig = new FollowUpFilterConfig();

        // All lists are emptied first, so after the loops below the config holds only what is
        // ticked right now.
        filterConfig.clearModelList();
        filterConfig.clearTestDriverList();
        filterConfig.clearFollowUpActionList();
        filterConfig.clearFiConsentList();
        filterConfig.clearFiDoneList();

        // The sort is copied as is, so it stays empty when no sort option was tapped in this
        // session and none came from the config.
        filterConfig.setSortBy(currentlySelectedSortBy);

        // Walks every child: a ticked child adds its code to the config list, an unticked one
        // removes it.
        for (FollowUpListFilterGroupItem item : filterDataListModelCar) {
            for (FollowUpListFilterChildItem item2 : item.getChildItemList()) {
                if (item2.isSelected()) {
                    filterConfig.addItemInFilterByModelList(item2.getTitleCode());
                } else {
                    filterConfig.removeItemFromFilterByModelList(item2.getTitleCode());
                }
            }
        }

        // Test drive entries are stored by title, which is what setUIAccordingToFilterConfig
        // compares against.
        for (FollowUpListFilterGroupItem item : filterDataListTestDrive) {
            for (FollowUpListFilterChildItem item2 : item.getChildItemList()) {
                if (item2.isSelected()) {
                    filterConfig.addItemInFilterByTestDriveList(item2.getTitle());
                } else {
                    filterConfig.removeItemFromFilterByTestDriveList(item2.getTitle());
                }
            }
        }
        for (FollowUpListFilterGroupItem item : filterDataListFollowUpAction) {
            for (FollowUpListFilterChildItem item2 : item.getChildItemList()) {
                if (item2.isSelected()) {
                    filterConfig.addItemInFilterByFollowUpAction(item2.getTitleCode());
                } else {
                    filterConfig.removeItemFromFilterByFollowUpAction(item2.getTitleCode());
                }
            }
        }
        for (FollowUpListFilterGroupItem item : filterDataListFiConsent) {
            for (FollowUpListFilterChildItem item2 : item.getChildItemList()) {
                if (item2.isSelected()) {
                    filterConfig.addItemInFilterByFiConsent(item2.getTitleCode());
                } else {
                    filterConfig.removeItemFromFilterByFiConsent(item2.getTitleCode());
                }
            }
        }

        filterConfig.setFilterByMissedFollowUp(toggleMissedFollowUp);
        filterConfig.setFiterByOwnOnline(toggleOwnOnline);
        // The pincode is stored exactly as typed, so even a lone space counts as non-empty in the
        // active check below.
        filterConfig.setFilterByPincode(editTextPincode.getText().toString());


        // The filter is inactive only when nothing at all is chosen. Example: with no sort, no
        // ticks and an empty pincode, but missed follow-up switched on, the result is active.
        if (currentlySelectedSortBy.isEmpty()
                && filterConfig.getFilterByModelList().size() < 1
                && filterConfig.getFilterByTestDriveList().size() < 1
                && filterConfig.getFilterByFollowUpActionList().size() < 1
                && filterConfig.getFilterByFiConsent().size() < 1
                && toggleMissedFollowUp == false
                && toggleOwnOnline == false
                && filterConfig.getFilterByPincode().isEmpty()
                ) {

            filterConfig.setFilterActivated(false);
        } else {
            filterConfig.setFilterActivated(true);
        }

        // The callback is optional; without it the result still ends up in the caller's config
        // object when that object was passed in and Reset was not used.
        if (onFilterSelected != null) {
            onFilterSelected.filterSelected(filterConfig);
        }
        // Cancelling after the callback closes the dialog once the result has been handed over.
        this.getDialog().cancel();

    }

    /**
     * Points filterConfig at a new empty config and repaints, so the caller's object stays as it
     * was until Save; closing after Reset keeps the old filters. The toggle flags set here are
     * computed again by setUIAccordingToFilterConfig from the new config.
     */
    private void resetFilter() {
        currentlySelectedSortBy = "";
        toggleMissedFollowUp = false;
        toggleOwnOnline = false;
        filterConfig = new FollowUpFilterConfig();
        setUIAccordingToFilterConfig();
    }


    /**
     * Builds the model group, whose children are read from master data through MasterSyncQueries
     * every time the view is created.
     */
    private List<FollowUpListFilterGroupItem> getModelCarData() {
        List<FollowUpListFilterGroupItem> list = new ArrayList<>();
        FollowUpListFilterGroupItem item = new FollowUpListFilterGroupItem();

        item.setTitle(FILTER_BY_MODEL_TITLE);
        List<FollowUpListFilterChildItem> childItemList = new ArrayList<>();
        MasterSyncQueries masterSyncQueries =
                new MasterSyncQueries(getContext());
        // Replaces the empty list created above with the list the query returns.
        childItemList = masterSyncQueries.getfilterByModelMasterArrayList();

        item.setChildItemList(childItemList);
        list.add(item);

        return list;
    }

    /**
     * Test drive group with two fixed children that carry only a title and start unticked.
     */
    private List<FollowUpListFilterGroupItem> getTestDriveData() {
        List<FollowUpListFilterGroupItem> list = new ArrayList<>();
        FollowUpListFilterGroupItem item = new FollowUpListFilterGroupItem();

        item.setTitle(FILTER_BY_TEST_DRIVE_TITLE);
        List<FollowUpListFilterChildItem> childItemList = new ArrayList<>();
        childItemList.add(new FollowUpListFilterChildItem("Test Drive Completed", false));
        childItemList.add(new FollowUpListFilterChildItem("Test Drive Pending", false));

        item.setChildItemList(childItemList);
        list.add(item);

        return list;
    }

    /**
     * Action group with four fixed children, each with a display title and a short code; the code
     * is what goes into the config.
     */
    private List<FollowUpListFilterGroupItem> getFollowUpActionData() {
        List<FollowUpListFilterGroupItem> list = new ArrayList<>();
        FollowUpListFilterGroupItem item = new FollowUpListFilterGroupItem();

        item.setTitle(FILTER_BY_ACTION_TITLE);
        List<FollowUpListFilterChildItem> childItemList = new ArrayList<>();
        childItemList.add(new FollowUpListFilterChildItem("Booking", "B", false));
        childItemList.add(new FollowUpListFilterChildItem("Negotiation", "N", false));
        childItemList.add(new FollowUpListFilterChildItem("Documentation", "D", false));
        childItemList.add(new FollowUpListFilterChildItem("Test Drive", "T", false));

        item.setChildItemList(childItemList);

        list.add(item);

        return list;
    }

    /**
     * FI consent group with three fixed children, each with a title and the code stored in the
     * config.
     */
    private List<FollowUpListFilterGroupItem> getFiConsentDataData() {
        List<FollowUpListFilterGroupItem> list = new ArrayList<>();
        FollowUpListFilterGroupItem item = new FollowUpListFilterGroupItem();

        item.setTitle(FILTER_BY_FI_CONSENT);
        List<FollowUpListFilterChildItem> childItemList = new ArrayList<>();
        childItemList.add(new FollowUpListFilterChildItem("Yes", "Y", false));
        childItemList.add(new FollowUpListFilterChildItem("No", "N", false));
        childItemList.add(new FollowUpListFilterChildItem("Blank", "", false));

        item.setChildItemList(childItemList);

        list.add(item);

        return list;
    }


    /**
     * Must be called before the view is created to take effect; the object is kept by reference,
     * not copied, and saveFilter writes into it.
     */
    public void setFilterDialogConfig(FollowUpFilterConfig filterConfig) {
        this.filterConfig = filterConfig;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setParameter(ArrayList<FollowUpDashboardBean> followUpDashboardBeans) {
        this.duplicateFollowUpDashboardBeans = followUpDashboardBeans;
    }

    /**
     * Sets the receiver for the result of saveFilter; it can be left unset.
     */
    public void setFilterCallBack(OnFilterSelected onFilterSelected) {
        this.onFilterSelected = onFilterSelected;
    }

    /**
     * Called only from saveFilter; closing the dialog with the close button or cancelling it
     * otherwise does not call it.
     */
    public interface OnFilterSelected {
        void filterSelected(FollowUpFilterConfig followUpFilterConfig);
    }

}
