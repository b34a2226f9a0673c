/*
 * Holds the result of a pin code lookup: state and district codes, a tehsil code, the state
 * description, a validity flag, and lists of district and tehsil codes. It is a plain mutable
 * holder, and nothing here fills or checks the values.
 */
package ma.mahindra.pocketworldmix.beans.databasebeans;

import java.util.ArrayList;

public class PinCodeBean {

    private String districtCode;

    private String tehsilCode;

    private String stateDesc;

    private String stateCode;

    /**
     * A primitive boolean, so it reads false until setIsValidPinCode(true) is called.
     */
    private boolean isValidPinCode;

    private ArrayList<String> districtCodes;

    private ArrayList<String> tehsilCodesList;

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getTehsilCode() {
        return tehsilCode;
    }

    public void setTehsilCode(String tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    /**
     * Returns an empty string when unset, as getStateCode does. getTehsilCode and getStateDesc
     * return null instead.
     */
    public String getDistrictCode() {
        return (districtCode != null) ? districtCode : "";
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public boolean getIsValidPinCode() {
        return isValidPinCode;
    }

    public void setIsValidPinCode(boolean isValidPinCode) {
        this.isValidPinCode = isValidPinCode;
    }

    public String getStateCode() {
        return (stateCode != null) ? stateCode : "";
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * The lists are returned and stored by reference. Callers share them, and they stay null until
     * set.
     */
    public ArrayList<String> getDistrictCodes() {
        return districtCodes;
    }

    public void setDistrictCodes(ArrayList<String> districtCodes) {
        this.districtCodes = districtCodes;
    }

    public ArrayList<String> getTehsilCodesList() {
        return tehsilCodesList;
    }

    public void setTehsilCodesList(ArrayList<String> tehsilCodesList) {
        this.tehsilCodesList = tehsilCodesList;
    }
}
