/*
 * Abstract data-binding base holding one AppCompatCheckBox, plus CheckableBook state and a
 * BuyAllSeriesListener holder as public variables for subclasses to set. The constructor passes
 * the local field count on to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public CheckableBook itemState;
    public BuyAllSeriesListener itemHolder;

    public CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatCheckBox _checkbox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = _checkbox;
    }
}
