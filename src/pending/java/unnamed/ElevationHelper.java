/*
 * Static helpers that drive a View's elevation through a StateListAnimator. One reads an animator
 * from the view's style attributes. One builds an animator in code that holds the view at a given
 * elevation while it is enabled and at zero while it is liftable but not lifted. A third gives the
 * view a bounds outline, so its shadow follows the view's rectangle.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.R;

public class ElevationHelper {

    /**
     * Only one attribute is requested, so index 0 of the resulting TypedArray is the
     * stateListAnimator value.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{
            android.R.attr.stateListAnimator};

    public static void setBoundsOutline(View view) { view.setOutlineProvider(ViewOutlineProvider.BOUNDS); }

    public static void applyStateListAnimator(View view, AttributeSet attr, int defStyleAttr, int defStyleRes)
    {
        Context context = view.getContext();
        TypedArray array = StyleResolver.obtainStyledAttributes(
            context,
            attr,
            STATE_LIST_ANIMATOR_ATTRS,
            defStyleAttr,
            defStyleRes);
        try {
            // The view's animator is replaced only when the attribute has a value, and the array
            // is recycled in finally even if inflation throws.
            if(array.hasValue(0))
                view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(
                    context,
                    array.getResourceId(0, 0)));
        }
        finally { array.recycle(); }
    }

    public static void applyElevation(final View view, float level) {

        // All three states animate over the app bar elevation duration from the Material
        // resources, except the fallback state, which is instant.
        int duration = view.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        StateListAnimator animator = new StateListAnimator();
        // StateListAnimator uses the first state set that matches, so this most specific set must
        // come first: enabled, liftable and not lifted drops elevation to 0 before the broader
        // enabled rule can apply.
        animator.addState(
            new int[]{
                android.R.attr.enabled,
                R.attr.state_liftable,
                -R.attr.state_lifted },
            ObjectAnimator.ofFloat(
                view,
                "elevation",
                new float[]{0.0F})
                .setDuration(duration));
        // Any other enabled state, including lifted, animates to the requested level.
        animator.addState(
            new int[]{android.R.attr.enabled},
            ObjectAnimator.ofFloat(
                view,
                "elevation",
                new float[]{level})
                .setDuration(duration));
        // An empty state set matches every state, so this catches a disabled view and sets
        // elevation to 0 with zero duration, without animating.
        animator.addState(
            new int[0],
            ObjectAnimator.ofFloat(
                view,
                "elevation",
                new float[]{0.0F})
                .setDuration(0L));
        view.setStateListAnimator(animator);
    }
}
