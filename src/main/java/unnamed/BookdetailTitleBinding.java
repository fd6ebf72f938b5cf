/*
 * Sets a text view to a title: setTitle stores the string, marks the binding dirty and requests a
 * rebind, and executeBindings clears the flag and writes the title. setVariable accepts no id, so
 * only a direct setTitle call reaches the text.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/bookdetail_title.xml. The layout's binding expressions are not part of the sources:
 * its text shows the title the title card hands on.
 */
public class BookdetailTitleBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView titleText;
    public String title;
    public long mDirtyFlags = -1L;

    public BookdetailTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped; index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BookdetailTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        titleText = (TextView) bindings[1];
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
        // False for every id, including any the layout might pass for the title.
        return false;
    }

    public void setTitle(String value) {
        this.title = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // A rebind is scheduled each time, even if the title is unchanged.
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
        // A null title shows an empty text view; the first pass after construction writes that
        // null.
        titleText.setText(title);
    }

    public String getTitle() {
        return title;
    }
}
