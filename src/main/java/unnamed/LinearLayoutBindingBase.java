package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base that adds nothing beyond ViewDataBinding itself.
 */
public abstract class LinearLayoutBindingBase extends ViewDataBinding {

    public LinearLayoutBindingBase(Object object, View view, int i) {
        super(object, view, i);
    }
}
