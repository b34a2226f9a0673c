/*
 * Lists orders for the listing fragment, one row per order. Each row shows the customer, the
 * interested vehicle name (looked up in master tables), enquiry and order IDs, the follow-up
 * number and date, the order status with a grey-tinted car icon, and a missed marker. Each bind
 * stores the row position as a tag on the container, the details icon and the FI layout. The
 * adapter's own onClick parses that tag and passes the position to the fragment. The call icon
 * gets its own listener each bind, which opens the dialer for that row's mobile number.
 * setDataList swaps the list and redraws every row.
 */
package ma.mahindra.pocketworldmix.adapters.otfadapters;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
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
import ma.mahindra.pocketworldmix.beans.jsonbeans.GetOTFDetailsBean;
import ma.mahindra.pocketworldmix.fragments.FragmentOTFListing;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.ApplicationUtils;

public class OTFListAdaptor extends RecyclerView.Adapter<OTFListAdaptor.CustomViewHolder>
    implements View.OnClickListener {

    private static String TAG = "OTFListAdaptor";
    private List<GetOTFDetailsBean> dataList;
    private FragmentOTFListing context;
    /**
     * The holder constructor reads this field to register the adapter as the click listener for
     * the row container, the details icon and the call icon.
     */
    private OTFListAdaptor adaptorSelfInstance;
    private MasterSyncQueries masterSyncQueries;

    public OTFListAdaptor(FragmentOTFListing context, List<GetOTFDetailsBean> dataList)
    {
        this.context = context;
        adaptorSelfInstance = this;
        this.dataList = dataList;
        masterSyncQueries = new MasterSyncQueries(context.getContext());
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_otf_listing_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        final GetOTFDetailsBean dataItem = dataList.get(position);

        // Tags are rewritten on every bind, so a recycled view always reports the position it
        // currently shows. onClick turns the tag back into an int through toString and parseInt.
        holder.layListItemContainer.setTag(position);
        holder.imgFollowUpDetails.setTag(position);
        holder.linearFiDetails.setTag(position);
        // The FI layout and its icons are reset to hidden on every bind, and nothing in this
        // method shows them again.
        holder.linearFiDetails.setVisibility(View.GONE);
        holder.imgFiConsent.setVisibility(View.INVISIBLE);
        holder.imgFiDone.setVisibility(View.INVISIBLE);

        // The customer name must be non-null, since trim is called on it directly.
        holder.tvCustomerName.setText(" " + dataItem.getCustomerName().trim());

        String InterestedVehicleName = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", dataItem.getModelgroup());

        // A result of "-" from the model-variant table triggers a second lookup in the commercial
        // table, and that second result is shown whatever it is. The first lookup must not return
        // null, or equalsIgnoreCase throws.
        if (InterestedVehicleName.equalsIgnoreCase("-"))
        {
            String CommercialInterestedVehicleName = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelGroupCode", dataItem.getModelgroup());
            holder.tvInterestedVehicle.setText("Interested In " + CommercialInterestedVehicleName);
        }else
        {
            holder.tvInterestedVehicle.setText("Interested In " + InterestedVehicleName);
        }

        holder.tvServerEnquiryId.setText(" " + dataItem.getEnquiryID());
        holder.tvOrderId.setText(" " + dataItem.getOrderid());
        // When the count is zero the text is cleared, so a recycled row does not keep the number
        // from an earlier order.
        if(dataItem.getFollowupCount() > 0)
            holder.tvFollowUpNumber.setText(Html.fromHtml(ApplicationUtils.getFollowUpNumber("" + dataItem.getFollowupCount()) + " Follow Up"));
        else
            holder.tvFollowUpNumber.setText("");

        // When the next follow-up date is null or empty, the row shows the promised delivery date
        // instead.
        if(dataItem.getNextFollowupDateTime() != null && !dataItem.getNextFollowupDateTime().equalsIgnoreCase(""))
            holder.tvFollowUpDateTime.setText(dataItem.getNextFollowupDateTime());
        else
            holder.tvFollowUpDateTime.setText(dataItem.getPromisedDeliveryDate());

        Drawable drawable = context.getResources().getDrawable(R.drawable.car);
        holder.tvVehicleStatus.setText(dataItem.getOrderstatus());
        // SRC_ATOP keeps the icon's shape and paints its visible pixels dark grey.
        drawable.setColorFilter(context.getResources().getColor(R.color.color_dark_gray), PorterDuff.Mode.SRC_ATOP);

        holder.imgVehicleStatus.setBackgroundDrawable(drawable);

        // The marker is shown only when the display status equals "Missed", ignoring case.
        // INVISIBLE rather than GONE keeps its space, so the row layout does not shift.
        if(dataItem != null && dataItem.getDisplayStatus() != null && dataItem.getDisplayStatus().equalsIgnoreCase("Missed"))
        {
            holder.imgMissed.setVisibility(View.VISIBLE);
        }
        else
            holder.imgMissed.setVisibility(View.INVISIBLE);

        // This per-bind listener replaces the adapter listener set in the holder constructor, so
        // call clicks never reach onClick. It captures this bind's item and does nothing when the
        // number is null.
        holder.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(dataItem.getMobileNumber() != null)
                    makeCall(dataItem.getMobileNumber());
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {

        // The view id picks the action. Both handled cases expect a position tag set during
        // binding, and each passes the position to the fragment.
        switch (view.getId())
        {
            case R.id.id_lay_followup_forms_list_item_container:
                context.listItemContainerClicked(
                        Integer.parseInt(
                                view.getTag().toString()
                        )
                );
                break;
            case R.id.id_img_follow_up_details_icon:
                Log.v(TAG, "onClick Details");
                context.listItemClicked(Integer.parseInt(view.getTag().toString()));
                break;
            // Clicks on the call icon are handled by the listener set in onBindViewHolder, which
            // replaces this adapter as that icon's listener.
            case R.id.id_img_call_icon:
                break;
            default:
                break;
        }
    }

    class CustomViewHolder extends RecyclerView.ViewHolder{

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
        TextView tvOrderId;
        ImageView imgMissed;
        ImageView imgFollowUpDetails;
        ImageView imgCall;
        ImageView imgFiConsent,imgFiDone;
        LinearLayout linearFiDetails;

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
            tvInterestedVehicle = (TextView) view.findViewById(R.id.id_tv_interested_vehicle);
            tvFollowUpDateTime = (TextView) view.findViewById(R.id.id_tv_follow_up_date_time);
            tvServerEnquiryId = (TextView) view.findViewById(R.id.id_tv_server_enquiry_id);
            tvOrderId = (TextView) view.findViewById(R.id.id_tv_order_id);
            imgMissed = (ImageView) view.findViewById(R.id.id_img_missed_icon);
            imgFollowUpDetails = (ImageView) view.findViewById(R.id.id_img_follow_up_details_icon);
            imgFollowUpDetails.setOnClickListener(adaptorSelfInstance);
            imgCall = (ImageView) view.findViewById(R.id.id_img_call_icon);
            imgCall.setOnClickListener(adaptorSelfInstance);
            imgFiConsent = (ImageView) view.findViewById(R.id.id_img_ficonsent);
            imgFiDone = (ImageView) view.findViewById(R.id.id_img_fidone);
            linearFiDetails = (LinearLayout) view.findViewById(R.id.id_linear_fidone);
            // The FI container is disabled when the holder is created, and binding never enables
            // it again.
            linearFiDetails.setEnabled(false);

        }
    }

    /**
     * This replaces the list reference and redraws all rows with notifyDataSetChanged, without
     * working out which items changed.
     */
    public void setDataList(List<GetOTFDetailsBean> dataList)
    {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call. Any exception from starting the activity is printed and swallowed, so a failure leaves
     * the screen as it was.
     */
    private void makeCall(String Contact)
    {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:"+Contact));
            context.startActivity(callIntent);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
