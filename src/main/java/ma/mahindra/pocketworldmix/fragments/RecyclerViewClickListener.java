/*
 * Callback contract for click and long-click events on a list row position.
 */
package ma.mahindra.pocketworldmix.fragments;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
