/*
 * Base binding for the buffet time-limit layout, holding its frame, title and image views and an
 * EventViewModel variable. A subclass implements setViewModel, and getViewModel returns the stored
 * field, which is null until set.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBuffetTimeLimitBinding extends ViewDataBinding {
    public final FrameLayout frameLayout3;
    public final TextView titleText;
    public final ImageView imageView4;
    /**
     * Public so that the implementing subclass can assign it.
     */
    public EventViewModel mViewModel;

    public AbstractBuffetTimeLimitBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout3, TextView titleText, ImageView imageView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout3 = frameLayout3;
        this.titleText = titleText;
        this.imageView4 = imageView4;
    }

    public abstract void setViewModel(EventViewModel viewModel);

    public EventViewModel getViewModel() {
        return mViewModel;
    }
}
