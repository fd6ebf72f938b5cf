/*
 * Fills the end-of-book row that leads to one target book. The constructor pulls the cover, label,
 * title and button out of the five-slot array that mapBindings builds from the layout's tags. It
 * passes the first two to the shared image-and-text base and keeps the last two itself. Each
 * binding pass reads the current item model, writes its title and button text, and hands the root
 * and button to bindItem.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/reader_end_of_book_go_to_book_item_layout.xml: the end-of-book page's next issue (or
 * the full version of a sample): its cover, what it is, the book's name and Open or Buy, which goes to it.
 */
public class ReaderEndOfBookGoToBookItemLayoutBinding extends ImageTextPresenterBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView bookTitleView;
    public final Button goButton;

    public ReaderEndOfBookGoToBookItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ReaderEndOfBookGoToBookItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        this.thumbnailView.setTag(null);
        this.labelView.setTag(null);
        this.bookTitleView = (TextView) bindings[3];
        this.bookTitleView.setTag(null);
        this.goButton = (Button) bindings[4];
        this.goButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        TargetBookItemViewModel item = itemModel;
        // A null item model clears both texts rather than leaving the previous book's values in a
        // recycled view.
        bookTitleView.setText(item == null ? null : item.getBookTitle());
        goButton.setText(item == null ? null : item.getButtonText());
        bindItem(getRoot(), goButton);
    }
}
