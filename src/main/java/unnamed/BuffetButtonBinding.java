/*
 * Abstract binding base that only carries a TextButtonItem view model and an
 * IBuffetButtonPresenter for subclasses to fill.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.mainstore.buffet.viewmodel.IBuffetButtonPresenter;

public abstract class BuffetButtonBinding extends ViewDataBinding {
    public TextButtonItem mViewModel;
    public IBuffetButtonPresenter mPresenter;

    public BuffetButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
