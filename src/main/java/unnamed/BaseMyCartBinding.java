/*
 * Abstract data-binding base for the cart screen: a button, a container and an included list
 * binding, stored under raw names and again under aliases. The presenter, toolbar view model and
 * list view model are set through abstract setters and read back by getters on the plain fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import com.belroto.meb.store.mycart.IMyCartPresenter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class BaseMyCartBinding extends ViewDataBinding {
    public final RoundRectButton actionButton;
    public final LinearLayout container;
    public final FragmentRecyclerViewWithTitleBindingImpl contentLayout;
    /**
     * The buy button and the list under the names the cart screen gives them.
     */
    public final RoundRectButton purchaseButton;
    public final FragmentRecyclerViewWithTitleBindingImpl listLayout;
    public IMyCartPresenter presenter;
    public ActionBarViewModel toolbarViewModel;
    public BaseRecyclerViewFragmentViewModel viewModel;

    public BaseMyCartBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton actionButton, LinearLayout container, FragmentRecyclerViewWithTitleBindingImpl contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.contentLayout = contentLayout;
        // The aliases receive the same arguments as actionButton and contentLayout, so each pair
        // names one object.
        this.purchaseButton = actionButton;
        this.listLayout = contentLayout;
    }

    public abstract void setPresenter(IMyCartPresenter presenter);
    public abstract void setFragment(ActionBarViewModel toolbarViewModel);

    /**
     * Forwards to the abstract setFragment, the setter that takes the toolbar view model here.
     */
    public void setToolbarViewModel(ActionBarViewModel toolbarViewModel) {
        setFragment(toolbarViewModel);
    }
    public abstract void setViewModel(BaseRecyclerViewFragmentViewModel viewModel);

    /**
     * Getters read the fields directly; they show a set value only if the setter implementations
     * write these fields.
     */
    public IMyCartPresenter getPresenter() {
        return presenter;
    }

    public BaseRecyclerViewFragmentViewModel getViewModel() {
        return viewModel;
    }

    public ActionBarViewModel getToolbarViewModel() {
        return toolbarViewModel;
    }
}
