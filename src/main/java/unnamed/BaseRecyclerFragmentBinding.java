/*
 * Data-binding base for a fragment layout with a RecyclerView framed by header and footer
 * containers. It keeps the view references and public presenter and view-model fields, and leaves
 * setViewModel to the concrete binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;

public abstract class BaseRecyclerFragmentBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final RecyclerView recyclerView;

    public final RelativeLayout headerContainer;

    public final FrameLayout footerContainer;

    public IBaseRecyclerViewFragmentPresenter presenter;

    public BaseRecyclerViewFragmentViewModel viewModel;

    /**
     * Passes the binding component, root and observable-field count to ViewDataBinding and keeps
     * the four views found in the layout.
     */
    public BaseRecyclerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FrameLayout container, RecyclerView recyclerView, RelativeLayout headerContainer, FrameLayout footerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
    }

    abstract public void setViewModel(BaseRecyclerViewFragmentViewModel viewModel);
}
