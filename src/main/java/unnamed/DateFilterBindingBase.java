/*
 * Abstract data-binding base holding three views supplied by the subclass constructor (the filter
 * row, its title and its icon) plus two mutable binding variables, a date-filter presenter and an
 * adapter item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belroto.meb.store.storecategory.presenter.IDateFilterPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class DateFilterBindingBase extends ViewDataBinding {
    public final LinearLayout filterView;
    public final TextView titleView;
    public final ImageView iconView;
    /**
     * Not final; both variables are null until a binding assigns them after construction.
     */
    public IDateFilterPresenter dateFilterPresenter;
    public DateFilterAdapterItem item;

    public DateFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout filterView, TextView titleView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterView = filterView;
        this.titleView = titleView;
        this.iconView = iconView;
    }
}
