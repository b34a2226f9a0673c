package ma.mahindra.pocketworldmix.interfaces;

/**
 * Callback interface used for handling clicks on drawables.
 */
public interface DrawableClickListener {
	enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

	/**
	 * Reports which of the four sides' drawables was tapped.
	 */
	void onClick(DrawablePosition target);
}
