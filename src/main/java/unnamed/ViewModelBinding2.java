package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single DialogItemViewModel variable and no fixed views.
 */
public abstract class ViewModelBinding2 extends ViewDataBinding {
    public DialogItemViewModel mViewModel;

    public ViewModelBinding2(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
