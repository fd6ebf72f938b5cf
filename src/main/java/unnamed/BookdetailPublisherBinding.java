/*
 * Binds one text view to the publisher, or to the title when the publisher is null. Presenter and
 * subtitle arrive through setVariable (ids 29 and 56) or their setters and land in fields of
 * BookDetailTextBinding; title and publisher have setters of their own. Every setter stores its
 * value, sets the one dirty bit and requests a rebind, and executeBindings clears the flag and
 * writes the chosen string. Presenter and subtitle are not read in executeBindings, so changing
 * them triggers a pass that leaves the text as it was.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

/**
 * Binding for layout/bookdetail_publisher.xml. The layout's binding expressions are not part of the sources:
 * its line shows what the includer hands on: the publisher (the large screen's cover card), or the card's
 * title (the phone's cover card, whose rating include names the author and the publisher).
 */
public class BookdetailPublisherBinding extends BookDetailTextBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Shown only when publisher is null.
     */
    public String title;
    /**
     * Takes precedence over title whenever it is non-null, including an empty string.
     */
    public String publisher;
    public long mDirtyFlags = -1L;

    public BookdetailPublisherBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped; index 1 is the text view handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BookdetailPublisherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        // Clears the layout tag by which mapBindings found the view.
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (56 == variableId) {
            // Id 56 goes to the subtitle here; no id reaches setTitle or setPublisher.
            setSubtitle((String) variable);
        } else if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(IBookDetailPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setSubtitle(String value) {
        this.subtitle = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setTitle(String value) {
        this.title = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setPublisher(String value) {
        this.publisher = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Example: publisher "P", title "T" shows P; publisher null, title "T" shows T; both null
        // shows an empty text view.
        descriptionView.setText(publisher != null ? publisher : title);
    }

    public String getTitle() {
        return title;
    }

    public String getPublisher() {
        return publisher;
    }
}
