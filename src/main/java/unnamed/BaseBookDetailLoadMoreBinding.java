/*
 * Abstract data-binding base with no referenced views; it carries only a mutable presenter field
 * for the book detail load-more layout.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.store.bookdetail.BookDetailLoadMoreFragmentPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBookDetailLoadMoreBinding extends ViewDataBinding {
    public BookDetailLoadMoreFragmentPresenter presenter;

    public BaseBookDetailLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
