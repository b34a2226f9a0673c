package ma.mahindra.pocketworldmix.dialog;

/**
 * One customer interest area, kept as a JSON array of these in the enquiry and follow-up rows and
 * sent in CustInterestedarea. Gson uses the field names as keys: value ("Y" when chosen), desc,
 * keyCol (the option's serial number) and othersifany (free text for "Others").
 */
public class SetParameter {

    private String value;
    private String desc;
    private String keyCol;
    private String othersifany;

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getKeyCol() {
        return keyCol;
    }

    public void setKeyCol(String keyCol) {
        this.keyCol = keyCol;
    }

    public String getOthersifany() {
        return othersifany;
    }

    public void setOthersifany(String othersifany) {
        this.othersifany = othersifany;
    }
}
