package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.buybook.IBuyBookPresenter;

/**
 * Binding for the buy-book adult-content alert; it exposes only the presenter.
 */
public abstract class DialogAlertAdultBindingBase extends ViewDataBinding {

    public IBuyBookPresenter presenter;

    public DialogAlertAdultBindingBase(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }

}
