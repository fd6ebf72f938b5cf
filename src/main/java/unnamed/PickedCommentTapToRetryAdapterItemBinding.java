/*
 * Binds a retry row made of a clickable root, a progress bar, an image and an included
 * picked-comment cache layout, driven by a RetryItem view model and a presenter. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, updates just the views each bit affects, then runs the included
 * binding. Clicks on the root reach onItemClick, which hands them to the presenter.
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

public class PickedCommentTapToRetryAdapterItemBinding extends PickedCommentTapToRetryAdapterItemBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit set of pending work: 1 and 2 come from observed field changes, 4 from setPresenter, 8
     * from setViewModel and 16 from invalidateAll; starting at -1 marks everything dirty.
     */
    public long mDirtyFlags = -1L;

    public final ProgressBar progressBar;
    public final ConstraintLayout constraintRoot;
    public final ImageView imageView;

    public final View.OnClickListener clickListener;

    static {
        // The root (view index 0) includes the cache layout, whose binding takes slot 3 of the
        // four mapped views; the constructor reads it from bindings[3].
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"recycler_item_picked_comment_cache"}, new int[]{3}, new int[]{R.layout.recycler_item_picked_comment_cache});
        sViewsWithIds = null;
    }

    public PickedCommentTapToRetryAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a four-slot array: 0 root, 1 progress bar, 2 image,
        // 3 included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PickedCommentTapToRetryAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (RecyclerItemPickedCommentCacheBindingImpl) bindings[3]);

        constraintRoot = (ConstraintLayout) bindings[0];
        constraintRoot.setTag(null);

        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);

        imageView = (ImageView) bindings[2];
        imageView.setTag(null);

        setRootTag(root);
        // Click id 1 is passed back to onItemClick through the ClickCallback this class
        // implements.
        clickListener = new OnClickListener(this, 1);
        // Sets bit 16, the only bit that installs the click listener and theme filter, so that
        // setup happens on the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding counts too, since executeBindings runs it at the end of every pass.
        if (pickedCommentCache.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        pickedCommentCache.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valid = true;
        // IDs 29 and 56 match the ones the two setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows the variable was not taken.
        if (29 == variableId) {
            setPresenter((IPickedCommentTapToRetryPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((RetryItem) variable);
        } else {
            valid = false;
        }
        return valid;
    }

    public void setPresenter(IPickedCommentTapToRetryPresenter Presenter) {
        mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(29);
        // No branch in executeBindings tests bit 4; the presenter is read only when a click
        // happens, so replacing it affects the next click.
        super.requestRebind();
    }

    public void setViewModel(RetryItem ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        super.setLifecycleOwner(viewLifecycleOwner);
        pickedCommentCache.setLifecycleOwner(viewLifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItem((RecyclerItemPickedCommentCacheBindingImpl) object, fieldId);
            case 1:
                // Local field 1 is the loading flag registered in executeBindings; its changes set
                // bit 2.
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelItem(RecyclerItemPickedCommentCacheBindingImpl viewModelItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during binding
            // set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        boolean loadingNegated = false;
        boolean loadingBoolean = false;
        PickedCommentCacheItemViewModel loadingState = null;

        RetryItem viewModel = mViewModel;
        ObservableBoolean loading;
        // 0x1a covers bits 2, 8 and 16, which are a loading change, a new view model or a full
        // invalidate. Example: if only loading toggles, flags are 2; 2 & 0x1a is nonzero but 2 &
        // 0x18 is zero, so visibility updates and the cache detail is left as it is.
        if ((dirtyFlags & 0x1aL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingState();
                }
            }
            if (viewModel != null) {
                loading = viewModel.getLoading();
            } else {
                loading = null;
            }
            // Moves the observer to the current view model's loading flag, or to none, so later
            // toggles reach onChangeLoading.
            updateRegistration(1, loading);
            if (loading != null) {
                loadingBoolean = loading.get();
            }
            // With no view model or no flag, loadingBoolean stays false and loadingNegated is
            // true.
            loadingNegated = !loadingBoolean;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only under bit 16. setViewModel sets 8, and 8 & 0x10 is 0, so the listener is
            // not re-attached for each new item.
            constraintRoot.setOnClickListener(clickListener);
            MyBindingAdapterKt.setEnableThemeFilter(progressBar, true);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The progress bar and the image always receive opposite values.
            MyBindingAdapter.goneUnless(progressBar, loadingBoolean);
            MyBindingAdapter.goneUnless(imageView, loadingNegated);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            pickedCommentCache.setDetail(loadingState);
        }
        // Runs the included binding on every pass, even when no flag here is set.
        ViewDataBinding.executeBindingsOn(pickedCommentCache);
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int viewId, View view) {
        boolean PresenterNull = false;
        IPickedCommentTapToRetryPresenter Presenter = mPresenter;
        PresenterNull = Presenter != null;
        // With no presenter the click is ignored.
        if (PresenterNull) {
            Presenter.onClickPickedCommentTapToRetry();
        }
    }
}
