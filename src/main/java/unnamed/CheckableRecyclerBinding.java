/*
 * Pushes a BuyAllSeriesDialogState into a layout holding a RecyclerView, a check box and a rounded
 * button, and forwards the two clicks to a BuyAllSeriesListener. Setters and observable callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock, then writes only the views whose inputs are marked. Bit 1 is the adapter
 * field, 2 the button text, 4 button-enabled, 8 checked, 16 the listener, 32 the item and 64 the
 * full refresh from invalidateAll. Registration slots 0 to 3 in executeBindings are the
 * localFieldId cases of onFieldChange.
 */
package unnamed;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class CheckableRecyclerBinding extends CheckableRecyclerBindingBase implements OnClickListener.ClickCallback {
    /**
     * Both are null, so mapBindings handles no included layouts and no views mapped only by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final AppCompatCheckBox checkBox;
    public final LinearLayout container;
    public final RoundRectButton button;
    public final View.OnClickListener checkBoxListener;
    public final View.OnClickListener buttonListener;
    /**
     * Guarded by synchronized(this). Bits 128 and 256 are only ever set on the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags;

    public CheckableRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of views mapped. The array order is container, recycler, check box
        // and button, which the other constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CheckableRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the 4 observable slots and the RecyclerView at index 1 to the base class, which
        // exposes it as recyclerView.
        super(bindingComponent, root, 4, (RecyclerView) bindings[1]);
        // All bits are set until invalidateAll at the end overwrites them with 64.
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.checkBox = (AppCompatCheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.button = (RoundRectButton) bindings[3];
        this.button.setTag(null);
        this.setRootTag(root);
        // Callback ids 1 and 2 are the cases onItemClick switches on; swapping them would swap the
        // check-box and button actions.
        this.checkBoxListener = new OnClickListener(this, 1);
        this.buttonListener = new OnClickListener(this, 2);
        // Schedules the first full pass with bit 64 alone, which every apply mask in
        // executeBindings includes.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (29 == variableId) {
            this.setViewModel((BuyAllSeriesListener) variable);
        } else {
            if (56 != variableId) {
                handled = false;
                return handled;
            }

            this.setItem((BuyAllSeriesDialogState) variable);
        }

        return handled;
    }

    /**
     * Marks bit 16, but no mask tested in executeBindings contains 16. The new listener therefore
     * takes effect only through onItemClick, which reads this field at click time.
     */
    public void setViewModel(BuyAllSeriesListener viewModel) {
        this.panelViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeAdapter((ObservableField) object, fieldId);
                break;
            case 1:
                changed = this.onChangeButtonText((ObservableField) object, fieldId);
                break;
            case 2:
                changed = this.onChangeButtonEnabled((ObservableBoolean) object, fieldId);
                break;
            case 3:
                changed = this.onChangeChecked((ObservableBoolean) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    public final boolean onChangeAdapter(ObservableField<BindableRecyclerViewAdapter> field, int fieldId) {
        // fieldId 0 means the whole observable changed; any other property id reports no change.
        // The three handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeButtonText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeButtonEnabled(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeChecked(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 32 is in every read mask, so the next pass recomputes all values and re-registers all
     * four slots against the new item's fields.
     */
    public void setItem(BuyAllSeriesDialogState item) {
        this.itemState = item;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving while views are being written
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BuyAllSeriesDialogState item = this.itemState;
        boolean checked;
        boolean buttonEnabled;
        String buttonText;
        String checkBoxText;
        BindableRecyclerViewAdapter adapter;
        float buttonAlpha;
        boolean checkBoxEnabled;
        // 111 is 64|32|8|4|2|1. Example: only the checked field changed, so dirtyFlags is 8. This
        // block is entered, the 97, 98, 96 and 100 tests fail, the 104 test reads checked, and
        // below only setChecked runs.
        if ((111L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 97L) != 0L) {
                ObservableField<BindableRecyclerViewAdapter> adapterField = item != null ? item.getAdapter() : null;
                // A null field, from a null item or getter, is registered as null. This detaches
                // the old item's field from slot 0, so it no longer triggers rebinds.
                this.updateRegistration(0, adapterField);
                if (adapterField != null) {
                    adapter = adapterField.get();
                } else {
                    adapter = null;
                }
            } else {
                adapter = null;
            }

            if ((dirtyFlags & 98L) != 0L) {
                ObservableField<String> buttonTextField = item != null ? item.getButtonText() : null;
                this.updateRegistration(1, buttonTextField);
                if (buttonTextField != null) {
                    buttonText = buttonTextField.get();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }

            if ((dirtyFlags & 96L) != 0L) {
                int count;
                // count and checkBoxText are plain getters, not observables. They refresh only on
                // setItem or invalidateAll. A null item gives count 0 and so a disabled check box.
                if (item != null) {
                    count = item.getCount();
                    checkBoxText = item.getCheckBoxText();
                } else {
                    checkBoxText = null;
                    count = 0;
                }

                checkBoxEnabled = count > 0;
            } else {
                checkBoxText = null;
                checkBoxEnabled = false;
            }

            long enabledFlags = dirtyFlags & 100L;
            if (enabledFlags != 0L) {
                ObservableBoolean enabledField = item != null ? item.getButtonEnabled() : null;
                this.updateRegistration(2, enabledField);
                if (enabledField != null) {
                    buttonEnabled = enabledField.get();
                } else {
                    buttonEnabled = false;
                }

                // Bits 256/128 record which alpha branch was taken.
                if (enabledFlags != 0L) {
                    dirtyFlags |= buttonEnabled ? 256L : 128L;
                }

                // A disabled button is drawn at half opacity; for example, getButtonEnabled
                // holding false gives alpha 0.5.
                buttonAlpha = buttonEnabled ? 1.0F : 0.5F;
            } else {
                // These defaults never reach the button, because the 100 mask that guards its
                // writes is zero whenever this branch runs.
                buttonEnabled = false;
                buttonAlpha = 0.0F;
            }

            if ((dirtyFlags & 104L) != 0L) {
                ObservableBoolean checkedField = item != null ? item.getChecked() : null;
                this.updateRegistration(3, checkedField);
                if (checkedField != null) {
                    checked = checkedField.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }
        } else {
            // Here dirtyFlags & 111 is zero. Every apply mask below is a subset of 111, so none
            // fires and these placeholders are not written.
            adapter = null;
            checkBoxText = null;
            buttonText = null;
            buttonAlpha = 0.0F;
            checkBoxEnabled = false;
            buttonEnabled = false;
            checked = false;
        }

        if ((dirtyFlags & 97L) != 0L) {
            // A null item or adapter field passes null to setRecyclerViewAdapter.
            MyBindingAdapter.setRecyclerViewAdapter(this.recyclerView, adapter);
        }

        if ((104L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }

        if ((dirtyFlags & 96L) != 0L) {
            this.checkBox.setEnabled(checkBoxEnabled);
            TextViewBindingAdapter.setText(this.checkBox, checkBoxText);
        }

        // Bit 64 comes only from invalidateAll, so the listeners and link-color theming are
        // applied once per full invalidation. A later link-color change is not picked up until
        // invalidateAll runs again.
        if ((64L & dirtyFlags) != 0L) {
            this.checkBox.setOnClickListener(this.checkBoxListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.checkBox, true);
            this.button.setOnClickListener(this.buttonListener);
            MyBindingAdapter.setBackgroundColor(this.button, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.button, ThemeBindingHelper.linkColor());
        }

        if ((100L & dirtyFlags) != 0L) {
            // setAlpha is called only on API 11 or newer; the enabled state is still applied on
            // older builds.
            if (getBuildSdkInt() >= 11) {
                this.button.setAlpha(buttonAlpha);
            }

            this.button.setEnabled(buttonEnabled);
        }

        if ((98L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.button, buttonText);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 64 lies in every apply mask, so it alone forces every view
            // to be rewritten.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit counts as pending, including 16, which changes no view.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        boolean hasViewModel = false;
        BuyAllSeriesDialogState item;
        BuyAllSeriesListener viewModel;
        switch (callbackId) {
            case 1:
                viewModel = this.panelViewModel;
                item = this.itemState;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    viewModel.onCheckBoxClick(item);
                }
                break;
            case 2:
                viewModel = this.panelViewModel;
                item = this.itemState;
                if (viewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    viewModel.onButtonClick(item);
                }
        }

    }
}
