/*
 * Declares an abstract data binding base for a layout built around one TextView, kept as tagText.
 * It also carries a StoreSearchAssignTagViewModel and an ErrorListener as plain public fields for
 * subclasses to use.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AssignTagBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView tagText;
    public StoreSearchAssignTagViewModel viewModel;
    public ErrorListener errorListener;

    /**
     * The constructor passes localFieldCount straight to ViewDataBinding, which sizes its
     * observable listener slots by it.
     */
    public AssignTagBindingBase(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final TextView tagText) {
        super(bindingComponent, root, localFieldCount);
        this.tagText = tagText;
    }
}
