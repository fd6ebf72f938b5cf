/*
 * Abstract base for a bookmark row binding. ReaderBookmarkRecyclerItemLayoutBindingImpl sets the
 * presenter and bookmark item here and passes row focus, click and editor events to the presenter.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReaderBookmarkRecyclerItemLayoutBinding extends ViewDataBinding {
    public ReaderBookmarkListener presenter;
    public BookmarkItem viewModel;

    public ReaderBookmarkRecyclerItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
