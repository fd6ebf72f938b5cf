/*
 * Base binding for an icon row that holds its name TextView and two public variables, item and
 * presenter, which subclasses and callers set directly.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBindingBase extends ViewDataBinding {
    public final TextView nameView;
    public ErrorListener item;
    public TagItem presenter;

    public ItemIconBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }
}
