package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.R;
import com.belroto.meb.myshelf.presenter.IDialogArchiveActionPresenter;

/**
 * Binding for layout/dialog_archive_action.xml: the dialog after a sync that found books no longer
 * active on this device; its buttons move them to My Cloud or back to My Shelf.
 */
public class DialogArchiveActionBinding extends LayoutRootBinding {
    public DialogArchiveActionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        IDialogArchiveActionPresenter actions = presenter instanceof IDialogArchiveActionPresenter
                ? (IDialogArchiveActionPresenter) presenter : null;
        getRoot().findViewById(R.id.archiveToCloudButton)
                .setOnClickListener(actions != null ? v -> actions.onClickMoveInactiveBooksToCloud() : null);
        getRoot().findViewById(R.id.archiveToShelfButton)
                .setOnClickListener(actions != null ? v -> actions.onClickMoveInactiveBooksToShelf() : null);
    }
}
