/*
 * Exposes a loading view built from a RelativeLayout container, a progress bar and a message text,
 * all passed in by the caller. The root view is reachable two ways: through the layout field set
 * at construction and through getLoadingLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingIndicatorBinding extends ViewDataBinding {

    public final RelativeLayout container;

    public final ProgressBar progressBar;

    public final TextView messageView;

    /**
     * The included layout's root, under the names its includers give it.
     */
    public final View layout;

    public LoadingIndicatorBinding(final Object bindingComponent,
                                   final View root,
                                   final int localFieldCount,
                                   final RelativeLayout container,
                                   final ProgressBar progressBar,
                                   final TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.layout = root;
    }

    /**
     * Returns the same view as layout, because the constructor stores root there and getRoot
     * returns the root handed to the superclass.
     */
    public View getLoadingLayout() {
        return getRoot();
    }
}
