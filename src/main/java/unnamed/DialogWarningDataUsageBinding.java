package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/dialog_warning_data_usage.xml (its root only; the layout's expressions are not part of the sources).
 */
public class DialogWarningDataUsageBinding extends LayoutRootBinding {
    public DialogWarningDataUsageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
