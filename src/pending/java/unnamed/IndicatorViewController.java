/*
 * Manages the caption line under a TextInputLayout, where an error view and a helper view are
 * shown one at a time. Enabling either kind creates its TextView and adds it to a horizontal
 * container built on first use. Disabling it removes the view and hides the groups once their
 * counts reach zero. Showing or hiding text sets captionToShow and calls updateCaptionViews. That
 * method either starts a fade and slide AnimatorSet that commits captionDisplayed when it ends, or
 * switches visibility at once. Each show, hide and enable call first cancels any running caption
 * animation, so captionDisplayed holds a settled state before it is compared.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the alert and helper (hint) caption views and their animations.
 */
public final class IndicatorViewController {

    public final Context context;
    public final TextInputLayout inputLayout;
    /**
     * Distance in pixels, from a dimension resource, by which an appearing caption starts above
     * its final position.
     */
    public final float captionTranslationY;

    /**
     * Created by the first addCaptionView call; its children are captionArea, a filler Space and
     * any caption added at another index.
     */
    public LinearLayout captionContainer;
    /**
     * Counts caption views added to the container, including those inside captionArea; when it
     * drops to 0 the container is made GONE.
     */
    public int indicatorsAdded;
    /**
     * Frame layout that stacks captions added with index 0 or 1, so the error and helper views
     * overlap here and only one is kept visible.
     */
    public FrameLayout captionArea;
    /**
     * Holds the running transition, and its end listener resets it to null; cancelCaptionAnimation
     * uses it to stop a transition midway.
     */
    public Animator captionAnimator;
    /**
     * Counts views inside captionArea; at 0 the area is made GONE.
     */
    public int captionsAdded;

    public boolean helperTextEnabled;
    public TextView helperTextView;
    public CharSequence helperText;
    public ColorStateList helperTextColor;
    /**
     * Stored so a helper view created later by setHelperTextEnabled receives it.
     */
    public int helperTextAppearance;

    /**
     * Error text state.
     */
    public boolean errorEnabled;
    public CharSequence errorText;
    public int errorTextAppearance;
    public TextView errorView;
    /**
     * Stored so a later error view receives it; a null value is stored but leaves an existing
     * view's color unchanged.
     */
    public ColorStateList errorViewColor;

    /** The view currently or previously shown, one of ERROR_STATE_*. */
    public int captionDisplayed;
    /** The expected view to be shown, one of ERROR_STATE_*. */
    public int captionToShow;

    /**
     * Compared by reference in setTypeface and applied to caption views created afterwards.
     */
    public Typeface typeface;


    /**
     * Sets only the fields derived from the layout. The caption views come from setErrorEnabled
     * and setHelperTextEnabled, and setErrorText and setHelperText call methods on them, so the
     * matching enable call must run first.
     */
    public IndicatorViewController(TextInputLayout textInputLayout) {
        context = textInputLayout.getContext();
        inputLayout = textInputLayout;
        captionTranslationY = context.getResources()
                .getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * Shows the given error text below the input field.
     */
    public void setErrorText(CharSequence errorText) {
        cancelCaptionAnimation();
        this.errorText = errorText;
        errorView.setText(errorText);
        // When the error is already displayed, captionToShow already equals it after the cancel
        // above, so only the text changes.
        if (captionDisplayed != ERROR_STATE_SHOWING) {
            captionToShow = ERROR_STATE_SHOWING;
        }
        updateCaptionViews(
                captionDisplayed,
                captionToShow,
                shouldAnimateCaption(errorView, errorText));
    }

    /**
     * Shows the given helper text below the input field.
     */
    public void setHelperText(CharSequence helperText) {
        cancelCaptionAnimation();
        this.helperText = helperText;
        helperTextView.setText(helperText);
        if (captionDisplayed != ERROR_STATE_SHOWING_HELPER) {
            captionToShow = ERROR_STATE_SHOWING_HELPER;
        }
        updateCaptionViews(
                captionDisplayed, captionToShow, shouldAnimateCaption(helperTextView, helperText));
    }

    /**
     * Hides the error text view, making room for the helper text, if set, or no message.
     */
    public void hideError() {
        // Cleared before the switch, so isErrorCaptionState reports no error from here on.
        errorText = null;
        cancelCaptionAnimation();
        // Only a displayed error changes the target. It falls back to the helper if that is
        // enabled and has text; example: helper enabled with text and error showing gives target
        // 2, bringing the helper view back.
        if (captionDisplayed == ERROR_STATE_SHOWING) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                captionToShow = ERROR_STATE_SHOWING_HELPER;
            } else {
                captionToShow = ERROR_STATE_NONE;
            }
        }
        updateCaptionViews(
                captionDisplayed,
                captionToShow,
                shouldAnimateCaption(errorView, /* newCaptionText= */ null));
    }

    /** Hides the helper text view. */
    public void hideHelperText() {
        cancelCaptionAnimation();
        // The helper is demoted only when it is the displayed caption; if an error is showing,
        // captionToShow stays on the error.
        if (captionDisplayed == ERROR_STATE_SHOWING_HELPER) {
            captionToShow = ERROR_STATE_NONE;
        }
        updateCaptionViews(
                captionDisplayed,
                captionToShow,
                shouldAnimateCaption(helperTextView, /* newCaptionText= */ null));
    }

    public void cancelCaptionAnimation() {
        if (captionAnimator != null) {
            // On Android, cancel also runs the set's onAnimationEnd listener, which commits
            // captionDisplayed and resets captionAnimator to null.
            captionAnimator.cancel();
        }
    }

    public boolean isErrorCaptionToShow() {
        // True only when the error is the target and the error view exists with non-empty text.
        return isErrorCaptionState(captionToShow);
    }

    public CharSequence getErrorText() {
        return errorText;
    }

    public int getErrorTextCurrentColor() {
        // Returns -1 when no error view exists.
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }

    public ColorStateList getErrorTextColors() {
        return errorView != null ? errorView.getTextColors() : null;
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public boolean isHelperTextEnabled() {
        return helperTextEnabled;
    }

    public void setTypeface(Typeface typeface) {
        // Reference comparison: an equal but distinct Typeface object is still applied again.
        if (typeface != this.typeface) {
            this.typeface = typeface;
            applyTypeface(errorView, typeface);
            applyTypeface(helperTextView, typeface);
        }
    }

    public final void applyTypeface(TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    public void adjustCaptionPadding() {
        // Skipped until the container exists and inputLayout.q() returns non-null; addCaptionView
        // calls this right after building the container.
        if (hasCaptionArea()) {
            ViewCompat.b(captionContainer,
                    ViewCompat.t(inputLayout.q()),
                    0,
                    ViewCompat.s(inputLayout.q()),
                    0);
        }

    }

    public final boolean hasCaptionArea() {
        return captionContainer != null && inputLayout.q() != null;
    }

    /** Adds a caption text view, creating the caption container on first use. */
    public void addCaptionView(TextView captionView, int addIndex) {
        // Built once: the container is added to the input layout at full width and wrapped height,
        // with captionArea as its first child.
        if (captionContainer == null && captionArea == null) {
            captionContainer = new LinearLayout(context);
            captionContainer.setOrientation(LinearLayout.HORIZONTAL);

            inputLayout.addView(
                    captionContainer,
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            captionArea = new FrameLayout(context);
            captionContainer.addView(
                    captionArea, -1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The weighted Space after captionArea absorbs the leftover width, keeping captionArea
            // at the start.
            Space space = new Space(context);
            LinearLayout.LayoutParams spaceLayoutParams =
                    new LinearLayout.LayoutParams(0, 0, 1); // space takes all remaining space
            captionContainer.addView(space, spaceLayoutParams);

            if (inputLayout.q() != null) {
                adjustCaptionPadding();
            }
        }
        // Indices 0 and 1, the values passed by setErrorEnabled and setHelperTextEnabled, go into
        // captionArea and raise captionsAdded; any other index inserts directly into the container
        // at that position.
        if (isErrorOrNoneState(addIndex)) {
            captionArea.setVisibility(View.VISIBLE);
            captionArea.addView(captionView);
            captionsAdded++;
        } else {
            captionContainer.addView(captionView, addIndex);
        }
        // Made visible again on every add, because an earlier removal may have left it GONE.
        captionContainer.setVisibility(View.VISIBLE);
        indicatorsAdded++;
    }

    public void removeCaptionView(TextView captionView, int index) {
        if (captionContainer == null) {
            // I.e. if there are no captions, there is nothing to remove.
            return;
        }
        // Mirrors the routing in addCaptionView. Decrementing before setViewGone hides the area as
        // its last view leaves; example: both captions enabled gives counts 2 and 2, disabling one
        // leaves 1 and 1 with both groups visible, and disabling the other makes both GONE.
        if (isErrorOrNoneState(index) && captionArea != null) {
            captionsAdded--;
            setViewGone(captionArea, captionsAdded);
            captionArea.removeView(captionView);
        } else {
            captionContainer.removeView(captionView);
        }
        indicatorsAdded--;
        setViewGone(captionContainer, indicatorsAdded);
    }

    /** Hides the group once it holds no more indicators. */
    public final void setViewGone(ViewGroup view, int indicatorsAdded) {
        // A nonzero count leaves visibility unchanged; addCaptionView makes the group visible
        // again.
        if (indicatorsAdded == 0) {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isErrorOrNoneState(int captionState) {
        return captionState == ERROR_STATE_NONE || captionState == ERROR_STATE_SHOWING;
    }

    public void setErrorTextAppearance(int resId) {
        errorTextAppearance = resId;
        // Applied immediately when the view exists; otherwise setErrorEnabled applies the stored
        // value when it creates the view.
        if (errorView != null) {
            inputLayout.a(errorView, resId);
        }
    }

    public void setErrorTextColor(ColorStateList textColor) {
        errorViewColor = textColor;
        if (errorView != null && textColor != null) {
            errorView.setTextColor(textColor);
        }
    }

    public void setHelperTextAppearance(int resId) {
        helperTextAppearance = resId;
        if (helperTextView != null) {
            TextViewCompat.d(helperTextView, resId);
        }
    }

    public void setHelperTextColor(ColorStateList textColor) {
        helperTextColor = textColor;
        if (helperTextView != null && textColor != null) {
            helperTextView.setTextColor(textColor);
        }
    }

    /** Whether to animate the caption view appearing and disappearing. */
    public final boolean shouldAnimateCaption(TextView captionView, CharSequence newCaptionText) {
        // Besides the two checks on inputLayout, a change is required: a pending state switch, no
        // view, or different text. Example: displayed none and target helper differ, so an enabled
        // layout animates.
        return ViewCompat.E(inputLayout)
                && inputLayout.isEnabled()
                && (captionToShow != captionDisplayed
                || captionView == null
                || !TextUtils.equals(captionView.getText(), newCaptionText));
    }

    /**
     * Switches the caption views from the old state to the new one, animated if requested.
     */
    public final void updateCaptionViews(
            final int oldViewState, final int newViewState, boolean animate) {
        if (animate) {
            // Stored so cancelCaptionAnimation can stop it before the next change.
            AnimatorSet animatorSet = new AnimatorSet();
            this.captionAnimator = animatorSet;
            List<Animator> animatorList = new ArrayList<>();
            // Helper first, then error. Each call adds animators only if its view exists, its kind
            // is enabled, and its state is the old or new one.
            addCaptionAnimators(
                    animatorList, helperTextEnabled, helperTextView, ERROR_STATE_SHOWING_HELPER,
                    oldViewState, newViewState);
            addCaptionAnimators(
                    animatorList, errorEnabled, errorView, ERROR_STATE_SHOWING,
                    oldViewState, newViewState);
            AnimatorUtils.playTogether(animatorSet, animatorList);
            // Looked up from the states, so ERROR_STATE_NONE gives null and nothing is shown or
            // hidden for that side.
            final TextView captionViewToShow = getCaptionView(newViewState);
            final TextView captionViewToHide = getCaptionView(oldViewState);
            animatorSet.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (captionViewToShow != null) {
                                // Made visible when the set starts, so the fade-in from the view's
                                // current alpha is seen.
                                captionViewToShow.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // captionDisplayed changes only here in the animated path, so while
                            // running it still holds the old state and differs from captionToShow.
                            captionDisplayed = newViewState;
                            captionAnimator = null;
                            if (captionViewToHide != null) {
                                captionViewToHide.setVisibility(View.INVISIBLE);
                                // Text is cleared only when the view being hidden belonged to the
                                // error state.
                                if (oldViewState == ERROR_STATE_SHOWING && errorView != null) {
                                    // Remove leftover error text to keep the text view hidden same as the hint
                                    // text view when shrinking.
                                    errorView.setText(null);
                                }

                                // Reset lingering alpha and translationY from potential cancellation.
                                if (captionViewToShow != null) {
                                    captionViewToShow.setTranslationY(0);
                                    captionViewToShow.setAlpha(1f);
                                }
                            }
                        }
                    });
            animatorSet.start();
        } else {
            updateCaptionViewsImmediately(oldViewState, newViewState);
        }
        // These calls on inputLayout run after both the animated and the immediate path, with
        // animate passed to the middle one.
        inputLayout.O();
        inputLayout.e(animate);
        inputLayout.S();
    }

    /** Adds animations for the caption view showing or hiding to the list. */
    public final void addCaptionAnimators(
            List<Animator> animatorList,
            boolean captionEnabled,
            TextView captionView,
            int captionViewState,
            int oldViewState,
            int newViewState) {
        // A disabled kind or a missing view contributes no animator.
        if (captionView == null || !captionEnabled) {
            return;
        }
        // Example: helper (2) to error (1) gives the helper a fade-out and the error a fade-in
        // plus slide; a caption that is neither old nor new gets nothing.
        if (captionViewState == newViewState || captionViewState == oldViewState) {
            animatorList.add(
                    createCaptionAlphaAnimator(captionView, newViewState == captionViewState));
            if (newViewState == captionViewState) {
                animatorList.add(createCaptionTranslationAnimator(captionView));
            }
        }
    }

    public final ObjectAnimator createCaptionAlphaAnimator(TextView captionView, boolean fadeIn) {
        final int CAPTION_OPACITY_FADE_ANIM_DURATION = 167;
        // A 167 ms linear fade from the current alpha to 1 or 0, so a fade stopped midway resumes
        // from where it stopped.
        float endAlpha = fadeIn ? 1f : 0f;
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(captionView, View.ALPHA, endAlpha);
        animator.setDuration(CAPTION_OPACITY_FADE_ANIM_DURATION);
        animator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
        return animator;
    }

    public final ObjectAnimator createCaptionTranslationAnimator(TextView captionView) {
        final int CAPTION_TRANSLATE_Y_ANIM_DURATION = 217;
        // Slides from captionTranslationY above down to 0 over 217 ms, longer than the fade.
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(
                        captionView,
                        View.TRANSLATION_Y,
                        -captionTranslationY,
                        0);
        animator.setDuration(CAPTION_TRANSLATE_Y_ANIM_DURATION);
        animator.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
        return animator;
    }

    /** Gets the TextView of the given state. */
    public final TextView getCaptionView(int captionViewState) {
        // ERROR_STATE_NONE and any unknown state give null; callers treat that as nothing to show
        // or hide.
        switch (captionViewState) {
            case ERROR_STATE_SHOWING:
                return errorView;
            case ERROR_STATE_SHOWING_HELPER:
                return helperTextView;
            default:
                return null;
        }
    }

    public final void updateCaptionViewsImmediately(int oldViewState, int newViewState) {

        // With no change of state, visibility is left as is, so a caption that keeps its state
        // simply stays shown.
        if (oldViewState == newViewState) {
            return;
        }
        if (newViewState != ERROR_STATE_NONE) {
            TextView newCaption = getCaptionView(newViewState);
            if (newCaption != null) {
                newCaption.setVisibility(View.VISIBLE);
                // Alpha is forced to 1 because an earlier fade-out may have left it at 0.
                newCaption.setAlpha(1f);
            }
        }
        if (oldViewState != ERROR_STATE_NONE) {
            TextView oldCaption = getCaptionView(oldViewState);
            if (oldCaption != null) {
                oldCaption.setVisibility(View.INVISIBLE);
                // Remove leftover error text to keep the text view hidden same as the hint text view when
                // shrinking.
                if (oldViewState == ERROR_STATE_SHOWING) {
                    oldCaption.setText(null);
                }
            }
        }
        captionDisplayed = newViewState;
    }

    public final boolean isErrorCaptionState(int captionState) {
        // All three conditions are needed, so an enabled error with empty text does not count as
        // an error caption.
        return captionState == ERROR_STATE_SHOWING && errorView != null && !TextUtils.isEmpty(errorText);
    }

    public void setErrorEnabled(boolean enabled) {
        // Repeated calls with the same value return here, so no second error view is created.
        if (errorEnabled == enabled) {
            return;
        }
        cancelCaptionAnimation();
        if (enabled) {
            // A new view is built on each enable and styled from the stored fields, so values set
            // while the error was disabled take effect.
            errorView = new AppCompatTextView(context);
            errorView.setId(R.id.textinput_error);
            if (typeface != null) {
                errorView.setTypeface(typeface);
            }
            setErrorTextAppearance(errorTextAppearance);
            setErrorTextColor(errorViewColor);
            // Starts INVISIBLE rather than GONE, keeping its place in the layout until a state
            // switch shows it.
            errorView.setVisibility(View.INVISIBLE);
            ViewCompat.g(errorView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Passing ERROR_STATE_NONE as the index routes the view into captionArea.
            addCaptionView(errorView, ERROR_STATE_NONE);
        } else {
            // hideError runs while errorView and errorEnabled are still set, so the outgoing error
            // can be animated out or hidden before the view is removed and set to null.
            hideError();
            removeCaptionView(errorView, ERROR_STATE_NONE);
            errorView = null;
            inputLayout.O();
            inputLayout.S();
        }
        // Written last, so the hide above still sees the error as enabled.
        errorEnabled = enabled;
    }

    public void setHelperTextEnabled(boolean enabled) {
        if (helperTextEnabled == enabled) {
            return;
        }
        cancelCaptionAnimation();
        if (enabled) {
            helperTextView = new AppCompatTextView(context);
            helperTextView.setId(R.id.textinput_helper_text);
            if (typeface != null) {
                helperTextView.setTypeface(typeface);
            }
            helperTextView.setVisibility(View.INVISIBLE);
            ViewCompat.g(helperTextView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            setHelperTextAppearance(helperTextAppearance);
            setHelperTextColor(helperTextColor);
            // Index 1 equals ERROR_STATE_SHOWING, so the helper also lands in captionArea, stacked
            // with the error view.
            addCaptionView(helperTextView, 1);
        } else {
            // As for the error, the helper is hidden while its view and flag are still set, then
            // removed.
            hideHelperText();
            removeCaptionView(helperTextView, 1);
            helperTextView = null;
            inputLayout.O();
            inputLayout.S();
        }
        helperTextEnabled = enabled;
    }

    /**
     * Caption states 0 none, 1 error and 2 helper, stored in captionDisplayed and captionToShow;
     * the enable methods also pass them as addCaptionView indices.
     */
    private static final int ERROR_STATE_SHOWING_HELPER  = 2;
    private static final int ERROR_STATE_NONE = 0;

    private static final int ERROR_STATE_SHOWING = 1;
}
