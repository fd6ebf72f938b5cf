/*
 * Abstract data-binding base with no referenced views; its single variable is the CommaItem kept
 * in item.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCommaItemBinding extends ViewDataBinding {
    public CommaItem item;

    public BaseCommaItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
