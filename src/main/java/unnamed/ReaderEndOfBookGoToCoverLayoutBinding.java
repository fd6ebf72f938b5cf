/*
 * Binds a cover-only cell: the three-slot array holds the root at 0 and the image and label at 1
 * and 2, which go to the shared image-and-text base with one observed field. Unlike the go-to-book
 * row there is no button, so each pass hands only the root to bindItem.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/reader_end_of_book_go_to_cover_layout.xml: a book's cover in the end-of-book page's
 * rows (the package, you may also like); a tap goes to the book.
 */
public class ReaderEndOfBookGoToCoverLayoutBinding extends ImageTextPresenterBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public ReaderEndOfBookGoToCoverLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ReaderEndOfBookGoToCoverLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        // Clearing the tags that mapBindings used keeps them from being read as binding markers
        // later.
        this.thumbnailView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        bindItem(getRoot());
    }
}
