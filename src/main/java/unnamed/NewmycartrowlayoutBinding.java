/*
 * Fills a cart row from its MyCartAdapterItem each time the binding runs. Book name, author, price
 * and thumbnail are set directly, and four optional lines each get a text and are shown or hidden
 * by one of the item's flags through show. A tap on the row is passed to the cart presenter as a
 * book-cell click, and the remove button passes the book id and subscription package id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.R;
import com.belroto.meb.store.mycart.IMyCartPresenter;

/**
 * Binding for layout/newmycartrowlayout.xml: one book of the cart with its price (struck through
 * beside the condition-discount price when it has one), its notes, and the remove button.
 */
public class NewmycartrowlayoutBinding extends LayoutRootBinding {
    public NewmycartrowlayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With any other view model, or none, the row's views stay as they were.
        if (!(viewModel instanceof MyCartAdapterItem)) {
            return;
        }
        final MyCartAdapterItem item = (MyCartAdapterItem) viewModel;
        // A presenter of another type becomes null, and the listeners below are still attached but
        // then do nothing.
        final IMyCartPresenter cartPresenter = presenter instanceof IMyCartPresenter ? (IMyCartPresenter) presenter : null;
        View root = getRoot();
        ((TextView) root.findViewById(R.id.cartRowBookName)).setText(item.getBook().getBookName());
        ((TextView) root.findViewById(R.id.cartRowAuthor)).setText(item.getBook().getAuthor());
        ((TextView) root.findViewById(R.id.cartRowPrice)).setText(item.getPriceText().get());
        show(root, R.id.cartRowSalePrice, item.getIsPriceChanged().get(), item.getQuantity().get());
        show(root, R.id.cartRowSubs, item.getHasSubsText().get(), item.getSubsText());
        show(root, R.id.cartRowNote, item.getHasNoteText().get(), item.getNoteTextValue());
        show(root, R.id.cartRowSimilar, item.isSimilarBook().get(), item.getSimilarBookText().get());
        ImageLoader.loadImage((ImageView) root.findViewById(R.id.cartRowThumbnail), item.getThumbnail().get(), null, null);
        root.setOnClickListener(v -> {
            if (cartPresenter != null) cartPresenter.onClickBookCell(item);
        });
        root.findViewById(R.id.cartRowRemove).setOnClickListener(v -> {
            if (cartPresenter != null) cartPresenter.onItemSelectionChanged(item.getBook().getBookId(), item.getBook().getSubsPackageId());
        });
    }

    /**
     * The text is set even when the view is hidden, and GONE rather than INVISIBLE lets the row
     * close up around a missing line.
     */
    private static void show(View root, int id, boolean visible, CharSequence text) {
        TextView view = root.findViewById(id);
        view.setText(text);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
