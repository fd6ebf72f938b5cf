/*
 * Abstract data-binding base for a book thumbnail item; the presenter and the ViewModelRef are
 * plain public fields, with no setters or rebind requests here.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

public abstract class BookThumbnailAdapterItemBindingBase extends ViewDataBinding {
    public BookThumbnailAdapterItemBindingBase(Object objectComponent, View rootView, int nbFields) {
        super(objectComponent, rootView, nbFields);
    }

    public IBookDetailPresenter presenter;
    public ViewModelRef viewModel;
}
