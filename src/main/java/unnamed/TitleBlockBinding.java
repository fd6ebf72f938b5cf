/*
 * Holds a title TextView and its LinearLayout container for the data-binding layer, plus a title
 * view model field that subclasses set.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBlockBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final TextView titleText;

    public TitleViewModel mViewModel;

    /**
     * Note the order: title text first, then container, unlike the field order above.
     */
    public TitleBlockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
                                LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
    }

}
