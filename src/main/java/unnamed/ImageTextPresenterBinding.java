package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with a thumbnail and label, bound to a listener and a book item model.
 */
public abstract class ImageTextPresenterBinding extends ViewDataBinding {
    public final ImageView thumbnailView;

    public final TextView labelView;
    public Listener detailModel;
    public TargetBookItemViewModel itemModel;

    public ImageTextPresenterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.labelView = labelView;
    }
}
