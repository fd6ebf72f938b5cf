/*
 * Binds one list row to a BookPackItem and an ActionItem, pushing item text, the badge event,
 * loading, edit-mode, action-button visibility and a three-state progress label into the row's
 * views. Setters and observable-change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits and updates just the views whose
 * inputs changed. Observables read during a pass are registered under local field IDs, so their
 * changes return through onFieldChange to the matching onChange method. Clicks and long clicks on
 * the row, menu and action button are routed by callback ID to the ActionItem along with the
 * current item.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

/**
 * Implements both callback interfaces so the four listener objects created in the constructor can
 * call back into onItemClick and onLongClick with their callback IDs.
 */
public class RecyclerViewItemMyShelfBookPackListBinding extends RecyclerViewItemMyShelfBookPackListBindingBase implements OnViewLongClickListener.Listener, OnClickListener.ClickCallback {

    /**
     * Reserves 19 binding slots: indices 0 to 12 are tagged views, 13 is the included badge
     * layout, and 14 to 18 are views found by ID only.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows it to 0x100. Bits: 0x1 editMode, 0x2 visible, 0x4
     * progress, 0x8 loading, 0x10 titleText, 0x20 badge, 0x40 viewModel, 0x80 item, 0x100 full
     * rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Created once with fixed callback IDs: 1 row click, 2 row long click, 3 menu button, 4 action
     * button; executeBindings attaches them on a full rebind.
     */
    public final View.OnLongClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback1;

    static  {
        // The root (index 0) includes the myshelf_badge layout, and its binding lands in slot 13.
        sIncludes.setIncludes(0, new String[] { "myshelf_badge" }, new int[] { 13 }, new int[] { com.belroto.meb.R.layout.myshelf_badge });
        // Views that have an ID but no binding expressions are mapped to slots 14 to 18, so the
        // base class can still hold them.
        sViewsWithIds = new SparseIntArray();
        RecyclerViewItemMyShelfBookPackListBinding.sViewsWithIds.put(com.belroto.meb.R.id.coverImageGuideLine, 14);
        RecyclerViewItemMyShelfBookPackListBinding.sViewsWithIds.put(com.belroto.meb.R.id.coverImage, 15);
        RecyclerViewItemMyShelfBookPackListBinding.sViewsWithIds.put(com.belroto.meb.R.id.menuButtonIcon, 16);
        RecyclerViewItemMyShelfBookPackListBinding.sViewsWithIds.put(com.belroto.meb.R.id.readingStatus, 17);
        RecyclerViewItemMyShelfBookPackListBinding.sViewsWithIds.put(com.belroto.meb.R.id.editRadio, 18);
    }
    
    public RecyclerViewItemMyShelfBookPackListBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the view tree and fills the 19-slot array that the three-argument
        // constructor unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, RecyclerViewItemMyShelfBookPackListBinding.sIncludes, RecyclerViewItemMyShelfBookPackListBinding.sViewsWithIds));
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only IDs 29 and 56 are accepted; false for any other ID tells the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (29 == variableId) {
            this.setViewModel((ActionItem)variable);
        }
        else if (56 == variableId) {
            this.setItem((BookPackItem)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field IDs match the updateRegistration calls in executeBindings (0 editMode, 1
        // visible, 2 progress, 3 loading, 4 titleText), plus 5 for the badge; unknown IDs report
        // no change.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 5: {
                return this.onChangeIncludedBadge((MyshelfBadgeBinding)object, fieldId);
            }
            case 4: {
                return this.onChangeTitle((ObservableField<String>)object, fieldId);
            }
            case 3: {
                return this.onChangeIsLoading((ObservableBoolean)object, fieldId);
            }
            case 2: {
                return this.onChangeProgress((ObservableDouble)object, fieldId);
            }
            case 1: {
                return this.onChangeIsVisible((ObservableBoolean)object, fieldId);
            }
            case 0: {
                return this.onChangeEditMode((ObservableBoolean)object, fieldId);
            }
        }
    }
    
    public final boolean onChangeEditMode(final ObservableBoolean editMode, final int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the bit; any other
        // property ID returns false and triggers no rebind.
        if (fieldId == 0) {
            // The lock guards mDirtyFlags, which setters, change callbacks and executeBindings all
            // read or write.
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work also includes the included badge, so a dirty badge keeps the whole row
            // pending.
            if (this.mDirtyFlags != 0L) {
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
            // Assigns rather than ORs. 0x100 is part of every mask tested in executeBindings, so
            // this alone makes the next pass refresh every view and re-attach the listeners.
            this.mDirtyFlags = 256L;
        }
        // The badge keeps its own dirty flags, so it must be invalidated separately.
        this.badge.invalidateAll();
        this.requestRebind();
    }
    
    public RecyclerViewItemMyShelfBookPackListBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot order follows the base-class constructor; 6 is the number of local observable field
        // IDs (0 to 5) the base class tracks.
        super(dataBindingComponent, view, 6, (TextView)array[6], (MyshelfBadgeBinding)array[13], (ConstraintLayout)array[0], (ImageView)array[15], (Guideline)array[14], (FrameLayout)array[11], (ImageView)array[18], (ImageView)array[12], (ImageView)array[1], (ImageView)array[3], (LinearLayout)array[4], (ImageView)array[16], (TextView)array[7], (TextView)array[10], (TextView)array[9], (FrameLayout)array[17], (ProgressBar)array[2], (TextView)array[5], (TextView)array[8]);
        // Clearing the tags removes the markers mapBindings used to find these views; the ID-only
        // views in slots 14 to 18 are left alone.
        this.authorView.setTag(null);
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.editIcon.setTag(null);
        this.loadingIcon.setTag(null);
        this.videoIcon.setTag(null);
        this.menuButton.setTag(null);
        this.publisherView.setTag(null);
        this.completedView.setTag(null);
        this.progressView.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.notStartedView.setTag(null);
        this.setRootTag(view);
        this.mCallback2 = new OnViewLongClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback1 = new OnClickListener(this, 1);
        // Runs last so the first pass sees every view and listener field already assigned.
        this.invalidateAll();
    }
    
    public void setViewModel(final ActionItem u) {
        // Only 0x40 is set, so the next pass recomputes just the action-button visibility (mask
        // 0x142), the one value that depends on the view model.
        this.mViewModel = u;
        synchronized (this) {
            this.mDirtyFlags |= 0x40;
        }
        // notifyPropertyChanged(29) informs observers of this binding; requestRebind schedules
        // executeBindings rather than running it now.
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    public final boolean onChangeIsLoading(final ObservableBoolean isLoading, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 feeds only the loadingIcon visibility (mask 0x188).
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    public void setItem(final BookPackItem t) {
        // 0x80 is in every item mask, so a new item refreshes text, badge, video icon, edit,
        // loading, progress and title-text views together.
        this.mItem = t;
        synchronized (this) {
            this.mDirtyFlags |= 0x80;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }
    
    @Override
    public final void onItemClick(final int n, final View view) {
        // IDs 1 (row) and 4 (action button) both call onClick, and 3 (menu button) calls
        // onMenuClick. Nothing happens without a view model, while a null item is passed through
        // unchanged. ID 2 is the long-click callback and arrives through onLongClick instead.
        switch (n) {
            case 4: {
                final ActionItem viewModel = this.mViewModel;
                final BookPackItem item = this.mItem;
                if (viewModel != null) {
                    viewModel.onClick(item);
                    break;
                }
                break;
            }
            case 3: {
                final ActionItem viewModel2 = this.mViewModel;
                final BookPackItem item2 = this.mItem;
                if (viewModel2 != null) {
                    viewModel2.onMenuClick(item2);
                    break;
                }
                break;
            }
            case 1: {
                final ActionItem viewModel3 = this.mViewModel;
                final BookPackItem item3 = this.mItem;
                if (viewModel3 != null) {
                    viewModel3.onClick(item3);
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the included badge so its bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.badge.setLifecycleOwner(lifecycleOwner);
    }
    
    public final boolean onChangeIsVisible(final ObservableBoolean isVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 only affects the actionButton visibility.
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeProgress(final ObservableDouble progress, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 re-evaluates the three progress labels.
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeTitle(final ObservableField<String> title, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 refreshes the text shared by the three progress labels.
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeIncludedBadge(final MyshelfBadgeBinding includedBadge, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20 only requests a rebind. No mask in executeBindings tests it, and the
                // badge's own bindings are run by executeBindingsOn at the end of each pass.
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a change that arrives mid-pass sets fresh bits and
        // leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ActionItem viewModel = this.mViewModel;
        final BookPackItem item = this.mItem;
        boolean visible;
        // 0x142 is full rebind, viewModel or its visible observable. A null view model or
        // observable leaves visible false, which hides the action button.
        if ((dirtyFlags & 0x142L) != 0L) {
            ObservableBoolean isVisible;
            if (viewModel != null) {
                isVisible = viewModel.getVisible();
            }
            else {
                isVisible = null;
            }
            // Registering under ID 1 routes later changes of this observable to onChangeIsVisible;
            // passing null drops the previous listener.
            this.updateRegistration(1, isVisible);
            if (isVisible != null) {
                visible = isVisible.get();
            }
            else {
                visible = false;
            }
        }
        else {
            visible = false;
        }
        double loadingProgress = 0.0;
        boolean loading;
        boolean completed;
        boolean started;
        String publisher;
        String author;
        EventViewModel event;
        String title;
        boolean editMode;
        boolean progressed;
        boolean videoDownloadVisible;
        String titleText;
        // 0x19D is the union of every item-dependent bit (0x100, 0x80, 0x10, 0x8, 0x4, 0x1). When
        // none is set, every item-derived value falls back to its default in the else branch.
        if ((dirtyFlags & 0x19DL) != 0L) {
            // Loading comes from the item's event. A missing item, event or loading observable
            // each yield loading false.
            if ((dirtyFlags & 0x188L) != 0L) {
                if (item != null) {
                    event = item.getEvent();
                }
                else {
                    event = null;
                }
                EventViewModel config;
                if (event != null) {
                    config = event;
                }
                else {
                    config = null;
                }
                ObservableBoolean isLoading;
                if (config != null) {
                    isLoading = config.getLoading();
                }
                else {
                    isLoading = null;
                }
                this.updateRegistration(3, isLoading);
                if (isLoading != null) {
                    loading = isLoading.get();
                }
                else {
                    loading = false;
                }
            }
            else {
                event = null;
                loading = false;
            }
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableBoolean isEditMode;
                if (item != null) {
                    isEditMode = item.getEditMode();
                }
                else {
                    isEditMode = null;
                }
                this.updateRegistration(0, isEditMode);
                if (isEditMode != null) {
                    editMode = isEditMode.get();
                }
                else {
                    editMode = false;
                }
            }
            else {
                editMode = false;
            }
            // These getters are plain values with no observable, so they are reread only on a full
            // rebind or a new item.
            if ((dirtyFlags & 0x180L) != 0L && item != null) {
                videoDownloadVisible = item.isVideoDownloadVisible();
                publisher = item.getPublisher();
                title = item.getTitle();
                author = item.getAuthor();
            }
            else {
                videoDownloadVisible = false;
                publisher = null;
                title = null;
                author = null;
            }
            // 0x184 is full rebind, item, or the progress observable; a missing item or observable
            // counts as progress 0.
            final long progressDirty = dirtyFlags & 0x184L;
            if (progressDirty != 0L) {
                ObservableDouble progress;
                if (item != null) {
                    progress = item.getProgress();
                }
                else {
                    progress = null;
                }
                this.updateRegistration(2, progress);
                if (progress != null) {
                    loadingProgress = progress.get();
                }
                else {
                    loadingProgress = 0.0;
                }
                // Thresholds: progressed at 1 or more, completed above 99, started at 0 or more.
                // The extra bits record the branch taken: 0x400/0x200 for progressed true/false
                // and 0x1000/0x800 for started true/false.
                progressed = loadingProgress >= 1.0;
                completed = loadingProgress > 99.0;
                started = loadingProgress >= 0.0;
                if (progressDirty != 0L) {
                    if (progressed) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x184L) != 0L) {
                    if (started) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                started = false;
                progressed = false;
                completed = false;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                ObservableField<String> titleTextField;
                if (item != null) {
                    titleTextField = item.getTitleText();
                }
                else {
                    titleTextField = null;
                }
                this.updateRegistration(4, titleTextField);
                if (titleTextField != null) {
                    titleText = titleTextField.get();
                }
                else {
                    titleText = null;
                }
            }
            else {
                titleText = null;
            }
        }
        else {
            loadingProgress = 0.0;
            author = null;
            started = false;
            publisher = null;
            title = null;
            loading = false;
            event = null;
            editMode = false;
            progressed = false;
            videoDownloadVisible = false;
            completed = false;
            titleText = null;
        }
        // progress texts: not started below 1, in progress from 1 to 99, completed above 99
        boolean notStartedVisible = (dirtyFlags & 0x1000L) != 0L && loadingProgress < 1.0;
        // With progress 0.5 only notStarted holds. 1, 50 or 99 give inProgress, and 99.5 gives
        // completed. A negative value such as -1 fails both started and progressed, so all three
        // labels are hidden.
        boolean inProgressVisible = (dirtyFlags & 0x400L) != 0L && loadingProgress <= 99.0;
        final long progressFlags = dirtyFlags & 0x184L;
        // When no progress input changed, the labels are not touched below, so the false values
        // set here are never applied.
        if (progressFlags != 0L) {
            if (!progressed) {
                inProgressVisible = false;
            }
            if (!started) {
                notStartedVisible = false;
            }
        }
        else {
            inProgressVisible = false;
            notStartedVisible = false;
        }
        // Author, publisher, title, video icon and badge event change only with a full rebind or a
        // new item.
        if ((dirtyFlags & 0x180L) != 0L) {
            TextViewBindingAdapter.setText(this.authorView, author);
            // The event reaches the badge before executeBindingsOn runs at the end, so the badge
            // shows it in this same pass.
            this.badge.setEvent(event);
            MyBindingAdapter.goneUnless(this.videoIcon, videoDownloadVisible);
            TextViewBindingAdapter.setText(this.publisherView, publisher);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Listeners and theme filters do not depend on data, so they are applied only on a full
        // rebind (the constructor or invalidateAll).
        if ((dirtyFlags & 0x100L) != 0L) {
            this.container.setOnClickListener(this.mCallback1);
            this.container.setOnLongClickListener(this.mCallback2);
            this.actionButton.setOnClickListener(this.mCallback4);
            MyBindingAdapterKt.setEnableThemeFilter(this.editIcon, true);
            this.menuButton.setOnClickListener(this.mCallback3);
            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
        }
        if ((dirtyFlags & 0x142L) != 0L) {
            MyBindingAdapter.goneUnless(this.actionButton, visible);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            MyBindingAdapter.goneUnless(this.editIcon, editMode);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            MyBindingAdapter.goneUnless(this.loadingIcon, loading);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            // All three progress labels share the item's title text; only their visibility
            // differs.
            TextViewBindingAdapter.setText(this.completedView, titleText);
            TextViewBindingAdapter.setText(this.progressView, titleText);
            TextViewBindingAdapter.setText(this.notStartedView, titleText);
        }
        if (progressFlags != 0L) {
            MyBindingAdapter.goneUnless(this.completedView, completed);
            MyBindingAdapter.goneUnless(this.progressView, inProgressVisible);
            MyBindingAdapter.goneUnless(this.notStartedView, notStartedVisible);
        }
        // Runs the badge's pending bindings on every pass, after this row's own updates.
        ViewDataBinding.executeBindingsOn(this.badge);
    }
    
    @Override
    public final boolean onLongClick(final int n, final View view) {
        // The callback ID is not checked because the row long click (ID 2) is the only long-click
        // callback. Returning false when there is no view model leaves the long click unconsumed.
        final ActionItem viewModel = this.mViewModel;
        boolean c = false;
        final BookPackItem item = this.mItem;
        if (viewModel != null) {
            c = viewModel.onLongClick(item);
        }
        return c;
    }
}
