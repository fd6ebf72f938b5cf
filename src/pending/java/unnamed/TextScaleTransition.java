/*
 * Records a TextView's horizontal scale in both capture passes under one key, and createAnimator
 * animates between the recorded start and end scales. The animator writes the same value to scaleX
 * and scaleY of the end view on every frame. No animator is created when either side is missing,
 * is not a TextView, or both scales are equal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;

import java.util.Map;

/**
 * Transitions TextView text size by scaling its x & y.
 */
public class TextScaleTransition extends Transition {

    /**
     * Both the capture step and createAnimator use this key, so it must stay the same in both
     * places.
     */
    private static final String PROPERTY_NAME = "android:textscale:scale";

    // Both capture passes record the same text scale.
    @Override
    public void a(TransitionValues transitionValues) {
        captureTextScale(transitionValues);
    }

    @Override
    public void c(TransitionValues transitionValues) {
        captureTextScale(transitionValues);
    }

    public final void captureTextScale(TransitionValues transitionValues) {
        // Views that are not TextViews record nothing; createAnimator also returns null for them
        // before it looks up the key.
        if (!(transitionValues.view instanceof TextView)) {
            return;
        }

        TextView view = (TextView) transitionValues.view;
        Map<String, Object> values = transitionValues.values;
        // Only scaleX is stored, because the animator always applies one value to both axes.
        values.put(PROPERTY_NAME, view.getScaleX());
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
                                   TransitionValues endValues) {
        // A view that is present in only one of the two scenes has no start or end values, so it
        // gets no animation.
        if (startValues == null || endValues == null) {
            return null;
        }

        if (!(startValues.view instanceof TextView) || !(endValues.view instanceof TextView)) {
            return null;
        }

        // The end view is the one that gets scaled; the start view only supplies its recorded
        // scale.
        final TextView textView = (TextView) endValues.view;
        Map<String, Object> startTextScale = startValues.values;
        Map<String, Object> endTextScale = endValues.values;
        // A missing entry counts as 1f, meaning no scaling; for example, a start of 1f and a
        // recorded end of 1.5f animate from 1f to 1.5f.
        float startTextScaleValue = startTextScale.get(PROPERTY_NAME) != null
                ? (float) startTextScale.get(PROPERTY_NAME)
                : 1f;
        float endTextScaleValue = endTextScale.get(PROPERTY_NAME) != null
                ? (float) endTextScale.get(PROPERTY_NAME)
                : 1f;
        // The exact float comparison skips the animation when nothing changed, for example 1f to
        // 1f.
        if (startTextScaleValue == endTextScaleValue) {
            return null;
        }

        ValueAnimator anim = ValueAnimator.ofFloat(startTextScaleValue, endTextScaleValue);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat gives Float animated values, so the unboxing cast holds for every frame.
                float value = (float) animation.getAnimatedValue();
                textView.setScaleX(value);
                textView.setScaleY(value);
            }
        });
        return anim;
    }
}
