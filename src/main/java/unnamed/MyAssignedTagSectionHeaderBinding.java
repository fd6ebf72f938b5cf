package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/my_assigned_tag_section_header.xml (its root only; the layout's expressions are not part of the sources).
 */
public class MyAssignedTagSectionHeaderBinding extends LayoutRootBinding {
    public MyAssignedTagSectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
