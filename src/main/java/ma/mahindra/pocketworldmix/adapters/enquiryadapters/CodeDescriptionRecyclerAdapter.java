/*
 * Shows code–description beans as a single-choice list of tappable rows in a RecyclerView.
 * Selection lives in each bean's selected flag, and lastCheckPostion holds the most recently
 * selected position. Binding paints a selected row blue with white text and reports it to the
 * listener, so a preselected bean is reported whenever its row is bound. A tap toggles the bean.
 * Selecting a new row clears the previous one and rebinds it through notifyItemChanged. Every tap
 * ends with a callback carrying SWITCHCONST, letting one listener tell several adapters apart.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.CodeDescriptionBean;

public class CodeDescriptionRecyclerAdapter extends RecyclerView.Adapter<CodeDescriptionRecyclerAdapter.CodeDescriptionViewHolder> {

    private Context mContext;
    private ArrayList<CodeDescriptionBean> codeDescriptionBeanList;
    private OnCodeDescriptionBeanClickListener onCodeDescriptionBeanClickListener;
    /**
     * Passed back unchanged in every callback.
     */
    private int SWITCHCONST;
    /**
     * Holds -1 until a selected row is bound or a row is tapped.
     */
    private int lastCheckPostion = -1;

    public CodeDescriptionRecyclerAdapter(Context mContext, ArrayList<CodeDescriptionBean> codeDescriptionBeanList, OnCodeDescriptionBeanClickListener onCodeDescriptionBeanClickListener, int SWITCHCONST) {
        this.mContext = mContext;
        this.codeDescriptionBeanList = codeDescriptionBeanList;
        this.onCodeDescriptionBeanClickListener = onCodeDescriptionBeanClickListener;
        this.SWITCHCONST = SWITCHCONST;
    }

    public void setOnCodeDescriptionBeanClickListener(OnCodeDescriptionBeanClickListener onCodeDescriptionBeanClickListener) {
        this.onCodeDescriptionBeanClickListener = onCodeDescriptionBeanClickListener;
    }

    @Override
    public CodeDescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CodeDescriptionViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.items_enquiry_rect_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(final CodeDescriptionViewHolder holder, final int position) {


        if (codeDescriptionBeanList.get(position).isSelected()) {
            // Recorded during binding so that a later tap on another row can clear this one.
            lastCheckPostion = position;
            holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
            if (onCodeDescriptionBeanClickListener != null) {
                // Fires on every bind of a selected row, not only on taps, so the listener can
                // receive the same bean again as the row scrolls back into view.
                onCodeDescriptionBeanClickListener.onCodeDescBeanClicked(holder.linearLayout, codeDescriptionBeanList.get(position), SWITCHCONST);
            }
        } else {
            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }

        holder.tvData.setText(codeDescriptionBeanList.get(position).getDescription());


        // The click handler is attached only if a listener exists at bind time. Rows bound before
        // setOnCodeDescriptionBeanClickListener get no handler until they are bound again.
        if (onCodeDescriptionBeanClickListener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCodeDescriptionBeanClickListener != null) {
                        // Tapping a selected row deselects it. lastCheckPostion keeps its old
                        // value here.
                        if (codeDescriptionBeanList.get(position).isSelected()) {
                            codeDescriptionBeanList.get(position).setSelected(false);
                            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
                        } else {
                            codeDescriptionBeanList.get(position).setSelected(true);
                            // Example: row 2 is selected and row 5 is tapped. Row 5's flag becomes
                            // true, row 2's flag becomes false and row 2 is rebound white, then
                            // lastCheckPostion becomes 5.
                            if (lastCheckPostion != -1 && position != lastCheckPostion) {
                                codeDescriptionBeanList.get(lastCheckPostion).setSelected(false);
                                notifyItemChanged(lastCheckPostion);
                            }
                            holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
                            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);
                            lastCheckPostion = position;
                        }
                        // Called after both selecting and deselecting, so the listener must read
                        // the bean's flag to know which happened.
                        onCodeDescriptionBeanClickListener.onCodeDescBeanClicked(view, codeDescriptionBeanList.get(position), SWITCHCONST);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return codeDescriptionBeanList.size();
    }

    /**
     * Caches the text view and its container so binding does not repeat findViewById.
     */
    class CodeDescriptionViewHolder extends RecyclerView.ViewHolder {

        public TextView tvData;
        public LinearLayout linearLayout;

        CodeDescriptionViewHolder(View itemView) {
            super(itemView);

            tvData = (TextView) itemView.findViewById(R.id.tv_data);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        }
    }

    public interface OnCodeDescriptionBeanClickListener {
        /**
         * Receives the tapped or bound row's view, its bean and the adapter's SWITCHCONST.
         */
        void onCodeDescBeanClicked(View view, CodeDescriptionBean codeDescriptionBean, int SWITCHCONST);
    }
}
