/*
 * One model entry in the follow-up filter picker: an int image id, a name, a code and a mutable
 * selection flag. Every field has a setter, so instances can be changed in place as the user
 * toggles the selection.
 */
package ma.mahindra.pocketworldmix.beans.followup;

public class FollowUpFilterModelCar {

    private int imageID;
    private String modelName;
    private String modelCode;
    private boolean isSelected;

    /**
     * All four values come in through the constructor; there is no no-argument constructor.
     */
    public FollowUpFilterModelCar(int imageID, String modelName, String modelCode, boolean isSelected) {
        this.imageID = imageID;
        this.modelName = modelName;
        this.modelCode = modelCode;
        this.isSelected = isSelected;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
