/*
 * Abstract base for the tablet tap-to-retry cell: it keeps the included see-all card binding given
 * at construction, and the presenter and item fields that the implementation's setters fill and
 * its click handler reads.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.store.pickedcomment.viewmodel.IPickedCommentTapToRetryPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerItemSeeAllTapToRetryPickedCommentTabletBinding extends ViewDataBinding {
    public final BaseCardBinding seeAllBinding;
    public IPickedCommentTapToRetryPresenter presenter;
    public RetryItem item;

    public RecyclerItemSeeAllTapToRetryPickedCommentTabletBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseCardBinding seeAllBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seeAllBinding = seeAllBinding;
    }
}
