package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/picked_comment_tablet.xml (its root only; the layout's expressions are not part of the sources).
 */
public class PickedCommentTabletBinding extends LayoutRootBinding {
    public PickedCommentTabletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
