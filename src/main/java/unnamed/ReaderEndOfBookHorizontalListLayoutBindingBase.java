/*
 * Abstract data binding base whose single bound value is the horizontal list item view model in
 * mState; the constructor passes its arguments straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReaderEndOfBookHorizontalListLayoutBindingBase extends ViewDataBinding {
    public HorizontalListItemViewModel mState;

    public ReaderEndOfBookHorizontalListLayoutBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
