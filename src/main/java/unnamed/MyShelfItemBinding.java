/*
 * Binds one shelf-book row layout to a ShelfBookItem and an ActionItem presenter, keeping the
 * row's views in step with the item's observable fields. Setting a variable, or a change in a
 * registered observable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears those bits and updates only the views whose masks overlap them. Observables
 * are registered in slots 0 to 9 during binding, so onFieldChange can map a slot back to its bit.
 * Clicks reach onItemClick or onLongClick by source id and are forwarded to the presenter with the
 * current item, while an included badge binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package unnamed;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Implements both callback interfaces, so every listener built in the constructor calls back into
 * this instance with its own source id.
 */
public class MyShelfItemBinding extends MyShelfItemBindingBase implements OnClickListener.ClickCallback, ViewActionHandler.ViewActionListener  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 17 slots size the array that mapBindings fills: index 0 is the root and indices 1 to
        // 16 are the child views cast in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The badge layout is included inside the view at index 1, and its binding lands in slot
        // 14, which is why bindings[14] is cast to MyshelfBadgeBinding.
        sIncludes.setIncludes(
            1
            , new String[] {"myshelf_badge"}
            , new int[] {14}
            , new int[] {R.layout.myshelf_badge});
        // Views located by resource id rather than by binding tag: coverImage goes to slot 15 and
        // editRadio to slot 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImage, 15);
        sViewsWithIds.put(R.id.editRadio, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    // listeners
    public final android.view.View.OnClickListener checkedClickListener;
    /**
     * The cover's long-click listener reports source id 2 to onLongClick instead of going through
     * onItemClick.
     */
    public final android.view.View.OnLongClickListener coverLongClickListener;
    public final android.view.View.OnClickListener coverClickListener;
    public final android.view.View.OnClickListener removeClickListener;
    public final android.view.View.OnClickListener shareClickListener;
    public final android.view.View.OnClickListener editClickListener;

    public MyShelfItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are looked up once with mapBindings, and the filled array is handed to the second
        // constructor, which only casts by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public MyShelfItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 matches the observable slots 0 to 9 that onFieldChange handles.
        super(bindingComponent, root, 10
            , (MyshelfBadgeBinding) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            );
        // Each mapped view's tag is cleared once mapping has used it, leaving the tag free on
        // those views.
        this.coverImage.setTag(null);
        this.editButton.setTag(null);
        this.removeButton.setTag(null);
        this.shareButton.setTag(null);
        this.bookmarkButton.setTag(null);
        this.loadingView.setTag(null);
        this.visibleView.setTag(null);
        // Slot 0 of the bindings array is always the root ConstraintLayout.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.maxProgressBar.setTag(null);
        this.progressBar.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        this.backgroundView.setTag(null);
        this.checkedButton.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can be found again
        // from the view.
        setRootTag(root);
        // listeners
        checkedClickListener = new OnClickListener(this, 4);
        // Source ids are 1 for the cover, 3 for edit, 4 for checked, 5 for remove and 6 for share.
        // The listeners are only attached to views later, in executeBindings.
        coverClickListener = new OnClickListener(this, 1);
        removeClickListener = new OnClickListener(this, 5);
        coverLongClickListener = new ViewActionHandler(this, 2);
        shareClickListener = new OnClickListener(this, 6);
        editClickListener = new OnClickListener(this, 3);
        // Setting the invalidate-all bit makes the first binding pass attach the listeners and
        // apply the theme colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits instead of OR-ing them in. Every mask
                // tested in executeBindings except the derived 0x1000 and 0x4000 contains 0x800,
                // so this one bit redraws the whole row.
                mDirtyFlags = 0x800L;
        }
        // The included badge is invalidated too, so both bindings refresh in the same pass.
        bannerBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending if this binding still has dirty bits or the included badge
            // reports pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 29 is the presenter and id 56 is the item. A value of the wrong type throws
        // ClassCastException at the cast, and any other id returns false so the caller knows it
        // was not handled.
        if (29 == variableId) {
            setPresenter((ActionItem) variable);
        }
        else if (56 == variableId) {
            setItem((ShelfBookItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. For example,
        // slot 3 holds presenter.busy, so a busy change arrives here as 3 and sets bit 0x8;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBusy((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeItemBannerFlagsConfigLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModel((MyshelfBadgeBinding) object, fieldId);
            case 8 :
                return onChangeMax((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeItemVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        // fieldId 0 denotes a change of the whole observable value, and only that sets the bit.
        // Notifications for any other field id are ignored and return false, as in every handler
        // below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgress(androidx.databinding.ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChecked(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBusy(androidx.databinding.ObservableBoolean Busy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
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
    public final boolean onChangeItemBannerFlagsConfigLoading(androidx.databinding.ObservableBoolean itemBannerFlagsConfigLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(MyshelfBadgeBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMax(androidx.databinding.ObservableInt Max, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike slots 0 to 8, item.visible uses bit 0x10000, which only the 0x10c00 mask in
     * executeBindings tests. A visibility change therefore redraws just visibleView.
     */
    private boolean onChangeItemVisible(androidx.databinding.ObservableBoolean ItemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    public void setPresenter(@Nullable ActionItem Presenter) {
        // The field is stored before the dirty bit is set, so a binding pass triggered by that bit
        // already reads the new presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x200 is part of mask 0xa08, so a new presenter rereads busy and re-registers it
            // in slot 3.
            mDirtyFlags |= 0x200L;
        }
        // Observers of this binding are told about id 29, the same id that setVariable accepts for
        // the presenter.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setItem(@Nullable ShelfBookItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x400 appears in every item-derived mask, so a new item rereads all of its
            // fields and re-registers their observables in place of the old item's.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to the included badge, so its observables follow the
        // same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        bannerBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock. A change that arrives during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at null, false or 0 and keep those values when item or presenter is
        // null.
        BannerFlags viewModelConfig = null;
        EventViewModel viewModelConfigLoading = null;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        androidx.databinding.ObservableInt max = null;
        androidx.databinding.ObservableInt viewModelProgress = null;
        int viewModelGetCount = 0;
        java.lang.String viewModelGetTitle = null;
        boolean viewModelBusyGet = false;
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        java.lang.String viewModelGetCountJavaLangString = null;
        androidx.databinding.ObservableBoolean viewModelBusy = null;
        ActionItem presenter = mPresenter;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        ShelfBookItem item = mItem;
        androidx.databinding.ObservableBoolean itemVisible = null;
        boolean viewModelIsVisible = false;
        boolean viewModelCountPositive = false;
        boolean viewModelEnabledGet = false;
        boolean viewModelCheckedGet = false;
        boolean viewModelSelectedGet = false;
        boolean viewModelSelectedOrChecked = false;
        boolean viewModelSelectedOrCheckedOrLoading = false;
        boolean viewModelLoadingGet2 = false;
        int viewModelProgressGet = 0;
        int viewModelMaxGet = 0;
        boolean viewModelLoadingGet = false;

        // Mask 0xa08 is invalidate-all 0x800, presenter 0x200 and busy 0x8 combined.
        if ((dirtyFlags & 0xa08L) != 0) {
                // read presenter.busy
                viewModelBusy = (presenter != null) ? presenter.getBusy() : null;
                // Slot 3 is tied to the current busy observable, dropping any earlier one; with a
                // null presenter the slot is cleared.
                updateRegistration(3, viewModelBusy);
                // read presenter.busy.get()
                viewModelBusyGet = (viewModelBusy != null) ? viewModelBusy.get() : false;
        }
        // Mask 0xd77 combines every item-derived bit (0x1, 0x2, 0x4, 0x10, 0x20, 0x40, 0x100) with
        // item and invalidate-all. When none of them is set, all the item reads in this block are
        // skipped.
        if ((dirtyFlags & 0xd77L) != 0) {

            // The banner chain is reread when the item, everything, or the chain's own loading
            // flag changes. Any null link along the chain leaves loading false.
            if ((dirtyFlags & 0xc40L) != 0) {

                    // read item.bannerFlags
                    viewModelConfig = (item != null) ? item.getBannerFlags() : null;
                    // read item.bannerFlags.config
                    viewModelConfigLoading = (viewModelConfig != null) ? viewModelConfig.getConfig() : null;
                    // read item.bannerFlags.config.loading
                    viewModelLoading = (viewModelConfigLoading != null) ? viewModelConfigLoading.getLoading() : null;
                    updateRegistration(6, viewModelLoading);
                    // read item.bannerFlags.config.loading.get()
                    viewModelLoadingGet2 = (viewModelLoading != null) ? viewModelLoading.get() : false;
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    // read item.enabled
                    viewModelEnabled = (item != null) ? item.getEnabled() : null;
                    updateRegistration(0, viewModelEnabled);
                    // read item.enabled.get()
                    viewModelEnabledGet = (viewModelEnabled != null) ? viewModelEnabled.get() : false;
            }
            // Title and count are plain values with no observable behind them, so they only
            // refresh when the item itself or everything is rebound.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (item != null) {
                        // read item.title and item.count
                        viewModelGetTitle = item.getTitle();
                        viewModelGetCount = item.getCount();
                    }
                    // String concatenation turns the count into text; for example, 3 becomes "3",
                    // and a null item gives "0".
                    viewModelGetCountJavaLangString = "" + viewModelGetCount;
                    // read item.count > 0
                    viewModelCountPositive = viewModelGetCount > 0;
            }
            // Progress is registered in slot 1, so a change in its value sets bit 0x2 and reruns
            // only this read and the progressBar update.
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read item.progress
                    viewModelProgress = (item != null) ? item.getProgressValue() : null;
                    updateRegistration(1, viewModelProgress);
                    // read item.progress.get()
                    viewModelProgressGet = (viewModelProgress != null) ? viewModelProgress.get() : 0;
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    // read item.checked
                    viewModelChecked = (item != null) ? item.getChecked() : null;
                    updateRegistration(2, viewModelChecked);
                    // read item.checked.get()
                    viewModelCheckedGet = (viewModelChecked != null) ? viewModelChecked.get() : false;
            }
            // Mask 0xc34 covers selected 0x10, checked 0x4 and loading 0x20, because all three
            // feed the edit button's combined flag.
            if ((dirtyFlags & 0xc34L) != 0) {

                    // read item.selected
                    viewModelSelected = (item != null) ? item.getSelected() : null;
                    updateRegistration(4, viewModelSelected);
                    // read item.selected.get()
                    viewModelSelectedGet = (viewModelSelected != null) ? viewModelSelected.get() : false;
                // The branch taken is recorded in a derived bit: a true selected value sets 0x8000
                // and a false one sets 0x4000. Checked is read again below only in the false case.
                if((dirtyFlags & 0xc34L) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Max is registered in slot 8, and its bit 0x100 is also part of mask 0xd77, which
            // lets this nested check run.
            if ((dirtyFlags & 0xd00L) != 0) {

                    // read item.max
                    max = (item != null) ? item.getMax() : null;
                    updateRegistration(8, max);
                    // read item.max.get()
                    viewModelMaxGet = (max != null) ? max.get() : 0;
            }
        }
        // If selected is true, this read is skipped and checked keeps whatever the 0xc04 block
        // read, possibly nothing. If selected is false, checked is read fresh, so the OR below
        // uses its real value.
        if ((dirtyFlags & 0x4000L) != 0) {

                // read item.checked
                viewModelChecked = (item != null) ? item.getChecked() : null;
                updateRegistration(2, viewModelChecked);
                // read item.checked.get()
                viewModelCheckedGet = (viewModelChecked != null) ? viewModelChecked.get() : false;
        }

        // Mask 0x10c00 is visible 0x10000, invalidate-all and item.
        if ((dirtyFlags & 0x10c00L) != 0) {

                // read item.visible
                itemVisible = (item != null) ? item.getVisible() : null;
                updateRegistration(9, itemVisible);
                // read item.visible.get()
                viewModelIsVisible = (itemVisible != null) ? itemVisible.get() : false;
                MyBindingAdapter.goneUnless(this.visibleView, viewModelIsVisible);
        }

        if ((dirtyFlags & 0xc34L) != 0) {

            // A true result sets derived bit 0x2000 and a false one sets 0x1000. Loading is read
            // only on the false path, because a true value already decides the final OR.
            viewModelSelectedOrChecked = viewModelSelectedGet||viewModelCheckedGet;
            if ((dirtyFlags & 0xc34L) != 0) {
                if(viewModelSelectedOrChecked) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                // read item.loading
                viewModelLoading = (item != null) ? item.getLoading() : null;
                // Slot 5 holds item.loading, distinct from slot 6, which holds the banner config's
                // loading flag.
                updateRegistration(5, viewModelLoading);
                // read item.loading.get()
                viewModelLoadingGet = (viewModelLoading != null) ? viewModelLoading.get() : false;
        }
        if ((dirtyFlags & 0xc34L) != 0) {

            // For example, selected false, checked false and loading true gives true, while
            // selected true gives true without reading checked or loading.
            viewModelSelectedOrCheckedOrLoading = viewModelSelectedOrChecked||viewModelLoadingGet;
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // The badge receives the banner flags read under mask 0xc40, which always runs
            // whenever 0xc00 does.
            this.bannerBadge.setViewModel(viewModelConfig);
            TextViewBindingAdapter.setText(this.countText, viewModelGetCountJavaLangString);
            MyBindingAdapter.goneUnless(this.countText, viewModelCountPositive);
            TextViewBindingAdapter.setText(this.titleText, viewModelGetTitle);
        }
        // Listeners and theme settings are only applied by invalidate-all; setItem and
        // setPresenter leave them in place.
        if ((dirtyFlags & 0x800L) != 0) {

            this.coverImage.setOnClickListener(coverClickListener);
            this.coverImage.setOnLongClickListener(coverLongClickListener);
            this.editButton.setOnClickListener(editClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.editButton, true);
            this.removeButton.setOnClickListener(removeClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.bookmarkButton, true);
            MyBindingAdapterKt.setEnableThemeFilter(this.maxProgressBar, true);
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.countText, true);
            this.titleText.setTextColor(ThemeBindingHelper.linkColor());
            // The same link color from ThemeBindingHelper becomes titleText's text color and,
            // converted to a drawable, backgroundView's background.
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(ThemeBindingHelper.linkColor()));
            this.checkedButton.setOnClickListener(checkedClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.checkedButton, true);
        }
        if ((dirtyFlags & 0xc34L) != 0) {

            // The edit button follows the combined selected, checked and loading value computed
            // above.
            MyBindingAdapter.showUnless(this.editButton, viewModelSelectedOrCheckedOrLoading);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            MyBindingAdapter.goneUnless(this.removeButton, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            // The share button follows presenter.busy, so it updates when the presenter changes,
            // not when the item does.
            MyBindingAdapter.goneUnless(this.shareButton, viewModelBusyGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            MyBindingAdapter.goneUnless(this.bookmarkButton, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // loadingView follows the banner config's loading flag from slot 6, not item.loading
            // from slot 5.
            MyBindingAdapter.goneUnless(this.loadingView, viewModelLoadingGet2);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // maxProgressBar shows the value of item.max, which is 0 when the item or its max
            // observable is null.
            this.maxProgressBar.setProgress(viewModelMaxGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.progressBar.setProgress(viewModelProgressGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            MyBindingAdapter.goneUnless(this.checkedButton, viewModelCheckedGet);
        }
        // The badge's own pending bindings run last, after setViewModel, so it shows the new flags
        // in this same pass.
        executeBindingsOn(bannerBadge);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ActionItem presenter = mPresenter;
        // Fields are read once into locals, so a concurrent setItem or setPresenter cannot swap
        // them between the null check and the call.
        ShelfBookItem item = mItem;
        // presenter != null
        boolean presenterNotNull = false;

        // Source ids 1 (cover) and 6 (share) call onCoverClick, 3 (edit) calls onEditAction, and 4
        // (checked) and 5 (remove) call onBookAction. With a null presenter the click is ignored,
        // and item is passed even when it is null.
        switch(sourceId) {
            case 1: {
                presenterNotNull = (presenter) != (null);
                if(presenterNotNull) {
                    presenter.onCoverClick(item);
                }
                break;
            }
            case 3: {
                presenterNotNull = (presenter) != (null);
                if(presenterNotNull) {
                    presenter.onEditAction(item);
                }
                break;
            }
            case 4: {
                presenterNotNull = (presenter) != (null);
                if(presenterNotNull) {
                    presenter.onBookAction(item);
                }
                break;
            }
            case 5: {
                presenterNotNull = (presenter) != (null);
                if(presenterNotNull) {
                    presenter.onBookAction(item);
                }
                break;
            }
            case 6: {
                presenterNotNull = (presenter) != (null);
                if(presenterNotNull) {
                    presenter.onCoverClick(item);
                }
                break;
            }
        }
    }

    /**
     * This is reached only from coverLongClickListener with source id 2, and the returned value
     * decides whether the long click is consumed.
     */
    @Override
    public final boolean onLongClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ActionItem presenter = mPresenter;
        ShelfBookItem item = mItem;
        // The cast may throw if the item is not a ShelfBookItem; with no presenter the long click
        // is not consumed.
        return (presenter != null) ? presenter.onCoverLongClick(item) : false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.enabled
        flag 1 (0x2L): item.progress
        flag 2 (0x4L): item.checked
        flag 3 (0x8L): presenter.busy
        flag 4 (0x10L): item.selected
        flag 5 (0x20L): item.loading
        flag 6 (0x40L): item.bannerFlags.config.loading
        flag 7 (0x80L): bannerBadge
        flag 8 (0x100L): item.max
        flag 9 (0x200L): presenter
        flag 10 (0x400L): item
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): selected || checked is false
        flag 13 (0x2000L): selected || checked is true
        flag 14 (0x4000L): selected is false
        flag 15 (0x8000L): selected is true
        flag 16 (0x10000L): item.visible
    flag mapping end*/
}
