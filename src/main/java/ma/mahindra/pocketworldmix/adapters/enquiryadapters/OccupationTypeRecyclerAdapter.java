/*
 * Lists occupation types from MasterRecordBean records, with single choice. A selected row has
 * white text on a blue background, and an unselected row has secondary-colour text on a white
 * background. Selection lives in each bean's flag, and lastCheckPostion tracks the latest selected
 * row so a new choice can clear it and rebind it. The listener is optional. When it is null, rows
 * get no click handler, and bound selected rows are not reported.
 */
package ma.mahindra.pocketworldmix.adapters.enquiryadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.mastersync.MasterRecordBean;

public class OccupationTypeRecyclerAdapter extends RecyclerView.Adapter<OccupationTypeRecyclerAdapter.OccupationTypeViewHolder> {

    private Context mContext;
    private OnOccupationTypeClickListener onOccupationTypeClickListener;
    private List<MasterRecordBean> masterRecordBeans;
    /**
     * The latest selected position, or -1 if none has been seen. It is set on binding a selected
     * row and on selecting by tap.
     */
    private int lastCheckPostion = -1;

    public OccupationTypeRecyclerAdapter(Context context, List<MasterRecordBean> masterRecordBeans, OnOccupationTypeClickListener onOccupationTypeClickListener) {

        this.mContext = context;
        this.masterRecordBeans = masterRecordBeans;
        this.onOccupationTypeClickListener = onOccupationTypeClickListener;
    }

    @Override
    public OccupationTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OccupationTypeViewHolder( LayoutInflater.from(mContext).inflate(R.layout.items_enquiry_rect_salary_type_recyler, parent, false));
    }

    @Override
    public void onBindViewHolder(final OccupationTypeViewHolder holder, final int position) {

        // Every bind restyles the row from its flag, so a recycled view never keeps another row's
        // colours.
        if(masterRecordBeans.get(position).isSelected())
        {
            lastCheckPostion = position;

            holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

            // A preselected row reports itself to the listener each time it is bound.
            if(onOccupationTypeClickListener != null)
                onOccupationTypeClickListener.onOccupationTypeClicked(holder.linearLayout, masterRecordBeans.get(position));
        }
        else {

            holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);
        }

        holder.tvData.setText(masterRecordBeans.get(position).getDescription());

        // Without a listener, no click handler is attached, so taps change nothing.
        if(onOccupationTypeClickListener != null)
        {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {

                    // Tapping the selected row unflags it and restores the white style, and
                    // lastCheckPostion is left as it was.
                    if(masterRecordBeans.get(position).isSelected())
                    {

                        masterRecordBeans.get(position).setSelected(false);

                        holder.tvData.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_white);

                    }
                    else
                    {
                        masterRecordBeans.get(position).setSelected(true);

                        // For example, with lastCheckPostion 1, tapping row 3 flags bean 3 and
                        // unflags bean 1. notifyItemChanged(1) then rebinds row 1 in the white
                        // style, and the index becomes 3.
                        if(lastCheckPostion != -1 && position != lastCheckPostion)
                        {
                            masterRecordBeans.get(lastCheckPostion).setSelected(false);

                            notifyItemChanged(lastCheckPostion);
                        }

                        holder.tvData.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        holder.linearLayout.setBackgroundResource(R.drawable.recyler_item_select_blue);

                        lastCheckPostion = position;
                    }

                    // The listener is called after either branch, with the bean's flag already
                    // updated.
                    onOccupationTypeClickListener.onOccupationTypeClicked(view, masterRecordBeans.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return masterRecordBeans.size();
    }

    public class OccupationTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView tvData;
        public LinearLayout linearLayout;

        public OccupationTypeViewHolder(View itemView) {

            super(itemView);

            tvData = itemView.findViewById(R.id.tv_data);
            linearLayout = itemView.findViewById(R.id.linear_layout);

        }
    }


    /**
     * The callback receives the tapped row view and its record.
     */
    public interface OnOccupationTypeClickListener {
        void onOccupationTypeClicked(View vieww, MasterRecordBean masterRecordBean);
    }
}
