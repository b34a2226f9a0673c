/*
 * Fills each history row from one follow-up record. A row shows a numbered heading, then response,
 * action and purpose lines whose stored codes are turned into text through master-table lookups,
 * then comments and the date and time. Rows after the first also show a comma-joined list of
 * customer interest areas decoded from JSON. Row 0 shows the status label on white, while other
 * rows get the background color saved when their holder was built. Each bind also registers a
 * one-shot pre-draw listener that sizes the side bar from the row's measured height.
 */
package ma.mahindra.pocketworldmix.adapters.followupadapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDataBean;
import ma.mahindra.pocketworldmix.dialog.SetParameter;
import ma.mahindra.pocketworldmix.queries.EnquiryQueries;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

public class FollowUpHistoryAdapter extends RecyclerView.Adapter<FollowUpHistoryAdapter.FollowUpViewHolder> {

    private Context context;
    private ArrayList<FollowUpDataBean> followUpDataBeans;
    /**
     * Built once in the constructor and reused for the code-to-text lookups of every bind.
     */
    private MasterSyncQueries masterSyncQueries;



    public FollowUpHistoryAdapter(Context context, ArrayList<FollowUpDataBean> followUpDataBeans) {
        this.context = context;
        this.followUpDataBeans = followUpDataBeans;
        masterSyncQueries = new MasterSyncQueries(context);
    }

    @NonNull
    @Override
    public FollowUpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new FollowUpViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.items_followup_histroy, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FollowUpViewHolder holder, int position) {

        FollowUpDataBean followUpDataBean = followUpDataBeans.get(position);
        // The number text plus " Follow Up" is parsed as HTML, so any markup in what
        // getFollowUpNumber returns is rendered rather than shown literally.
        holder.tvFollowupNumber.setText(Html.fromHtml(ApplicationUtils.getFollowUpNumber((followUpDataBean.getFollowUpNumber()) + "")
                + " Follow Up"));

        // Blank means null or only whitespace; such a value hides the line instead of showing a
        // bare label.
        if (followUpDataBean.getFollowUpResponseType() != null &&
                !followUpDataBean.getFollowUpResponseType().trim().equalsIgnoreCase("")) {
            // Passes the master table name, the Description and Code column names and the stored
            // code, and the returned text follows the label.
            holder.tvFllowupResponse.setText("Response Type : "
                    + masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_RESPONSE_TYPE", "Description", "Code", followUpDataBean.getFollowUpResponseType()));
            holder.tvFllowupResponse.setVisibility(View.VISIBLE);
        } else {
            holder.tvFllowupResponse.setVisibility(View.GONE);
        }
        if (followUpDataBean.getFollowupActionType() != null &&
                !followUpDataBean.getFollowupActionType().trim().equalsIgnoreCase("")) {
            // Same kind of lookup as the response line, against the action master table.
            holder.tvActionText.setText("Action : "
                    + masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_ACTION_TYPE",
                    "Description", "Code", followUpDataBean.getFollowupActionType()));
            holder.tvActionText.setVisibility(View.VISIBLE);

        } else {

            holder.tvActionText.setVisibility(View.GONE);
        }
        if (followUpDataBean.getFollowupPurpose() != null &&
                !followUpDataBean.getFollowupPurpose().trim().equalsIgnoreCase("")) {
            holder.tvPurposeText.setText("Purpose : "
                    + masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_PURPOSE", "Description", "Code"
                    , followUpDataBean.getFollowupPurpose()));
            holder.tvPurposeText.setVisibility(View.VISIBLE);

        } else {
            holder.tvPurposeText.setVisibility(View.GONE);
        }
        if (followUpDataBean.getComments() != null &&
                !followUpDataBean.getComments().trim().equalsIgnoreCase("")) {
            holder.tvComments.setText(followUpDataBean.getComments());
            holder.tvCommentsHeading.setVisibility(View.VISIBLE);
            holder.tvComments.setVisibility(View.VISIBLE);
        } else {
            // The empty branch hides the heading and text; the other branch shows them again.
            holder.tvCommentsHeading.setVisibility(View.GONE);
            holder.tvComments.setVisibility(View.GONE);

        }

        if (followUpDataBean.getFollowupDate() != null) {
            // Shown only when a date exists; otherwise the text is cleared.
            holder.tvDateTime.setText(followUpDataBean.getFollowupDate() + " " + followUpDataBean.getFollowupTime());
        } else {
            holder.tvDateTime.setText("");
        }


        //Enable first Followup Status
        if (position == 0) {
            holder.tvFollowUpStatus.setVisibility(View.VISIBLE);
            // Only row 0 sets a white background; other rows restore the layout's own background.
            holder.relativeLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        } else {
            holder.tvFollowUpStatus.setVisibility(View.GONE);
            holder.relativeLayout.setBackgroundColor(holder.defaultBackgroundColor);
        }


        //Expand Side Height to its Parent Height
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.sideView.getLayoutParams();

        // The row's height is known only after layout, so the side view is resized in the first
        // pre-draw pass. The listener removes itself before anything else, so it runs once per
        // bind, and returning true lets that frame draw.
        holder.relativeLayout.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                holder.relativeLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                                int height = holder.relativeLayout.getMeasuredHeight();
                                // Example: a row measured at 300 px gives the side view 250 px.
                                // LayoutParams heights are in pixels, so the 50 is pixels, not dp.
                                params.height = height - 50;
                                holder.sideView.setLayoutParams(params);
                                return true;
                            }
                        });

        // Reapplies the params as they are now, before measurement; the measured height arrives
        // later in the listener.
        holder.sideView.setLayoutParams(params);


        // Customer interested area
        FollowUpDataBean historyData = null;
        // Row 0 never shows the interest area; every other row reads it from the same record bound
        // above.
        if (position != 0) {
            historyData = followUpDataBeans.get(position);
        } else {
            historyData = null;
        }

        if (historyData != null) {
            // Stored as a JSON array of SetParameter objects. The TypeToken keeps the List element
            // type that erasure would otherwise lose.
            String jsonObj = historyData.getCustomer_mean_interest();
            Type type = new TypeToken<List<SetParameter>>() {
            }.getType();
            Gson gson = new Gson();
            // Gson returns null for null or empty JSON, which is treated like an empty list.
            List<SetParameter> listCIArea = gson.fromJson(jsonObj, type);

            try {
                // A NullPointerException anywhere in this block, for example from textBeforeDot on
                // a null key, is printed, and the row keeps whatever was already set on it.
                EnquiryQueries enquiryQueries = new EnquiryQueries(context);

                if (listCIArea != null && listCIArea.size() > 0) {
                    holder.ll_customer_interest_area.setVisibility(View.VISIBLE);
                    String listData = "";
                    for (int i = 0; i < listCIArea.size(); i++) {

                        // A desc containing a dot is cut to the text before its first dot, and the
                        // key is cut the same way. For example, desc "A.1" with key "K.2" is
                        // looked up as "A" and "K".
                        if (listCIArea.get(i).getDesc().contains(".")) {

                            // When the lookup's trimmed text equals "Others" in any case, the free
                            // text from getOthersifany is appended instead. Otherwise the lookup
                            // is called a second time to get the text to append.
                            if (!enquiryQueries.getCustomerInterestedAreaDesc(
                                    listCIArea.get(i).getDesc().substring(0, listCIArea.get(i).getDesc().indexOf(".")),
                                    textBeforeDot(listCIArea.get(i).getKeyCol())).trim().equalsIgnoreCase("Others")) {
                                listData = listData + enquiryQueries.getCustomerInterestedAreaDesc(
                                        listCIArea.get(i).getDesc().substring(0, listCIArea.get(i).getDesc().indexOf(".")),
                                        textBeforeDot(listCIArea.get(i).getKeyCol())) + " , ";
                            } else {
                                listData = listData + listCIArea.get(i).getOthersifany() + " , ";
                            }
                        } else {
                            if (!enquiryQueries.getCustomerInterestedAreaDesc(
                                    listCIArea.get(i).getDesc(),
                                    listCIArea.get(i).getKeyCol()).trim().equalsIgnoreCase("Others")) {
                                listData = listData + enquiryQueries.getCustomerInterestedAreaDesc(
                                        listCIArea.get(i).getDesc(),
                                        listCIArea.get(i).getKeyCol()) + " , ";
                            } else {
                                listData = listData + listCIArea.get(i).getOthersifany() + " , ";
                            }
                        }

                    }
                    try {
                        if (listData.length() > 0) {
                            // Each entry was followed by " , ", and dropping the last two
                            // characters removes the final comma. For example, entries A and B
                            // build "A , B , " and show "A , B ".
                            listData = listData.substring(0, listData.length() - 2);
                            holder.tvCustomerInterestArea.setText(listData + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.ll_customer_interest_area.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } else {
            holder.ll_customer_interest_area.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return followUpDataBeans.size();
    }

    /**
     * Returns the text before the first dot, or the whole value if it has no dot: "K.2" gives "K"
     * and "K" gives "K". A null value throws NullPointerException.
     */
    private static String textBeforeDot(String value) {
        int dot = value.indexOf('.');
        return dot >= 0 ? value.substring(0, dot) : value;
    }


    /**
     * Looks up the row's views once per inflated layout, so each bind only sets content and
     * visibility.
     */
    public class FollowUpViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFollowupNumber, tvFllowupResponse,
                tvDateTime, tvFollowUpStatus,
                tvActionText, tvPurposeText, tvComments, tvCustomerInterestArea,
                tvCommentsHeading;
        public RelativeLayout relativeLayout;
        private View sideView;
        private LinearLayout ll_customer_interest_area;
        private int defaultBackgroundColor;

        public FollowUpViewHolder(@NonNull View itemView) {
            super(itemView);

            tvFollowupNumber = itemView.findViewById(R.id.tv_followup_number);
            tvFllowupResponse = itemView.findViewById(R.id.tv_followup_response);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
            tvFollowUpStatus = itemView.findViewById(R.id.tv_follow_up_status);
            tvActionText = itemView.findViewById(R.id.tv_action_text);
            tvPurposeText = itemView.findViewById(R.id.tv_purpose_text);
            tvComments = itemView.findViewById(R.id.tv_comments);
            tvCustomerInterestArea = itemView.findViewById(R.id.id_tv_custIArea);
            tvCommentsHeading = itemView.findViewById(R.id.tv_comments_heading);
            relativeLayout = itemView.findViewById(R.id.relative_layout);
            // Needs relative_layout to have a plain color background; any other drawable makes
            // this cast throw ClassCastException. The color is captured when the holder is
            // created, before any bind can paint the row white.
            defaultBackgroundColor = ((ColorDrawable) relativeLayout.getBackground()).getColor();
            ll_customer_interest_area = itemView.findViewById(R.id.ll_customer_interest_area);
            sideView = itemView.findViewById(R.id.side_view);

        }
    }
}
