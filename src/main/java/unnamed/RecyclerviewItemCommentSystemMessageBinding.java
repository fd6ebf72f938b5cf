/*
 * Abstract binding base that only adds the system-message row's BookDetailViewModel, which stays
 * null until a subclass assigns it.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerviewItemCommentSystemMessageBinding extends ViewDataBinding {
    public BookDetailViewModel mViewModel;

    public RecyclerviewItemCommentSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
