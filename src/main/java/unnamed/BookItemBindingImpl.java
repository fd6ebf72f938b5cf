/*
 * Binds one shelf book row: the item supplies title, count, mark, selection, editing, loading,
 * progress, progress text and badge state, and the presenter supplies the enabled flag and
 * receives clicks. Setters and observable-field callbacks only set bits in dirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits, re-reads only the values they
 * affect, re-registers the observables it reads, and pushes the results onto the views and the
 * included badge binding. Listeners created once in the constructor report a numeric id back to
 * onItemClick or onLongClick, which pass the current item to the presenter.
 */
package unnamed;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

public class BookItemBindingImpl extends BookItemBinding implements OnClickListener.ClickCallback, ViewActionHandler.ViewActionListener {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnLongClickListener itemLongClickListener;
    /**
     * Bit layout: 1, 2, 4, 8, 16, 32, 64, 128 and 512 mark changes in the observables registered
     * in slots 0 to 7 and 9, 256 the badge binding, 1024 a new presenter, 2048 a new item and 4096
     * a full rebind; bits 0x2000 and above are set only inside executeBindings to record which
     * branch of a derived value was taken.
     */
    public long dirtyFlags;
    public final android.widget.FrameLayout rootLayout;
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener retryClickListener;
    public final View.OnClickListener menuClickListener;
    public final View.OnClickListener selectClickListener;
    public final View.OnClickListener deleteClickListener;
    public final View.OnClickListener coverClickListener;
    public final View.OnClickListener editClickListener;

    static {
        // The myshelf_badge layout is included inside view 1 and bound at index 18, which becomes
        // the badge binding handed to the superclass.
        sIncludes.setIncludes(1, new String[]{"myshelf_badge"}, new int[]{18}, new int[]{R.layout.myshelf_badge});
        // Views with these ids have no binding tag, so mapBindings finds them by id and stores
        // them at indices 19 to 22.
        sViewsWithIds.put(R.id.bottomBarGuideLine, 19);
        sViewsWithIds.put(R.id.coverImage, 20);
        sViewsWithIds.put(R.id.menuButtonIcon, 21);
        sViewsWithIds.put(R.id.editRadio, 22);
    }

    public BookItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree and fills an array of 23 slots, one per indexed
        // view, which the other constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    public BookItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The 10 is the number of observable slots, matching cases 0 to 9 in onFieldChange; each
        // objs entry is cast to the view type expected at that position.
        super(bindingComponent, view, 10, (MyshelfBadgeBinding) objs[18], (Guideline) objs[19], (ConstraintLayout) objs[1], (ImageView) objs[20], (ImageView) objs[6], (RelativeLayout) objs[8], (FrameLayout) objs[17], (FrameLayout) objs[15], (ImageView) objs[22], (ImageView) objs[16], (ImageView) objs[3], (ImageView) objs[4], (LinearLayout) objs[14], (ImageView) objs[21], (ProgressBar) objs[9], (TextView) objs[13], (TextView) objs[12], (TextView) objs[5], (TextView) objs[2], (FrameLayout) objs[10], (TextView) objs[11], (ProgressBar) objs[7]);
        // All bits set here are replaced by invalidateAll at the end, which leaves 4096, a bit
        // that every mask in executeBindings includes.
        this.dirtyFlags = -1;
        this.coverLayout.setTag(null);
        this.editButton.setTag(null);
        this.selectLayout.setTag(null);
        this.deleteButton.setTag(null);
        this.menuButton.setTag(null);
        this.checkIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.markIcon.setTag(null);
        this.rootLayout = (FrameLayout) objs[0];
        this.rootLayout.setTag(null);
        this.retryButton.setTag(null);
        this.progressBar.setTag(null);
        this.fullProgressText.setTag(null);
        this.partialProgressText.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        this.progressFrame.setTag(null);
        this.initialProgressText.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(view);
        // Listener ids: cover 1, long click 2, edit 3, share 4, select 5, retry 6, menu 7, delete
        // 8; onItemClick switches on these numbers, so they must stay in step.
        this.editClickListener = new OnClickListener(this, 3);
        this.menuClickListener = new OnClickListener(this, 7);
        this.deleteClickListener = new OnClickListener(this, 8);
        this.shareClickListener = new OnClickListener(this, 4);
        this.coverClickListener = new OnClickListener(this, 1);
        this.selectClickListener = new OnClickListener(this, 5);
        // The long-click handler uses id 2 and reports to onLongClick, not onItemClick, which has
        // no case for 2.
        this.itemLongClickListener = new ViewActionHandler(this, 2);
        this.retryClickListener = new OnClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included badge binding uses the same lifecycle as this
        // row.
        this.badge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock and the badge is asked after releasing it; the row
        // counts as pending if either has unbound changes.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.badge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because 4096 is part of every mask, the next pass recomputes every value and
            // reapplies the one-time listener and theme setup.
            this.dirtyFlags = 4096;
        }
        this.badge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 29 sets the presenter and 56 the item; any other id returns false to report that this
        // layout has no such variable.
        if (29 == variableId) {
            setPresenter((ActionItem) variable);
        } else if (56 != variableId) {
            return false;
        } else {
            setItem((ShelfBookItem) variable);
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; slot 5
        // (progress), for example, leads to bit 32.
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEditing((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeProgress((ObservableDouble) object, fieldId);
            case 6:
                return onChangeItemEventViewModelLoading((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeItemProgressText((ObservableField) object, fieldId);
            case 8:
                return onChangeBadge((MyshelfBadgeBinding) object, fieldId);
            case 9:
                return onChangeItemProgressValue((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every onChange handler below follows this pattern: for field id 0 it ORs its own bit into
     * dirtyFlags under the lock and returns true, for any other id it returns false and no rebind
     * follows; this one sets bit 1.
     */
    public final boolean onChangeSelected(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeLoading(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeEditing(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeProgress(ObservableDouble observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeItemEventViewModelLoading(ObservableBoolean itemEventViewModelLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeItemProgressText(ObservableField<String> itemProgressText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onChangeBadge(MyshelfBadgeBinding MyshelfBadgeBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    public final boolean onChangeItemProgressValue(ObservableInt itemProgressValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    public void setPresenter(ActionItem Presenter) {
        // Bit 1024 appears only in mask 0x1404, so a new presenter re-reads just its enabled
        // field; notifyPropertyChanged(29) informs observers of this binding and requestRebind
        // schedules executeBindings.
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItem(ShelfBookItem Item) {
        // Bit 2048 is in every item-derived mask, so a new item re-reads all its values and moves
        // each observable registration onto the new item's fields.
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works on a single presenter and a single
        // item.
        ActionItem presenter = this.presenter;
        ShelfBookItem item = this.item;
        int count = 0;
        boolean enabled;
        // 0x1404 covers a full rebind, a new presenter and a change in the presenter's enabled
        // field (slot 2).
        if ((dirtyFlags & 0x1404L) != 0) {
            ObservableBoolean presenterEnabled;
            if (presenter != null) {
                presenterEnabled = presenter.getEnabled();
            } else {
                presenterEnabled = null;
            }
            // Registering null clears slot 2, so a field from an earlier presenter no longer
            // triggers rebinds.
            updateRegistration(2, presenterEnabled);
            if (presenterEnabled != null) {
                enabled = presenterEnabled.get();
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        double progress = 0.0d;
        EventViewModel eventViewModel;
        boolean eventLoading;
        boolean selected;
        boolean marked;
        String countString;
        boolean hasCount;
        boolean editing;
        boolean loading;
        boolean progressStarted;
        boolean progressFull;
        ObservableBoolean itemEditing;
        boolean progressNonNegative;
        String title;
        int progressValue;
        String progressText;
        // 0x1afb is the union of all item-derived masks below; when none of those bits is set, the
        // else branch gives every item value a neutral default.
        if ((0x1afbL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x1840L) != 0) {
                if (item != null) {
                    eventViewModel = item.getEventViewModel();
                } else {
                    eventViewModel = null;
                }
                EventViewModel badgeState;
                if (eventViewModel != null) {
                    badgeState = eventViewModel;
                } else {
                    badgeState = null;
                }
                ObservableBoolean eventLoadingField;
                // badgeState is the same reference as eventViewModel; its loading field is
                // observed in slot 6 and drives the badge icon.
                if (badgeState != null) {
                    eventLoadingField = badgeState.getLoading();
                } else {
                    eventLoadingField = null;
                }
                updateRegistration(6, eventLoadingField);
                eventLoading = eventLoadingField != null ? eventLoadingField.get() : false;
            } else {
                eventLoading = false;
                eventViewModel = null;
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableBoolean itemSelected;
                if (item != null) {
                    itemSelected = item.getSelected();
                } else {
                    itemSelected = null;
                }
                updateRegistration(0, itemSelected);
                if (itemSelected != null) {
                    selected = itemSelected.get();
                } else {
                    selected = false;
                }
            } else {
                selected = false;
            }
            // With a null item, count keeps its initial 0, so countString becomes "0" and hasCount
            // is false; an item with count 3 gives "3" and hasCount true.
            if ((dirtyFlags & 0x1800L) != 0) {
                if (item != null) {
                    marked = item.isMarked();
                    title = item.getTitle();
                    count = item.getCount();
                } else {
                    marked = false;
                    title = null;
                }
                countString = "" + count;
                hasCount = count > 0;
            } else {
                marked = false;
                hasCount = false;
                countString = null;
                title = null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (item != null) {
                    itemEditing = item.getEditing();
                } else {
                    itemEditing = null;
                }
                updateRegistration(1, itemEditing);
                if (itemEditing != null) {
                    editing = itemEditing.get();
                } else {
                    editing = false;
                }
            } else {
                itemEditing = null;
                editing = false;
            }
            // Loading is re-read whenever loading, editing or visible may have changed (0x181a),
            // because busy and hideEdit below depend on all three.
            long loadingFlags = dirtyFlags & 0x181aL;
            if (loadingFlags != 0) {
                ObservableBoolean itemLoading;
                if (item != null) {
                    itemLoading = item.getLoading();
                } else {
                    itemLoading = null;
                }
                updateRegistration(3, itemLoading);
                if (itemLoading != null) {
                    loading = itemLoading.get();
                } else {
                    loading = false;
                }
                if (loadingFlags != 0) {
                    if (loading) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        // editing state is only needed while not loading
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                loading = false;
            }
            long progressFlags = dirtyFlags & 0x1820L;
            if (progressFlags != 0) {
                ObservableDouble itemProgress;
                if (item != null) {
                    itemProgress = item.getProgress();
                } else {
                    itemProgress = null;
                }
                updateRegistration(5, itemProgress);
                if (itemProgress != null) {
                    progress = itemProgress.get();
                } else {
                    progress = 0.0d;
                }
                // Thresholds: at least 1 counts as started, above 99 as full, zero or more as
                // non-negative; for progress 50 the bits 0x4000 (started) and 0x40000
                // (non-negative) are added.
                progressStarted = progress >= 1.0d;
                progressFull = progress > 99.0d;
                progressNonNegative = progress >= 0.0d;
                if (progressFlags != 0) {
                    if (progressStarted) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    if (progressNonNegative) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                progress = 0.0d;
                progressNonNegative = false;
                progressStarted = false;
                progressFull = false;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField<String> itemProgressText;
                if (item != null) {
                    itemProgressText = item.getProgressText();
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
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableInt itemProgressValue;
                if (item != null) {
                    itemProgressValue = item.getProgressValue();
                } else {
                    itemProgressValue = null;
                }
                updateRegistration(9, itemProgressValue);
                if (itemProgressValue != null) {
                    progressValue = itemProgressValue.get();
                } else {
                    progressValue = 0;
                }
            } else {
                progressValue = 0;
            }
        } else {
            progressText = null;
            progressValue = 0;
            eventLoading = false;
            selected = false;
            eventViewModel = null;
            marked = false;
            loading = false;
            hasCount = false;
            countString = null;
            title = null;
            progressNonNegative = false;
            itemEditing = null;
            editing = false;
            progressStarted = false;
            progressFull = false;
        }
        // This runs only when not loading: editing is read again and re-registered in slot 1, so
        // busy below sees the current value even if only loading or visible changed; with a null
        // item both sources are null and editing keeps its earlier value.
        if ((dirtyFlags & 0x80000L) != 0) {
            ObservableBoolean editingState = item != null ? item.getEditing() : itemEditing;
            updateRegistration(1, editingState);
            if (editingState != null) {
                editing = editingState.get();
            }
        }
        boolean showInitialProgress;
        // The initial label covers 0 <= progress < 1: 0.5 selects it, while -1 fails the
        // non-negative bit and 1 fails the second test.
        if ((dirtyFlags & 0x40000L) != 0 && progress < 1.0d) {
            showInitialProgress = true;
        } else {
            showInitialProgress = false;
        }
        // The partial label covers 1 <= progress <= 99, for example 50; above 99 only progressFull
        // holds. A NaN progress fails every comparison, so all three flags end up false.
        boolean showPartialProgress = (dirtyFlags & 0x4000L) != 0 && progress <= 99.0d;
        // The branch bits are valid only in a pass that recomputed progress; otherwise both flags
        // are forced false, and the progress visibility block that would use them is skipped by
        // the same mask.
        if ((dirtyFlags & 0x1820L) != 0) {
            if (!progressStarted) {
                showPartialProgress = false;
            }
            if (!progressNonNegative) {
                showInitialProgress = false;
            }
        } else {
            showInitialProgress = false;
            showPartialProgress = false;
        }
        // busy is true when the item is loading or being edited; one of the branch bits 0x10000 or
        // 0x8000 records which case applies for the visible read that follows.
        long busyFlags = dirtyFlags & 0x181aL;
        boolean busy;
        if (busyFlags != 0) {
            if (loading) {
                busy = true;
            } else {
                busy = editing;
            }
            if (busyFlags != 0) {
                if (busy) {
                    dirtyFlags |= 0x10000L;
                } else {
                    // visibility state is only needed while not busy
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            busy = false;
        }
        boolean hideEdit;
        // When not busy, hideEdit takes the item's visible field, observed in slot 4; with no item
        // it stays false.
        if ((dirtyFlags & 0x8000L) != 0) {
            ObservableBoolean itemVisible;
            if (item != null) {
                itemVisible = item.getVisible();
            } else {
                itemVisible = null;
            }
            updateRegistration(4, itemVisible);
            if (itemVisible != null) {
                hideEdit = itemVisible.get();
            } else {
                hideEdit = false;
            }
        } else {
            hideEdit = false;
        }
        // Busy overrides the visible value, so hideEdit is true whenever the item is loading or
        // editing; outside this mask hideEdit is false, but the edit button is then not updated
        // either.
        long editFlags = dirtyFlags & 0x181aL;
        if (editFlags != 0) {
            if (busy) {
                hideEdit = true;
            }
        } else {
            hideEdit = false;
        }
        // Title, count, mark and badge view model are plain properties, not observables, so they
        // change only with a new item or a full rebind.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.badge.setViewModel(eventViewModel);
            MyBindingAdapter.goneUnless(this.markIcon, marked);
            TextViewBindingAdapter.setText(this.countText, countString);
            MyBindingAdapter.goneUnless(this.countText, hasCount);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Listeners and theme settings are applied only on a full rebind, which happens after
        // construction and after invalidateAll.
        if ((4096 & dirtyFlags) != 0) {
            this.coverLayout.setOnClickListener(this.coverClickListener);
            this.coverLayout.setOnLongClickListener(this.itemLongClickListener);
            this.editButton.setOnClickListener(this.editClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.editButton, true);
            this.selectLayout.setOnClickListener(this.selectClickListener);
            this.deleteButton.setOnClickListener(this.deleteClickListener);
            this.menuButton.setOnClickListener(this.menuClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.checkIcon, true);
            this.retryButton.setOnClickListener(this.retryClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.countText, true);
            this.titleText.setTextColor(ThemeBindingHelper.linkColor());
            ViewBindingAdapter.setBackground(this.progressFrame, Converters.convertColorToDrawable(ThemeBindingHelper.linkColor()));
            this.shareButton.setOnClickListener(this.shareClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.shareButton, true);
        }
        if (editFlags != 0) {
            MyBindingAdapter.showUnless(this.editButton, hideEdit);
        }
        // selectLayout follows the item's loading flag, while deleteButton and menuButton follow
        // the presenter's enabled flag.
        if ((0x1808L & dirtyFlags) != 0) {
            MyBindingAdapter.goneUnless(this.selectLayout, loading);
        }
        if ((0x1404L & dirtyFlags) != 0) {
            MyBindingAdapter.goneUnless(this.deleteButton, enabled);
            MyBindingAdapter.goneUnless(this.menuButton, enabled);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            MyBindingAdapter.goneUnless(this.checkIcon, selected);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            MyBindingAdapter.goneUnless(this.badgeIcon, eventLoading);
        }
        if ((0x1a00L & dirtyFlags) != 0) {
            this.progressBar.setProgress(progressValue);
        }
        // All three progress labels get the same text; the progress flags below decide which of
        // them goneUnless keeps.
        if ((0x1880L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.fullProgressText, progressText);
            TextViewBindingAdapter.setText(this.partialProgressText, progressText);
            TextViewBindingAdapter.setText(this.initialProgressText, progressText);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            MyBindingAdapter.goneUnless(this.fullProgressText, progressFull);
            MyBindingAdapter.goneUnless(this.partialProgressText, showPartialProgress);
            MyBindingAdapter.goneUnless(this.initialProgressText, showInitialProgress);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            MyBindingAdapter.goneUnless(this.shareButton, editing);
        }
        // The included badge binding runs at the end of every pass, after its view model may have
        // been replaced above.
        ViewDataBinding.executeBindingsOn(this.badge);
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        ActionItem presenter;
        ShelfBookItem item;
        switch (viewId) {
            case 1:
                presenter = this.presenter;
                item = this.item;
                if (presenter != null) {
                    presenter.onItemClick((BaseLayoutItem) item);
                    break;
                }
                break;
            case 3:
                presenter = this.presenter;
                item = this.item;
                if (presenter != null) {
                    presenter.onActionClick((DownloadableShelfItem) item);
                    break;
                }
                break;
            case 4:
                presenter = this.presenter;
                item = this.item;
                if (presenter != null) {
                    presenter.onStatusClick((DownloadableShelfItem) item);
                    break;
                }
                break;
            case 5:
                presenter = this.presenter;
                item = this.item;
                if (presenter != null) {
                    presenter.onStatusClick((DownloadableShelfItem) item);
                    break;
                }
                break;
            case 6:
                presenter = this.presenter;
                item = this.item;
                if (presenter != null) {
                    presenter.onMenuClick(item);
                    break;
                }
                break;
            case 7:
                presenter = this.presenter;
                item = this.item;
                if (presenter != null) {
                    presenter.onItemClick((BaseLayoutItem) item);
                    break;
                }
                break;
            case 8:
                presenter = this.presenter;
                item = this.item;
                if (presenter != null) {
                    presenter.onItemClick((BaseLayoutItem) item);
                    break;
                }
                break;
        }
    }

    @Override
    public final boolean onLongClick(int i, View view) {
        boolean value;
        ActionItem presenter = this.presenter;
        ShelfBookItem item = this.item;
        if (presenter != null) {
            value = true;
        } else {
            value = false;
        }
        if (value) {
            return presenter.onItemLongClick((BaseLayoutItem) item);
        }
        return false;
    }
}
