/*
 * Binds follow-up dashboard rows into a RecyclerView for a follow-up listing fragment. Each bind
 * reads one FollowUpDashboardBean and turns its model and purpose codes into display names through
 * MasterSyncQueries. Because holders are recycled, each bind resets and then sets every view whose
 * state depends on the row. Taps on a row container or its details icon reach the adapter's shared
 * onClick, which reads the row position back from the view tag and hands it to the fragment. The
 * call icon gets its own per-row listener that opens the dialer.
 */
package ma.mahindra.pocketworldmix.adapters.followupadapters;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.databasebeans.FollowUpDashboardBean;
import ma.mahindra.pocketworldmix.fragments.FragmentFollowupListing;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

/**
 * The adapter is its own click listener for views in each holder. The row a click refers to
 * travels in each view's tag, which onBindViewHolder rewrites on every bind.
 */
public class FollowUpsFormsListAdaptor extends RecyclerView.Adapter<FollowUpsFormsListAdaptor.CustomViewHolder> implements View.OnClickListener
{
    private static String TAG = FollowUpsFormsListAdaptor.class.getSimpleName();

    private FragmentFollowupListing context;
    private List<FollowUpDashboardBean> dataList;
    /**
     * Holds this adapter so the inner holder can register it as the click listener, since a plain
     * this inside CustomViewHolder would be the holder.
     */
    private FollowUpsFormsListAdaptor adaptorSelfInstance;
    private MasterSyncQueries masterSyncQueries;
    public FollowUpsFormsListAdaptor(FragmentFollowupListing context, List<FollowUpDashboardBean> dataList){

        this.context = context;
        this.adaptorSelfInstance = this;
        this.dataList = dataList;
        // Built from the fragment's context, so the fragment must already be attached when the
        // adapter is created.
        masterSyncQueries = new MasterSyncQueries(context.getContext());
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_follow_up_recyler_item, parent, false);
        return new CustomViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position)
    {
        final FollowUpDashboardBean dataItem = dataList.get(position);
        // Positions are stored as tags so the shared onClick can tell which row was tapped. They
        // are refreshed on each bind because a recycled holder may now show a different row.
        holder.layListItemContainer.setTag(position);
        holder.imgFollowUpDetails.setTag(position);
        holder.linearFiDetails.setTag(position);
        // Finance detail views start hidden on every bind and are shown below only for commercial
        // enquiries with finance consent, so a recycled holder never keeps icons from a previous
        // row.
        holder.linearFiDetails.setVisibility(View.GONE);
        holder.imgFiConsent.setVisibility(View.INVISIBLE);
        holder.imgFiDone.setVisibility(View.INVISIBLE);
        holder.tvColorIndicator.setBackgroundResource(ApplicationUtils.getIndicatorColor(dataItem.getCurrentEnquiryQual()));


        holder.tvCustomerName.setText(" "+dataItem.getCustName().trim());
        // Default lookup of the model group name, replaced below by a lookup in the commercial
        // table when the segment is C.
        String nameFromCodeForAll = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc","modelgroupcd",dataItem.getModelGroup());
        String type ="";
        // The remark is cleared first, so a null remark that lands in the catch leaves the row
        // blank rather than showing an older row's remark.
        holder.id_tv_remark.setText("");
        try {
            if(dataItem.getTestbookingremark().length()!=0)
            {
                holder.id_tv_remark.setText("" + dataItem.getTestbookingremark());
            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        // A segment of "C" in any case appends "(Commercial)" to the enquiry id and switches the
        // model name lookup. When consent is also "Y", it shows the consent icon, plus a positive
        // icon for FI status "P" or a negative one for "N". Any other status leaves the FI-done
        // icon invisible.
        if(dataItem.getEnquirySegment()!=null) {

            if (dataItem.getEnquirySegment().toString().equalsIgnoreCase("C")) {
                type ="(Commercial)";
                nameFromCodeForAll = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelGroupCode", dataItem.getModelGroup());
                if(dataItem.getConsentFinance().equalsIgnoreCase("Y")){
                    holder.linearFiDetails.setVisibility(View.VISIBLE);
                    holder.imgFiConsent.setVisibility(View.VISIBLE);
                    holder.imgFiConsent.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_fi_consent_yes));

                    if(dataItem.getFIDone().equalsIgnoreCase("P")){
                        holder.imgFiDone.setVisibility(View.VISIBLE);
                        holder.imgFiDone.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_fidone_positive));
                    }
                    else if(dataItem.getFIDone().equalsIgnoreCase("N")){
                        holder.imgFiDone.setVisibility(View.VISIBLE);
                        holder.imgFiDone.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_fidone_negative));
                    }
                }

            }
        }
        holder.tvInterestedVehicle.setText("Interested In "+ nameFromCodeForAll);
        // type stays empty unless the commercial branch ran, so an id shows as " <id>" or "
        // <id>(Commercial)".
        holder.tvServerEnquiryId.setText(" "+dataItem.getEnquiryServerId()+type);
        if(dataItem.getEnquiryServerId().equalsIgnoreCase("ENQ20A005275"))
        {
            holder.layListItemContainer.setBackgroundColor(Color.parseColor("#FFCDD2"));
        }

            // The follow-up number text is parsed as HTML, and TextUtils.concat keeps its styling
            // spans while appending the plain suffix.
            holder.tvFollowUpNumber.setText(TextUtils.concat(Html.fromHtml(ApplicationUtils.getFollowUpNumber(dataItem.getFollowUpNumber())), " Follow Up"));
        holder.tvFollowUpPurpose.setText(masterSyncQueries.getNameFromCodeForAll("MASTER_FOLLOWP_PURPOSE","Description","Code",dataItem.getFollowUpPurpose()));
        holder.tvFollowUpDateTime.setText(dataItem.getFollowUpDateTime()+" "+dataItem.getFollowUpTimeTime());

        // The status and its label are shown only when the status is non-empty and the exchange
        // status is "y" in any case. The null and empty checks run first, so the exchange status
        // is read only for rows that have an evaluation status.
        if (dataItem.getEvaluationStatus() != null && !dataItem.getEvaluationStatus().isEmpty() && dataItem.getExchangeStatus().equalsIgnoreCase("y"))
        {
            holder.tv_evalutionStatus.setText(dataItem.getEvaluationStatus());
            holder.tv_evalutionStatus.setVisibility(View.VISIBLE);
            holder.tv_eslabel.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tv_evalutionStatus.setVisibility(View.GONE);
            holder.tv_eslabel.setVisibility(View.GONE);
        }



        Drawable mDrawable = context.getResources().getDrawable(R.drawable.car);

        // A test drive flag of "N" shows "Pending", with the text and car icon tinted in the
        // divider color. Any other value shows the model group code in the holder's original text
        // colors, with a dark gray icon.
        if(dataItem.getIsTestDriveCompleted().equalsIgnoreCase("N")){
            holder.tvVehicleStatus.setText("Pending");
            holder.tvVehicleStatus.setTextColor(context.getResources().getColor(R.color.colorDivider));
            mDrawable.setColorFilter(context.getResources().getColor(R.color.colorDivider), PorterDuff.Mode.SRC_ATOP);
            holder.imgVehicleStatus.setBackgroundDrawable(mDrawable);

        }else{
            holder.tvVehicleStatus.setText(dataItem.getModelGroup());
            holder.tvVehicleStatus.setTextColor(holder.defaultVehicleStatusColors);
            mDrawable.setColorFilter(context.getResources().getColor(R.color.color_dark_gray), PorterDuff.Mode.SRC_ATOP);
            holder.imgVehicleStatus.setBackgroundDrawable(mDrawable);
        }
        // Only a display value of "Missed", compared ignoring case, shows the missed icon. Null or
        // any other value hides it with INVISIBLE, so the icon keeps its space in the row.
        if(dataItem != null && dataItem.getDisplay() != null && dataItem.getDisplay().equalsIgnoreCase("Missed")){

            holder.imgMissed.setVisibility(View.VISIBLE);

        }else {

            holder.imgMissed.setVisibility(View.INVISIBLE);

        }

        // Online sales enquiries are highlighted and tagged
        if (dataItem.getIbuyFlag() != null && dataItem.getIbuyFlag().equalsIgnoreCase("Y"))
        {
            // Both this branch and the else set the row background, so each bind leaves a definite
            // color whatever a recycled holder showed before.
            holder.layListItemContainer.setBackgroundColor(Color.rgb(243, 205, 205));
            holder.tvOwnOnline.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvOwnOnline.setVisibility(View.GONE);
            holder.layListItemContainer.setBackgroundColor(Color.WHITE);
        }

        // This listener replaces the adapter-wide one set on imgCall in the holder, so call taps
        // dial this row's contact. A null contact does nothing.
        holder.imgCall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (dataItem.getCustContact() != null)
                {
                    makeCall(dataItem.getCustContact());
                }
            }
        });
    }



    @Override
    public int getItemCount()
    {
        return dataList.size();
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.id_lay_followup_forms_list_item_container:
                // The tag holds the bound position as an Integer, so toString and parseInt turn it
                // back into the row index passed to the fragment.
                context.listItemContainerClicked(Integer.parseInt(view.getTag().toString()));
                break;

            case R.id.id_img_follow_up_details_icon:
                context.listItemClicked(Integer.parseInt(view.getTag().toString()));
                break;

            // The call icon's listener is replaced in onBindViewHolder, so dialing happens there
            // and this case does nothing.
            case R.id.id_img_call_icon:
                break;
        }
    }

    /**
     * Stores the given list reference rather than a copy and redraws every row. The position tags
     * are refreshed as the rows rebind.
     */
    public void setDataList(List<FollowUpDashboardBean> dataList)
    {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Any
     * failure to start it, such as having no dialer app, is caught and only printed.
     */
    private void makeCall(String mobileNumber)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mobileNumber));
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every row view once per inflated layout. It registers the adapter as click listener
     * for the container, the details icon and the call icon.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout layListItemContainer;
        TextView tvColorIndicator;
        TextView tvCustomerName;
        TextView tvFollowUpNumber;
        TextView tvFollowUpPurpose;
        ImageView imgVehicleStatus;
        TextView tvVehicleStatus;
        TextView tvInterestedVehicle;
        TextView tvFollowUpDateTime;
        TextView tvServerEnquiryId;
        TextView id_tv_remark;
        TextView tv_evalutionStatus;
        TextView tv_eslabel;
        ImageView imgMissed;
        ImageView imgFollowUpDetails;
        ImageView imgCall;
        TextView tvOwnOnline;
        ImageView imgFiConsent;
        ImageView imgFiDone;
        LinearLayout linearFiDetails;
        ColorStateList defaultVehicleStatusColors;

        CustomViewHolder(View view)
        {
            super(view);
            layListItemContainer = (RelativeLayout) view.findViewById(R.id.id_lay_followup_forms_list_item_container);
            layListItemContainer.setOnClickListener(adaptorSelfInstance);

            tvColorIndicator = (TextView) view.findViewById(R.id.id_color_indicator);
            tvCustomerName = (TextView) view.findViewById(R.id.id_tv_customer_name);
            tvFollowUpNumber = (TextView) view.findViewById(R.id.id_tv_follow_up_number);
            tvFollowUpPurpose = (TextView) view.findViewById(R.id.id_tv_follow_up_purpose);
            imgVehicleStatus = (ImageView) view.findViewById(R.id.id_img_vehicle_status);
            tvVehicleStatus = (TextView) view.findViewById(R.id.id_tv_vehicle_status);
            // Captured before any bind changes the color, so it holds the layout's default text
            // colors for restoring non-pending rows.
            defaultVehicleStatusColors = tvVehicleStatus.getTextColors();
            tvInterestedVehicle = (TextView) view.findViewById(R.id.id_tv_interested_vehicle);
            tvFollowUpDateTime = (TextView) view.findViewById(R.id.id_tv_follow_up_date_time);
            tvServerEnquiryId = (TextView) view.findViewById(R.id.id_tv_server_enquiry_id);
            id_tv_remark = (TextView) view.findViewById(R.id.id_tv_remark);
            tv_evalutionStatus = (TextView) view.findViewById(R.id.tv_evalutionStatus);
            tv_eslabel = (TextView) view.findViewById(R.id.tv_eslabel);

            imgMissed = (ImageView) view.findViewById(R.id.id_img_missed_icon);
            imgFollowUpDetails = (ImageView) view.findViewById(R.id.id_img_follow_up_details_icon);
            imgFollowUpDetails.setOnClickListener(adaptorSelfInstance);
            imgCall = (ImageView) view.findViewById(R.id.id_img_call_icon);
            imgCall.setOnClickListener(adaptorSelfInstance);
            tvOwnOnline = (TextView) view.findViewById(R.id.tvOwnOnline);
            imgFiConsent = (ImageView)view.findViewById(R.id.id_img_ficonsent);
            imgFiDone = (ImageView)view.findViewById(R.id.id_img_fidone);
            linearFiDetails=(LinearLayout) view.findViewById(R.id.id_linear_fidone);
            linearFiDetails.setEnabled(false);
        }
    }


}
