package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BookDetailBindingBase extends ViewDataBinding {
    public BookDetailViewModel mViewModel;

    public BookDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
