/*
 * Lists other-consideration models in a vertical RecyclerView, using the same layout as the
 * interested-model dialog. It reports the first row the adapter marks selected to the registered
 * listener, then closes. newInstance returns one shared instance held in a static field until that
 * instance is destroyed, so callers in between get the same dialog with its earlier list and
 * listener. setOtherConsiderationBeanArrayList must run before onCreateView, which passes that
 * list and Context to the adapter.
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
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.OtherConsiderationRecylerAdapterVertical;

public class OtherConsiderationDialogVertical extends DialogFragment implements View.OnClickListener, OtherConsiderationRecylerAdapterVertical.OnOtherConsiderationClickListener {

    private OnOtherConsiderDialogDismissListener onOtherConsiderDialogDismissListener;
    private RecyclerView rvOtherConsiderModel;
    /**
     * There is no default list: it is null until the setter runs, and the adapter receives
     * whatever is stored when the view is created.
     */
    ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeanArrayList;
    OtherConsiderationRecylerAdapter.OtherConsiderationBean otherConsiderationBean;
    Context mContext;
    /**
     * The shared instance behind newInstance, cleared in onDestroy.
     */
    private static OtherConsiderationDialogVertical otherConsiderationDialogVertical;

    public static OtherConsiderationDialogVertical newInstance() {
        // Reuses the live instance; a new one is made only when none exists or the last one was
        // destroyed.
        if (otherConsiderationDialogVertical == null) {
            otherConsiderationDialogVertical = new OtherConsiderationDialogVertical();
        }
        return otherConsiderationDialogVertical;
    }

    public void setOtherConsiderationBeanArrayList(ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeanArrayList, Context context) {
        this.otherConsiderationBeanArrayList = otherConsiderationBeanArrayList;
        mContext=context;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The window is 80% of the screen width by 90% of its height in pixels, cast down; a
        // 720x1600 screen gives 576x1440.
        int width = (int) (displayMetrics.widthPixels * 0.8);
        int height = (int) (displayMetrics.heightPixels * 0.9);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the interested-model layout, so the close icon and the list are found by that
        // layout's ids.
        View view = inflater.inflate(R.layout.dialog_interestedmodel_vertical, container, false);

        ImageView iv_close_intrstd_vertcl = (ImageView) view.findViewById(R.id.iv_close_intrstd_vertcl);
        iv_close_intrstd_vertcl.setOnClickListener(this);

        rvOtherConsiderModel = (RecyclerView) view.findViewById(R.id.rv_enquiry_int_in_model);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvOtherConsiderModel.setLayoutManager(layoutManager);

        OtherConsiderationRecylerAdapterVertical otherConsiderationRecylerAdapterVertical = new OtherConsiderationRecylerAdapterVertical(mContext, otherConsiderationBeanArrayList, this);
        rvOtherConsiderModel.setAdapter(otherConsiderationRecylerAdapterVertical);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points here, so destroying an older, replaced
        // instance leaves a newer one in place.
        if (otherConsiderationDialogVertical == this) {
            otherConsiderationDialogVertical = null;
        }
    }

    public void setOnOtherConsiderDialogDismissListener(OnOtherConsiderDialogDismissListener onOtherConsiderDialogDismissListener) {
        this.onOtherConsiderDialogDismissListener = onOtherConsiderDialogDismissListener;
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
    public void onOtherConsiderationClicked(View v, ArrayList<OtherConsiderationRecylerAdapter.OtherConsiderationBean> otherConsiderationBeanArrayList, int position) {
        // The adapter passes its list and the tapped index. Only a row now marked selected
        // triggers the listener and closes the dialog; an unselected tap keeps it open.
        if (otherConsiderationBeanArrayList.get(position).isSelected()) {
            otherConsiderationBean = otherConsiderationBeanArrayList.get(position);
            if (otherConsiderationBeanArrayList.get(position) != null) {
                onOtherConsiderDialogDismissListener.onOtherConsiderationDialogDismissed(otherConsiderationBeanArrayList.get(position));
                dismiss();
            }
        }
    }

    /**
     * Receives the chosen bean; closing with the icon or back sends nothing.
     */
    public interface OnOtherConsiderDialogDismissListener {
        public void onOtherConsiderationDialogDismissed(OtherConsiderationRecylerAdapter.OtherConsiderationBean otherConsiderationBean);
    }
}
