/*
 * Abstract base binding that holds the menu item view model and the wish-and-share presenter as
 * public fields for subclasses to bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.serie.IManageWishAndShareButtonPresenter;

public abstract class BookdetailMenuItemBindingBase extends ViewDataBinding {
    //variables

    public BookDetailMenuItem itemViewModel;
    public IManageWishAndShareButtonPresenter wishAndSharePresenter;

    public BookdetailMenuItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
