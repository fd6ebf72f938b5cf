/*
 * Abstract ViewDataBinding base for a list screen with pull-to-refresh, a not-found container and
 * a second frame, plus a presenter and a view model. The constructor stores each view and fills
 * alias fields that point at the same objects. Either list name reaches one RecyclerView, and any
 * of the three refresh names reaches one SwipeRefreshLayout. Subclasses implement the setters, and
 * the getters read mPresenter and mViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentRecyclerViewBinding extends ViewDataBinding {
    public final FrameLayout contentNotFoundContainer;
    /**
     * This is the SwipeRefreshLayout itself; swipeRefresh and swipeRefreshLayout hold the same
     * reference.
     */
    public final SwipeRefreshLayout tapToRetryContainer;
    public final RecyclerView recyclerView8;
    /**
     * The list and its pull-to-refresh layout under the other names the screens give them.
     */
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final FrameLayout frameLayout1;
    public IBaseRecyclerViewFragmentPresenter mPresenter;
    public BaseRecyclerViewFragmentViewModel mViewModel;

    public FragmentRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentNotFoundContainer, SwipeRefreshLayout tapToRetryContainer, RecyclerView recyclerView8, FrameLayout frameLayout1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentNotFoundContainer = contentNotFoundContainer;
        this.tapToRetryContainer = tapToRetryContainer;
        this.recyclerView8 = recyclerView8;
        this.recyclerView = recyclerView8;
        this.swipeRefresh = tapToRetryContainer;
        this.swipeRefreshLayout = tapToRetryContainer;
        this.frameLayout1 = frameLayout1;
    }

    /**
     * Implementations must store into mPresenter and mViewModel, or getPresenter and getViewModel
     * keep returning null.
     */
    public abstract void setPresenter(IBaseRecyclerViewFragmentPresenter presenter);
    public abstract void setViewModel(BaseRecyclerViewFragmentViewModel viewModel);

    public IBaseRecyclerViewFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public BaseRecyclerViewFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
