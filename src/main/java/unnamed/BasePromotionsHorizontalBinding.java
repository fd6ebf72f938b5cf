/*
 * Abstract data-binding base without referenced views, holding a book detail presenter and a
 * promotion list item as plain mutable fields.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class BasePromotionsHorizontalBinding extends ViewDataBinding {
    public IBookDetailPresenter presenter;
    public BookDetailPromotionListItem items;

    public BasePromotionsHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
