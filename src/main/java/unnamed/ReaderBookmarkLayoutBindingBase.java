/*
 * Abstract data-binding base for the reader's bookmark list. It keeps the delete button and
 * recycler view, and the listener and view model that ReaderBookmarkLayoutBinding sets, binds and
 * passes along with clicks and swipes.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.reader.bookmark.model.ReaderBookmarkViewModel;
import com.belroto.meb.view.RoundRectButton;

import androidx.databinding.ViewDataBinding;

public abstract class ReaderBookmarkLayoutBindingBase extends ViewDataBinding {
    public final RoundRectButton deleteButton;
    public final RecyclerView recyclerView;
    public ReaderBookmarkListener listener;
    public ReaderBookmarkViewModel viewModel;

    public ReaderBookmarkLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton deleteButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.recyclerView = recyclerView;
    }
}
