package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/top_comment_header.xml (its root only; the layout's expressions are not part of the sources).
 */
public class TopCommentHeaderBinding extends LayoutRootBinding {
    public TopCommentHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
