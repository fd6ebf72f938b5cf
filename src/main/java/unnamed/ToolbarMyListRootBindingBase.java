/*
 * Base class of the my-list toolbar binding. It holds the edit button, title and toolbar views
 * that a concrete binding passes in, plus the presenter and view model fields. Subclasses fill
 * those fields in their setters, and the getters here return them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.belroto.meb.myList.IMyListPresenter;
import com.belroto.meb.view.RoundRectButton;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarMyListRootBindingBase extends ToolbarMyListBinding {
    public final RoundRectButton editButton;
    public final TextView titleText;
    public final Toolbar toolbar;
    /**
     * Null until a subclass's setPresenter or setViewModel stores a value.
     */
    public IMyListPresenter mPresenter;
    public MyListViewModel mViewModel;

    public ToolbarMyListRootBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton editButton, TextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(IMyListPresenter presenter);
    public abstract void setViewModel(MyListViewModel viewModel);

    public IMyListPresenter getPresenter() {
        return mPresenter;
    }

    public MyListViewModel getViewModel() {
        return mViewModel;
    }
}
