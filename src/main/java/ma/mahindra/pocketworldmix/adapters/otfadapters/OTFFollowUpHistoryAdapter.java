/*
 * Shows an order's follow-up history as a RecyclerView list, numbered so that the first row
 * carries the highest number. Each bind shows the labelled response, action, purpose and remarks
 * only when they are non-blank, and hides them otherwise. The first row also shows the status
 * label, prefers the next follow-up time, and gets a white background. Every other row gets back
 * the background colour that the view holder read from its layout. A one-time pre-draw listener
 * then sizes the side view from the container's measured height.
 */
package ma.mahindra.pocketworldmix.adapters.otfadapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetFollowUpOTFDetailsBean;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

public class OTFFollowUpHistoryAdapter extends RecyclerView.Adapter<OTFFollowUpHistoryAdapter.FollowUpViewHolder> {

    private Context context;
    /**
     * The list is held by reference, and both numbering and item count read its size at bind time,
     * so changes to it must be followed by a notify call.
     */
    private ArrayList<GetFollowUpOTFDetailsBean> followUpDataBeans;
    private MasterSyncQueries masterSyncQueries;

    public OTFFollowUpHistoryAdapter(Context context, ArrayList<GetFollowUpOTFDetailsBean> followUpDataBeans) {
        this.context = context;
        this.followUpDataBeans = followUpDataBeans;
        masterSyncQueries = new MasterSyncQueries(context);
    }

    @Override
    public OTFFollowUpHistoryAdapter.FollowUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowUpViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.items_followup_histroy, parent, false));
    }

    @Override
    public void onBindViewHolder(OTFFollowUpHistoryAdapter.FollowUpViewHolder holder, int position) {
        GetFollowUpOTFDetailsBean followUpData = followUpDataBeans.get(position);
        // The number counts down from the list size: with 5 items, position 0 passes "5" and
        // position 4 passes "1". The helper's result is parsed as HTML, so any markup it returns
        // is rendered.
        holder.tvFollowupNumber.setText(Html.fromHtml(ApplicationUtils.getFollowUpNumber(followUpDataBeans.size() - position + "") + " Follow Up"));

        // Trimming before comparing with "" means whitespace-only text counts as empty. Visibility
        // is set in both branches because a recycled holder may still show a label from its
        // previous item.
        if (followUpData.getActualFollowupresponse() != null && !followUpData.getActualFollowupresponse().trim().equalsIgnoreCase("")) {
            holder.tvFllowupResponse.setText("Response Type : " + followUpData.getActualFollowupresponse());
            holder.tvFllowupResponse.setVisibility(View.VISIBLE);
        } else {
            holder.tvFllowupResponse.setVisibility(View.GONE);
        }

        if (followUpData.getActualaction() != null && !followUpData.getActualaction().trim().equalsIgnoreCase("")) {
            holder.tvActionText.setText("Action : " + followUpData.getActualaction());
            holder.tvActionText.setVisibility(View.VISIBLE);
        } else {
            holder.tvActionText.setVisibility(View.GONE);
        }

        if (followUpData.getActualPurpose() != null && !followUpData.getActualPurpose().trim().equalsIgnoreCase("")) {
            holder.tvPurposeText.setText("Purpose : " + followUpData.getActualPurpose());
            holder.tvPurposeText.setVisibility(View.VISIBLE);
        } else {
            holder.tvPurposeText.setVisibility(View.GONE);
        }

        // The remarks heading and text are shown or hidden together, so a heading never appears
        // without its comment.
        if (followUpData.getActualremarks() != null && !followUpData.getActualremarks().trim().equalsIgnoreCase("")) {
            holder.tvComments.setText(followUpData.getActualremarks());
            holder.tvCommentsHeading.setVisibility(View.VISIBLE);
            holder.tvComments.setVisibility(View.VISIBLE);
        } else {
            holder.tvCommentsHeading.setVisibility(View.GONE);
            holder.tvComments.setVisibility(View.GONE);
        }

        // When the time is null the text is cleared, so nothing from the recycled item it was
        // last bound to remains.
        if (followUpData.getActualfollowupdatetime() != null) {
            holder.tvDateTime.setText(followUpData.getActualfollowupdatetime());
        } else {
            holder.tvDateTime.setText("");
        }
        if (position == 0) {
            // For the first row, the next follow-up time replaces the actual time set above only
            // when it is non-null; otherwise the actual time stays.
            if (followUpData.getNextfollowupdatetime() != null) {
                holder.tvDateTime.setText(followUpData.getNextfollowupdatetime());
            }
            holder.tvFollowUpStatus.setVisibility(View.VISIBLE);
            // Only the first item sets a white background; later positions restore the layout's
            // own background.
            holder.relativeLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        } else {
            holder.tvFollowUpStatus.setVisibility(View.GONE);
            // This restores the colour captured in the holder constructor, undoing the white set
            // for position 0 if this holder was used there earlier.
            holder.relativeLayout.setBackgroundColor(holder.defaultBackgroundColor);
        }

        // Fetches the current layout configuration to be changed
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.sideView.getLayoutParams();

        // Sizes the side view from the container's measured height before drawing
        final ViewTreeObserver vto = holder.relativeLayout.getViewTreeObserver();
        // The listener removes itself on its first call, so each bind resizes the side view once.
        // It then sets the height in pixels to the measured container height minus 50, for example
        // 300 becomes 250. Returning true lets the current draw continue.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.relativeLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                params.height = holder.relativeLayout.getMeasuredHeight() - 50;
                holder.sideView.setLayoutParams(params);
                return true;
            }
        });

        // Applies the new configuration to the layout
        holder.sideView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return followUpDataBeans.size();
    }

    /**
     * Caches the row's views and the default background colour once per inflated layout, so
     * binding does no view lookups.
     */
    public class FollowUpViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFollowupNumber, tvFllowupResponse, tvDateTime, tvFollowUpStatus, tvActionText, tvPurposeText, tvComments, tvCommentsHeading;
        public RelativeLayout relativeLayout;
        int defaultBackgroundColor;
        private View sideView;

        public FollowUpViewHolder(View itemView) {
            super(itemView);
            tvFollowupNumber = (TextView) itemView.findViewById(R.id.tv_followup_number);
            tvFllowupResponse = (TextView) itemView.findViewById(R.id.tv_followup_response);
            tvDateTime = (TextView) itemView.findViewById(R.id.tv_date_time);
            tvFollowUpStatus = (TextView) itemView.findViewById(R.id.tv_follow_up_status);
            tvActionText = (TextView) itemView.findViewById(R.id.tv_action_text);
            tvPurposeText = (TextView) itemView.findViewById(R.id.tv_purpose_text);
            tvComments = (TextView) itemView.findViewById(R.id.tv_comments);
            tvCommentsHeading = (TextView) itemView.findViewById(R.id.tv_comments_heading);
            relativeLayout = itemView.findViewById(R.id.relative_layout);
            // The layout's background must be a ColorDrawable; any other drawable type makes this
            // cast throw when the holder is created.
            defaultBackgroundColor = ((ColorDrawable) relativeLayout.getBackground()).getColor();
            sideView = itemView.findViewById(R.id.side_view);
        }
    }
}
