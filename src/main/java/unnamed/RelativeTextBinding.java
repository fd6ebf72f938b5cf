package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with a text view inside a relative container, and a view model assigned after
 * construction.
 */
public abstract class RelativeTextBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public ContainerViewModel mViewModel;
    public final TextView textView;

    public RelativeTextBinding(Object obj, View view, int i, TextView textView2, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.textView = textView2;
        this.container = relativeLayout;
    }
}
