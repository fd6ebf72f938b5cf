/*
 * Binds a RecommendedTagItemViewModel to a row whose root layout is clickable and whose text view
 * shows the tag name. Setting the error listener or the view model records a dirty bit and
 * requests a rebind, and executeBindings then updates the text. A click reads both current values
 * and passes the tag id and tag name to the listener.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;

public class LayoutMytagRecommendedTagItemBinding
  extends LayoutMytagRecommendedTagItemBindingBase
  implements OnClickListener.ClickCallback
{
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  public static final SparseIntArray sViewsWithIds = null;
  public final View.OnClickListener clickListener;
  /**
   * Bit 0x1 is the listener, 0x2 the view model and 0x4 a full rebind; invalidateAll replaces the
   * initial -1 with 4.
   */
  public long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  
  public LayoutMytagRecommendedTagItemBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, sViewsWithIds));
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Only ids 29 and 56 are accepted; other ids return false, and an argument of the wrong type
    // makes the cast throw.
    if (29 == variableId) {
      setErrorListener((ErrorListener)variable);
    } else if (56 == variableId) {
      setViewModel((RecommendedTagItemViewModel)variable);
    } else {
      return false;
    }
    return true;
  }
  
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0)
  {
    ErrorListener errorListener = this.mErrorListener;
    RecommendedTagItemViewModel viewModel = this.mViewModel;
    // A click before both the listener and the view model are set does nothing.
    if ((errorListener != null) && (viewModel != null)) {
      errorListener.onErrorResponse(viewModel.getTagId(), viewModel.getTagName());
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  public LayoutMytagRecommendedTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (TextView)bindings[1]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.tagNameView.setTag(null);
    setRootTag(root);
    // Only source id 1 exists, and onItemClick does not look at sourceId.
    this.clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void setErrorListener(ErrorListener errorListener)
  {
    this.mErrorListener = errorListener;
    synchronized (this)
    {
      // No guard in executeBindings reacts to 0x1 alone, because the click handler reads
      // mErrorListener at click time.
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  
  @Override
  public void setViewModel(RecommendedTagItemViewModel viewModel)
  {
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    String tagName = null;
    RecommendedTagItemViewModel viewModel = this.mViewModel;
    // 0x6 is view model or full rebind; with a null view model the text is set to null.
    long viewModelDirtyFlags = dirtyFlags & 0x6;
    if ((viewModelDirtyFlags != 0L) && (viewModel != null)) {
      tagName = viewModel.getTagName();
    }
    if ((dirtyFlags & 0x4) != 0L) {
      // The listener is attached only on a full rebind, such as the one the constructor requests.
      this.rootLayout.setOnClickListener(this.clickListener);
    }
    if (viewModelDirtyFlags != 0L) {
      TextViewBindingAdapter.setText(this.tagNameView, tagName);
    }
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable is registered here, so no field change is handled.
    return false;
  }
}
