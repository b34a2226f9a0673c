package ma.mahindra.pocketworldmix.utils;

import android.widget.AbsListView;

/**
 * Scroll listener for a ListView that asks for the next page when the user nears the end of
 * the list.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    /**
     * How many items may remain below the visible ones before more are requested.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list shrank, for example after a reset: start over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = totalItemCount == 0 ? 0 : 1;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        // The list grew since the last request: that page has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        if (!loading && totalItemCount > 0
                && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Nothing to do: paging is driven by onScroll.
    }

    /**
     * Loads the next page.
     *
     * @param page            number of the page wanted
     * @param totalItemsCount items in the list now
     * @return true if more data is being loaded, false if there is none
     */
    public abstract boolean onLoadMore(int page, int totalItemsCount);
}
