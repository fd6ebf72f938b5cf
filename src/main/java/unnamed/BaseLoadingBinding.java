/*
 * Abstract data-binding base whose only referenced view, a ProgressBar, is fixed at construction
 * in progressBar1; it has no variables.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLoadingBinding extends ViewDataBinding {
    public final ProgressBar progressBar1;

    public BaseLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar1 = progressBar1;
    }
}
