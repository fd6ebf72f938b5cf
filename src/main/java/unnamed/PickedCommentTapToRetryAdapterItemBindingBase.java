/*
 * Holds the retry row's included cache binding, fixed at construction, and the presenter and view
 * model that its subclass's setters write.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.store.pickedcomment.viewmodel.IPickedCommentTapToRetryPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class PickedCommentTapToRetryAdapterItemBindingBase extends ViewDataBinding {
    public final RecyclerItemPickedCommentCacheBindingImpl pickedCommentCache;
    /**
     * Read only when the row is tapped, so while it is null a tap does nothing.
     */
    public IPickedCommentTapToRetryPresenter mPresenter;
    public RetryItem mViewModel;

    public PickedCommentTapToRetryAdapterItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerItemPickedCommentCacheBindingImpl pickedCommentCache) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickedCommentCache = pickedCommentCache;
    }
}
