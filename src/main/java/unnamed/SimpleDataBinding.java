/*
 * Abstract data-binding base with no view references, only two public variables: a
 * ShelfManageItems and a ManageBookPresenter.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleDataBinding extends ViewDataBinding {

    public ShelfManageItems stateViewModel;
    public ManageBookPresenter actionViewModel;

    public SimpleDataBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
