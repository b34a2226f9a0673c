/*
 * Shows quick-enquiry leads in a list built on GenericAdapter. createView inflates each row, and
 * bindView fills it from a QuickLeadDetails, turning the enquiry type, source and model-group
 * codes into names through MasterSyncQueries. filter keeps the entries from getList() whose lead
 * ID or customer name contains the search text. It does this on a background thread and hands the
 * result to setFilterList on the UI thread. The filterGeneration counter is shared between the
 * calling thread and the UI thread, so only the most recent filter call publishes.
 */
package ma.mahindra.pocketworldmix.adapters.quickenqadapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.quickenqbeans.QuickLeadDetails;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;

public class QuickEnqListAdapter extends GenericAdapter<QuickLeadDetails> {

    private Context mContext;
    private List<QuickLeadDetails> list = new ArrayList<>();
    /**
     * Raised by each filter call. A finished result is published only while its captured value
     * still equals this field, so a search that finishes late is dropped.
     */
    private int filterGeneration;

    public QuickEnqListAdapter(Context context, OnViewHolderClick listener) {
        super(context, listener);
        this.mContext = context;
    }

    @Override
    protected View createView(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.row_quick_enquiry, parent, false);
    }

    @Override
    protected void bindView(QuickLeadDetails data, ViewHolder holder) {

        // A null item leaves the row exactly as the recycled view had it.
        if(data!=null) {

            TextView tvLeadId = holder.getView(R.id.tv_lead_id);
            TextView tvLeadStatus = holder.getView(R.id.tv_lead_status);
            TextView tvCustomerName = holder.getView(R.id.tv_customer_name);
            TextView tvMobileNo = holder.getView(R.id.tv_mobile_no);
            TextView tvEmailId = holder.getView(R.id.tv_email_id);
            TextView tvModelGroup = holder.getView(R.id.tv_model_group);
            TextView tvEmployeeCode = holder.getView(R.id.tv_employee_code);
            TextView tvEnquienquiryType = holder.getView(R.id.tv_enquiry_type);
            TextView tvEnquienquirySource = holder.getView(R.id.tv_enquiry_source);
            TextView tvRemark=holder.getView(R.id.tv_reamrk);

            try {
                // A null or empty remark clears the recycled view's previous text.
                if (!TextUtils.isEmpty(data.gettestbestbookingremark())) {
                    tvRemark.setText("" + data.gettestbestbookingremark());
                } else {
                    tvRemark.setText("");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            tvLeadId.setText(data.getLeadId());
            tvLeadStatus.setText(Html.fromHtml("<b>"+data.getLeadStatus()+"</b>"));
            // The customer name is upper-cased and bolded, and the lead status is bolded too. The
            // mobile number and email go through Html.fromHtml, so any markup in them is rendered
            // rather than shown.
            tvCustomerName.setText(Html.fromHtml("<b>"+data.getCustomerName().toUpperCase()+"</b>"));
            tvMobileNo.setText(Html.fromHtml(data.getMobileNumber()));
            tvEmailId.setText(Html.fromHtml(data.getEmail()));
            tvEmployeeCode.setText(Html.fromHtml("<b>Employee Code: </b>" + data.getEmployeeCode()));
            tvCustomerName.setSelected(true);

            // A new MasterSyncQueries is created on every bind. Each lookup passes a master table,
            // a name column, a code column and the code held on the lead.
            MasterSyncQueries masterSyncDB = new MasterSyncQueries(mContext);
            String enquiryType = masterSyncDB.getNameFromCodeForAll("MASTER_ENQUIRY_TYPE", "Description", "Code", data.getEnquiryType());
            String enquirySource = masterSyncDB.getNameFromCodeForAll("MASTER_ENQUIRY_SOURCE", "Description", "Code", data.getEnquirySource());
            // The colour resource is read as a string and placed in a font tag, so only the
            // looked-up name is tinted and the bold label before it is not.
            tvEnquienquiryType.setText(Html.fromHtml("<b>Type: </b> <font color=\""+getContext().getString(R.color.follow_up_text_color)+"\"> "+enquiryType+" </font>"));
            tvEnquienquirySource.setText(Html.fromHtml("<b>Source: </b> <font color=\""+getContext().getString(R.color.follow_up_text_color)+"\"> "+enquirySource+" </font>"));

            // Segment "C", in any case, takes the model-group name from the commercial table. Any
            // other segment uses MODELGROUP_VARIENT with its own lower-case column names.
            tvModelGroup.setText(Html.fromHtml((data.getEnquirySegment().equalsIgnoreCase("C")) ? masterSyncDB.getNameFromCodeForAll("MASTER_COMMERCIAL_INTERESTED", "ModelGroupDesc", "ModelGroupCode", data.getModelGroup()) : masterSyncDB.getNameFromCodeForAll("MODELGROUP_VARIENT", "modelgroupdesc", "modelgroupcd", data.getModelGroup())));
        }
    }

    public void filter(final String text) {

        // filter on a background thread, then publish the result on the UI thread
        final int generation = ++filterGeneration;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call builds its own result list, and only the latest call publishes it.
                final List<QuickLeadDetails> result = new ArrayList<>();
                // Null or empty text copies every entry, so clearing the search brings back the
                // whole list.
                if (TextUtils.isEmpty(text)) {
                    result.addAll(getList());
                } else {
                    for (QuickLeadDetails data : getList()) {
                        // Both sides are lower-cased, so matching ignores case. For example, "ra"
                        // matches a customer named "RAVI" or a lead ID containing "RA".
                        if (data.getLeadId().toLowerCase().contains(text.toLowerCase()) || data.getCustomerName().toLowerCase().contains(text.toLowerCase())) {
                            result.add(data);
                        }
                    }
                }
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Worked example: calls with "ra" and then "rav" capture 1 and 2. If the
                        // "ra" thread finishes last, it sees 1 != 2 and returns, so the newer
                        // "rav" result stays on screen.
                        if (generation != filterGeneration) {
                            return;
                        }
                        // The filtered result becomes the adapter's list and is passed to
                        // setFilterList before notifyDataSetChanged makes every row rebind.
                        list = result;
                        setFilterList(list);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        thread.start();
    }

    public void setDataList(List<QuickLeadDetails> data){
        // This replaces the working list by reference until a later filter call publishes its result.
        list = data;
    }
}
