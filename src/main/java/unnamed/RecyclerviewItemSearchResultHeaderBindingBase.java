/*
 * Abstract data binding base holding a search result header item in mViewModel for a subclass to
 * bind; the constructor only forwards to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerviewItemSearchResultHeaderBindingBase extends ViewDataBinding {
    public SearchResultHeaderItem mViewModel;

    public RecyclerviewItemSearchResultHeaderBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
