/*
 * Keeps a search screen in sync with a SeeAllShortcutViewModel and an ISeeAllShortcutPresenter.
 * Observable fields of the view model and of its two child view models register in numbered slots,
 * and their change callbacks set dirty bits. executeBindings then re-reads only the values whose
 * bits are set and updates the query text, visibilities and child bindings. Text typed into the
 * search field flows back into the query through searchTextCallback. Clicks on two views reach
 * onItemClick with ids 1 and 2 and are passed to the presenter.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.shortcut.seeallshortcut.ISeeAllShortcutPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

/**
 * Binds the see-all shortcut screen: the query field, a loading overlay, a tap-to-retry block and a
 * content-not-found block. Dirty bits 0x1 to 0x100 follow the observable slots 0 to 8 plus the two
 * variables, 0x400 means "bind everything", and bits from 0x800 upward only hold branch results
 * inside one executeBindings pass.
 */
public class FragmentSeeAllShortcutBindingImpl extends SeeAllShortcutViewsBinding implements OnClickListener.ClickCallback {

    /**
     * Sized 10 to match the bindings array that mapBindings fills: slots 0 to 5 are tagged views,
     * 6 and 7 the included bindings, and 8 and 9 the views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts
            INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray VIEW_IDS;

    static {
        // Includes in slot 3 (overlay) and slot 4 (container) are put
        // into bindings slots 6 and 7, and the constructor reads those slots back as the two child
        // bindings.
        INCLUDES.setIncludes(3, new String[]{"tap_to_retry"},
                new int[]{6}, new int[]{R.layout.tap_to_retry});
        INCLUDES.setIncludes(4, new String[]{"content_not_found"},
                new int[]{7}, new int[]{R.layout.content_not_found});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.searchLayout, 8);
        VIEW_IDS.put(R.id.recycler_view, 9);
    }

    public final ConstraintLayout constraintRoot;
    public final RelativeLayout emptyStateLayout;
    public final TapToRetryBinding tapToRetryView;
    public final ContentNotFoundBindingBase contentNotFoundView;
    public final FrameLayout loadingContainer;
    public final View.OnClickListener retryClickListener;
    public final View.OnClickListener clearClickListener;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x400 before any pass
     * runs.
     */
    public long dirtyFlags = -1;

    public FragmentSeeAllShortcutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    public FragmentSeeAllShortcutBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 9 is the number of observable slots, matching onFieldChange indexes 0 to 8.
        super(bindingComponent, root, 9
                , (EditText) bindings[1]
                , (FrameLayout) bindings[4]
                , (RecyclerView) bindings[9]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[3]
        );
        this.searchInput.setTag(null);
        this.container.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.emptyStateLayout = (RelativeLayout) bindings[2];
        this.emptyStateLayout.setTag(null);
        this.tapToRetryView = (TapToRetryBinding) bindings[6];
        setContainedBinding(this.tapToRetryView);
        this.contentNotFoundView = (ContentNotFoundBindingBase) bindings[7];
        setContainedBinding(this.contentNotFoundView);
        this.loadingContainer = (FrameLayout) bindings[5];
        this.loadingContainer.setTag(null);
        this.overlay.setTag(null);
        setRootTag(root);
        // listeners
        this.retryClickListener = new OnClickListener(this, 2);
        this.clearClickListener = new OnClickListener(this, 1);
        // Called last, after every field is set, so the first pass binds everything, including the
        // text watcher and click listeners.
        invalidateAll();
    }

    /**
     * Two-way path for the query. Writing the query fires onSearchTextChanged and sets 0x8, so the
     * next pass writes the same text back into the field.
     */
    public InverseBindingListener searchTextCallback =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Writes the edited search text back into viewModel.getQuery()
                    String value = TextViewBindingAdapter.getTextString(searchInput);
                    SeeAllShortcutViewModel viewModel = mViewModel;
                    // With no view model or no query field the typed text is dropped and the field
                    // is left as it is.
                    if (viewModel != null) {
                        ObservableField<String> viewModelQuery = viewModel.getQuery();
                        if (viewModelQuery != null) {
                            viewModelQuery.set(value);
                        }
                    }
                }
            };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only ids 29 and 56 and returns false for any other id.
        boolean variableSet = true;
        switch (variableId) {
            case 29:
                setPresenter((ISeeAllShortcutPresenter) variable);
                break;
            case 56:
                setViewModel((SeeAllShortcutViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Each index is the slot used in the matching updateRegistration call in executeBindings.
        // For example, slot 7 is isLoading and slot 3 is the query.
        switch (index) {
            case 0:
                return onContentEmptyChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onContentNotFoundShowingChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onTapToRetryShowingChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onSearchTextChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onContentNotFoundChanged((ContentNotFoundViewModel) object, fieldId);
            case 5:
                return onChangeViewModelHasQuery((ObservableBoolean) object, fieldId);
            case 6:
                return onTapToRetryChanged((TapToRetryViewModel) object, fieldId);
            case 7:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onViewModelChanged((SeeAllShortcutViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets one dirty bit only for field id 0, the whole-object change that
     * ObservableBoolean and ObservableField send on set. Any other field id returns false and
     * causes no rebind.
     */
    public final boolean onLoadingChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (FragmentSeeAllShortcutBindingImpl.this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelHasQuery(ObservableBoolean viewModelHasQuery, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (FragmentSeeAllShortcutBindingImpl.this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onTapToRetryShowingChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (FragmentSeeAllShortcutBindingImpl.this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (tapToRetryView.hasPendingBindings()) {
            return true;
        }
        if (contentNotFoundView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x400, which every mask in executeBindings includes, and also
            // invalidates both child bindings.
            dirtyFlags = 0x400L;
        }
        tapToRetryView.invalidateAll();
        contentNotFoundView.invalidateAll();
        requestRebind();
    }

    @Override
    public void setPresenter(ISeeAllShortcutPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SeeAllShortcutViewModel viewModel) {
        // Moves the slot 8 observer to the new view model before storing it, so later whole-object
        // changes mark 0x100 and re-read every value.
        updateRegistration(8, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryView.setLifecycleOwner(lifecycleOwner);
        this.contentNotFoundView.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onContentEmptyChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (FragmentSeeAllShortcutBindingImpl.this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onContentNotFoundShowingChanged(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (FragmentSeeAllShortcutBindingImpl.this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onSearchTextChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (FragmentSeeAllShortcutBindingImpl.this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onContentNotFoundChanged(ContentNotFoundViewModel observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (FragmentSeeAllShortcutBindingImpl.this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onTapToRetryChanged(TapToRetryViewModel observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (FragmentSeeAllShortcutBindingImpl.this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x100 appears in every mask below, so a whole-object change on the view model re-reads all
     * of its fields.
     */
    public final boolean onViewModelChanged(SeeAllShortcutViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (FragmentSeeAllShortcutBindingImpl.this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ISeeAllShortcutPresenter Presenter = mPresenter;
                // Before a presenter is set, a clear click does nothing.
                boolean presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onClickClearSearchInput();
                }
                break;
            }
            case 2: {
                // The presenter field is read here as IBaseRecyclerViewFragmentPresenter, and it
                // receives the view model as it stands, which may be null.
                IBaseRecyclerViewFragmentPresenter Presenter = mPresenter;
                SeeAllShortcutViewModel viewModel = mViewModel;
                boolean presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onTapToRetryClicked(viewModel);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel.getQuery().get()
        String viewModelQueryAGetViewModelJavaLangStringA = null;
        // viewModel
        SeeAllShortcutViewModel viewModel = mViewModel;
        // viewModel.getQuery()
        ObservableField<String> viewModelQueryA = null;
        // viewModel.getContentNotFoundViewModel()
        ContentNotFoundViewModel viewModelContentNotFoundViewModel = null;
        // viewModel.getContentNotFoundViewModel().isShowing()
        ObservableBoolean viewModelIsShowingA = null;
        // contentNotFoundVisible
        boolean contentNotFoundVisible = false;
        // toggleVisibility(contentNotFoundVisible)
        int contentNotFoundVisibilityInt0VISIBLEInt1GONE = View.VISIBLE;
        // viewModel.getContentNotFoundViewModel().isShowing().get()
        boolean viewModelIsShowingA1 = false;
        // viewModel.isLoading()
        ObservableBoolean viewModelIsLoadingA = null;
        // tapToRetryVisible
        boolean tapToRetryVisible = false;
        // viewModel.getHasQuery()
        ObservableBoolean viewModelHasQueryA = null;
        // viewModel.isLoading().get()
        boolean viewModelIsLoadingA1 = false;
        // viewModel.isContentEmpty()
        ObservableBoolean viewModelIsContentEmptyA = null;
        // viewModel.getHasQuery().get()
        boolean viewModelHasQueryA1 = false;
        // viewModel.getTapToRetryViewModel()
        TapToRetryViewModel viewModelTapToRetryViewModel = null;
        // viewModel.isContentEmpty().get()
        boolean viewModelIsContentEmptyA1 = false;
        // loading && contentEmpty
        boolean loadingContentEmpty = false;
        // toggleVisibility(loading && contentEmpty)
        int loadingContentEmptyInt0VISIBLEInt1GONE = View.VISIBLE;
        // contentEmpty
        boolean contentEmpty = false;
        // toggleVisibility(tapToRetry && contentEmpty)
        int tapToRetryContentEmptyInt0VISIBLEInt1GONE = View.VISIBLE;
        // tapToRetry && contentEmpty
        boolean tapToRetryContentEmpty = false;
        // viewModel.getTapToRetryViewModel().isShowing
        ObservableBoolean viewModelIsTapToRetryShowing = null;
        // viewModel.getTapToRetryViewModel().isShowing.get()
        boolean viewModelIsTapToRetryShowing1 = false;

        // 0x5ff covers slots 0 to 8 and the full bit, but not the presenter bit 0x200.
        if ((dirtyFlags & 0x5ffL) != 0) {

            // 0x508 means full, view model, or the query field's own change. Only then is the
            // query getter called again and slot 3 re-registered.
            if ((dirtyFlags & 0x508L) != 0) {

                    // viewModel.getQuery()
                    viewModelQueryA = ((viewModel != null) ? viewModel.getQuery() : null);
                    updateRegistration(3, viewModelQueryA);

                if ((viewModelQueryA) != null) {
                    // read viewModel.getQuery().get()
                    viewModelQueryAGetViewModelJavaLangStringA = viewModelQueryA.get();
                }
            }
            // 0x512 covers the content-not-found child model (0x10) and its showing flag (0x2). A
            // missing model or flag leaves showing false, so the container becomes GONE.
            if ((dirtyFlags & 0x512L) != 0) {

                    // viewModel.getContentNotFoundViewModel()
                    viewModelContentNotFoundViewModel = ((viewModel != null) ? viewModel.getContentNotFoundViewModel() : null);
                    updateRegistration(4, viewModelContentNotFoundViewModel);

                if ((viewModelContentNotFoundViewModel) != null) {
                    // read viewModel.getContentNotFoundViewModel().isShowing()
                    viewModelIsShowingA = viewModelContentNotFoundViewModel.isShowing();
                }
                    // register viewModel.getContentNotFoundViewModel().isShowing()
                    updateRegistration(1, viewModelIsShowingA);

                if ((viewModelIsShowingA) != null) {
                    // read viewModel.getContentNotFoundViewModel().isShowing().get()
                    viewModelIsShowingA1 = viewModelIsShowingA.get();
                }
                if((dirtyFlags & 0x512L) != 0) {
                    if(viewModelIsShowingA1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // contentNotFoundVisible
                    contentNotFoundVisible = viewModelIsShowingA1;
                    // toggleVisibility(contentNotFoundVisible)
                    contentNotFoundVisibilityInt0VISIBLEInt1GONE = ((contentNotFoundVisible) ? (View.VISIBLE) : (View.GONE));
            }

            // A null view model or a null hasQuery leaves the flag false, so the layout bound to
            // it below is hidden.
            if ((dirtyFlags & 0x520L) != 0) {

                    // viewModel.getHasQuery()
                    viewModelHasQueryA = ((viewModel != null) ? viewModel.getHasQuery() : null);
                    // register viewModel.getHasQuery()
                    updateRegistration(5, viewModelHasQueryA);

                if ((viewModelHasQueryA) != null) {
                    // read viewModel.getHasQuery().get()
                    viewModelHasQueryA1 = viewModelHasQueryA.get();
                }
            }
            // 0x545 also includes contentEmpty (0x1), because the overlay's visibility depends on
            // both tap-to-retry and contentEmpty.
            if ((dirtyFlags & 0x545L) != 0) {

                    // viewModel.getTapToRetryViewModel()
                    viewModelTapToRetryViewModel = ((viewModel != null) ? viewModel.getTapToRetryViewModel() : null);
                    updateRegistration(6, viewModelTapToRetryViewModel);

                if ((viewModelTapToRetryViewModel) != null) {
                    // read viewModel.getTapToRetryViewModel().isShowing
                    viewModelIsTapToRetryShowing = viewModelTapToRetryViewModel.isShowing;
                }
                    // register viewModel.getTapToRetryViewModel().isShowing
                    updateRegistration(2, viewModelIsTapToRetryShowing);

                if ((viewModelIsTapToRetryShowing) != null) {
                    // read viewModel.getTapToRetryViewModel().isShowing.get()
                    viewModelIsTapToRetryShowing1 = viewModelIsTapToRetryShowing.get();
                }
                if((dirtyFlags & 0x545L) != 0) {
                    if(viewModelIsTapToRetryShowing1) {
                            // Bit 0x40000 records that tap-to-retry is showing. It is one of the
                            // two conditions for reading contentEmpty below.
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // tapToRetryVisible
                    tapToRetryVisible = viewModelIsTapToRetryShowing1;
            }

            // 0x581 includes contentEmpty (0x1) as well, so a change in emptiness re-reads loading
            // before the AND below is computed.
            if ((dirtyFlags & 0x581L) != 0) {

                    // viewModel.isLoading()
                    viewModelIsLoadingA = ((viewModel != null) ? viewModel.isLoading() : null);
                    // register viewModel.isLoading()
                    updateRegistration(7, viewModelIsLoadingA);

                if ((viewModelIsLoadingA) != null) {
                    // read viewModel.isLoading().get()
                    viewModelIsLoadingA1 = viewModelIsLoadingA.get();
                }
                if((dirtyFlags & 0x581L) != 0) {
                    if(viewModelIsLoadingA1) {
                            // Bit 0x1000 records that loading is true, which lets contentEmpty be
                            // read below.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }

        // content emptiness is only read while loading or tap-to-retry is showing
        if ((dirtyFlags & 0x41000L) != 0) {

                // viewModel.isContentEmpty()
                viewModelIsContentEmptyA = ((viewModel != null) ? viewModel.isContentEmpty() : null);
                // register viewModel.isContentEmpty()
                updateRegistration(0, viewModelIsContentEmptyA);

            // A null isContentEmpty leaves contentEmpty false, which hides both the loading
            // container and the overlay.
            if ((viewModelIsContentEmptyA) != null) {
                // read viewModel.isContentEmpty().get()
                viewModelIsContentEmptyA1 = viewModelIsContentEmptyA.get();
            }

            // contentEmpty
            contentEmpty = viewModelIsContentEmptyA1;
        }

        // Example: loading true with contentEmpty true gives VISIBLE. Loading false skips the
        // emptiness read, keeps contentEmpty false and gives GONE.
        if ((dirtyFlags & 0x581L) != 0) {

                // loading && contentEmpty
                loadingContentEmpty = ((viewModelIsLoadingA1) && (contentEmpty));
                if((dirtyFlags & 0x581L) != 0) {
                    if(loadingContentEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // toggleVisibility(loading && contentEmpty)
                loadingContentEmptyInt0VISIBLEInt1GONE = ((loadingContentEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: tap-to-retry showing with contentEmpty true makes the overlay VISIBLE. If
        // either is false, the overlay is GONE.
        if ((dirtyFlags & 0x545L) != 0) {

                // tapToRetry && contentEmpty
                tapToRetryContentEmpty = ((tapToRetryVisible) && (contentEmpty));
                if((dirtyFlags & 0x545L) != 0) {
                    if(tapToRetryContentEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // toggleVisibility(tapToRetry && contentEmpty)
                tapToRetryContentEmptyInt0VISIBLEInt1GONE = ((tapToRetryContentEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // A null view model or query writes null text into the field.
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelQueryAGetViewModelJavaLangStringA);
        }
        // Runs only on a full rebind, so the text watcher and both click listeners are attached
        // once per invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (null), (null), (null), searchTextCallback);
            this.emptyStateLayout.setOnClickListener(clearClickListener);
            this.overlay.setOnClickListener(retryClickListener);
        }
        // The container holds the content-not-found include and follows that child model's showing
        // flag.
        if ((dirtyFlags & 0x512L) != 0) {
            this.container.setVisibility(contentNotFoundVisibilityInt0VISIBLEInt1GONE);
        }
        // Shows the layout that carries the clear-click listener only while hasQuery is true.
        if ((dirtyFlags & 0x520L) != 0) {
            MyBindingAdapter.goneUnless(this.emptyStateLayout, viewModelHasQueryA1);
        }
        // Passes the tap-to-retry child model, which may be null, to the included binding.
        if ((dirtyFlags & 0x540L) != 0) {
            this.tapToRetryView.setViewModel(viewModelTapToRetryViewModel);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            this.contentNotFoundView.setViewModel(viewModelContentNotFoundViewModel);
        }
        if ((dirtyFlags & 0x581L) != 0) {
            this.loadingContainer.setVisibility(loadingContentEmptyInt0VISIBLEInt1GONE);
        }
        if ((dirtyFlags & 0x545L) != 0) {
            this.overlay.setVisibility(tapToRetryContentEmptyInt0VISIBLEInt1GONE);
        }
        // The children run after their view models were set above, so they bind the new models in
        // this same pass.
        ViewDataBinding.executeBindingsOn(tapToRetryView);
        ViewDataBinding.executeBindingsOn(contentNotFoundView);
    }
}
