/*
 * Shared TimeInterpolator constants and two helpers that blend between a start and an end value by
 * a fraction.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {

    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();

    public static final TimeInterpolator fastOutSlowInInterpolator = new z4();

    public static final TimeInterpolator fastOutLinearInInterpolator = new y4();

    public static final TimeInterpolator linearOutSlowInInterpolator = new A4();

    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Linear interpolation between {@code startValue} and {@code endValue} by {@code fraction}.
     */
    public static int lerpInt(int startValue, int endValue, float fraction) {
        // The difference is scaled and then rounded, so lerpInt(0, 10, 0.25f) gives 0 +
        // round(2.5f) = 3; a fraction outside 0..1 goes past the end points, for example
        // lerpInt(0, 10, 1.5f) gives 15.
        return startValue + Math.round(fraction * (endValue - startValue));
    }
    /**
     * No rounding is applied: fraction 0 gives the start value and 1 gives the end value, up to
     * float error, while lerpFloat(2f, 4f, 0.5f) gives 3f.
     */
    public static float lerpFloat(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }
}
