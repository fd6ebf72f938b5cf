/*
 * Abstract data-binding base without referenced views, carrying a menu hit presenter and a
 * StoreMenuHitItem as plain mutable fields.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IMenuHitPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class BaseMenuBinding extends ViewDataBinding {
    public IMenuHitPresenter presenter;
    public StoreMenuHitItem menuItem;

    public BaseMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
