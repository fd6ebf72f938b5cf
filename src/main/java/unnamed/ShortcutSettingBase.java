/*
 * Base binding for a layout tied to one category color item, which is kept in mViewModel for
 * subclasses to read.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShortcutSettingBase extends ViewDataBinding {
    public CategoryColorItemViewModel mViewModel;

    public ShortcutSettingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
