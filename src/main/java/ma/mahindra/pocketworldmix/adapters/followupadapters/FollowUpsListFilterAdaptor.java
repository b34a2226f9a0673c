/*
 * Feeds an ExpandableListView of filter groups, each holding a list of child filter options. Group
 * rows show the group title, an up or down indicator, and a divider only while expanded. Child
 * rows show the option title, colored and marked according to the item's own selected flag, with
 * the divider hidden under the last child. Selection state lives in the beans, so callers change
 * it there and then call setDataList or notifyDataSetChanged to redraw.
 */
package ma.mahindra.pocketworldmix.adapters.followupadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterChildItem;
import ma.mahindra.pocketworldmix.beans.followup.FollowUpListFilterGroupItem;

/**
 * This class is used to display followup forms filter items
 */

public class FollowUpsListFilterAdaptor extends BaseExpandableListAdapter
{
    private static String TAG = FollowUpsListFilterAdaptor.class.getSimpleName();

    private Context context;
    private List<FollowUpListFilterGroupItem> dataList;

    public FollowUpsListFilterAdaptor(Context context, List<FollowUpListFilterGroupItem> dataList)
    {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Positions index straight into the group list and its child list, so an out-of-range
        // position throws rather than returning null.
        return (FollowUpListFilterChildItem) dataList.get(groupPosition).getChildItemList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        FollowUpListFilterChildItem childItem = (FollowUpListFilterChildItem) dataList.get(groupPosition).getChildItemList().get(childPosition);
        LayoutInflater layoutInflater;
        // A recycled row is reused as it is, and only a null convertView is inflated, with no
        // parent. Every view below is therefore set again on each call.
        if (convertView == null)
        {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_followup_filter_list_child_item, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.id_title);
        tvTitle.setText(childItem.getTitle());
        ImageView imgChildListDivider = (ImageView) convertView.findViewById(R.id.id_tv_child_list_divider);
        ImageView imgSelection = (ImageView) convertView.findViewById(R.id.id_img_selection);

        // Both branches set the color and the icon, so a reused view never keeps the previous
        // child's selection look.
        if(childItem.isSelected())
        {
            tvTitle.setTextColor(context.getResources().getColor(R.color.colorBlue));
            imgSelection.setImageResource(R.drawable.selection);
        }
        else
        {
            tvTitle.setTextColor(context.getResources().getColor(R.color.cardview_dark_background));
            imgSelection.setImageResource(R.drawable.recyler_item_select_white);
        }

        // Hiding the last child's divider with INVISIBLE keeps that row the same height as the
        // others.
        if (isLastChild)
        {
            imgChildListDivider.setVisibility(View.INVISIBLE);
        }
        else
        {
            imgChildListDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Returning true lets the list deliver child click events for every option.
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        return dataList.get(groupPosition).getChildItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return dataList.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return dataList.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        FollowUpListFilterGroupItem groupItem = (FollowUpListFilterGroupItem) dataList.get(groupPosition);
        LayoutInflater layoutInflater;
        if (convertView == null)
        {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_followup_filter_list_group_item, null);
        }
        ImageView imgHeaderDivider = (ImageView) convertView.findViewById(R.id.header_divider);
        TextView tvListTitle = (TextView) convertView.findViewById(R.id.id_list_title);
        tvListTitle.setText(groupItem.getTitle());
        ImageView imgIndicator = (ImageView) convertView.findViewById(R.id.id_img_indicator);

        // Expanded groups show the up indicator and a divider. Collapsed ones hide the divider
        // with GONE, so it takes no space.
        if (isExpanded)
        {
            imgIndicator.setImageResource(R.drawable.dropup);
            imgHeaderDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            imgIndicator.setImageResource(R.drawable.dropdown);
            imgHeaderDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    /**
     * Swaps in the new list reference and refreshes both group and child rows.
     */
    public void setDataList(List<FollowUpListFilterGroupItem> dataList)
    {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
}
