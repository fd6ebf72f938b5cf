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
    public final SwipeRefreshLayout retryButton;
    public final RecyclerView appBarLayout;
    public final FrameLayout frameLayout2;
    public final ToolbarTitleBinding toolbarTitle;
    public final AppBarLayout appBarLayout1;
    public ToolbarListener mHeaderViewModel;
    public IBaseRecyclerViewFragmentPresenter mPresenter;
    public ActionBarViewModel mStateModel;
    public BaseRecyclerViewFragmentViewModel mViewModel;

    public ListViewModel2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentNotFoundContainer, SwipeRefreshLayout retryButton, RecyclerView appBarLayout, FrameLayout frameLayout2, ToolbarTitleBinding toolbarTitle, AppBarLayout appBarLayout1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentNotFoundContainer = contentNotFoundContainer;
        this.retryButton = retryButton;
        this.appBarLayout = appBarLayout;
        this.frameLayout2 = frameLayout2;
        this.toolbarTitle = toolbarTitle;
        this.appBarLayout1 = appBarLayout1;
    }

    public abstract void setHeaderViewModel(ToolbarListener headerViewModel);
    public abstract void setPresenter(IBaseRecyclerViewFragmentPresenter presenter);
    public abstract void setStateModel(ActionBarViewModel stateModel);
    public abstract void setViewModel(BaseRecyclerViewFragmentViewModel viewModel);
}
