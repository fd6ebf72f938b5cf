package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding only a SearchResultHeaderItem variable, with no views.
 */
public abstract class ContentBinding3 extends ViewDataBinding {
    public SearchResultHeaderItem mViewModel;

    public ContentBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
