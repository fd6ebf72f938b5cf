/*
 * Abstract data-binding base for a popup list item, holding only a DialogItemViewModel variable
 * that is null until assigned.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DefaultListPopupItemBinding extends ViewDataBinding {
    public DialogItemViewModel viewModel;

    public DefaultListPopupItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
