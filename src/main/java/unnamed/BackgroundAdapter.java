package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Binding adapters for the opacity of a view's background, given as a ratio from 0 to 1.
 */
public class BackgroundAdapter {
    public static void setBackgroundAlpha(View view, float ratio) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.setAlpha(Math.round(Math.max(0f, Math.min(1f, ratio)) * 255));
        }
    }

    /**
     * The same on a copy of the background, so views that share the drawable keep their opacity.
     */
    public static void setBackgroundAlphaOverride(View view, float ratio) {
        Drawable background = view.getBackground();
        if (background != null) {
            view.setBackground(background.mutate());
        }
        setBackgroundAlpha(view, ratio);
    }

    /**
     * Space before and after a cell's content, in pixels.
     */
    public static void setStartOffset(View view, float offset) {
        view.setPaddingRelative(Math.round(offset), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setEndOffset(View view, float offset) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), Math.round(offset), view.getPaddingBottom());
    }
}
