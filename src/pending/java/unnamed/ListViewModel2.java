package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;
import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ListViewModel2 extends ViewDataBinding {
    public final FrameLayout contentNotFoundContainer;
    public final SwipeRefreshLayout appBarLayout;
    public final RecyclerView retryButton;
    public final FrameLayout toolbarTitle;
    public final ToolbarTitleBinding toolbarTitleBinding6;
    public final AppBarLayout appBarLayout1;
    public ToolbarListener mHeaderViewModel;
    public IBaseRecyclerViewFragmentPresenter mPresenter;
    public ActionBarViewModel mStateModel;
    public BaseRecyclerViewFragmentViewModel mViewModel;

    public ListViewModel2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentNotFoundContainer, SwipeRefreshLayout appBarLayout, RecyclerView retryButton, FrameLayout toolbarTitle, ToolbarTitleBinding toolbarTitleBinding6, AppBarLayout appBarLayout1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentNotFoundContainer = contentNotFoundContainer;
        this.appBarLayout = appBarLayout;
        this.retryButton = retryButton;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTitleBinding6 = toolbarTitleBinding6;
        this.appBarLayout1 = appBarLayout1;
    }

    public abstract void setHeaderViewModel(ToolbarListener headerViewModel);
    public abstract void setPresenter(IBaseRecyclerViewFragmentPresenter presenter);
    public abstract void setStateModel(ActionBarViewModel stateModel);
    public abstract void setViewModel(BaseRecyclerViewFragmentViewModel viewModel);
}
