/*
 * Binds a titled horizontal row from a single state variable. A caller sets the state through
 * setVariable, which stores it and schedules a rebind. executeBindings then writes the state's
 * title and passes its adapter to the list through MyBindingAdapter. One dirty bit stands for the
 * whole binding, so any change rewrites both views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/reader_end_of_book_horizontal_list_layout.xml: a row of the end-of-book page (the
 * package's other books, you may also like): its title and its covers' adapter.
 */
public class ReaderEndOfBookHorizontalListLayoutBinding extends ReaderEndOfBookHorizontalListLayoutBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView titleView;
    public final RecyclerView listView;
    /**
     * Starts nonzero; the constructor's invalidateAll sets it to 1, and only executeBindings
     * returns it to 0, which is what hasPendingBindings reports.
     */
    public long mDirtyFlags = -1L;

    public ReaderEndOfBookHorizontalListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ReaderEndOfBookHorizontalListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.listView = (RecyclerView) bindings[2];
        this.listView.setTag(null);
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
        // Variable id 56 is the only one accepted; any other id returns false and leaves the state
        // untouched, and a value of the wrong type fails the cast.
        if (56 == variableId) {
            this.mState = (HorizontalListItemViewModel) variable;
        } else {
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed because the constructor passes zero, so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HorizontalListItemViewModel state = mState;
        titleView.setText(state == null ? null : state.getTitle());
        MyBindingAdapter.setRecyclerViewAdapter(listView, state == null ? null : state.getAdapter());
    }
}
