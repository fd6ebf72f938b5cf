/*
 * A bare data-binding base that adds no views, variables or methods to ViewDataBinding; it only
 * passes constructor arguments up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerviewItemSearchInvalidLengthBindingBase extends ViewDataBinding {
    public RecyclerviewItemSearchInvalidLengthBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
