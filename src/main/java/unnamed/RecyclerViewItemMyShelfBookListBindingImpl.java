package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Data binding for one shelf row. It binds an ActionItem view model and a ShelfBookItem item to the
 * row views and sends clicks back to the view model.
 */
public class RecyclerViewItemMyShelfBookListBindingImpl extends RecyclerViewItemMyShelfBookListBinding implements OnClickListener.ClickCallback, ViewActionHandler.ViewActionListener {

    /**
     * 25 slots, one for every view that the binding maps. Slot 19 holds the included badge layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);

    /**
     * Views that have an id but no binding expression. They get slots 20–24 so that mapBindings
     * can still find them.
     */
    public static final SparseIntArray sViewsWithIds;

    // dirty bits: 0x1 .. 0x200 observed fields, 0x400 view model, 0x800 item, 0x1000 invalidate all
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mCallback13;

    public final View.OnClickListener mCallback14;

    public final View.OnClickListener mCallback11;

    public final View.OnLongClickListener mCallback12;

    public final View.OnClickListener mCallback15;

    public final View.OnClickListener mCallback10;

    public final View.OnClickListener mCallback16;

    static {
        // Slot 0 is the root. Its include, myshelf_badge, is bound into slot 19, which is the
        // badgeBinding child.
        sIncludes.setIncludes(0,
                new String[] {"myshelf_badge"},
                new int[] {19},
                new int[] {R.layout.myshelf_badge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImageGuideLine, 20);
        sViewsWithIds.put(R.id.coverImage, 21);
        sViewsWithIds.put(R.id.menuButtonIcon, 22);
        sViewsWithIds.put(R.id.readingStatus, 23);
        sViewsWithIds.put(R.id.editRadio, 24);
    }

    public RecyclerViewItemMyShelfBookListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The view-slot count and the include/id tables must match the indices cast in the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public RecyclerViewItemMyShelfBookListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable registration slots (0–9) handled by onFieldChange. The
        // argument order must match the base class constructor's parameter order.
        super(bindingComponent, root, 10
                ,   (TextView) bindings[7]
                ,   (MyshelfBadgeBinding) bindings[19]
                ,   (ConstraintLayout) bindings[0]
                ,   (ImageView) bindings[21]
                ,   (Guideline) bindings[20]
                ,   (ImageView) bindings[12]
                ,   (RelativeLayout) bindings[14]
                ,   (FrameLayout) bindings[17]
                ,   (ImageView) bindings[24]
                ,   (ImageView) bindings[18]
                ,   (ImageView) bindings[1]
                ,   (ImageView) bindings[3]
                ,   (LinearLayout) bindings[5]
                ,   (ImageView) bindings[22]
                ,   (ProgressBar) bindings[15]
                ,   (TextView) bindings[8]
                ,   (TextView) bindings[11]
                ,   (TextView) bindings[10]
                ,   (FrameLayout) bindings[23]
                ,   (TextView) bindings[4]
                ,   (ProgressBar) bindings[2]
                ,   (FrameLayout) bindings[16]
                ,   (TextView) bindings[6]
                ,   (TextView) bindings[9]
                ,   (ProgressBar) bindings[13]
        );
        // Clearing the tags removes the layout tags data binding used to locate views. This has to
        // happen before setRootTag tags the root with this binding.
        this.infoLabel.setTag(null);
        this.itemLayout.setTag(null);
        this.downloadButton.setTag(null);
        this.queuedLayout.setTag(null);
        this.editLayout.setTag(null);
        this.flagIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.markIcon.setTag(null);
        this.menuButton.setTag(null);
        this.readingProgressBar.setTag(null);
        this.secondaryLabel.setTag(null);
        this.completeLabel.setTag(null);
        this.progressLabel.setTag(null);
        this.countLabel.setTag(null);
        this.loadingProgress.setTag(null);
        this.highlightLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.pendingLabel.setTag(null);
        this.downloadProgressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 5);
        mCallback11 = new OnClickListener(this, 1);
        // The long-click handler gets sourceId 2, which onLongClick does not inspect.
        mCallback12 = new ViewActionHandler(this, 2);
        mCallback15 = new OnClickListener(this, 6);
        mCallback10 = new OnClickListener(this, 3);
        mCallback16 = new OnClickListener(this, 7);
        // Marks everything dirty so the first executeBindings sets the listeners and theme
        // filters, which are bound only under 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x1000 alone is enough because every block in
            // executeBindings tests a mask that includes 0x1000.
            mDirtyFlags = 0x1000L;
        }
        // The included badge layout keeps its own dirty state and has to be invalidated
        // separately.
        badgeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child badge binding also counts, because executeBindings finishes by
        // running it.
        if (badgeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 and 56 are the binding-variable ids for viewModel and item. Any other id returns
        // false so the caller knows the variable does not belong to this layout.
        if (29 == variableId) {
            setViewModel((ActionItem) variable);
        }
        else if (56 == variableId) {
            setItem((ShelfBookItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ActionItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x400 only re-runs the edit-mode block (mask 0x1404). Item-derived views are left
            // alone.
            mDirtyFlags |= 0x400L;
        }
        // notifyPropertyChanged is called after setting the dirty bit and before the rebind
        // request, so observers see the new value.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(ShelfBookItem Item) {
        this.item = Item;
        synchronized(this) {
            // 0x800 appears in every item mask (0x18xx, 0x1a00), so replacing the item refreshes
            // every item-derived view and re-registers its observables.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child badge binding needs the same owner, or its LiveData would not be observed.
        badgeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. The cast for
        // each slot must match the type registered there. Returning true marks the binding dirty
        // and schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemFlagged((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemDownloading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEditMode((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemQueued((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemDownloaded((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItemDownloadProgress((ObservableDouble) object, fieldId);
            case 6 :
                return onChangeItemBadgeLoading((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeItemProgressText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeBadgeBinding((MyshelfBadgeBinding) object, fieldId);
            case 9 :
                return onChangeItemReadingProgress((ObservableInt) object, fieldId);
            default :
                return false;
        }
    }

    public final boolean onChangeItemFlagged(ObservableBoolean itemFlagged, int fieldId) {
        // fieldId 0 means the whole observable changed. Other property ids are ignored. The same
        // rule holds for every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 0 is registered to the item's flagged value. Bit 0x1 re-runs the flag-icon
                // block.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemDownloading(ObservableBoolean itemDownloading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 1 is registered to the item's downloading value. Bit 0x2 is part of masks
                // 0x1802 and 0x181a.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelEditMode(ObservableBoolean viewModelEditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 2 is registered to the view model's edit mode. Bit 0x4 feeds mask 0x1404.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemQueued(ObservableBoolean itemQueued, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 3 is registered to the item's queued value. Bit 0x8 is part of mask 0x181a.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemDownloaded(ObservableBoolean itemDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 4 is registered to the item's downloaded value. Bit 0x10 is part of mask
                // 0x181a.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemDownloadProgress(ObservableDouble object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 5 is the download progress. Bit 0x20 drives the three progress labels
                // through mask 0x1820.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemBadgeLoading(ObservableBoolean itemBadgeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 6 is the badge status icon visibility. Bit 0x40 is part of mask 0x1840.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemProgressText(ObservableField<String> itemProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 7 is the progress text shared by the three labels. Bit 0x80 is part of mask
                // 0x1880.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBadgeBinding(MyshelfBadgeBinding badgeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 8 is the badge child binding. Bit 0x100 appears in no mask tested in
                // executeBindings.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemReadingProgress(ObservableInt itemReadingProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 9 is the reading progress value. Bit 0x200 is part of mask 0x1a00.
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Dirty bits are taken and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ActionItem viewModel = this.viewModel;
        ShelfBookItem heldItem = this.item;
        int count = 0;
        boolean editMode;
        if ((dirtyFlags & 0x1404L) != 0L) {
            ObservableBoolean viewModelEditMode;
            if (viewModel != null) {
                viewModelEditMode = viewModel.getEditMode();
            } else {
                viewModelEditMode = null;
            }
            // Registering re-points slot 2 at the current observable, or at null, which drops the
            // old listener. Every updateRegistration below works the same way.
            updateRegistration(2, viewModelEditMode);
            if (viewModelEditMode != null) {
                editMode = viewModelEditMode.get();
            } else {
                editMode = false;
            }
        } else {
            editMode = false;
        }
        // This is declared outside the item block because the label logic after it reads the value
        // even when the item block is skipped.
        double downloadProgress = 0.0;
        EventViewModel badge;
        boolean marked;
        String countText;
        boolean hasCount;
        boolean downloading;
        boolean queued;
        boolean progressStarted;
        boolean progressComplete;
        ObservableBoolean itemDownloading;
        boolean progressNonNegative;
        String secondaryText;
        String title;
        int readingProgress;
        String infoText;
        boolean badgeIconVisible;
        boolean flagged;
        String progressText;
        if ((dirtyFlags & 0x1afbL) != 0L) {
            // With a null item or a null link in the badge chain, the badge icon stays hidden.
            if ((dirtyFlags & 0x1840L) != 0L) {
                if (heldItem != null) {
                    badge = heldItem.getBadge();
                } else {
                    badge = null;
                }
                EventViewModel badgeStatus;
                if (badge != null) {
                    badgeStatus = badge;
                } else {
                    badgeStatus = null;
                }
                ObservableBoolean badgeIconShown;
                if (badgeStatus != null) {
                    badgeIconShown = badgeStatus.getLoading();
                } else {
                    badgeIconShown = null;
                }
                updateRegistration(6, badgeIconShown);
                if (badgeIconShown != null) {
                    badgeIconVisible = badgeIconShown.get();
                } else {
                    badgeIconVisible = false;
                }
            } else {
                badgeIconVisible = false;
                badge = null;
            }
            if ((dirtyFlags & 0x1801L) != 0L) {
                ObservableBoolean itemFlagged;
                if (heldItem != null) {
                    itemFlagged = heldItem.getFlagged();
                } else {
                    itemFlagged = null;
                }
                updateRegistration(0, itemFlagged);
                if (itemFlagged != null) {
                    flagged = itemFlagged.get();
                } else {
                    flagged = false;
                }
            } else {
                flagged = false;
            }
            if ((dirtyFlags & 0x1800L) != 0L) {
                if (heldItem != null) {
                    marked = heldItem.isMarked();
                    secondaryText = heldItem.getSecondaryText();
                    title = heldItem.getTitle();
                    count = heldItem.getCount();
                    infoText = heldItem.getInfoText();
                } else {
                    marked = false;
                    secondaryText = null;
                    title = null;
                    infoText = null;
                }
                // With a null item, count stays 0, so the count label shows "0" but is hidden
                // because hasCount is false.
                countText = "" + count;
                hasCount = count > 0;
            } else {
                marked = false;
                hasCount = false;
                countText = null;
                secondaryText = null;
                title = null;
                infoText = null;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                if (heldItem != null) {
                    itemDownloading = heldItem.getDownloading();
                } else {
                    itemDownloading = null;
                }
                updateRegistration(1, itemDownloading);
                if (itemDownloading != null) {
                    downloading = itemDownloading.get();
                } else {
                    downloading = false;
                }
            } else {
                itemDownloading = null;
                downloading = false;
            }
            // 0x181a covers downloading, queued and downloaded, the bits that decide whether the
            // download button is visible.
            long queuedFlags = dirtyFlags & 0x181aL;
            if (queuedFlags != 0L) {
                ObservableBoolean itemQueued;
                if (heldItem != null) {
                    itemQueued = heldItem.getQueued();
                } else {
                    itemQueued = null;
                }
                updateRegistration(3, itemQueued);
                if (itemQueued != null) {
                    queued = itemQueued.get();
                } else {
                    queued = false;
                }
                if (queuedFlags != 0L) {
                    if (queued) {
                        // Local-only bits: 0x100000 means queued and 0x80000 means not queued.
                        // When not queued, the downloading value is read again further down.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                queued = false;
            }
            long progressFlags = dirtyFlags & 0x1820L;
            if (progressFlags != 0L) {
                ObservableDouble itemDownloadProgress;
                if (heldItem != null) {
                    itemDownloadProgress = heldItem.getDownloadProgress();
                } else {
                    itemDownloadProgress = null;
                }
                updateRegistration(5, itemDownloadProgress);
                if (itemDownloadProgress != null) {
                    downloadProgress = itemDownloadProgress.get();
                } else {
                    downloadProgress = 0.0;
                }
                // Example: 50.0 gives started and non-negative but not complete, so only the
                // progress label shows. 0.5 shows the pending label, 100.0 the complete label, and
                // -1.0 shows none.
                progressStarted = downloadProgress >= 1.0;
                progressComplete = downloadProgress > 99.0;
                progressNonNegative = downloadProgress >= 0.0;
                if (progressFlags != 0L) {
                    if (progressStarted) {
                        // 0x4000 means progress is at least 1 and allows the progress label.
                        // 0x2000 marks the opposite case.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1820L) != 0L) {
                    if (progressNonNegative) {
                        // 0x40000 means progress is at least 0 and allows the pending label.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                downloadProgress = 0.0;
                progressNonNegative = false;
                progressStarted = false;
                progressComplete = false;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableField<String> itemProgressText;
                if (heldItem != null) {
                    itemProgressText = heldItem.getProgressText();
                } else {
                    itemProgressText = null;
                }
                updateRegistration(7, itemProgressText);
                if (itemProgressText != null) {
                    progressText = itemProgressText.get();
                } else {
                    progressText = null;
                }
            } else {
                progressText = null;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                ObservableInt itemReadingProgress;
                if (heldItem != null) {
                    itemReadingProgress = heldItem.getReadingProgress();
                } else {
                    itemReadingProgress = null;
                }
                updateRegistration(9, itemReadingProgress);
                if (itemReadingProgress != null) {
                    readingProgress = itemReadingProgress.get();
                } else {
                    readingProgress = 0;
                }
            } else {
                readingProgress = 0;
            }
        } else {
            title = null;
            infoText = null;
            badgeIconVisible = false;
            flagged = false;
            badge = null;
            marked = false;
            queued = false;
            hasCount = false;
            countText = null;
            secondaryText = null;
            progressNonNegative = false;
            itemDownloading = null;
            progressText = null;
            readingProgress = 0;
            downloading = false;
            progressStarted = false;
            progressComplete = false;
        }
        if ((dirtyFlags & 0x80000L) != 0L) {
            // When the item is null this falls back to the value from the item block, which is
            // also null in that case, so downloading stays false.
            ObservableBoolean downloadingField = heldItem != null ? heldItem.getDownloading() : itemDownloading;
            updateRegistration(1, downloadingField);
            if (downloadingField != null) {
                downloading = downloadingField.get();
            }
        }
        boolean showPendingLabel;
        // Pending shows only for progress in [0, 1).
        if ((dirtyFlags & 0x40000L) != 0L && downloadProgress < 1.0) {
            showPendingLabel = true;
        } else {
            showPendingLabel = false;
        }
        // The progress label shows for progress in [1, 99]. Above 99 the complete label takes
        // over.
        boolean showProgressLabel = (dirtyFlags & 0x4000L) != 0L && downloadProgress <= 99.0;
        if ((dirtyFlags & 0x1820L) != 0L) {
            // These checks repeat the range tests so that stale local bits cannot show a label
            // when progress is out of range.
            if (!progressStarted) {
                showProgressLabel = false;
            }
            if (!progressNonNegative) {
                showPendingLabel = false;
            }
        } else {
            showProgressLabel = false;
            showPendingLabel = false;
        }
        // Busy means queued or downloading. 0x10000 and 0x8000 are local-only bits recording the
        // result.
        long busyFlags = dirtyFlags & 0x181aL;
        boolean busy;
        if (busyFlags != 0L) {
            if (queued) {
                busy = true;
            } else {
                busy = downloading;
            }
            if (busyFlags != 0L) {
                if (busy) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            busy = false;
        }
        boolean hideDownloadButton;
        // The downloaded value is read and registered only when the row is not busy. While busy,
        // the button is hidden anyway.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ObservableBoolean itemDownloaded;
            if (heldItem != null) {
                itemDownloaded = heldItem.getDownloaded();
            } else {
                itemDownloaded = null;
            }
            updateRegistration(4, itemDownloaded);
            if (itemDownloaded != null) {
                hideDownloadButton = itemDownloaded.get();
            } else {
                hideDownloadButton = false;
            }
        } else {
            hideDownloadButton = false;
        }
        long downloadButtonFlags = dirtyFlags & 0x181aL;
        // Busy forces the button hidden, whatever the downloaded value is.
        if (downloadButtonFlags != 0L) {
            if (busy) {
                hideDownloadButton = true;
            }
        } else {
            hideDownloadButton = false;
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            TextViewBindingAdapter.setText(this.infoLabel, infoText);
            this.badgeBinding.setBadge(badge);
            MyBindingAdapter.goneUnless(this.markIcon, marked);
            TextViewBindingAdapter.setText(this.secondaryLabel, secondaryText);
            TextViewBindingAdapter.setText(this.countLabel, countText);
            MyBindingAdapter.goneUnless(this.countLabel, hasCount);
            TextViewBindingAdapter.setText(this.titleLabel, title);
        }
        // Listeners and theme tinting do not depend on data. They are set once, after a full
        // invalidation.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.itemLayout.setOnClickListener(this.mCallback11);
            this.itemLayout.setOnLongClickListener(this.mCallback12);
            this.downloadButton.setOnClickListener(this.mCallback13);
            MyBindingAdapterKt.setEnableThemeFilter(this.downloadButton, true);
            this.queuedLayout.setOnClickListener(this.mCallback15);
            this.editLayout.setOnClickListener(this.mCallback16);
            MyBindingAdapterKt.setEnableThemeFilter(this.flagIcon, true);
            this.menuButton.setOnClickListener(this.mCallback10);
            MyBindingAdapterKt.setEnableThemeFilter(this.readingProgressBar, true);
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.countLabel, true);
            MyBindingAdapterKt.setEnableThemeFilter(this.loadingProgress, true);
            ViewBindingAdapter.setBackground(this.highlightLayout, Converters.convertColorToDrawable(ThemeBindingHelper.linkColor()));
            this.downloadProgressBar.setOnClickListener(this.mCallback14);
            MyBindingAdapterKt.setEnableThemeFilter(this.downloadProgressBar, true);
        }
        if (downloadButtonFlags != 0L) {
            // showUnless is used here while the other views use goneUnless. The difference is
            // presumably how the hidden button is removed from view.
            MyBindingAdapter.showUnless(this.downloadButton, hideDownloadButton);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            MyBindingAdapter.goneUnless(this.queuedLayout, queued);
        }
        if ((dirtyFlags & 0x1404L) != 0L) {
            MyBindingAdapter.goneUnless(this.editLayout, editMode);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            MyBindingAdapter.goneUnless(this.flagIcon, flagged);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            MyBindingAdapter.goneUnless(this.badgeIcon, badgeIconVisible);
        }
        if ((dirtyFlags & 0x1a00L) != 0L) {
            this.readingProgressBar.setProgress(readingProgress);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            TextViewBindingAdapter.setText(this.completeLabel, progressText);
            TextViewBindingAdapter.setText(this.progressLabel, progressText);
            // All three labels show the same text. Only one of them is visible at a time, chosen
            // by the progress range.
            TextViewBindingAdapter.setText(this.pendingLabel, progressText);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            MyBindingAdapter.goneUnless(this.completeLabel, progressComplete);
            MyBindingAdapter.goneUnless(this.progressLabel, showProgressLabel);
            MyBindingAdapter.goneUnless(this.pendingLabel, showPendingLabel);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            MyBindingAdapter.goneUnless(this.downloadProgressBar, downloading);
        }
        // The child badge binding is run last so that it sees the badge set earlier in this pass.
        ViewDataBinding.executeBindingsOn(badgeBinding);
    }

    @Override
    public final boolean onLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ActionItem viewModel = this.viewModel;
        ShelfBookItem heldItem = this.item;
        boolean viewModel_ = viewModel != null;
        boolean handled = false;
        if (viewModel_) {
            // The cast assumes the bound item is a ShelfBookItem. A null item passes through
            // the cast unchanged.
            handled = viewModel.onItemLongClicked(heldItem);
        }
        return handled;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The case numbers are the sourceIds given to each listener in the constructor. The row
        // and the edit overlay both act as item clicks, and the queued overlay and the progress
        // bar both act as progress clicks.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ActionItem viewModel = this.viewModel;
                ShelfBookItem heldItem = this.item;
                boolean viewModel_ = viewModel != null;
                if (viewModel_) {
                    viewModel.onItemClicked(heldItem);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ActionItem viewModel = this.viewModel;
                ShelfBookItem heldItem = this.item;
                boolean viewModel_ = viewModel != null;
                if (viewModel_) {
                    viewModel.onMenuClicked(heldItem);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                ActionItem viewModel = this.viewModel;
                ShelfBookItem heldItem = this.item;
                boolean viewModel_ = viewModel != null;
                if (viewModel_) {
                    viewModel.onDownloadClicked(heldItem);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                ActionItem viewModel = this.viewModel;
                ShelfBookItem heldItem = this.item;
                boolean viewModel_ = viewModel != null;
                if (viewModel_) {
                    viewModel.onProgressClicked(heldItem);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                ActionItem viewModel = this.viewModel;
                ShelfBookItem heldItem = this.item;
                boolean viewModel_ = viewModel != null;
                if (viewModel_) {
                    viewModel.onProgressClicked(heldItem);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                ActionItem viewModel = this.viewModel;
                ShelfBookItem heldItem = this.item;
                boolean viewModel_ = viewModel != null;
                if (viewModel_) {
                    viewModel.onItemClicked(heldItem);
                }
                break;
            }
        }
    }
}
