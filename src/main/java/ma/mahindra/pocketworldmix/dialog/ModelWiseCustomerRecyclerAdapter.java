/*
 * Shows a list of beans as checkbox rows and caps how many can be ticked when the stored model
 * name is X300. onBindViewHolder fills each row from the list and wires its checkbox. On a click
 * it first notifies the caller's RecyclerViewClickListener, then reads the item's selected() flag
 * to decide whether to keep, refuse or clear the tick. One count field, shared by all rows of an
 * adapter, tracks the ticks accepted under the X300 rule, and the model name is read from the
 * "mypref" SharedPreferences when the click happens.
 */
package ma.mahindra.pocketworldmix.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.ModelWiseCustomerBean;

/**
 * The click logic reads selected() right after calling the listener, so it relies on that listener
 * to change the item's flag before the checks run.
 */
class ModelWiseCustomerRecyclerAdapter extends RecyclerView.Adapter<ModelWiseCustomerRecyclerAdapter.MyView>{

    /**
     * Number of ticks accepted under the X300 limit; shared by every row and kept for the
     * adapter's lifetime, it is not recomputed from the list when rows are rebound.
     */
    int count=0;
    /**
     * Reassigned on every bind; the click handlers read this field at click time, not at bind
     * time.
     */
    SharedPreferences sharedpreferences;

    private Context context;
    private ArrayList<ModelWiseCustomerBean> list;

    /**
     * Position of the last box the click logic accepted as checked; -1 means none yet.
     */
    private int lastCheckPostion = -1;

    private ModelWiseCustomerRecyclerAdapter.RecyclerViewClickListener mListener;
    /**
     * Keeps the caller's list reference, so changes the caller makes to that list show up here
     * once the adapter is notified.
     */
    public ModelWiseCustomerRecyclerAdapter(Context context, ArrayList<ModelWiseCustomerBean> arrayList, ModelWiseCustomerRecyclerAdapter.RecyclerViewClickListener mListener) {
        list = arrayList;
        this.context = context;
        this.mListener = mListener;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_enquiry_rect_recyler2, parent, false);
        ModelWiseCustomerRecyclerAdapter.MyView viewHolder = new ModelWiseCustomerRecyclerAdapter.MyView(view, mListener);
        return viewHolder;
    }

    /**
     * Holds the row's views, looked up once when the row is created so later binds do not search
     * the layout again.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public TextView textView,tv_data_click;
        public CheckBox cb_customer;
        public LinearLayout linearLayout;
        private ModelWiseCustomerRecyclerAdapter.RecyclerViewClickListener mListener;

        public MyView(View itemView, ModelWiseCustomerRecyclerAdapter.RecyclerViewClickListener listener) {
            super(itemView);
            mListener = listener;
            cb_customer = (CheckBox) itemView.findViewById(R.id.cb_customer);
            textView = (TextView) itemView.findViewById(R.id.tv_data);
            tv_data_click = (TextView) itemView.findViewById(R.id.tv_data_click);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);

        }
    }

    /**
     * Told of each checkbox click with its adapter position; in the over-limit X300 case it is
     * told twice for the same click.
     */
    public interface RecyclerViewClickListener {
        public void onClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final ModelWiseCustomerRecyclerAdapter.MyView myView, final int position) {
        // Refreshes the preferences handle that the click handler below reads.
        sharedpreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        sharedpreferences.getString("ModelName", "");
        list.get(position);
        // toString() throws NullPointerException when an item's description is null.
        myView.textView.setText(list.get(position).getDescvalue().toString());
        // A recycled row shows this item's own state, not the last row's.
        myView.cb_customer.setChecked(list.get(position).selected());
        // A new listener replaces the one from this row's previous bind, so a click reports the
        // position captured for the item now shown.
        myView.cb_customer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener runs first, and the checks below read selected() afterwards, so
                // they see whatever the listener changed.
                mListener.onClick(v, position);
                if (list.get(position).selected()) {
                    if (sharedpreferences.contains("ModelName")) {
                        Log.e("Count", "" + count);
                        // Only X300 is limited; for any other stored model a selected click leaves
                        // both count and the box as they are.
                        if (sharedpreferences.getString("ModelName", "").equalsIgnoreCase("X300")) {
                            // count <= 2 admits three ticks: count goes 0 to 1, 1 to 2, then 2 to
                            // 3; a fourth tick finds count at 3 and is refused.
                            if (count <= 2) {
                                count = count + 1;
                                lastCheckPostion = position;
                                myView.cb_customer.setChecked(true);
                                Log.e("Count", "" + count);
                            } else {
                                myView.cb_customer.setChecked(false);
                                // The listener already took the item as selected; a second call
                                // takes it back.
                                mListener.onClick(v, position);
                                // A rejected box stays clickable and focusable so it can be
                                // selected again once a slot frees up.
                                myView.cb_customer.setClickable(true);
                                myView.cb_customer.setFocusable(true);
                                Log.e("Count", "" + count);

                                Toast.makeText(context, "Max 3 top interest area’s are allowed to be selected", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // With no stored model name there is no limit, and count is left alone.
                        lastCheckPostion = position;
                        myView.cb_customer.setChecked(true);
                    }
                } else {
                    // Unchecking decrements while the count is above zero, even for boxes counted
                    // under another model.
                    if (count > 0) {
                        // Example: with count at 0, unticking a box that was accepted without a
                        // stored model leaves count at 0.
                        count = count - 1;
                    }
                    Log.e("Count", " - " + count);
                    myView.cb_customer.setChecked(false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size whenever RecyclerView asks.
        return list.size();
    }
}
