/*
 * Binds a cart screen made of an included list layout (contentLayout) and a purchase button. The
 * setters record the presenter, the toolbar model and the list view model as bits 0x4, 0x8 and
 * 0x1. executeBindings() forwards each of them to the included binding, then runs that binding's
 * own pass in the same call. Invalidation, pending checks and the lifecycle owner are passed down
 * to contentLayout too, so the two bindings stay in step. Button clicks call the presenter's
 * purchase handler.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mycart.IMyCartPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;

public class MyCartBinding extends BaseMyCartBinding implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    public static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root that holds the include; the included layout's binding lands in
        // bindings[2].
        sIncludes.setIncludes(0, new String[] { "fragment_recycler_view_with_title" }, new int[] { 2 }, new int[] { R.layout.fragment_recycler_view_with_title });
        sViewsWithIds = null;
    }

    
    public final android.view.View.OnClickListener clickListener;

    
    public long mDirtyFlags = -1L;

    
    public MyCartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    
    public MyCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the slot count: slot 0 watches the view model, and slot 1 belongs to the
        // included binding.
        super(bindingComponent, root, 2, (RoundRectButton) bindings[1], (LinearLayout) bindings[0], (FragmentRecyclerViewWithTitleBindingImpl) bindings[2]);

        
this.actionButton.setTag(null);
this.container.setTag(null);

        
this.setRootTag(root);
clickListener = new OnClickListener(this,1);
this.invalidateAll();
    }


    @Override
    public void setPresenter(IMyCartPresenter presenter) {
this.presenter = presenter;
        synchronized(this) {
    mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setFragment(ActionBarViewModel fragment) {
// Stored in toolbarViewModel, which executeBindings() reads back as fragment.
this.toolbarViewModel = fragment;
        synchronized(this) {
    mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BaseRecyclerViewFragmentViewModel viewModel) {
// Registered in slot 0 before it is stored, so change notices from the view model reach
// onChangeViewModel().
updateRegistration(0,viewModel);this.viewModel = viewModel;
        synchronized(this) {
    mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
long dirtyFlags = 0;
synchronized(this) {
    dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
        IMyCartPresenter presenter = this.presenter;
        ActionBarViewModel fragment = this.toolbarViewModel;
        BaseRecyclerViewFragmentViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x10L) != 0) {
            MyBindingAdapter.setRoundRectBorderColor(this.actionButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setBackgroundColor(this.actionButton, ThemeBindingHelper.linkColor());
            this.actionButton.setOnClickListener(clickListener);
        }
        // 0x11 means a new view model or setup. 0x14 and 0x18 likewise pair the presenter and
        // toolbar bits with setup, so the first pass hands all three to contentLayout even while
        // they are still null.
        if ((dirtyFlags & 0x11L) != 0) {
            this.contentLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The same presenter is passed under two types; a non-null presenter that does not
            // also implement IBaseRecyclerViewFragmentPresenter and ToolbarListener makes these
            // casts throw.
            this.contentLayout.setPresenter((IBaseRecyclerViewFragmentPresenter) presenter);
            this.contentLayout.setHeaderViewModel((ToolbarListener) presenter);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.contentLayout.setFragment(fragment);
        }
        // Runs contentLayout's pending bindings now, so the list reflects the values just passed
        // in before this pass returns.
        ViewDataBinding.executeBindingsOn(this.contentLayout);
    }

    
    @Override
    public final void onItemClick(int position, android.view.View view) {
        IMyCartPresenter presenter = this.presenter;

        if (presenter != null) {
            presenter.onPurchaseClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // Work pending in the included layout also counts, even when this binding's own bits are
        // clear.
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so both rerun their setup work.
        contentLayout.invalidateAll();
        requestRebind();
    }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            // Forwarded so the included binding observes with the same owner as this one.
            contentLayout.setLifecycleOwner(lifecycleOwner);
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel(((BaseRecyclerViewFragmentViewModel) object), fieldId);
        case 1 :
            return onChangeListViewModel(((FragmentRecyclerViewWithTitleBindingImpl) object), fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (29 == variableId) {
                    setPresenter((IMyCartPresenter) variable);
            }
            else if (48 == variableId) {
                    setFragment((ActionBarViewModel) variable);
            }
            else if (56 == variableId) {
                    setViewModel((BaseRecyclerViewFragmentViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only fieldId 0 sets 0x1, which makes the next pass call setViewModel() on contentLayout
     * again.
     */
    public final boolean onChangeViewModel(BaseRecyclerViewFragmentViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeListViewModel(FragmentRecyclerViewWithTitleBindingImpl listViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
}
