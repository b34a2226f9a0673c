/*
 * Lists saved draft enquiries as cards and routes taps on each card, its delete icon and its error
 * icon. The enquiry number shown is the local id while the server id is empty and the server id
 * otherwise. The date and time come from a numeric date-time string through SalesGenieDateUtils,
 * and the vehicle name is looked up by code through MasterSyncQueries in one of two tables, chosen
 * by segment. Card taps go straight to OnDraftItemClickListener, but a delete reaches
 * OnDeleteDraftItemClickListener only after a Yes in a confirmation dialog. The adapter never
 * removes items itself, so callers push a new list through setDataList.
 */
package ma.mahindra.pocketworldmix.adapters.draftadapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.SalesGenieDateUtils;

public class DraftRecyclerAdapter extends RecyclerView.Adapter<DraftRecyclerAdapter.DraftViewHolder> {

    private Context mContext;
    private ArrayList<DraftBean> draftBeanArrayList;
    private OnDraftItemClickListener onDraftItemClickListener;
    private OnDeleteDraftItemClickListener onDeleteDraftItemClickListener;
    /**
     * Created once in the constructor from the context and reused for every vehicle-name lookup
     * during binding.
     */
    private MasterSyncQueries masterSyncQueries;

    public DraftRecyclerAdapter(Context context, ArrayList<DraftBean> draftBeanArrayList, OnDraftItemClickListener onDraftItemClickListener, OnDeleteDraftItemClickListener onDeleteDraftItemClickListener) {
        this.mContext = context;
        this.draftBeanArrayList = draftBeanArrayList;
        this.onDraftItemClickListener = onDraftItemClickListener;
        masterSyncQueries = new MasterSyncQueries<>(mContext);
        this.onDeleteDraftItemClickListener = onDeleteDraftItemClickListener;
    }

    @Override
    public DraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DraftViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.items_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, int position) {
        final DraftBean draftBean = this.draftBeanArrayList.get(position);

        holder.tvName.setText(draftBean.getCustName());
        // getEnquiryServerId, and getMessage further down, must not return null, because length()
        // is called on both. An empty server id shows the local enquiry id and the delete area; a
        // non-empty one shows the server id and hides that area, though the message check below
        // may show it again.
        if (draftBean.getEnquiryServerId().length() < 1) {
            holder.llDeleteDraft.setVisibility(View.VISIBLE);
            holder.tvEnquiryID.setText("Enquiry No. " + draftBean.getEnquiryId());
        } else {
            holder.llDeleteDraft.setVisibility(View.GONE);
            holder.tvEnquiryID.setText("Enquiry No. " + draftBean.getEnquiryServerId());
        }

        // With a null date time the date and time views are cleared so no text is kept from a
        // recycled row.
        if (draftBean.getDateTime() != null) {
            SalesGenieDateUtils salesGenieDateUtils = SalesGenieDateUtils.getInstance(this.mContext);
            // The date-time string must parse as a long, or a NumberFormatException escapes the
            // bind. The return value of getCurrentDate is not used; the date and time parts are
            // read from the same instance afterwards, so this call has to come first.
            salesGenieDateUtils.getCurrentDate(Long.parseLong(draftBean.getDateTime()));
            System.out.println("*** " + draftBean.getDateTime());
            holder.tvDate.setText(salesGenieDateUtils.getDate() + " " + salesGenieDateUtils.getMonth() + " " + salesGenieDateUtils.getYear());
            holder.tvTime.setText(salesGenieDateUtils.getHour() + ":" + salesGenieDateUtils.getMinute());
        } else {
            holder.tvDate.setText("");
            holder.tvTime.setText("");
        }

        // The default name comes from MODELGROUP_VARIENT. A segment of "C", in either case,
        // replaces it with a lookup in MASTER_COMMERCIAL_INTERESTED, and a null segment keeps the
        // default.
        String vehicleName = masterSyncQueries.getNameFromCodeForAll("MODELGROUP_VARIENT",
                "modelgroupdesc", "modelgroupcd",
                draftBean.getInterestedInVehicle());

        if ((draftBean.getEnquirySegment() != null) && (draftBean.getEnquirySegment().toString().equalsIgnoreCase("C"))) {
            vehicleName = masterSyncQueries.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED",
                    "ModelGroupDesc",
                    "ModelGroupCode",
                    draftBean.getInterestedInVehicle());
        }
        holder.tvVehicleName.setText(vehicleName);


        // The listeners are set again on every bind and capture this position's final bean, so a
        // recycled card reports the draft it now shows.
        holder.cardDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDraftItemClickListener.onDraftItemClicked(view, draftBean);
            }
        });

        holder.ivDeleteDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDraftDialog(mContext, v, draftBean);
            }
        });

        // Both icons are reset before the message check because holders are recycled and would
        // otherwise keep the previous row's visibility.
        holder.ivErrorMessage.setVisibility(View.GONE);
        holder.ivDeleteDraft.setVisibility(View.VISIBLE);

        // A non-empty message always shows the delete area and the error icon. The delete icon
        // turns INVISIBLE, keeping its space, only when the server id is longer than one
        // character: "" or "7" leave it visible, while "12345" hides it.
        if (draftBean.getMessage().length() > 0) {
            holder.llDeleteDraft.setVisibility(View.VISIBLE);
            holder.ivErrorMessage.setVisibility(View.VISIBLE);
            if (draftBean.getEnquiryServerId().length() > 1) {
                holder.ivDeleteDraft.setVisibility(View.INVISIBLE);
            }
        }

        holder.ivErrorMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorMessageDialog(mContext, draftBean.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.draftBeanArrayList.size();
    }

    /**
     * Replaces the list reference instead of copying it and redraws every row; callers use this to
     * show a deletion or any other change.
     */
    public void setDataList(ArrayList<DraftBean> draftBeanArrayList) {
        this.draftBeanArrayList = draftBeanArrayList;
        notifyDataSetChanged();
    }

    public void showErrorMessageDialog(Context context, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

        alertDialogBuilder.setTitle("Error Message");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // This later call overrides setCancelable(false) above, so the back button or a tap
        // outside also dismisses the dialog, not only Close.
        alertDialogBuilder.setCancelable(true);

        AlertDialog m_alertDialog = alertDialogBuilder.create();

        m_alertDialog.show();
    }

    /**
     * The delete listener is called only through Yes; No, back or a tap outside just dismisses the
     * dialog. The clicked view and bean are passed on unchanged so the listener knows which draft
     * to remove.
     */
    public void showDeleteDraftDialog(Context context, final View v, final DraftBean draftBean) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Delete Draft Item");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Do You Want To Delete This Draft Item?");

        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        onDeleteDraftItemClickListener.onDeleteDraftItemClicked(v, draftBean);
                    }
                });

        alertDialogBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        alertDialogBuilder.setCancelable(true);
        AlertDialog m_alertDialog2 = alertDialogBuilder.create();
        m_alertDialog2.show();
    }

    /**
     * A plain mutable holder for one draft as the adapter reads it. enquiryServerId and message
     * have length() called on them, so they must be set, even if only to an empty string.
     */
    public static class DraftBean {

        private String enquiryId;
        private String enquiryServerId;
        private String custName;
        private String dateTime;
        private String pincode;
        private String interestedInVehicle;
        private String message;
        private String enquirySegment;

        public String getEnquiryId() {
            return enquiryId;
        }

        public void setEnquiryId(String enquiryId) {
            this.enquiryId = enquiryId;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getInterestedInVehicle() {
            return interestedInVehicle;
        }

        public void setInterestedInVehicle(String interestedInVehicle) {
            this.interestedInVehicle = interestedInVehicle;
        }

        public String getEnquiryServerId() {
            return enquiryServerId;
        }

        public void setEnquiryServerId(String enquiryServerId) {
            this.enquiryServerId = enquiryServerId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getEnquirySegment() {
            return enquirySegment;
        }

        public void setEnquirySegment(String enquirySegment) {
            this.enquirySegment = enquirySegment;
        }
    }

    /**
     * Receives a tap on a whole card, along with the tapped view and that card's bean.
     */
    public interface OnDraftItemClickListener {
        void onDraftItemClicked(View v, DraftBean draftBean);
    }

    /**
     * Called only after the user confirms the delete; for the card to disappear the listener has
     * to remove the draft and pass a new list to setDataList, because the adapter changes nothing
     * itself.
     */
    public interface OnDeleteDraftItemClickListener {
        void onDeleteDraftItemClicked(View v, DraftBean draftBean);
    }

    /**
     * Finds every child view once per holder, so binding only sets text, visibility and listeners.
     */
    public class DraftViewHolder extends RecyclerView.ViewHolder {
        public CardView cardDraft;
        public TextView tvName, tvEnquiryID, tvVehicleName, tvTime, tvDate;
        public LinearLayout llDeleteDraft;
        public ImageView ivDeleteDraft, ivErrorMessage;

        public DraftViewHolder(View itemView) {
            super(itemView);
            cardDraft = itemView.findViewById(R.id.card_draft);
            tvName = itemView.findViewById(R.id.tv_name);
            tvEnquiryID = itemView.findViewById(R.id.tv_enquiry_id);
            tvVehicleName = itemView.findViewById(R.id.tv_vehicle_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDate = itemView.findViewById(R.id.tv_date);
            llDeleteDraft = itemView.findViewById(R.id.ly_dlt_draft);
            ivDeleteDraft = itemView.findViewById(R.id.iv_dlt_draft);
            ivErrorMessage = itemView.findViewById(R.id.iv_error_msg);
        }
    }
}
