/*
 * Abstract binding base for a mobile cover item: it holds the icon, background and container
 * views, which the subclass passes in once, plus presenter and viewModel fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class BookdetailCoverItemMobileBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout backgroundView;
    public final FrameLayout containerView;
    public IBookDetailPresenter presenter;
    public BookDetailCoverItem viewModel;

    /**
     * The three views are final and assigned once here, so the subclass must pass them in this
     * parameter order.
     */
    public BookdetailCoverItemMobileBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, LinearLayout backgroundView, FrameLayout containerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.backgroundView = backgroundView;
        this.containerView = containerView;
    }

    public abstract void setPresenter(IBookDetailPresenter presenter);

    public IBookDetailPresenter getPresenter() {
        return presenter;
    }
}
