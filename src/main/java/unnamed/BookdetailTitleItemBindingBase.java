/*
 * Abstract data-binding base for a book-detail title item, holding a presenter and a view model as
 * public mutable fields that are assigned after construction.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

public abstract class BookdetailTitleItemBindingBase extends ViewDataBinding {

    public IBookDetailPresenter presenter;
    public BookDetailTitleItem viewModel;

    public BookdetailTitleItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
