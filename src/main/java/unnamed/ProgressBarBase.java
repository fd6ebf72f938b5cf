/*
 * Abstract data-binding base with no view fields; it holds only a load-more item view model
 * variable.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBase extends ViewDataBinding {
    public SizedLoadMoreItemViewModel mViewModel;

    public ProgressBarBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
