/*
 * Abstract data-binding base with no view fields; it holds only the promotion view model that a
 * subclass binds.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PromotionBindingBase extends ViewDataBinding {
    public PromotionViewModel viewModel;

    public PromotionBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
