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
        // The loop runs up to and including getMaxAddressLineIndex.
        for(int i = 1; i <= address.getMaxAddressLineIndex(); i++)
            addressText += address.getAddressLine(i) + ", ";
        // Drops the trailing ", " when further lines were added; with only line 0 it drops the
        // newline.
        return addressText.endsWith(", ") ? addressText.substring(0, addressText.length() -2 )
                : addressText.substring(0, addressText.length() -1 );
    }

    public LatLng getLatLongs(){
        return new LatLng(address.getLatitude(), address.getLongitude());
    }

    @Override
    public String toString() {
        String addressText = "";
        if(address.getFeatureName() != null)
            addressText = address.getFeatureName() + ", ";
        // Lines are joined with no separator, up to and including the line at the max index.
        for(int i = 0; i <= address.getMaxAddressLineIndex(); i++)
            addressText += address.getAddressLine(i);
        return addressText;
    }

}
