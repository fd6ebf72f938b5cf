/*
 * Binds a contact screen root layout that has no variables: it only maps six views into fields of
 * the base class. VIEW_IDS places five of them by resource id, and the dirty flags exist only so
 * that invalidateAll(), hasPendingBindings() and executeBindings() can queue, report and clear one
 * pass.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.StateViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class FragmentContactRootBinding extends FragmentContactRootBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Each value is the slot in the bindings array that the constructor casts; for example,
        // slot 5 becomes the StateViewPager. The title id is taken from a different R class than
        // the others.
        VIEW_IDS.put(R.id.appBar, 1);
        VIEW_IDS.put(R.id.toolBar, 2);
        VIEW_IDS.put(com.dorvoza.R.id.title, 3);
        VIEW_IDS.put(R.id.tabLayout, 4);
        VIEW_IDS.put(R.id.viewPager, 5);
    }

    public long dirtyFlags = -1;

    public FragmentContactRootBinding(DataBindingComponent _bindingComponent, View root) {
        this(
                _bindingComponent,
                root,
                ViewDataBinding.mapBindings(_bindingComponent, root, 6, INCLUDES, VIEW_IDS)
        );
    }

    public FragmentContactRootBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(
                _bindingComponent, root, 0, (AppBarLayout) bindings[1],
                (CoordinatorLayout) bindings[0], (TabLayout) bindings[4],
                (TextView) bindings[3], (Toolbar) bindings[2],
                (StateViewPager) bindings[5]
        );
        this.toolBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing anything, since the layout binds no data.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags, so hasPendingBindings() reports no pending work after one pass.
            dirtyFlags = 0;
        }
    }

}
