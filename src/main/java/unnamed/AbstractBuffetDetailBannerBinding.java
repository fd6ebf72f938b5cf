/*
 * Base binding for the buffet detail banner layout. It holds the store name view and the presenter
 * and view model variables. A subclass implements the two setters, and the getters only return the
 * stored fields, which are null until set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import com.belroto.meb.store.mainstore.buffet.adapteritem.IBuffetDetailBannerPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBuffetDetailBannerBinding extends ViewDataBinding {
    public final TextView storeNameText;
    public IBuffetDetailBannerPresenter mPresenter;
    public BuffetBannerUnsubscribeItem mViewModel;

    public AbstractBuffetDetailBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView storeNameText) {
        // _localFieldCount is the number of observables the subclass registers, passed through to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.storeNameText = storeNameText;
    }

    public abstract void setPresenter(IBuffetDetailBannerPresenter presenter);
    public abstract void setViewModel(BuffetBannerUnsubscribeItem viewModel);

    public IBuffetDetailBannerPresenter getPresenter() {
        return mPresenter;
    }

    public BuffetBannerUnsubscribeItem getViewModel() {
        return mViewModel;
    }
}
