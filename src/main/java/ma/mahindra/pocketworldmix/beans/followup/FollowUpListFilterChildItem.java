package ma.mahindra.pocketworldmix.beans.followup;

/**
 * One choice inside a filter group: the text shown, an optional code that goes into the filter
 * config, and whether it is ticked. Without a code, getTitleCode returns null.
 */
public class FollowUpListFilterChildItem {

    private String title;
    private String titleCode;
    private boolean isSelected;

    public FollowUpListFilterChildItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    public FollowUpListFilterChildItem(String title, String titleCode, boolean isSelected) {
        this.title = title;
        this.titleCode = titleCode;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
