package ma.mahindra.pocketworldmix.tdbeans;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

/**
 * Wraps an Android Address for display and map placement; the address must be non-null or every
 * method throws.
 */
public class GeoSearchResult {
    private Address address;

    public GeoSearchResult(Address _address) {
        address = _address;
    }

    public String getAddress() {
        // Line 0 goes first on its own line, then the rest are comma-joined.
        String addressText = address.getAddressLine(0) + "\n" ;
        // The loop stops before getMaxAddressLineIndex, so the last indexed line is left out.
        for(int i = 1; i < address.getMaxAddressLineIndex(); i++)
            addressText += address.getAddressLine(i) + ", ";
        // Drops the last two characters, meant to cut the trailing ", "; with only line 0 it cuts
        // the newline and the last character of line 0 instead.
        return addressText.substring(0, addressText.length() -2 );
    }

    public LatLng getLatLongs(){
        return new LatLng(address.getLatitude(), address.getLongitude());
    }

    @Override
    public String toString() {
        String addressText = "";
        if(address.getFeatureName() != null)
            addressText = address.getFeatureName() + ", ";
        // Lines are joined with no separator, and the line at the max index is not included.
        for(int i = 0; i < address.getMaxAddressLineIndex(); i++)
            addressText += address.getAddressLine(i);
        return addressText;
    }

}
