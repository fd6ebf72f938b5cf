/*
 * A data-binding base with no view references, holding only a follow view model and a listener for
 * subclasses to fill.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public FollowViewModel mViewModel;

    public Listener mPresenter;

    public ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
