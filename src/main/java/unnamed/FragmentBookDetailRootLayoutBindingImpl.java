/*
 * Binds the book detail root layout to an IBookDetailPresenter and a LoadableItemListViewModel.
 * Setters and observable callbacks set bits in mDirtyFlags and requestRebind schedules a pass;
 * executeBindings then clears the bits, reads only the values those bits mark stale, and pushes
 * them into views and the two included bindings (tap-to-retry and buy-and-sample). Observable slot
 * n uses bit 1 << n, 0x4000 marks the presenter and 0x8000 a full refresh. Item values are read
 * through the view model's current selection, and the close and more buttons reach the presenter
 * through onItemClick.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

/**
 * Serves as the ClickCallback for its two generated listeners, which report their source ids to
 * onItemClick.
 */
public class FragmentBookDetailRootLayoutBindingImpl extends FragmentBookDetailRootLayoutBinding implements OnClickListener.ClickCallback {

    /**
     * Records which binding slots hold included layouts; filled in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to their slots in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Source id 2: reaches presenter.onClickMore through onItemClick; attached only in a
     * full-refresh pass.
     */
    public final android.view.View.OnClickListener moreClickListener;
    /**
     * Source id 1: reaches presenter.onClickCloseButton through onItemClick.
     */
    public final android.view.View.OnClickListener closeClickListener;
    public final ProgressBar loadingProgress;
    public final FrameLayout loadingFrame;
    /**
     * Included tap-to-retry binding in slot 9, nested in loadingFrame; it receives the presenter
     * and is executed after this binding's own views.
     */
    public final BookdetailTapToRetryBindingBase tapToRetryView;
    public final TextView descriptionText;
    public final RelativeLayout overlayLayout;
    public final TextView titleText;
    public final ImageView closeButton;
    public final LinearLayout actionsLayout;
    /**
     * Included buy-and-sample binding in slot 10, nested in actionsLayout; it receives the values
     * read from the selected item.
     */
    public final BookdetailBuyAndSampleBinding buyAndSampleView;
    /**
     * Bit set of stale values, read and written only inside synchronized(this). Bits 0–13 match
     * registration slots, 0x4000 is the presenter and 0x8000 means rebind everything.
     */
    public long mDirtyFlags;

    public FragmentBookDetailRootLayoutBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 14-slot array, placing includes and
        // id-only views as declared in the static block.
        this(dataBindingComponent, root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public FragmentBookDetailRootLayoutBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots 0, 8, 11, 12 and 13 go to the superclass fields; the 14 also sizes the
        // registration table used by updateRegistration slots 0–13.
        super(dataBindingComponent, root, 14, (RelativeLayout) bindings[0], (ImageView) bindings[12],
                (ImageView) bindings[13], (ImageView) bindings[8], (RecyclerView) bindings[11]);
        // Everything is dirty until invalidateAll below narrows it to the full-refresh bit.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        titleLayout.setTag(null);
        loadingProgress = (ProgressBar) bindings[1];
        loadingProgress.setTag(null);
        loadingFrame = (FrameLayout) bindings[2];
        loadingFrame.setTag(null);
        tapToRetryView = (BookdetailTapToRetryBindingBase) bindings[9];
        // Links the child to this binding so its rebind requests are routed through this one.
        setContainedBinding(tapToRetryView);
        this.descriptionText = (TextView) bindings[3];
        descriptionText.setTag(null);
        overlayLayout = (RelativeLayout) bindings[4];
        overlayLayout.setTag(null);
        this.titleText = (TextView) bindings[5];
        titleText.setTag(null);
        closeButton = (ImageView) bindings[6];
        closeButton.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[7];
        actionsLayout.setTag(null);
        buyAndSampleView = (BookdetailBuyAndSampleBinding) bindings[10];
        setContainedBinding(buyAndSampleView);
        favoriteImage.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the cases onItemClick switches on.
        moreClickListener = new OnClickListener(this, 2);
        closeClickListener = new OnClickListener(this, 1);
        // Leaves only 0x8000 set, so the first pass sets every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The lock is released before the children are asked; a pending change in either child
        // counts as pending here.
        if (tapToRetryView.hasPendingBindings())
            return true;
        if (buyAndSampleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Both included bindings get the same lifecycle owner as this one.
        tapToRetryView.setLifecycleOwner(owner);
        buyAndSampleView.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because every branch in executeBindings tests 0x8000, so
            // the other bits add nothing until the pass runs.
            mDirtyFlags = 0x8000L;
        }
        tapToRetryView.invalidateAll();
        buyAndSampleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the library a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeReadyState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelRetryVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelProgressVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelErrorVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelEmptyViewVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelSelection((ObservableField<BookDetailBaseItem>) object, fieldId);
            case 9:
                return onChangeViewModelListVisible((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeErrorState((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeOverlayVisible((ObservableBoolean) object, fieldId);
            case 12:
                // Slot 12 is the view model object itself, registered in setViewModel.
                return onChangeViewModelState((LoadableItemListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Selected item's loading state: bit 8, forwarded to buyAndSampleView.setLoadingState.
     */
    public final boolean onChangeLoadingState(ObservableBoolean loadingState, int fieldId) {
        // Only fieldId 0, the whole-value notice that ObservableBoolean and ObservableField send
        // on set, marks the bit; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * View model title: bit 0x800, rebinding titleText.
     */
    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x10, driving the faded visibility of actionsLayout.
     */
    public final boolean onChangeViewModelErrorVisible(ObservableBoolean viewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 2, driving the visibility of descriptionText.
     */
    public final boolean onChangeViewModelRetryVisible(ObservableBoolean viewModelRetryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x200, driving the visibility of loadingProgress.
     */
    public final boolean onChangeViewModelListVisible(ObservableBoolean viewModelListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x80, driving the visibility of loadingFrame.
     */
    public final boolean onChangeViewModelEmptyViewVisible(ObservableBoolean viewModelEmptyViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selected item's error state: bit 0x400, forwarded to buyAndSampleView.setErrorState.
     */
    public final boolean onChangeErrorState(ObservableBoolean errorState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 4, driving the faded visibility of overlayLayout.
     */
    public final boolean onChangeViewModelProgressVisible(ObservableBoolean viewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The presenter is not observable, so it takes no registration slot. Bit 0x4000 is tested only
     * by the 0xc000 branch, which hands it to both includes. onItemClick reads the field directly,
     * so clicks use the new presenter even before the rebind runs.
     */
    @Override
    public void setPresenter(IBookDetailPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        // 29 is the variable id that setVariable maps to the presenter.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Bit 0x20, setting the text of descriptionText.
     */
    public final boolean onChangeViewModelErrorMessage(ObservableField<String> viewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x100 is in every item mask (0x9101, 0x9108, 0x9140, 0x9500, 0xb100), so a new selected
     * item re-reads and re-registers all five item fields.
     */
    public final boolean onChangeViewModelSelection(ObservableField<BookDetailBaseItem> viewModelSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(LoadableItemListViewModel viewModel) {
        // Points slot 12 at the new view model, replacing any earlier one, so its own change
        // notices arrive in onChangeViewModelState.
        updateRegistration(12, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1000 appears in every value mask, so a new view model refreshes all of its fields
            // and the selection.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * A whole view model change reuses bit 0x1000, with the same effect as assigning a new view
     * model.
     */
    public final boolean onChangeViewModelState(LoadableItemListViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selected item's ready state: bit 1, forwarded to buyAndSampleView.setReadyState.
     */
    public final boolean onChangeReadyState(ObservableBoolean readyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selected item's subtitle: bit 0x40, forwarded to buyAndSampleView.setSubtitle.
     */
    public final boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selected item's overlay flag: bit 0x2000, included in both 0xb100 and the selection guard
     * 0xb549.
     */
    public final boolean onChangeOverlayVisible(ObservableBoolean overlayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        String errorMessage;
        boolean emptyViewVisible;
        boolean progressVisible;
        boolean errorVisible;
        boolean overlayVisible;
        boolean retryVisible;
        boolean listVisible;
        boolean readyState;
        boolean freeState;
        boolean errorState;
        String subtitle;
        String title;
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change during this pass sets a
        // fresh bit and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        IBookDetailPresenter presenter = this.presenter;
        LoadableItemListViewModel viewModel = this.viewModel;
        // These defaults are pushed when the view model, the selection or a field is null.
        title = null;
        errorMessage = null;
        retryVisible = false;
        progressVisible = false;
        listVisible = false;
        emptyViewVisible = false;
        errorState = false;
        errorVisible = false;
        readyState = false;
        freeState = false;
        subtitle = null;
        overlayVisible = false;
        // 0xbfff is every bit except the presenter's, so a presenter-only change skips all reads.
        if ((0xbfffL & dirtyFlags) != 0L) {
            // Each mask is the value's own bit plus 0x1000 and 0x8000. For example, 0x9002 fires
            // on a retryVisible change, a new view model or invalidateAll.
            if ((dirtyFlags & 0x9002L) != 0L) {
                ObservableBoolean retryField = null;
                if (viewModel != null)
                    retryField = viewModel.getRetryVisible();
                // Moves slot 1 to the current field, or drops it when null, so later set calls on
                // that field reach onChangeViewModelRetryVisible.
                updateRegistration(1, retryField);
                if (retryField != null)
                    retryVisible = retryField.get();
            }
            if ((dirtyFlags & 0x9004L) != 0L) {
                ObservableBoolean progressField = null;
                if (viewModel != null)
                    progressField = viewModel.getProgressVisible();
                updateRegistration(2, progressField);
                if (progressField != null)
                    progressVisible = progressField.get();
            }
            if ((dirtyFlags & 0x9010L) != 0L) {
                ObservableBoolean errorField = null;
                if (viewModel != null)
                    errorField = viewModel.getErrorVisible();
                updateRegistration(4, errorField);
                if (errorField != null)
                    errorVisible = errorField.get();
            }
            if ((dirtyFlags & 0x9020L) != 0L) {
                ObservableField<String> messageField = null;
                if (viewModel != null)
                    messageField = viewModel.getErrorMessage();
                updateRegistration(5, messageField);
                if (messageField != null)
                    errorMessage = messageField.get();
            }
            if ((dirtyFlags & 0x9080L) != 0L) {
                ObservableBoolean emptyField = null;
                if (viewModel != null)
                    emptyField = viewModel.getEmptyViewVisible();
                updateRegistration(7, emptyField);
                if (emptyField != null)
                    emptyViewVisible = emptyField.get();
            }
            // 0xb549 gathers every bit that needs the selected item: selection, view model, full
            // refresh and the five item bits. A subtitle change sets only 0x40, which passes this
            // guard and 0x9140 and no other inner mask, so only the subtitle is read and pushed.
            if ((0xb549L & dirtyFlags) != 0L) {
                ObservableField<BookDetailBaseItem> bookDetailState = null;
                if (viewModel != null)
                    bookDetailState = viewModel.getSelection();
                // Re-registering slot 8 on each entry keeps listening to the current view model's
                // selection field.
                updateRegistration(8, bookDetailState);
                BookDetailBaseItem bookDetailItem = null;
                if (bookDetailState != null)
                    bookDetailItem = bookDetailState.get();
                if ((dirtyFlags & 0x9101L) != 0L) {
                    ObservableBoolean sampleField = null;
                    if (bookDetailItem != null)
                        sampleField = bookDetailItem.getReadyState();
                    updateRegistration(0, sampleField);
                    if (sampleField != null)
                        readyState = sampleField.get();
                }
                if ((dirtyFlags & 0x9108L) != 0L) {
                    ObservableBoolean freeField = null;
                    if (bookDetailItem != null)
                        freeField = bookDetailItem.getLoadingState();
                    updateRegistration(3, freeField);
                    if (freeField != null)
                        freeState = freeField.get();
                }
                if ((dirtyFlags & 0x9140L) != 0L) {
                    ObservableField<String> labelTextField = null;
                    if (bookDetailItem != null)
                        labelTextField = bookDetailItem.getSubtitle();
                    updateRegistration(6, labelTextField);
                    if (labelTextField != null)
                        subtitle = labelTextField.get();
                }
                if ((dirtyFlags & 0x9500L) != 0L) {
                    ObservableBoolean visibleField = null;
                    if (bookDetailItem != null)
                        visibleField = bookDetailItem.getErrorState();
                    updateRegistration(10, visibleField);
                    if (visibleField != null)
                        errorState = visibleField.get();
                }
                if ((dirtyFlags & 0xb100L) != 0L) {
                    ObservableBoolean bannerField = null;
                    if (bookDetailItem != null)
                        bannerField = bookDetailItem.getOverlayVisible();
                    updateRegistration(13, bannerField);
                    if (bannerField != null)
                        overlayVisible = bannerField.get();
                }
            }
            if ((dirtyFlags & 0x9200L) != 0L) {
                ObservableBoolean loadingField = null;
                if (viewModel != null)
                    loadingField = viewModel.getListVisible();
                updateRegistration(9, loadingField);
                if (loadingField != null)
                    listVisible = loadingField.get();
            }
            if ((dirtyFlags & 0x9800L) != 0L) {
                ObservableField<String> titleField = null;
                if (viewModel != null)
                    titleField = viewModel.getTitle();
                updateRegistration(11, titleField);
                if (titleField != null)
                    title = titleField.get();
            }
        }
        // The apply phase reuses the read masks, so a view is touched only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x9200L) != 0L)
            MyBindingAdapter.goneUnless(loadingProgress, listVisible);
        // Runs only on a full refresh; the listeners and theme filter flags are fixed, so they are
        // set once per invalidateAll.
        if ((dirtyFlags & 0x8000L) != 0L) {
            MyBindingAdapterKt.setEnableThemeFilter(loadingProgress, true);
            closeButton.setOnClickListener(closeClickListener);
            favoriteImage.setOnClickListener(moreClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(favoriteImage, true);
        }
        if ((dirtyFlags & 0x9080L) != 0L)
            MyBindingAdapter.goneUnless(loadingFrame, emptyViewVisible);
        // 0xc000 is presenter plus full refresh; the value passed is the snapshot taken at the
        // top.
        if ((0xc000L & dirtyFlags) != 0L) {
            tapToRetryView.setPresenter(presenter);
            buyAndSampleView.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x9020L) != 0L)
            TextViewBindingAdapter.setText(descriptionText, errorMessage);
        if ((dirtyFlags & 0x9002L) != 0L)
            MyBindingAdapter.goneUnless(descriptionText, retryVisible);
        if ((dirtyFlags & 0x9004L) != 0L)
            MyBindingAdapter.goneUnlessWithFade(overlayLayout, progressVisible);
        if ((dirtyFlags & 0x9800L) != 0L)
            TextViewBindingAdapter.setText(titleText, title);
        if ((dirtyFlags & 0x9010L) != 0L)
            MyBindingAdapter.goneUnlessWithFade(actionsLayout, errorVisible);
        // Item values are pushed into the child's setters here and applied when the child executes
        // at the end of this method.
        if ((dirtyFlags & 0x9140L) != 0L)
            buyAndSampleView.setSubtitle(subtitle);
        if ((0xb100L & dirtyFlags) != 0L)
            buyAndSampleView.setOverlayVisible(overlayVisible);
        if ((dirtyFlags & 0x9101L) != 0L)
            buyAndSampleView.setReadyState(readyState);
        if ((0x9108L & dirtyFlags) != 0L)
            buyAndSampleView.setLoadingState(freeState);
        if ((dirtyFlags & 0x9500L) != 0L)
            buyAndSampleView.setErrorState(errorState);
        // Children run last so they see the presenter and item values set above in the same pass.
        ViewDataBinding.executeBindingsOn(tapToRetryView);
        ViewDataBinding.executeBindingsOn(buyAndSampleView);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // 29 and 56 are the presenter and view model ids; any other id returns false.
        if (29 == variableId)
            setPresenter((IBookDetailPresenter) value);
        else if (56 == variableId)
            setViewModel((LoadableItemListViewModel) value);
        else
            return false;
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Read at click time; a null presenter makes the click do nothing.
        IBookDetailPresenter presenter = this.presenter;
        boolean hasPresenter;
        // sourceId is the id given to OnClickListener in the constructor: 1 for close, 2 for more.
        switch (sourceId) {
            default:
                break;

            case 2:
                hasPresenter = presenter != null;
                if (hasPresenter)
                    presenter.onClickMore();
                break;

            case 1:
                hasPresenter = presenter != null;
                if (hasPresenter)
                    presenter.onClickCloseButton();
                break;
        }
    }

    static {
        // 14 binding slots in total; only slots 2 and 7 contain includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 2 (loadingFrame) includes the tap-to-retry layout, whose binding fills slot 9.
        sIncludes.setIncludes(2, new String[]{
                "bookdetail_tap_to_retry"
        }, new int[]{
                9
        }, new int[]{
                R.layout.bookdetail_tap_to_retry
        });
        // Slot 7 (actionsLayout) includes the buy-and-sample layout, whose binding fills slot 10.
        sIncludes.setIncludes(7, new String[]{
                "bookdetail_buy_and_sample"
        }, new int[]{
                10
        }, new int[]{
                R.layout.bookdetail_buy_and_sample
        });
        // Views found by id instead of tag fill slots 11–13, which the constructor passes to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 11);
        sViewsWithIds.put(R.id.mockLeft, 12);
        sViewsWithIds.put(R.id.mockRight, 13);
    }
}
