/*
 * Abstract binding base for a dialog, holding a result presenter and a SaleOutData view model as
 * mutable variables, both null until set.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.dialog.IDialogShowResultPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {
    public IDialogShowResultPresenter mPresenter;
    public SaleOutData mViewModel;

    public DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
