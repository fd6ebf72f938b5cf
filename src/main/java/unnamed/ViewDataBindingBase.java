/*
 * Data-binding base for the book detail screen: exposes its scroll view and holds presenter and
 * detail item fields, both null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final ScrollView scrollView15;
    public IBookDetailPresenter presenter;
    public BookDetailViewModel bookDetailItem;

    public ViewDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ScrollView scrollView15) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView15 = scrollView15;
    }
}
