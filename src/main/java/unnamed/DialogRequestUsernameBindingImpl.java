/*
 * Binds a dialog with a text field and a confirm button, and hands the text field to a presenter
 * when confirm is tapped. The text field is found by its id through sViewsWithIds and passed to
 * the base class as inputRequestEditText. invalidateAll sets the init bit, so executeBindings
 * attaches the confirm listener. setPresenter only stores the presenter and sets its bit;
 * onItemClick reads it when the click happens.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.login.IRequestForgetUsernameAndPasswordPresenter;
import com.belroto.meb.view.RoundRectButton;

public class DialogRequestUsernameBindingImpl extends DialogRequestUsernameBinding implements OnClickListener.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // views
  public final LinearLayout rootLayout;
  public final RoundRectButton confirmButton;
  public final View.OnClickListener confirmClickListener;

  static {
    // Maps the view with this id to slot 2 of the bindings array, which the second constructor
    // casts to EditText.
    sViewsWithIds.put(R.id.inputRequestEditText, 2);
  }

  public DialogRequestUsernameBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root LinearLayout, 1 the confirm button and 2 the EditText mapped by
    // id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public DialogRequestUsernameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.confirmButton = (RoundRectButton) bindings[1];
    this.confirmButton.setTag(null);
    setRootTag(root);
    // listeners
    confirmClickListener = new OnClickListener(this, 1);
    // Invalidate
    invalidateAll();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 29 is recognized; other ids return false.
    if (29 == variableId) {
      setPresenter((IRequestForgetUsernameAndPasswordPresenter) variable);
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
      // Clearing under the lock means a setter that runs during this pass leaves its bit for the
      // next pass.
      this.dirtyFlags = 0;
    }
    // update view
    if ((dirtyFlags & RESOURCE_DIRTYFLAG_INIT) != 0) {
      // 어떤 변형도 걸리지 않는 리소스 뷰바인드는 이곳에서 실행된다.
      confirmButton.setOnClickListener(confirmClickListener);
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
  public void setPresenter(IRequestForgetUsernameAndPasswordPresenter presenter) {
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= DIRTYFLAG_PRESENTER;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  // FOR BIT MODLIFIER
  private final static int DIRTYFLAG_PRESENTER = 1 << 0;
  /**
   * invalidateAll resets the flags to this bit, value 2, which executeBindings tests before
   * attaching the listener.
   */
  private final static int RESOURCE_DIRTYFLAG_INIT = 1 << 1;
  private final static int DIRTYFLAG_STATIC = RESOURCE_DIRTYFLAG_INIT; // static bits

  @Override
  public final void onItemClick(int position, View view) {
    IRequestForgetUsernameAndPasswordPresenter presenter = this.presenter;
    if (presenter != null) {
      // The EditText view itself is passed, not its text.
      presenter.onClickConfirm(inputRequestEditText);
    }
  }
}
