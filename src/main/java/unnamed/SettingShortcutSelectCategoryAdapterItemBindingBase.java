/*
 * Abstract base for a category row in the shortcut selection list. It keeps the dialog callback
 * and the category item for subclasses to bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingShortcutSelectCategoryAdapterItemBindingBase extends ViewDataBinding {
    public ShortcutDialogCallback mPresenter;
    public ShortcutCategoryItem mItem;

    public SettingShortcutSelectCategoryAdapterItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
