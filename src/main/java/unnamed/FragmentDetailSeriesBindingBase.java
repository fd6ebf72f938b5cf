/*
 * Abstract ViewDataBinding base for a refreshable list screen with a not-found container, two
 * image views and a frame container, plus a presenter and a view model. The constructor stores
 * each view. Two extra fields point at the same list and refresh layout under other names.
 * Subclasses implement the setters, while the getters read mPresenter and mViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDetailSeriesBindingBase extends ViewDataBinding {
    public final FrameLayout contentNotFoundContainer;
    public final ImageView closeImageButton;
    public final ImageView mockRight;
    public final SwipeRefreshLayout swipeRefreshLayout11;
    public final RecyclerView recyclerView12;
    public final SwipeRefreshLayout pullToRefreshLayout;
    public final RecyclerView recyclerView;
    public final FrameLayout recentBookFrameContainer;
    public IBaseRecyclerViewFragmentPresenter mPresenter;
    public FragmentViewModel mViewModel;

    public FragmentDetailSeriesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentNotFoundContainer, ImageView closeImageButton, ImageView mockRight, SwipeRefreshLayout swipeRefreshLayout11, RecyclerView recyclerView12, FrameLayout recentBookFrameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentNotFoundContainer = contentNotFoundContainer;
        this.closeImageButton = closeImageButton;
        this.mockRight = mockRight;
        this.swipeRefreshLayout11 = swipeRefreshLayout11;
        this.recyclerView12 = recyclerView12;
        // pullToRefreshLayout and recyclerView point to the same objects as swipeRefreshLayout11
        // and recyclerView12, so code using either name works on one view.
        this.pullToRefreshLayout = swipeRefreshLayout11;
        this.recyclerView = recyclerView12;
        this.recentBookFrameContainer = recentBookFrameContainer;
    }

    /**
     * getPresenter and getViewModel return mPresenter and mViewModel, so these setters must store
     * into those fields or the getters keep returning null.
     */
    public abstract void setPresenter(IBaseRecyclerViewFragmentPresenter presenter);
    public abstract void setViewModel(FragmentViewModel viewModel);

    public IBaseRecyclerViewFragmentPresenter getPresenter() {
        return mPresenter;
    }

    public FragmentViewModel getViewModel() {
        return mViewModel;
    }
}
