/*
 * Wires the share dialog's three buttons once, in the constructor, to the presenter and view model
 * held by LayoutRootBinding. Each click reads both fields at that moment, so they may be set after
 * construction. When the presenter is not an IDialogSharePresenter or the view model is not a
 * SearchSuggestion, the click does nothing.
 */
package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.belroto.meb.R;
import com.belroto.meb.store.serie.IDialogSharePresenter;

/**
 * Binding for layout/dialog_share.xml: its buttons share the item (a {@link SearchSuggestion}) through the
 * share presenter, on Facebook, LINE or Twitter.
 */
public class DialogShareBinding extends LayoutRootBinding {
    public DialogShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Only the Facebook button also passes the item name; the LINE and Twitter buttons pass
        // only the id.
        root.findViewById(R.id.shareFacebookButton).setOnClickListener(v -> {
            if (presenter instanceof IDialogSharePresenter && viewModel instanceof SearchSuggestion) {
                SearchSuggestion item = (SearchSuggestion) viewModel;
                ((IDialogSharePresenter) presenter).onClickShareFacebook(item.getItemName(), item.getItemId());
            }
        });
        root.findViewById(R.id.shareLineButton).setOnClickListener(v -> {
            if (presenter instanceof IDialogSharePresenter && viewModel instanceof SearchSuggestion) {
                ((IDialogSharePresenter) presenter).onClickShareLine(((SearchSuggestion) viewModel).getItemId());
            }
        });
        root.findViewById(R.id.shareTwitterButton).setOnClickListener(v -> {
            if (presenter instanceof IDialogSharePresenter && viewModel instanceof SearchSuggestion) {
                ((IDialogSharePresenter) presenter).onClickShareTwitter(((SearchSuggestion) viewModel).getItemId());
            }
        });
    }
}
