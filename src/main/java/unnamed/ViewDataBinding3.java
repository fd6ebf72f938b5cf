package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewDataBinding3 extends ViewDataBinding {

    public ViewDataBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
