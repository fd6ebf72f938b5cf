/*
 * Abstract base holding a drawable and two strings for a binding; subclasses implement the three
 * setters, and the getters return the stored fields, which stay null until set.
 */
package unnamed;

import android.view.View;
import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;

public abstract class BookdetailRatingBindingBase extends ViewDataBinding {
    public Drawable rowDrawable;
    public String cellText;
    public String rowText;

    public BookdetailRatingBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setRowDrawable(Drawable rowDrawable);
    public abstract void setCellText(String cellText);
    public abstract void setRowText(String rowText);

    public Drawable getRowDrawable() {
        return rowDrawable;
    }

    public String getCellText() {
        return cellText;
    }

    public String getRowText() {
        return rowText;
    }
}
