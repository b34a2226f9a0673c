package ma.mahindra.pocketworldmix.beans.followup;

import java.util.List;

/**
 * One expandable group of the filter dialogs: a heading and its choices. The list is kept by
 * reference, so ticking a child changes the caller's list too.
 */
public class FollowUpListFilterGroupItem {

    private String title;
    private List<FollowUpListFilterChildItem> childItemList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FollowUpListFilterChildItem> getChildItemList() {
        return childItemList;
    }

    public void setChildItemList(List<FollowUpListFilterChildItem> childItemList) {
        this.childItemList = childItemList;
    }
}
