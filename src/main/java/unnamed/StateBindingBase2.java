package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding a single state variable and no views.
 */
public abstract class StateBindingBase2 extends ViewDataBinding {
    public HorizontalListItemViewModel mState;

    public StateBindingBase2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
