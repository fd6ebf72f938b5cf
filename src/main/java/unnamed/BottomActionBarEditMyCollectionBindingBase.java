/*
 * Abstract base for a binding that holds a MyCollectionViewModel; subclasses implement
 * setViewModel, and getViewModel returns the stored field, which is null until set.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.myshelf.mycollection.MyCollectionViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class BottomActionBarEditMyCollectionBindingBase extends ViewDataBinding {
    public MyCollectionViewModel mViewModel;

    public BottomActionBarEditMyCollectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(MyCollectionViewModel viewModel);

    public MyCollectionViewModel getViewModel() {
        return mViewModel;
    }
}
