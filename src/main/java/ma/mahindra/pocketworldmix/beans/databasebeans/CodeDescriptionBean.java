package ma.mahindra.pocketworldmix.beans.databasebeans;

/**
 * One master row as a code and its description, plus a selected flag for pickers and spinners.
 * Lists of these often start with a "Select" row whose code is "".
 */
public class CodeDescriptionBean {

    private String code;
    private String description;
    private boolean selected;

    /**
     * Leaves code and description null and the bean unselected; the queries fill it field by field.
     */
    public CodeDescriptionBean() {
    }

    /**
     * The description comes first: new CodeDescriptionBean("Personal", "P", false).
     */
    public CodeDescriptionBean(String description, String code, boolean selected) {
        this.description = description;
        this.code = code;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
