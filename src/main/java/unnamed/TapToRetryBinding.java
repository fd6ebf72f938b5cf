/*
 * Abstract base for tap-to-retry bindings. It holds the message view and retry layout from the
 * subclass constructor, along with the model, presenter and args fields. Only setViewModel is left
 * to subclasses, and getTapToRetryLayout and getLayout both return the root.
 */
package unnamed;

import com.belroto.meb.store.bookdetail.BookDetailTapToRetryFragmentPresenter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class TapToRetryBinding extends ViewDataBinding {
    public final TextView messageView;
    public final LinearLayout retryLayout;
    public TapToRetryViewModel viewModel;
    /**
     * The book detail's retry page (layout/fragment_book_detail_tap_to_retry.xml) is bound through
     * these two.
     */
    public BookDetailTapToRetryFragmentPresenter presenter;
    public BookDetailTapToRetryFragmentViewModel args;

    public TapToRetryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageView, LinearLayout retryLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.retryLayout = retryLayout;
    }

    /**
     * TapToRetryBindingImpl implements it by observing the model and requesting a rebind.
     */
    public abstract void setViewModel(TapToRetryViewModel viewModel);

    /**
     * The included layout's root, under the names its includers give it.
     */
    public View getTapToRetryLayout() {
        return getRoot();
    }

    public View getLayout() {
        return getRoot();
    }

    public TapToRetryViewModel getViewModel() {
        return viewModel;
    }

    public BookDetailTapToRetryFragmentPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(BookDetailTapToRetryFragmentPresenter presenter) {
        // Only stores the value: unlike setViewModel in TapToRetryBindingImpl, it marks nothing
        // dirty and requests no rebind, and setArgs behaves the same way.
        this.presenter = presenter;
    }

    public BookDetailTapToRetryFragmentViewModel getArgs() {
        return args;
    }

    public void setArgs(BookDetailTapToRetryFragmentViewModel args) {
        this.args = args;
    }
}
