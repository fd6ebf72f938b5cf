package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/reader_end_of_book_back_to_shelf_layout.xml: the end-of-book page's Back to My Shelf,
 * which goes to the presenter (Listener.onDismiss: the reader closes and My Shelf shows).
 */
public class ReaderEndOfBookBackToShelfLayoutBinding extends LayoutRootBinding {
    public final Button backToShelfButton;

    public ReaderEndOfBookBackToShelfLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    public ReaderEndOfBookBackToShelfLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.backToShelfButton = (Button) bindings[1];
        this.backToShelfButton.setTag(null);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        final Listener listener = presenter instanceof Listener ? (Listener) presenter : null;
        backToShelfButton.setOnClickListener(listener == null ? null : v -> listener.onDismiss());
    }
}
