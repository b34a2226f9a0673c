/*
 * Callback receiving a picked date as separate year, month and day-of-month integers.
 */
package ma.mahindra.pocketworldmix.interfaces;

public interface OnDateSetChangedListener {
	void onDateSet(int year, int month, int dayOfMonth);

}
