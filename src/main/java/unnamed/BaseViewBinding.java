/*
 * Abstract data-binding base that keeps a buy-book presenter and a subscription dialog view model
 * in public fields, passing construction arguments straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.buybook.IBuyBookPresenter;

public abstract class BaseViewBinding extends ViewDataBinding {

    public BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public IBuyBookPresenter presenter;
    public SubscriptionDialogData viewModel;
}
