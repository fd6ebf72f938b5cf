/*
 * Abstract binding for a loading row: a progress bar, a retry text, the book detail presenter and
 * the row's item. The views come in through the constructor, and a subclass sets and binds the
 * variables.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.belroto.meb.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.viewmodel.LoadingItemViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingItemBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView retryText;
    public IBookDetailPresenter presenter;
    public LoadingItemViewModel viewModel;

    public LoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView retryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.retryText = retryText;
    }
}
