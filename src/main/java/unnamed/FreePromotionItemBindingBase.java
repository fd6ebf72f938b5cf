/*
 * Abstract binding base that keeps a public FreePromotionItem view model field and forwards its
 * constructor arguments to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FreePromotionItemBindingBase extends ViewDataBinding {

  public FreePromotionItem mViewmodel;


  public FreePromotionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
