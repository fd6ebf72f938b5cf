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
    public final RecyclerViewFragmentBinding3 contentLayout;
    public IMyCartPresenter presenter;
    public ToolbarViewModel toolbarViewModel;
    public BaseRecyclerViewFragmentViewModel viewModel;

    public BaseMyCartBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundRectButton actionButton, LinearLayout container, RecyclerViewFragmentBinding3 contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.contentLayout = contentLayout;
    }

    public abstract void setPresenter(IMyCartPresenter presenter);
    public abstract void setFragment(ToolbarViewModel toolbarViewModel);
    public abstract void setViewModel(BaseRecyclerViewFragmentViewModel viewModel);
}
