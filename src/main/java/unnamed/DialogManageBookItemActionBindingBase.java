/*
 * Abstract binding base for a manage-book action row. It keeps the presenter and view model in
 * public fields, which subclasses fill through the abstract setters and the getters return as
 * stored.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogManageBookItemActionBindingBase extends ViewDataBinding {
    public ManageBookPresenter mPresenter;
    public ManageBookActionItem mViewModel;

    public DialogManageBookItemActionBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(ManageBookPresenter presenter);
    public abstract void setViewModel(ManageBookActionItem viewModel);

    public ManageBookPresenter getPresenter() {
        return mPresenter;
    }

    public ManageBookActionItem getViewModel() {
        return mViewModel;
    }
}
