package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/recyclerview_item_advance_search_select_content_type.xml (its root only; the layout's expressions are not part of the sources).
 */
public class RecyclerviewItemAdvanceSearchSelectContentTypeBinding extends LayoutRootBinding {
    public RecyclerviewItemAdvanceSearchSelectContentTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
