/*
 * Drives a screen's visibility and text from a ContentStateViewModel and routes two clicks to a
 * SelectionListener presenter. Observable changes arrive through onFieldChange, which turns each
 * registration slot into a dirty bit. The two setters and invalidateAll also set bits and request
 * a rebind. executeBindings takes the mask, re-reads only the observables whose masks it hits,
 * re-registers listeners on the child objects the view model currently exposes, and touches only
 * views whose mask is dirty. Two included bindings get their own view models and are executed at
 * the end of each pass.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

/**
 * Binding for a screen with loading, content, empty, tap-to-retry and not-found states driven by a
 * ContentStateViewModel. Dirty bits: 0x1 content empty, 0x2 not-found showing, 0x4 retry showing, 0x8
 * not-found model, 0x10 retry model, 0x20 loading, 0x40 state view model, 0x80 presenter, 0x100
 * full rebind. Bits from 0x200 upward are set during executeBindings only to record which branch a
 * boolean took.
 */
public class ContentStateBinding extends StateBindingBase implements OnClickListener.ClickCallback {
    /**
     * Twelve binding slots: the two included layouts fill slots 8 and 9 and are hosted by the
     * views in slots 5 and 6, while two views found by id fill slots 10 and 11.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(5
                , new String[]{"tap_to_retry"}, new int[]{8}, new int[]{R.layout.tap_to_retry});
        sIncludes.setIncludes(6
                , new String[]{"content_not_found"}, new int[]{9}, new int[]{R.layout.content_not_found});
        // Views located by resource id rather than by binding tag; the values are their indices in
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categorygroupLabelContainer, 10);
        sViewsWithIds.put(com.belroto.set.R.id.container, 11);
    }

    public final LinearLayout mRoot;

    public final TapToRetryBinding mTapToRetry;
    public final ContentNotFoundBindingBase mContentNotFound;
    public final FrameLayout mLoadingContainer;
    /**
     * Both listeners call back into onItemClick with their source id, 2 or 1, and are attached
     * only on a full rebind because they never change.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    // Bit mask of pending changes; -1 until the first bind
    public long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree and fills a 12-element array whose indices match the
     * casts in the next constructor.
     */
    public ContentStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ContentStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable slots, 0 through 6, that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 7
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[10]
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[6]
                , (RecyclerView) bindings[4]
                , (Button) bindings[3]
                , (ProgressBar) bindings[2]
                , (FrameLayout) bindings[5]
        );
        // Clearing the tags frees them once mapBindings has used them to locate the views.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTapToRetry = (TapToRetryBinding) bindings[8];
        // Registering the included bindings as contained lets this binding drive their rebinds and
        // lifecycle.
        setContainedBinding(this.mTapToRetry);
        this.mContentNotFound = (ContentNotFoundBindingBase) bindings[9];
        setContainedBinding(this.mContentNotFound);
        this.mLoadingContainer = (FrameLayout) bindings[7];
        this.mLoadingContainer.setTag(null);
        this.contentFrame.setTag(null);
        this.emptyFrame.setTag(null);
        this.recyclerView.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll so the first bind pass has them to
        // attach.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Pending work here also counts pending work in either included binding, checked after this
     * binding's own mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTapToRetry.hasPendingBindings()) {
            return true;
        }
        if (mContentNotFound.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the initial -1 with only the full-rebind bit.
            // Every mask tested in executeBindings includes 0x100, so every view setter runs on
            // the next pass.
            mDirtyFlags = 0x100L;
        }
        mTapToRetry.invalidateAll();
        mContentNotFound.invalidateAll();
        requestRebind();
    }

    /**
     * The localFieldId values match the first argument of each updateRegistration call in
     * executeBindings and setStateViewModel. Unknown ids return false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentEmpty((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeContentNotFoundShowing((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTapToRetryShowing((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeContentNotFoundModel((ContentNotFoundViewModel) object, fieldId);
            case 4:
                return onChangeTapToRetryModel((TapToRetryViewModel) object, fieldId);
            case 5:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeStateViewModel((ContentStateViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoadingState(ObservableBoolean object, int fieldId) {
        // Only field id 0, a change to the whole object, marks the slot dirty. Any other field id
        // returns false and is ignored. The six handlers below follow the same pattern with their
        // own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTapToRetryShowing(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentEmpty(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentNotFoundShowing(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTapToRetryModel(TapToRetryViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateViewModel(ContentStateViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeContentNotFoundModel(ContentNotFoundViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mTapToRetry.setLifecycleOwner(lifecycleOwner);
        mContentNotFound.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The presenter is read only at click time in onItemClick, so no view setter in
     * executeBindings tests 0x80.
     */
    public void setPresenter(SelectionListener Presenter) {
        this.listViewModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // 29 and 56 are the same ids setVariable dispatches on.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setStateViewModel(ContentStateViewModel StateViewModel) {
        // Slot 6 is registered here so that replacing the whole view model is itself observed
        // through onChangeStateViewModel.
        updateRegistration(6, StateViewModel);
        this.viewModel = StateViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Returns false for any id other than 29 or 56, leaving both variables unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((SelectionListener) variable);
        } else if (56 == variableId) {
            setStateViewModel((ContentStateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so changes that arrive during this pass
        // set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentStateViewModel stateViewModel = viewModel;
        int emptyContainerVisibility = View.VISIBLE;
        String stateViewModelLabel;
        ContentNotFoundViewModel contentNotFoundViewModel;
        int contentNotFoundVisibility;
        TapToRetryViewModel tapToRetryViewModel;
        boolean tapToRetryShowing;
        boolean loading;
        // 0x17f is every input bit except the presenter. For example, a dirty mask of exactly 0x20
        // (loading changed) enters this block, skips the title, not-found and retry reads, and
        // re-reads only the loading observable.
        if ((dirtyFlags & 0x17fL) != 0) {
            stateViewModelLabel = (dirtyFlags & 0x140L) != 0 && stateViewModel != null ? stateViewModel.getTitle() : null;
            // The not-found visibility depends on the view model, the not-found model and its
            // showing flag, bits 0x40, 0x8 and 0x2, plus the full-rebind bit.
            long contentNotFoundDirty = dirtyFlags & 0x14aL;
            if (contentNotFoundDirty != 0) {
                if (stateViewModel != null) {
                    contentNotFoundViewModel = stateViewModel.getContentNotFoundViewModel();
                } else {
                    contentNotFoundViewModel = null;
                }
                // Each updateRegistration call moves its slot's listener to whatever object is now
                // reachable, so a child model replaced on the view model stops triggering rebinds.
                // With null, the slot is just cleared.
                updateRegistration(3, contentNotFoundViewModel);
                ObservableBoolean contentNotFoundShowingObservable;
                if (contentNotFoundViewModel != null) {
                    contentNotFoundShowingObservable = contentNotFoundViewModel.isShowing();
                } else {
                    contentNotFoundShowingObservable = null;
                }
                updateRegistration(1, contentNotFoundShowingObservable);
                boolean contentNotFoundShowing;
                if (contentNotFoundShowingObservable != null) {
                    contentNotFoundShowing = contentNotFoundShowingObservable.get();
                } else {
                    contentNotFoundShowing = false;
                }
                if (contentNotFoundDirty != 0) {
                    dirtyFlags |= contentNotFoundShowing ? 0x1000L : 0x800L;
                }
                contentNotFoundVisibility = contentNotFoundShowing ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never applied: the setters that would use them test the same
                // mask that failed here.
                contentNotFoundViewModel = null;
                contentNotFoundVisibility = View.VISIBLE;
            }
            // Bit 0x1 is included because the retry button's visibility combines this flag with
            // whether the content is empty.
            long tapToRetryDirty = dirtyFlags & 0x155L;
            if (tapToRetryDirty != 0) {
                if (stateViewModel != null) {
                    tapToRetryViewModel = stateViewModel.getTapToRetryViewModel();
                } else {
                    tapToRetryViewModel = null;
                }
                updateRegistration(4, tapToRetryViewModel);
                ObservableBoolean tapToRetryShowingObservable;
                if (tapToRetryViewModel != null) {
                    tapToRetryShowingObservable = tapToRetryViewModel.isShowing;
                } else {
                    tapToRetryShowingObservable = null;
                }
                updateRegistration(2, tapToRetryShowingObservable);
                if (tapToRetryShowingObservable != null) {
                    tapToRetryShowing = tapToRetryShowingObservable.get();
                } else {
                    tapToRetryShowing = false;
                }
                if (tapToRetryDirty != 0) {
                    dirtyFlags |= tapToRetryShowing ? 0x100000L : 0x80000L;
                }
            } else {
                tapToRetryViewModel = null;
                tapToRetryShowing = false;
            }
            // Bit 0x1 is included because loading is combined with the content-empty flag to pick
            // one of three views.
            long loadingDirty = dirtyFlags & 0x161L;
            if (loadingDirty != 0) {
                ObservableBoolean loadingObservable;
                if (stateViewModel != null) {
                    loadingObservable = stateViewModel.isLoading();
                } else {
                    loadingObservable = null;
                }
                updateRegistration(5, loadingObservable);
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
                if (loadingDirty != 0) {
                    if (loading) {
                        // 0x400 and 0x4000 record that loading is true, and the content-empty
                        // check below reads them.
                        dirtyFlags |= 0x400L | 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x2000L;
                    }
                }
            } else {
                loading = false;
            }
        } else {
            stateViewModelLabel = null;
            contentNotFoundViewModel = null;
            tapToRetryViewModel = null;
            contentNotFoundVisibility = View.VISIBLE;
            tapToRetryShowing = false;
            loading = false;
        }
        boolean contentEmpty;
        boolean loadingWithContent;
        // Content emptiness is only read when it can matter, when loading is true (0x400 or
        // 0x4000) or tap-to-retry is showing (0x100000). Otherwise it stays false.
        if ((dirtyFlags & 0x104400L) != 0) {
            ObservableBoolean contentEmptyObservable = stateViewModel != null ? stateViewModel.isContentEmpty() : null;
            updateRegistration(0, contentEmptyObservable);
            if (contentEmptyObservable != null) {
                contentEmpty = contentEmptyObservable.get();
            } else {
                contentEmpty = false;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                loadingWithContent = !contentEmpty;
            } else {
                loadingWithContent = false;
            }
        } else {
            contentEmpty = false;
            loadingWithContent = false;
        }
        long visibilityDirty = dirtyFlags & 0x161L;
        int loadingContainerVisibility;
        int progressBarVisibility;
        int containerVisibility;
        if (visibilityDirty != 0) {
            // Worked cases: loading with empty content shows the loading container and hides the
            // content frame and progress bar. Loading with content shows the progress bar and
            // content frame and hides the loading container. Not loading hides both the loading
            // container and the progress bar and shows the content frame.
            boolean loadingEmpty = loading ? contentEmpty : false;
            if (!loading) {
                // When not loading, any value computed above is discarded so the progress bar
                // stays hidden.
                loadingWithContent = false;
            }
            if (visibilityDirty != 0) {
                dirtyFlags |= loadingEmpty ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x161L) != 0) {
                dirtyFlags |= loadingWithContent ? 0x40000L : 0x20000L;
            }
            boolean notLoadingEmpty = !loadingEmpty;
            loadingContainerVisibility = loadingEmpty ? View.VISIBLE : View.GONE;
            progressBarVisibility = loadingWithContent ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x161L) != 0) {
                dirtyFlags |= notLoadingEmpty ? 0x1000000L : 0x800000L;
            }
            containerVisibility = notLoadingEmpty ? View.VISIBLE : View.GONE;
        } else {
            progressBarVisibility = View.VISIBLE;
            loadingContainerVisibility = View.VISIBLE;
            containerVisibility = View.VISIBLE;
        }
        long emptyContainerDirty = dirtyFlags & 0x155L;
        if (emptyContainerDirty != 0) {
            // The retry button is visible only when tap-to-retry is showing and the content is
            // empty. A null view model leaves both false, so it is hidden.
            boolean showEmptyContainer = tapToRetryShowing ? contentEmpty : false;
            if (emptyContainerDirty != 0) {
                dirtyFlags |= showEmptyContainer ? 0x10000L : 0x8000L;
            }
            emptyContainerVisibility = showEmptyContainer ? View.VISIBLE : View.GONE;
        }
        // A null title, from a null view model, is passed through to the text adapter as is.
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stateViewModelLabel);
        }
        if ((dirtyFlags & 0x14aL) != 0) {
            this.rootLayout.setVisibility(contentNotFoundVisibility);
        }
        // The included bindings receive their view models only when their model slot, the view
        // model or a full rebind changed, not when just a showing flag flipped.
        if ((dirtyFlags & 0x150L) != 0) {
            this.mTapToRetry.setViewModel(tapToRetryViewModel);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            this.mContentNotFound.setViewModel(contentNotFoundViewModel);
        }
        // All three visibilities come from one computation, so they are always set together to
        // keep them consistent.
        if ((dirtyFlags & 0x161L) != 0) {
            this.mLoadingContainer.setVisibility(loadingContainerVisibility);
            this.contentFrame.setVisibility(containerVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.emptyFrame.setOnClickListener(mCallback1);
            this.retryButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x155L) != 0) {
            this.retryButton.setVisibility(emptyContainerVisibility);
        }
        // Included bindings run after their view models were assigned above, so they bind the
        // current models in this same pass.
        executeBindingsOn(mTapToRetry);
        executeBindingsOn(mContentNotFound);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Both variables are read at click time, so the presenter and view model current at the
        // click are used, not those at bind time.
        final SelectionListener presenter = listViewModel;
        final ContentStateViewModel stateViewModel = viewModel;
        boolean presenterJavaLangObjectNull = false;


        // Despite its name, this flag is true when the presenter is non-null. A null presenter
        // makes both clicks do nothing.
        presenterJavaLangObjectNull = (presenter != null);
        // Source id 1 comes from the listener on emptyFrame and calls onItemAdded. Id 2 comes from
        // the listener on retryButton and calls onItemRemoved. Any other id is ignored.
        switch (sourceId) {
            case 1: {

                if (presenterJavaLangObjectNull) {
                    presenter.onItemAdded(stateViewModel);
                }
                break;
            }
            case 2: {

                if (presenterJavaLangObjectNull) {
                    presenter.onItemRemoved(stateViewModel);
                }
                break;
            }
        }
    }
}
