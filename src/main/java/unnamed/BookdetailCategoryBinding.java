/*
 * Binds the category link of the book detail page. The constructor maps two slots, takes the text
 * view from slot 1 and schedules a first pass; the three setters store a value, set the single
 * dirty bit and request a rebind. Each pass of executeBindings sets the text, the link colour and
 * the click handler, which asks the presenter to search the category.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for layout/bookdetail_category.xml. The layout's binding expressions are not part of the sources:
 * the link shows the book's category (the phone's cover card hands it on as subtitle) and a tap asks the
 * presenter for the category's books.
 */
public class BookdetailCategoryBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView categoryText;
    public IBookDetailPresenter presenter;
    public String subtitle;
    public String category;
    /**
     * Starts with every bit set; invalidateAll narrows it to bit 1, the only bit used here.
     */
    public long mDirtyFlags = -1L;

    public BookdetailCategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BookdetailCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        categoryText = (TextView) bindings[1];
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
        // Only the presenter is settable by id; subtitle and category come only through their
        // typed setters.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(IBookDetailPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setCategory(String value) {
        this.category = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observed fields, so there is nothing to track and every
        // notification reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final IBookDetailPresenter detailPresenter = this.presenter;
        // category wins over subtitle: category "Poetry" shows "Poetry" whatever the subtitle,
        // category null shows the subtitle, and both null gives setText(null).
        categoryText.setText(category != null ? category : subtitle);
        // The colour is read again on every pass, so a changed link colour appears at the next
        // rebind.
        categoryText.setTextColor(ThemeBindingHelper.linkColor());
        // The lambda keeps the presenter read at the start of this pass; with none, the click
        // listener is removed.
        categoryText.setOnClickListener(detailPresenter == null ? null : v -> detailPresenter.onClickSearchCategory());
    }

    public IBookDetailPresenter getPresenter() {
        return presenter;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCategory() {
        return category;
    }
}
