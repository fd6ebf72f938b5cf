/*
 * Binds the collection-name dialog to a CreateCollectionDialogPresenter in both directions: typing
 * pushes the text into the presenter's nameInput, and a rebind with a presenter copies nameInput
 * back into the field and wires Save and Cancel. setPresenter and setDismissed set the single
 * dirty bit and request a rebind, and executeBindings clears that bit and reads the presenter
 * once.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.myshelf.mycollection.CreateCollectionDialogPresenter;

/**
 * Binding for layout/dialog_create_collection.xml. The layout's binding expressions are not part of the sources:
 * the name field feeds the presenter's nameInput and shows its prefilled name, Save confirms and Cancel cancels.
 */
public class DialogCreateCollectionBinding extends CreateCollectionDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView cancelButton;
    /**
     * Only bit 1 is used. Setting a variable or invalidating sets it, and executeBindings resets
     * it to 0.
     */
    public long mDirtyFlags = -1L;

    public DialogCreateCollectionBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the root, 1 the name field, 2 the create button and 3 the
        // cancel button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DialogCreateCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (TextView) bindings[2]);
        this.nameInput.setTag(null);
        this.createButton.setTag(null);
        this.cancelButton = (TextView) bindings[3];
        this.cancelButton.setTag(null);
        // The watcher reads the presenter field on every edit. Text typed before setPresenter is
        // not stored, and a later presenter receives only what is typed after it is set.
        this.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                if (presenter != null) {
                    presenter.getNameInput().set(text.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 56 and 29 are accepted. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (56 == variableId) {
            setDismissed((Boolean) variable);
        } else if (29 == variableId) {
            setPresenter((CreateCollectionDialogPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(CreateCollectionDialogPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setDismissed(Boolean value) {
        this.dismissed = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        CreateCollectionDialogPresenter dialogPresenter = this.presenter;
        if (dialogPresenter != null) {
            String name = dialogPresenter.getNameInput().get();
            // Setting the text fires afterTextChanged, which would write the same string back into
            // nameInput. Skipping equal text avoids that round trip and leaves the cursor alone.
            // For example, with nameInput "Novels" and the field already showing "Novels", nothing
            // is set.
            if (name != null && !name.equals(nameInput.getText().toString())) {
                nameInput.setText(name);
            }
            // The lambdas capture the local presenter, so clicks go to the presenter from this
            // pass until a later pass replaces the listeners.
            createButton.setOnClickListener(v -> dialogPresenter.onClickConfirmAddNewCollection());
            cancelButton.setOnClickListener(v -> dialogPresenter.onClickCancel());
        }
    }
}
