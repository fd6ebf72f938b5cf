package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBindingBase extends ViewDataBinding {
    public final TextView titleLabel;
    public final TextView linkText;
    public final TextView labelText;
    public final ImageView iconView;
    public ImageTitleItem item;

    public ItemDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleLabel, TextView linkText, TextView labelText, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.linkText = linkText;
        this.labelText = labelText;
        this.iconView = iconView;
    }
}
