/*
 * Holds the views of a recycler list layout and the presenter and view model that a subclass binds
 * into them. The constructor only stores the views it is given, and passes the root, binding
 * component and observed-field count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentRecyclerViewCardBackgroundBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    /**
     * The subclass fills this from binding slot 6, the view found by the pull-to-refresh id, and
     * then sets its visibility and retry click listener.
     */
    public final SwipeRefreshLayout retryContainer;
    public final RecyclerView recyclerView7;
    public final FrameLayout frameLayout1;
    /**
     * Stays null until the subclass setter runs; a retry tap with no presenter does nothing.
     */
    public IBaseRecyclerViewFragmentPresenter presenter;
    public BaseRecyclerViewFragmentViewModel viewModel;

    public FragmentRecyclerViewCardBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame, SwipeRefreshLayout retryContainer, RecyclerView recyclerView7, FrameLayout frameLayout1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.retryContainer = retryContainer;
        this.recyclerView7 = recyclerView7;
        this.frameLayout1 = frameLayout1;
    }
}
