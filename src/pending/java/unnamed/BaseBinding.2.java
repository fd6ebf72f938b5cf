package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the layout bindings, which passes the count of observed local fields up the chain.
 */
public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(Object bindingComponent, View root, int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }
}
