/*
 * Binds a recycler-list layout to a BaseRecyclerViewFragmentViewModel and a presenter, showing or
 * hiding a loading frame, a tap-to-retry frame and a content-not-found container. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, reads the view model chain, moves its listeners onto each
 * observable it reads, and writes the visibilities. The two included layouts get their view models
 * pushed in and are executed in the same pass. A tap on the footer container goes through
 * mCallback1 to onItemClick, which hands the current view model to the presenter.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import com.belroto.meb.view.MyBindingAdapter;

/**
 * Implementing ClickCallback lets the single listener object mCallback1 route footer clicks back
 * into onItemClick on this binding.
 */
public class FragmentSettingBinding extends BaseRecyclerFragmentBinding implements com.belroto.meb.generated.callback.OnClickListener.ClickCallback {

    /**
     * Tells mapBindings that the view at binding index 1 holds the tap_to_retry include, stored at
     * index 5, and the view at index 2 holds the content_not_found include, stored at index 6.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry ids but no expressions: root_layout and recycler_view land in binding slots
     * 7 and 8, which the constructor hands to the superclass.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 is the size of the bindings array; slots 0 to 8 are all used.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"tap_to_retry"},
            new int[] {5},
            new int[] {com.belroto.meb.R.layout.tap_to_retry});
        sIncludes.setIncludes(2, 
            new String[] {"content_not_found"},
            new int[] {6},
            new int[] {com.belroto.meb.R.layout.content_not_found});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belroto.meb.R.id.root_layout, 7);
        sViewsWithIds.put(com.belroto.meb.R.id.recycler_view, 8);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Child binding for the included tap-to-retry layout; its view model comes from
     * viewModel.getTapToRetryViewModel() in executeBindings.
     */
    public final TapToRetryBinding mboundView5;
    /**
     * Child binding for the included content-not-found layout, fed from
     * viewModel.getContentNotFoundViewModel().
     */
    public final ContentNotFoundBindingBase mboundView6;
    /**
     * Loading frame, VISIBLE only while isLoading and isContentEmpty are both true.
     */
    public final android.widget.FrameLayout mboundView3;
    /**
     * Image whose only setup is the MyBindingAdapter call made on a full rebind.
     */
    public final android.widget.ImageView mboundView4;
    // listeners
    public final android.view.View.OnClickListener mCallback1;

    public FragmentSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 9-slot array of views and
        // included bindings, indexed as sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching the localFieldId values 0 to 6 handled in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Clears the tag that mapBindings used to find this view, so the tag is free for other
        // code.
        this.container.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TapToRetryBinding) bindings[5];
        // Registers the include as a child so it is re-executed and gets the lifecycle owner along
        // with this binding.
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (ContentNotFoundBindingBase) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.footerContainer.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.belroto.meb.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to take the full path, setting up the footer listener
        // and the loading image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 0x100 alone is part of every mask in
                // executeBindings, so any bits set earlier add nothing.
                mDirtyFlags = 0x100L;
        }
        // Includes are invalidated too, so they redraw fully even if their own view models have
        // not changed.
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, since executeBindings runs them at its end.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 29 goes to setPresenter and 56 to setViewModel; any other id returns false so the caller
        // knows the variable was not taken.
        if (29 == variableId) {
            setPresenter((com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter) variable);
        }
        else if (56 == variableId) {
            setViewModel((com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter Presenter) {
        // The presenter is not observed, and its flag 0x80 is in no mask of executeBindings, so no
        // view is redrawn. onItemClick reads the field only at click time.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel ViewModel) {
        // Slot 6 listens on the view model itself; passing a new or null object moves the listener
        // off the old one, so the old object no longer marks this binding dirty.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both includes so their LiveData-style bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case maps a slot to its dirty
        // bit, listed in the flag mapping below.
        switch (localFieldId) {
            case 0 :
                return onChangeContentEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeContentNotFoundShowing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTapToRetryShowing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeContentNotFoundViewModel((com.belroto.meb.view.viewmodel.ContentNotFoundViewModel) object, fieldId);
            case 4 :
                return onChangeTapToRetryViewModel((com.belroto.meb.view.viewmodel.TapToRetryViewModel) object, fieldId);
            case 5 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeContentEmpty(androidx.databinding.ObservableBoolean ContentEmpty, int fieldId) {
        // Only fieldId 0, the id reported when a whole observable such as ObservableBoolean
        // changes through set(), marks the flag. Other property ids return false and leave the
        // views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentNotFoundShowing(androidx.databinding.ObservableBoolean ContentNotFoundShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTapToRetryShowing(androidx.databinding.ObservableBoolean TapToRetryShowing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentNotFoundViewModel(com.belroto.meb.view.viewmodel.ContentNotFoundViewModel ContentNotFoundViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTapToRetryViewModel(com.belroto.meb.view.viewmodel.TapToRetryViewModel TapToRetryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any whole-object change of the view model re-reads all three sections, since 0x40 is in
     * every mask.
     */
    public final boolean onChangeViewModel(com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel viewModel = this.viewModel;
        int viewModelContentNotFoundViewContainerVisibleViewGONEViewVISIBLE = View.VISIBLE;
        boolean viewModelIsLoadingBoolean = false;
        boolean viewModelIsContentEmptyBoolean = false;
        int viewModelIsLoadingBooleanContentEmptyBooleanViewGONEViewVISIBLE = View.VISIBLE;
        int viewModelTapToRetryViewModelIsShowingBooleanContentEmptyBooleanViewGONEViewVISIBLE = View.VISIBLE;
        com.belroto.meb.view.viewmodel.TapToRetryViewModel viewModelTapToRetryViewModel = null;
        com.belroto.meb.view.viewmodel.ContentNotFoundViewModel viewModelContentNotFoundViewModel = null;
        boolean viewModelTapToRetryViewModelIsShowingBoolean = false;
        // 0x17f covers flags 0 to 6 plus the full-rebind bit, the only inputs that can change what
        // the sections below read.
        if ((dirtyFlags & 0x17fL) != 0) {


            // 0x14a is full rebind, viewModel, contentNotFoundViewModel or its isShowing; each
            // null link in the chain leaves isShowing false and so the container GONE.
            if ((dirtyFlags & 0x14aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentNotFoundViewModel
                        viewModelContentNotFoundViewModel = viewModel.getContentNotFoundViewModel();
                    }
                    // Re-registering on every pass moves the listeners to the current child
                    // objects; a null argument just drops the old listener.
                    updateRegistration(3, viewModelContentNotFoundViewModel);
                    androidx.databinding.ObservableBoolean viewModelContentNotFoundViewModelIsShowing = null;
                    if (viewModelContentNotFoundViewModel != null) {
                        // read viewModel.contentNotFoundViewModel.isShowing
                        viewModelContentNotFoundViewModelIsShowing = viewModelContentNotFoundViewModel.isShowing();
                    }
                    updateRegistration(1, viewModelContentNotFoundViewModelIsShowing);
                    boolean viewModelContentNotFoundViewModelIsShowingBoolean = false;
                    if (viewModelContentNotFoundViewModelIsShowing != null) {
                        // read viewModel.contentNotFoundViewModel.isShowing.get()
                        viewModelContentNotFoundViewModelIsShowingBoolean = viewModelContentNotFoundViewModelIsShowing.get();
                    }


                    // The branch bits go only into the local copy; nothing writes them back to
                    // mDirtyFlags.
                    if ((dirtyFlags & 0x14aL) != 0) {
                        if (viewModelContentNotFoundViewModelIsShowingBoolean) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read viewModel.contentNotFoundViewModel.isShowing.get() ? View.VISIBLE : View.GONE
                    viewModelContentNotFoundViewContainerVisibleViewGONEViewVISIBLE = ((viewModelContentNotFoundViewModelIsShowingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x155 is 0x100 | 0x40 | 0x10 | 0x4 | 0x1. It includes content-empty because
            // the tap-to-retry frame's visibility depends on tapToRetry isShowing combined with
            // isContentEmpty.
            if ((dirtyFlags & 0x155L) != 0) {


                    // Same chain as above: a null view model or child leaves the tap-to-retry
                    // showing value false.
                    if (viewModel != null) {
                        // read viewModel.tapToRetryViewModel
                        viewModelTapToRetryViewModel = viewModel.getTapToRetryViewModel();
                    }
                    updateRegistration(4, viewModelTapToRetryViewModel);
                    androidx.databinding.ObservableBoolean viewModelTapToRetryViewModelIsShowing = null;
                    if (viewModelTapToRetryViewModel != null) {
                        // read viewModel.tapToRetryViewModel.isShowing
                        viewModelTapToRetryViewModelIsShowing = viewModelTapToRetryViewModel.isShowing;
                    }
                    updateRegistration(2, viewModelTapToRetryViewModelIsShowing);
                    if (viewModelTapToRetryViewModelIsShowing != null) {
                        // read viewModel.tapToRetryViewModel.isShowing.get()
                        viewModelTapToRetryViewModelIsShowingBoolean = viewModelTapToRetryViewModelIsShowing.get();
                    }

                    if ((dirtyFlags & 0x155L) != 0) {
                        if (viewModelTapToRetryViewModelIsShowingBoolean) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
            }
            // 0x161 is full rebind, viewModel, isLoading or isContentEmpty; isContentEmpty is not
            // read here but in the content-empty block below.
            if ((dirtyFlags & 0x161L) != 0) {


                    androidx.databinding.ObservableBoolean viewModelIsLoading = null;
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateRegistration(5, viewModelIsLoading);
                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingBoolean = viewModelIsLoading.get();
                    }


                    if ((dirtyFlags & 0x161L) != 0) {
                        if (viewModelIsLoadingBoolean) {
                                // Bit 0x400, together with 0x10000 from the tap-to-retry section,
                                // decides whether isContentEmpty is read at all.
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }
        }
        // the content-empty flag is only read when loading or tap-to-retry is showing
        if ((dirtyFlags & 0x10400L) != 0) {

                    // If neither bit is set, viewModelIsContentEmptyBoolean stays false and slot 0
                    // keeps its earlier registration.
                    androidx.databinding.ObservableBoolean viewModelIsContentEmpty = null;
                    if (viewModel != null) {
                        // read viewModel.isContentEmpty()
                        viewModelIsContentEmpty = viewModel.isContentEmpty();
                    }
                    updateRegistration(0, viewModelIsContentEmpty);
                    if (viewModelIsContentEmpty != null) {
                        // read viewModel.isContentEmpty().get()
                        viewModelIsContentEmptyBoolean = viewModelIsContentEmpty.get();
                    }
        }
        // Worked case: isLoading true and isContentEmpty true give VISIBLE. isLoading false gives
        // GONE without using the content-empty value.
        if ((dirtyFlags & 0x161L) != 0) {

            // read viewModel.isLoading.get() && viewModel.isContentEmpty().get()
            boolean viewModelIsLoadingBooleanContentEmptyBoolean = ((viewModelIsLoadingBoolean) ? (viewModelIsContentEmptyBoolean) : (false));
            if ((dirtyFlags & 0x161L) != 0) {
                if (viewModelIsLoadingBooleanContentEmptyBoolean) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            viewModelIsLoadingBooleanContentEmptyBooleanViewGONEViewVISIBLE = ((viewModelIsLoadingBooleanContentEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked case: tap-to-retry showing true and content empty true give VISIBLE. Showing
        // false gives GONE whatever the content-empty value is.
        if ((dirtyFlags & 0x155L) != 0) {

            // read viewModel.tapToRetryViewModel.isShowing.get() && viewModel.isContentEmpty().get()
            boolean viewModelTapToRetryViewModelIsShowingBooleanContentEmptyBoolean = ((viewModelTapToRetryViewModelIsShowingBoolean) ? (viewModelIsContentEmptyBoolean) : (false));
            if ((dirtyFlags & 0x155L) != 0) {
                if (viewModelTapToRetryViewModelIsShowingBooleanContentEmptyBoolean) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            viewModelTapToRetryViewModelIsShowingBooleanContentEmptyBooleanViewGONEViewVISIBLE = ((viewModelTapToRetryViewModelIsShowingBooleanContentEmptyBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14aL) != 0) {

            // The container follows the content-not-found showing flag directly, with no
            // content-empty condition.
            this.container.setVisibility(viewModelContentNotFoundViewContainerVisibleViewGONEViewVISIBLE);
        }
        // 0x150 is full rebind, viewModel or tapToRetryViewModel, so the include gets a new object
        // only when the reference may have changed; changes to isShowing alone skip this.
        if ((dirtyFlags & 0x150L) != 0) {

            this.mboundView5.setViewModel(viewModelTapToRetryViewModel);
        }
        // 0x148 is the same rule for the content-not-found include.
        if ((dirtyFlags & 0x148L) != 0) {

            this.mboundView6.setViewModel(viewModelContentNotFoundViewModel);
        }
        if ((dirtyFlags & 0x161L) != 0) {

            this.mboundView3.setVisibility(viewModelIsLoadingBooleanContentEmptyBooleanViewGONEViewVISIBLE);
        }
        // Only a full rebind reaches here, since the adapter argument and the listener are
        // constant.
        if ((dirtyFlags & 0x100L) != 0) {

            MyBindingAdapter.setUseLoadingBookGifResWithTheme(this.mboundView4, true);
            this.footerContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x155L) != 0) {

            // the tap-to-retry frame is VISIBLE only when tap-to-retry is showing and the content is
            // empty. Taps on it go to mCallback1, which calls onItemClick.
            this.footerContainer.setVisibility(viewModelTapToRetryViewModelIsShowingBooleanContentEmptyBooleanViewGONEViewVISIBLE);
        }
        // The children run after their view models were set above, so they draw in the same frame
        // as this binding.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView5);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView6);
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.belroto.meb.view.recyclerviewfragment.IBaseRecyclerViewFragmentPresenter presenter = this.presenter;
        // viewModel
        com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel viewModel = this.viewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter and viewModel were copied to locals first, so a setter on another thread
        // cannot turn the checked presenter null before the call. A null presenter makes the tap
        // do nothing, while a null viewModel is passed on unchanged.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onTapToRetryClicked(viewModel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isContentEmpty()
        flag 1 (0x2L): viewModel.contentNotFoundViewModel.isShowing
        flag 2 (0x4L): viewModel.tapToRetryViewModel.isShowing
        flag 3 (0x8L): viewModel.contentNotFoundViewModel
        flag 4 (0x10L): viewModel.tapToRetryViewModel
        flag 5 (0x20L): viewModel.isLoading
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): presenter
        flag 8 (0x100L): all bindings
        flag 9 (0x200L): viewModel.isLoading.get() is false
        flag 10 (0x400L): viewModel.isLoading.get() is true
        flag 11 (0x800L): viewModel.contentNotFoundViewModel.isShowing.get() is false
        flag 12 (0x1000L): viewModel.contentNotFoundViewModel.isShowing.get() is true
        flag 13 (0x2000L): viewModel.tapToRetryViewModel.isShowing.get() && viewModel.isContentEmpty().get() is false
        flag 14 (0x4000L): viewModel.tapToRetryViewModel.isShowing.get() && viewModel.isContentEmpty().get() is true
        flag 15 (0x8000L): viewModel.tapToRetryViewModel.isShowing.get() is false
        flag 16 (0x10000L): viewModel.tapToRetryViewModel.isShowing.get() is true
        flag 17 (0x20000L): viewModel.isLoading.get() && viewModel.isContentEmpty().get() is false
        flag 18 (0x40000L): viewModel.isLoading.get() && viewModel.isContentEmpty().get() is true
    flag mapping end*/
}
