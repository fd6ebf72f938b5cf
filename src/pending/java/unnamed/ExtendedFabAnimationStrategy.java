/*
 * Declares what an animation strategy for an extended floating action button provides: starting
 * and cancelling an AnimatorSet, reporting visibility and whether it is running, and holding
 * listeners and an AnimationCallback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public interface ExtendedFabAnimationStrategy {
  void addAnimationListener(ExtendedFloatingActionButton.h listener);

  void cancelAnimation();

  List<Animator.AnimatorListener> getAnimationListeners();

  AnimatorSet getAnimatorSet();

  int getVisibility();

  boolean isAnimating();

  void onAnimationEnd();

  void onAnimationStart(Animator animation);

  void setAnimationCallback(AnimationCallback callback);

  void startAnimation();
}
