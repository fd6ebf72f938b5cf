package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class that only passes its arguments to ViewDataBinding.
 */
public abstract class DataBindingBase2 extends ViewDataBinding {
    /**
     * @param bindingComponent The component which keeps binding adapters
     * @param root             The root view that is provided by the inflater.
     * @param localFieldCount  The number of local fields on this class.
     */
    public DataBindingBase2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
