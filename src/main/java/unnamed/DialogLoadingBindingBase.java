/*
 * Abstract base binding for a loading dialog that adds nothing beyond the ViewDataBinding
 * constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogLoadingBindingBase extends ViewDataBinding {

    public DialogLoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
