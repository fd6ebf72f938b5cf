/*
 * Binds a tap-to-retry panel whose text view shows the view model's observable message field. The
 * view model is observed in slot 1 and its message field in slot 0, so both a replaced or
 * notifying view model and a changed message lead to a rebind. Bits are 0x1 for a message change,
 * 0x2 for a view model set or changed and 0x4 for full invalidation, and every bit refreshes the
 * text.
 */
package unnamed;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

public class TapToRetryBindingImpl extends TapToRetryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1;

    public TapToRetryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((TapToRetryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMessageChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onViewModelChanged((TapToRetryViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public TapToRetryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, message and view model; the text view is slot 1 and the layout
        // slot 0.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.messageView.setTag(null);
        this.retryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(TapToRetryViewModel ViewModel) {
        // Registers slot 1 before the field is stored, so notifications from the new view model
        // reach onViewModelChanged.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onMessageChanged(ObservableField<String> Message, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onViewModelChanged(TapToRetryViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Marks the binding dirty only for field id 0; other field ids return false, since
                // only the message is shown and it has its own slot.
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelMessageGet0 = null;
        TapToRetryViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelMessage = null;
        // 0x7 covers all three bits, so any event re-reads the message. Example:
        // message.set("Offline") calls onMessageChanged, leaves 0x1, and the next pass sets the
        // text to "Offline".
        if ((dirtyFlags & 0x7) != 0) {
            if (viewModel != null) {
                // read viewModel.message
                viewModelMessage = viewModel.message;
            }

            // Re-points slot 0 at the current model's message field; with no model the text is set
            // to null.
            updateRegistration(0, viewModelMessage);
            if (viewModelMessage != null) {
                viewModelMessageGet0 = viewModelMessage.get();
            }
        }
        if ((dirtyFlags & 0x7) != 0) {
            TextViewBindingAdapter.setText(this.messageView, viewModelMessageGet0);
        }
    }
}
