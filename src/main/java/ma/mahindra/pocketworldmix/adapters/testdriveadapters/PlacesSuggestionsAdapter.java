/*
 * Shows place suggestions as tappable rows and passes the tapped suggestion to a registered
 * callback. Each holder reads the adapter's list at tap time through getAdapterPosition, so the
 * list given to the constructor must match what the RecyclerView was last told about. The callback
 * is set separately through setPlacesSuggessionCallback and must be in place before any row is
 * tapped. Only descriptions that split into at least three comma-separated parts reach the
 * callback; other taps are logged and dropped.
 */
package ma.mahindra.pocketworldmix.adapters.testdriveadapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.mahindra.pocketworldmix.R;
import ma.mahindra.pocketworldmix.tdbeans.ModelPlacesSuggestions;

public class PlacesSuggestionsAdapter extends RecyclerView.Adapter<PlacesSuggestionsAdapter.MyViewHolder> {

    private ArrayList<ModelPlacesSuggestions> suggestionList;
    private PlacesSuggessionCallback placesSuggessionCallback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_suggestion;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_suggestion = itemView.findViewById(R.id.tv_location);
            // The listener is attached once per holder, not on each bind, so it looks the item up
            // from the current adapter position instead of capturing one.
            itemView.findViewById(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty list and an address that fails validAddress end the same way: a log
                    // line and no callback.
                    if (suggestionList.size() > 0) {
                        if (validAddress(suggestionList
                                .get(getAdapterPosition()).getPlaceDescription())) {
                            placesSuggessionCallback.selectPlaces(suggestionList
                                    .get(getAdapterPosition()).getPlaceDescription(), suggestionList.get(getAdapterPosition()));
                        } else {
                            Log.e("Place suggestions", "Please provide valid address");
                        }
                    } else {
                        Log.e("Place suggestions", "Please provide valid address");
                    }
                }
            });
        }
    }


    /**
     * The list is kept by reference, so later edits by the caller show up here once the adapter is
     * notified.
     */
    public PlacesSuggestionsAdapter(ArrayList<ModelPlacesSuggestions> stringArrayList) {
        this.suggestionList = stringArrayList;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ModelPlacesSuggestions joke = suggestionList.get(position);
        holder.tv_suggestion.setText(joke.getPlaceDescription());
    }

    @Override
    public int getItemCount() {
        return suggestionList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_place_search_item, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    //to validate whether all fields of address available or not
    private boolean validAddress(String address) {
        boolean isValid = false;
        // String.split drops trailing empty strings, so "Street, City, Country" gives 3 parts and
        // passes, while "City, Country," gives 2 and fails.
        String[] split = address.split(",");
        if (split.length < 3) {
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;

    }

    /**
     * Receives the full description along with the suggestion model it came from.
     */
    public interface PlacesSuggessionCallback {
        void selectPlaces(String address, ModelPlacesSuggestions modelPlacesSuggestions);
    }

    public void setPlacesSuggessionCallback(PlacesSuggessionCallback placesSuggessionCallback) {
        this.placesSuggessionCallback = placesSuggessionCallback;
    }
}
