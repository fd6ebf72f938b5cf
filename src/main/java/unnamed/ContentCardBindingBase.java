/*
 * Base binding for a similar-book card: it keeps the title, subtitle and description text views
 * and the image view as final fields, along with the item variable. setItem is abstract, so each
 * subclass decides how a new item gets bound, and getItem returns the stored one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentCardBindingBase extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final TextView descriptionView;
    public SimilarBookCellItemViewModel item;

    public ContentCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, ImageView imageView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.descriptionView = descriptionView;
    }

    public abstract void setItem(SimilarBookCellItemViewModel item);

    public SimilarBookCellItemViewModel getItem() {
        return item;
    }
}
