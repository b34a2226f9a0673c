/*
 * Binds a list of quotation records to RecyclerView rows that show the quotation number and date,
 * and reports a tapped row's record to an OnQuotationItemClickListener. The adapter keeps the list
 * it was given rather than a copy, so getItemCount and every bind read that same list. Rows whose
 * iBuy flag is "Y" get a pink background and an extra label. All other rows are reset to white
 * with the label hidden.
 */
package ma.mahindra.pocketworldmix.adapters.quotationadapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.quotationbeans.GetQuotationdetailBean;

public class QuotationHistoryAdapter extends RecyclerView.Adapter<QuotationHistoryAdapter.QuotationViewHolder> {

    private Context context;
    /**
     * getItemCount and onBindViewHolder read this directly, so it must be non-null from
     * construction on.
     */
    private ArrayList<GetQuotationdetailBean> quotationdetailBeanArrayList;
    private OnQuotationItemClickListener onQuotationItemClickListener;

    public QuotationHistoryAdapter(Context context, ArrayList<GetQuotationdetailBean> quotationdetailBeanArrayList, OnQuotationItemClickListener onQuotationItemClickListener) {
        this.context = context;
        this.quotationdetailBeanArrayList = quotationdetailBeanArrayList;
        this.onQuotationItemClickListener = onQuotationItemClickListener;
    }

    @Override
    public QuotationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_quotation_histroy, parent, false);
        return new QuotationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuotationViewHolder holder, final int position) {

        GetQuotationdetailBean quotationdetailBean = quotationdetailBeanArrayList.get(position);
        holder.tvQuotNumber.setText(quotationdetailBean.getQuotationID());
        // A null date clears the text the recycled holder showed before.
        if (quotationdetailBean.getQuotationDate() != null) {
            holder.tvDateTime.setText(quotationdetailBean.getQuotationDate());
        } else {
            holder.tvDateTime.setText("");
        }

        // The listener removes itself on the first pre-draw and returns true, so that frame still
        // draws and the callback runs once for each bind that adds it.
        holder.relativeLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.relativeLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. If the list has shrunk since then, the
                // click is ignored rather than failing; for example, position 4 in a list of size
                // 3 does nothing.
                if (quotationdetailBeanArrayList != null && quotationdetailBeanArrayList.size() > 0 && quotationdetailBeanArrayList.size() > position) {
                    onQuotationItemClickListener.onQuotationItemClicked(quotationdetailBeanArrayList.get(position));
                }
            }
        });





        // The match ignores case, so "y" counts as well. Both branches set the background and the
        // visibility, because a recycled holder would otherwise keep the pink tint or the label
        // from an earlier row.
        if(quotationdetailBean.getIbuyFlagQd()!=null && !quotationdetailBean.getIbuyFlagQd().isEmpty() && quotationdetailBean.getIbuyFlagQd().equalsIgnoreCase("Y")){
            holder.relativeLayout.setBackgroundColor(Color.rgb(243,205,205));
            holder.tvOwnOnline.setVisibility(View.VISIBLE);

        }else {
            holder.relativeLayout.setBackgroundColor(Color.WHITE);
            holder.tvOwnOnline.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return quotationdetailBeanArrayList.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binds reuse the stored
     * references instead of searching the layout again.
     */
    public class QuotationViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout relativeLayout;
        public TextView tvQuotNumber, tvDateTime,tvOwnOnline;
        private View sideView;

        public QuotationViewHolder(View view) {
            super(view);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relative_layout);
            sideView = (View) view.findViewById(R.id.side_view);
            tvQuotNumber = (TextView) view.findViewById(R.id.tv_quot_number);
            tvDateTime = (TextView) view.findViewById(R.id.tv_date_time);
            tvOwnOnline = (TextView) view.findViewById(R.id.tvOwnOnline);
        }
    }

    /**
     * Implemented by the screen hosting the list; it receives the record of the row that was
     * tapped.
     */
    public interface OnQuotationItemClickListener {
        void onQuotationItemClicked(GetQuotationdetailBean quotation);
    }
}
