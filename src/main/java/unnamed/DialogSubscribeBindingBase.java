/*
 * Base for the subscribe dialog binding: it holds the presenter and subscription that
 * DialogSubscribeBinding's setters assign and that its binding pass and click callback read.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.store.buybook.IBuyBookPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSubscribeBindingBase extends ViewDataBinding {
    public IBuyBookPresenter presenter;
    public SubscriptionDialogData subscription;

    public DialogSubscribeBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
