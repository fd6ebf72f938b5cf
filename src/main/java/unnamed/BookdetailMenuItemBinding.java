/*
 * Binds a menu row whose root LinearLayout (binding slot 0) holds two included layouts, a menu
 * binding in slot 1 and a divider binding in slot 2. setPresenter and setViewModel store their
 * value, set a dirty bit and request a rebind. A change to the view model's ObservableBoolean
 * enabled flag reaches this class through onFieldChange as local field 0. executeBindings then
 * copies and clears the dirty bits under the lock, reads the flag again, passes the presenter and
 * view model down to the menu binding, shows or hides the container, and lets both children run
 * their own bindings. mDirtyFlags is shared between threads and is only read or written while
 * synchronized on this.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.store.serie.IManageWishAndShareButtonPresenter;

public class BookdetailMenuItemBinding extends BookdetailMenuItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    // 0x1: enabled state, 0x2: presenter, 0x4: view model, 0x8: invalidate all
    public long mDirtyFlags;
    public final LinearLayout menuContainer;

    static {
        // The size 3 matches the three binding slots that the constructor reads by index;
        // setIncludes on index 0 puts the two included layouts under the root and binds them to
        // slots 1 and 2.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"bookdetail_menu", "item_divider"}, new int[] {1, 2},
                new int[] {R.layout.bookdetail_menu, R.layout.item_divider});
        // No extra views are looked up by id, so every view used here comes from the three mapped
        // slots.
        viewsWithIds = null;
    }

    public final BookdetailMenuBinding bookDetailMenu;
    public final ItemDividerBinding itemDivider;

    public BookdetailMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and returns an array of 3 entries, which the
        // next constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
        
    public BookdetailMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0, the one that executeBindings and
        // onFieldChange use for the enabled ObservableBoolean.
        super(bindingComponent, root, 1
            );
        // Every bit starts set until invalidateAll at the end of the constructor replaces the mask
        // with 0x8.
        this.mDirtyFlags = -1L;
        this.bookDetailMenu = (BookdetailMenuBinding) bindings[1];
        // Each included binding is registered as contained by this one, and the same is done for
        // the divider below.
        this.setContainedBinding(this.bookDetailMenu);
        this.menuContainer = (LinearLayout) bindings[0];
        this.menuContainer.setTag(null);
        this.itemDivider = (ItemDividerBinding) bindings[2];
        this.setContainedBinding(this.itemDivider);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the read of this binding's own bits is locked; the children's checks run outside
        // the lock, and any one pending source makes the result true.
        synchronized (this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        if (bookDetailMenu.hasPendingBindings()) {
            return true;
        }
        if (itemDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is part of every mask that executeBindings tests (0xd, 0xa and 0xc), so the
            // next pass redoes every step.
            this.mDirtyFlags = 8L;
        }
        // The children are invalidated too, so their views are also refreshed on the next pass.
        bookDetailMenu.invalidateAll();
        itemDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bookDetailMenu.setLifecycleOwner(lifecycleOwner);
        itemDivider.setLifecycleOwner(lifecycleOwner);
    }
        
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell the variable was not taken; a value of
        // the wrong type fails the cast with ClassCastException.
        if (29 == variableId) {
            setPresenter((IManageWishAndShareButtonPresenter) variable);
        }
        else if (56 == variableId) {
            setViewModel((BookDetailMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(IManageWishAndShareButtonPresenter Presenter) {
        this.wishAndSharePresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 matches only the 0xa mask, so a new presenter is handed to the menu binding
            // without reading the enabled flag again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setViewModel(BookDetailMenuItem ViewModel) {
        this.itemViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xc and 0xd masks, so a new view model reaches the menu
            // binding and also makes the pass register on, and read, its enabled flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the enabled flag) is observed; changes from any other slot are
        // ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEnabledState(ObservableBoolean enabledState, int fieldId) {
        // ObservableBoolean reports a value change with field id 0; bit 0x1 falls only under the
        // 0xd mask, so only visibility is worked out again, and returning true tells the framework
        // a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the bits inside one lock means a setter that runs during this
        // pass sets fresh bits for the next pass instead of having them cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IManageWishAndShareButtonPresenter presenter = this.wishAndSharePresenter;
        BookDetailMenuItem viewModel = this.itemViewModel;
        ObservableBoolean enabledState = null;
        boolean viewModelEnabledStateGet = false;
        // The default is VISIBLE, but on a pass under 0xd with no view model or no flag,
        // viewModelEnabledStateGet stays false, so the container becomes GONE; for example, right
        // after invalidateAll with no view model set, the row is hidden.
        int viewModelEnabledStateGetViewVISIBLEViewGONE = View.VISIBLE;

    // 0xd is 0x1, 0x4 and 0x8 combined: a flag change, a new view model, or a full invalidation.
    if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabledState
                    enabledState = viewModel.getEnabledFlag();
                }
                // Slot 0 is pointed at the current view model's flag on every such pass, so the
                // flag of an earlier view model stops driving this row.
                updateRegistration(0, enabledState);

                if (enabledState != null) {
                    // read viewModel.enabledState.get()
                    viewModelEnabledStateGet = enabledState.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelEnabledStateGet) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.enabledState.get() ? View.VISIBLE : View.GONE
                viewModelEnabledStateGetViewVISIBLEViewGONE = viewModelEnabledStateGet ? View.VISIBLE : View.GONE;
        }
        // 0xa means either a new presenter (0x2) or a full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            this.bookDetailMenu.setWishAndSharePresenter(presenter);
        }

        // 0xc means either a new view model (0x4) or a full invalidation (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            this.bookDetailMenu.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.menuContainer.setVisibility(viewModelEnabledStateGetViewVISIBLEViewGONE);
        }
        // The children run their bindings after this binding has pushed its values, so the menu
        // binding sees the new presenter and view model in the same pass.
        ViewDataBinding.executeBindingsOn(this.bookDetailMenu);
        ViewDataBinding.executeBindingsOn(this.itemDivider);
    }
}
