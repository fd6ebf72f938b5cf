/*
 * Binds an info card: it sets the heading text, shows the root only when the item is present and
 * visible, and passes the presenter and the item's content to an included detail binding. One
 * dirty bit covers both variables. Setting either variable or invalidating marks that bit and
 * requests a rebind, and each pass rebinds everything. The included binding is invalidated along
 * with this one, and its pending state counts as this binding's.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/bookdetail_detail_item.xml, the detail's info card: its "More info" heading over
 * bookdetail_detail, which shows the card's BookDetailViewModel (format, pages or duration, date, price,
 * ISBN, series); the card shows when the item says so.
 */
public class BookdetailDetailItemBinding extends ViewDataBinding {
    /**
     * Three slots match the mapBindings count: slot 0 is the root, slot 1 the heading text and
     * slot 2 the included detail binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(0, new String[]{"bookdetail_detail"}, new int[]{2}, new int[]{R.layout.bookdetail_detail});
    }
    public final TextView infoText;
    public final BookdetailDetailBinding detail;
    public IBookDetailPresenter presenter;
    public BookDetailInfoItem viewModel;
    public long mDirtyFlags = -1L;

    public BookdetailDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BookdetailDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        infoText = (TextView) bindings[1];
        detail = (BookdetailDetailBinding) bindings[2];
        setContainedBinding(detail);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        detail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return detail.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Both known ids only store the value. Any other id returns false without marking dirty.
        if (29 == variableId) {
            presenter = (IBookDetailPresenter) variable;
        } else if (56 == variableId) {
            viewModel = (BookDetailInfoItem) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a variable set while binding runs sets the
        // bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookDetailInfoItem item = viewModel;
        if (dirtyFlags != 0) {
            infoText.setText(item != null ? item.getInfoText() : null);
            // A null item and an item whose getVisible() is false both pass false here, yet the
            // text and content are still taken from the item.
            MyBindingAdapter.goneUnless(getRoot(), item != null && item.getVisible());
            detail.setPresenter(presenter);
            detail.setBook(item != null ? item.getContent() : null);
        }
        // This runs outside the dirty check, so pending changes inside the included binding are
        // applied even when this card's own bit is clear.
        executeBindingsOn(detail);
    }
}
