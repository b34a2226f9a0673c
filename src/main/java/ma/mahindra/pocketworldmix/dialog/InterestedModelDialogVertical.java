/*
 * Lists interested-in models in a vertical RecyclerView, reports the first model the adapter marks
 * as selected to the caller, then closes. The caller must call setInterestedInModelBeanArrayList
 * before the view is created, because onCreateView hands that list and the stored Context to the
 * adapter. The dismiss listener is optional. Choosing a model reports through
 * onInterestedModelDialogDismissed, while the close icon dismisses without notifying anyone.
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
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapter.InterestedInModelBean;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.InterestedInModelRecylerAdapterVertical;

public class InterestedModelDialogVertical extends DialogFragment implements View.OnClickListener, InterestedInModelRecylerAdapterVertical.OnInterestedInModelClickListener {

    private onInterestedModelDialogDismissListener onInterestedModelDialogDismissListener;
    /**
     * Starts empty, so the adapter gets a list even if the setter is never called. The setter
     * replaces it with the caller's own list object rather than copying it.
     */
    ArrayList<InterestedInModelBean> interestedInModelBeanArrayList = new ArrayList<>();
    InterestedInModelBean interestedInModelBean;
    /**
     * Context taken from the setter and given to the adapter instead of getContext(); it stays
     * null if the setter is skipped.
     */
    Context mContext;
    private static InterestedModelDialogVertical interestedModelDialogVertical;

    /**
     * Returns a fresh dialog on each call; no arguments bundle is set, so the list must come
     * through the setter.
     */
    public static InterestedModelDialogVertical newInstance() {
        return new InterestedModelDialogVertical();
    }

    public void setInterestedInModelBeanArrayList(ArrayList<InterestedInModelBean> interestedInModelBeanArrayList, Context context) {
        this.interestedInModelBeanArrayList = interestedInModelBeanArrayList;
        mContext=context;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The window takes 80% of the screen width and 90% of the height, truncated to whole
        // pixels; on a 1080x2340 screen that gives 864x2106.
        int width = (int) (displayMetrics.widthPixels * 0.8);
        int height = (int) (displayMetrics.heightPixels * 0.9);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        // Back still cancels, but taps outside are ignored, so a stray touch can't close the list.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_interestedmodel_vertical, container, false);

        ImageView iv_close_intrstd_vertcl = view.findViewById(R.id.iv_close_intrstd_vertcl);
        iv_close_intrstd_vertcl.setOnClickListener(this);

        RecyclerView rv_enquiry_int_in_model = view.findViewById(R.id.rv_enquiry_int_in_model);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_enquiry_int_in_model.setLayoutManager(layoutManager);
        // Passing this as the third argument makes the adapter call onInterestedInModelClicked
        // here when a row is tapped.
        InterestedInModelRecylerAdapterVertical interestedInModelRecylerAdapter = new InterestedInModelRecylerAdapterVertical(mContext, interestedInModelBeanArrayList, this);
        rv_enquiry_int_in_model.setAdapter(interestedInModelRecylerAdapter);

        return view;
    }

    public void setOnInterestedModelDialogDismissListener(InterestedModelDialogVertical.onInterestedModelDialogDismissListener onInterestedModelDialogDismissListener) {
        this.onInterestedModelDialogDismissListener = onInterestedModelDialogDismissListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_intrstd_vertcl:
                dismiss();
                break;
        }
    }

    @Override
    public void onInterestedInModelClicked(View v, InterestedInModelBean interestedInModelBean) {
        // Only a non-null bean that the adapter marks as selected is reported; a tap that leaves
        // the row unselected keeps the dialog open.
        if (interestedInModelBean != null && interestedInModelBean.isSelected()) {
            this.interestedInModelBean = interestedInModelBean;
            if (onInterestedModelDialogDismissListener != null) {
                onInterestedModelDialogDismissListener.onInterestedModelDialogDismissed(interestedInModelBean);
            }
            dismiss();
        }
    }

    public interface onInterestedModelDialogDismissListener {
        public void onInterestedModelDialogDismissed(InterestedInModelBean interestedInModelBean);
    }
}
