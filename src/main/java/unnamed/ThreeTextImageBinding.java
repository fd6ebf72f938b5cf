/*
 * Data-binding base for a row with title, subtitle and price texts and an icon. It has an
 * ImageTitleItem view-model field, only stores the views, and leaves binding them to a concrete
 * subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextImageBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final ImageView iconView;

    /**
     * Null until a concrete binding assigns it.
     */
    public ImageTitleItem viewModel;

    public ThreeTextImageBinding(Object _bindingComponent,
                                 View _root, int _localFieldCount,
                                 TextView titleView, TextView subtitleView, TextView priceView,
                                 ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.iconView = iconView;
    }
}
