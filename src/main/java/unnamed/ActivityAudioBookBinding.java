/*
 * Binds a layout whose root view is a RelativeLayout and which has no variables or observed
 * fields, so a rebind only clears the pending flag. The two-argument constructor maps one view
 * from the root and hands it to the array constructor, which passes it to the superclass as
 * layout, tags the root and schedules the first rebind through invalidateAll.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class ActivityAudioBookBinding extends RelativeLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  public static final SparseIntArray VIEW_IDS = null;
  /**
   * Starts at -1 so hasPendingBindings reports true until the first executeBindings; every read
   * and write of it holds the lock on this.
   */
  public long dirtyFlags = -1L;

  public ActivityAudioBookBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  public ActivityAudioBookBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
    super(bindingComponent, root, 0,
                (RelativeLayout) bindings[0]);
    layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public RelativeLayout getContainer() {
    return layout;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
