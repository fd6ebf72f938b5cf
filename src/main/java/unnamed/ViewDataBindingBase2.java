package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewDataBindingBase2 extends ViewDataBinding {
    public PagerEntry mViewModel;

    public ViewDataBindingBase2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
