/*
 * Binds a layout with a LinearLayout root holding a TabLayout and a ViewPager, with no variables
 * or observed fields. The only dirty bit is 1, set by invalidateAll, and executeBindings just
 * clears it, so a rebind pass changes no views.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belroto.meb.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentWithViewPagerBindingImpl extends TabPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout root;
    public long mDirtyFlags;

    public FragmentWithViewPagerBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Three slots: the root in 0, the tab layout in 1 and the view pager in 2.
        this(dataBindingComponent, root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentWithViewPagerBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching the empty onFieldChange.
        super(dataBindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager) bindings[2]);
        this.mDirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The unqualified root here is the constructor's View parameter, not the field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any variable id by returning true without storing a value.
        return true;
    }

    @Override
    public boolean onFieldChange(int index, Object arg, int fieldId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
}
