/*
 * Abstract binding for a multi-option menu row. It holds the link, label, title and icon views
 * passed in by the subclass constructor, and the current item, which the subclass sets and binds.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogMultiOptionMenuItemBinding extends ViewDataBinding {
    public final TextView linkText;
    public final TextView labelText;
    public final TextView titleLabel;
    public final ImageView iconView;
    public ImageTitleItem item;

    public DialogMultiOptionMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView linkText, TextView labelText, TextView titleLabel, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkText = linkText;
        this.labelText = labelText;
        this.titleLabel = titleLabel;
        this.iconView = iconView;
    }
}
