/*
 * Binds a layout whose only view is a StateViewPager in slot 0, with no variables and no
 * observables. invalidateAll sets the single init bit and schedules a rebind. executeBindings only
 * clears the flags, so hasPendingBindings turns false after one pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.StateViewPager;

public class StateViewPagerBinding extends ViewPagerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;

  public StateViewPagerBinding(DataBindingComponent bindingComponent, View root) {
    // One slot, holding the StateViewPager that the next constructor casts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public StateViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (StateViewPager) bindings[0]
    );
    this.viewPager.setTag(null);
    setRootTag(root);
    // Invalidate
    invalidateAll();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without storing anything, so every variable appears to be accepted.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    // No view depends on the flags, so clearing them is the whole binding pass.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  // DIRTYFLAG
  public long dirtyFlags = -1L;

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = DIRTYFLAG_STATIC;
    }
    requestRebind();
  }
  // FOR BIT MODLIFIER
  private static final int RESOURCE_DIRTYFLAG_INIT = 1 << 0;
  private static final int DIRTYFLAG_STATIC = RESOURCE_DIRTYFLAG_INIT; // static bits

}
