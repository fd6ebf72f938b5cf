package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Binding adapters for the icons of buttons: the primary icon sits before the text, the secondary
 * one after it.
 */
public class BindingAdapters {
    public static void setDrawable(TextView view, Drawable drawable) {
        Drawable[] current = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3]);
    }

    public static void setSecondaryDrawable(TextView view, Drawable drawable) {
        Drawable[] current = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3]);
    }

    public static void setIcon(TextView view, Drawable icon) {
        setDrawable(view, icon);
    }
}
