/*
 * Abstract data-binding base for a cell with title, subtitle, image and count views and a
 * SimilarBookCellItemViewModel. Subclasses implement setItem, and getItem returns whatever is
 * stored in the public item field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView imageView;

    public final TextView countView;

    /**
     * Null until something assigns it; getItem returns this field directly.
     */
    public SimilarBookCellItemViewModel item;


    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView _titleView
            , TextView _subtitleView
            , ImageView _imageView
            , TextView _countView

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = _titleView;
        this.subtitleView = _subtitleView;
        this.imageView = _imageView;
        this.countView = _countView;

    }


    /**
     * Subclasses bind the given SimilarBookCellItemViewModel to the four views.
     */
    public abstract void setItem(SimilarBookCellItemViewModel item);

    public SimilarBookCellItemViewModel getItem() {
        return item;
    }
}
