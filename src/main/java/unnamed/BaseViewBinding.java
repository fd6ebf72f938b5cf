package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.buybook.IBuyBookPresenter;

/**
 * Base binding for the buy book layout. It holds the presenter and view model that subclasses
 * bind.
 */
public abstract class BaseViewBinding extends ViewDataBinding {

    public BaseViewBinding(Object obj, View view, int index) {
        super(obj, view, index);
    }

    public IBuyBookPresenter presenter;
    public SubscriptionDialogData viewModel;
}
