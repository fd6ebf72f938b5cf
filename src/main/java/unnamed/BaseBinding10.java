/*
 * Abstract base that only forwards the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding10 extends ViewDataBinding {
    public BaseBinding10(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
