/*
 * Abstract data-binding base for a layout with no named views or variables; construction goes
 * straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding2 extends ViewDataBinding {

    public EmptyViewBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
