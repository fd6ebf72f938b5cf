package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

/**
 * Base for the generated book detail tap-to-retry binding. It holds the views bound at construction
 * and the presenter that click handlers call.
 */
public abstract class BookdetailTapToRetryBindingBase extends ViewDataBinding {
    public final TextView titleView;
    public final LinearLayout detailLayout;
    /**
     * Set by setPresenter in the subclass and read when a click happens, not when views are bound.
     */
    public IBookDetailPresenter mPresenter;

    public BookdetailTapToRetryBindingBase(Object bindingComponent, View root, int localFieldCount, TextView titleView, LinearLayout detailLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.detailLayout = detailLayout;
    }

    public abstract void setPresenter(IBookDetailPresenter presenter);

    public IBookDetailPresenter getPresenter() {
        return mPresenter;
    }
}
