/*
 * Base animation strategy for an ExtendedFloatingActionButton. It picks a motion spec, either one
 * passed to setAnimationCallback or a default loaded once from resources using getVisibility().
 * Each property that spec names becomes an animator, and all of them play together in one
 * AnimatorSet. Start and end callbacks record and clear the running animator in the shared
 * tracker.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExtendedFabAnimator implements ExtendedFabAnimationStrategy {
    public final ExtendedFloatingActionButton fab;
    public final Context context;
    public final ArrayList<Animator.AnimatorListener> listeners;
    public FabMotionSpec hideMotion;
    public FabMotionSpec showMotion;
    public final AnimatorHolder tracker;

    public BaseExtendedFabAnimator(ExtendedFloatingActionButton fab, AnimatorHolder tracker) {
        this.listeners = new ArrayList<Animator.AnimatorListener>();
        this.fab = fab;
        this.context = fab.getContext();
        this.tracker = tracker;
    }

    @Override
    public final void setAnimationCallback(final FabMotionSpec hideMotion) {
        this.hideMotion = hideMotion;
    }

    /**
     * Only properties present in the spec are animated, so a spec with none of the four gives an
     * empty set. "scale" drives two animators, Y then X, so an opacity-plus-scale spec yields
     * three.
     */
    public AnimatorSet createAnimator(final FabMotionSpec spec) {
        final List<Animator> animators = new ArrayList<Animator>();
        if (spec.hasProperty("opacity")) {
            animators.add(spec.getAnimator("opacity", this.fab, View.ALPHA));
        }
        if (spec.hasProperty("scale")) {
            animators.add(spec.getAnimator("scale", this.fab, View.SCALE_Y));
            animators.add(spec.getAnimator("scale", this.fab, View.SCALE_X));
        }
        if (spec.hasProperty("width")) {
            animators.add(spec.getAnimator("width", this.fab, ExtendedFloatingActionButton.WIDTH));
        }
        if (spec.hasProperty("height")) {
            animators.add(spec.getAnimator("height", this.fab, ExtendedFloatingActionButton.HEIGHT));
        }
        final AnimatorSet set = new AnimatorSet();
        AnimatorUtils.playTogether(set, animators);
        return set;
    }

    @Override
    public void onAnimationCancel() {
        // Cancel and end both clear the tracker, so it holds an animator only from start until one
        // of those.
        this.tracker.clearAnimator();
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        this.tracker.setAnimator(animator);
    }

    @Override
    public void onAnimationEnd() {
        this.tracker.clearAnimator();
    }

    @Override
    public AnimatorSet getAnimatorSet() {
        // A new set is built on every call, so a spec changed in between is picked up on the next
        // call.
        return this.createAnimator(this.getCurrentMotionSpec());
    }

    @Override
    public final List<Animator.AnimatorListener> getAnimationListeners() {
        // The live list is returned, not a copy, so listeners a caller adds are held by this
        // animator.
        return this.listeners;
    }

    // 직접 지정된 스펙이 없으면 리소스의 기본 스펙을 한 번만 불러온다.
    public final FabMotionSpec getCurrentMotionSpec() {
        if (this.hideMotion != null) {
            return this.hideMotion;
        }
        if (this.showMotion == null) {
            this.showMotion = FabMotionSpec.fromResource(this.context, this.getVisibility());
        }
        NullChecks.checkNotNull(this.showMotion);
        return this.showMotion;
    }
}
