package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base whose only member is the viewModelHolder variable.
 */
public abstract class VhBinding extends ViewDataBinding {

    public Object viewModelHolder;

    public VhBinding(Object object, View view, int i) {
        super(object, view, i);
    }
}
