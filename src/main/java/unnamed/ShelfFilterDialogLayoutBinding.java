/*
 * Maps the dialog layout's views once, passes the component and root on to LayoutRootBinding, and
 * exposes the layout's RecyclerView as a final field.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/shelf_filter_dialog_layout.xml: its views, mapped for the callers, and the variables of LayoutRootBinding.
 */
public class ShelfFilterDialogLayoutBinding extends LayoutRootBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView recyclerView;

    public ShelfFilterDialogLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two binding slots are mapped with no include or id tables. Slot 1 must be a
        // RecyclerView, or the cast in the next constructor fails.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ShelfFilterDialogLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.recyclerView = (RecyclerView) bindings[1];
        // The binding tag is cleared after mapping, and the view stays reachable through the
        // field.
        this.recyclerView.setTag(null);
    }
}
