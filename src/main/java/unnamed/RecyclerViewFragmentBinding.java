/*
 * Binds a list fragment screen with a swipe-refresh list, a loading frame holding a progress bar,
 * and included tap-to-retry and content-not-found layouts. The view model's observable booleans
 * decide which containers are shown. setViewModel() registers the view model in slot 6, and
 * executeBindings() registers its nested observables in slots 0 to 5. A change in any of them sets
 * a bit in mDirtyFlags through onFieldChange() and leads to another pass. The loading frame and
 * the retry container are shown only when their own flag and isContentEmpty are both true. Clicks
 * on the retry container reach onItemClick(), which forwards them to the presenter.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

public class RecyclerViewFragmentBinding extends FragmentRecyclerViewBinding implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: the retry container (index 1) includes tap_to_retry at slot 5, and the
        // not-found container (index 2) includes content_not_found at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"tap_to_retry"}, new int[]{5}, new int[]{R.layout.tap_to_retry});
        sIncludes.setIncludes(2, new String[]{"content_not_found"}, new int[]{6}, new int[]{R.layout.content_not_found});
        // The refresh layout and the list are found by id and placed in slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    /**
     * A single click listener with callback id 1 routes taps back to onItemClick().
     */
    public final View.OnClickListener retryClickListener;
    /**
     * Bits: 0x1 empty, 0x2 not-found showing, 0x4 retry showing, 0x8 not-found model, 0x10 retry
     * model, 0x20 loading, 0x40 view model, 0x80 presenter, 0x100 full rebind; 0x200 and above are
     * set only as local flags inside executeBindings().
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final TapToRetryBinding tapToRetryBinding;
    public final ContentNotFoundBindingBase contentNotFoundBinding;
    public final FrameLayout loadingFrame;
    public final ProgressBar progressBar;

    public RecyclerViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setPresenter((IBaseRecyclerViewFragmentPresenter) variable);
                break;
            case 56:
                setViewModel((BaseRecyclerViewFragmentViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object state, int fieldId) {
        // Local ids 0 to 6 must match the slots registered by updateRegistration(n, observable) in the binding
        // pass.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsEmpty((ObservableBoolean) state, fieldId);
            case 1:
                return onChangeContentNotFoundIsShowing((ObservableBoolean) state, fieldId);
            case 2:
                return onChangeTapToRetryIsShowing((ObservableBoolean) state, fieldId);
            case 3:
                return onChangeContentNotFound((ContentNotFoundViewModel) state, fieldId);
            case 4:
                return onChangeTapToRetry((TapToRetryViewModel) state, fieldId);
            case 5:
                return onChangeViewModelIsLoading((ObservableBoolean) state, fieldId);
            case 6:
                return onChangeViewModel((BaseRecyclerViewFragmentViewModel) state, fieldId);
        }
        return false;
    }

    /**
     * Slot 5: only field id 0 sets 0x20, which is in mask 0x161 for the loading frame.
     */
    public final boolean onChangeViewModelIsLoading(ObservableBoolean viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2: only field id 0 sets 0x4, which is in mask 0x155 for the retry container.
     */
    public final boolean onChangeTapToRetryIsShowing(ObservableBoolean viewModelTapToRetryIsShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tapToRetryBinding.hasPendingBindings())
            return true;
        if (contentNotFoundBinding.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask tested in executeBindings() except 0x10400, so a full rebind
            // refreshes all views.
            mDirtyFlags = 0x100L;
        }
        tapToRetryBinding.invalidateAll();
        contentNotFoundBinding.invalidateAll();
        requestRebind();
    }

    public RecyclerViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, 0 to 6. Binding index 2 is the not-found
        // container, 7 the refresh layout, 8 the list and 1 the retry container, given in the
        // order the base constructor takes them.
        super(bindingComponent, root, 7,
                (FrameLayout) bindings[2],
                (SwipeRefreshLayout) bindings[7],
                (RecyclerView) bindings[8],
                (FrameLayout) bindings[1]);
        contentNotFoundContainer.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        tapToRetryBinding = (TapToRetryBinding) bindings[5];
        setContainedBinding(tapToRetryBinding);
        contentNotFoundBinding = (ContentNotFoundBindingBase) bindings[6];
        setContainedBinding(contentNotFoundBinding);
        loadingFrame = (FrameLayout) bindings[3];
        loadingFrame.setTag(null);
        progressBar = (ProgressBar) bindings[4];
        progressBar.setTag(null);
        tapToRetryContainer.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll(), because the first bind passes it to the retry
        // container.
        retryClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setPresenter(IBaseRecyclerViewFragmentPresenter presenter) {
        // 0x80 is in no mask in executeBindings(), so a new presenter rebinds nothing. mPresenter
        // is read only when the retry container is clicked.
        mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0: only field id 0 sets 0x1, which is in masks 0x155 and 0x161. A change in
     * isContentEmpty therefore recomputes the visibility of both the loading frame and the retry
     * container.
     */
    public final boolean onChangeViewModelIsEmpty(ObservableBoolean viewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(BaseRecyclerViewFragmentViewModel viewModel) {
        // Registers the view model itself in slot 6 before storing it, so its own change events
        // also set 0x40 through onChangeViewModel().
        updateRegistration(6, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, View clickedView) {
        // presenter
        IBaseRecyclerViewFragmentPresenter presenter = mPresenter;
        // viewModel
        BaseRecyclerViewFragmentViewModel viewModel = mViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onTapToRetryClicked(viewModel);
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tapToRetryBinding.setLifecycleOwner(lifecycleOwner);
        contentNotFoundBinding.setLifecycleOwner(lifecycleOwner);
    }


    /**
     * Slot 1: 0x2 is only in mask 0x14a, so a change updates just the not-found container's
     * visibility.
     */
    public final boolean onChangeContentNotFoundIsShowing(ObservableBoolean viewModelContentNotFoundIsShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3: 0x8 is in masks 0x14a and 0x148, so both the container's visibility and the model of
     * the included not-found binding are refreshed.
     */
    public final boolean onChangeContentNotFound(ContentNotFoundViewModel contentNotFound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4: 0x10 is in masks 0x155 and 0x150, so both the retry container's visibility and the
     * model of the included retry binding are refreshed.
     */
    public final boolean onChangeTapToRetry(TapToRetryViewModel tapToRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 sets the same 0x40 bit as setViewModel(). 0x40 is in every mask except 0x100 and
     * 0x10400, so a change to the whole view model re-reads all nested observables.
     */
    public final boolean onChangeViewModel(BaseRecyclerViewFragmentViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelContentNotFoundIsShowing = false;
        boolean viewModelTapToRetryIsShowing = false;
        ObservableBoolean viewModelIsEmpty = null;
        ObservableBoolean viewModelContentNotFoundIsShowing1 = null;

        BaseRecyclerViewFragmentViewModel viewModel = mViewModel;
        ObservableBoolean viewModelTapToRetryIsShowing1 = null;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingIsShowing = false;

        int viewModelIsLoadingIsShowingVisibility = View.VISIBLE;
        int viewModelIsEmptyVisibility = View.VISIBLE;
        int viewModelContentNotFoundVisibility = View.VISIBLE;
        boolean viewModelIsLoadingIsShowingViewModelIsEmptyIsShowingVisibility = false;
        ContentNotFoundViewModel viewModelContentNotFound = null;
        TapToRetryViewModel viewModelTapToRetry = null;
        boolean viewModelIsShowingIsShowingVisibility = false;
        boolean viewModelIsEmptyIsShowing = false;
        // 0x17f is every own bit except 0x80, so a change to the presenter alone skips all
        // observable reads.
        if ((dirtyFlags & 0x17f) != 0) {


            // 0x14a covers a full rebind, the view model, the not-found model or its isShowing
            // flag. A null view model or a null model leaves isShowing false, so the container
            // becomes GONE.
            if ((dirtyFlags & 0x14a) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentNotFoundViewModel
                    viewModelContentNotFound = viewModel.getContentNotFoundViewModel();
                }
                updateRegistration(3, viewModelContentNotFound);



                if (viewModelContentNotFound != null) {
                    // read viewModel.contentNotFoundViewModel.isShowing
                    viewModelContentNotFoundIsShowing1 = viewModelContentNotFound.isShowing();
                }
                updateRegistration(1, viewModelContentNotFoundIsShowing1);


                // read viewModel.contentNotFoundViewModel.isShowing.get()
                viewModelContentNotFoundIsShowing = viewModelContentNotFoundIsShowing1 != null ? viewModelContentNotFoundIsShowing1.get() : false;
                if ((dirtyFlags & 0x14a) != 0) {
                    if (viewModelContentNotFoundIsShowing) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.contentNotFoundViewModel.isShowing.get() ? 0 : 8
                viewModelContentNotFoundVisibility = (viewModelContentNotFoundIsShowing) ? (View.VISIBLE) : View.GONE;
            }
            // 0x155 covers a full rebind, the view model, the retry model, its isShowing flag or
            // isContentEmpty.
            if ((dirtyFlags & 0x155) != 0) {
                if (viewModel != null) {
                    // read viewModel.tapToRetryViewModel
                    viewModelTapToRetry = viewModel.getTapToRetryViewModel();
                }
                updateRegistration(4, viewModelTapToRetry);



                if (viewModelTapToRetry != null) {
                    // read viewModel.tapToRetryViewModel.isShowing
                    viewModelTapToRetryIsShowing1 = viewModelTapToRetry.isShowing;
                }
                updateRegistration(2, viewModelTapToRetryIsShowing1);


                // read viewModel.tapToRetryViewModel.isShowing.get()
                viewModelTapToRetryIsShowing = viewModelTapToRetryIsShowing1 != null ? viewModelTapToRetryIsShowing1.get() : false;
                // The 0x10000 bit, set when retry is showing, is one of the two local bits that
                // gate the isContentEmpty read below.
                if ((dirtyFlags & 0x155) != 0) {
                    if (viewModelTapToRetryIsShowing) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            // 0x161 covers a full rebind, the view model, isLoading or isContentEmpty.
            if ((dirtyFlags & 0x161) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateRegistration(5, viewModelIsLoading);


                // read viewModel.isLoading.get()
                viewModelIsLoadingIsShowing = viewModelIsLoading != null ? viewModelIsLoading.get() : false;
                // The 0x400 bit, set when loading, is the other local bit that gates the
                // isContentEmpty read.
                if ((dirtyFlags & 0x161) != 0) {
                    if (viewModelIsLoadingIsShowing) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // isContentEmpty is read and registered in slot 0 only when loading or retry showing is
        // true. Otherwise viewModelIsEmptyIsShowing stays false, and both && results below come
        // out false, giving GONE, exactly as they would with the value read.
        if ((dirtyFlags & 0x10400) != 0) {


            if (viewModel != null) {
                // read viewModel.isContentEmpty
                viewModelIsEmpty = viewModel.isContentEmpty();
            }
            updateRegistration(0, viewModelIsEmpty);


            // read viewModel.isContentEmpty.get()
            viewModelIsEmptyIsShowing = viewModelIsEmpty != null ? viewModelIsEmpty.get() : false;
        }
        // Example: loading true and content empty true give VISIBLE. Loading true with content
        // empty false gives GONE, and so does loading false.
        if ((dirtyFlags & 0x161) != 0) {

            // read viewModel.isLoading.get() && viewModel.isContentEmpty.get()
            viewModelIsLoadingIsShowingViewModelIsEmptyIsShowingVisibility = viewModelIsLoadingIsShowing ? viewModelIsEmptyIsShowing : false;
            if ((dirtyFlags & 0x161) != 0) {
                if (viewModelIsLoadingIsShowingViewModelIsEmptyIsShowingVisibility) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            // read (viewModel.isLoading.get() && viewModel.isContentEmpty.get()) ? 0 : 8
            viewModelIsLoadingIsShowingVisibility = (viewModelIsLoadingIsShowingViewModelIsEmptyIsShowingVisibility) ? (View.VISIBLE) : View.GONE;
        }
        // Same rule for the retry container: retry showing and content empty must both be true for
        // VISIBLE.
        if ((dirtyFlags & 0x155) != 0) {

            // read viewModel.tapToRetryViewModel.isShowing.get() && viewModel.isContentEmpty.get()
            viewModelIsShowingIsShowingVisibility = viewModelTapToRetryIsShowing ? viewModelIsEmptyIsShowing : false;
            if ((dirtyFlags & 0x155) != 0) {
                if (viewModelIsShowingIsShowingVisibility) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // read (viewModel.tapToRetryViewModel.isShowing.get() && viewModel.isContentEmpty.get()) ? 0 : 8
            viewModelIsEmptyVisibility = (viewModelIsShowingIsShowingVisibility) ? (View.VISIBLE) : View.GONE;
        }

        if ((dirtyFlags & 0x14a) != 0) {
            this.contentNotFoundContainer.setVisibility(viewModelContentNotFoundVisibility);
        }
        // Masks 0x150 and 0x148 leave out the showing and empty bits. Each included binding
        // therefore gets a new model only when that model, the view model or a full rebind
        // changes.
        if ((dirtyFlags & 0x150) != 0) {
            tapToRetryBinding.setViewModel(viewModelTapToRetry);
        }
        if ((dirtyFlags & 0x148) != 0) {
            contentNotFoundBinding.setViewModel(viewModelContentNotFound);
        }
        if ((dirtyFlags & 0x161) != 0) {
            this.loadingFrame.setVisibility(viewModelIsLoadingIsShowingVisibility);
        }
        // Only on a full rebind is the progress bar theme filter enabled and the retry click
        // listener attached.
        if ((dirtyFlags & 0x100) != 0) {
            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
            this.tapToRetryContainer.setOnClickListener(this.retryClickListener);
        }
        if ((dirtyFlags & 0x155) != 0) {
            this.tapToRetryContainer.setVisibility(viewModelIsEmptyVisibility);
        }
        // Included bindings are executed last, after their models are set above.
        ViewDataBinding.executeBindingsOn(tapToRetryBinding);
        ViewDataBinding.executeBindingsOn(contentNotFoundBinding);
    }

}
