/*
 * Abstract data-binding base for a layout with a rating bar. It holds the book detail presenter
 * and a book comment item as variables for a subclass to bind.
 */
package unnamed;

import android.view.View;
import android.widget.RatingBar;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class RatingBarBinding extends ViewDataBinding {
    public final RatingBar ratingBar;
    public IBookDetailPresenter presenter;
    public BookCommentItem viewModel;

    public RatingBarBinding(Object _bindingComponent, View _root, int _localFieldCount, RatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
    }
}
