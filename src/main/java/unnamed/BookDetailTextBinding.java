/*
 * Abstract binding base that holds a subtitle string, a presenter and the description TextView;
 * the setters are left abstract for a subclass, while the getters return the stored fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

public abstract class BookDetailTextBinding extends ViewDataBinding {
    public String subtitle;
    public IBookDetailPresenter presenter;
    public final TextView descriptionView;

    public abstract void setPresenter(IBookDetailPresenter presenter);

    public abstract void setSubtitle(String subtitle);

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable fields it
     * tracks.
     */
    public BookDetailTextBinding(Object _bindingComponent, View root, int localFieldCount, TextView descriptionTextView) {
        super(_bindingComponent, root, localFieldCount);
        this.descriptionView = descriptionTextView;
    }

    public IBookDetailPresenter getPresenter() {
        return presenter;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
