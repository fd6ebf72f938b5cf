/*
 * Data-binding base that holds a cart price string and passes its constructor arguments straight
 * to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CartPriceBindingBase extends ViewDataBinding {
    public String price;

    public CartPriceBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
