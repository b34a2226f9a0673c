/*
 * Lets the user pick an exchange vehicle make from a vertical list. The caller gets an instance
 * from newInstance, then hands over the bean list, a context and a dismiss listener through
 * setters. onCreateView binds them to a RecyclerView through ExchangeRecylerAdapterVertical, which
 * reports clicks back through onExchangeMakeClicked. A click on a selected bean passes that bean
 * to the listener and closes the dialog. The window takes 80% of the screen width and 90% of its
 * height.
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
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ExchangeRecylerAdapter;
import ma.mahindra.pocketworldmix.adapters.enquiryadapters.ExchangeRecylerAdapterVertical;

public class ExchangeMakeDialogVertical extends DialogFragment implements View.OnClickListener,ExchangeRecylerAdapterVertical.OnExchangeMakeClickListener {

    /**
     * Must be set before any item is picked, because onExchangeMakeClicked calls it without a null
     * check.
     */
    private OnExchangeMakeDialogDismissListener onExchangeMakeDialogDismissListener;
    private RecyclerView rvExchangeMake;

    ArrayList<ExchangeRecylerAdapter.ExchangeBean> exchangeBeanArrayList;
    ExchangeRecylerAdapter.ExchangeBean exchangeBean;
    /**
     * Passed to the adapter; the layout manager uses the fragment's own getContext() instead.
     */
    Context mContext;



    /**
     * Returns a new fragment on each call; the caller sets the list, context and listener on it.
     */
    public static ExchangeMakeDialogVertical newInstance(){
        return new ExchangeMakeDialogVertical();
    }

    /**
     * Call before the dialog is shown; onCreateView dismisses the dialog at once if the list is
     * still null.
     */
    public void setExchangeMakeBeanArrayList(ArrayList<ExchangeRecylerAdapter.ExchangeBean> exchangeBeanArrayList, Context mContext) {
        this.exchangeBeanArrayList = exchangeBeanArrayList;
        this.mContext = mContext;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Worked example: a 1080x1920 display gives an 864-pixel-wide, 1728-pixel-high window,
        // since the int cast truncates the scaled values.
        int height = (int) (displayMetrics.heightPixels * 0.9);
        int width = (int) (displayMetrics.widthPixels * 0.80);
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The back key closes the dialog, but a touch outside it does not.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Recreated by the system (rotation, restored process) without the caller's list, context
        // and listener, the dialog has nothing to offer and closes.
        if (exchangeBeanArrayList == null) {
            dismiss();
            return null;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_interestedmodel_vertical, container, false);

        ((ImageView)v.findViewById(R.id.iv_close_intrstd_vertcl)).setOnClickListener(this);



        rvExchangeMake=(RecyclerView)v.findViewById(R.id.rv_enquiry_int_in_model);



        // Items are stacked top to bottom in list order, not reversed.
        rvExchangeMake.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ExchangeRecylerAdapterVertical exchangeRecylerAdapter = new ExchangeRecylerAdapterVertical(mContext, exchangeBeanArrayList,this);
        rvExchangeMake.setAdapter(exchangeRecylerAdapter);

        return v;
    }

    public void setOnExchangeMakeDialogDismissListener(OnExchangeMakeDialogDismissListener onExchangeMakeDialogDismissListener) {
        this.onExchangeMakeDialogDismissListener = onExchangeMakeDialogDismissListener;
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
    public void onExchangeMakeClicked(View v, ArrayList<ExchangeRecylerAdapter.ExchangeBean> beanArrayList, int pos) {

        // Only a click that leaves the bean marked selected is reported; any other click keeps the
        // dialog open for another pick.
        if (beanArrayList.get(pos).isSelected()) {
            exchangeBean = beanArrayList.get(pos);
            if (beanArrayList.get(pos)!=null){
                onExchangeMakeDialogDismissListener.onExchangeMakeDialogDismissed(beanArrayList.get(pos));
                this.dismiss();
            }
        }
    }

    /**
     * Implemented by the caller to receive the chosen make, once per selection, just before the
     * dialog dismisses itself.
     */
    public interface OnExchangeMakeDialogDismissListener {
        void onExchangeMakeDialogDismissed(ExchangeRecylerAdapter.ExchangeBean exchangeMakeBean);
    }
}
