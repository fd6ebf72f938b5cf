package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.store.serie.IManageWishAndShareButtonPresenter;

/**
 * Binding for layout/bookdetail_menu.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class BookdetailMenuBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public IBookDetailPresenter presenter;
    public IManageWishAndShareButtonPresenter wishAndSharePresenter;
    public BookDetailMenuItem viewModel;
    public BookDetailMenuItem menu;
    public long mDirtyFlags = -1L;

    public BookdetailMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BookdetailMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
