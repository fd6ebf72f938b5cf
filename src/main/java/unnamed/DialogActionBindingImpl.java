/*
 * Binds a dialog made of a RecyclerView and a RoundRectButton. The RecyclerView takes its adapter
 * from the view model, and the button reports completion to a DataCallback presenter. Each setter
 * stores its value, sets a dirty bit and schedules executeBindings; invalidateAll sets only the
 * init bit. executeBindings attaches the button listener on init, and sets the adapter whenever
 * the view model bit or the init bit is dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel;

public class DialogActionBindingImpl extends DialogActionBinding implements OnClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  // views
  public final ConstraintLayout rootLayout;
  public final View.OnClickListener clickListener;

  public DialogActionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three views are mapped: 0 is the root ConstraintLayout, 1 the RecyclerView and 2 the button.
    // super receives them in button, then RecyclerView order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public DialogActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundRectButton) bindings[2]
        , (RecyclerView) bindings[1]
    );
    this.button.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new OnClickListener(this, 1);
    // Invalidate
    invalidateAll();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 29 takes a DataCallback and id 56 a BindableRecyclerviewRootModel; an argument of the
    // wrong type makes the cast throw ClassCastException.
    if (29 == variableId) {
      setPresenter((DataCallback) variable);
    }
    else if (56 == variableId) {
      setViewModel((BindableRecyclerviewRootModel) variable);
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
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // values
    BindableRecyclerViewAdapter viewModelRecyclerViewAdapter = null;
    BindableRecyclerviewRootModel viewModel = this.viewModel;
    // With a null view model the adapter stays null, but the next block still runs for these bits
    // and passes null on.
    if( viewModel!=null && (dirtyFlags & (DIRTYFLAG_VIEWMODEL|RESOURCE_DIRTYFLAG_INIT)) != 0 ){
      viewModelRecyclerViewAdapter = viewModel.getRecyclerViewAdapter();
    }

    // update view
    if ((dirtyFlags & RESOURCE_DIRTYFLAG_INIT) != 0) {
      // 어떤 변형도 걸리지 않는 리소스 뷰바인드는 이곳에서 실행된다.
      this.button.setOnClickListener(clickListener);
    }
    // Example: after invalidateAll (4) and setViewModel (2) the flags are 6, so the listener block
    // and this block both run in one pass.
    if ( (dirtyFlags & (DIRTYFLAG_VIEWMODEL|RESOURCE_DIRTYFLAG_INIT)) != 0) {
      MyBindingAdapter.setRecyclerViewAdapter(this.recyclerView, viewModelRecyclerViewAdapter);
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
  public void setPresenter(DataCallback presenter) {
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= DIRTYFLAG_PRESENTER;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  public void setViewModel(BindableRecyclerviewRootModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= DIRTYFLAG_VIEWMODEL;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  // FOR BIT MODLIFIER
  private static final int DIRTYFLAG_PRESENTER = 1 << 0;
  /**
   * executeBindings tests only the view model and init bits; the presenter is fetched when the
   * button is clicked.
   */
  private static final int DIRTYFLAG_VIEWMODEL = 1 << 1;
  private static final int RESOURCE_DIRTYFLAG_INIT = 1 << 2;
  private static final int DIRTYFLAG_STATIC = RESOURCE_DIRTYFLAG_INIT; // static bits

  @Override
  public final void onItemClick(int position, View view) {
    // Copying the field means the check and the call use the same presenter. A null presenter
    // makes the click do nothing.
    DataCallback presenter = this.presenter;
    if (presenter != null) {
      presenter.onComplete();
    }
  }
}
