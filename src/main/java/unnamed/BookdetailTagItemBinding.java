/*
 * Shows a tag's name in a text view and sends a tap on it to the presenter's onClickTag with the
 * current view model. Both variables arrive only through setVariable, which stores them directly,
 * marks the binding dirty and requests a rebind. executeBindings writes the name and attaches the
 * listener built in the constructor, whose clicks come back through onItemClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

/**
 * Binding for layout/bookdetail_tag_item.xml: a genre tag of the book, its name; a tap goes to the presenter.
 */
public class BookdetailTagItemBinding extends BookDetailTagBindingBase implements com.belroto.meb.generated.callback.OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final android.widget.TextView nameView;
    /**
     * Built once and reattached on every pass, so the same instance always serves the view.
     */
    public final View.OnClickListener mCallback;

    public BookdetailTagItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root itself is the text view, bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BookdetailTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameView = (android.widget.TextView) bindings[0];
        this.nameView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback, so onItemClick does not inspect sourceId. It is
        // created before invalidateAll, so the first pass attaches a non-null listener.
        mCallback = new com.belroto.meb.generated.callback.OnClickListener(this, 1);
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
        if (56 == variableId) {
            // No setter is called; the field is written here and the shared code below marks the
            // bit and rebinds.
            this.viewModel = (BookTagViewModel) variable;
        } else if (29 == variableId) {
            this.presenter = (IBookDetailPresenter) variable;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null view model leaves the text empty.
        nameView.setText(viewModel != null ? viewModel.getTagName() : null);
        nameView.setOnClickListener(mCallback);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (presenter != null) {
            // Presenter and view model are read when the tap happens; a null presenter drops the
            // tap, and a null view model is passed on as is.
            presenter.onClickTag(viewModel);
        }
    }
}
