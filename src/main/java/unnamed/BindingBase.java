/*
 * Abstract data-binding base that holds a public viewModel field for subclasses and passes
 * construction straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {
  public BookDetailPromotionHeaderAdapterItem viewModel;

  public BindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
