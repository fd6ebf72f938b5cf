/*
 * Base binding of a mini banner row, holding its item and presenter as plain public fields, with
 * no setters or rebind here.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IMiniBannerPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class MiniBannerItemBindingBase extends ViewDataBinding {
    public IMiniBannerPresenter presenter;
    public MiniBannerItem item;

    public MiniBannerItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
