/*
 * Supplies a floating action button's background and elevation behavior by overriding base-class
 * hooks. a() creates a shape drawable that always reports itself stateful. The four-argument a
 * tints that shape, layers a stroke border beneath it when the border width is positive, and wraps
 * the result in a RippleDrawable. On SDK 21, elevation is set directly by a(int[]); on other
 * levels, a StateListAnimator built from createElevationAnimator animates it for each view state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

public class LegacyFloatingActionButtonImpl extends FloatingActionButtonImpl {
  // A shape drawable that always reports itself as stateful.
  public static class StatefulShapeDrawable extends MaterialShapeDrawable {

    public StatefulShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
      super(shapeAppearanceModel);
    }

    @Override
    public boolean isStateful() {
      return true;
    }
  }

  public LegacyFloatingActionButtonImpl(
      FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  /**
   * Rebuilds the whole background on each call: b gets a fresh shape from a(), which is tinted and
   * then passed y's context through b.a.
   */
  @Override
  public void a(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode,
      ColorStateList rippleColor, int borderWidth) {
    // Now we need to tint our shape drawables with the given tint
    b = a();
    b.setTintList(backgroundTint);
    if (backgroundTintMode != null) {
      b.setTintMode(backgroundTintMode);
    }
    b.a(y.getContext());
    Drawable contentBackground;
    // With a borderWidth of 0 or less, d is cleared and the tinted shape alone becomes the
    // ripple's content; with 2, a stroke drawable 2 wide is built and layered.
    if (borderWidth > 0) {
      d = createBorderDrawable(borderWidth, backgroundTint);
      NullChecks.requireNonNull(d);
      NullChecks.requireNonNull(b);
      // LayerDrawable draws index 0 first, so the border sits beneath the shape.
      Drawable[] layers = {(Drawable) d, (Drawable) b};
      contentBackground = new LayerDrawable(layers);
    } else {
      d = null;
      contentBackground = b;
    }

    ColorStateList rippleColorStateList = RippleUtils.sanitizeRippleColor(rippleColor);
    c = new RippleDrawable(rippleColorStateList, contentBackground, null);

    // After this step, c and e refer to the same RippleDrawable.
    e = c;
  }

  /**
   * Recolors the existing ripple in place when c is a RippleDrawable. Before the four-argument a
   * has run, c fails the instanceof test and the superclass handles the call.
   */
  @Override
  public void b(ColorStateList backgroundTint) {
    Drawable rippleDrawable = c;
    if (rippleDrawable instanceof RippleDrawable) {
      ((RippleDrawable) rippleDrawable).setColor(RippleUtils.sanitizeRippleColor(backgroundTint));
    } else {
      super.b(backgroundTint);
    }
  }

  @Override
  public float d() {
    return y.getElevation();
  }

  @Override
  public void k() {
    v();
  }

  @Override
  public boolean q() {
    // True when z.a() is true or s() is false; a(float, float, float) calls v() only in that case.
    return z.a() || !s();
  }

  @Override
  public void t() {
    // no-op
  }

  @Override
  public void i() {
    // no-op
  }

  @Override
  public void a(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    // SDK 21 installs no animator and only makes the view recompute its drawable state.
    if (Build.VERSION.SDK_INT == 21) {
      y.refreshDrawableState();
    } else {
      StateListAnimator stateListAnimator = new StateListAnimator();
      // A StateListAnimator runs the first added spec that matches, so G is tested before H, I, J,
      // K and L; reordering them changes which animation wins.
      stateListAnimator.addState(
          FloatingActionButtonImpl.G,
          createElevationAnimator(elevation, pressedTranslationZ));
      stateListAnimator.addState(
          FloatingActionButtonImpl.H,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          FloatingActionButtonImpl.I,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          FloatingActionButtonImpl.J,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      AnimatorSet set = new AnimatorSet();
      List<Animator> animators = new ArrayList<>();

      // These steps play one after another: elevation jumps at once, then on SDK 22 to 24 there is
      // a 100 ms step to the translationZ read when this method ran, then 100 ms to 0. That makes
      // 200 ms on SDK 23 and 100 ms on 25 and later.
      animators.add(ObjectAnimator.ofFloat(y, "elevation", elevation)
          .setDuration(0));

      if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
        animators.add(
            ObjectAnimator.ofFloat(y, View.TRANSLATION_Z,
                y.getTranslationZ()).setDuration(100));
      }

      animators.add(
          ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, 0f)
              .setDuration(100));

      set.playSequentially(animators.toArray(new Animator[0]));
      set.setInterpolator(FloatingActionButtonImpl.F);
      stateListAnimator.addState(FloatingActionButtonImpl.K, set);
      stateListAnimator.addState(
          FloatingActionButtonImpl.L,
          createElevationAnimator(/* elevation= */ 0, /* translationZ= */ 0));
      y.setStateListAnimator(stateListAnimator);
    }

    if (q()) {
      v();
    }
  }

  /**
   * Elevation is set at once while translationZ animates over 100 ms alongside it, both using
   * interpolator F.
   */
  public final Animator createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();
    set.play(ObjectAnimator.ofFloat(y, "elevation", elevation).setDuration(0))
        .with(ObjectAnimator.ofFloat(y, View.TRANSLATION_Z, translationZ).setDuration(100));
    set.setInterpolator(FloatingActionButtonImpl.F);
    return set;
  }

  /**
   * Acts only on SDK 21, and the view's own flags decide rather than state. Example: enabled and
   * focused but not pressed gives elevation h and translationZ i.
   */
  @Override
  public void a(int[] state) {
    if (Build.VERSION.SDK_INT == 21) {
      if (y.isEnabled()) {
        y.setElevation(h);
        if (y.isPressed()) {
          y.setTranslationZ(j);
        } else if (y.isFocused() || y.isHovered()) {
          y.setTranslationZ(i);
        } else {
          y.setTranslationZ(0f);
        }
      } else {
        // Disabled, so resetting to 0
        y.setElevation(0);
        y.setTranslationZ(0f);
      }
    }
  }

  @Override
  public boolean p() {
    return false;
  }

  /**
   * a must be non-null. The four stroke colors are resolved from y's context on every call.
   */
  public FabStrokeDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTintList) {
    Context context = y.getContext();
    NullChecks.requireNonNull(a);
    FabStrokeDrawable fabStrokeDrawable = new FabStrokeDrawable(a);
    fabStrokeDrawable.setStrokeColors(
        ColorResolver.resolve(context, R.color.design_fab_stroke_top_outer_color),
        ColorResolver.resolve(context, R.color.design_fab_stroke_top_inner_color),
        ColorResolver.resolve(context, R.color.design_fab_stroke_end_inner_color),
        ColorResolver.resolve(context, R.color.design_fab_stroke_end_outer_color));
    fabStrokeDrawable.setStrokeWidth(borderWidth);
    fabStrokeDrawable.setBorderTint(backgroundTintList);
    return fabStrokeDrawable;
  }

  @Override
  public MaterialShapeDrawable a() {
    NullChecks.requireNonNull(a);
    return new StatefulShapeDrawable(a);
  }

  /**
   * When z.a() is true, the superclass fills rect. Otherwise, if s() is false, each side gets (k -
   * y.f()) / 2: k 56 and f 40 give 8, and 55 and 40 give 7. If s() is true, every side is 0.
   */
  @Override
  public void a(Rect rect) {
    if (z.a()) {
      super.a(rect);
    } else if (!s()) {
      int minPadding = (k - y.f()) / 2;
      rect.set(minPadding, minPadding, minPadding, minPadding);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }
}
