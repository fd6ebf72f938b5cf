/*
 * Abstract binding base for a layout with one horizontal recycler view. It keeps the view
 * reference plus the adapterItem and presenter variables, which subclasses fill and bind;
 * localFieldCount goes straight to the base binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.store.bookdetail.adapteritem.BookDetailHorizontalAdapterItem;
import com.belroto.meb.view.HorizontalRecyclerView;

public abstract class BookDetailHorizontalBinding extends ViewDataBinding {

    public BookDetailHorizontalAdapterItem adapterItem;
    public IBookDetailPresenter presenter;
    public final HorizontalRecyclerView recyclerView;

    public BookDetailHorizontalBinding(Object bindingComponent, View root, int localFieldCount, HorizontalRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
