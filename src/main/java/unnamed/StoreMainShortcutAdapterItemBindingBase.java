/*
 * Base binding for a shortcut row: it holds the row's FlowLayout, fixed at construction, and an
 * itemProvider that stays null until set from outside.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.view.FlowLayout;

import androidx.databinding.ViewDataBinding;

public abstract class StoreMainShortcutAdapterItemBindingBase extends ViewDataBinding {
    public final FlowLayout flowLayout;
    public FlowLayoutItem itemProvider;

    public StoreMainShortcutAdapterItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout flowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowLayout = flowLayout;
    }
}
