/*
 * Stand-in for MPAndroidChart's Easing (not served by any registry here): only the easing names
 * the app passes to a chart's animateY.
 */
package com.github.mikephil.charting.animation;

/**
 * Names of easing curves for chart animations.
 */
public class Easing {

    /**
     * The easing curves the app asks for.
     */
    public enum EasingOption {
        EaseInOutQuad
    }
}
