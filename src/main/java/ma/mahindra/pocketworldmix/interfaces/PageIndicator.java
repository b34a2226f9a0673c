package ma.mahindra.pocketworldmix.interfaces;

import androidx.viewpager.widget.ViewPager;

/**
 * An interface to be implemented by custom indicator defining common interface methods between
 * custom indicator and {@link ViewPager} to interact with each other. (Extends
 * {@link ViewPager.OnPageChangeListener}).
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	/**
	 * Bind the indicator to a ViewPager.
	 *
	 * @param view
	 * 		{@link ViewPager}
	 */
	void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 *
	 * @param view
	 * 		{@link ViewPager}
	 * @param initialPosition
	 * 		Initial position to scroll to.
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * <p>Set the current page of both the ViewPager and indicator.</p>
	 *
	 * @param item
	 * 		Item Index
	 */
	void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 *
	 * @param listener
	 * 		{@link ViewPager.OnPageChangeListener}
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * Notify the indicator that the fragment list has changed.
	 */
	void notifyDataSetChanged();
}
