/*
 * Derives ripple colors from a base ColorStateList. createRippleColorStateList chooses one of two
 * state layouts depending on whether the platform is Lollipop or newer. It fills each entry
 * through getColorForStateOrDefault, which doubles the alpha when the framework ripple is in use.
 * sanitizeRippleDrawableColor turns null into a transparent list and logs a warning for a
 * transparent default on some API levels. shouldDrawRippleCompat checks a state set for enabled
 * plus an interaction state.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

public class RippleUtils {

    /**
     * Computed once when the class loads. It selects both the state layout and the alpha doubling.
     */
    public static final boolean USE_FRAMEWORK_RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static final String LOG_TAG = RippleUtils.class.getSimpleName();

    /**
     * Each array is a state spec. A ColorStateList returns the color of the first spec that
     * matches the view's state, so more specific specs are placed first.
     */
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] HOVERED_FOCUSED_STATE_SET =
            {android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] HOVERED_STATE_SET = {android.R.attr.state_hovered};
    public static final int[] SELECTED_PRESSED_STATE_SET =
            {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_HOVERED_FOCUSED_STATE_SET =
            {android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] SELECTED_FOCUSED_STATE_SET =
            {android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] SELECTED_HOVERED_STATE_SET =
            {android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE_SET =
            {android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static ColorStateList createRippleColorStateList(ColorStateList color) {
        if (USE_FRAMEWORK_RIPPLE) {
            // Two entries: selected states get the selected-pressed color, and all other states
            // fall through to the pressed color.
            int[][] rippleColorStateList = new int[][]{
                    SELECTED_STATE_SET,
                    StateSet.NOTHING,
            };
            int[] colorList = new int[]{
                    getColorForStateOrDefault(color, SELECTED_PRESSED_STATE_SET),
                    getColorForStateOrDefault(color, PRESSED_STATE_SET),
            };
            ColorStateList result = new ColorStateList(rippleColorStateList, colorList);
            return result;
        }

        int[][] rippleColorStateList = new int[][]{
                SELECTED_PRESSED_STATE_SET,
                SELECTED_HOVERED_FOCUSED_STATE_SET,
                SELECTED_FOCUSED_STATE_SET,
                SELECTED_HOVERED_STATE_SET,
                SELECTED_STATE_SET,
                PRESSED_STATE_SET,
                HOVERED_FOCUSED_STATE_SET,
                FOCUSED_STATE_SET,
                HOVERED_STATE_SET,
                StateSet.NOTHING,
        };
        // Parallel to the spec array above, index for index. The plain selected spec and the final
        // fallback get TRANSPARENT, so those states show no ripple color.
        int[] colorList = new int[]{
                getColorForStateOrDefault(color, SELECTED_PRESSED_STATE_SET),
                getColorForStateOrDefault(color, SELECTED_HOVERED_FOCUSED_STATE_SET),
                getColorForStateOrDefault(color, SELECTED_FOCUSED_STATE_SET),
                getColorForStateOrDefault(color, SELECTED_HOVERED_STATE_SET),
                Color.TRANSPARENT,
                getColorForStateOrDefault(color, PRESSED_STATE_SET),
                getColorForStateOrDefault(color, HOVERED_FOCUSED_STATE_SET),
                getColorForStateOrDefault(color, FOCUSED_STATE_SET),
                getColorForStateOrDefault(color, HOVERED_STATE_SET),
                Color.TRANSPARENT,
        };
        ColorStateList result = new ColorStateList(rippleColorStateList, colorList);

        return result;
    }

    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList rippleColor) {
        if (rippleColor != null) {
            int sdk = Build.VERSION.SDK_INT;

            // Warns only on API 22 to 27, when the default color has zero alpha but the
            // enabled-pressed color is visible. The list is returned unchanged either way.
            if ((sdk >= Build.VERSION_CODES.LOLLIPOP_MR1 && sdk <= Build.VERSION_CODES.O_MR1) &&
                    Color.alpha(rippleColor.getDefaultColor()) == 0 &&
                    Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE_SET, Color.TRANSPARENT))
                            != 0
                    ) {
                Log.w(
                        LOG_TAG,
                        "Use a non-transparent color for the default color as it will be used to finish"
                                + " ripple animations.");
            }
            return rippleColor;
        } else {
            // A null input yields a fully transparent list, so callers never receive null.
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
    }

    public static boolean shouldDrawRippleCompat(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        // Example: {enabled, pressed} returns true, while {pressed} alone or {enabled} alone
        // returns false, because both flags must be found.
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }

    public static int getColorForStateOrDefault(ColorStateList color, int[] state) {
        // A null list gives TRANSPARENT. A state the list does not cover gives the list's default
        // color.
        int colorForState = color != null
                ? color.getColorForState(state, color.getDefaultColor())
                : Color.TRANSPARENT;
        return USE_FRAMEWORK_RIPPLE ? doubleAlpha(colorForState) : colorForState;
    }

    // Doubles the color's alpha, capped at fully opaque
    @TargetApi(21)
    public static int doubleAlpha(int color) {
        // Example: alpha 96 becomes 192, while alpha 200 would become 400 and is held at 255.
        return ColorHelper.setAlpha(color, Math.min(Color.alpha(color) * 2, 255));
    }

}
