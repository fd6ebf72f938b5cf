/*
 * Abstract binding base holding an IBuyDialogPresenter and a DialogCheckoutViewModel field, with
 * no views or behaviour of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.buybook.IBuyDialogPresenter;

public abstract class BuyDialogBinding extends ViewDataBinding {
    public IBuyDialogPresenter mPresenter;
    public DialogCheckoutViewModel mViewModel;

    public BuyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
