/*
 * Base for a data binding with one TitleViewModel variable, mViewModel; its constructor passes its
 * arguments straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBindingBase extends ViewDataBinding {
    public TitleViewModel mViewModel;

    public TitleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
