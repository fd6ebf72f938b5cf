/*
 * Binding for a loading dialog: a root LinearLayout holding a ProgressBar, with no variables. Its
 * only work, done when the full-invalidation bit is set, is to turn on the theme filter for the
 * progress bar through MyBindingAdapterKt.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapterKt;

public class DialogLoadingBinding extends DialogLoadingBindingBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  public final ProgressBar progressBar;

  public DialogLoadingBinding(DataBindingComponent bindingComponent, View root) {
    // The 2 is the number of views mapBindings collects: the root at index 0 and the progress bar
    // at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only bit executeBindings checks, so this makes sure the theme filter is
      // applied on the next rebind.
      this.mDirtyFlags = 1L;
    }

    this.requestRebind();
  }

  public DialogLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar)bindings[1];
    this.progressBar.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0L;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      // Copy and clear under the lock, so bits set during the view update stay for the next pass.
      this.mDirtyFlags = 0L;
    }

    if((dirtyFlags & 1L) != 0L) {
      MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
    }

  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
