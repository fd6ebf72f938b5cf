/*
 * Abstract data-binding base that only forwards its constructor arguments to ViewDataBinding and
 * adds nothing of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleContainerBindingBase extends ViewDataBinding {

    public SingleContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
