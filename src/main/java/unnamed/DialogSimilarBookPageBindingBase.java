/*
 * Base for the similar-book page binding, holding the PagerEntry view model that subclasses bind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSimilarBookPageBindingBase extends ViewDataBinding {
    public PagerEntry mViewModel;

    public DialogSimilarBookPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
