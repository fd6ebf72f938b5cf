/*
 * Abstract data-binding base that holds a ProgressBar and the CardView around it, with no bound
 * variables of its own.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final CardView cardView;

    public ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , CardView cardView
    ) {
        // The local field count is passed through unchanged, and both views are kept as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.cardView = cardView;
    }

}
