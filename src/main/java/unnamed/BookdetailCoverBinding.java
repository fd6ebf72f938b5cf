/*
 * Binds the cover image and price of the book detail page on top of BookdetailCoverBindingBase,
 * whose title, coverImage and presenter fields these setters write. The constructor maps the two
 * id-tagged views into slots 1 and 2 and schedules a first pass; every setter sets the single
 * dirty bit and requests a rebind. executeBindings writes the drawable and the price and attaches
 * a click handler that sends cover taps to the presenter.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

/**
 * Binding for layout/bookdetail_cover.xml. The layout's binding expressions are not part of the sources:
 * the cover image shows the loaded cover and a tap on it calls the presenter (zoom); the book's price is under it.
 */
public class BookdetailCoverBinding extends BookdetailCoverBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map used by mapBindings; the constructor casts slot 1 to ImageView and slot 2 to
     * TextView, so the layout's views must have those types.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.belroto.meb.R.id.coverImage, 1);
        sViewsWithIds.put(com.belroto.meb.R.id.bookDetailPrice, 2);
    }
    public final ImageView coverImageView;
    public final TextView priceText;
    public String price;
    public String coverUrl;
    public long mDirtyFlags = -1L;

    public BookdetailCoverBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BookdetailCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange returns false and changes inside the values set
        // here schedule no pass.
        super(bindingComponent, root, 0);
        coverImageView = (ImageView) bindings[1];
        priceText = (TextView) bindings[2];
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
        // Only id 29 is handled; drawable, title, price and URL are set only through their typed
        // setters.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCoverImage(Drawable value) {
        this.coverImage = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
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
    public void setTitle(String value) {
        this.title = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setPrice(String value) {
        this.price = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setCoverUrl(String value) {
        this.coverUrl = value;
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
        final IBookDetailPresenter detailPresenter = this.presenter;
        // A null drawable clears the image view; every pass writes both views whichever setter
        // ran.
        coverImageView.setImageDrawable(coverImage);
        priceText.setText(price);
        // The argument to onClickBookCover is always null here, and the lambda keeps the presenter
        // read at the start of the pass.
        coverImageView.setOnClickListener(detailPresenter == null ? null : v -> detailPresenter.onClickBookCover(null));
    }

    public String getPrice() {
        return price;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
