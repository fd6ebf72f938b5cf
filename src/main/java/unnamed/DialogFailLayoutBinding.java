package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/dialog_fail_layout.xml under the name the comment dialog's binding gives
 * it.
 */
public abstract class DialogFailLayoutBinding extends ViewDataBinding {
    public DialogFailLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
