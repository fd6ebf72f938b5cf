/*
 * Abstract data-binding base that holds two final view references, infoText and the FlowLayout
 * tagLayout, plus a presenter and a BookAuthor model. Subclasses implement setPresenter and
 * setDataModel. The getters only return mPresenter and mDataModel, so values appear there only if
 * those setters store them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.FlowLayout;

public abstract class BookDetailAuthorBinding extends ViewDataBinding {
    public final TextView infoText;
    public IBookDetailPresenter mPresenter;
    public BookAuthor mDataModel;
    public final FlowLayout tagLayout;

    public BookDetailAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView infoText, FlowLayout tagLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoText = infoText;
        this.tagLayout = tagLayout;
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
