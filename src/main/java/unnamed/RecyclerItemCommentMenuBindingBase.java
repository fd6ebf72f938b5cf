/*
 * Abstract binding base whose only state is a DialogItemViewModel variable, mViewModel, for
 * subclasses to set.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerItemCommentMenuBindingBase extends ViewDataBinding {
    public DialogItemViewModel mViewModel;

    public RecyclerItemCommentMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
