/*
 * Holds at most one Animator and cancels the previous one before a new one replaces it.
 */
package unnamed;

import android.animation.Animator;

public class AnimatorHolder {

    //--------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------
    public Animator animator;

    //--------------------------------------------------------------------------
    // Instances Methods
    // -------------------------------------------------------------------------

    public void setAnimator(Animator animator) {
        cancelAnimator();
        this.animator = animator;
    }

    /**
     * Drops the reference without cancelling, so a running animator keeps going.
     */
    public void clearAnimator() {
        this.animator = null;
    }

    /**
     * Cancels but keeps the reference until setAnimator or clearAnimator replaces it.
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
