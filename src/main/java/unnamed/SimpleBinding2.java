package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base with no view references or variables.
 */
public abstract class SimpleBinding2 extends ViewDataBinding {
    public SimpleBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
