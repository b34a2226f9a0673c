/*
 * Shows consent documents as RecyclerView rows, each with the document's name and a checkbox that
 * mirrors the item's selected flag. A tap on a box writes its checked state back into the item
 * objects in the list given to the constructor. getFiConsentList returns that same list, so a
 * caller reads the user's choices from it after interaction.
 */
package ma.mahindra.pocketworldmix.adapters.followupadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpFiConsentItem;

public class FollowUpFIConsentAdapter extends RecyclerView.Adapter<FollowUpFIConsentAdapter.ViewHolder> {

    private List<FollowUpFiConsentItem> followUpFiConsentItems;

    public FollowUpFIConsentAdapter(List<FollowUpFiConsentItem> followUpFiConsentItems) {
        this.followUpFiConsentItems = followUpFiConsentItems;
    }

    @Override
    public FollowUpFIConsentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout root's own width and height attributes are
        // not applied and RecyclerView supplies default layout params instead.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_fi_consents, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FollowUpFIConsentAdapter.ViewHolder viewHolder, final int pos) {
        FollowUpFiConsentItem consentItem = followUpFiConsentItems.get(pos);

        viewHolder.tvConsentDocName.setText(consentItem.getConsentDocName());
        viewHolder.chkSelected.setChecked(consentItem.isSelected());

        // The tag carries the bound item so the click handler can reach it from the view alone. At
        // bind time the tag and pos name the same item, so the two writes in the handler set one
        // flag.
        viewHolder.chkSelected.setTag(followUpFiConsentItems.get(pos));
        viewHolder.chkSelected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                FollowUpFiConsentItem consent = (FollowUpFiConsentItem) cb.getTag();

                consent.setSelected(cb.isChecked());
                followUpFiConsentItems.get(pos).setSelected(cb.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return followUpFiConsentItems.size();
    }

    public List<FollowUpFiConsentItem> getFiConsentList() {
        return followUpFiConsentItems;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvConsentDocName;
        CheckBox chkSelected;

        public ViewHolder(View itemView) {
            super(itemView);

            tvConsentDocName = (TextView) itemView.findViewById(R.id.consentdocname);
            chkSelected = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }
}
