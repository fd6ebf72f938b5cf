/*
 * Binds a menu of wish, share and follow buttons. The wish button's label follows an
 * ObservableBoolean taken from the view model, and all three clicks go to the wish-and-share
 * presenter. Every setter and the observed toggle set the same single dirty bit. Each bindings
 * pass then re-reads the toggle, registers it again and resets all texts and listeners. Only the
 * presenter and view model can be set by variable id; the wish-and-share presenter and menu need
 * their own setters.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.store.serie.IManageWishAndShareButtonPresenter;

/**
 * Binding for layout/bookdetail_menu.xml. The layout's binding expressions are not part of the sources:
 * the wish button follows the menu item's toggle state and calls the wish-and-share presenter, as do the follow and share buttons.
 */
public class BookdetailMenuBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each button's view id to its slot in the bindings array. mapBindings is sized 4 because
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.belroto.meb.R.id.wishButton, 1);
        sViewsWithIds.put(com.belroto.meb.R.id.shareButton, 2);
        sViewsWithIds.put(com.belroto.meb.R.id.followButton, 3);
    }
    public final Button wishButton;
    public final Button shareButton;
    public final Button followButton;
    public IBookDetailPresenter presenter;
    public IManageWishAndShareButtonPresenter wishAndSharePresenter;
    public BookDetailMenuItem viewModel;
    public BookDetailMenuItem menu;
    public long mDirtyFlags = -1L;

    public BookdetailMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public BookdetailMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, slot 0, for the toggle state watched in
        // executeBindings.
        super(bindingComponent, root, 1);
        wishButton = (Button) bindings[1];
        shareButton = (Button) bindings[2];
        followButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 29 and 56 go through the setters, so they also mark dirty and request a rebind.
        // Other ids return false.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((BookDetailMenuItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(IBookDetailPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setWishAndSharePresenter(IManageWishAndShareButtonPresenter value) {
        this.wishAndSharePresenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setViewModel(BookDetailMenuItem value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setMenu(BookDetailMenuItem value) {
        this.menu = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toggle registered in executeBindings. A change to it marks dirty, and
        // returning true makes the library request a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The presenter is copied into a final local so the lambdas below keep the one bound now.
        // A later setter call takes effect on the next pass.
        final IManageWishAndShareButtonPresenter wishAndShare = this.wishAndSharePresenter;
        ObservableBoolean toggle = viewModel != null ? viewModel.getToggleState() : null;
        // Registering on each pass moves the listener to the current view model's toggle.
        updateRegistration(0, toggle);
        boolean wished = toggle != null && toggle.get();
        // For example, toggle true gives the remove-from-wish-list text. A null view model or a
        // false toggle gives the add text.
        wishButton.setText(wished ? com.belroto.meb.R.string.book_detail_remove_from_wish_list
                : com.belroto.meb.R.string.book_detail_add_to_wish_list);
        // With no wish-and-share presenter, all three buttons get a null listener, which clears
        // any earlier one.
        wishButton.setOnClickListener(wishAndShare == null ? null : v -> wishAndShare.onClickWishButton(v));
        shareButton.setOnClickListener(wishAndShare == null ? null : v -> wishAndShare.onClickButtonShare());
        followButton.setOnClickListener(wishAndShare == null ? null : v -> wishAndShare.onClickButtonFollow());
    }

    public IBookDetailPresenter getPresenter() {
        return presenter;
    }

    public IManageWishAndShareButtonPresenter getWishAndSharePresenter() {
        return wishAndSharePresenter;
    }

    public BookDetailMenuItem getViewModel() {
        return viewModel;
    }

    public BookDetailMenuItem getMenu() {
        return menu;
    }
}
