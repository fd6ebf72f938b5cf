/*
 * Abstract data-binding base for a search input. It holds a confirm listener and a shortcut item
 * model.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchInputBase extends ViewDataBinding {
    public OnSearchConfirmListener mListener;
    public SearchShortCutAdapterItem mViewModel;

    public SearchInputBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
