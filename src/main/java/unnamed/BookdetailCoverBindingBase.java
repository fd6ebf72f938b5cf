/*
 * Abstract binding base holding three variables, a title string, a cover Drawable and a presenter,
 * with no view references of its own; the setters are abstract for a subclass and the getters
 * return the fields as last stored.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

public abstract class BookdetailCoverBindingBase extends ViewDataBinding {
    public String title;
    public Drawable coverImage;
    public IBookDetailPresenter presenter;

    public abstract void setCoverImage(Drawable coverImage);

    public abstract void setPresenter(IBookDetailPresenter presenter);

    public abstract void setTitle(String title);

    /**
     * Passes localFieldCount to ViewDataBinding unchanged.
     */
    public BookdetailCoverBindingBase(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }

    public Drawable getCoverImage() {
        return coverImage;
    }

    public IBookDetailPresenter getPresenter() {
        return presenter;
    }

    public String getTitle() {
        return title;
    }
}
