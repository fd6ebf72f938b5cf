/*
 * Binds a recycler-view fragment screen: a title toolbar, a tap-to-retry panel, a
 * content-not-found panel, a loading overlay and a list. It is driven by a
 * BaseRecyclerViewFragmentViewModel plus header, state and presenter objects. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, re-reads the view model's observables, re-registers
 * listeners on them, and pushes visibilities and child view models to the views. The three
 * included bindings are invalidated, given the lifecycle owner and executed together with this
 * one, and the retry button's clicks come back through onItemClick to the presenter.
 */
package unnamed;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;
import com.google.android.material.appbar.AppBarLayout;

public class FragmentRecyclerViewWithTitleBindingImpl extends FragmentRecyclerViewWithTitleBinding implements com.belroto.meb.generated.callback.OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final TapToRetryBinding tapToRetry;
    public final ContentNotFoundBindingBase contentNotFound;
    public final FrameLayout mboundView4;
    public final ProgressBar mboundView5;
    public final View.OnClickListener mCallback1;

    static {
        // Eleven slots in total; slots 1, 2 and 3 are views that each contain one included layout,
        // and those includes are bound into slots 6, 7 and 8 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_title_with_action_button"},
            new int[] {6},
            new int[] {R.layout.toolbar_title_with_action_button});
        sIncludes.setIncludes(2, 
            new String[] {"tap_to_retry"},
            new int[] {7},
            new int[] {R.layout.tap_to_retry});
        sIncludes.setIncludes(3, 
            new String[] {"content_not_found"},
            new int[] {8},
            new int[] {R.layout.content_not_found});
        // The pull-to-refresh layout and the recycler view are reached by id alone, so they land
        // in slots 9 and 10 without any binding logic.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    public FragmentRecyclerViewWithTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentRecyclerViewWithTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local observable slots, numbered 0 to 7, as used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 8
            , (FrameLayout) bindings[3]
            , (SwipeRefreshLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (FrameLayout) bindings[2]
            , (ToolbarTitleBinding) bindings[6]
            , (AppBarLayout) bindings[1]
            );
        // Each mapped view has its data binding marker tag cleared once it has been assigned.
        this.contentNotFoundContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tapToRetry = (TapToRetryBinding) bindings[7];
        // setContainedBinding records this binding as the parent of the include.
        setContainedBinding(this.tapToRetry);
        this.contentNotFound = (ContentNotFoundBindingBase) bindings[8];
        setContainedBinding(this.contentNotFound);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.retryButton.setTag(null);
        this.appBarLayout.setTag(null);
        setRootTag(root);
        // The listener is created with this binding as its click callback and source id 1;
        // onItemClick does not check the source id, since this is the only callback created.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-invalidation bit. It is part of every mask executeBindings
                // tests except 0x82000, so one pass recomputes every visibility and reruns the
                // setup block that tests 0x800 alone.
                mDirtyFlags = 0x800L;
        }
        // The includes are invalidated too, so their own bindings are redone in the same pass.
        toolbarTitle.invalidateAll();
        tapToRetry.invalidateAll();
        contentNotFound.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending for this binding as well, because executeBindings
        // runs the includes through executeBindingsOn.
        if (toolbarTitle.hasPendingBindings()) {
            return true;
        }
        if (tapToRetry.hasPendingBindings()) {
            return true;
        }
        if (contentNotFound.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes the four known variable ids to their setters; any other id returns false.
        if (47 == variableId) {
            setHeaderViewModel((ToolbarListener) variable);
        }
        else if (29 == variableId) {
            setPresenter((IBaseRecyclerViewFragmentPresenter) variable);
        }
        else if (48 == variableId) {
            setStateModel((ActionBarViewModel) variable);
        }
        else if (56 == variableId) {
            setViewModel((BaseRecyclerViewFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderViewModel(ToolbarListener headerViewModel) {
        this.mHeaderViewModel = headerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setPresenter(IBaseRecyclerViewFragmentPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x200. The presenter is only read when the
            // retry button is clicked, so setting it triggers a pass that changes nothing on
            // screen.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setStateModel(ActionBarViewModel stateModel) {
        this.mStateModel = stateModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setViewModel(BaseRecyclerViewFragmentViewModel ViewModel) {
        // Registering the view model as local slot 7 makes a whole-object change on it come back
        // through onChangeViewModel as bit 0x80. Passing a new object replaces the earlier
        // registration.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to each include so that their lifecycle-aware bindings follow the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarTitle.setLifecycleOwner(lifecycleOwner);
        tapToRetry.setLifecycleOwner(lifecycleOwner);
        contentNotFound.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot the observable was registered under; an unknown slot returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeContentEmpty((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeContentNotFoundShowing((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTapToRetryShowing((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeContentNotFoundModel((ContentNotFoundViewModel) object, fieldId);
            case 4 :
                return onChangeHeaderModel((ToolbarTitleBinding) object, fieldId);
            case 5 :
                return onChangeTapToRetryModel((TapToRetryViewModel) object, fieldId);
            case 6 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((BaseRecyclerViewFragmentViewModel) object, fieldId);
            default:
                return false;
        }
    }
    public final boolean onChangeContentEmpty(ObservableBoolean ContentEmpty, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which asks the framework for a rebind;
        // any other field id of this observable is ignored. Each of the other onChange handlers
        // follows the same pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeContentNotFoundShowing(ObservableBoolean ContentNotFoundShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeTapToRetryShowing(ObservableBoolean TapToRetryShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeContentNotFoundModel(ContentNotFoundViewModel ContentNotFoundModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeHeaderModel(ToolbarTitleBinding HeaderModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeTapToRetryModel(TapToRetryViewModel TapToRetryModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModel(BaseRecyclerViewFragmentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags inside one lock means a change arriving mid-binding
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarListener headerViewModel = mHeaderViewModel;
        ActionBarViewModel stateModel = mStateModel;
        BaseRecyclerViewFragmentViewModel viewModel = mViewModel;
        ObservableBoolean contentEmptyFallback = null;
        // Stays VISIBLE unless the retry mask is dirty and the retry condition fails, in which
        // case it becomes GONE.
        int retryVisibility = View.VISIBLE;
        ContentNotFoundViewModel contentNotFoundModel;
        int contentNotFoundVisibility;
        TapToRetryViewModel tapToRetryModel;
        boolean tapToRetryShowingGet;
        boolean viewModelIsLoadingGet;
        // 0x8ef is exactly the union of the three masks used below (0x88a, 0x8a5 and 0x8c1), so
        // this block runs when any of them is dirty.
        if ((dirtyFlags & 0x8efL) != 0) {
            // Bits 1, 3, 7 and 11: the content-not-found showing flag, its model, the view model,
            // or a full invalidation.
            long contentNotFoundFlags = dirtyFlags & 0x88aL;
            if (contentNotFoundFlags != 0) {
                if (viewModel != null) {
                    contentNotFoundModel = viewModel.getContentNotFoundViewModel();
                } else {
                    contentNotFoundModel = null;
                }
                // Re-registering slot 3 on each pass follows the current model; a null model
                // leaves slot 3 with nothing to observe.
                updateRegistration(3, contentNotFoundModel);
                ObservableBoolean contentNotFoundShowing;
                if (contentNotFoundModel != null) {
                    contentNotFoundShowing = contentNotFoundModel.isShowing();
                } else {
                    contentNotFoundShowing = null;
                }
                updateRegistration(1, contentNotFoundShowing);
                boolean contentNotFoundShowingGet;
                if (contentNotFoundShowing != null) {
                    contentNotFoundShowingGet = contentNotFoundShowing.get();
                } else {
                    contentNotFoundShowingGet = false;
                }
                if (contentNotFoundFlags != 0) {
                    dirtyFlags |= contentNotFoundShowingGet ? 32768L : 16384L;
                }
                // Example: a model whose showing flag is true gives VISIBLE; a null view model
                // gives a null model, the value false, and so GONE.
                if (!contentNotFoundShowingGet) {
                    contentNotFoundVisibility = View.GONE;
                } else {
                    contentNotFoundVisibility = View.VISIBLE;
                }
            } else {
                // These defaults are never applied, because the two calls that use them test 0x88a
                // and 0x888, which lie within the same bits.
                contentNotFoundModel = null;
                contentNotFoundVisibility = View.VISIBLE;
            }
            // Bits 0, 2, 5, 7 and 11; the content-empty bit is included because the retry button's
            // visibility depends on it.
            long tapToRetryFlags = dirtyFlags & 0x8a5L;
            if (tapToRetryFlags != 0) {
                if (viewModel != null) {
                    tapToRetryModel = viewModel.getTapToRetryViewModel();
                } else {
                    tapToRetryModel = null;
                }
                updateRegistration(5, tapToRetryModel);
                ObservableBoolean tapToRetryShowing;
                if (tapToRetryModel != null) {
                    tapToRetryShowing = tapToRetryModel.isShowing;
                } else {
                    tapToRetryShowing = null;
                }
                updateRegistration(2, tapToRetryShowing);
                if (tapToRetryShowing != null) {
                    tapToRetryShowingGet = tapToRetryShowing.get();
                } else {
                    tapToRetryShowingGet = false;
                }
                if (tapToRetryFlags != 0) {
                    // When tap to retry is showing, bit 0x80000 (524288) is added; the 0x82000
                    // test below uses it to decide whether content emptiness must be read.
                    dirtyFlags |= tapToRetryShowingGet ? 524288L : 262144L;
                }
            } else {
                tapToRetryModel = null;
                tapToRetryShowingGet = false;
            }
            // Bits 0, 6, 7 and 11: content empty, loading, view model and invalidation.
            long loadingFlags = dirtyFlags & 0x8c1L;
            if (loadingFlags != 0) {
                ObservableBoolean viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                updateRegistration(6, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                } else {
                    viewModelIsLoadingGet = false;
                }
                if (loadingFlags != 0) {
                    // Likewise, loading true adds bit 0x2000 (8192), the other bit checked by
                    // 0x82000.
                    dirtyFlags |= viewModelIsLoadingGet ? 8192L : 4096L;
                }
            } else {
                viewModelIsLoadingGet = false;
            }
        } else {
            tapToRetryModel = null;
            contentNotFoundModel = null;
            contentNotFoundVisibility = View.VISIBLE;
            tapToRetryShowingGet = false;
            viewModelIsLoadingGet = false;
        }
        // the empty-content state is read only while loading or while tap to retry is showing
        boolean viewModelIsContentEmptyGet;
        // Example: loading true with retry hidden sets 0x2000, so isContentEmpty is read and
        // registered as slot 0. With both false, the value stays false and slot 0 is not
        // re-registered in this pass.
        if ((dirtyFlags & 0x82000L) != 0) {
            // contentEmptyFallback is always null, so a null view model yields a null observable
            // and a false value.
            ObservableBoolean viewModelIsContentEmpty = viewModel != null ? viewModel.isContentEmpty() : contentEmptyFallback;
            updateRegistration(0, viewModelIsContentEmpty);
            if (viewModelIsContentEmpty != null) {
                viewModelIsContentEmptyGet = viewModelIsContentEmpty.get();
            } else {
                viewModelIsContentEmptyGet = false;
            }
        } else {
            viewModelIsContentEmptyGet = false;
        }
        long loadingBindFlags = dirtyFlags & 0x8c1L;
        int loadingVisibility;
        if (loadingBindFlags != 0) {
            boolean showLoading;
            // The overlay is shown only while loading with empty content; for example, loading
            // with items already present gives GONE.
            if (viewModelIsLoadingGet) {
                showLoading = viewModelIsContentEmptyGet;
            } else {
                showLoading = false;
            }
            if (loadingBindFlags != 0) {
                dirtyFlags |= showLoading ? 2097152L : 1048576L;
            }
            if (!showLoading) {
                loadingVisibility = View.GONE;
            } else {
                loadingVisibility = View.VISIBLE;
            }
        } else {
            loadingVisibility = View.VISIBLE;
        }
        long retryBindFlags = dirtyFlags & 0x8a5L;
        if (retryBindFlags != 0) {
            // This overwrite must come after the loading block, which has already used the real
            // content-empty value. From here on the variable means "content empty and tap to retry
            // showing".
            if (!tapToRetryShowingGet) {
                viewModelIsContentEmptyGet = false;
            }
            if (retryBindFlags != 0) {
                dirtyFlags |= viewModelIsContentEmptyGet ? 131072L : 65536L;
            }
            // Example: tap to retry showing with an empty list keeps the button VISIBLE; showing
            // with items, or not showing, gives GONE.
            if (!viewModelIsContentEmptyGet) {
                retryVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x88aL) != 0) {
            // Each view is touched only when one of the bits its value depends on is dirty, so
            // unrelated changes skip these calls.
            this.contentNotFoundContainer.setVisibility(contentNotFoundVisibility);
        }
        if ((dirtyFlags & 0x8a0L) != 0) {
            this.tapToRetry.setViewModel(tapToRetryModel);
        }
        if ((dirtyFlags & 0x888L) != 0) {
            this.contentNotFound.setViewModel(contentNotFoundModel);
        }
        if ((dirtyFlags & 0x8c1L) != 0) {
            this.mboundView4.setVisibility(loadingVisibility);
        }
        // Bit 0x800 is set only by invalidateAll. The theme filter, click listener and header
        // background are therefore applied once at construction and again after each full
        // invalidation.
        if ((dirtyFlags & 0x800L) != 0) {
            MyBindingAdapterKt.setEnableThemeFilter(this.mboundView5, true);
            this.retryButton.setOnClickListener(mCallback1);
            ViewBindingAdapter.setBackground(this.appBarLayout, ThemeBindingHelper.headerBackground());
        }
        if ((dirtyFlags & 0x8a5L) != 0) {
            this.retryButton.setVisibility(retryVisibility);
        }
        // 0xc00 is the state model bit plus invalidation; 0x900 below is the header view model bit
        // plus invalidation.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.toolbarTitle.setStateModel(stateModel);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.toolbarTitle.setHeaderViewModel(headerViewModel);
        }
        // Running the includes last lets them bind, in this same pass, the child models and header
        // values just passed to them.
        executeBindingsOn(toolbarTitle);
        executeBindingsOn(tapToRetry);
        executeBindingsOn(contentNotFound);
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Presenter and view model are read at click time, so the latest values set apply. With no
        // presenter the click is dropped, while a null view model is passed through as is.
        IBaseRecyclerViewFragmentPresenter presenter = mPresenter;
        BaseRecyclerViewFragmentViewModel viewModel = mViewModel;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onTapToRetryClicked(viewModel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isContentEmpty()
        flag 1 (0x2L): viewModel.getContentNotFoundViewModel().isShowing()
        flag 2 (0x4L): viewModel.getTapToRetryViewModel().isShowing
        flag 3 (0x8L): viewModel.getContentNotFoundViewModel()
        flag 4 (0x10L): toolbarTitle
        flag 5 (0x20L): viewModel.getTapToRetryViewModel()
        flag 6 (0x40L): viewModel.isLoading()
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): headerViewModel
        flag 9 (0x200L): presenter
        flag 10 (0x400L): stateModel
        flag 11 (0x800L): null
    flag mapping end*/
}
