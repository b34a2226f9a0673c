/*
 * Stand-in for io.codetail's CircularReveal SupportAnimator (not served by any registry here): wraps
 * the platform animator that ViewAnimationUtils made.
 */
package io.codetail.animation;

import android.animation.Animator;

/**
 * A circular reveal animator with a listener that takes no arguments.
 */
public class SupportAnimator {

    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    /**
     * Told when the animation starts, ends, is cancelled or repeats.
     */
    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    public void setDuration(long durationMillis) {
        animator.setDuration(durationMillis);
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public void start() {
        animator.start();
    }
}
