/*
 * Binds an author model to a text view and a flow layout of views. The constructor maps three
 * binding slots, passes slots 1 and 2 to the superclass as the text view and the flow layout, and
 * schedules a first pass. Each setter marks the single dirty bit and requests a rebind, and
 * executeBindings then rebuilds the flow layout from the author, whatever changed. The superclass
 * is told of zero observed fields and onFieldChange reports nothing, so edits inside the author
 * object schedule no pass by themselves.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.FlowLayout;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/bookdetail_author.xml. The layout's binding expressions are not part of the sources:
 * the flow layout holds the author's name chips (each tap goes to the presenter), after the label.
 */
public class BookdetailAuthorBinding extends BookDetailAuthorBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public String price;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction; invalidateAll
     * narrows it to bit 1 and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public BookdetailAuthorBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 3 must exceed the highest slot cast in the next constructor, index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BookdetailAuthorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (FlowLayout) bindings[2]);
        this.infoText.setTag(null);
        this.tagLayout.setTag(null);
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
        // Id 29 is the presenter and 56 the data model, the same ids BookdetailDetailBindingImpl
        // uses for presenter and book; false tells the caller this layout has no such variable.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else if (56 == variableId) {
            setDataModel((BookAuthor) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(IBookDetailPresenter value) {
        this.mPresenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setDataModel(BookAuthor value) {
        this.mDataModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setAuthor(BookAuthor value) {
        setDataModel(value);
    }

    public void setPrice(String value) {
        this.price = value;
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
        BookAuthor author = mDataModel;
        // No dirty bit is tested, so every pass rebuilds the flow layout; a null author passes a
        // null list.
        MyBindingAdapter.flowLayoutAddListView(tagLayout, author != null ? author.getViewList(tagLayout) : null, true);
    }

    public String getPrice() {
        return price;
    }
}
