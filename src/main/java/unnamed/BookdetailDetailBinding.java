/*
 * Abstract binding base for the book detail rows: it keeps ten text views passed in by the
 * subclass, plus the presenter and the book view model that the abstract setters are for.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BookdetailDetailBinding extends ViewDataBinding {
    public final TextView createDateText;
    public final TextView coverPriceText;
    public final TextView isbnText;
    public final TextView pageCountText;
    public final TextView seriesNameText;
    public final TextView textView23;
    public final TextView textView22;
    public final TextView textView10;
    public final TextView textView2;
    public final TextView textView20;
    public com.belroto.meb.store.bookdetail.IBookDetailPresenter mPresenter;
    public BookDetailViewModel mBookDetailViewModel;

    /**
     * Parameters are positional: BookdetailDetailBindingImpl passes ten casts in exactly this
     * order, so reordering either list assigns views to the wrong fields.
     */
    public BookdetailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView createDateText, TextView coverPriceText, TextView isbnText, TextView pageCountText, TextView seriesNameText, TextView textView23, TextView textView22, TextView textView10, TextView textView2, TextView textView20) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createDateText = createDateText;
        this.coverPriceText = coverPriceText;
        this.isbnText = isbnText;
        this.pageCountText = pageCountText;
        this.seriesNameText = seriesNameText;
        this.textView23 = textView23;
        this.textView22 = textView22;
        this.textView10 = textView10;
        this.textView2 = textView2;
        this.textView20 = textView20;
    }

    public abstract void setPresenter(com.belroto.meb.store.bookdetail.IBookDetailPresenter presenter);
    public abstract void setBook(BookDetailViewModel bookDetailViewModel);

    /**
     * Returns the field as last written; nothing in this class sets it, so it stays null until a
     * subclass setter runs.
     */
    public com.belroto.meb.store.bookdetail.IBookDetailPresenter getPresenter() {
        return mPresenter;
    }
}
