/*
 * A data-binding base without view references, holding a collection-item view model and a
 * book-management presenter.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PanelBinding extends ViewDataBinding {
    public CollectionItemViewModel mPanelViewModel;

    public ManageBookPresenter mPanelPresenter;

    public PanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
