package ma.mahindra.pocketworldmix.beans.databasebeans;

/**
 * One gender master row: the code stored on the enquiry, the name shown in the list, and whether
 * it is the chosen entry.
 */
public class GenderBean {

    private String genderCode;
    private String genderName;
    private boolean selected;

    public String getGenderCode() {
        return genderCode;
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
    }

    public String getGenderName() {
        return genderName;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
