/*
 * Binds a store search screen to a StoreSearchViewModel and a StoreSingleSearchPresenter, with an
 * included content_not_found layout inside a FrameLayout. The search EditText is two-way bound:
 * executeBindings writes the model's search field into it, and searchAction copies typed text
 * back. Seven observables are read through the model, its search input and its advance search, and
 * registered in slots 0 to 6, each owning one dirty bit. The presenter, the model and a full
 * rebind own bits 0x80, 0x100 and 0x200. executeBindings reads every dirty value, applies them to
 * the views, then runs the included binding, and clicks on two containers reach the presenter
 * through onItemClick.
 */
package unnamed;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.StoreSingleSearchPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;

@SuppressWarnings("unchecked")
public class StoreSingleSearchBinding extends StoreSingleSearchBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots. The FrameLayout at index 7 hosts the included content_not_found layout,
        // whose binding object is placed in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(7, 
            new String[] {"content_not_found"},
            new int[] {9},
            new int[] {com.belroto.meb.R.layout.content_not_found});
        sViewsWithIds = new SparseIntArray();
        // Views that are referenced only by id take slots 10 to 12 of the bindings array.
        sViewsWithIds.put(com.belroto.meb.R.id.editTextLayout, 10);
        sViewsWithIds.put(com.belroto.meb.R.id.recyclerView, 11);
        sViewsWithIds.put(com.belroto.meb.R.id.advanceSearchTabletContainer, 12);
    }
    // views
    public final RelativeLayout mboundView2;
    public final RelativeLayout mboundView3;
    public final ImageView pictoView;
    public final FrameLayout mboundView7;
    public final ContentNotFoundBindingBase mboundView9;
    public final ProgressBar placeHolderLoading;
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback16;
    // values
    // Copies the edited text back into the view model's search field
    public InverseBindingListener searchAction = new InverseBindingListener() {
        // Runs on each text change once executeBindings has installed it as the EditText's
        // text-change listener. It walks from model to search input to search field and stops at
        // the first null, so text typed while any link is missing is not stored.
        @Override
        public void onChange() {
            String searchText = TextViewBindingAdapter.getTextString(searchEditText);
            StoreSearchViewModel viewModel = mViewModel;
            boolean isViewModelNotNull = (viewModel != null);
            if (isViewModelNotNull) {
                SearchInputViewModel searchViewModel = viewModel.getSearchInput();
                boolean isSearchViewModelNotNull = (searchViewModel != null);
                if (isSearchViewModelNotNull) {
                    ObservableField<String> searchField = searchViewModel.getSearchField();
                    boolean isSearchFieldNotNull = (searchField != null);
                    if (isSearchFieldNotNull) {
                        searchField.set(searchText);
                    }
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public StoreSingleSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public StoreSingleSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observer slots, matching cases 0 to 6 in onFieldChange and the slots passed to
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // views
        this.searchTitle.setTag(null);
        this.searchEditText.setTag(null);
        this.searchIcon.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.pictoView = (android.widget.ImageView) bindings[5];
        this.pictoView.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (ContentNotFoundBindingBase) bindings[9];
        // Makes the included binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView9);
        this.placeHolderLoading = (android.widget.ProgressBar) bindings[8];
        this.placeHolderLoading.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit. The outer 0x37f mask and every per-view mask
                // include it, so the first pass computes and applies every value.
                mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the
        // content-not-found layout.
        this.mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent also counts as pending when only the included layout has changes it has not
        // yet applied.
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((StoreSingleSearchPresenter) variable);
        }
        else if (56 == variableId) {
            setViewModel((StoreSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets bit 0x80, which is tested only by the 0x280 mask for the confirm-search listener. The
     * click handlers read mPresenter at click time, so they need no rebind.
     */
    @Override
    public void setPresenter(StoreSingleSearchPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(StoreSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 clear visibility, 1 tablet
        // visibility, 2 advance visibility, 3 loading, 4 content not found, 5 advance flag, 6
        // search field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClearVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTabletVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelAdvanceVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelContentNotFound((ContentNotFoundViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelAdvanceFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelSear((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelClearVisibility(androidx.databinding.ObservableBoolean ViewModelClearVisibility, int fieldId) {
        // An ObservableBoolean reports its changes with field id 0, so every set on the observed
        // value lands here and sets bit 0x1. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTabletVisibility(androidx.databinding.ObservableBoolean ViewModelTabletVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAdvanceVisibility(androidx.databinding.ObservableBoolean ViewModelAdvanceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsLoading(androidx.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelContentNotFound(ContentNotFoundViewModel ViewModelContentNotFound, int fieldId) {
        // Only a change reported for all properties (field id 0) sets bit 0x10. A change to a
        // single property of the content-not-found model returns false here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAdvanceFlag(androidx.databinding.ObservableBoolean ViewModelAdvanceFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSear(ObservableField<String> ViewModelSear, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets changes that arrive during this
            // pass set fresh bits for the next one.
            mDirtyFlags = 0;
        }
        StoreSingleSearchPresenter presenter = mPresenter;
        StoreSearchViewModel viewModel = mViewModel;
        boolean searchEnabled = false;
        java.lang.String viewModelSearchValueGet = null;
        ContentNotFoundViewModel viewModelContentNotFound = null;
        // These defaults never reach a view. Each apply step tests the same mask as the read step
        // that overwrites its value, and all read masks lie within 0x37f.
        int viewModelClearVisibilityGet0 = View.VISIBLE;
        boolean viewModelAdvanceFlagGet = false;
        int viewModelTabletVisibilityGet0 = View.VISIBLE;
        int viewModelAdvanceVisibilityGet0 = View.VISIBLE;

        // 0x37f is every value bit plus the model and full-rebind bits. It leaves out only the
        // presenter bit 0x80, since the presenter needs no reads.
        if ((dirtyFlags & 0x37fL) != 0) {
            if ((dirtyFlags & 0x320L) != 0) {
                AdvanceSearchViewModel viewModelAdvanceSearch = null;
                if (viewModel != null) {
                    viewModelAdvanceSearch = viewModel.getAdvanceSearch();
                }
                androidx.databinding.ObservableBoolean viewModelAdvanceFlag = null;
                if (viewModelAdvanceSearch != null) {
                    viewModelAdvanceFlag = viewModelAdvanceSearch.getAdvanceFlag();
                }
                // Registering even a null value replaces whatever slot 5 held, so an observable
                // from an old model stops setting bits.
                updateRegistration(5, viewModelAdvanceFlag);
                if (viewModelAdvanceFlag != null) {
                    viewModelAdvanceFlagGet = viewModelAdvanceFlag.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableBoolean viewModelTabletVisibility = null;
                if (viewModel != null) {
                    viewModelTabletVisibility = viewModel.getTabletVisibility();
                }
                updateRegistration(1, viewModelTabletVisibility);
                boolean viewModelTabletVisibilityGet = false;
                if (viewModelTabletVisibility != null) {
                    viewModelTabletVisibilityGet = viewModelTabletVisibility.get();
                }
                dirtyFlags |= viewModelTabletVisibilityGet ? 0x8000L : 0x4000L;
                // Example: a true tablet flag gives VISIBLE. False, or a null model or observable,
                // leaves the boolean false and gives GONE.
                viewModelTabletVisibilityGet0 = viewModelTabletVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableBoolean viewModelAdvanceVisibility = null;
                if (viewModel != null) {
                    viewModelAdvanceVisibility = viewModel.getAdvanceVisibility();
                }
                updateRegistration(2, viewModelAdvanceVisibility);
                boolean viewModelAdvanceVisibilityGet = false;
                if (viewModelAdvanceVisibility != null) {
                    viewModelAdvanceVisibilityGet = viewModelAdvanceVisibility.get();
                }
                dirtyFlags |= viewModelAdvanceVisibilityGet ? 0x800L : 0x400L;
                viewModelAdvanceVisibilityGet0 = viewModelAdvanceVisibilityGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    viewModelContentNotFound = viewModel.getContentNotFound();
                }
                updateRegistration(4, viewModelContentNotFound);
            }
            // 0x349 combines the bits of the three search-input values (0x1, 0x8, 0x40) with the
            // model and full-rebind bits, so getSearchInput is fetched once for all three.
            if ((dirtyFlags & 0x349L) != 0) {
                SearchInputViewModel viewModelSearchInput = null;
                if (viewModel != null) {
                    viewModelSearchInput = viewModel.getSearchInput();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    ObservableBoolean viewModelClearVisibility = null;
                    if (viewModelSearchInput != null) {
                        viewModelClearVisibility = viewModelSearchInput.getClearVisible();
                    }
                    updateRegistration(0, viewModelClearVisibility);
                    boolean viewModelClearVisibilityGet = false;
                    if (viewModelClearVisibility != null) {
                        viewModelClearVisibilityGet = viewModelClearVisibility.get();
                    }
                    dirtyFlags |= viewModelClearVisibilityGet ? 0x2000L : 0x1000L;
                    viewModelClearVisibilityGet0 = viewModelClearVisibilityGet ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    ObservableBoolean viewModelIsLoading = null;
                    if (viewModelSearchInput != null) {
                        viewModelIsLoading = viewModelSearchInput.isLoading();
                    }
                    updateRegistration(3, viewModelIsLoading);
                    boolean viewModelIsLoadingGet = false;
                    if (viewModelIsLoading != null) {
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
                    // Example: while loading is true, searchEnabled is false and the EditText is
                    // disabled. A missing observable counts as not loading.
                    searchEnabled = !viewModelIsLoadingGet;
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    ObservableField<String> viewModelSear = null;
                    if (viewModelSearchInput != null) {
                        viewModelSear = viewModelSearchInput.getSearchField();
                    }
                    updateRegistration(6, viewModelSear);
                    // A null search field leaves the value null, and that null is still written to
                    // the EditText under 0x340.
                    if (viewModelSear != null) {
                        viewModelSearchValueGet = viewModelSear.get();
                    }
                }
            }
        }

                // Setup that does not depend on the model runs only on a full rebind: colors,
                // hint, the text watcher that feeds searchAction, and the two click listeners.
                if ((dirtyFlags & 0x200L) != 0) {
                    searchTitle.setTextColor(ThemeBindingHelper.linkColor());
                    searchEditText.setHint(StringResources.getString(com.belroto.meb.R.string.search_input_hint));
                    // searchAction is passed as the text-attribute change listener, so every edit
                    // is copied into the model's search field.
                    TextViewBindingAdapter.setTextWatcher(searchEditText, null, null, null, searchAction);
                    MyBindingAdapterKt.setEnableThemeFilter(searchIcon, true);
                    mboundView2.setOnClickListener(mCallback15);
                    mboundView3.setOnClickListener(mCallback16);
                    MyBindingAdapterKt.setEnableThemeFilter(placeHolderLoading, true);
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    searchEditText.setEnabled(searchEnabled);
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    // Runs whenever slot 6 fires, including for the change that searchAction
                    // itself has just made.
                    TextViewBindingAdapter.setText(searchEditText, viewModelSearchValueGet);
                }
                if ((dirtyFlags & 0x280L) != 0) {
                    // Reattached when the presenter changes or on a full rebind. The presenter
                    // passed here may be null.
                    MyBindingAdapter.onConfirmSearchListener(searchEditText, presenter);
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    this.mboundView2.setVisibility(viewModelClearVisibilityGet0);
                }
                if ((dirtyFlags & 0x320L) != 0) {
                    MyBindingAdapter.goneUnless(this.pictoView, viewModelAdvanceFlagGet);
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    this.mboundView7.setVisibility(viewModelTabletVisibilityGet0);
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    // The included binding receives the content-not-found model, possibly null, as
                    // its view model.
                    this.mboundView9.setViewModel(viewModelContentNotFound);
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    this.placeHolderLoading.setVisibility(viewModelAdvanceVisibilityGet0);
                }
        // Runs the included binding's pending work in this same pass, after its view model was set
        // above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView9);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        StoreSingleSearchPresenter presenter = mPresenter;
        // viewModel
        StoreSearchViewModel viewModel = mViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);

        // Presenter and model are read at click time. Source 2 needs only the presenter. Source 1
        // needs both and passes the model's search input, which may be null. In any other case the
        // click is ignored.
        switch(sourceId) {
            case 2: {
                if (presenterJavaLangObjectNull) {

                    presenter.onClickAdvanceFilter();
                }
                break;
            }
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull_1 = (presenter) != (null);
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if ((presenterJavaLangObjectNull_1) && (viewModelJavaLangObjectNull)) {

                    presenter.onClickClearSearchInput(viewModel.getSearchInput());
                }
                break;
            }
        }
    }
    
}
