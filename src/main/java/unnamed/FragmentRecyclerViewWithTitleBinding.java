/*
 * Declares the views and four bound variables of a list screen with a toolbar title, and leaves
 * the setters to a subclass that marks them dirty and requests a rebind. The constructor stores
 * each view and fills three alias fields from the same objects: toolbarContainer and toolbarLayout
 * are appBarLayout, and notFoundView is contentNotFoundContainer. The getters return the stored
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;
import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentRecyclerViewWithTitleBinding extends ViewDataBinding {
    public final FrameLayout contentNotFoundContainer;
    /** The tap-to-retry frame (binding_2), which the binding shows and makes retry. */
    public final FrameLayout retryButton;
    /** The bar's AppBarLayout (binding_1), which the binding gives the header's background. */
    public final AppBarLayout appBarLayout;
    /**
     * Included binding for the toolbar title; the subclass gives it stateModel and headerViewModel
     * in each pass where those change.
     */
    public final ToolbarTitleBinding toolbarTitle;
    /**
     * The same views under the names the list screens give them.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final AppBarLayout toolbarContainer;
    public final AppBarLayout toolbarLayout;
    public final FrameLayout notFoundView;
    /**
     * These fields are written only by the subclass setters, and each getter returns them as
     * stored, so they read null until set.
     */
    public ToolbarListener mHeaderViewModel;
    public IBaseRecyclerViewFragmentPresenter mPresenter;
    public ActionBarViewModel mStateModel;
    public BaseRecyclerViewFragmentViewModel mViewModel;

    /**
     * The arguments come in a different order from the fields: content-not-found frame,
     * swipe-refresh, recycler, retry frame, toolbar binding, app bar. The subclass fills them from
     * binding slots 3, 9, 10, 2, 6 and 1.
     */
    public FragmentRecyclerViewWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentNotFoundContainer, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, FrameLayout retryButton, ToolbarTitleBinding toolbarTitle, AppBarLayout appBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentNotFoundContainer = contentNotFoundContainer;
        this.retryButton = retryButton;
        this.appBarLayout = appBarLayout;
        this.toolbarTitle = toolbarTitle;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        // Both toolbar aliases hold the same AppBarLayout object as appBarLayout, so a background
        // or tag set through any of these names lands on that one view.
        this.toolbarContainer = appBarLayout;
        this.toolbarLayout = appBarLayout;
        this.notFoundView = contentNotFoundContainer;
    }

    public abstract void setHeaderViewModel(ToolbarListener headerViewModel);
    public abstract void setPresenter(IBaseRecyclerViewFragmentPresenter presenter);
    public abstract void setStateModel(ActionBarViewModel stateModel);

    /**
     * Another name for setStateModel that adds no behaviour of its own.
     */
    public void setFragment(ActionBarViewModel stateModel) {
        setStateModel(stateModel);
    }
    public abstract void setViewModel(BaseRecyclerViewFragmentViewModel viewModel);

    public ToolbarListener getHeaderViewModel() {
        return mHeaderViewModel;
    }

    public IBaseRecyclerViewFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public ActionBarViewModel getStateModel() {
        return mStateModel;
    }

    public BaseRecyclerViewFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
