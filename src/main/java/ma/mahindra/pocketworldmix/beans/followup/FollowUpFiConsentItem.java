/*
 * One selectable FI consent option, a display name paired with a code plus a mutable selection
 * flag; only the flag can change after construction. It implements Serializable so it can be
 * passed inside a Bundle or Intent.
 */
package ma.mahindra.pocketworldmix.beans.followup;

import java.io.Serializable;

public class FollowUpFiConsentItem implements Serializable {

    private String consentDocName;
    private String consentDocCode;
    private boolean isSelected;

    /**
     * Name and code are fixed here with no setters, so a different option needs a new instance.
     */
    public FollowUpFiConsentItem(String consentDocName, String consentDocCode, boolean isSelected) {
        this.consentDocName = consentDocName;
        this.consentDocCode = consentDocCode;
        this.isSelected = isSelected;
    }

    public String getConsentDocName() {
        return consentDocName;
    }

    public String getConsentDocCode() {
        return consentDocCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
