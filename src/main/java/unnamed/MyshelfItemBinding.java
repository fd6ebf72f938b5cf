/*
 * Connects one shelf grid cell to a presenter and a book model. Setters and observable-change
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes a snapshot
 * of those bits and re-runs only the view updates whose masks they touch. Each observable read
 * during a pass is registered under a numbered slot, so onFieldChange can map a later change back
 * to its bit. Clicks arrive through listener objects that carry ids 1 to 5, and the callbacks read
 * the current presenter and model at click time. The included badge binding is invalidated, given
 * the lifecycle owner and executed along with this binding.
 */
package unnamed;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binds one shelf grid cell: title, badge, selection and edit overlays, event icon, and one of
 * three progress labels chosen from the progress value.
 */
public class MyshelfItemBinding extends MyshelfGridItemBinding implements ViewActionHandler.ViewActionListener, OnClickListener.ClickCallback {
    /**
     * Describes the 18-slot binding array. Slot 1 hosts the badge include, and the include's
     * binding is placed in slot 12.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views in slots 13 to 17 are found by their Android ids rather than by binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits set until invalidateAll narrows it to the first-bind bit 256.
     */
    public long mDirtyFlags = -1L;

    public final FrameLayout menuContainer;
    public final TextView titleView;

    /**
     * Each listener carries the id that reaches onItemClick or onLongClick: 1 for the item layout,
     * 2 for its long press, 3 for the info layout, 4 for the selection frame and 5 for the
     * selection overlay, all wired on the first bind.
     */
    public final View.OnLongClickListener longClickListener;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, new String[]{"myshelf_badge"}, new int[]{12}, new int[]{R.layout.myshelf_badge});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBarGuideLine, 13);
        sViewsWithIds.put(R.id.coverImage, 14);
        sViewsWithIds.put(R.id.spinner, 15);
        sViewsWithIds.put(R.id.menuButtonIcon, 16);
        sViewsWithIds.put(R.id.editRadio, 17);
    }

    public MyshelfItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills an 18-entry array, indexed as in
        // sIncludes and sViewsWithIds, which the other constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public MyshelfItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the observed-field count: ids 0 to 4 are observables on the presenter and
        // model, and id 5 is the included badge binding.
        super(bindingComponent, root, 6,
                (MyshelfBadgeBinding) bindings[12],
                (Guideline) bindings[13],
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[14],
                (FrameLayout) bindings[11],
                (FrameLayout) bindings[9],
                (ImageView) bindings[17],
                (ImageView) bindings[10],
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (LinearLayout) bindings[8],
                (ImageView) bindings[16],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (FrameLayout) bindings[15],
                (TextView) bindings[5]);

        // mapBindings finds these views by their binding tags, and clearing those tags afterwards
        // leaves each view's tag slot free.
        itemLayout.setTag(null);
        selectionOverlay.setTag(null);
        selectionFrame.setTag(null);
        editingIcon.setTag(null);
        eventIcon.setTag(null);
        badgeIcon.setTag(null);

        menuContainer = (FrameLayout) bindings[0];
        menuContainer.setTag(null);

        titleView = (TextView) bindings[3];
        titleView.setTag(null);

        infoLayout.setTag(null);
        completeLabel.setTag(null);
        progressLabel.setTag(null);
        unreadLabel.setTag(null);

        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        longClickListener = new ViewActionHandler(this, 2);
        clickListener3 = new OnClickListener(this, 3);
        clickListener4 = new OnClickListener(this, 4);
        clickListener5 = new OnClickListener(this, 5);
        clickListener1 = new OnClickListener(this, 1);
        // invalidateAll has to come last, after every field and listener exists, because the pass
        // it schedules wires those listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and change callbacks use when they
        // write them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included badge also counts, so a caller waiting on this
        // binding also waits on the badge.
        if (myshelfBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 is the first-bind bit. Bits 1 to 32 follow observables, 64 is the presenter
            // and 128 the view model. 512 to 4096 are set only locally inside executeBindings.
            mDirtyFlags = 256;
        }
        // Invalidating the badge as well makes a full refresh redraw the include, which
        // executeBindings runs at its end.
        myshelfBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valid = true;
        // 29 and 56 are the same ids the setters pass to notifyPropertyChanged. Any other id is
        // rejected with false, and nothing changes.
        if (29 == variableId) {
            setPresenter((ActionItem) variable);
        } else if (56 == variableId) {
            setViewModel((MyShelfBookPackGrid) variable);
        } else {
            valid = false;
        }
        return valid;
    }

    public void setPresenter(ActionItem Presenter) {
        mPresenter = Presenter;
        synchronized (this) {
            // A new presenter re-runs only the selection block, mask 0x142. The click and
            // long-click handlers read mPresenter when they fire.
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(MyShelfBookPackGrid ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            // Bit 128 is part of every model mask. A new model therefore re-reads and re-registers
            // each of its observables and resets the title, the badge and all the labels.
            mDirtyFlags |= 128;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        super.setLifecycleOwner(viewLifecycleOwner);
        // Passing the owner on keeps the badge binding observing under the same lifecycle as this
        // cell.
        myshelfBadge.setLifecycleOwner(viewLifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Cases 0 to 4 match the
        // registrations made in executeBindings, and each handler turns its slot into one dirty
        // bit.
        switch (localFieldId) {
            case 0:
                return onChangeEditing((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeProgress((ObservableDouble) object, fieldId);
            case 3:
                return onChangeMenuVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeModelStatusText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeBadge((MyshelfBadgeBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeEditing(ObservableBoolean editing, int fieldId) {
        // Observable fields report a value change with property id 0. Any other id returns false
        // and asks for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSelected(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgress(ObservableDouble progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMenuVisible(ObservableBoolean menuVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelStatusText(ObservableField<String> modelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBadge(MyshelfBadgeBinding badge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A change that arrives mid-pass then sets
        // new bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach a view only when the model or presenter is null, because each view
        // update below is gated by the same mask as the code that computes its value.
        String title = null;
        boolean showDeterminate = false;
        boolean showIndeterminate = false;
        boolean showUnread = false;
        boolean showInProgress = false;
        boolean selectedVal = false;
        boolean editingVal = false;
        boolean showMenu = false;

        ActionItem presenter = mPresenter;
        // 0x142 is 256|64|2: first bind, new presenter, or the selected flag changed.
        if ((dirtyFlags & 0x142L) != 0) {
            ObservableBoolean selected = null;
            if (presenter != null) {
                selected = presenter.getSelected();
            }
            // Re-registering slot 1 on each selection pass moves the listener to the current
            // presenter's flag. A null presenter clears the slot, so the old presenter's flag
            // stops causing rebinds.
            updateRegistration(1, selected);
            if (selected != null) {
                selectedVal = selected.get();
            }
        }
        boolean showBadge = false;
        BannerFlags badge = null;
        boolean progressAvailable = false;
        boolean progressOver99 = false;
        boolean progressNonNegative = false;
        double progressValue = 0;
        String statusText = null;

        MyShelfBookPackGrid model = mViewModel;
        // 0x19d joins the model-driven masks below, so the block is skipped when only the
        // presenter or selection changed.
        if ((dirtyFlags & 0x19dL) != 0) {
            // The menu flag is reached through model, then banner flags, then event. A null
            // anywhere leaves showMenu false and unregisters field 3.
            if ((dirtyFlags & 0x188L) != 0) {
                EventViewModel event = null;
                if (model != null) {
                    // badge is fetched here rather than in the 0x180 block. Because 0x188 covers
                    // every bit of 0x180, this fetch has always run before setBannerFlags runs
                    // below.
                    badge = model.getBannerFlags();
                }
                if (badge != null) {
                    event = badge.getConfig();
                }
                ObservableBoolean menuVisible = null;
                if (event != null) {
                    menuVisible = event.getMenuVisible();
                }
                updateRegistration(3, menuVisible);
                if (menuVisible != null) {
                    showMenu = menuVisible.get();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableBoolean editingObservable = null;
                if (model != null) {
                    editingObservable = model.getEditing();
                }
                // Slot 0 follows the model's editing flag. Bit 1 from onChangeEditing re-enters
                // only this block and the editing icon update.
                updateRegistration(0, editingObservable);
                if (editingObservable != null) {
                    editingVal = editingObservable.get();
                }
            }
            // Badge presence and title come from plain getters with no registration, so only mask
            // 0x180 refreshes them.
            if ((dirtyFlags & 0x180L) != 0) {
                if (model != null) {
                    showBadge = model.hasBadge();
                    title = model.getTitle();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableDouble progressObservable = null;
                if (model != null) {
                    progressObservable = model.getProgress();
                }
                // Slot 2 makes a progress change set bit 4, which re-runs this block and the three
                // label visibility updates.
                updateRegistration(2, progressObservable);
                if (progressObservable != null) {
                    progressValue = progressObservable.get();
                }
                // The ranges are: below 0 shows no label; 0 up to but not 1 shows unread; 1 to 99
                // shows in progress; above 99 shows complete. For example, 50.0 shows only the
                // progress label and 100.0 shows only the complete label.
                progressAvailable = progressValue >= 1.0;
                progressOver99 = progressValue > 99.0;
                progressNonNegative = progressValue >= 0.0;
                if ((dirtyFlags & 0x184L) != 0) {
                    if (progressAvailable) {
                        // Bits 1024 and 4096 are local flags. They let the comparisons below run
                        // only when their result is used, and are never stored back into
                        // mDirtyFlags.
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    if (progressNonNegative) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> statusTextField = null;
                if (model != null) {
                    statusTextField = model.getStatusText();
                }
                // Watches the status holder as field 4, so a change to its value re-sets all three
                // label texts.
                updateRegistration(4, statusTextField);
                if (statusTextField != null) {
                    statusText = statusTextField.get();
                }
            }
        }
        // For 0.5, progressNonNegative set bit 4096, so showDeterminate becomes 0.5 < 1.0, which
        // is true. progressAvailable was false, so bit 0x400 is clear and showIndeterminate stays
        // false.
        if ((dirtyFlags & 0x1000L) != 0) {
            showDeterminate = progressValue < 1.0;
        }
        // Bit 1024 is set only when progress is at least 1, so this bound is checked only when the
        // in-progress label could show. A value of exactly 99.0 still counts as in progress.
        if ((dirtyFlags & 0x400L) != 0) {
            showIndeterminate = progressValue <= 99.0;
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // A negative value hides unread even though it is below 1.
            showUnread = progressNonNegative ? showDeterminate : false;
            // For 0.5 this gives showUnread true and showInProgress false. For -1 both are false
            // and progressOver99 is false, so no label is visible.
            showInProgress = progressAvailable ? showIndeterminate : false;
        }

        // Badge, badge icon and title come from plain getters, so they refresh only on first bind
        // or a new model, not on observable changes.
        if ((dirtyFlags & 0x180L) != 0) {
            myshelfBadge.setBannerFlags(badge);
            MyBindingAdapter.goneUnless(badgeIcon, showBadge);
            TextViewBindingAdapter.setText(titleView, title);
        }
        // Listeners and fixed styling are set once, on the first bind.
        if ((dirtyFlags & 0x100L) != 0) {
            // The listeners hold no presenter or model. They call back into this binding, which
            // reads mPresenter and mViewModel when the click happens, so later setter calls need
            // no rewiring.
            itemLayout.setOnClickListener(clickListener1);
            itemLayout.setOnLongClickListener(longClickListener);
            selectionOverlay.setOnClickListener(clickListener5);
            selectionFrame.setOnClickListener(clickListener4);
            MyBindingAdapterKt.setEnableThemeFilter(editingIcon, true);
            titleView.setTextColor(ThemeBindingHelper.linkColor());
            infoLayout.setOnClickListener(clickListener3);
        }
        // The overlay and the frame share one flag, so a selected cell shows both and an
        // unselected cell hides both.
        if ((dirtyFlags & 0x142L) != 0) {
            MyBindingAdapter.goneUnless(selectionOverlay, selectedVal);
            MyBindingAdapter.goneUnless(selectionFrame, selectedVal);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            MyBindingAdapter.goneUnless(editingIcon, editingVal);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            MyBindingAdapter.goneUnless(eventIcon, showMenu);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // All three labels get the same text whether or not they are visible, so a later
            // progress change only has to flip visibility.
            TextViewBindingAdapter.setText(completeLabel, statusText);
            TextViewBindingAdapter.setText(progressLabel, statusText);
            TextViewBindingAdapter.setText(unreadLabel, statusText);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The three labels share one text and differ only in which one is visible.
            MyBindingAdapter.goneUnless(completeLabel, progressOver99);
            MyBindingAdapter.goneUnless(progressLabel, showInProgress);
            MyBindingAdapter.goneUnless(unreadLabel, showUnread);
        }
        // Runs the badge's own pending bindings in this pass, after setBannerFlags above has
        // handed it new flags.
        ViewDataBinding.executeBindingsOn(myshelfBadge);
    }

    // Listener Stub Implementations
    @Override
    public final boolean onLongClick(int viewId, View view) {
        boolean callbackArg_0 = false;
        // The presenter and model are read when the press happens, not when the listener was
        // wired.
        ActionItem presenter = mPresenter;
        MyShelfBookPackGrid model = mViewModel;
        boolean presenterNull = false;
        presenterNull = presenter != null;
        if (presenterNull) {
            // With no presenter the long click returns false, so it is reported as not handled.
            callbackArg_0 = presenter.onLongClickBook(model);
        }
        return callbackArg_0;
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        boolean presenterNull = false;
        // Ids 4, 5 and 1 all open the book. Only id 3, the info area, calls onClickInfo.
        switch (viewId) {
            // Each branch does nothing when no presenter is set, and the model is passed even when
            // it is null. Ids other than 1, 3, 4 and 5 match no case and are ignored, and id 2
            // reaches only onLongClick.
            case 3:
                ActionItem presenter = mPresenter;
                MyShelfBookPackGrid model = mViewModel;
                presenterNull = presenter != null;
                if (presenterNull) {
                    presenter.onClickInfo(model);
                }
                break;
            case 4:
                ActionItem presenter2 = mPresenter;
                MyShelfBookPackGrid model2 = mViewModel;
                presenterNull = presenter2 != null;
                if (presenterNull) {
                    presenter2.onClickBook(model2);
                }
                break;
            case 5:
                ActionItem presenter3 = mPresenter;
                MyShelfBookPackGrid model3 = mViewModel;
                presenterNull = presenter3 != null;
                if (presenterNull) {
                    presenter3.onClickBook(model3);
                }
                break;
            case 1:
                ActionItem presenter4 = mPresenter;
                MyShelfBookPackGrid model4 = mViewModel;
                presenterNull = presenter4 != null;
                if (presenterNull) {
                    presenter4.onClickBook(model4);
                }
                break;
        }
    }
}
