/*
 * Binding base for the color selection dialog; it holds no views of its own, only a
 * DialogSelectColorViewModel field that is null until assigned.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.shortcut.settingshortcut.selectcolordialog.DialogSelectColorViewModel;

public abstract class SelectColorDialogBinding extends ViewDataBinding {

    public DialogSelectColorViewModel viewModel;

    public SelectColorDialogBinding(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }

}
