/*
 * Declares an abstract binding base for a dialog with a name EditText and a create TextView. It
 * keeps a presenter and a dismissed flag in public fields that subclasses assign in their abstract
 * setters and that the getters return unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.myshelf.mycollection.CreateCollectionDialogPresenter;

public abstract class CreateCollectionDialogBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameInput;
    @NonNull
    public final TextView createButton;
    /**
     * A boxed Boolean, so besides true and false it can be null until setDismissed is called.
     */
    public Boolean dismissed;
    public CreateCollectionDialogPresenter presenter;

    public CreateCollectionDialogBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final EditText nameInput, @NonNull final TextView createButton) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.createButton = createButton;
    }
    /**
     * Implementations are expected to store the value in presenter, because getPresenter only
     * reads that field.
     */
    public abstract void setPresenter(@Nullable CreateCollectionDialogPresenter Presenter);
    public abstract void setDismissed(@Nullable Boolean Dismissed);

    public CreateCollectionDialogPresenter getPresenter() {
        return presenter;
    }

    public Boolean getDismissed() {
        return dismissed;
    }
}
