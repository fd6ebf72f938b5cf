/*
 * Drives a tablet retry row that shows a progress bar or an image depending on a loading flag,
 * wraps an included see-all card binding, and forwards taps to a retry presenter. Flag bits are
 * 0x1 for a change on the included binding, 0x2 for the item's loading ObservableBoolean, 0x4
 * presenter, 0x8 item and 0x10 full rebind. The loading flag is observed in local slot 1, so its
 * changes reach onFieldChange() and set 0x2. Invalidation, the pending check, the lifecycle owner
 * and each binding pass are also passed on to seeAllBinding.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.pickedcomment.viewmodel.IPickedCommentTapToRetryPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

public class RecyclerItemSeeAllTapToRetryPickedCommentTabletBindingImpl extends RecyclerItemSeeAllTapToRetryPickedCommentTabletBinding implements OnClickListener.ClickCallback {

    /**
     * Four slots; the included card layout is inserted into the root at slot 0 and lands in slot
     * 3, which the constructor casts to BaseCardBinding.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"recycler_item_see_all_picked_comment_tablet"}, new int[]{3}, new int[]{R.layout.recycler_item_see_all_picked_comment_tablet});
        VIEW_IDS = null;
    }

    public final View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final ImageView imageView;
    public long dirtyFlags = -1L;

    public RecyclerItemSeeAllTapToRetryPickedCommentTabletBindingImpl(DataBindingComponent _bindingComponent, View root) {
        this(
                _bindingComponent,
                root,
                ViewDataBinding.mapBindings(_bindingComponent, root, 4, INCLUDES, VIEW_IDS)
        );
    }

    public RecyclerItemSeeAllTapToRetryPickedCommentTabletBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the included binding and slot 1
        // for the loading flag.
        super(_bindingComponent, root, 2, (BaseCardBinding) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((IPickedCommentTapToRetryPresenter) variable);
        } else if (56 == variableId) {
            setItem((RetryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(IPickedCommentTapToRetryPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(RetryItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.seeAllBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only inside the included binding also counts, since executeBindings() runs
        // it.
        if (seeAllBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full rebind here redraws the card as well.
        this.seeAllBinding.invalidateAll();
        requestRebind();
    }

    public final boolean onChangeViewModel(BaseCardBinding ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Sets bit 0x2, which the 0x1a mask in executeBindings() picks up to recompute both
        // visibilities.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BaseCardBinding) object, fieldId);
            case 1:
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RetryItem item = this.item;
        PickedCommentCacheItemViewModel seeAllItemLoadingState = null;
        ObservableBoolean itemGetLoading = null;
        boolean itemGetLoadingGet = false;
        boolean itemGetLoadingGetItemIsLoading = false;

        // Mask 0x1a is loading, item or full. Example: after setItem() only 0x8 is set, so this
        // block runs and the inner 0x18 block reads the loading state too.
        if ((dirtyFlags & 0x1aL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (item != null) {
                    seeAllItemLoadingState = item.getLoadingState();
                }
            }
            if (item != null) {
                itemGetLoading = item.getLoading();
            }
            // Moves the slot 1 observer onto the current item's flag, or drops it when there is no
            // item or flag, so a later item's flag replaces the old one.
            updateRegistration(1, itemGetLoading);
            if (itemGetLoading != null) {
                itemGetLoadingGet = itemGetLoading.get();
            }
            // A null item or flag counts as not loading: the progress bar gets false and the image
            // gets true.
            itemGetLoadingGetItemIsLoading = !itemGetLoadingGet;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            // Runs only on a full rebind; the listener is a field, so it persists across passes.
            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            MyBindingAdapter.goneUnless(this.progressBar, itemGetLoadingGet);
            MyBindingAdapter.goneUnless(this.imageView, itemGetLoadingGetItemIsLoading);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.seeAllBinding.setCardItem(seeAllItemLoadingState);
        }

        // Called on every pass, whatever bits were set, so pending work in the included card runs
        // here.
        ViewDataBinding.executeBindingsOn(this.seeAllBinding);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg1) {
        IPickedCommentTapToRetryPresenter presenter = this.presenter;
        // With no presenter the tap is dropped.
        boolean hasPresenter = presenter != null;
        if (hasPresenter) {
            presenter.onClickPickedCommentTapToRetry();
        }
    }

}
