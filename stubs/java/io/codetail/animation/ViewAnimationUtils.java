/*
 * Stand-in for io.codetail's CircularReveal ViewAnimationUtils (not served by any registry here):
 * hands on to the platform's android.view.ViewAnimationUtils.
 */
package io.codetail.animation;

import android.view.View;

/**
 * Circular reveal animations.
 */
public class ViewAnimationUtils {

    /**
     * A reveal (or hide) of the view as a circle centred at (centerX, centerY), in the view's own
     * coordinates, whose radius goes from startRadius to endRadius.
     */
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new SupportAnimator(android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
    }
}
