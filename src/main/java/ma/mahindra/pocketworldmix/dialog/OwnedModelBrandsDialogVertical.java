/*
 * Shows a modal, vertically scrolling list of owned car brands and hands the brand the user picks
 * back to the caller. The caller creates it with newInstance, passes the list and context through
 * setOwnedModelBrandsBeanArrayList, and registers the dismiss listener before showing it.
 * onCreateView builds the adapter from that list with this fragment as its click listener. When a
 * tapped bean reports itself selected, onWhichCarBrandYouOwnClicked passes it to the listener and
 * closes the dialog. The close icon dismisses it without any callback.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.WhichCarBrandYouOwnRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.WhichCarBrandYouOwnRecylerAdapterVertical;

public class OwnedModelBrandsDialogVertical extends DialogFragment implements View.OnClickListener,
    WhichCarBrandYouOwnRecylerAdapterVertical.OnWhichCarBrandYouOwnClickListener {

  private static OwnedModelBrandsDialogVertical ownedModelBrandsDialogVertical;
  private onOwnedModelBrandDismissListener onOwnedModelBrandDismissListener;
  ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> ownedCarDetailBeanArrayList;
  WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean;
  Context mContext;
  private RecyclerView rvOwnedVehModel;

  public OwnedModelBrandsDialogVertical() {
    // Required empty public constructor
  }

  /**
   * Returns a new fragment on each call; the caller sets the list and context on it before showing.
   */
  public static OwnedModelBrandsDialogVertical newInstance() {
    return new OwnedModelBrandsDialogVertical();
  }

  /**
   * Only stores the references; it must run before the view is created, or onCreateView finds a
   * null list and dismisses the dialog at once.
   */
  public void setOwnedModelBrandsBeanArrayList(
      ArrayList<WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean> ownedCarDetailBeanArrayList,
      Context context) {
    this.ownedCarDetailBeanArrayList = ownedCarDetailBeanArrayList;
    this.mContext = context;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The size comes from the whole display and is truncated, e.g. a 1080x1920 screen gives a
    // window of 864x1728.
    DisplayMetrics metrics = getResources().getDisplayMetrics();

    // 80% of the width, 90% of the height.
    int height = (int) (metrics.heightPixels * .9);
    int width = (int) (metrics.widthPixels * .80);

    getDialog().getWindow().setLayout(width, height);

    getDialog().getWindow().setGravity(Gravity.CENTER);
    // The back key closes the dialog, but a touch outside it does not.
    getDialog().setCancelable(true);
    getDialog().setCanceledOnTouchOutside(false);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // Recreated by the system (rotation, restored process) without the caller's list, context and
    // listener, the dialog has nothing to offer and closes.
    if (ownedCarDetailBeanArrayList == null) {
      dismiss();
      return null;
    }
    // The no-title feature has to be requested before any content is added to the window, so this
    // comes before inflating.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(
        R.layout.dialog_interestedmodel_vertical, container, false);

    ((ImageView) view.findViewById(R.id.iv_close_intrstd_vertcl)).setOnClickListener(
        this);

    rvOwnedVehModel = view.findViewById(R.id.rv_enquiry_int_in_model);
    rvOwnedVehModel.setLayoutManager(
        new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    // The adapter reports taps back to this fragment, which is how a choice reaches
    // onWhichCarBrandYouOwnClicked.
    WhichCarBrandYouOwnRecylerAdapterVertical adapter =
        new WhichCarBrandYouOwnRecylerAdapterVertical(mContext, ownedCarDetailBeanArrayList, this);
    rvOwnedVehModel.setAdapter(adapter);

    return view;
  }

  /**
   * Must be set before the user can pick a brand, because the click handler calls this listener
   * without checking for null.
   */
  public void setOnOwnedModelBrandDismissListener(
      onOwnedModelBrandDismissListener onOwnedModelBrandDismissListener) {
    this.onOwnedModelBrandDismissListener = onOwnedModelBrandDismissListener;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close_intrstd_vertcl:
        dismiss();
        break;
    }
  }

  @Override
  public void onWhichCarBrandYouOwnClicked(View view,
      WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedModelBrandsBean, int position) {

    // Only a bean whose isSelected() is true ends the dialog; a tap that leaves it unselected
    // keeps the dialog open. The listener gets the bean before dismiss runs.
    if (ownedModelBrandsBean.isSelected()) {

      ownedCarDetailBean = ownedModelBrandsBean;

      if (ownedCarDetailBean != null) {
        onOwnedModelBrandDismissListener.onOwnedModelBrandDialogDismissed(ownedCarDetailBean);
        dismiss();
      }
    }

  }

  /**
   * Receives the chosen bean once, just before the dialog closes; a close-icon dismissal never
   * calls it.
   */
  public interface onOwnedModelBrandDismissListener {
    void onOwnedModelBrandDialogDismissed(
        WhichCarBrandYouOwnRecylerAdapter.OwnedCarDetailBean ownedCarDetailBean);
  }

}
