/*
 * Holds the included card binding, fixed at construction, and the loading item that the subclass's
 * setViewModel writes and executeBindings reads.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PickedCommentLoadingAdapterItemBindingBase extends ViewDataBinding {
    public final BaseCardBinding pickedCommentInclude;
    public PickedCommentLoadingItem mViewModel;

    public PickedCommentLoadingAdapterItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, BaseCardBinding pickedCommentInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickedCommentInclude = pickedCommentInclude;
    }
}
