package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.buybook.IBuyBookPresenter;

/**
 * Binding for the buy-book screen; it exposes only the presenter.
 */
public abstract class BuyBookBinding extends ViewDataBinding {

    public IBuyBookPresenter presenter;

    public BuyBookBinding(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }

}
