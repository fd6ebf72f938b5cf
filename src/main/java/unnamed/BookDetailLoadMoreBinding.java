/*
 * Binds a layout made of a RelativeLayout and a close ImageView, and sends close clicks to a
 * presenter. The constructors map the views, then invalidateAll sets the one-time init bit and
 * schedules executeBindings, which attaches the click listener. setPresenter stores the presenter
 * and sets its dirty bit. onItemClick reads the presenter when the click happens, so a presenter
 * set after binding still receives clicks. Every read or write of dirtyFlags synchronizes on the
 * binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.bookdetail.BookDetailLoadMoreFragmentPresenter;

public class BookDetailLoadMoreBinding extends BaseBookDetailLoadMoreBinding implements OnClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  // views
  public final RelativeLayout rootLayout;
  public final ImageView closeButton;
  public final View.OnClickListener closeClickListener;

  public BookDetailLoadMoreBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects two views: index 0 is the root layout and index 1 is the close button,
    // which matches the casts in the next constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public BookDetailLoadMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields are tracked, so nothing is ever registered for onFieldChange.
    super(bindingComponent, root, 0
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.closeButton = (ImageView) bindings[1];
    this.closeButton.setTag(null);
    setRootTag(root);
    // listeners
    closeClickListener = new OnClickListener(this, 1);
    // Invalidate
    invalidateAll();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 29 is accepted; any other id leaves the binding untouched and returns
    // false.
    if (29 == variableId) {
      setPresenter((BookDetailLoadMoreFragmentPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Flags are copied and cleared under the lock, so a setter that fires during this pass sets
    // its bits for the next pass instead of losing them.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // update view
    if ((dirtyFlags & RESOURCE_DIRTYFLAG_INIT) != 0) {
      // 어떤 변형도 걸리지 않는 리소스 뷰바인드는 이곳에서 실행된다.
      this.closeButton.setOnClickListener(closeClickListener);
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
  public void setPresenter(BookDetailLoadMoreFragmentPresenter presenter) {
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= DIRTYFLAG_PRESENTER;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  // FOR BIT MODLIFIER
  private final static int DIRTYFLAG_PRESENTER = 1 << 0;
  private final static int RESOURCE_DIRTYFLAG_INIT = 1 << 1;
  /**
   * invalidateAll sets dirtyFlags to exactly this value, 2, which is the bit executeBindings tests
   * before attaching the close listener.
   */
  private final static int DIRTYFLAG_STATIC = RESOURCE_DIRTYFLAG_INIT; // static bits

  @Override
  public final void onItemClick(int position, View view) {
    BookDetailLoadMoreFragmentPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onClickCloseButton();
    }
  }
}
