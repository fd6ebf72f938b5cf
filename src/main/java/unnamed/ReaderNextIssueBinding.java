/*
 * Binds a layout whose root is a RelativeLayout holding an image view and a text view, and passes
 * those views to its base class. It accepts one variable, id 56, as a ReaderEndOfBookItem.
 * However, executeBindings applies no values and only clears the dirty flags, so the views keep
 * what the layout declares.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

public class ReaderNextIssueBinding extends ReaderNextIssueBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two ids get slots 1 and 2 of the bindings array. Slot 0 is the root, which is why
        // mapBindings is given a size of 3.
        sViewsWithIds.put(R.id.imageReaderLastPage, 1);
        sViewsWithIds.put(R.id.next_issue_textview, 2);
    }
    // views
    public final RelativeLayout mboundView0;

    public ReaderNextIssueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ReaderNextIssueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // views
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x2, so hasPendingBindings reports true until the first executeBindings
        // resets the bits to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (56 == variableId) {
            setModel((ReaderEndOfBookItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(ReaderEndOfBookItem Model) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
