package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/reader_end_of_book_review_layout.xml (its root only; the layout's expressions are not part of the sources).
 */
public class ReaderEndOfBookReviewLayoutBinding extends LayoutRootBinding {
    public ReaderEndOfBookReviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
