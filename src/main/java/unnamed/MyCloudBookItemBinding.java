/*
 * Binds one My Cloud book row. The two-argument constructor collects the layout's views with
 * mapBindings, and the three-argument one keeps four of them and wires both buttons.
 * executeBindings then writes the bound item's title and author into the text views. Both the
 * click handlers and executeBindings go through getItem, which yields the bound view model only
 * when it is a MyCloudBookItem, so any other view model gives blank texts and buttons that do
 * nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

/**
 * Binding for layout/recycler_view_item_my_cloud_book_list.xml, a book on the cloud shelf: its cover (loaded by the list), title and author,
 * and its two actions, which hand the book to the cloud's presenter: back to the shelf, or out of My Cloud.
 */
public class MyCloudBookItemBinding extends LayoutRootBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ImageView coverImage;
    public final ProgressBar spinner;
    public final TextView titleText;
    public final TextView authorText;

    public MyCloudBookItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped; this class reads slots 1 to 4 and leaves slot 0 alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public MyCloudBookItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.spinner = (ProgressBar) bindings[2];
        this.spinner.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.authorText = (TextView) bindings[4];
        this.authorText.setTag(null);
        root.findViewById(R.id.restoreButton).setOnClickListener(v -> {
            // A click does nothing unless the presenter is an IMyCloudPresenter and a
            // MyCloudBookItem is bound; the other button keeps the same guard.
            if (presenter instanceof IMyCloudPresenter && getItem() != null) {
                ((IMyCloudPresenter) presenter).deleteDetail(getItem());
            }
        });
        root.findViewById(R.id.removeButton).setOnClickListener(v -> {
            if (presenter instanceof IMyCloudPresenter && getItem() != null) {
                ((IMyCloudPresenter) presenter).updateDetailFree(getItem());
            }
        });
    }

    public MyCloudBookItem getItem() {
        return viewModel instanceof MyCloudBookItem ? (MyCloudBookItem) viewModel : null;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no MyCloudBookItem bound, both texts are set to null, which clears whatever they
        // showed before.
        MyCloudBookItem item = getItem();
        titleText.setText(item != null ? item.getTitle() : null);
        authorText.setText(item != null ? item.getAuthor() : null);
    }
}
