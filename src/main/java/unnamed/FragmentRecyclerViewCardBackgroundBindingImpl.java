/*
 * Binds a recycler-view fragment layout to a BaseRecyclerViewFragmentViewModel. It shows or hides
 * a content frame, a loading container and a retry container from observable booleans, passes the
 * nested view models to two included layouts, and routes retry-container clicks to a presenter.
 * Setters and observable callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the model paths
 * whose bits are set, re-registers the observables it read, and pushes the results to the views
 * and included bindings. Slots 0 to 6 in onFieldChange match the slot numbers passed to
 * updateRegistration.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

public class FragmentRecyclerViewCardBackgroundBindingImpl extends FragmentRecyclerViewCardBackgroundBinding
        implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are eight mapped slots. The tap_to_retry include sits inside view 1 as binding
        // index 4, and content_not_found sits inside view 2 as index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[]{"tap_to_retry"}
                , new int[]{4}
                , new int[]{R.layout.tap_to_retry});
        sIncludes.setIncludes(2
                , new String[]{"content_not_found"}
                , new int[]{5}
                , new int[]{R.layout.content_not_found});
        // Views that have ids but no expressions still need fixed indices, so the constructor can
        // take the refresh layout (6) and the recycler view (7) from the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    public final ConstraintLayout rootLayout;
    public final TapToRetryBinding tapToRetry;
    public final FrameLayout loadingContainer;
    public final ContentNotFoundBindingBase contentNotFound;
    public final android.view.View.OnClickListener retryClickListener;
    /**
     * Pending-change bits are 0x1 contentEmpty, 0x2 content-not-found isShowing, 0x4 tap-to-retry
     * isShowing, 0x8 contentNotFoundViewModel, 0x10 tapToRetryViewModel, 0x20 loading, 0x40
     * viewModel, 0x80 presenter and 0x100 full rebind. invalidateAll at the end of the constructor
     * replaces the -1 with 0x100.
     */
    public long dirtyFlags = -1;

    /**
     * Maps all eight views and included bindings from the inflated root in one pass, then hands
     * the array to the main constructor.
     */
    public FragmentRecyclerViewCardBackgroundBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8,
                        sIncludes, sViewsWithIds));
    }

    public FragmentRecyclerViewCardBackgroundBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // The 7 is the number of observable registration slots this binding uses (0 to 6). The
        // base receives views 2, 6, 7 and 1 from the mapped array.
        super(bindingComponent, root, 7
                , (FrameLayout) bindings[2]
                , (SwipeRefreshLayout) bindings[6]
                , (RecyclerView) bindings[7]
                , (FrameLayout) bindings[1]
        );
        // mapBindings finds views by the tags placed on them during inflation, so those tags are
        // cleared once the views are captured.
        this.contentFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tapToRetry = (TapToRetryBinding) bindings[4];
        // Each include is registered as a contained binding, so it is rebound together with this
        // one.
        setContainedBinding(this.tapToRetry);
        this.contentNotFound = (ContentNotFoundBindingBase) bindings[5];
        setContainedBinding(this.contentNotFound);
        this.loadingContainer = (FrameLayout) bindings[3];
        this.loadingContainer.setTag(null);
        this.retryContainer.setTag(null);
        setRootTag(root);
        // listeners
        retryClickListener = new com.belroto.meb.generated.callback.OnClickListener(this, 1);
        // This must run after retryClickListener exists, because the 0x100 pass it schedules
        // attaches that listener to the retry container.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 29 and 56 route to setPresenter and setViewModel. Any other id returns false, so the
        // caller knows this layout has no such variable. A value of the wrong type fails the cast
        // with ClassCastException.
        switch (variableId) {
            case 29:
                setPresenter((IBaseRecyclerViewFragmentPresenter) variable);
                return true;
            case 56:
                setViewModel((BaseRecyclerViewFragmentViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change from registration slot N to that slot's handler. An unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onContentEmptyChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onContentNotFoundShowingChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onRetryShowingChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onContentNotFoundViewModelChanged((ContentNotFoundViewModel) object, fieldId);
            case 4:
                return onTapToRetryViewModelChanged((TapToRetryViewModel) object, fieldId);
            case 5:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onViewModelChanged((BaseRecyclerViewFragmentViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change to the whole observable, marks bit 0x1. Any other property id is
     * ignored and returns false, so no rebind follows. The handlers below follow the same pattern
     * with their own bits.
     */
    public final boolean onContentEmptyChanged(ObservableBoolean contentEmpty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onContentNotFoundShowingChanged(ObservableBoolean contentNotFoundShowing,
                                                         int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    public final boolean onRetryShowingChanged(ObservableBoolean retryShowing, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * A change to the nested model object sets 0x8. That bit both re-reads its isShowing and
     * re-sends the model to the content_not_found include.
     */
    public final boolean onContentNotFoundViewModelChanged(
            ContentNotFoundViewModel contentNotFoundViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    public final boolean onTapToRetryViewModelChanged(TapToRetryViewModel tapToRetryViewModel,
                                                      int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    public final boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 0x40 makes the next pass re-read every path that starts at the view model.
     */
    public final boolean onViewModelChanged(BaseRecyclerViewFragmentViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Changes that arrive while this pass
        // runs then set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean LoadingLoadingAndcontentEmpty = false;
        ObservableBoolean ContentNotFoundViewModelIsShowing = null;
        boolean ContentNotFoundViewModelIsShowingAll = false;
        ObservableBoolean viewModel = null;
        boolean contentEmpty = false;
        boolean TapToRetryViewModelIsShowing = false;
        int loadingContainerLoadingAndcontentEmptyAndroidViewV = View.VISIBLE;
        ContentNotFoundViewModel contentNotFoundViewModel = null;
        ObservableBoolean TapToRetryViewModelIsShowing1 = null;
        TapToRetryViewModel tapToRetryViewModel = null;
        boolean Loading = false;
        int retryContainerRetryShowingAndroidViewVisibility = View.VISIBLE;
        // The field is read once, so the whole pass uses one model. A null model leaves every
        // boolean false, which makes every computed visibility GONE.
        BaseRecyclerViewFragmentViewModel viewModel1 = this.viewModel;
        int contentFrameContentNotFoundViewModelIsShowingAndroidViewVisibility = View.VISIBLE;

        // 0x17f covers every input bit except presenter 0x80. No view depends on the presenter,
        // because onItemClick reads it at click time.
        if ((dirtyFlags & 0x17fL) != 0) {
            // 0x14a covers full rebind, viewModel, contentNotFoundViewModel and its isShowing.
            // Calling updateRegistration on each link of the chain moves the observers to the
            // objects that are current now.
            if ((dirtyFlags & 0x14aL) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.contentNotFoundViewModel
                    contentNotFoundViewModel = viewModel1.getContentNotFoundViewModel();
                }
                updateRegistration(3, contentNotFoundViewModel);


                if (contentNotFoundViewModel != null) {
                    // read viewModel.contentNotFoundViewModel.isShowing
                    ContentNotFoundViewModelIsShowing = contentNotFoundViewModel.isShowing();
                }
                updateRegistration(1, ContentNotFoundViewModelIsShowing);

                if (ContentNotFoundViewModelIsShowing != null) {
                    // read viewModel.contentNotFoundViewModel.isShowing.get()
                    ContentNotFoundViewModelIsShowingAll = ContentNotFoundViewModelIsShowing.get();
                }
                if ((dirtyFlags & 0x14aL) != 0) {
                    if (ContentNotFoundViewModelIsShowingAll) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.contentNotFoundViewModel.isShowing.get() ? View.VISIBLE : View.GONE
                contentFrameContentNotFoundViewModelIsShowingAndroidViewVisibility =
                        ContentNotFoundViewModelIsShowingAll ? View.VISIBLE : View.GONE;
            }
            // 0x155 covers full rebind, viewModel, tapToRetryViewModel, its isShowing and
            // contentEmpty. contentEmpty is included because the retry visibility below combines
            // both values.
            if ((dirtyFlags & 0x155L) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.tapToRetryViewModel
                    tapToRetryViewModel = viewModel1.getTapToRetryViewModel();
                }
                updateRegistration(4, tapToRetryViewModel);


                if (tapToRetryViewModel != null) {
                    // read viewModel.tapToRetryViewModel.isShowing
                    TapToRetryViewModelIsShowing1 = tapToRetryViewModel.isShowing;
                }
                updateRegistration(2, TapToRetryViewModelIsShowing1);

                if (TapToRetryViewModelIsShowing1 != null) {
                    // read viewModel.tapToRetryViewModel.isShowing.get()
                    TapToRetryViewModelIsShowing = TapToRetryViewModelIsShowing1.get();
                }
                // Bit 0x10000 records that tap-to-retry is showing. The contentEmpty read below
                // depends on it.
                if ((dirtyFlags & 0x155L) != 0) {
                    if (TapToRetryViewModelIsShowing) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            // 0x161 covers full rebind, viewModel, loading and contentEmpty, which are the inputs
            // of the loading container's visibility.
            if ((dirtyFlags & 0x161L) != 0) {
                if (viewModel1 != null) {
                    // read viewModel.loading
                    viewModel = viewModel1.isLoading();
                }
                // Slot 5 registers the loading observable. The local named viewModel is reused
                // below to hold contentEmpty.
                updateRegistration(5, viewModel);


                if (viewModel != null) {
                    // read viewModel.loading.get()
                    Loading = viewModel.get();
                }
                // Bit 0x400 records that loading is true. Together with 0x10000 it decides whether
                // contentEmpty must be read.
                if ((dirtyFlags & 0x161L) != 0) {
                    if (Loading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

            }
        }
        // contentEmpty is read only when loading or tap-to-retry showing is true, because both
        // expressions below short-circuit to false otherwise. For example, with loading false and
        // retry hidden, contentEmpty stays false and slot 0 is not touched.
        if ((dirtyFlags & 0x10400L) != 0) {
            if (viewModel1 != null) {
                // read viewModel.contentEmpty
                viewModel = viewModel1.isContentEmpty();
            }
            updateRegistration(0, viewModel);


            if (viewModel != null) {
                // read viewModel.contentEmpty.get()
                contentEmpty = viewModel.get();
            }
        }
        // With loading true and contentEmpty true, the container is VISIBLE. With loading true and
        // contentEmpty false, or with loading false, it is GONE.
        if ((dirtyFlags & 0x161L) != 0) {

            // read viewModel.loading.get() ? viewModel.contentEmpty.get() : false
            LoadingLoadingAndcontentEmpty = (Loading) ? (contentEmpty) : false;

            if ((dirtyFlags & 0x161L) != 0) {
                if (LoadingLoadingAndcontentEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            loadingContainerLoadingAndcontentEmptyAndroidViewV =
                    LoadingLoadingAndcontentEmpty ? View.VISIBLE : View.GONE;
        }
        // TapToRetryViewModelIsShowing is reused to hold isShowing AND contentEmpty. The retry
        // container is VISIBLE only when both are true.
        if ((dirtyFlags & 0x155L) != 0) {

            // read viewModel.tapToRetryViewModel.isShowing.get() ? viewModel.contentEmpty.get() : false
            TapToRetryViewModelIsShowing = (TapToRetryViewModelIsShowing) ? (contentEmpty) : false;

            if ((dirtyFlags & 0x155L) != 0) {
                if (TapToRetryViewModelIsShowing) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            retryContainerRetryShowingAndroidViewVisibility =
                    TapToRetryViewModelIsShowing ? View.VISIBLE : View.GONE;
        }
        // Each view is written only when a bit in its own input set changed, so unrelated changes
        // leave it untouched.
        if ((dirtyFlags & 0x14aL) != 0) {
            this.contentFrame.setVisibility(contentFrameContentNotFoundViewModelIsShowingAndroidViewVisibility);
        }
        // The includes receive the nested model when it or the outer model may have changed. 0x150
        // and 0x148 leave out the isShowing bits, which do not change which object is handed over.
        if ((dirtyFlags & 0x150L) != 0) {
            this.tapToRetry.setViewModel(tapToRetryViewModel);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            this.contentNotFound.setViewModel(contentNotFoundViewModel);
        }
        if ((dirtyFlags & 0x161L) != 0) {
            this.loadingContainer.setVisibility(loadingContainerLoadingAndcontentEmptyAndroidViewV);
        }
        if ((dirtyFlags & 0x155L) != 0) {
            this.retryContainer.setVisibility(retryContainerRetryShowingAndroidViewVisibility);
        }
        // The click listener is created once and never replaced, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.retryContainer.setOnClickListener(retryClickListener);
        }
        // Runs any pending bindings of both includes after their view models were set above.
        ViewDataBinding.executeBindingsOn(this.tapToRetry);
        ViewDataBinding.executeBindingsOn(this.contentNotFound);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tapToRetry.setLifecycleOwner(lifecycleOwner);
        this.contentNotFound.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either include still has unapplied changes.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is assigned rather than ORed in, because that single bit makes every section
            // of executeBindings run. Both includes are invalidated too, then one rebind is
            // requested.
            dirtyFlags = 0x100L;
        }
        tapToRetry.invalidateAll();
        contentNotFound.invalidateAll();
        requestRebind();
    }

    public void setPresenter(IBaseRecyclerViewFragmentPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x80 only flags the change. onItemClick reads this.presenter when the click
            // happens, so no view needs updating.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(BaseRecyclerViewFragmentViewModel viewModel) {
        // Slot 6 observes the view model object itself. updateRegistration moves the observer off
        // any previous model, or drops it when the new one is null.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View clickedView) {
        // The int argument is not used. The click is forwarded to onTapToRetryClicked with the
        // current view model, which may be null, and dropped when there is no presenter.
        IBaseRecyclerViewFragmentPresenter presenter = this.presenter;
        boolean presenterJavaLangObjectNull = (presenter != null);
        BaseRecyclerViewFragmentViewModel viewModel = this.viewModel;

        if (presenterJavaLangObjectNull) {
            presenter.onTapToRetryClicked(viewModel);
        }
    }
}
