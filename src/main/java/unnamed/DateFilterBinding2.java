/*
 * Data-binding base for a date-filter row: a container with a title and an icon. It has public
 * fields for a DateFilterAdapterItem model and an IDateFilterPresenter, and itself only stores the
 * view references.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.storecategory.presenter.IDateFilterPresenter;

public abstract class DateFilterBinding2 extends ViewDataBinding {

    public final LinearLayout layoutContainer;

    public final TextView titleView;

    public final ImageView iconView;

    /**
     * Both fields start null and are never assigned in this class.
     */
    public DateFilterAdapterItem dateFilterModel;

    public IDateFilterPresenter presenter;

    public DateFilterBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContainer, TextView titleView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.titleView = titleView;
        this.iconView = iconView;
    }
}
