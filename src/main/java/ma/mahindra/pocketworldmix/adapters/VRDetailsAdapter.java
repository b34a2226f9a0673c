/*
 * Lists VR records in rows showing the reference number, creation date, model group with variant,
 * and the salesman's name. The name appears only when the record's salesman code matches the DMS
 * employee code saved in MPWSharedPref. The model group description is looked up through
 * MasterSyncQueries each time a row is bound. Tapping a row opens VRDetailsDescriptionActivity
 * with the whole bean passed as an extra.
 */
package ma.mahindra.pocketworldmix.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.jsonbeans.VRDetailsBean;
import ma.mahindra.pocketworldmix.dashboard.VRDetailsDescriptionActivity;
import ma.mahindra.pocketworldmix.queries.MasterSyncQueries;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

public class VRDetailsAdapter extends RecyclerView.Adapter<VRDetailsAdapter.VRDetailsViewHolder> {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument.
     */
    ArrayList<VRDetailsBean> dataList = new ArrayList<>();
    MPWSharedPref mpwSharedPref;
    MasterSyncQueries masterSyncQueries;

    public VRDetailsAdapter(Context context, ArrayList<VRDetailsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Both helpers are created once per adapter and reused by every bind.
        mpwSharedPref =new MPWSharedPref(context);
        masterSyncQueries = new MasterSyncQueries(context);
    }

    @NonNull
    @Override
    public VRDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_vr_details,parent,false);
        return new VRDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VRDetailsViewHolder holder, int position) {
        final VRDetailsBean current=dataList.get(position);
        // Concatenating with "" turns the value into text whatever its type, and a null value
        // prints as "null".
        holder.tv_vr_reference_no.setText(""+current.getVRReferenceNo());

        // The salesman code must be non-null because equalsIgnoreCase is called on it; the name
        // shown comes from shared preferences, not from the bean.
        if (current.getSalesManCode().equalsIgnoreCase(mpwSharedPref.getDMSEmpCode())){
            // Recycled holders may have been hidden by an earlier bind
            holder.tv_sales_man.setVisibility(View.VISIBLE);
            holder.tv_sales_man.setText(""+ mpwSharedPref.getSalesManName());
        }else {
            // GONE also removes the field's space, so the row closes up when the record belongs to
            // another salesman.
            holder.tv_sales_man.setVisibility(View.GONE);
        }

        holder.tv_date_time.setText(""+current.getVRDemoDateCreated());
        // The cell reads as the group description, a hyphen and the variant description, e.g. "X -
        // Y".
        holder.tv_model_group_variant.setText(getValueByNameMODEL_VARIANT("modelgroupdesc",current)+" - "+current.getVariantDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is passed as an intent extra, so it must be Serializable or Parcelable;
                // current is the item bound to this row.
                context.startActivity(new Intent(context,VRDetailsDescriptionActivity.class).putExtra("vr_details",current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the named master-data column using the record's colour, variant and model group
     * codes; the query runs synchronously during the bind.
     */
    public String getValueByNameMODEL_VARIANT(String name, VRDetailsBean obj) {
        String returnVal = masterSyncQueries.getMODELGROUP_VARIENT_ByName(name, obj.getVRModelColour(), obj.getVariantCode(), obj.getModelGroupCode());
        return returnVal;
    }


    /**
     * Caches the four text views so that each bind only sets their values.
     */
    class VRDetailsViewHolder extends RecyclerView.ViewHolder{
        TextView tv_vr_reference_no,tv_sales_man,tv_date_time,tv_model_group_variant;
        public VRDetailsViewHolder(View itemView) {
            super(itemView);

            tv_vr_reference_no=itemView.findViewById(R.id.tv_vr_reference_no);
            tv_sales_man=itemView.findViewById(R.id.tv_sales_man);
            tv_date_time=itemView.findViewById(R.id.tv_date_time);
            tv_model_group_variant=itemView.findViewById(R.id.tv_model_group_variant);
        }
    }
}
