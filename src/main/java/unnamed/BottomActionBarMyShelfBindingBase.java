/*
 * Abstract data-binding base that keeps the button LinearLayout passed to its constructor. The
 * presenter and view model are plain public fields, so the getters return null until something
 * assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BottomActionBarMyShelfBindingBase extends ViewDataBinding {
    public final LinearLayout buttonLayout;
    public ButtonPresenter mPresenter;
    public BookshelfViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
     * fields with it.
     */
    public BottomActionBarMyShelfBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
    }

    public abstract void setPresenter(ButtonPresenter presenter);
    public abstract void setViewModel(BookshelfViewModel viewModel);

    public ButtonPresenter getPresenter() {
        return mPresenter;
    }

    public BookshelfViewModel getViewModel() {
        return mViewModel;
    }
}
