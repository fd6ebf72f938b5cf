package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.databinding.BaseObservable;

/**
 * One row of a list or popup dialog: its label, icon and state. A selected or checked row shows
 * its label in the dialog theme's accent colour, the others in its primary text colour.
 */
public class DialogItemViewModel extends BaseObservable {
    private final String label;
    private final Drawable icon;
    private final int dialogThemeId;
    private boolean selected;
    private boolean checked;
    private boolean enabled = true;

    public DialogItemViewModel(String label, Drawable icon) {
        this(label, icon, 0);
    }

    /**
     * dialogThemeId 0 takes the colours of the app's theme.
     */
    public DialogItemViewModel(String label, Drawable icon, int dialogThemeId) {
        this.label = label;
        this.icon = icon;
        this.dialogThemeId = dialogThemeId;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getFontName() {
        return null;
    }

    public float getTextSize() {
        return 0f;
    }

    public int getTextVisibility() {
        return label == null || label.isEmpty() ? View.GONE : View.VISIBLE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChange();
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyChange();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyChange();
    }

    public int getTextColor() {
        Context context = GlobalVariables.getAppContext();
        if (dialogThemeId != 0) context = new ContextThemeWrapper(context, dialogThemeId);
        int attr = selected || checked ? android.R.attr.colorAccent : android.R.attr.textColorPrimary;
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, Color.BLACK);
        } finally {
            values.recycle();
        }
    }
}
