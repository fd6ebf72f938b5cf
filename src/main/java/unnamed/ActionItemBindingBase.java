/*
 * Base binding for an action row with its layout, icon and title views. The item and presenter
 * variables are plain public fields with no setters here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionItemBindingBase extends ViewDataBinding {
    public final LinearLayout actionLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public ActionItem item;
    /**
     * Typed as BackButtonItem, while item is typed as ActionItem.
     */
    public BackButtonItem presenter;

    public ActionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionLayout, ImageView iconView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
