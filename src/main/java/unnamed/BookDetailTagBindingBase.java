/*
 * Declares an abstract data binding base that carries a BookTagViewModel and an
 * IBookDetailPresenter as public fields, with no views of its own, for subclasses to bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

public abstract class BookDetailTagBindingBase extends ViewDataBinding {
    public BookTagViewModel viewModel;
    public IBookDetailPresenter presenter;
    public BookDetailTagBindingBase(final Object bindingComponent, final View root, final int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }
}
