/*
 * Binds a PagerEntry view model to a page that shows a title, an author and two included book-cell
 * layouts. A setter records a dirty bit and requests a rebind. executeBindings then clears the
 * bits under the lock and pushes the entry's title, author, first book and second book into the
 * views and the two nested cell bindings. It then runs those nested bindings. The two nested
 * bindings are also invalidated, checked for pending work and given the lifecycle owner along with
 * this one.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

public class DialogSimilarBookPageBinding
  extends DialogSimilarBookPageBindingBase
{
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  public static final SparseIntArray sViewsWithIds;
  public final ContentCardBinding includeCellOne;
  public final ContentCardBinding includeCellTwo;
  public final LinearLayout mainLayout;
  /**
   * Bit 0x1 marks a new view model and 0x2 means rebind everything; both fall under the 0x3 mask
   * in executeBindings. The initial -1 is replaced by 2 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public final TextView titleView;
  public final TextView authorView;
  
  static
  {
    ViewDataBinding.IncludedLayouts localIncludedLayouts = new ViewDataBinding.IncludedLayouts(5);
    INCLUDES = localIncludedLayouts;
    // Root slot 0 includes the cell layout twice, filling slots 3 and 4 of the five that
    // mapBindings collects.
    localIncludedLayouts.setIncludes(0, new String[] { "dialog_similar_book_cell", "dialog_similar_book_cell" }, new int[] { 3, 4 }, new int[] { R.layout.dialog_similar_book_cell, R.layout.dialog_similar_book_cell });
    sViewsWithIds = null;
  }
  
  public DialogSimilarBookPageBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Only variable id 56 is accepted; any other id returns false so the caller knows this binding
    // has no such variable.
    if (56 == variableId)
    {
      setViewModel((PagerEntry)variable);
      return true;
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.includeCellOne.hasPendingBindings()) {
      return true;
    }
    if (this.includeCellTwo.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns instead of ORing: bit 0x2 alone is enough, because every view update in
      // executeBindings is guarded by 0x3.
      this.mDirtyFlags = 2L;
    }
    this.includeCellOne.invalidateAll();
    this.includeCellTwo.invalidateAll();
    requestRebind();
  }
  
  public DialogSimilarBookPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0);
    this.mainLayout = ((LinearLayout)bindings[0]);
    // Clearing the tag removes the marker that mapBindings used to find this view.
    this.mainLayout.setTag(null);
    this.includeCellOne = ((ContentCardBinding)bindings[3]);
    setContainedBinding(this.includeCellOne);
    this.includeCellTwo = ((ContentCardBinding)bindings[4]);
    setContainedBinding(this.includeCellTwo);
    this.titleView = ((TextView)bindings[1]);
    this.titleView.setTag(null);
    this.authorView = ((TextView)bindings[2]);
    this.authorView.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the views are filled even if setViewModel is never called.
    invalidateAll();
  }
  
  public void setViewModel(PagerEntry viewModel)
  {
    this.mViewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    this.includeCellOne.setLifecycleOwner(lifecycleOwner);
    this.includeCellTwo.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      // Copying and clearing the flags in one locked step means a setter racing with this pass
      // sets fresh bits for another pass instead of having them wiped.
      this.mDirtyFlags = 0L;
    }
    PagerEntry viewModel = this.mViewModel;
    String author = null;
    String title = null;
    SimilarBookCellItemViewModel secondBook = null;
    SimilarBookCellItemViewModel firstBook = null;
    // With a null view model the locals stay null, so both texts and both cells are cleared rather
    // than left stale.
    if (((dirtyFlags & 0x3) != 0L) && (viewModel != null))
    {
      title = viewModel.getTitle();
      author = viewModel.getAuthor();
      SimilarBookCellItemViewModel viewModelSecondBook = viewModel.getSecondBook();
      firstBook = viewModel.getFirstBook();
      secondBook = viewModelSecondBook;
    }
    if ((dirtyFlags & 0x3) != 0L)
    {
      this.includeCellOne.setItem(firstBook);
      this.includeCellTwo.setItem(secondBook);
      TextViewBindingAdapter.setText(this.titleView, title);
      TextViewBindingAdapter.setText(this.authorView, author);
    }
    // The nested cells run their own pending bindings on every pass, even when nothing here was
    // dirty.
    ViewDataBinding.executeBindingsOn(this.includeCellOne);
    ViewDataBinding.executeBindingsOn(this.includeCellTwo);
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable is registered in this class, so no field change is ever handled.
    return false;
  }
}
