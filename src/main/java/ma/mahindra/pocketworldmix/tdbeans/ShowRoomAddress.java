/*
 * Holds a dealer's name, address, city and pin code, with getters only.
 */
package ma.mahindra.pocketworldmix.tdbeans;

public class ShowRoomAddress {

    /**
     * Nothing in the class assigns these fields, so they stay null unless Gson fills them, using
     * the field names as keys.
     */
    private String DealerName;
    private String DealerAddress;
    private String CityName;
    private String PinCode;



    public String getDealerName() {
        return DealerName;
    }

    public String getDealerAddress() {
        return DealerAddress;
    }

    public String getCityName() {
        return CityName;
    }

    public String getPinCode() {
        return PinCode;
    }
}
