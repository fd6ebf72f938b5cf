package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.FlowLayout;

/**
 * Binding for the author block. infoText and tagLayout are fixed at construction, while the
 * presenter and data model arrive later through the abstract setters.
 */
public abstract class BookDetailAuthorBinding extends ViewDataBinding {
    public final TextView infoText;
    public IBookDetailPresenter mPresenter;
    public BookAuthor mDataModel;
    public final FlowLayout tagLayout;

    public BookDetailAuthorBinding(Object obj, View view, int i, TextView textView, FlowLayout flowLayout) {
        super(obj, view, i);
        this.infoText = textView;
        this.tagLayout = flowLayout;
    }

    public abstract void setPresenter(IBookDetailPresenter iBookDetailPresenter);

    public abstract void setDataModel(BookAuthor bookAuthor);

    public IBookDetailPresenter getPresenter() {
        return mPresenter;
    }

    public BookAuthor getDataModel() {
        return mDataModel;
    }
}
