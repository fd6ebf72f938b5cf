/*
 * Binds a shelf search screen's views to two view models: a search bar model that only receives
 * click callbacks, and an empty-state model whose observable flags, texts and search LiveData
 * drive view visibility, text and two included layouts. Setters and observable change callbacks
 * each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock, re-reads only the values whose masks are hit, re-registers listeners on
 * them, and pushes the results to the views and the included bindings. Typed search text flows
 * back through an inverse listener into the empty-state model's LiveData. Button clicks arrive
 * through numbered OnClickListener instances that onItemClick dispatches to the search bar model.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

public class FragmentBaseMyBookBinding extends FragmentBaseMyBookBindingBase implements OnClickListener.ClickCallback {
    /**
     * There are 24 binding slots in all; slots 14 and 15 are containers whose included
     * tap_to_retry and content_not_found layouts are stored at slots 18 and 19, which the
     * constructor casts to their binding types.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    /**
     * Maps views that have ids but no binding expressions to slots 20 to 23 so mapBindings can
     * place them; it is filled in the static block below.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Included tap-to-retry binding taken from slot 18; it is registered as a contained binding
     * and receives the lifecycle owner, invalidation and pending checks together with this
     * binding.
     */
    public final TapToRetryBinding tapToRetryLayout;
    public final RelativeLayout errorLayout;
    public final ProgressBar loadingProgress;
    /**
     * Visible only while the empty-state model's error flag is true, through mask 0x62000 in
     * executeBindings.
     */
    public final ImageView clearButton;
    // Pushes the edited search text back into the view model
    public InverseBindingListener searchTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This runs from the text watcher installed in the full-invalidate block of
            // executeBindings, so it fires on each edit of the search field.
            String searchText = TextViewBindingAdapter.getTextString(FragmentBaseMyBookBinding.this.searchEditText);
            EmptyStateViewModel emptyStateViewModel = FragmentBaseMyBookBinding.this.emptyStateViewModel;
            // If either the empty-state model or its search LiveData is null, the typed text is
            // dropped and nothing else changes.
            if ((emptyStateViewModel != null ? true : false)) {
                MutableLiveData<String> searchTextData = emptyStateViewModel.getSearchText();
                if ((searchTextData != null ? true : false)) {
                    // setValue marks bit 4096 through the LiveData registration, and the next pass
                    // writes the same text back, which TextViewBindingAdapter.setText skips when
                    // unchanged, so no edit loop forms; LiveData.setValue must run on the main
                    // thread, where text watchers run.
                    searchTextData.setValue(searchText);
                }
            }
        }
    };
    public final ConstraintLayout rootLayout;
    /**
     * Each listener below carries a fixed id that OnClickListener passes back to onItemClick: back
     * 1, search 2, apply 3, filter 4, retry 5, reset 6, close 7; they are attached to the buttons
     * only in the full-invalidate block of executeBindings.
     */
    public final View.OnClickListener filterListener;
    public final View.OnClickListener retryListener;
    public final View.OnClickListener backListener;
    public final View.OnClickListener resetListener;
    public final View.OnClickListener searchListener;
    public final View.OnClickListener closeListener;

    public final View.OnClickListener applyListener;
    /**
     * Pending-change bits, guarded by synchronized(this): bit i (value 1 shifted left by i) for
     * local observable id i from 0 to 15, 65536 for setViewModel, 131072 for
     * setEmptyStateViewModel, 262144 for a full invalidate; executeBindings also ORs higher
     * derived bits into its local copy. Starts at -1 so every mask hits until the constructor's
     * invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 14's FrameLayout hosts tap_to_retry, bound into slot 18; slot 15's FrameLayout
        // hosts content_not_found, bound into slot 19.
        sIncludes.setIncludes(14, new String[]{"tap_to_retry"}, new int[]{18},
                new int[]{com.belroto.meb.R.layout.tap_to_retry});
        sIncludes.setIncludes(15, new String[]{"content_not_found"}, new int[]{19},
                new int[]{com.belroto.meb.R.layout.content_not_found});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belroto.meb.R.id.filterMenuLayout, 20);
        sViewsWithIds.put(com.belroto.meb.R.id.searchIcon, 21);
        sViewsWithIds.put(com.belroto.meb.R.id.searchLayout, 22);
        sViewsWithIds.put(com.belroto.meb.R.id.recyclerView, 23);
    }

    public FragmentBaseMyBookBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 24-element array with views and included
        // bindings by slot index; the three-argument constructor then reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setViewModel((ShelfSearchBarViewModel) variable);
            return true;
        } else if (56 != variableId) {
            return false;
        } else {
            setEmptyStateViewModel((EmptyStateViewModel) variable);
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRetryEnabled((ObservableBoolean) obj, fieldId);
            case 1:
                return onChangeEmptyStateViewModelShelfVisible((ObservableBoolean) obj, fieldId);
            case 2:
                return onChangeContentNotFoundShowing((ObservableBoolean) obj, fieldId);
            case 3:
                return onChangeEmptyStateViewModelTapToRetryViewModelIsShowing((ObservableBoolean) obj, fieldId);
            case 4:
                return onChangeEmptyStateViewModelRetryVisible((ObservableBoolean) obj, fieldId);
            case 5:
                return onChangeContentNotFoundViewModel((ContentNotFoundViewModel) obj, fieldId);
            case 6:
                return onChangeEmptyStateViewModelEmptyVisible((ObservableBoolean) obj, fieldId);
            case 7:
                return onChangeSubText((ObservableField) obj, fieldId);
            case 8:
                return onChangeEmptyStateViewModelBannerVisible((ObservableBoolean) obj, fieldId);
            case 9:
                return onChangeTapToRetryViewModel((TapToRetryViewModel) obj, fieldId);
            case 10:
                return onChangeEmptyStateViewModelLoadingVisible((ObservableBoolean) obj, fieldId);
            case 11:
                return onChangeNoticeText((ObservableField) obj, fieldId);
            case 12:
                return onChangeSearchText((MutableLiveData) obj, fieldId);
            case 13:
                return onChangeEmptyStateViewModelErrorVisible((ObservableBoolean) obj, fieldId);
            case 14:
                return onChangeContentNotFoundBinding((ContentNotFoundBindingBase) obj, fieldId);
            case 15:
                return onChangeEmptyStateViewModelDimmed((ObservableBoolean) obj, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeEmptyStateViewModelShelfVisible(ObservableBoolean emptyStateViewModelShelfVisible, int fieldId) {
        // Only fieldId 0, the whole-object notification an ObservableBoolean sends from set, marks
        // the value dirty; other property ids return false and request no rebind. Every onChange
        // handler below keeps the same check.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 lies in mask 0x60042, so a change recomputes shelfVisible and, through it, the
            // reset, apply, retry and filter buttons.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeEmptyStateViewModelErrorVisible(ObservableBoolean emptyStateViewModelErrorVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8192 only feeds the clear button's visibility, through mask 0x62000.
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    public final boolean onChangeEmptyStateViewModelLoadingVisible(ObservableBoolean emptyStateViewModelLoadingVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1024 lies in mask 0x60401, which re-reads loadingVisible and recomputes the
            // loading layout.
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    public final boolean onChangeEmptyStateViewModelEmptyVisible(ObservableBoolean emptyStateViewModelEmptyVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 64 lies in mask 0x60042, so an emptyVisible change also re-reads shelfVisible,
            // which must be true before emptyVisible is read at all.
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeEmptyStateViewModelBannerVisible(ObservableBoolean emptyStateViewModelBannerVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 256 re-reads bannerVisible through mask 0x60100, which drives both the banner
            // and error layouts.
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    public final boolean onChangeEmptyStateViewModelDimmed(ObservableBoolean emptyStateViewModelDimmed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 32768 re-reads the dimmed flag through mask 0x68000, which drives the back
            // button.
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    public final boolean onChangeEmptyStateViewModelRetryVisible(ObservableBoolean emptyStateViewModelRetryVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 re-reads retryVisible through mask 0x60010, which drives the retry layout.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.tapToRetryLayout.hasPendingBindings() || this.contentNotFoundBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces all bits rather than ORing them; every mask tested in
            // executeBindings contains 262144 (0x40000), so the next pass recomputes every value
            // and reruns the one-time listener and theme setup.
            this.mDirtyFlags = 262144;
        }
        // Included bindings are invalidated as well, and requestRebind then schedules
        // executeBindings.
        this.tapToRetryLayout.invalidateAll();
        this.contentNotFoundBinding.invalidateAll();
        requestRebind();
    }

    public FragmentBaseMyBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 16 is the number of local observable slots, matching the 16 cases of
        // onFieldChange; the base class receives the views at their slot indexes.
        super(bindingComponent, root, 16, (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[11], (ImageView) bindings[2], (TextView) bindings[10], (FrameLayout) bindings[3], (FrameLayout) bindings[15], (ContentNotFoundBindingBase) bindings[19], (ImageView) bindings[5], (LinearLayout) bindings[20], (FrameLayout) bindings[16], (RoundRectButton) bindings[8], (LinearLayout) bindings[7], (RecyclerView) bindings[23], (ImageView) bindings[21], (EditText) bindings[1], (LinearLayout) bindings[22], (TextView) bindings[9], (FrameLayout) bindings[14]);
        // Clears the tag each bound view carried so mapBindings could find it; the root gets its
        // own tag through setRootTag below.
        this.noticeTextView.setTag(null);
        this.subTextView.setTag(null);
        this.resetButton.setTag(null);
        this.backButton.setTag(null);
        this.retryButton.setTag(null);
        this.bannerLayout.setTag(null);
        this.contentNotFoundLayout.setTag(null);
        this.searchButton.setTag(null);
        this.loadingLayout.setTag(null);
        this.applyButton.setTag(null);
        this.retryLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tapToRetryLayout = (TapToRetryBinding) bindings[18];
        // Links the include to this binding so that its rebind requests are handled through this
        // binding.
        setContainedBinding(this.tapToRetryLayout);
        this.loadingProgress = (ProgressBar) bindings[17];
        this.loadingProgress.setTag(null);
        this.errorLayout = (RelativeLayout) bindings[4];
        this.errorLayout.setTag(null);
        this.clearButton = (ImageView) bindings[6];
        this.clearButton.setTag(null);
        this.searchEditText.setTag(null);
        this.filterButton.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // These listener ids must match the cases in onItemClick, or a click will reach the wrong
        // model method or none.
        this.filterListener = new OnClickListener(this, 4);
        this.retryListener = new OnClickListener(this, 5);
        this.backListener = new OnClickListener(this, 1);
        this.resetListener = new OnClickListener(this, 6);
        this.searchListener = new OnClickListener(this, 2);
        this.closeListener = new OnClickListener(this, 7);

        this.applyListener = new OnClickListener(this, 3);
        // Sets the full-invalidate bit and schedules the first executeBindings, which attaches the
        // listeners created above.
        invalidateAll();
    }

    @Override
    public void setViewModel(ShelfSearchBarViewModel searchResultViewModel) {
        // The search bar model is read only by onItemClick. Its bit 65536 lies outside every mask
        // in executeBindings, so replacing it updates no views and later clicks simply reach the
        // new model.
        this.viewModel = searchResultViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public final boolean onChangeEmptyStateViewModelTapToRetryViewModelIsShowing(ObservableBoolean emptyStateViewModelTapToRetryViewModelIsShowing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 lies in mask 0x60209, so a change re-reads the tap-to-retry showing flag and
            // recomputes the close button.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setEmptyStateViewModel(EmptyStateViewModel emptyStateViewModel) {
        this.emptyStateViewModel = emptyStateViewModel;
        synchronized (this) {
            // Bit 131072 (0x20000) lies in every value mask, so swapping the model re-reads every
            // getter, moves each registration to the new model's observables or clears it when the
            // model is null, and hands new models to both includes.
            this.mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both includes. Without an owner, the search-text LiveData
        // registered in executeBindings is not observed, so model-side text changes would not
        // reach the field.
        super.setLifecycleOwner(lifecycleOwner);
        this.tapToRetryLayout.setLifecycleOwner(lifecycleOwner);
        this.contentNotFoundBinding.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeRetryEnabled(ObservableBoolean retryEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 lies in both 0x60209 and 0x60401, so a retryEnabled change recomputes the
            // close button and loading layout visibility, the two values that depend on it.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeContentNotFoundShowing(ObservableBoolean contentNotFoundShowing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 re-reads the content-not-found showing flag through mask 0x60024, which
            // controls that layout's visibility.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeSubText(ObservableField<String> subText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 128 re-reads subText through mask 0x60080 and rewrites the sub text view.
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onChangeContentNotFoundViewModel(ContentNotFoundViewModel contentNotFoundViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 32 lies in both 0x60024 and 0x60020, so the showing flag is re-read and the
            // include receives the model again.
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final void onItemClick(int i, View view) {
        boolean notNull = true;
        switch (i) {
            case 1: {
                ShelfSearchBarViewModel searchResultViewModel = this.viewModel;
                if (searchResultViewModel == null) {
                    notNull = false;
                }
                if (notNull) {
                    searchResultViewModel.onBackClick();
                    return;
                }
                return;
            }
            case 2: {
                ShelfSearchBarViewModel searchResultViewModel = this.viewModel;
                if (searchResultViewModel == null) {
                    notNull = false;
                }
                if (notNull) {
                    searchResultViewModel.onSearchClick(this.searchButton);
                    return;
                }
                return;
            }
            case 3: {
                ShelfSearchBarViewModel searchResultViewModel = this.viewModel;
                if (searchResultViewModel == null) {
                    notNull = false;
                }
                if (notNull) {
                    searchResultViewModel.onApplyClick();
                    return;
                }
                return;
            }
            case 4: {
                ShelfSearchBarViewModel searchResultViewModel = this.viewModel;
                if (searchResultViewModel == null) {
                    notNull = false;
                }
                if (notNull) {
                    searchResultViewModel.onFilterClick();
                    return;
                }
                return;
            }
            case 5: {
                ShelfSearchBarViewModel searchResultViewModel = this.viewModel;
                if (searchResultViewModel == null) {
                    notNull = false;
                }
                if (notNull) {
                    searchResultViewModel.onRetryClick();
                    return;
                }
                return;
            }
            case 6: {
                ShelfSearchBarViewModel searchResultViewModel = this.viewModel;
                if (searchResultViewModel == null) {
                    notNull = false;
                }
                if (notNull) {
                    searchResultViewModel.onResetClick();
                    return;
                }
                return;
            }
            case 7: {
                ShelfSearchBarViewModel searchResultViewModel = this.viewModel;
                if (searchResultViewModel == null) {
                    notNull = false;
                }
                if (notNull) {
                    searchResultViewModel.onCloseClick();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    public final boolean onChangeTapToRetryViewModel(TapToRetryViewModel tapToRetryViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 512 lies in masks 0x60209 and 0x60200, so the showing flag is re-read and the
            // tap-to-retry include receives the model again.
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    public final boolean onChangeNoticeText(ObservableField<String> noticeText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2048 re-reads noticeText through mask 0x60800 and rewrites the notice view.
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    public final boolean onChangeSearchText(MutableLiveData<String> searchTextData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4096 re-reads the search LiveData through mask 0x61000 and writes its value into
            // the EditText.
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    public final boolean onChangeContentNotFoundBinding(ContentNotFoundBindingBase binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the bits and clearing them under the lock means a change that arrives during this
        // pass sets fresh bits and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each value below is read only when its mask hits and otherwise keeps a default of false
        // or null; the view update that would use it is skipped by the same mask.
        EmptyStateViewModel emptyStateViewModel = this.emptyStateViewModel;
        boolean loadingVisible;
        TapToRetryViewModel tapToRetryViewModel;
        boolean shelfVisible;
        String subText;
        boolean retryVisible;
        String noticeText;
        boolean dimmedFlag;
        boolean notShelfVisible;
        boolean tapToRetryShowing;
        boolean bannerVisible;
        ContentNotFoundViewModel contentNotFoundViewModel;
        boolean contentNotFoundShowing;
        boolean errorVisible;
        String searchText;
        // 0x6bfff covers bits 0 to 13, bit 15, the model-swap bit 0x20000 and the full-invalidate
        // bit 0x40000, so it covers every observable bit except 14.
        if ((0x6bfffL & dirtyFlags) != 0L) {
            long shelfVisibleFlags = dirtyFlags & 0x60042L;
            // Mask 0x60042 hits on a full invalidate, a model swap, a shelfVisible change (2) or
            // an emptyVisible change (64).
            if (shelfVisibleFlags != 0L) {
                ObservableBoolean shelfVisibleField;
                if (emptyStateViewModel != null) {
                    shelfVisibleField = emptyStateViewModel.getShelfVisible();
                } else {
                    shelfVisibleField = null;
                }
                // updateRegistration moves the listener in slot 1 to this field, or removes it
                // when the field is null, so only the current model's field is observed.
                updateRegistration(1, shelfVisibleField);
                if (shelfVisibleField != null) {
                    shelfVisible = shelfVisibleField.get();
                } else {
                    shelfVisible = false;
                }
                if (shelfVisibleFlags != 0L) {
                    long flags;
                    long extraFlags;
                    // Records the branch as extra bits: true adds 0x100000 and 0x1000000, which
                    // later enable reading emptyVisible and its negation, and false adds 0x80000
                    // and 0x800000. For example, shelfVisible true makes the 0x1100000 test below
                    // hit.
                    if (shelfVisible) {
                        flags = dirtyFlags | 0x100000L;
                        extraFlags = 16777216L;
                    } else {
                        flags = dirtyFlags | 0x80000L;
                        extraFlags = 8388608L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                // notShelfVisible drives the apply button and is computed only when the reset and
                // apply mask 0x60002 hits.
                notShelfVisible = (dirtyFlags & 0x60002L) != 0L ? !shelfVisible : false;
            } else {
                notShelfVisible = false;
                shelfVisible = false;
            }
            if ((dirtyFlags & 0x60010L) != 0L) {
                ObservableBoolean retryVisibleField;
                if (emptyStateViewModel != null) {
                    retryVisibleField = emptyStateViewModel.getRetryVisible();
                } else {
                    retryVisibleField = null;
                }
                updateRegistration(4, retryVisibleField);
                if (retryVisibleField != null) {
                    retryVisible = retryVisibleField.get();
                } else {
                    retryVisible = false;
                }
            } else {
                retryVisible = false;
            }
            if ((dirtyFlags & 0x60024L) != 0L) {
                if (emptyStateViewModel != null) {
                    contentNotFoundViewModel = emptyStateViewModel.getContentNotFoundViewModel();
                } else {
                    contentNotFoundViewModel = null;
                }
                // The content-not-found model is registered in slot 5 and its showing flag in slot
                // 2, so either a new model or a flag change reaches this block.
                updateRegistration(5, contentNotFoundViewModel);
                ObservableBoolean showing;
                if (contentNotFoundViewModel != null) {
                    showing = contentNotFoundViewModel.isShowing();
                } else {
                    showing = null;
                }
                updateRegistration(2, showing);
                contentNotFoundShowing = showing != null ? showing.get() : false;
            } else {
                contentNotFoundShowing = false;
                contentNotFoundViewModel = null;
            }
            if ((dirtyFlags & 0x60080L) != 0L) {
                ObservableField<String> subTextField;
                if (emptyStateViewModel != null) {
                    subTextField = emptyStateViewModel.getSubText();
                } else {
                    subTextField = null;
                }
                updateRegistration(7, subTextField);
                if (subTextField != null) {
                    subText = subTextField.get();
                } else {
                    subText = null;
                }
            } else {
                subText = null;
            }
            if ((dirtyFlags & 0x60100L) != 0L) {
                ObservableBoolean bannerVisibleField;
                if (emptyStateViewModel != null) {
                    bannerVisibleField = emptyStateViewModel.getBannerVisible();
                } else {
                    bannerVisibleField = null;
                }
                updateRegistration(8, bannerVisibleField);
                if (bannerVisibleField != null) {
                    bannerVisible = bannerVisibleField.get();
                } else {
                    bannerVisible = false;
                }
            } else {
                bannerVisible = false;
            }
            // Mask 0x60209 hits on retryEnabled (1), the showing flag (8), the tap-to-retry model
            // (512), a model swap or a full invalidate.
            long tapToRetryFlags = dirtyFlags & 0x60209L;
            if (tapToRetryFlags != 0L) {
                if (emptyStateViewModel != null) {
                    tapToRetryViewModel = emptyStateViewModel.getTapToRetryViewModel();
                } else {
                    tapToRetryViewModel = null;
                }
                updateRegistration(9, tapToRetryViewModel);
                ObservableBoolean isShowing;
                if (tapToRetryViewModel != null) {
                    isShowing = tapToRetryViewModel.isShowing;
                } else {
                    isShowing = null;
                }
                updateRegistration(3, isShowing);
                if (isShowing != null) {
                    tapToRetryShowing = isShowing.get();
                } else {
                    tapToRetryShowing = false;
                }
                if (tapToRetryFlags != 0L) {
                    // A showing tap-to-retry view adds 0x400000, which makes retryEnabled be read
                    // below; 0x200000 records the hidden case.
                    dirtyFlags |= tapToRetryShowing ? 4194304L : 2097152L;
                }
            } else {
                tapToRetryViewModel = null;
                tapToRetryShowing = false;
            }
            long loadingFlags = dirtyFlags & 0x60401L;
            if (loadingFlags != 0L) {
                ObservableBoolean loadingVisibleField;
                if (emptyStateViewModel != null) {
                    loadingVisibleField = emptyStateViewModel.getLoadingVisible();
                } else {
                    loadingVisibleField = null;
                }
                updateRegistration(10, loadingVisibleField);
                if (loadingVisibleField != null) {
                    loadingVisible = loadingVisibleField.get();
                } else {
                    loadingVisible = false;
                }
                if (loadingFlags != 0L) {
                    // Visible loading adds 0x4000000, which also makes retryEnabled be read below;
                    // 0x2000000 records the hidden case.
                    dirtyFlags |= loadingVisible ? 67108864L : 33554432L;
                }
            } else {
                loadingVisible = false;
            }
            if ((dirtyFlags & 0x60800L) != 0L) {
                ObservableField<String> noticeTextField;
                if (emptyStateViewModel != null) {
                    noticeTextField = emptyStateViewModel.getNoticeText();
                } else {
                    noticeTextField = null;
                }
                updateRegistration(11, noticeTextField);
                if (noticeTextField != null) {
                    noticeText = noticeTextField.get();
                } else {
                    noticeText = null;
                }
            } else {
                noticeText = null;
            }
            if ((dirtyFlags & 0x61000L) != 0L) {
                LiveData searchTextData;
                if (emptyStateViewModel != null) {
                    searchTextData = emptyStateViewModel.getSearchText();
                } else {
                    searchTextData = null;
                }
                // LiveData uses updateLiveDataRegistration, which observes through the lifecycle
                // owner set on this binding.
                updateLiveDataRegistration(12, searchTextData);
                if (searchTextData != null) {
                    // The value may be null, both before anything is posted and after a null was
                    // set.
                    searchText = (String) searchTextData.getValue();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }
            if ((dirtyFlags & 0x62000L) != 0L) {
                ObservableBoolean errorVisibleField;
                if (emptyStateViewModel != null) {
                    errorVisibleField = emptyStateViewModel.getErrorVisible();
                } else {
                    errorVisibleField = null;
                }
                updateRegistration(13, errorVisibleField);
                if (errorVisibleField != null) {
                    errorVisible = errorVisibleField.get();
                } else {
                    errorVisible = false;
                }
            } else {
                errorVisible = false;
            }
            if ((dirtyFlags & 0x68000L) != 0L) {
                ObservableBoolean dimmedField;
                if (emptyStateViewModel != null) {
                    dimmedField = emptyStateViewModel.getDimmed();
                } else {
                    dimmedField = null;
                }
                updateRegistration(15, dimmedField);
                if (dimmedField != null) {
                    dimmedFlag = dimmedField.get();
                } else {
                    dimmedFlag = false;
                }
            } else {
                dimmedFlag = false;
            }
        } else {
            dimmedFlag = false;
            errorVisible = false;
            searchText = null;
            noticeText = null;
            notShelfVisible = false;
            retryVisible = false;
            contentNotFoundShowing = false;
            subText = null;
            contentNotFoundViewModel = null;
            shelfVisible = false;
            bannerVisible = false;
            tapToRetryViewModel = null;
            loadingVisible = false;
            tapToRetryShowing = false;
        }
        boolean retryEnabled;
        // 0x4400000 is set only when tap-to-retry is showing or loading is visible, so
        // retryEnabled is read and registered in slot 0 only when one of them needs it; otherwise
        // it stays false and slot 0 keeps its earlier registration.
        if ((dirtyFlags & 0x4400000L) != 0L) {
            ObservableBoolean retryEnabledField;
            if (emptyStateViewModel != null) {
                retryEnabledField = emptyStateViewModel.getRetryEnabled();
            } else {
                retryEnabledField = null;
            }
            updateRegistration(0, retryEnabledField);
            if (retryEnabledField != null) {
                retryEnabled = retryEnabledField.get();
            } else {
                retryEnabled = false;
            }
        } else {
            retryEnabled = false;
        }
        boolean emptyVisible;
        boolean notEmptyVisible;
        // 0x1100000 is set only when shelfVisible is true, so emptyVisible is read and registered
        // in slot 6 only while the shelf is visible.
        if ((dirtyFlags & 0x1100000L) != 0L) {
            ObservableBoolean emptyVisibleField;
            if (emptyStateViewModel != null) {
                emptyVisibleField = emptyStateViewModel.getEmptyVisible();
            } else {
                emptyVisibleField = null;
            }
            updateRegistration(6, emptyVisibleField);
            if (emptyVisibleField != null) {
                emptyVisible = emptyVisibleField.get();
            } else {
                emptyVisible = false;
            }
            if ((dirtyFlags & 0x100000L) != 0L) {
                // 0x100000 is the bit that shelfVisible true added above, so the negation is taken
                // only in that branch.
                notEmptyVisible = !emptyVisible;
            } else {
                notEmptyVisible = false;
            }
        } else {
            emptyVisible = false;
            notEmptyVisible = false;
        }
        long shelfDirty = dirtyFlags & 0x60042L;
        // Both the retry and the filter button need shelfVisible. For example, shelfVisible true
        // with emptyVisible false shows the filter button and hides the retry button, while
        // shelfVisible false hides both whatever emptyVisible holds.
        if (shelfDirty != 0L) {
            if (!shelfVisible) {
                notEmptyVisible = false;
            }
            if (!shelfVisible) {
                emptyVisible = false;
            }
        } else {
            emptyVisible = false;
            notEmptyVisible = false;
        }
        long tapToRetryDirty = dirtyFlags & 0x60209L;
        // closeVisible is tap-to-retry showing AND retryEnabled; the next value,
        // loadingLayoutVisible, is loadingVisible AND retryEnabled. For example, loadingVisible
        // true with retryEnabled false hides the loading layout.
        boolean closeVisible = tapToRetryDirty != 0L && tapToRetryShowing ? retryEnabled : false;
        long loadingDirty = dirtyFlags & 0x60401L;
        boolean loadingLayoutVisible = loadingDirty != 0L ? loadingVisible ? retryEnabled : false : false;
        // The view updates follow, each guarded by the mask of the values it uses so that
        // unchanged views are not touched.
        if ((dirtyFlags & 0x60800L) != 0) {
            TextViewBindingAdapter.setText(this.noticeTextView, noticeText);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            TextViewBindingAdapter.setText(this.subTextView, subText);
        }
        // Setup that runs only on a full invalidate: click listeners, theme link colors and the
        // two-way text watcher. The theme colors are applied again only when invalidateAll runs.
        if ((0x40000L & dirtyFlags) != 0) {
            this.resetButton.setOnClickListener(this.resetListener);
            this.resetButton.setTextColor(ThemeBindingHelper.linkColor());
            this.backButton.setOnClickListener(this.backListener);
            this.retryButton.setOnClickListener(this.retryListener);
            this.retryButton.setTextColor(ThemeBindingHelper.linkColor());
            this.searchButton.setOnClickListener(this.searchListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.searchButton, true);
            this.applyButton.setOnClickListener(this.applyListener);
            this.applyButton.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.applyButton, ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setEnableThemeFilter(this.loadingProgress, true);
            // Installs searchTextCallback as the text attribute change listener, so each edit
            // feeds the inverse binding into the empty-state model.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, this.searchTextCallback);
            this.filterButton.setOnClickListener(this.filterListener);
            this.filterButton.setTextColor(ThemeBindingHelper.linkColor());
            this.closeButton.setOnClickListener(this.closeListener);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            // The reset button follows shelfVisible and the apply button follows its negation, so
            // in any one pass the two take opposite states.
            MyBindingAdapter.goneUnless(this.resetButton, shelfVisible);
            MyBindingAdapter.goneUnless(this.applyButton, notShelfVisible);
        }
        if ((0x68000L & dirtyFlags) != 0) {
            // The back button follows the dimmed flag alone.
            MyBindingAdapter.goneUnless(this.backButton, dimmedFlag);
        }
        if (shelfDirty != 0) {
            MyBindingAdapter.goneUnless(this.retryButton, emptyVisible);
            MyBindingAdapter.goneUnless(this.filterButton, notEmptyVisible);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            // The banner and error layouts share the bannerVisible flag, so they change together.
            MyBindingAdapter.goneUnless(this.bannerLayout, bannerVisible);
            MyBindingAdapter.goneUnless(this.errorLayout, bannerVisible);
        }
        if ((dirtyFlags & 0x60024L) != 0) {
            MyBindingAdapter.goneUnless(this.contentNotFoundLayout, contentNotFoundShowing);
        }
        if ((0x60020L & dirtyFlags) != 0) {
            // Passes the model to the include, which may be null after a model swap; the include's
            // own bindings run at the end of this pass.
            this.contentNotFoundBinding.setViewModel(contentNotFoundViewModel);
        }
        if (loadingDirty != 0) {
            MyBindingAdapter.goneUnless(this.loadingLayout, loadingLayoutVisible);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            MyBindingAdapter.goneUnless(this.retryLayout, retryVisible);
        }
        if ((0x60200L & dirtyFlags) != 0) {
            // Passes the tap-to-retry model, or null, to the include whenever 0x60200 hits.
            this.tapToRetryLayout.setViewModel(tapToRetryViewModel);
        }
        if ((0x62000L & dirtyFlags) != 0) {
            MyBindingAdapter.goneUnless(this.clearButton, errorVisible);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            // Writes the LiveData value back into the EditText; TextViewBindingAdapter.setText
            // returns early when the text is unchanged, so the inverse callback does not loop.
            TextViewBindingAdapter.setText(this.searchEditText, searchText);
        }
        if (tapToRetryDirty != 0) {
            MyBindingAdapter.goneUnless(this.closeButton, closeVisible);
        }
        // Runs the pending bindings of both includes now, after their models were set above, so
        // they update within this same pass.
        ViewDataBinding.executeBindingsOn(this.tapToRetryLayout);
        ViewDataBinding.executeBindingsOn(this.contentNotFoundBinding);
    }
}
