/*
 * Abstract data-binding base with one untyped, mutable view-model holder field and a forwarding
 * constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VhBinding extends ViewDataBinding {

    public Object viewModelHolder;

    public VhBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
