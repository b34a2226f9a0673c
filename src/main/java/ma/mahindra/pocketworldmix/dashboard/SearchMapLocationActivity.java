/*
 * Address picker for a test drive at the customer's place. SheduleTestDriveActivity opens it with
 * its booking extras (only "Address", the customer's address, is used here, as the first search).
 * The user types an address; the platform geocoder's matches are listed as place suggestions, and
 * tapping one stores it with its coordinates through MPWSharedPref.setLocationDetails and closes
 * the picker. SheduleTestDriveActivity reads the stored location back in onResume.
 */
package ma.mahindra.pocketworldmix.dashboard;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.adapters.testdriveadapters.PlacesSuggestionsAdapter;
import ma.mahindra.pocketworldmix.tdbeans.GeoSearchResult;
import ma.mahindra.pocketworldmix.tdbeans.ModelPlacesSuggestions;
import ma.mahindra.pocketworldmix.utils.MPWSharedPref;

public class SearchMapLocationActivity extends AppCompatActivity implements PlacesSuggestionsAdapter.PlacesSuggessionCallback {

    private static final String LOG_TAG = "SearchMapLocation";
    /**
     * Searching starts from this many typed characters.
     */
    private static final int MIN_SEARCH_LENGTH = 3;
    private static final int MAX_RESULTS = 5;

    /**
     * Parallel lists: suggestion i is the description of result i.
     */
    private ArrayList<ModelPlacesSuggestions> list_suggestions = new ArrayList<>();
    private ArrayList<GeoSearchResult> list_results = new ArrayList<>();

    private PlacesSuggestionsAdapter placesSuggestionsAdapter;
    private TextView txt_search_status;
    private GeocodeTask geocodeTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map_location);

        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        EditText edt_search = (EditText) findViewById(R.id.edt_search_location);
        txt_search_status = (TextView) findViewById(R.id.txt_search_status);
        RecyclerView rv_suggestions = (RecyclerView) findViewById(R.id.rv_place_suggestions);

        rv_suggestions.setLayoutManager(new LinearLayoutManager(this));
        placesSuggestionsAdapter = new PlacesSuggestionsAdapter(list_suggestions);
        placesSuggestionsAdapter.setPlacesSuggessionCallback(this);
        rv_suggestions.setAdapter(placesSuggestionsAdapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!Geocoder.isPresent()) {
            txt_search_status.setText("Address search is not available on this device");
        }

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });

        // The customer's own address is the likeliest place, so it is the first search.
        Bundle bundle = getIntent().getExtras();
        String customerAddress = bundle != null ? bundle.getString("Address") : null;
        if (!TextUtils.isEmpty(customerAddress) && !customerAddress.equalsIgnoreCase("null")) {
            edt_search.setText(customerAddress);
            edt_search.setSelection(edt_search.getText().length());
        }
    }

    @Override
    protected void onDestroy() {
        if (geocodeTask != null) {
            geocodeTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Looks the text up in the background; a newer text cancels the lookup still running.
     */
    private void search(String query) {
        if (geocodeTask != null) {
            geocodeTask.cancel(true);
            geocodeTask = null;
        }
        if (query.length() < MIN_SEARCH_LENGTH || !Geocoder.isPresent()) {
            return;
        }
        txt_search_status.setText("Searching...");
        geocodeTask = new GeocodeTask(this);
        geocodeTask.execute(query);
    }

    /**
     * Shows the geocoder's matches as suggestions; null means the lookup failed.
     */
    private void showResults(List<Address> addresses) {
        list_suggestions.clear();
        list_results.clear();
        if (addresses != null) {
            Gson gson = new Gson();
            for (Address address : addresses) {
                if (!address.hasLatitude() || !address.hasLongitude()) {
                    continue;
                }
                String description = describe(address);
                if (description.isEmpty()) {
                    continue;
                }
                JsonObject place = new JsonObject();
                place.addProperty("description", description);
                list_suggestions.add(gson.fromJson(place, ModelPlacesSuggestions.class));
                list_results.add(new GeoSearchResult(address));
            }
        }
        placesSuggestionsAdapter.notifyDataSetChanged();
        if (addresses == null) {
            txt_search_status.setText("Address search failed. Please check your connection.");
        } else if (list_suggestions.isEmpty()) {
            txt_search_status.setText("No matching address found");
        } else {
            txt_search_status.setText("Select an address (street, city and state)");
        }
    }

    /**
     * The address lines joined by ", "; without lines, the place name, locality, state and
     * country that are known.
     */
    private static String describe(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            String line = address.getAddressLine(i);
            if (!TextUtils.isEmpty(line)) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(line);
            }
        }
        if (text.length() == 0) {
            String[] parts = {address.getFeatureName(), address.getLocality(), address.getAdminArea(), address.getCountryName()};
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    if (text.length() > 0) {
                        text.append(", ");
                    }
                    text.append(part);
                }
            }
        }
        return text.toString();
    }

    /**
     * Stores the tapped address with its coordinates and closes the picker. The values go in the
     * order SheduleTestDriveActivity reads them back: address, latitude, longitude.
     */
    @Override
    public void selectPlaces(String address, ModelPlacesSuggestions modelPlacesSuggestions) {
        int index = list_suggestions.indexOf(modelPlacesSuggestions);
        if (index < 0) {
            return;
        }
        LatLng latLng = list_results.get(index).getLatLongs();
        new MPWSharedPref(this).setLocationDetails(address, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
        finish();
    }

    /**
     * Runs the platform geocoder off the main thread.
     */
    private static class GeocodeTask extends AsyncTask<String, Void, List<Address>> {

        private final WeakReference<SearchMapLocationActivity> activityReference;
        private final Geocoder geocoder;

        GeocodeTask(SearchMapLocationActivity activity) {
            activityReference = new WeakReference<>(activity);
            geocoder = new Geocoder(activity, Locale.getDefault());
        }

        @Override
        @SuppressWarnings("deprecation")
        protected List<Address> doInBackground(String... params) {
            try {
                List<Address> addresses = geocoder.getFromLocationName(params[0], MAX_RESULTS);
                return addresses != null ? addresses : new ArrayList<Address>();
            } catch (IOException | IllegalArgumentException e) {
                Log.e(LOG_TAG, "Geocoder: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            SearchMapLocationActivity activity = activityReference.get();
            if (activity != null && !activity.isFinishing() && !isCancelled()) {
                activity.showResults(addresses);
            }
        }
    }
}
